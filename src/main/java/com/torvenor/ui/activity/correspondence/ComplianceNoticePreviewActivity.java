/*
 * Shows a read-only preview of one compliance notice correspondence record and lets the user edit,
 * share, archive, reopen or delete it. The record comes from the application's shared model slot,
 * and the screen closes if that slot does not hold a CorrespondenceData. setData fills every view
 * from the record. When the intent asks for details, getDetails fetches a fresh copy and calls
 * setData again. Editing uses the same slot in both directions, and a Custom tab appears only when
 * some custom field has a value and custom fields may be read.
 */
package com.torvenor.ui.activity.correspondence;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.torvenor.databinding.ActivityComplianceNoticePreviewBinding;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for the action bottom sheet, so taps on sheet entries arrive in onClick.
 */
public class ComplianceNoticePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    ActivityComplianceNoticePreviewBinding binding;
    /**
     * Request code for the edit screen. onActivityResult matches it to reload the record or
     * reselect a tab after an edit.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ContractorApplication contractorApplication;
    CorrespondenceData correspondenceData;
    /**
     * Filled by setType with the types whose type is correspondence_compliance_notice, then
     * searched to find the label for the notice type.
     */
    ArrayList<Types> projectTypeList = new ArrayList<>();
    User loginUserData;
    Modules menuModule;

    /**
     * Retrofit service used by getDetails. It is set in initViews only when the shared slot holds
     * a record.
     */
    private APIService mAPIService;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplianceNoticePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before setToolbar and initViews because both read localized strings through it.
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        try {
            // An incoming Tab extra names the tab to open. This runs after initViews, so a Custom
            // tab exists only if setData added one. If getTabAt returns null, requireNonNull
            // throws and the catch leaves the current tab selected.
            if (getIntent().hasExtra("Tab")) {
                String tabName = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar() {
        // These view fields, and isBaseOpen and application below, are not declared in this class,
        // so they come from the base activity.
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        binding.incEditHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_compliance_notice));

        iv_action_edit.setOnClickListener(view -> {
            // isBaseOpen stops a second edit screen or action sheet from opening on repeated taps.
            // This class only ever sets it to true.
            if (!isBaseOpen) {
                isBaseOpen = true;
                boolean customSelected = false;
                try {
                    // Reads the tag of the selected tab. If there is no selection or no tag, the
                    // exception is caught and customSelected stays false, so editing opens on tab
                    // 0.
                    Object tabName = Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag();
                    customSelected = Objects.requireNonNull(tabName).equals("Custom");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The record is handed over through the application's shared model slot rather
                // than as an extra. After a save, onActivityResult reads that slot back.
                application.setModelType(correspondenceData);
                Intent intent = new Intent(ComplianceNoticePreviewActivity.this, EditCorrespondenceActivity.class);
                intent.putExtra("CorrType", EditCorrespondenceActivity.Type.compliance_notice.toString());
                intent.putExtra("IsFromPreview", true);
                // Tab is sent as an int, 1 for Custom and 0 otherwise, while the Tab extra in the
                // result is read back as a String.
                intent.putExtra("Tab", customSelected ? 1 : 0);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            }
        });

        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet is built from getActionMenu, and the chosen entry comes back through
                // onClick.
                new ActionBottomDialogFragment(getActionMenu(), this).
                        show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        // Precondition: the shared slot must hold a CorrespondenceData, otherwise the activity
        // finishes without showing anything.
        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("correspondences");

            mAPIService = ConstantData.getAPIService();

            binding.incNoteSection.tvSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_description_of_issue));
            binding.incDescriSection.tvDescSectionHeader.setText(languageHelper.getStringFromId(R.string.txt_resolution_response));

            initTabViews();

            try {
                // An empty can_write value means the user has no write access: the action buttons
                // are hidden, a notice is shown and attachments become read-only. The short
                // message is used when has_company_access is set, and the long one when it is
                // empty. An exception here is only printed.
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

            // The local copy is shown at once by setData. When isDetail says so, getDetails runs
            // as well and repaints the screen with the server copy when it returns.
            if (isDetail(getIntent())) {
                startprogressdialog();
                getDetails();
            }
            setData(correspondenceData);
        } else {
            finish();
        }
    }

    private void initTabViews() {
        // Details is always the first tab. setCustomValue adds or removes Custom each time the
        // data is set.
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);

        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their tag, compared without case, not by their visible
                // text. A tab without a tag makes requireNonNull throw here.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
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

    /**
     * Shows the detail scroll view and hides the custom-field pane. onCustomTabSelect does the
     * opposite swap.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    private void setData(CorrespondenceData correspondenceData) {
        binding.tvProject.setText(correspondenceData.getProject_name());
        // The time is appended in parentheses only when present. For example, date D and time T
        // give "D (T)", while D alone gives just "D".
        if (checkIsEmpty(correspondenceData.getCorrespondence_time())) {
            binding.tvDate.setText(correspondenceData.getCorrespondence_date());
        } else {
            binding.tvDate.setText(correspondenceData.getCorrespondence_date() + " (" + correspondenceData.getCorrespondence_time() + ")");
        }
        // Rebuilds the recipient list. It clears its old rows, so calling setData again does not
        // duplicate names.
        setSelectedToEmpploye();
        binding.tvFrom.setText(correspondenceData.getFrom_username());

        setType();

        binding.tvItemId.setText(correspondenceData.getPrefix_company_correspondence_id());

        // The issue description section is hidden when the description is empty. The resolution
        // notes below are handled the same way.
        if (checkIsEmpty(correspondenceData.getIssue_description())) {
            binding.incNoteSection.llNotesSection.setVisibility(View.GONE);
        } else {
            binding.incNoteSection.llNotesSection.setVisibility(View.VISIBLE);
            binding.incNoteSection.tvSectionNotes.setText(correspondenceData.getIssue_description());
        }

        binding.tvResolutionDeadline.setText(correspondenceData.getResolve_by_date());
        binding.tvResolutionDate.setText(correspondenceData.getResolution_date());

        if (checkIsEmpty(correspondenceData.getResolution_notes())) {
            binding.incDescriSection.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriSection.tvDescSection.setText(correspondenceData.getResolution_notes());

        }

        // The status id is matched against all user types by type_id, ignoring case. The first
        // match supplies the label and is also cached on the record as rfi_status_name. With no
        // match, both keep their earlier values.
        if (!checkIdIsEmpty(correspondenceData.getRfi_status())) {
            ArrayList<Types> projectTypeList = application.getUserData().getTypes();
            for (int i = 0; i < projectTypeList.size(); i++) {
                if (projectTypeList.get(i).getType_id().equalsIgnoreCase(correspondenceData.getRfi_status())) {
                    binding.tvStatus.setText(projectTypeList.get(i).getName());
                    this.correspondenceData.setRfi_status_name(projectTypeList.get(i).getName());
                    break;
                }
            }
        } else {
            binding.tvStatus.setText("");
            this.correspondenceData.setRfi_status_name("");
        }

        // Runs after all text is set, so each view is checked against its final value.
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvProject);
        checkTextViewEmpty(binding.tvDate);
        checkTextViewEmpty(binding.tvFrom);
        checkTextViewEmpty(binding.tvItemId);
        checkTextViewEmpty(binding.tvResolutionDeadline);
        checkTextViewEmpty(binding.tvResolutionDate);
        setAttachments(correspondenceData.getAws_files());

        // The same created-by line is shown on both the Details tab and the Custom tab.
        binding.incCreateBYTxt.tvCreatedBy.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));
        binding.incCustomFieldDailylog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(correspondenceData.getDate_added(), correspondenceData.getTime_added(), correspondenceData.getEmployee()));

        // Runs last because it decides whether the tab bar is shown at all.
        setCustomValue(correspondenceData);
    }

    private void setCustomValue(CorrespondenceData correspondenceData) {
        boolean isShowCustomTab = false;
        // isShowCustomTab becomes true when any field in the decoded form definition has a
        // non-blank value in form_array. A value that getAsString cannot turn into a string
        // throws, is caught, and counts as empty.
        if (correspondenceData.getForm_array() != null) {
            for (int i = 0; i < correspondenceData.getCustom_field_form_json_decode().size(); i++) {
                if (correspondenceData.getForm_array().has(correspondenceData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!correspondenceData.getForm_array().get(correspondenceData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty())
                            isShowCustomTab = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Both a filled value and the application-level read permission are needed. Otherwise the
        // whole tab bar is hidden and the Custom tab is removed, which matters when a reload shows
        // that the values were cleared.
        if (isShowCustomTab && application.isReadCustomFields()) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);

            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(correspondenceData.getCustom_field_form_json_decode(), correspondenceData.getForm_array(), false);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);

            // This check keeps a second Custom tab from being added when setData runs again after
            // getDetails or an edit.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom"))
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"));
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }

    }

    private void setAttachments(final ArrayList<AWS_FileData> list) {
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(correspondenceData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(correspondenceData.getCorrespondence_id());
        // With write access, the editable attachment view gets the list, or an empty list when the
        // list is null or empty. Without write access, the read-only view gets the list unchanged.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (list != null && !list.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(list);
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(list);
        }
    }

    /**
     * Works in two passes. The first collects the compliance-notice types from all user types, and
     * the second finds the one whose type_id matches notice_type, ignoring case.
     */
    private void setType() {
        ArrayList<Types> projectTypeList = application.getUserData().getTypes();
        for (int i = 0; i < projectTypeList.size(); i++) {
            if (projectTypeList.get(i).getType().equalsIgnoreCase("correspondence_compliance_notice")) {
                this.projectTypeList.add(projectTypeList.get(i));
            }
        }
        for (int i = 0; i < this.projectTypeList.size(); i++) {
            if (this.projectTypeList.get(i).getType_id().equalsIgnoreCase(correspondenceData.getNotice_type())) {
                binding.tvComplianceType.setText(this.projectTypeList.get(i).getName());
                break;
            }
        }
        checkTextViewEmpty(binding.tvComplianceType);
    }

    @Override
    public void onClick(ActionView actionView) {
        // Sheet entries are told apart by comparing their id with each ActionId's id.
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "ComplinceNotice", correspondenceData.getCorrespondence_id(), "", correspondenceData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            // Opens the PDF viewer for this record. An empty project id hides the project and
            // sends an empty project_id.
            Intent intent = new Intent(ComplianceNoticePreviewActivity.this, PDFViewActivty.class);
            intent.putExtra("screen", "correspondance3");
            intent.putExtra("id", correspondenceData.getCorrespondence_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", correspondenceData.getEmail_subject());
            if (!correspondenceData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", correspondenceData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.close_completed.getId()) {
            // An is_deleted value of "0" means the record is active. Archiving first asks for
            // confirmation and then sends "1", while reopening sends "0" at once with no dialog.
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialogInterface, int actionId) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialogInterface, int actionId) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }

        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // The delete screen gets the module key and record id. Its result comes back under
            // request code 210, where result code 10 means the record was deleted.
            Intent deleterecord = new Intent(ComplianceNoticePreviewActivity.this, DeleteRecordActivity.class);
            try {
                deleterecord.putExtra("modualkey", "correspondences");
                deleterecord.putExtra("key", correspondenceData.getCorrespondence_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(deleterecord, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), correspondenceData.getCorrespondence_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionMenu = new ArrayList<>();
        // Starts from the module's standard action list. Delete is shown only to the main admin
        // user ("1"), and the close_completed label matches the branch onClick will take for the
        // current is_deleted value.
        ArrayList<ActionView> actions = ActionView.getActionList(ActionView.ModuleClass.correspondence_compliance_notice);
        for (int i = 0; i < actions.size(); i++) {
            ActionView actionView = actions.get(i);

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }

            if (actionView.getId() == ActionView.ActionId.close_completed.getId()) {
                if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Open/Active");
                }
            }

            actionMenu.add(actionView);
        }
        return actionMenu;
    }

    public void ChangeActiveToAchive(String isChangeAchive) {
        // On success the local is_deleted flag is flipped rather than set from the argument, so
        // the next menu shows the opposite label. The event tells listeners to refresh
        // correspondence lists.
        CommonApisCalls.ChangeActiveToAchieve(this, correspondenceData.getCorrespondence_id(), menuModule.getModule_key(), isChangeAchive, onChangedArchive -> {
            if (correspondenceData.getIs_deleted().equalsIgnoreCase("0")) {
                correspondenceData.setIs_deleted("1");
            } else {
                correspondenceData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshCorrespondance", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void getDetails() {

        startprogressdialog();
        // The request is sent only when the record has an id. Both callbacks stop the progress
        // dialog.
        if (correspondenceData.getCorrespondence_id() != null) {
            mAPIService.get_correspondence_detail("get_correspondence_detail", correspondenceData.getCorrespondence_id(), menuModule.getModule_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<CorrespondanceUpdateResponse>() {
                @Override
                public void onResponse(@NonNull Call<CorrespondanceUpdateResponse> call, @NonNull Response<CorrespondanceUpdateResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A success value of "1" replaces the record and repaints the screen.
                            // The custom field definitions are then reloaded and setCustomValue
                            // runs again with them. Any other value shows the server message and
                            // closes the screen. A failed HTTP status or an empty body only closes
                            // the dialog.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                correspondenceData = response.body().getData();
                                setData(correspondenceData);
                                ApiCallHandler.getInstance().initCallForCustomFields(ComplianceNoticePreviewActivity.this, true, () -> setCustomValue(correspondenceData));
                            } else {
                                ContractorApplication.showToast(ComplianceNoticePreviewActivity.this, response.body().getMessage(), true);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CorrespondanceUpdateResponse> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(ComplianceNoticePreviewActivity.this, t);
                }
            });
        }
    }

    public void setSelectedToEmpploye() {
        // Old rows are removed first so that repeated calls do not stack names.
        binding.llToName.removeAllViews();
        if (correspondenceData.getUser_details() != null && !correspondenceData.getUser_details().isEmpty()) {
            binding.llTo.setVisibility(View.VISIBLE);
            for (int i = 0; i < correspondenceData.getUser_details().size(); i++) {
                CorrespondenceData.User_details childAt = correspondenceData.getUser_details().get(i);
                View inflate = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView textView_child = inflate.findViewById(R.id.textview);
                // Recipients whose display name is empty get no row.
                String title = getDisplayName(childAt.getFirst_name(), childAt.getLast_name(), childAt.getCompany_name());
                if (!title.isEmpty()) {
                    textView_child.setText(title);
                    binding.llToName.addView(inflate);
                }


                // Every entry except the last gets a trailing comma. For example, recipients A, B
                // and C show as "A,", "B," and "C".
                if (i != correspondenceData.getUser_details().size() - 1) {
                    textView_child.setText(textView_child.getText() + ",");
                }
            }
            // If every name was blank, no rows were added, so the "To" row is hidden.
            if (binding.llToName.getChildCount() == 0) {
                binding.llTo.setVisibility(View.GONE);
            }
        } else {
            binding.llTo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The attachment view sees every result first, so it can finish its own picker or upload
        // requests. On success, the new file list is stored on the record.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> fileArrayDetail) {
                if (correspondenceData != null)
                    correspondenceData.setAws_files(fileArrayDetail);
            }

            @Override
            public void onFailed() {

            }
        });


        if (resultCode == RESULT_OK) {
            // After a saved edit, the record is taken straight from the shared slot and its tab is
            // reselected. Any other OK result from the edit screen, or an empty slot, falls back
            // to fetching the record from the server.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)) {
                    if (application.getModelType() instanceof CorrespondenceData) {
                        CorrespondenceData correspondenceData = (CorrespondenceData) application.getModelType();
                        if (correspondenceData != null) {
                            this.correspondenceData = correspondenceData;
                            setData(correspondenceData);
                            if (data.hasExtra("Tab")) {
                                String tabName = data.getStringExtra("Tab");
                                try {
                                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            getDetails();
                        }
                    } else {
                        getDetails();
                    }
                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit can still carry a Tab name, which is reselected here.
            if (data != null && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");

                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Result code 10 from the delete screen means the record is gone. Listeners are told, the
        // dashboard refreshes if ConstantData.dashBoardFragment2 exists, and the screen closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteCorrespondance", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);

    }
}
