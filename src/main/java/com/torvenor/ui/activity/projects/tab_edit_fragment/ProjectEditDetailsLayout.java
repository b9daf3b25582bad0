/*
 * Shows and edits the details tab of one project. It casts its context to ProjectPreviewActivity
 * to raise that activity's isSaveChanges flag, hide the keyboard and route picker results. Setup
 * starts in initData. If custom project types are not cached yet, it first fetches them into
 * ConstantData.projectTypeArray. projectSpiner then calls bindData, which fills the fields from
 * ProjectData, applies permission rules, builds the date pickers and attaches listeners. Picker
 * screens return through onActivityResult under request codes 222, 1700 and 10, and customer and
 * billed-to choices are passed in the static ConstantData.seletedHashMap. The host reads the form
 * back through isValidData, getDetailsData and isSaveChange.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment;

import static com.torvenor.obj.SettingsManagerKt.userSettings;
import static com.torvenor.ui.base.BaseActivity.checkIdIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkIsZero;
import static com.torvenor.ui.base.BaseActivity.get100MultiplyRoundedValue;
import static com.torvenor.ui.base.BaseActivity.getDecimalStripTrailingZeros;
import static com.torvenor.ui.base.BaseActivity.getValueLongStringToDoubleString;
import static com.torvenor.ui.base.BaseActivity.hideSoftKeyboardRunnable;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.math.BigDecimal;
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
 * Uses application, mAPIService, dateFormatter, isPostalZipScale, the progress dialog and the view
 * show/hide helpers without declaring them. They come from BaseLinearLayout or its imports, so a
 * change to their behaviour there changes this form as well.
 */
public class ProjectEditDetailsLayout extends BaseLinearLayout {
    /**
     * Billed-to party. It is built from ProjectData in updateview or replaced by the 1700 result,
     * and null means none. getDetailsData sends its user id and contact id, or empty strings when
     * it is null.
     */
    public Employee selectedBillTo;
    Context context;
    Modules accessCustomers;
    LinearAddressEditTextView letStreet;
    LinearEditTextView letProjectName, letStreet2, letCity, letState, letZip,
            letStartDate, letEndDate, letContractAmount, letBudgetAmount,
            letRetention, letCompleted, letCompletionDate, letWarrantyStartDate,
            letNoticeToProceed, letProjectId, letCustomer, letBilledTo, letProjectType, letProjectStatus, letHeld, let_tax_rate,
            let_contact, let_original_retention, let_access_code;
    LinearLayout ll_additional_details;
    MultiLineEditTextView mltProjectDescription, mltWipNote;
    CheckBox cb_show_on_cal, cb_create_file, cb_allow_online_payment, checkboxClient, cbViewInSchedule, cbViewInTimecard;
    /**
     * Chosen customer. It is set from ProjectData only when both the customer id and the name are
     * non-empty, and the request code 10 result replaces or clears it. isValidData checks the
     * letCustomer text, not this field, so the two must be kept in step.
     */
    public Employee selectedCustomer = null;
    /**
     * Selected tax rates keyed by tax id. setTaxrate seeds it from the project's default tax, and
     * the 222 result replaces the whole map. It is passed to the tax dialog, and getDetailsData
     * joins its ids with commas.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    LanguageHelper languageHelper;
    /**
     * Type ids whose key is project_type_key, collected in initData and sent comma-joined by
     * getprojectType. Nothing clears the list, so a second initData call appends the same ids
     * again.
     */
    ArrayList<String> ProjectTypeID = new ArrayList<>();
    ArrayList<Types> projectStatusList = new ArrayList<>();
    ArrayList<Types> projectTypeList = new ArrayList<>();
    /**
     * Guard against opening a second picker while one is open. Click handlers set it to true, and
     * date-set, dismiss, cancel and onActivityResult set it back to false. If a path forgot to
     * reset it, every guarded field would stop responding to clicks.
     */
    boolean isBaseOpen = false;
    /**
     * Contact rows derived from the selected customer, rebuilt whenever request code 10 returns.
     * The host reads it through getCustumerDataArray and receives it in setCusData.
     */
    ArrayList<ContactData> custumerDataArray = new ArrayList<>();
    /**
     * endDateRistrict replaces the start dialog's partner end dialog, and startDataRisrict
     * replaces the start dialog, each time they run. Click handlers must therefore read these
     * fields at click time and not keep an earlier reference.
     */
    private CustomDatePickerDialog startDatePickerDialog, endDatePickerDialog, completionDatePickerDialog, warrentyDatePickerDialog,
            noticeProceedPickerDialog;
    private ProjectData projectData;
    private Modules menuModule;
    /**
     * Optional fields that are empty, collected by handleViewHideShow. showCommonFields and
     * showAllFields pass this list to hideViews and visibleViews to collapse or expand the form.
     */
    private ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Both constructors only inflate the layout and look up views. Nothing is filled and no
     * listener is attached until initData runs, because bindData needs languageHelper, projectData
     * and menuModule, which are set there.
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
     * Must run before any other public method. It creates languageHelper, stores the project and
     * the module, and gathers project type ids from the login data. It then either fetches custom
     * types or binds at once, and either way the flow reaches projectSpiner and bindData exactly
     * once per call.
     */
    public void initData(ProjectData data, Modules menuModule) {
        languageHelper = new LanguageHelper(context, getClass());
        projectData = data;
        this.menuModule = menuModule;
        ArrayList<Types> typesArray = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < typesArray.size(); i++) {
            Types types = typesArray.get(i);
            if (types.getKey().equalsIgnoreCase("project_type_key")) {
                ProjectTypeID.add(types.getType_id());
            } else if (types.getKey().equalsIgnoreCase("project_status_key")) {

            }
        }

        // ConstantData.projectTypeArray is a static cache shared across screens, so only the first
        // layout pays for the network call. If the cache is empty and no project_type_key ids were
        // found, the form is bound without a request.
        if (ConstantData.projectTypeArray == null || ConstantData.projectTypeArray.isEmpty()) {
            if (!ProjectTypeID.isEmpty()) {
                getprojectType();
            } else {
                projectSpiner();
            }
        } else {
            projectSpiner();
        }
    }

    private void bindData() {
        // Both percentage fields take filter_3_1 plus a 0 to 100 range check from
        // DetailProjectFragment.InputFilterMinMax. For example, typing 150 into retention is
        // rejected by the range filter.
        letRetention.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_1, new DetailProjectFragment.InputFilterMinMax(context, 0.0, 100.0)});
        letCompleted.setFilters(new InputFilter[]{EditTextInputFilters.filter_3_1, new DetailProjectFragment.InputFilterMinMax(context, 0.0, 100.0)});

        letContractAmount.addFilter(EditTextInputFilters.filter_10_2);
        letBudgetAmount.addFilter(EditTextInputFilters.filter_10_2);
        // Each money label gets the currency sign in parentheses only when one is configured. For
        // example, "Held" becomes "Held ($)", and with an empty sign the bare translated label is
        // used.
        if (BaseActivity.checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held"));
        } else {
            letHeld.setConvertedLabelName(languageHelper.getStringFromString("Held") + " (" + BaseActivity.currentCurrencySign + ")");
        }

        // The prefix comes from getTaxFormatLabel, so a "gst" setting gives "GST Rate (%)" and any
        // other value gives "Tax Rate (%)".
        let_tax_rate.setLabelName(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));

        if (BaseActivity.checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letContractAmount.setConvertedLabelName(languageHelper.getStringFromString("Contract Amount"));
        } else {
            letContractAmount.setConvertedLabelName(languageHelper.getStringFromString("Contract Amount") + " (" + BaseActivity.currentCurrencySign + ")");
        }

        if (BaseActivity.checkIsEmpty(BaseActivity.currentCurrencySign)) {
            letBudgetAmount.setConvertedLabelName(languageHelper.getStringFromString("Budget Amount"));
        } else {
            letBudgetAmount.setConvertedLabelName(languageHelper.getStringFromString("Budget Amount") + " (" + BaseActivity.currentCurrencySign + ")");
        }


        // accessCustomers must be read before updateview, which uses its can_read value to decide
        // whether the customer eye icon shows. The access code field is always shown read-only and
        // grey.
        accessCustomers = application.getModule("customers");
        let_access_code.setEnabled(false);
        let_access_code.setGrayColor();

        // updateview fills the field text first. The date setup methods seed their calendars from
        // that text, and handleViewHideShow tests it for emptiness. setListeners comes after the
        // fill, so loading values does not fire the TextWatchers and mark the form dirty. The
        // access methods set the tags that handleViewHideShow reads, so they must run before it.
        updateview();
        setListeners();
        setAccessContractAmount();
        setAccessBudgetAmount();
        setAccessRetainageHeld();
        setProjectIdSetting();
        setEndtDateTimeField();
        setnoticeProceedField();
        setStartDateTimeField();
        setcompletionDateTimeField();
        setwarrentyDateTimeField();
        handleViewHideShow();
        showCommonFields();
    }

    /**
     * Binds the form first, then builds the type and status spinners from two sources. These are
     * login types matched by their type string, and cached custom items matched by item type.
     * Finally it selects the project's current values.
     */
    public void projectSpiner() {
        bindData();
        projectStatusList = new ArrayList<>();
        projectTypeList = new ArrayList<>();
        ArrayList<Types> typesArray = application.getLoginUserData().getData().getTypes();
        for (int i = 0; i < typesArray.size(); i++) {
            Types types = typesArray.get(i);
            if (types.getType().equalsIgnoreCase("project_status")) {
                projectStatusList.add(types);
            } else if (types.getType().equalsIgnoreCase("project_type")) {
                projectTypeList.add(types);
            }
        }
        // Custom items are turned into Types whose key and type_id are both the item id. They are
        // added only if Types equality finds no existing match, which keeps the lists free of
        // duplicates across the two sources.
        if (ConstantData.projectTypeArray != null) {
            for (int i = 0; i < ConstantData.projectTypeArray.size(); i++) {
                Types types = new Types();
                types.setKey(ConstantData.projectTypeArray.get(i).getItem_id());
                types.setName(ConstantData.projectTypeArray.get(i).getName());
                types.setType_id(ConstantData.projectTypeArray.get(i).getItem_id());
                // Item type strings "188" and "226" are compared literally. Custom items with any
                // other item type are dropped.
                if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("188")) {
                    if (!projectTypeList.contains(types)) {
                        projectTypeList.add(types);
                    }
                } else if (ConstantData.projectTypeArray.get(i).getItem_type().equalsIgnoreCase("226")) {
                    if (!projectStatusList.contains(types)) {
                        projectStatusList.add(types);
                    }
                }
            }
        }
        // If the project's current type key is not in the list, for example because it is no
        // longer offered, an entry is added with " (Archived)" appended. The saved value then
        // still shows in the spinner and can be kept.
        if (projectData != null && !projectData.getProject_type_key().isEmpty()
                && !projectData.getProject_type_name().isEmpty()) {
            Types type = new Types();
            type.setKey(projectData.getProject_type_key());
            type.setType_id(projectData.getProject_type());
            if (!projectTypeList.contains(type)) {
                projectTypeList.add(new Types(projectData.getProject_type_key(),
                        projectData.getProject_type_name() + " (Archived)"));
            }
        }
        letProjectType.getSpinner().setItems(projectTypeList);
        letProjectType.getSpinner().setShowHeader(false);
        letProjectType.getSpinner().setUseKey(true);

        // On selection the field shows the chosen name, and the activity is marked dirty only when
        // the text really changed. Choosing the current value again therefore leaves the flag as
        // it was. A context that is not a ProjectPreviewActivity throws a cast error, which is
        // caught and only printed.
        letProjectType.getSpinner().build(name -> {
            String old = letProjectType.getText();
            letProjectType.setText(name.getName());
            if (!old.equalsIgnoreCase(letProjectType.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same archived fallback as for the project type, applied to the status list.
        if (projectData != null && !projectData.getProject_status_key().isEmpty()
                && !projectData.getProject_status_name().isEmpty()) {
            Types type = new Types();
            type.setKey(projectData.getProject_status_key());
            type.setType_id(projectData.getProject_status());
            if (!projectStatusList.contains(type)) {
                projectStatusList.add(new Types(projectData.getProject_status_key(),
                        projectData.getProject_status_name() + " (Archived)"));
            }
        }
        letProjectStatus.getSpinner().setItems(projectStatusList);
        letProjectStatus.getSpinner().setShowHeader(false);
        letProjectStatus.getSpinner().setUseKey(true);
        letProjectStatus.getSpinner().build(name -> {
            String old = letProjectStatus.getText();
            letProjectStatus.setText(name.getName());
            if (!old.equalsIgnoreCase(letProjectStatus.getText())) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only fields that are still empty are filled with today's date. Choosing "completed"
            // fills the completion and end dates, and choosing "started" fills the start date, so
            // dates the user already entered are never overwritten.
            if (BaseActivity.checkIsEmpty(letCompletionDate) && name.getKey().equalsIgnoreCase("completed")) {
                letCompletionDate.setText(dateFormatter.format(new Date().getTime()));
            }
            if (BaseActivity.checkIsEmpty(letEndDate) && name.getKey().equalsIgnoreCase("completed")) {
                letEndDate.setText(dateFormatter.format(new Date().getTime()));
            }
            if (BaseActivity.checkIsEmpty(letStartDate) && name.getKey().equalsIgnoreCase("started")) {
                letStartDate.setText(dateFormatter.format(new Date().getTime()));
            }
        });
        // Selection happens after build so that the build callbacks are in place. It is keyed by
        // the type and status ids stored on the project.
        if (projectData != null) {
            letProjectStatus.getSpinner().setSelectedValue(projectData.getProject_status());
            letProjectType.getSpinner().setSelectedValue(projectData.getProject_type());
        }
    }

    /**
     * On failure a toast is shown and the form is bound without the custom types. The cache stays
     * empty, so the next initData tries again.
     */
    public void getprojectType() {
        startprogressdialog();
        try {
            // The ids are joined with commas, so ["12","15"] is sent as "12,15" together with the
            // company, the user and the menu module id.
            mAPIService.get_type("get_custom_data", application.getCompany_id(), application.getUser_id(), TextUtils.join(",", ProjectTypeID), menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(Call<ProjectTypeResponce> call, Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    // A response counts as valid only when it is HTTP-successful, has a body and
                    // has success equal to "1". Any other reply binds the form without touching
                    // the cache.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.projectTypeArray = response.body().getData();
                        projectSpiner();
                    } else {
                        projectSpiner();
                    }
                }

                @Override
                public void onFailure(Call<ProjectTypeResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(context, t);
                    projectSpiner();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches all click and text listeners. Each one that changes a value sets
     * ProjectPreviewActivity.isSaveChanges, and each one that opens a screen or dialog first
     * checks and sets isBaseOpen.
     */
    private void setListeners() {
        // Opens the tax picker with the current selection map. The picker's result comes back
        // through onActivityResult under request code 222.
        let_tax_rate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                Intent in = new Intent(context, TaxRateEstimateDialog.class);
                in.putExtra("data", taxRateDataHashMap);
                ((ProjectPreviewActivity) context).startActivityForResult(in, 222);
            }
        });

        // Each checkbox click marks the form dirty without comparing old and new state. Ticking a
        // box and unticking it again therefore still leaves the flag set.
        checkboxClient.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cbViewInSchedule.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cbViewInTimecard.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cb_show_on_cal.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cb_create_file.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        cb_allow_online_payment.setOnClickListener(view -> {
            try {
                ((ProjectPreviewActivity) context).isSaveChanges = true;
                hideSoftKeyboardRunnable(((ProjectPreviewActivity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // endDateRistrict runs before show so that the dialog on screen has its minimum date set
        // to the current start date. Because it replaces endDatePickerDialog, the show call must
        // come after it.
        letEndDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                endDateRistrict();
                endDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });

        // The notice picker has no date limits, so it is shown as built in setnoticeProceedField.
        letNoticeToProceed.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                noticeProceedPickerDialog.show();
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });

        // startDataRisrict first rebuilds the start dialog with the current end date as its
        // maximum, then the rebuilt dialog is shown.
        letStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                startDataRisrict();
                startDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });

        letCompletionDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                completionDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }
        });

        letWarrantyStartDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                warrentyDatePickerDialog.show();
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
            }

        });

        // Seeds the shared selection map with the current billed-to party so the directory opens
        // with it preselected, then starts SelectDirectory for request code 1700.
        letBilledTo.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    if (context instanceof ProjectPreviewActivity) {
                        hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                    }
                    LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<String, Employee>();
                    if (selectedBillTo != null) {
                        // The key is the contact id, or the user id when the contact id is empty.
                        // For example, a party with contact id "" and user id "42" is stored under
                        // "42".
                        hashMap.put(checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                    }
                    ConstantData.seletedHashMap = hashMap;
                    Intent inte;
                    inte = new Intent(context, SelectDirectory.class);
                    inte.putExtra("additionalContect", true);
                    inte.putExtra("isEdit", true);
                    inte.putExtra("selectedSpiner", "billdToInvoice");
                    ((Activity) context).startActivityForResult(inte, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Opens the contact detail popup for the current billed-to party. It is reachable through
        // the eye icon, which updateview and onActivityResult show only when a billed-to name is
        // present.
        letBilledTo.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            Intent intent = new Intent(context, ContactDetailPopup.class);
            intent.putExtra("id", selectedBillTo.getUser_id());
            intent.putExtra("contact_id", selectedBillTo.getContact_id());
            intent.putExtra("isEdit", true);
            context.startActivity(intent);
        });

        letProjectType.setOnClickListener(view -> {
            if (context instanceof ProjectPreviewActivity) {
                hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            }
            letProjectType.getSpinner().performClick();
        });
        letProjectStatus.setOnClickListener(view -> {
            if (context instanceof ProjectPreviewActivity) {
                hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
            }
            letProjectStatus.getSpinner().performClick();
        });
        // Seeds the shared map with the current customer under the key from
        // SelectDirectory.getUserId, then starts the directory for request code 10. If building
        // the key throws, for example with no customer yet, the map goes out empty.
        letCustomer.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (context instanceof ProjectPreviewActivity) {
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }
                LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<String, Employee>();
                try {
                    hashMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = hashMap;
                Intent inte = new Intent(context, SelectDirectory.class);
                inte.putExtra("selectedSpiner", "invoice");
                inte.putExtra("additionalContect", true);
                inte.putExtra("isEdit", true);
                ((Activity) context).startActivityForResult(inte, 10);
            }
        });

        // The detail popup opens only when a customer is set, and it passes user type "3" along
        // with the customer's ids.
        letCustomer.setOnEyeClickListener(view -> {
            if (selectedCustomer != null) {
                try {
                    if (context instanceof ProjectPreviewActivity) {
                        hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                    }
                    Intent intent = new Intent(context, ContactDetailPopup.class);
                    intent.putExtra("id", selectedCustomer.getUser_id());
                    intent.putExtra("contact_id", selectedCustomer.getContact_id());
                    intent.putExtra("usertype", "3");
                    intent.putExtra("isEdit", true);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When an address suggestion is picked, its place details are fetched. City, state, street
        // 2 and zip are cleared first so that nothing from the old address is left behind, and the
        // street becomes the place name. Street 2 is never refilled from the details.
        letStreet.setOnPlaceSelectedListener(mPlace -> letStreet.getTextView().getDetailsFor(mPlace, new DetailsCallback() {
            @Override
            public void onSuccess(final PlaceDetails details) {
                letState.setText("");
                letCity.setText("");
                letStreet2.setText("");
                letZip.setText("");
                letStreet.setText(details.name);

                // A component can carry several types. Locality fills the city with its long name,
                // the first-level administrative area fills the state with its short name, and the
                // postal code fills the zip. Other types are ignored, so a place without a postal
                // code leaves the zip empty.
                for (AddressComponent component : details.address_components) {
                    if (component.types != null) {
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
                }
                // The drop-down is dismissed and the keyboard hidden after a 700 ms delay on the
                // main thread instead of at once. A detail failure is only logged and leaves the
                // cleared fields empty.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    letStreet.getTextView().dismissDropDown();
                    hideSoftKeyboardRunnable((ProjectPreviewActivity) context);
                }, 700);

            }

            @Override
            public void onFailure(final Throwable failure) {
                Log.d("test", "failure " + failure);
            }
        }));

        letStreet.setOnMapClickListener(view -> {
            if (context instanceof Activity) {
                hideSoftKeyboardRunnable((Activity) context);
            }
            ContractorApplication.redirectToMap((Activity) context, letStreet.getText(), letStreet2.getText(), letCity.getText(), letState.getText(), letZip.getText());
        });
        // contentDescription holds the value loaded in updateview, so it acts as the baseline. Any
        // text that differs from it as a string marks the form dirty. Typing a value back to the
        // baseline does not clear the flag.
        letBudgetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (letBudgetAmount.getContentDescription() != null && !letBudgetAmount.getContentDescription().equals(letBudgetAmount.getText())) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Same string comparison against the loaded baseline as for the budget amount. A
        // reformatting such as "100" against a baseline of "100.00" therefore counts as a change.
        letContractAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (letContractAmount.getContentDescription() != null && !letContractAmount.getContentDescription().equals(letContractAmount.getText())) {
                    try {
                        ((ProjectPreviewActivity) context).isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The customer contract field also uses its loaded value as the baseline. It is set in
        // updateview just before this watcher is attached.
        let_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both sides are compared as doubles, so "5" and "5.0" count as equal. A blank
                // baseline counts as zero. Empty or non-numeric field text throws and is swallowed,
                // which means clearing the field does not raise the flag.
                if (letRetention.getContentDescription() != null && !letRetention.getContentDescription().equals(letRetention.getText())) {
                    try {
                        double text1 = TextUtils.isEmpty(letRetention.getContentDescription()) ? 0 : Double.parseDouble(letRetention.getContentDescription().toString());
                        double text2 = Double.parseDouble(letRetention.getText());
                        if (text2 != text1) {
                            ((ProjectPreviewActivity) context).isSaveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        letCompleted.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Unlike retention, a blank baseline is not treated as zero here, so parsing it
                // throws and is swallowed. A project loaded with no completion value therefore
                // never raises the flag from this field, and only non-blank baselines compare
                // numerically.
                if (letCompleted.getContentDescription() != null && !letCompleted.getContentDescription().equals(letCompleted.getText())) {
                    try {
                        double text1 = Double.parseDouble(letCompleted.getContentDescription().toString());
                        double text2 = Double.parseDouble(letCompleted.getText());
                        if (text2 != text1) {
                            ((ProjectPreviewActivity) context).isSaveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Passes the keyboard visibility state to both multi-line editors, which are the only fields
     * here that need it.
     */
    public void setKeyOpenClose(boolean value) {
        mltProjectDescription.setKeyBoardShow(value);
        mltWipNote.setKeyBoardShow(value);
    }

    /**
     * Inflates detail_project_layout into this view and caches every child. The ids must stay in
     * step with that layout, or findViewById returns null and later calls fail.
     */
    private void initViews() {
        inflate(context, R.layout.detail_project_layout, this);

        letProjectId = findViewById(R.id.let_Project_id);
        letCustomer = findViewById(R.id.let_customer);
        letProjectName = findViewById(R.id.let_project_name);
        letProjectType = findViewById(R.id.let_project_type);
        letProjectStatus = findViewById(R.id.let_project_status);
        letStreet = findViewById(R.id.let_street);
        letStreet2 = findViewById(R.id.let_street2);
        letCity = findViewById(R.id.let_city);
        letState = findViewById(R.id.let_state);
        letZip = findViewById(R.id.let_zip);
        letNoticeToProceed = findViewById(R.id.let_notice_to_proceed);
        letStartDate = findViewById(R.id.let_start_date);
        letEndDate = findViewById(R.id.let_end_date);
        letContractAmount = findViewById(R.id.let_contract_amount);
        letBudgetAmount = findViewById(R.id.let_budget_amount);
        let_original_retention = findViewById(R.id.let_original_retention);
        letRetention = findViewById(R.id.let_retention);
        letCompleted = findViewById(R.id.let_completed);
        letHeld = findViewById(R.id.let_held);
        letCompletionDate = findViewById(R.id.let_completion_date);
        letWarrantyStartDate = findViewById(R.id.let_warranty_start_date);
        letBilledTo = findViewById(R.id.let_billed_to);
        let_contact = findViewById(R.id.let_contact);
        let_tax_rate = findViewById(R.id.let_tax_rate);
        ll_additional_details = findViewById(R.id.ll_additional_details);
        mltProjectDescription = findViewById(R.id.mlt_project_description);
        mltWipNote = findViewById(R.id.mlt_wip_note);
        cbViewInSchedule = findViewById(R.id.cb_view_in_schedule);
        cbViewInTimecard = findViewById(R.id.cb_view_in_timecard);
        cb_show_on_cal = findViewById(R.id.cb_show_on_cal);
        cb_create_file = findViewById(R.id.cb_create_file);
        cb_allow_online_payment = findViewById(R.id.cb_allow_online_payment);
        checkboxClient = findViewById(R.id.checkboxClient);
        let_access_code = findViewById(R.id.let_access_code);

    }

    /**
     * Copies ProjectData into the fields and sets the baselines the change watchers compare
     * against. The file-folder checkbox is always hidden, while its checked state is still loaded
     * and sent back by getDetailsData.
     */
    private void updateview() {
        cb_create_file.setVisibility(View.GONE);
        // The zip label follows isPostalZipScale, for example "Postal" where postal codes apply
        // and "Zip" otherwise. It is set before the null check, so a new project gets the right
        // label too.
        if (isPostalZipScale()) {
            letZip.setLabelName("Postal");
        } else {
            letZip.setLabelName("Zip");
        }

        // Without a project only the labels above are set, and every value and baseline stays at
        // its layout default.
        if (projectData == null) {
            return;
        }

        // Flags arrive as strings, and only an exact "1" counts as checked.
        cb_show_on_cal.setChecked(projectData.getView_in_calendar().equals("1"));
        cb_create_file.setChecked(projectData.getCreate_file_folder().equals("1"));
        cb_allow_online_payment.setChecked(projectData.getAllow_online_payment().equals("1"));

        // When online payment is turned off in settings, the box is both hidden and unchecked, so
        // getDetailsData sends "0" even if the project had it on.
        if (SettingsManager.INSTANCE.isWePayEnable()) {
            cb_allow_online_payment.setVisibility(View.VISIBLE);
        } else {
            cb_allow_online_payment.setVisibility(View.GONE);
            cb_allow_online_payment.setChecked(false);
        }

        letProjectId.setText(projectData.getProject_id());
        letProjectName.setText(projectData.getProject_name());


        mltProjectDescription.setText(projectData.getDescription());
        mltWipNote.setText(projectData.getWip_notes());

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


        // A customer is rebuilt only when both id and name are non-empty. A project with an id but
        // no name shows no customer, and isValidData then asks the user to select one.
        if (!checkIdIsEmpty(projectData.getCustomer_id()) && !checkIdIsEmpty(projectData.getCustomer_name())) {

            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(projectData.getCustomer_id());
            selectedCustomer.setContact_id(projectData.getCustomer_contact_id());
            selectedCustomer.setDisplay_name(projectData.getCustomer_name());
            selectedCustomer.setAccess_code(projectData.getAccess_code());
            selectedCustomer.setEmail(projectData.getCust_email());
            selectedCustomer.setType(projectData.getCust_type());


            letCustomer.setText(projectData.getCustomer_name());

            // The client-access box stays hidden, but its checked state is still loaded so that
            // getDetailsData sends the stored enable_client_access value back unchanged.
            checkboxClient.setVisibility(View.GONE);
            checkboxClient.setChecked(projectData.getEnable_client_access().equals("1"));
            letCustomer.setEyeVisible(!BaseActivity.checkIdIsEmpty(accessCustomers.getCan_read()));

            // The access code row is shown only when the customer has a code, and it is read-only
            // through bindData.
            if (!BaseActivity.checkIsEmpty(selectedCustomer.getAccess_code())) {
                let_access_code.setText(selectedCustomer.getAccess_code());
                let_access_code.setVisibility(View.VISIBLE);
            } else {
                let_access_code.setVisibility(View.GONE);
            }
        }
        letProjectType.setText(projectData.getProject_type_name());
        letProjectStatus.setText(projectData.getProject_status_name());

        letStartDate.setText(projectData.getStart_date());
        letEndDate.setText(projectData.getEnd_date());
        letNoticeToProceed.setText(projectData.getNotice_to_proceed());
        // The text and the baseline are set to the same value, so the let_contact watcher added
        // later starts clean.
        let_contact.setText(projectData.getCustomer_contract());
        let_contact.setContentDescription(projectData.getCustomer_contract());

        // The billed-to party is rebuilt only from a non-empty id. The eye icon shows when the
        // name field ends up non-empty.
        if (!checkIdIsEmpty(projectData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setUser_id(projectData.getBilled_to());
            selectedBillTo.setDisplay_name(projectData.getBilled_to_name());
            selectedBillTo.setContact_id(projectData.getBilled_to_contact());

            letBilledTo.setText(projectData.getBilled_to_name());
            letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
        }

        // Amounts are stored in hundredths and shown divided by 100 through setBigDecimal. A
        // stored "123456" displays as roughly 1234.56, and a stored 0 or a non-numeric value gives
        // an empty field.
        letContractAmount.setText(setBigDecimal(projectData.getOriginal_contract_amount()));
        letContractAmount.setContentDescription(setBigDecimal(projectData.getOriginal_contract_amount()));

        letBudgetAmount.setText(setBigDecimal(projectData.getBudget_amount()));
        letBudgetAmount.setContentDescription(setBigDecimal(projectData.getBudget_amount()));

        // Zero held amounts are shown blank so that the hint "0.00" appears instead. Non-zero
        // values pass through CustomNumberFormat for display.
        String held = getValueLongStringToDoubleString(projectData.getContract_amount_held());
        if (checkIdIsEmpty(held) || held.equals("0") || held.equals("0.00")) {
            held = "";
        }
        if (held.isEmpty()) {
            letHeld.setText(held);
        } else {
            letHeld.setText(CustomNumberFormat.formatValue(held));
        }

        // The field shows the value with trailing zeros stripped while the baseline keeps
        // setDecimal's form. The retention watcher compares them as doubles, so "5.5" against
        // "5.50" is not a change.
        letRetention.setText(getDecimalStripTrailingZeros(setDecimal(projectData.getRetention())));
        letRetention.setContentDescription(setDecimal(projectData.getRetention()));

        // A non-zero progress value means progress is computed elsewhere. It is shown through
        // get100MultiplyRoundedValue and locked, and otherwise the manual wip_progress is shown
        // and stays editable.
        if (!checkIsZero(projectData.getProgress())) {
            letCompleted.setText(get100MultiplyRoundedValue(projectData.getProgress()));
            letCompleted.setContentDescription(get100MultiplyRoundedValue(projectData.getProgress()));
            letCompleted.setDisable(true);
        } else {
            if (checkIdIsEmpty(projectData.getWip_progress())) {
                letCompleted.setText("");
                letCompleted.setContentDescription("");
            } else {
                letCompleted.setText(projectData.getWip_progress());
                letCompleted.setContentDescription(projectData.getWip_progress());
            }
            letCompleted.setDisable(false);
        }
        // The tax rate is rebuilt last, so the tax field already has its text when
        // handleViewHideShow checks it.
        setTaxrate();
    }

    /**
     * Parses the stored amount, divides by 100 and formats it through getRoundedValue. Unparseable
     * input counts as 0, and any result that is not positive, including negative amounts, becomes
     * an empty string. For example, "2500" gives the rounded form of 25.0, and "-300" gives "".
     */
    private String setBigDecimal(String val) {
        double in_2_zero = 0;
        try {
            in_2_zero = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double in_2 = in_2_zero / 100;
        String in_new = "";
        if (in_2 > 0) {
            try {
                in_new = BaseActivity.getRoundedValue(in_2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return in_new;
    }


    /**
     * Same as setBigDecimal without the division by 100, used for percentages. "10" gives the
     * rounded form of 10.0, and "0", "" or non-numeric input gives "".
     */
    private String setDecimal(String val) {
        double in_2_zero = 0;
        try {
            in_2_zero = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double in_2 = in_2_zero;
        String in_new = "";
        if (in_2 > 0) {
            try {
                in_new = BaseActivity.getRoundedValue(in_2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return in_new;
    }


    /**
     * Resets the selection map to at most one entry, the project's default tax, when its id is
     * non-empty, and then redraws the field. With no project the existing map and text are left
     * alone.
     */
    public void setTaxrate() {
        if (projectData != null) {
            taxRateDataHashMap = new HashMap<String, TaxRateData>();
            if (!checkIdIsEmpty(projectData.getDefault_tax_rate_id())) {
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
     * Builds a label such as "State (8%), City (1.25%)" from the selection map. The entries follow
     * HashMap iteration order, so a label with several taxes may list them in any order.
     */
    private void texRateSelected() {

        StringBuilder taxName = new StringBuilder();
        for (String mainKey : taxRateDataHashMap.keySet()) {
            TaxRateData taxRateData = taxRateDataHashMap.get(mainKey);
            double taxRate = 0;
            String taxRateInPercent = "0.00";
            try {
                // Rates are parsed and printed back as doubles, then trailing zeros and a trailing
                // dot are stripped. "8" becomes "8.0" and then "8", and "1.250" becomes "1.25". An
                // unparseable rate falls back to "0.00", which strips to "0".
                taxRate = Double.parseDouble(taxRateData.getTax_rate());
                taxRateInPercent = String.valueOf(taxRate);
            } catch (Exception e) {
                taxRateInPercent = "0.00";
                e.printStackTrace();
            }
            if (taxRateInPercent.contains(".")) {
                taxRateInPercent = taxRateInPercent.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (taxName.toString().equalsIgnoreCase("")) {
                taxName = new StringBuilder(taxRateData.getTax_name() + " (" + taxRateInPercent + "%)");
            } else {
                taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(taxRateInPercent).append("%)");
            }
        }
        let_tax_rate.setText(taxName.toString());
    }

    /**
     * Builds the end-date picker opened at the current end date, or today when the field is empty.
     * The trailing endDateRistrict call replaces this dialog with one limited by the start date
     * whenever a start date exists.
     */
    private void setEndtDateTimeField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letEndDate)) {
            Long milliseconds = ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText());
            newCalendar.setTimeInMillis(milliseconds);
        }
        // The chosen date is written in dateFormatter's format, and then endDateRistrict rebuilds
        // the picker so its next opening starts at the new date. The dirty flag is raised only
        // when the text really changed.
        endDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String old = letEndDate.getText();
            letEndDate.setText(dateFormatter.format(newDate.getTime()));
            endDateRistrict();
            if (!old.equalsIgnoreCase(letEndDate.getText())) {

                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // All three close paths reset isBaseOpen, since any one of them can end the dialog.
        // Missing one would leave every guarded field unable to open again.
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
        endDateRistrict();
    }

    /**
     * Builds the start-date picker in the same way as the end picker. The trailing
     * startDataRisrict call replaces it with one whose maximum is the end date when an end date is
     * set.
     */
    private void setStartDateTimeField() {
        final Calendar newCalendar = CustomCalendar.getInstance();

        if (!checkIsEmpty(letStartDate)) {
            Long milliseconds = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            newCalendar.setTimeInMillis(milliseconds);
        }
        startDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, monthOfYear, dayOfMonth);
            String old = letStartDate.getText();
            letStartDate.setText(dateFormatter.format(newDate.getTime()));
            startDataRisrict();
            if (!old.equalsIgnoreCase(letStartDate.getText())) {

                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // getDateToMillis gives 0 for a missing date, so the check runs only when both dates
            // exist. For example, a start of the 10th against a completion of the 5th shows a
            // toast and clears the start date again.
            long startMillis = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionMillis = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());

            if (startMillis != 0 && completionMillis != 0 && startMillis > completionMillis) {
                ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
                letStartDate.setText("");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

        startDataRisrict();
    }

    /**
     * The notice-to-proceed picker has no limits of its own. Choosing a date still calls
     * endDateRistrict, which only rebuilds the end picker from the start date.
     */
    private void setnoticeProceedField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letNoticeToProceed)) {
            Long milliseconds = ConstantData.getDateToMillis(application.getDateFormat(), letNoticeToProceed.getText());
            newCalendar.setTimeInMillis(milliseconds);
        }
        noticeProceedPickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String old = letNoticeToProceed.getText();
            letNoticeToProceed.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            endDateRistrict();
            if (!old.equalsIgnoreCase(letNoticeToProceed.getText())) {

                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        noticeProceedPickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        noticeProceedPickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        noticeProceedPickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

    }

    /**
     * The completion picker applies the same start-versus-completion rule from the other side. If
     * the rule fails, the completion date is cleared, not the start date.
     */
    private void setcompletionDateTimeField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letCompletionDate)) {
            Long milliseconds = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());
            newCalendar.setTimeInMillis(milliseconds);
        }

        completionDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String old = letCompletionDate.getText();
            letCompletionDate.setText(dateFormatter.format(newDate.getTime()));

            if (!old.equalsIgnoreCase(letCompletionDate.getText())) {

                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The rule is checked after the field is updated and the dirty flag is set, so a
            // rejected date still leaves the form marked dirty even though the field ends up
            // blank.
            long startMillis = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
            long completionMillis = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());

            if (startMillis != 0 && completionMillis != 0 && startMillis > completionMillis) {
                ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
                letCompletionDate.setText("");
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        completionDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        completionDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        completionDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

    }

    /**
     * The warranty picker checks nothing when a date is picked. Its ordering against the start and
     * end dates is enforced only in isValidData.
     */
    private void setwarrentyDateTimeField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letWarrantyStartDate)) {
            Long milliseconds = ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText());
            newCalendar.setTimeInMillis(milliseconds);
        }

        warrentyDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;

            String old = letWarrantyStartDate.getText();
            letWarrantyStartDate.setText(dateFormatter.format(newDate.getTime()));

            if (!old.equalsIgnoreCase(letWarrantyStartDate.getText())) {

                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        warrentyDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        warrentyDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        warrentyDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                (dialog, which) -> {
                    if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
    }

    /**
     * Replaces endDatePickerDialog with one whose earliest selectable day is the start date,
     * opened at the current end date. With an empty start date nothing is replaced and the earlier
     * dialog stays as it is.
     */
    public void endDateRistrict() {
        try {
            if (!letStartDate.getText().equalsIgnoreCase("")) {
                String dateStr = letStartDate.getText();
                Date date = null;
                try {
                    // If the start text cannot be parsed, date stays null and the calendar keeps
                    // today, so the minimum falls back to today.
                    date = dateFormatter.parse(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar calendar = CustomCalendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }
                // Adding 0 days leaves the calendar unchanged, so the minimum is the start date
                // itself and an end date on the same day is allowed.
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                long date_after_add = calendar.getTime().getTime();

                String dateStr1 = letEndDate.getText();
                // date1 starts as now, so an empty or unparseable end date opens the picker at
                // today.
                Date date1 = new Date();
                try {
                    date1 = dateFormatter.parse(dateStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar newCalendar = CustomCalendar.getInstance();
                if (date1 != null) {
                    newCalendar.setTime(date1);
                }
                // The new dialog's callback calls endDateRistrict again after each pick. That
                // rebuilds the dialog once more, so the next opening reflects the latest end date.
                endDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);

                    String old = letEndDate.getText();
                    letEndDate.setText(dateFormatter.format(newDate.getTime()));

                    isBaseOpen = false;
                    endDateRistrict();

                    if (!old.equalsIgnoreCase(letEndDate.getText())) {

                        try {
                            ((ProjectPreviewActivity) context).isSaveChanges = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                // The limit is set on the new dialog before any show call. The click handler shows
                // the dialog only after this method returns.
                endDatePickerDialog.getDatePicker().setMinDate(date_after_add);

                endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                endDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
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
     * Only an exact lowercase "gst" selects "GST", and any other setting, including "GST" in
     * capitals, gives "Tax".
     */
    public String getTaxFormatLabel() {
        if (userSettings(getContext()).getTax_format().equals("gst"))
            return "GST";
        else
            return "Tax";
    }

    /**
     * Replaces startDatePickerDialog with one whose latest selectable day is the end date, opened
     * at the current start date. It does nothing when the end date is empty.
     */
    public void startDataRisrict() {
        try {
            if (!letEndDate.getText().equalsIgnoreCase("")) {
                String dateStr = letEndDate.getText();
                Date date = null;
                try {
                    date = dateFormatter.parse(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar calendar = CustomCalendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }
                long date_after_add = calendar.getTime().getTime();

                String dateStr1 = letStartDate.getText();
                Date date1 = new Date();
                try {
                    date1 = dateFormatter.parse(dateStr1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar newCalendar = CustomCalendar.getInstance();
                if (date1 != null) {
                    newCalendar.setTime(date1);
                }
                startDatePickerDialog = new CustomDatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String old = letStartDate.getText();
                    letStartDate.setText(dateFormatter.format(newDate.getTime()));
                    isBaseOpen = false;
                    startDataRisrict();
                    if (!old.equalsIgnoreCase(letStartDate.getText())) {

                        try {
                            ((ProjectPreviewActivity) context).isSaveChanges = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                startDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                                dialog.cancel();
                                isBaseOpen = false;
                            }
                        });
                // The maximum is the end date, so a start date on the same day as the end date is
                // allowed, and unparseable end text caps the start at today.
                startDatePickerDialog.getDatePicker().setMaxDate(date_after_add);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the results of the three screens opened from setListeners. isBaseOpen is reset first
     * for every request code and result, so the guard clears even on cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        isBaseOpen = false;
        if (requestCode == 222) {
            // Only an OK result with data counts. A null map in the result becomes an empty map,
            // which clears every tax and the field text.
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                if (taxRateDataHashMap == null) {
                    taxRateDataHashMap = new HashMap<>();
                }
                texRateSelected();
            }
        } else if (requestCode == 1700) {
            // Result code 10 signals a selection from the directory. Other codes leave the
            // billed-to party unchanged.
            if (resultCode == 10) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The entries are iterated and the last one is kept, so the billed-to party is the
                // final entry when the directory returns several. An empty map clears it.
                if (ConstantData.seletedHashMap.size() != 0) {
                    for (String key : ConstantData.seletedHashMap.keySet()) {
                        selectedBillTo = ConstantData.seletedHashMap.get(key);
                    }
                } else {
                    selectedBillTo = null;
                }
                // The shared map is reset after reading, so the next picker starts without a stale
                // selection.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                if (selectedBillTo != null) {
                    letBilledTo.setText(selectedBillTo.getDisplay_name());
                    letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
                } else {
                    letBilledTo.setText("");
                    letBilledTo.setEyeVisible(false);
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == 10) {
                try {
                    ((ProjectPreviewActivity) context).isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // For the customer result the last map entry wins as well. An empty map clears
                    // the customer, the access code, the contact rows and the whole project
                    // address.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            selectedCustomer = ConstantData.seletedHashMap.get(key);
                        }
                    } else {
                        let_access_code.setVisibility(GONE);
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
                    // Reset here for the same reason as after the billed-to result. It happens
                    // inside the try, so an exception above skips the reset.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }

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
                        letCustomer.setEyeVisible(!checkIdIsEmpty(accessCustomers.getCan_read()));
                    }
                    // Offers to copy the new customer's address into the project address, through
                    // a dialog or a direct clear.
                    fillDetailAlareDailog();

                    checkboxClient.setVisibility(GONE);

                    // A single contact row is built from the chosen customer and handed to the
                    // activity together with the company name, replacing any earlier rows.
                    custumerDataArray = new ArrayList<ContactData>();
                    ContactData tmpdata = new ContactData();
                    tmpdata.setPhone(selectedCustomer.getPhone());
                    tmpdata.setCell(selectedCustomer.getCell());
                    tmpdata.setFirst_name(selectedCustomer.getFirst_name());
                    tmpdata.setLast_name(selectedCustomer.getLast_name());
                    tmpdata.setDisplay_name(selectedCustomer.getDisplay_name());
                    tmpdata.setEmail(selectedCustomer.getEmail());
                    tmpdata.setUser_id(selectedCustomer.getUser_id());
                    custumerDataArray.add(tmpdata);

                    setCustAdapter(custumerDataArray, selectedCustomer.getCompany_name());

                    if (!checkIsEmpty(selectedCustomer.getAccess_code())) {
                        let_access_code.setText(selectedCustomer.getAccess_code());
                        let_access_code.setVisibility(View.VISIBLE);
                    } else {
                        let_access_code.setVisibility(View.GONE);
                    }
                    // A customer with an assigned user passes that user to the activity as sales
                    // rep. A customer without one leaves the current sales rep in place.
                    if (!checkIdIsEmpty(selectedCustomer.getAssigned_to())) {
                        Employee employee = new Employee();
                        employee.setUser_id(selectedCustomer.getAssigned_to());
                        employee.setDisplay_name(selectedCustomer.getAssigned_to_name());
                        ((ProjectPreviewActivity) context).setSalesRep(employee);
                    }
                }
            }
        }
    }

    /**
     * Skipped silently when the context is not a ProjectPreviewActivity, so the contact rows then
     * exist only in custumerDataArray.
     */
    private void setCustAdapter(ArrayList<ContactData> custumerDataArray, String companyName) {
        if (context instanceof ProjectPreviewActivity) {
            ((ProjectPreviewActivity) context).setCusData(custumerDataArray, companyName);
        }
    }

    public Employee getSelectedCustomer() {
        return selectedCustomer;
    }

    public ArrayList<ContactData> getCustumerDataArray() {
        return custumerDataArray;
    }


    /**
     * Asks whether to copy the selected customer's address into the project fields. The primary
     * address fields are used unless all five are empty, in which case street 1, street 2 and the
     * sales city, state and zip are used. selectedCustomer must be non-null.
     */
    public void fillDetailAlareDailog() {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.projrct_copy_addresh_alart_dialog);

        String citystzip = "";

        final TextView tvStreet = dialog.findViewById(R.id.txtStreet);
        final TextView tvStreet2 = dialog.findViewById(R.id.txtStreet2);
        final TextView tvCityStZip = dialog.findViewById(R.id.txtCityStZip);
        final TextView message_title_is = dialog.findViewById(R.id.message_title_is);


        final TextView cancelbtn = dialog.findViewById(R.id.cancelbtn);
        final TextView okbtn = dialog.findViewById(R.id.okbtn);

        message_title_is.setText("Copy Customer Address to Project Address?");

        if (selectedCustomer.getAddress1().equalsIgnoreCase("")
                && selectedCustomer.getAddress2().equalsIgnoreCase("")
                && selectedCustomer.getCity().equalsIgnoreCase("")
                && selectedCustomer.getState().equalsIgnoreCase("")
                && selectedCustomer.getZip().equalsIgnoreCase("")) {


            tvStreet.setText("Street: " + selectedCustomer.getStreet1());

            tvStreet2.setText("Street 2: " + selectedCustomer.getStreet2());
            // Fallback format is "city, state, zip". With all three empty, ", , " loses its
            // leading comma to become " , ", which trims to "," and then loses that comma, leaving
            // "".
            citystzip = selectedCustomer.getSales_city() + ", " + selectedCustomer.getSales_state() + ", " + selectedCustomer.getSales_zip();
            if (citystzip.startsWith(",")) {
                citystzip = citystzip.substring(1);
            }
            citystzip = citystzip.trim();
            if (citystzip.endsWith(",")) {
                citystzip = citystzip.substring(0, citystzip.length() - 1);
            }

            if (isPostalZipScale()) {
                tvCityStZip.setText("City/ST/Postal: " + citystzip);
            } else {
                tvCityStZip.setText("City/ST/Zip: " + citystzip);
            }
        } else {
            tvStreet.setText("Street: " + selectedCustomer.getAddress1());
            tvStreet2.setText("Street 2: " + selectedCustomer.getAddress2());

            // Primary format is "city, state zip". With an empty city, ", TX 78701" trims and
            // drops the leading comma, then trims again to "TX 78701".
            citystzip = selectedCustomer.getCity() + ", " + selectedCustomer.getState() + " " + selectedCustomer.getZip();

            citystzip = citystzip.trim();

            if (citystzip.startsWith(",")) {
                citystzip = citystzip.substring(1);
            }
            citystzip = citystzip.trim();

            if (citystzip.endsWith(",")) {
                citystzip = citystzip.substring(0, citystzip.length() - 1);
            }
            if (isPostalZipScale()) {
                tvCityStZip.setText("City/ST/Postal: " + citystzip);
            } else {
                tvCityStZip.setText("City/ST/Zip: " + citystzip);
            }
        }


        // OK copies the same source the dialog showed, chosen by the same all-empty test, so what
        // is written matches what was previewed.
        okbtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (selectedCustomer.getAddress1().equalsIgnoreCase("")
                    && selectedCustomer.getAddress2().equalsIgnoreCase("")
                    && selectedCustomer.getCity().equalsIgnoreCase("")
                    && selectedCustomer.getState().equalsIgnoreCase("")
                    && selectedCustomer.getZip().equalsIgnoreCase("")
            ) {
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
        cancelbtn.setOnClickListener(v -> dialog.dismiss());

        // When both address sets are empty the dialog is never shown and the project address is
        // cleared at once. The listeners above are attached to a dialog that is simply not
        // displayed.
        if (selectedCustomer.getAddress1().equalsIgnoreCase("")
                && selectedCustomer.getAddress2().equalsIgnoreCase("")
                && selectedCustomer.getCity().equalsIgnoreCase("")
                && selectedCustomer.getState().equalsIgnoreCase("")
                && selectedCustomer.getZip().equalsIgnoreCase("")
                && selectedCustomer.getStreet1().equalsIgnoreCase("")
                && selectedCustomer.getStreet2().equalsIgnoreCase("")
                && checkIsEmpty(selectedCustomer.getSales_city())
                && checkIsEmpty(selectedCustomer.getSales_state())
                && checkIsEmpty(selectedCustomer.getSales_zip())
        ) {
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
     * A custom-id setting of "1" or "2" makes the project id editable, and any other value locks
     * it. The field is required exactly when it is editable. If the lookup throws, the field keeps
     * its state from updateview.
     */
    private void setProjectIdSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(projectData.getProject_id());
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letProjectId.setEnabled(true);
                letProjectId.setText(projectData.getProject_id());
            } else {
                letProjectId.setEnabled(false);
                letProjectId.setText(projectData.getProject_id());
            }
            letProjectId.setMandatory(letProjectId.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAccessContractAmount() {
        Modules module = application.getModule("project_contract_amount");
        // Tag 1 marks the amount as allowed to show, and handleViewHideShow considers only tagged
        // fields. Write access requires can_write equal to "1".
        if (!checkIdIsEmpty(module.getCan_read())) {
            letContractAmount.setTag(1);
            letContractAmount.setVisibility(VISIBLE);
            letContractAmount.setEnabled(module.getCan_write().equalsIgnoreCase("1"));
        } else {
            letContractAmount.setVisibility(GONE);
            letContractAmount.setTag(0);
        }

        // When schedule-of-values items exist, the contract amount is locked whatever the module
        // permission says.
        if (projectData != null && projectData.getSov_items() != null) {
            if (projectData != null && !checkIdIsEmpty(projectData.getSov_items())) {
                letContractAmount.setEnabled(false);
            }
        }
    }

    /**
     * Visibility and editing come from the project_budget_amount module, with tags set as for the
     * contract amount. The field then turns grey or plain to match whether it is enabled.
     */
    private void setAccessBudgetAmount() {
        Modules module = application.getModule("project_budget_amount");
        if (!checkIdIsEmpty(module.getCan_read())) {
            letBudgetAmount.setTag(1);
            letBudgetAmount.setVisibility(VISIBLE);
            letBudgetAmount.setEnabled(module.getCan_write().equalsIgnoreCase("1"));
        } else {
            letBudgetAmount.setVisibility(GONE);
            letBudgetAmount.setTag(0);
        }

        // Schedule-of-values items hide the budget amount entirely and untag it, so
        // handleViewHideShow leaves it hidden too.
        if (projectData != null && !checkIdIsEmpty(projectData.getSov_items())) {
            letBudgetAmount.setVisibility(GONE);
            letBudgetAmount.setTag(0);
        }

        // Colour is set after every visibility and enable change above, so it always matches the
        // final enabled state.
        if (letBudgetAmount.isEnabled()) {
            letBudgetAmount.removeGrayColor();
        } else {
            letBudgetAmount.setGrayColor();
        }
    }

    /**
     * Decides who sees the retainage fields. With finance-tab read access on a plan that is
     * neither basic nor standard, they show and writing depends on can_write. Otherwise the
     * project's preparer sees them on such plans, and everyone else never does.
     */
    private void setAccessRetainageHeld() {
        if (projectData == null) {
            return;
        }
        // The held amount is always read-only here, whatever branch follows.
        letHeld.setEnabled(false);
        letHeld.setGrayColor();

        Modules module = application.getModule("project_finance_tab");
        if (!checkIdIsEmpty(module.getCan_read()) && !((ProjectPreviewActivity) context).isBasicPlan() && !((ProjectPreviewActivity) context).isStandardPlan()) {

            // The original retention shows only when it is positive, because setDecimal returns ""
            // otherwise. It is always read-only.
            String retainageValue = setDecimal(projectData.getOriginal_retention());
            let_original_retention.setText(retainageValue);
            let_original_retention.setEnabled(false);
            if (retainageValue.isEmpty()) {
                let_original_retention.setVisibility(GONE);
                let_original_retention.setTag(0);
            } else {
                let_original_retention.setTag(1);
                let_original_retention.setVisibility(VISIBLE);
            }
            letRetention.setTag(1);
            letHeld.setTag(1);
            letRetention.setVisibility(VISIBLE);
            letHeld.setVisibility(VISIBLE);
            if (module.getCan_write().equalsIgnoreCase("1")) {
                letRetention.setEnabled(true);
            } else {
                letRetention.setEnabled(false);
            }

        } else if (projectData.getPrepared_by().equalsIgnoreCase(application.getUser_id())) {
            // Reached only by the project's preparer without finance read access. On a basic or
            // standard plan even the preparer gets every retainage field hidden and untagged.
            if (((ProjectPreviewActivity) context).isBasicPlan() || ((ProjectPreviewActivity) context).isStandardPlan()) {
                let_original_retention.setVisibility(GONE);
                letRetention.setVisibility(GONE);
                letHeld.setVisibility(GONE);
                letRetention.setTag(0);
                let_original_retention.setTag(0);
                letHeld.setTag(0);
                letRetention.setEnabled(false);
                let_original_retention.setEnabled(false);
            } else {
                letRetention.setTag(1);
                letHeld.setTag(1);
                letRetention.setVisibility(VISIBLE);
                letHeld.setVisibility(VISIBLE);
                letRetention.setEnabled(true);
                String retainageValue = setDecimal(projectData.getOriginal_retention());
                let_original_retention.setText(retainageValue);
                let_original_retention.setEnabled(false);
                if (retainageValue.isEmpty()) {
                    let_original_retention.setVisibility(GONE);
                    let_original_retention.setTag(0);
                } else {
                    let_original_retention.setTag(1);
                    let_original_retention.setVisibility(VISIBLE);
                }
            }
        } else {
            // Every other user gets all three fields hidden and tagged 0, so handleViewHideShow
            // leaves them out.
            let_original_retention.setVisibility(GONE);
            letRetention.setVisibility(GONE);
            letHeld.setVisibility(GONE);
            letRetention.setTag(0);
            let_original_retention.setTag(0);
            letHeld.setTag(0);
            letRetention.setEnabled(false);
            let_original_retention.setEnabled(false);
        }

        // let_original_retention is disabled in every branch above, so in practice it always ends
        // up grey.
        if (let_original_retention.isEnabled()) {
            let_original_retention.removeGrayColor();
        } else {
            let_original_retention.setGrayColor();
        }
        letHeld.setGrayColor();
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first failure. That order is
     * project id when editable, customer, name, type, then the date rules, then the started
     * status.
     */
    public boolean isValidData() {
        if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText()) && checkIsEmpty(letCustomer.getText()) && checkIsEmpty(letProjectName.getText()) && checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(context, context.getResources().getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        // The project id is required only when setProjectIdSetting made it editable, and the
        // customer is checked by its shown text.
        if (letProjectId.isEnabled() && checkIdIsEmpty(letProjectId.getText())) {
            ContractorApplication.showToast(context, "Please Enter Project ID", false);
            return false;
        } else if (checkIsEmpty(letCustomer.getText())) {
            ContractorApplication.showToast(context, "Please Select Customer", false);
            return false;
        } else if (checkIsEmpty(letProjectName.getText())) {
            ContractorApplication.showToast(context, "Please Enter Project Name", false);
            return false;
        } else if (checkIsEmpty(letProjectType.getText())) {
            ContractorApplication.showToast(context, "Please Select Project Type", false);
            return false;
        }
        // Missing dates count as 0 and skip the rule. For example, a start of the 10th with a
        // completion of the 5th fails, while an empty completion date passes.
        long startMillis = ConstantData.getDateToMillis(application.getDateFormat(), letStartDate.getText());
        long completionMillis = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText());

        if (startMillis != 0 && completionMillis != 0 && startMillis > completionMillis) {
            ContractorApplication.showToast(context, "Start date must be less than or equal to Completion date.", false);
            return false;
        }

        long endMillis = ConstantData.getDateToMillis(application.getDateFormat(), letEndDate.getText());
        long warrantyMillis = ConstantData.getDateToMillis(application.getDateFormat(), letWarrantyStartDate.getText());

        // Warranty is compared with the start date only when there is no end date. When an end
        // date exists, the next check compares warranty against that instead.
        if (checkIsEmpty(letEndDate) && startMillis != 0 && warrantyMillis != 0 && startMillis > warrantyMillis) {
            ContractorApplication.showToast(context, "Warranty start date must be greater than or equal to Start date.", false);
            return false;
        }

        if (endMillis != 0 && warrantyMillis != 0 && endMillis > warrantyMillis) {
            ContractorApplication.showToast(context, "Warranty start date must be greater than or equal to End date.", false);
            return false;
        }

        // The "started" status requires a start date that is not in the future. A missing start
        // counts as 0 and passes.
        if (letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("started") && startMillis > System.currentTimeMillis()) {
            ContractorApplication.showToast(context, "To set the status \"Started\", Start Date must be today or past date.", false);
            return false;
        }
        return true;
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
     * Builds the save request parameters from the current field values. It returns an empty map
     * when there is no project. It can also change the status spinner before reading it, as shown
     * below.
     */
    public HashMap<String, String> getDetailsData() {
        if (projectData == null) {
            return new HashMap<>();
        }

        String customer_id = "";
        String customer_contact_id = "";
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            customer_contact_id = selectedCustomer.getContact_id();
        }

        String added_by = "";
        try {
            added_by = application.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dates are converted from the user's date format with ConstantData.convvertDateTommddyyyy
        // before they are sent.
        String str_start_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letStartDate.getText().trim());
        String str_end_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letEndDate.getText().trim());
        String str_notice_to_proceed = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letNoticeToProceed.getText().trim());

        double contractAmount = 0;
        try {
            contractAmount = Double.parseDouble(letContractAmount.getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str_budget_amount = "";
        try {
            // Amounts go back to hundredths, rounded half up. For example, "1234.565" gives
            // "123457". Empty or non-numeric text throws inside the try and leaves the value as an
            // empty string.
            str_budget_amount = new BigDecimal(letBudgetAmount.getText().trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str_contract_amount = "";
        try {
            str_contract_amount = new BigDecimal(letContractAmount.getText().trim()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retention and completion percentages are sent as typed after trimming, with no scaling.
        String str_retention = letRetention.getText().trim();
        String str_completed = letCompleted.getText().trim();

        String billed_to_id = "";
        String billed_to_contact_id = "";
        if (selectedBillTo != null) {
            billed_to_id = selectedBillTo.getUser_id();
            billed_to_contact_id = selectedBillTo.getContact_id();
        }

        // Tax ids are joined with commas in the map's iteration order, and the same string is sent
        // as both default_tax_rate_id and tax_id.
        StringBuilder tax_ids = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String mainKey : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(mainKey);
                if (taxRateData != null) {
                    if (tax_ids.toString().equalsIgnoreCase("")) {
                        tax_ids = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        tax_ids.append(",").append(taxRateData.getTax_id());
                    }
                }
            }
        }

        // A "completed" status with a completion date after today is switched to "pending" before
        // the map is filled. For example, completed with a completion date next week is saved as
        // pending, and the spinner visibly changes too.
        if (!letCompletionDate.getText().isEmpty() && letProjectStatus.getSpinner().getSelectedValue().equalsIgnoreCase("completed")) {
            // Today is formatted and then parsed back in the user's date format, so both sides of
            // the comparison pass through the same conversion as the completion date.
            String currentData = ConstantData.getMillisToDate(application.getDateFormat(), new Date().getTime());
            long completionMillis = ConstantData.getDateToMillis(application.getDateFormat(), letCompletionDate.getText().trim());
            long currentMillis = ConstantData.getDateToMillis(application.getDateFormat(), currentData);
            if (currentMillis != 0 && completionMillis > currentMillis) {
                letProjectStatus.getSpinner().setSelectedValue("pending");
            }
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("project_id", letProjectId.getText());
        paramMap.put("customer_id", customer_id);
        paramMap.put("customer_contact_id", customer_contact_id);
        paramMap.put("project_name", letProjectName.getText());
        paramMap.put("project_type", letProjectType.getSpinner().getSelectedValue());
        paramMap.put("project_status", letProjectStatus.getSpinner().getSelectedValue());
        paramMap.put("address1", letStreet.getText());
        paramMap.put("address2", letStreet2.getText());
        paramMap.put("city", letCity.getText());
        paramMap.put("state", letState.getText());
        paramMap.put("zip", letZip.getText());
        paramMap.put("status", "0");
        paramMap.put("added_by", added_by);
        paramMap.put("enable_client_access", checkboxClient.isChecked() ? "1" : "0");
        paramMap.put("customer_contract", let_contact.getText());
        paramMap.put("notice_to_proceed", str_notice_to_proceed);
        paramMap.put("default_tax_rate_id", tax_ids.toString());
        paramMap.put("tax_id", tax_ids.toString());
        paramMap.put("start_date", str_start_date);
        paramMap.put("end_date", str_end_date);
        paramMap.put("budget_amount", str_budget_amount);
        paramMap.put("contract_amount", str_contract_amount);
        paramMap.put("retention", str_retention);
        paramMap.put("wip_progress", str_completed);
        paramMap.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letCompletionDate.getText().trim()));
        paramMap.put("warranty_start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letWarrantyStartDate.getText().trim()));
        paramMap.put("billed_to", billed_to_id);
        paramMap.put("billed_to_contact", billed_to_contact_id);

        paramMap.put("notes", "");
        paramMap.put("description", mltProjectDescription.getText());
        paramMap.put("wip_notes", mltWipNote.getText());
        paramMap.put("permit_details", projectData.getPermit_details());
        // This default is overwritten by the cb_show_on_cal branch below, so the checkbox state
        // always decides the value.
        paramMap.put("view_in_calendar", "0");
        if (cbViewInSchedule.isChecked()) {
            paramMap.put("view_in_schedule", "1");
        } else {
            paramMap.put("view_in_schedule", "0");
        }

        if (cbViewInTimecard.isChecked()) {
            paramMap.put("view_in_timecard", "1");
        } else {
            paramMap.put("view_in_timecard", "0");
        }

        if (cb_show_on_cal.isChecked()) {
            paramMap.put("view_in_calendar", "1");
        } else {
            paramMap.put("view_in_calendar", "0");
        }


        if (cb_create_file.isChecked()) {
            paramMap.put("create_file_folder", "1");
        } else {
            paramMap.put("create_file_folder", "0");
        }

        if (cb_allow_online_payment.isChecked()) {
            paramMap.put("allow_online_payment", "1");
        } else {
            paramMap.put("allow_online_payment", "0");
        }

        return paramMap;
    }

    /**
     * Decides which fields the compact view hides. A field with text is made visible, and an empty
     * one joins hideShowView. Fields tagged 0 by the access methods are skipped, so they keep the
     * GONE state set there.
     */
    public void handleViewHideShow() {
        hideShowView = new ArrayList<>();

        if (checkIsEmpty(letNoticeToProceed.getText())) {
            hideShowView.add(letNoticeToProceed);
        } else {
            letNoticeToProceed.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(letStartDate.getText())) {
            hideShowView.add(letStartDate);
        } else {
            letStartDate.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(letEndDate.getText())) {
            hideShowView.add(letEndDate);
        } else {
            letEndDate.setVisibility(VISIBLE);
        }

        // Only a tag of exactly Integer 1 counts, because equals compares the boxed value. A null
        // or 0 tag leaves the field out of this list.
        if (letContractAmount.getTag() != null && letContractAmount.getTag().equals(1)) {
            if (checkIsEmpty(letContractAmount.getText())) {
                hideShowView.add(letContractAmount);
            } else {
                letContractAmount.setVisibility(VISIBLE);
            }
        }

        if (letBudgetAmount.getTag() != null && letBudgetAmount.getTag().equals(1)) {
            if (checkIsEmpty(letBudgetAmount.getText())) {
                hideShowView.add(letBudgetAmount);
            } else {
                letBudgetAmount.setVisibility(VISIBLE);
            }
        }

        if (letRetention.getTag() != null && letRetention.getTag().equals(1)) {
            if (checkIsEmpty(letRetention.getText())) {
                hideShowView.add(letRetention);
            } else {
                letRetention.setVisibility(VISIBLE);
            }
        }

        // Completion is hidden when it is empty or zero. For example, "0" is treated like an empty
        // value and collapsed.
        if (checkIsEmpty(letCompleted.getText()) || checkIsZero(letCompleted.getText())) {
            hideShowView.add(letCompleted);
        } else {
            letCompleted.setVisibility(VISIBLE);
        }

        if (let_original_retention.getTag() != null && let_original_retention.getTag().equals(1)) {
            if (checkIsEmpty(let_original_retention.getText())) {
                hideShowView.add(let_original_retention);
            } else {
                let_original_retention.setVisibility(VISIBLE);
            }
        }

        if (letHeld.getTag() != null && letHeld.getTag().equals(1)) {
            if (checkIsEmpty(letHeld.getText())) {
                hideShowView.add(letHeld);
            } else {
                letHeld.setVisibility(VISIBLE);
            }
        }

        if (checkIsEmpty(letCompletionDate.getText())) {
            hideShowView.add(letCompletionDate);
        } else {
            letCompletionDate.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(letWarrantyStartDate.getText())) {
            hideShowView.add(letWarrantyStartDate);
        } else {
            letWarrantyStartDate.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(letBilledTo.getText())) {
            hideShowView.add(letBilledTo);
        } else {
            letBilledTo.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(let_contact.getText())) {
            hideShowView.add(let_contact);
        } else {
            let_contact.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(letStreet2.getText())) {
            hideShowView.add(letStreet2);
        } else {
            letStreet2.setVisibility(VISIBLE);
        }

        if (checkIsEmpty(let_tax_rate.getText())) {
            hideShowView.add(let_tax_rate);
        } else {
            let_tax_rate.setVisibility(VISIBLE);
        }

        // The whole additional-details section is collapsed only when every field listed here is
        // empty. One filled field keeps the section visible.
        if (checkIdIsEmpty(letNoticeToProceed.getText()) &&
                checkIdIsEmpty(letStartDate.getText()) &&
                checkIdIsEmpty(letEndDate.getText()) &&
                checkIdIsEmpty(letContractAmount.getText()) &&
                checkIdIsEmpty(letBudgetAmount.getText()) &&
                checkIdIsEmpty(letRetention.getText()) &&
                checkIdIsEmpty(letCompleted.getText()) &&
                checkIdIsEmpty(let_original_retention.getText()) &&
                checkIdIsEmpty(letHeld.getText()) &&
                checkIdIsEmpty(letCompletionDate.getText()) &&
                checkIdIsEmpty(letWarrantyStartDate.getText()) &&
                checkIdIsEmpty(letBilledTo.getText()) &&
                checkIdIsEmpty(let_tax_rate.getText()) &&
                checkIdIsEmpty(let_contact.getText())) {
            hideShowView.add(ll_additional_details);
        } else {
            ll_additional_details.setVisibility(VISIBLE);
        }
    }

    public void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * bindData ends here, so the form opens collapsed until the host calls showAllFields.
     */
    public void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Reports whether the editable text fields differ from the loaded project. It copies
     * projectData through a JSON round trip, writes the current field values and two activity
     * toggles into the copy, and compares the two JSON strings.
     */
    public boolean isSaveChange() {
        if (projectData != null) {
            Gson gson = new Gson();
            String jsonStrOld = gson.toJson(projectData);
            Gson gson1 = new Gson();
            String jsonStr = gson1.toJson(projectData);
            // The round trip gives an independent copy, so setting values on it leaves projectData
            // itself unchanged.
            ProjectData projectData1 = gson.fromJson(jsonStr, ProjectData.class);
            try {
                projectData1.setProject_id(letProjectId.getText());
                projectData1.setProject_name(letProjectName.getText());
                projectData1.setDescription(mltProjectDescription.getText());
                projectData1.setWip_notes(mltWipNote.getText());
                projectData1.setAddress1(letStreet.getText());
                projectData1.setAddress2(letStreet2.getText());
                projectData1.setCity(letCity.getText());
                projectData1.setState(letState.getText());
                projectData1.setZip(letZip.getText());

                try {
                    // The overbilling toggle and the budget source are read from the activity. If
                    // either view is missing, the exception is caught and those two values keep
                    // the loaded ones.
                    projectData1.setAllow_overbilling(((ProjectPreviewActivity) context).ts_allow_overbilling.getCheckedTogglePosition() == 0 ? "1" : "0");
                    projectData1.setBudget_is(((ProjectPreviewActivity) context).layoutPullBudgeted.getTag().toString().equalsIgnoreCase("estimate") ? "estimate" : "sov");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonStrOld = gson.toJson(projectData);
                jsonStr = gson1.toJson(projectData1);
                // The comparison ignores case, so an edit that changes only letter case, such as
                // "main st" to "Main St", is not reported here. Amounts, dates, checkboxes and
                // selections are not copied onto the copy and are tracked through isSaveChanges.
                if (!jsonStrOld.equalsIgnoreCase(jsonStr)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Refreshes the read-more state of both multi-line editors, for example after their text has
     * changed.
     */
    public void updateMultiLineReadMore() {
        mltProjectDescription.updateMultiLineReadMore();
        mltWipNote.updateMultiLineReadMore();
    }

}
