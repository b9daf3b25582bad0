/*
 * Exercises project notes through the app's screens against the test server. Setup seeds two notes
 * on two projects whose titles several tests wait for in the list; each test then logs in, works
 * the list, preview, edit or dashboard screens, and checks the outcome by querying the server.
 * Saves are polled with AppDriver.waitFor under a 10000 ms limit until the server reflects them,
 * and the dashboard test checks the screen again after returning to it.
 */
package com.torvenor.projects;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.torvenor.R;
import com.torvenor.Ui;
import static org.junit.Assert.assertEquals;
import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Project notes: the drawer's list, preview, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class NotesTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
        // The two seeded notes give the list known rows to wait for before the tests use its
        // buttons.
        Ui.post("add_project_note", "title", "Footing inspection passed", "project_name", "Harbor Deck", "notes", "All footings signed off.");
        Ui.post("add_project_note", "title", "Roof delivery moved", "project_name", "Maple School Roof", "notes", "Shingles come Friday.");
    }

    @Test
    public void corporateNoteIsEditedFromTheDashboard() {
        MainActivity main = Session.login();
        // waitFor hands back the ivMore view once it is non-null, so the tap only happens after
        // the dashboard shows the corporate note.
        android.view.View more = AppDriver.waitFor("the corporate note on the dashboard", () -> main.findViewById(R.id.ivMore), 10000);
        Ui.tap(more);
        Ui.tap(main, R.id.editNoteBtn);
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.mle_notes, "Office closed on Friday");
        Ui.tap(edit, R.id.SaveBtn);
        // The edited text has to reach company_note in the dashboard data before the screen is
        // checked.
        AppDriver.waitFor("the note on the server", () -> "Office closed on Friday".equals(
                Ui.post("get_dashboard_data").getAsJsonObject("data").get("company_note").getAsString()), 10000);
        // Back on the dashboard, the new note text must show there as well.
        Ui.returnTo(main, edit);
        Ui.shows(main, "Office closed on Friday");
    }

    @Test
    public void addSavesTheNoteTypedOnItsEditScreen() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "notes", "Roof delivery moved");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.type(edit, R.id.let_title, "Crane booked for Monday");
        Ui.tap(edit, R.id.SaveBtn);
        // The lambda returns null until the search finds exactly one note, and waitFor then hands
        // back that note; a second match would keep it waiting instead of passing.
        JsonObject stored = AppDriver.waitFor("the note on the server", () -> {
            JsonObject reply = Ui.post("get_project_note_list", "search", "Crane booked for Monday");
            return reply.getAsJsonArray("data").size() == 1 ? reply.getAsJsonArray("data").get(0).getAsJsonObject() : null;
        }, 10000);
        // The typed title comes back in the list reply under subject.
        assertEquals("Crane booked for Monday", stored.get("subject").getAsString());
    }

    @Test
    public void saveWithoutATitleShowsTheScreensMessage() {
        MainActivity main = Session.login();
        // Waits for both seeded notes so the list has loaded its rows before the new-note button
        // is tapped.
        Fragment list = Ui.openList(main, "notes", "Roof delivery moved", "Footing inspection passed");
        Ui.tap(list.getView(), R.id.fab_new);
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.SaveBtn);
        assertEquals("Please Enter Title", Ui.toast());
    }

    @Test
    public void editSavesTheChangedNote() {
        // Ui.added returns the new note's note_id, which the detail queries below use.
        String id = Ui.added("add_project_note", "note_id", "title", "Gutter colour chosen");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "notes", "Gutter colour chosen");
        Ui.tap(list.getView(), "Gutter colour chosen");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Gutter colour chosen");
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.type(edit, R.id.let_title, "Gutter colour changed");
        Ui.tap(edit, R.id.SaveBtn);
        AppDriver.waitFor("the changed note on the server", () -> "Gutter colour changed".equals(
                Ui.post("get_project_note_detail", "note_id", id).getAsJsonObject("data").get("title").getAsString()), 10000);
        // and keeps who added it
        org.junit.Assert.assertEquals("Alex Morgan", Ui.post("get_project_note_detail", "note_id", id).getAsJsonObject("data").get("added_by").getAsString());
    }

    @Test
    public void deleteRemovesTheNote() {
        String id = Ui.added("add_project_note", "note_id", "title", "Old fence note");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "notes", "Old fence note");
        Ui.tap(list.getView(), "Old fence note");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Old fence note");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // A detail reply with success 0 is taken as the note being gone.
        AppDriver.waitFor("the note gone from the server", () -> "0".equals(
                Ui.post("get_project_note_detail", "note_id", id).get("success").getAsString()), 10000);
    }

    @Test
    public void emailThePdfOfTheNoteIsSent() {
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "notes", "Roof delivery moved");
        Ui.tap(list.getView(), "Roof delivery moved");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Roof delivery moved", "Maple School Roof");
        Ui.action((FragmentActivity) preview, "View/Email PDF");
        Activity pdf = Ui.next(preview);
        // The PDF screen's email button opens a contact picker; a directory contact is chosen and
        // saved there, which opens the e-mail form.
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        android.view.View root = picker.getWindow().getDecorView();
        // The picker fills from the directory, so the contact's name is waited for before it is
        // tapped.
        AppDriver.waitFor("Jamie Reyes on the directory", () -> AppDriver.viewWithText(root, "Jamie Reyes"), 8000);
        Ui.tap(root, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.tap(email, R.id.SaveBtn);
        // The e-mail screen finishes once the send completes; RESULT_OK then tells a successful
        // send from a cancelled screen.
        AppDriver.waitFor("the e-mail sent", () -> email.isFinishing(), 10000);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(email).getResultCode());
    }
}
