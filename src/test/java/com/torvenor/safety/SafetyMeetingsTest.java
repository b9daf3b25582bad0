package com.torvenor.safety;

import android.app.Activity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The safety meetings module as a user reaches it from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class SafetyMeetingsTest {

    @BeforeClass
    public static void records() {
        AppDriver.server();
        Ui.post("add_safety_meeting", "title", "Ladder safety");
        Ui.post("add_safety_meeting", "title", "Trench safety");
    }

    @Test
    public void listShowsTheRecords() {
        Ui.openList(Session.login(), "safety_meetings", "Ladder safety", "Trench safety");
    }

    @Test
    public void tappedRecordOpensInPreview() {
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "safety_meetings", "Trench safety").getView(), "Trench safety");
        Ui.shows(Ui.next(main), "Trench safety");
    }

    @Test
    public void addedMeetingIsStored() {
        Ui.post("add_safety_topic", "title", "Fall protection");
        MainActivity main = Session.login();
        Ui.openList(main, "safety_meetings", "Ladder safety");
        Ui.tap(main, R.id.fab_new);
        Ui.touch("Group Safety Meeting");
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_date);
        Ui.answer("OK");
        Ui.tap(edit, R.id.et_time);
        Ui.answer("OK");
        Ui.tap(edit, R.id.let_topic_name);
        Ui.choose(edit, Ui.next(edit), "Fall protection");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_safety_meetings_list", "Fall protection");
        Ui.openList(main, "safety_meetings", "Fall protection");
    }
}
