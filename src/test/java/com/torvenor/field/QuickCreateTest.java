/*
 * Opens the create-new screen from the dashboard and saves three kinds of entry, the kind chosen
 * with a radio button, then checks each one on the server. The private open helper holds the route
 * the tests share; each test logs in, fills the form and waits for the screen to finish or to hand
 * on to a preview.
 */
package com.torvenor.field;

import android.app.Activity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.popups.dialog_activity.CreateNewTaskActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** The drawer's quick create: a calendar entry, a sales activity for a contact and a to-do opened once saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class QuickCreateTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void calendarEntryIsStored() {
        MainActivity main = Session.login();
        Activity create = open(main);
        Ui.type(create, R.id.editSubject, "Crane walk-through");
        Ui.tap(create, R.id.SaveBtn);
        AppDriver.waitFor("the entry saved", create::isFinishing, 10000);
        // The typed subject must come back as the stored event's title.
        Ui.stored("get_calendar_events", "title", "Crane walk-through");
    }

    @Test
    public void salesActivityIsStoredForTheContact() {
        // A directory entry of type 3 is seeded, and its returned user_id must match the saved
        // activity's directory_id.
        String contact = Ui.added("add_directory", "user_id", "type", "3", "first_name", "Nora", "last_name", "Vance", "display_name", "Nora Vance");
        // the directory the picker lists is loaded once a session
        MainActivity main = Ui.freshLogin();
        Activity create = open(main);
        Ui.tap(create, R.id.rbSalesActivity);
        Ui.type(create, R.id.editSubject, "Follow up on the bid");
        Ui.tap(create, R.id.txtContact);
        Ui.contact(create, Ui.next(create), "Nora Vance");
        Ui.tap(create, R.id.SaveBtn);
        AppDriver.waitFor("the activity saved", create::isFinishing, 10000);
        // Matches on both title and directory_id, so an activity saved without the chosen contact
        // fails the check.
        Ui.stored("get_lead_activity", "title", "Follow up on the bid", "directory_id", contact);
    }

    @Test
    public void todoIsStoredAndOpened() {
        MainActivity main = Session.login();
        Activity create = open(main);
        Ui.tap(create, R.id.rbTodo);
        Ui.type(create, R.id.editTaskName, "Order rebar");
        // Save-and-open starts the to-do's preview instead of only finishing the screen.
        Ui.tap(create, R.id.btnsaveandopen);
        Activity todo = Ui.next(create);
        assertTrue(todo instanceof TodoPreviewActivity);
        // The preview is known to be filled once its task name view shows the typed name.
        AppDriver.waitFor("the to-do shown", () -> "Order rebar".contentEquals(((android.widget.TextView) todo.findViewById(R.id.tv_task_name)).getText()), 10000);
        Ui.stored("get_todo_task_list", "task_name", "Order rebar");
    }

    /**
     * Taps the custom icon, pauses 500 ms so the drawer can open before its create button is
     * tapped, and asserts that the next activity is the create-task screen.
     */
    private static Activity open(MainActivity main) {
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tap(main, R.id.iv_drawer_task);
        Activity create = Ui.next(main);
        assertTrue(create instanceof CreateNewTaskActivity);
        return create;
    }
}
