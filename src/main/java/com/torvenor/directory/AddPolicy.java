/*
 * Shows one directory license entry read-only or lets the user add or edit it, then posts it to
 * the server. onCreate binds the views, builds the date formatter from the application's date
 * format, and then calls initView, setDateTimeField and setAttachments in that order. initView
 * copies the intent extras into fields that the other methods share. Saving runs isValidData,
 * uploads any pending images through editAttachmentView, and then AddContact builds the request
 * map. Preview and edit are two layouts inside the same screen, switched by their visibility.
 */
package com.torvenor.directory;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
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

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddPolicy extends BaseActivity {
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


    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_policy_type)
    LinearEditTextView let_policy_type;
    @BindView(R.id.let_policy)
    LinearEditTextView let_policy;
    @BindView(R.id.let_expire_date)
    LinearEditTextView let_expire_date;
    @BindView(R.id.cb_do_not_expire)
    CheckBox cb_do_not_expire;
    @BindView(R.id.cb_do_not_expire_pre)
    CheckBox cb_do_not_expire_pre;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.ll_attachments)
    LinearLayout ll_attachments;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    LanguageHelper languageHelper;
    Insurance contactData;
    /**
     * isPreview selects the read-only layout. isUpdate decides whether AddContact sends an update
     * keyed by contactId or an add with data_id "0". Both are false when their extras are absent.
     */
    boolean isPreview = false, isUpdate = false;
    /**
     * These start as empty strings and keep those values when no data extra is passed.
     */
    String name = "", type = "", date = "", expier = "", contactId = "", directory_id = "";
    private SimpleDateFormat dateFormatter;
    /**
     * Replaced on every setDateTimeField call, so the picker's starting date follows the current
     * text of let_expire_date.
     */
    private CustomDatePickerDialog fromDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_policy);
        ButterKnife.bind(this);
        // Formats picked dates in the app-wide date format, the same format that setDateTimeField
        // and AddContact use to parse the field text back.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        languageHelper = new LanguageHelper(AddPolicy.this, getClass());
        // initView must run first. It fills let_expire_date, which seeds the picker, and it sets
        // menuModule and contactData, which setAttachments reads.
        initView();
        setDateTimeField();
        setAttachments();
    }

    public void initView() {
        // This module is later handed to both attachment views.
        menuModule = application.getModule("directories");
        contactData = (Insurance) getIntent().getSerializableExtra("data");
        contactId = getIntent().getStringExtra("item_id");
        directory_id = getIntent().getStringExtra("directory_id");
        isUpdate = getIntent().getBooleanExtra("update", false);
        isPreview = getIntent().getBooleanExtra("ispreview", false);
        // Without a data extra, name, type, date and expier stay empty.
        if (contactData != null) {
            name = contactData.getName();
            type = contactData.getType();
            date = contactData.getExpire_date();
            expier = contactData.getDoes_not_expire();
        }
        if (isUpdate) {
            let_expire_date.setText(date);
            let_policy.setText(name);
            let_policy_type.setText(type);
            // An expier of "1" means no expiry: both checkboxes are ticked and the date field is
            // cleared, even when the record carries a date. Any other non-null value unticks both.
            // A null value leaves them untouched.
            if (expier != null) {
                if (expier.equalsIgnoreCase("1")) {
                    cb_do_not_expire.setChecked(true);
                    cb_do_not_expire_pre.setChecked(true);
                    let_expire_date.setText("");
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
            // The read-only no-expiry checkbox is shown only when checkIdIsEmpty returns true for
            // the displayed date. It is disabled, so it only displays the state and cannot be
            // changed.
            if (checkIdIsEmpty(tv_expire_date)) {
                cb_do_not_expire_pre.setVisibility(View.VISIBLE);
            } else {
                cb_do_not_expire_pre.setVisibility(View.GONE);
            }
            cb_do_not_expire_pre.setEnabled(false);
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.GONE);
            cancel.setText(languageHelper.getStringFromString("Close"));
            // The attachment section appears only for a record with a non-empty aws_files list,
            // and there it is disabled and set to preview mode.
            if (contactData != null && contactData.getAws_files() != null && !contactData.getAws_files().isEmpty()) {
                ll_attachments.setVisibility(View.VISIBLE);
                attachmentView.setMenuModule(menuModule);
                attachmentView.setEnabled(false);
                attachmentView.setIsPreviewMode(true);
                attachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
            } else {
                ll_attachments.setVisibility(View.GONE);
            }
        } else {
            cb_do_not_expire.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
        }
        checkTextViewEmpty(tv_policy_type);
        checkTextViewEmpty(tv_policy);
        checkTextViewEmpty(tv_expire_date);
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                // The button is disabled before any network work starts, so a second tap cannot
                // send a duplicate request. AddContact's success and failure callbacks turn it
                // back on. If validation fails, the button stays enabled.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                // When new images are pending, AddContact runs as the callback after the upload
                // finishes. Otherwise the request goes out at once.
                if (editAttachmentView.isImageUpload()) {
                    editAttachmentView.uploadImages(this::AddContact);
                } else {
                    AddContact();
                }
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
        let_expire_date.setOnClickListener(view -> {
            // isBaseOpen stops rapid taps from opening the picker twice. The picker's date-set,
            // cancel, dismiss and negative-button handlers all reset it.
            if (!isBaseOpen) {
                isBaseOpen = true;
                fromDatePickerDialog.show();
            }
        });
        cb_do_not_expire.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddPolicy.this);
            // Ticking the box clears the date and rebuilds the picker so it next opens on today.
            // Unticking leaves the field empty until a date is picked.
            if (cb_do_not_expire.isChecked()) {
                let_expire_date.setText("");
                setDateTimeField();
            }
        });

    }

    /**
     * attachment set with gallery view
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        // Existing files are preloaded into the editor only when a record was passed in.
        if (contactData != null) {
            editAttachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so editAttachmentView receives every activity result delivered to this screen.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    private void setDateTimeField() {
        final Calendar newCalendar = Calendar.getInstance();

        // If the field holds text, it is parsed with the app date format so the picker opens on
        // that date. Otherwise the picker opens on today.
        if (!checkIsEmpty(let_expire_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_expire_date.getText()));
        }

        fromDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so picking 5 March calls
                // set(year, 2, 5) with no adjustment.
                newDate.set(year, monthOfYear, dayOfMonth);
                let_expire_date.setText(dateFormatter.format(newDate.getTime()));
                // Picking a date unticks no-expiry, so the picker never leaves both a date and the
                // no-expiry flag set.
                cb_do_not_expire.setChecked(false);
                isBaseOpen = false;
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Resetting the flag on both cancel and dismiss means that closing the dialog in any way
        // lets the next tap open it again.
        fromDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        fromDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        fromDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
    }

    private boolean isValidData() {
        // The checks run in order and only the first failure shows a toast. Both names empty comes
        // first, then an empty type, then an empty name, then a missing date while no-expiry is
        // unticked. An entry marked as not expiring passes with an empty date.
        if (checkIsEmpty(let_policy_type.getText()) && checkIsEmpty(let_policy.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), true);
            return false;
        } else if (checkIsEmpty(let_policy_type.getText())) {
            ContractorApplication.showToast(this, "Please Enter License Type", true);
            return false;
        } else if (checkIsEmpty(let_policy.getText())) {
            ContractorApplication.showToast(this, "Please Enter License", true);
            return false;
        } else if (!cb_do_not_expire.isChecked() && checkIsEmpty(let_expire_date.getText())) {
            ContractorApplication.showToast(this, "You must set expire date or select no expire date before saving.", true);
            return false;
        }
        return true;
    }

    public void AddContact() {
        HashMap<String, String> data = new HashMap<>();
        // An update sends the item_id extra as data_id and an add sends "0". The op value picks
        // the server operation.
        if (isUpdate) {
            data.put("data_id", contactId);
            data.put("op", "update_directory_license");
        } else {
            data.put("data_id", "0");
            data.put("op", "add_directory_license");
        }
        data.put("directory_id", directory_id);
        data.put("type", let_policy_type.getText());
        data.put("name", let_policy.getText());
        // The field text is converted from the app date format before sending. When no-expiry is
        // ticked the field is empty, and that empty text is what gets converted.
        data.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_expire_date.getText()));
        // Uses the same "1"/"0" encoding that initView reads back from expier.
        if (cb_do_not_expire.isChecked()) {
            data.put("does_not_expire", "1");
        } else {
            data.put("does_not_expire", "0");
        }
        data.put("item_type", "license");
        data.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Images already uploaded by editAttachmentView are sent as JSON objects together with the
        // form fields.
        ArrayList<JsonObject> uploadArraylist = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        new PostRequest(this, data, uploadArraylist, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // The button is re-enabled before the response is parsed, so the user can retry
                // when the server reports a failure.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                Gson gson = new Gson();
                MessageModel message = gson.fromJson(result, MessageModel.class);
                if (message != null) {
                    ContractorApplication.showToast(AddPolicy.this, message.getMessage(), true);
                    // Only a success value of "1" closes the screen with RESULT_OK. Any other
                    // value leaves the form open after the server's message has been shown.
                    if (message.getSuccess().equalsIgnoreCase("1")) {
                        setResult(Activity.RESULT_OK);
                        AddPolicy.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // A transport failure also re-enables the button and shows the error, leaving the
                // form as it was.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddPolicy.this, error);
            }
        }).execute();
    }
}
