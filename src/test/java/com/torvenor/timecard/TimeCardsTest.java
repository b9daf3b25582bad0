/*
 * Drives the time card screens under Robolectric on one fixed 411 by 891 dp xhdpi screen, after
 * AppDriver.server() has run once for the whole class. Each test seeds what it needs with Ui.post
 * or Ui.added, logs in with Session.login and moves from screen to screen with Ui.tap and Ui.next.
 * Most tests then check the stored card rather than the screen: reaches waits until the card's
 * timecard_status equals the wanted text. The static helpers add, crewAction, answer, yes and
 * reaches keep no state of their own. The tests share only what is stored, which is why the crew
 * test stops its card in a finally block.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.services.TimeCardActionReceiver;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.ClockOutEmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time cards as a user reaches them: the drawer's day list, then clocking in on a project, a break (resumed from the notification on the device, then on the screen) and clocking out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TimeCardsTest {

    /**
     * Runs once before any test of the class, so it comes ahead of every Session.login below.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void listShowsTheDaysCards() {
        // Both cards are dated today in the MM/dd/yyyy form, so both fall on the day whose list is
        // checked after login.
        String today = Ui.today("MM/dd/yyyy");
        Ui.post("add_timecard", "type", "employee", "action", "stop", "project_name", "Cedar Hall", "clock_in_date", today, "clock_in_time", "08:00 AM");
        Ui.post("add_timecard", "type", "employee", "action", "stop", "project_name", "Birch Yard", "clock_in_date", today, "clock_in_time", "09:00 AM");
        MainActivity main = Session.login();
        Ui.openList(main, "time_cards", "Cedar Hall", "Birch Yard");
    }

    @Test
    public void clockInTakeABreakAndClockOut() {
        // The returned project id is kept so that it can be compared below with the running card's
        // project_id.
        String project = Ui.added("add_project", "id", "project_name", "Spruce Mill", "view_in_timecard", "1");
        MainActivity main = Session.login();
        // button1 is the single time card entry of the add menu, as the javadoc of add lists.
        add(Ui.openList(main, "time_cards"), R.id.button1);
        Activity card = Ui.next(main);
        // The entry must open the single-card screen, not the crew card.
        assertTrue(card instanceof EmployeeTimeCardActivity);
        Ui.tap(card, R.id.flProject);
        // The picker that the tap on flProject opened is passed along with the card screen, and
        // Spruce Mill is chosen in it.
        Ui.choose(card, Ui.next(card), "Spruce Mill");
        Ui.tap(card, R.id.llStart);
        // The lambda gives null while there is no running card or while the running card is on
        // another project, and gives its timecard_id once it matches; the wait is given 10000 as
        // its limit. That id feeds every later reaches call.
        String id = AppDriver.waitFor("the clock-in stored", () -> {
            com.google.gson.JsonObject running = Ui.post("get_current_timecard").getAsJsonObject("data");
            return running != null && project.equals(running.get("project_id").getAsString()) ? running.get("timecard_id").getAsString() : null;
        }, 10000);

        // Pause and Stop are expected only once the card is running, so this also shows the start
        // took effect on screen.
        Ui.shows(card, "Pause", "Stop");
        // Pause asks for confirmation; yes() answers it, and the stored card must then reach
        // status break.
        Ui.tap(card, R.id.llPause);
        yes();
        reaches(id, "break");
        // the running card's notification: its Resume button ("play") resumes the timer on the device
        new TimeCardActionReceiver().onReceive(AppDriver.app(), new Intent(AppDriver.app(), TimeCardActionReceiver.class).setAction("play"));
        // timerLivePauseResume holds FALSE once the receiver's play action has resumed the timer,
        // with 15000 as the wait's limit; only then is the on-screen Resume tapped, so both ways
        // of resuming are run in turn.
        AppDriver.waitFor("the timer resumed", () -> Boolean.FALSE.equals(TimeCardActionReceiver.timerLivePauseResume.getValue()) ? "resumed" : null, 15000);
        // Resuming on the screen also needs a Yes, and the stored status must then become resume.
        Ui.tap(card, R.id.llResume);
        yes();
        reaches(id, "resume");

        // Stop goes through two screens: a confirmation whose tv_continue opens the clock-out
        // screen, checked to be ClockOutEmployeeTimeCardActivity.
        Ui.tap(card, R.id.llStop);
        Activity confirm = Ui.next(card);
        Ui.tap(confirm, R.id.tv_continue);
        Activity clockOut = Ui.next(confirm);
        assertTrue(clockOut instanceof ClockOutEmployeeTimeCardActivity);
        Ui.tap(clockOut, R.id.tv_send);
        // The latest toast text goes into the failure message, so a send that fails shows why the
        // screen did not finish.
        assertTrue("the clock-out screen stayed: " + ShadowToast.getTextOfLatestToast(), clockOut.isFinishing());
        // The screens are returned to from the top down, clock-out first and then the
        // confirmation, and each one must be finishing before the screen under it is reached.
        Ui.returnTo(confirm, clockOut);
        assertTrue("the confirmation stayed", confirm.isFinishing());
        Ui.returnTo(card, confirm);
        reaches(id, "stop");
        // Once the card is stopped, the running-card request gives no data field at all.
        assertTrue(!Ui.post("get_current_timecard").has("data"));
    }

    @Test
    public void clockOutKeepsNoNotifyAnswerOnceTheTicketStaysOpen() {
        Session.login();
        TimeCardData running = new TimeCardData();
        running.setTimecard_id("1");
        running.setService_ticket_id("1");
        ((ContractorApplication) AppDriver.app()).setModelType(running);
        Activity clockOut = AppDriver.open(ClockOutEmployeeTimeCardActivity.class, null);
        // Side 0 is Yes and side 1 is No. The ticket question is answered Yes, notifying the
        // customer Yes, and then the ticket question is switched back to No.
        answer(clockOut, R.id.toggle_service_ticket, 0);
        answer(clockOut, R.id.toggle_notify_customer, 0);
        answer(clockOut, R.id.toggle_service_ticket, 1);
        Ui.tap(clockOut, R.id.tv_send);
        // After the ticket answer went back to No, the notify extra in the result must be the
        // empty string, not the earlier Yes.
        assertEquals("", shadowOf(clockOut).getResultIntent().getStringExtra("toggle_notify_customer"));
    }

    @Test
    public void newCardActionOpensTheCardScreen() throws Exception {
        MainActivity main = Session.login();
        // what the home screen widget's new card button asks for
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("time_cards"), false, new JSONObject().put("action", "OpenNewTimeCard"));
        // The action must land straight on the single-card screen, not on the list.
        assertTrue(Ui.next(main) instanceof EmployeeTimeCardActivity);
    }

    @Test
    public void supervisorClocksACrewInAndOut() {
        Ui.added("add_project", "id", "project_name", "Alder Court", "view_in_timecard", "1");
        // member is the new entry's user_id, looked for later in the stored card's crewEmpLog.
        String member = Ui.added("add_directory", "user_id", "type", "2", "first_name", "Omar", "last_name", "Pike", "display_name", "Omar Pike", "app_access", "1");
        MainActivity main = Session.login();
        // button2 is the crew card entry of the add menu.
        add(Ui.openList(main, "time_cards"), R.id.button2);
        Activity crew = Ui.next(main);
        assertTrue(crew instanceof NewCrewEmployeeTimeCard);
        Ui.tap(crew, R.id.txtPrepare);
        Ui.contact(crew, Ui.next(crew), "Omar Pike");
        View project = crew.findViewById(R.id.txtProject);
        project.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Ui.choose(crew, Ui.next(crew), "Alder Court");
        Ui.tap(crew, R.id.startBtn);
        // startBtn opens a screen whose clockInBtn confirms the crew, and returning to crew closes
        // it.
        Activity who = Ui.next(crew);
        Ui.tap(who, R.id.clockInBtn);
        Ui.returnTo(crew, who);
        // The running crew card is found by its type, and the whole JSON object is kept, because
        // both the assertions and the finally block read its crewEmpLog and timecard_id.
        com.google.gson.JsonObject card = AppDriver.waitFor("the crew clock-in stored", () -> {
            com.google.gson.JsonObject running = Ui.post("get_current_timecard").getAsJsonObject("data");
            return running != null && "crew".equals(running.get("type").getAsString()) ? running : null;
        }, 10000);
        // From this point a running crew card exists, so the finally block stops it even when an
        // assertion fails.
        try {
            // The stored card's text is the failure message, so a missing member shows the whole
            // log.
            assertTrue(card.toString(), card.get("crewEmpLog").toString().contains(member));
            // Polls the texts of the crew screen until the member's row reads "Omar Pike (In: ",
            // with 10000 as the limit.
            AppDriver.waitFor("Omar Pike clocked in", () -> Ui.texts(crew.getWindow().getDecorView()).toString().contains("Omar Pike (In: ") ? "shown" : null, 10000);
            String id = card.get("timecard_id").getAsString();
            crewAction(crew, R.id.pauseBtn);
            reaches(id, "break");
            crewAction(crew, R.id.resumeBtn);
            reaches(id, "resume");
            // Unlike crewAction, Stop is tapped without waiting for the button to be enabled; its
            // crew screen then needs a Yes before the card can reach stop.
            Ui.tap(crew, R.id.stopBtn);
            Activity stop = Ui.next(crew);
            Ui.tap(stop, R.id.clockInBtn);
            yes();
            Ui.returnTo(crew, stop);
            reaches(id, "stop");
        } finally {
            // the crew goes home: later clock-ins find no running card
            Ui.post("update_crew_timecard", "timecard_id", card.get("timecard_id").getAsString(), "action", "stop");
        }
    }

    /** Opens the list's add menu and taps its entry: button1 a time card, button2 a crew card, button3 a crew sheet. */
    static void add(Fragment list, int entry) {
        // The add button has to be tapped first, because the entry is tapped after it in the same
        // fragment view.
        Ui.tap(list.requireView(), R.id.btn_arc_add_time_card);
        Ui.tap(list.requireView(), entry);
    }

    /** Taps the crew card's action button and confirms the preselected crew on the screen it opens. */
    private static void crewAction(Activity crew, int button) {
        // The tap follows only once the button is enabled, since Ui.next is then expected to give
        // the screen the tap opens.
        AppDriver.waitFor("the button enabled", () -> crew.findViewById(button).isEnabled() ? "enabled" : null, 10000);
        Ui.tap(crew, button);
        Activity who = Ui.next(crew);
        Ui.tap(who, R.id.clockInBtn);
        yes();
        Ui.returnTo(crew, who);
    }

    /** Touches the Yes (0) or No (1) side of the screen's yes/no question. */
    private static void answer(Activity screen, int question, int side) {
        // ts_toggle is looked up inside the question's own view, because both questions hold a
        // toggle with that same id.
        ViewGroup toggle = screen.findViewById(question).findViewById(R.id.ts_toggle);
        View half = toggle.getChildAt(side);
        // The touch lands at the centre of the chosen half, in the toggle's coordinates: x adds
        // the half's left edge, and y is half its height. For a 200 px toggle with 100 px halves,
        // side 1 gives x 150.
        float x = half.getLeft() + half.getWidth() / 2f, y = half.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make one tap for the toggle's own
        // touch handling.
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits 300 ms through AppDriver.idle before the next answer or the send.
        AppDriver.idle(300);
    }

    /** Answers Yes on the alert the screen shows. */
    private static void yes() {
        // The latest dialog is taken only while it is showing, so an earlier alert that was
        // already dismissed is not clicked again.
        AlertDialog alert = AppDriver.waitFor("the alert", () -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the server holds the card in this status. */
    private static void reaches(String id, String status) {
        // Looks the card up by its timecard_id and compares its timecard_status with status as
        // text, with 20000 as the limit.
        AppDriver.waitFor("card " + id + " in status " + status, () -> status.equals(
                Ui.stored("get_timecards", "timecard_id", id).get("timecard_status").getAsString()), 20000);
    }
}
