/*
 * Logs in, opens the drawer module keyed "app_setting" and checks that it is the
 * settings-suggestion fragment showing the web-panel notice. Tapping its button must start an
 * ACTION_VIEW intent on MyBuildConfig.APP_URL. The intent is read from the activity's queue of
 * started intents instead of being opened in a browser.
 */
package com.torvenor.account;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.fragment.SettingSuggetionFragment;
import com.torvenor.utility.MyBuildConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company settings from the drawer: they are changed in the web panel, which the screen's button opens. */
@RunWith(RobolectricTestRunner.class)
public class CompanySettingsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void companySettingsOpenTheWebPanel() {
        MainActivity main = Session.login();
        Fragment settings = Session.module(main, "app_setting");
        // The message shows the actual fragment when the type check fails.
        assertTrue(String.valueOf(settings), settings instanceof SettingSuggetionFragment);
        Ui.shows(main, "Settings can be changed in the web panel.");
        Ui.tapWhenShown(settings.requireView(), "Access Web Panel");
        // Returns null if nothing was started, so the next line would throw instead of failing an
        // assertion.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyBuildConfig.APP_URL, browser.getDataString());
    }
}
