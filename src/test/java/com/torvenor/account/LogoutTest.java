/*
 * Two drawer actions run against one server set up for the class, and each test logs in on its
 * own. Logout is confirmed through the latest alert dialog and must start the login screen, finish
 * the dashboard and clear the stored login flag. Switching account is chosen through Ui.answer and
 * must restart the dashboard, show the other company in the drawer and change the application's
 * user and company ids. Both tests open the drawer by tapping its custom icon and wait 500 ms
 * before looking for the entry text.
 */
package com.torvenor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.AppPreferences;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's account entries: logging out returns to the login screen; switching logs in as the linked account. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("506", "22");
    }

    @Test
    public void logoutFromTheDrawerReturnsToTheLoginScreen() {
        // A device always has its ANDROID_ID, which the logout sends as hardware_id.
        Settings.Secure.putString(AppDriver.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e71b04d68");
        // The ANDROID_ID is set before login so it is already there when the logout request reads
        // it.
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Logout");
        // Robolectric keeps the most recently shown dialog; if the confirmation never appeared
        // this is null and the click throws.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity next = Ui.next(main);
        assertEquals(UserLoginActivity.class, next.getClass());
        // The dashboard must close itself, not just start the login screen on top of it.
        assertTrue(main.isFinishing());
        // Checks that the stored login state is cleared, not only that the screen changed.
        assertFalse(AppPreferences.INSTANCE.isLogin());
    }

    @Test
    public void switchingToTheLinkedAccountFromTheDrawerShowsItsDashboard() {
        MainActivity main = Session.login();
        Ui.tap(main, R.id.my_custom_icon);
        AppDriver.idle(500);
        Ui.tapWhenShown(main.findViewById(R.id.fragment_navigation_drawer), "Switch Account");
        Ui.answer("Harbor Works");
        // getNextStartedActivity stays null until the switch starts something, which keeps the
        // wait polling.
        Intent restart = AppDriver.waitFor("the dashboard started again", () -> shadowOf(main).getNextStartedActivity(), 10000);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP: the dashboard on top takes the intent, as the system hands it over
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, restart);
        // getText returns a CharSequence, hence contentEquals instead of equals.
        AppDriver.waitFor("the other company in the drawer", () -> "Harbor Works".contentEquals(
                ((TextView) main.findViewById(R.id.tvCompanyName)).getText()), 10000);
        // The application's user and company ids must now be the linked account's, not the ones
        // the login set.
        assertEquals("106", ((ContractorApplication) AppDriver.app()).getUser_id());
        assertEquals("506", ((ContractorApplication) AppDriver.app()).getCompany_id());
    }
}
