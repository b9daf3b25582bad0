package com.torvenor.timecard;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.field.Field;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertTrue;

/** Time cards as a user reaches them: the drawer's day list, then clocking in on a project. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TimeCardsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsTheDaysCards() {
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        Field.post("add_timecard", "type", "employee", "project_name", "Cedar Hall", "clock_in_date", today, "clock_in_time", "08:00 AM");
        Field.post("add_timecard", "type", "employee", "project_name", "Birch Yard", "clock_in_date", today, "clock_in_time", "09:00 AM");
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "time_cards");
        Field.waitShown(list.getView(), "Cedar Hall", "Birch Yard");
    }

    @Test
    public void clockInOnAProject() {
        String project = Field.post("add_project", "project_name", "Spruce Mill", "view_in_timecard", "1")
                .getAsJsonObject("data").get("id").getAsString();
        MainActivity main = Session.login();
        Fragment list = Session.module(main, "time_cards");
        Activity card = Field.open(main, list.getView().findViewById(R.id.fab_new));
        assertTrue(card instanceof EmployeeTimeCardActivity);
        AppDriver.idle(1000);
        Activity picker = Field.open(card, card.findViewById(R.id.flProject));
        Field.waitShown(Field.root(picker), "Spruce Mill");
        Field.tapText(Field.root(picker), "Spruce Mill");
        Field.returnTo(card, picker);
        card.findViewById(R.id.llStart).performClick();
        AppDriver.idle(6000);
        String stored = Field.post("get_timecards").toString();
        assertTrue(stored, stored.contains("\"project_id\":\"" + project + "\"") && stored.contains("\"action\":\"start\""));
    }
}
