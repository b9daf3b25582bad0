/*
 * Tests that drive the app's daily-log screens under Robolectric on a fixed 411x891dp xhdpi
 * screen. Each test first seeds a project, and often a log, through Ui calls. It then logs in and
 * opens the daily-logs list from MainActivity. Next it walks into the preview and acts there.
 * Last, it checks what the screens show and what server lookups return. Each test uses its own
 * project name and filters lookups by that project's id, so logs seeded by other tests do not
 * change the counts it waits for. Dates are seeded and matched in the one MM/dd/yyyy form that
 * today() gives.
 */
package com.torvenor.field;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Daily logs as a user reaches them: the drawer's day list, add with its project, the preview with its tabs and weather, edit, copy, filter, delete and the e-mailed PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DailyLogsTest {

    /**
     * JUnit calls this once, before any test of the class, so AppDriver.server() is set up before
     * the first Ui.post or login below.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void addALogForAProject() {
        // The returned value is passed below as project_id, so it serves as the new project's id.
        String project = Ui.added("add_project", "id", "project_name", "Willow Barn");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs");
        // The add button is looked up inside the list fragment's own view, not the activity's
        // window.
        Ui.tap(list.getView(), R.id.btn_arc_add_dl);
        Activity edit = Ui.next(main);
        assertTrue(edit instanceof EditDailyLogActivity);
        Ui.tap(edit, R.id.let_project);
        // Tapping the project field opens a picker screen, which is reached with Ui.next(edit) and
        // given the project's name to choose.
        Ui.choose(edit, Ui.next(edit), "Willow Barn");
        Ui.tap(edit, R.id.SaveBtn);
        Activity preview = Ui.next(edit);
        assertTrue(preview instanceof DailyLogsPreviewActivity);
        // The saved log must be findable on the server under this project's id, which ties it to
        // the project picked on screen.
        Ui.stored("get_daily_logs", "project_id", project);
        // the preview names who added the log and when: the day and the time once each
        String created = "Created: " + today() + " \\d\\d:\\d\\d [AP]M by Alex Morgan";
        // created is a regular expression: the time must be two digits, a colon, two digits and AM
        // or PM, as in "<today> 07:05 AM". The slashes of the date have no special meaning in a
        // pattern. The check is repeated until some text in the preview matches, for at most 10000
        // ms.
        AppDriver.waitFor(created, () -> AppDriver.texts(preview).stream().anyMatch(t -> t.matches(created)), 10000);
    }

    @Test
    public void copyALog() {
        String project = Ui.added("add_project", "id", "project_name", "Hazel Court");
        // The project name is seeded on the log as well, and the list row is then looked for as
        // "Project: Hazel Court".
        Ui.post("add_daily_log", "project_id", project, "project_name", "Hazel Court", "arrival_date", today(), "arrival_time", "07:00 AM");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Hazel Court");
        Ui.tap(list.getView(), "Project: Hazel Court");
        Activity preview = Ui.next(main);
        assertTrue(preview instanceof DailyLogsPreviewActivity);
        // The preview is cast because Ui.action is handed a FragmentActivity; the menu entry is
        // matched by its label.
        Ui.action((FragmentActivity) preview, "Copy Daily Log");
        // The check yields the latest dialog only when it is an AlertDialog that is still showing,
        // otherwise null, so a dialog dismissed earlier is not taken for the copy question.
        AlertDialog sure = AppDriver.waitFor("the copy question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The project starts with the one seeded log, so a count of 2 means the copy was stored
        // beside it.
        AppDriver.waitFor("the copy stored", () -> Ui.post("get_daily_logs", "project_id", project)
                .getAsJsonArray("data").size() == 2, 10000);
        // the preview shows the copy again and opens it for editing
        assertTrue(Ui.next(preview) instanceof EditDailyLogActivity);
    }

    @Test
    public void copyALogThatHasItsWeather() {
        String project = Ui.added("add_project", "id", "project_name", "Laurel Flats");
        // weather_json holds one hourly entry with an empty icon, so the copy carries weather data
        // along with the log.
        Ui.post("add_daily_log", "project_id", project, "project_name", "Laurel Flats", "arrival_date", today(), "arrival_time", "07:00 AM",
                "weather_json", "[{\"hours\":\"9 AM\",\"icon\":\"\",\"temp\":\"61\"}]");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Laurel Flats");
        Ui.tap(list.getView(), "Project: Laurel Flats");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "Copy Daily Log");
        AlertDialog sure = AppDriver.waitFor("the copy question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the weather is copied with the log, and the copy opens for editing all the same
        assertTrue(Ui.next(preview) instanceof EditDailyLogActivity);
    }

    @Test
    public void materialNotesShowOnTheMtlTab() {
        String project = Ui.added("add_project", "id", "project_name", "Cedar Quay");
        // The notes go in the m_material_notes field, and only the MTL tab is expected to show
        // them.
        Ui.post("add_daily_log", "project_id", project, "arrival_date", today(), "arrival_time", "07:15 AM",
                "m_material_notes", "Rebar stacked by the gate");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Cedar Quay");
        Ui.tap(list.getView(), "Project: Cedar Quay");
        Activity preview = Ui.next(main);
        // The tab is found by its label anywhere in the window, so the search starts from the
        // decor view rather than from one view id.
        Ui.tap(preview.getWindow().getDecorView(), "MTL");
        Ui.shows(preview, "Rebar stacked by the gate");
    }

    @Test
    public void previewShowsTabsAndWeatherThenAnEditIsShown() {
        // A zip code is seeded on the project because the preview's weather is looked up from it.
        String project = Ui.added("add_project", "id", "project_name", "Maple Works", "zip", "30301");
        Ui.post("add_daily_log", "project_id", project, "arrival_date", today(), "arrival_time", "07:30 AM",
                "task_performed", "Set the forms", "emp_work_notes", "Poured the footings");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Maple Works");
        Ui.tap(list.getView(), "Project: Maple Works");
        Activity preview = Ui.next(main);
        // the weather of the project's zip code, shown by the hour and stored on the log
        Ui.shows(preview, "Set the forms", "9 AM", "61°");
        // The stored log, found by project_id, must hold an hour not checked on screen, 12 PM, so
        // more of the hourly weather is stored than the test reads off the preview.
        Ui.holds("get_daily_logs", "12 PM", "project_id", project);

        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        assertTrue(edit instanceof EditDailyLogActivity);
        // The edit screen is given a second to fill its fields, so the text set next is not
        // replaced by the log's loaded value.
        AppDriver.idle(1000);
        ((MultiLineEditTextView) edit.findViewById(R.id.mle_tasks_performed)).setText("Set and braced the forms");
        Ui.tap(edit, R.id.SaveBtn);
        // The edit screen finishing is taken as the sign that the save went through.
        AppDriver.waitFor("the edit saved", edit::isFinishing, 10000);
        Ui.stored("get_daily_logs", "task_performed", "Set and braced the forms", "project_id", project);
        // The preview is brought back as the edit screen closes; only then can it show the new
        // task text.
        Ui.returnTo(preview, edit);
        Ui.shows(preview, "Set and braced the forms");
        // the People tab shows the employees' work notes
        Ui.tap(preview.getWindow().getDecorView(), "People");
        Ui.shows(preview, "Poured the footings");
    }

    @Test
    public void filterByProjectThenDeleteALog() {
        String spruce = Ui.added("add_project", "id", "project_name", "Spruce Mill");
        // Two projects, each with one log, give the filter a row to keep and a row to drop.
        Ui.post("add_daily_log", "project_id", spruce, "arrival_date", today(), "arrival_time", "06:30 AM");
        Ui.post("add_daily_log", "project_id", Ui.added("add_project", "id", "project_name", "Elm Depot"),
                "arrival_date", today(), "arrival_time", "06:45 AM");
        Fragment list = Ui.openList(Ui.freshLogin(), "daily_logs", "Project: Spruce Mill", "Project: Elm Depot");
        // the filter belongs to the list view; the calendar view's button reloads the month
        Ui.tap(list.requireActivity(), R.id.calenderBtn);
        Ui.filterByProject(list, R.id.filterBtn, "Spruce Mill", "Spruce Mill", "Elm Depot");
        // The first row text that contains the project's name is tapped; get() throws, and the
        // test fails, if no row contains it.
        Ui.tap(list.getView(), Ui.texts(list.requireView()).stream().filter(t -> t.contains("Spruce Mill")).findFirst().get());
        Activity preview = Ui.next(list.requireActivity());
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        // Zero logs for this project's id means the delete reached the server, not just the
        // screen.
        AppDriver.waitFor("the log gone from the server", () -> Ui.post("get_daily_logs", "project_id", spruce)
                .getAsJsonArray("data").size() == 0, 10000);
        // The filter and the view switch made above are undone once the delete is confirmed.
        Ui.resetFilter(list, R.id.filterBtn);
        Ui.tap(list.requireActivity(), R.id.calenderBtn);
    }

    @Test
    public void emailTheLogsPdf() {
        // The id the server gives the log is kept, so the sent e-mail can later be found by
        // log_id.
        String log = Ui.added("add_daily_log", "log_id", "project_id", Ui.added("add_project", "id", "project_name", "Poplar Row"),
                "arrival_date", today(), "arrival_time", "06:00 AM");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Poplar Row");
        Ui.tap(list.getView(), "Project: Poplar Row");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "View/Email PDF");
        // the module's one PDF template opens at once
        Activity pdf = Ui.next(Ui.next(preview));
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        android.view.View root = picker.getWindow().getDecorView();
        // The picker loads its contacts after it opens, so the test waits, for at most 8000 ms,
        // until the contact's name appears anywhere in its window.
        AppDriver.waitFor("Jamie Reyes on the directory", () -> AppDriver.viewWithText(root, "Jamie Reyes"), 8000);
        Ui.tap(root, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        // the log has no e-mail subject of its own: the user writes one
        Ui.type(email, R.id.editSubject, "Daily log, Poplar Row");
        Ui.tap(email, R.id.SaveBtn);
        AppDriver.waitFor("the e-mail sent", email::isFinishing, 10000);
        // The e-mail found by the log's id must record the daily-log PDF template in its pdf
        // field.
        assertEquals("pdf_daily_log", Ui.stored("get_sent_emails", "log_id", log).get("pdf").getAsString());
    }

    /**
     * One date pattern serves both the seeded arrival_date values and the regular expression of
     * the created line.
     */
    private static String today() {
        return Ui.today("MM/dd/yyyy");
    }
}
