/*
 * Robolectric tests that move a time card through clock-in, break, resume and clock-out from
 * outside the card's own screen: the dashboard card, the foreground notification the timer service
 * posts, and the home-screen widget. Each test seeds its data with direct posts, drives the UI,
 * and checks the result twice: once on screen and once in the card the server stored, through
 * Ui.reaches and Ui.stored. The running helper seeds a clocked-in card and is package-visible, so
 * the other time card test classes reuse it. onHomeScreen gives a widget view a window, and
 * buttons reads which widget buttons are really visible. The first widget test stops its card in a
 * finally block, so a failed step does not leave the card running on the shared server.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.services.ForegroundTimeCardService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.ClockOutModifyEmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.views.desktop_widget.TimeCardAppWidget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The running card worked from outside its screen: the dashboard's card, the notification, the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class RunningCardTest {

    /**
     * Runs once before any test in the class, so every test here shares one server and any data
     * earlier tests left on it; each test seeds its own distinct project name, so lookups by name
     * match one card.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void dashboardCardClocksInBreaksResumesAndClocksOut() {
        // The returned project id is kept so that, once clocked in, the stored card's project_id
        // can be compared with it.
        String project = Ui.added("add_project", "id", "project_name", "Larch Depot", "view_in_timecard", "1");
        MainActivity main = Session.login();
        // isShown is true only when the view and every ancestor are visible, so the check holds
        // whether Stop or its container is the one hidden.
        assertTrue("no card runs: the card offers only Start", !main.findViewById(R.id.stopBtn).isShown());
        Ui.tap(main, R.id.startBtn);
        Activity clockIn = Ui.next(main);
        Ui.tap(clockIn, R.id.txtModifyProject);
        // The project is picked on the chooser screen that the clock-in screen's project field
        // opens.
        Ui.choose(clockIn, Ui.next(clockIn), "Larch Depot");
        Ui.tap(clockIn, R.id.btn1);
        Ui.returnTo(main, clockIn);
        // The supplier returns null until the server reports a current card, so waitFor keeps
        // polling. The card's timecard_id is then read from the object it yields and used for
        // every server check below.
        String id = AppDriver.waitFor("the clock-in stored", () -> {
            com.google.gson.JsonObject running = Ui.post("get_current_timecard").getAsJsonObject("data");
            return running != null ? running : null;
        }, 10000).get("timecard_id").getAsString();
        assertEquals(project, Ui.stored("get_timecards", "timecard_id", id).get("project_id").getAsString());
        Ui.shows(main, "Larch Depot", "Pause", "Stop");
        // While running and not on break, neither Start nor Resume may be offered.
        assertTrue(!main.findViewById(R.id.startBtn).isShown() && !main.findViewById(R.id.resumeBtn).isShown());

        // Pause asks for confirmation, answered Yes; Ui.reaches then checks that the server
        // records the break on this card.
        Ui.tap(main, R.id.pauseBtn);
        Ui.answer("Yes");
        Ui.reaches(id, "break");
        // The button swap comes after the update returns, so it is waited for, not asserted at
        // once.
        AppDriver.waitFor("Resume offered", () -> main.findViewById(R.id.resumeBtn).isShown() && !main.findViewById(R.id.pauseBtn).isShown(), 10000);
        Ui.tap(main, R.id.resumeBtn);
        Ui.answer("Yes");
        Ui.reaches(id, "resume");

        // Stop runs through two screens, a confirmation and then the clock-out form. They are
        // unwound in reverse order, clock-out to confirm and confirm to the dashboard, before the
        // stored stop is checked.
        Ui.tap(main, R.id.stopBtn);
        Activity confirm = Ui.next(main);
        Ui.tap(confirm, R.id.tv_continue);
        Activity clockOut = Ui.next(confirm);
        Ui.tap(clockOut, R.id.tv_send);
        Ui.returnTo(confirm, clockOut);
        Ui.returnTo(main, confirm);
        Ui.reaches(id, "stop");
        // the card clocked out opens in the time card module
        Activity card = Ui.next(main);
        Ui.shows(card, "Larch Depot");
    }

    @Test
    public void notificationOpensTheCardAndItsStopClocksOut() throws Exception {
        // The card is seeded before login, so the dashboard finds it already running when it
        // loads.
        String id = running("Aspen Row");
        MainActivity main = Session.login();
        // the system starts the timer service the dashboard asked for, which posts the notification
        Intent started = AppDriver.waitFor("the timer service started", () -> Shadows.shadowOf(AppDriver.app()).getNextStartedService(), 10000);
        // Robolectric does not run started services on its own. The test builds the service from
        // the captured intent and calls create and onStartCommand (flags 0, start id 1) so it
        // posts its foreground notification.
        ForegroundTimeCardService service = Robolectric.buildService(ForegroundTimeCardService.class, started).create().startCommand(0, 1).get();
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        // The notification's title carries the running card's project name.
        assertEquals("Aspen Row", notification.extras.getString(Notification.EXTRA_TITLE));

        // The content intent opens an intermediate activity, which then starts the card screen;
        // hence the two hops.
        notification.contentIntent.send();
        Activity shell = Ui.next(main);
        Activity card = Ui.next(shell);
        assertTrue(card instanceof EmployeeTimeCardActivity);
        Ui.shows(card, "Aspen Row");

        // The notification's last action is taken as Stop. Its intent opens an activity that hands
        // on to the same confirm and clock-out screens the dashboard uses.
        notification.actions[notification.actions.length - 1].actionIntent.send();
        Activity stopping = Ui.next(main);
        Activity confirm = Ui.next(stopping);
        Ui.tap(confirm, R.id.tv_continue);
        Activity clockOut = Ui.next(confirm);
        Ui.tap(clockOut, R.id.tv_send);
        Ui.returnTo(confirm, clockOut);
        Ui.returnTo(stopping, confirm);
        Ui.reaches(id, "stop");
    }

    @Test
    public void widgetBreaksAndResumesTheRunningCard() {
        String id = running("Hazel Yard");
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(AppDriver.app()));
        // The shadow manager creates a widget instance of the provider with the given layout; its
        // id is used for every later view lookup.
        int widget = onHomeScreen(widgets.createWidget(TimeCardAppWidget.class, R.layout.timecard_widget2));
        try {
            MainActivity main = Session.login();
            // The widget fills in only after login, so the test waits until its texts include the
            // project.
            AppDriver.waitFor("the widget showing the card", () -> Ui.texts(widgets.getViewFor(widget)).contains("Hazel Yard"), 10000);

            // buttons reports labels in the fixed order pause, resume, stop, start, so a running
            // card must show exactly Pause then Stop.
            assertEquals(Arrays.asList("Pause", "Stop"), buttons(widgets.getViewFor(widget)));
            Ui.tap(widgets.getViewFor(widget), R.id.ll_pause);
            Ui.reaches(id, "break");
            AppDriver.waitFor("the widget offering Resume", () -> buttons(widgets.getViewFor(widget)).equals(Arrays.asList("Resume", "Stop")), 10000);
            Ui.tap(widgets.getViewFor(widget), R.id.ll_resume);
            Ui.reaches(id, "resume");
            // The widget's Stop only opens the clock-out screens and is not completed here. The
            // finally block therefore stops the card on the server.
            Ui.tap(widgets.getViewFor(widget), R.id.ll_stop);
            Activity stopping = Ui.next(main);
            assertTrue(Ui.next(stopping) instanceof ClockOutModifyEmployeeTimeCardActivity);
        } finally {
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    @Test
    public void widgetRefreshTheServerRefusesStopsItsLoader() {
        String id = running("Rowan Mews");
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(AppDriver.app()));
        int widget = onHomeScreen(widgets.createWidget(TimeCardAppWidget.class, R.layout.timecard_widget2));
        Session.login();
        AppDriver.waitFor("the widget showing the card", () -> Ui.texts(widgets.getViewFor(widget)).contains("Rowan Mews"), 10000);
        // the card is gone from the server (deleted in the office), so the refresh is refused
        Ui.post("delete_timecard", "timecard_id", id);
        // The card was deleted just before, so this refresh ends in the refusal toast checked
        // next.
        Ui.tap(widgets.getViewFor(widget), R.id.iv_refresh);
        AppDriver.waitFor("the refusal shown", () -> Ui.toast().equals("Timecard not found."), 10000);
        // The idle lets the widget's pending update run before the loader's visibility is read.
        // GONE is required, not merely INVISIBLE.
        AppDriver.idle(500);
        assertEquals(View.GONE, widgets.getViewFor(widget).findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void widgetStartOpensANewCard() {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(AppDriver.app()));
        int widget = onHomeScreen(widgets.createWidget(TimeCardAppWidget.class, R.layout.timecard_widget2));
        MainActivity main = Session.login();
        // With no card running, the widget must offer Start alone.
        AppDriver.waitFor("the widget offering Start", () -> buttons(widgets.getViewFor(widget)).equals(Arrays.asList("Start")), 10000);
        Ui.tap(widgets.getViewFor(widget), R.id.ll_start);
        Activity card = Ui.next(main);
        assertTrue(card instanceof EmployeeTimeCardActivity);
        // llStart shown means the screen opened on a card not yet clocked in.
        assertTrue("a new card to clock in", card.findViewById(R.id.llStart).isShown());
    }

    /** A card the seeded admin clocked in on this project; its id. */
    static String running(String projectName) {
        String project = Ui.added("add_project", "id", "project_name", projectName, "view_in_timecard", "1");
        // The card is started by a direct post, bypassing the clock-in screens. The timecard_id
        // returned is the id callers check and later stop.
        return Ui.added("add_timecard", "timecard_id", "type", "employee", "action", "start", "project_id", project, "counter_seconds", "60");
    }

    /** Places the widget on the home screen, a screen of its own, as the user puts it there; returns its id. */
    private static int onHomeScreen(int widget) {
        // A bare activity is set up and given the widget's view as its content, so the view sits
        // in a laid-out window for the taps and visibility checks.
        Robolectric.buildActivity(Activity.class).setup().get()
                .setContentView(Shadows.shadowOf(AppWidgetManager.getInstance(AppDriver.app())).getViewFor(widget));
        return widget;
    }

    /** The labels of the widget's buttons on show. */
    private static List<String> buttons(View widget) {
        List<String> shown = new ArrayList<>();
        // The ids are visited in this fixed order, which sets the order of the returned labels.
        for (int button : new int[]{R.id.ll_pause, R.id.ll_resume, R.id.ll_stop, R.id.ll_start}) {
            View view = widget.findViewById(button);
            // Walks up from the button while each view is VISIBLE; the walk reaches the widget
            // root only if the button and all its ancestors below the root are visible. For
            // example, if ll_resume's own layout is GONE, the walk stops at it and no label is
            // added.
            while (view != widget && view.getVisibility() == View.VISIBLE) {
                view = (View) view.getParent();
            }
            if (view == widget) {
                shown.addAll(Ui.texts(widget.findViewById(button)));
            }
        }
        return shown;
    }
}
