/*
 * Drives the forgot-password flow from the login screen through two bottom sheets. The first takes
 * the account e-mail and the second lists the linked accounts and sends the reset. The helpers
 * toast() and sheet() each poll through a supplier that returns null until its condition holds,
 * and AppDriver.waitFor hands back the first non-null result. Both helpers are also used by
 * LoginViaEmailTest.
 */
package com.torvenor.account;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.modules.forgotpassword.view.ForgotPasswordBottomSheet;
import com.torvenor.modules.linkedaccount.view.LinkedAccountBottomSheet;
import com.torvenor.modules.login.view.UserLoginActivity;
import com.torvenor.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Forgot password: the user names the account, picks it from the linked accounts and gets a reset link. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void server() {
        AppDriver.server().paid("501", "22");
    }

    @Test
    public void aResetLinkIsSentForTheChosenAccount() {
        UserLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.txt_forgot_password);
        // Waits up to 10000 ms; sheet() stays null until the sheet has a view.
        Fragment forgot = AppDriver.waitFor("the forgot-password sheet", () -> sheet(login, ForgotPasswordBottomSheet.class), 10000);
        Object binding = Ui.field(forgot, "_binding");
        ((TextInputLayout) Ui.field(binding, "edForgot")).getEditText().setText("field@example.com");
        AppDriver.idle(700);
        Ui.tap((android.view.View) Ui.field(binding, "btnSend"));
        // This second sheet appears only after the server answers the send.
        Fragment linked = AppDriver.waitFor("the linked accounts", () -> sheet(login, LinkedAccountBottomSheet.class), 15000);
        AppDriver.idle(700);
        // The linked-accounts sheet has its own binding and its own send button.
        Ui.tap((android.view.View) Ui.field(Ui.field(linked, "_binding"), "btnSend"));
        String toast = toast("password reset link");
        assertTrue(toast, toast.contains("A password reset link has been sent"));
    }

    /** The text of the latest toast, waiting for one that holds part. */
    static String toast(String part) {
        return AppDriver.waitFor("a toast with " + part, () -> {
            String text = Ui.toast();
            // A toast without part yields null, so an older toast with other text keeps the wait
            // going.
            return text.contains(part) ? text : null;
        }, 15000);
    }

    static Fragment sheet(androidx.fragment.app.FragmentActivity login, Class<? extends Fragment> type) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            // A sheet that is added but has no view yet, or none any more, is skipped; if several
            // match, the first one in the manager's list wins.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        // Null tells waitFor to keep polling.
        return null;
    }
}
