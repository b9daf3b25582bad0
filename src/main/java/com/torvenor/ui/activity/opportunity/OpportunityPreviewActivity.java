/*
 * Shows one opportunity record read-only, opens it for editing and runs menu actions such as
 * archive, delete, share, convert to a project and create an estimate. The record comes in through
 * the application's shared model slot and setData renders it. When the intent asks for details,
 * getDetails reloads the record, renders it again and fetches the linked estimate, which is shown
 * only when its customer matches. onActivityResult routes results from the edit, delete, contact,
 * ID-change and notes screens by request code. A bottom tab bar switches between details and
 * custom fields.
 */
package com.torvenor.ui.activity.opportunity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityOpportunityPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the listener for the action bottom sheet, so each menu pick arrives in onClick.
 */
public class OpportunityPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * View binding inflated in onCreate; every view access in this class goes through it.
     */
    ActivityOpportunityPreviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Created in initViews, so the network calls can run only after initViews has set it.
     */
    private APIService mAPIService;
    /**
     * The opportunity on screen. It is replaced after a detail reload or a saved edit, and every
     * action reads its id.
     */
    ProjectData projectData;
    /**
     * The linked estimate currently on screen, or null. setEstimate writes it, and the
     * original-estimate row and the edit launch read it.
     */
    private EstimateData estimateData;
    /**
     * The application object, used here to look up this screen's module settings under the
     * "opportunities" key.
     */
    ContractorApplication contractorApplication;
    /**
     * Module settings for opportunities: display name, write and company access, module key and
     * web page. Access checks and labels on this screen all read it.
     */
    Modules menuModule;
    /**
     * Request code for the edit screen. onActivityResult matches it to re-render, refetch or close
     * after editing.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: setToolbar reads menuModule, initViews loads projectData and
        // may finish early, and setListeners wires clicks that read projectData.
        super.onCreate(savedInstanceState);
        binding = ActivityOpportunityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        menuModule = contractorApplication.getModule("opportunities");
        setToolbar();
        initViews();
        setListeners();
        // An optional "Tab" string extra preselects a tab by name. If the name cannot be resolved,
        // getTabAt returns null, requireNonNull throws, and the exception is caught so the default
        // tab stays.
        if (getIntent() != null && getIntent().hasExtra("Tab")) {
            String tabName = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, tabName))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bottom tabs are hidden while the soft keyboard is open. They come back on close only
        // when the bar's tag is 1, which setData and getDetails set when the bar was visible, so a
        // bar that custom fields had hidden stays hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incEditTablayout.bottomTabs.getTag() != null
                        && binding.incEditTablayout.bottomTabs.getTag().equals(1)) {
                    // A 15 ms delay before showing the bar again, posted on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
                    }, 15);
                }
            }
        });
    }

    private void setToolbar() {
        // The title is the module's configured display name, not a fixed string.
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());

        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(v -> {
            try {
                // isBaseOpen blocks double taps: while it is set, a second tap returns without
                // opening another screen.
                if (isBaseOpen) {
                    return;
                }
                isBaseOpen = true;
                // The current record and the current estimate (possibly null) go to the edit
                // screen through the application's shared model slots, not through intent extras.
                application.setModelType(projectData);
                Intent intent = new Intent(OpportunityPreviewActivity.this, EditOpportunityActivity.class);
                intent.putExtra("IsFromPreview", true);
                application.getModelTypeMap().put("estimate_data", estimateData);
                TabLayout.Tab tab = binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition());
                if (tab != null) {
                    // Sends 0 for any selected tab whose tag is not "Custom" and 2 for the Custom
                    // tab. If no tab is selected, it sends 1. A tab without a tag throws, and the
                    // exception is caught, so the edit screen is not opened.
                    if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details") || !Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                        intent.putExtra("Tab", 0);
                    } else {
                        intent.putExtra("Tab", 2);
                    }
                } else {
                    intent.putExtra("Tab", 1);
                }
                // The edit screen's result comes back under REQ_CODE_EDIT_ACTION.
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            } catch (Exception ex) {
        ex.printStackTrace();
    }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            // The sheet lists the entries built by getActionMenu, and picks are sent back to this
            // activity's onClick.
            ActionBottomDialogFragment addPhotoBottomDialogFragment =
                    new ActionBottomDialogFragment(getActionMenu(), this);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                    getClass().getName());

        });
        // The back arrow uses the normal back handling.
        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());

    }

    private void initViews() {
        // The record must have been put in the shared model slot before launch. If it is anything
        // else, the screen finishes at once and skips the rest of setup.
        if (application.getModelType() instanceof ProjectData) {
            projectData = (ProjectData) application.getModelType();
        } else {
            finish();
            return;
        }
        // The Details tab is added and selected before any data is rendered, so the scroll view is
        // visible first.
        initTabViews();
        onDetailTabSelected();
        mAPIService = ConstantData.getAPIService(OpportunityPreviewActivity.this);
        binding.incDescriptionSection.tvDescSectionHeader.setText(languageHelper.getStringFromString("Project Description"));
        try {
            // Without write permission, the action buttons are hidden and a no-access message is
            // shown. The short message is used when company access is set and the long one when it
            // is empty. Attachments are also reset to an empty list.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In detail mode, the module's custom-ID setting is requested and the full record is
        // fetched. Meanwhile the locally held copy is rendered below.
        if (isDetail(getIntent())) {
            String key = "is_custom_opportunity_id";
            getModuleSetting(menuModule, key);
            startprogressdialog();
            getDetails();
        }
        // Clears every entry in the shared model map, including any cached "estimate_data", before
        // this first render.
        application.getModelTypeMap().clear();
        setData(projectData);
        // A newly created opportunity fetches its linked estimate here. Detail mode fetches it
        // after getDetails returns instead.
        if (hasAccessReadWithEnable("estimates")) {
            if (getIntent().getBooleanExtra("isNew", false)) {
                getEstimateDetails(projectData.getAssociated_estimate_id());
            }
        }
    }

    /**
     * With write permission, the notes view gets the record id, project id and module, so notes
     * can be managed from preview. Without it, the notes are shown read-only.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(projectData.getNotes_data());
            binding.incEditCommonNote.editCommonNotes.setRecordId(projectData.getId());
            binding.incEditCommonNote.editCommonNotes.setProjectId(projectData.getProject_id());
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true);
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(projectData.getNotes_data(), false);
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true);
        }
    }


    private void setListeners() {
        // Starts hidden; nothing later in this class shows it.
        binding.tvAssociatedEstimates.setVisibility(View.GONE);
        binding.tvAssociatedEstimates.setOnClickListener(view -> {
            // With estimate read access, the main activity is told to show this project's
            // associated items. The notification screen, if open, is finished along with this one.
            // The static main-activity reference may be null, and then only the screens are
            // closed.
            if (hasAccessRead("estimates")) {
                MainActivity mainActivity = (MainActivity)MainActivity.finalContex ;
                if (mainActivity != null) {
                    mainActivity.additionalItemProject(projectData);
                }
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }
                finish();
            } else {
                // The access message fills "Estimate" into the format string from resources.
                ContractorApplication.showToast(OpportunityPreviewActivity.this, String.format(getResources().getString(R.string.msg_access), "Estimate"), true);
            }
        });
        binding.ivEyeCustomer.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            // Opens the customer's contact card read-only. A RESULT_OK under request code 888
            // later closes this screen.
            Intent addEmployee2 = new Intent(OpportunityPreviewActivity.this,
                    ContactDetailPopup.class);
            addEmployee2.putExtra("id", projectData
                    .getCustomer_id());
            addEmployee2.putExtra("contact_id", projectData
                    .getCustomer_contact_id());
            addEmployee2.putExtra("isEdit", false);

            startActivityForResult(addEmployee2, 888);
        });

        // The assignee eye icon gets a click handler only when the directories module is readable
        // and enabled. Otherwise tapping it does nothing.
        if (hasAccessReadWithEnable("directories")) {
            binding.ivEyeAssignTo.setOnClickListener(view -> {
                if (isBaseOpen) {
                    return;
                }
                isBaseOpen = true;
                Intent addEmployee2 = new Intent(OpportunityPreviewActivity.this,
                        ContactDetailPopup.class);
                addEmployee2.putExtra("id", projectData
                        .getAssigned_to());
                addEmployee2.putExtra("isEdit", false);

                startActivityForResult(addEmployee2, 888);

            });
        }
        binding.ivMapIcon.setOnClickListener(view -> {
            // Sends the text currently shown in the address field, not the raw record fields, to
            // the map helper.
            ContractorApplication.redirectToMap(
                    OpportunityPreviewActivity.this, getText(binding.tvAddress));
        });
        if (hasAccessReadWithEnable("estimates")) {
            // Opens the estimate only once one has been loaded, handing it over through the shared
            // model slot.
            binding.ivOriginalEstimate.setOnClickListener(v -> {
                if (estimateData != null) {
                    application.setModelType(estimateData);
                    startActivity(new Intent(context, EstimatePreviewActivity.class));
                }
            });
        }

    }

    private void setData(ProjectData projectData) {
        // Renders every field of the given record and sets the visibility of each row. It is
        // called again after each reload or saved edit, so every branch sets both the visible and
        // the hidden state.
        binding.tvOpportunityId.setText(projectData
                .getProject_id());
        binding.tvLeadCustomer.setText(getCustomerNameAsFormat(
                projectData.getCustomer_name_only(), "", projectData
                        .getCustomer_company()));
        // Checks the formatted text, so the customer row hides when both name and company come out
        // empty.
        if (checkIsEmpty(binding.tvLeadCustomer)) {
            binding.llCustmer.setVisibility(View.GONE);
        } else {
            binding.llCustmer.setVisibility(View.VISIBLE);
            // The eye icon depends on directory access for the customer's type, not only on the
            // row being shown.
            if (checkDirectoryAccessForEyeWithEnable(projectData.getCust_type())) {
                binding.ivEyeCustomer.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeCustomer.setVisibility(View.GONE);
            }
        }
        binding
                .tvOpportunityName.setText(projectData.getProject_name());
        binding.tvOpportunityType.setText(projectData.getProject_type_name());
        binding.tvStage.setText(projectData.getStage_name());
        binding.tvAddress
                .setText(getProjectAddress(projectData));
        binding.tvReferralSource.setText(projectData.getReferral_source_name());
        binding.tvAssignTo.setText(getCustomerNameAsFormat(projectData.getAssignee_name_only(), "", projectData.getAssignee_company_name()));
        binding.tvSalesDate
                .setText(projectData.getEst_sales_date());
        binding.tvExpectedStartDate.setText(projectData
                .getStart_date());
        binding.tvExpectedEndDate.setText(projectData.getEnd_date());
        binding.tvBidDate.setText(projectData.getBid_due_date());
        double earnings, amount_val;
        try {
            // A budget that is null or not a number counts as 0.0, and the value field then stays
            // blank.
            amount_val = Double.parseDouble(projectData.getBudget_amount());

        } catch (Exception ex) {
            ex.printStackTrace();
            amount_val = 0.0;
        }
        // The stored budget is divided by 100 for display. For example, "125000" becomes 1250.0,
        // which is rounded and formatted with the currency sign.
        earnings = amount_val / 100;
        if (hasAccessReadWithEnable("project_budget_amount")) {
            String value = "";
            // Zero or negative amounts show as blank instead of a currency-formatted zero.
            if (earnings > 0) {
                try {
                    value = currentCurrencySign
                            + CustomNumberFormat.formatValue(getRoundedValue(earnings));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            binding.tvEstimatedValue.setText(value);
        } else {
            binding.tvEstimatedValue.setText("");
        }
        // Only scores "0", "1" and "5" are mapped: "0" shows nothing, and "1" and "5" get a
        // purchase-likelihood label. Any other score, such as "3", is shown as it stands.
        if (projectData.getScore().equalsIgnoreCase("0")) {
            binding.tvScore.setText("");
        } else if (projectData.getScore().equalsIgnoreCase("1")) {
            binding.tvScore.setText("1 (Not Likely to Purchase)");
        } else if (projectData.getScore().equalsIgnoreCase("5")) {
            binding.tvScore.setText("5 (Likely to Purchase)");
        } else {
            binding.tvScore.setText(projectData.getScore());
        }
        if (checkIsEmpty(projectData.getDescription())) {
            binding.incDescriptionSection.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriptionSection.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSection.tvDescSection.setText(projectData
                    .getDescription());
        }
        // Row visibility is decided from the rendered text views, after the formatting above has
        // run.
        if (checkIsEmpty(binding.tvAddress)) {
            binding.llAddress.setVisibility(View.GONE);
        } else {
            binding.llAddress.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(binding.tvAssignTo)) {
            binding.llAssignTo.setVisibility(View.GONE);
        } else {
            binding.llAssignTo.setVisibility(View.VISIBLE);
            if (checkDirectoryAccessForEyeWithEnable(projectData.getAssignee_type())) {
                binding.ivEyeAssignTo.setVisibility(View.VISIBLE);
            } else {
                binding.ivEyeAssignTo.setVisibility(View.GONE);
            }
        }

        checkTextViewEmpty(binding.tvOpportunityType);
        checkTextViewEmpty(binding.tvStage);
        checkTextViewEmpty(binding.tvReferralSource);
        checkTextViewEmpty(binding.tvSalesDate);
        checkTextViewEmpty(binding.tvExpectedStartDate);
        checkTextViewEmpty(binding.tvExpectedEndDate);
        checkTextViewEmpty(binding.tvBidDate);
        checkTextViewEmpty(binding.tvEstimatedValue);
        checkTextViewEmpty(binding.tvScore);
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setPrimary_id(projectData.getId());
        // With write permission, attachments are editable and an empty list is set when there are
        // none. Without it, the raw list, possibly null, goes to the read-only view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (projectData.getAws_files() != null &&
                    !projectData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(projectData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(projectData.getAws_files());
        }

        binding.incCreateByTextview.tvCreatedBy
                .setText(languageHelper.getCreatedBy(projectData.getDate_added(), projectData.getTime_added(), projectData.getAdded_by_name()));
        // The custom-fields panel has its own created-by line, which this screen always hides.
        binding.incCustomFieldDailylog.tvCreatedByCustom.setVisibility(View.GONE);

        if (hasAccessReadWithEnable("estimates")) {
            // A cached estimate is used only when the record links one and the shared map holds an
            // EstimateData under "estimate_data". Even then it is shown only if its customer
            // matches the opportunity's customer. Every other case clears the estimate row.
            if (!checkIdIsEmpty(projectData.getAssociated_estimate_id())
                    && application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {

                estimateData = (EstimateData) application.getModelTypeMap().get("estimate_data");
                if (estimateData != null && estimateData.getCustomer_id().equalsIgnoreCase(projectData.getCustomer_id())) {
                    setEstimate(estimateData);
                } else {
                    setEstimate(null);
                }
            } else {
                setEstimate(null);
            }
        } else {
            setEstimate(null);
        }
        setCommonNotes();
        // Custom values are applied last because they can show or hide the tab bar. The line after
        // records that visibility in the tag for the keyboard listener.
        setCustomValue(projectData);
        binding.incEditTablayout.bottomTabs.setTag(binding.incEditTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }

    private void initTabViews() {
        // Details is always the first tab. The listener chooses the panel by the tab's tag, and a
        // tab without a tag throws here.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabClick();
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

    private void setCustomValue(ProjectData dailyLogsData) {
        // Does nothing when the user may not read custom fields, so the tab bar keeps its current
        // state.
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean isCustom = false;
        if (dailyLogsData.getForm_array() != null) {
            // Goes through each custom field definition and looks up its value in the saved form
            // data by the field's name. One non-empty value is enough to show the Custom tab.
            for (int i = 0; i < dailyLogsData.getCustom_field_form_json_decode().size(); i++) {
                if (dailyLogsData.getForm_array().has(dailyLogsData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // Reading a value that is not a plain string can throw. The exception is
                        // caught for that field alone, and the loop moves on.
                        String view_value = dailyLogsData.getForm_array().get(dailyLogsData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();

                        // Empty strings and the literal "[]" count as unfilled. For example, a
                        // field saved as "[]" does not bring up the tab.
                        if (!view_value.isEmpty() && !view_value.equalsIgnoreCase("[]")) {
                            // An empty "select" value does not count as filled in
                            if (dailyLogsData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(view_value)) {

                            } else {
                                isCustom = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        if (isCustom) {
            binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.setVisibility(View.VISIBLE);
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(dailyLogsData.getCustom_field_form_json_decode(), dailyLogsData.getForm_array(), false);
            // The Custom tab is inserted at position 1, right after Details, and only if it is not
            // already there, so repeated renders do not add it twice.
            if (!isTabAvailable(binding.incEditTablayout.bottomTabs, "Custom")) {
                binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), 1);
            }
        } else {
            // With no filled custom values, the whole bar is hidden and any existing Custom tab is
            // removed.
            binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incEditTablayout.bottomTabs, "Custom");
        }
    }

    /**
     * Details shows the main scroll view and hides the custom-fields panel; onCustomTabClick below
     * does the reverse.
     */
    void onDetailTabSelected() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.incCustomFieldDailylog.llCustomFields.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.incCustomFieldDailylog.llCustomFields.setVisibility(View.VISIBLE);
    }

    private void getDetails() {
        startprogressdialog();
        try {
            // Asks for the full record as type "opportunity" using the current record's id.
            mAPIService.get_project_detail("get_project_detail",
                    application.getCompany_id(), projectData.getId(),
                    application.getUser_id(), "opportunity")
                    .enqueue(new Callback<ProjectAddResponce>() {
                        @Override
                        public void onResponse(
                                @NonNull Call<ProjectAddResponce> call,
                                @NonNull Response<ProjectAddResponce> response) {
                            // The progress dialog is dismissed before the body is checked. An
                            // unsuccessful HTTP response ends here and changes nothing else.
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    // The server copy replaces projectData. The screen is
                                    // re-rendered and the linked estimate is fetched for the new
                                    // data.
                                    projectData = response.body().getData();
                                    setData(projectData);
                                    getEstimateDetails(projectData.getAssociated_estimate_id());

                                    // Custom fields are applied again once their definitions have
                                    // loaded. The tab tag is reset afterwards, because
                                    // setCustomValue may have changed the bar's visibility after
                                    // setData set it.
                                    ApiCallHandler.getInstance().initCallForCustomFields(OpportunityPreviewActivity.this, true, () -> {
                                        setCustomValue(projectData);
                                        binding.incEditTablayout.bottomTabs.setTag(binding.incEditTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                                    });

                                } else {
                                    // A reply whose success flag is not "1" shows the server
                                    // message and closes the screen.
                                    ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ProjectAddResponce> call, @NonNull Throwable t) {

                            stopprogressdialog();
                            ContractorApplication.showErrorToast(OpportunityPreviewActivity.this, t);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getEstimateDetails(String estimate_id) {
        // Runs only when the id is not empty and estimates are readable and enabled. Otherwise the
        // estimate row is cleared and the progress dialog is stopped.
        if (!checkIdIsEmpty(estimate_id) && hasAccessReadWithEnable("estimates")) {
            try {
                startprogressdialog();
                mAPIService.get_estimate_detail("get_estimate_detail", estimate_id,
                                application.getCompany_id(),
                                application.getUser_id())
                        .enqueue(new Callback<EstimateUpdateResponce>() {
                            @Override
                            public void onResponse(
                                    @NotNull Call<EstimateUpdateResponce> call,
                                    @NotNull Response<EstimateUpdateResponce> response) {
                                stopprogressdialog();
                                // An unsuccessful HTTP response only stops the dialog and leaves
                                // the current estimate row unchanged.
                                if (response.isSuccessful() && response.body() != null) {
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        estimateData = response.body().getData();
                                        // An estimate for a different customer is not shown. For
                                        // example, an estimate with customer "7" on an opportunity
                                        // with customer "9" clears the row.
                                        if (estimateData.getCustomer_id().equalsIgnoreCase(projectData.getCustomer_id())) {
                                            setEstimate(estimateData);
                                        } else {
                                            setEstimate(null);
                                        }

                                    } else {
                                        setEstimate(null);
                                    }


                                }


                            }

                            @Override
                            public void onFailure(@NotNull Call<EstimateUpdateResponce> call, @NotNull Throwable t) {
                                // A network failure clears the estimate row instead of keeping an
                                // older one.
                                setEstimate(null);
                                stopprogressdialog();

                            }
                        });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            setEstimate(null);
            stopprogressdialog();
        }
    }

    private void setEstimate(EstimateData estimateData) {
        // Stores the value, null included, so later clicks and the edit launch see what is on
        // screen.
        this.estimateData = estimateData;
        if (estimateData == null) {
            binding.tvOriginalEstimate.setText("");
            binding.llOrgEst.setVisibility(View.GONE);
        } else {

            // The label is "#" plus the company estimate id, with the project name added when
            // there is one. For example, id 42 and name "Roof" give "#42 (Roof)", and an empty
            // name gives "#42".
            if (checkIsEmpty(estimateData.getProject_name())) {
                binding.tvOriginalEstimate.setText("#" + estimateData.getCompany_estimate_id());
            } else {
                binding.tvOriginalEstimate.setText("#" + estimateData.getCompany_estimate_id() + " (" + estimateData.getProject_name() + ")");
            }
            binding.llOrgEst.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // Archiving an active record ("0") asks for confirmation first and then sends mode
            // "1". A record that is already archived is restored straight away with mode "0".
            if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(OpportunityPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int id) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int id) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionView.getId() == ActionView.ActionId.lead_oppo_vimeo_url.getId()) {
            // Opens a fixed explainer video comparing opportunities and leads.
            openVimeoUrl("https://player.vimeo.com/video/509571138");
        } else if (actionView.getId() == ActionView.ActionId.convert_to_project.getId()) {
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            // Both texts use the configured module names, so renamed modules show their own names.
            builder.setMessage("If you click 'Yes', this record will no longer be in " + menuModule.getModule_name() + " as it will be moved to the " + getModule_Name("projects") + ".");
            builder.setTitle("Are you sure you want to convert this " + menuModule.getModule_name() + " to " + getModule_Name("projects") + "?");
            TextView title = new TextView(context);
            title.setPadding(30, 20, 30, 0);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setTextSize(18);
            title.setText("Are you sure you want to convert this " + menuModule.getModule_name() + " to " + getModule_Name("projects") + "?");
            // The bold, centred custom title view is what the dialog shows as its title.
            builder.setCustomTitle(title);
            builder.setNegativeButton("No", (dialog, which) -> {

            });
            builder.setPositiveButton("Yes", (dialog, which) -> {
                // The first conversion attempt does not ask for an ID change. A retry with a new
                // ID comes through onActivityResult under request code 101.
                convertOppTOProject(projectData.getId(), false, "");
                dialog.cancel();
            });
            builder.show();
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            final Intent addEmployee = new Intent(OpportunityPreviewActivity.this,
                    DeleteRecordActivity.class);
            // The module key and record id go to the delete screen. Success comes back as request
            // code 210 with result code 10.
            try {
                addEmployee.putExtra("modualkey", "opportunities");
                addEmployee.putExtra("key", projectData.getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            startActivityForResult(addEmployee, 210);

        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            // Builds a share link from the module key, its web page and this record's id.
            CommonApisCalls.generateShareLink(OpportunityPreviewActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), projectData.getId());
        } else if (actionView.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            generateEstimate();
        }

    }

    /**
     * Asks the server to create an estimate from this opportunity and then opens it in the
     * estimate preview.
     */
    private void generateEstimate() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "generate_estimate_from_opportunity");
        map.put("opportunity_id", projectData.getId());
        new PostRequest(OpportunityPreviewActivity.this, map, true,
                new PostRequest.RequestResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            // Success "1" opens the new estimate. Success "2" shows the message in
                            // a titled alert. Any other value shows it as a toast.
                            if (responseObj.getString("success").equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(OpportunityPreviewActivity.this, responseObj.getString("message"), true);
                                Intent intent = new Intent(OpportunityPreviewActivity.this, EstimatePreviewActivity.class);
                                // An estimate holding only the returned id is the fallback. If
                                // parsing "data" fails, this object is kept and the preview gets
                                // isDetail true. If parsing succeeds, the full object replaces it
                                // and isDetail is false.
                                EstimateData estimateData = new EstimateData();
                                estimateData.setEstimate_id(responseObj.getString("estimate_id"));
                                try {
                                    estimateData = new Gson().fromJson(
                                            responseObj.getString("data"),
                                            EstimateData.class);
                                    intent.putExtra("isDetail", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    intent.putExtra("isDetail", true);
                                }
                                application.setModelType(estimateData);
                                startActivity(intent);
                                // The cached estimates filter and list are dropped after the new
                                // estimate is opened.
                                application.removeFilter("estimates_Filter");
                                application.removeDataList("estimates_List");
                            } else if (responseObj.getString("success").equalsIgnoreCase("2")) {
                                AlartMsgWithTitle(responseObj.getString("message"));
                            } else {
                                ContractorApplication.showToast(OpportunityPreviewActivity.this, responseObj.getString("message"), true);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
        ).execute();
    }

    /**
     * Builds the action sheet from the opportunity action list, renaming entries and setting their
     * visibility by module access and record state. Entries are returned in list order.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> item = new ArrayList<>();
        ArrayList<ActionView> response = ActionView.getActionList(ActionView.ModuleClass.opportunity);
        Modules projectModules = getMenuModule("projects");
        Modules estimatesModules = getMenuModule("estimates");
        getMenuModule("leads");
        for(int i=0;i<response.size();i++) {
            ActionView actionView = response.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setActionName("Delete " + menuModule.getModule_name());
                // Delete shows only when the logged-in user's allow-delete flag is "1".
                actionView.setVisible(UserDataManagerKt.loginUser(OpportunityPreviewActivity.this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                // The archive entry's label follows the record's current archived flag, which
                // ChangeActiveToAchive updates locally.
                if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            if (actionView.getId() == ActionView.ActionId.lead_oppo_vimeo_url.getId()) {
                actionView.setActionName("Video: " + getPlural_name("opportunities") + " vs " + getPlural_name("leads"));
            }
            if (actionView.getId() == ActionView.ActionId.convert_to_project.getId()) {
                actionView.setActionName("Convert to " + projectModules.getModule_name());
                // Convert and create-estimate show only when the target module (projects or
                // estimates) has write permission.
                actionView.setVisible(!checkIdIsEmpty(projectModules.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.create_an_estimate.getId()) {
                actionView.setActionName("Create an " + estimatesModules.getModule_name());
                actionView.setVisible(!checkIdIsEmpty(estimatesModules.getCan_write()));
            }
            item.add(actionView);
        }
        return item;
    }

    /**
     * mode "1" archives and "0" restores. When the shared call reports back, the local flag is
     * flipped and a "refreshOpportunities" event tells listeners to reload.
     */
    public void ChangeActiveToAchive(String mode) {
        CommonApisCalls.ChangeActiveToAchieve(OpportunityPreviewActivity.this, projectData.getId(), menuModule.getModule_key(), mode, message -> {
            if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                projectData.setIs_deleted("1");
            } else {
                projectData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }


    /**
     * isUpdated and newId are used only on a retry after the user picks a new opportunity ID. They
     * add the update flag and the revised ID to the request.
     */
    public void convertOppTOProject
            (final String
                     id, boolean isUpdated, final String newId) {
        final HashMap<String, String> info = new HashMap<String, String>();
        startprogressdialog();
        if (isUpdated) {
            info.put("update_opportunity_id", "1");
            info.put("revised_opportunity_id", newId);
        }
        info.put("opportunity_id", id);
        info.put("op", "convert_opportunity_to_project");
        info.put("user_id", application.getUser_id());
        info.put("company_id", application.getCompany_id());

        startprogressdialog();
        mAPIService.convert_to_project(info).enqueue(new Callback<ProjectAddResponce>() {

            @Override
            public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The module's custom-ID setting is read before the branches because the "2"
                    // branch depends on it.
                    CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null, "Converted Opportunity to Project");

                        ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Open, completed and all-project lists and the projects filter are
                        // dropped from the cache, so they reload with the converted record.
                        application.removeDataList("projects_open");
                        application.removeDataList("projects_complated");
                        application.removeDataList("projects_all");
                        application.removeFilter("projects_Filter");

                        // The shared model slot is cleared, so the project preview gets only the
                        // id extra.
                        application.setModelType(null);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        finish();
                        try {
                            // If projects are accessible, the main activity switches to the
                            // projects menu. A missing main activity throws here, and the
                            // exception is caught.
                            if (hasAccess("projects")) {
                                MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                                mainActivity.menuClick(getMenuModule("projects"), false, null);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    } else if (response.body().getSuccess().equalsIgnoreCase("2") && (customIdModel.getCustom().equalsIgnoreCase("0"))) {
                        ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                        Intent i = new Intent(OpportunityPreviewActivity.this, OpportunityChangeId.class);
                        i.putExtra("data", projectData.getProject_id());
                        startActivityForResult(i, 101);
                    } else {
                        ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(OpportunityPreviewActivity.this, t);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first, so picked files are uploaded whatever
        // the request code. A successful upload stores the new file list on the current record.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> response) {
                if (projectData != null)
                    projectData.setAws_files(response);
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit hands back the updated record through the shared model slot, and it
                // is rendered directly. If the slot holds anything else, or IsSaveData is missing,
                // the record is reloaded from the server.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ProjectData) {
                    ProjectData dailyLogsData = (ProjectData) application.getModelType();
                    if (dailyLogsData != null) {
                        projectData = dailyLogsData;
                        setData(dailyLogsData);
                        if (!checkIdIsEmpty(dailyLogsData.getAssociated_estimate_id())) {
                            // The estimate is fetched again only when the linked id changed or
                            // none is loaded, so a plain edit does not call the server again.
                            if (estimateData == null || !estimateData.getEstimate_id().equals(dailyLogsData.getAssociated_estimate_id())) {
                                getEstimateDetails(dailyLogsData.getAssociated_estimate_id());
                            }
                        }
                        // The edit screen can return a tab name, and that tab is selected again
                        // here and after a cancel.
                        if (data.hasExtra("Tab")) {
                            String tabName = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, tabName))).select();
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
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                String tabName = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, tabName))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 122) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                onBackPressed();
            }
        }


        // A confirmed delete asks lists to refresh, refreshes the dashboard fragment if one
        // exists, and leaves this screen.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }
        // The new ID from the ID-change screen starts the conversion again. This is checked
        // whatever the result code, as long as a "data" extra is present.
        if (requestCode == 101 && data != null && data.hasExtra("data")) {
            String s = data.getStringExtra("data");
            convertOppTOProject(projectData.getId(), true, s);
        }
        // A RESULT_OK from a contact card closes the notification screen, if present, and this
        // one.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }
                finish();
            }
        }
        if (requestCode == RequestCodes.NOTES_ADD) {
            if (resultCode == RESULT_OK) {
                // A notes list in the result replaces the record's notes. Without one, the notes
                // are fetched again, but only when the record has an id.
                if (data != null && data.hasExtra("data")) {
                    ArrayList mainArryList = (ArrayList) data.getSerializableExtra("data");
                    if (mainArryList != null) {
                        projectData.setNotes_data(mainArryList);
                        setCommonNotes();
                    }
                } else if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    getCommonNotes();
                }

            }
        }
    }

    /**
     * Fetches this record's notes by id and module key and re-renders the notes view when they
     * arrive.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, projectData.getId(), menuModule.getModule_key(), mainArryList -> {
            projectData.setNotes_data(mainArryList);
            setCommonNotes();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
