/*
 * Exercises time cards kept on the device without a network. Offline time cards are switched on
 * through update_timecard_settings, a logged-in user waits for a nonzero last_data_synced, and
 * then the shadow ConnectivityManager reports no active network. The tests cover the launcher
 * giving way to NoInternetActivity, a clock-in and clock-out queued in the Room-backed request
 * queue, the geofence alert for a project without geofence details, and the service-ticket prompt
 * at clock-out. Both settings are reset after every test.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.torvenor.AppDriver;
import com.torvenor.LauncherActivity;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.TimeCardData;
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao;
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel;
import com.torvenor.modules.offlinetimecard.view.GeofencingSettings;
import com.torvenor.modules.offlinetimecard.view.NoInternetActivity;
import com.torvenor.modules.offlinetimecard.view.OfflineClockOutEmployeeTimeCardActivity;
import com.torvenor.modules.offlinetimecard.view.OfflineEmployeeTimeCardActivity;
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Time cards kept on the device while it has no network, when the company allows offline time cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class OfflineTimeCardTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @After
    public void resetSettings() {
        // Turns both flags back to 0 after each test, passed or failed, so one test turning
        // offline cards on does not carry over to the next.
        Ui.post("update_timecard_settings", "show_offline_timecard", "0", "apply_offline_timecard_break", "0");
    }

    @Test
    public void appOpenedAgainWhileOfflineLeavesTheOfflineScreenInFront() {
        Ui.post("update_timecard_settings", "show_offline_timecard", "1", "apply_offline_timecard_break", "1");
        Session.login();
        // Polls up to 20000 ms. 0L is the default for a missing key, so any positive stamp means a
        // sync has been recorded.
        AppDriver.waitFor("the offline data synced", () -> new SharedPreferenceHelper(AppDriver.app()).getLong("last_data_synced", 0L) > 0, 20000);
        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on the default network reports inactive, which is how the app is made to see
        // no connection.
        Shadows.shadowOf(network).setDefaultNetworkActive(false);
        // the offline screen is open, as the app opens it when the network drops
        ActivityController<NoInternetActivity> offline = Robolectric.buildActivity(NoInternetActivity.class).setup();
        try {
            // the app opened again meanwhile (a shortcut, a shared file): its launcher gives way
            Activity launcher = AppDriver.open(LauncherActivity.class, null);
            // The launcher finishing within 5000 ms is the whole check.
            AppDriver.waitFor("the launcher closed", launcher::isFinishing, 5000);
        } finally {
            // Destroys the offline screen in lifecycle order even if the wait fails.
            offline.pause().stop().destroy();
        }
    }

    @Test
    public void cardClockedInAndOutWithoutNetworkIsQueuedOnTheDevice() {
        Ui.post("update_timecard_settings", "show_offline_timecard", "1", "apply_offline_timecard_break", "1");
        String project = Ui.added("add_project", "id", "project_name", "Linden Walk", "view_in_timecard", "1");
        // A second project means the chooser holds more than one entry.
        Ui.added("add_project", "id", "project_name", "Osier Bank", "view_in_timecard", "1");
        Session.login();
        // online, the app keeps the company's projects on the device
        AppDriver.waitFor("the offline data synced", () -> new SharedPreferenceHelper(AppDriver.app()).getLong("last_data_synced", 0L) > 0, 20000);

        ConnectivityManager network = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setDefaultNetworkActive(false);
        Activity launcher = AppDriver.open(LauncherActivity.class, null);
        // Opened with no network, the launcher is expected to hand over to NoInternetActivity.
        Activity offline = Ui.next(launcher);
        assertTrue(offline instanceof NoInternetActivity);
        Ui.tap(offline, R.id.btnOfflineTimeCard);
        Activity card = Ui.next(offline);
        assertTrue(card instanceof OfflineEmployeeTimeCardActivity);
        Ui.tap(card, R.id.flProject);
        Ui.choose(card, Ui.next(card), "Linden Walk");
        Ui.tap(card, R.id.llStart);
        Ui.tap(card, R.id.llStop);
        Activity clockOut = Ui.next(card);
        Ui.tap(clockOut, R.id.tv_send);
        Ui.returnTo(card, clockOut);

        // the device's queue (read off the main thread, as Room wants)
        TimeCardRequestDao queue = new ViewModelProvider((FragmentActivity) offline).get(OfflineViewModel.class).getTimeCardRequestDao();
        OfflineRequestsModel last = AppDriver.waitFor("the clock-out queued", () -> {
            // supplyAsync runs the query on the common pool and join waits for it. The row counts
            // only once its action is stop, so a clock-in queued alone keeps the wait going.
            OfflineRequestsModel row = CompletableFuture.supplyAsync(queue::getLastRequest).join();
            return row != null && "stop".equals(row.getAction()) ? row : null;
        }, 10000);
        // getRequestCount takes a user id, here 101, the user who clocked in.
        assertEquals("the clock-in and the clock-out", 2, (int) CompletableFuture.supplyAsync(() -> queue.getRequestCount("101")).join());
        // The request string is also the failure message, so a mismatch prints what was queued.
        assertTrue(last.getRequest(), last.getRequest().contains("project_id=" + project));
    }

    @Test
    public void geofenceAlertShowsOnTheScreenInFront() {
        Session.login();
        // a project without geofence details checked before a clock-in
        new GeofencingSettings().updateGeoFenceValues(1, "", "", "", "Linden Walk", passed -> kotlin.Unit.INSTANCE);
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert != null && alert.isShowing());
        assertTrue(AppDriver.texts(alert.getWindow().getDecorView()).contains("Missing project geofence details. Please try again."));
    }

    @Test
    public void clockOutOfACardOnAServiceTicketAsksWhetherToCloseIt() {
        Session.login();
        // the running card as the offline time card screen keeps it, clocked in on a service ticket
        TimeCardData card = new TimeCardData();
        card.setService_ticket_id("7");
        // Only the service ticket id is set, and the card is stored as JSON under timecard_data
        // for the clock-out screen to read.
        new SharedPreferenceHelper(AppDriver.app()).putString("timecard_data", new Gson().toJson(card));
        Activity clockOut = AppDriver.open(OfflineClockOutEmployeeTimeCardActivity.class, null);
        // The service ticket section is expected to be visible for a card that carries a ticket
        // id.
        assertEquals(View.VISIBLE, clockOut.findViewById(R.id.ll_service_ticket).getVisibility());
        Ui.tap(clockOut, R.id.tv_send);
        // Sending with no close choice made is expected to raise this toast rather than clock out.
        assertEquals("Please choose if you want to close the service ticket.", Ui.toast());
    }
}
