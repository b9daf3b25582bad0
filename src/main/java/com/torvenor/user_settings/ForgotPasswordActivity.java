/*
 * Asks for a username or email and requests a password reset link from the server. findViews
 * registers the activity itself as click listener for three views, and onClick tells them apart by
 * identity. The forgot button validates the input and calls resetpasssword, while sign-in and
 * cancel both just finish.
 */
package com.torvenor.user_settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.LoginUserData;
import com.torvenor.utility.ConstantData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private CustomEditText editUserName;
    private TextView txtFOrgotPassword;
    private TextView txtSignin;
    private TextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_passeord_activity);
        clearFocus(ForgotPasswordActivity.this);
        findViews();
    }

    @Override
    public void onClick(View v) {
        if (v == txtFOrgotPassword) {
            // Blank text after trim is rejected, but the untrimmed text is sent: "  user1 " goes
            // to the server with its spaces.
            if (editUserName.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(ForgotPasswordActivity.this, "Enter your Username or Email Address", true);
            } else {
                resetpasssword(editUserName.getText().toString());
            }
        } else if (v == txtSignin) {
            finish();
        } else if (v == cancel) {
            finish();
        }
    }

    private void findViews() {
        cancel = (TextView) findViewById(R.id.cancel);
        editUserName = (CustomEditText) findViewById(R.id.editUserName);
        txtFOrgotPassword = (TextView) findViewById(R.id.txtFOrgotPassword);
        txtSignin = (TextView) findViewById(R.id.txtSignin);
        txtFOrgotPassword.setOnClickListener(this);
        cancel.setOnClickListener(this);
        txtSignin.setOnClickListener(this);
    }


    //                ----------------------------Retrofit 2 Webservices Method-------------------------

    public void resetpasssword(String emailid) {
        // The progress dialog is stopped in both callbacks, whatever the outcome.
        startprogressdialog();
        // The first argument selects the server operation; the typed text goes as the second.
        mAPIService.reset_password("send_reset_password_link", emailid).enqueue(new Callback<LoginUserData>() {
            @Override
            public void onResponse(Call<LoginUserData> call, Response<LoginUserData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Every non-null body shows its message as a toast; with success "1" the
                        // fixed notice also appears as an alert, so a success shows both. A failed
                        // status or empty body only closes the progress dialog.
                        ContractorApplication.showToast(ForgotPasswordActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            AlartMsg("If an account exist tied to the email address you entered, a Password Reset link was sent to it.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginUserData> call, Throwable t) {
                stopprogressdialog();
                // Network errors go to ConstantData.ErrorMessage, and the screen stays open.
                ConstantData.ErrorMessage(ForgotPasswordActivity.this, t);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
