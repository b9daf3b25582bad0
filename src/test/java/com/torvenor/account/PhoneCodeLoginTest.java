package com.torvenor.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.otpview.OTPTextView;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Ui;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.modules.loginviacode.view.LoginViaCodeBottomSheet;
import com.torvenor.modules.otpverification.view.OtpVerifyActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Login by phone: the user names the cell number, then types the code sent to it, and reaches the dashboard; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("502", "22");
    }

    @Test
    public void theCodeSentToThePhoneLogsIn() {
        UserLoginActivity login = Ui.loginScreen();
        OtpVerifyActivity otp = codeScreen(login);
        ((OTPTextView) otp.findViewById(R.id.otp_view)).setOTP("246810");
        AppDriver.waitFor("the code to be accepted", otp::isFinishing, 15000);
        Ui.returnTo(login, otp);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
    }

    @Test
    public void aWrongCodeIsRefused() {
        OtpVerifyActivity otp = codeScreen(Ui.loginScreen());
        ((OTPTextView) otp.findViewById(R.id.otp_view)).setOTP("135791");
        ForgotPasswordTest.toast("not valid");
        assertFalse(otp.isFinishing());
    }

    @Test
    public void theCodeSheetStillLeadsToTheCodeScreenAfterThePhoneTurned() {
        UserLoginActivity login = Ui.loginScreen();
        AppDriver.waitFor("the login ways", () -> login.findViewById(R.id.txt_code).isShown(), 10000);
        Ui.tap(login, R.id.txt_code);
        AppDriver.waitFor("the login-via-code sheet", () -> ForgotPasswordTest.sheet(login, LoginViaCodeBottomSheet.class), 10000);
        // the phone turned with the sheet open: Android makes the login screen and the sheet anew
        ActivityController<?> screen = Ui.field(Shadows.shadowOf(login), "controller");
        screen.recreate();
        sendTheCode((UserLoginActivity) screen.get());
    }

    /** The code screen reached by naming the seeded cell number on the login screen's "Login via code". */
    private static OtpVerifyActivity codeScreen(UserLoginActivity login) {
        // the login ways show once the server's app info has come
        AppDriver.waitFor("the login ways", () -> login.findViewById(R.id.txt_code).isShown(), 10000);
        Ui.tap(login, R.id.txt_code);
        return sendTheCode(login);
    }

    /** Names the seeded cell number in the login-via-code sheet shown over the login screen. */
    private static OtpVerifyActivity sendTheCode(UserLoginActivity login) {
        Fragment sheet = AppDriver.waitFor("the login-via-code sheet", () -> ForgotPasswordTest.sheet(login, LoginViaCodeBottomSheet.class), 10000);
        Object binding = Ui.field(sheet, "_binding");
        ((TextInputLayout) Ui.field(binding, "edtCode")).getEditText().setText("5550100103");
        AppDriver.idle(700);
        Ui.tap((android.view.View) Ui.field(binding, "btnLogin"));
        return (OtpVerifyActivity) Ui.next(login);
    }
}
