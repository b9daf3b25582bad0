/*
 * Drives the to-do screens under Robolectric against one server shared by the class. Each test
 * logs in, opens the to-dos list from the drawer and steps from screen to screen with Ui.next,
 * checking both what the screens show and what the server stored. Records seeded through Ui.post
 * exist before the list opens, so they appear when it loads. Filters chosen on the list are reset
 * at the end of a test so that later lists are not narrowed.
 */
package com.torvenor.field;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** To-dos as a user reaches them: the drawer's list, then add, preview, and edit with a change of status on the stand-in; filter and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TodosTest {

    /**
     * Runs once before the tests of the class, so every test adds to the same server; each test
     * uses its own task and project names so that lookups by text find its records.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void addPreviewAndEditATodo() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "todos");
        Ui.tap(list.getView(), R.id.fab_new);
        // Ui.next returns the activity started from the one given; the new-item button must start
        // the edit screen.
        Activity edit = Ui.next(main);
        assertTrue(edit instanceof EditToDosActivity);
        ((LinearEditTextView) edit.findViewById(R.id.let_task_name)).setText("Frame the walls");
        Ui.tap(edit, R.id.SaveBtn);
        Activity preview = Ui.next(edit);
        assertTrue(preview instanceof TodoPreviewActivity);
        // The preview fills in the saved record (its details container stays hidden in this layout)
        AppDriver.waitFor("the preview filled in", () -> "Frame the walls".contentEquals(
                ((TextView) preview.findViewById(R.id.tv_task_name)).getText()), 10000);
        // Ui.stored looks up the record in get_todo_task_list by task_name, so this checks the
        // save reached the server and not only the screen.
        Ui.stored("get_todo_task_list", "task_name", "Frame the walls");

        Ui.tap(preview, R.id.iv_action_edit);
        Activity change = Ui.next(preview);
        ((LinearEditTextView) change.findViewById(R.id.let_task_name)).setText("Frame the north walls");
        // the status drop-down: Incomplete, Completed, Open
        Ui.select(change, R.id.let_status, "Completed");
        Ui.tap(change, R.id.SaveBtn);
        // Picking Completed is expected to store status 1010; the record is found by its new name,
        // which also checks the rename.
        assertEquals("1010", Ui.stored("get_todo_task_list", "task_name", "Frame the north walls").get("status").getAsString());
        // The edit screen finishes itself after a save; waiting for that keeps the preview from
        // being checked while the edit screen is still on top.
        AppDriver.waitFor("the edit saved", change::isFinishing, 10000);
        Ui.returnTo(preview, change);
        Ui.shows(preview, "Frame the north walls", "Completed");
    }

    @Test
    public void notesTextSizeSetInTheLayoutIsShownAtThatSize() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLineEditTextView notes = new MultiLineEditTextView(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.mlet2TextSize, "20dp").build());
        // The 20dp attribute is compared in pixels, as 20 times the density (40 at the xhdpi set
        // on the class), allowing half a pixel for rounding.
        assertEquals(20 * screen.getResources().getDisplayMetrics().density, ((TextView) notes.findViewById(R.id.et_notes)).getTextSize(), 0.5f);
    }

    @Test
    public void filterByProjectThenDeleteATodo() {
        String shed = Ui.added("add_project", "id", "project_name", "Cedar Shed");
        Ui.post("add_todo_list", "task_name", "Stain the siding", "project_id", shed);
        Ui.post("add_todo_list", "task_name", "Seal the slab", "project_id", Ui.added("add_project", "id", "project_name", "Oak Garage"));
        Fragment list = Ui.openList(Ui.freshLogin(), "todos", "Stain the siding", "Seal the slab");
        Ui.filterByProject(list, R.id.filterBtn, "Cedar Shed", "Stain the siding", "Seal the slab");
        Ui.tap(list.getView(), "Stain the siding");
        Activity preview = Ui.next(list.requireActivity());
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The delete is checked on the server's full list rather than on the screen, with time
        // allowed for it to arrive.
        AppDriver.waitFor("the to-do gone from the server", () -> !Ui.post("get_todo_task_list").toString().contains("Stain the siding"), 10000);
        // Clears the project filter so later tests see every to-do.
        Ui.resetFilter(list, R.id.filterBtn);
    }

    @Test
    public void filterByAssigneeListsOnlyTheirTodos() {
        // The two to-dos are assigned to different ids; the filter below is expected to keep only
        // the one assigned to 102, the contact picked there.
        Ui.post("add_todo_list", "task_name", "Hang the doors", "assigned_to", "102");
        Ui.post("add_todo_list", "task_name", "Paint the trim", "assigned_to", "101");
        Fragment list = Ui.openList(Ui.freshLogin(), "todos", "Hang the doors", "Paint the trim");
        list.requireView().findViewById(R.id.filterBtn).performClick();
        Activity filter = Ui.next(list.requireActivity());
        Ui.tap(filter, R.id.tfDirectory);
        Ui.contact(filter, Ui.next(filter), "Jamie Reyes");
        Ui.tap(filter, R.id.btnApply);
        Ui.returnTo(list.requireActivity(), filter);
        AppDriver.waitFor("only Jamie's to-do listed", () -> Ui.lists(list, "Hang the doors") && !Ui.lists(list, "Paint the trim"), 10000);
        Ui.resetFilter(list, R.id.filterBtn);
    }
}
