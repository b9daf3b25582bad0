/*
 * Collects a bug report (reporter name and email, module, record id, who faced it, platform,
 * details and optional images) and posts it as the "submit_bug" operation. onCreate binds the
 * views, prefills defaults from the logged-in user and wires the listeners. A Submit tap validates
 * the form, uploads images first when any are pending, then sends the request. The platform choice
 * lives in two string fields that the radio group updates and submit reads. The Submit button
 * stays disabled while a request is pending.
 */
package com.torvenor.utility;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.model.MessageModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SubmitBugActivity extends BaseActivity {
    /**
     * Both stay empty until a radio button in rg_platform is checked. platform then holds that
     * button's tag and platform_text its content description, and both are sent as-is.
     */
    String platform = "", platform_text = "";

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.tv_which_device_label)
    TextView tv_which_device_label;
    @BindView(R.id.let_your_name)
    LinearEditTextView let_your_name;
    @BindView(R.id.let_your_email)
    LinearEditTextView let_your_email;
    @BindView(R.id.let_user)
    LinearEditTextView let_user;
    @BindView(R.id.let_module)
    LinearEditTextView let_module;
    @BindView(R.id.let_item)
    LinearEditTextView let_item;
    @BindView(R.id.rg_platform)
    RadioGroup rg_platform;
    @BindView(R.id.mle_bug_details)
    MultiLineEditTextView mle_bug_details;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.SaveBtn)
    LanguageTextView SaveBtn;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_bug);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind and come before initViews, which reads every translated
        // label through this helper.
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
    }

    private void initViews() {

        SaveBtn.setTextValue("Submit");
        SaveBtn.setVisibility(View.VISIBLE);
        textTitle.setText(languageHelper.getStringFromString("Submit a Bug"));
        cancel.setText(languageHelper.getStringFromString("Cancel"));

        menuModule = application.getModule("submit_bug");

        Spannable span1 = new SpannableString("* " + languageHelper.getStringFromString("Which device does this happen on?"));
        // The span runs from index 0 to 1, so only the leading "*" turns red and the translated
        // question keeps its normal color.
        span1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_which_device_label.setText(span1);

        // Prefills from the logged-in user, so first name "A" and last name "B" give "A B". The
        // user can still edit both fields.
        let_your_name.setText(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
        let_your_email.setText(loginUserData.getEmail());

        editAttachmentView.setMenuModule(menuModule);

        // Posted to the main looper so focus is cleared after the current setup work finishes, and
        // the prefilled fields don't come up focused.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                let_your_name.clearFocus();
                let_your_email.clearFocus();
            }
        });
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());

        rg_platform.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(SubmitBugActivity.this);

            // The checked id is looked up across the whole activity and cast. Each button in
            // rg_platform is therefore expected to be a CustomLanguageRadioButton with a String
            // tag and content description.
            CustomLanguageRadioButton rb = (CustomLanguageRadioButton) findViewById(checkedId);
            platform = (String) rb.getTag();
            platform_text = (String) rb.getContentDescription();
        });

        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(SubmitBugActivity.this);

            // Nothing is sent unless every check passes; isValidData has already shown the
            // matching toast on failure.
            if (isValidData()) {
                submitBug();
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one toast and returning
     * false. The first branch fires only when platform, name and email are all empty, and it gives
     * one generic message instead of the name prompt.
     */
    private boolean isValidData() {

        if (checkIdIsEmpty(platform) && checkIsEmpty(let_your_name.getText()) && checkIsEmpty(let_your_email.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIdIsEmpty(let_your_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Your Name", false);
            return false;
        } else if (checkIsEmpty(let_your_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Your Email", false);
            return false;
        } else if (!checkIsEmpty(let_your_email.getText()) && !ConstantData.isEmailValid(let_your_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        } else if (checkIsEmpty(platform)) {
            ContractorApplication.showToast(this, "Please Specify Which Platform Has The Issue", false);
            return false;
        } else if (checkIsEmpty(mle_bug_details)) {
            ContractorApplication.showToast(this, "Please Provide Bug Details", false);
            return false;
        }

        return true;
    }

    private void submitBug() {

        // Disabling the button before any upload stops a second tap from starting another upload
        // or request. Both outcomes of the request in submit turn it back on.
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);

        // When images still need uploading, submit is passed as the completion callback, so the
        // report is built from the uploaded image list.
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> submit());
        } else {
            submit();
        }
    }

    private void submit() {

        Map<String, String> params = new HashMap<>();
        params.put("op", "submit_bug");
        params.put("name", let_your_name.getText());
        params.put("email", let_your_email.getText().trim().toLowerCase());
        params.put("module", let_module.getText());
        params.put("record_id", let_item.getText());
        params.put("face_by", let_user.getText());
        params.put("bug_details", mle_bug_details.getText());
        params.put("platform", platform);
        params.put("platform_text", platform_text);
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());

        // Uploaded images travel as a separate list of JSON objects next to the flat string
        // params.
        ArrayList<JsonObject> attachImage = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        new PostRequest(SubmitBugActivity.this, params, attachImage, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {

                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);

                // A parse failure is only logged and leaves model null, which falls through to the
                // close branch below.
                MessageModel model = null;
                try {
                    model = new Gson().fromJson(result, MessageModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    ContractorApplication.showToast(SubmitBugActivity.this, model.getMessage(), true);
                    // Only a success value of "1" logs the tracking event and closes the screen.
                    // Any other value shows the server message and keeps the form open.
                    if (model.getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null, "Submitted Bug");

                        onBackPressed();
                    }
                } else {
                    // A response that can't be parsed still closes the screen, with no toast.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only re-enables the button; no message is shown and the form
                // keeps its input.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
            }
        }).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the attachment view receive images picked or captured through
        // activities it started.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
