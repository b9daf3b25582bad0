/*
 * Shows a read-only preview of one request-for-information correspondence record, which it takes
 * from the application's shared model slot, on a Details tab and an optional Custom tab for custom
 * fields. onCreate builds the toolbar. initViews then reads the record, resolves the RFI status
 * type ids and applies the write-permission limits. After that it either reloads the record from
 * the server through getDetails or loads the linked change order through setChangeOrder, and
 * setData fills every view from the current record. Choices from the action bottom sheet come back
 * through onClick, and the edit, attachment and delete screens report back through
 * onActivityResult. Both correspondenceData and selectedChangeOrder are shared state that server
 * responses and the edit screen replace, so the views are always redrawn through setData
 * afterwards.
 */
package com.torvenor.ui.activity.correspondence;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.databinding.ActivityRifPreviewBinding;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RIFPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Request code for the edit screen; onActivityResult tells it apart from 210, which the delete
     * screen uses.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ActivityRifPreviewBinding binding;
    private APIService mAPIService;
    CorrespondenceData correspondenceData;
    User loginUserData;
    public ChangeOrderData selectedChangeOrder;
    ContractorApplication contractorApplication;
    Modules menuModule;
    /**
     * Resolved once in initViews from RFI type keys; getActionMenu compares the record's
     * rfi_status against these three ids to decide whether Send Request is offered.
     */
    String draft_id, outstanding_id, submitted_id;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setToolbar and initViews run, because both write to views
        // through it.
        binding = ActivityRifPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before setToolbar because the toolbar title and section headers are translated
        // through it.
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        // By now initViews has already run setData, so the Custom tab exists only if the record
        // has custom values; a requested tab that getTabIndex cannot map leaves getTabAt returning
        // null, requireNonNull throws, and the catch keeps the current selection.
        try {
            if (getIntent().hasExtra("Tab")) {
                String strTab = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, strTab))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard is hidden on every resume and again in onPause.
        hideSoftKeyboardRunnable(this);
    }

    private void setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromString(getString(R.string.txt_title_request_for_information)));
        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen is set before launching so that a second tap cannot open the edit screen
            // twice.
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The edit screen gets tab 0 for Details and 1 only when the selected tab's tag is
                // "Custom"; if there is no selected tab or no tag, the catch keeps 0.
                int selectedTabPosition = 0;
                try {
                    Object tag = Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag();
                    Objects.requireNonNull(tag);
                    if (tag.equals("Custom")) {
                        selectedTabPosition = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The record and the current change order (possibly null) are handed over through
                // the shared application model and map, not through the intent; the edit screen
                // can leave an updated record there for onActivityResult to read back.
                application.setModelType(correspondenceData);
                application.getModelTypeMap().put("ChangeOrderData", selectedChangeOrder);
                Intent intent = new Intent(this, EditCorrespondenceActivity.class);
                intent.putExtra("IsFromPreview", true);
                intent.putExtra("Tab", selectedTabPosition);
                intent.putExtra("CorrType", EditCorrespondenceActivity.Type.RFI.toString());
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });

        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The menu is rebuilt from getActionMenu on every tap, so its labels and
                // visibility follow the record's current archive and status values.
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), this.getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // If the shared model slot does not hold a CorrespondenceData, nothing is drawn and the
        // activity finishes at once.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            draft_id = getTypeId("correspondence_rfi_draft");
            outstanding_id = getTypeId("correspondence_rfi_outstanding");
            // The "submitted" id is read from the RFI pending type key.
            submitted_id = getTypeId("correspondence_rfi_pending");
            menuModule = contractorApplication.getModule("correspondences");
            mAPIService = ConstantData.getAPIService();
            binding.incNoteSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_information_requested));
            binding.incDescriSection.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_response));
            binding.incNoteSection2.tvSectionHeader2.setText(languageHelper.getStringFromId(R.string.txt_referenced_area_in_question));
            // Clears any change order left in the shared map so that setChangeOrder below fetches
            // this record's change order from the server instead of reusing a stale one.
            application.getModelTypeMap().remove("ChangeOrderData");
            initTabViews();
            try {
                // An empty can_write means the user has no write access: the short or long
                // no-access message is chosen by company access, the action buttons are hidden and
                // attachments become read-only.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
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
            // Either path starts the progress dialog; setData then runs at once with the local
            // copy, so the screen shows the cached record while the request is in flight.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            } else {
                startprogressdialog();
                setChangeOrder();
            }
            setData(correspondenceData);
        } else {
            finish();
        }
    }

    private void initTabViews() {
        // Details is always the first tab; the listener switches panels by the tab's tag, and a
        // tag that is neither Details nor Custom changes nothing.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                Objects.requireNonNull(tag);
                if (tag.toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else {
                    Object tag1 = tab.getTag();
                    Objects.requireNonNull(tag1);
                    if (tag1.toString().equalsIgnoreCase("Custom")) {
                        onCustomTabSelect();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void onDetailsTabSelect() {
        // The Details and Custom tabs toggle between the scroll view and the custom-field
        // container; only one is visible at a time.
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void setData(CorrespondenceData data) {
        binding.tvProject.setText(data.getProject_name());
        // With an empty time only the date is shown; otherwise the time is appended, e.g. date
        // "05/02" and time "10:30" give "05/02 (10:30)".
        if (checkIsEmpty(data.getCorrespondence_time())) {
            binding.tvDate.setText(data.getCorrespondence_date());
        } else {
            binding.tvDate.setText(data.getCorrespondence_date() + " (" + data.getCorrespondence_time() + ")");
        }
        // The label is set only when a project id is present: prj_type "project" gives "Project"
        // and any other value gives "Opportunity".
        if (!checkIdIsEmpty(data.getProject_id())) {
            if (data.getPrj_type().equals("project")) {
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Project"));
            } else {
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Opportunity"));
            }
        }
        setSelectedToEmpploye();
        setSelectedCCEmpploye();
        binding.tvFrom.setText(data.getFrom_username());
        binding.tvItemId.setText(data.getPrefix_company_correspondence_id());
     
        // The status name comes from the first user type whose id matches rfi_status ignoring
        // case, and it is also cached on the record; if nothing matches, tvStatus keeps whatever
        // text it had before.
        if (!checkIdIsEmpty(data.getRfi_status())) {
            ArrayList<Types> rfiStatusList = application.getUserData().getTypes();
            for (int i = 0; i < rfiStatusList.size(); i++) {
                if (rfiStatusList.get(i).getType_id().equalsIgnoreCase(data.getRfi_status())) {
                    binding.tvStatus.setText(rfiStatusList.get(i).getName());
                    correspondenceData.setRfi_status_name(rfiStatusList.get(i).getName());
                    break;
                }
            }
        } else {
            binding.tvStatus.setText("");
            correspondenceData.setRfi_status_name("");
        }
   
        binding.tvPlanSheetNumber.setText(data.getPlan_sheet_no());
        binding.tvResponseNeededBy.setText(data.getResponse_needed_by());
        binding.tvResponseReceived.setText(data.getResponse_received());
        if (checkIsEmpty(data.getInfo_request())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(data.getInfo_request());
        }
        if (checkIsEmpty(data.getReference_area_of_question())) {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.GONE);
        } else {
            binding.incNoteSection2.llNotesSection2.setVisibility(View.VISIBLE);
            binding.incNoteSection2.tvSectionNotes2.setText(data.getReference_area_of_question());
        }
        if (checkIsEmpty(data.getResolution_notes())) {
            binding.incDescriSection.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriSection.tvDescSection.setText(data.getResolution_notes());
        }

        // Each field is checked only after its text is set, so the check sees the final value.
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvDate);

        checkTextViewEmpty(binding.tvFrom);
        checkTextViewEmpty(binding.tvItemId);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvPlanSheetNumber);
        checkTextViewEmpty(binding.tvResponseNeededBy);
        checkTextViewEmpty(binding.tvResponseReceived);
       

        // Attachments are wired up before the custom fields, and they read menuModule and the
        // record's ids from fields rather than from the data parameter.
        setAttachments(data.getAws_files());
        // The same created-by line goes to both the Details footer and the Custom tab footer.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(data.getDate_added(), data.getTime_added(), data.getEmployee()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(data.getDate_added(), data.getTime_added(), data.getEmployee()));
        setCustomValue(data);
    }

    /**
     * The Custom tab appears only if at least one defined custom field has a non-blank value in
     * form_array and the user may read custom fields. For example, definitions [x] with form_array
     * {"x":"  "} trim to empty, so the tab bar is hidden; a value that cannot be read as a string
     * is skipped by the catch.
     */
    private void setCustomValue(CorrespondenceData data) {
        boolean isHasData = false;
        if (data.getForm_array() != null) {
            for (int i = 0; i < data.getCustom_field_form_json_decode().size(); i++) {
                if (data.getForm_array().has(data.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!data.getForm_array().get(data.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isHasData = true;
                        }
                    } catch (Exception e) {e.printStackTrace();
                       }
                }
            }
        }
        if (isHasData && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(data.getCustom_field_form_json_decode(),
                    data.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            // The Custom tab is appended at the end only when it is absent, so repeated setData
            // calls after edits or reloads never duplicate it; otherwise the whole tab bar is
            // hidden and the tab removed.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom"))
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().
                        setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    private void setAttachments(ArrayList<AWS_FileData> aws_files) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(correspondenceData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(correspondenceData.getCorrespondence_id());

        // With write access the attachment list is editable and null or empty becomes a fresh
        // empty list; without it the raw list is passed to the read-only view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (aws_files != null && !aws_files.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(aws_files);
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(aws_files);
        }
    }

    private void setChangeOrder() {
        try {
            // A change order id counts as absent when it is null, empty or "0"; in that case the
            // text and selectedChangeOrder are cleared, so the edit screen receives null.
            if (correspondenceData.getChange_order_id() != null && !correspondenceData.getChange_order_id().isEmpty() && !correspondenceData.getChange_order_id().equalsIgnoreCase("0")) {
                // A change order already in the shared map (for example one left there around the
                // edit screen) is used without a network call; every branch stops the progress
                // dialog that callers started.
                if (application.getModelTypeMap().get("ChangeOrderData") instanceof ChangeOrderData) {
                    stopprogressdialog();
                    selectedChangeOrder = (ChangeOrderData) application.getModelTypeMap().get("ChangeOrderData");
                    binding.tvChangeOrder.setText("#" + selectedChangeOrder.getPrefix_company_order_id());
                    checkTextViewEmpty(binding.tvChangeOrder);
                } else {
                    checkTextViewEmpty(binding.tvChangeOrder);
                    mAPIService.get_change_order_detail("get_change_order_detail", correspondenceData.getChange_order_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
                        @Override
                        public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                            stopprogressdialog();
                            // When the call is unsuccessful or success is not "1", only the
                            // progress dialog is stopped and the previous change order text and
                            // selection stay.
                            if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                                selectedChangeOrder = response.body().getData();
                                binding.tvChangeOrder.setText("#" + response.body().getData().getPrefix_company_order_id());
                                checkTextViewEmpty(binding.tvChangeOrder);
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                            stopprogressdialog();
                        }
                    });
                }
            }else{
                stopprogressdialog();
                binding.tvChangeOrder.setText("");
                checkTextViewEmpty(binding.tvChangeOrder);
                selectedChangeOrder = null;
            }
           
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(ActionView item) {
        // The menu choice is matched by ActionView id; an id that matches none of the branches
        // does nothing.
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "RequestforInformationForm", correspondenceData.getCorrespondence_id(), "", correspondenceData.getEmail_subject());
        } else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "correspondance1");
            intent.putExtra("id", correspondenceData.getCorrespondence_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", correspondenceData.getEmail_subject());
            // An empty project id opens the PDF screen with the project hidden and an empty
            // project_id extra.
            if (!correspondenceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", correspondenceData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (item.getId() == ActionView.ActionId.close_completed.getId()) {
            // is_deleted "0" means active: archiving needs confirmation and sends "1", while an
            // archived item is reopened with "0" straight away.
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }

        } else if (item.getId() == ActionView.ActionId.send_request.getId()) {
            DialogHandler.showDialog(context, "Online Approval!", "Are you sure you want to Send Request?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    sendRequestOnlineResponse();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    //do nothing
                }
            });
        } else if (item.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "correspondences");
                intent.putExtra("key", correspondenceData.getCorrespondence_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The delete screen is started with request code 210; onActivityResult treats result
            // code 10 for it as a completed delete.
            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), correspondenceData.getCorrespondence_id());
        }
    }

    /**
     * Builds the bottom-sheet list: delete is shown only to the main admin ("1"), the close action
     * is labelled by the archive state, and send_request is shown only while rfi_status equals the
     * draft, outstanding or pending id. All other actions pass through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> finalActionList = new ArrayList<>();
        ArrayList<ActionView> actionViewList = ActionView.getActionList(ActionView.ModuleClass.correspondence_request_for_information);
        for (int i = 0; i < actionViewList.size(); i++) {
            ActionView actionView = actionViewList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            } else if (actionView.getId() == ActionView.ActionId.close_completed.getId()) {
                if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Open/Active");
                }
            } else if (actionView.getId() == ActionView.ActionId.send_request.getId()) {
                actionView.setVisible(correspondenceData.getRfi_status().equalsIgnoreCase(draft_id) ||
                        correspondenceData.getRfi_status().equalsIgnoreCase(outstanding_id) ||
                        correspondenceData.getRfi_status().equalsIgnoreCase(submitted_id));
            }
            finalActionList.add(actionView);
        }
        return finalActionList;
    }

    public void ChangeActiveToAchive(String status) {
        // Once the server call reports back, the local archive flag is flipped to match, other
        // screens are told to refresh through the event bus, and the record is reloaded so the
        // menu and views reflect the new state.
        CommonApisCalls.ChangeActiveToAchieve(this, correspondenceData.getCorrespondence_id(), menuModule.getModule_key(), status, result -> {
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                correspondenceData.setIs_deleted("1");
            } else {
                correspondenceData.setIs_deleted("0");
            }
            try{
                EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
            }catch (Exception e){e.printStackTrace();}
            getDetails();
        });
    }

    /**
     * Sends the RFI request for this record; the server message is shown whenever a body arrives,
     * but the record is replaced, redrawn and a refresh event posted only when success is "1".
     */
    public void sendRequestOnlineResponse() {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("correspondence_id", correspondenceData.getCorrespondence_id());
        map.put("module_id", menuModule.getModule_id());
        map.put("op", "send_rfi_request");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        mAPIService.sent_request(map).enqueue(new Callback<CorrespondanceUpdateResponse>() {
            @Override
            public void onResponse(Call<CorrespondanceUpdateResponse> call, Response<CorrespondanceUpdateResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(RIFPreviewActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        correspondenceData = response.body().getData();
                        setData(correspondenceData);
                        EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
                    }
                }
            }

            @Override
            public void onFailure(Call<CorrespondanceUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(RIFPreviewActivity.this, t);
            }
        });
    }

    /**
     * Reloads the record by id. On success the data is replaced and redrawn; setChangeOrder is the
     * step that stops the progress dialog, and the custom-field definitions are then fetched again
     * and setCustomValue re-run. A failed success flag or a bad HTTP response shows a message and
     * closes the screen.
     */
    public void getDetails() {
        startprogressdialog();
        if (correspondenceData.getCorrespondence_id() != null) {
            mAPIService.get_correspondence_detail("get_correspondence_detail", correspondenceData.getCorrespondence_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<CorrespondanceUpdateResponse>() {
                @Override
                public void onResponse(Call<CorrespondanceUpdateResponse> call, Response<CorrespondanceUpdateResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            correspondenceData = response.body().getData();
                            setData(correspondenceData);
                            setChangeOrder();
                            // setCustomValue runs again in this callback because the custom-field
                            // definitions fetched here can change whether the Custom tab should
                            // show.
                            ApiCallHandler.getInstance().initCallForCustomFields(RIFPreviewActivity.this, true, () -> setCustomValue(correspondenceData));
                        } else {
                            ContractorApplication.showToast(RIFPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        ContractorApplication.showErrorToast(RIFPreviewActivity.this, null);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<CorrespondanceUpdateResponse> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(RIFPreviewActivity.this, t);
                }
            });
        }
    }

    /**
     * One row is inflated per recipient whose display name is not blank, and a comma is added to
     * every row except the list's last index, e.g. three names give "A,", "B,", "C". The To
     * section is visible only if at least one row was added.
     */
    public void setSelectedToEmpploye() {
        binding.llToName.removeAllViews();
        if (correspondenceData.getUser_details() != null && !correspondenceData.getUser_details().isEmpty()) {
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                CorrespondenceData.User_details innerData = correspondenceData.getUser_details().get(i);

                View viewnew = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView texttxt = viewnew.findViewById(R.id.textview);
                String employeeName = getDisplayName(innerData.getFirst_name(), innerData.getLast_name(), innerData.getCompany_name());
                if (!employeeName.trim().isEmpty()) {
                    texttxt.setText(employeeName);
                    if (i != correspondenceData.getUser_details().size() - 1)
                        texttxt.setText(texttxt.getText() + ",");
                    binding.llToName.addView(viewnew);
                }
            }
            if (binding.llToName.getChildCount() > 0) {
                binding.llTo.setVisibility(View.VISIBLE);
            } else {
                binding.llTo.setVisibility(View.GONE);
            }
        } else {
            binding.llTo.setVisibility(View.GONE);
        }
    }

    public void setSelectedCCEmpploye() {
        binding.llCcName.removeAllViews();
        if (correspondenceData.getUser_cc_details() != null && !correspondenceData.getUser_cc_details().isEmpty()) {
            // Unlike the To list, the CC section is shown whenever the list is non-empty, before
            // any row is built.
            binding.llCc.setVisibility(View.VISIBLE);
            for (int i = 0; i < correspondenceData.getUser_cc_details().size(); i++) {
                CorrespondenceData.User_details innerData = correspondenceData.getUser_cc_details().get(i);

                View viewnew = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView texttxt = viewnew.findViewById(R.id.textview);
                String employeeName = getDisplayName(innerData.getFirst_name(), innerData.getLast_name(), innerData.getCompany_name());
                if (!employeeName.trim().isEmpty()) {
                    texttxt.setText(employeeName);
                    if (i != correspondenceData.getUser_cc_details().size() - 1)
                        texttxt.setText(texttxt.getText() + ",");
                    binding.llCcName.addView(viewnew);
                }
            }
        } else {
            binding.llCc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first offered to the attachment view, which handles its own upload
        // requests; a successful upload list is stored on the record so a later setData shows it.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileDatas) {
                if (correspondenceData != null) {
                    correspondenceData.setAws_files(awsFileDatas);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // After a saved edit, the record left in the shared model slot is used directly,
                // with no server reload; the change order is then refreshed, reusing one from the
                // shared map if present. Otherwise the record is fetched again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof CorrespondenceData) {
                    CorrespondenceData mCorrespondenceData = (CorrespondenceData) application.getModelType();
                    if (mCorrespondenceData != null) {
                        correspondenceData = mCorrespondenceData;
                        setData(correspondenceData);
                        startprogressdialog();
                        setChangeOrder();
                        if (data.hasExtra("Tab")) {
                            String strTab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, strTab))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("Tab")) {
            String strTab = data.getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, strTab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //delete correspondence
        if (requestCode == 210 && resultCode == 10) {
            try{
                EventBus.getDefault().post(new DefaultEvent("deleteCorrespondance", ""));
            }catch (Exception e){e.printStackTrace();}
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
