package com.torvenor.account;

import com.otpview.OTPTextView;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.modules.otpverification.view.OtpVerifyActivity;
import com.torvenor.Ui;
import com.torvenor.ui.activity.dashboard.MainActivity;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        EditText user = ((TextInputLayout) login.findViewById(R.id.etUsername)).getEditText();
        EditText pass = ((TextInputLayout) login.findViewById(R.id.etPassword)).getEditText();
        user.setText("secure@example.com");
        pass.setText("Secure#2024");
        Ui.tap(login, R.id.btnLogin);
        OtpVerifyActivity otp = (OtpVerifyActivity) Ui.next(login);
        ((OTPTextView) otp.findViewById(R.id.otp_view)).setOTP("246810");
        AppDriver.waitFor("the code to be accepted", otp::isFinishing, 15000);
        Ui.returnTo(login, otp);
        assertEquals(MainActivity.class, Ui.next(login).getClass());
    }
}
