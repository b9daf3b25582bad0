/*
 * Tests of the time card list's tools. The report test seeds a card dated yesterday, picks a range
 * from seven days back to today on the report screen, and waits for the download toast. It then
 * reads timecards.csv from the app's download directory and looks for the seeded card's row. The
 * filter test seeds two projects, waits until both are listed, and filters to one, resetting the
 * filter in a finally block so later tests see the whole list.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertTrue;

/** The time card list's tools: the spreadsheet report of a date range, downloaded; the list filtered to a project. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TimeCardReportTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void reportOfAWeekDownloaded() throws Exception {
        // The seeded card is dated yesterday in UTC, inside the range picked below.
        TimeCardCorrectionsTest.recorded("Redbud Lane");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "time_cards");
        Ui.tap(list.requireView(), R.id.downloadReport);
        Activity report = Ui.next(main);
        // Both ends are UTC calendars, matching the UTC date recorded uses, so yesterday's card
        // falls between a week back and today.
        Calendar week = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        week.add(Calendar.DATE, -7);
        pickDate(report, R.id.tfStartDate, week);
        pickDate(report, R.id.tfEndDate, Calendar.getInstance(TimeZone.getTimeZone("UTC")));
        Ui.tap(report, R.id.btnApply);
        Ui.returnTo(main, report);
        AppDriver.waitFor("the report downloaded", () -> ShadowToast.showedToast("File Downloaded Successfully"), 10000);
        File sheet = new File(ContractorApplication.Companion.getDownloadDirectory(), "timecards.csv");
        String rows = new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8);
        // The row must carry the seeded employee's name, the project and the 08:00 AM and 04:00 PM
        // times recorded posts. The failure message prints the whole file.
        assertTrue(rows, rows.contains("Alex Morgan,Redbud Lane,08:00 AM,04:00 PM"));
    }

    @Test
    public void listFilteredToAProject() {
        TimeCardCorrectionsTest.recorded("Quince Row");
        TimeCardCorrectionsTest.recorded("Elder Park");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "time_cards");
        Ui.tap(list.requireView(), R.id.calenderBtn);
        AppDriver.waitFor("both listed", () -> Ui.lists(list, "Quince Row") && Ui.lists(list, "Elder Park"), 10000);
        try {
            Ui.filterByProject(list, R.id.filterBtn, "Quince Row", "Quince Row", "Elder Park");
        } finally {
            // Runs even if the filter step fails, so the list's filter does not carry into later
            // tests.
            Ui.resetFilter(list, R.id.filterBtn);
        }
    }

    /** Picks the day on the date picker the field opens. */
    private static void pickDate(Activity screen, int field, Calendar day) {
        Ui.tap(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(300);
    }
}
