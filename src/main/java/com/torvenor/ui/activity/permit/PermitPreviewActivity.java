/*
 * Shows one permit as a read-only preview. It also offers edit, archive/activate, delete, notes,
 * attachments and agency-contact actions. The permit comes from a serialized "data" extra or is
 * built from an "id" extra, then getDetails reloads it from the server. On success getDetails
 * calls setData and then getInspectionDetails, which loads the project's inspections into the
 * application-wide list so inspectionSelected can turn the permit's comma-separated inspection ids
 * into display text. The permitData field is shared by every handler and is replaced whenever the
 * server or the edit screen returns a newer copy. onActivityResult routes edit, delete, notes and
 * attachment results back into that field and the views.
 */
package com.torvenor.ui.activity.permit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityPermitPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InspectionResponce;
import com.torvenor.model.MessageModel;
import com.torvenor.model.PermitData;
import com.torvenor.model.PermitDetailsResponse;
import com.torvenor.model.ProjectData;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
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

public class PermitPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    ActivityPermitPreviewBinding binding;
    PermitData permitData;
    /**
     * Request code for the edit screen; only a RESULT_OK with this code is treated as an edit
     * result in onActivityResult.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * Rebuilt on every inspectionSelected call; insertion order keeps the order of the ids as
     * written in the permit's inspection_id string.
     */
    LinkedHashMap<String, InspectionData> linkedHashMap = new LinkedHashMap<>();
    private APIService mAPIService;
    ContractorApplication contractorApplication;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermitPreviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        languageHelper = new LanguageHelper(this,this.getClass());
        contractorApplication = (ContractorApplication)getApplicationContext();
        // menuModule must be set before setToolbar and initViews, because both read it (module
        // name, write and company-access flags).
        menuModule=contractorApplication.getModule("project_permits");
        setToolbar();
        initViews();
    }

    private void initViews() {

        if (getIntent().hasExtra("data")) {
            permitData = (PermitData) getIntent().getSerializableExtra("data");
        }
        mAPIService = ConstantData.getAPIService(this);

        try {
            // An empty can_write means no write access: the action buttons are hidden and a short
            // or long no-access message is shown, depending on company access. Any exception here
            // is only printed, and loading continues.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.setText(application.getLong_message());
                }

                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                binding.incTxtNoAccessMSG.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(new ArrayList<>());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a serialized permit, a stub holding only the "id" extra is fetched. An empty id
        // closes the screen; a missing id throws inside requireNonNull, and that exception is only
        // printed.
        if (permitData == null) {
            try {
                if (!Objects.requireNonNull(getIntent().getStringExtra("id")).equalsIgnoreCase("")) {
                    permitData = new PermitData();
                    permitData.setPermit_id(getIntent().getStringExtra("id"));
                    startprogressdialog();
                    getDetails();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setData is skipped for the stub because it has no fields yet; getDetails calls
            // setData once the server data arrives.
            return;
        }

        // The passed-in copy is shown at once, then replaced by the server copy when getDetails
        // succeeds.
        setData(permitData);
        startprogressdialog();
        getDetails();

    }

    /**
     * Fills every field from the given permit. It is called after the initial intent load, after
     * each getDetails success and after an edit result.
     */
    private void setData(PermitData permit) {

        binding.tvPermit.setText(permit.getPermission());

        setCommonNotes();
        if (!checkIdIsEmpty(permit.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(permit.getProject_name());
        } else {
            hide(binding.llProject);
        }


        if(hasAccessReadWithEnable("directories")){
            binding.ivEyeAgency.setVisibility(View.VISIBLE);
        }else {
            binding.ivEyeAgency.setVisibility(View.GONE);

        }



        if (hasAccessReadWithEnable("projects")) {
            // The project shortcut is shown only for an all-digit id, for example "42"; an empty
            // id fails the match and hides it.
            if (permit.getProject_id().matches("\\d+")) {
                binding.ivRedirectproject.setVisibility(View.VISIBLE);
                binding.ivRedirectproject.setOnClickListener(v -> {
                    if (!checkIdIsEmpty(permit.getProject_id())) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(permit.getProject_id());
                        application.setModelType(projectData);
                        Intent detail = new Intent(context, ProjectPreviewActivity.class);
                        detail.putExtra("id", permit.getProject_id());
                        detail.putExtra("type", "project");
                        startActivity(detail);
                    }
                });
            } else {
                binding.ivRedirectproject.setVisibility(View.GONE);
            }
        } else {
            binding.ivRedirectproject.setVisibility(View.GONE);
        }

        binding.tvType.setText(permit.getPermit_type_name());
        binding.tvPulled.setText(permit.getPermit_date());
        binding.tvApproved.setText(permit.getApproval_date());
        binding.tvExpires.setText(permit.getExpire_date());
        binding.tvMustBePulledBy.setText(permit.getPulled_by_date());

        // Fees are stored in cents
        String result = "";
        try {
            // Fees arrive in cents: "12550" / 100 = 125.5, scaled to 125.50 rounding up, then
            // trailing zeros are stripped back to "125.5". Non-numeric input throws, so result
            // stays empty and no fee is shown.
            result = new BigDecimal(permit.getPermit_fees()).divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING).stripTrailingZeros().toString();
            if (!checkIdIsEmpty(result)) {
                result = new BigDecimal(permit.getPermit_fees()).divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING).stripTrailingZeros().toString();
            } else {
                result = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvFee.setText("");
        if (!result.isEmpty()) {
            // The amount is formatted and prefixed with the current currency sign; an empty result
            // leaves the fee text blank.
            binding.tvFee.setText(currentCurrencySign + CustomNumberFormat.formatValue(result));

        }

        binding.tvAgency.setText(permit.getAgency_name());
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(permit.getDate_added(),permit.getTime_added(),permit.getAdded_by()));


        // The agency row is hidden whenever the agency name text is empty.
        if (checkIsEmpty(binding.tvAgency))
            binding.llAgency.setVisibility(View.GONE);
        else binding.llAgency.setVisibility(View.VISIBLE);


        checkTextViewEmpty(binding.tvPermit);
        checkTextViewEmpty(binding.tvType);
        checkTextViewEmpty(binding.tvPulled);
        checkTextViewEmpty(binding.tvApproved);
        checkTextViewEmpty(binding.tvExpires);
        checkTextViewEmpty(binding.tvMustBePulledBy);
        checkTextViewEmpty(binding.tvFee);
        checkTextViewEmpty(binding.tvRefInspection);


        if (binding.tvFee.getText().equals("0")) {
            binding.tvFee.setText("");
            checkTextViewEmpty(binding.tvFee);
        }

        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(permit.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(permit.getPermit_id());
        // With write access, attachments are editable, and a null or empty list becomes a new
        // empty list. Without it, the raw list goes to the read-only view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (permit.getAws_files() != null && !permit.getAws_files().isEmpty())
                binding.attachmentViewPreview.setAttachments(permit.getAws_files());
            else binding.attachmentViewPreview.setAttachments(new ArrayList<>());
        } else binding.attachmentViewPreview.setReadOnlyView(permit.getAws_files());


    }

    /**
     * Binds toolbar buttons and the agency eye icon. Each launcher sets isBaseOpen first, so
     * further taps do nothing while it is true.
     */
    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        iv_action_edit.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(PermitPreviewActivity.this, EditPermitActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("data", permitData);
                intent.putExtra("IsFromPreview", true);
                // The result comes back under REQ_CODE_EDIT_ACTION and is handled in
                // onActivityResult.
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });
        iv_action_action.setOnClickListener(v -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), PermitPreviewActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.ivEyeAgency.setOnClickListener(v -> {
            if (!isBaseOpen) {
                // The agency contact popup needs permitData for the agency and contact ids, so
                // taps before any permit is loaded are ignored.
                if (permitData != null) {
                    isBaseOpen = true;
                    Intent intent = new Intent(PermitPreviewActivity.this, ContactDetailPopup.class);
                    intent.putExtra("id", permitData.getAgency());
                    intent.putExtra("contact_id", permitData.getAgency_contact_id());
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, 888);
                }

            }
        });



    }

    /**
     * Copies the permit action list and adjusts two entries. Delete is visible only when the
     * logged-in user's allow_delete_module_items is "1". The archive entry's label follows
     * is_deleted: "0" (active) offers archiving, anything else offers reactivation. All other
     * actions pass through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();

        ArrayList<ActionView> mainlist = ActionView.getActionList(ActionView.ModuleClass.permit);

        for (int i = 0; i < mainlist.size(); i++) {
            ActionView action = mainlist.get(i);
            if (action.getId() == ActionView.ActionId.delete.getId()) {

                action.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));


            } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {

                if (permitData.getIs_deleted().equalsIgnoreCase("0")) {
                    action.setActionName("Archive This Item");
                } else {
                    action.setActionName("Change Status to Active");
                }

            }
            list.add(action);
        }
        return list;
    }

    /**
     * Handles the action sheet choice. Delete opens DeleteRecordActivity with request code 210,
     * and its result code 10 is handled in onActivityResult. Archiving asks for confirmation
     * first, while reactivating calls ChangeActiveToAchive("0") straight away.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.delete.getId()) {

            Intent deleteRecord = new Intent(PermitPreviewActivity.this, DeleteRecordActivity.class);
            // A failure reading the module key or permit id is only printed; the delete screen is
            // still started.
            try {
                deleteRecord.putExtra("modualkey", menuModule.getModule_key());
                deleteRecord.putExtra("key", permitData.getPermit_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(deleteRecord, 210);

        } else if (view.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (permitData.getIs_deleted().equalsIgnoreCase("0")) {

                DialogHandler.showDialog(context, context.getResources().getString(R.string.cf_app_name),
                    "Are you sure you want to archive this item? To view it or Activate it later, select the Archived Tab to see Archived items.",
                    "Yes", "No", false, new DialogHandler.DialogClickListener() {

                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            ChangeActiveToAchive("1");
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {
                             }
                });
            } else {

                ChangeActiveToAchive("0");
            }
        }
    }

    /**
     * Posts the archive_project_permit operation with is_deleted set to the given value, "1" to
     * archive and "0" to activate.
     */
    public void ChangeActiveToAchive(String is_delete_val) {

        Map<String, String> params = new HashMap<>();
        params.put("permit_id", permitData.getPermit_id());
        params.put("is_deleted", is_delete_val);
        params.put("op", "archive_project_permit");

        PostRequest postRequest = new PostRequest(context, params, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {

                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);

                if (messageModel != null) {

                    // On success the local is_deleted flag is flipped, so the next action menu
                    // shows the opposite label. A refreshPermits event is posted for listening
                    // screens.
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {

                        if (permitData.getIs_deleted().equalsIgnoreCase("0")) {
                            permitData.setIs_deleted("1");
                        } else {
                            permitData.setIs_deleted("0");
                        }

                        try {

                            DefaultEvent defaultEvent = new DefaultEvent("refreshPermits", "");
                            EventBus.getDefault().post(defaultEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The server message is shown for any parsed response, whether or not it
                    // reports success.
                    ContractorApplication.showToast(context, messageModel.getMessage(), true);
                }
            }
        });

        postRequest.execute();
    }

    /**
     * With write access, notes are shown in an editable preview tied to this permit and project
     * ids. Otherwise they are shown read-only.
     */
    private void setCommonNotes() {

        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(permitData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(permitData.getPermit_id());
            binding.incEditCommonNote.editCommonNotes.setProjectId(permitData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(permitData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the attachment view. A completed upload stores the new
        // file list in permitData so later edits carry it.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if (permitData != null) permitData.setAws_files(aws_files);
            }

            @Override
            public void onFailed() {

            }
        });

        // A returned permit replaces the field and is redisplayed. The inspection text is rebuilt
        // only when inspection_id changed, using the inspection list already loaded. With no
        // permit returned, the details are fetched again.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_EDIT_ACTION) {
            if (data != null && data.hasExtra("data")) {
                String inspectionId = permitData.getInspection_id();
                permitData = (PermitData) data.getSerializableExtra("data");
                setData(permitData);
                if (!inspectionId.equalsIgnoreCase(permitData.getInspection_id())) {
                    inspectionSelected();
                }

            } else {
                startprogressdialog();
                getDetails();

            }
        }
        // Result code 10 from the delete screen posts deletePermits, refreshes the dashboard if
        // one is set, and then leaves this screen.
        if (requestCode == 210 && resultCode == 10) {

            EventBus.getDefault().post(new DefaultEvent("deletePermits", ""));

            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            PermitPreviewActivity.this.onBackPressed();
        }

        // A returned note list replaces the permit's notes. With no list, notes are reloaded from
        // the server, but only when the permit has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList noteDataArrayList = (ArrayList) data.getSerializableExtra("data");
                if (noteDataArrayList != null) {
                    permitData.setNotes_data(noteDataArrayList);
                    setCommonNotes();
                }

            } else if (!BaseActivity.checkIdIsEmpty(permitData.getPermit_id())) {
                getCommonNotes();
            }
        }

    }


    /**
     * Fetches the notes for this permit under the module key and redraws the notes view with them.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, permitData.getPermit_id(), menuModule.getModule_key(), list -> {
            permitData.setNotes_data(list);
            setCommonNotes();
        });
    }


    /**
     * Callers start the progress dialog before this. Failure paths stop it and close the screen.
     * On success it stays up until getInspectionDetails finishes, and setData redraws the screen
     * with the server copy.
     */
    public void getDetails() {
        try {
            Call<PermitDetailsResponse> call = mAPIService.get_permit_detail("get_project_permit_detail", application.getCompany_id(), permitData.getPermit_id(), application.getUser_id());
            call.enqueue(new Callback<PermitDetailsResponse>() {
                @Override
                public void onResponse(Call<PermitDetailsResponse> call, Response<PermitDetailsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
     * With no inspection id, the dialog is stopped, the reference text is cleared and the shared
     * inspection list is reset to empty. Otherwise inspections are requested filtered by the
     * permit's project.
     */
    public void getInspectionDetails() {

        if (checkIdIsEmpty(permitData.getInspection_id())) {
            stopprogressdialog();
            binding.tvRefInspection.setText("");
            checkTextViewEmpty(binding.tvRefInspection);
            application.setInspectionDataArrayList(new ArrayList<>());
            return;
        }

        ArrayList<JSONObject> where_par = new ArrayList<>();
        JSONObject where_clouse = new JSONObject();
        try {
            where_clouse.put("project", permitData.getProject_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        where_par.add(where_clouse);
        startprogressdialog();
        Call<InspectionResponce> call = mAPIService.get_inspection("get_inspections", application.getCompany_id(), application.getUser_id(), "1", where_par);
        call.enqueue(new Callback<InspectionResponce>() {
            @Override
            public void onResponse(Call<InspectionResponce> call, Response<InspectionResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The loaded list is stored on the application, where inspectionSelected
                        // and later edit results read it.
                        application.setInspectionDataArrayList(response.body().getData());
                        inspectionSelected();
                    } else {
                        // A non-success reply clears the permit's inspection id locally and leaves
                        // the reference text unchanged.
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
     * Turns inspection_id into display text. "7,,9" yields keys 7 and 9, since the empty segment
     * is skipped, each with a blank placeholder. Loaded inspections with matching ids replace the
     * placeholders. Ids with no match keep their blank placeholder, which is still rendered.
     */
    private void inspectionSelected() {


        linkedHashMap = new LinkedHashMap<>();
        if (permitData.getInspection_id().contains(",")) {
            for (String split : permitData.getInspection_id().split(",")) {
                if (split != null && !split.isEmpty())
                    linkedHashMap.put(split, new InspectionData());
            }
        } else linkedHashMap.put(permitData.getInspection_id(), new InspectionData());

        // When no inspections are loaded, the reference text is simply cleared.
        if (application.getInspectionDataArrayList().size() != 0) {
            for (int i = 0; i < application.getInspectionDataArrayList().size(); i++) {
                InspectionData data = application.getInspectionDataArrayList().get(i);
                if (data != null) {
                    if (linkedHashMap.containsKey(data.getInspection_id())) {
                        linkedHashMap.put(data.getInspection_id(), data);
                    }

                }
            }
            StringBuilder refInspections = new StringBuilder();
            for (String key : linkedHashMap.keySet()) {
                InspectionData data = linkedHashMap.get(key);
                if (data != null) {
                    // The first entry starts the text and later ones are prefixed with ",\n", so
                    // keys 7 and 9 give the text for 7, a comma and a line break, then the text
                    // for 9.
                    if (refInspections.toString().equalsIgnoreCase("")) {
                        refInspections = new StringBuilder(getRefInspection(data));
                    } else refInspections.append(",\n").append(getRefInspection(data));

                }
            }
            binding.tvRefInspection.setText(refInspections.toString());
        } else binding.tvRefInspection.setText("");
        checkTextViewEmpty(binding.tvRefInspection);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
