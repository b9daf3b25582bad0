/*
 * Drives crew time cards through the app's screens under Robolectric, after AppDriver.server() has
 * run once for the class, and checks the stored cards read back through get_timecards. Each test
 * seeds its own project. The crew tests start a running crew card for user 101 before logging in,
 * then reach it through the toolbar timer in crewCard. Any test that starts a crew stops it in a
 * finally block, so a failed assertion leaves no running card for the next test. Saved edits are
 * polled for up to ten seconds rather than read once.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Crews: a crew sheet written and edited; a worker added to a running crew, the crew moved to another project, its history edited (a tall screen: the crew card's screen does not scroll to its history on a phone). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp-xhdpi")
public class CrewSheetTest {

    /**
     * Runs once before any test, so every test in the class shares what AppDriver.server sets up.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void crewSheetWrittenThenEdited() {
        // The returned project id is used below to find the saved card by its project_id.
        String project = Ui.added("add_project", "id", "project_name", "Maple Court", "view_in_timecard", "1");
        MainActivity main = Session.login();
        // button3 is the add choice that opens CrewSheetActivity, as the next assertion checks.
        TimeCardsTest.add(Ui.openList(main, "time_cards"), R.id.button3);
        Activity sheet = Ui.next(main);
        assertTrue(sheet instanceof CrewSheetActivity);
        Ui.tap(sheet, R.id.let_project);
        Ui.choose(sheet, Ui.next(sheet), "Maple Court");
        Ui.tap(sheet, R.id.tv_add_me);
        Ui.type(sheet, R.id.let_total_hour, "08:00");
        Ui.tap(sheet, R.id.SaveBtn);
        // Looking the card up by project id works because Maple Court is new to this test, so its
        // only card is the one just saved.
        JsonObject stored = Ui.stored("get_timecards", "project_id", project);
        assertEquals("crew_sheet", stored.get("type").getAsString());
        // Only the first item is read, since the sheet was given a single worker.
        JsonObject row = stored.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("101", row.get("user_id").getAsString());
        assertEquals("08:00", row.get("hours_worked").getAsString());
        Ui.shows(sheet, "08:00");

        Ui.tap(sheet, R.id.iv_action_edit);
        Ui.type(sheet, R.id.let_total_hour, "06:30");
        Ui.tap(sheet, R.id.SaveBtn);
        // The id of the first save is kept so that the edit is matched to the same card and not to
        // a new one.
        String id = stored.get("timecard_id").getAsString();
        // Polls the card's serialized JSON for up to 10000 ms, so the wait passes only once 06:30
        // is stored as hours_worked.
        AppDriver.waitFor("the sheet's hours changed", () -> Ui.stored("get_timecards", "timecard_id", id).toString().contains("\"hours_worked\":\"06:30\""), 10000);
        JsonObject edited = Ui.stored("get_timecards", "timecard_id", id);
        // The same detail_id and a single item show that the edit updated the existing row and did
        // not add a second one.
        assertEquals("the row kept", row.get("detail_id").getAsString(), edited.getAsJsonArray("items").get(0).getAsJsonObject().get("detail_id").getAsString());
        assertEquals(1, edited.getAsJsonArray("items").size());
    }

    @Test
    public void editDiscardedAfterASaveShowsTheSavedSheet() {
        String project = Ui.added("add_project", "id", "project_name", "Larch Bend", "view_in_timecard", "1");
        MainActivity main = Session.login();
        TimeCardsTest.add(Ui.openList(main, "time_cards"), R.id.button3);
        Activity sheet = Ui.next(main);
        Ui.tap(sheet, R.id.let_project);
        Ui.choose(sheet, Ui.next(sheet), "Larch Bend");
        Ui.tap(sheet, R.id.tv_add_me);
        Ui.type(sheet, R.id.let_total_hour, "08:00");
        Ui.tap(sheet, R.id.SaveBtn);
        String id = Ui.stored("get_timecards", "project_id", project).get("timecard_id").getAsString();
        Ui.shows(sheet, "08:00");
        // an edit left unchanged goes back to the sheet as it is
        Ui.tap(sheet, R.id.iv_action_edit);
        // Leaving an unchanged edit is expected to go straight back, with no prompt like the one
        // answered at the later back press.
        sheet.onBackPressed();
        // The idle gives the screen a second to settle before its text is read.
        AppDriver.idle(1000);
        Ui.shows(sheet, "08:00");

        Ui.tap(sheet, R.id.iv_action_edit);
        Ui.type(sheet, R.id.let_total_hour, "06:30");
        Ui.tap(sheet, R.id.SaveBtn);
        AppDriver.waitFor("the sheet's hours changed", () -> Ui.stored("get_timecards", "timecard_id", id).toString().contains("\"hours_worked\":\"06:30\""), 10000);
        // This idle lets the screen catch up with the stored 06:30 before the next edit starts
        // from it.
        AppDriver.idle(1000);
        // a later edit discarded shows the sheet as last saved
        Ui.tap(sheet, R.id.iv_action_edit);
        Ui.type(sheet, R.id.let_total_hour, "05:00");
        sheet.onBackPressed();
        // Answering No drops the typed 05:00, so the sheet should fall back to the last save.
        Ui.answer("No");
        Ui.shows(sheet, "06:30");
        // Guards against the sheet reverting to the first save's hours instead of the latest.
        assertFalse("the hours of before the last save", AppDriver.texts(sheet).contains("08:00"));
    }

    @Test
    public void workerAddedToARunningCrew() {
        // member is the new user's id, which is later looked for in the card's emp_on_work.
        String member = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Nadia", "last_name", "Park", "display_name", "Nadia Park", "app_access", "1");
        String card = runningCrew("Rowan Heights");
        // The finally block stops the crew even when a step fails.
        try {
            Activity crew = crewCard();
            Ui.tap(crew, R.id.tvAddEmp);
            Ui.contact(crew, Ui.next(crew), "Nadia Park");
            Activity who = Ui.next(crew);
            // The clock-in happens on a screen opened from the crew card, which is then returned
            // to.
            Ui.tap(who, R.id.clockInBtn);
            Ui.returnTo(crew, who);
            // emp_on_work is checked with contains, so the new id only has to appear among the
            // workers on the card.
            AppDriver.waitFor("Nadia Park at work on the crew", () -> Ui.stored("get_timecards", "timecard_id", card).get("emp_on_work").getAsString().contains(member), 10000);
        } finally {
            Ui.post("update_crew_timecard", "timecard_id", card, "action", "stop");
        }
    }

    @Test
    public void runningCrewMovedToAnotherProject() {
        String card = runningCrew("Cobble Yard");
        String sorrel = Ui.added("add_project", "id", "project_name", "Sorrel Point", "view_in_timecard", "1");
        try {
            Activity crew = crewCard();
            // a running crew's project row opens the change screen
            View project = crew.findViewById(R.id.txtProject);
            assertTrue("the project shows", project.isShown());
            // Only an ACTION_DOWN at (1, 1) is dispatched, with no up event, so the test relies on
            // the row reacting to touch down.
            project.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            Activity change = Ui.next(crew);
            Ui.tap(change, R.id.ll_project);
            Ui.choose(change, Ui.next(change), "Sorrel Point");
            Ui.tap(change, R.id.tv_modify);
            // Yes confirms the project change before the change screen returns to the crew card.
            Ui.answer("Yes");
            Ui.returnTo(crew, change);
            // The card keeps its id, and only its project_id is expected to become Sorrel Point's.
            AppDriver.waitFor("the crew on Sorrel Point", () -> sorrel.equals(Ui.stored("get_timecards", "timecard_id", card).get("project_id").getAsString()), 10000);
            Ui.shows(crew, "Sorrel Point");
        } finally {
            Ui.post("update_crew_timecard", "timecard_id", card, "action", "stop");
        }
    }

    @Test
    public void crewHistoryRowEdited() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The date is formatted in UTC and set back 86400000 ms, which is one day. At 01:00 UTC,
        // for example, this gives the previous calendar day, so the card starts at 07:00 the day
        // before.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String project = Ui.added("add_project", "id", "project_name", "Wren Hollow", "view_in_timecard", "1");
        // Starting the card in the past gives its history a Clocked In row to edit.
        String card = Ui.added("add_timecard", "timecard_id", "type", "crew", "action", "start", "project_id", project,
                "supervisor_id", "101", "employees", "101", "curr_time", day.format(new Date(System.currentTimeMillis() - 86400000L)) + " 07:00:00");
        try {
            Activity crew = crewCard();
            RecyclerView rows = crew.findViewById(R.id.listViewModifiedTimecardHistory);
            // Scans only the rows the RecyclerView has laid out and returns the first one holding
            // Clocked In.
            View row = AppDriver.waitFor("the crew's clock-in in its history", () -> {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (Ui.texts(rows.getChildAt(i)).contains("Clocked In")) {
                        return rows.getChildAt(i);
                    }
                }
                // Returning null keeps waitFor polling until the row appears or the 10000 ms run
                // out.
                return null;
            }, 10000);
            Ui.tap(row, R.id.editHistory);
            AppDriver.idle(300);
            // The edit dialog is captured as the latest dialog now, before the time picker opens
            // over it.
            Dialog edit = ShadowDialog.getLatestDialog();
            Ui.tap(edit, R.id.editHistoryfromTime);
            // Tapping the from-time field opens a TimePickerDialog, which is now the latest
            // dialog.
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // 6:30 is given in 24-hour form, and the stored clock_in_time is expected to read 6:30
            // AM.
            picker.updateTime(6, 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idle(300);
            Ui.tap(edit, R.id.okbtn);
            Ui.answer("Yes");
            AppDriver.waitFor("the clock-in moved to 6:30 AM", () -> Ui.stored("get_timecards", "timecard_id", card).toString().contains("\"clock_in_time\":\"6:30 AM\""), 10000);
        } finally {
            Ui.post("update_crew_timecard", "timecard_id", card, "action", "stop");
        }
    }

    /** A crew card the seeded admin runs on a new project, himself its crew; its id. */
    private static String runningCrew(String projectName) {
        String project = Ui.added("add_project", "id", "project_name", projectName, "view_in_timecard", "1");
        // action start makes the card run at once, before any login.
        return Ui.added("add_timecard", "timecard_id", "type", "crew", "action", "start", "project_id", project,
                "supervisor_id", "101", "employees", "101");
    }

    /** Logs in and opens the running crew card from the toolbar's timer. */
    private static Activity crewCard() {
        MainActivity main = Session.login();
        // Waits up to 10000 ms for the timer to be shown, since the tap that follows needs it on
        // screen.
        AppDriver.waitFor("the running card's timer", () -> main.findViewById(R.id.tvTimeCardCounter).isShown(), 10000);
        Ui.tap(main, R.id.tvTimeCardCounter);
        Activity crew = Ui.next(main);
        // The timer must open NewCrewEmployeeTimeCard, and any other screen fails here.
        assertTrue(crew instanceof NewCrewEmployeeTimeCard);
        return crew;
    }
}
