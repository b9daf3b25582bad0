/*
 * Logs in, opens My Settings through the dashboard menu and changes the password twice with
 * change(): first away from the seeded password, then back to it. The second change can only pass
 * if the server stored the first one. change() reads each screen's view binding by field name and
 * fills the current, new and confirm fields. It then taps verify, waits for the screen to finish
 * and checks it returned RESULT_OK with the password_changed extra set.
 */
package com.torvenor.account;

import android.app.Activity;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.AppDriver;
import com.torvenor.ContractorApplication;
import com.torvenor.Session;
import com.torvenor.modules.changepassword.view.ChangePasswordActivity;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password from My Settings: the server takes the new one (the next change must name it). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void theNewPasswordIsTheOneTheServerChecks() {
        MainActivity main = Session.login();
        // The module is looked up on the application under the key "user_setting" and passed to
        // the dashboard's own menu handler.
        main.menuClick(((ContractorApplication) AppDriver.app()).getModule("user_setting"), false, null);
        // The cast fails if the menu click started any other activity.
        UserSettingActivity settings = (UserSettingActivity) Ui.next(main);
        change(settings, "Passw0rd!", "Harbor#2026");
        // Back to the seeded password: the server accepts it only with the new one as the current.
        change(settings, "Harbor#2026", "Passw0rd!");
    }

    private static void change(UserSettingActivity settings, String current, String next) {
        // Views are reached by field-name strings, so renaming a binding field breaks the test at
        // run time, not at compile time.
        Object settingsBinding = Ui.field(settings, "binding");
        AppDriver.waitFor("the settings", () -> ((android.view.View) Ui.field(settingsBinding, "tvChangePassword")).isShown(), 15000);
        Ui.tap((android.view.View) Ui.field(settingsBinding, "tvChangePassword"));
        ChangePasswordActivity screen = (ChangePasswordActivity) Ui.next(settings);
        Object binding = Ui.field(screen, "binding");
        ((TextInputLayout) Ui.field(binding, "etOldCp")).getEditText().setText(current);
        ((TextInputLayout) Ui.field(binding, "etNewCp")).getEditText().setText(next);
        ((TextInputLayout) Ui.field(binding, "etConfirmCp")).getEditText().setText(next);
        // Lets pending work run for 700 ms after the text changes, before the tap.
        AppDriver.idle(700);
        Ui.tap((android.view.View) Ui.field(binding, "btnVerify"));
        // Finishing the screen is what marks the save as done; the wait gives up after 15000 ms.
        AppDriver.waitFor("the change to be saved", screen::isFinishing, 15000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("password_changed", false));
    }
}
