/*
 * Drives the corporate calendar, the crew schedule and the Gantt schedule modules opened from the
 * drawer, with records placed on the server before each login. The event tests add, edit and
 * delete events, and check multi-day listing, time pickers, repeat rules and push handling on the
 * event screen. Others check a dialog after rotation, crew listings across a change of year, and
 * the schedule's task list. Most checks go through the private shows helper, which polls a
 * fragment's texts and switches it to its list view when needed. Expected dates are built with the
 * app's own date format and ConstantData helpers.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ldf.calendar.view.MonthPager;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.CalendarEventBottomDialogFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The calendar, the crew schedule and the schedule (Gantt tasks) as a user reaches them from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CalendarsTest {

    /**
     * Today's date as yyyy-MM-dd, fixed once when the class loads. It is the date part of the
     * start and end values sent to the server for events and crews.
     */
    private static final String TODAY = Ui.today("yyyy-MM-dd");

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void addEditAndDeleteAnEvent() {
        // The event is created on the server for today, 9 to 10 AM, so it is listed before any
        // screen action.
        Ui.post("add_calendar_event", "title", "Site walk", "full_day", "0", "start_date", TODAY + " 09:00 AM", "end_date", TODAY + " 10:00 AM");
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        // the list of all events, behind the list icon
        shows(calendar, R.id.relaAllList, "Site walk");
        Ui.tap(calendar.getView(), R.id.btn_arc_add_syllabus);
        Activity add = Ui.next(main);
        // The add button must open the new-event screen.
        assertTrue(add instanceof NewCalendarEvent);
        Ui.type(add, R.id.editTitle, "Roof inspection");
        Ui.tap(add, R.id.SaveBtn);
        // The add screen finishing means the save went through. The new id is then read back from
        // the server for the deletion check at the end.
        AppDriver.waitFor("the new event saved", add::isFinishing, 10000);
        String id = Ui.stored("get_calendar_events", "title", "Roof inspection").get("event_id").getAsString();
        Ui.returnTo(main, add);
        // Back on the dashboard, the refreshed list must show the new title.
        shows(calendar, R.id.relaAllList, "Roof inspection");

        Ui.tap(calendar.getView(), "Roof inspection");
        Activity event = Ui.next(main);
        Ui.shows(event, "Roof inspection");
        // Editing happens on the same event screen after the edit icon, and the new title is found
        // on the server without leaving it.
        Ui.tap(event, R.id.iv_action_edit);
        Ui.type(event, R.id.editTitle, "Roof and gutter inspection");
        Ui.tap(event, R.id.SaveBtn);
        Ui.stored("get_calendar_events", "title", "Roof and gutter inspection");

        Ui.tap(event, R.id.btnDelete);
        Ui.answer("Yes");
        // Deletion is checked by the id no longer appearing in the server's event list, and only
        // then by the screen closing.
        AppDriver.waitFor("the event deleted", () -> !Ui.post("get_calendar_events").toString().contains("\"event_id\":\"" + id + "\""), 10000);
        AppDriver.waitFor("the event closed", event::isFinishing, 10000);
        Ui.returnTo(main, event);
    }

    @Test
    public void anEventIntoTheNextAfternoonIsListedOnItsTwoDaysOnly() {
        // Tomorrow is now plus 24 hours, formatted as yyyy-MM-dd, so the event ends at 3 PM on the
        // next calendar day.
        String tomorrow = new com.torvenor.utility.common.CustomDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        Ui.post("add_calendar_event", "title", "Kiln firing", "full_day", "0", "start_date", TODAY + " 09:00 AM", "end_date", tomorrow + " 03:00 PM");
        Fragment calendar = Session.module(Session.login(), "corporate_calendar");
        shows(calendar, R.id.relaAllList, "Kiln firing");
        AppDriver.idle(500);
        // the start day's row and the next day's, none for the day after it ends
        assertEquals(2, Collections.frequency(Ui.texts(calendar.requireView().findViewById(R.id.list_viewAll)), "Kiln firing"));
    }

    @Test
    public void startTimePickerOpensOnTheEventsAfternoonTime() {
        Ui.post("add_calendar_event", "title", "Crane lift", "full_day", "0", "start_date", TODAY + " 03:00 PM", "end_date", TODAY + " 04:00 PM",
                "start_time_only", "03:00 PM", "end_time_only", "04:00 PM");
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        shows(calendar, R.id.relaAllList, "Crane lift");
        Ui.tap(calendar.getView(), "Crane lift");
        Activity event = Ui.next(main);
        Ui.tap(event, R.id.iv_action_edit);
        Ui.shows(event, "03:00 PM");
        // the picker opened on the start and kept as it is
        Ui.tap(event, R.id.editStartTime);
        // Confirming without changing the picker must leave 03:00 PM, showing the picker opened on
        // the afternoon time.
        Ui.answer("OK");
        assertEquals("03:00 PM", ((TextView) event.findViewById(R.id.editStartTime)).getText().toString());
    }

    @Test
    public void yearlyEveryEventEndingOnADateStartsAsOneWithoutAnEnd() {
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        Ui.tap(calendar.getView(), R.id.btn_arc_add_syllabus);
        Activity add = Ui.next(main);
        Ui.type(add, R.id.editTitle, "Boiler service");
        // Repeat is turned on before its type and yearly rule are chosen: every 15th of July,
        // ending on a specific day with no day picked.
        Ui.tap(add, R.id.switchRepert);
        Ui.select(add, R.id.spinnerRepertEvent, "Yearly");
        Ui.tap(add, R.id.rdYearEvery);
        Ui.type(add, R.id.editYearEveryDay, "15");
        Ui.select(add, R.id.spinnerYearEveryMonth, "July");
        Ui.tap(add, R.id.rdEndSpeecifyday);
        Ui.tap(add, R.id.SaveBtn);
        AppDriver.waitFor("the event saved", add::isFinishing, 10000);
        // The expected value uses the application's own date format, so it compares as a string
        // with what the server stored.
        String format = ((ContractorApplication) add.getApplication()).getDateFormat();
        // the day the "every" day and month give, as they do with no end date
        String start = ConstantData.getStartEndDateFormationg(ConstantData.AddYearStartDate(15, 6, format) + " 7:00 AM", format);
        assertEquals(start, Ui.stored("get_calendar_events", "title", "Boiler service").get("start_date").getAsString());
        Ui.returnTo(main, add);
    }

    @Test
    public void aPushForAnotherEventLoadsThatEvent() {
        Ui.post("add_calendar_event", "title", "Fence survey", "full_day", "0", "start_date", TODAY + " 09:00 AM", "end_date", TODAY + " 10:00 AM");
        Ui.post("add_calendar_event", "title", "Drain flush", "full_day", "0", "start_date", TODAY + " 11:00 AM", "end_date", TODAY + " 12:00 PM");
        // The other event's id is read from the server; the push below targets it while the first
        // event's screen is open.
        String other = Ui.stored("get_calendar_events", "title", "Drain flush").get("event_id").getAsString();
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        shows(calendar, R.id.relaAllList, "Fence survey");
        Ui.tap(calendar.getView(), "Fence survey");
        Activity event = Ui.next(main);
        Ui.shows(event, "Fence survey");
        // a notification for the other event reaches the open screen
        Intent push = new Intent(event, NewCalendarEvent.class).putExtra("isEdit", true).putExtra("event_id", other).putExtra("fromPush", true);
        // Delivers the intent to the running screen through onNewIntent, as happens when an
        // activity is already open. The screen must then switch to the other event.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(event, push);
        Ui.shows(event, "Drain flush");
    }

    @Test
    public void aStartKeptAtMidnightMovesTheEndToTheNextDay() {
        Ui.post("add_calendar_event", "title", "Night pour", "full_day", "0", "start_date", TODAY + " 12:00 AM", "end_date", TODAY + " 01:00 AM",
                "start_time_only", "12:00 AM", "end_time_only", "01:00 AM");
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        shows(calendar, R.id.relaAllList, "Night pour");
        Ui.tap(calendar.getView(), "Night pour");
        Activity event = Ui.next(main);
        Ui.tap(event, R.id.iv_action_edit);
        Ui.shows(event, "12:00 AM");
        // the picker opens on 12:00 AM and the start is kept at it
        Ui.tap(event, R.id.editStartTime);
        Ui.answer("OK");
        // Expected end date: tomorrow in the app's date format, because a start kept at midnight
        // moves the end one day forward.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 1);
        String format = ((ContractorApplication) event.getApplication()).getDateFormat();
        assertEquals(new CustomDateFormat(format).format(next.getTime()), ((TextView) event.findViewById(R.id.editEndDate)).getText().toString());
    }

    @Test
    public void weeklyEventEndingAfterTwoOccurrencesEndsOnTheSecond() {
        MainActivity main = Session.login();
        Fragment calendar = Session.module(main, "corporate_calendar");
        Ui.tap(calendar.getView(), R.id.btn_arc_add_syllabus);
        Activity add = Ui.next(main);
        Ui.type(add, R.id.editTitle, "Pump check");
        Ui.tap(add, R.id.switchRepert);
        Ui.select(add, R.id.spinnerRepertEvent, "Weekly");
        Ui.type(add, R.id.editMonthSelected, "1");
        // Every 1 week on Monday, ending after 2 occurrences.
        Ui.tap(add, R.id.chkMonday);
        Ui.tap(add, R.id.rdEndAfter);
        Ui.type(add, R.id.editEndDaySelected, "2");
        Ui.tap(add, R.id.SaveBtn);
        AppDriver.waitFor("the event saved", add::isFinishing, 10000);
        // every week on Monday from today, twice: the second Monday from today on
        Calendar second = Calendar.getInstance();
        second.add(Calendar.DAY_OF_MONTH, 7);
        // If today is Wednesday, adding 7 days lands on next Wednesday, and the loop moves on to
        // the Monday 12 days from today, the second Monday. If today is Monday, adding 7 days is
        // already the second occurrence.
        while (second.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            second.add(Calendar.DAY_OF_MONTH, 1);
        }
        String format = ((ContractorApplication) add.getApplication()).getDateFormat();
        // The end keeps a 7:15 AM time and goes through the same ConstantData formatting before
        // being compared with the stored value.
        String end = ConstantData.getStartEndDateFormationg(new CustomDateFormat(format).format(second.getTime()) + " 7:15 AM", format);
        assertEquals(end, Ui.stored("get_calendar_events", "title", "Pump check").get("end_date").getAsString());
        Ui.returnTo(main, add);
    }

    @Test
    public void daySheetMadeAnewWhenThePhoneTurnsClosesRatherThanShowingEmpty() {
        MainActivity main = Session.login();
        // a day's sheet open on the dashboard, then the phone turned: Android makes both anew
        Fragment dashboard = main.getSupportFragmentManager().getFragments().get(0);
        // The sheet is shown under the tag "event" with an empty list of events.
        new CalendarEventBottomDialogFragment("Tue 05 Mar, 2024", new ArrayList<>(), dashboard).show(main.getSupportFragmentManager(), "event");
        AppDriver.idle(500);
        // The controller that created the activity is read from its shadow so the activity can be
        // recreated as on a configuration change.
        ActivityController<?> screen = Ui.field(Shadows.shadowOf(main), "controller");
        screen.recreate();
        AppDriver.idle(1000);
        // After recreation, no fragment tagged "event" may remain.
        assertNull(((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentByTag("event"));
    }

    @Test
    public void crewScheduleListsTheCrews() {
        // Two crews for the same employee on different projects; both project names must show in
        // the list.
        Ui.post("add_crew_group", "emp_id", "101", "assignee_name", "Alex Morgan", "title", "Framing crew", "project_name", "Cedar Hall", "full_day", "0",
                "start_date", TODAY + " 08:00:00", "end_date", TODAY + " 16:00:00");
        Ui.post("add_crew_group", "emp_id", "101", "assignee_name", "Alex Morgan", "title", "Roofing crew", "project_name", "Birch Yard", "full_day", "0",
                "start_date", TODAY + " 09:00:00", "end_date", TODAY + " 17:00:00");
        MainActivity main = Session.login();
        Fragment schedule = Session.module(main, "crew_schedule");
        shows(schedule, R.id.relaAllList, "Cedar Hall", "Birch Yard");
    }

    @Test
    public void crewScheduleListsItsYearOnceAfterPagingIntoTheNextYearAndBack() {
        Ui.post("add_crew_group", "emp_id", "101", "assignee_name", "Alex Morgan", "title", "Paving crew", "project_name", "Oak Lane", "full_day", "0",
                "start_date", TODAY + " 07:00:00", "end_date", TODAY + " 15:00:00");
        Fragment schedule = Session.module(Session.login(), "crew_schedule");
        shows(schedule, R.id.relaAllList, "Oak Lane");
        // The list and the month pager are read from the fragment's fields.
        RecyclerView all = Ui.field(schedule, "list_viewAll");
        // The row count before paging is the baseline for the final check.
        int rows = all.getAdapter().getItemCount();
        MonthPager months = Ui.field(schedule, "monthPager");
        // January of next year, then this month again
        int january = MonthPager.CURRENT_DAY_INDEX + 12 - java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
        for (int page : new int[]{january, MonthPager.CURRENT_DAY_INDEX}) {
            RecyclerView.Adapter<?> shown = all.getAdapter();
            months.setCurrentItem(page, false);
            // Each page change is waited on until the adapter is replaced, so one load finishes
            // before the next move.
            AppDriver.waitFor("the year's schedule loaded", () -> all.getAdapter() != shown, 10000);
        }
        // Back on the current month, the row count must equal the baseline, so the year's rows are
        // not listed twice.
        assertEquals(rows, all.getAdapter().getItemCount());
    }

    @Test
    public void scheduleListsTheTasks() {
        // The project's id is read back from add_project so that both tasks attach to it.
        String project = Ui.added("add_project", "id", "project_name", "Larch Depot");
        Ui.post("add_schedule_task", "task_name", "Pour footings", "project_id", project, "project_name", "Larch Depot",
                "start_date_only", TODAY, "end_date_only", TODAY, "duration", "1", "progress", "0");
        Ui.post("add_schedule_task", "task_name", "Set steel", "project_id", project, "project_name", "Larch Depot",
                "start_date_only", TODAY, "end_date_only", TODAY, "duration", "1", "progress", "0");
        MainActivity main = Session.login();
        Fragment schedule = Session.module(main, "gantt_chart");
        // Passing 0 means no switch to a list view is needed.
        shows(schedule, 0, "Pour footings", "Set steel");
    }

    /** Waits until the fragment shows every text, switching to its list (the view of this id) with the list icon. */
    private static void shows(Fragment fragment, int list, String... wanted) {
        // Holds the texts seen on the latest poll so a timeout can report them.
        StringBuilder seen = new StringBuilder();
        try {
            AppDriver.waitFor(String.join(", ", wanted), () -> {
                View root = fragment.getView();
                // Until the fragment has a view there is nothing to check, so the poll tries
                // again.
                if (root == null) {
                    return false;
                }
                // If the list view is hidden, the list icon is tapped, and the texts are then read
                // from whatever the root shows.
                if (list != 0 && root.findViewById(list).getVisibility() != View.VISIBLE) {
                    Ui.tap(root, R.id.imgList);
                }
                // Cleared on each poll so the failure message holds only the latest texts.
                seen.setLength(0);
                seen.append(String.join(" | ", Ui.texts(root)));
                // Each wanted text must appear as a substring of the joined texts, and any missing
                // one makes the poll try again.
                for (String text : wanted) {
                    if (!seen.toString().contains(text)) {
                        return false;
                    }
                }
                return true;
            }, 15000);
        } catch (AssertionError e) {
            // The timeout message is extended with the fragment's class name and the texts last
            // seen.
            throw new AssertionError(e.getMessage() + "; " + fragment.getClass().getSimpleName() + " showed " + seen);
        }
    }
}
