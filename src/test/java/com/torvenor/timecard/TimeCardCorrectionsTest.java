/*
 * Tests of corrections made on a card opened from the time card list, each checked against the
 * card the server stored. recorded seeds a finished card dated yesterday through direct posts: in
 * at 8, an automatic break 12 to 12:30, out at 4. openFromList logs in, lists the cards and opens
 * the one for a project; row waits for a row of the modified history, and detail picks a stored
 * detail as either the original or its modified copy. recorded and openFromList are
 * package-visible and reused by the report and settings tests. The running-card test stops its
 * card in a finally block.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Corrections of a card opened from the time card list: a recorded card's history edited after the
 * modify copy, a running card's project changed, a missed entry added, an auto break removed, the
 * card deleted, its PDF e-mailed. (A tall screen: the card's screen does not scroll to its history rows on a phone.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp-xhdpi")
public class TimeCardCorrectionsTest {

    @BeforeClass
    public static void server() {
        // Runs once before all tests, so the tests share one server and each seeds a project of
        // its own name.
        AppDriver.server();
    }

    @Test
    public void historyRowEditedAfterTheModifyCopy() {
        String id = recorded("Poplar Works");
        EmployeeTimeCardActivity card = openFromList("Poplar Works");
        // The History tab is found by its label text anywhere in the window.
        Ui.tap(card.getWindow().getDecorView(), "History");
        // After Modify, edits act on the rows of the modified history list, which row searches.
        Ui.tap(card, R.id.modifyBtn);

        Ui.tap(row(card, "Clocked In"), R.id.editHistory);
        Activity modify = Ui.next(card);
        // The clock-in is moved from the seeded 8:00 to 7:30, picked in 24-hour form.
        pickTime(modify, R.id.editHistoryfromTime, 7, 30);
        Ui.tap(modify, R.id.okbtn);
        Ui.answer("Yes");
        Ui.returnTo(card, modify);
        AppDriver.waitFor("the changed clock-in shown", () -> Ui.texts(card.findViewById(R.id.listViewModifiedTimecardHistory)).contains("07:30 AM"), 10000);
        JsonObject stored = Ui.stored("get_timecards", "timecard_id", id);
        // Once a modify copy exists, the stored card carries modify_history "1".
        assertEquals("1", stored.get("modify_history").getAsString());
        // detail with false returns the modified copy, which must carry the new time.
        assertEquals("07:30 AM", detail(stored, "start", false).get("clock_in_time").getAsString());
        assertEquals("the original keeps its time", "08:00 AM", detail(stored, "start", true).get("clock_in_time").getAsString());
    }

    @Test
    public void endTimePickerOpensOnTheEntrysEnd() {
        recorded("Quince Yard");
        EmployeeTimeCardActivity card = openFromList("Quince Yard");
        Ui.tap(card.getWindow().getDecorView(), "History");
        Ui.tap(card, R.id.modifyBtn);
        Ui.tap(row(card, "Break"), R.id.editHistory);
        Activity modify = Ui.next(card);
        Ui.tap(modify, R.id.editHistorytoTime);
        ShadowTimePickerDialog picker = Shadows.shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
        // The seeded break ran 12:00 to 12:30 PM, so the picker must open at 12 * 60 + 30 = 750
        // minutes. Comparing minutes since midnight checks hour and minute in a single assertion.
        assertEquals("the break's end, 12:30 PM", 12 * 60 + 30, picker.getHourOfDay() * 60 + picker.getMinute());
    }

    @Test
    public void projectChangedOnTheDetails() {
        // the project picker shows while the card runs; a stopped card shows its summary instead
        String id = RunningCardTest.running("Sumac Lane");
        // A second project, so the card has another project to move to.
        String willow = Ui.added("add_project", "id", "project_name", "Willow Bend", "view_in_timecard", "1");
        try {
            EmployeeTimeCardActivity card = openFromList("Sumac Lane");
            Ui.tap(card, R.id.flProject);
            Activity update = Ui.next(card);
            Ui.tap(update, R.id.txtModifyProject);
            Ui.choose(update, Ui.next(update), "Willow Bend");
            Ui.tap(update, R.id.okbtn);
            Ui.returnTo(card, update);
            // Polls the stored card until its project_id equals the new project's id.
            AppDriver.waitFor("the card on Willow Bend", () -> willow.equals(Ui.stored("get_timecards", "timecard_id", id).get("project_id").getAsString()), 10000);
            Ui.shows(card, "Willow Bend");
        } finally {
            // Stops the seeded running card even if a step above failed.
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    @Test
    public void missedBreakAdded() {
        String id = recorded("Larkspur Row");
        EmployeeTimeCardActivity card = openFromList("Larkspur Row");
        Ui.tap(card.getWindow().getDecorView(), "History");
        // Adding a missed entry asks for confirmation first, then opens the entry screen.
        Ui.tap(card, R.id.addMissedEntry);
        Ui.answer("Yes");
        Activity entry = Ui.next(card);
        // The new entry runs 14:00 to 14:15, which the server should store as 02:00 PM to 02:15
        // PM.
        pickTime(entry, R.id.editFromTime, 14, 0);
        pickTime(entry, R.id.editToTime, 14, 15);
        Ui.tap(entry, R.id.tv_add_entry);
        Ui.answer("Yes");
        Ui.returnTo(card, entry);
        // Called only for its wait, so the stored history is read after the new row has appeared.
        row(card, "02:00 PM");
        JsonObject added = null;
        // Scans every history detail for one starting at 02:00 PM; if several match, the last one
        // wins.
        for (JsonElement e : Ui.stored("get_timecards", "timecard_id", id).getAsJsonArray("history")) {
            if ("02:00 PM".equals(e.getAsJsonObject().get("clock_in_time").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        // The entry must be stored as a break, though the test picks only its times.
        assertTrue("the missed break stored", added != null && "break".equals(added.get("action_taken").getAsString()));
        assertEquals("02:15 PM", added.get("clock_out_time").getAsString());
    }

    @Test
    public void autoBreakRemoved() {
        String id = recorded("Thistle Court");
        EmployeeTimeCardActivity card = openFromList("Thistle Court");
        Ui.tap(card.getWindow().getDecorView(), "History");
        Ui.tap(card, R.id.modifyBtn);
        View autoBreak = row(card, "Break");
        // The seeded break was posted with is_auto_break "1", and only such a row offers removal.
        assertTrue("an auto break offers its removal", autoBreak.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        assertTrue("a clock-in offers none", row(card, "Clocked In").findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE);
        Ui.tap(autoBreak, R.id.iv_delete);
        Ui.answer("Yes");
        AppDriver.waitFor("the break gone from the modified history", () -> !Ui.texts(card.findViewById(R.id.listViewModifiedTimecardHistory)).contains("Break"), 10000);
        JsonObject stored = Ui.stored("get_timecards", "timecard_id", id);
        // Removing the break touches only the modified history; the original break detail stays at
        // 12:00 PM.
        assertEquals("the original keeps its break", "12:00 PM", detail(stored, "break", true).get("clock_in_time").getAsString());
        // No detail may still point at the original break through modified_detail_id, which means
        // its modified copy is gone. The search runs on the history's JSON text, and the failure
        // message prints the whole stored card.
        assertTrue(stored.toString(), !stored.get("history").toString().contains("\"modified_detail_id\":\"" + detail(stored, "break", true).get("detail_id").getAsString()));
    }

    @Test
    public void cardDeleted() {
        String id = recorded("Bramble Hill");
        EmployeeTimeCardActivity card = openFromList("Bramble Hill");
        Ui.action(card, "Delete");
        Ui.confirmDelete(card, "delete");
        // The quoted key and value match one exact id: with an id of 12, the closing quote keeps
        // an entry with id 123 from matching.
        AppDriver.waitFor("the card gone from the server", () -> !Ui.post("get_timecards").toString().contains("\"timecard_id\":\"" + id + "\""), 10000);
    }

    @Test
    public void pdfEmailed() {
        String id = recorded("Foxglove Yard");
        EmployeeTimeCardActivity card = openFromList("Foxglove Yard");
        Ui.action(card, "View/Email PDF");
        // The menu item opens an intermediate screen, which starts the PDF screen; hence the two
        // hops.
        Activity pdf = Ui.next(Ui.next(card));
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        // The recipient is chosen by the name shown once the picker's list has loaded.
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Time card, Foxglove Yard");
        Ui.tap(email, R.id.SaveBtn);
        // The e-mail screen finishing is taken as the sign that sending completed.
        AppDriver.waitFor("the e-mail sent", email::isFinishing, 10000);
        // The sent e-mail is then looked up on the server by this card's id.
        Ui.stored("get_sent_emails", "timecard_id", id);
    }

    /** Picks the time on the picker the field opens. */
    private static void pickTime(Activity screen, int field, int hour, int minute) {
        Ui.tap(screen, field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Fails with a readable message if the field opened no picker.
        assertTrue("the time picker shows", picker != null && picker.isShowing());
        picker.updateTime(hour, minute);
        // Confirming through the positive button is what hands the time to the field's listener.
        // The idle then lets the field update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
    }

    /** A card the seeded admin worked yesterday on a new project: in at 8, an automatic break from 12 to 12:30, out at 4; its id. */
    static String recorded(String projectName) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Yesterday's date is taken in UTC, 86400000 ms (one day) before now; the times below are
        // appended to it as curr_time strings.
        String yesterday = day.format(new Date(System.currentTimeMillis() - 86400000L));
        String project = Ui.added("add_project", "id", "project_name", projectName, "view_in_timecard", "1");
        String id = Ui.added("add_timecard", "timecard_id", "type", "employee", "action", "start", "project_id", project, "curr_time", yesterday + " 08:00:00");
        // The posts run in the order a real day does: start, break, resume, stop. Their times give
        // the 08:00 AM, 12:00 PM, 12:30 PM and 04:00 PM values the tests check.
        Ui.post("update_timecard", "timecard_id", id, "action", "break", "is_auto_break", "1", "curr_time", yesterday + " 12:00:00");
        Ui.post("update_timecard", "timecard_id", id, "action", "resume", "curr_time", yesterday + " 12:30:00");
        Ui.post("update_timecard", "timecard_id", id, "action", "stop", "curr_time", yesterday + " 16:00:00");
        return id;
    }

    /** Logs in, shows the time cards as a list and opens the card of this project. */
    static EmployeeTimeCardActivity openFromList(String projectName) {
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "time_cards");
        Ui.tap(list.requireView(), R.id.calenderBtn);
        // The list fills in after loading, so the test waits for the project before tapping its
        // text. The card screen is then the next activity the dashboard started.
        AppDriver.waitFor(projectName + " listed", () -> Ui.lists(list, projectName), 10000);
        Ui.tap(list.requireView(), projectName);
        return (EmployeeTimeCardActivity) Ui.next(main);
    }

    /** The row of the modified history showing this text. */
    private static View row(Activity card, String text) {
        RecyclerView rows = card.findViewById(R.id.listViewModifiedTimecardHistory);
        // Returns the first row whose texts include the text, or null to keep waitFor polling.
        // Only rows currently attached to the RecyclerView are searched.
        return AppDriver.waitFor("the modified history showing " + text, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Ui.texts(rows.getChildAt(i)).contains(text)) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        }, 10000);
    }

    /** The stored card's detail of this action: the original or its modified copy. */
    private static JsonObject detail(JsonObject card, String action, boolean original) {
        for (JsonElement e : card.getAsJsonArray("history")) {
            JsonObject detail = e.getAsJsonObject();
            // An original detail stores modified_detail_id "0", while a modified copy stores the
            // id of the detail it copies. For example, detail(card, "start", false) skips the
            // start marked "0" and returns its copy. The first match wins.
            if (action.equals(detail.get("action_taken").getAsString()) && original == "0".equals(detail.get("modified_detail_id").getAsString())) {
                return detail;
            }
        }
        // When nothing matches, the test fails with the action named and the whole card printed.
        throw new AssertionError("no " + action + " detail in " + card);
    }
}
