/*
 * Lets the user add a new submittal item or edit an existing one, with its dates, status, notes
 * and attachments. onCreate reads the intent extras, then calls initView and, when editing,
 * updateView, followed by projectSpiner and setDatePicker; the date picker and spinner listeners
 * depend on that order. Save validates the form and, when attachments are waiting, uploads them
 * before SaveData runs. In copy mode SaveData writes the item straight into
 * DetailsSubmittalsFragment.submittalitemsArray. Otherwise it posts the item to the API, and the
 * response decides the result intent the activity returns.
 */
package com.torvenor.ui.activity.submittals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.AddItemSubmittalBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItemDetailitemResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.common.ExtensionKt;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddItemSubmittal extends BaseActivity {

    /**
     * When true, edits are kept in memory in the shared fragment list instead of being sent to the
     * server, and the approval display in updateView is skipped.
     */
    public boolean copy_item_edit = false;
    /**
     * Reset to false in onResume and onActivityResult; nothing shown here sets it to true.
     */
    public boolean isOpen = false;
    AddItemSubmittalBinding binding;
    String itemtId = "", id = "";
    boolean isUpdate = false;
    LanguageHelper languageHelper;
    SubmittalItemDetail contactData;
    /**
     * Index of the edited item in DetailsSubmittalsFragment.submittalitemsArray, used in copy mode
     * to replace that entry; defaults to 0 when the extra is absent.
     */
    int position;
    /**
     * Index 0 always holds a "Select Status" placeholder, so spinner position 0 means no status
     * chosen, and positions from 1 map directly onto submittal item status types.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    Modules menuModule;
    private String projectId = "";
    private CustomDatePickerDialog DatePickerDateSentBack, DatePickerDateSent, DatePickerDateRecieved;
    private APIService mAPIService;
    private SimpleDateFormat dateFormatter;
    /**
     * Characters allowed in the plan sheet number field: letters, digits, dot, slash, comma,
     * hyphen and space.
     */
    private String digitInput = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789./,- ";
    /**
     * Returning "" drops the typed character, and returning null keeps the input as typed. Only
     * one-character inputs are checked, so "#" is rejected while longer source text, such as a
     * paste, goes through unchanged.
     */
    InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builtString = new StringBuilder(dest);
        builtString.replace(dstart, dend, source.subSequence(start, end).toString());
        if (source.length() == 1) {
            if (!digitInput.contains(source.toString())) {
                return "";
            }
        }
        return null;
    };

    /**
     * Missing string extras come back as null. Missing booleans default to false and a missing
     * position to 0, so an intent with no extras opens in add mode.
     */
    private void getIntentData() {
        itemtId = getIntent().getStringExtra("item_id");
        projectId = getIntent().getStringExtra("project_id");
        id = getIntent().getStringExtra("id");
        copy_item_edit = getIntent().getBooleanExtra("copy_item_edit", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddItemSubmittalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // Must run before the branch below, which depends on isUpdate read from the intent.
        getIntentData();
        setMultiNoteListener(binding.etSectionDesc);
        setMultiNoteListener(binding.etResponseNote);
        setMultiNoteListener(binding.etSpecSection);

        // In edit mode the item must arrive as the serializable "data" extra; without it the
        // screen closes at once, because updateView and projectSpiner both read contactData.
        if (isUpdate) {
            if (getIntent().hasExtra("data")) {
                contactData = (SubmittalItemDetail) getIntent().getSerializableExtra("data");
            }
            if (contactData != null) {
                initView();
                updateView();
                binding.textTitle.setText(languageHelper.getStringFromString("Item Details"));
            } else {
                finish();
            }
        } else {
            binding.textTitle.setText("Add " + getModule_Name("submittals") + " Item");
            initView();
            setAttachments();
        }
        // Runs after initView has attached the spinner listener, so setting the adapter and
        // selection here fires onItemSelected once with the loaded status.
        projectSpiner();
        // Builds the sent-back picker, which needs the dateFormatter from initView and the date
        // already placed in letDate by updateView.
        setDatePicker();
    }

    /**
     * Copies the stored item into the form fields, shows how it was approved, and then loads its
     * attachments.
     */
    public void updateView() {
        binding.letItem.setText(contactData.getItem_number());
        binding.letItemName.setText(contactData.getItem_name());
        binding.etSectionDesc.setText(contactData.getDescription());
        binding.etSpecSection.setText(contactData.getSubmittal_item_specifications());
        binding.letPlanSheetNumber.setText(contactData.getSubmittal_item_plan_sheet_number());
        binding.etResponseNote.setText(contactData.getResponse_note());
        binding.letManufacturee.setText(contactData.getManufacturer());
        binding.letDate.setText(contactData.getDate_sent_back());
        binding.letDateSent.setText(contactData.getItem_submitted_date());
        binding.letResponseReceived.setText(contactData.getResponse_date());

        if (application.getModelType() instanceof SubmittalDetail) {
            SubmittalDetail pDetail = (SubmittalDetail) application.getModelType();
            // Approval display needs the item to have a status, copy mode to be off, and the
            // parent submittal to carry an approval value. "1" shows online approval with its
            // date, time and optional IP; "2" only ticks offline.
            if (!checkIdIsEmpty(contactData.getStatus()) && !copy_item_edit && !checkIdIsEmpty(pDetail.getOnline_offline_approval())) {
                if (pDetail.getOnline_offline_approval().equalsIgnoreCase("1")) {
                    binding.rbOnline.setChecked(true);
                    binding.llApprovedVia.setVisibility(View.VISIBLE);
                    binding.letOnlineApproval.setGrayColor();
                    if (!checkIdIsEmpty(pDetail.getDate_approval()) && !checkIdIsEmpty(pDetail.getTime_approval())) {
                        binding.letOnlineApproval.setVisibility(View.VISIBLE);
                        // For example, a date of 03/04 and a time of 10:15 with an IP give the
                        // two-line text "03/04 10:15" followed by the IP on its own line.
                        String approvalText = pDetail.getDate_approval() + " " + pDetail.getTime_approval();
                        if (!checkIsEmpty(pDetail.getIp_address())) {
                            approvalText = approvalText + "\n" + pDetail.getIp_address();
                        }
                        binding.letOnlineApproval.setText(approvalText.trim());
                    } else {
                        binding.letOnlineApproval.setVisibility(View.GONE);
                    }

                } else if (pDetail.getOnline_offline_approval().equalsIgnoreCase("2")) {
                    binding.rbOffline.setChecked(true);
                    binding.llApprovedVia.setVisibility(View.VISIBLE);
                }
            }
        }
        setAttachments();
    }

    /**
     * Configures the editable attachment view, then shows a read-only preview of uploaded files
     * only for items that have a status and were approved online ("1").
     */
    private void setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        binding.incEditAttchView.editAttachmentView.setCopyItem(copy_item_edit);
        // The project id extra may be absent, in which case the attachment view keeps its own
        // project id.
        if (projectId != null) {
            binding.incEditAttchView.editAttachmentView.setProject_id(projectId);
        }
        if (contactData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
        }
        // The preview block's header is hidden in every case, whether or not the preview list is
        // shown.
        binding.incPreviewAttchView.tvHeader.setVisibility(View.GONE);
        if (contactData != null && contactData.getAws_uploaded_files() != null && !contactData.getAws_uploaded_files().isEmpty()) {
            if (application.getModelType() instanceof SubmittalDetail) {
                SubmittalDetail pDetail = (SubmittalDetail) application.getModelType();
                if (!checkIdIsEmpty(contactData.getStatus()) && !checkIdIsEmpty(pDetail.getOnline_offline_approval()) && pDetail.getOnline_offline_approval().equalsIgnoreCase("1")) {
                    binding.incPreviewAttchView.llAttachments.setVisibility(View.VISIBLE);
                    binding.incPreviewAttchView.attachmentView.setMenuModule(menuModule);
                    binding.incPreviewAttchView.attachmentView.setEnabled(false);
                    binding.incPreviewAttchView.attachmentView.setIsPreviewMode(true);
                    binding.incPreviewAttchView.attachmentView.setAttachments(getAttachmentList(contactData.getAws_uploaded_files()));
                }
            }
        } else {
            binding.incPreviewAttchView.llAttachments.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the status spinner from the user's types, keeping only those of type
     * "submittal_item_status". Without user data the spinner gets no adapter at all.
     */
    public void projectSpiner() {
        if (application.getUserData() == null) {
            return;
        }
        statusList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Status");
        statusList.add(types);
        ArrayList<Types> typeList = application.getUserData().getTypes();
        for (int j = 0; j < typeList.size(); j++) {
            Types type = typeList.get(j);
            if (type.getType().equalsIgnoreCase("submittal_item_status")) {
                statusList.add(type);
            }
        }
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(this, statusList);
        binding.letStatus.getSpinner().setAdapter(statusDialogAdapter);
        try {
            if (isUpdate) {
                int selectedPosition = 0;
                // The loop runs to the end, so if several types share the item's status id the
                // last match is selected; with no match the placeholder at 0 stays.
                for (int k = 0; k < statusList.size(); k++) {
                    if (statusList.get(k).getType_id().equalsIgnoreCase(contactData.getStatus())) {
                        selectedPosition = k;
                    }
                }
                binding.letStatus.getSpinner().setSelection(selectedPosition);
            } else {
                binding.letStatus.getSpinner().setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every control on the form. Called once in both add and edit mode, before any data is
     * loaded into the fields.
     */
    private void initView() {
        mAPIService = ConstantData.getAPIService(AddItemSubmittal.this);
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        menuModule = application.getModule("submittals");

        setMultiNoteListener(binding.etSectionDesc);
        setMultiNoteListener(binding.etResponseNote);
        // Restricts the plan sheet number to the digitInput characters through inputFilter.
        binding.letPlanSheetNumber.addFilter(inputFilter);
        // isBaseOpen blocks a second picker from opening on a fast double tap. The sent-back
        // picker's dismiss, cancel and negative-button listeners clear it again.
        binding.letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemSubmittal.this);
                // DatePickerDateSentBack is created in setDatePicker, which onCreate calls after
                // initView; a tap on letDate relies on that.
                DatePickerDateSentBack.show();
            }
        });
        binding.letDateSent.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemSubmittal.this);
                // true asks ExtensionKt.showDatePicker to edit the sent date, and false the
                // received date; both text views are passed so each picker can see the other date.
                showDatePickerDialog(true);
            }
        });
        binding.letResponseReceived.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddItemSubmittal.this);
                showDatePickerDialog(false);
            }
        });
        binding.letStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemSubmittal.this);
            binding.letStatus.getSpinner().performClick();
        });

        binding.letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Lets the first "submitted_submittal" selection keep the sent date already on screen,
            // such as the one loaded for an existing item. Later selections of that status
            // overwrite it with today.
            boolean isInitialtype = true;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    binding.letStatus.setText(statusList.get(i).getName());
                    if (statusList.get(i).getKey().equals("submitted_submittal")) {
                        long date1 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText());
                        long date2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText());
                        // If the sent date is after a non-zero received date, the received date is
                        // reset to today. For example, sent on the 10th and received on the 5th
                        // gives date1 > date2, so received becomes the current date.
                        if (date2 != 0 && date1 > date2) {
                            binding.letResponseReceived.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                        }
                        if (isInitialtype) {
                            isInitialtype = false;
                        } else {
                            binding.letDateSent.setText(ConstantData.getCurrentDate(application.getDateFormat()));
                        }
                    } else {
                        // Any other status resets the sent date field through getCurrentDate with
                        // an empty format argument.
                        binding.letDateSent.setText(ConstantData.getCurrentDate(""));
                    }
                } else {
                    // The placeholder clears the status text, so the field shows no status.
                    binding.letStatus.setText("");
                    binding.letDateSent.setText(ConstantData.getCurrentDate(""));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Closes the screen. If the attachment view made server calls, the caller is told so
        // through the result code; with no calls, no result is set here.
        binding.cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemSubmittal.this);
            if (binding.incEditAttchView.editAttachmentView.isApiCall()) {
                setResult(RESULT_OK);

                // In copy mode the in-memory item's file list is rebuilt from uploaded images that
                // carry image data and written back at its index. An empty image list leaves the
                // existing files untouched.
                if (copy_item_edit) {
                    ArrayList<ImageSelect> imageList = binding.incEditAttchView.editAttachmentView.getUploadedAllImageList();
                    if (contactData != null && imageList != null && !imageList.isEmpty()) {
                        contactData.setAws_files(new ArrayList<>());
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).getImageData() != null) {
                                contactData.getAws_files().add(imageList.get(i).getImageData());
                            }
                        }
                    }
                    try {
                        if (contactData != null) {
                            // An out-of-range position throws, and the exception is caught and
                            // printed, so the shared list stays as it was.
                            DetailsSubmittalsFragment.submittalitemsArray.set(position, contactData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setResult(RESULT_CANCELED);
                }
            }

            finish();
        });

        binding.SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemSubmittal.this);
            // Both required fields empty gives one combined message; otherwise the item name is
            // checked before the item number.
            if (checkIsEmpty(binding.letItemName) && checkIsEmpty(binding.letItem)) {
                ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), true);
            } else if (checkIsEmpty(binding.letItemName)) {
                ContractorApplication.showToast(AddItemSubmittal.this, "Please Enter Item Name.", false);
            } else if (checkIsEmpty(binding.letItem)) {
                ContractorApplication.showToast(AddItemSubmittal.this, "Please Enter Item #.", false);
            } else {

                long date1 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText());
                long date2 = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText());
                // A zero received date skips this check, so saving is blocked only when both dates
                // are present and sent comes after received.
                if (date2 != 0 && date1 > date2) {
                    ContractorApplication.showToast(this, "Received date should be greater than or equal to Sent date", false);
                    return;
                }

                // Disabled to stop duplicate saves. The API callbacks re-enable it; copy mode
                // finishes the activity instead.
                binding.SaveBtn.setClickable(false);
                binding.SaveBtn.setEnabled(false);
                // Pending attachments are uploaded first, and SaveData runs only from the upload
                // completion callback so the saved item can include them.
                if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
                    binding.incEditAttchView.editAttachmentView.uploadImages(() -> {
                        SaveData();
                    });
                } else {
                    SaveData();
                }
            }
        });
    }

    private void showDatePickerDialog(boolean isStart) {
        ExtensionKt.showDatePicker(AddItemSubmittal.this, binding.letDateSent.getTextView(), binding.letResponseReceived.getTextView(), isStart);
    }

    /**
     * Back goes through the cancel button, so it returns the same result as cancel.
     */
    @Override
    public void onBackPressed() {
        binding.cancel.performClick();
    }

    /**
     * Builds the request fields from the form. In copy mode it stores the item locally with result
     * code 3; otherwise it sends the add or update request and finishes with result 3 only when
     * the server reports success.
     */
    public void SaveData() {
        hideSoftKeyboard(AddItemSubmittal.this);
        startprogressdialog();
        int selectedItemPosition = 0;

        String strCompanyId = "";
        try {
            strCompanyId = application.getCompany_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String user_id = "";
        try {
            user_id = application.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Strtitle = binding.letItem.getText();
        String Strsub = binding.letItemName.getText().trim();
        String strDescription = getText(binding.etSectionDesc);
        String strResponseNote = getText(binding.etResponseNote);
        String strManufacturee = binding.letManufacturee.getText().trim();
        String strPlanSheetNumber = binding.letPlanSheetNumber.getText().trim();
        String strSpecSection = getText(binding.etSpecSection);

        try {
            selectedItemPosition = binding.letStatus.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strStatusId = "", strStatus = "";
        // Position 0 is the placeholder, so status id and name stay empty when no status is
        // selected.
        if (selectedItemPosition != 0) {
            try {
                Types types = statusList.get(selectedItemPosition);
                strStatusId = types.getType_id();
                strStatus = types.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> hashmap = new HashMap<>();

        // The "op" value picks add or update on the server, and only an update sends the item id.
        if (!isUpdate) {
            hashmap.put("op", "add_submittal_item");
        } else {
            hashmap.put("op", "update_submittal_item");
            hashmap.put("item_id", itemtId);
        }

        hashmap.put("submittal_id", id);
        hashmap.put("item_number", Strtitle);
        hashmap.put("item_name", Strsub);
        hashmap.put("description", strDescription);
        hashmap.put("response_note", strResponseNote);
        // Dates are sent converted from the app's display format through convvertDateTommddyyyy,
        // while copy mode below stores the displayed text unchanged.
        hashmap.put("response_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseReceived.getText()));
        hashmap.put("manufacturer", strManufacturee);
        hashmap.put("submittal_item_plan_sheet_number", strPlanSheetNumber);
        hashmap.put("submittal_item_specifications", strSpecSection);
        hashmap.put("assigned_contact_id", "0");
        hashmap.put("status", strStatusId);
        hashmap.put("date_sent_back", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        hashmap.put("item_submitted_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDateSent.getText()));
        hashmap.put("user_id", user_id);
        hashmap.put("company_id", strCompanyId);

        if (copy_item_edit) {
            boolean isNewItem = false;
            // Copy mode with no loaded item creates a new one and appends it to the shared list
            // instead of replacing the entry at position.
            if (contactData == null) {
                contactData = new SubmittalItemDetail();
                isNewItem = true;
            }
            contactData.setItem_name(Strsub);
            contactData.setItem_number(Strtitle);
            contactData.setDescription(strDescription);
            contactData.setResponse_note(strResponseNote);
            contactData.setManufacturer(strManufacturee);
            contactData.setStatus(strStatusId);
            contactData.setSubmittal_status_name(strStatus);
            contactData.setDate_sent_back(binding.letDate.getText());
            contactData.setItem_submitted_date(binding.letDateSent.getText());
            contactData.setResponse_date(binding.letResponseReceived.getText());
            contactData.setSubmittal_item_plan_sheet_number(strPlanSheetNumber);
            contactData.setSubmittal_item_specifications(strSpecSection);

            // Uploaded images are added first and gallery attachments after them, each wrapped in
            // an AWS_FileData that keeps its ImageSelect.
            ArrayList<ImageSelect> imageList = binding.incEditAttchView.editAttachmentView.getUploadedImageList();
            contactData.setAws_files(new ArrayList<>());

            if (imageList != null && !imageList.isEmpty()) {
                for (int i = 0; i < imageList.size(); i++) {
                    AWS_FileData data = new AWS_FileData();
                    data.setLarge_file_path(imageList.get(i).getPath());
                    data.setImage_id(imageList.get(i).getId());
                    data.setFile_name(imageList.get(i).getImageName());
                    data.setImageSelect(imageList.get(i));
                    contactData.getAws_files().add(data);
                }
            }
            ArrayList<ImageSelect> imageList1 = binding.incEditAttchView.editAttachmentView.getGalleryAttachImageList();
            if (!imageList1.isEmpty()) {
                for (int i = 0; i < imageList1.size(); i++) {
                    ImageSelect imageSelect = imageList1.get(i);
                    AWS_FileData data = new AWS_FileData();
                    data.setLarge_file_path(imageSelect.getPath());
                    data.setImage_id(imageSelect.getId());
                    data.setFile_name(imageSelect.getImageName());
                    data.setImageSelect(imageSelect);
                    contactData.getAws_files().add(data);
                }
            }
            try {
                if (isNewItem) {
                    DetailsSubmittalsFragment.submittalitemsArray.add(contactData);
                } else {
                    DetailsSubmittalsFragment.submittalitemsArray.set(position, contactData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Result code 3 is the same code the server path uses on success, so the caller
            // handles both save paths alike.
            setResult(3);
            finish();
        } else {
            // The server path sends gallery attachments as a form field and uploaded images as a
            // JSON list alongside the form map.
            hashmap.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
            ArrayList<JsonObject> jsonList = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
            mAPIService.add_Item_submittal(hashmap, jsonList).enqueue(new Callback<WorkOrderItemDetailitemResponce>() {
                @Override
                public void onResponse(Call<WorkOrderItemDetailitemResponce> call, Response<WorkOrderItemDetailitemResponce> response) {
                    binding.SaveBtn.setClickable(true);
                    binding.SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    // When the call fails or success is not "1", the button is re-enabled and the
                    // screen stays open with no message.
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("status", response.body().getData().get(0).getStatus());
                            intent.putExtra("is_all_approve", response.body().getIs_all_approve());
                            // Only the two submitted keys are passed back; any other key becomes
                            // an empty string, so the caller can tell whether the submittal
                            // reached a submitted state.
                            if (response.body().getData().get(0).getSubmittal_status_key().equalsIgnoreCase("submittal_submitted")
                                    || response.body().getData().get(0).getSubmittal_status_key().equalsIgnoreCase("submitted_submittal")) {
                                intent.putExtra("submittal_status_key", response.body().getData().get(0).getSubmittal_status_key());
                            } else {
                                intent.putExtra("submittal_status_key", "");
                            }
                            setResult(3, intent);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<WorkOrderItemDetailitemResponce> call, Throwable t) {
                    binding.SaveBtn.setClickable(true);
                    binding.SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(AddItemSubmittal.this, t);
                }
            });
        }
    }

    /**
     * The sent-back picker opens on the date already in letDate, or today when the field is empty,
     * and writes the chosen day back using dateFormatter.
     */
    private void setDatePicker() {
        // Get current date by calender
        Calendar myCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate)) {
            myCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText()));
        }
        DatePickerDateSentBack = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            isBaseOpen = false;
            // set day of month , month and year value in the edit text

            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);

            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // Dismiss, cancel and the negative button each clear isBaseOpen, so the letDate click
        // handler can open the picker again however it was closed.
        DatePickerDateSentBack.setOnDismissListener(dialog -> isBaseOpen = false);

        DatePickerDateSentBack.setOnCancelListener(dialog -> isBaseOpen = false);
        DatePickerDateSentBack.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
    }

    /**
     * Passes picker results to the attachment view so files chosen in another activity reach its
     * lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        isOpen = false;
    }
}
