/*
 * Checks that the corporate calendar's show-unassigned checkbox is stored per user on the server
 * and shown checked on a later visit. The test logs in afresh, clicks the box, and polls the
 * server's calendar settings until the value is "1". It then moves to the projects module and
 * back, waits for the new box to read checked, and finally clicks it off and waits for "0".
 */
package com.torvenor.timecard;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar's settings are the user's own on the server: "show unassigned" turned on is on again at the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class CalendarSettingsTest {

    @Test
    public void showUnassignedStaysOnForTheNextVisit() {
        MainActivity main = Ui.freshLogin();
        unassigned(Session.module(main, "corporate_calendar")).performClick();
        AppDriver.waitFor("the setting stored", () -> "1".equals(setting()), 10000);
        // Going to another module and back means the box checked next comes from a newly built
        // calendar fragment, not the same view.
        Session.module(main, "projects");
        CheckBox again = unassigned(Session.module(main, "corporate_calendar"));
        AppDriver.waitFor("the setting shown on the next visit", again::isChecked, 10000);
        // turned off again for the tests after this one
        again.performClick();
        AppDriver.waitFor("the setting stored off", () -> "0".equals(setting()), 10000);
    }

    private static CheckBox unassigned(Fragment calendar) {
        // The box is found before the idle, and the one-second idle gives the fragment time to
        // load its settings.
        CheckBox box = calendar.requireView().findViewById(R.id.cb_show_unassigned);
        AppDriver.idle(1000);
        return box;
    }

    private static String setting() {
        // Returns the stored value, or the empty string when the settings hold no show_unassigned
        // key, which keeps the waits above polling.
        return Ui.post("load_calendar_settings").getAsJsonObject("data").has("show_unassigned")
                ? Ui.post("load_calendar_settings").getAsJsonObject("data").get("show_unassigned").getAsString() : "";
    }
}
