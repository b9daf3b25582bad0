/*
 * Tests of time card features that company settings switch on. Each test first turns its setting
 * on with update_timecard_settings, then drives the card screen and checks the card the server
 * stored. An @After method sets all five flags back to "0" after every test. Seeded and opened
 * cards come from TimeCardCorrectionsTest and RunningCardTest, and each test that starts a running
 * card stops it in a finally block so no card keeps running on the shared server.
 */
package com.torvenor.timecard;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.data.services.MyFirebaseMessagingService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Time card jobs the company's settings switch on: supervisor verification, required cost codes, tags, GPS tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp-xhdpi")
public class TimeCardSettingsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** The company's settings as the seed has them. */
    @After
    public void resetSettings() {
        // Runs after each test, pass or fail, so a setting one test turns on never reaches the
        // next.
        Ui.post("update_timecard_settings", "verify_time_by_supervisor", "0", "require_timecard_cost_code", "0", "allow_timecard_tags", "0",
                "use_gps_for_time_card", "0", "track_gps_location", "0");
    }

    @Test
    public void supervisorVerifiesARecordedCard() {
        // Verification is switched on before the card is seeded and opened.
        Ui.post("update_timecard_settings", "verify_time_by_supervisor", "1");
        String id = TimeCardCorrectionsTest.recorded("Juniper Flats");
        EmployeeTimeCardActivity card = TimeCardCorrectionsTest.openFromList("Juniper Flats");
        Ui.tap(card.getWindow().getDecorView(), "History");
        // The Verify button appears only after the card and settings load, so the test waits for
        // it.
        AppDriver.waitFor("Verify offered", () -> card.findViewById(R.id.verifyBtn).getVisibility() == View.VISIBLE, 10000);
        Ui.tap(card, R.id.verifyBtn);
        Ui.answer("Yes");
        AppDriver.waitFor("the card verified", () -> "1".equals(Ui.stored("get_timecards", "timecard_id", id).get("is_verified").getAsString()), 10000);
        // A verified card no longer offers Verify.
        AppDriver.waitFor("Verify no longer offered", () -> card.findViewById(R.id.verifyBtn).getVisibility() != View.VISIBLE, 10000);
    }

    @Test
    public void clockInNeedsACostCodeWhenRequired() {
        Ui.post("update_timecard_settings", "require_timecard_cost_code", "1");
        Ui.added("add_project", "id", "project_name", "Hawthorn Ridge", "view_in_timecard", "1");
        String framing = Ui.added("add_cost_code", "code_id", "csi_name", "Framing", "csi_code", "06-100");
        EmployeeTimeCardActivity card = newCard();
        Ui.tap(card, R.id.flProject);
        Ui.choose(card, Ui.next(card), "Hawthorn Ridge");
        Ui.tap(card, R.id.llStart);
        // With a project but no cost code, Start is refused with this toast.
        assertEquals("Missing Cost Code", Ui.toast());
        // The server must report no current card, meaning the refusal happened before any clock-in
        // was sent.
        assertTrue("no card clocked in", !Ui.post("get_current_timecard").has("data"));
        Ui.tap(card, R.id.flCostCode);
        // The cost code is listed as its name followed by its code in parentheses.
        Ui.choose(card, Ui.next(card), "Framing (06-100)");
        Ui.tap(card, R.id.llStart);
        JsonObject running = running();
        try {
            // The stored card must carry the id of the cost code just added.
            assertEquals(framing, running.get("cost_code_id").getAsString());
        } finally {
            Ui.post("update_timecard", "timecard_id", running.get("timecard_id").getAsString(), "action", "stop");
        }
    }

    @Test
    public void tagsChosenOnTheCard() {
        Ui.post("update_timecard_settings", "allow_timecard_tags", "1");
        String overtime = Ui.added("add_tag_category", "tag_id", "name", "Overtime", "show_on_timecard", "1");
        // the card's pickers show while it runs; a stopped card shows its summary
        String id = RunningCardTest.running("Aspen Hollow");
        try {
            EmployeeTimeCardActivity card = TimeCardCorrectionsTest.openFromList("Aspen Hollow");
            // The tag field appears only once the setting has loaded for the running card.
            AppDriver.waitFor("the tags offered", () -> card.findViewById(R.id.llTags).getVisibility() == View.VISIBLE, 10000);
            Ui.tap(card, R.id.flTags);
            Activity tags = Ui.next(card);
            Ui.tapWhenShown(tags.getWindow().getDecorView(), "Overtime");
            Ui.tap(tags, R.id.SaveBtn);
            Ui.returnTo(card, tags);
            // With a single tag chosen, the stored tags string equals that one id.
            AppDriver.waitFor("the tag stored", () -> overtime.equals(Ui.stored("get_timecards", "timecard_id", id).get("tags").getAsString()), 10000);
        } finally {
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    @Test
    public void tagsOfTheCardStayChosenWhenThePickerIsTurned() {
        Ui.post("update_timecard_settings", "allow_timecard_tags", "1");
        String night = Ui.added("add_tag_category", "tag_id", "name", "Night shift", "show_on_timecard", "1");
        String weekend = Ui.added("add_tag_category", "tag_id", "name", "Weekend crew", "show_on_timecard", "1");
        String id = RunningCardTest.running("Rowan Bend");
        try {
            EmployeeTimeCardActivity card = TimeCardCorrectionsTest.openFromList("Rowan Bend");
            AppDriver.waitFor("the tags offered", () -> card.findViewById(R.id.llTags).getVisibility() == View.VISIBLE, 10000);
            Ui.tap(card, R.id.flTags);
            Activity tags = Ui.next(card);
            Ui.tapWhenShown(tags.getWindow().getDecorView(), "Night shift");
            Ui.tap(tags, R.id.SaveBtn);
            Ui.returnTo(card, tags);
            AppDriver.waitFor("the first tag stored", () -> night.equals(Ui.stored("get_timecards", "timecard_id", id).get("tags").getAsString()), 10000);
            // the picker opened again is rebuilt, as a rotation does, before the second tag is ticked
            Ui.tap(card, R.id.flTags);
            // Robolectric does not launch started activities, so the picker is built from the
            // intent the card just started, set up, and then recreated.
            ActivityController<TagCategorySelectDialog> picker = Robolectric.buildActivity(TagCategorySelectDialog.class,
                    Shadows.shadowOf(card).getNextStartedActivity()).setup().recreate();
            Ui.tapWhenShown(picker.get().getWindow().getDecorView(), "Weekend crew");
            Ui.tap(picker.get(), R.id.SaveBtn);
            Ui.returnTo(card, picker.get());
            String stored = AppDriver.waitFor("the second tag stored", () -> {
                String now = Ui.stored("get_timecards", "timecard_id", id).get("tags").getAsString();
                // Tags are stored as a comma-separated string. The supplier yields it once the
                // second tag appears in the split set, and null until then.
                return Set.of(now.split(",")).contains(weekend) ? now : null;
            }, 10000);
            // Requires exactly both tags, so the tag chosen before the rebuild must survive it.
            // Set.of throws on duplicate elements, so a tag stored twice also fails.
            assertEquals(Set.of(night, weekend), Set.of(stored.split(",")));
        } finally {
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    @Test
    public void runningCardTracksTheDeviceOnTheServersRequest() {
        Ui.post("update_timecard_settings", "use_gps_for_time_card", "1", "track_gps_location", "1");
        String project = Ui.added("add_project", "id", "project_name", "Cypress Gate", "view_in_timecard", "1");
        // The card is started without curr_time, so it is running now.
        String id = Ui.added("add_timecard", "timecard_id", "type", "employee", "action", "start", "project_id", project);
        try {
            Session.login();
            LocationManager locations = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(45.52);
            here.setLongitude(-122.68);
            here.setTime(System.currentTimeMillis());
            // The GPS provider is enabled and given a fix stamped with the current time, which the
            // app reads when asked for the location.
            Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Shadows.shadowOf(locations).simulateLocation(here);
            // the server asks the running card's device where it is
            RemoteMessage push = new RemoteMessage.Builder("101@fcm.example.com")
                    .addData("title", "").addData("message", "")
                    .addData("extra", "[2," + id + ",\"timecard_track\",\"time_cards\",\"101\",\"501\"]")
                    .build();
            // The messaging service is set up and handed the message directly, the way a delivered
            // push reaches onMessageReceived.
            Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
            // Waits up to 20000, longer than elsewhere, because the fix must be taken and then
            // posted before location_tracks appears.
            AppDriver.waitFor("the fix stored on the card", () -> Ui.stored("get_timecards", "timecard_id", id).has("location_tracks"), 20000);
            JsonObject track = Ui.stored("get_timecards", "timecard_id", id).getAsJsonArray("location_tracks").get(0).getAsJsonObject();
            // Coordinates come back as strings and are compared within 0.001 of the simulated fix.
            assertEquals(45.52, Double.parseDouble(track.get("latitude").getAsString()), 0.001);
            assertEquals(-122.68, Double.parseDouble(track.get("longitude").getAsString()), 0.001);
        } finally {
            Ui.post("update_timecard", "timecard_id", id, "action", "stop");
        }
    }

    /** Logs in and opens a new card from the time card list. */
    private static EmployeeTimeCardActivity newCard() {
        MainActivity main = Session.login();
        // The list module is opened and its add control (button1) used through TimeCardsTest.add;
        // the new card screen is the dashboard's next started activity.
        TimeCardsTest.add(Ui.openList(main, "time_cards"), R.id.button1);
        return (EmployeeTimeCardActivity) Ui.next(main);
    }

    /** The caller's card running on the server. */
    private static JsonObject running() {
        // Polls until the server's get_current_timecard response has a non-null data object, then
        // returns that object.
        return AppDriver.waitFor("the clock-in stored", () -> Ui.post("get_current_timecard").getAsJsonObject("data"), 10000);
    }
}
