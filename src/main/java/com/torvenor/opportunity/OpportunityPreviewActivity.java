/*
 * Shows one opportunity record for viewing and acts on it. The record arrives as ProjectData in
 * the application's shared model slot. setData draws it at once, and when the intent asks for
 * details, getDetails replaces it with the server copy and getEstimateDetails loads the linked
 * estimate. The bottom tabs switch between the detail scroll view and a custom-field pane, and the
 * Custom tab exists only while some custom field holds a non-blank value. The toolbar's edit
 * button and action sheet start other screens or requests whose results come back through
 * onActivityResult, keyed by request code. The edit screen reads the record and the current
 * estimate from the shared model slot and map rather than from intent extras.
 */
package com.torvenor.opportunity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateUpdateResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the action sheet's click listener, so every choice made in the sheet opened from the
 * toolbar arrives in onClick.
 */
public class OpportunityPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {


    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;


    @BindView(R.id.tv_original_estimate)
    CustomTextView tv_original_estimate;
    /**
     * The record on screen. It is replaced by server detail responses and by saved edits, and
     * changed in place for archive state, attachments and notes.
     */
    ProjectData projectData;
    ContractorApplication contractorApplication;
    User loginUserData;
    @BindView(R.id.tv_estimated_value)
    CustomTextView tv_estimated_value;
    @BindView(R.id.tv_score)
    CustomTextView tv_score;
    @BindView(R.id.tv_opportunity_id)
    CustomTextView tv_opportunity_id;
    @BindView(R.id.tv_lead_customer)
    CustomTextView tv_lead_customer;

    @BindView(R.id.tv_opportunity_name)
    CustomTextView tv_opportunity_name;
    /**
     * The linked estimate last passed to setEstimate, or null. The edit button hands it to the
     * edit screen under the "estimate_data" map key.
     */
    private EstimateData estimateData;

    @BindView(R.id.tv_opportunity_type)
    CustomTextView tv_opportunity_type;
    @BindView(R.id.tv_referral_source)
    CustomTextView tv_referral_source;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_sales_date)
    CustomTextView tv_sales_date;
    @BindView(R.id.tv_stage)
    CustomTextView tv_stage;
    @BindView(R.id.tv_associated_estimates)
    CustomTextView tv_associated_estimates;
    @BindView(R.id.tv_expected_start_date)
    CustomTextView tv_expected_start_date;
    @BindView(R.id.tv_bid_date)
    CustomTextView tv_bid_date;

    @BindView(R.id.tv_expected_end_date)
    CustomTextView tv_expected_end_date;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.iv_map_icon)
    AppCompatImageView iv_map_icon;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottomTabs;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_custom_fields)
    LinearLayout ll_custom_fields;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;
    @BindView(R.id.iv_eye_customer)
    AppCompatImageView iv_eye_customer;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    private APIService mAPIService;
    /**
     * Permissions for the "opportunities" module. An empty can_write value switches notes and
     * attachments to read-only views and hides the action buttons.
     */
    Modules menuModule;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_custmer)
    LinearLayout ll_custmer;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
LanguageHelper languageHelper;

    /**
     * Request code for the edit screen. It must differ from the other codes checked in
     * onActivityResult: 101, 210, 888 and 5555.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_preview);
languageHelper=new LanguageHelper(this,getClass());
        ButterKnife.bind(this);

        setToolbar();
        initViews();
        setListeners();

        // The "Tab" extra is a tab tag string that getTabIndex resolves to a position. If the
        // resolved position has no tab, getTabAt returns null and the select call throws, which is
        // caught here, so the default tab stays selected.
        if (getIntent() != null && getIntent().hasExtra("Tab")) {
            String TabId=getIntent().getStringExtra("Tab");
            try {
                bottomTabs.getTabAt(getTabIndex(bottomTabs,TabId)).select();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // The tab bar is hidden while the soft keyboard is open. When the keyboard closes, the bar
        // is shown again after a 15 ms delay, but only if its tag is 1, meaning it was visible
        // when setData or the custom-field reload last recorded its state.
        KeyboardVisibilityEvent.setEventListener(OpportunityPreviewActivity.this, isOpen -> {
            if (isOpen) {
                bottomTabs.setVisibility(View.GONE);

            } else {
                if(bottomTabs.getTag()!=null && bottomTabs.getTag().equals(1)){
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottomTabs.setVisibility(View.VISIBLE), 15);
                }

            }


        });


    }

    /**
     * Wires the toolbar's title, back, edit and action buttons. The edit and action handlers check
     * isBaseOpen first and set it before opening anything, so a second tap does nothing until the
     * flag is cleared.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_opportunity));

        iv_eye_customer.setVisibility(View.GONE);

        iv_action_edit.setOnClickListener(v -> {
            try {
                if (isBaseOpen) return;
                isBaseOpen = true;
                // The edit screen gets the record through the shared model slot and the current
                // estimate through the "estimate_data" map entry. Only the preview flag and the
                // starting tab go in extras.
                application.setModelType(projectData);
                Intent activity = new Intent(OpportunityPreviewActivity.this, EditOpportunityActivity.class);
                activity.putExtra("IsFromPreview", true);
                application.getModelTypeMap().put("estimate_data", estimateData);
                // Maps the selected tab to the edit screen's tab number. Details gives 0, Custom
                // gives 2, and any other tag gives 0. If no tab is selected the value stays 1.
                // Example: with Custom selected, the extra "Tab" is 2.
                int data = 1;
                TabLayout.Tab tabSelected = bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition());
                if (tabSelected!=null){
if (tabSelected.getTag().toString().equalsIgnoreCase("Details")){
    data=0;
}else {
    if (tabSelected.getTag().toString().equalsIgnoreCase("Custom")){
        data=2;
    }else {
        data=0;
    }
}
                }
                activity.putExtra("Tab",data);
                // The result comes back to onActivityResult under REQ_CODE_EDIT_ACTION, where a
                // saved record is adopted or the details are fetched again.
                startActivityForResult(activity, REQ_CODE_EDIT_ACTION);


            } catch (Exception e) {
                e.printStackTrace();
            }


        });
        iv_action_action.setOnClickListener(v -> {

            if (isBaseOpen) return;
            isBaseOpen = true;
            // The action list is rebuilt on every open, so the archive label and the visible
            // actions match the record's current state and the current permissions.
            ActionBottomDialogFragment addPhotoBottomDialogFragment =
                    new ActionBottomDialogFragment(getActionMenu(), this);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                    OpportunityPreviewActivity.this.getClass().getName());
        });

        iv_action_black.setOnClickListener(v -> {
            onBackPressed();
        });
    }


    /**
     * Requires a ProjectData in the application model slot. Without one the screen finishes and
     * returns before any view is filled. Tabs are created before setData runs, because setData may
     * insert the Custom tab.
     */
    private void initViews() {
        if (!(application.getModelType() instanceof ProjectData)) {
            finish();
            return;
        }
        projectData = (ProjectData) application.getModelType();
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        initTabViews();
        onDetailTabSelected();
        menuModule = contractorApplication.getModule("opportunities");
        mAPIService = ConstantData.getAPIService();
        tv_desc_section_header.setText(languageHelper.getStringFromString("Project Description"));
        try {
            // When the module has no write permission, the message depends on company access. A
            // non-empty has_company_access shows the long message, and an empty one shows the
            // short message. The action buttons are then hidden and the attachment list is
            // cleared.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }

                ll_action_button = findViewById(R.id.ll_action_button);

                ll_action_button.setVisibility(View.GONE);

                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setData below runs in every case, so the passed-in copy shows at once. When isDetail is
        // true, the custom-id module setting and a fresh server copy are also requested, and that
        // copy redraws the screen when it arrives.
        if (isDetail(getIntent())) {
            getModuleSetting(menuModule,"is_custom_opportunity_id");
            startprogressdialog();
            getDetails();
        }

        setData(projectData);
    }

    /**
     * With write permission, notes show in preview mode but carry the record id, project id and
     * module, so they can be managed from here. Without it, the notes are only displayed, in
     * preview mode.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(projectData.getNotes_data());
            editCommonNotes.setRecordId(projectData.getId());
            editCommonNotes.setProjectId(projectData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(projectData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * The associated-estimates link starts hidden. Its handler needs read access to estimates.
     * With access, it passes the record to the dashboard activity held in a static field, if one
     * exists, closes the notification screen if it is open, and finishes this screen. Without
     * access, it shows an access toast naming "Estimate".
     */
    private void setListeners() {
        tv_associated_estimates.setVisibility(View.GONE);
        tv_associated_estimates.setOnClickListener(view -> {
            if (hasAccessRead("estimates")) {

                MainActivity finalContex = (MainActivity) MainActivity.finalContex;
                if (finalContex != null)
                    finalContex.additionalItemProject(projectData);
                if (NotificationKTActivity.notificationKTActivity != null) {
                    NotificationKTActivity.notificationKTActivity.finish();
                }

                finish();
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Estimate"), true);
            }
        });

        // Opens the customer's directory popup with request code 888. An OK result from it closes
        // this screen and the notification screen.
        iv_eye_customer.setOnClickListener(view -> {
            if (isBaseOpen) return;
            isBaseOpen = true;

            Intent direcPopup = new Intent(OpportunityPreviewActivity.this, DirectaryShortDetailPopup.class);
            direcPopup.putExtra("id", projectData.getCustomer_id());
            direcPopup.putExtra("isEdit", false);
            startActivityForResult(direcPopup, 888);
        });

        iv_map_icon.setOnClickListener(view -> {
            // Opens the map using the address text as it is shown on screen, so it follows
            // whatever getProjectAddress produced.
            ContractorApplication.redirectToMap(this, getText(tv_address));
        });
    }


    /**
     * Draws the whole record. It fills every text field, hides rows whose text is empty, sets up
     * attachments, the estimate line, notes and custom fields, and records whether the tab bar is
     * visible. It runs on first display, after a server fetch and after a saved edit.
     */
    private void setData(ProjectData projectData) {


        tv_opportunity_id.setText(projectData.getProject_id());
        // The customer line is built from name and company. The whole customer row is hidden when
        // the formatted result is empty.
        tv_lead_customer.setText(getCustomerNameAsFormat(projectData.getCustomer_name_only(), "", projectData.getCustomer_company()));
        if (checkIsEmpty(tv_lead_customer)) {
            ll_custmer.setVisibility(View.GONE);
        } else {
            ll_custmer.setVisibility(View.VISIBLE);
        }
        tv_opportunity_name.setText(projectData.getProject_name());
        tv_opportunity_type.setText(projectData.getProject_type_name());

        tv_stage.setText(projectData.getStage_name());
        tv_address.setText(getProjectAddress(projectData));
        tv_referral_source.setText(projectData.getReferral_source_name());
        tv_assign_to.setText(getCustomerNameAsFormat(projectData.getAssignee_name_only(), "", projectData.getAssignee_company_name()));
        tv_sales_date.setText(projectData.getEst_sales_date());
        tv_expected_start_date.setText(projectData.getStart_date());

        tv_expected_end_date.setText(projectData.getEnd_date());

        tv_bid_date.setText(projectData.getBid_due_date());


        // budget amount is stored in cents
        double amount = 0.0;
        try {
            amount = Double.parseDouble(projectData.getBudget_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a budget string of "125050" parses to 125050.0 and becomes 1250.5 here, then
        // the currency sign is prefixed to the rounded, formatted value. An unparsable string
        // leaves the amount at 0. Zero or negative amounts leave the text empty.
        amount = amount / 100.0;
        String amtText = "";
        if (amount > 0) {
            try {
                amtText = (currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(amount)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        tv_estimated_value.setText(amtText);
        // Score "0" shows as blank. "1" and "5" get their purchase-likelihood labels. Any other
        // value is shown as it is, for example "3" stays "3".
        if (projectData.getScore().equalsIgnoreCase("0")) {
            tv_score.setText("");
        } else if (projectData.getScore().equalsIgnoreCase("1")) {
            tv_score.setText("1 (Not Likely to Purchase)");
        } else if (projectData.getScore().equalsIgnoreCase("5")) {
            tv_score.setText("5 (Likely to Purchase)");
        } else {
            tv_score.setText(projectData.getScore());
        }


        // The description block is shown only for a non-empty description. The address row is
        // shown only when the displayed address text is non-empty.
        if (checkIsEmpty(projectData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(projectData.getDescription());
        }
        if (checkIsEmpty(tv_address)) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
        }
        // Each field is passed to checkTextViewEmpty only after its text is set, so the check sees
        // the final value, including the empty strings set above for a zero budget or a zero
        // score.
        checkTextViewEmpty(tv_assign_to);
        checkTextViewEmpty(tv_opportunity_type);
        checkTextViewEmpty(tv_stage);
        checkTextViewEmpty(tv_referral_source);
        checkTextViewEmpty(tv_sales_date);
        checkTextViewEmpty(tv_expected_start_date);
        checkTextViewEmpty(tv_expected_end_date);
        checkTextViewEmpty(tv_bid_date);
        checkTextViewEmpty(tv_estimated_value);
        checkTextViewEmpty(tv_score);
        checkTextViewEmpty(tv_original_estimate);
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(projectData.getId());
        // With write permission, the attachment view is editable, and a null or empty file list
        // becomes a new empty list. Without permission, the raw list goes to the read-only view.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (projectData.getAws_files() == null || projectData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            } else {
                attachmentViewPreview.setAttachments(projectData.getAws_files());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(projectData.getAws_files());
        }

        tv_created_by.setText(languageHelper.getCreatedBy(projectData.getDate_added(), projectData.getTime_added(),
                projectData.getAdded_by_name()));


        // The estimate line is filled from the shared "estimate_data" entry only when the record
        // has an associated estimate id and that entry really is an EstimateData. Otherwise the
        // line is cleared.
        if (!checkIdIsEmpty(projectData.getAssociated_estimate_id()) && application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
            setEstimate((EstimateData) application.getModelTypeMap().get("estimate_data"));
        } else {
            setEstimate(null);
        }
        setCommonNotes();

        // The customer eye icon, hidden in setToolbar, is shown or hidden again based on the
        // customer type.
        checkDirectoryAccessForEye(iv_eye_customer, projectData.getCust_type());
        setCustomValue(projectData);
        // remember whether the tabs were visible so they can be restored after the keyboard closes
        bottomTabs.setTag(bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);

    }


    /**
     * Only the Details tab is created here. setCustomValue inserts Custom at position 1 when
     * needed. The listener compares tab tags, not titles, to choose which pane to show.
     */
    private void initTabViews() {

        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Details"), true);
        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag().equals("Details")) {
                    onDetailTabSelected();
                } else if (tab.getTag().equals("Custom")) {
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

    /**
     * Returns without changes when the application reports that custom fields cannot be read.
     * Otherwise it scans each field definition, and any field whose name is in form_array with a
     * non-blank string value counts as filled. A value that cannot be read as a string is skipped
     * through the catch. Example: definitions a and b with a set to " " and b set to "x" gives
     * true, because of b.
     */
    private void setCustomValue(ProjectData projectData) {
        if (!application.isReadCustomFields()) {
            return;
        }
        boolean hasCustomAdded = false;
        if (projectData.getForm_array() != null) {
            for (int i = 0; i < projectData.getCustom_field_form_json_decode().size(); i++) {
                if (projectData.getForm_array().has(projectData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        if (!projectData.getForm_array().get(projectData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            hasCustomAdded = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // When a custom field is filled, the tab bar and custom view are shown, the fields are
        // built, and Custom is added only if it is missing, so repeated calls never add a
        // duplicate tab. When none is filled, the whole tab bar is hidden and the Custom tab is
        // removed.
        if (hasCustomAdded) {
            bottomTabs.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(projectData.getCustom_field_form_json_decode(), projectData.getForm_array(), false);

            if (!isTabAvailable(bottomTabs, "Custom")) {
                bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Custom"), 1);
            }
        } else {
            bottomTabs.setVisibility(View.GONE);
            removeTab(bottomTabs, "Custom");
        }
    }

    /**
     * Shows the detail scroll view and hides the custom-field container. onCustomTabClick does the
     * reverse, so only one of the two panes is visible at a time.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_fields.setVisibility(View.GONE);
    }


    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);

        ll_custom_fields.setVisibility(View.VISIBLE);
    }


    /**
     * Requests the record by company, record id and user, with type "opportunity". On success "1"
     * it replaces the record, redraws the screen, loads the linked estimate, and reloads the
     * custom field definitions before reapplying them and recording the tab bar's visibility
     * again. Any other success value shows the server message and closes the screen. A
     * non-successful or empty response only stops the progress dialog.
     */
    private void getDetails() {

        startprogressdialog();
        try {
            mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(), projectData.getId(), loginUserData.getUser_id(), "opportunity").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {

                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            projectData = response.body().getData();
                            setData(projectData);
                            getEstimateDetails(projectData.getAssociated_estimate_id());
                            ApiCallHandler.getInstance().initCallForCustomFields(OpportunityPreviewActivity.this, true, () -> {
                                setCustomValue(projectData);
                                bottomTabs.setTag(bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                            });

                        } else {
                            ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(OpportunityPreviewActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty estimate id clears the estimate line and stops the progress dialog without a
     * network call. A response with success "1" stores and shows the estimate. Any other success
     * value, or a failed request, clears the line. A non-successful HTTP response changes nothing
     * but the dialog.
     */
    public void getEstimateDetails(String estimate_id) {
        if (checkIdIsEmpty(estimate_id)) {
            setEstimate(null);
            stopprogressdialog();
            return;
        }
        try {


            startprogressdialog();
            mAPIService.get_estimate_detail("get_estimate_detail", estimate_id, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<EstimateUpdateResponce>() {
                @Override
                public void onResponse(Call<EstimateUpdateResponce> call, Response<EstimateUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            estimateData = response.body().getData();
                            setEstimate(estimateData);
                        } else {
                            setEstimate(null);
                        }


                    }
                }

                @Override
                public void onFailure(Call<EstimateUpdateResponce> call, Throwable t) {
                    setEstimate(null);
                    stopprogressdialog();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stores the estimate in the field, so the edit button passes on the latest one. The text
     * is "#" plus the company estimate id, with the project name in parentheses when that name is
     * non-empty. Example: id 42 and name "Kitchen" give "#42 (Kitchen)".
     */
    private void setEstimate(EstimateData estimateData) {
        this.estimateData = estimateData;
        if (estimateData == null) {
            tv_original_estimate.setText("");
            checkTextViewEmpty(tv_original_estimate);
        } else {
            if (checkIsEmpty(estimateData.getProject_name())) {
                tv_original_estimate.setText("#" +
                        estimateData.getCompany_estimate_id());
            } else {
                tv_original_estimate.setText("#" +
                        estimateData.getCompany_estimate_id()+" ("+estimateData.getProject_name()+")");
            }
            checkTextViewEmpty(tv_original_estimate);
        }

    }

    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // An active record (is_deleted "0") is archived with status "1" only after the user
            // confirms. An archived record is restored with status "0" at once, without a dialog.
            if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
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

        } else if (actionView.getId() == ActionView.ActionId.convert_to_project.getId()) {

                        // Confirmation for converting the record to a project. The custom bold,
                        // centered title view replaces the plain title set just before it. "Yes"
                        // starts a first conversion attempt without a revised id.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                this,R.style.MyAlertDialogStyle);
                        alertDialog
                                .setMessage("If you click 'Yes', this record will no longer be in Opportunity as it will be moved to the Project.");

                        alertDialog.setTitle("Are you sure you want to convert this Opportunity to Project?");
                        TextView title = new TextView(context);
                        title.setPadding(30,20,30,0);
                        title.setTextColor(Color.BLACK);
                        title.setGravity(Gravity.CENTER);
                        title.setTypeface(title.getTypeface(), Typeface.BOLD);
                        title.setTextSize(18);
                        title.setText("Are you sure you want to convert this Opportunity to Project?");
                        alertDialog.setCustomTitle(title);
                        alertDialog.setNegativeButton("No",
                                (dialog, which) -> {

                                });
                        alertDialog.setPositiveButton("Yes",
                                (dialog, which) -> {

                                    convertOppTOProject(projectData.getId(), false, "");
                                    dialog.cancel();

                                });
                        alertDialog.show();



        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Deletion is handled by DeleteRecordActivity, which gets the module key and record
            // id. Its result arrives under request code 210, and result code 10 there means the
            // record was deleted.
            Intent i = new Intent(OpportunityPreviewActivity.this, DeleteRecordActivity.class);
            try {
                i.putExtra("modualkey", "opportunities");
                i.putExtra("key", projectData.getId());

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i, 210);


        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {

            // Builds a share link from the module key, the module's web page and the record id.
            CommonApisCalls.generateShareLink(this,menuModule.getModule_key(),menuModule.getWeb_page(),projectData.getId());

        } else if (actionView.getId() == ActionView.ActionId.create_an_estimate.getId()) {
            generateEstimate();
        }

    }

    /**
     * Asks the server to create an estimate from this opportunity. On success "1" it shows the
     * message and builds an estimate holding only "estimate_id". If the "data" JSON parses, that
     * parsed object replaces it and the preview opens with isDetail false. If parsing fails, the
     * id-only object is kept and isDetail is true, so the preview loads the estimate itself. The
     * cached estimate list and filter are then cleared. Success "2" shows an alert, and any other
     * value shows a toast.
     */
    private void generateEstimate() {
        Map<String, String> parms = new HashMap<>();
        parms.put("op", "generate_estimate_from_opportunity");
        parms.put("opportunity_id", projectData.getId());
        new PostRequest(this, parms, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {

                        ContractorApplication.showToast(OpportunityPreviewActivity.this, jsonObject.getString("message"), true);
                        Intent intent = new Intent(OpportunityPreviewActivity.this, EstimatePreviewActivity.class);

                        EstimateData estimateData = new EstimateData();
                        estimateData.setEstimate_id(jsonObject.getString("estimate_id"));
                        try {
                            Gson gson=new Gson();
                            estimateData=gson.fromJson(jsonObject.getString("data"),EstimateData.class);
                            intent.putExtra("isDetail",false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent.putExtra("isDetail",true);
                        }
                        application.setModelType(estimateData);
                        startActivity(intent);
                        application.removeFilter("estimates_Filter");
                        application.removeDataList("estimates_List");
                    } else if (jsonObject.getString("success").equalsIgnoreCase("2")) {
                        AlartMsgWithTitle(jsonObject.getString("message"));
                    } else {
                        ContractorApplication.showToast(OpportunityPreviewActivity.this, jsonObject.getString("message"), true);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();

    }

    /**
     * Takes the opportunity action list and adjusts it for this record. Delete is visible only for
     * a main admin user ("1"). The archive label follows is_deleted. Convert and create-estimate
     * are visible only with a non-empty can_write for projects and estimates. Every item is
     * returned, and hidden ones only carry visible set to false.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> items = new ArrayList<>();

        ArrayList<ActionView> itemsReceived = ActionView.getActionList(ActionView.ModuleClass.opportunity);
        Modules menuModulePro = getMenuModule("projects");
        Modules menuModuleEst = getMenuModule("estimates");

        for (int i = 0; i < itemsReceived.size(); i++) {
            ActionView actionView = itemsReceived.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {

                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }

            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {

                if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            if (actionView.getId() == ActionView.ActionId.convert_to_project.getId()) {

                actionView.setVisible(!checkIdIsEmpty(menuModulePro.getCan_write()));
            }
            if (actionView.getId() == ActionView.ActionId.create_an_estimate.getId()) {

                actionView.setVisible(!checkIdIsEmpty(menuModuleEst.getCan_write()));
            }
            items.add(actionView);

        }
        return items;
    }


    /**
     * Status "1" archives and "0" restores. When the call succeeds, the local is_deleted flag is
     * toggled from its current value rather than copied from the status, and a
     * refreshOpportunities event is posted so lists reload.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, projectData.getId(), menuModule.getModule_key(), status, result -> {

            if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                projectData.setIs_deleted("1");
            } else {
                projectData.setIs_deleted("0");
            }

            try {
                EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


    /**
     * IsUpdate adds the update flag and the revised id returned by the change-id screen. Example:
     * the first attempt sends only opportunity_id. If the server answers "2", the user enters a
     * new id X, and the result under request code 101 calls this again with IsUpdate true, adding
     * update_opportunity_id=1 and revised_opportunity_id=X.
     */
    public void convertOppTOProject(String opportunity_id, boolean IsUpdate, String OppID) {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        if (IsUpdate) {
            params.put("update_opportunity_id", "1");
            params.put("revised_opportunity_id", OppID);
        }


        params.put("opportunity_id", opportunity_id);
        params.put("op", "convert_opportunity_to_project");
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        mAPIService.convert_to_project(params).enqueue(new Callback<ProjectAddResponce>() {
            @Override
            public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The custom-id setting for this module is read before the result is checked.
                    // The change-id screen is offered only when its custom value is "0".
                    CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());

                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        // On success it records an analytics event, posts the refresh event, and
                        // clears the cached project lists and filter. It also empties the model
                        // slot, so the project preview loads the record by the "id" extra, the
                        // same id this opportunity had.
                        application.cleverTapEventTracking(null, "Converted Opportunity to Project");

                        ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        application.removeDataList("projects_open");
                        application.removeDataList("projects_complated");
                        application.removeDataList("projects_all");
                        application.removeFilter("projects_Filter");
                        application.setModelType(null);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);

                        intent.putExtra("id", opportunity_id);

                        startActivity(intent);
                        finish();
                    } else if (response.body().getSuccess().equalsIgnoreCase("2") && customIdModel.getCustom().equalsIgnoreCase("0")) {
                        // the opportunity id is already taken, ask for a new one
                        ContractorApplication.showToast(OpportunityPreviewActivity.this, response.body().getMessage(), true);
                        Intent intent = new Intent(OpportunityPreviewActivity.this, OpportunityChangeId.class);
                        intent.putExtra("data", projectData.getProject_id());
                        startActivityForResult(intent, 101);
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

    /**
     * The attachment view sees every result first, and a successful upload stores the new file
     * list on the record. The outcome is then checked by result code, covering a saved edit, a
     * cancel with a tab to reselect, and 122, which closes this screen. After that, independent
     * checks run by request code for delete (210), id change (101), customer popup (888) and notes
     * (5555).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, intent, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> aws_files) {
                if(projectData!=null){
                    projectData.setAws_files(aws_files);
                }
            }

            @Override
            public void onFailed() {

            }
        });
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                // A saved edit is adopted only when the edit screen reports IsSaveData and has
                // left a ProjectData in the model slot. Every other OK result from the edit screen
                // fetches the record again from the server.
                if(intent!=null && intent.getBooleanExtra("IsSaveData",false) && application.getModelType() instanceof ProjectData){
                    ProjectData projectData1 = (ProjectData) application.getModelType();
                    if (projectData1!=null){
                        projectData=projectData1;
                        setData(projectData1);

                        if (intent.hasExtra("Tab")) {
                            String TabId=intent.getStringExtra("Tab");
                            try {
                                bottomTabs.getTabAt(getTabIndex(bottomTabs,TabId)).select();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else {
                        getDetails();
                    }

                }else {
                    getDetails();
                }

            }
        } else if (resultCode == RESULT_CANCELED) {

            if (intent != null) {
                if (intent.hasExtra("Tab")) {
                    String TabId = intent.getStringExtra("Tab");
                    try {
                        bottomTabs.getTabAt(getTabIndex(bottomTabs, TabId)).select();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if (resultCode == 122) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {

                onBackPressed();
            }
        }
        // Result 10 from the delete screen means the record is gone. It posts the refresh event,
        // refreshes the dashboard if that fragment exists, and leaves this screen.
        if (requestCode == 210) {
            if (resultCode == 10) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard();
                }


                onBackPressed();
            }
        }
        // This check is based only on the request code and the presence of "data", not on the
        // result code. Any returned revised id triggers a second conversion attempt.
        if (requestCode == 101 && intent != null && intent.hasExtra("data")) {
            convertOppTOProject(projectData.getId(), true, intent.getStringExtra("data"));

        }
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }
        // The notes editor either returns the full notes list, which replaces the record's notes,
        // or returns nothing. In that case the notes are fetched again, but only when the record
        // has an id.
        if (requestCode == 5555) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.hasExtra("data")) {
                    ArrayList list = (ArrayList) intent.getSerializableExtra("data");
                    if (list!=null){
                        projectData.setNotes_data(list);
                        setCommonNotes();
                    }

                } else {
                    if (!checkIdIsEmpty(this.projectData.getId())) {
                        getCommonNotes();
                    }
                }
            }
        }
    }



    /**
     * Fetches the notes for this record and module, stores them on the record, and redraws the
     * notes view in the mode that matches the write permission.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, projectData.getId(), menuModule.getModule_key(), notes_data -> {
            projectData.setNotes_data(notes_data);
            setCommonNotes();
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
