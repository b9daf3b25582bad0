/*
 * Opens the login screen, waits for the e-mail login entry, opens its bottom sheet, enters an
 * address and taps send. It then expects a toast saying a verification code was sent. It reuses
 * ForgotPasswordTest's sheet() and toast() polling helpers, so changing their signatures affects
 * both tests.
 */
package com.torvenor.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.modules.loginviaemail.view.LoginViaEmailBottomSheet;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Login via e-mail: the user names the e-mail address and the server sends the login code there. */
@RunWith(RobolectricTestRunner.class)
public class LoginViaEmailTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("501", "22");
    }

    @Test
    public void aLoginCodeIsSentToTheEmail() {
        UserLoginActivity login = Ui.loginScreen();
        // the login ways show once the server's app info has come
        AppDriver.waitFor("the login ways", () -> login.findViewById(R.id.txt_email).isShown(), 10000);
        Ui.tap(login, R.id.txt_email);
        // Polls up to 10000 ms until the sheet is attached and has a view.
        Fragment sheet = AppDriver.waitFor("the login-via-email sheet", () -> ForgotPasswordTest.sheet(login, LoginViaEmailBottomSheet.class), 10000);
        Object binding = Ui.field(sheet, "_binding");
        ((TextInputLayout) Ui.field(binding, "edtEmail")).getEditText().setText("admin@example.com");
        // Lets pending work run for 700 ms after the address is set, before the send tap.
        AppDriver.idle(700);
        Ui.tap((android.view.View) Ui.field(binding, "mboundView4"));
        // Waits for a toast holding "verification code", skipping any other toast shown in the
        // meantime.
        String toast = ForgotPasswordTest.toast("verification code");
        assertTrue(toast, toast.contains("We've sent a verification code to"));
    }
}
