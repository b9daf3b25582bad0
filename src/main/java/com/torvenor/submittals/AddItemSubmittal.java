/*
 * Activity that adds a new submittal item or edits an existing one, covering its status, three
 * dates, notes and attachments. Launch extras set the mode: in update mode a SubmittalItemDetail
 * passed as "data" fills the form, otherwise the form starts blank. On save the fields are checked
 * and pending attachments are uploaded first. SaveData then either sends an add or update request
 * to the server or, in copy-item mode, writes the item straight into the static list held by
 * DetailsSubmittalsFragment without any request. The three date pickers share the isBaseOpen flag
 * from BaseActivity, so only one dialog can open at a time.
 */
package com.torvenor.submittals;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.databinding.AddItemSubmittalBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.WorkOrderItemDetailitemResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddItemSubmittal extends BaseActivity {
    private SimpleDateFormat dateFormatter;
    User loginUserData;
    private APIService mAPIService;
    AddItemSubmittalBinding binding;

    /**
     * When true, saving and cancelling change DetailsSubmittalsFragment.submittalitemsArray in
     * memory instead of calling the server, and updateView skips the approval details.
     */
    public boolean copy_item_edit = false;
    public boolean isOpen = false;
    /**
     * Server id of the item being edited; it is sent as item_id only with update requests.
     */
    String itemtId = "";
    /**
     * Id of the parent submittal, sent as submittal_id with both add and update requests.
     */
    String id = "";
    boolean isUpdate = false;
    /**
     * Item being edited; it is null in add mode until a copy-mode save creates one.
     */
    SubmittalItemDetail contactData;
    private CustomDatePickerDialog DatePickerDateRecieved, DatePickerDateSentBack, DatePickerDateSent;
    /**
     * Index 0 always holds the "Select Status" placeholder built in projectSpiner, so spinner
     * position 0 means no status.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    /**
     * Index of the item within DetailsSubmittalsFragment.submittalitemsArray, used when a
     * copy-mode edit replaces it; it is 0 when the extra is absent.
     */
    int position;
    private String projectId = "";
    Modules menuModule ;

    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddItemSubmittalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this,this.getClass());

        // Extras must be read first, because isUpdate, copy_item_edit and projectId steer every
        // step below.
        getIntentData();
        setMultiNoteListener(binding.etSectionDesc);
        setMultiNoteListener(binding.etResponseNote);
        setMultiNoteListener(binding.etSpecSection);
        if (isUpdate) {
            if (getIntent().hasExtra("data"))
                contactData = (SubmittalItemDetail) getIntent().getSerializableExtra("data");

            // Update mode without an item has nothing to show, so the screen closes.
            if (contactData != null) {
                initView();
                updateView();
                binding.textTitle.setText(languageHelper.getStringFromString("Item Details"));
            }else {
                finish();
            }
        } else {
            initView();
            // Add mode still gives the attachment editor its module, copy flag and project id;
            // there is no existing file list to load.
            setAttachments();
        }
        // The spinner and pickers are built after the form is filled. projectSpiner matches
        // contactData's status, and each picker opens on the date already in its field, so in
        // update mode they start at the stored dates rather than today.
        projectSpiner();
        setDatePicker();
        setDateSentPicker();
        setDateReceivedPicker();

    }

    /**
     * Missing extras leave the strings null, the flags false and position 0.
     */
    private void getIntentData() {
        itemtId = getIntent().getStringExtra("item_id");
        projectId = getIntent().getStringExtra("project_id");
        id = getIntent().getStringExtra("id");
        copy_item_edit = getIntent().getBooleanExtra("copy_item_edit", false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * Copies the item's fields into the form, then shows approval details taken from the parent
     * submittal held by the application.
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
            SubmittalDetail submittalDetail = (SubmittalDetail) application.getModelType();

            // Approval info appears only when the item has a status, the screen is not in copy
            // mode and the submittal records an approval mode; "1" means online, "2" offline, and
            // any other value shows nothing.
            if (!checkIdIsEmpty(contactData.getStatus())  && !copy_item_edit && !checkIdIsEmpty(submittalDetail.getOnline_offline_approval())) {
                if (submittalDetail.getOnline_offline_approval().equalsIgnoreCase("1")){
                    binding.rbOnline.setChecked(true);
                    binding.llApprovedVia.setVisibility(View.VISIBLE);
                    binding.letOnlineApproval.setGrayColor();
                    if (!checkIdIsEmpty(submittalDetail.getDate_approval()) && !checkIdIsEmpty(submittalDetail.getTime_approval())) {
                        binding.letOnlineApproval.setVisibility(View.VISIBLE);
                        String signStrDate = submittalDetail.getDate_approval() + " " + submittalDetail.getTime_approval();
                        String applovalIn = "";
                        if (!checkIsEmpty(submittalDetail.getIp_address()))
                            applovalIn += "\n" + submittalDetail.getIp_address();
                        signStrDate = signStrDate + applovalIn;
                        binding.letOnlineApproval.setText(signStrDate.trim());
                    } else {
                        binding.letOnlineApproval.setVisibility(View.GONE);
                    }
                }else  if (submittalDetail.getOnline_offline_approval().equalsIgnoreCase("2")){
                    binding.rbOffline.setChecked(true);
                    binding.llApprovedVia.setVisibility(View.VISIBLE);
                }
            }
        }

        // Attachments are set after the fields because the preview check reads contactData's
        // status.
        setAttachments();
    }

    /**
     * Configures the editable attachment view in every mode, and the read-only preview of files
     * uploaded through online approval.
     */
    private void setAttachments(){
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule);
        binding.incEditAttchView.editAttachmentView.setCopyItem(copy_item_edit);
        if (projectId != null){
            binding.incEditAttchView.editAttachmentView.setProject_id(projectId);
        }
        if (contactData != null){
            // Existing files are loaded only when an item was passed in.
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(contactData.getAws_files()));
        }

        binding.incPreviewAttchView.tvHeader.setVisibility(View.GONE);


        if (contactData != null && contactData.getAws_uploaded_files() != null &&
                !contactData.getAws_uploaded_files().isEmpty()){
            if (application.getModelType() instanceof SubmittalDetail) {
                SubmittalDetail submittalDetail = (SubmittalDetail) application.getModelType();
                // The preview is shown only for items with a status on a submittal approved online
                // ("1"); otherwise its visibility is left as the layout sets it.
                if (!checkIdIsEmpty(contactData.getStatus()) && !checkIdIsEmpty(submittalDetail.getOnline_offline_approval()) &&
                        submittalDetail.getOnline_offline_approval().equalsIgnoreCase("1")) {

                    binding.incPreviewAttchView.llAttachments.setVisibility(View.VISIBLE);
                    binding.incPreviewAttchView.attachmentView.setMenuModule(menuModule);
                    // Disabled and in preview mode so these files can be viewed but not changed.
                    binding.incPreviewAttchView.attachmentView.setEnabled(false);
                    binding.incPreviewAttchView.attachmentView.setIsPreviewMode(true);
                    binding.incPreviewAttchView.attachmentView.setAttachments(getAttachmentList(contactData.getAws_uploaded_files()));
                }
            }

        }else {
            // With no uploaded files, or no item at all, the preview block is hidden.
            binding.incPreviewAttchView.llAttachments.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the status list from the user's types whose type is "submittal_item_status", after
     * the placeholder, and in update mode selects the item's current status.
     */
    public void projectSpiner() {
        statusList = new ArrayList<>();
        Types types2 = new Types();
        types2.setName("Select Status");
        statusList.add(types2);
        ArrayList<Types> typesArray = application.getUserData().getTypes();
        for (int i = 0; i < typesArray.size(); i++) {
            Types types = typesArray.get(i);
            if (types.getType().equalsIgnoreCase("submittal_item_status")) {
                statusList.add(types);
            }
        }
        StatusDialogAdapter statusDailogAdapter = new StatusDialogAdapter(this, statusList);
        binding.letStatus.getSpinner().setAdapter(statusDailogAdapter);

        int statusPostion  = 0;
        try {
            if (isUpdate) {
                // Scans every entry; if two share the type id the last match wins, and with no
                // match the placeholder at 0 stays selected.
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).getType_id().equalsIgnoreCase(contactData.getStatus()))
                        statusPostion = i;
                }
                binding.letStatus.getSpinner().setSelection(statusPostion);
            } else {
                binding.letStatus.getSpinner().setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the session data and the API service, then wires the click handlers; dateFormatter and
     * mAPIService are set here, which the pickers and SaveData rely on.
     */
    private void initView() {
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        menuModule = application.getModule("submittals");

        setMultiNoteListener(binding.etSectionDesc);
        setMultiNoteListener(binding.etResponseNote);


        binding.letDate.setOnClickListener(v -> {
            // isBaseOpen blocks a second tap from opening another picker until the first is
            // dismissed, cancelled or a date is chosen.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                DatePickerDateSentBack.show();
            }

        });

        binding.letDateSent.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                DatePickerDateSent.show();
            }
        });

        binding.letResponseReceived.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                DatePickerDateRecieved.show();
            }
        });

        // The custom field mirrors the spinner, so tapping it opens the spinner's dropdown.
        binding.letStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemSubmittal.this);
            binding.letStatus.getSpinner().performClick();

        });
        binding.letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the placeholder, so the field is cleared rather than showing
                // "Select Status".
                if (position != 0) {
                    binding.letStatus.setText(statusList.get(position).getName());
                } else {
                    binding.letStatus.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The result depends on whether the attachment view made a server call during this visit;
        // if it did not, the screen closes without setting a result.
        binding.cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (binding.incEditAttchView.editAttachmentView.isApiCall()) {
                // In copy mode RESULT_OK stands, and the item's file list is rebuilt from every
                // uploaded image so the shared list keeps attachments already added; otherwise
                // RESULT_CANCELED replaces it.
                setResult(RESULT_OK);
                if (copy_item_edit) {
                    ArrayList<ImageSelect> aws_files = binding.incEditAttchView.editAttachmentView.getUploadedAllImageList();
                    if (contactData != null && aws_files != null && !aws_files.isEmpty()) {
                        contactData.setAws_files(new ArrayList<>());
                        for (int i = 0; i < aws_files.size(); i++) {
                            // Images without file data are skipped.
                            if (aws_files.get(i).getImageData() != null)
                                contactData.getAws_files().add(aws_files.get(i).getImageData());
                        }
                    }
                    try {
                        // Replaces the entry at position; an out-of-range position throws and is
                        // only logged.
                        if (contactData != null)
                            DetailsSubmittalsFragment.submittalitemsArray.set(position, contactData);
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
            hideSoftKeyboardRunnable(this);
            // Both fields empty gives the generic required-fields message; one empty field gets a
            // message naming it.
            if (checkIsEmpty(binding.letItemName) && checkIsEmpty(binding.letItem)) {
                ContractorApplication.showToast(AddItemSubmittal.this, getString(R.string.plz_enter_all_req_fields), true);
            } else if (checkIsEmpty(binding.letItemName)) {
                ContractorApplication.showToast(AddItemSubmittal.this, "Please Enter Item Name.", false);

            } else if (checkIsEmpty(binding.letItem)) {
                ContractorApplication.showToast(AddItemSubmittal.this, "Please Enter Item #.", false);
            } else {
                // The sent date must not be after the received date, and a zero received value
                // skips the check. For example, sent on day 10 and received on day 5 of the same
                // month shows the toast and nothing is saved.
                long sttDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText());
                long endDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText());
                if (endDate != 0 && sttDate > endDate) {
                    ContractorApplication.showToast(this, "Received date should be greater than or equal to Sent date", false);
                } else {
                    // Disabled to stop a double submit; only the API callbacks turn it back on,
                    // while copy mode finishes the screen instead.
                    binding.SaveBtn.setClickable(false);
                    binding.SaveBtn.setEnabled(false);
                    // Pending images are uploaded first and SaveData runs as the upload callback,
                    // so the request carries their server data.
                    if (binding.incEditAttchView.editAttachmentView.isImageUpload()) {
                        binding.incEditAttchView.editAttachmentView.uploadImages(this::SaveData);
                    } else {
                        SaveData();
                    }
                }
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Back goes through the cancel handler, so it sets the same result and makes the same
        // copy-mode updates.
        binding.cancel.performClick();
    }

    /**
     * Collects the form into request parameters; copy mode stores the item locally and closes with
     * result 3, while the other modes send it to the server.
     */
    public void SaveData() {
        hideSoftKeyboard(AddItemSubmittal.this);
        startprogressdialog();
        String company_id = "", user_id = "";
        // A null login user leaves the id empty instead of stopping the save.
        try {
            company_id = loginUserData.getCompany_id();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        try {
            user_id = loginUserData.getUser_id();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        String project_name = "", status_name = "", status = "", item = "";
        item = binding.letItem.getText();
        project_name = binding.letItemName.getText().trim();

        String descr = getText(binding.etSectionDesc);
        String responseNote=getText( binding.etResponseNote);

        String maunfacturer = binding.letManufacturee.getText().trim();
        String planSheetNumber = binding.letPlanSheetNumber.getText().trim();
        String section = getText(binding.etSpecSection);

        int statusPos = 0;
        try {
            statusPos = binding.letStatus.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the placeholder selected, status and status name are sent empty.
        if (statusPos != 0) {
            try {
                Types stypes = statusList.get(statusPos);
                status = stypes.getType_id();
                status_name = stypes.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // Add and update share one request; only op and item_id differ.
        if (!isUpdate) {
            params.put("op", "add_submittal_item");
        } else {
            params.put("op", "update_submittal_item");
            params.put("item_id", itemtId);
        }
        params.put("submittal_id", id);
        params.put("item_number", item);
        params.put("item_name", project_name);
        params.put("description", descr);
        params.put("response_note", responseNote);
        // Dates are converted from the app's date format by ConstantData.convvertDateTommddyyyy
        // before sending.
        params.put("response_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letResponseReceived.getText()));
        params.put("manufacturer", maunfacturer);
        params.put("submittal_item_plan_sheet_number", planSheetNumber);
        params.put("submittal_item_specifications", section);
        // Always sent as "0"; this form sets no assigned contact.
        params.put("assigned_contact_id", "0");
        params.put("status", status);
        params.put("date_sent_back", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        params.put("item_submitted_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDateSent.getText()));

        params.put("user_id", user_id);
        params.put("company_id", company_id);

        // Copy mode never calls the server: it creates an item if none was passed in and appends
        // it, or overwrites the one at position.
        if (copy_item_edit) {
            boolean isAddItem = false;
            if (contactData == null) {
                isAddItem = true;
                contactData = new SubmittalItemDetail();
            }
            contactData.setItem_name(project_name);
            contactData.setItem_number(item);
            contactData.setDescription(descr);
            contactData.setResponse_note(responseNote);
            contactData.setManufacturer(maunfacturer);
            contactData.setStatus(status);
            contactData.setSubmittal_status_name(status_name);
            // Dates stay in the display format here, unlike the converted values in params.
            contactData.setDate_sent_back(binding.letDate.getText());
            contactData.setItem_submitted_date(binding.letDateSent.getText());
            contactData.setResponse_date(binding.letResponseReceived.getText());
            contactData.setSubmittal_item_plan_sheet_number(planSheetNumber);
            contactData.setSubmittal_item_specifications(section);
            ArrayList<ImageSelect> Images = binding.incEditAttchView.editAttachmentView.getUploadedImageList();
            // The file list is rebuilt from scratch, uploaded images first and then gallery
            // attachments, each wrapped in an AWS_FileData that keeps its ImageSelect.
            contactData.setAws_files(new ArrayList<>());
            if (Images != null && !Images.isEmpty()) {
                for (int i = 0; i < Images.size(); i++) {
                    AWS_FileData aws_fileData = new AWS_FileData();
                    aws_fileData.setFile_path(Images.get(i).getUrl());
                    aws_fileData.setImage_id(Images.get(i).getId());
                    aws_fileData.setFile_name(Images.get(i).getImageName());
                    aws_fileData.setImageSelect(Images.get(i));
                    contactData.getAws_files().add(aws_fileData);
                }
            }
            ArrayList<ImageSelect> gallaryImages = binding.incEditAttchView.editAttachmentView.getGalleryAttachImageList();
            if (!gallaryImages.isEmpty()) {
                for (int i = 0; i < gallaryImages.size(); i++) {
                    ImageSelect IS = gallaryImages.get(i);
                    AWS_FileData aws_fileData = new AWS_FileData();
                    aws_fileData.setFile_path(IS.getUrl());
                    aws_fileData.setImage_id(IS.getId());
                    aws_fileData.setFile_name(IS.getImageName());
                    aws_fileData.setImageSelect(IS);
                    contactData.getAws_files().add(aws_fileData);
                }
            }
            try {
                if (isAddItem)
                    DetailsSubmittalsFragment.submittalitemsArray.add(contactData);
                else
                    DetailsSubmittalsFragment.submittalitemsArray.set(position, contactData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Result code 3 tells the caller the item was saved.
            setResult(3);
            finish();
        } else {
            // Server mode sends the gallery attachments as one parameter and the uploaded images
            // as a JSON list.
            params.put("attach_image", binding.incEditAttchView.editAttachmentView.getGalleryAttachImage());
            ArrayList<JsonObject> aws_uploaded_files_array = ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.getUploadedImageList());
            mAPIService.add_Item_submittal(params,aws_uploaded_files_array).enqueue(new Callback<WorkOrderItemDetailitemResponce>() {
                @Override
                public void onResponse(Call<WorkOrderItemDetailitemResponce> call, Response<WorkOrderItemDetailitemResponce> response) {
                    // The button is re-enabled on every outcome so the user can retry.
                    binding.SaveBtn.setClickable(true);
                    binding.SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            ContractorApplication.showToast(AddItemSubmittal.this, response.body().getMessage(), true);
                            // The message is shown whatever the outcome, but the screen closes
                            // only when success is "1"; an unsuccessful HTTP status or an empty
                            // body leaves the form open with no message.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                setResult(3);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<WorkOrderItemDetailitemResponce> call, Throwable t) {
                    binding.SaveBtn.setClickable(true);
                    binding.SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    // A network or parsing failure shows the error and keeps the form open for
                    // another try.
                    ContractorApplication.showErrorToast(AddItemSubmittal.this, t);

                }
            });
        }

    }

    /**
     * Builds the date-sent-back picker, which opens on the field's date, or on today when the
     * field is empty.
     */
    private void setDatePicker(){
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDate))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText()));
        DatePickerDateSentBack = new CustomDatePickerDialog(AddItemSubmittal.this, (view, year, monthOfYear, dayOfMonth) -> {
            isBaseOpen = false;
            Calendar calendar = Calendar.getInstance();
            // Only the date is set and the time of day stays current; the field shows just the
            // formatted date.
            calendar.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(calendar.getTime()));

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Every way of closing the dialog clears isBaseOpen, so the fields can open a picker
        // again.
        DatePickerDateSentBack.setOnDismissListener(dialog -> isBaseOpen = false);
        DatePickerDateSentBack.setOnCancelListener(dialog -> isBaseOpen = false);
        DatePickerDateSentBack.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Same as setDatePicker but for the sent date, plus the check of sent against received.
     */
    private void setDateSentPicker(){
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letDateSent))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText()));
        DatePickerDateSent = new CustomDatePickerDialog(AddItemSubmittal.this, (view, year, monthOfYear, dayOfMonth) -> {
            isBaseOpen = false;
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            binding.letDateSent.setText(dateFormatter.format(calendar.getTime()));
            long sttDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText());
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText());
            // A sent date after the received date is rejected by clearing the sent field, which
            // leaves the received date as it was.
            if (endDate != 0 && sttDate > endDate) {
                ContractorApplication.showToast(this, "Received date should be greater than or equal to Sent date", false);
                binding.letDateSent.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDateSent.setOnDismissListener(dialog -> isBaseOpen = false);
        DatePickerDateSent.setOnCancelListener(dialog -> isBaseOpen = false);
        DatePickerDateSent.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Mirror of setDateSentPicker for the received date; here a conflict clears the received field
     * instead.
     */
    private void setDateReceivedPicker(){
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(binding.letResponseReceived))
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText()));
        DatePickerDateRecieved = new CustomDatePickerDialog(AddItemSubmittal.this, (view, year, monthOfYear, dayOfMonth) ->{
            isBaseOpen = false;
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);

            binding.letResponseReceived.setText(dateFormatter.format(calendar.getTime()));
            long sttDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letDateSent.getText());
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(), binding.letResponseReceived.getText());
            if (endDate != 0 && sttDate > endDate) {
                ContractorApplication.showToast(this, "Received date should be greater than or equal to Sent date", false);
                binding.letResponseReceived.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        DatePickerDateRecieved.setOnDismissListener(dialog -> isBaseOpen = false);
        DatePickerDateRecieved.setOnCancelListener(dialog -> isBaseOpen = false);
        DatePickerDateRecieved.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets isOpen each time the screen comes back to the foreground.
        isOpen = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the attachment editor before clearing isOpen.
        binding.incEditAttchView.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        isOpen = false;
    }
}
