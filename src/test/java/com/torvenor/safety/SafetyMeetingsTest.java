/*
 * Drives the safety meetings screens under Robolectric. Meetings and topics are posted to the
 * server, and a user opens the list. From there the tests add, edit and delete meetings, email a
 * meeting's PDF, add a topic, sign as an attendee, and leave the edit screen while its request
 * fails. Screens are reached in order through Ui.next, and results are read back from the server
 * or from a toast. Two meetings posted for the class are in the list for every test.
 */
package com.torvenor.safety;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.safety_meetings.EditSafetyMeetingActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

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
    public void addedMeetingIsStored() {
        Ui.post("add_safety_topic", "title", "Fall protection");
        MainActivity main = Ui.freshLogin();
        Ui.openList(main, "safety_meetings", "Ladder safety", "Trench safety");
        Ui.tap(main, R.id.fab_new);
        // Touching this label picks the group kind from the new button's choices.
        Ui.touch("Group Safety Meeting");
        Activity edit = Ui.next(main);
        Ui.tap(edit, R.id.let_date);
        Ui.answer("OK");
        Ui.tap(edit, R.id.et_time);
        Ui.answer("OK");
        Ui.tap(edit, R.id.let_topic_name);
        // Ui.choose picks the topic on the topic picker opened by the topic field.
        Ui.choose(edit, Ui.next(edit), "Fall protection");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_safety_meetings_list", "Fall protection");
        Ui.openList(main, "safety_meetings", "Fall protection");
    }

    @Test
    public void editedMeetingShowsTheNewTopic() {
        // Keeps the topic_id so that the meeting below can point at this topic.
        String topic = Ui.added("add_safety_topic", "topic_id", "title", "Ladder use");
        Ui.post("add_safety_topic", "title", "Hearing protection");
        // The meeting has no title of its own, only the topic id, and is found in the list by the
        // topic's title.
        Ui.post("add_safety_meeting", "topic_id", topic, "meeting_date", "12/01/2026", "meeting_time", "09:00 AM", "meeting_status", "0", "leader_id", "101");
        MainActivity main = Ui.freshLogin();
        Ui.tap(Ui.openList(main, "safety_meetings", "Ladder use").getView(), "Ladder use");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        Activity edit = Ui.next(preview);
        Ui.tap(edit, R.id.let_topic_name);
        // Switching the topic is the only change; the list must then show the new title.
        Ui.choose(edit, Ui.next(edit), "Hearing protection");
        Ui.tap(edit, R.id.SaveBtn);
        Ui.holds("get_safety_meetings_list", "Hearing protection");
        Ui.openList(main, "safety_meetings", "Hearing protection");
    }

    @Test
    public void deleteRemovesTheMeeting() {
        // Posted with meeting_status "0", like the other meetings this class opens in the preview.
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
        // Each step opens the next screen: the PDF view, then the recipient picker, then the email
        // form.
        Activity pdf = Ui.next(preview);
        Ui.tap(pdf, R.id.emailpdfbtn);
        Activity picker = Ui.next(pdf);
        Ui.pick(picker, "Jamie Reyes");
        Ui.tap(picker, R.id.tv_save);
        Activity email = Ui.next(picker);
        Ui.type(email, R.id.editSubject, "Silica dust meeting");
        Ui.tap(email, R.id.SaveBtn);
        // The sent email is found by the pdf_safety_meeting text, queried with this meeting's id.
        Ui.holds("get_sent_emails", "pdf_safety_meeting", "meeting_id", meeting);
    }

    @Test
    public void topicAddedFromTheTopicsScreenIsListed() {
        Ui.post("add_safety_topic", "title", "Heat stress");
        MainActivity main = Ui.freshLogin();
        // The textfilter control in the list fragment's view opens the topics screen.
        Ui.tap(Ui.openList(main, "safety_meetings", "Ladder safety").getView(), R.id.textfilter);
        Activity topics = Ui.next(main);
        Ui.shows(topics, "Heat stress");
        Ui.tap(topics, R.id.btn_arc_add_view_safety_topic);
        Activity add = Ui.next(topics);
        Ui.type(add, R.id.let_topic_name, "Cold stress");
        Ui.tap(add, R.id.SaveBtn);
        Ui.holds("get_safety_topics", "Cold stress");
        // Ui.returnTo brings the topics screen back after the add screen, so it can be checked for
        // the new topic.
        Ui.returnTo(topics, add);
        Ui.shows(topics, "Cold stress");
    }

    @Test
    public void attendeeSignsTheMeeting() {
        // A group meeting with a single attendee, so the signature lands on the first
        // attendees_details entry.
        String meeting = Ui.added("add_safety_meeting", "meeting_id", "title", "Scaffold safety", "meeting_status", "0", "group_safety_meeting", "1", "attendees", "101|0");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "safety_meetings", "Scaffold safety").getView(), "Scaffold safety");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.tv_view_signature);
        Activity signatures = Ui.next(preview);
        Ui.tap(signatures, R.id.txtSign);
        Activity pad = Ui.next(signatures);
        View drawn = pad.findViewById(R.id.signature_pad2);
        // All events share this down time, and each later event is 40 ms after the one before.
        long down = SystemClock.uptimeMillis();
        float[][] stroke = {{40, 60}, {120, 140}, {220, 80}, {320, 160}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point is ACTION_DOWN, the last is ACTION_UP and the two between are
            // ACTION_MOVE: one stroke with event times at down, +40, +80 and +120 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            drawn.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 40, action, stroke[i][0], stroke[i][1], 0));
        }
        Ui.tap(pad, R.id.save_button);
        Activity upload = Ui.next(pad);
        // The wait passes once the upload screen is finishing, for up to 10000 ms.
        AppDriver.waitFor("the upload", upload::isFinishing, 10000);
        Ui.returnTo(pad, upload);
        Ui.returnTo(signatures, pad);
        // The signature is read from the meeting's detail and must no longer be an empty string.
        AppDriver.waitFor("the stored signature", () -> !Ui.post("get_safety_meeting_detail", "meeting_id", meeting).getAsJsonObject("data")
                .getAsJsonArray("attendees_details").get(0).getAsJsonObject().get("signature").getAsString().isEmpty(), 10000);
        Ui.tap(signatures, R.id.cancel);
        Ui.returnTo(preview, signatures);
        Ui.tap(preview, R.id.tv_view_signature);
        // Reopening the signatures screen after the signature is stored must show txtClear.
        assertEquals(View.VISIBLE, Ui.next(preview).findViewById(R.id.txtClear).getVisibility());
    }

    @Test
    public void markFailingAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        Ui.post("add_safety_meeting", "title", "Forklift safety", "meeting_status", "0", "leader_id", "101", "terms", "1",
                "signature", AppDriver.server().baseUrl() + "uploads/test/sign.png");
        MainActivity main = Session.login();
        Ui.tap(Ui.openList(main, "safety_meetings", "Forklift safety").getView(), "Forklift safety");
        Activity preview = Ui.next(main);
        Ui.tap(preview, R.id.iv_action_edit);
        // The edit screen is built from the intent the preview started, so the test holds its
        // ActivityController and can pause, stop and destroy it itself.
        ActivityController<EditSafetyMeetingActivity> edit = Robolectric.buildActivity(EditSafetyMeetingActivity.class,
                Shadows.shadowOf(preview).getNextStartedActivity()).setup();
        // waitFor returns the button once it is shown; a null result keeps it waiting.
        View mark = AppDriver.waitFor("the mark button", () -> edit.get().findViewById(R.id.tv_mark_complete).isShown() ? edit.get().findViewById(R.id.tv_mark_complete) : null, 10000);
        // The port is kept so that the server restarts on the same address the app uses.
        int port = AppDriver.server().getPort();
        // the network drops as the user marks the meeting complete and leaves at once; the failure comes after the screen is gone
        AppDriver.server().stop();
        try {
            mark.performClick();
            // The screen is torn down right after the tap, before the failed request is answered.
            edit.pause().stop().destroy();
            // Gives the failing request 1500 ms to come back after the screen is gone.
            AppDriver.idle(1500);
        } finally {
            // Restarted in finally so later tests can reach the server even if a step above
            // throws.
            AppDriver.server().start(port);
        }
        // The failure's message must still be shown as a toast after the screen is destroyed.
        assertEquals("No internet connection. Please check your network.", Ui.toast());
    }
}
