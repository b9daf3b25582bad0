/*
 * Shows the details of one construction permit, loads its full record and its linked inspections
 * from the server, and lets the user edit, archive, restore or delete it. Startup fills the screen
 * from an intent "data" extra when present and then calls getDetails, which redraws through
 * setData and chains into getInspectionDetails and inspectionSelected to resolve the
 * reference-inspection names. The progress dialog opened before getDetails stays up across that
 * chain and is closed by whichever step ends it. onActivityResult links the edit, delete and
 * attachment screens back to this one, reloading or redrawing from what they return.
 */
package com.torvenor.permit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.ActivityPermitPreviewBinding;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.MessageModel;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitDetailsResponse;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for its own action bottom sheet, so picks from that sheet arrive in
 * onClick.
 */
public class PermitPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    User loginUserData;
    PermitData permitData;
    ActivityPermitPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Request code for the edit screen; the delete screen uses the literal 210 instead, and
     * onActivityResult branches on both.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    private APIService mAPIService;

    ContractorApplication contractorApplication;

    /**
     * Binding and languageHelper are created before setToolbar and initViews because both read
     * from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermitPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
    }

    private void initViews() {
        if (getIntent().hasExtra("data")) {
            permitData = (PermitData) getIntent().getSerializableExtra("data");
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        menuModule = contractorApplication.getModule("project_permits");
        loginUserData = contractorApplication.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        try {
            // When checkIdIsEmpty holds for the module's can_write value, the screen turns
            // read-only: the action buttons are hidden, a no-access message is shown, and the
            // attachment view starts read-only with an empty list; the message chosen depends on
            // has_company_access.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                } else
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With no serialized permit, only an "id" extra can drive the load; a blank id closes the
        // screen, and a missing one makes requireNonNull throw, which the catch swallows so no
        // load starts.
        if (permitData == null) {
            try {
                if (!Objects.requireNonNull(getIntent().getStringExtra("id")).equalsIgnoreCase("")) {
                    permitData = new PermitData();
                    permitData.setPermit_id(getIntent().getStringExtra("id"));
                    startprogressdialog();
                    getDetails();
                } else
                    finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Known fields are drawn at once from the passed permit so the screen isn't blank
            // while getDetails fetches the full record.
            setData(permitData);
            startprogressdialog();
            getDetails();
        }


    }

    /**
     * Redraws every field from the given permit; it is called on first load, after each successful
     * detail fetch and after an edit returns, so it must reset every view rather than assume a
     * fresh layout.
     */
    private void setData(PermitData permitData) {
        binding.tvPermit.setText(permitData.getPermission());
        binding.tvProject.setText(permitData.getProject_name());
        binding.tvType.setText(permitData.getPermit_type_name());
        binding.tvPulled.setText(permitData.getPermit_date());
        binding.tvApproved.setText(permitData.getApproval_date());
        binding.tvExpires.setText(permitData.getExpire_date());
        binding.tvMustBePulledBy.setText(permitData.getPulled_by_date());

        String permit_fees = "";
        try {
            // The fee is held in hundredths: "12550" becomes 125.50 and then "125.5", and "1999"
            // becomes "19.99". Dividing by 100 always ends exactly, so divide cannot throw here; a
            // null or non-numeric fee throws inside the try and leaves permit_fees empty, so the
            // fee shows blank.
            permit_fees = new BigDecimal(permitData.getPermit_fees()).divide
                    (new BigDecimal(100)).
                    setScale(2, RoundingMode.CEILING).
                    stripTrailingZeros().toString();
            if (checkIdIsEmpty(permit_fees)) {
                permit_fees = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing first keeps an earlier permit's fee from staying on screen when the new fee is
        // empty.
        binding.tvFee.setText("");

        if (!permit_fees.isEmpty())
            binding.tvFee.setText(currentCurrencySign + CustomNumberFormat.formatValue(permit_fees));

        binding.tvAgency.setText(permitData.getAgency_name());
        if (checkIsEmpty(permitData.getNotes())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(permitData.getNotes());
        }

        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(permitData.getDate_added(), permitData.getTime_added(), permitData.getAdded_by()));


        checkTextViewEmpty(binding.tvPermit);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvType);
        checkTextViewEmpty(binding.tvPulled);
        checkTextViewEmpty(binding.tvApproved);
        checkTextViewEmpty(binding.tvExpires);
        checkTextViewEmpty(binding.tvMustBePulledBy);
        checkTextViewEmpty(binding.tvFee);
        checkTextViewEmpty(binding.tvAgency);
        checkTextViewEmpty(binding.tvRefInspection);

        // A fee shown as exactly "0" is cleared and rechecked like the other empty fields.
        if (binding.tvFee.getText().equals("0")) {
            binding.tvFee.setText("");
            checkTextViewEmpty(binding.tvFee);
        }

        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(permitData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(permitData.getPermit_id());

        // Writers get an editable attachment list and a null list is swapped for an empty one;
        // read-only users get the permit's files passed through unchanged.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (permitData.getAws_files() != null && !permitData.getAws_files().isEmpty())
                binding.attachmentViewPreview.setAttachments(permitData.getAws_files());
            else
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
        } else {
            binding.attachmentViewPreview.setReadOnlyView(permitData.getAws_files());
        }
    }

    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_permit));

        // isBaseOpen is set before opening the edit screen or the action sheet, so a second tap
        // while one is opening does nothing.
        iv_action_edit.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(PermitPreviewActivity.this, EditPermitActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("data", permitData);
                intent.putExtra("IsFromPreview", true);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });

        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Builds the action sheet from the permit module's list: delete is shown only when the login
     * user's is_main_admin_user is "1", and the archive entry's label follows is_deleted, "0"
     * offering archive and anything else offering reactivation.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
        ArrayList<ActionView> tempActionViewArrayList = ActionView.getActionList(ActionView.ModuleClass.permit);
        for (int i = 0; i < tempActionViewArrayList.size(); i++) {
            ActionView actionView = tempActionViewArrayList.get(i);

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (permitData.getIs_deleted().equalsIgnoreCase("0"))
                    actionView.setActionName("Archive This Item");
                else
                    actionView.setActionName("Change Status to Active");
            }
            actionViewArrayList.add(actionView);
        }
        return actionViewArrayList;
    }

    @Override
    public void onClick(ActionView actionView) {
        // Delete is handed to DeleteRecordActivity under request code 210; its result is handled
        // in onActivityResult.
        if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", menuModule.getModule_key());
                intent.putExtra("key", permitData.getPermit_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Only archiving asks for confirmation; restoring an archived permit (is_deleted not
            // "0") is sent straight away.
            if (permitData.getIs_deleted().equalsIgnoreCase("0"))
                DialogHandler.showDialog(context, context.getResources().getString(R.string.cf_app_name), "Are you sure you want to archive this item? To view it or Activate it later, select the Archived Tab to see Archived items.", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialogInterface, int id) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int id) {
                    }
                });
            else
                ChangeActiveToAchive("0");
        }
    }


    /**
     * Sends the archive operation with the target is_deleted value, "1" to archive and "0" to
     * restore.
     */
    public void ChangeActiveToAchive(final String is_deleted) {
        Map<String, String> params = new HashMap<>();
        params.put("permit_id", permitData.getPermit_id());
        params.put("is_deleted", is_deleted);
        params.put("op", "archive_project_permit");
        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseListener() {

            @Override
            public void onSuccess(String response) {
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                if (messageModel != null) {
                    // Only a success of "1" flips the local flag and posts "refreshPermits", so
                    // the next action menu shows the opposite label; the server message is toasted
                    // for both success and failure.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {


                        if (permitData.getIs_deleted().equalsIgnoreCase("0"))
                            permitData.setIs_deleted("1");
                        else
                            permitData.setIs_deleted("0");


                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshPermits", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(context, messageModel.getMessage(), true);
                }
            }
        });
        postRequest.execute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, so its upload can finish whatever
        // request code came back; a returned file list replaces the permit's attachments.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (permitData != null) {
                    permitData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        // An edit that returns the changed permit is redrawn locally with no fetch; an edit
        // without data, or any other successful result, reloads the full record.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.hasExtra("data")) {
                    // The old inspection ids are kept so names are re-resolved only when the edit
                    // changed them, using the inspection list the application already holds.
                    String old_inspection_id = permitData.getInspection_id();
                    permitData = (PermitData) data.getSerializableExtra("data");

                    setData(permitData);

                    if (!old_inspection_id.equalsIgnoreCase(permitData.getInspection_id())) {
                        inspectionSelected();
                    }
                } else {
                    startprogressdialog();
                    getDetails();
                }
            } else {
                startprogressdialog();
                getDetails();
            }
        }

        // Result code 10 from the delete screen means the record is gone: list screens and the
        // dashboard are told to refresh, then this screen closes.
        if (requestCode == 210 && resultCode == 10) {
            EventBus.getDefault().post(new DefaultEvent("deletePermits", ""));
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            onBackPressed();

        }


    }

    /**
     * Fetches the full permit for the current company and user; a server failure or network error
     * closes the screen, so it never shows a partial record.
     */
    public void getDetails() {
        try {
            Call<PermitDetailsResponse> callApi = mAPIService.get_permit_detail("get_project_permit_detail",
                    loginUserData.getCompany_id(),
                    permitData.getPermit_id(),
                    loginUserData.getUser_id());
            callApi.enqueue(new Callback<PermitDetailsResponse>() {
                @Override
                public void onResponse(Call<PermitDetailsResponse> call, Response<PermitDetailsResponse> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // On success the server copy replaces the local permit and the
                            // progress dialog stays open, because getInspectionDetails closes it
                            // after the inspection step.
                            permitData = response.body().getData();
                            setData(permitData);
                            getInspectionDetails();
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(PermitPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        stopprogressdialog();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<PermitDetailsResponse> call, Throwable t) {
                    stopprogressdialog();
                    finish();
                    ContractorApplication.showErrorToast(PermitPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopprogressdialog();
        }
    }


    /**
     * Loads the project's inspection list so the permit's inspection ids can be shown as names;
     * with no linked id it clears the field and stores an empty list on the application, skipping
     * the network call.
     */
    public void getInspectionDetails() {
        if (checkIdIsEmpty(permitData.getInspection_id())) {
            stopprogressdialog();
            binding.tvRefInspection.setText("");
            checkTextViewEmpty(binding.tvRefInspection);
            application.setInspectionDataArrayList(new ArrayList<>());
            return;
        }

        // The project filter is sent as a one-element list of JSON objects, e.g. {"project":
        // "<project id>"}.
        ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("project", permitData.getProject_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObjectArrayList.add(jsonObject);
        startprogressdialog();
        Call<InspectionResponce> getEInspectionList = mAPIService.get_inspection("get_inspections", loginUserData.getCompany_id(),
                loginUserData.getUser_id(), "1", jsonObjectArrayList);

        getEInspectionList.enqueue(new Callback<InspectionResponce>() {
            @Override
            public void onResponse(Call<InspectionResponce> call, Response<InspectionResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The fetched list is stored on the application so inspectionSelected, and a
                    // later edit, can match ids against it; a failed lookup blanks the permit's
                    // inspection id.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.setInspectionDataArrayList(response.body().getData());
                        inspectionSelected();
                    } else {
                        permitData.setInspection_id("");
                    }
                }
            }

            @Override
            public void onFailure(Call<InspectionResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(PermitPreviewActivity.this, t);
            }
        });
    }

    /**
     * Maps each linked inspection id to its data in the order the ids are stored in the permit.
     */
    LinkedHashMap<String, InspectionData> linkedHashMap = new LinkedHashMap<>();

    /**
     * Turns the comma-separated inspection_id into names: with "12,7" the map gets keys 12 then 7,
     * matching entries from the application's list replace the placeholders, and the names are
     * joined with ",\n" in that order. An id with no match keeps its empty InspectionData
     * placeholder, which is still passed to getRefInspection.
     */
    private void inspectionSelected() {
        linkedHashMap = new LinkedHashMap<>();
        // Empty pieces from stray commas such as "12,,7" are skipped, while a single id with no
        // comma is used as is.
        if (permitData.getInspection_id().contains(",")) {
            for (String id : permitData.getInspection_id().split(",")) {
                if (id != null && !id.isEmpty()) linkedHashMap.put(id, new InspectionData());
            }
        } else {
            linkedHashMap.put(permitData.getInspection_id(), new InspectionData());
        }


        // With no inspection list loaded, no ids can be matched, so the field is blanked.
        if (application.getInspectionDataArrayList().size() != 0) {
            for (InspectionData inspectionData : application.getInspectionDataArrayList()) {
                if (inspectionData != null) {
                    if (linkedHashMap.containsKey(inspectionData.getInspection_id())) {
                        linkedHashMap.put(inspectionData.getInspection_id(), inspectionData);
                    }
                }
            }

            StringBuilder inspection_name = new StringBuilder();
            for (String id_key : linkedHashMap.keySet()) {
                InspectionData inspectionData = linkedHashMap.get(id_key);
                if (inspectionData != null) {
                    // The separator is added only once the builder has text, so an empty first
                    // name does not leave a leading ",\n".
                    if (inspection_name.toString().equalsIgnoreCase("")) {
                        inspection_name = new StringBuilder(getRefInspection(inspectionData));
                    } else {
                        inspection_name.append(",\n");
                        inspection_name.append(getRefInspection(inspectionData));

                    }
                }
            }
            binding.tvRefInspection.setText(inspection_name.toString());
        } else {
            binding.tvRefInspection.setText("");
        }
        checkTextViewEmpty(binding.tvRefInspection);
    }

    /**
     * The soft keyboard is hidden whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
