package com.torvenor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out from the drawer: after the confirmation the login screen shows and the session is gone. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void logoutFromTheDrawerReturnsToTheLoginScreen() {
        // A device always has its ANDROID_ID, which the logout sends as hardware_id.
        Settings.Secure.putString(AppDriver.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e71b04d68");
        MainActivity main = Session.login();
        main.findViewById(R.id.my_custom_icon).performClick();
        AppDriver.idle(500);
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Logout");
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity next = Ui.next(main);
        assertEquals(UserLoginActivity.class, next.getClass());
        assertTrue(main.isFinishing());
        assertFalse(AppPreferences.INSTANCE.isLogin());
    }
}
