package com.torvenor.shell;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.Session;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.fragment.ReportFragment;
import com.torvenor.utility.MyBuildConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reports from the drawer: the screen sends the user to the web panel, which its button opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void reportsOpenTheWebPanel() {
        MainActivity main = Session.login();
        Fragment reports = Session.module(main, "reports");
        assertTrue(reports instanceof ReportFragment);
        Ui.shows(main, "Reports are available in the web panel.");
        Ui.tapWhenShown(reports.requireView(), "Access Web Panel");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyBuildConfig.APP_URL, browser.getDataString());
    }
}
