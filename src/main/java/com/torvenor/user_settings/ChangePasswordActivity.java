/*
 * Changes the logged-in user's password using three password fields with eye toggles, a save
 * button that validates them, and a server request. initView loads the login user and API service
 * before setListener wires toggles and buttons, so the request can use both. Each eye toggle
 * switches its field between the visible and hidden password input types, keeping the font and
 * moving the caret to the end. When the server's success flag is "1", the new password is written
 * to the stored login data and the screen closes; other replies only show the server message.
 */
package com.torvenor.user_settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.let_old_password)
    LinearEditTextView let_old_password;
    @BindView(R.id.let_new_password)
    LinearEditTextView let_new_password;
    @BindView(R.id.let_con_password)
    LinearEditTextView let_con_password;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.saveBtn)
    CustomTextView saveBtn;
    /**
     * Supplies the user and company ids sent with the request; read once in initView.
     */
    User loginUserData;
    private APIService mAPIService;
    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each step has its own try: if getCurrentFocus returns null, requireNonNull throws, the
     * exception is printed, and with no focused view nothing else happens.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imm != null) {
            try {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initView() {
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        setListener();
    }

    private void setListener() {
        // All three icons start as the closed eye, matching hidden text before the first tap.
        let_old_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
        let_new_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
        let_con_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));

        let_old_password.setEyeVisible(true);
        let_new_password.setEyeVisible(true);
        let_con_password.setEyeVisible(true);
        let_old_password.setOnEyeClickListener(v -> {
            // Only the exact visible-password type counts as visible; any other input type, such
            // as 129 or whatever the layout set, is treated as hidden, so the first tap reveals
            // the text.
            if (isPasswordVisible(let_old_password.getEditText())) {
                let_old_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputHiddenPassword(let_old_password.getEditText());
            } else {
                let_old_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputVisiblePassword(let_old_password.getEditText());
            }
            // Posted so it runs after the type change, placing the caret after the last character;
            // any failure there is only printed.
            let_old_password.post(() -> {
                try {
                    let_old_password.getEditText().setSelection(let_old_password.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        let_new_password.setOnEyeClickListener(v -> {
            if (isPasswordVisible(let_new_password.getEditText())) {
                let_new_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputHiddenPassword(let_new_password.getEditText());
            } else {
                let_new_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputVisiblePassword(let_new_password.getEditText());
            }
            let_new_password.post(() -> {
                try {
                    let_new_password.getEditText().setSelection(let_new_password.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        let_con_password.setOnEyeClickListener(v -> {
            if (isPasswordVisible(let_con_password.getEditText())) {
                let_con_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                enableInputHiddenPassword(let_con_password.getEditText());
            } else {
                let_con_password.getIv_eye().setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                enableInputVisiblePassword(let_con_password.getEditText());
            }
            let_con_password.post(() -> {
                try {
                    let_con_password.getEditText().setSelection(let_con_password.getEditText().getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });


        saveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(ChangePasswordActivity.this);
            // Checks run in order. All three blank gives the generic required-fields message, then
            // each blank field gets its own message, and only after that are new and confirm
            // compared. Blank means empty after trim.
            if (Objects.requireNonNull(let_old_password.getText()).toString().trim().equalsIgnoreCase("") && Objects.requireNonNull(let_new_password.getText()).toString().trim().equalsIgnoreCase("") && Objects.requireNonNull(let_con_password.getText()).toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(ChangePasswordActivity.this, getString(R.string.plz_enter_all_req_fields), true);
            } else if (let_old_password.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(ChangePasswordActivity.this, "Please Enter Old Password", true);
            } else if (Objects.requireNonNull(let_new_password.getText()).toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(ChangePasswordActivity.this, "Please Enter New Password", true);
            } else if (Objects.requireNonNull(let_con_password.getText()).toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(ChangePasswordActivity.this, "Please Enter Confirm Password", true);
            } else {
                // The comparison is case-sensitive on trimmed text: new " abc " and confirm "abc"
                // match, while "Abc" and "abc" do not.
                if (!let_new_password.getText().toString().trim().equals(let_con_password.getText().toString().trim())) {
                    ContractorApplication.showToast(ChangePasswordActivity.this, "New Password & Confirm Password does not match. Please try again", true);
                } else {
                    AddNewEmployee();
                }
            }
        });


        cancel.setOnClickListener(v -> onBackPressed());
    }

    private boolean isPasswordVisible(CustomEditText editText) {
        // Example: 145 returns true, while 129 or any other type returns false.
        return editText.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
    }

    private void enableInputVisiblePassword(CustomEditText editText) {
        // setInputType can switch password fields to a monospace typeface, so the previous
        // typeface is read first and put back afterward.
        Typeface old_font = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        editText.setTypeface(old_font);
    }

    private void enableInputHiddenPassword(CustomEditText editText) {
        Typeface old_font = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        editText.setTypeface(old_font);
    }

    /**
     * Sends the password change; the callback captures newpass and writes it to the stored
     * credentials only after the server confirms.
     */
    public void AddNewEmployee() {
        startprogressdialog();
        String oldpass = getText(let_old_password);
        String newpass = getText(let_new_password);
        String conpass = getText(let_con_password);
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("op", "update_user_password");
        // Reads from loginUserData, so initView must have run first.
        stringStringHashMap.put("user_id", loginUserData.getUser_id());
        stringStringHashMap.put("company_id", loginUserData.getCompany_id());
        stringStringHashMap.put("old_pw", oldpass);
        stringStringHashMap.put("new_pw", newpass);
        stringStringHashMap.put("conf_pw", conpass);
        mAPIService.changePassword(stringStringHashMap).enqueue(new Callback<NotesUpdateResponce>() {
            @Override
            public void onResponse(Call<NotesUpdateResponce> call, Response<NotesUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server message is shown for every non-null body, success or not; an
                        // unsuccessful HTTP status or an empty body only closes the progress
                        // dialog.
                        ContractorApplication.showToast(ChangePasswordActivity.this, response.body().getMessage(), true);

                        // Only "1" (compared case-insensitively) counts as success. The new
                        // password then goes into both LOGIN_PREF_DATA and the application's login
                        // user before ConstantData.setUserData is called with this activity.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.LOGIN_PREF_DATA.password = newpass;
                            application.getLoginUser().setPassword(newpass);
                            ConstantData.setUserData(ChangePasswordActivity.this);

                            hideSoftKeyboard();
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotesUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                // Network or conversion failures go to ConstantData.ErrorMessage, and the screen
                // stays open for a retry.
                ConstantData.ErrorMessage(ChangePasswordActivity.this, t);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, then closes with finish instead of calling super.
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
