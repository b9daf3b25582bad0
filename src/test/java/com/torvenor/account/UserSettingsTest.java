/*
 * Checks that a title typed on the user's settings screen is saved to the server record of
 * directory 101, the seeded admin. The test opens the settings module through the dashboard and
 * waits for the seeded title. It switches to edit mode, sets the title, saves, and polls the
 * server until the new title shows. An after-hook puts the seeded title back.
 */
package com.torvenor.account;

import android.view.View;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** My Settings: the user's own details show, and an edited title is saved to the directory. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** The seeded admin's title as it was (later logins in this JVM carry it). */
    @After
    public void titleAsSeeded() {
        // This runs after a failing test as well, so the record is restored either way.
        Ui.post("update_directory", "directory_id", "101", "title", "Owner");
    }

    @Test
    public void anEditedTitleIsSaved() {
        MainActivity main = Session.login();
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("user_setting"), false, null);
        UserSettingActivity settings = (UserSettingActivity) Ui.next(main);
        Ui.shows(settings, "Owner");
        Object binding = Ui.field(settings, "binding");
        Ui.tap((android.view.View) Ui.field(Ui.field(binding, "inToolbar"), "ivActionEdit"));
        ((LinearEditTextView) Ui.field(binding, "letTitle")).setText("Site Manager");
        Ui.tap((android.view.View) Ui.field(Ui.field(binding, "inToolbar"), "SaveBtn"));
        // The poll returns the whole reply once it mentions "Site Manager" and null before that.
        // The assertion below then checks that the text sits in the title field and not somewhere
        // else in the reply.
        String stored = AppDriver.waitFor("the saved title", () -> {
            String reply = Ui.post("get_directory_detail", "directory_id", "101").toString();
            return reply.contains("Site Manager") ? reply : null;
        }, 15000);
        assertTrue(stored.contains("\"title\":\"Site Manager\""));
    }
}
