package com.torvenor.directory;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.FragmentMenuDrawer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Team chat from the drawer: refused to a user whose plan (user_subscription "1") leaves it out, as the seeded admin's does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class TeamChatTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void chatIsRefusedOutsideTheUsersPlan() {
        MainActivity main = Session.login();
        Fragment drawer = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMenuDrawer) {
                drawer = fragment;
            }
        }
        drawer.getView().findViewById(R.id.iv_drawer_chat).performClick();
        assertEquals("You do not have access to Team Chat.", Ui.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
