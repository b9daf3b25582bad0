/*
 * Drives the employee write-up module through its screens in Robolectric, against the test server
 * that AppDriver.server() provides. Each test seeds records with Ui.post, logs in with
 * Session.login and opens the "employee_writeups" list from MainActivity. It then follows the
 * opened screens with Ui.next, always passing the activity that launched the next one. Results are
 * checked on the server with Ui.holds or a polled list request, and most tests also reopen the
 * list. Tests that expect "Dana Fox" or "Lee Park" in the list depend on the class-level seeding.
 */
package com.torvenor.safety;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.ConstantData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The employee write-ups module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class EmployeeWriteUpsTest {

    /**
     * Runs once for the whole class, before any test. The server is set up before the two
     * write-ups are posted to it.
     */
    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_employee_writeup", "employee_fullname", "Dana Fox");
        Ui.post("add_employee_writeup", "employee_fullname", "Lee Park");
    }

    @Test
    public void addedWriteUpIsStored() {
        // The employee is seeded as a directory record before login, so the contact picker opened
        // from let_employee has this name to choose from.
        Ui.post("add_directory", "type", "2", "first_name", "Noel", "last_name", "Grant", "display_name", "Noel Grant");
        MainActivity main = Session.login();
        // The names passed to openList are the rows the list must show. The add button sits in the
        // returned fragment's view.
        Ui.tap(Ui.openList(main, "employee_writeups", "Dana Fox", "Lee Park").getView(), R.id.btn_arc_add_emp_writes_up);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_employee);
        // Ui.next(edit) is the picker that the let_employee tap opened. The contact is chosen
        // there on behalf of edit.
        Ui.contact(edit, Ui.next(edit), "Noel Grant");
        Ui.tap(edit, R.id.let_date);
        // The date field opens a dialog, and "OK" accepts the date it offers.
        Ui.answer("OK");
        Ui.tap(edit, R.id.SaveBtn);
        // The server's list is checked first. The app's list is then reopened from main and must
        // show the new name too.
        Ui.holds("get_employee_writeups_list", "Noel Grant");
        Ui.openList(main, "employee_writeups", "Noel Grant");
    }

    @Test
    public void editedWriteUpShowsTheNewEmployee() {
        Ui.post("add_directory", "type", "2", "first_name", "Tara", "last_name", "Wells", "display_name", "Tara Wells");
        // The seed already carries a writeup_date, so only the employee is changed. Unlike the add
        // test, no date is set on the edit screen.
        Ui.post("add_employee_writeup", "employee_fullname", "Omar Reed", "employee_id", "0", "writeup_date", "12/01/2026");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "employee_writeups", "Omar Reed").getView(), "Omar Reed");
        Activity preview = Ui.next(main);
        // Editing starts from the preview, so the edit screen is the activity after preview, not
        // after main.
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_employee);
        Ui.contact(edit, Ui.next(edit), "Tara Wells");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_employee_writeups_list", "Tara Wells");
        Ui.openList(main, "employee_writeups", "Tara Wells");
    }

    @Test
    public void deleteRemovesTheWriteUp() {
        Ui.post("add_employee_writeup", "employee_fullname", "Gus Hale");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "employee_writeups", "Gus Hale").getView(), "Gus Hale");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Gus Hale");
        // action takes a FragmentActivity, so the preview screen must be one, or the cast throws.
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // The deletion is checked only on the server. The list request is repeated, within a 10000
        // limit, until the name no longer appears in its response.
        AppDriver.waitFor("Gus Hale gone from the server", () -> !Ui.post("get_employee_writeups_list").toString().contains("Gus Hale"), 10000);
    }

    @Test
    public void writeUpSavesWhenTheCustomListIsRefused() throws Exception {
        Ui.post("add_directory", "type", "2", "first_name", "Ivy", "last_name", "Stone", "display_name", "Ivy Stone");
        MainActivity main = Session.login();
        // The static list is cleared so that data left in ConstantData by earlier tests in the
        // same run does not stand in for the custom-data answer being refused.
        ConstantData.WriteUpDisciplineCustumDataArrayList = null;
        // The server refuses get_custom_data ("success" "0") and answers every other request as before.
        try (AutoCloseable refused = Ui.answering("get_custom_data", 200, "{\"success\":\"0\",\"message\":\"No data found.\"}")) {
            // The refusal is opened as the try-with-resources resource. It is closed when the
            // block ends, even if a step inside fails.
            Ui.tap(Ui.openList(main, "employee_writeups", "Dana Fox").getView(), R.id.btn_arc_add_emp_writes_up);
            Activity edit = Ui.next(main);
            Ui.tap(edit, R.id.let_employee);
            Ui.contact(edit, Ui.next(edit), "Ivy Stone");
            Ui.tap(edit, R.id.let_date);
            Ui.answer("OK");
            Ui.tap(edit, R.id.SaveBtn);
            // The server check runs inside the try, while get_custom_data is still refused.
            Ui.holds("get_employee_writeups_list", "Ivy Stone");
        }
    }
}
