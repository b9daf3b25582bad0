/*
 * Activity form that creates a new opportunity or edits the one held in
 * application.getModelType(); a ProjectData there means edit mode, anything else means add mode.
 * onCreate fills the fields, builds the Details/Files/optional Custom tabs and loads the
 * project-type, stage and referral lists from the static ConstantData.LeadTypeArray cache or from
 * the server. Picking a contact through SelectDirectory loads its lead detail and offers to copy
 * fields from it. Save validates, uploads pending images, posts add_project or update_project,
 * saves custom fields, then opens or returns to the preview. Back compares a JSON copy of the
 * record with the form to decide whether to ask about unsaved changes.
 */
package com.torvenor.opportunity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.DialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.EstimateListDialog;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited state such as application, loginUserData, mAPIService, menuModule and
 * isBaseOpen. isBaseOpen is set before any picker, directory screen or dialog opens and cleared
 * when it closes, so a second tap cannot open another one on top.
 */
public class EditOpportunityActivity extends TimerBaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;

    @BindView(R.id.mle_project_desc)
    MultiLineEditTextView mle_project_desc;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.let_opportunity_id)
    LinearEditTextView let_opportunity_id;

    @BindView(R.id.let_title)
    LinearEditTextView let_title;

    @BindView(R.id.let_pro_type)
    LinearEditTextView let_pro_type;

    @BindView(R.id.let_contact)
    LinearEditTextView let_contact;

    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;

    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;

    @BindView(R.id.let_city)
    LinearEditTextView let_city;

    @BindView(R.id.let_state)
    LinearEditTextView let_state;

    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;

    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;

    @BindView(R.id.let_bid_date)
    LinearEditTextView let_bid_date;

    @BindView(R.id.let_ass_estimate)
    LinearEditTextView let_ass_estimate;

    @BindView(R.id.let_expected_start_date)
    LinearEditTextView let_expected_start_date;

    @BindView(R.id.let_expected_end_date)
    LinearEditTextView let_expected_end_date;

    @BindView(R.id.let_select_score)
    LinearEditTextView let_select_score;

    @BindView(R.id.let_estimated_sales_date)
    LinearEditTextView let_estimated_sales_date;

    @BindView(R.id.let_referral_source)
    LinearEditTextView let_referral_source;

    @BindView(R.id.let_estimated_value)
    LinearEditTextView let_estimated_value;

    @BindView(R.id.let_stage)
    LinearEditTextView let_stage;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    /**
     * Contact chosen for the opportunity, or null when none is chosen. It is set by updateData,
     * selectCust and the request-10 result, and getLeadDetail replaces it with the fuller detail
     * object.
     */
    public Employee selectedCustomer = null;

    /**
     * Assignee. New records default to the logged-in user; the request-500 result from
     * SelectDirectory replaces it or clears it.
     */
    public Employee selectedAssigned = null;
    /**
     * Estimate linked to the opportunity. selectCust clears it whenever the contact's displayed
     * name changes, because the estimate list is fetched per customer.
     */
    public EstimateData selectedEstimate = null;

    /**
     * Type ids resolved by getSpinnerValues from the user's type keys. They are sent to
     * get_custom_data and used in setSpinner to sort LeadTypeArray items into project types,
     * stages and referral sources.
     */
    String lead_project_type, lead_stage_key, lead_referral_source_key, project_status_key;

    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;

    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.ll_detail_tab)
    LinearLayout ll_detail_tab;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;

    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;

    @BindView(R.id.ll_file_tab)
    LinearLayout ll_file_tab;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    /**
     * Used by onBackPressed for the JSON deep copy and comparison of the record.
     */
    Gson gson;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews touches them, and the date pickers
        // are built after initViews so they open on the dates updateData has filled in.
        // handleViewHideShow runs last because it decides visibility from which fields ended up
        // empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_opportunity);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());

        initViews();
        setListeners();
        setExpEndDateField();
        setExpStartDateField();
        setSalesDateField();
        setBidDateField();
        handleViewHideShow();
        // The bottom tab bar is hidden while the soft keyboard is open and restored when it
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // Custom field definitions are refreshed through the shared handler, and the custom field
        // view redraws when they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this,true,() -> {
            customFieldsView.refreshData();
        });
        try {
            // An optional int "Tab" extra selects the starting tab. An out-of-range index makes
            // getTabAt return null, and the resulting exception from requireNonNull is caught, so
            // the Details tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decides between edit and add mode and prepares every field before the listeners and pickers
     * are set up.
     */
    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_opportunity));

        // Any model type other than ProjectData leaves projectData null, which puts every later
        // step into add mode.
        if (application.getModelType() instanceof ProjectData) {
            projectData = (ProjectData) application.getModelType();
        }
        menuModule = application.getModule("opportunities");
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();

        let_estimated_value.addFilter(EditTextInputFilters.filter_8_2);

        // The postal-code field label follows the account's region setting.
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }

        initTabViews();
        // Shows the Details tab first, because the tab listener only fires on later tab changes.
        onTabChange(0);
        if (projectData != null) {
            updateData();
        } else {
            // Add mode: attachments start empty, and the assignee defaults to the logged-in user
            // with display name "First Last".
            setAttachments();
            String dateTime = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String TimeTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            selectedAssigned = new Employee();
            selectedAssigned.setDisplay_name(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
            selectedAssigned.setFirst_name(loginUserData.getFirst_name());
            selectedAssigned.setLast_name(loginUserData.getLast_name());
            selectedAssigned.setUser_id(loginUserData.getUser_id());
            let_assigned_to.setText(selectedAssigned.getDisplay_name());
            // A contact passed through the shared intent map under "emp" preselects the customer.
            // The map is cleared first so the entry cannot be picked up again by another screen.
            // selectCust then fetches the lead detail.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee mEmployee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                selectCust(mEmployee);
            }

        }

        // Applies the cached id settings right away; getSpinnerValues later calls
        // getModuleSetting, which refreshes them and applies them again.
        setModuleSetting();
        getSpinnerValues();
    }

    /**
     * Tab positions are fixed: 0 Details, 1 Files, and 2 Custom, which is added only when the user
     * may write custom fields. onTabChange relies on these positions.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), bottom_tabs.getTabCount());
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getPosition());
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
     * Hides all three panels, then shows the one for the given position. Position 2 also hides the
     * scroll view and the field switcher, so only the custom-field container is visible. An
     * unknown position leaves every panel hidden.
     */
    private void onTabChange(int value) {
        ll_detail_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);

        tv_field_swicher.setVisibility(View.VISIBLE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (value) {
            case 0:
                ll_detail_tab.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_field_swicher.setVisibility(View.GONE);
                ll_file_tab.setVisibility(View.VISIBLE);

                break;

            case 2:
                ns_scrollView.setVisibility(View.GONE);
                tv_field_swicher.setVisibility(View.GONE);
                ll_file_tab.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }

    }

    /**
     * Copies the loaded record into the form. Spinner-backed fields get their final values later,
     * in setSpinner, once the lists are built.
     */
    private void updateData() {
        let_title.setText(projectData.getProject_name());
        let_contact.setText(projectData.getCustomer_name());
        let_estimated_sales_date.setText(projectData.getEst_sales_date());
        let_bid_date.setText(projectData.getBid_due_date());
        let_expected_start_date.setText(projectData.getStart_date());
        let_expected_end_date.setText(projectData.getEnd_date());
        let_select_score.setText(projectData.getCustomer_name());
        mle_project_desc.setText(projectData.getDescription());
        let_street.setText(projectData.getAddress1());
        let_street2.setText(projectData.getAddress2());
        let_city.setText(projectData.getCity());
        let_state.setText(projectData.getState());
        let_zip.setText(projectData.getZip());
        let_pro_type.setText(projectData.getCustomer_name());
        let_referral_source.setText(projectData.getCustomer_name());

        // The stored budget is in hundredths. For example, "123450" parses to 123450.0, is divided
        // to 1234.5, and getRoundedValue formats it. A parse failure leaves 0.0, and "0.00"
        // remains only if the formatting step throws.
        double value = 0.0;
        try {
            value = Double.parseDouble(projectData.getBudget_amount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String budgetValue = "0.00";
        try {
            value = (value / 100);
            budgetValue = getRoundedValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        let_estimated_value.setText(budgetValue);
        // The content description keeps the value as loaded, so the estimated-value TextWatcher
        // can tell a user edit from this initial fill.
        let_estimated_value.setContentDescription(budgetValue);

        setAttachments();
        // A customer object is rebuilt only when the record has a customer id. Keeping contact_id
        // lets the contact picker key the current selection by contact id instead of user id.
        if (!checkIdIsEmpty(projectData.getCustomer_id())) {
            selectedCustomer = new Employee();
            selectedCustomer.setContact_id(projectData.getCustomer_contact_id());
            selectedCustomer.setUser_id(projectData.getCustomer_id());
            selectedCustomer.setDisplay_name(projectData.getCustomer_name());
        }
        // Customer type "3" is checked against the "customers" directory and "204" against
        // "leads". The eye icon for viewing the contact appears only when the user has read access
        // to that directory.
        if (projectData.getCust_type().equalsIgnoreCase("3")) {
            if (hasReadAccessDirectory("customers")) {
                let_contact.setEyeVisible(true);
            }
        } else if (projectData.getCust_type().equalsIgnoreCase("204")) {
            if (hasReadAccessDirectory("leads")) {
                let_contact.setEyeVisible(true);
            }
        }

        if (!checkIdIsEmpty(projectData.getAssigned_to())) {
            selectedAssigned = new Employee();
            selectedAssigned.setUser_id(projectData.getAssigned_to());
            selectedAssigned.setDisplay_name(projectData.getAssignee_name());
            let_assigned_to.setText(projectData.getAssignee_name());
        }

        tv_created_by.setText(languageHelper.getCreatedBy(projectData.getDate_added(), projectData.getTime_added(), projectData.getAdded_by_name()));

        setCommonNotes();
        setCustomFields(projectData.getCustom_field_form_json_decode(),projectData.getForm_array());

        // The linked estimate is taken from the application's model map, where openPreview stores
        // it, and only when the record carries an associated estimate id.
        if (!checkIdIsEmpty(projectData.getAssociated_estimate_id()) && application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
            selectedEstimate = (EstimateData) application.getModelTypeMap().get("estimate_data");
            setEstimate(selectedEstimate);
        }

        // Recomputes the read-more state now that the description text has been set.
        mle_project_desc.updateMultiLineReadMore();
    }

    /**
     * Does nothing without permission to write custom fields. Otherwise it fills the "no custom
     * field" message with the module name, builds the field views from the definitions and
     * optional form-group info, then toggles the empty state. getCustomField passes null form info
     * for new records.
     */
    public void setCustomFields(ArrayList<CustomField> mList, JsonObject formGroupInfoObject) {
        if (!application.isWriteCustomFields()) return;
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name()));
        if(customFieldsView !=null){
            customFieldsView.createCustomFields(mList, formGroupInfoObject,true);
            setCustomFields(mList);
        }

    }

    /**
     * An empty definition list shows the no-data panel in place of the custom field view.
     */
    public void setCustomFields(ArrayList<CustomField> mList) {
        if (mList.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Existing records give the notes view their id and stored notes. New records mark it as new,
     * so notes are kept until a record id exists.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (projectData != null) {
            editCommonNotes.setRecordId(projectData.getId());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(projectData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }


    /**
     * Maps the user's type entries to the four type ids by key. When LeadTypeArray is already
     * cached, the spinners are built at once. Otherwise getprojectType fetches the list and builds
     * them on success; it shows its own progress dialog, so the custom-field request for a new
     * record then runs without one.
     */
    public void getSpinnerValues() {
        ArrayList<Types> mStringArrayList = application.getUserData().getTypes();
        for (int x = 0; x < mStringArrayList.size(); x++) {
            Types mData = mStringArrayList.get(x);
            if (mData.getKey().equalsIgnoreCase("project_type_key")) {
                lead_project_type = mData.getType_id();
            } else if (mData.getKey().equalsIgnoreCase("lead_stage_key")) {
                lead_stage_key = mData.getType_id();
            } else if (mData.getKey().equalsIgnoreCase("lead_referral_source_key")) {
                lead_referral_source_key = mData.getType_id();
            } else if (mData.getKey().equalsIgnoreCase("project_status_key")) {
                project_status_key = mData.getType_id();
            }
        }
        if (ConstantData.LeadTypeArray != null && !ConstantData.LeadTypeArray.isEmpty()) {
            setSpinner();
            if (projectData == null) {
                getCustomField(true);
            }

            getModuleSetting();
        } else {
            if (projectData == null) {
                getCustomField(false);
            }
            getModuleSetting();
            getprojectType();
        }

    }

    /**
     * Holds the four type ids, in the order added, sent to get_custom_data.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();

    /**
     * Requests the custom type items for the four ids. On success "1" the result is cached in the
     * static ConstantData.LeadTypeArray, so later screens skip this request, and the spinners are
     * built. An unsuccessful HTTP response or a network failure closes the screen. A success flag
     * other than "1" leaves the spinners unbuilt.
     */
    private void getprojectType() {
        startprogressdialog();
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add(lead_project_type);
        ProjectTypeID.add(lead_stage_key);
        ProjectTypeID.add(lead_referral_source_key);
        ProjectTypeID.add(project_status_key);
        mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.LeadTypeArray = response.body().getData();
                        setSpinner();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                ContractorApplication.showErrorToast(EditOpportunityActivity.this, t);
                stopprogressdialog();
                finish();
            }
        });
    }

    /**
     * Refreshes the "is_custom_opportunity_id" setting for this module, then reapplies it to the
     * id field through setModuleSetting.
     */
    private void getModuleSetting() {

        getDBIDSettings(menuModule,"is_custom_opportunity_id",false,(data1, dbidResponse1) -> {
            setModuleSetting();
        });
    }

    /**
     * Only runs for users who may write custom fields. It posts get_module_dashboard for the
     * module and reads module_setting.custom_field_form_json_decode, a JSON string holding the
     * field definitions. It parses that into CustomField objects and builds the views with no
     * form-group info. Parse errors are logged and request failures are ignored.
     */
    private void getCustomField(boolean isProgress) {
        if (!application.isWriteCustomFields()) return;
        Map<String, String> mParams = new HashMap<>();
        mParams.put("op", "get_module_dashboard");
        mParams.put("module_id", menuModule.getModule_id());
        new PostRequest(EditOpportunityActivity.this, mParams, isProgress, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject object = new JSONObject(result);
                    String submitFormJson = object.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    Type userType = new TypeToken<ArrayList<CustomField>>() {
                    }.getType();
                    ArrayList<CustomField> mList = gson.fromJson(submitFormJson, userType);
                    setCustomFields(mList, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    /**
     * Score labels by spinner position: 0 is the prompt, 1 is score 5, 2 is 4, 3 is 3, 4 is 2 and
     * 5 is score 1. So position equals 6 minus the score for scores 1 to 5.
     */
    ArrayList<String> filterQuality = new ArrayList<>();

    ArrayList<Types> ProjectTypeList = new ArrayList<>();
    ArrayList<Types> ReferralSourceList = new ArrayList<>();
    ArrayList<Types> StageList = new ArrayList<>();

    /**
     * Builds the four pickers. Referral sources start with a "Select Referral Source" placeholder
     * that has no key. Stages and referral sources come first from the user's own types, then from
     * the LeadTypeArray items whose item_type matches the resolved type ids; project types come
     * only from LeadTypeArray.
     */
    private void setSpinner() {

        filterQuality = new ArrayList<>();
        filterQuality.add("Select Score");
        filterQuality.add("5 (Likely to Purchase)");
        filterQuality.add("4");
        filterQuality.add("3");
        filterQuality.add("2");
        filterQuality.add("1 (Not Likely to Purchase)");

        Types ref = new Types();
        ref.setName("Select Referral Source");

        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(ref);
        ArrayList<Types> mStringArrayList = application.getUserData().getTypes();
        for (int x = 0; x < mStringArrayList.size(); x++) {
            Types mData = mStringArrayList.get(x);
            // The awarded stage is left out of the stage list, so it cannot be chosen on this
            // form.
            if (mData.getType().equalsIgnoreCase("lead_referral_source")) {
                ReferralSourceList.add(mData);
            } else if (mData.getType().equalsIgnoreCase("lead_stage")) {
                if (!mData.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                    StageList.add(mData);
                }
            }
        }

        if (ConstantData.LeadTypeArray != null) {
            for (int x = 0; x < ConstantData.LeadTypeArray.size(); x++) {
                Types mData = new Types();
                // Key and type_id are both set to the item id, so selecting by value and reading
                // getSelectedValue both work in item ids for these entries.
                mData.setKey(ConstantData.LeadTypeArray.get(x).getItem_id());
                mData.setName(ConstantData.LeadTypeArray.get(x).getName());
                mData.setType_id(ConstantData.LeadTypeArray.get(x).getItem_id());
                if (ConstantData.LeadTypeArray.get(x).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    if (!mData.getKey().equalsIgnoreCase("lead_stage_awarded")) {
                        // Skips a stage already in the list, as judged by Types.equals, since user
                        // types may have added it.
                        if (!StageList.contains(mData)) {
                            StageList.add(mData);
                        }
                    }
                } else if (ConstantData.LeadTypeArray.get(x).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    ReferralSourceList.add(mData);
                } else if (ConstantData.LeadTypeArray.get(x).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(mData);
                }
            }
        }
        let_pro_type.getSpinner().setItems(ProjectTypeList);
        let_pro_type.getSpinner().setShowHeader(false);
        let_pro_type.getSpinner().setUseKey(true);
        let_pro_type.getSpinner().build(item -> let_pro_type.setText(item.getName()));

        let_referral_source.getSpinner().setItems(ReferralSourceList);
        let_referral_source.getSpinner().setShowHeader(true);
        let_referral_source.getSpinner().setUseKey(true);
        let_referral_source.getSpinner().build(item -> let_referral_source.setText(item.getName()));


        let_stage.getSpinner().setItems(StageList);
        let_stage.getSpinner().setShowHeader(false);
        let_stage.getSpinner().setUseKey(true);
        let_stage.getSpinner().build(item -> let_stage.setText(item.getName()));

        DialogAdapter adapter_quality = new DialogAdapter(this, filterQuality);
        let_select_score.getSpinner().setAdapter(adapter_quality);
        // New records start with position 3, the plain "3" score.
        let_select_score.getSpinner().setSelection(3);
        let_select_score.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so choosing it clears the score text.
                if (i == 0) {
                    let_select_score.setText("");
                } else {
                    let_select_score.setText("" + filterQuality.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (projectData != null) {
            try {
                // Edit mode selects the stored project type key, referral source and stage in
                // their pickers.
                let_pro_type.getSpinner().setSelectedValue(let_pro_type,projectData.getProject_type_key());
                let_referral_source.getSpinner().setSelectedValue(let_referral_source,projectData.getReferral_source());
                let_stage.getSpinner().setSelectedValue(let_stage,projectData.getStage());
                int qualityID = 0;
                if (filterQuality != null) {
                    // Scores "5" and "1" are shown with a label, so map them to their fixed positions
                    for (int j = 0; j < filterQuality.size(); j++) {
                        // Worked case: score "3" does not trigger either break and matches "3" at
                        // j=3, so position 3 is selected. An empty score matches nothing and stays
                        // at 0, the prompt. A null score throws, and the exception is caught.
                        String qualtity = filterQuality.get(j);
                        if (projectData.getScore().equalsIgnoreCase("5")) {
                            qualityID = 1;
                            break;
                        } else if (projectData.getScore().equalsIgnoreCase("1")) {
                            qualityID = 5;
                            break;
                        } else {
                            if (qualtity.equalsIgnoreCase(projectData.getScore())) {
                                qualityID = j;
                            }
                        }
                    }

                    let_select_score.getSpinner().setSelection(qualityID);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // New records start with no project type or stage selected.
            let_pro_type.getSpinner().setSelectedValue("");
            let_stage.getSpinner().setSelectedValue("");
        }
    }

    /**
     * Built from the account's date format; it formats picked dates into the fields and parses
     * them back for the range limits.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * These dialogs are recreated by the three restrict methods, so the click listeners always
     * show whichever instance is current.
     */
    private CustomDatePickerDialog bidDatePickerDialog;
    private CustomDatePickerDialog estimatedSalesDatePickerDialog;
    private CustomDatePickerDialog expectedStartDatePickerDialog, expectedEndDatePickerDialog;

    /**
     * The bid date picker opens on the field's date, or on today when the field is empty. It has
     * no range limit. isBaseOpen is reset on set, cancel, dismiss and the Cancel button so other
     * pickers can open again.
     */
    private void setBidDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if(!checkIsEmpty(let_bid_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_bid_date.getText()));
        }

        bidDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            let_bid_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        bidDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        bidDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        bidDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });


    }

    /**
     * Same construction as the bid picker, for the estimated sales date. Once a start date is set,
     * estSalseDateRistrict replaces this dialog with one limited to that start date.
     */
    private void setSalesDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if(!checkIsEmpty(let_estimated_sales_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_estimated_sales_date.getText()));
        }
        estimatedSalesDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            let_estimated_sales_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        estimatedSalesDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        estimatedSalesDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        estimatedSalesDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * After a start date is picked, three dialogs are rebuilt: the end picker with the start as
     * its minimum, the start picker with the end as its maximum, and the sales picker with the
     * start as its minimum.
     */
    private void setExpStartDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if(!checkIsEmpty(let_expected_start_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_expected_start_date.getText()));
        }

        expectedStartDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_expected_start_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            dueDateRistrict();
            startDateRistrict();
            estSalseDateRistrict();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expectedStartDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        expectedStartDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        expectedStartDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * After an end date is picked, the end and start pickers are rebuilt so the start cannot pass
     * the new end. The sales picker is left unchanged here.
     */
    private void setExpEndDateField() {
        Calendar newCalendar = Calendar.getInstance();
        if(!checkIsEmpty(let_expected_end_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_expected_end_date.getText()));
        }
        expectedEndDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_expected_end_date.setText(dateFormatter.format(newDate.getTime()));
            dueDateRistrict();
            startDateRistrict();
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expectedEndDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        expectedEndDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        expectedEndDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }


    /**
     * Runs only when an end date is entered. It rebuilds the start picker on the current start
     * date and caps it at the end date. If the start text cannot be parsed, the picker opens on
     * today. If the end text cannot be parsed, the cap becomes the current moment.
     */
    public void startDateRistrict() {
        try {
            if (!let_expected_end_date.getText().equalsIgnoreCase("")) {
                String dueDate = let_expected_end_date.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(dueDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar endCalendar = Calendar.getInstance();
                if (date != null) {
                    endCalendar.setTime(date);
                }

                long endMilis = endCalendar.getTime().getTime();

                String startDate = let_expected_start_date.getText();
                Date startDa = new Date();
                try {
                    startDa = dateFormatter.parse(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar startCalendat = Calendar.getInstance();

                if (startDa != null) {
                    startCalendat.setTime(startDa);
                }
                expectedStartDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_expected_start_date.setText(dateFormatter.format(newDate.getTime()));
                    dueDateRistrict();
                    startDateRistrict();
                    estSalseDateRistrict();
                    isBaseOpen = false;
                }, startCalendat.get(Calendar.YEAR), startCalendat.get(Calendar.MONTH), startCalendat.get(Calendar.DAY_OF_MONTH));
                expectedStartDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                expectedStartDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                expectedStartDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

                expectedStartDatePickerDialog.getDatePicker().setMaxDate(endMilis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when a start date is entered. It rebuilds the end picker on the current end date,
     * or today if that text cannot be parsed, and sets the start date as its minimum so the end
     * cannot precede it.
     */
    public void dueDateRistrict() {
        try {
            if (!let_expected_start_date.getText().equalsIgnoreCase("")) {
                String startDate = let_expected_start_date.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar startCalendar = Calendar.getInstance();
                if (date != null) {
                    startCalendar.setTime(date);
                }

                long starDte = startCalendar.getTime().getTime();
                String endDate = let_expected_end_date.getText();
                Date endDa = new Date();
                try {
                    endDa = dateFormatter.parse(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar endCalendar = Calendar.getInstance();
                if (endDa != null) {
                    endCalendar.setTime(endDa);
                }

                expectedEndDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_expected_end_date.setText(dateFormatter.format(newDate.getTime()));
                    dueDateRistrict();
                    startDateRistrict();
                    estSalseDateRistrict();
                    isBaseOpen = false;
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));

                // The minimum is the parsed start date at the start of its day, because the
                // formatter keeps no time of day.
                expectedEndDatePickerDialog.getDatePicker().setMinDate(starDte);
                expectedEndDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                expectedEndDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                expectedEndDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when a start date is entered. It rebuilds the sales-date picker with the start
     * date as its minimum. The picker opens on the expected end date, or today when that cannot be
     * parsed, not on the current sales date. Its set callback does not clear isBaseOpen; the
     * dismiss listener does that when the dialog closes.
     */
    public void estSalseDateRistrict() {
        try {
            if (!let_expected_start_date.getText().equalsIgnoreCase("")) {
                String startDate = let_expected_start_date.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar startCalendar = Calendar.getInstance();
                if (date != null) {
                    startCalendar.setTime(date);
                }

                long starDte = startCalendar.getTime().getTime();
                String endDate = let_expected_end_date.getText();
                Date endDa = new Date();
                try {
                    endDa = dateFormatter.parse(endDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar endCalendar = Calendar.getInstance();
                if (endDa != null) {
                    endCalendar.setTime(endDa);
                }

                estimatedSalesDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    let_estimated_sales_date.setText(dateFormatter.format(newDate.getTime()));
                    estSalseDateRistrict();
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));

                estimatedSalesDatePickerDialog.getDatePicker().setMinDate(starDte);
                estimatedSalesDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                estimatedSalesDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                estimatedSalesDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires every field, button and picker. Pickers and directory screens share the isBaseOpen
     * guard.
     */
    private void setListeners() {


        // Show-all reveals every optional field. Show-common recomputes the hidden list first, so
        // fields filled since loading stay visible, then hides the rest.
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();
            }

            @Override
            public void showCommon() {
                handleViewHideShow();
                showCommonFields();
            }
        });

        // Opens a map for the address currently typed into the five address fields.
        let_street.setOnMapClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            ContractorApplication.redirectToMap(EditOpportunityActivity.this, let_street.getText(), let_street2.getText(), let_city.getText(),
                    let_state.getText(), let_zip.getText());
        });

        // Fetches place details for a chosen suggestion. The place name goes into street and
        // street 2 is cleared. City takes the LOCALITY long name, state the
        // ADMINISTRATIVE_AREA_LEVEL_1 short name and zip the POSTAL_CODE long name. Parts the
        // place lacks keep their previous values.
        let_street.setOnPlaceSelectedListener(
                place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(final PlaceDetails details) {
                        let_street.getTextView().setText(details.name);
                        let_street2.setText("");
                        for (AddressComponent component : details.address_components) {
                            for (AddressComponentType type : component.types) {
                                switch (type) {
                                    case LOCALITY:
                                        let_city.setText(component.long_name);
                                        break;

                                    case ADMINISTRATIVE_AREA_LEVEL_1:
                                        let_state.setText(component.short_name);
                                        break;

                                    case POSTAL_CODE:
                                        let_zip.setText(component.long_name);
                                        break;
                                }
                            }
                        }

                        // The suggestion dropdown is dismissed 700 ms later, with the progress
                        // dialog covering the wait.
                        hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                        startprogressdialog();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            let_street.getTextView().dismissDropDown();
                            stopprogressdialog();
                        }, 700);
                    }

                    @Override
                    public void onFailure(final Throwable failure) {
                        Log.d("test", "failure " + failure);
                    }
                })
        );

        // Seeds the shared ConstantData.seletedHashMap with the current assignee so the directory
        // screen shows it selected. The screen allows a single choice and returns through request
        // 500.
        let_assigned_to.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);

                LinkedHashMap<String, Employee> mList = new LinkedHashMap<>();
                if (selectedAssigned != null) {
                    mList.put(selectedAssigned.getUser_id(), selectedAssigned);
                }
                ConstantData.seletedHashMap = mList;

                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "workOrder_assigned");
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("isForceHideProject", false);
                startActivityForResult(intent, 500);
            }
        });

        // Cancel goes through onBackPressed, so the unsaved-changes check still runs.
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        // The button is disabled only after validation passes, to stop a second submission. The
        // saveRecord callbacks enable it again. Pending images are uploaded first so saveRecord
        // includes them in its uploaded-image list.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                if (editAttachmentView.isImageUpload()) {
                    editAttachmentView.uploadImages(() -> {
                        startprogressdialog();
                        saveRecord();
                    });
                } else {
                    startprogressdialog();
                    saveRecord();
                }
            }
        });

        // The spinner-backed fields open their hidden spinner when the field itself is tapped.
        let_select_score.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            let_select_score.getSpinner().performClick();
        });

        let_referral_source.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            let_referral_source.getSpinner().performClick();
        });

        let_stage.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            let_stage.getSpinner().performClick();
        });

        let_pro_type.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            let_pro_type.getSpinner().performClick();
        });

        // Seeds the shared map with the current contact, keyed by contact id or by user id when
        // there is none. With no contact, the null access throws and is caught, leaving the map
        // empty. The result comes back through request 10.
        let_contact.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                LinkedHashMap<String, Employee> mList = new LinkedHashMap<>();
                try {
                    String id = checkIdIsEmpty(selectedCustomer.getContact_id()) ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id();
                    mList.put(id, selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = mList;
                Intent intent = new Intent(EditOpportunityActivity.this, SelectDirectory.class);
                intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 10);
            }
        });

        // Opens the short detail popup for the chosen contact. If that screen returns -1 under
        // request 202, this screen closes.
        let_contact.setOnEyeClickListener(v -> {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        try {
                            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                            Intent intent = new Intent(EditOpportunityActivity.this, DirectaryShortDetailPopup.class);
                            intent.putExtra("id", selectedCustomer.getUser_id());
                            intent.putExtra("usertype", selectedCustomer.getType());
                            intent.putExtra("isEdit", true);
                            startActivityForResult(intent, 202);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        // Estimates are listed per customer, so a contact is required. Without one the guard is
        // released and a toast asks for a contact first.
        let_ass_estimate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                if (selectedCustomer != null) {
                    Intent mIntent = new Intent(EditOpportunityActivity.this, EstimateListDialog.class);
                    mIntent.putExtra("whichScreen", "opportunity");
                    mIntent.putExtra("customer_id", selectedCustomer.getUser_id());
                    startActivityForResult(mIntent, 400);
                } else {
                    isBaseOpen = false;
                    ContractorApplication.showToast(EditOpportunityActivity.this, "Please first select Contact to get list of Estimates", true);
                }
            }

        });

        // Each date field shows the dialog instance current at tap time, which may be one rebuilt
        // with range limits.
        let_estimated_sales_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                estimatedSalesDatePickerDialog.show();
            }
        });
        let_expected_end_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                expectedEndDatePickerDialog.show();
            }
        });
        let_expected_start_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                expectedStartDatePickerDialog.show();
            }
        });
        let_bid_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                bidDatePickerDialog.show();
            }
        });

        // Marks the form dirty when the estimated value differs from the value stored in the
        // content description at load. Without a stored value, which is the add-mode case, this
        // check never fires.
        let_estimated_value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (let_estimated_value.getContentDescription() != null &&
                        !let_estimated_value.getContentDescription().equals(let_estimated_value.getText())) {
                    try {
                        isSaveChagnes = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    /**
     * Extra dirty flag for changes the JSON comparison in onBackPressed does not cover: estimated
     * value edits and estimate selection.
     */
    private boolean isSaveChagnes = false;

    /**
     * Asks whether to save: yes runs the normal save path through the button, no exits without
     * saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditOpportunityActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * Labels the estimate as "#" plus its company estimate id, adding the project name in
     * parentheses when there is one. For example, id 12 with name "Roof" shows "#12 (Roof)". Null
     * clears the field.
     */
    private void setEstimate(EstimateData estimateData) {
        selectedEstimate = estimateData;
        if (selectedEstimate == null) {
            let_ass_estimate.setText("");
        } else {
            if (checkIsEmpty(selectedEstimate.getProject_name())) {
                let_ass_estimate.setText("#" + selectedEstimate.getCompany_estimate_id());
            } else {
                let_ass_estimate.setText("#" + selectedEstimate.getCompany_estimate_id() + " ("
                        + selectedEstimate.getProject_name() + ")");
            }
        }
    }

    /**
     * Only edit mode checks for unsaved changes; add mode exits at once. Stored budget and score
     * values that checkIdIsEmpty treats as empty are set to "" first, so they match the form's
     * empty values and do not count as changes.
     */
    @Override
    public void onBackPressed() {
        if (projectData != null) {
            String customer_id = "", assigned_to = "", contact_id = "";
            if (selectedCustomer != null) {
                customer_id = SelectDirectory.getUserId(selectedCustomer);
            }
            String city = let_city.getText().trim();
            String state = let_state.getText().trim();
            String zip = let_zip.getText().trim();
            String address1 = let_street.getText().trim();
            String address2 = let_street2.getText().trim();
            String estimated_sale_date = let_estimated_sales_date.getText().trim();
            String start_date = let_expected_start_date.getText().trim();
            String end_date = let_expected_end_date.getText().trim();
            String description = BaseActivity.getText(mle_project_desc);

            // Turns the spinner position back into the stored score, for example position 1 into
            // "5" and position 3 into "3", the same way saveRecord does.
            int scoreId = 0;
            try {
                scoreId = let_select_score.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String score = "";
            if (scoreId != 0) {
                try {
                    score = filterQuality.get(scoreId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (score.equalsIgnoreCase("5 (Likely to Purchase)")) {
                score = "5";
            } else if (score.equalsIgnoreCase("1 (Not Likely to Purchase)")) {
                score = "1";
            }

            if (checkIdIsEmpty(projectData.getBudget_amount())) {
                projectData.setBudget_amount("");
            }
            if (selectedAssigned != null) {
                assigned_to = selectedAssigned.getUser_id();
            }
            if (checkIdIsEmpty(projectData.getScore())) {
                projectData.setScore("");
            }
            // Copy the loaded record, apply the form values and compare to detect unsaved changes
            ProjectData _OldprojectData = gson.fromJson(gson.toJson(projectData), ProjectData.class);
            // Budget, contact id and linked estimate are not copied into the comparison. The stage
            // is copied only when the record is not awarded, since the stage list leaves out the
            // awarded stage and the spinner cannot hold it.
            try {
                _OldprojectData.setProject_id(let_opportunity_id.getText());
                _OldprojectData.setProject_name(let_title.getText());
                _OldprojectData.setCity(city);
                _OldprojectData.setState(state);
                _OldprojectData.setZip(zip);
                _OldprojectData.setCustomer_id(customer_id);
                _OldprojectData.setProject_type(let_pro_type.getSpinner().getSelectedValue());
                _OldprojectData.setAddress1(address1);
                _OldprojectData.setAddress2(address2);
                _OldprojectData.setDescription(description);
                _OldprojectData.setAssigned_to(assigned_to);
                _OldprojectData.setScore(score);
                _OldprojectData.setBid_due_date(let_bid_date.getText());
                _OldprojectData.setStart_date(start_date);
                _OldprojectData.setEnd_date(end_date);
                _OldprojectData.setEst_sales_date(estimated_sale_date);

                if (!projectData.getStage_key().equalsIgnoreCase("lead_stage_awarded")) {
                    _OldprojectData.setStage(let_stage.getSpinner().getSelectedValue());
                }
                _OldprojectData.setReferral_source(let_referral_source.getSpinner().getSelectedValue());

                // Identical JSON still asks to save when attachments, gallery images, custom
                // fields or the dirty flag report changes. Any exception during the comparison
                // exits without asking.
                if (gson.toJson(projectData).equalsIgnoreCase(gson.toJson(_OldprojectData))) {
                    if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges() || isSaveChagnes) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
                    }
                } else {
                    changesDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressedWithExit();
            }

        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Closes the form. When opened from the preview, it returns the selected tab's text. The
     * result is -1 (RESULT_OK) if the attachment or notes views already made server calls, so the
     * preview reloads, and 0 otherwise.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {

            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (editAttachmentView.isApiCall() || editCommonNotes.isApiCall()) {
                    setResult(-1, intent);
                } else {
                    setResult(0, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(-1, intent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Attachments need the module, and existing records load their stored files into the view.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (projectData != null) {
            editAttachmentView.setAttachments(getAttachmentList(projectData.getAws_files()));
        }
    }

    /**
     * Record being edited; null means add mode. saveRecord replaces it with the server's copy
     * after a successful save.
     */
    ProjectData projectData;

    /**
     * Shows a non-cancelable dialog listing the lead's address, score, stage, referral source,
     * estimated value and sales date, each with a checkbox. OK copies only the checked items into
     * the form.
     */
    public void fillDetailAlareDailog(Employee leadDetail) {
        final Dialog mDialogs = new Dialog(this);
        mDialogs.setCancelable(false);
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogs.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogs.setContentView(R.layout.copy_custumar_add_to_projecr_add_dailog);
        mDialogs.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CheckBox checkboxAddress = (CheckBox) mDialogs.findViewById(R.id.checkboxAddress);
        CheckBox checkboxQualityScore = (CheckBox) mDialogs.findViewById(R.id.checkboxQualityScore);
        CheckBox checkboxStage = (CheckBox) mDialogs.findViewById(R.id.checkboxStage);
        CheckBox checkboxReferralSource = (CheckBox) mDialogs.findViewById(R.id.checkboxReferralSource);
        CheckBox checkboxHoldEstimatedValue = (CheckBox) mDialogs.findViewById(R.id.checkboxHoldEstimatedValue);
        CheckBox checkboxEstSaledDate = (CheckBox) mDialogs.findViewById(R.id.checkboxEstSaledDate);
        TextView btnok = (TextView) mDialogs.findViewById(R.id.btnok);
        TextView btncancel = (TextView) mDialogs.findViewById(R.id.btncancel);
        String address = getAddress2(leadDetail);
        checkboxAddress.setText(languageHelper.getStringFromString("Address")+": " + address);
        checkboxEstSaledDate.setText(languageHelper.getStringFromString("Est. Sales Date")+": " + leadDetail.getEstimate_sales_date());

        checkboxHoldEstimatedValue.setText(languageHelper.getStringFromString("Estimated Value")+": " + getValueLongStringToDoubleStringNonZero(leadDetail.getLead_value()));
        checkboxReferralSource.setText(languageHelper.getStringFromString("Referral Source")+": " + leadDetail.getReferral_source_name());
        checkboxStage.setText(languageHelper.getStringFromString("Stage")+": " + leadDetail.getStage_name());
        // A quality of "0" is shown as blank.
        checkboxQualityScore.setText(languageHelper.getStringFromString("Quality Score")+": " + (leadDetail.getQuality().equalsIgnoreCase("0") ? "" : leadDetail.getQuality()));
        mDialogs.show();
        btnok.setOnClickListener(view -> {
            mDialogs.dismiss();
            // The address is copied only when the formatted address is not empty, so a lead
            // without one cannot blank out the form.
            if (checkboxAddress.isChecked()) {
                if (!checkIsEmpty(address)) {
                    let_street.setText(leadDetail.getAddress1());
                    let_street2.setText(leadDetail.getAddress2());
                    let_city.setText(leadDetail.getCity());
                    let_state.setText(leadDetail.getState());
                    let_zip.setText(leadDetail.getZip());
                }
            }
            if (checkboxStage.isChecked()) {
                let_stage.getSpinner().setSelectedValue(leadDetail.getStage());
            }
            if (checkboxReferralSource.isChecked()) {
                let_referral_source.getSpinner().setSelectedValue(leadDetail.getReferral_source());
            }

            if (checkboxQualityScore.isChecked()) {
                // Same score-to-position mapping as setSpinner: "5" gives position 1, "1" gives 5,
                // and other scores match their label's index.
                int qualityID = 0;
                if (filterQuality != null) {
                    for (int j = 0; j < filterQuality.size(); j++) {
                        String qualtity = filterQuality.get(j);
                        if (leadDetail.getQuality().equalsIgnoreCase("5")) {
                            qualityID = 1;
                            break;
                        } else if (leadDetail.getQuality().equalsIgnoreCase("1")) {
                            qualityID = 5;
                            break;
                        } else {
                            if (qualtity.equalsIgnoreCase(leadDetail.getQuality())) {
                                qualityID = j;
                            }
                        }

                    }

                    let_select_score.getSpinner().setSelection(qualityID);
                }

            }
            if (checkboxEstSaledDate.isChecked()) {
                let_estimated_sales_date.setText(leadDetail.getEstimate_sales_date());
            }
            // The lead value is in hundredths, like the stored budget. The content description is
            // not updated here, so a changed value marks the form dirty through the TextWatcher.
            if (checkboxHoldEstimatedValue.isChecked()) {
                double value = 0.0;
                try {
                    value = Double.parseDouble(leadDetail.getLead_value());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String budgetValue = "0.00";
                try {
                    value = (value / 100);
                    budgetValue = getRoundedValue(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                let_estimated_value.setText(budgetValue);
            }

        });
        btncancel.setOnClickListener(view -> mDialogs.dismiss());
    }

    /**
     * Child views handle their own request codes first; then this screen handles the contact,
     * estimate, detail-popup and assignee results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The directory screen returns 10 on selection. The first entry of the shared map
            // becomes the contact, or null when the map is empty. The map is then reset so the
            // next picker starts clean.
            case 10:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<String, Employee>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectCust(selectedCustomer);
                }
                break;
            case 400:
                // An estimate whose project name is exactly ".*." counts as no selection. Other
                // result codes keep the current estimate, and the label is redrawn either way.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    isSaveChagnes = true;
                    selectedEstimate = (EstimateData) data.getSerializableExtra("data");
                    if (selectedEstimate != null) {
                        if (selectedEstimate.getProject_name().equalsIgnoreCase(".*.")) {
                            selectedEstimate = null;
                        }
                    }
                }


                if (selectedEstimate != null) {
                    setEstimate(selectedEstimate);
                } else {
                    setEstimate(null);
                }
                break;
            case 202:
                if (resultCode == -1) {
                    finish();
                }
                break;
            case 500:
                // The loop has no break, so with several entries the last one becomes the
                // assignee. An empty map clears the assignee and its text.
                if (resultCode == 10) {

                    try {
                        selectedAssigned = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedAssigned = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedAssigned != null) {
                        let_assigned_to.setText(selectedAssigned.getDisplay_name());
                    } else {
                        let_assigned_to.setText("");
                    }
                }
                break;
        }

    }


    /**
     * Shows the contact's display name and the eye icon when the user may read that directory
     * type. It fetches the lead detail unless the contact is an additional contact. The linked
     * estimate is cleared only when the shown name changed, so picking the same contact again
     * keeps it. Null clears contact, estimate and icon.
     */
    public void selectCust(Employee selectedCustomer) {
        this.selectedCustomer = selectedCustomer;
        String lastContact = let_contact.getText();
        if (this.selectedCustomer != null) {
            let_contact.setEyeVisible(false);
            try {
                if (this.selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                    let_contact.setText(this.selectedCustomer.getDisplay_name());
                } else {
                    let_contact.setText(this.selectedCustomer.getDisplay_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.selectedCustomer.getType().equalsIgnoreCase("3")) {
                if (hasReadAccessDirectory("customers")) {
                    let_contact.setEyeVisible(true);
                }
            } else if (this.selectedCustomer.getType().equalsIgnoreCase("204")) {
                if (hasReadAccessDirectory("leads")) {
                    let_contact.setEyeVisible(true);
                }
            }
            if (!isAdditionContact(this.selectedCustomer)) {
                getLeadDetail(this.selectedCustomer.getUser_id());
            }
            if (!lastContact.equalsIgnoreCase(let_contact.getText())) {
                selectedEstimate = null;
                let_ass_estimate.setText("");
            }
        } else {
            selectedEstimate = null;
            let_ass_estimate.setText("");
            let_contact.setText("");
            let_contact.setEyeVisible(false);
        }
    }

    /**
     * Checks, in order, that all five required fields are not all blank, then opportunity id,
     * title, project type, stage and contact. Each failure switches to the Details tab with its
     * own message. The disabled id field showing "Save to View" is not empty, so it passes. Custom
     * field checks come last and switch to the Custom tab.
     */
    private boolean isValidData() {
        if (checkIsEmpty(let_title.getText()) && checkIsEmpty(let_stage.getText())
                && checkIsEmpty(let_contact.getText()) && checkIsEmpty(let_opportunity_id.getText())
                && checkIsEmpty(let_pro_type.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }

        if (checkIsEmpty(let_opportunity_id.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Opportunity ID", false);
            return false;
        }
        if (checkIsEmpty(let_title.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Title", false);
            return false;
        }
        if (checkIsEmpty(let_pro_type.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Project Type", false);
            return false;
        }
        if (checkIsEmpty(let_stage.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Stage", false);
            return false;
        }
        if (checkIsEmpty(let_contact.getText())) {
            selectTab(bottom_tabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Contact", false);
            return false;
        }


        if (!customFieldsView.isValidData()) {
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Required Data", false);
            // The save button is re-enabled here; for the earlier failures it was never disabled.
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }


        return true;
    }


    /**
     * Setting "1" makes the id editable and keeps the record's id. "2" is editable too and
     * pre-fills new records with the next id. Any other value locks the field, and new records
     * show "Save to View" in gray. The field is mandatory exactly when it is editable. Errors such
     * as a missing setting are logged and leave the field as it was.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customSettingNew = application.getCustomIdModel(menuModule.getModule_key());
            if (customSettingNew.getCustom().equalsIgnoreCase("1")) {
                let_opportunity_id.setEnabled(true);
                if (projectData != null) {
                    let_opportunity_id.setText(projectData.getProject_id());
                }
            } else if (customSettingNew.getCustom().equalsIgnoreCase("2")) {
                let_opportunity_id.setEnabled(true);
                if (projectData != null) {
                    let_opportunity_id.setText(projectData.getProject_id());
                } else {
                    let_opportunity_id.setText(customSettingNew.getNextId());
                }
            } else {
                let_opportunity_id.setEnabled(false);
                if (projectData != null) {
                    let_opportunity_id.setText(projectData.getProject_id());
                } else {
                    let_opportunity_id.setText("Save to View");
                    let_opportunity_id.setGrayColor();
                }
            }
            let_opportunity_id.setMandatory(let_opportunity_id.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full directory detail for the contact and makes it the selected customer. An
     * awarded stage is blanked because the stage list leaves it out. The copy dialog appears only
     * when at least one address, quality, stage or zip value is present.
     */
    public void getLeadDetail(String user_id) {
        startprogressdialog();
        try {
            mAPIService.get_lead_detail("get_directory_detail", user_id, loginUserData.getUser_id(), loginUserData.getCompany_id())
                    .enqueue(new Callback<LeadDetailResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<LeadDetailResponse> call, @NonNull Response<LeadDetailResponse> response) {
                            stopprogressdialog();
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    selectedCustomer = response.body().getData();
                                    if (selectedCustomer.getStage().equalsIgnoreCase("lead_stage_awarded")) {
                                        selectedCustomer.setStage("");
                                        selectedCustomer.setStage_name("");
                                    }
                                    if (!checkIsEmpty(selectedCustomer.getStreet1()) || !checkIsEmpty(selectedCustomer.getStreet2()) ||
                                            !checkIsEmpty(selectedCustomer.getAddress1()) || !checkIsEmpty(selectedCustomer.getAddress2()) ||
                                            !checkIsEmpty(selectedCustomer.getSales_city()) || !checkIsEmpty(selectedCustomer.getCity()) ||
                                            !checkIsEmpty(selectedCustomer.getSales_state()) || !checkIsEmpty(selectedCustomer.getState()) ||
                                            !checkIsEmpty(selectedCustomer.getSales_zip()) || !checkIdIsEmpty(selectedCustomer.getQuality()) ||
                                            !checkIsEmpty(selectedCustomer.getStage()) || !checkIdIsEmpty(selectedCustomer.getZip())) {
                                        fillDetailAlareDailog(selectedCustomer);
                                    }
                                } else {
                                    ContractorApplication.showToast(EditOpportunityActivity.this, response.body().getMessage(), true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<LeadDetailResponse> call, @NonNull Throwable t) {
                            stopprogressdialog();
                            ContractorApplication.showErrorToast(EditOpportunityActivity.this, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the add or update request from the form and posts it with the uploaded images. On
     * success it saves custom fields against the returned record and opens the preview.
     */
    private void saveRecord() {

        String budget_amount = "";

        // The estimated value is sent in hundredths, rounded up. For example, "12.345" times 100
        // gives 1234.5, which ceils to "1235". "12.3" becomes "1230". Empty or non-numeric text
        // makes BigDecimal throw, so an empty budget is sent.
        try {
            BigDecimal bigDecimal = new BigDecimal(let_estimated_value.getText().trim());
            bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(bigDecimal.toString())) {
                budget_amount = bigDecimal.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String customer_id = "", contact_id = "";
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            contact_id = selectedCustomer.getContact_id();
        }
        String assigned_to = "";
        if (selectedAssigned != null) {
            assigned_to = selectedAssigned.getUser_id();
        }
        int scoreId = 0;
        try {
            scoreId = let_select_score.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spinner position to score: position 0 sends "", position 1 sends "5", position 3 sends
        // "3", position 5 sends "1".
        String score = "";
        try {
            if (scoreId != 0) {
                score = filterQuality.get(scoreId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (score.equalsIgnoreCase("5 (Likely to Purchase)")) {
            score = "5";
        } else if (score.equalsIgnoreCase("1 (Not Likely to Purchase)")) {
            score = "1";
        }
        String user_Id = "";
        try {
            user_Id = loginUserData.getUser_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String company_id = "";
        try {
            company_id = loginUserData.getCompany_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> mParams = new HashMap<>();
        // Without a loaded record the request is add_project. Otherwise it is update_project with
        // the record's internal id, which differs from the editable project_id field.
        if (projectData == null) {
            mParams.put("op", "add_project");
        } else {
            mParams.put("op", "update_project");
            mParams.put("id", projectData.getId());
        }
        String estimateId = "";
        if (selectedEstimate != null) {
            estimateId = selectedEstimate.getEstimate_id();
        }
        mParams.put("project_id", let_opportunity_id.getText());
        mParams.put("type", "opportunity");
        mParams.put("company_id", company_id);
        mParams.put("user_id", user_Id);
        mParams.put("city", let_city.getText());
        mParams.put("state", let_state.getText());
        mParams.put("zip", let_zip.getText());
        mParams.put("customer_id", customer_id);
        mParams.put("customer_contact_id", contact_id);
        mParams.put("associated_estimate_id", estimateId);
        mParams.put("project_name", let_title.getText());
        mParams.put("project_type", let_pro_type.getSpinner().getSelectedValue());
        mParams.put("address2", let_street2.getText());
        mParams.put("address1", let_street.getText());
        mParams.put("description", BaseActivity.getText(mle_project_desc));
        // Notes are sent unchanged from the loaded record, or empty for new ones.
        String mDocumentNotes = "";
        if (projectData != null) {
            mDocumentNotes = projectData.getNotes();
        }
        mParams.put("notes", mDocumentNotes);
        // Dates are converted from the account's display format with convvertDateTommddyyyy.
        mParams.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_expected_start_date.getText()));
        mParams.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_expected_end_date.getText()));
        mParams.put("budget_amount", budget_amount);
        mParams.put("est_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_estimated_sales_date.getText()));
        mParams.put("bid_due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_bid_date.getText()));
        mParams.put("stage", let_stage.getSpinner().getSelectedValue());
        mParams.put("referral_source", let_referral_source.getSpinner().getSelectedValue());
        mParams.put("score", score + "");
        mParams.put("assigned_to", assigned_to);
        mParams.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> mExtraImage = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        new PostRequest(EditOpportunityActivity.this, mParams, mExtraImage, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ProjectAddResponce mProjectAddResponce = new Gson().fromJson(result, ProjectAddResponce.class);
                if (mProjectAddResponce != null) {
                    // Success "1" tracks an Added or Updated event, takes the server's record,
                    // saves the custom fields against its custom-field id and record id, copies
                    // any returned form data onto the record, then opens the preview. Success "2"
                    // shows the message and closes with result 122. Other values only show the
                    // message.
                    if (mProjectAddResponce.getSuccess().equalsIgnoreCase("1")) {
                        if (projectData == null) {
                             application.cleverTapEventTracking(menuModule,"Added");
                        } else {
                            application.cleverTapEventTracking(menuModule,"Updated");
                        }
                        projectData = mProjectAddResponce.getData();
                        CommonApisCalls.saveCustomField(EditOpportunityActivity.this,customFieldsView,projectData.getCustom_field_id(),projectData.getId(),menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), response -> {
                            ContractorApplication.showToast(EditOpportunityActivity.this, mProjectAddResponce.getMessage(), true);
                            {
                                if (response != null) {
                                    projectData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                                    projectData.setForm_array(response.getForm_array());
                                    projectData.setCustom_field_id(response.getCustom_field_id());
                                }
                            }
                            openPreview();
                        });
                    } else {
                        ContractorApplication.showToast(EditOpportunityActivity.this, mProjectAddResponce.getMessage(), true);
                        if (mProjectAddResponce.getSuccess().equalsIgnoreCase("2")) {
                            setResult(100 + 22);
                            finish();
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
            }
        }).execute();

    }


    /**
     * Tells listeners to refresh opportunities and stores the estimate and record in the
     * application so the preview can read them. From the preview, it posts an update event and
     * returns -1 with IsSaveData and the tab text. Otherwise it posts an added event, starts the
     * preview as a new record and closes this screen.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.getModelTypeMap().put("estimate_data", selectedEstimate);
        application.setModelType(projectData);
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("opportunitiesUPDATED", projectData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(-1, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("opportunitiesADDED", projectData));
            Intent intent = new Intent(EditOpportunityActivity.this, OpportunityPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Optional fields hidden when the switcher is in its common-fields mode.
     */
    ArrayList<View> hideShowView=new ArrayList<>();

    /**
     * New records hide a fixed set of optional fields. For existing records, each optional field
     * is hidden only when empty and made visible when filled; referral source is judged by the
     * record's value, not the field text. The list is rebuilt on each call, so it reflects the
     * form as it is now.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (projectData == null) {
            hideShowView.add(let_assigned_to);
            hideShowView.add(let_ass_estimate);
            hideShowView.add(let_referral_source);
            hideShowView.add(let_estimated_sales_date);
            hideShowView.add(let_bid_date);
            hideShowView.add(let_expected_start_date);
            hideShowView.add(let_expected_end_date);
            hideShowView.add(let_estimated_value);
            hideShowView.add(let_street2);
            return;
        }
        if (checkIsEmpty(let_title.getText())) {
            hideShowView.add(let_title);
        }else {
            let_title.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_assigned_to.getText())) {
            hideShowView.add(let_assigned_to);
        }else {
            let_assigned_to.setVisibility(View.VISIBLE);
        }
        if (selectedEstimate==null) {
            hideShowView.add(let_ass_estimate);
        }else {
            let_ass_estimate.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(projectData.getReferral_source())) {
            hideShowView.add(let_referral_source);
        }else {
            let_referral_source.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_estimated_sales_date.getText())) {
            hideShowView.add(let_estimated_sales_date);
        }else {
            let_estimated_sales_date.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_bid_date.getText())) {
            hideShowView.add(let_bid_date);
        }else {
            let_bid_date.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_expected_start_date.getText())) {
            hideShowView.add(let_expected_start_date);
        }else {
            let_expected_start_date.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_expected_end_date.getText())) {
            hideShowView.add(let_expected_end_date);
        }else {
            let_expected_end_date.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_estimated_value.getText()) ) {
            hideShowView.add(let_estimated_value);
        }else {
            let_estimated_value.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(let_street2.getText())) {
            hideShowView.add(let_street2);
        }else {
            let_street2.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Reveals every field in the current hidden list.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }
    /**
     * Hides the fields collected by the last handleViewHideShow call.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
