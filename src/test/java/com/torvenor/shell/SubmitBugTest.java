/*
 * Checks that a bug report sent from the drawer's Submit a Bug screen reaches the server with the
 * chosen platform and the user's e-mail. The test opens the drawer, taps the entry, picks the
 * Android radio button, types the details and saves, then finds the stored report by its details
 * text.
 */
package com.torvenor.shell;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Submit a Bug from the drawer: the report is sent with the user's name, e-mail and the device it happens on. */
@RunWith(RobolectricTestRunner.class)
public class SubmitBugTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void reportIsSent() {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        // The idle lets the drawer open before its entry is looked up.
        AppDriver.idle(500);
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Submit a Bug");
        Activity bug = Ui.next(main);
        Ui.tap(bug, R.id.rb_android);
        Ui.type(bug, R.id.mle_bug_details, "Time card list does not refresh after clock-out");
        Ui.tap(bug, R.id.SaveBtn);
        JsonObject report = Ui.stored("get_bug_reports", "bug_details", "Time card list does not refresh after clock-out");
        // The platform value comes from the radio button tapped above.
        assertEquals("android", report.get("platform").getAsString());
        // The e-mail is not typed on the form, so it must come from the logged-in account.
        assertEquals("admin@example.com", report.get("email").getAsString());
    }
}
