/*
 * Displays and edits one project's details inside a custom LinearLayout: id, customer, type and
 * status spinners, address, dates, amounts, retention, tax rates and several flags. The
 * constructors inflate and bind the views. initData then builds the spinners from cached project
 * types, or fetches the types first. projectSpiner calls bindData, which fills the fields,
 * attaches listeners, applies access rules, builds the date pickers and collapses empty fields.
 * Pop-up activities return through onActivityResult and pass their selections in
 * ConstantData.seletedHashMap, while edits set isSaveChanges on the host ProjectPreviewActivity.
 * isValidData and getDetailsData turn the form into a string map for saving.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * application, mAPIService, loginUserData, dateFormatter, the progress dialog helpers and the view
 * show and hide helpers are not declared here, so they come from BaseLinearLayout or its
 * ancestors.
 */
public class ProjectEditDetailsLayout extends BaseLinearLayout {

    /**
     * Checkbox states are loaded in updateview from flags that count as checked only when they
     * equal "1". getDetailsData writes them back as "1" or "0", and clicking any of them marks the
     * host activity as having unsaved changes.
     */
    @BindView(R.id.cb_view_in_schedule)
    CheckBox cbViewInSchedule;
    @BindView(R.id.cb_create_file)
    CheckBox cb_create_file;
    @BindView(R.id.cb_allow_online_payment)
    CheckBox cb_allow_online_payment;
    @BindView(R.id.cb_view_in_timecard)
    CheckBox cbViewInTimecard;
    @BindView(R.id.cb_show_on_cal)
    CheckBox cb_show_on_cal;
    @BindView(R.id.checkboxClient)
    CheckBox checkboxClient;
    /**
     * The id can be edited only when the module's custom id setting allows it (see
     * setProjectIdSetting), and isValidData requires it only while it is enabled.
     */
    @BindView(R.id.let_Project_id)
    LinearEditTextView letProjectId;
    /**
     * Shows the selected customer's display name. isValidData checks this text, not
     * selectedCustomer, to decide whether a customer is set.
     */
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_project_name)
    LinearEditTextView letProjectName;
    /**
     * Type and status fields each wrap a spinner; their text holds the chosen item's name, and the
     * spinner's selected value is what gets saved.
     */
    @BindView(R.id.let_project_type)
    LinearEditTextView letProjectType;
    @BindView(R.id.let_project_status)
    LinearEditTextView letProjectStatus;
    /**
     * The street field offers place suggestions and a map button; picking a suggestion also fills
     * city, state and zip.
     */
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
    /**
     * Shows a comma-separated summary of taxRateDataHashMap, rebuilt by texRateSelected; tapping
     * it opens the tax picker under request code 222.
     */
    @BindView(R.id.let_tax_rate)
    LinearEditTextView let_tax_rate;
    @BindView(R.id.let_start_date)
    LinearEditTextView letStartDate;
    @BindView(R.id.let_end_date)
    LinearEditTextView letEndDate;
    @BindView(R.id.let_contact)
    LinearEditTextView let_contact;
    @BindView(R.id.let_notice_to_proceed)
    LinearEditTextView letNoticeToProceed;
    /**
     * The amount and retention fields keep their loaded value in the content description as a
     * baseline for the change watchers in setListeners. Their tag, 1 or 0, records whether the
     * access rules allow the field to be shown.
     */
    @BindView(R.id.let_contract_amount)
    LinearEditTextView letContractAmount;
    @BindView(R.id.let_budget_amount)
    LinearEditTextView letBudgetAmount;
    @BindView(R.id.let_retention)
    LinearEditTextView letRetention;
    /**
     * Read-only; it is shown only when the stored original retention is above zero and the user
     * may see finance data.
     */
    @BindView(R.id.let_original_retention)
    LinearEditTextView let_original_retention;
    /**
     * Always disabled and grayed by setAccessRetainageHeld; it shows the stored held amount
     * divided by 100.
     */
    @BindView(R.id.let_held)
    LinearEditTextView letHeld;
    @BindView(R.id.let_completion_date)
    LinearEditTextView letCompletionDate;
    @BindView(R.id.let_warranty_start_date)
    LinearEditTextView letWarrantyStartDate;
    @BindView(R.id.let_billed_to)
    LinearEditTextView letBilledTo;
    /**
     * The description goes into getDetailsData and isSaveChange, and it is the only view told
     * about keyboard state and read-more updates.
     */
    @BindView(R.id.mlt_project_description)
    MultiLineEditTextView mltProjectDescription;
    /**
     * Container for the optional fields; handleViewHideShow collapses it with them when all of its
     * listed fields are empty.
     */
    @BindView(R.id.ll_additional_details)
    LinearLayout ll_additional_details;
    /**
     * The start and end dialogs are rebuilt by startDataRisrict and endDateRistrict whenever the
     * limits change, so these fields must be read again at click time rather than cached.
     */
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog completionDatePickerDialog;
    /**
     * Set either from projectData, holding only an id and a name, or from the SelectDirectory
     * result; null means no customer.
     */
    public Employee selectedCustomer = null, selectedBillTo;
    private ProjectData projectData;
    /**
     * Keyed by tax id; sent to the tax picker as its "data" extra and replaced by the map the
     * picker returns.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Type ids whose key is project_type_key, sent comma-joined to the server; the list is
     * appended to and not reset when initData runs again.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    ArrayList<Types> projectStatusList = new ArrayList<>();
    ArrayList<Types> projectTypeList = new ArrayList<>();
    /**
     * Guard so that only one picker or pop-up opens at a time. A click sets it, and a date pick,
     * dismiss, cancel or any activity result clears it.
     */
    boolean isBaseOpen = false;
    private CustomDatePickerDialog warrentyDatePickerDialog, noticeProceedPickerDialog, endDatePickerDialog;
    /**
     * At most one entry, built from the customer picked in this layout, and passed to the host
     * activity.
     */
    ArrayList<ContactData> custumerDataArray = new ArrayList<>();
    Context context;
    Modules accessCustomers;
    /**
     * Created in initData; bindData uses it for the Held label, so initData must run first.
     */
    LanguageHelper languageHelper;
    /**
     * Views found empty by handleViewHideShow; showCommonFields hides them and showAllFields shows
     * them again.
     */
    private ArrayList<View> hideShowView=new ArrayList<>();
    private Modules menuModule;
    /**
     * Both constructors keep the context for the later casts to the host activity and inflate the
     * layout at once, so the bound views exist before initData is called.
     */
    public ProjectEditDetailsLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProjectEditDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Must run before any binding, because it sets languageHelper, projectData and menuModule. The
     * fields stay unfilled until projectSpiner runs, which may happen only after a network reply.
     */
    public void initData(ProjectData projectData, Modules menuModule) {
        languageHelper = new LanguageHelper(context, getClass());
        this.projectData = projectData;
        this.menuModule = menuModule;
        ArrayList<Types> types_type = application.getLoginUserData().getData().getTypes();
        // Scans the login user's types; only entries keyed project_type_key add their type id, and
        // the project_status_key branch does nothing.
        for (int k = 0; k < types_type.size(); k++) {
            Types typeModel = types_type.get(k);
            if (typeModel.getKey().equalsIgnoreCase("project_type_key")) {
                ProjectTypeID.add(typeModel.getType_id());
            }else if(typeModel.getKey().equalsIgnoreCase("project_status_key")){
            }
        }
        // Cached types in ConstantData.projectTypeArray skip the request and build at once. With
        // no cache and no type ids neither path runs, so bindData is never reached.
        if (ConstantData.projectTypeArray !=null && !ConstantData.projectTypeArray.isEmpty()){
            projectSpiner();
        }else if (!ProjectTypeID.isEmpty()){
            getprojectType();
        }


    }

    private void bindData() {
        // Retention is limited to the range 0 to 100 by the min-max filter together with
        // filter_3_1; both amount fields get filter_10_2 added.
        InputFilter[] FilterArray = {EditTextInputFilters.filter_3_1, new DetailProjectFragment.InputFilterMinMax(context, 0.0, 100.0)};
        letRetention.setFilters(FilterArray);
        letContractAmount.addFilter(EditTextInputFilters.filter_10_2);
        letBudgetAmount.addFilter(EditTextInputFilters.filter_10_2);
        // The label carries the currency sign when one is set, for example "Held ($)"; with an
        // empty sign it is just the translated "Held".
        if (BaseActivity.checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held"));
        } else {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held") + " (" + BaseActivity.currentCurrencySign + ")");
        }
        // Must be read before updateview, which calls accessCustomers.getCan_read() when the
        // project has a customer.
        accessCustomers = application.getModule("customers");
        // updateview fills the fields first because later steps read them. The date pickers take
        // their opening day from the field text, and handleViewHideShow decides visibility from
        // the text and from the tags the access methods set.
        updateview();
        setListeners();
        setAccessContractAmount();
        setAccessBudgetAmount();
        setAccessRetainageHeld();
        setProjectIdSetting();
        // Each date setup builds its dialog from the texts updateview already filled. The end and
        // start setups then rebuild their dialogs with limits taken from the other date.
        setEndtDateTimeField();
        setnoticeProceedField();
        setStartDateTimeField();
        setcompletionDateTimeField();
        setwarrentyDateTimeField();


        // Runs after every access method so the tags are final; showCommonFields then hides the
        // empty fields it collected.
        handleViewHideShow();
        showCommonFields();
    }
    public void projectSpiner() {
        // bindData runs before the lists are built, so the fields already hold projectData's type
        // and status names when the spinners are filled.
        bindData();
        projectStatusList = new ArrayList<>();
        projectTypeList = new ArrayList<>();
        // Statuses come from two sources: login types whose type is project_status, then the
        // server's custom entries. Types come only from the custom entries.
        ArrayList<Types> types = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types typesmodel = types.get(i);
            if (typesmodel.getType().equalsIgnoreCase("project_status")) {
                projectStatusList.add(typesmodel);
            }
        }
        if (ConstantData.projectTypeArray!=null){
            for (int f = 0; f < ConstantData.projectTypeArray.size(); f++) {
                // Each custom entry becomes a Types whose key and type_id are both its item_id.
                // Entries with item type "188" go to the type list and "226" to the status list;
                // all others are dropped.
                Types typesmodel = new Types();
                typesmodel.setKey(ConstantData.projectTypeArray.get(f).getItem_id());
                typesmodel.setName(ConstantData.projectTypeArray.get(f).getName());
                typesmodel.setType_id(ConstantData.projectTypeArray.get(f).getItem_id());
                if (ConstantData.projectTypeArray.get(f).getItem_type().equalsIgnoreCase("188")) {
                    projectTypeList.add(typesmodel);
                }else if(ConstantData.projectTypeArray.get(f).getItem_type().equalsIgnoreCase("226")){
                    projectStatusList.add(typesmodel);
                }
            }
        }


        letProjectType.getSpinner().setItems(projectTypeList);
        letProjectType.getSpinner().setShowHeader(false);
        letProjectType.getSpinner().setUseKey(true);
        // The text takes the item's name, and the unsaved flag is set only when that name differs
        // from the old text, ignoring case, so reselecting the same type changes nothing. The
        // catch absorbs the failed cast when the host is not ProjectPreviewActivity.
        letProjectType.getSpinner().build(item -> {
            String old_type = letProjectType.getText();
            letProjectType.setText(item.getName());
            if (!old_type.equalsIgnoreCase(letProjectType.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        letProjectStatus.getSpinner().setItems(projectStatusList);
        letProjectStatus.getSpinner().setShowHeader(false);
        letProjectStatus.getSpinner().setUseKey(true);
        letProjectStatus.getSpinner().build(item -> {
            String old_type = letProjectStatus.getText();

            letProjectStatus.setText(item.getName());
            if (!old_type.equalsIgnoreCase(letProjectStatus.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Picking the status keyed "completed" while the completion date is empty fills it
            // with today's date through dateFormatter; an existing date is kept.
            if (BaseActivity.checkIsEmpty(letCompletionDate) && item.getKey().equalsIgnoreCase("completed")) {
                letCompletionDate.setText(dateFormatter.format(new Date().getTime()));
            }
        });
        // Preselects the stored status and type values; without projectData no selection is made
        // here.
        if (projectData != null) {
            letProjectStatus.getSpinner().setSelectedValue(projectData.getProject_status());
            letProjectType.getSpinner().setSelectedValue(projectData.getProject_type());

        }

    }
    public void getprojectType() {
        startprogressdialog();
        try {
            // Sends action get_custom_data with the company, the user, the type ids joined by
            // commas (ids 12 and 15 become "12,15") and the menu module's id, so menuModule must
            // already be set by initData.
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", ProjectTypeID),menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // Only a successful HTTP reply whose success field is "1" is used. Its data is
                    // cached so later layouts take the cached path in initData, and then the
                    // spinners are built; any other reply only closes the progress dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.projectTypeArray = response.body().getData();
                        projectSpiner();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    // On a network failure an error toast is shown and projectSpiner is not
                    // called.
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(context, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // isBaseOpen stops a second tap from launching another picker while one is open;
        // onActivityResult clears it. The current tax map is passed as the "data" extra, and the
        // result returns under request code 222.
        let_tax_rate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                Intent intentTax = new Intent(context, TaxRateEstimateDialog.class);
                intentTax.putExtra("data", taxRateDataHashMap);
                ((ProjectPreviewActivity) context).startActivityForResult(intentTax, 222);
            }
        });
        // Every checkbox marks unsaved changes on any click, even one that toggles back to the
        // original state; the catch covers a host that is not ProjectPreviewActivity.
        checkboxClient.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cbViewInSchedule.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cbViewInTimecard.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cb_show_on_cal.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cb_create_file.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cb_allow_online_payment.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // endDateRistrict runs before show because it replaces endDatePickerDialog with one whose
        // minimum is the start date; showing first would open the previous dialog.
        letEndDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                endDateRistrict();
                endDatePickerDialog.show();
               if (context instanceof ProjectPreviewActivity){
                   BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
               }
            }
        });
        // Notice to proceed has no date limits, so its dialog is shown as setnoticeProceedField
        // built it.
        letNoticeToProceed.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                noticeProceedPickerDialog.show();
                if (context instanceof ProjectPreviewActivity){
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });
        // startDataRisrict likewise replaces the dialog so that its latest selectable day is the
        // day before the end date.
        letStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDataRisrict();
                startDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity){
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });
        letCompletionDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                completionDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity){
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });
        letWarrantyStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                warrentyDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity){
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });

        // Seeds the shared selection map with the current bill-to so the directory screen starts
        // with it selected. The key is the contact id, or the user id when the contact id is
        // empty; request code 1700 brings the result back.
        letBilledTo.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    if (context instanceof ProjectPreviewActivity){
                        BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                    }
                    LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        String key = BaseActivity.checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id();
                        selectedHashMap.put(key, selectedBillTo);
                    }
                    ConstantData.seletedHashMap = selectedHashMap;
                    Intent in = new Intent(context, SelectDirectory.class);
                    in.putExtra("additionalContect", true);
                    in.putExtra("isEdit", true);
                    in.putExtra("selectedSpiner", "billdToInvoice");

                    ((Activity) context).startActivityForResult(in, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Tapping the field forwards the click to its spinner, which opens the list built in
        // projectSpiner.
        letProjectType.setOnClickListener(view -> {
            if (context instanceof ProjectPreviewActivity){
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            }
            letProjectType.getSpinner().performClick();
        });
        letProjectStatus.setOnClickListener(view -> {
            if (context instanceof ProjectPreviewActivity){
                BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            }
            letProjectStatus.getSpinner().performClick();
        });
        // With no customer, getUser_id on null throws, the catch swallows it and the map is sent
        // empty. Request code 10 brings the result back.
        letCustomer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (context instanceof ProjectPreviewActivity){
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                try {
                    selectedHashMap.put(selectedCustomer.getUser_id(), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = selectedHashMap;

                Intent in = new Intent(context, SelectDirectory.class);
                in.putExtra("selectedSpiner", "invoice");
                in.putExtra("additionalContect", true);
                in.putExtra("isEdit", true);
                ((Activity) context).startActivityForResult(in, 10);
            }

        });
        // Does nothing without a customer. Otherwise it opens the short detail pop-up for the
        // customer's user id with usertype "3"; the eye icon is visible only with read access to
        // the customers module.
        letCustomer.setOnEyeClickListener(view -> {
            if (selectedCustomer != null) {
                try {
                    if (context instanceof ProjectPreviewActivity){
                        BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                    }
                    Intent i = new Intent(context, DirectaryShortDetailPopup.class);
                    i.putExtra("id", selectedCustomer.getUser_id());
                    i.putExtra("usertype", "3");
                    i.putExtra("isEdit", true);
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // After a suggestion is picked, its place details are fetched. The street gets the place
        // name, and city, state and zip come from the address components by type; a field whose
        // type is absent keeps its previous text.
        letStreet.setOnPlaceSelectedListener(place -> letStreet.getTextView().getDetailsFor(place, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                letStreet.setText(details.name);
                for (final AddressComponent component : details.address_components) {
                    // A component can list several types, and each one is checked, so a single
                    // component could fill more than one field.
                    for (final AddressComponentType type : component.types) {
                        switch (type) {
                            case LOCALITY:
                                letCity.setText(component.long_name);
                                break;
                            case ADMINISTRATIVE_AREA_LEVEL_1:
                                // State uses the short name, while city and zip use the long name.
                                letState.setText(component.short_name);
                                break;
                            case POSTAL_CODE:
                                letZip.setText(component.long_name);
                                break;
                            default:
                                break;
                        }
                    }

                }
                // Posted to the main looper 700 ms later, so the drop-down is closed and the
                // keyboard hidden after the field updates above.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    letStreet.getTextView().dismissDropDown();
                    BaseActivity.hideSoftKeyboardRunnable((ProjectPreviewActivity) context);

                }, 700);


            }

            @Override
            public void onFailure(final Throwable failure) {
                // A details failure is only logged; the address fields keep what they had.
                Log.d("test", "failure " + failure);
            }
        }));
        letStreet.setOnMapClickListener(view -> {
            if (context instanceof Activity){
                BaseActivity.hideSoftKeyboardRunnable((Activity) context);
            }
            // Opens a map for the five address fields as currently typed, not as stored.
            ContractorApplication.redirectToMap(context, letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText());
        });
        letBudgetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content description holds the value updateview loaded. These watchers are
                // attached after updateview runs, so loading the values does not set the flag. The
                // comparison is on text, so with "1500.00" as the baseline, typing "1500" counts
                // as a change; a null description never sets the flag.
                if (letBudgetAmount.getContentDescription() != null && !letBudgetAmount.getContentDescription().equals(letBudgetAmount.getText())) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        letContractAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same baseline check as the budget field, against the contract amount loaded by
                // updateview.
                if (letContractAmount.getContentDescription() != null && !letContractAmount.getContentDescription().equals(letContractAmount.getText())) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        let_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same baseline check for the customer contract text, whose baseline is its own
                // loaded text.
                if (let_contact.getContentDescription() != null && !let_contact.getContentDescription().equals(let_contact.getText())) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        letRetention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (letRetention.getContentDescription() != null && !letRetention.getContentDescription().equals(letRetention.getText())) {
                    try {
                        // The comparison is numeric rather than textual because the field shows
                        // the value with trailing zeros stripped, while the baseline keeps them.
                        // For example, "5" on screen against "5.00" stored is not a change. A
                        // blank baseline counts as zero, and a blank field fails to parse and is
                        // skipped by the catch.
                        double itemtext = TextUtils.isEmpty(letRetention.getContentDescription()) ? 0 : Double.parseDouble(letRetention.getContentDescription().toString());
                        double changeval = Double.parseDouble(letRetention.getText());
                        // With a baseline of "5.00", entering "5.5" gives 5.0 against 5.5, so the
                        // flag is set.
                        if (changeval != itemtext) {
                            ((ProjectPreviewActivity) context).isSaveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void setKeyOpenClose(boolean isOpen) {
        // Passes the keyboard open state on to the description view.
        mltProjectDescription.setKeyBoardShow(isOpen);
    }

    private void initViews() {
        // Inflates detail_project_layout into this layout itself, then binds the annotated view
        // fields; every other method relies on these fields.
        inflate(context, R.layout.detail_project_layout, this);
        ButterKnife.bind(this);

    }



    private void updateview() {
        // The create-file checkbox is always hidden, though its checked state is still loaded and
        // sent in getDetailsData.
        cb_create_file.setVisibility(GONE);
        // The label follows isPostalZipScale and is set even when there is no project data.
        if (this.isPostalZipScale()) {
            letZip.setLabelName("Postal");
        } else {
            letZip.setLabelName("Zip");
        }
        // Without project data only the two steps above run; the other fields keep their layout
        // defaults and setTaxrate is skipped.
        if (projectData == null) {
            return;
        }
        cb_show_on_cal.setChecked(projectData.getView_in_calendar().equals("1"));
        cb_create_file.setChecked(projectData.getCreate_file_folder().equals("1"));
        cb_allow_online_payment.setChecked(projectData.getAllow_online_payment().equals("1"));
        // Online payment is offered only when the application enables it; otherwise the box is
        // hidden and unchecked, so getDetailsData sends "0".
        if (application.isWePayEnable()) {
            cb_allow_online_payment.setVisibility(VISIBLE);
        } else {
            cb_allow_online_payment.setVisibility(GONE);
            cb_allow_online_payment.setChecked(false);
        }
        letProjectId.setText(projectData.getProject_id());
        letProjectName.setText(projectData.getProject_name());
        mltProjectDescription.setText(projectData.getDescription());

        letStreet.setText(projectData.getAddress1());
        letStreet2.setText(projectData.getAddress2());
        letCity.setText(projectData.getCity());
        letState.setText(projectData.getState());
        letZip.setText(projectData.getZip());

        letHeld.setHint("0.00");

        cbViewInSchedule.setChecked(projectData.getView_in_schedule().equals("1"));
        cbViewInTimecard.setChecked(projectData.getView_in_timecard().equals("1"));
        letCompletionDate.setText(projectData.getCompletion_date());
        letWarrantyStartDate.setText(projectData.getWarranty_start_date());

        // Builds a minimal Employee holding only the customer's id and name, which is enough for
        // the selection map and the detail pop-up. The client-access box is hidden but keeps the
        // stored value, which getDetailsData still sends.
        if (!BaseActivity.checkIdIsEmpty(projectData.getCustomer_id())) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(projectData.getCustomer_id());
            selectedCustomer.setDisplay_name(projectData.getCustomer_name());
            letCustomer.setText(projectData.getCustomer_name());
            checkboxClient.setVisibility(GONE);
            checkboxClient.setChecked(projectData.getEnable_client_access().equals("1"));
            letCustomer.setEyeVisible(!BaseActivity.checkIdIsEmpty(accessCustomers.getCan_read()));
        }
        letProjectType.setText(projectData.getProject_type_name());
        letProjectStatus.setText(projectData.getProject_status_name());
        letStartDate.setText(projectData.getStart_date());
        letEndDate.setText(projectData.getEnd_date());
        letNoticeToProceed.setText(projectData.getNotice_to_proceed());
        let_contact.setText(projectData.getCustomer_contract());

        // The contract text is also its own baseline for the change watcher.
        let_contact.setContentDescription(projectData.getCustomer_contract());

        // The bill-to keeps its user id, contact id and name so the selection map key can prefer
        // the contact id.
        if (!BaseActivity.checkIdIsEmpty(projectData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(projectData.getBilled_to());
            selectedBillTo.setDisplay_name(projectData.getBilled_to_name());
            selectedBillTo.setContact_id(projectData.getBilled_to_contact());
            letBilledTo.setText(projectData.getBilled_to_name());
        }
        // Stored amounts are in hundredths: setBigDecimal turns "123456" into 1234.56 before
        // rounding it for display. The same string is kept as the baseline, so an untouched field
        // matches it.
        letContractAmount.setText(setBigDecimal(projectData.getOriginal_contract_amount()));
        letContractAmount.setContentDescription(setBigDecimal(projectData.getOriginal_contract_amount()));

        letBudgetAmount.setText(setBigDecimal(projectData.getBudget_amount()));
        letBudgetAmount.setContentDescription(setBigDecimal(projectData.getBudget_amount()));

        letHeld.setText(setBigDecimal(projectData.getContract_amount_held()));
        // Retention is not divided by 100. The field shows it with trailing zeros stripped, while
        // the baseline keeps the rounded form, which is why its watcher compares numbers.
        letRetention.setText(BaseActivity.getDecimalStripTrailingZeros(setDecimal((projectData.getRetention()))));
        letRetention.setContentDescription(setDecimal(projectData.getRetention()));

        // Rebuilds the tax map and its label from the project's default tax.
        setTaxrate();

    }

    /**
     * Parses a stored amount in hundredths, divides it by 100 and rounds it with
     * BaseActivity.getRoundedValue. Unparsable input counts as 0, and any result not above zero
     * returns an empty string, so "0", "-500" and "abc" all give "", while "250000" becomes the
     * rounded 2500.0.
     */
    private String setBigDecimal(String subtotalDoubleString) {
        double subtotoal_value = 0.0;
        try {
            subtotoal_value = Double.parseDouble(subtotalDoubleString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double dd = subtotoal_value / 100;

        String subtotal_value_string = "";

        if ((dd > 0)) {
            try {
                subtotal_value_string = BaseActivity.getRoundedValue(dd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subtotal_value_string;
    }
    /**
     * Same as setBigDecimal without the division: "7.5" is rounded as 7.5, while zero, negative or
     * unparsable values give an empty string, which setAccessRetainageHeld uses to hide original
     * retention.
     */
    private String setDecimal(String subtotalDoubleString) {
        double subtotoal_value = 0.0;
        try {
            subtotoal_value = Double.parseDouble(subtotalDoubleString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String subtotal_value_string = "";

        if ((subtotoal_value > 0)) {
            try {
                subtotal_value_string = BaseActivity.getRoundedValue(subtotoal_value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subtotal_value_string;
    }

    /**
     * Resets the map so it holds at most the project's default tax, keyed by its id; with an empty
     * id the map stays empty and the label is cleared. Nothing happens when projectData is null.
     */
    public void setTaxrate() {

        if (projectData != null) {
            taxRateDataHashMap = new HashMap<>();
            if (!BaseActivity.checkIdIsEmpty(projectData.getDefault_tax_rate_id())) {
                TaxRateData taxRateData = new TaxRateData();
                taxRateData.setTax_id(projectData.getDefault_tax_rate_id());
                taxRateData.setTax_name(projectData.getDefault_tax_name());
                taxRateData.setTax_rate(projectData.getDefault_tax_rate());
                taxRateData.setIs_reversible(projectData.getIs_reversible());
                taxRateDataHashMap.put(projectData.getDefault_tax_rate_id(), taxRateData);
            }
            texRateSelected();
        }
    }

    /**
     * Builds the label from every map entry as "Name (rate%)", joined by ", ", in HashMap
     * iteration order, which is not fixed.
     */
    private void texRateSelected() {
        StringBuilder taxName = new StringBuilder();
        for (String taxRateId : taxRateDataHashMap.keySet()) {
            TaxRateData taxRateData = taxRateDataHashMap.get(taxRateId);

            String taxRate;
            try {
                // The rate goes through Double so the stripping below always sees the same form:
                // "8.250" becomes "8.25", and "10" becomes "10.0", then "10.", then "10". An
                // unparsable rate falls back to "0.00", which strips to "0".
                taxRate = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
            } catch (Exception e) {
                taxRate = "0.00";
                e.printStackTrace();
            }
            if (taxRate.contains(".")) {
                taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }

            // The first entry starts the builder and later ones are appended after a comma; an
            // empty map leaves the label empty.
            if (taxName.toString().equalsIgnoreCase("")) {
                taxName = new StringBuilder(taxRateData.getTax_name() + " (" + taxRate + "%)");
            } else {
                taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(taxRate).append("%)");
            }
        }
        let_tax_rate.setText(taxName.toString());
    }

    private void setEndtDateTimeField() {
        // The dialog opens on the day in the field, parsed with the application date format, or on
        // today when the field is empty.
        Calendar endClanedar = Calendar.getInstance();

        if (!BaseActivity.checkIsEmpty(letEndDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText());
            endClanedar.setTimeInMillis(millis);
        }
        // On a pick the text is set, the dialog is rebuilt with the new limits, and the flag is
        // set only if the text changed.
        endDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String old_date = letEndDate.getText();

            letEndDate.setText(dateFormatter.format(newDate.getTime()));
            endDateRistrict();
            if (!old_date.equalsIgnoreCase(letEndDate.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges= true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, endClanedar.get(Calendar.YEAR), endClanedar.get(Calendar.MONTH), endClanedar.get(Calendar.DAY_OF_MONTH));
        // Dismiss and cancel both clear isBaseOpen, so closing the dialog in any way lets the
        // field open it again.
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // Replaces the negative button so that Cancel both cancels the dialog and clears the
        // guard.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // When a start date exists, this replaces the dialog built above with one limited by the
        // start date; that first dialog is used only while the start date is empty.
        endDateRistrict();
    }


    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(letStartDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            newCalendar.setTimeInMillis(millis);
        }
        startDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String old_date = letStartDate.getText();
            letStartDate.setText(dateFormatter.format(newDate.getTime()));
            startDataRisrict();
            if (!old_date.equalsIgnoreCase(letStartDate.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges= true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the start and completion dates both parse to non-zero and the start is later, the
            // new start is rejected with a toast and the field is cleared. A start equal to the
            // completion date passes.
            long startDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (startDateVal != 0 && completionDateVal != 0 && startDateVal > completionDateVal) {
                ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
                letStartDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // With an end date present this swaps in the dialog from startDataRisrict, whose listener
        // does not include the completion check; isValidData checks that order again before
        // saving.
        startDataRisrict();
    }

    private void setnoticeProceedField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(letNoticeToProceed)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letNoticeToProceed.getText());
            newCalendar.setTimeInMillis(millis);
        }
        noticeProceedPickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String old_date = letNoticeToProceed.getText();
            letNoticeToProceed.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            // Picking a notice date rebuilds the end-date dialog from the current start and end
            // texts.
            endDateRistrict();
            if (!old_date.equalsIgnoreCase(letNoticeToProceed.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges= true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        noticeProceedPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        noticeProceedPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        noticeProceedPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });


    }

    private void setcompletionDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(letCompletionDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            newCalendar.setTimeInMillis(millis);
        }
        completionDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String old_date = letCompletionDate.getText();
            letCompletionDate.setText(dateFormatter.format(newDate.getTime()));
            if (!old_date.equalsIgnoreCase(letCompletionDate.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges= true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Mirror of the start-date check: a completion date earlier than the start date is
            // rejected and cleared, and the start date is kept.
            long startDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            if (startDateVal != 0 && completionDateVal != 0 && startDateVal > completionDateVal) {
                ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
                letCompletionDate.setText("");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        completionDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        completionDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        completionDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    private void setwarrentyDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!BaseActivity.checkIsEmpty(letWarrantyStartDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText());
            newCalendar.setTimeInMillis(millis);
        }
        // Warranty start has no limits and no cross-field checks; only the unsaved flag follows
        // the pick.
        warrentyDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String old_date = letWarrantyStartDate.getText();
            letWarrantyStartDate.setText(dateFormatter.format(newDate.getTime()));

            if (!old_date.equalsIgnoreCase(letWarrantyStartDate.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges= true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        warrentyDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        warrentyDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        warrentyDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }



    /**
     * Runs only when the start field has text. It rebuilds the end dialog with the start date as
     * its minimum and opens it on the current end date, or on today when the end is empty or
     * unparsable. If the start text fails to parse, today becomes the minimum.
     */
    public void endDateRistrict() {
        try {
            String newOldEndDate;
            if (!letStartDate.getText().equalsIgnoreCase("")) {
                newOldEndDate = letStartDate.getText();
                Date oldEndDate = null;
                try {
                    oldEndDate = dateFormatter.parse(newOldEndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar cals = Calendar.getInstance();
                if (oldEndDate != null) {
                    cals.setTime(oldEndDate);
                }
                // Adding zero days keeps the minimum on the start day itself, so the end may equal
                // the start.
                cals.add(Calendar.DATE, 0);
                long lowerLimitmilliseconds = cals.getTime().getTime();

                newOldEndDate = letEndDate.getText();
                Date endDateNew = new Date();
                try {
                    endDateNew = dateFormatter.parse(newOldEndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cals = Calendar.getInstance();
                if (endDateNew != null) {
                    cals.setTime(endDateNew);
                }

                // The new dialog's listener calls endDateRistrict again, so each pick rebuilds the
                // dialog for the next time it opens.
                endDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String old_date = letEndDate.getText();
                    letEndDate.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                    endDateRistrict();
                    if (!old_date.equalsIgnoreCase(letEndDate.getText())) {
                        try {
                            ((ProjectPreviewActivity) context).isSaveChanges= true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cals.get(Calendar.YEAR), cals.get(Calendar.MONTH), cals.get(Calendar.DAY_OF_MONTH));

                // setMinDate stops the user from choosing an end day before the start day.
                endDatePickerDialog.getDatePicker().setMinDate(lowerLimitmilliseconds);
                endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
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
     * Runs only when the end field has text. It rebuilds the start dialog so its latest day is the
     * day before the end date, so with the end on the 20th the latest start is the 19th. The
     * dialog opens on the current start date, or on today when that is empty or unparsable.
     */
    public void startDataRisrict() {
        try {
            String newEndDate = "";
            if (!letEndDate.getText().equalsIgnoreCase("")) {
                newEndDate = letEndDate.getText();
                Date endDateNew = null;
                try {
                    endDateNew = dateFormatter.parse(newEndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar cals = Calendar.getInstance();
                if (endDateNew != null) {
                    cals.setTime(endDateNew);
                }
                // Subtracting one day keeps the start strictly before the end, while
                // endDateRistrict lets the end equal the start.
                cals.add(Calendar.DATE, -1);
                long permissionslimitlowerLimitmilliseconds = cals.getTime().getTime();

                String oldEndDate = letStartDate.getText();
                Date oldendDate = new Date();
                try {
                    oldendDate = dateFormatter.parse(oldEndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cals = Calendar.getInstance();
                if (oldendDate != null) {
                    cals.setTime(oldendDate);
                }
                startDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String old_date = letStartDate.getText();
                    letStartDate.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                    startDataRisrict();
                    if (!old_date.equalsIgnoreCase(letStartDate.getText())) {
                        try {
                            ((ProjectPreviewActivity) context).isSaveChanges= true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, cals.get(Calendar.YEAR), cals.get(Calendar.MONTH), cals.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
                // The maximum is set on the dialog just built, after its listeners are attached.
                startDatePickerDialog.getDatePicker().setMaxDate(permissionslimitlowerLimitmilliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every result, cancels included, so a field that launched an activity can be
        // tapped again.
        isBaseOpen = false;
        switch (requestCode) {
            case 1700:
                // Only result code 10 counts as a pick; any other result leaves the bill-to as it
                // was.
                if (resultCode == 10) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges= true;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loop keeps the last entry in insertion order, so with several selections
                    // only the last becomes the bill-to; an empty map clears it.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedBillTo = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        selectedBillTo = null;
                    }
                    // The shared map is reset so the next pop-up does not start with this
                    // selection.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        letBilledTo.setText(selectedBillTo.getDisplay_name());
                    } else {
                        letBilledTo.setText("");
                    }
                }
                break;
            case 10:
                if (resultCode == 10) {

                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges= true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same selection rule as for the bill-to. An empty selection clears the
                        // customer, hides the eye icon and the client checkbox, and empties the
                        // project address.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedCustomer = null;
                            letCustomer.setText("");
                            letCustomer.setEyeVisible(false);
                            checkboxClient.setVisibility(GONE);
                            custumerDataArray = new ArrayList<>();
                            letStreet.setText("");
                            letStreet2.setText("");
                            letCity.setText("");
                            letState.setText("");
                            letZip.setText("");
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A new customer sets the name and shows the eye when the customers module
                    // grants read access. It then offers to copy the customer's address and passes
                    // the customer's contact details, with the company name, to the host activity.
                    if (selectedCustomer != null) {
                        try {
                            if (selectedCustomer.getCompany_name().equalsIgnoreCase("")) {
                                letCustomer.setText("" + selectedCustomer.getDisplay_name());
                            } else {
                                letCustomer.setText("" + selectedCustomer.getDisplay_name());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (accessCustomers != null) {
                            letCustomer.setEyeVisible(!BaseActivity.checkIdIsEmpty(accessCustomers.getCan_read()));
                        }
                        fillDetailAlareDailog();
                        checkboxClient.setVisibility(GONE);
                        custumerDataArray = new ArrayList<>();
                        ContactData customerData = new ContactData();
                        customerData.setPhone(selectedCustomer.getPhone());
                        customerData.setCell(selectedCustomer.getCell());
                        customerData.setFirst_name(selectedCustomer.getFirst_name());
                        customerData.setLast_name(selectedCustomer.getLast_name());
                        customerData.setDisplay_name(selectedCustomer.getDisplay_name());
                        customerData.setEmail(selectedCustomer.getEmail());
                        customerData.setUser_id(selectedCustomer.getUser_id());
                        custumerDataArray.add(customerData);
                        setCustAdapter(custumerDataArray, selectedCustomer.getCompany_name());


                    }
                }
                break;
            case 222:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges= true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The extra is cast to the map type without checking; a missing extra becomes
                    // an empty map, which clears the label.
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards only when the host is ProjectPreviewActivity; with any other host nothing happens.
     */
    private void setCustAdapter(ArrayList<ContactData> custumerDataArray, String company_address) {
        if (context instanceof ProjectPreviewActivity) {
            ((ProjectPreviewActivity) context).setCusData(custumerDataArray, company_address);
        }
    }


    public Employee getSelectedCustomer() {
        return selectedCustomer;
    }

    /**
     * Empty until a customer is picked here; after that it holds the single entry built in
     * onActivityResult.
     */
    public ArrayList<ContactData> getCustumerDataArray() {
        return custumerDataArray;
    }


    /**
     * Asks whether to copy the selected customer's address into the project address. The customer
     * may carry two address sets: street1, street2 and the sales city, state and zip are used
     * unless all five are empty, in which case address1, address2, city, state and zip are used.
     * OK copies the set shown, and Cancel clears the five project address fields.
     */
    public void fillDetailAlareDailog() {
        Dialog dialog1 = new Dialog(context);
        dialog1.setCancelable(true);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.projrct_copy_addresh_alart_dialog);

        TextView txtStreet = dialog1.findViewById(R.id.txtStreet);
        TextView txtStreet2 = dialog1.findViewById(R.id.txtStreet2);
        TextView txtCityStZip = dialog1.findViewById(R.id.txtCityStZip);
        TextView message_title_is = dialog1.findViewById(R.id.message_title_is);
        TextView cancelbtn = dialog1.findViewById(R.id.cancelbtn);
        TextView okbtn = dialog1.findViewById(R.id.okbtn);
        message_title_is.setText("Copy Customer Address to Project Address?");

        if (selectedCustomer.getStreet1().equalsIgnoreCase("")
                && selectedCustomer.getStreet2().equalsIgnoreCase("")
                && selectedCustomer.getSales_city().equalsIgnoreCase("")
                && selectedCustomer.getSales_state().equalsIgnoreCase("")
                && selectedCustomer.getSales_zip().equalsIgnoreCase("")
        ) {
            txtStreet.setText("Street: " + selectedCustomer.getAddress1());
            txtStreet2.setText("Street 2: " + selectedCustomer.getAddress2());
            String addressNew = selectedCustomer.getCity() + ", " + selectedCustomer.getState() + ", " + selectedCustomer.getZip();
            // Each pass drops a leading comma from the front, or else a trailing comma from the
            // end.
            if (addressNew.startsWith(",") || addressNew.endsWith(",")) {
                addressNew = addressNew.startsWith(",") ? addressNew.substring(1).trim() : addressNew.substring(0, addressNew.length() - 1);
            }
            // Example: an empty city and zip with state "TX" give ", TX, ". The first pass drops
            // the leading comma and trims to "TX,", and the second drops the trailing comma,
            // leaving "TX".
            if (addressNew.endsWith(",") || addressNew.startsWith(",")) {
                addressNew = addressNew.startsWith(",") ? addressNew.substring(1).trim() : addressNew.substring(0, addressNew.length() - 1);
            }
            // The label says Postal or Zip to match the field label that updateview chose.
            if (isPostalZipScale()) {
                txtCityStZip.setText("City/ST/Postal: " + addressNew);
            } else {
                txtCityStZip.setText("City/ST/Zip: " + addressNew);

            }
        } else {
            txtStreet.setText("Street: " + selectedCustomer.getStreet1());
            txtStreet2.setText("Street 2: " + selectedCustomer.getStreet2());
            String addressNew = selectedCustomer.getSales_city() + ", " + selectedCustomer.getSales_state() + ", " + selectedCustomer.getSales_zip();
            if (addressNew.startsWith(",") || addressNew.endsWith(",")) {
                addressNew = addressNew.startsWith(",") ? addressNew.substring(1).trim() : addressNew.substring(0, addressNew.length() - 1);
            }
            if (addressNew.endsWith(",") || addressNew.startsWith(",")) {
                addressNew = addressNew.startsWith(",") ? addressNew.substring(1).trim() : addressNew.substring(0, addressNew.length() - 1);
            }
            if (isPostalZipScale()) {
                txtCityStZip.setText("City/ST/Postal: " + addressNew);
            } else {
                txtCityStZip.setText("City/ST/Zip: " + addressNew);

            }

        }
        okbtn.setOnClickListener(v -> {
            dialog1.dismiss();
            // Checks the same condition again so the fields get the same set the dialog showed.
            if (selectedCustomer.getStreet1().equalsIgnoreCase("")
                    && selectedCustomer.getStreet2().equalsIgnoreCase("")
                    && selectedCustomer.getSales_city().equalsIgnoreCase("")
                    && selectedCustomer.getSales_state().equalsIgnoreCase("")
                    && selectedCustomer.getSales_zip().equalsIgnoreCase("")
            ) {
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
        });
        // Cancel clears the project address rather than keeping what was already there.
        cancelbtn.setOnClickListener(v -> {
            letStreet.setText("");
            letStreet2.setText("");
            letCity.setText("");
            letState.setText("");
            letZip.setText("");
            dialog1.dismiss();
        });
        // When none of address1, address2, city, state, zip, street1 or street2 has text, the
        // dialog is skipped and the project address is cleared. The sales fields are not part of
        // this test.
        if (selectedCustomer.getAddress1().equalsIgnoreCase("")
                && selectedCustomer.getAddress2().equalsIgnoreCase("")
                && selectedCustomer.getCity().equalsIgnoreCase("")
                && selectedCustomer.getState().equalsIgnoreCase("")
                && selectedCustomer.getZip().equalsIgnoreCase("")
                && selectedCustomer.getStreet1().equalsIgnoreCase("")
                && selectedCustomer.getStreet2().equalsIgnoreCase("")

        ) {
            letStreet.setText("");
            letStreet2.setText("");
            letCity.setText("");
            letState.setText("");
            letZip.setText("");

        } else {
            // The dialog is cancelable, so the back key closes it without changing the fields.
            dialog1.show();
        }
    }

    /**
     * The custom id setting for the menu module's key decides editability: "1" or "2" leaves the
     * id editable, and anything else locks it. The text is the project id in every case. A missing
     * setting or null project throws inside the try, and the field is left as updateview set it.
     */
    private void setProjectIdSetting() {

        try {
            CustomIdModel customIdModelClient = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModelClient.getCustom().equalsIgnoreCase("1")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(projectData.getProject_id());
            } else if (customIdModelClient.getCustom().equalsIgnoreCase("2")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(projectData.getProject_id());
            } else {
                letProjectId.setEnabled(false);
                letProjectId.setText(projectData.getProject_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Read permission on project_contract_amount shows the field with tag 1, editable only when
     * can_write is "1". Without that permission, the user who prepared the project still sees and
     * edits it, and anyone else gets it hidden with tag 0. Once the project has sov items the
     * field is disabled whatever the permission.
     */
    private void setAccessContractAmount() {
        Modules access = application.getModule("project_contract_amount");
        if (!BaseActivity.checkIdIsEmpty(access.getCan_read())) {
            letContractAmount.setTag(1);
            letContractAmount.setVisibility(VISIBLE);
            if (access.getCan_write().equalsIgnoreCase("1")) {
                letContractAmount.setEnabled(true);
            } else {
                letContractAmount.setEnabled(false);
            }
        } else if (projectData != null && projectData.getPrepared_by().equalsIgnoreCase(loginUserData.getUser_id())) {
            letContractAmount.setTag(1);
            letContractAmount.setVisibility(VISIBLE);
            letContractAmount.setEnabled(true);
        } else {
            letContractAmount.setVisibility(GONE);
            letContractAmount.setTag(0);

        }
        if (projectData != null && projectData.getSov_items() != null) {
            if (projectData != null && !BaseActivity.checkIdIsEmpty(projectData.getSov_items())) {
                letContractAmount.setEnabled(false);
            }
        }
    }

    /**
     * Same rules as the contract amount, except that a project with sov items hides the budget
     * field and sets tag 0. The gray style is then set to match the final enabled state.
     */
    private void setAccessBudgetAmount() {
        Modules access = application.getModule("project_budget_amount");
        if (!BaseActivity.checkIdIsEmpty(access.getCan_read())) {
            letBudgetAmount.setTag(1);
            letBudgetAmount.setVisibility(VISIBLE);
            if (access.getCan_write().equalsIgnoreCase("1")) {
                letBudgetAmount.setEnabled(true);
            } else {
                letBudgetAmount.setEnabled(false);
            }
        } else if (projectData != null && projectData.getPrepared_by().equalsIgnoreCase(loginUserData.getUser_id())) {
            letBudgetAmount.setTag(1);
            letBudgetAmount.setVisibility(VISIBLE);
            letBudgetAmount.setEnabled(true);
        } else {
            letBudgetAmount.setVisibility(GONE);
            letBudgetAmount.setTag(0);
        }
        if (projectData != null && !BaseActivity.checkIdIsEmpty(projectData.getSov_items())) {
            letBudgetAmount.setVisibility(GONE);
            letBudgetAmount.setTag(0);
        }

        if (letBudgetAmount.isEnabled()) {
            letBudgetAmount.removeGrayColor();
        } else {
            letBudgetAmount.setGrayColor();
        }
    }

    /**
     * Without project data the fields keep their layout state. Held is read-only and grayed on
     * every path below.
     */
    private void setAccessRetainageHeld() {
        if (projectData==null) return;

        letHeld.setEnabled(false);
        letHeld.setGrayColor();
        Modules access = application.getModule("project_finance_tab");
        // Read access to project_finance_tab shows retention and held with tag 1. Original
        // retention is shown read-only only when setDecimal gives non-empty text, that is, when
        // the stored value is above zero. Retention is editable only when can_write is "1".
        if (!BaseActivity.checkIdIsEmpty(access.getCan_read())) {
            String original_retention = setDecimal(projectData.getOriginal_retention());
            let_original_retention.setText(original_retention);
            let_original_retention.setEnabled(false);
            if (original_retention.isEmpty()){
                let_original_retention.setVisibility(GONE);
                let_original_retention.setTag(0);
            }else {
                let_original_retention.setTag(1);
                let_original_retention.setVisibility(VISIBLE);
            }

            letRetention.setTag(1);
            letHeld.setTag(1);
            letRetention.setVisibility(VISIBLE);
            letHeld.setVisibility(VISIBLE);
            if (access.getCan_write().equalsIgnoreCase("1")) {
                letRetention.setEnabled(true);
            } else {
                letRetention.setEnabled(false);
            }
        } else if (projectData.getPrepared_by().equalsIgnoreCase(loginUserData.getUser_id())) {
            letRetention.setTag(1);
            letHeld.setTag(1);
            letRetention.setVisibility(VISIBLE);
            letHeld.setVisibility(VISIBLE);
            letRetention.setEnabled(true);

            String original_retention = setDecimal(projectData.getOriginal_retention());
            let_original_retention.setText(original_retention);
            let_original_retention.setEnabled(false);
            if (original_retention.isEmpty()){
                let_original_retention.setVisibility(GONE);
                let_original_retention.setTag(0);
            }else {
                let_original_retention.setTag(1);
                let_original_retention.setVisibility(VISIBLE);
            }

        } else {
            // Everyone else gets all three fields hidden with tag 0, so handleViewHideShow never
            // adds them and showAllFields leaves them hidden.
            let_original_retention.setVisibility(GONE);
            letRetention.setVisibility(GONE);
            letHeld.setVisibility(GONE);

            letRetention.setTag(0);
            let_original_retention.setTag(0);
            letHeld.setTag(0);
            letRetention.setEnabled(false);
            let_original_retention.setEnabled(false);
        }
        // Original retention is disabled on all three paths, so it always ends grayed.
        if (let_original_retention.isEnabled()) {
            let_original_retention.removeGrayColor();
        } else {
            let_original_retention.setGrayColor();
        }


        letHeld.setGrayColor();
    }



    /**
     * Returns false with a toast at the first rule that fails. When the id is editable and the id,
     * customer, name and type are all empty, one generic message is shown; otherwise the first
     * missing one of these is named. After that, a "started" status needs a start date, the start
     * must not be after the completion date, and a "started" start date must not be in the future.
     */
    public boolean isValidData() {
        if (letProjectId.isEnabled() && BaseActivity.checkIdIsEmpty(letProjectId.getText()) && BaseActivity.checkIsEmpty(letCustomer.getText()) && BaseActivity.checkIsEmpty(letProjectName.getText()) && BaseActivity.checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(context, context.getResources().getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (letProjectId.isEnabled() && BaseActivity.checkIdIsEmpty(letProjectId.getText())) {
            ContractorApplication.showToast(context, "Please Enter Project ID", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letCustomer.getText())) {
            ContractorApplication.showToast(context, "Please Select Customer", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letProjectName.getText())) {
            ContractorApplication.showToast(context, "Please Enter Project Name", false);
            return false;
        } else if (BaseActivity.checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(context, "Please Select Project Type", false);
            return false;
        } else if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && BaseActivity.checkIsEmpty(letStartDate)) {
            ContractorApplication.showToast(context, "Please Select Start Date", false);
            return false;
        } else {
                long startDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
                long completionDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
                // getDateToMillis returning 0 is treated as no date, so an empty start or
                // completion skips the order check.
                if (startDateVal != 0 && completionDateVal != 0 && startDateVal > completionDateVal) {
                    ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
                    return false;
                } else if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && startDateVal > System.currentTimeMillis()) {
                    ContractorApplication.showToast(context, "To set the status \"Started\", Start Date must be today or past date.", false);
                    return false;
                }


            return true;
        }
    }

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
     * Builds the save request from the form, or returns an empty map without project data. Besides
     * reading the fields, it may change the status spinner as shown below, and that change stays
     * visible on screen.
     */
    public HashMap<String, String> getDetailsData() {
        if (projectData == null) {
            return new HashMap<>();
        }
        String selectedCustomerID = "", selectedCustomerContact_id = "";
        if (selectedCustomer != null) {
            selectedCustomerID = selectedCustomer.getUser_id();
            selectedCustomerContact_id = selectedCustomer.getContact_id();
        }
        String addedBy = "";
        try {
            addedBy = loginUserData.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dates are converted from the application's display format by convvertDateTommddyyyy
        // before sending.
        String estimateStartDate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letStartDate.getText().trim());
        String estimateEndtDate = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letEndDate.getText().trim());
        String estimateproceed = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letNoticeToProceed.getText().trim());
        String estimateamount = "0";
        try {
            estimateamount = letContractAmount.getText().trim();
            double dee = Double.parseDouble(estimateamount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bpdgetAmount = "";
        try {
            // Amounts go back to hundredths: the text is multiplied by 100 and rounded half up to
            // a whole number, so "1234.567" becomes "123457" and "12.5" becomes "1250". Blank or
            // unparsable text sends an empty string.
            BigDecimal settotal = new BigDecimal(letBudgetAmount.getText().trim());
            BigDecimal bbcsetamount = settotal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP);
            bpdgetAmount = bbcsetamount.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String contractAmount = "";
        try {
            BigDecimal settotal = new BigDecimal(letContractAmount.getText().trim());
            BigDecimal bbcsetamount = settotal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP);
            contractAmount = bbcsetamount.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retention is sent as typed, without scaling.
        String reTendtion = letRetention.getText().trim();
        String willBilledToID = "", willBilledToId_ContactID = "";
        if (selectedBillTo != null) {
            willBilledToID = selectedBillTo.getUser_id();
            willBilledToId_ContactID = selectedBillTo.getContact_id();
        }
        // The selected tax ids are joined with commas in map order; null entries are skipped, and
        // an empty map sends an empty string.
        StringBuilder taxRateIDS = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {

            for (String taxRateId : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(taxRateId);
                if (taxRateData != null) {
                    if (taxRateIDS.toString().equalsIgnoreCase("")) {
                        taxRateIDS = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        taxRateIDS.append(",").append(taxRateData.getTax_id());
                    }
                }
            }
        }

        long startDateVal = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText().trim());

        // A set start date earlier than now forces the status to "started", unless the user
        // picked "completed" or "pending".
        if (startDateVal != 0 && startDateVal<System.currentTimeMillis()
                && !letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")
                && !letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("pending")) {
            letProjectStatus.getSpinner().setSelectedValue("started");
        }

            // Runs after the rule above. A "completed" status whose completion date is later than
            // today becomes "pending". Today is formatted and parsed back with the app date format
            // before the comparison, and a zero for today skips the rule.
            if (!letCompletionDate.getText().isEmpty() && letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")) {
                String presentDateTime = ConstantData.getMillisToDate(application.getDateFormat(), new Date().getTime());
                long getCompletionDate = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText().trim());
                long presentDate = ConstantData.getDateToMillis(application.getDateFormat(), presentDateTime);
                if (presentDate!=0 && getCompletionDate>presentDate) {
                    letProjectStatus.getSpinner().setSelectedValue("pending");
                }
            }

        // The keys are the server's field names. status is always "0" and notes always empty,
        // while permit_details is copied unchanged from projectData.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("project_id", letProjectId.getText());
        stringMap.put("customer_id", selectedCustomerID);
        stringMap.put("customer_contact_id", selectedCustomerContact_id);
        stringMap.put("project_name", letProjectName.getText());
        stringMap.put("project_type", letProjectType.getSpinner().getSelectedValue());
        stringMap.put("project_status", letProjectStatus.getSpinner().getSelectedValue());
        stringMap.put("address1", letStreet.getText());
        stringMap.put("address2", letStreet2.getText());
        stringMap.put("city", letCity.getText());
        stringMap.put("state", letState.getText());
        stringMap.put("zip", letZip.getText());
        stringMap.put("status", "0");
        stringMap.put("added_by", addedBy);
        // The client-access box is hidden by updateview, but its checked state is still sent.
        stringMap.put("enable_client_access", checkboxClient.isChecked() ? "1" : "0");
        stringMap.put("customer_contract", let_contact.getText());
        stringMap.put("notice_to_proceed", estimateproceed);
        stringMap.put("default_tax_rate_id", taxRateIDS.toString());
        stringMap.put("start_date", estimateStartDate);
        stringMap.put("end_date", estimateEndtDate);
        stringMap.put("budget_amount", bpdgetAmount);
        stringMap.put("contract_amount", contractAmount);
        stringMap.put("retention", reTendtion);
        stringMap.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letCompletionDate.getText().trim()));
        stringMap.put("warranty_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letWarrantyStartDate.getText().trim()));
        stringMap.put("billed_to", willBilledToID);
        stringMap.put("billed_to_contact", willBilledToId_ContactID);
        stringMap.put("notes", "");
        stringMap.put("description", mltProjectDescription.getText());
        stringMap.put("permit_details", projectData.getPermit_details());
        // Set to "0" here, then overwritten by the calendar checkbox branch below.
        stringMap.put("view_in_calendar", "0");
        if (cbViewInSchedule.isChecked()){
            stringMap.put("view_in_schedule", "1");
        }else {
            stringMap.put("view_in_schedule", "0");
        }
        if (cbViewInTimecard.isChecked()){
            stringMap.put("view_in_timecard", "1");
        }else {
            stringMap.put("view_in_timecard", "0");
        }
        if (cb_show_on_cal.isChecked()){
            stringMap.put("view_in_calendar", "1");
        }else {
            stringMap.put("view_in_calendar", "0");
        }
        if (cb_create_file.isChecked()){
            stringMap.put("create_file_folder", "1");
        }else {
            stringMap.put("create_file_folder", "0");
        }
        if (cb_allow_online_payment.isChecked()){
            stringMap.put("allow_online_payment", "1");
        }else {
            stringMap.put("allow_online_payment", "0");
        }
        return stringMap;
    }


    /**
     * Rebuilds the list of collapsible fields from scratch: each empty field is added and each
     * filled one is made visible. The amount, retention, original retention and held fields are
     * considered only with tag 1, so those hidden by access rules are never added and
     * showAllFields cannot reveal them.
     */
    public void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (BaseActivity.checkIsEmpty(letNoticeToProceed.getText())) {
            hideShowView.add(letNoticeToProceed);
        }else{
            letNoticeToProceed.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(letStartDate.getText())) {
            hideShowView.add(letStartDate);
        }else{
            letStartDate.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(letEndDate.getText())) {
            hideShowView.add(letEndDate);
        }else{
            letEndDate.setVisibility(VISIBLE);
        }
        if (letContractAmount.getTag()!=null && letContractAmount.getTag().equals(1)) {
            if (BaseActivity.checkIsEmpty(letContractAmount.getText())) {
                hideShowView.add(letContractAmount);
            }else{
                letContractAmount.setVisibility(VISIBLE);
            }
        }
        if (letBudgetAmount.getTag()!=null && letBudgetAmount.getTag().equals(1)) {
            if (BaseActivity.checkIsEmpty(letBudgetAmount.getText())) {
                hideShowView.add(letBudgetAmount);
            }else{
                letBudgetAmount.setVisibility(VISIBLE);
            }
        }
        if (letRetention.getTag()!=null && letRetention.getTag().equals(1)) {
            if (BaseActivity.checkIsEmpty(letRetention.getText())) {
                hideShowView.add(letRetention);
            }else{
                letRetention.setVisibility(VISIBLE);
            }
        }
        if (let_original_retention.getTag()!=null && let_original_retention.getTag().equals(1)) {
            if (BaseActivity.checkIsEmpty(let_original_retention.getText())) {
                hideShowView.add(let_original_retention);
            }else{
                let_original_retention.setVisibility(VISIBLE);
            }
        }
        if (letHeld.getTag()!=null && letHeld.getTag().equals(1)) {
            if (BaseActivity.checkIsEmpty(letHeld.getText())) {
                hideShowView.add(letHeld);
            }else{
                letHeld.setVisibility(VISIBLE);
            }
        }
        if (BaseActivity.checkIsEmpty(letCompletionDate.getText())) {
            hideShowView.add(letCompletionDate);
        }else{
            letCompletionDate.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(letWarrantyStartDate.getText())) {
            hideShowView.add(letWarrantyStartDate);
        }else{
            letWarrantyStartDate.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(letBilledTo.getText())) {
            hideShowView.add(letBilledTo);
        }else{
            letBilledTo.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(let_contact.getText())) {
            hideShowView.add(let_contact);
        }else{
            let_contact.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(letStreet2.getText())) {
            hideShowView.add(letStreet2);
        }else {
            letStreet2.setVisibility(VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(let_tax_rate.getText())) {
            hideShowView.add(let_tax_rate);
        }else{
            let_tax_rate.setVisibility(VISIBLE);
        }
        // The additional-details container is collapsed only when all thirteen listed fields are
        // empty by checkIdIsEmpty, which is a different test from the checkIsEmpty used above; the
        // second street line is not part of it.
        if (BaseActivity.checkIdIsEmpty(letNoticeToProceed.getText()) &&
                BaseActivity.checkIdIsEmpty(letStartDate.getText()) &&
                BaseActivity.checkIdIsEmpty(letEndDate.getText()) &&
                BaseActivity.checkIdIsEmpty(letContractAmount.getText()) &&
                BaseActivity.checkIdIsEmpty(letBudgetAmount.getText()) &&
                BaseActivity.checkIdIsEmpty(letRetention.getText()) &&
                BaseActivity.checkIdIsEmpty(let_original_retention.getText()) &&
                BaseActivity.checkIdIsEmpty(letHeld.getText()) &&
                BaseActivity.checkIdIsEmpty(letCompletionDate.getText()) &&
                BaseActivity.checkIdIsEmpty(letWarrantyStartDate.getText()) &&
                BaseActivity.checkIdIsEmpty(letBilledTo.getText()) &&
                BaseActivity.checkIdIsEmpty(let_tax_rate.getText()) &&
                BaseActivity.checkIdIsEmpty(let_contact.getText())) {
            hideShowView.add(ll_additional_details);

        } else {

            ll_additional_details.setVisibility(VISIBLE);
        }
    }

    public void showAllFields() {
        // Acts on the list as it stood at the last handleViewHideShow call, so fields filled since
        // then are not checked again.
        visibleViews(hideShowView);
    }
    public void showCommonFields() {
        // Hides the same list that showAllFields reveals; bindData calls it once after building
        // the list.
        hideViews(hideShowView);
    }

    /**
     * Builds a deep copy of projectData through a Gson round trip, so projectData itself is never
     * modified. Only the id, name, description, address and the two toggles from the host activity are
     * overwritten on the copy, and its JSON is compared with the original's. Other fields are
     * tracked through the isSaveChanges flag on the activity instead.
     */
    public boolean isSaveChange() {
        // Returns false without project data. The old JSON is taken before the copy is changed,
        // and the comparison ignores case, so a change in letter case alone in the name or address
        // reports no change.
        if (projectData != null) {
            Gson gson = new Gson();
            String oldJson = gson.toJson(projectData);
            ProjectData projectDataTemp = new Gson().fromJson(new Gson().toJson(projectData), ProjectData.class);

            try {
                projectDataTemp.setProject_id(letProjectId.getText());
                projectDataTemp.setProject_name(letProjectName.getText());
                projectDataTemp.setDescription(mltProjectDescription.getText());
                projectDataTemp.setAddress1(letStreet.getText());
                projectDataTemp.setAddress2(letStreet2.getText());
                projectDataTemp.setCity(letCity.getText());
                projectDataTemp.setState(letState.getText());
                projectDataTemp.setZip(letZip.getText());
                try {
                    // The two toggles are read from the host activity. With another host the cast
                    // throws, the catch skips both, and the copy keeps projectData's values for
                    // those fields.
                    projectDataTemp.setAllow_overbilling(((ProjectPreviewActivity) context).ts_allow_overbilling.getCheckedTogglePosition()==0 ? "1" : "0");
                    projectDataTemp.setBudget_is(((ProjectPreviewActivity) context).ts_pull_budget.getCheckedTogglePosition()==0 ? "estimate" : "sov");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String newJsonString = gson.toJson(projectDataTemp);
                // Any other difference between the two serialized texts reports a change.
                if (!oldJson.equalsIgnoreCase(newJsonString)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void updateMultiLineReadMore(){
        // Passes the call on to the description view, which handles its own read-more display.
        mltProjectDescription.updateMultiLineReadMore();
    }
}
