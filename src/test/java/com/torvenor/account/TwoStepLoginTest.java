/*
 * Checks two-step login against the shared test server. A password login leads to the code screen,
 * and a typed code closes that screen so the login screen goes on to the dashboard. A second test
 * shows the send-code choice on the code screen and recreates the activity as a rotation would. It
 * then checks that the sheet rebuilt by the fragment manager still sends a code, by watching the
 * toast count and the new view model's origin.
 */
package com.torvenor.account;

import com.otpview.OTPTextView;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.modules.otpverification.view.OtpVerifyActivity;
import com.torvenor.modules.sendverification.view.SendVerificationBottomSheet;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Two-step login: the password, then the code the server sent by e-mail, reach the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepLoginTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("502", "22");
    }

    @Test
    public void theCodeFromTheEmailCompletesTheLogin() {
        UserLoginActivity login = Ui.loginScreen();
        // Both fields are TextInputLayouts, so the text goes into their inner EditText.
        EditText user = ((TextInputLayout) login.findViewById(R.id.etUsername)).getEditText();
        EditText pass = ((TextInputLayout) login.findViewById(R.id.etPassword)).getEditText();
        user.setText("secure@example.com");
        pass.setText("Secure#2024");
        Ui.tap(login, R.id.btnLogin);
        OtpVerifyActivity otp = (OtpVerifyActivity) Ui.next(login);
        ((OTPTextView) otp.findViewById(R.id.otp_view)).setOTP("246810");
        // The code screen finishes itself once the code is accepted, so isFinishing is the signal,
        // with up to 15 s allowed.
        AppDriver.waitFor("the code to be accepted", otp::isFinishing, 15000);
        Ui.returnTo(login, otp);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
    }

    @Test
    public void theSendCodeSheetStillSendsACodeAfterThePhoneTurned() {
        UserLoginActivity login = Ui.loginScreen();
        Ui.logIn(login, "secure@example.com", "Secure#2024");
        OtpVerifyActivity otp = (OtpVerifyActivity) Ui.next(login);
        // the choice the code screen offers on "Resend code" when the account has an e-mail and a cell
        new SendVerificationBottomSheet(otp.getString(R.string.txt_send_verification_code), "s***e@example.com", "***0103")
                .show(otp.getSupportFragmentManager(), null);
        AppDriver.idle(500);
        // the phone turned with the sheet open: Android makes the code screen and the sheet anew
        ActivityController<?> screen = Ui.field(Shadows.shadowOf(otp), "controller");
        screen.recreate();
        OtpVerifyActivity turned = (OtpVerifyActivity) screen.get();
        Fragment sheet = AppDriver.waitFor("the sheet made anew", () -> ForgotPasswordTest.sheet(turned, SendVerificationBottomSheet.class), 10000);
        // The toast count before the tap is the baseline: any count above it shows the resend
        // produced a toast, whatever it says.
        int toasts = ShadowToast.shownToastCount();
        Ui.tap(sheet.requireView(), "Mobile");
        AppDriver.waitFor("a new code sent", () -> ShadowToast.shownToastCount() > toasts, 10000);
        // The choice made on the rebuilt sheet must reach the recreated activity's view model,
        // which then holds "cell" as its origin.
        assertEquals("cell", Ui.field(Ui.field(turned, "viewModel"), "origin"));
    }
}
