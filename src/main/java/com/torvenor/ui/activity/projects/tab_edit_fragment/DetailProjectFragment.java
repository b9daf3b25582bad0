/*
 * Drives the details tab of the add-project screen: it fills the spinners, date pickers, address,
 * customer, billed-to and tax fields, then checks the form and turns it into the request map sent
 * with op "add_project". Control starts in onViewCreated, which binds the views and runs initViews
 * to set up the application, API service, date format, input filters and field permissions. It
 * then builds the date dialogs and loads project types, module settings and tax rates, from the
 * server or from the ConstantData caches. Customer and billed-to choices round-trip through
 * SelectDirectory, with the chosen contacts handed over in the shared ConstantData.seletedHashMap
 * and applied in onActivityResult. The shared isBaseOpen flag stops a second tap from opening
 * another dialog or screen; the date dialogs clear it again when they close.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.AddProjectActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab fragment that depends on being attached to an AddProjectActivity: most methods call
 * addProjectActivity without a null check, and isValidData switches that activity's bottom tabs
 * back to this tab when a check fails.
 */
public class DetailProjectFragment extends BaseTabFragment {

    /**
     * Set only in onAttach, and only when the context is an AddProjectActivity; it stays null
     * otherwise. Only showAllFields and showCommonFields guard against null.
     */
    private AddProjectActivity addProjectActivity;
    /**
     * Holds the type_id of each login type whose key is project_type_key or project_status_key,
     * filled by initViews. getprojectType joins the ids with commas for the request, and
     * onViewCreated skips that request when the list is empty.
     */
    private final ArrayList<String> ProjectTypeID = new ArrayList<>();
    LinearEditTextView letProjectId;
    LinearEditTextView letCustomer, letBilledTo;
    LinearEditTextView letProjectName, letProjectType, letProjectStatus;
    LinearAddressEditTextView letStreet;
    LinearEditTextView letStreet2, letCity, letState, letZip,letNoticeToProceed, letStartDate, letEndDate;
    LinearEditTextView letContractAmount, letBudgetAmount, letRetention;
    LinearEditTextView letWarrantyStartDate, letCompletionDate,letHeld;
    /**
     * Filled either from the directory result for request 1700 or from the customer's billed_to
     * fields in selectCust, and cleared when the customer is removed. getDetailsData reads its
     * user and contact ids for billed_to and billed_to_contact.
     */
    public Employee selectedBillTo;
    MultiLineEditTextView mltProjectDescription;
    /**
     * The end and start dialogs are replaced by endDateRistrict and startDataRisrict whenever a
     * bound date is present, so listeners set on them must also be set again in those methods.
     */
    private CustomDatePickerDialog endDatePickerDialog;
    private CustomDatePickerDialog noticeProceedPickerDialog;
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog completionDatePickerDialog;
    private CustomDatePickerDialog warrentyDatePickerDialog;
    CheckBox cbViewInSchedule,cbViewInTimecard,checkboxClient,cb_allow_online_payment,cb_show_on_cal,cb_create_file;
    /**
     * Plain factory with no arguments; every value the tab shows comes from the host activity, the
     * application and the ConstantData caches.
     */
    public static DetailProjectFragment newInstance() {
        return new DetailProjectFragment();
    }

    /**
     * The customer currently on the form. selectCust sets or clears it, getCustomerFullDetail
     * replaces it with the full record, and getDetailsData sends its user and contact ids.
     */
    public Employee selectedCustomer = null;
    LinearEditTextView let_tax_rate,let_access_code,let_contact,letCompleted;
    /**
     * Tax rates chosen for the project, keyed by tax_id. texRateSelected turns the values into the
     * label text, and getDetailsData joins the keys into default_tax_rate_id. The map is sent to
     * TaxRateEstimateDialog and replaced by that dialog's result.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * The "projects" module from the application, set in initViews; getprojectType sends its
     * module id with the custom-data request.
     */
    private Modules menuModule;
    LinearLayout ll_additional_details;
    LanguageHelper languageHelper;
    CustomTextView tvCreatedBy;
    MultiLineEditTextView mltWipNote;
    /**
     * Both lists are created again on each projectSpiner call, so entries never pile up when the
     * spinners are rebuilt after a fetch.
     */
    private ArrayList<Types> projectStatusList = new ArrayList<>();
    private ArrayList<Types> projectTypeList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host of another type leaves addProjectActivity null rather
        // than throwing here.
        if (context instanceof AddProjectActivity) {
            addProjectActivity = (AddProjectActivity) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_detail_project, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        letProjectId = view.findViewById(R.id.let_Project_id);
        letCustomer = view.findViewById(R.id.let_customer);
        letProjectName = view.findViewById(R.id.let_project_name);
        letProjectType = view.findViewById(R.id.let_project_type);
        letProjectStatus = view.findViewById(R.id.let_project_status);


        letStreet = view.findViewById(R.id.let_street);
        letStreet2 = view.findViewById(R.id.let_street2);
        letCity = view.findViewById(R.id.let_city);
        letState = view.findViewById(R.id.let_state);
        letZip = view.findViewById(R.id.let_zip);



        letNoticeToProceed = view.findViewById(R.id.let_notice_to_proceed);
        letStartDate = view.findViewById(R.id.let_start_date);
        letEndDate = view.findViewById(R.id.let_end_date);
        letContractAmount = view.findViewById(R.id.let_contract_amount);
        letBudgetAmount = view.findViewById(R.id.let_budget_amount);
        letRetention = view.findViewById(R.id.let_retention);
        letHeld = view.findViewById(R.id.let_held);
        letCompletionDate = view.findViewById(R.id.let_completion_date);
        letWarrantyStartDate = view.findViewById(R.id.let_warranty_start_date);
        letBilledTo = view.findViewById(R.id.let_billed_to);
        let_contact = view.findViewById(R.id.let_contact);
        ll_additional_details = view.findViewById(R.id.ll_additional_details);


        mltProjectDescription = view.findViewById(R.id.mlt_project_description);
        cbViewInSchedule = view.findViewById(R.id.cb_view_in_schedule);
        cbViewInTimecard = view.findViewById(R.id.cb_view_in_timecard);
        cb_show_on_cal = view.findViewById(R.id.cb_show_on_cal);
        cb_create_file = view.findViewById(R.id.cb_create_file);
        cb_allow_online_payment = view.findViewById(R.id.cb_allow_online_payment);
        tvCreatedBy = view.findViewById(R.id.tv_created_by_new);


        let_tax_rate = view.findViewById(R.id.let_tax_rate);
        let_access_code = view.findViewById(R.id.let_access_code);


        checkboxClient = view.findViewById(R.id.checkboxClient);

        letCompleted = view.findViewById(R.id.let_completed);
        mltWipNote = view.findViewById(R.id.mlt_wip_note);

        // Built before initViews because initViews reads languageHelper to translate the tax,
        // held, contract and budget labels.
        languageHelper = new LanguageHelper(addProjectActivity,this.getClass());
        // initViews sets application, mAPIService, menuModule and dateFormatter, which the date
        // setups, the fetches and the tax calls that follow all read, so it must run first.
        initViews();
        setListeners();
        setEndtDateTimeField();
        setnoticeProceedField();
        setStartDateTimeField();
        setcompletionDateTimeField();
        setwarrentyDateTimeField();
        // Project types are fetched only when the shared cache is empty and at least one type id
        // was collected in initViews. With no ids, the spinners are filled from the login data and
        // module settings are not loaded.
        if (ConstantData.projectTypeArray ==null || ConstantData.projectTypeArray.isEmpty()){
            if (!ProjectTypeID.isEmpty()) {
                getprojectType();
                getModuleSetting(false);
            } else {
                projectSpiner();
            }
        }else{
            projectSpiner();
            // The loader flag is true only on this cached path; in the fetch path getprojectType
            // already has its own progress dialog running.
            getModuleSetting(true);
        }


        // Tax rates are loaded on open only when the user setting marks all items taxable. The map
        // is reset first, then filled from the cache or from the server through setDefaultTaxRate.
        if (SettingsManagerKt.userSettings(this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
            taxRateDataHashMap = new HashMap<>();
            if (ConstantData.taxRateArrayList == null || ConstantData.taxRateArrayList.isEmpty()) {
                getTaxRate();
            } else {
                setDefaultTaxRate();
            }
        }
        // Runs after initViews so the visibility tags set by the access methods are already in
        // place when the hide list is built.
        handleViewHideShow();
        // Checked on every view creation, so getDetailsData sends view_in_timecard "1" unless the
        // user unchecks the box.
        cbViewInTimecard.setChecked(true);
    }


    /**
     * Builds both spinner lists. Statuses come first from the login types whose type is
     * "project_status". Then each cached custom entry is copied into a Types: entries of item type
     * "188" go to the type list and entries of item type "226" to the status list. A status is
     * skipped when the list already contains an entry equal to it, as judged by Types.equals.
     */
    public void projectSpiner() {
        projectStatusList= new ArrayList<>();
        projectTypeList= new ArrayList<>();
        ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getType().equalsIgnoreCase("project_status")) {
                projectStatusList.add(types1);
            } else if (types1.getType().equalsIgnoreCase("project_type")) {
            }
        }

        if (ConstantData.projectTypeArray != null) {
            for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                Types types1 = new Types();
                types1.setKey(ConstantData.projectTypeArray.get(i).getKey());
                types1.setName(ConstantData.projectTypeArray.get(i).getName());
                // The custom entry's item_id becomes the type_id, so the spinner items carry the
                // server's item ids.
                types1.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());

                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("188")) {
                    projectTypeList.add(types1);
                } else if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("226")) {
                    if (!projectStatusList.contains(types1)){
                        projectStatusList.add(types1);
                    }

                }
            }
        }
        letProjectType.getSpinner().setItems(projectTypeList);
        letProjectType.getSpinner().setShowHeader(false);
        letProjectType.getSpinner().setUseKey(true);
        // Picking a type only copies its name into the text field; isValidData checks that text,
        // and getDetailsData reads the spinner's selected value.
        letProjectType.getSpinner().build(types2 -> letProjectType.setText(types2.getName()));

        letProjectStatus.getSpinner().setItems(projectStatusList);
        letProjectStatus.getSpinner().setShowHeader(false);
        letProjectStatus.getSpinner().setUseKey(true);
        // Choosing a status fills empty date fields with today in the user's format: "completed"
        // fills the completion and end dates, and "started" fills the start date. For example,
        // picking Completed with both dates empty puts today's date in both, while a date already
        // typed in is left as it is.
        letProjectStatus.getSpinner().build(types2 -> {
            letProjectStatus.setText(types2.getName());
            if (checkIsEmpty(letCompletionDate) && types2.getKey().equalsIgnoreCase("completed")){
                letCompletionDate.setText(dateFormatter.format(new Date().getTime()));
            }
            if (checkIsEmpty(letEndDate) && types2.getKey().equalsIgnoreCase("completed")){
                letEndDate.setText(dateFormatter.format(new Date().getTime()));
            }
            if (checkIsEmpty(letStartDate) && types2.getKey().equalsIgnoreCase("started")){
                letStartDate.setText(dateFormatter.format(new Date().getTime()));
            }
        });
        // The tab opens with status "pending" and no type, so the user must pick a type before
        // isValidData passes.
        letProjectStatus.getSpinner().setSelectedValue("pending");
        letProjectType.getSpinner().setSelectedValue("");
    }

    /**
     * Shows a progress dialog and asks the server for custom data for the ids in ProjectTypeID
     * under the projects module. Each response and failure path stops the dialog and rebuilds the
     * spinners with projectSpiner.
     */
    private void getprojectType() {
        startprogressdialog();
        try {
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", ProjectTypeID), menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The result goes into the shared cache, so later screens skip this
                            // fetch. A reply whose success flag is not "1" fills the spinners
                            // without the custom types.
                            ConstantData.projectTypeArray = response.body().getData();
                            projectSpiner();
                        } else {
                            projectSpiner();
                        }
                    } else {
                        projectSpiner();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    // A network failure shows an error toast, and the spinners are then built from
                    // the login types and whatever is already cached.
                    ContractorApplication.showErrorToast(addProjectActivity,t);
                    projectSpiner();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setListeners() {
        // Each handler that opens a dialog or another screen sets isBaseOpen first, so a second
        // quick tap is ignored. The date dialogs clear the flag in their set, dismiss, cancel and
        // negative-button callbacks.
        let_tax_rate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(addProjectActivity, TaxRateEstimateDialog.class);
                // The current selection goes along so the dialog starts from it; the chosen rates
                // come back in onActivityResult under request 222.
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            }
        });
        cbViewInTimecard.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(addProjectActivity));
        cbViewInSchedule.setOnClickListener(view -> BaseActivity.hideSoftKeyboardRunnable(addProjectActivity));

        letEndDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                // Rebuilds the end dialog with the start date as its minimum just before showing
                // it, so a start date entered since the dialog was last built still takes effect.
                endDateRistrict();
                endDatePickerDialog.show();
            }
        });
        letNoticeToProceed.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                noticeProceedPickerDialog.show();
            }
        });
        letStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Rebuilds the start dialog with the end date as its maximum before showing it,
                // mirroring the end-date handler.
                startDataRisrict();
                startDatePickerDialog.show();
            }
        });
        letCompletionDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                completionDatePickerDialog.show();
            }
        });

        letWarrantyStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                warrentyDatePickerDialog.show();
            }
        });
        letBilledTo.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    LinkedHashMap<String, Employee> repMap = new LinkedHashMap<>();
                    if (selectedBillTo != null)
                        repMap.put(BaseActivity.checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                    ConstantData.seletedHashMap = repMap;
                    Intent intent = new Intent(getActivity(), SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "billdToInvoice");
                    startActivityForResult(intent, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The eye icon opens the contact detail popup for the billed-to party. It is made visible
        // only where selectedBillTo has just been set, in onActivityResult and selectCust.
        letBilledTo.setOnEyeClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(this.activity);
            Intent intent = new Intent(this.activity, ContactDetailPopup.class);
            intent.putExtra("id", selectedBillTo.getUser_id());
            intent.putExtra("contact_id", selectedBillTo.getContact_id());
            intent.putExtra("isEdit", true);
            this.startActivity(intent);
        });

        letProjectType.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            // Tapping the text field opens the spinner's dropdown, so the field acts as the
            // spinner's face.
            letProjectType.getSpinner().performClick();
        });

        letProjectStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            letProjectStatus.getSpinner().performClick();
        });

        letCustomer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                try {
                    // Any exception while keying the current customer leaves the map empty, and
                    // the directory screen is still opened.
                    map.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                ConstantData.seletedHashMap = map;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(getActivity(), SelectDirectory.class);
                intent.putExtra("selectedSpiner", "invoice");
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 10);
            }
        });

        // Shows the selected customer's detail popup with usertype "3"; nothing happens when no
        // customer is set.
        letCustomer.setOnEyeClickListener(view -> {
            if (selectedCustomer != null) {
                try {
                    Intent intent = new Intent(getActivity(), ContactDetailPopup.class);
                    intent.putExtra("id", selectedCustomer.getUser_id());
                    intent.putExtra("contact_id", selectedCustomer.getContact_id());
                    intent.putExtra("usertype", "3");
                    intent.putExtra("isEdit", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When an autocomplete suggestion is picked, the full place details are requested. On
        // success the street gets the place name, and the zip and street 2 are cleared first so
        // old values do not stay when the place has no postal code. City and state are overwritten
        // only when a matching component is present: LOCALITY gives the city's long name,
        // ADMINISTRATIVE_AREA_LEVEL_1 the state's short name, and POSTAL_CODE the zip.
        letStreet.setOnPlaceSelectedListener(place -> letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                letStreet.setText(details.name);
                letZip.setText("");
                letStreet2.setText("");

                try {
                    for (AddressComponent component : details.address_components) {

                        for (AddressComponentType type : component.types) {


                            switch (type) {
                                case LOCALITY:
                                    letCity.setText(component.long_name);
                                    break;

                                case ADMINISTRATIVE_AREA_LEVEL_1:
                                    letState.setText(component.short_name);
                                    break;
                                case POSTAL_CODE:
                                    letZip.setText(component.long_name);
                                    break;
                            }

                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Posted to the main looper, so the dropdown is closed and the keyboard hidden 700
                // ms after the fields are filled.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    letStreet.getTextView().dismissDropDown();
                    BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);

                }, 700);
            }

            @Override
            public void onFailure(final Throwable failure) {
                // A failed detail lookup is only logged; the street text the user picked stays as
                // it was.
                Log.d("test", "failure " + failure);
            }
        }));
        // The map button passes the five address parts as they currently stand in the fields,
        // whether typed or filled from a place.
        letStreet.setOnMapClickListener(view -> ContractorApplication.redirectToMap(getActivity(), letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText()));
    }

    /**
     * Passes the keyboard state on to both multi-line fields. The null checks let the host call
     * this before the view has been created.
     */
    public void setKeyOpenClose(boolean isOpen) {
        if (mltProjectDescription != null) {
            mltProjectDescription.setKeyBoardShow(isOpen);
        }
        if (mltWipNote != null) {
            mltWipNote.setKeyBoardShow(isOpen);
        }
    }

    private void initViews() {
        // Hidden here, but its checked state is still sent as create_file_folder by
        // getDetailsData.
        cb_create_file.setVisibility(View.GONE);
        application = (ContractorApplication) addProjectActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        menuModule = application.getModule("projects");
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // Retention and completed percent share the same two filters: filter_3_1 on the text and a
        // 0 to 100 range check, which also shows a toast when a key is rejected.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = EditTextInputFilters.filter_3_1;
        filters[1] = new InputFilterMinMax(addProjectActivity, 0, 100);

        letRetention.setFilters(filters);
        letCompleted.setFilters(filters);
        let_access_code.setEnabled(false);
        let_access_code.setGrayColor();
        // Amounts get filter_10_2; getDetailsData later scales these values by 100.
        letContractAmount.addFilter(EditTextInputFilters.filter_10_2);
        letBudgetAmount.addFilter(EditTextInputFilters.filter_10_2);

        let_tax_rate.setLabelName(addProjectActivity.getTaxFormatLabel() +" "+languageHelper.getStringFromString("Rate (%)"));
        // A currency sign is added to the label only when one is set; for example, a sign of "$"
        // turns "Contract Amount" into "Contract Amount ($)".
        if (checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held"));
        } else {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held") + " (" + BaseActivity.currentCurrencySign + ")");
        }


        if (checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letContractAmount.setConvertedLabelName(languageHelper.getStringFromString("Contract Amount"));
        } else {
            letContractAmount.setConvertedLabelName(languageHelper.getStringFromString("Contract Amount") + " (" + BaseActivity.currentCurrencySign + ")");
        }


        if (checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letBudgetAmount.setConvertedLabelName(languageHelper.getStringFromString("Budget Amount"));
        } else {
            letBudgetAmount.setConvertedLabelName(languageHelper.getStringFromString("Budget Amount") + " (" + BaseActivity.currentCurrencySign + ")");
        }

        // The label follows the postal-code setting; the same setting picks the wording in the
        // copy-address dialog.
        if (SettingsManager.INSTANCE.isPotalZip()){
            letZip.setLabelName("Postal");
        }else {
            letZip.setLabelName("Zip");
        }

        if (SettingsManager.INSTANCE.isWePayEnable()){
            cb_allow_online_payment.setVisibility(View.VISIBLE);
        }else {
            cb_allow_online_payment.setVisibility(View.GONE);
        }



        // These set tag 1 or 0 on the amount and retention fields; handleViewHideShow reads the
        // tags to decide which of them join the hide list.
        setAccessContractAmount();
        setAccessBudgetAmount();
        setAccessRetainageHeld();



        // Collects the ids used by getprojectType; a login type whose key matches either name adds
        // its type_id, and duplicates are kept.
        ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types types1 = types.get(i);
            if (types1.getKey().equalsIgnoreCase("project_type_key")) {
                this.ProjectTypeID.add(types1.getType_id());
            }
            if (types1.getKey().equalsIgnoreCase("project_status_key")) {
                this.ProjectTypeID.add(types1.getType_id());
            }
        }


        CustomDateFormat simpleDateFormat = new CustomDateFormat(application.getDateFormat(),application);
        String date = simpleDateFormat.format(CustomCalendar.getInstance(application).getTime());

        CustomDateFormat mdformat = new CustomDateFormat("hh:mm a",application);
        String strDate = mdformat.format(CustomCalendar.getInstance(application).getTime());

    }



    /**
     * Rebuilds the map from the cached tax list with the entries whose tax_id matches the
     * application's default tax rate, ignoring case, and then refreshes the label. When no entry
     * matches, the map is empty and the label is cleared. Callers make sure
     * ConstantData.taxRateArrayList is not null first.
     */
    private void setDefaultTaxRate() {
        taxRateDataHashMap = new HashMap<>();
        for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
            if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                taxRateDataHashMap.put(ConstantData.taxRateArrayList.get(i).getTax_id(), ConstantData.taxRateArrayList.get(i));
            }
        }
        texRateSelected();
    }

    public void getTaxRate() {
        // Fetches the company's tax list, caches it in ConstantData and applies the default rate.
        // A reply whose success flag is not "1", or an HTTP error, leaves the map and the label as
        // they were; a network failure shows an error message.
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = response.body().getData();
                        setDefaultTaxRate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(getActivity(),t);
            }
        });
    }
    /**
     * Builds the label as "Name (rate%)" entries joined by ", ", in HashMap iteration order rather
     * than selection order. Each rate is parsed as a double and its trailing zeros and point are
     * removed: "8.250" becomes 8.25 and stays "8.25", while "5" becomes "5.0" and then "5". A rate
     * that cannot be parsed becomes "0.00" and is shown as "0".
     */
    private void texRateSelected() {
        StringBuilder taxName = new StringBuilder();
        for (String key : taxRateDataHashMap.keySet()) {
            TaxRateData taxRateData = taxRateDataHashMap.get(key);
            String r;
            try {
                r = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
            } catch (Exception e) {
                e.printStackTrace();
                r = "0.00";
            }
            if (r.contains(".")) {
                r = r.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (taxName.toString().equalsIgnoreCase("")) {
                taxName = new StringBuilder(taxRateData.getTax_name() + " (" + r + "%)");
            } else {
                taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(r).append("%)");
            }
        }
        let_tax_rate.setText(taxName.toString());

    }

    /**
     * Creates the end-date dialog, opening on the date already in the field or on today. The
     * dismiss, cancel and negative-button callbacks clear isBaseOpen so the field can be tapped
     * again. It ends with endDateRistrict, which replaces this dialog with a bounded one when a
     * start date is set.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letEndDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText()));
        }
        endDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            // The picker month is zero-based, as Calendar expects, so the values go straight into
            // set before the date is formatted with the user's format.
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letEndDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        // The negative button is replaced so that cancelling also clears isBaseOpen, in addition
        // to the cancel listener.
        endDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
        endDateRistrict();

    }
    /**
     * Creates the start-date dialog. After a pick, the start and completion dates are compared in
     * milliseconds; a value of 0 counts as no date, so the check runs only when both are set. For
     * example, a start on the 10th against a completion on the 5th shows a toast and clears the
     * start date.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letStartDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText()));
        }

        startDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letStartDate.setText(dateFormatter.format(newDate.getTime()));
            long start_date = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completion_date = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (start_date!=0 && completion_date!=0 && start_date>completion_date) {
                ContractorApplication.showToast(requireActivity(),"Start date must be less than or equal to Completion date.",false);
                letStartDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
        // Runs at setup so that an end date already in the field caps the start dialog from its
        // first showing.
        startDataRisrict();

    }
    /**
     * Creates the notice-to-proceed dialog. After a pick it calls endDateRistrict, which rebuilds
     * the end dialog using the start date as its minimum; the notice date itself sets no bound.
     */
    private void setnoticeProceedField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letNoticeToProceed)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letNoticeToProceed.getText()));
        }

        noticeProceedPickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            letNoticeToProceed.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            endDateRistrict();
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        noticeProceedPickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        noticeProceedPickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        noticeProceedPickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });

    }
    /**
     * Creates the completion-date dialog with the same start-versus-completion check as the start
     * dialog, except that here the completion date is the one cleared on a conflict.
     */
    private void setcompletionDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letCompletionDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText()));
        }

        completionDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letCompletionDate.setText(dateFormatter.format(newDate.getTime()));

            long start_date = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completion_date = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (start_date!=0 && completion_date!=0 && start_date>completion_date) {
                ContractorApplication.showToast(requireActivity(),"Start date must be less than or equal to Completion date.",false);
                letCompletionDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        completionDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        completionDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        completionDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });

    }
    /**
     * Creates the warranty-start dialog with no bounds; its order against the start and end dates
     * is checked only in isValidData.
     */
    private void setwarrentyDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letWarrantyStartDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText()));
        }

        warrentyDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letWarrantyStartDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        warrentyDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        warrentyDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        warrentyDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });

    }
    /**
     * Does nothing while the start date is empty. Otherwise it builds a new end dialog whose
     * minimum is the parsed start date and which opens on the current end date, or on today when
     * the end date is empty or cannot be parsed. If the start date cannot be parsed, the minimum
     * falls back to the present moment. The new dialog's callback calls this method again, so the
     * next opening starts at the chosen date.
     */
    public void endDateRistrict() {
        try {
            if (!letStartDate.getText().equalsIgnoreCase("")) {
                String startDate = letStartDate.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar calendar = CustomCalendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }

                long after = calendar.getTime().getTime();

                String todayData = letEndDate.getText();
                Date newDate = new Date();
                try {
                    newDate = dateFormatter.parse(todayData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar newCal = CustomCalendar.getInstance();
                if (newDate != null) {
                    newCal.setTime(newDate);
                }
                endDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate1 = CustomCalendar.getInstance();
                    newDate1.set(year, monthOfYear, dayOfMonth);
                    letEndDate.setText(dateFormatter.format(newDate1.getTime()));
                    isBaseOpen = false;
                    endDateRistrict();

                }, newCal.get(Calendar.YEAR), newCal.get(Calendar.MONTH), newCal.get(Calendar.DAY_OF_MONTH));
                // The minimum is set on the dialog's DatePicker after it is built, so dates before
                // the start date cannot be picked.
                endDatePickerDialog.getDatePicker().setMinDate(after);

                endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                endDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                endDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_NEGATIVE) {
                        dialogInterface.cancel();
                        isBaseOpen = false;
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Mirrors endDateRistrict for the start dialog: it runs only when an end date is present, caps
     * the picker at the parsed end date, and opens on the current start date or on today.
     */
    public void startDataRisrict() {
        try {
            if (!letEndDate.getText().equalsIgnoreCase("")) {
                String startDate = letEndDate.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar calendar = CustomCalendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }
                long after = calendar.getTime().getTime();

                String todayData = letStartDate.getText();
                Date newDate = new Date();
                try {
                    newDate = dateFormatter.parse(todayData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar newCal = CustomCalendar.getInstance();
                if (newDate != null) {
                    newCal.setTime(newDate);
                }
                // This replacement dialog makes the same completion-date comparison as the one
                // built by setStartDateTimeField, then rebuilds itself.
                startDatePickerDialog = new CustomDatePickerDialog(addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate1 = CustomCalendar.getInstance();
                    newDate1.set(year, monthOfYear, dayOfMonth);
                    letStartDate.setText(dateFormatter.format(newDate1.getTime()));
                    isBaseOpen = false;
                    long start_date = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
                    long completion_date = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
                    if (start_date!=0 && completion_date!=0 && start_date>completion_date) {
                        ContractorApplication.showToast(requireActivity(),"Start date must be less than or equal to Completion date.",false);
                        letStartDate.setText("");
                    }
                    startDataRisrict();
                }, newCal.get(Calendar.YEAR), newCal.get(Calendar.MONTH), newCal.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                startDatePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_NEGATIVE) {
                        dialogInterface.cancel();
                        isBaseOpen = false;
                    }
                });
                startDatePickerDialog.getDatePicker().setMaxDate(after);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles three returns: 10 for the customer picker, 222 for the tax dialog and 1700 for the
     * billed-to picker. Both directory returns act only on result code 10 and read the choice from
     * ConstantData.seletedHashMap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 10:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // The loop keeps overwriting, so the entry under the last key is the
                            // one kept; an empty map means the customer was removed.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomer = null;

                        }
                        // The shared map is reset so that a later picker does not start from this
                        // selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedCustomer != null) {
                        // A record with a contact id is applied as it is; otherwise the full
                        // directory record is fetched by user id, and selectCust runs when that
                        // reply arrives.
                        if (!selectedCustomer.getContact_id().isEmpty()) {
                            selectCust(selectedCustomer);
                        } else {
                            getCustomerFullDetail(selectedCustomer.getUser_id());
                        }
                    } else {
                        selectCust(null);
                    }
                }
                break;
            case 222:
                // A missing extra becomes an empty map, which clears the
                // tax label.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The result replaces the whole selection, and the label is rebuilt from it.
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;
            case 1700:
                // Applies the billed-to choice; the eye icon appears only when the field has text
                // and the user has read access to directories.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                this.selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            this.selectedBillTo = null;

                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (this.selectedBillTo != null) {
                        letBilledTo.setText(this.selectedBillTo.getDisplay_name());
                        letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo) && addProjectActivity.hasAccessReadWithEnable("directories"));
                    } else {
                        letBilledTo.setText("");
                        letBilledTo.setEyeVisible(false);
                    }
                }
                break;
        }
    }

    /**
     * Applies a customer to the form, or clears the customer when the argument is null. For a
     * customer it sets the name and eye icon, offers to copy the address, passes a one-entry
     * contact list to the host, and takes over the billed-to, sales rep, access code and tax rate.
     * Clearing empties the billed-to, customer, contact list, address and access code, and puts
     * the default tax rate back.
     */
    public void selectCust(Employee selectedCustomer1) {
        selectedCustomer = selectedCustomer1;
        if (selectedCustomer1 != null) {
            try {
                if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                    letCustomer.setText("" + selectedCustomer.getDisplay_name());
                } else {
                    letCustomer.setText("" + selectedCustomer.getDisplay_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The eye icon depends on read access to customers, while the billed-to eye depends on
            // access to directories.
            letCustomer.setEyeVisible(addProjectActivity.hasReadAccessDirectory("customers"));
            checkboxClient.setVisibility(View.GONE);

            // Either clears the project address, when the customer has no address at all, or shows
            // the copy-address dialog.
            fillDetailAlareDailog();

            // The host receives one ContactData built from the customer's own fields, together
            // with the company name.
            ArrayList<ContactData> contactDataArray = new ArrayList<>();
            ContactData contactData = new ContactData();
            contactData.setPhone(selectedCustomer.getPhone());
            contactData.setCell(selectedCustomer.getCell());
            contactData.setFirst_name(selectedCustomer.getFirst_name());
            contactData.setLast_name(selectedCustomer.getLast_name());
            contactData.setDisplay_name(selectedCustomer.getDisplay_name());
            contactData.setEmail(selectedCustomer.getEmail());
            contactData.setUser_id(selectedCustomer.getUser_id());
            contactDataArray.add(contactData);
            setCustAdapter(contactDataArray, selectedCustomer.getCompany_name());


            // The customer's billed-to party replaces the current one only when the customer has
            // one; otherwise the existing billed-to is kept.
            if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                selectedBillTo = new Employee();
                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo) && addProjectActivity.hasAccessReadWithEnable("directories"));
            }

            // A customer with an assigned person hands that person to the host as sales rep, with
            // employee type "2".
            if (!checkIdIsEmpty(selectedCustomer.getAssigned_to())) {
                Employee employee = new Employee();
                employee.setUser_id(selectedCustomer.getAssigned_to());
                employee.setDisplay_name(selectedCustomer.getAssigned_to_name());
                employee.setType("2");
                addProjectActivity.setSalesRep(employee);
            }

            // The access code field is disabled by initViews and shown only when the customer
            // carries a code.
            if (!checkIsEmpty(selectedCustomer.getAccess_code())) {
                let_access_code.setText(selectedCustomer.getAccess_code());
                let_access_code.setVisibility(View.VISIBLE);
            } else {
                let_access_code.setVisibility(View.GONE);
            }


            // A customer tax rate becomes the only selected rate. Without one, the default rate is
            // applied from the cache or fetched. This runs whatever the is_all_item_taxable
            // setting is.
            if (!checkIdIsEmpty(selectedCustomer.getCustomer_tax_id())) {
                TaxRateData taxRateData = new TaxRateData();
                taxRateData.setTax_id(selectedCustomer.getCustomer_tax_id());
                taxRateData.setTax_name(selectedCustomer.getCustomer_tax_name());
                taxRateData.setTax_rate(selectedCustomer.getCustomer_tax_rate());
                taxRateData.setIs_reversible(selectedCustomer.getIs_reversible());
                taxRateDataHashMap = new HashMap<>();

                taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
                texRateSelected();
            } else {
                if (ConstantData.taxRateArrayList == null || ConstantData.taxRateArrayList.isEmpty()) {
                    getTaxRate();
                } else {
                    setDefaultTaxRate();
                }
            }

        } else {
            selectedBillTo = null;
            letBilledTo.setText("");
            letBilledTo.setEyeVisible(false);

            checkboxClient.setVisibility(View.GONE);

            // The client-access box is unchecked, so getDetailsData sends enable_client_access "0"
            // once the customer is removed.
            checkboxClient.setChecked(false);

            selectedCustomer = null;
            letCustomer.setText("");
            letCustomer.setEyeVisible(false);
            setCustAdapter(new ArrayList<>(), "");
            letStreet.setText("");
            letStreet2.setText("");
            letCity.setText("");
            letState.setText("");
            letZip.setText("");



            if (ConstantData.taxRateArrayList == null || ConstantData.taxRateArrayList.isEmpty()) {
                getTaxRate();
            } else {
                setDefaultTaxRate();
            }

            let_access_code.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog and fetches the full directory record. On a "1" reply the record
     * replaces selectedCustomer and is applied through selectCust; other replies only stop the
     * progress dialog.
     */
    public void getCustomerFullDetail(String id) {
        startprogressdialog();
        mAPIService.get_customer_detail("get_directory_detail", id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedCustomer = response.body().getData();
                        selectCust(selectedCustomer);
                    }
                }

            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(addProjectActivity, t);
            }
        });
    }

    /**
     * Hands the customer's contacts and company name to the host activity, which owns the contact
     * display.
     */
    private void setCustAdapter(ArrayList<ContactData> contactDataArray, String companyName) {
        addProjectActivity.setCusData(contactDataArray,companyName);
    }

    /**
     * Builds the copy-address dialog from one of two address sets on the customer. The address1,
     * address2, city, state and zip fields are used when any of them is non-empty; otherwise
     * street1, street2 and the sales city, state and zip are used. The OK button copies the same
     * set into the form. For example, an empty city with state "TX" and zip "78701" gives ", TX
     * 78701", which the trimming reduces to "TX 78701".
     */
    private void fillDetailAlareDailog() {
        Dialog dialog = new Dialog(addProjectActivity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);


        TextView txtStreet = dialog.findViewById(R.id.txtStreet);
        TextView txtStreet2 = dialog.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = dialog.findViewById(R.id.txtCityStZip);
        TextView message_title_is = dialog.findViewById(R.id.message_title_is);
        TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
        TextView okbtn = dialog.findViewById(R.id.okbtn);

        message_title_is.setText("Copy Customer Address to Project Address?");
        if (!selectedCustomer.getAddress1().equalsIgnoreCase("") || !selectedCustomer.getAddress2().equalsIgnoreCase("") || !selectedCustomer.getCity().equalsIgnoreCase("") || !selectedCustomer.getState().equalsIgnoreCase("") || !selectedCustomer.getZip().equalsIgnoreCase("")) {
            txtStreet.setText("Street: " + selectedCustomer.getAddress1());
            txtStreet2.setText("Street 2: " + selectedCustomer.getAddress2());
            String cityStZip = selectedCustomer.getCity() + ", " + selectedCustomer.getState() + " " + selectedCustomer.getZip();
            cityStZip = cityStZip.trim();

            // Remove leading comma if present
            if (cityStZip.startsWith(",")) {
                cityStZip = cityStZip.substring(1);
            }

            // Remove trailing comma if present
            cityStZip = cityStZip.trim();
            if (cityStZip.endsWith(",")) {
                cityStZip = cityStZip.substring(0, cityStZip.length() - 1);
            }
            if (SettingsManager.INSTANCE.isPotalZip()){
                txtCityStZip.setText("City/ST/Postal: " + cityStZip);
            }else {
                txtCityStZip.setText("City/ST/Zip: " + cityStZip);
            }

        } else {
            txtStreet.setText("Street: " + selectedCustomer.getStreet1());
            txtStreet2.setText("Street 2: " + selectedCustomer.getStreet2());
            // Unlike the first branch, state and zip are separated by a comma here, and the trim
            // runs only after the leading-comma check.
            String cityStZip = selectedCustomer.getSales_city() + ", " + selectedCustomer.getSales_state() + ", " + selectedCustomer.getSales_zip();
            // Remove leading comma if present
            if (cityStZip.startsWith(",")) {
                cityStZip = cityStZip.substring(1);
            }

            // Remove trailing comma if present
            cityStZip = cityStZip.trim();
            if (cityStZip.endsWith(",")) {
                cityStZip = cityStZip.substring(0, cityStZip.length() - 1);
            }

            if (SettingsManager.INSTANCE.isPotalZip()){
                txtCityStZip.setText("City/ST/Postal: " + cityStZip);
            }else {
                txtCityStZip.setText("City/ST/Zip: " + cityStZip);
            }

        }

        okbtn.setOnClickListener(view -> {
            dialog.dismiss();
            if (!selectedCustomer.getAddress1().equalsIgnoreCase("") || !selectedCustomer.getAddress2().equalsIgnoreCase("") || !selectedCustomer.getCity().equalsIgnoreCase("") || !selectedCustomer.getState().equalsIgnoreCase("") || !selectedCustomer.getZip().equalsIgnoreCase("")) {

                letStreet.setText(selectedCustomer.getAddress1());
                letStreet2.setText(selectedCustomer.getAddress2());
                letCity.setText(selectedCustomer.getCity());
                letState.setText(selectedCustomer.getState());
                letZip.setText(selectedCustomer.getZip());

            } else {
                letStreet.setText(selectedCustomer.getStreet1());
                letStreet2.setText(selectedCustomer.getStreet2());
                letCity.setText(selectedCustomer.getSales_city());
                letState.setText(selectedCustomer.getSales_state());
                letZip.setText(selectedCustomer.getSales_zip());
            }
            // Rebuilt after copying so that a street 2 which now holds text stays visible instead
            // of joining the hide list.
            handleViewHideShow();
        });


        cancelbtn.setOnClickListener(view -> dialog.dismiss());


        // When all ten address fields are empty, the project address is cleared without asking;
        // otherwise the dialog is shown and the address changes only when OK is pressed.
        if (selectedCustomer.getAddress1().equalsIgnoreCase("") && selectedCustomer.getAddress2().equalsIgnoreCase("") && selectedCustomer.getCity().equalsIgnoreCase("") && selectedCustomer.getState().equalsIgnoreCase("") && selectedCustomer.getZip().equalsIgnoreCase("") && selectedCustomer.getStreet1().equalsIgnoreCase("") && selectedCustomer.getStreet2().equalsIgnoreCase("")
                && selectedCustomer.getSales_city().equalsIgnoreCase("") && selectedCustomer.getSales_state().equalsIgnoreCase("") && selectedCustomer.getSales_zip().equalsIgnoreCase("")) {

            letStreet.setText("");
            letStreet2.setText("");
            letCity.setText("");
            letState.setText("");
            letZip.setText("");

        } else {
            dialog.show();
        }


    }


    /**
     * Sets up the project ID field from the module's custom id setting. "1" makes it editable and
     * empty, "2" makes it editable and fills in the next id, and any other value makes it
     * read-only showing "Save to View". Only an editable field is mandatory, checked by
     * isValidData and sent by getDetailsData. An exception, such as a missing setting, leaves the
     * field as it was.
     */
    private void setProjectIdSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(addProjectActivity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letProjectId.setEnabled(true);
                letProjectId.setText("");
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(customIdModel.getNextId());
            } else {
                letProjectId.setEnabled(false);
                letProjectId.setText("Save to View");
                letProjectId.setGrayColor();
            }
            letProjectId.setMandatory(letProjectId.isEnabled());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * With no read permission the field is hidden and tagged 0; otherwise it is shown, tagged 1,
     * and editable only when can_write is "1". The tag decides whether handleViewHideShow adds the
     * field to the hide list.
     */
    private void setAccessContractAmount() {

        Modules modules = application.getModule("project_contract_amount");
        if (checkIdIsEmpty(modules.getCan_read())) {
            letContractAmount.setTag(0);
            letContractAmount.setVisibility(View.GONE);
        } else {
            letContractAmount.setTag(1);
            letContractAmount.setVisibility(View.VISIBLE);
            letContractAmount.setEnabled(modules.getCan_write().equalsIgnoreCase("1"));
        }

    }

    public Employee getSelectedCustomer() {
        return selectedCustomer;
    }

    /**
     * Applies the same read and write rules to the budget amount, using the project_budget_amount
     * module.
     */
    private void setAccessBudgetAmount() {
        Modules modules = application.getModule("project_budget_amount");
        if (checkIdIsEmpty(modules.getCan_read())) {
            letBudgetAmount.setTag(0);
            letBudgetAmount.setVisibility(View.GONE);
        } else {
            letBudgetAmount.setTag(1);
            letBudgetAmount.setVisibility(View.VISIBLE);
            letBudgetAmount.setEnabled(modules.getCan_write().equalsIgnoreCase("1"));
        }


    }

    /**
     * The held field is read-only in all cases. Retention and held are hidden together, and tagged
     * 0, when the finance tab cannot be read or the account is on the basic or standard plan.
     * Otherwise both are shown, and retention is editable only with write permission. The last
     * step greys retention out whenever it ends up disabled.
     */
    private void setAccessRetainageHeld() {

        letHeld.setEnabled(false);
        letHeld.setGrayColor();

        Modules modules = application.getModule("project_finance_tab");
        if (checkIdIsEmpty(modules.getCan_read()) || addProjectActivity.isBasicPlan() || addProjectActivity.isStandardPlan()) {
            letRetention.setTag(0);
            letHeld.setTag(0);
            letRetention.setVisibility(View.GONE);
            letHeld.setVisibility(View.GONE);
        } else {
            letRetention.setTag(1);
            letHeld.setTag(1);
            letRetention.setVisibility(View.VISIBLE);
            letHeld.setVisibility(View.VISIBLE);
            if (modules.getCan_write().equalsIgnoreCase("1")) {
                letRetention.setEnabled(true);
            } else {
                letRetention.setEnabled(false);
            }
        }

        if (letRetention.isEnabled()) {
            letRetention.removeGrayColor();
        } else {
            letRetention.setGrayColor();
        }

    }

    /**
     * Asks the host for the projects module settings with the is_custom_project_id key. The
     * callback sets up the project ID field, then parses the returned JSON string and adds any
     * custom fields found under custom_field_form_json_decode_opportunities to the list it was
     * given. The list goes to the host even when the JSON fails to parse, in which case it holds
     * only what the callback supplied.
     */
    private void getModuleSetting(boolean showLodder) {


        addProjectActivity.getDBIDSettings(addProjectActivity.menuModule, "is_custom_project_id",showLodder, (s, customFieldArrayList) -> {
            setProjectIdSetting();
            try {

                JSONObject jsonObject = new JSONObject(s);


                if (jsonObject.has("custom_field_form_json_decode_opportunities")) {
                    try {
                        String object = jsonObject.getString("custom_field_form_json_decode_opportunities");
                        ArrayList<CustomField> customFields = new Gson().fromJson(object, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        customFieldArrayList.addAll(customFields);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            addProjectActivity.setCustomFields(customFieldArrayList);
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, which shows a toast,
     * switches the host back to this tab and returns false. The order is: project ID, customer,
     * name, type, the start date when the status is started, start against completion, warranty
     * against start or end, and a started status with a future start date. It returns false while
     * the view is not created.
     */
    public boolean isValidData() {
        if (letProjectId == null) return false;
        else if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText()) && checkIsEmpty(letCustomer.getText()) && checkIsEmpty(letProjectName.getText()) && checkIsEmpty(letProjectType.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(addProjectActivity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Enter Project ID", false);
            return false;
        } else if (checkIsEmpty(letCustomer.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Select Customer", false);
            return false;
        } else if (checkIsEmpty(letProjectName.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Enter Project Name", false);
            return false;
        } else if (checkIsEmpty(letProjectType.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Select Project Type", false);
            return false;
        }else if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && checkIsEmpty(letStartDate)) {
            ContractorApplication.showToast(requireActivity(),"To set the status \"Started\", Please select Start Date.",false);
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            return false;
        }

        long start_date = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
        long completion_date = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
        // Dates that convert to 0 count as empty. For example, a start on 10 March and a
        // completion on 1 March fail this check.
        if (start_date!=0 && completion_date!=0 && start_date>completion_date) {
            ContractorApplication.showToast(requireActivity(),"Start date must be less than or equal to Completion date.",false);
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            return false;
        }

        long end_date = ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText());
        long warrantyStartDate = ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText());
        // The warranty start is compared with the start date only when no end date is set; once an
        // end date exists, the next branch compares it with that instead.
        if (checkIsEmpty(letEndDate) && start_date!=0 && warrantyStartDate!=0 && start_date>warrantyStartDate) {
            ContractorApplication.showToast(requireActivity(),"Warranty start date must be greater than or equal to Start date.",false);
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            return false;
        }else if (end_date!=0 && warrantyStartDate!=0 && end_date>warrantyStartDate) {
            ContractorApplication.showToast(requireActivity(),"Warranty start date must be greater than or equal to End date.",false);
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            return false;
        }else if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && start_date>System.currentTimeMillis()) {
            ContractorApplication.showToast(requireActivity(),"To set the status \"Started\", Start Date must be today or past date.",false);
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            return false;
        }


        return true;
    }


    /**
     * The views that the compact form hides, rebuilt by handleViewHideShow and passed to the host
     * by showAllFields and showCommonFields.
     */
    private ArrayList<View> hideShowView = new ArrayList<>();



    /**
     * Rebuilds the list of optional views that the compact form hides. Amount and retention fields
     * join only when their tag is 1, meaning the user may see them. Street 2 and the completed
     * percent join only while empty, or zero for the percent as judged by checkIsZero; when they
     * hold a value they are made visible and left off the list. It returns early before the view
     * exists.
     */
    public void handleViewHideShow() {
        if (letContractAmount == null) return;
        hideShowView = new ArrayList<>();

        hideShowView.add(letNoticeToProceed);
        hideShowView.add(letStartDate);
        hideShowView.add(letEndDate);
        hideShowView.add(let_tax_rate);

        hideShowView.add(ll_additional_details);


        if (letContractAmount.getTag() != null && letContractAmount.getTag().equals(1)) {
            hideShowView.add(letContractAmount);
        }

        if (letRetention.getTag() != null && letRetention.getTag().equals(1)) {
            hideShowView.add(letRetention);
        }

        if (letHeld.getTag() != null && letHeld.getTag().equals(1)) {
            hideShowView.add(letHeld);
        }

        hideShowView.add(letCompletionDate);
        hideShowView.add(letWarrantyStartDate);
        hideShowView.add(letBilledTo);
        hideShowView.add(let_contact);


        if (checkIsEmpty(letStreet2.getText())) {
            hideShowView.add(letStreet2);
        } else {
            letStreet2.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(letCompleted.getText()) || checkIsZero(letCompleted.getText())) {
            hideShowView.add(letCompleted);
        } else {
            letCompleted.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(letCompleted.getText()) || checkIsZero(letCompleted.getText())) {
            hideShowView.add(letCompleted);
        } else {
            letCompleted.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Passes the list to the host to show, making the full form visible.
     */
    public void showAllFields() {
        if (addProjectActivity != null) addProjectActivity.visibleViews(hideShowView);
    }
    /**
     * Passes the list to the host to hide, leaving only the common fields.
     */
    public void showCommonFields() {
        if (addProjectActivity != null) addProjectActivity.hideViews(hideShowView);
    }


    /**
     * Returns the status spinner's selected value, the same value getDetailsData sends as
     * project_status.
     */
    public String currentProjectStatus() {
        return letProjectStatus.getSpinner().getSelectedValue();
    }

    public void uncheckViewInSchedule() {
        cbViewInSchedule.setChecked(false);
    }

    public boolean isCheckedViewInSchedule(){
        return cbViewInSchedule.isChecked();
    }

    /**
     * Input filter that accepts a change only when the text it would produce parses as a number
     * between the two bounds, inclusive. Empty text is allowed, so a field can be cleared
     * completely.
     */
    public static class InputFilterMinMax implements InputFilter {

        private final double min, max;
        /**
         * Used only for the rejection toast.
         */
        Context context;


        public InputFilterMinMax(Context context,double min, double max) {
            this.min = min;
            this.max = max;
            this.context =context;
        }

        /**
         * The bounds are parsed as integers, so a decimal string such as "1.5" throws
         * NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            try {
                // The candidate value is the existing text with the new characters put in place of
                // the replaced range. With min 0 and max 100, "9" plus "5" gives 95 and is kept,
                // while "10" plus "1" gives 101 and is dropped.
                String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                if (result.isEmpty())
                    return null;
                double input = Double.parseDouble(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (final NumberFormatException nfe) {
            }
            // A deletion has an empty source and is never toasted; it is undone by handing back
            // the removed text, so deleting the point of "10.5" cannot leave 105.
            if (!source.toString().isEmpty()){
                ContractorApplication.showToastShort(context,"Enter a percentage between 0 to 100%.");
            }
            return source.length() == 0 ? dest.subSequence(dstart, dend) : "";
        }

        /**
         * The bounds can be given in either order and are inclusive: (0, 100, 100) and (100, 0,
         * 50) are both in range, while (0, 100, 100.5) is not.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    /**
     * Reads the form into the string map for op "add_project". Missing selections become empty
     * strings, dates are converted from the user's format with convvertDateTommddyyyy, and check
     * boxes become "1" or "0". It can also change the form: a completed status with a completion
     * date after today is switched back to pending before the status is read.
     */
    public HashMap<String, String> getDetailsData() {

        String customer_Id = "", contact_Id = "";

        if (selectedCustomer != null) {
            customer_Id = selectedCustomer.getUser_id();
            contact_Id = selectedCustomer.getContact_id();
        }

        String added_by = "";

        try {
            added_by = application.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String start_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letStartDate.getText().trim());
        String end_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letEndDate.getText().trim());
        String notice_to_proceed = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letNoticeToProceed.getText().trim());

        // amounts are sent multiplied by 100, rounded to a whole number
        String budget_amount = "";
        try {
            // For example, "12.345" becomes 1234.500 and then 1235 with half-up rounding. Empty or
            // non-numeric text throws inside the try, so the value stays an empty string.
            budget_amount = new BigDecimal(letBudgetAmount.getText().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String contract_amount = "";
            try {
                // Follows the same rule as the budget amount, so an empty contract amount is sent
                // as an empty string.
                contract_amount = new BigDecimal(letContractAmount.getText().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        String retention = letRetention.getText().trim();

        String billedTo_Id = "";
        String billedTo_contactId = "";

        if (selectedBillTo != null) {
            billedTo_Id = this.selectedBillTo.getUser_id();
            billedTo_contactId = this.selectedBillTo.getContact_id();
        }
        HashMap<String, String> inputData = new HashMap<>();

        inputData.put("op", "add_project");
        // A read-only ID, which shows "Save to View", is not sent at all.
        if (letProjectId.isEnabled()) {
            inputData.put("project_id", letProjectId.getText());
        }

        // Joins the selected tax ids with commas in HashMap iteration order; for ids 3 and 7 this
        // gives "3,7" or "7,3". An empty map sends an empty string.
        StringBuilder taxRateId = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData data = taxRateDataHashMap.get(key);
                if (data != null) {
                    if (taxRateId.toString().equalsIgnoreCase("")) {
                        taxRateId = new StringBuilder(data.getTax_id());
                    } else {
                        taxRateId.append(",").append(data.getTax_id());
                    }
                }
            }
        }

        // Today is formatted and parsed back, so only the date parts are compared. For example, a
        // completion date of tomorrow with status completed resets the spinner to pending, and
        // project_status below is sent as "pending".
        if (!letCompletionDate.getText().isEmpty() && letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")){
            String date = ConstantData.getMillisToDate(application.getDateFormat(),new Date().getTime());
            long completion_date = ConstantData.getDateToMillis(application.getDateFormat(),letCompletionDate.getText().trim());
            long today_date = ConstantData.getDateToMillis(application.getDateFormat(),date);
            if (today_date!=0 && completion_date>today_date) {
                letProjectStatus.getSpinner().setSelectedValue("pending");
            }
        }

        inputData.put("default_tax_rate_id", taxRateId.toString());
        inputData.put("customer_id", customer_Id);
        inputData.put("customer_contact_id", contact_Id);
        inputData.put("project_name", letProjectName.getText());
        inputData.put("project_type", letProjectType.getSpinner().getSelectedValue());
        inputData.put("project_status", letProjectStatus.getSpinner().getSelectedValue());
        inputData.put("address1", letStreet.getText());
        inputData.put("address2", letStreet2.getText());
        inputData.put("city", letCity.getText());
        inputData.put("state", letState.getText());
        inputData.put("zip", letZip.getText());

        // The status, notes and permit details are fixed values and not read from the form.
        inputData.put("status", "0");
        inputData.put("added_by", added_by);
        inputData.put("enable_client_access", checkboxClient.isChecked() ? "1" : "0");

        inputData.put("notice_to_proceed", notice_to_proceed);
        inputData.put("customer_contract", let_contact.getText());
        inputData.put("start_date", start_date);
        inputData.put("end_date", end_date);
        inputData.put("budget_amount", budget_amount);
        inputData.put("contract_amount", contract_amount);
        inputData.put("retention", retention);
        inputData.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letCompletionDate.getText().trim()));
        inputData.put("warranty_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letWarrantyStartDate.getText().trim()));
        inputData.put("billed_to", billedTo_Id);
        inputData.put("billed_to_contact", billedTo_contactId);
        inputData.put("notes", "");
        inputData.put("description", mltProjectDescription.getText());
        inputData.put("permit_details", "");

        inputData.put("view_in_calendar", "0");
        if (cbViewInSchedule.isChecked()) {
            inputData.put("view_in_schedule", "1");
        } else {
            inputData.put("view_in_schedule", "0");
        }
        if (cbViewInTimecard.isChecked()) {
            inputData.put("view_in_timecard", "1");
        } else {
            inputData.put("view_in_timecard", "0");
        }


        // Replaces the view_in_calendar "0" put in earlier with the calendar checkbox state.
        if (cb_show_on_cal.isChecked()) {
            inputData.put("view_in_calendar", "1");
        } else {
            inputData.put("view_in_calendar", "0");
        }
        if (cb_create_file.isChecked()) {
            inputData.put("create_file_folder", "1");
        } else {
            inputData.put("create_file_folder", "0");
        }
        if (cb_allow_online_payment.isChecked()) {
            inputData.put("allow_online_payment", "1");
        } else {
            inputData.put("allow_online_payment", "0");
        }

        // The completed percent is limited to 0 to 100 by the filters set in initViews and is sent
        // trimmed.
        inputData.put("wip_progress", letCompleted.getText().trim());
        inputData.put("wip_notes", mltWipNote.getText());
        return inputData;

    }



}
