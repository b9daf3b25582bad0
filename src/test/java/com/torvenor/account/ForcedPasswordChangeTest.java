package com.torvenor.account;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.AppDriver;
import com.torvenor.Ui;
import com.torvenor.modules.changepassword.view.ChangePasswordActivity;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.utility.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A login the server answers with "password change needed": the new password is set first, then the dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class ForcedPasswordChangeTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("505", "22");
    }

    @Test
    public void theNewPasswordIsSetBeforeTheDashboard() {
        UserLoginActivity login = Ui.loginScreen();
        Ui.logIn(login, "renew@example.com", "Renew#2024");
        ChangePasswordActivity change = (ChangePasswordActivity) Ui.next(login);
        Object binding = Ui.field(change, "binding");
        ((TextInputLayout) Ui.field(binding, "etNewCp")).getEditText().setText("Birch#Wood2026");
        ((TextInputLayout) Ui.field(binding, "etConfirmCp")).getEditText().setText("Birch#Wood2026");
        AppDriver.idle(700);
        Ui.tap((android.view.View) Ui.field(binding, "btnVerify"));
        AppDriver.waitFor("the new password to be taken", change::isFinishing, 15000);
        Ui.returnTo(login, change);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
        // neither the old password nor the new one is kept on the device
        assertNull(AppPreferences.INSTANCE.getStringPref2("password"));
        // the next login takes the new password, not the old one
        assertEquals("1", Ui.post("login_user", "email", "renew@example.com", "password", "Birch#Wood2026").get("success").getAsString());
        assertEquals("0", Ui.post("login_user", "email", "renew@example.com", "password", "Renew#2024").get("success").getAsString());
    }
}
