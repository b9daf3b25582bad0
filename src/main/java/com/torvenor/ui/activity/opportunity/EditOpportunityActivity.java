/*
 * Creates a new opportunity record or edits an existing one. Edit mode is chosen when the
 * application's current model is a ProjectData; otherwise the screen is in add mode. onCreate
 * fills the form, loads the spinner type lists from a static cache or the server, and sets up the
 * date pickers, directory pickers and the save button. Saving validates the form, uploads any
 * pending images, then posts an add_project or update_project request and opens or returns to the
 * preview. Picker selections pass through ConstantData.seletedHashMap, and the inherited
 * isBaseOpen flag stops a second picker from opening while one is showing.
 */
package com.torvenor.ui.activity.opportunity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.databinding.ActivityEditOpportunityBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.EstimateListDialog;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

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
 * application, menuModule, mAPIService, isBaseOpen, currentCurrencySign and helpers such as
 * checkIsEmpty are used here but declared in the base activity classes. Every request and picker
 * callback writes back into the binding on the main thread.
 */
public class EditOpportunityActivity extends TimerBaseActivity {
    ActivityEditOpportunityBinding binding;
    /**
     * A null value means no contact or no assignee. saveRecord reads user_id and contact_id from
     * these. selectCust, getLeadDetail and the results for request codes 10 and 500 replace them.
     */
    public Employee selectedCustomer = null, selectedAssigned = null;
    /**
     * In edit mode this comes from the application's model map entry "estimate_data". Afterwards
     * it is set by the estimate picker (request code 400) and cleared by selectCust whenever the
     * contact text changes. saveRecord sends its estimate_id as associated_estimate_id.
     */
    public EstimateData selectedEstimate = null;
    /**
     * A non-null value marks edit mode throughout the class. After a successful save it is
     * replaced by the server's returned record, so a later save becomes an update.
     */
    ProjectData projectData;
    Gson gson;
    SimpleDateFormat dateFormatter;
    /**
     * Score labels for the quality spinner. Position 0 is the "Select Score" placeholder and
     * positions 1 to 5 hold scores 5 down to 1. The mapping between a stored score and a position
     * is written out in setSpinner, fillDetailAlareDailog, onBackPressed and saveRecord, so all
     * four must change together.
     */
    ArrayList<String> filterQuality = new ArrayList<>();
    /**
     * setSpinner recreates ReferralSourceList on every call, but only appends to ProjectTypeList
     * and StageList. The lists hold Types whose key is the value sent to the server.
     */
    ArrayList<Types> ProjectTypeList = new ArrayList<>();
    ArrayList<Types> ReferralSourceList = new ArrayList<>();
    ArrayList<Types> StageList = new ArrayList<>();
    /**
     * Type ids found by key in getSpinnerValues. setSpinner uses them to sort cached items by
     * item_type, and getprojectType sends them as the list of ids to fetch.
     */
    String lead_project_type, lead_stage_key, lead_referral_source_key, project_status_key;
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    /**
     * Optional views that the field switcher hides in "common" mode and shows in "all" mode.
     * handleViewHideShow rebuilds this list.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * The restrict methods replace these dialogs after a date is picked, so the click listeners
     * always show whichever dialog is current.
     */
    private CustomDatePickerDialog estimatedSalesDatePickerDialog, expectedStartDatePickerDialog, expectedEndDatePickerDialog, bidDatePickerDialog;
    LanguageHelper languageHelper;
    /**
     * Set when the estimated value text differs from the value loaded in updateData, or when an
     * estimate is picked. onBackPressed uses it to ask about unsaved changes, because neither of
     * those fields is part of its JSON comparison.
     */
    private boolean isSaveChagnes = false;
    /**
     * An empty value means a normal save that ends in openPreview. "addNote" marks a save started
     * by the notes view, which instead keeps the screen open and opens the add-note action on the
     * new record.
     */
    String ACTION = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The date-field setup runs after initViews, so in edit mode each picker starts on the
        // date that updateData has just written. handleViewHideShow runs after the data is filled
        // because it decides visibility by whether each field is empty.
        super.onCreate(savedInstanceState);
        binding = ActivityEditOpportunityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        setExpEndDateField();
        setExpStartDateField();
        setSalesDateField();
        setBidDateField();
        handleViewHideShow();
        setCommonNotes();
        // The bottom bar is hidden while the soft keyboard is up and restored when the keyboard
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isKeyboardVisible -> {
            if (isKeyboardVisible) {
                // Keyboard is visible
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                // Keyboard is not visible
                showBottomView(binding.llBottomView);
            }

        });
        // Once the custom field definitions are ready, the embedded custom fields view is told to
        // refresh.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData());
        try {
            // The "Tab" extra is a tab index. The Custom tab only exists when custom fields are
            // writable, so an index past the last tab makes requireNonNull throw, and the
            // exception is caught and ignored.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Module settings, labels and the custom ID model are all looked up by the "opportunities"
        // module.
        menuModule = application.getModule("opportunities");
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        // The cast is guarded by instanceof, so any other model type leaves projectData null and
        // the screen opens in add mode.
        if (application.getModelType() instanceof ProjectData)
            projectData = (ProjectData) application.getModelType();
        mAPIService = ConstantData.getAPIService(this);
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        binding.letEstimatedValue.addFilter(EditTextInputFilters.filter_8_2);
        // The label reads "Estimated Value" when no currency sign is set and "Estimated Value ($)"
        // when the sign is "$".
        if (checkIsEmpty(currentCurrencySign)) {
            binding.letEstimatedValue.setConvertedLabelName(languageHelper.getStringFromString("Estimated Value"));
        } else {
            binding.letEstimatedValue.setConvertedLabelName(languageHelper.getStringFromString("Estimated Value") + " (" + currentCurrencySign + ")");
        }
        // Editing the estimated value depends on the project_budget_amount permission. A disabled
        // field is also shown grey.
        binding.letEstimatedValue.setEnabled(hasAccessWithEnable("project_budget_amount"));
        if (!binding.letEstimatedValue.isEnabled()) {
            binding.letEstimatedValue.setGrayColor();
        } else {
            binding.letEstimatedValue.removeGrayColor();
        }
        if (isPostalZip()) {
            binding.letZip.setLabelName("Postal");
        } else {
            binding.letZip.setLabelName("Zip");
        }
        initTabViews();
        // The Details tab is shown first. An optional "Tab" extra can switch tabs later in
        // onCreate.
        onTabChange(0);
        if (projectData != null) {
            updateData();
        } else {
            // Add mode: the assignee defaults to the logged-in user, built from the login user's
            // names and the application's user id.
            setAttachments();
            String format1 = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String cTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            selectedAssigned = new Employee();
            selectedAssigned.setDisplay_name(UserDataManagerKt.loginUser(EditOpportunityActivity.this).getDisplay_name());
            selectedAssigned.setFirst_name(UserDataManagerKt.loginUser(EditOpportunityActivity.this).getFirst_name());
            selectedAssigned.setLast_name(UserDataManagerKt.loginUser(EditOpportunityActivity.this).getLast_name());
            selectedAssigned.setUser_id(application.getUser_id());
            binding.letAssignedTo.setText(selectedAssigned.getDisplay_name());
            binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && checkDirectoryAccessForEyeWithEnable(selectedAssigned.getType()));
            // A contact handed over in the application's intent map under "emp" is preselected.
            // The map is cleared first so a later opening does not preselect it again.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee employee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                selectCust(employee);
            }
        }
        // The ID field is set up from the settings already held. getModuleSetting, called from
        // getSpinnerValues, applies them again once fresh settings arrive.
        setModuleSetting();
        getSpinnerValues();
    }

    private void initTabViews() {
        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
        // Tabs are added as Details, Files and, only with write access to custom fields, Custom.
        // Their positions 0, 1 and 2 are the cases in onTabChange.
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Files"), binding.incEditTablayout.bottomTabs.getTabCount());
        if (application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), binding.incEditTablayout.bottomTabs.getTabCount());
        }
        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getPosition());
                // The description's read-more state is recalculated after layout, because the
                // details tab may have been hidden while its size was measured.
                binding.mleProjectDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.mleProjectDesc.updateMultiLineReadMore();
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onTabChange(int pos) {
        // Every panel is reset to its default first, so each case only has to turn on what it
        // needs. Position 2 hides the whole scroll view, because the custom fields panel is
        // outside it.
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.llFileTab.setVisibility(View.GONE);
        binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.VISIBLE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        switch (pos) {
            case 0:
                binding.llDetailTab.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
                binding.llFileTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.nsScrollView.setVisibility(View.GONE);
                binding.incFieldChangeBtn.tvFieldSwicher.setVisibility(View.GONE);
                binding.llFileTab.setVisibility(View.GONE);
                binding.llCustomTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateData() {
        binding.letTitle.setText(projectData.getProject_name());
        binding.letContact.setText(projectData.getCustomer_name());
        binding.letEstimatedSalesDate.setText(projectData.getEst_sales_date());
        binding.letBidDate.setText(projectData.getBid_due_date());
        binding.letExpectedStartDate.setText(projectData.getStart_date());
        binding.letExpectedEndDate.setText(projectData.getEnd_date());
        binding.letSelectScore.setText(projectData.getCustomer_name());
        binding.mleProjectDesc.setText(projectData.getDescription());
        binding.letStreet.setText(projectData.getAddress1());
        binding.letStreet2.setText(projectData.getAddress2());
        binding.letCity.setText(projectData.getCity());
        binding.letState.setText(projectData.getState());
        binding.letZip.setText(projectData.getZip());
        binding.letProType.setText(projectData.getCustomer_name());
        binding.letReferralSource.setText(projectData.getCustomer_name());
        // Budget amounts are stored in cents. For example, "125050" becomes 1250.5 and is then
        // formatted by getRoundedValue. An unparseable amount gives 0 and leaves the field blank.
        // The text is also copied to the content description so that the text watcher can detect
        // later edits.
        if (!projectData.getBudget_amount().isEmpty()) {
            String value = "";
            double doubleValue = 0;
            try {
                doubleValue = Double.parseDouble(projectData.getBudget_amount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            double f = doubleValue / 100;
            if (f != 0) {
                try {
                    value = BaseActivity.getRoundedValue(f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            binding.letEstimatedValue.setText(value);
            binding.letEstimatedValue.setContentDescription(value);
        }
        setAttachments();
        // The customer is rebuilt from the record's flat fields. The eye icon for opening contact
        // details appears only when there is a contact name and directory access for that contact
        // type.
        if (!checkIdIsEmpty(projectData.getCustomer_id())) {
            selectedCustomer = new Employee();
            selectedCustomer.setContact_id(projectData.getCustomer_contact_id());
            selectedCustomer.setUser_id(projectData.getCustomer_id());
            selectedCustomer.setDisplay_name(projectData.getCustomer_name());
            selectedCustomer.setType(projectData.getCust_type());
        }
        binding.letContact.setEyeVisible(!checkIsEmpty(binding.letContact) && selectedCustomer != null && checkDirectoryAccessForEyeWithEnable(selectedCustomer.getType()));
        // The assignee is overwritten only when the record has one, so a record without an
        // assignee leaves selectedAssigned null.
        if (!checkIdIsEmpty(projectData.getAssigned_to())) {
            selectedAssigned = new Employee();
            selectedAssigned.setUser_id(projectData.getAssigned_to());
            selectedAssigned.setDisplay_name(projectData.getAssignee_name());
            selectedAssigned.setType(projectData.getAssignee_type());
            binding.letAssignedTo.setText(projectData.getAssignee_name());
            binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && checkDirectoryAccessForEyeWithEnable(selectedAssigned.getType()));
        }
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(projectData.getDate_added(), projectData.getTime_added(), projectData.getAdded_by_name()));
        setCommonNotes();
        setCustomFields(projectData.getCustom_field_form_json_decode(), projectData.getForm_array());
        // The linked estimate is shown only with read access to estimates. It is read from the
        // application's model map, which openPreview fills with the estimate under
        // "estimate_data". Without access the field is cleared.
        if (hasAccessReadWithEnable("estimates")) {
            if (!checkIdIsEmpty(projectData.getAssociated_estimate_id())) {
                if (application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
                    selectedEstimate = (EstimateData) application.getModelTypeMap().get("estimate_data");
                    setEstimate(selectedEstimate);
                }
            }
        } else {
            setEstimate(null);
        }
        binding.mleProjectDesc.updateMultiLineReadMore();
    }

    /**
     * Does nothing without write access to custom fields. The form array is passed through to the
     * view, and is null when the definitions come from getCustomField in add mode.
     */
    public void setCustomFields(ArrayList<CustomField> cfList, JsonObject formArray) {
        if (!application.isWriteCustomFields()) return;
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name()));
        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(cfList, formArray, true);
            setCustomFields(cfList);
        }
    }

    /**
     * Shows the "no custom fields" message when cfList is empty and the fields view otherwise.
     * cfList must not be null.
     */
    public void setCustomFields(ArrayList<CustomField> cfList) {
        if (cfList.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }

    }

    private void setCommonNotes() {
        binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
        // Edit mode links notes to the saved record and loads its notes. Add mode marks the notes
        // view as needing a save, because new notes need a record id first.
        if (projectData != null) {
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(projectData.getId());
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(projectData.getNotes_data());
        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNew(true);
            binding.incEditCommonNoteLayout.editCommonNotes.setNeedToSave(true);
        }
        // When the notes view asks for a save, ACTION is set before the save button is clicked.
        // The success branch of saveRecord then opens the add-note action instead of the preview.
        binding.incEditCommonNoteLayout.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                binding.incHeaderToolbar.SaveBtn.performClick();
            }
        });
    }

    public void getSpinnerValues() {
        // Finds the type ids for project type, opportunity stage, referral source and project
        // status by key. Any key that is not found leaves its field null, and that null is still
        // placed in the request list.
        ArrayList<Types> typeList = application.getUserData().getTypes();
        Types types ;
        for (int i = 0; i < typeList.size(); i++) {
            types = typeList.get(i);
            if (types.getKey().equalsIgnoreCase("project_type_key")) {
                lead_project_type = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("opportunity_stage_key")) {
                lead_stage_key = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("opportunity_referral_source_key")) {
                lead_referral_source_key = types.getType_id();
            } else if (types.getKey().equalsIgnoreCase("project_status_key")) {
                project_status_key = types.getType_id();
            }
        }
        // With no cached type list, the spinners are built only after getprojectType returns. With
        // a cache they are built at once. Custom fields are fetched only in add mode, because in
        // edit mode they come from the record in updateData.
        if (ConstantData.LeadTypeArray == null || ConstantData.LeadTypeArray.isEmpty()) {
            if (projectData == null) {
                getCustomField(false);
            }
            getModuleSetting();
            getprojectType();
        } else {
            setSpinner();
            if (projectData == null) {
                getCustomField(true);
            }
            getModuleSetting();
        }
    }

    private void getprojectType() {
        startprogressdialog();
        // The request carries the ids in the same order they are assigned here.
        ProjectTypeID = new ArrayList<>();
        ProjectTypeID.add(lead_project_type);
        ProjectTypeID.add(lead_stage_key);
        ProjectTypeID.add(lead_referral_source_key);
        ProjectTypeID.add(project_status_key);
        mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(),
                ProjectTypeID).enqueue(new Callback<ProjectTypeResponce>() {
            @Override
            public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                stopprogressdialog();
                // On success the result is stored in the static ConstantData.LeadTypeArray, so
                // later screens skip this request. An unsuccessful HTTP response or a network
                // failure closes the screen. A body whose success is not "1" leaves the spinners
                // unbuilt.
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
            public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                ContractorApplication.showErrorToast(EditOpportunityActivity.this, t);
                stopprogressdialog();
                finish();
            }
        });
    }

    private void getModuleSetting() {
        // Fetches the custom ID settings for the is_custom_opportunity_id key, then applies them
        // to the ID field again.
        getDBIDSettings(menuModule, "is_custom_opportunity_id", false, (moduleKey, customIDModels) ->
                setModuleSetting());
    }

    private void getCustomField(boolean isLoader) {
        if (!application.isWriteCustomFields()) return;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("op", "get_module_dashboard");
        parameters.put("module_id", menuModule.getModule_id());

        // The module dashboard returns custom_field_form_json_decode as a JSON string, which is
        // parsed again into CustomField objects. A parse error is only printed, which leaves the
        // custom tab as it was.
        new PostRequest(this, parameters, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String moduleSetting = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    ArrayList<CustomField> cfList = gson.fromJson(moduleSetting, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(cfList, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();

    }

    private void setSpinner() {
        // Position 3 in this list, the label "3", is the default score chosen further down.
        filterQuality = new ArrayList<>();
        filterQuality.add("Select Score");
        filterQuality.add("5 (Likely to Purchase)");
        filterQuality.add("4");
        filterQuality.add("3");
        filterQuality.add("2");
        filterQuality.add("1 (Not Likely to Purchase)");
        // The referral list starts with a placeholder entry at position 0. For that reason the
        // referral spinner shows a header and the fill-from-lead dialog selects position 0 to
        // clear it.
        Types types = new Types();
        types.setName("Select Referral Source");
        ReferralSourceList = new ArrayList<>();
        ReferralSourceList.add(types);
        ArrayList<Types> typelist = application.getUserData().getTypes();
        // Referral sources and stages are first taken from the user's own types. The awarded stage
        // is left out at this point.
        for (int i = 0; i < typelist.size(); i++) {
            types = typelist.get(i);
            if (types.getType().equalsIgnoreCase("opportunity_referral_source")) {
                ReferralSourceList.add(types);
            } else if (types.getType().equalsIgnoreCase("opportunity_stage")) {
                if (!types.getKey().equalsIgnoreCase("opportunity_stage_awarded")) {
                    StageList.add(types);
                }
            }

        }
        if (ConstantData.LeadTypeArray != null) {
            for (int i = 0; i < ConstantData.LeadTypeArray.size(); i++) {
                // Cached items use item_id as both key and type_id. They are sorted into the three
                // lists by comparing item_type with the type ids found in getSpinnerValues.
                types = new Types();
                types.setKey(ConstantData.LeadTypeArray.get(i).getItem_id());
                types.setName(ConstantData.LeadTypeArray.get(i).getName());
                types.setType_id(ConstantData.LeadTypeArray.get(i).getItem_id());
                if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_stage_key)) {
                    // The awarded stage is only listed when the record is already awarded
                    if (types.getKey().equalsIgnoreCase("opportunity_stage_awarded")) {
                        if (projectData == null || !projectData.getStage_key().equalsIgnoreCase("opportunity_stage_awarded")) {
                            continue;
                        }
                    }
                    // contains depends on Types equality, which keeps a stage already added from
                    // the user types out of the list a second time.
                    if (!StageList.contains(types))
                        StageList.add(types);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_referral_source_key)) {
                    ReferralSourceList.add(types);
                } else if (ConstantData.LeadTypeArray.get(i).getItem_type().equalsIgnoreCase(lead_project_type)) {
                    ProjectTypeList.add(types);
                }
            }
        }
        // If the record's saved project type is missing from the list, it is added back with an
        // "(Archived)" suffix so it can still be shown and selected. Referral source and stage get
        // the same treatment below.
        if (projectData != null && !projectData.getProject_type_key().isEmpty() && !projectData.getProject_type_name().isEmpty()) {
            Types types1 = new Types();
            types1.setKey(projectData.getProject_type_key());
            types1.setType_id(projectData.getProject_type());
            if (!ProjectTypeList.contains(types1)) {
                ProjectTypeList.add(new Types(projectData.getProject_type_key(), projectData.getProject_type_name() + " (Archived)"));
            }

        }
        binding.letProType.getSpinner().setItems(ProjectTypeList);
        binding.letProType.getSpinner().setShowHeader(false);
        // With setUseKey(true) the spinner selects and reports items by key, which is why
        // getSelectedValue returns the value that is posted to the server.
        binding.letProType.getSpinner().setUseKey(true);
        binding.letProType.getSpinner().build(item -> binding.letProType.setText(item.getName()));
        if (projectData != null && !projectData.getReferral_source_key().isEmpty() && !projectData.getReferral_source_name().isEmpty()) {
            Types types1 = new Types();
            types1.setKey(projectData.getReferral_source_key());
            types1.setType_id(projectData.getReferral_source());
            if (!ReferralSourceList.contains(types1)) {
                ReferralSourceList.add(new Types(projectData.getReferral_source_key(), projectData.getReferral_source_name() + " (Archived)"));
            }
        }
        binding.letReferralSource.getSpinner().setItems(ReferralSourceList);
        binding.letReferralSource.getSpinner().setShowHeader(true);
        binding.letReferralSource.getSpinner().setUseKey(true);
        binding.letReferralSource.getSpinner().build(item -> binding.letReferralSource.setText(item.getName()));
        if (projectData != null && !projectData.getStage_key().isEmpty() && !projectData.getStage_name().isEmpty()) {
            Types types1 = new Types();
            types1.setKey(projectData.getStage_key());
            types1.setType_id(projectData.getStage());
            if (!StageList.contains(types1)) {
                StageList.add(new Types(projectData.getStage_key(), projectData.getStage_name() + " (Archived)"));
            }
        }
        binding.letStage.getSpinner().setItems(StageList);
        binding.letStage.getSpinner().setShowHeader(false);
        binding.letStage.getSpinner().setUseKey(true);
        binding.letStage.getSpinner().build(item -> binding.letStage.setText(item.getName()));
        DialogAdapter adapter = new DialogAdapter(EditOpportunityActivity.this, filterQuality);
        binding.letSelectScore.getSpinner().setAdapter(adapter);
        binding.letSelectScore.getSpinner().setSelection(3);
        binding.letSelectScore.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and blanks the field text. saveRecord reads the
                // spinner position, not this text.
                if (position == 0) {
                    binding.letSelectScore.setText("");
                } else {
                    binding.letSelectScore.setText(filterQuality.get(position) + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (projectData != null) {
            try {
                binding.letProType.getSpinner().setSelectedValue(binding.letProType, projectData.getProject_type_key());
                binding.letReferralSource.getSpinner().setSelectedValue(binding.letReferralSource, projectData.getReferral_source());
                binding.letStage.getSpinner().setSelectedValue(binding.letStage, projectData.getStage());
                if (filterQuality != null) {
                    int i;
                    int j = 0;
                    // The loop turns a stored score into a position. "5" gives 1 and "1" gives 5
                    // straight away, while "4", "3" and "2" match their labels at positions 2, 3
                    // and 4. A score that matches nothing, such as "", leaves position 0.
                    for (i = 0; i < filterQuality.size(); i++) {
                        String temp = filterQuality.get(i);
                        if (projectData.getScore().equalsIgnoreCase("5")) {
                            j = 1;
                            break;
                        } else if (projectData.getScore().equalsIgnoreCase("1")) {
                            j = 5;
                            break;
                        } else if (temp.equalsIgnoreCase(projectData.getScore())) {
                            j = i;
                        }
                    }
                    binding.letSelectScore.getSpinner().setSelection(j);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Add mode starts with no project type and no stage selected.
            binding.letProType.getSpinner().setSelectedValue("");
            binding.letStage.getSpinner().setSelectedValue("");
        }
    }
    private void setBidDateField() {
        // The picker opens on the date in the field, or today when the field is empty.
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letBidDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letBidDate.getText()));
        }
        bidDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
            Calendar newDate = CustomCalendar.getInstance();
            // The callback's second and third arguments go to Calendar.set as month and day of
            // month, in the same order as the initial MONTH and DAY_OF_MONTH passed below.
            newDate.set(year, date, month);
            isBaseOpen = false;
            binding.letBidDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The cancel and dismiss listeners both clear isBaseOpen, so closing the dialog in any way
        // lets other pickers open again.
        bidDatePickerDialog.setOnCancelListener(di ->
                isBaseOpen = false);
        bidDatePickerDialog.setOnDismissListener(di ->
                isBaseOpen = false);
        // The negative button is replaced with a localized Cancel that cancels the dialog and
        // clears isBaseOpen.
        bidDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
        {
            if (i == Dialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Same setup as the bid date picker, but for the estimated sales date. estSalseDateRistrict
     * later replaces this dialog.
     */
    private void setSalesDateField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letEstimatedSalesDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letEstimatedSalesDate.getText()));
        }
        estimatedSalesDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, date, month);
            isBaseOpen = false;
            binding.letEstimatedSalesDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        estimatedSalesDatePickerDialog.setOnCancelListener(di ->
                isBaseOpen = false);
        estimatedSalesDatePickerDialog.setOnDismissListener(di ->
                isBaseOpen = false);
        estimatedSalesDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
        {
            if (i == Dialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setExpStartDateField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letExpectedStartDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpectedStartDate.getText()));
        }
        // Picking a start date rebuilds the end picker with that date as its minimum, the start
        // picker with the end date as its maximum, and the sales picker with the start as its
        // minimum. These limits exist only after a first pick, not when the screen opens.
        expectedStartDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, date, month);
            binding.letExpectedStartDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            dueDateRistrict();
            startDateRistrict();
            estSalseDateRistrict();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expectedStartDatePickerDialog.setOnCancelListener(di ->
                isBaseOpen = false);
        expectedStartDatePickerDialog.setOnDismissListener(di ->
                isBaseOpen = false);
        expectedStartDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
        {
            if (i == Dialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setExpEndDateField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letExpectedEndDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letExpectedEndDate.getText()));
        }
        // Picking an end date rebuilds the end and start pickers only. The sales date picker keeps
        // its current limits.
        expectedEndDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, date, month);
            binding.letExpectedEndDate.setText(dateFormatter.format(newDate.getTime()));
            dueDateRistrict();
            startDateRistrict();
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        expectedEndDatePickerDialog.setOnCancelListener(di ->
                isBaseOpen = false);
        expectedEndDatePickerDialog.setOnDismissListener(di ->
                isBaseOpen = false);
        expectedEndDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
        {
            if (i == Dialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Does nothing until an end date is set. The end date becomes the start picker's maximum; for
     * example, with an end of 15 March, later days cannot be picked. An end date that fails to
     * parse gives a maximum of today.
     */
    public void startDateRistrict() {
        try {
            if (!binding.letExpectedEndDate.getText().equalsIgnoreCase("")) {
                String dueDate = binding.letExpectedEndDate.getText();
                final Calendar newCalendar = CustomCalendar.getInstance();
                Date parsedDate = null;
                try {
                    parsedDate = dateFormatter.parse(dueDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (parsedDate != null) {
                    newCalendar.setTime(parsedDate);
                }
                long maxDate = newCalendar.getTime().getTime();

                String start = binding.letExpectedStartDate.getText();
                final Calendar newDueCalendar = CustomCalendar.getInstance();
                // The default of today stays when the start field is empty or does not parse,
                // because parse throws before the assignment.
                Date startordate = new Date();
                try {
                    startordate = dateFormatter.parse(start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startordate != null) {
                    newDueCalendar.setTime(startordate);
                }
                expectedStartDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, date, month);
                    binding.letExpectedStartDate.setText(dateFormatter.format(newDate.getTime()));
                    dueDateRistrict();
                    startDateRistrict();
                    estSalseDateRistrict();
                    isBaseOpen = false;
                }, newDueCalendar.get(Calendar.YEAR), newDueCalendar.get(Calendar.MONTH), newDueCalendar.get(Calendar.DAY_OF_MONTH));
                expectedStartDatePickerDialog.setOnCancelListener(di ->
                        isBaseOpen = false);
                expectedStartDatePickerDialog.setOnDismissListener(di ->
                        isBaseOpen = false);
                expectedStartDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
                {
                    if (i == Dialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

                expectedStartDatePickerDialog.getDatePicker().setMaxDate(maxDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a start date is set. The start date becomes the end picker's minimum, and
     * the picker opens on the current end date or today. Unlike the first end picker, this
     * dialog's callback also rebuilds the sales date picker.
     */
    public void dueDateRistrict() {
        try {
            if (!binding.letExpectedStartDate.getText().equalsIgnoreCase("")) {
                String start = binding.letExpectedStartDate.getText();
                final Calendar newCalendar = CustomCalendar.getInstance();
                Date startDate = null;

                try {
                    startDate = dateFormatter.parse(start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    newCalendar.setTime(startDate);
                }
                long mindate = newCalendar.getTime().getTime();

                String due = binding.letExpectedEndDate.getText();
                final Calendar newDueCalendar = CustomCalendar.getInstance();
                Date duedate = new Date();

                try {
                    duedate = dateFormatter.parse(due);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (duedate != null) {
                    newDueCalendar.setTime(duedate);
                }
                expectedEndDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, date, month);
                    binding.letExpectedEndDate.setText(dateFormatter.format(newDate.getTime()));
                    dueDateRistrict();
                    startDateRistrict();
                    estSalseDateRistrict();
                    isBaseOpen = false;
                }, newDueCalendar.get(Calendar.YEAR), newDueCalendar.get(Calendar.MONTH), newDueCalendar.get(Calendar.DAY_OF_MONTH));
                expectedEndDatePickerDialog.getDatePicker().setMinDate(mindate);
                expectedEndDatePickerDialog.setOnCancelListener(di ->
                        isBaseOpen = false);
                expectedEndDatePickerDialog.setOnDismissListener(di ->
                        isBaseOpen = false);
                expectedEndDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
                {
                    if (i == Dialog.BUTTON_NEGATIVE) {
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
     * Does nothing until an expected start date is set. The sales picker gets that start date as
     * its minimum, and it opens on the expected end date, or today, rather than on the current
     * sales date.
     */
    public void estSalseDateRistrict() {
        try {
            if (!binding.letExpectedStartDate.getText().equalsIgnoreCase("")) {
                String start = binding.letExpectedStartDate.getText();
                final Calendar newCalendar = CustomCalendar.getInstance();
                Date startDate = null;

                try {
                    startDate = dateFormatter.parse(start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    newCalendar.setTime(startDate);
                }
                long minDate = newCalendar.getTime().getTime();

                String due = binding.letExpectedEndDate.getText();
                final Calendar newDueCalendar = CustomCalendar.getInstance();
                Date duedate = new Date();

                try {
                    duedate = dateFormatter.parse(due);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (duedate != null) {
                    newDueCalendar.setTime(duedate);
                }
                // This callback does not clear isBaseOpen itself; it relies on the dialog's cancel
                // and dismiss listeners.
                estimatedSalesDatePickerDialog = new CustomDatePickerDialog(this, (view, year, date, month) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, date, month);
                    binding.letEstimatedSalesDate.setText(dateFormatter.format(newDate.getTime()));
                    estSalseDateRistrict();
                }, newDueCalendar.get(Calendar.YEAR), newDueCalendar.get(Calendar.MONTH), newDueCalendar.get(Calendar.DAY_OF_MONTH));
                estimatedSalesDatePickerDialog.getDatePicker().setMinDate(minDate);
                estimatedSalesDatePickerDialog.setOnCancelListener(di ->
                        isBaseOpen = false);
                estimatedSalesDatePickerDialog.setOnDismissListener(di ->
                        isBaseOpen = false);
                estimatedSalesDatePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) ->
                {
                    if (i == Dialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // showCommon rebuilds the collapsible list before hiding it, so fields filled since the
        // screen opened stay visible.
        binding.incFieldChangeBtn.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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

        binding.letStreet.setOnMapClickListener((v) -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            ContractorApplication.redirectToMap(EditOpportunityActivity.this, binding.letStreet.getText(), binding.letStreet2.getText(), binding.letCity.getText(), binding.letState.getText(), binding.letZip.getText());
        });

        // Street is set to the place name. Street 2 and zip are cleared first, so a place with no
        // postal code leaves zip empty. City takes the long name and state the short name, and all
        // other component types are ignored.
        binding.letStreet.setOnPlaceSelectedListener((place) -> binding.letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                binding.letStreet.getTextView().setText(details.name);
                binding.letStreet2.setText("");
                binding.letZip.setText("");
                for (AddressComponent component : details.address_components) {
                    for (AddressComponentType type : component.types) {
                        switch (type) {
                            case STREET_NUMBER:
                                break;
                            case ROUTE:
                                break;
                            case NEIGHBORHOOD:
                                break;
                            case LOCALITY:
                                binding.letCity.setText(component.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                binding.letState.setText(component.short_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_2:
                                break;
                            case COUNTRY:
                                break;
                            case POSTAL_CODE:
                                binding.letZip.setText(component.long_name);
                                break;
                        }
                    }

                }
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                startprogressdialog();
                // The dropdown is dismissed after a 700 ms delay, with a progress dialog shown
                // until then.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.letStreet.getTextView().dismissDropDown();
                    stopprogressdialog();
                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));

        // The current assignee is stored in ConstantData.seletedHashMap under its user id, so the
        // directory screen opens with it selected. The choice comes back with request code 500 and
        // result code 10.
        binding.letAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                LinkedHashMap<String, Employee> previouslySelected = new LinkedHashMap<>();
                if (selectedAssigned != null)
                    previouslySelected.put(selectedAssigned.getUser_id(), selectedAssigned);
                ConstantData.seletedHashMap = previouslySelected;
                Intent i = new Intent(EditOpportunityActivity.this, SelectDirectory.class);
                i.putExtra("isEdit", true);
                i.putExtra("selectedSpiner", "workOrder_assigned");
                i.putExtra("singelSelection", true);
                i.putExtra("isProjectVisible", false);
                i.putExtra("isForceHideProject", false);
                startActivityForResult(i, 500);
            }
        });

        // Opens the assignee's details with request code 202. A RESULT_OK from that popup closes
        // this screen in onActivityResult.
        binding.letAssignedTo.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                    Intent i = new Intent(EditOpportunityActivity.this, ContactDetailPopup.class);
                    i.putExtra("id", selectedAssigned.getUser_id());
                    i.putExtra("contact_id", selectedAssigned.getContact_id());
                    i.putExtra("usertype", selectedAssigned.getType());
                    i.putExtra("isEdit", true);
                    startActivityForResult(i, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.incHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
        binding.incHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            // Save is disabled before the request so it cannot be sent twice, and saveRecord's
            // callbacks enable it again. Pending images are uploaded first, and the record is
            // saved in the upload callback so the uploaded list is included.
            if (isValidData()) {
                binding.incHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incHeaderToolbar.SaveBtn.setClickable(false);
                if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
                    binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(() -> {
                        startprogressdialog();
                        saveRecord();
                    });

                } else {
                    startprogressdialog();
                    saveRecord();
                }
            } else {
                // A failed check clears ACTION, so a save started by notes does not carry
                // "addNote" into a later manual save.
                isBaseOpen = false;
                ACTION = "";
            }
        });

        binding.letSelectScore.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            binding.letSelectScore.getSpinner().performClick();
        });

        binding.letReferralSource.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            binding.letReferralSource.getSpinner().performClick();
        });

        binding.letStage.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            binding.letStage.getSpinner().performClick();
        });
        binding.letProType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditOpportunityActivity.this);
            binding.letProType.getSpinner().performClick();
        });
        // The current contact is stored under its contact id, or under its user id when
        // checkIdIsEmpty finds the contact id empty. With no contact the put throws, is caught,
        // and an empty map is sent. The result comes back with request code 10.
        binding.letContact.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                LinkedHashMap<String, Employee> previouslySelected = new LinkedHashMap<>();
                try {
                    previouslySelected.put((checkIdIsEmpty(selectedCustomer.getContact_id()) ? selectedCustomer.getUser_id() : selectedCustomer.getContact_id()), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = previouslySelected;
                Intent i = new Intent(EditOpportunityActivity.this, SelectDirectory.class);
                i.putExtra("selectedSpiner", "estimentsLead+Cust");
                i.putExtra("isEdit", true);
                startActivityForResult(i, 10);
            }
        });
        binding.letContact.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                    Intent i = new Intent(EditOpportunityActivity.this, ContactDetailPopup.class);
                    i.putExtra("id", selectedCustomer.getUser_id());
                    i.putExtra("contact_id", selectedCustomer.getContact_id());
                    i.putExtra("usertype", selectedCustomer.getType());
                    i.putExtra("isEdit", true);
                    startActivityForResult(i, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Estimates are listed per customer, so a contact must be chosen first. Without one the
        // guard flag is cleared and a toast is shown.
        binding.letAssEstimate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                if (selectedCustomer != null) {
                    Intent i = new Intent(EditOpportunityActivity.this, EstimateListDialog.class);
                    i.putExtra("whichScreen", "opportunity");
                    i.putExtra("customer_id", selectedCustomer.getUser_id());
                    startActivityForResult(i, 400);
                } else {
                    isBaseOpen = false;
                    ContractorApplication.showToast(EditOpportunityActivity.this, "Please first select Contact to get list of Estimates", true);
                }
            }
        });

        binding.letEstimatedSalesDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                // Shows the current dialog field, which may be a rebuilt dialog with date limits
                // from the restrict methods.
                estimatedSalesDatePickerDialog.show();
            }
        });

        binding.letExpectedEndDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                expectedEndDatePickerDialog.show();
            }
        });

        binding.letExpectedStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                expectedStartDatePickerDialog.show();
            }
        });

        binding.letBidDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditOpportunityActivity.this);
                bidDatePickerDialog.show();
            }
        });
        binding.letEstimatedValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content description holds the value loaded in updateData. Once the text
                // differs from it, the change flag is set and stays set. In add mode the
                // description stays null, so the flag is not set.
                if (binding.letEstimatedValue.getContentDescription() != null && !binding.letEstimatedValue.getContentDescription().equals(binding.letEstimatedValue.getText())) {
                    try {
                        isSaveChagnes = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void changesDialog() {
        // Save runs the normal save-button path, including validation. Discard leaves the screen
        // without saving.
        DialogHandler.showSaveChangesDialog(EditOpportunityActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    private void setEstimate(EstimateData selectedEstimate) {
        // With estimate id 42 and project "Roof", the field shows "#42 (Roof)", or just "#42" when
        // the project name is empty.
        this.selectedEstimate = selectedEstimate;
        if (selectedEstimate == null) {
            binding.letAssEstimate.setText("");
        } else if (checkIsEmpty(selectedEstimate.getProject_name())) {
            binding.letAssEstimate.setText("#" + this.selectedEstimate.getCompany_estimate_id());
        } else {
            binding.letAssEstimate.setText("#" + this.selectedEstimate.getCompany_estimate_id() + " (" + selectedEstimate.getProject_name() + ")");
        }
    }

    @Override
    public void onBackPressed() {
        if (projectData != null) {
            // Only edit mode is checked for changes; add mode leaves straight away. Current form
            // values are read here and compared as JSON with the loaded record.
            String customerId = selectedCustomer != null ? SelectDirectory.getUserId(selectedCustomer) : "", street = binding.letStreet.getText().trim(), street2 = binding.letStreet2.getText().trim(), city = binding.letCity.getText().trim(), state = binding.letState.getText().trim(), zip = binding.letZip.getText().trim(), date = binding.letEstimatedSalesDate.getText().trim(), sdate = binding.letExpectedStartDate.getText().trim(), edate = binding.letExpectedEndDate.getText().trim(), desc = getText(binding.mleProjectDesc);
            int position = 0;
            try {
                position = binding.letSelectScore.getSpinner().getSelectedItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String quality = "";
            if (position != 0) {
                try {
                    quality = filterQuality.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The spinner labels for the two end scores are turned back into the stored values "5"
            // and "1", matching saveRecord.
            if (quality.equalsIgnoreCase("5 (Likely to Purchase)")) {
                quality = "5";
            } else if (quality.equalsIgnoreCase("1 (Not Likely to Purchase)")) {
                quality = "1";
            }
            // projectData is changed before it is copied, so a budget or score that checkIdIsEmpty
            // counts as empty compares equal to the "" the form produces. Budget is not copied
            // from the form; edits to it count through isSaveChagnes instead.
            if (checkIdIsEmpty(projectData.getBudget_amount())) {
                projectData.setBudget_amount("");
            }
            String assignedTo = (selectedAssigned != null) ? selectedAssigned.getUser_id() : "";
            if (checkIdIsEmpty(projectData.getScore())) {
                projectData.setScore("");
            }
            // A JSON round trip makes an independent copy. The form values are written into the
            // copy and the two records are compared by their JSON text.
            ProjectData lastData = gson.fromJson(gson.toJson(projectData), ProjectData.class);
            try {
                lastData.setProject_id(binding.letOpportunityId.getText());
                lastData.setProject_name(binding.letTitle.getText());
                lastData.setCity(city);
                lastData.setState(state);
                lastData.setZip(zip);
                lastData.setCustomer_id(customerId);
                lastData.setProject_type(binding.letProType.getSpinner().getSelectedValue());
                lastData.setAddress1(street);
                lastData.setAddress2(street2);
                lastData.setDescription(desc);
                lastData.setAssigned_to(assignedTo);
                lastData.setScore(quality);
                lastData.setBid_due_date(binding.letBidDate.getText());
                lastData.setStart_date(sdate);
                lastData.setEnd_date(edate);
                lastData.setEst_sales_date(date);
                // For awarded records the stored stage is kept in the copy, so the stage spinner
                // is never counted as a change for them.
                if (!projectData.getStage_key().equalsIgnoreCase("opportunity_stage_awarded")) {
                    lastData.setStage(binding.letStage.getSpinner().getSelectedValue());
                }
                lastData.setReferral_source(binding.letReferralSource.getSpinner().getSelectedValue());
                if (gson.toJson(projectData).equals(gson.toJson(lastData))) {
                    // Even when the record is unchanged, the prompt still appears for pending
                    // image uploads, changed custom fields or a flagged estimate or value change.
                    // Any exception while comparing exits without prompting.
                    if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload() || binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload() || binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges() || isSaveChagnes) {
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

    public void onBackPressedWithExit() {
        Intent i = new Intent();
        // Only when opened from the preview is a result returned: the selected tab's title, and
        // RESULT_OK if the attachments or notes views made API calls. Otherwise RESULT_CANCELED.
        // An exception here falls back to RESULT_OK.
        if (getIntent().hasExtra("IsFromPreview")) {

            try {
                i.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incEditCommonNoteLayout.editCommonNotes.isApiCall()) {
                    setResult(RESULT_OK, i);
                } else {
                    setResult(RESULT_CANCELED, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, i);
            }
        }
        hideSoftKeyboard(EditOpportunityActivity.this);
        finish();
    }

    private void setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (projectData != null) {
            // Attachments are loaded only for a saved record. In add mode the view gets just the
            // module.
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(projectData.getAws_files()));
        }
    }

    /**
     * Offers to copy the lead's address, stage, referral source, quality score, sales date and
     * estimated value into the form. The user ticks the ones to copy. The dialog can only be
     * closed with its OK or Cancel button.
     */
    public void fillDetailAlareDailog(Employee empdata) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.copy_custumar_add_to_projecr_add_dailog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CheckBox checkboxAddress = dialog.findViewById(R.id.checkboxAddress),
                checkboxQualityScore = dialog.findViewById(R.id.checkboxQualityScore),
                checkboxStage = dialog.findViewById(R.id.checkboxStage);
        final CheckBox checkboxReferralSource = dialog.findViewById(R.id.checkboxReferralSource),
                checkboxHoldEstimatedValue = dialog.findViewById(R.id.checkboxHoldEstimatedValue),
                checkboxEstSaledDate = dialog.findViewById(R.id.checkboxEstSaledDate);
        // Set up the buttons
        TextView btnok = dialog.findViewById(R.id.btnok), btncancel = dialog.findViewById(R.id.btncancel);
        final String address = getAddress2(empdata);
        checkboxAddress.setText(languageHelper.getStringFromString("Address") + ": " + address);
        checkboxEstSaledDate.setText(languageHelper.getStringFromString("Est. Sales Date") + ": " + empdata.getEstimate_sales_date());
        // The lead value is in cents. For example, "250000" is shown as the currency sign followed
        // by the formatted 2500.00.
        if (!checkIdIsEmpty(empdata.getLead_value())) {
            checkboxHoldEstimatedValue.setText(languageHelper.getStringFromString("Estimated Value") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getValueLongStringToDoubleString(empdata.getLead_value())));
        } else {
            checkboxHoldEstimatedValue.setText(languageHelper.getStringFromString("Estimated Value") + ": ");
        }
        String referral_source = empdata.getReferral_source(), stage = empdata.getStage();
        // A numeric referral source or stage, such as "12", cannot be copied. Its checkbox is
        // hidden and unchecked, so only non-numeric keys are offered.
        if (isNumeric(referral_source)) {
            checkboxReferralSource.setVisibility(View.GONE);
            checkboxReferralSource.setChecked(false);
        } else {
            checkboxReferralSource.setVisibility(View.VISIBLE);
        }
        if (isNumeric(stage)) {
            checkboxStage.setVisibility(View.GONE);
            checkboxStage.setChecked(false);
        } else {
            checkboxStage.setVisibility(View.VISIBLE);
        }
        checkboxReferralSource.setText(languageHelper.getStringFromString("Referral Source") + ": " + empdata.getReferral_source_name());
        checkboxStage.setText(languageHelper.getStringFromString("Stage") + ": " + empdata.getStage_name());
        // A quality of "0" is shown as blank.
        checkboxQualityScore.setText(languageHelper.getStringFromString("Quality Score") + ": " + (empdata.getQuality().equalsIgnoreCase("0") ? "" : empdata.getQuality()));
        dialog.show();
        btnok.setOnClickListener(v -> {
            dialog.dismiss();
            if (checkboxAddress.isChecked()) {
                binding.letStreet.setText(empdata.getAddress1());
                binding.letStreet2.setText(empdata.getAddress2());
                binding.letCity.setText(empdata.getCity());
                binding.letState.setText(empdata.getState());
                binding.letZip.setText(empdata.getZip());
            }
            if (checkboxStage.isChecked()) {
                binding.letStage.getSpinner().setSelectedValue(empdata.getStage());
            }
            if (checkboxReferralSource.isChecked()) {
                // An empty referral source selects the placeholder at position 0 instead of
                // looking up a key.
                if (empdata.getReferral_source().isEmpty()) {
                    binding.letReferralSource.getSpinner().setSelection(0);
                } else {
                    binding.letReferralSource.getSpinner().setSelectedValue(empdata.getReferral_source());
                }
            }
            if (checkboxQualityScore.isChecked() && filterQuality != null) {
                int j;
                int i;
                // Same score-to-position mapping as setSpinner: "5" gives 1, "1" gives 5, other
                // labels match their own position, and no match gives the placeholder.
                for (j = 0, i = 0; i < filterQuality.size(); i++) {
                    String temp = filterQuality.get(i);
                    if (empdata.getQuality().equalsIgnoreCase("5")) {
                        j = 1;
                        break;
                    } else if (empdata.getQuality().equalsIgnoreCase("1")) {
                        j = 5;
                        break;
                    } else if (temp.equalsIgnoreCase(empdata.getQuality())) {
                        j = i;
                    }
                }
                binding.letSelectScore.getSpinner().setSelection(j);
            }

            if (checkboxEstSaledDate.isChecked()) {
                binding.letEstimatedSalesDate.setText(empdata.getEstimate_sales_date());
            }
            if (checkboxHoldEstimatedValue.isChecked()) {
                if (!checkIsEmpty(empdata.getLead_value())) {
                    // The lead value is converted from cents as in updateData. An unparseable
                    // value gives 0, and if rounding throws, the text stays "0.00".
                    double doubleValue = 0;
                    try {
                        doubleValue = Double.parseDouble(empdata.getLead_value());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String value = "0.00";
                    try {
                        value = getRoundedValue(doubleValue / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.letEstimatedValue.setText(value);
                } else {
                    binding.letEstimatedValue.setText("");
                }
            }
        });
        btncancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Returns true for anything Double.parseDouble accepts, such as "12" or "3.5", and false for
     * null, "" or a key such as "opportunity_x".
     */
    private boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the attachment, notes and custom field views, and then
        // this screen's own request codes are handled.
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incEditCommonNoteLayout.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 202:
                // A RESULT_OK from the contact detail popup closes this screen.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

            case 400:
                // The estimate picker answers with result code 10 and a "data" extra. A returned
                // project name of ".*." clears the selection. Any other result shows the current
                // estimate again.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        isSaveChagnes = true;
                        selectedEstimate = (EstimateData) data.getSerializableExtra("data");
                        if (selectedEstimate != null && selectedEstimate.getProject_name().equalsIgnoreCase(".*.")) {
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

            case 10:
                if (resultCode == 10) {
                    // The first entry in the shared map is the chosen contact. An empty map sets
                    // the contact to null, and selectCust then clears the contact-related fields.
                    // The map is reset so the next picker starts empty.
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedCustomer = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectCust(selectedCustomer);
                }
                break;

            case 500:
                if (resultCode == 10) {
                    try {

                        // The loop keeps the last entry in the map, which is the only one because
                        // the picker allows a single selection. An empty map clears the assignee
                        // field and hides its eye icon.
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
                        binding.letAssignedTo.setText(selectedAssigned.getDisplay_name());
                        binding.letAssignedTo.setEyeVisible(!checkIsEmpty(binding.letAssignedTo) && checkDirectoryAccessForEyeWithEnable(selectedAssigned.getType()));
                    } else {
                        binding.letAssignedTo.setText("");
                        binding.letAssignedTo.setEyeVisible(false);
                    }

                }
                break;
        }
    }

    public void selectCust(Employee c) {
        selectedCustomer = c;
        // The old contact text is kept so that a change of contact can be detected below, and the
        // linked estimate cleared.
        String oiposId = binding.letContact.getText();

        if (selectedCustomer != null) {
            binding.letContact.setEyeVisible(false);
            try {
                binding.letContact.setText(selectedCustomer.getDisplay_name());
                // The project type is first taken from the contact's lead fields. getLeadDetail
                // may set it again once the full record arrives.
                binding.letProType.setText(selectedCustomer.getLead_project_name());
                binding.letProType.getSpinner().setSelectedValue(selectedCustomer.getLead_project_type());
                binding.letContact.setEyeVisible(!checkIsEmpty(binding.letContact) && checkDirectoryAccessForEyeWithEnable(selectedCustomer.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.letContact.setEyeVisible(!checkIsEmpty(binding.letContact) && checkDirectoryAccessForEyeWithEnable(selectedCustomer.getType()));
            // Full lead details are fetched only when isAdditionContact is false for the selected
            // contact.
            if (!isAdditionContact(selectedCustomer)) {
                getLeadDetail(selectedCustomer.getUser_id());
            }
            if (!oiposId.equalsIgnoreCase(binding.letContact.getText())) {
                selectedEstimate = null;
                binding.letAssEstimate.setText("");
            }
        } else {
            // With no contact, the estimate, value, referral, sales date, stage, address and
            // project type are cleared, and the score goes back to position 3, the label "3".
            selectedEstimate = null;
            binding.letAssEstimate.setText("");
            binding.letEstimatedValue.setText("");
            binding.letReferralSource.setText("");
            binding.letEstimatedSalesDate.setText("");
            binding.letStage.setText("");
            binding.letContact.setText("");
            binding.letSelectScore.getSpinner().setSelection(3);
            binding.letContact.setEyeVisible(false);

            binding.letStreet.setText("");
            binding.letStreet2.setText("");
            binding.letCity.setText("");
            binding.letState.setText("");
            binding.letZip.setText("");
            binding.letProType.setText("");
        }

    }

    private boolean isValidData() {
        // When all five required fields are empty, one general message is shown. Otherwise the
        // first empty one is reported, in this order: ID, title, project type, contact, stage.
        // Each failure switches to the Details tab.
        if (checkIsEmpty(binding.letTitle.getText()) && checkIsEmpty(binding.letStage.getText()) && checkIsEmpty(binding.letContact.getText()) && checkIsEmpty(binding.letOpportunityId.getText()) && checkIsEmpty(binding.letProType.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(binding.letOpportunityId.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Opportunity ID", false);
            return false;
        } else if (checkIsEmpty(binding.letTitle.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Title", false);
            return false;
        } else if (checkIsEmpty(binding.letProType.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Project Type", false);
            return false;
        } else if (checkIsEmpty(binding.letContact.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Contact", false);
            return false;
        } else if (checkIsEmpty(binding.letStage.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Select Stage", false);
            return false;
        }
        // Custom field errors switch to the tab found by getTabIndex for "custom". They also
        // enable the save button again.
        boolean isCustomFieldValid = binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData();
        if (!isCustomFieldValid) {
            try {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(EditOpportunityActivity.this, "Please Enter Required Data", false);
            binding.incHeaderToolbar.SaveBtn.setClickable(true);
            binding.incHeaderToolbar.SaveBtn.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    private void setModuleSetting() {
        try {
            // Custom mode "1" is editable and shows the stored ID only in edit mode. Mode "2" is
            // editable and, in add mode, is prefilled with the next ID. Any other mode disables
            // the field and shows "Save to View" in grey when adding. That placeholder also passes
            // the non-empty ID check in isValidData.
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                binding.letOpportunityId.setEnabled(true);
                if (projectData != null) {
                    binding.letOpportunityId.setText(projectData.getProject_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                binding.letOpportunityId.setEnabled(true);
                if (projectData != null) {
                    binding.letOpportunityId.setText(projectData.getProject_id());
                } else {
                    binding.letOpportunityId.setText(customIdModel.getNextId());
                }
            } else {
                binding.letOpportunityId.setEnabled(false);
                if (projectData != null) {
                    binding.letOpportunityId.setText(projectData.getProject_id());
                } else {
                    binding.letOpportunityId.setText("Save to View");
                    binding.letOpportunityId.setGrayColor();
                }
            }
            // The ID is mandatory exactly when it is editable. An exception, for example when no
            // custom ID model exists, leaves the field unchanged.
            binding.letOpportunityId.setMandatory(binding.letOpportunityId.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLeadDetail(String DirectoryId) {
        startprogressdialog();
        try {
            mAPIService.get_lead_detail("get_directory_detail", DirectoryId, application.getUser_id(), application.getCompany_id()).enqueue(new Callback<LeadDetailResponse>() {
                @Override
                public void onResponse(Call<LeadDetailResponse> call, Response<LeadDetailResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The selected contact is replaced by the full directory record. An
                            // awarded stage is blanked, because setSpinner leaves the awarded
                            // stage out for records that are not already awarded.
                            selectedCustomer = response.body().getData();
                            if (selectedCustomer.getStage().equalsIgnoreCase("opportunity_stage_awarded")) {
                                selectedCustomer.setStage("");
                                selectedCustomer.setStage_name("");
                            }
                            // The original values are kept before mapping, so the prefix checks
                            // below test the values as the server sent them.
                            String referralSource = selectedCustomer.getReferral_source(), stage = selectedCustomer.getStage();
                            binding.letProType.setText(selectedCustomer.getLead_project_name());
                            binding.letProType.getSpinner().setSelectedValue(selectedCustomer.getLead_project_type());
                            // Lead keys are mapped to their opportunity counterparts
                            if (referralSource.startsWith("lead_")) {
                                String replaceData = referralSource.replaceFirst("lead_", "opportunity_");
                                if (replaceData.equals("opportunity_previos_customer")) {
                                    replaceData = "opportunity_previous_customer";
                                }
                                selectedCustomer.setReferral_source(replaceData);
                            }
                            if (stage.startsWith("lead_")) {
                                String replaceData = stage.replaceFirst("lead_", "opportunity_");
                                selectedCustomer.setStage(replaceData);
                            }
                            if (referralSource.equalsIgnoreCase("angi_leads")) {
                                selectedCustomer.setReferral_source("opportunity_angi_leads");
                            }
                            // The copy dialog appears only if the lead has any address part,
                            // quality, stage or zip to offer.
                            if (!checkIsEmpty(selectedCustomer.getStreet1()) || !checkIsEmpty(selectedCustomer.getStreet2()) || !checkIsEmpty(selectedCustomer.getAddress1()) || !checkIsEmpty(selectedCustomer.getAddress2()) || !checkIsEmpty(selectedCustomer.getSales_city()) || !checkIsEmpty(selectedCustomer.getCity()) || !checkIsEmpty(selectedCustomer.getSales_state()) || !checkIsEmpty(selectedCustomer.getState()) || !checkIsEmpty(selectedCustomer.getSales_zip()) || !checkIdIsEmpty(selectedCustomer.getQuality()) || !checkIsEmpty(selectedCustomer.getStage()) || !checkIdIsEmpty(selectedCustomer.getZip())) {
                                fillDetailAlareDailog(selectedCustomer);
                            }
                        } else {
                            ContractorApplication.showToast(EditOpportunityActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LeadDetailResponse> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditOpportunityActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveRecord() {
        String budget = "";
        try {
            // The estimated value is sent in cents, rounded up. For example, "1250.5" becomes
            // 125050 and "10.005" becomes 1001. Empty or invalid text throws, and budget is then
            // sent as "".
            BigDecimal bigDecimal = (new BigDecimal(binding.letEstimatedValue.getText().trim())).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(bigDecimal.toString()))
                budget = bigDecimal.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String customerId = "";
        String con_cus_id = "";
        if (selectedCustomer != null) {
            customerId = selectedCustomer.getUser_id();
            con_cus_id = selectedCustomer.getContact_id();
        }
        String assignedtoId = "";
        if (selectedAssigned != null) {
            assignedtoId = selectedAssigned.getUser_id();
        }
        int m_position = 0;
        try {
            m_position = binding.letSelectScore.getSpinner().getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String selectquality = "";
        try {
            if (m_position != 0) {
                selectquality = filterQuality.get(m_position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same label-to-score mapping as onBackPressed. Position 0 sends an empty score.
        if (selectquality.equalsIgnoreCase("5 (Likely to Purchase)")) {
            selectquality = "5";
        } else if (selectquality.equalsIgnoreCase("1 (Not Likely to Purchase)")) {
            selectquality = "1";
        }
        String userid = "";
        try {
            userid = application.getUser_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String companyid = "";
        try {
            companyid = application.getCompany_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> param = new HashMap<>();
        // A null projectData means a new record is added. Otherwise the record's id is sent with
        // update_project.
        if (projectData == null) {
            param.put("op", "add_project");
        } else {
            param.put("op", "update_project");
            param.put("id", projectData.getId());
        }
        String estimate_id = "";
        if (selectedEstimate != null) {
            estimate_id = selectedEstimate.getEstimate_id();
        }
        param.put("project_id", binding.letOpportunityId.getText());
        param.put("type", "opportunity");
        param.put("company_id", companyid);
        param.put("user_id", userid);
        param.put("city", binding.letCity.getText());
        param.put("state", binding.letState.getText());
        param.put("zip", binding.letZip.getText());
        param.put("customer_id", customerId);
        param.put("customer_contact_id", con_cus_id);
        param.put("associated_estimate_id", estimate_id);
        param.put("project_name", binding.letTitle.getText());
        param.put("project_type", binding.letProType.getSpinner().getSelectedValue());
        param.put("address2", binding.letStreet2.getText());
        param.put("address1", binding.letStreet.getText());
        param.put("description", getText(binding.mleProjectDesc));

        // Notes are sent unchanged from the loaded record, or as "" for a new record, because the
        // notes view manages them itself.
        param.put("notes", projectData == null ? "" : projectData.getNotes());

        // Each date is sent after conversion from the user's date format by
        // ConstantData.convvertDateTommddyyyy.
        param.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letExpectedStartDate.getText()));
        param.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letExpectedEndDate.getText()));
        param.put("budget_amount", budget);
        param.put("est_sales_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letEstimatedSalesDate.getText()));
        param.put("bid_due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letBidDate.getText()));
        param.put("stage", binding.letStage.getSpinner().getSelectedValue());
        param.put("referral_source", binding.letReferralSource.getSpinner().getSelectedValue());
        param.put("score", selectquality);
        param.put("assigned_to", assignedtoId);
        param.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());
        // Parameters from the custom fields view are merged into the request, using the record's
        // custom field id and id when editing.
        param.putAll(CommonApisCalls.saveCustomField2(
                EditOpportunityActivity.this, binding.incFragmentCustomFieldsDailyLog.customFieldsView, projectData == null ? "" : projectData.getCustom_field_id(), projectData == null ? "" : projectData.getId(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()
        ));
        ArrayList<JsonObject> filesData = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        new PostRequest2(EditOpportunityActivity.this, param, filesData, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {

                // The save button is enabled again before the response is read, so it works again
                // whatever the outcome.
                binding.incHeaderToolbar.SaveBtn.setClickable(true);
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
                ProjectAddResponce sr = new Gson().fromJson(response, ProjectAddResponce.class);
                if (sr != null) {
                    if (sr.getSuccess().equalsIgnoreCase("1")) {
                        // A new record records an "Added" tracking event and posts
                        // ADDEDopportunities. An update posts refreshOpportunities. The returned
                        // record then replaces projectData.
                        if (projectData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDopportunities", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
                        }
                        projectData = sr.getData();
                        // A save started by notes keeps the screen open. It reloads attachments
                        // and notes against the saved record, then opens the add-note action and
                        // clears ACTION.
                        if (ACTION.isEmpty()) {
                            openPreview();
                        } else {
                            if (projectData != null) {
                                setAttachments();
                            }
                            setCommonNotes();
                            binding.incEditCommonNoteLayout.editCommonNotes.performAddClick();
                            ACTION = "";
                        }
                    } else {
                        ContractorApplication.showToast(EditOpportunityActivity.this, sr.getMessage(), true);
                        // A success of "2" returns result code 122 and closes the screen after the
                        // toast. Other failures only show the toast.
                        if (sr.getSuccess().equalsIgnoreCase("2")) {
                            setResult(122);
                            finish();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.incHeaderToolbar.SaveBtn.setClickable(true);
                binding.incHeaderToolbar.SaveBtn.setEnabled(true);
            }
        }).execute();
    }

    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshOpportunities", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The estimate and record are stored in the application, where the preview screen and a
        // later updateData read them.
        application.getModelTypeMap().put("estimate_data", selectedEstimate);
        application.setModelType(projectData);
        // Opened from the preview: the updated record is posted, and IsSaveData with the current
        // tab title is returned before closing. Otherwise the preview is opened as a new record on
        // the same tab, and this screen is closed.
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("opportunitiesUPDATED", projectData));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("IsSaveData", true);
            try {
                returnIntent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("opportunitiesADDED", projectData));
            Intent intent = new Intent(this, OpportunityPreviewActivity.class);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isDetail", false);
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        // In add mode a fixed set of optional fields can collapse. In edit mode only empty fields
        // can, and filled ones are forced visible.
        if (projectData == null) {
            hideShowView.add(binding.letAssignedTo);
            hideShowView.add(binding.letAssEstimate);
            hideShowView.add(binding.letReferralSource);
            hideShowView.add(binding.letEstimatedSalesDate);
            hideShowView.add(binding.letBidDate);
            hideShowView.add(binding.letExpectedStartDate);
            hideShowView.add(binding.letExpectedEndDate);
            hideShowView.add(binding.letEstimatedValue);
            hideShowView.add(binding.letStreet2);
        } else {
            if (checkIsEmpty(binding.letTitle.getText())) {
                hideShowView.add(binding.letTitle);
            } else {
                binding.letTitle.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letAssignedTo.getText())) {
                hideShowView.add(binding.letAssignedTo);
            } else {
                binding.letAssignedTo.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letAssEstimate)) {
                hideShowView.add(binding.letAssEstimate);
            } else {
                binding.letAssEstimate.setVisibility(View.VISIBLE);
            }
            // Referral source is tested on the record's stored value rather than the field text.
            if (checkIsEmpty(projectData.getReferral_source())) {
                hideShowView.add(binding.letReferralSource);
            } else {
                binding.letReferralSource.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letEstimatedSalesDate.getText())) {
                hideShowView.add(binding.letEstimatedSalesDate);
            } else {
                binding.letEstimatedSalesDate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letBidDate.getText())) {
                hideShowView.add(binding.letBidDate);
            } else {
                binding.letBidDate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letExpectedStartDate.getText())) {
                hideShowView.add(binding.letExpectedStartDate);
            } else {
                binding.letExpectedStartDate.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letExpectedEndDate.getText())) {
                hideShowView.add(binding.letExpectedEndDate);
            } else {
                binding.letExpectedEndDate.setVisibility(View.VISIBLE);
            }
            // An estimated value of zero also counts as empty here.
            if (checkIsEmpty(binding.letEstimatedValue.getText()) || checkIsZero(binding.letEstimatedValue.getText())) {
                hideShowView.add(binding.letEstimatedValue);
            } else {
                binding.letEstimatedValue.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letStreet2.getText())) {
                hideShowView.add(binding.letStreet2);
            } else {
                binding.letStreet2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the list last built by handleViewHideShow.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
