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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertTrue;

/** Daily logs as a user reaches them: the drawer's day list, then add with its project, which opens the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class DailyLogsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsTheDaysLogs() {
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        Ui.post("add_daily_log", "project_name", "Cedar Hall", "arrival_date", today, "arrival_time", "08:00 AM");
        Ui.post("add_daily_log", "project_name", "Birch Yard", "arrival_date", today, "arrival_time", "09:00 AM");
        MainActivity main = Session.login();
        Ui.openList(main, "daily_logs", "Project: Cedar Hall", "Project: Birch Yard");
    }

    @Test
    public void addALogForAProject() {
        String project = Ui.added("add_project", "id", "project_name", "Willow Barn");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs");
        list.getView().findViewById(R.id.btn_arc_add_dl).performClick();
        Activity edit = Ui.next(main);
        assertTrue(edit instanceof EditDailyLogActivity);
        edit.findViewById(R.id.let_project).performClick();
        Ui.choose(edit, Ui.next(edit), "Willow Barn");
        Ui.tap(edit, R.id.SaveBtn);
        assertTrue(Ui.next(edit) instanceof DailyLogsPreviewActivity);
        Ui.stored("get_daily_logs", "project_id", project);
    }

    @Test
    public void copyALog() {
        String project = Ui.added("add_project", "id", "project_name", "Hazel Court");
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        Ui.post("add_daily_log", "project_id", project, "project_name", "Hazel Court", "arrival_date", today, "arrival_time", "07:00 AM");
        MainActivity main = Session.login();
        Fragment list = Ui.openList(main, "daily_logs", "Project: Hazel Court");
        Ui.tap(list.getView(), "Project: Hazel Court");
        Activity preview = Ui.next(main);
        assertTrue(preview instanceof DailyLogsPreviewActivity);
        Ui.action((FragmentActivity) preview, "Copy Daily Log");
        AlertDialog sure = AppDriver.waitFor("the copy question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 5000);
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the copy stored", () -> Ui.post("get_daily_logs", "project_id", project)
                .getAsJsonArray("data").size() == 2, 10000);
        // the preview shows the copy again and opens it for editing
        assertTrue(Ui.next(preview) instanceof EditDailyLogActivity);
    }
}
