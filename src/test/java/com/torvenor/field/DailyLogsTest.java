package com.torvenor.field;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        Field.post("add_daily_log", "project_name", "Cedar Hall", "arrival_date", today, "arrival_time", "08:00 AM");
        Field.post("add_daily_log", "project_name", "Birch Yard", "arrival_date", today, "arrival_time", "09:00 AM");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "daily_logs");
        Field.waitShown(list.getView(), "Project: Cedar Hall", "Project: Birch Yard");
    }

    @Test
    public void addALogForAProject() {
        String project = Field.post("add_project", "project_name", "Willow Barn").getAsJsonObject("data").get("id").getAsString();
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "daily_logs");
        Activity edit = Field.open(main, list.getView().findViewById(R.id.btn_arc_add_dl));
        assertTrue(edit instanceof EditDailyLogActivity);
        AppDriver.idle(1000);
        Activity picker = Field.open(edit, edit.findViewById(R.id.let_project));
        Field.waitShown(Field.root(picker), "Willow Barn");
        Field.tapText(Field.root(picker), "Willow Barn");
        Field.returnTo(edit, picker);
        Activity preview = Field.open(edit, edit.findViewById(R.id.SaveBtn));
        assertTrue(preview instanceof DailyLogsPreviewActivity);
        assertTrue(Field.post("get_daily_logs").toString().contains("\"project_id\":\"" + project + "\""));
    }
}
