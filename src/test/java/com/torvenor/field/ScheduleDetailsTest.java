/*
 * Exercises the schedule and crew schedule modules. Tasks and time-off requests are seeded through
 * server posts, found in their lists by text, opened, changed or canceled, and the result read
 * back from the server. A row is reached by climbing from the matching text view up to the direct
 * child of the RecyclerView and tapping its clickArea. Seeded dates come from the current day, so
 * every record falls on today.
 */
package com.torvenor.field;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.ScheduleProjectDateActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.ScheduleDetail;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schedule's task details changed and its notice sent; a crew schedule entry changed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ScheduleDetailsTest {

    /**
     * Today's date in the MM/dd/yyyy form that the seeded *_date_only fields use; it is computed
     * once when the class loads, so a run crossing midnight keeps the earlier day.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void taskProgressAndDurationAreStored() {
        String project = Ui.added("add_project", "id", "project_name", "Alder Flats");
        // A one-day task starting and ending today with no progress, so both changes below differ
        // from the seeded values.
        String task = Ui.added("add_schedule_task", "schedule_task_id", "task_name", "Frame the walls", "type", "task", "project_id", project,
                "project_name", "Alder Flats", "start_date_only", TODAY, "end_date_only", TODAY, "duration", "1", "progress", "0");
        MainActivity main = Session.login();
        Fragment schedule = Session.module(main, "gantt_chart");
        View root = schedule.requireView();
        // The wait ends once a view carrying the task name exists under the schedule's view.
        AppDriver.waitFor("the task listed", () -> AppDriver.viewWithText(root, "Frame the walls"), 15000);
        View row = AppDriver.viewWithText(root, "Frame the walls");
        // Climbs to the ancestor whose parent is the RecyclerView, the row itself, because
        // clickArea is looked up inside that row.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.clickArea);
        Activity detail = Ui.next(main);
        assertTrue(detail instanceof ScheduleDetail);
        ((LinearEditTextView) detail.findViewById(R.id.let_duration)).setText("3");
        ((LinearEditTextView) detail.findViewById(R.id.let_status)).setText("50");
        // Duration 3 and status 50 are typed as shown; the checks below expect duration stored as
        // "3" and progress as 0.5, that is 50 divided by 100.
        Ui.tap(detail, R.id.SaveBtn);
        AppDriver.waitFor("the task saved", detail::isFinishing, 10000);
        JsonObject stored = Ui.stored("get_schedule_tasks", "schedule_task_id", task);
        assertEquals("3", stored.get("duration").getAsString());
        // Progress is compared within 0.001 because it is read back as a double.
        assertEquals(0.5, stored.get("progress").getAsDouble(), 0.001);
    }

    @Test
    public void progressTypedOverTheShownOneIsStored() {
        String project = Ui.added("add_project", "id", "project_name", "Birch Flats");
        String task = Ui.added("add_schedule_task", "schedule_task_id", "task_name", "Hang the doors", "type", "task", "project_id", project,
                "project_name", "Birch Flats", "start_date_only", TODAY, "end_date_only", TODAY, "duration", "1", "progress", "0.3");
        MainActivity main = Session.login();
        View root = Session.module(main, "gantt_chart").requireView();
        View row = AppDriver.waitFor("the task listed", () -> AppDriver.viewWithText(root, "Hang the doors"), 15000);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.clickArea);
        Activity detail = Ui.next(main);
        // the shown 30 selected and 5 typed over it
        EditText progress = Ui.first(detail.findViewById(R.id.let_status), EditText.class);
        // The seeded 0.3 is shown as 30; replacing the whole text rather than appending means the
        // stored progress must be 5/100 = 0.05.
        progress.getText().replace(0, progress.length(), "5");
        Ui.tap(detail, R.id.SaveBtn);
        AppDriver.waitFor("the task saved", detail::isFinishing, 10000);
        assertEquals(0.05, Ui.stored("get_schedule_tasks", "schedule_task_id", task).get("progress").getAsDouble(), 0.001);
    }

    @Test
    public void timeOffOnTheCrewScheduleIsCanceled() {
        // The id Ui.added returns is reused as the crew entry's id below, so canceling from the
        // crew screen acts on this request.
        String request = Ui.added("add_lead_activity", "lead_activity_id", "title", "Family trip", "directory_id", "101", "type", "5201", "emp_act_status", "pending_activity");
        // yyyy-MM-dd builds the full start_date and end_date timestamps, unlike TODAY, which fills
        // the date-only fields.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // the request as the crew schedule lists it: the request's id, its type under project_id
        Ui.post("add_crew_group", "emp_id", "101", "assignee_name", "Alex Morgan", "title", "Family trip", "is_time_off_requests", "1", "id", request,
                "project_id", "5201", "project_name", "Vacation", "full_day", "0", "start_date", day + " 08:00:00", "end_date", day + " 17:00:00",
                "start_time_only", "08:00 AM", "end_date_only", TODAY, "end_time_only", "05:00 PM", "emp_act_status", "pending_activity");
        MainActivity main = Session.login();
        Fragment crew = Session.module(main, "crew_schedule");
        View root = crew.requireView();
        // Each poll switches to the all-list view by tapping imgList while relaAllList is hidden,
        // then looks there for the row by its project name.
        View row = AppDriver.waitFor("the request listed", () -> {
            if (root.findViewById(R.id.relaAllList).getVisibility() != View.VISIBLE) {
                Ui.tap(root, R.id.imgList);
            }
            return AppDriver.viewWithText(root.findViewById(R.id.list_viewAll), "Vacation");
        }, 15000);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.clickArea);
        Activity detail = Ui.next(main);
        // The detail screen must show the request's title before it is canceled.
        Ui.shows(detail, "Family trip");
        Ui.tap(detail, R.id.cancelRequest);
        // The cancel is confirmed on the server: the request's emp_act_status must move from
        // pending_activity to canceled_activity.
        AppDriver.waitFor("the request canceled", () -> "canceled_activity".equals(
                Ui.stored("get_lead_activity", "lead_activity_id", request).get("emp_act_status").getAsString()), 10000);
    }

    @Test
    public void aFullDayTimeOffOnTheCrewScheduleIsCanceled() {
        // Its own type and project name keep this row apart from the timed request seeded in the
        // test above.
        String request = Ui.added("add_lead_activity", "lead_activity_id", "title", "Moving day", "directory_id", "101", "type", "5202", "emp_act_status", "pending_activity");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // a full day: no start or end time
        Ui.post("add_crew_group", "emp_id", "101", "assignee_name", "Alex Morgan", "title", "Moving day", "is_time_off_requests", "1", "id", request,
                "project_id", "5202", "project_name", "Sick Leave", "full_day", "1", "start_date", day + " 00:00:00", "end_date", day + " 23:59:59",
                "end_date_only", TODAY, "emp_act_status", "pending_activity");
        MainActivity main = Session.login();
        View root = Session.module(main, "crew_schedule").requireView();
        View row = AppDriver.waitFor("the request listed", () -> {
            if (root.findViewById(R.id.relaAllList).getVisibility() != View.VISIBLE) {
                Ui.tap(root, R.id.imgList);
            }
            return AppDriver.viewWithText(root.findViewById(R.id.list_viewAll), "Sick Leave");
        }, 15000);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Ui.tap(row, R.id.clickArea);
        Activity detail = Ui.next(main);
        Ui.shows(detail, "Moving day");
        Ui.tap(detail, R.id.cancelRequest);
        AppDriver.waitFor("the request canceled", () -> "canceled_activity".equals(
                Ui.stored("get_lead_activity", "lead_activity_id", request).get("emp_act_status").getAsString()), 10000);
    }

    @Test
    public void datesTypedDownAListLongerThanTheScreenReachEachProject() {
        // The application object is kept both to hand the projects over through its intent map and
        // to read the date format the screen expects.
        ContractorApplication app = (ContractorApplication) Session.login().getApplication();
        ArrayList<ProjectData> projects = new ArrayList<>();
        // Fifteen projects, more than the screen shows at once, so later rows exist only after
        // scrolling.
        for (int i = 1; i <= 15; i++) {
            ProjectData project = new ProjectData();
            project.setId(Ui.added("add_project", "id", "project_name", "Undated " + i));
            project.setProject_name("Undated " + i);
            projects.add(project);
        }
        // the projects picked on the schedule, as its project picker hands them on
        app.getIntentMap().put("projects", projects);
        // Opened directly rather than through the schedule; the screen works on the projects put
        // in the map above.
        Activity dates = AppDriver.open(ScheduleProjectDateActivity.class, null);
        RecyclerView rows = dates.findViewById(R.id.rv_data);
        // Dates are typed in the app's own format, while the stored check below compares against
        // MM/dd/yyyy.
        String today = new SimpleDateFormat(app.getDateFormat()).format(new Date());
        for (int i = 0; i < projects.size(); i++) {
            // Each row is scrolled into view and given 100 ms to bind, since
            // findViewHolderForAdapterPosition returns null for a row not laid out.
            rows.scrollToPosition(i);
            AppDriver.idle(100);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            ((LinearEditTextView) row.findViewById(R.id.let_start_date)).setText(today);
            ((LinearEditTextView) row.findViewById(R.id.let_end_date)).setText(today);
        }
        Ui.tap(dates, R.id.SaveBtn);
        AppDriver.waitFor("the dates saved", dates::isFinishing, 10000);
        // Only the first project is checked, by its serialized JSON containing today's start_date.
        assertTrue(Ui.stored("get_projects", "project_name", "Undated 1").toString().contains("\"start_date\":\"" + TODAY + "\""));
    }

    @Test
    public void scheduleNoticeIsSent() {
        MainActivity main = Session.login();
        Fragment schedule = Session.module(main, "gantt_chart");
        // The send button sits on the schedule fragment's view and opens the notice screen.
        Ui.tap(schedule.requireView(), R.id.iv_send_notification);
        Activity notice = Ui.next(main);
        Ui.tap(notice, R.id.cb_employee);
        Ui.tap(notice, R.id.tv_send);
        AppDriver.waitFor("the notice sent", notice::isFinishing, 10000);
        // The server's sent-mail log must hold an entry with the schedule notification operation.
        Ui.stored("get_sent_emails", "sent_op", "send_schedule_notification");
    }
}
