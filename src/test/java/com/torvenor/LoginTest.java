package com.torvenor;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the start: the seeded user reaches the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * follow throws AssertionError while the launcher has started nothing, so it is turned into
     * null and polled for up to 10000 ms; the cast fails if the launcher opened any other screen.
     */
    static UserLoginActivity loginScreen() {
        LauncherActivity launcher = AppDriver.open(LauncherActivity.class, null);
        return (UserLoginActivity) AppDriver.waitFor("the login screen", () -> {
            try {
                return AppDriver.follow(launcher);
            } catch (AssertionError notYet) {
                return null;
            }
        }, 10000);
    }

    /**
     * Both fields are TextInputLayouts, so the EditText inside each is used; Ui.tap by id throws
     * AssertionError unless the button is shown, has a size and is at least 8dp tall.
     */
    static void type(UserLoginActivity login, String email, String password) {
        EditText user = ((TextInputLayout) login.findViewById(R.id.etUsername)).getEditText();
        EditText pass = ((TextInputLayout) login.findViewById(R.id.etPassword)).getEditText();
        user.setText(email);
        pass.setText(password);
        Ui.tap(login, R.id.btnLogin);
    }

    @Test
    public void seededUserReachesTheDashboard() {
        AppDriver.server().paid("501", "22");
        UserLoginActivity login = loginScreen();
        type(login, "admin@example.com", "Passw0rd!");
        Activity main = AppDriver.waitFor("the dashboard", () -> {
            try {
                return AppDriver.follow(login);
            } catch (AssertionError notYet) {
                return null;
            }
        }, 20000);
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void theLoginKeepsNoPassword() {
        AppDriver.server().paid("501", "22");
        UserLoginActivity login = loginScreen();
        type(login, "admin@example.com", "Passw0rd!");
        AppDriver.waitFor("the dashboard", () -> {
            try {
                return AppDriver.follow(login);
            } catch (AssertionError notYet) {
                return null;
            }
        }, 20000);
        // A null preference here means the login stored no value under the key "password".
        assertNull(AppPreferences.INSTANCE.getStringPref2("password"));
    }

    @Test
    public void unpaidCompanyIsRefusedAtLogin() {
        AppDriver.server().paid("501", null);
        UserLoginActivity login = loginScreen();
        type(login, "admin@example.com", "Passw0rd!");
        // An alert whose message is still empty counts as not yet, so the wait ends only on a
        // dialog with text.
        CharSequence refusal = AppDriver.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() == null
                || shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() == 0 ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage(), 20000);
        assertEquals("Your company's subscription has ended. Renew it on the web to go on using the app.", refusal.toString());
        // Lets 2000 ms pass so that a late screen start would be recorded before asserting that
        // none happened.
        AppDriver.idle(2000);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefusedOnTheLoginScreen() {
        UserLoginActivity login = loginScreen();
        type(login, "admin@example.com", "not-the-password");
        // The refusal is read from the toast's own title view, since the app's toast uses a custom
        // layout.
        TextView message = AppDriver.waitFor("the refusal", () -> ShadowToast.getLatestToast() == null ? null
                : (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_title), 20000);
        assertEquals("The username or password you entered is incorrect.", message.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
