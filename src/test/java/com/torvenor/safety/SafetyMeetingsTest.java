package com.torvenor.safety;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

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
        MainActivity main = Ui.freshLogin();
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

    @Test
    public void editedMeetingShowsTheNewTopic() {
        String topic = Ui.added("add_safety_topic", "topic_id", "title", "Ladder use");
        Ui.post("add_safety_topic", "title", "Hearing protection");
        Ui.post("add_safety_meeting", "topic_id", topic, "meeting_date", "12/01/2026", "meeting_time", "09:00 AM", "meeting_status", "0", "leader_id", "101");
        MainActivity main = Ui.freshLogin();
        Ui.tap(Ui.openList(main, "safety_meetings", "Ladder use").getView(), "Ladder use");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_topic_name);
        Ui.choose(edit, Ui.next(edit), "Hearing protection");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_safety_meetings_list", "Hearing protection");
        Ui.openList(main, "safety_meetings", "Hearing protection");
    }

    @Test
    public void deleteRemovesTheMeeting() {
        Ui.post("add_safety_meeting", "title", "Crane signals", "meeting_status", "0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "safety_meetings", "Crane signals").getView(), "Crane signals");
        Activity preview = Ui.next(main);
        Ui.shows(preview, "Crane signals");
        Ui.action((FragmentActivity) preview, "Delete");
        Ui.confirmDelete(preview, "delete");
        AppDriver.waitFor("Crane signals gone from the server", () -> !Ui.post("get_safety_meetings_list").toString().contains("Crane signals"), 10000);
    }

    @Test
    public void meetingPdfIsEmailed() {
        String meeting = Ui.added("add_safety_meeting", "meeting_id", "title", "Silica dust", "meeting_status", "0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "safety_meetings", "Silica dust").getView(), "Silica dust");
        Activity preview = Ui.next(main);
        Ui.action((FragmentActivity) preview, "View/Email PDF");
        Activity pdf = Ui.next(preview);
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        Ui.tapWhenShown(picker.getWindow().getDecorView(), "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Silica dust meeting");
        Ui.tap(email, R.id.SaveBtn);
        Ui.holds("get_sent_emails", "pdf_safety_meeting", "meeting_id", meeting);
    }

    @Test
    public void topicAddedFromTheTopicsScreenIsListed() {
        Ui.post("add_safety_topic", "title", "Heat stress");
        MainActivity main = Ui.freshLogin();
        Ui.openList(main, "safety_meetings", "Ladder safety").getView().findViewById(R.id.textfilter).performClick();
        Activity topics = Ui.next(main);
        Ui.shows(topics, "Heat stress");
        Ui.tap(topics, R.id.btn_arc_add_view_safety_topic);
        Activity add = Ui.next(topics);
        Ui.type(add, R.id.let_topic_name, "Cold stress");
        Ui.tap(add, R.id.SaveBtn);
        Ui.holds("get_safety_topics", "Cold stress");
        Ui.returnTo(topics, add);
        Ui.shows(topics, "Cold stress");
    }
}
