package com.torvenor.field;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.model.CheckList;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.utility.ConstantData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A to-do's checklist ticked in its preview and on the dashboard's widget, and its assignees notified. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TodoItemsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void itemTickedInThePreviewIsStored() {
        // Two tasks, so ticking only one leaves the to-do incomplete.
        String todo = todo("Paint the fence", "Buy primer", "Sand the rails");
        Activity preview = preview(Session.login(), "Paint the fence");
        Ui.tapWhenShown(preview.getWindow().getDecorView(), "Buy primer");
        // A ticked item's stored status is "1"; each poll fetches the to-do detail again.
        AppDriver.waitFor("the item ticked", () -> "1".equals(task(todo, "Buy primer").get("status").getAsString()), 10000);
        // one of two ticked: the to-do is incomplete
        Ui.shows(preview, "Incomplete");
    }

    @Test
    public void itemTickedOnTheDashboardIsStored() {
        String todo = todo("Clean the gutters", "Rent a ladder");
        MainActivity main = Session.login();
        // Each poll looks for the box and, when it is absent, scrolls the dashboard's widget list
        // half its height and returns null, so the next poll searches the rows now shown.
        CheckBox tick = AppDriver.waitFor("the task on the dashboard", () -> {
            CheckBox box = box(main.getWindow().getDecorView(), "Rent a ladder");
            if (box == null && ConstantData.dashBoardFragment2 != null) {
                // the widget may lie below others: the dashboard is scrolled down to it
                RecyclerView widgets = Ui.field(ConstantData.dashBoardFragment2, "recyclerview");
                widgets.scrollBy(0, widgets.getHeight() / 2);
            }
            return box;
        }, 15000);
        tick.performClick();
        AppDriver.waitFor("the item ticked", () -> "1".equals(task(todo, "Rent a ladder").get("status").getAsString()), 10000);
        // With its only item ticked, the to-do's own stored status must become "1010".
        AppDriver.waitFor("the to-do completed", () -> "1010".equals(detail(todo).get("status").getAsString()), 10000);
    }

    @Test
    public void assigneesAreNotified() {
        String todo = todo("Order the tiles", "Pick a colour");
        Activity preview = preview(Session.login(), "Order the tiles");
        // Send Notification is picked from the preview's action menu and its prompt answered Yes.
        Ui.action((FragmentActivity) preview, "Send Notification");
        Ui.answer("Yes");
        // The sent-mail log must hold a to-do notification carrying this to-do's id.
        Ui.stored("get_sent_emails", "sent_op", "send_notification_todo", "todo_id", todo);
    }

    @Test
    public void clearingTheFirstItemKeepsTheOneBelow() {
        String todo = todo("Clear the yard", "Rake the leaves", "Bag the leaves");
        Activity preview = preview(Session.login(), "Clear the yard");
        Ui.tap(preview, com.torvenor.R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        // Waits for the first item's field, found by its text and cast to EditText.
        android.widget.EditText first = AppDriver.waitFor("the first item", () -> (android.widget.EditText) AppDriver.viewWithText(edit.getWindow().getDecorView(), "Rake the leaves"), 10000);
        // Clears the first item's text, then pauses 500 ms so the change is applied before saving.
        first.setText("");
        AppDriver.idle(500);
        Ui.tap(edit, com.torvenor.R.id.SaveBtn);
        AppDriver.waitFor("the edit saved", edit::isFinishing, 10000);
        // task throws an AssertionError when the text is absent, so this call asserts that the
        // second item survived the save.
        task(todo, "Bag the leaves");
    }

    @Test
    public void typingAboveAnUnshownBlankRowKeepsTheListsRowsCounted() {
        // A bare activity hosts the layout, so the list is tested without the rest of the app.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View view = android.view.LayoutInflater.from(screen).inflate(com.torvenor.R.layout.edit_check_list_view_layout, null);
        // The 300-pixel height leaves most of the twelve rows below the visible area.
        screen.setContentView(view, new android.view.ViewGroup.LayoutParams(-1, 300));
        java.util.ArrayList<CheckList> tasks = new java.util.ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            CheckList task = new CheckList();
            task.setItem_id(String.valueOf(i));
            task.setTask("Step " + i);
            tasks.add(task);
        }
        ((EditCheckListView) view.findViewById(com.torvenor.R.id.editCheckListView)).setCheckListArrayList(tasks);
        AppDriver.idle(300);
        // the rows the list has told its adapter of, against the rows it holds
        RecyclerView.Adapter<?> rows = Ui.first(view, RecyclerView.class).getAdapter();
        // told starts at the adapter's count and follows every insert and remove notice; the
        // one-element array lets the anonymous observer change it.
        int[] told = {rows.getItemCount()};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        ((android.widget.EditText) AppDriver.viewWithText(view, "Step 1")).setText("Step 1 first");
        AppDriver.idle(300);
        org.junit.Assert.assertEquals(rows.getItemCount(), told[0]);
    }

    /** A to-do assigned to the seeded admin with a checklist of these tasks, none ticked. */
    private static String todo(String name, String... tasks) {
        // Each item is added to the checklist as a JSON string rather than as an object.
        JsonArray checklist = new JsonArray();
        for (String task : tasks) {
            JsonObject item = new JsonObject();
            item.addProperty("item_id", "0");
            item.addProperty("status", "0");
            item.addProperty("task", task);
            checklist.add(item.toString());
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", "Steps");
        section.addProperty("section_id", "0");
        section.add("checklist", checklist);
        return Ui.added("add_todo_list", "todo_id", "task_name", name, "status", "1039", "assigned_to", "101", "sections[]", section.toString());
    }

    /**
     * Each call posts a fresh request, so polling loops see the latest stored state.
     */
    private static JsonObject detail(String todo) {
        return Ui.post("get_todo_detail", "todo_id", todo).getAsJsonObject("data");
    }

    /**
     * Searches every section's tasks for an exact text match and returns the first; it throws when
     * none matches, so callers can use it as an assertion.
     */
    private static JsonObject task(String todo, String text) {
        for (JsonElement section : detail(todo).getAsJsonArray("sections")) {
            for (JsonElement task : section.getAsJsonObject().getAsJsonArray("tasks")) {
                if (text.equals(task.getAsJsonObject().get("task").getAsString())) {
                    return task.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(text + " not in " + todo);
    }

    /** The check box beside the task on the screen, or null. */
    private static CheckBox box(View root, String task) {
        // Only boxes tagged with a JsonObject are compared, by that object's task field, and the
        // first match wins.
        for (CheckBox box : boxes(root, new java.util.ArrayList<>())) {
            if (box.getTag() instanceof JsonObject && task.equals(((JsonObject) box.getTag()).get("task").getAsString())) {
                return box;
            }
        }
        return null;
    }

    /**
     * Depth-first walk that adds every CheckBox under the view to found, which is also returned.
     */
    private static java.util.List<CheckBox> boxes(View view, java.util.List<CheckBox> found) {
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                boxes(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Opens the to-do list with the name among its rows, taps that row and returns the activity it
     * started.
     */
    private static Activity preview(MainActivity main, String name) {
        Ui.tap(Ui.openList(main, "todos", name).getView(), name);
        return Ui.next(main);
    }
}
