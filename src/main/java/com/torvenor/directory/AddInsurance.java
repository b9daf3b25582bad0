/*
 * Shows one insurance record read-only, or lets the user create or edit one and post it to the
 * server. onCreate binds the views and builds the date formatter from the application's date
 * format. It then runs initView, setDateTimeField and setAttachments in that order. initView reads
 * the intent extras ("data", "item_id", "directory_id", "update", "ispreview") into fields that
 * the later steps and AddContact read. On save, isValidData must pass, pending attachment uploads
 * finish first, and AddContact posts a form map plus uploaded-file JSON through PostRequest,
 * closing with RESULT_OK when the reply's success flag is "1".
 */
package com.torvenor.directory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.Insurance;
import com.torvenor.model.MessageModel;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddInsurance extends BaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;
    @BindView(R.id.tv_policy_type)
    CustomTextView tv_policy_type;
    @BindView(R.id.tv_policy)
    CustomTextView tv_policy;
    @BindView(R.id.tv_expire_date)
    CustomTextView tv_expire_date;
    @BindView(R.id.tv_limit)
    CustomTextView tv_limit;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_policy_type)
    LinearEditTextView let_policy_type;
    @BindView(R.id.let_policy)
    LinearEditTextView let_policy;
    @BindView(R.id.let_expire_date)
    LinearEditTextView let_expire_date;
    @BindView(R.id.let_limit)
    LinearEditTextView let_limit;
    @BindView(R.id.cb_do_not_expire)
    CheckBox cb_do_not_expire;
    @BindView(R.id.cb_do_not_expire_pre)
    CheckBox cb_do_not_expire_pre;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.ll_attachments)
    LinearLayout ll_attachments;
    /**
     * Both come from intent extras. Preview hides the edit form and the Save button. Update fills
     * the edit fields and makes AddContact send an update keyed by contactId.
     */
    boolean isPreview = false, isUpdate = false;
    LanguageHelper languageHelper;
    /**
     * These are copied from the incoming Insurance when there is one and otherwise stay empty, so
     * a new record starts with blank fields. expier holds the record's does-not-expire flag.
     */
    String name = "", type = "", date = "", expier = "", limit = "", contactId = "";
    String directory_id="";
    /**
     * Formats the date picked in the dialog using the application's configured date format.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Rebuilt by setDateTimeField whenever the dialog's start date must follow the field's current
     * text.
     */
    private CustomDatePickerDialog fromDatePickerDialog;
    Insurance contactData;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_insurance);
        ButterKnife.bind(this);
        // Built before initView, so the dialog callbacks created there have a formatter.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        // Runs after initView, so the dialog opens on the date initView put into let_expire_date,
        // or on today when that field is empty.
        setDateTimeField();
        // Depends on menuModule and contactData, which initView sets.
        setAttachments();
    }

    public void initView() {
        menuModule = application.getModule("directories");
        contactData = (Insurance) getIntent().getSerializableExtra("data");
        contactId = getIntent().getStringExtra("item_id");
        directory_id = getIntent().getStringExtra("directory_id");
        let_limit.setConvertedLabelName(languageHelper.getStringFromString("Limit") + " (" + currentCurrencySign + ")");
        isUpdate = getIntent().getBooleanExtra("update", false);
        isPreview = getIntent().getBooleanExtra("ispreview", false);
        let_limit.addFilter(EditTextInputFilters.filter_9_2);
        if (contactData != null) {
            name = contactData.getName();
            type = contactData.getType();
            date = contactData.getExpire_date();
            expier = contactData.getDoes_not_expire();
            // Strips ".00", so "1500.00" becomes "1500" in the edit field, while "12.50" is left
            // as it is.
            limit = contactData.getLimit().replace(".00", "");
        }
        if (isUpdate) {
            let_expire_date.setText(date);
            let_policy.setText(name);
            let_limit.setText(limit);
            let_policy_type.setText(type);
            if (checkIdIsEmpty(tv_expire_date)) {
                cb_do_not_expire_pre.setVisibility(View.VISIBLE);
            } else {
                cb_do_not_expire_pre.setVisibility(View.GONE);
            }
            // Only "1" (any case) checks both boxes. It also clears the date field and rebuilds
            // the picker, so the picker starts on today rather than on the stored date.
            if (expier != null) {
                if (expier.equalsIgnoreCase("1")) {
                    cb_do_not_expire.setChecked(true);
                    cb_do_not_expire_pre.setChecked(true);
                    let_expire_date.setText("");
                    setDateTimeField();
                } else {
                    cb_do_not_expire.setChecked(false);
                    cb_do_not_expire_pre.setChecked(false);
                }
            }

        }
        if (isPreview) {
            tv_policy_type.setText(type);
            tv_policy.setText(name);
            tv_expire_date.setText(date);
            cb_do_not_expire_pre.setEnabled(false);
            if (checkIdIsEmpty(tv_expire_date)) {
                cb_do_not_expire_pre.setVisibility(View.VISIBLE);
            } else {
                cb_do_not_expire_pre.setVisibility(View.GONE);
            }
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.GONE);
            cancel.setText(languageHelper.getStringFromString("Close"));
            // The attachments panel appears only when the record has files. The read-only view
            // gets the module and preview mode before the list is set.
            if (contactData.getAws_files() != null && !contactData.getAws_files().isEmpty()) {
                ll_attachments.setVisibility(View.VISIBLE);
                attachmentView.setMenuModule(menuModule);
                attachmentView.setEnabled(false);
                attachmentView.setIsPreviewMode(true);
                attachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
            } else {
                ll_attachments.setVisibility(View.GONE);
            }
            // The limit is shown with the currency sign only when it parses to a number above
            // zero. For example, "1500" with a sign of "$" shows "$1500". "0", empty or
            // non-numeric text leaves the field blank.
            try {
                if (Double.parseDouble(limit) > 0) {
                    tv_limit.setText(currentCurrencySign + limit);
                } else {
                    tv_limit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_limit.setText("");
            }
        } else {
            cb_do_not_expire.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
        }
        checkTextViewEmpty(tv_policy_type);
        checkTextViewEmpty(tv_policy);
        checkTextViewEmpty(tv_limit);
        checkTextViewEmpty(tv_expire_date);
        // Save is disabled before any request so repeated taps cannot send twice, and it is
        // re-enabled in both AddContact callbacks. When images are pending, AddContact is passed
        // as the upload completion callback, so the request includes the uploaded files.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                if (editAttachmentView.isImageUpload()) {
                    editAttachmentView.uploadImages(this::AddContact);
                } else {
                    AddContact();
                }
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
        // isBaseOpen stops a second tap from opening another dialog while one is showing. The
        // dialog's listeners reset it.
        let_expire_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddInsurance.this);
                fromDatePickerDialog.show();
            }
        });
        // Checking the box clears the date and rebuilds the dialog so it starts on today.
        // Unchecking leaves the field as it is.
        cb_do_not_expire.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddInsurance.this);
            if (cb_do_not_expire.isChecked()) {
                let_expire_date.setText("");
                setDateTimeField();
            }
        });
    }
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (contactData != null) {
            editAttachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
        }
    }

    /**
     * Passes every activity result on to the attachment editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Builds a fresh dialog on each call, seeded from let_expire_date parsed with the
     * application's date format, or from today when the field is empty. A picked date is written
     * back formatted and unchecks the no-expiry box, keeping the two choices exclusive.
     */
    private void setDateTimeField() {
        Calendar ToCanlender = Calendar.getInstance();
        if (!checkIsEmpty(let_expire_date.getText())) {
            ToCanlender.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_expire_date.getText()));
        }
        fromDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar Ncalendar = Calendar.getInstance();
            Ncalendar.set(year, monthOfYear, dayOfMonth);
            let_expire_date.setText(dateFormatter.format(Ncalendar.getTime()));
            cb_do_not_expire.setChecked(false);
            isBaseOpen = false;
        }, ToCanlender.get(Calendar.YEAR), ToCanlender.get(Calendar.MONTH), ToCanlender.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the negative button each clear isBaseOpen, so the field's click
        // handler can open the dialog again.
        fromDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        fromDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        fromDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Checks run in order: both text fields empty gives one combined message, then each field
     * alone, then that either an expiry date or no-expiry is given. The first failure shows a
     * toast and returns false.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_policy_type.getText()) && checkIsEmpty(let_policy.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), true);
            return false;
        } else if (checkIsEmpty(let_policy_type.getText())) {
            ContractorApplication.showToast(this, "Please Enter Policy Type", true);
            return false;
        } else if (checkIsEmpty(let_policy.getText())) {
            ContractorApplication.showToast(this, "Please Enter Policy", true);
            return false;
        } else if (!cb_do_not_expire.isChecked() && checkIsEmpty(let_expire_date.getText())) {
            ContractorApplication.showToast(this, "You must set expire date or select no expire date before saving.", false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * An update sends the item_id extra as data_id, and a new record sends "0". This runs from the
     * Save handler directly or after uploads finish.
     */
    public void AddContact() {
        HashMap<String, String> map = new HashMap<>();
        if (isUpdate) {
            map.put("data_id", contactId);
            map.put("op", "update_directory_license");
        } else {
            map.put("data_id", "0");
            map.put("op", "add_directory_license");
        }
        map.put("directory_id", directory_id);
        map.put("type", let_policy_type.getText());
        map.put("name", let_policy.getText());
        // The limit is normalised to two decimals with the US locale, so the separator is a dot:
        // "1500" becomes "1500.00". Text that does not parse, including empty text, is sent as
        // typed.
        try {
            map.put("limit", String.format(Locale.US, "%.2f", Double.parseDouble(let_limit.getText())));

        } catch (Exception e) {
            e.printStackTrace();

            map.put("limit", let_limit.getText());
        }
        // ConstantData converts the expiry text from the application's date format. The key is
        // sent even when no-expiry is checked.
        map.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_expire_date.getText()));
        if (cb_do_not_expire.isChecked()) {
            map.put("does_not_expire", "1");
        } else {
            map.put("does_not_expire", "0");
        }
        map.put("item_type", "insurance");
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());
        final ArrayList<JsonObject> attach_files_json = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // A successful reply is parsed as a MessageModel and its message is always shown. Only a
        // success value of "1" (any case) sets RESULT_OK and closes the screen; otherwise the user
        // stays on the form to correct it and save again.
        new PostRequest(AddInsurance.this, map,attach_files_json, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                MessageModel response = new Gson().fromJson(result, MessageModel.class);
                if (response != null) {
                    ContractorApplication.showToast(AddInsurance.this, response.getMessage(), true);
                    if (response.getSuccess().equalsIgnoreCase("1")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddInsurance.this, error);
            }
        }).execute();
    }
}
