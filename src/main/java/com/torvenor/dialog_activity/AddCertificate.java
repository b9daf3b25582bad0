/*
 * Shows one certificate record as a read-only preview, or as a form that creates a record or edits
 * an existing one, chosen by the "preview" and "update" intent extras. initView reads the extras,
 * fills whichever layout is visible, wires the listeners and builds the two date pickers from the
 * current field text. Save runs isValidData, then uploads any pending images through
 * editAttachmentView before AddContact posts the fields. A success flag of "1" in the reply sets
 * result 3 and closes the screen. Both date pickers share the inherited isBaseOpen flag, so only
 * one picker can open at a time.
 */
package com.torvenor.dialog_activity;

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
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.EmployeeCertificateData;
import com.torvenor.model.MessageModel;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Views come from the add_certificate layout through Butter Knife, so every bound field is
 * non-null only after ButterKnife.bind in onCreate.
 */
public class AddCertificate extends BaseActivity {


    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;

    @BindView(R.id.tv_subject)
    CustomTextView tv_subject;
    @BindView(R.id.tv_date_received)
    CustomTextView tv_date_received;
    @BindView(R.id.tv_expires)
    CustomTextView tv_expires;
    @BindView(R.id.tv_certificate)
    CustomTextView tv_certificate;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_subject)
    LinearEditTextView let_subject;
    @BindView(R.id.let_date_received)
    LinearEditTextView let_date_received;
    @BindView(R.id.let_expires)
    LinearEditTextView let_expires;
    @BindView(R.id.let_certificate)
    LinearEditTextView let_certificate;
    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;
    @BindView(R.id.cb_do_not_expire)
    CheckBox cb_do_not_expire;
    @BindView(R.id.cb_do_not_expire_preview)
    CheckBox cb_do_not_expire_preview;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;

    @BindView(R.id.ll_attachments)
    LinearLayout ll_attachments;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    /**
     * Record passed in the "data" extra; it is null when adding, so it must be supplied whenever
     * "preview" or "update" is set, because both paths read it without a null check.
     */
    EmployeeCertificateData contactData;

    LanguageHelper languageHelper;

    /**
     * Holds the "directory_id" extra, but AddContact sends it as certificate_id in update mode and
     * as directory_id in add mode, so callers put the certificate's id under this key when
     * editing.
     */
    String contactId = "";
    boolean isUpdate = false;

    /**
     * True when the "preview" extra is set; it selects the read-only layout and hides the save
     * button.
     */
    boolean isPrevie = false;
    User loginUserData;

    /**
     * Binding must come before initView, which touches the views, and setAttachments must come
     * after it, because initView sets menuModule and contactData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_certificate);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this,getClass());
        initView();
        setAttachments();
    }

    public void initView() {
        // The same module is handed to both attachment views, in preview mode and in
        // setAttachments.
        menuModule=application.getModule("directories");
        contactData = (EmployeeCertificateData) getIntent().getSerializableExtra("data");
        contactId = getIntent().getStringExtra("directory_id");
        isPrevie = getIntent().getBooleanExtra("preview", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        // The pickers format chosen dates with this, so field text follows the app's date format,
        // which getDateToMillis and convvertDateTommddyyyy later parse.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_notes));
        setMultiNoteListener(et_section_notes);

        // Runs before the mode branch, so the edit fields are filled even in preview mode, where
        // they stay hidden.
        if (isUpdate) {
            updateView();
        }
        if (isPrevie) {
            ll_isEdit.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.GONE);
            cancel.setText("Close");
            textTitle.setText(languageHelper.getStringFromString("Certificate Detail"));

            tv_subject.setText(contactData.getSubject());
            tv_date_received.setText(contactData.getReceive_date());
            tv_expires.setText(contactData.getExpire_date());
            tv_certificate.setText(contactData.getCertificate_number());

            if (checkIsEmpty(contactData.getNotes())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(contactData.getNotes());
            }

            if (contactData.getAws_files() != null && !contactData.getAws_files().isEmpty()) {
                ll_attachments.setVisibility(View.VISIBLE);
                attachmentView.setMenuModule(menuModule);
                attachmentView.setEnabled(false);
                attachmentView.setIsPreviewMode(true);
                attachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
            } else {
                ll_attachments.setVisibility(View.GONE);
            }

            // With no expiry date shown, the preview checkbox is always visible; with a date, it
            // shows only when does_not_expire is non-empty, and it is ticked only for the value
            // "1".
            if (checkIdIsEmpty(tv_expires)) {
                cb_do_not_expire_preview.setVisibility(View.VISIBLE);
            } else {
                cb_do_not_expire_preview.setVisibility(View.GONE);
                if (!checkIdIsEmpty(contactData.getDoes_not_expire())) {
                    cb_do_not_expire_preview.setVisibility(View.VISIBLE);
                }
            }
            cb_do_not_expire_preview.setChecked(contactData.getDoes_not_expire().equalsIgnoreCase("1"));

            checkTextViewEmpty(tv_subject);
            checkTextViewEmpty(tv_date_received);
            checkTextViewEmpty(tv_expires);
            checkTextViewEmpty(tv_certificate);
        } else {
            ll_isEdit.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            textTitle.setText(languageHelper.getStringFromString("Add Certificate"));
            if (isUpdate) {
                textTitle.setText(languageHelper.getStringFromString("Edit Certificate"));
            }
        }

        // Ticking clears the expiry text and rebuilds the expiry picker, so it next opens on
        // today's date; unticking leaves the field empty and validation then demands a date.
        cb_do_not_expire.setOnClickListener(v -> {
            if (cb_do_not_expire.isChecked()) {
                let_expires.setText("");
                setExpireTimeField();
                hideSoftKeyboardRunnable(this);
            }
        });

        // The button stays disabled until onSuccess or onFailure in AddContact, which blocks
        // double submission; with images pending, AddContact runs as the upload callback instead
        // of directly.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                if (editAttachmentView.isImageUpload()) editAttachmentView.uploadImages(this::AddContact);
                else AddContact();
            }
        });

        cancel.setOnClickListener(view -> {
            onBackPressed();
        });

        // isBaseOpen is reset by the dialog's set, cancel and dismiss listeners; without that
        // reset the field could never open its picker again.
        let_date_received.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboard(this);
                maintananceDatePickerDialog.show();
            }
        });



        let_expires.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    hideSoftKeyboard(AddCertificate.this);
                    expireDatePickerDialog.show();
                }
            }
        });

        // The pickers are built after updateView, so in edit mode they open on the stored dates;
        // when a field is empty they open on today.
        setmaintananceDateTimeField();
        setExpireTimeField();
    }

    /**
     * Seeds the editable attachment list from the record, if there is one; in add mode it starts
     * empty.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (contactData!=null)editAttachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
    }

    /**
     * When does_not_expire is "1", the expiry text is cleared after being set, so the form never
     * shows a date together with a ticked no-expiry box.
     */
    public void updateView() {
        let_subject.setText(contactData.getSubject());
        let_date_received.setText(contactData.getReceive_date());
        let_expires.setText(contactData.getExpire_date());
        let_certificate.setText(contactData.getCertificate_number());
        et_section_notes.setText(contactData.getNotes());
        if (contactData.getDoes_not_expire().equalsIgnoreCase("1")) {
            cb_do_not_expire.setChecked(true);
            let_expires.setText("");
        } else {
            cb_do_not_expire.setChecked(false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: all three of subject, received
     * date and number empty gives the generic toast, while a filled subject with an empty date
     * gives "Please Select Date Received.". Expiry is required only when the no-expiry box is
     * unticked.
     */
    private boolean isValidData() {

        if (checkIsEmpty(let_subject.getText()) && checkIsEmpty(let_date_received.getText())
                && checkIsEmpty(let_certificate.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else {
            if (checkIsEmpty(let_subject.getText())) {
                ContractorApplication.showToast(this, "Please Enter Subject.", false);
                return false;
            }

            if (checkIsEmpty(let_date_received.getText())) {
                ContractorApplication.showToast(this, "Please Select Date Received.", false);
                return false;
            }
            if (checkIsEmpty(let_certificate.getText())) {
                ContractorApplication.showToast(this, "Please Enter Certificate Number.", false);
                return false;
            }
            if (!cb_do_not_expire.isChecked()) {
                if (checkIsEmpty(let_expires.getText())) {
                    ContractorApplication.showToast(this, "You must set expire date or select no expire date before saving.", false);
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }


    // Set Date Received
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog maintananceDatePickerDialog;

    /**
     * Opens on the date already in the field, parsed back with the app date format; an empty field
     * leaves the calendar on now.
     */
    private void setmaintananceDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date_received.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_date_received.getText()));
        }
        maintananceDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months and Calendar.MONTH are both zero-based, so monthOfYear is
                // passed through with no adjustment.
                newDate.set(year, monthOfYear, dayOfMonth);
                isBaseOpen=false;
                let_date_received.setText((dateFormatter.format(newDate.getTime())));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel and dismiss both clear the flag, covering a back press or an outside tap as well
        // as the button.
        maintananceDatePickerDialog.setOnCancelListener(di -> isBaseOpen=false);
        maintananceDatePickerDialog.setOnDismissListener(di->isBaseOpen=false);
        // Replaces the negative button so it cancels the dialog and clears the flag.
        maintananceDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen=false;
                }
            }
        });
    }

    // Set Expire Date
    private CustomDatePickerDialog expireDatePickerDialog;

    /**
     * Mirrors the received-date picker, with one difference: picking a date also unticks the
     * no-expiry box, so the two choices stay exclusive.
     */
    private void setExpireTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_expires.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_expires.getText()));
        }
        expireDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen=false;
            let_expires.setText((dateFormatter.format(newDate.getTime())));
            cb_do_not_expire.setChecked(false);
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expireDatePickerDialog.setOnCancelListener(di -> isBaseOpen=false);
        expireDatePickerDialog.setOnDismissListener(di->isBaseOpen=false);
        expireDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen=false;
                }
            }
        });
    }

    /**
     * Builds the form map sent to the server; the op value and the id key depend on isUpdate, and
     * dates are converted from the app format before sending.
     */
    public void AddContact() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (isUpdate) {
            hashMap.put("certificate_id", contactId);
            hashMap.put("op", "update_employee_certificate");
        } else {
            hashMap.put("directory_id", contactId);
            hashMap.put("op", "add_employee_certificate");
        }

        hashMap.put("receive_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date_received.getText()));
        hashMap.put("expire_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_expires.getText()));
        // Sent as "1" or "0", matching the strings that updateView and the preview compare
        // against.
        if (cb_do_not_expire.isChecked()) {
            hashMap.put("does_not_expire", "1");
        } else {
            hashMap.put("does_not_expire", "0");
        }
        hashMap.put("notes", getText(et_section_notes));
        hashMap.put("subject", let_subject.getText());
        hashMap.put("certificate_number", let_certificate.getText());
        hashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Images already uploaded by editAttachmentView travel as JSON objects beside the string
        // fields.
        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());


        new PostRequest(this, hashMap,jsonObjects, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String Function_name) {
                // Re-enabled first, so the user can retry whatever the reply says.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // The toast shows the server message even on failure, but only a success value of
                // "1" sets result 3 and closes; a reply that Gson maps to null shows nothing.
                MessageModel messageModel = new Gson().fromJson(Function_name, MessageModel.class);
                if (messageModel != null) {
                    ContractorApplication.showToast(AddCertificate.this, messageModel.getMessage(), true);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        setResult(3);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddCertificate.this, t);
            }
        }).execute();
    }

    /**
     * Forwards picker and camera results so editAttachmentView receives the files the user chose.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode,resultCode,data);
    }
}
