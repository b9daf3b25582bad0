package com.torvenor.account;

import android.view.View;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.Session;
import com.torvenor.shell.Screens;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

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

    @Test
    public void anEditedTitleIsSaved() {
        MainActivity main = Session.login();
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("user_setting"), false, null);
        UserSettingActivity settings = (UserSettingActivity) Screens.next(main);
        Screens.shows(settings, "Owner");
        Object binding = Screens.field(settings, "binding");
        ((View) Screens.field(Screens.field(binding, "inToolbar"), "ivActionEdit")).performClick();
        ((LinearEditTextView) Screens.field(binding, "letTitle")).setText("Site Manager");
        ((View) Screens.field(Screens.field(binding, "inToolbar"), "SaveBtn")).performClick();
        String stored = AppDriver.waitFor("the saved title", () -> {
            String reply = Screens.post("get_directory_detail", "directory_id", "101");
            return reply.contains("Site Manager") ? reply : null;
        }, 15000);
        assertTrue(stored.contains("\"title\":\"Site Manager\""));
    }
}
