/*
 * Drives the details tab of the add-project screen hosted by AddProjectActivity: it fills the
 * form, keeps its fields consistent with each other, checks them and turns them into request
 * parameters. Setup runs from onViewCreated. initViews must run first, because it sets the
 * application, API service, date formatter, access tags and the type id list that the later steps
 * read. Type and status choices come from the static cache in ConstantData when it is filled,
 * otherwise from a get_custom_data request. The default tax rate is loaded the same way. Customer,
 * bill-to and tax choices go out to other activities and come back through onActivityResult, with
 * ConstantData.seletedHashMap as the shared hand-off map. The inherited isBaseOpen flag is set
 * before any picker or activity opens, so a second tap cannot stack another one. isValidData gates
 * saving, and getDetailsData builds the parameter map, which may also adjust the status spinner
 * first.
 */
package com.torvenor.projects.tab_edit_fragment;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.projects.AddProjectActivity;
import com.torvenor.utility.ConstantData;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form's selection state between callbacks. The customer, bill-to and tax map are kept
 * in fields rather than read back from the views, because the views only show display names and
 * the ids are needed for the request.
 */
public class DetailProjectFragment extends BaseTabFragment {
    /**
     * Filled by initViews from the login user's types whose key is project_type_key or
     * project_status_key. The ids are comma-joined for the get_custom_data request, so initViews
     * must run before getprojectType.
     */
    private final ArrayList<String> ProjectTypeID = new ArrayList<>();
    /**
     * Set by selectCust, including from the request code 10 result; null means no customer.
     * getDetailsData then sends empty customer ids.
     */
    public Employee selectedCustomer = null;
    /**
     * Maps tax id to rate data. It is sent to TaxRateEstimateDialog, replaced by that dialog's
     * result, shown by texRateSelected and sent as default_tax_rate_id by getDetailsData.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Assigned in onAttach only when the host is AddProjectActivity. Nearly every method uses it
     * without a null check; showAllFields and showCommonFields are the exceptions.
     */
    AddProjectActivity addProjectActivity;
    @BindView(R.id.cb_show_on_cal)
    CheckBox cb_show_on_cal;
    @BindView(R.id.cb_create_file)
    CheckBox cb_create_file;
    @BindView(R.id.cb_allow_online_payment)
    CheckBox cb_allow_online_payment;
    /**
     * The projects module, read in initViews. Its module id is sent with the get_custom_data
     * request.
     */
    private Modules menuModule;
    /**
     * The start and end picker references are replaced whenever startDataRisrict or
     * endDateRistrict rebuild them. The click listeners read the field at tap time, so they always
     * show the latest dialog.
     */
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog endDatePickerDialog;
    private CustomDatePickerDialog noticeProceedPickerDialog;
    private CustomDatePickerDialog completionDatePickerDialog;
    private CustomDatePickerDialog warrentyDatePickerDialog;

    /**
     * Set from the request code 1700 result, or copied from the customer's billed_to data in
     * selectCust. getDetailsData sends its user and contact ids.
     */
    public Employee selectedBillTo;
    /**
     * Rebuilt by projectSpiner on every call and handed to the status and type spinners.
     */
    private ArrayList<Types> projectStatusList = new ArrayList<>();
    private ArrayList<Types> projectTypeList = new ArrayList<>();
    @BindView(R.id.let_end_date)
    LinearEditTextView letEndDate;
    @BindView(R.id.let_Project_id)
    LinearEditTextView letProjectId;
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_project_name)
    LinearEditTextView letProjectName;
    @BindView(R.id.let_project_status)
    LinearEditTextView letProjectStatus;
    @BindView(R.id.let_street)
    LinearAddressEditTextView letStreet;
    @BindView(R.id.let_street2)
    LinearEditTextView letStreet2;
    @BindView(R.id.let_city)
    LinearEditTextView letCity;
    @BindView(R.id.let_state)
    LinearEditTextView letState;
    @BindView(R.id.let_zip)
    LinearEditTextView letZip;
    @BindView(R.id.let_contact)
    LinearEditTextView let_contact;
    @BindView(R.id.checkboxClient)
    CheckBox checkboxClient;
    @BindView(R.id.let_notice_to_proceed)
    LinearEditTextView letNoticeToProceed;
    @BindView(R.id.let_completion_date)
    LinearEditTextView letCompletionDate;
    @BindView(R.id.let_warranty_start_date)
    LinearEditTextView letWarrantyStartDate;
    @BindView(R.id.let_budget_amount)
    LinearEditTextView letBudgetAmount;
    @BindView(R.id.let_contract_amount)
    LinearEditTextView letContractAmount;
    @BindView(R.id.let_retention)
    LinearEditTextView letRetention;
    @BindView(R.id.let_start_date)
    LinearEditTextView letStartDate;
    @BindView(R.id.mlt_project_description)
    MultiLineEditTextView mltProjectDescription;
    @BindView(R.id.cb_view_in_timecard)
    CheckBox cbViewInTimecard;
    @BindView(R.id.cb_view_in_schedule)
    CheckBox cbViewInSchedule;
    @BindView(R.id.let_billed_to)
    LinearEditTextView letBilledTo;
    @BindView(R.id.let_project_type)
    LinearEditTextView letProjectType;
    /**
     * Grouped with the other optional views in handleViewHideShow, so showCommonFields hides it as
     * a whole.
     */
    @BindView(R.id.ll_additional_details)
    LinearLayout ll_additional_details;
    @BindView(R.id.let_held)
    LinearEditTextView letHeld;
    @BindView(R.id.tv_created_by_new)
    CustomTextView tvCreatedBy;
    @BindView(R.id.let_tax_rate)
    LinearEditTextView let_tax_rate;
    /**
     * Created in onViewCreated before initViews, because initViews uses it to build the Held
     * label.
     */
    LanguageHelper languageHelper;
    /**
     * Optional views that showAllFields reveals and showCommonFields hides. It stays empty until
     * handleViewHideShow fills it.
     */
    private ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Creates a blank fragment; all state is built later in onViewCreated.
     */
    public static DetailProjectFragment newInstance() {
        return new DetailProjectFragment();
    }

    /**
     * Keeps the host activity only when it is AddProjectActivity. This runs before onViewCreated,
     * which relies on the reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddProjectActivity) {
            addProjectActivity = (AddProjectActivity) context;
        }
    }

    /**
     * Only inflates the layout. View binding waits for onViewCreated so it works on the finished
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_project, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any access to the bound fields; every later step in this method touches
        // them.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(addProjectActivity, getClass());
        // Sets application, mAPIService, menuModule and dateFormatter. The date pickers, tax
        // loading and spinner code below all read these, so it has to run first.
        initViews();
        setListeners();
        // Each picker starts on today, because the date fields are still empty at this point.
        // setEndtDateTimeField also calls endDateRistrict, which does nothing while the start date
        // is empty.
        setEndtDateTimeField();
        setnoticeProceedField();
        setStartDateTimeField();
        setcompletionDateTimeField();
        setwarrentyDateTimeField();

        // Uses the cached custom items when there are any. Otherwise it requests them, but only if
        // initViews found type ids; with neither, the spinners stay unfilled and module settings
        // are not loaded. The request path passes false because getprojectType already shows its
        // own progress dialog.
        if (ConstantData.projectTypeArray != null && !ConstantData.projectTypeArray.isEmpty()) {
            projectSpiner();
            getModuleSetting(true);
        } else if (!ProjectTypeID.isEmpty()) {
            getprojectType();
            getModuleSetting(false);
        }
        // Tax defaults apply only when the user setting marks all items taxable. The cached rate
        // list is used if present; otherwise getTaxRate fetches it and applies the default when it
        // arrives.
        if (application.getUserSetting().getIs_all_item_taxable().equalsIgnoreCase("1")) {
            taxRateDataHashMap = new HashMap<>();
            if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                setDefaultTaxRate();
            } else {
                getTaxRate();
            }
        }
        // Must run after initViews, since it reads the visibility tags that the setAccess methods
        // set there.
        handleViewHideShow();
        cbViewInTimecard.setChecked(true);
    }

    /**
     * Rebuilds both spinner lists. Status entries come from the login user's types marked
     * project_status, then from the cached custom items, which are split between the type and
     * status lists by their item type code. Each custom item uses its item id as both key and type
     * id.
     */
    public void projectSpiner() {
        projectStatusList = new ArrayList<>();
        projectTypeList = new ArrayList<>();
        Types object;
        ArrayList<Types> projectTypeResponseList = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < projectTypeResponseList.size(); i++) {
            object = projectTypeResponseList.get(i);
            if (object.getType().equalsIgnoreCase("project_status")) {
                projectStatusList.add(object);
            } else if (object.getType().equalsIgnoreCase("project_type")) {
            }
        }
        if (ConstantData.projectTypeArray != null) {
            for (int k = 0; k < ConstantData.projectTypeArray.size(); k++) {
                Types ob = new Types();
                ob.setKey(ConstantData.projectTypeArray.get(k).getItem_id());
                ob.setName(ConstantData.projectTypeArray.get(k).getName());
                ob.setType_id(ConstantData.projectTypeArray.get(k).getItem_id());
                if (ConstantData.projectTypeArray.get(k).getItem_type().equalsIgnoreCase("188")) {
                    projectTypeList.add(ob);
                } else if (ConstantData.projectTypeArray.get(k).getItem_type().equalsIgnoreCase("226")) {
                    projectStatusList.add(ob);
                }
            }
        }
        letProjectType.getSpinner().setItems(projectTypeList);
        letProjectType.getSpinner().setShowHeader(false);
        letProjectType.getSpinner().setUseKey(true);
        // Picking a type only copies its name into the field text, which isValidData later checks.
        letProjectType.getSpinner().build(position -> letProjectType.setText(position.getName()));
        letProjectStatus.getSpinner().setItems(projectStatusList);
        letProjectStatus.getSpinner().setShowHeader(false);
        letProjectStatus.getSpinner().setUseKey(true);
        // Picking the status whose key is completed fills an empty completion date with today's
        // date in the user's format. A completion date that is already set is left alone.
        letProjectStatus.getSpinner().build(position -> {
            letProjectStatus.setText(position.getName());
            if (checkIsEmpty(letCompletionDate) && position.getKey().equalsIgnoreCase("completed")) {
                letCompletionDate.setText(dateFormatter.format(new Date().getTime()));
            }
        });
        // Starts the status on the pending key and the type on an empty value, so a type must be
        // chosen before isValidData passes.
        letProjectStatus.getSpinner().setSelectedValue("pending");
        letProjectType.getSpinner().setSelectedValue("");
    }

    /**
     * Shows a progress dialog and asks for custom items by the comma-joined ids; for example, ids
     * 12 and 15 are sent as "12,15". On success the items are cached in
     * ConstantData.projectTypeArray, where onViewCreated finds them next time, and then the
     * spinners are built. An unsuccessful body only closes the dialog.
     */
    private void getprojectType() {
        startprogressdialog();
        try {
            mAPIService.get_type("get_custom_data", application.getCompany_id(),
                    application.getUser_id(), TextUtils.join(",", ProjectTypeID), menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.projectTypeArray = response.body().getData();
                                projectSpiner();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable e) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(addProjectActivity, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires all taps on the form. Each guarded handler sets isBaseOpen before opening anything, so
     * a quick second tap is ignored until a dismiss, cancel or date-set callback clears the flag.
     */
    private void setListeners() {
        let_tax_rate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent selectTaxRateIntent = new Intent(addProjectActivity, TaxRateEstimateDialog.class);
                // Sends the current selection so the dialog can show it. The chosen map returns
                // under request code 222.
                selectTaxRateIntent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(selectTaxRateIntent, 222);
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            }
        });
        cbViewInTimecard.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
        });
        cbViewInSchedule.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
        });
        // Rebuilds the end picker with the current start date as its minimum before showing it,
        // since the start date may have changed after the last build.
        letEndDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                endDateRistrict();
                endDatePickerDialog.show();
            }
        });
        letNoticeToProceed.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                noticeProceedPickerDialog.show();
            }
        });
        // Rebuilds the start picker with the current end date as its bound before showing it, for
        // the same reason as the end date.
        letStartDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDataRisrict();
                startDatePickerDialog.show();
            }
        });
        letCompletionDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                completionDatePickerDialog.show();
            }
        });
        letWarrantyStartDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                warrentyDatePickerDialog.show();
            }
        });
        // Pre-selects the current bill-to in the shared map. It is keyed by contact id, or by user
        // id when the contact id is empty. The result returns under request code 1700.
        letBilledTo.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    LinkedHashMap<String, Employee> seleted_object = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        seleted_object.put(BaseActivity.checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                    }
                    ConstantData.seletedHashMap = seleted_object;
                    Intent selectCustomer = new Intent(getActivity(), SelectDirectory.class);
                    selectCustomer.putExtra("additionalContect", true);
                    selectCustomer.putExtra("isEdit", true);
                    selectCustomer.putExtra("selectedSpiner", "billdToInvoice");
                    startActivityForResult(selectCustomer, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Taps on the field open the spinner underneath it.
        letProjectType.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            letProjectType.getSpinner().performClick();
        });
        letProjectStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
            letProjectStatus.getSpinner().performClick();
        });

        // With no customer selected, getUser_id throws, and the catch leaves the pre-selection map
        // empty. The result returns under request code 10.
        letCustomer.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;

                LinkedHashMap<String, Employee> seleted_object = new LinkedHashMap<>();
                try {
                    seleted_object.put(selectedCustomer.getUser_id(), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = seleted_object;

                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent selectCustomer = new Intent(getActivity(), SelectDirectory.class);
                selectCustomer.putExtra("selectedSpiner", "invoice");
                selectCustomer.putExtra("additionalContect", true);
                selectCustomer.putExtra("isEdit", true);
                startActivityForResult(selectCustomer, 10);
            }
        });

        // Only acts once a customer is chosen, and opens a short detail popup for that customer's
        // user id.
        letCustomer.setOnEyeClickListener(view -> {
            if (selectedCustomer != null) {
                try {
                    Intent i1 = new Intent(getActivity(), DirectaryShortDetailPopup.class);
                    i1.putExtra("id", selectedCustomer.getUser_id());
                    i1.putExtra("usertype", "3");
                    i1.putExtra("isEdit", true);
                    startActivity(i1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fetches the details for the chosen suggestion and fills the street from the place name.
        // The city comes from the locality, the zip from the postal code and the state from the
        // short name of the first-level administrative area. Other component types are ignored,
        // and a failed lookup is only logged.
        letStreet.setOnPlaceSelectedListener(place -> letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                letStreet.setText(details.name);
                for (AddressComponent component : details.address_components) {
                    for (AddressComponentType type : component.types) {
                        switch (type) {
                            case LOCALITY:
                                letCity.setText(component.long_name);
                                break;
                            case POSTAL_CODE:
                                letZip.setText(component.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                letState.setText(component.short_name);
                                break;
                        }
                    }
                }
                // Waits 700 ms on the main thread, then closes the suggestion list and the
                // keyboard after the address fields are filled.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    letStreet.getTextView().dismissDropDown();
                    BaseActivity.hideSoftKeyboardRunnable(addProjectActivity);
                }, 700);
            }

            @Override
            public void onFailure(Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));


        // Opens a map for all five address parts as they currently read.
        letStreet.setOnMapClickListener(open_map -> ContractorApplication.redirectToMap(getActivity(),
                letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText()));
    }

    /**
     * The null check allows calls to arrive before the view is bound.
     */
    public void setKeyOpenClose(boolean isKeyboardShowing) {
        if (mltProjectDescription != null) {
            mltProjectDescription.setKeyBoardShow(isKeyboardShowing);
        }
    }

    /**
     * Sets the shared services and field rules before the other setup steps use them.
     */
    private void initViews() {
        cb_create_file.setVisibility(View.GONE);
        application = (ContractorApplication) addProjectActivity.getApplicationContext();
        application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("projects");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Retention gets two filters that must both accept an edit: the shared numeric-format
        // filter and a 0 to 100 range filter. For example, typing 5 after 10 would give 105, so
        // the range filter drops that keystroke.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = EditTextInputFilters.filter_3_1;
        filters[1] = new InputFilterMinMax(addProjectActivity, 0, 100);
        letRetention.setFilters(filters);
        letContractAmount.addFilter(EditTextInputFilters.filter_10_2);
        letBudgetAmount.addFilter(EditTextInputFilters.filter_10_2);

        // Adds the currency sign to the Held label only when one is set; for example, "$" gives
        // "Held ($)".
        if (checkIsEmpty(currentCurrencySign))
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held"));
        else
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held") + " (" + currentCurrencySign + ")");

        if (isPotalZip())
            letZip.setLabelName("Postal");
        else
            letZip.setLabelName("Zip");

        // The online payment checkbox shows only when the application reports the payment option
        // enabled.
        if (application.isWePayEnable())
            cb_allow_online_payment.setVisibility(View.VISIBLE);
        else
            cb_allow_online_payment.setVisibility(View.GONE);

        // A customer can be handed in through the application's intent map under "emp". The whole
        // map is cleared before selectCust, so the same entry is not applied again.
        if (application.getIntentMap().get("emp") instanceof Employee) {
            Employee seletectemp = (Employee) application.getIntentMap().get("emp");
            application.getIntentMap().clear();
            selectCust(seletectemp);
        }
        // These set tag 1 or 0 on the money and retention fields, and handleViewHideShow later
        // reads those tags.
        setAccessContractAmount();
        setAccessBudgetAmount();
        setAccessRetainageHeld();
        // Collects the type ids of the project type and project status entries for the
        // get_custom_data request.
        ArrayList<Types> projectTypeResponseList = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < projectTypeResponseList.size(); i++) {
            Types ob = projectTypeResponseList.get(i);
            if (ob.getKey().equalsIgnoreCase("project_type_key")) {
                ProjectTypeID.add(ob.getType_id());
            }
            if (ob.getKey().equalsIgnoreCase("project_status_key")) {
                ProjectTypeID.add(ob.getType_id());
            }
        }

        CustomDateFormat customDateFormater = new CustomDateFormat(application.getDateFormat());
        customDateFormater.format(Calendar.getInstance().getTime());
        new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());


    }

    /**
     * Keeps only the cached rates whose tax id equals the application's default tax rate. With no
     * match, the map stays empty and the label is cleared.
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


    /**
     * Caches the returned list in ConstantData.taxRateArrayList so later screens skip the request,
     * then applies the default. A failure shows an error message and leaves the map unchanged.
     */
    public void getTaxRate() {

        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.taxRateArrayList = response.body().getData();
                    setDefaultTaxRate();
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }


    /**
     * Builds a label such as "State (8.25%), City (1%)". Entries are joined by ", " in HashMap
     * iteration order, which is not fixed. An empty map gives an empty label.
     */
    private void texRateSelected() {
        StringBuilder localTaxName = new StringBuilder();
        for (String key : taxRateDataHashMap.keySet()) {
            TaxRateData value = taxRateDataHashMap.get(key);
            String taxRateStr;
            try {
                // Reparsing normalizes the text. For example, "8.250" becomes "8.25" and "10"
                // becomes "10.0". Unparseable text falls back to "0.00".
                taxRateStr = String.valueOf(Double.parseDouble(value.getTax_rate()));
            } catch (Exception e) {
                e.printStackTrace();
                taxRateStr = "0.00";
            }

            // Strips trailing zeros and then a bare dot. "10.0" becomes "10.", then "10", and the
            // fallback "0.00" ends as "0".
            if (taxRateStr.contains(".")) {
                taxRateStr = taxRateStr.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (localTaxName.toString().equalsIgnoreCase("")) {
                localTaxName = new StringBuilder(value.getTax_name() + " (" + taxRateStr + "%)");
            } else {
                localTaxName.append(", ").append(value.getTax_name()).append(" ").append("(").append(taxRateStr).append("%)");
            }
        }

        let_tax_rate.setText(localTaxName.toString());
    }

    /**
     * Builds the end picker, starting on the field's date or on today. The negative button is
     * replaced so that it cancels and clears isBaseOpen. Once a start date exists, the closing
     * endDateRistrict call swaps this dialog for one with a minimum date.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letEndDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText()));
        }
        endDatePickerDialog = new CustomDatePickerDialog(
                addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            // Calendar.getInstance keeps the current time of day; only the date part reaches the
            // field through the formatter.
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letEndDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        endDateRistrict();
    }

    /*Add start date from here*/
    private void setStartDateTimeField() {
        // Builds the start picker, starting on the field's date or on today. The closing
        // startDataRisrict call swaps it for a bounded one once an end date exists.
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letStartDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(
                addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            letStartDate.setText(dateFormatter.format(newDate.getTime()));
            // Both dates are read back from the field text in the user's format. A zero from
            // either side skips the check, because zero is treated as no date. For example, a
            // start of 10 Mar against a completion of 5 Mar shows the message and clears the
            // start.
            long startdateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (startdateMillisecond != 0 && completionDateMillisecond != 0) {
                if (startdateMillisecond > completionDateMillisecond) {
                    ContractorApplication.showToast(requireActivity(), "Start date must be less than or equal to Completion date.", false);
                    letStartDate.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        startDataRisrict();
    }

    /**
     * Builds the notice-to-proceed picker. Apart from the isBaseOpen handling, this field has no
     * date bounds.
     */
    private void setnoticeProceedField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letNoticeToProceed)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letNoticeToProceed.getText()));
        }
        noticeProceedPickerDialog = new CustomDatePickerDialog(
                addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            letNoticeToProceed.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            // Rebuilds the end picker from the current start and end text after a notice date is
            // picked.
            endDateRistrict();

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        noticeProceedPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        noticeProceedPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        noticeProceedPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }


    /**
     * Builds the completion picker with the same start-before-completion check as the start
     * picker. Here the completion date is the one cleared on a conflict.
     */
    private void setcompletionDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letCompletionDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText()));
        }
        completionDatePickerDialog = new CustomDatePickerDialog(
                addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letCompletionDate.setText(dateFormatter.format(newDate.getTime()));
            long startdateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (startdateMillisecond != 0 && completionDateMillisecond != 0) {
                if (startdateMillisecond > completionDateMillisecond) {
                    ContractorApplication.showToast(requireActivity(), "Start date must be less than or equal to Completion date.", false);
                    letCompletionDate.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        completionDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        completionDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        completionDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Builds the warranty picker, which has no bounds and no cross-field checks.
     */
    private void setwarrentyDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letWarrantyStartDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText()));
        }
        warrentyDatePickerDialog = new CustomDatePickerDialog(
                addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            letWarrantyStartDate.setText(dateFormatter.format(newDate.getTime()));

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        warrentyDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        warrentyDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        warrentyDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Runs only when a start date is entered. It replaces the end picker with one that opens on
     * the end date, or on today when that is empty or unparseable, and whose minimum is the start
     * date. The same day as the start is allowed: a start of 03/10 lets the end be 03/10 or later.
     */
    public void endDateRistrict() {
        try {
            if (!letStartDate.getText().equalsIgnoreCase("")) {
                String start_dt = letStartDate.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(start_dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar c = Calendar.getInstance();
                // When the start text cannot be parsed, the minimum falls back to now.
                if (date != null) {
                    c.setTime(date);
                }
                long minDate = c.getTime().getTime();

                String end_dt = letEndDate.getText();
                Date f_endate = new Date();
                try {
                    f_endate = dateFormatter.parse(end_dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar c2 = Calendar.getInstance();
                if (f_endate != null) {
                    c2.setTime(f_endate);
                }

                endDatePickerDialog = new CustomDatePickerDialog(
                        addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    letEndDate.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                    // Rebuilding after each pick makes the next opening start on the date just
                    // chosen.
                    endDateRistrict();
                }, c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
                endDatePickerDialog.getDatePicker().setMinDate(minDate);
                endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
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
     * Runs only when an end date is entered. It replaces the start picker with one whose maximum
     * is the day before the end date, so the start must come strictly before the end: an end of
     * 03/10 caps the start at 03/09.
     */
    public void startDataRisrict() {
        try {
            if (!letEndDate.getText().equalsIgnoreCase("")) {
                String start_dt = letEndDate.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(start_dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar c = Calendar.getInstance();
                if (date != null) {
                    c.setTime(date);
                }
                c.add(Calendar.DATE, -1);
                long maxDate = c.getTime().getTime();

                String start_date = letStartDate.getText();
                Date f_startdate = new Date();
                try {
                    f_startdate = dateFormatter.parse(start_date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar c2 = Calendar.getInstance();
                if (f_startdate != null) {
                    c2.setTime(f_startdate);
                }
                startDatePickerDialog = new CustomDatePickerDialog(
                        addProjectActivity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    letStartDate.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                    // Repeats the completion-date check here, because this dialog replaces the one
                    // built in setStartDateTimeField along with its callback.
                    long startdateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
                    long completionDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
                    if (startdateMillisecond != 0 && completionDateMillisecond != 0 && startdateMillisecond > completionDateMillisecond) {
                        ContractorApplication.showToast(requireActivity(), "Start date must be less than or equal to Completion date.", false);
                        letStartDate.setText("");
                    }
                    // Rebuilds again so the next opening starts on the new start date.
                    startDataRisrict();
                }, c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
                startDatePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the results of the three launches in this fragment. Codes 10 and 1700 read the shared
     * selection map and then empty it, so a later launch does not see stale entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // The loop keeps the value of the last key. An empty map clears the
                            // customer. If reading the map throws, the catch keeps the previous
                            // customer and selectCust applies it again.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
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
            case 222:
                // -1 is Activity.RESULT_OK. A missing map becomes empty, so the label is cleared
                // rather than left stale.
                if (resultCode == -1 && data != null) {
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;

            case 1700:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedBillTo = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The field shows the picked contact's display name, or clears when nothing
                    // was picked.
                    if (selectedBillTo != null)
                        letBilledTo.setText(selectedBillTo.getDisplay_name());
                    else
                        letBilledTo.setText("");
                }
                break;
        }
    }

    /**
     * With a customer, it shows the name and lets the eye icon appear only with read access to
     * customers. It offers to copy the address, hands a one-entry contact list and the company
     * name to the activity, and takes the customer's bill-to when one is set. Without a customer,
     * it clears the customer, contacts and address fields. An existing bill-to is left unchanged
     * in both cases.
     */
    public void selectCust(Employee seselectedCustomer) {
        selectedCustomer = seselectedCustomer;
        if (selectedCustomer != null) {
            try {
                if (selectedCustomer.getCompany_name().equalsIgnoreCase(""))
                    letCustomer.setText(selectedCustomer.getDisplay_name() + "");
                else
                    letCustomer.setText(selectedCustomer.getDisplay_name() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            letCustomer.setEyeVisible(addProjectActivity.hasReadAccessDirectory("customers"));
            checkboxClient.setVisibility(View.GONE);
            fillDetailAlareDailog();
            ArrayList<ContactData> list = new ArrayList<>();
            ContactData obk = new ContactData();
            obk.setPhone(selectedCustomer.getPhone());
            obk.setCell(selectedCustomer.getCell());
            obk.setFirst_name(selectedCustomer.getFirst_name());
            obk.setLast_name(selectedCustomer.getLast_name());
            obk.setDisplay_name(selectedCustomer.getDisplay_name());
            obk.setEmail(selectedCustomer.getEmail());
            obk.setUser_id(selectedCustomer.getUser_id());
            list.add(obk);
            setCustAdapter(list, selectedCustomer.getCompany_name());

            // Only a non-empty billed_to id replaces the current bill-to; otherwise the previous
            // selection stays.
            if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                selectedBillTo = new Employee();
                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
            }
        } else {
            checkboxClient.setVisibility(View.GONE);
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
        }
    }

    /**
     * Passes the contacts and company name on to the host activity.
     */
    private void setCustAdapter(ArrayList<ContactData> seselectedCustomer2, String path) {
        addProjectActivity.setCusData(seselectedCustomer2, path);
    }

    /**
     * Asks whether to copy the customer's address into the project address. Yes copies, No clears
     * the project address fields, and a customer with no address data at all clears them without
     * asking.
     */
    private void fillDetailAlareDailog() {
        Dialog dialog;
        dialog = new Dialog(addProjectActivity);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);
        TextView txtStreet = dialog.findViewById(R.id.txtStreet);
        TextView txtStreet2 = dialog.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = dialog.findViewById(R.id.txtCityStZip);
        TextView title = dialog.findViewById(R.id.message_title_is);
        TextView noBtn = dialog.findViewById(R.id.cancelbtn);
        TextView yesBtn = dialog.findViewById(R.id.okbtn);
        title.setText("Copy Customer Address to Project Address?");
        // The street and sales city, state and zip set is used if any of its five parts is
        // non-empty. Otherwise the address1, address2, city, state and zip set is used. The Yes
        // handler applies the same rule, so the copied values match the ones shown.
        if (!selectedCustomer.getStreet1().equalsIgnoreCase("") || !selectedCustomer.getStreet2().equalsIgnoreCase("") || !selectedCustomer.getSales_city().equalsIgnoreCase("") || !selectedCustomer.getSales_state().equalsIgnoreCase("") || !selectedCustomer.getSales_zip().equalsIgnoreCase("")) {
            txtStreet.setText("Street: " + selectedCustomer.getStreet1().replaceAll(" ,", ","));
            txtStreet2.setText("Street 2: " + selectedCustomer.getStreet2().replaceAll(" ,", ","));
            String mailAddres = (selectedCustomer.getSales_city() + ", " + selectedCustomer.getSales_state() + ", " + selectedCustomer.getSales_zip()).trim();
            // Drops one leading or trailing comma per check, twice at most. For example, city "Austin",
            // state "TX" and empty zip give "Austin, TX," after trim and "Austin, TX" after this
            // step.
            if (mailAddres.startsWith(",") || mailAddres.endsWith(",")) {
                mailAddres = mailAddres.startsWith(",") ? mailAddres.substring(1).trim() : mailAddres.substring(0, mailAddres.length() - 1);
            }

            // A second pass catches a comma left after the first. For example, an empty city and
            // state with zip 78701 give ", , 78701", then ", 78701", then "78701".
            if (mailAddres.endsWith(",") || mailAddres.startsWith(",")) {
                mailAddres = mailAddres.startsWith(",") ? mailAddres.substring(1).trim() : mailAddres.substring(0, mailAddres.length() - 1);
            }
            if (isPotalZip())
                txtCityStZip.setText("City/ST/Postal: " + mailAddres);
            else
                txtCityStZip.setText("City/ST/Zip: " + mailAddres);
        } else {
            // This fallback set gets the same two-pass comma trimming as the branch above.
            txtStreet.setText("Street: " + selectedCustomer.getAddress1().replaceAll(" ,", ","));
            txtStreet2.setText("Street 2: " + selectedCustomer.getAddress2().replaceAll(" ,", ","));
            String mailAddres = (selectedCustomer.getCity() + ", " + selectedCustomer.getState() + ", " + selectedCustomer.getZip()).trim();
            if (mailAddres.startsWith(",") || mailAddres.endsWith(",")) {
                mailAddres = mailAddres.startsWith(",") ? mailAddres.substring(1).trim() : mailAddres.substring(0, mailAddres.length() - 1);
            }

            if (mailAddres.endsWith(",") || mailAddres.startsWith(",")) {
                mailAddres = mailAddres.startsWith(",") ? mailAddres.substring(1).trim() : mailAddres.substring(0, mailAddres.length() - 1);
            }
            if (isPotalZip())
                txtCityStZip.setText("City/ST/Postal: " + mailAddres);
            else
                txtCityStZip.setText("City/ST/Zip: " + mailAddres);
        }
        // Closes the dialog first, then copies whichever address set the dialog showed.
        yesBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (!selectedCustomer.getStreet1().equalsIgnoreCase("") || !selectedCustomer.getStreet2().equalsIgnoreCase("") || !selectedCustomer.getSales_city().equalsIgnoreCase("") || !selectedCustomer.getSales_state().equalsIgnoreCase("") || !selectedCustomer.getSales_zip().equalsIgnoreCase("")) {
                letStreet.setText(selectedCustomer.getStreet1());
                letStreet2.setText(selectedCustomer.getStreet2());
                letCity.setText(selectedCustomer.getSales_city());
                letState.setText(selectedCustomer.getSales_state());
                letZip.setText(selectedCustomer.getSales_zip());
            } else {
                letStreet.setText(selectedCustomer.getAddress1());
                letStreet2.setText(selectedCustomer.getAddress2());
                letCity.setText(selectedCustomer.getCity());
                letState.setText(selectedCustomer.getState());
                letZip.setText(selectedCustomer.getZip());
            }


        });

        // Declining clears the project address, including any text the user had already entered.
        noBtn.setOnClickListener(v -> {
            letStreet.setText("");
            letStreet2.setText("");
            letCity.setText("");
            letState.setText("");
            letZip.setText("");
            dialog.dismiss();
        });
        // All ten address getters must be empty for the dialog to be skipped.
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
     * Sets the project id field from the module's custom id setting. "1" makes it editable and
     * blank, "2" makes it editable and prefilled with the next id, and any other value disables it
     * with a gray placeholder. The field is mandatory only when enabled, and getDetailsData sends
     * project_id only when enabled, so the placeholder is never sent.
     */
    private void setProjectIdSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(((AddProjectActivity) addProjectActivity).menuModule.getModule_key());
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
     * Shows the contract amount only when read access is non-empty, and makes it editable only
     * when write access is "1". Tag 1 or 0 tells handleViewHideShow whether showAllFields may
     * reveal it.
     */
    private void setAccessContractAmount() {
        Modules modules = application.getModule("project_contract_amount");
        if (!checkIdIsEmpty(modules.getCan_read())) {
            letContractAmount.setTag(1);
            letContractAmount.setVisibility(View.VISIBLE);
            letContractAmount.setEnabled(modules.getCan_write().equalsIgnoreCase("1"));
        } else {
            letContractAmount.setVisibility(View.GONE);
            letContractAmount.setTag(0);
        }
    }


    /**
     * Gives the budget amount the same read, write and tag rules, based on its own module.
     */
    private void setAccessBudgetAmount() {
        Modules modules = application.getModule("project_budget_amount");
        if (!checkIdIsEmpty(modules.getCan_read())) {
            letBudgetAmount.setTag(1);
            letBudgetAmount.setVisibility(View.VISIBLE);
            letBudgetAmount.setEnabled(modules.getCan_write().equalsIgnoreCase("1"));
        } else {
            letBudgetAmount.setVisibility(View.GONE);
            letBudgetAmount.setTag(0);
        }
    }

    /**
     * Held is always read-only and gray. Retention and Held share the finance tab module's read
     * access. Retention is editable only with write access "1", and its gray style is set last
     * from its final enabled state.
     */
    private void setAccessRetainageHeld() {
        letHeld.setEnabled(false);
        letHeld.setGrayColor();
        Modules modules = application.getModule("project_finance_tab");
        if (!checkIdIsEmpty(modules.getCan_read())) {
            letRetention.setTag(1);
            letHeld.setTag(1);
            letRetention.setVisibility(View.VISIBLE);
            letHeld.setVisibility(View.VISIBLE);
            if (modules.getCan_write().equalsIgnoreCase("1"))
                letRetention.setEnabled(true);
            else
                letRetention.setEnabled(false);
        } else {
            letRetention.setVisibility(View.GONE);
            letHeld.setVisibility(View.GONE);
            letRetention.setTag(0);
            letHeld.setTag(0);
        }
        if (letRetention.isEnabled()) {
            letRetention.removeGrayColor();
        } else {
            letRetention.setGrayColor();
        }
    }

    /**
     * When the ID settings arrive, this first applies the project id rule. It then adds any custom
     * fields listed under the opportunities key in the JSON response and hands the list to the
     * activity. Parse errors are only logged, and the activity still gets the list as it stands.
     */
    private void getModuleSetting(boolean showProgress) {
        addProjectActivity.getDBIDSettings(addProjectActivity.menuModule, "is_custom_project_id", showProgress, (response, customFields) -> {
            setProjectIdSetting();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("custom_field_form_json_decode_opportunities")) {
                    try {
                        String array = jsonObject.getString("custom_field_form_json_decode_opportunities");
                        Gson gson = new Gson();
                        ArrayList<CustomField> al = gson.fromJson(array, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        customFields.addAll(al);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            addProjectActivity.setCustomFields(customFields);
        });
    }


    /**
     * Returns false before the view is bound. Otherwise the checks run in this order: all key
     * fields empty, project id, customer, name, type, date order, and then the rules for the
     * started status. Each missing-field case switches back to tab 0 before showing its message.
     */
    public boolean isValidData() {
        if (letProjectId == null) {
            return false;
        }
        // This combined message appears only when the id field is enabled. With the id disabled
        // and the other three empty, the customer check below reports first.
        if (letProjectId.isEnabled() &&
                BaseActivity.checkIdIsEmpty(letProjectId.getText()) && BaseActivity.checkIsEmpty(letCustomer.getText()) && BaseActivity.checkIsEmpty(letProjectName.getText()) && BaseActivity.checkIsEmpty(letProjectType.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(addProjectActivity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (letProjectId.isEnabled() && BaseActivity.checkIdIsEmpty(letProjectId.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Enter Project ID", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letCustomer.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Select Customer", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letProjectName.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Enter Project Name", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letProjectType.getText())) {
            if (activity instanceof AddProjectActivity) {
                ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
            }
            ContractorApplication.showToast(getActivity(), "Please Select Project Type", false);
            return false;
        } else {
            // Applies the same start-before-completion rule as the pickers, so dates typed or set
            // by other means are also caught.
            long startdateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (startdateMillisecond != 0 && completionDateMillisecond != 0) {
                if (startdateMillisecond > completionDateMillisecond) {
                    ContractorApplication.showToast(requireActivity(), "Start date must be less than or equal to Completion date.", false);
                    return false;
                }
            }

            // A started status needs a start date that is not in the future. An empty start date,
            // if read as zero, passes this test and is caught by the next one.
            if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && startdateMillisecond > System.currentTimeMillis()) {
                ContractorApplication.showToast(requireActivity(), "To set the status \"Started\", Start Date must be today or past date.", false);
                return false;
            } else if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && checkIsEmpty(letStartDate)) {
                if (activity instanceof AddProjectActivity) {
                    ((AddProjectActivity) activity).selectTab(((AddProjectActivity) activity).bottomTabs, 0);
                }
                ContractorApplication.showToast(getActivity(), "Please Select Start Date", false);
                return false;
            }
        }
        return true;
    }


    /**
     * Returns early when the views are not bound yet. The money, retention and held fields join
     * the list only with tag 1, so showAllFields never reveals a field hidden for lack of access.
     */
    public void handleViewHideShow() {
        if (letContractAmount == null) {
            return;
        }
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
        hideShowView.add(letStreet2);
    }

    /**
     * Passes the list to the activity, which makes the views visible.
     */
    public void showAllFields() {
        if (addProjectActivity != null) {
            addProjectActivity.visibleViews(hideShowView);
        }
    }

    /**
     * Passes the same list to the activity, which hides the views.
     */
    public void showCommonFields() {
        if (addProjectActivity != null) {
            addProjectActivity.hideViews(hideShowView);
        }
    }

    /**
     * Returns the selected status value from the spinner.
     */
    public String currentProjectStatus() {
        return letProjectStatus.getSpinner().getSelectedValue();
    }

    public void uncheckViewInSchedule() {
        cbViewInSchedule.setChecked(false);
    }

    public boolean isCheckedViewInSchedule() {
        return cbViewInSchedule.isChecked();
    }

    /**
     * Builds the add_project request from the form. It also changes the status spinner: a past
     * start date switches it to started, and a future completion date switches completed back to
     * pending. The spinner shows the adjusted status after the call.
     */
    public HashMap<String, String> getDetailsData() {
        String customer_id = "";
        String customer_contact_id = "";
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            customer_contact_id = selectedCustomer.getContact_id();
        }
        String userid = "";
        try {
            // loginUserData is inherited; if reading it fails, added_by is sent empty.
            userid = loginUserData.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dates are converted from the user's display format through ConstantData before they are
        // sent.
        String startDate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letStartDate.getText().trim());
        String endDate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letEndDate.getText().trim());
        String notice_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letNoticeToProceed.getText().trim());
        String budget_amount = "";
        try {
            // Amounts are sent in hundredths, rounded half up. For example, "1500.5" becomes
            // "150050" and "12.345" becomes "1235". Empty or unparseable text throws and leaves
            // the value as "".
            BigDecimal bd = new BigDecimal(letBudgetAmount.getText().trim());
            budget_amount = bd.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String contract_amount = "";
        try {
            BigDecimal bd = new BigDecimal(letContractAmount.getText().trim());
            contract_amount = bd.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retention is sent as typed, with no conversion.
        String retension = letRetention.getText().trim();
        String billed_to = "";
        String billed_to_contact = "";
        if (selectedBillTo != null) {
            billed_to = selectedBillTo.getUser_id();
            billed_to_contact = selectedBillTo.getContact_id();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "add_project");
        if (letProjectId.isEnabled()) {
            params.put("project_id", letProjectId.getText());
        }

        // Joins the chosen tax ids with commas, such as "3,7", and skips null values. An empty map
        // sends "".
        StringBuilder taxRateIdList = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData value = taxRateDataHashMap.get(key);
                if (value != null) {
                    if (taxRateIdList.toString().equalsIgnoreCase("")) {
                        taxRateIdList = new StringBuilder(value.getTax_id());
                    } else {
                        taxRateIdList.append(",").append(value.getTax_id());
                    }
                }
            }
        }

        // A start date before now switches the status to started unless it is completed. For
        // example, yesterday's start with status pending is sent as started.
        long enterStartDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText().trim());
        if (enterStartDateMillisecond != 0 && enterStartDateMillisecond < System.currentTimeMillis()
                && !letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")) {
            letProjectStatus.getSpinner().setSelectedValue("started");
        }

        // A completed status with a completion date after today reverts to pending. Today is
        // formatted and parsed again, so both sides are compared at the same day granularity, and
        // a completion of today stays completed. Because this runs after the started step, a
        // status reverted here stays pending even when the start date is past.
        if (!letCompletionDate.getText().isEmpty()) {
            if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")) {
                String crDate = ConstantData.getMillisToDate(application.getDateFormat(), new Date().getTime());
                long enterEnteredDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText().trim());
                long currentDateMillisecond = ConstantData.getDateToMillis(application.getDateFormat(), crDate);
                if (currentDateMillisecond != 0) {
                    if (enterEnteredDateMillisecond > currentDateMillisecond) {
                        letProjectStatus.getSpinner().setSelectedValue("pending");
                    }
                }
            }
        }

        params.put("default_tax_rate_id", taxRateIdList.toString());
        params.put("customer_id", customer_id);
        params.put("customer_contact_id", customer_contact_id);
        params.put("project_name", letProjectName.getText());
        params.put("project_type", letProjectType.getSpinner().getSelectedValue());
        params.put("project_status", letProjectStatus.getSpinner().getSelectedValue());
        params.put("address1", letStreet.getText());
        params.put("address2", letStreet2.getText());
        params.put("city", letCity.getText());
        params.put("state", letState.getText());
        params.put("zip", letZip.getText());
        params.put("status", "0");
        params.put("added_by", userid);
        params.put("enable_client_access", checkboxClient.isChecked() ? "1" : "0");
        params.put("notice_to_proceed", notice_date);
        params.put("customer_contract", let_contact.getText());
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("budget_amount", budget_amount);
        params.put("contract_amount", contract_amount);
        params.put("retention", retension);
        params.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letCompletionDate.getText().trim()));
        params.put("warranty_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letWarrantyStartDate.getText().trim()));
        params.put("billed_to", billed_to);
        params.put("billed_to_contact", billed_to_contact);
        params.put("notes", "");
        params.put("description", mltProjectDescription.getText());
        params.put("permit_details", "");
        // This value is overwritten further down by the calendar checkbox, because a later put on
        // the same key replaces it.
        params.put("view_in_calendar", "0");


        if (cbViewInSchedule.isChecked()) {
            params.put("view_in_schedule", "1");
        } else {
            params.put("view_in_schedule", "0");

        }

        if (cbViewInTimecard.isChecked()) {
            params.put("view_in_timecard", "1");
        } else {
            params.put("view_in_timecard", "0");

        }
        if (cb_show_on_cal.isChecked()) {
            params.put("view_in_calendar", "1");
        } else {
            params.put("view_in_calendar", "0");
        }
        if (cb_create_file.isChecked()) {
            params.put("create_file_folder", "1");
        } else {
            params.put("create_file_folder", "0");
        }
        if (cb_allow_online_payment.isChecked()) {
            params.put("allow_online_payment", "1");
        } else {
            params.put("allow_online_payment", "0");
        }

        return params;
    }

    /**
     * Rejects edits whose resulting text parses to a number outside the bounds. Empty results are
     * accepted so that the field can be cleared.
     */
    public static class InputFilterMinMax implements InputFilter {
        private final double min;
        private final double max;
        Context context;

        /**
         * The context is used only for the out-of-range toast.
         */
        public InputFilterMinMax(Context context, double min, double max) {
            this.min = min;
            this.max = max;
            this.context = context;
        }

        /**
         * Parses both bounds as integers, so text such as "0.5" throws NumberFormatException. This
         * constructor does not set the context.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The value tested is the current text with the typed text put in place of the
                // replaced range. Any result that
                // cannot be parsed, or is out of range, is rejected by returning "" below.
                // Returning null accepts the edit unchanged.
                String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                // Accepting an empty result lets the user clear the field completely.
                if (result.isEmpty())
                    return null;
                // Text such as "5." parses to 5.0 and is accepted. A lone "." fails to parse and
                // is rejected.
                double input = Double.parseDouble(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // For a deletion the source is empty, so no toast is shown, and returning "" still
            // removes the deleted range. This means deletions are never blocked.
            if (!source.toString().isEmpty())
                ContractorApplication.showToastShort(context, "Enter a percentage between 0 to 100%.");
            return "";
        }

        /**
         * Inclusive at both ends, and the bounds can be given in either order. For example, (0,
         * 100, 100) and (100, 0, 50) both return true.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
