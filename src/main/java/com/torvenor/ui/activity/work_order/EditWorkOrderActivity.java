/*
 * Creates a new work order or edits an existing one. A Gson copy of the record held by the
 * application becomes workOrderData, and a null value means a new record. The screen fills the
 * Details, Items, Terms and Files tabs, plus a Custom tab when allowed. Pickers for people,
 * projects, taxes and items run as separate screens; their choices come back through static maps
 * on ConstantData and are applied in onActivityResult. Item money values are stored in hundredths,
 * and updateTotal stores the subtotal in tv_sub_total, which calculateTotal and
 * calculateEstimatebox later read, so the totals agree only after updateTotal has run. Saving
 * uploads new attachments, posts new plain items for an existing record, then posts the record;
 * for a new record, choosing to add items or a note triggers this save first, and the chosen
 * action resumes from the save callback.
 */
package com.torvenor.ui.activity.work_order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.WorkOrderItemsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddWorkOrderEstiment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.HashMapHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields used here but not declared here, such as application, mAPIService, menuModule,
 * isBaseOpen, IdLength, mainAvtivity and currentCurrencySign, come from the superclass chain.
 * isBaseOpen works as a guard: each picker listener returns early while it is true and sets it
 * before opening a screen or dialog, so fast repeated taps open only one.
 */
public class EditWorkOrderActivity extends TimerBaseActivity {
    CustomTextView cancel;
    // Keywords that represent an hourly labor-based unit
    private static final Set<String> ALLOWED_HOURLY_UNITS = new HashSet<>(
            Arrays.asList(
                    "Hours", "HOURS", "hours",
                    "Hrs", "HRS", "hrs",
                    "P/H", "P/h", "Per Hour",
                    "per hour", "PER HOUR",
                    "Hr", "1 hr",
                    "1 Hr",
                    "1 hour",
                    "1 Hour",
                    "1 HOUR", "Hour",
                    "hour", "HR", "hr"
            )
    );

    /**
     * Independent copy of the record being edited, or null while creating. A successful save
     * replaces it with the record the server returns, so later saves from the same screen send
     * update_work_order instead of add_work_order.
     */
    WorkOrderData workOrderData;

    TextView SaveBtn;

    CustomLanguageTabLayout bottom_tabs;

    CustomTextView textTitle;

    LanguageTextView let_tax_hours;


    LinearLayout ll_detail_tab, ll_item_tab, ll_terms_tab, ll_file_tab, ll_bottom_view, ll_add_item, ll_no_data, ll_custom_tab, ll_tax_details;

    LanguageTextView ll_tax_label;
    LanguageTextView let_tax_projit, let_tax_estimatecost;

    Gson gson;

    CustomTextView tv_total, tv_profit, tv_tax_detail, tv_no_cutom_field;

    LinearEditTextView let_wo_id, let_service_date, let_end_date, let_project, let_subject, let_location, let_type, let_drawing, let_contract, let_assigned_to, let_response, let_approved_by, let_issue_by, let_billed_to, let_online_approval, let_status, let_tax_rate, let_tax_amount;
    LanguageTextView let_tax_sub_total, let_tax_rate_amount, let_tax_grand_total, let_tax_markup;

    MultiLineEditTextView mle_work_description;

    EditSignatureView editSignatureView;


    CustomDatePickerDialog endDatePickerDialog, startDatePickerDialog;
    private SimpleDateFormat dateFormatter;

    LanguageHelper languageHelper;

    /**
     * Directory entry of the project's customer, filled only by getContactDetails and used there
     * to find a fallback billed-to contact.
     */
    private Employee selectedCustomer = null;
    /**
     * Spinner choices built in setSpinnerData; statusList is recreated there, while responseList
     * is only appended to.
     */
    ArrayList<Types> statusList = new ArrayList<>();
    ArrayList<Types> responseList = new ArrayList<>();

    /**
     * Items shown in the Items tab. The adapter, every total method, the import merges and
     * saveItems all read this same list, so any change to it needs a doRefresh call to keep the
     * adapter in step.
     */
    ArrayList<WorkOrderItem> workOrderItems = new ArrayList<>();

    CardView cv_wo_item;
    RecyclerView rv_workOrderItems;


    /**
     * Snapshots of the estimate-linked items (tempEstItems) or database-linked items
     * (tempDBItems), taken just before the matching picker opens. When the picker returns, each
     * item still picked is taken out of the snapshot, and whatever is left is removed from
     * workOrderItems; this is how deselecting in the picker deletes items here.
     */
    ArrayList<WorkOrderItem> tempEstItems = new ArrayList<>();
    ArrayList<WorkOrderItem> tempDBItems = new ArrayList<>();

    /**
     * Estimate-linked items preselected for the estimate picker. New items are keyed by item id
     * and saved items by reference module item id. The map is shared with that screen through
     * ConstantData.workOrderItemsListSelected.
     */
    LinkedHashMap<String, WorkOrderItem> itemsListSelected = new LinkedHashMap<>();
    /**
     * Database-linked items as ImportData, keyed by reference_item_id. They are passed to
     * AddImport through ConstantData.seletedHashMapImportData and merged back when it returns
     * result code 251.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();

    WorkOrderItemsAdapter workOrderItemsAdapter;

    /**
     * Assigned-to people. Insertion order decides the order of names in the field and which person
     * the eye button opens. saveRecord turns the map into the assigned_to value through
     * HashMapHandler.getUserIds.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected taxes keyed by tax id. calculateTotal adds their rates together, texRateSelected
     * builds the field label from them, and saveRecord sends their ids joined with ", ".
     */
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();

    /**
     * Approver, issuer and billed-to party. Each picker result keeps only the last entry of the
     * map returned through ConstantData.seletedHashMap, and null means nobody is chosen.
     */
    Employee selectedApproveBy, selectedIssueBy, selectedBillTo;

    /**
     * Set when the user picks an add-item option on an unsaved work order. The Save click they
     * trigger creates the record first; the save callback then clears each flag and opens the
     * matching item screen. Failed validation or a failed save clears them without opening
     * anything.
     */
    boolean addItemImport = false, addNewIten = false, addImportFormEstimate = false;
    /**
     * Marks edits made through pickers (tax, assignees, approver, billed-to, imports).
     * onBackPressed compares only plain fields, so this flag is what makes such edits raise the
     * save-changes prompt. A successful save resets it.
     */
    boolean saveChanges = false;
    /**
     * Estimate-linked items that saveItems rebuilds for an existing record and sends with
     * add_work_order alongside the record. saveItems leaves the list untouched when the record is
     * new.
     */
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();

    /**
     * Optional detail fields collected by handleViewHideShow. The field switcher hides them for
     * the common view and shows them for the full view.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Becomes true when an item change made through another screen lands here. onBackWithExit then
     * returns RESULT_OK so the caller reloads. Otherwise it returns RESULT_CANCELED, unless a
     * child view reports its own API call.
     */
    public boolean isApiCall = false;

    FieldChangeButton tv_field_swicher;

    CustomTextView tv_created_by, tv_created_by_custom;

    ProjectData selectedProject;

    EditCommonNotes editCommonNotes;

    EditAttachmentView editAttachmentView;

    RadioGroup rgSortMethod;
    CustomLanguageRadioButton rbDefault, rbCustom, rbBoth;
    CustomHTMLViewer ch_default_terms, ch_custom_terms;

    NestedScrollView ns_scrollView;

    CustomFieldLayout customFieldsView;

    /**
     * Pending follow-up after a save. The notes view sets "addNote" so that, once the record
     * exists, the save callback reopens notes and calls performAddClick. It is cleared on
     * validation failure, on save failure and after the callback handles it.
     */
    String ACTION = "";

    /**
     * Reversible-tax marker taken from the selected tax (the last one iterated when there are
     * several) or from the record. When checkIdIsEmpty treats it as empty, the tax amount is added
     * to the grand total. Otherwise the tax line shows 0.00, the grand total leaves out tax and
     * the header reads "Detail (Reversible)".
     */
    String is_reversible_tax = "";

    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    /**
     * Shared results in currency units, not hundredths. tv_sub_total is written by updateTotal and
     * read by calculateTotal and calculateEstimatebox. tv_tax_amonut is the unrounded tax written
     * by calculateTotal. tv_profit_muu is the last non-zero profit from calculateProfit.
     */
    double tv_sub_total = 0.0, tv_profit_muu = 0.0, tv_tax_amonut = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_order);

        // All views are looked up before any setup call, because initViews, the listeners and the
        // date pickers use these fields straight away; a field read before its findViewById would
        // still be null.
        cancel = (CustomTextView) findViewById(R.id.cancel);
        textTitle = (CustomTextView) findViewById(R.id.textTitle);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        bottom_tabs = (CustomLanguageTabLayout) findViewById(R.id.bottom_tabs);

        ll_detail_tab = (LinearLayout) findViewById(R.id.ll_detail_tab);
        let_wo_id = (LinearEditTextView) findViewById(R.id.let_wo_id);
        let_service_date = (LinearEditTextView) findViewById(R.id.let_service_date);
        let_end_date = (LinearEditTextView) findViewById(R.id.let_end_date);
        let_project = (LinearEditTextView) findViewById(R.id.let_project);
        let_subject = (LinearEditTextView) findViewById(R.id.let_subject);
        let_location = (LinearEditTextView) findViewById(R.id.let_location);
        let_type = (LinearEditTextView) findViewById(R.id.let_type);
        let_drawing = (LinearEditTextView) findViewById(R.id.let_drawing);
        let_contract = (LinearEditTextView) findViewById(R.id.let_contract);
        let_assigned_to = (LinearEditTextView) findViewById(R.id.let_assigned_to);
        let_status = (LinearEditTextView) findViewById(R.id.let_status);
        let_response = (LinearEditTextView) findViewById(R.id.let_response);
        tv_tax_detail = (CustomTextView) findViewById(R.id.tv_tax_detail);
        let_issue_by = (LinearEditTextView) findViewById(R.id.let_issue_by);
        let_approved_by = (LinearEditTextView) findViewById(R.id.let_approved_by);
        let_billed_to = (LinearEditTextView) findViewById(R.id.let_billed_to);
        let_online_approval = (LinearEditTextView) findViewById(R.id.let_online_approval);
        mle_work_description = (MultiLineEditTextView) findViewById(R.id.mle_work_description);
        editSignatureView = (EditSignatureView) findViewById(R.id.editSignatureView);
        tv_total = (CustomTextView) findViewById(R.id.tv_total);
        tv_profit = (CustomTextView) findViewById(R.id.tv_profit);

        ll_item_tab = (LinearLayout) findViewById(R.id.ll_item_tab);
        cv_wo_item = (CardView) findViewById(R.id.cv_wo_item);
        ll_add_item = (LinearLayout) findViewById(R.id.ll_add_item);
        rv_workOrderItems = (RecyclerView) findViewById(R.id.rv_workOrderItems);
        let_tax_estimatecost = (LanguageTextView) findViewById(R.id.let_tax_estimatecost);
        let_tax_projit = (LanguageTextView) findViewById(R.id.let_tax_projit);
        let_tax_sub_total = (LanguageTextView) findViewById(R.id.let_tax_sub_total);
        ll_tax_label = (LanguageTextView) findViewById(R.id.ll_tax_label);
        let_tax_rate_amount = (LanguageTextView) findViewById(R.id.let_tax_rate_amount);
        let_tax_grand_total = (LanguageTextView) findViewById(R.id.let_tax_grand_total);
        let_tax_hours = (LanguageTextView) findViewById(R.id.let_tax_hours);
        let_tax_markup = (LanguageTextView) findViewById(R.id.let_tax_markup);

        ll_terms_tab = (LinearLayout) findViewById(R.id.ll_terms_tab);
        rgSortMethod = (RadioGroup) findViewById(R.id.rgSortMethod);
        rbDefault = (CustomLanguageRadioButton) findViewById(R.id.rbDefault);
        rbCustom = (CustomLanguageRadioButton) findViewById(R.id.rbCustom);
        rbBoth = (CustomLanguageRadioButton) findViewById(R.id.rbBoth);
        ch_default_terms = (CustomHTMLViewer) findViewById(R.id.ch_default_terms);
        ch_custom_terms = (CustomHTMLViewer) findViewById(R.id.ch_custom_terms);

        ll_file_tab = (LinearLayout) findViewById(R.id.ll_file_tab);
        editAttachmentView = (EditAttachmentView) findViewById(R.id.editAttachmentView);

        ll_bottom_view = (LinearLayout) findViewById(R.id.ll_bottom_view);
        tv_field_swicher = (FieldChangeButton) findViewById(R.id.tv_field_swicher);
        tv_created_by = (CustomTextView) findViewById(R.id.tv_created_by);
        editCommonNotes = (EditCommonNotes) findViewById(R.id.editCommonNotes);

        ns_scrollView = (NestedScrollView) findViewById(R.id.ns_scrollView);

        ll_custom_tab = (LinearLayout) findViewById(R.id.ll_custom_tab);
        customFieldsView = (CustomFieldLayout) findViewById(R.id.customFieldsView);

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        tv_created_by_custom = (CustomTextView) findViewById(R.id.tv_created_by_custom);
        tv_no_cutom_field = (CustomTextView) findViewById(R.id.tv_no_cutom_field);
        ll_tax_details = (LinearLayout) findViewById(R.id.ll_tax_details);

        let_tax_rate = (LinearEditTextView) findViewById(R.id.let_tax_rate);
        let_tax_amount = (LinearEditTextView) findViewById(R.id.let_tax_amount);

        languageHelper = new LanguageHelper(this, getClass());

        // Order matters here. initViews loads the record and fills the fields, then setAttachments
        // and setListeners wire the views. The date pickers are built afterwards so their opening
        // dates come from the filled date fields. handleViewHideShow must follow the fill because
        // it decides visibility from field text, and setCommonNotes needs the project chosen in
        // initViews.
        initViews();
        setAttachments();
        setListeners();

        setStartDateTimeField();
        setEndDateTimeField();
        setModuleSetting();
        setSpinnerData();
        handleViewHideShow();
        setCommonNotes();

        // The optional "Tab" extra is a tab index. An index with no tab makes getTabAt return
        // null, requireNonNull throws, and the catch leaves the Details tab selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // While the soft keyboard is open, the bottom bar is hidden and the description field is
        // told the keyboard state. When the keyboard closes, the bar is shown again through
        // showBottomView.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    mle_work_description.setKeyBoardShow(isOpen);
                    if (isOpen) ll_bottom_view.setVisibility(View.GONE);
                    else showBottomView(ll_bottom_view);
                });

        /*
         * remove focus from the terms viewers
         */
        new Handler(Looper.getMainLooper()).post(() -> {
            // Posting to the main looper runs this after onCreate returns, once the setup in the
            // current message is done.
            ch_default_terms.clearFocus();
            ch_custom_terms.clearFocus();
        });

        // Refreshes custom field definitions; when they arrive, the custom fields view rebuilds
        // itself with refreshData.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            customFieldsView.refreshData();
        });
    }

    private void initViews() {
        // Binds the module, copies the record and sets up items and tabs. It then fills the fields
        // either from the record (updateData) or with defaults for a new work order.
        menuModule = application.getModule("work_orders");
        textTitle.setText(menuModule.getModule_name());
        if (application.getModelType() instanceof WorkOrderData) {
            WorkOrderData _workOrderData = (WorkOrderData) application.getModelType();
            // The Gson round trip builds a separate object. Edits here therefore never reach the
            // application's instance until a save, and onBackPressed can compare this untouched
            // copy against the current fields.
            workOrderData = new Gson().fromJson(new Gson().toJson(_workOrderData), WorkOrderData.class);
        }

        mAPIService = ConstantData.getAPIService(this);
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        gson = new Gson();
        setItemAaptor();
        initTabViews();
        // Starts on Details so that only that panel is visible before any tab callback fires.
        onTabChange(0);

        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);

        let_tax_rate.setLabelName(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // The amount label includes the currency sign only when one is set, for example "Amount
        // ($)".
        if (checkIdIsEmpty(currentCurrencySign)) {
            let_tax_amount.setLabelName("Amount");
        } else {
            let_tax_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name()));

        // A new record limits the editable id to 21 characters; an existing one uses the inherited
        // IdLength value.
        if (workOrderData == null) {
            IdLength = 21;
        }

        let_wo_id.addFilter(new InputFilter.LengthFilter(IdLength));

        if (workOrderData != null) {
            editSignatureView.setRecord_id(workOrderData.getWork_order_id());
            is_reversible_tax = workOrderData.getIs_reversible_tax();
            updateData();
        } else {
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String toDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());

            dateFormat = new CustomDateFormat("hh:mm a", application);
            String toTime = dateFormat.format(CustomCalendar.getInstance(application).getTime());
            // When the caller passes project extras, the project is preselected, and
            // getProjectDetail(true) loads it in full to get its default tax and billed-to party.
            // getModuleSetting gets false here because the project request already shows the
            // progress dialog.
            if (getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                if (getIntent().hasExtra("customer_contract")){
                    selectedProject.setCustomer_contract(getIntent().getStringExtra("customer_contract"));
                }
                let_project.setText(selectedProject.getProject_name());
                let_contract.setText(selectedProject.getCustomer_contract());
                getProjectDetail(true);
                getModuleSetting(false);
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
                getProjectDetail(true);
                getModuleSetting(false);
            } else {
                // Without a project, only the module settings load, with the progress dialog
                // shown.
                getModuleSetting(true);
            }

            tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");

            // New records are issued by the logged-in user. The field text adds the company name
            // in brackets unless the display name already contains it, so a display name without
            // the company becomes "name (company)". The stored Employee keeps the plain display
            // name.
            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(application.getUser_id());
            selectedIssueBy.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            String _issuedBy = UserDataManagerKt.loginUser(this).getDisplay_name();
            if (!UserDataManagerKt.loginUser(this).getDisplay_name().contains(UserDataManagerKt.loginUser(this).getCompany_name())) {
                _issuedBy = _issuedBy + " (" + UserDataManagerKt.loginUser(this).getCompany_name() + ")";
            }
            selectedIssueBy.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());
            let_issue_by.setText(_issuedBy);

            let_service_date.setText(toDate);
            let_end_date.setText(toDate);

            // Reuses the tax list cached by an earlier getTaxRate call, or fetches it otherwise.
            // Both paths end in setTaxrate, which preselects the company default tax.
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else {
                getTaxRate();
            }


            // The eye icon opens the person's contact card. It shows only when the field has text
            // and the directory access check for that person's type passes.
            if (!checkIsEmpty(let_issue_by))
                let_issue_by.setEyeVisible(!checkIsEmpty(let_issue_by) && checkDirectoryAccessForEyeWithEnable(selectedIssueBy.getType()));
            else
                let_issue_by.setEyeVisible(false);

            // The assigned-to eye can open a single person only, so it shows only for exactly one
            // entry and only with read access to directories.
            if (!checkIsEmpty(let_assigned_to) && employeeHashMap.size() <= 1) {
                let_assigned_to.setEyeVisible(employeeHashMap.size() == 1 && hasReadAccessDirectorywithEnable("directories"));
            } else {
                let_assigned_to.setEyeVisible(false);
            }
        }

        // Terms are set for both new and existing records, after the record's own data is loaded
        // so that its term type wins.
        setTerms();
    }

    private void initTabViews() {
        // Tabs are added in a fixed order, and their positions 0 to 4 are what onTabChange
        // switches on. The Custom tab exists only when custom fields are writable, so position 4
        // may be absent, and selecting it through the "Tab" extra index then fails.
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 2);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 3);
        if (application.isWriteCustomFields())
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 4);

        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getPosition());
                // Refreshes the description's read-more display each time Details is shown again.
                if (tab.getPosition() == 0) {
                    mle_work_description.updateMultiLineReadMore();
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

    private void onTabChange(int pos) {
        // Hides every panel and then shows only the one for pos, so at most one panel is visible;
        // the field switcher belongs to Details only. The Custom tab also hides the shared scroll
        // view. A pos outside 0 to 4 leaves all panels hidden with the scroll view shown.
        ll_detail_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);
        ll_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);

        ns_scrollView.setVisibility(View.VISIBLE);


        switch (pos) {
            case 0:
                ll_detail_tab.setVisibility(View.VISIBLE);
                tv_field_swicher.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll_item_tab.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_terms_tab.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_file_tab.setVisibility(View.VISIBLE);
                break;
            case 4:
                ns_scrollView.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setListeners() {
        // showCommon rebuilds the hideable list from the current field text before hiding it, so a
        // field filled since the screen opened stays visible.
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


        // Default shows only the default terms, Custom only the custom terms, and any other state
        // (the Both button) shows both viewers.
        rgSortMethod.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
            if (rbDefault.isChecked()) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.GONE);
            } else if (rbCustom.isChecked()) {
                ch_default_terms.setVisibility(View.GONE);
                ch_custom_terms.setVisibility(View.VISIBLE);
            } else {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.VISIBLE);
            }
        });
        // Bill-to picker. The current party is preselected through the static
        // ConstantData.seletedHashMap, keyed by contact id when present and by user id otherwise.
        // A party with an empty display name is not preselected. The result comes back as request
        // code 1700.
        let_billed_to.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;

            try {
                hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
                LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();
                if (selectedBillTo != null) {
                    String id = "";
                    if (checkIdIsEmpty(selectedBillTo.getContact_id())) {
                        id = selectedBillTo.getUser_id();
                    } else {
                        id = selectedBillTo.getContact_id();
                    }

                    if (!selectedBillTo.getDisplay_name().isEmpty()) {
                        tempHashMap.put(id, selectedBillTo);
                    }
                }

                ConstantData.seletedHashMap = tempHashMap;
                Intent intent = new Intent(EditWorkOrderActivity.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);

                // Passing the project id lets the directory picker offer project contacts; an
                // empty id turns that option off.
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                intent.putExtra("selectedSpiner", "billdToInvoice");
                startActivityForResult(intent, 1700);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Sends the current tax selection to the tax dialog; the chosen taxes return under request
        // code 222.
        let_tax_rate.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
            Intent intent = new Intent(EditWorkOrderActivity.this, TaxRateEstimateDialog.class);
            intent.putExtra("data", taxRateDataHashMap);
            startActivityForResult(intent, 222);
        });

        // Opens the contact card of the billed-to party by user id and contact id.
        let_billed_to.setOnEyeClickListener(v12 -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ContactDetailPopup.class);
            intent.putExtra("id", selectedBillTo.getUser_id());
            intent.putExtra("contact_id", selectedBillTo.getContact_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });
        // Tapping the field opens its spinner, whose callback writes the chosen name back into the
        // field.
        let_status.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_status.getSpinner().performClick();
        });
        let_response.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_response.getSpinner().performClick();
        });

        // Project picker; the current project id is sent only when the field has text. A chosen
        // project returns with result code 10, and request code 200 reads the project object from
        // the application's intent map.
        let_project.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
            Intent intent = new Intent(EditWorkOrderActivity.this, ProjectSelectionDialog.class);
            intent.putExtra("project_key", let_project.getText());
            if (!let_project.getText().isEmpty() && selectedProject != null) {
                intent.putExtra("project_id", selectedProject.getId());
            }
            intent.putExtra("whichScreen", "WorkOrder");
            intent.putExtra("fullDetail", true);
            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getWork_orders());
            startActivityForResult(intent, 200);
        });
        // Opens the contact card of the first assigned person. That person is the only one, since
        // the eye shows only when exactly one is assigned.
        let_assigned_to.setOnEyeClickListener(view -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            try {
                Employee selectedEmployee = null;
                Set<String> keys = employeeHashMap.keySet();
                for (String key : keys) {
                    selectedEmployee = employeeHashMap.get(key);
                    break;
                }
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, ContactDetailPopup.class);
                intent.putExtra("id", selectedEmployee.getUser_id());
                intent.putExtra("contact_id", selectedEmployee.getContact_id());
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 202);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Passes employeeHashMap itself as the preselection; request code 500 reads the result
        // back from ConstantData.seletedHashMap.
        let_assigned_to.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
            ConstantData.seletedHashMap = employeeHashMap;
            Intent intent = new Intent(EditWorkOrderActivity.this, SelectDirectory.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("selectedSpiner", "workOrder_assigned");

            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 500);

        });

        // The date dialog clears isBaseOpen when a date is chosen or the dialog is cancelled or
        // dismissed, so the guard does not stay set.
        let_service_date.setOnClickListener(view -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            startDatePickerDialog.show();
        });
        let_end_date.setOnClickListener(view -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);

            endDatePickerDialog.show();
        });

        // Approver picker, preselected the same way as bill-to; the result arrives under request
        // code 100.
        let_approved_by.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();

            if (selectedApproveBy != null) {
                String id = "";
                if (checkIdIsEmpty(selectedApproveBy.getContact_id())) {
                    id = selectedApproveBy.getUser_id();
                } else {
                    id = selectedApproveBy.getContact_id();
                }

                tempHashMap.put(id, selectedApproveBy);
            }

            ConstantData.seletedHashMap = tempHashMap;
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("selectedSpiner", "workorder");
            intent.putExtra("additionalContect", true);
            intent.putExtra("isEdit", true);

            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 100);
        });
        let_approved_by.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ContactDetailPopup.class);
            intent.putExtra("id", selectedApproveBy.getUser_id());
            intent.putExtra("contact_id", selectedApproveBy.getContact_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        // Issuer picker in single-selection mode over employees and crew; the result arrives under
        // request code 101.
        let_issue_by.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);

            LinkedHashMap<String, Employee> tempHashMap = new LinkedHashMap<>();

            if (selectedIssueBy != null) {
                String id = "";
                if (checkIdIsEmpty(selectedIssueBy.getContact_id())) {
                    id = selectedIssueBy.getUser_id();
                } else {
                    id = selectedIssueBy.getContact_id();
                }

                tempHashMap.put(id, selectedIssueBy);
            }

            ConstantData.seletedHashMap = tempHashMap;
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("singelSelection", true);
            intent.putExtra("selectedSpiner", "emp_crew");
            // An empty project id hides the project option in the picker.
            String projectId = "";
            try {
                projectId = selectedProject != null ? selectedProject.getId() : "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!projectId.equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", projectId);
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 101);
        });
        let_issue_by.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            Intent intent = new Intent(this, ContactDetailPopup.class);
            intent.putExtra("id", selectedIssueBy.getUser_id());
            intent.putExtra("contact_id", selectedIssueBy.getContact_id());
            intent.putExtra("isEdit", true);
            startActivity(intent);
        });

        // Cancel goes through onBackPressed so that unsaved edits still raise the save-changes
        // prompt.
        cancel.setOnClickListener(view -> onBackPressed());
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditWorkOrderActivity.this);
            // Save is disabled before saving so a second submission cannot start while the request
            // runs; the save callbacks enable it again.
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                saveData();
            } else {
                // On failed validation, a pending note or add-item action is dropped and the
                // open-screen guard is released.
                ACTION = "";
                isBaseOpen = false;
                addNewIten = false;
                addItemImport = false;
                addImportFormEstimate = false;
            }
        });

        // The add-item popup offers three choices: a manual item, a database import or an estimate
        // import.
        ll_add_item.setOnClickListener(v -> addItemPopup());
    }

    public void getTaxRate() {
        // Loads the company tax list and caches it in ConstantData.taxRateArrayList so later
        // screens skip the request. On success, setTaxrate picks the default tax. An unsuccessful
        // response changes nothing, and a network failure only shows an error.
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.taxRateArrayList = response.body().getData();
                    taxRateList = new ArrayList<>();
                    taxRateList.addAll(ConstantData.taxRateArrayList);
                    setTaxrate();
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(context, t);
            }
        });

    }

    private void saveData() {
        // New attachments are uploaded first and the save starts in the upload callback, so the
        // saved record can include them. Without pending uploads, the save starts at once.
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveItems();
            });
        } else {
            startprogressdialog();
            saveItems();
        }
    }

    private void updateData() {
        // Fills every tab from workOrderData. It runs when the screen opens on an existing record
        // and again after a save that keeps the user here. An approved or completed status hides
        // the add-item row and tags it with 1, which isItemEnable reads to open items read-only,
        // and also locks the tax field.
        ll_add_item.setVisibility(View.VISIBLE);
        ll_add_item.setTag(null);

        if (workOrderData.getWork_order_status_key().equals("wo_approved") || workOrderData.getWork_order_status_key().equals("wo_completed")) {
            ll_add_item.setVisibility(View.GONE);
            ll_add_item.setTag(1);
        }

        if (workOrderData.getWork_order_status_key().equals("wo_approved") || workOrderData.getWork_order_status_key().equals("wo_completed")) {
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        } else {
            let_tax_rate.setEnabled(true);
            let_tax_rate.setArrowVisible(true);
            let_tax_rate.removeGrayColor();
        }
        // Fill order matters. The detail fields set the selected people and project that the eye
        // checks below use, and the items are set before the tax map so that texRateSelected
        // computes totals over the loaded items.
        setDetailsTabData();
        setItemsTabData();
        setCustomTabData();
        setAttachments();

        // The tax selection is rebuilt from the record's own taxes. texRateSelected then sets the
        // tax field's enabled state again from the billing status, so that setting is the one in
        // effect after this method.
        ArrayList<TaxRateData> taxData = workOrderData.getTaxes();
        taxRateDataHashMap = new LinkedHashMap<>();
        for (int i = 0; i < taxData.size(); i++) {
            taxRateDataHashMap.put(taxData.get(i).getTax_id(), taxData.get(i));
        }
        texRateSelected();


        // The modified-by line shows only when the application's current model is a work order.
        if (application.getModelType() instanceof WorkOrderData) {
            tv_created_by.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
            tv_created_by_custom.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
        }

        let_approved_by.setEyeVisible(!checkIsEmpty(let_approved_by) && checkDirectoryAccessForEyeWithEnable(selectedApproveBy.getType()));
        let_issue_by.setEyeVisible(!checkIsEmpty(let_issue_by) && checkDirectoryAccessForEyeWithEnable(selectedIssueBy.getType()));
        let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to) && checkDirectoryAccessForEyeWithEnable(selectedBillTo.getType()));
        if (!checkIsEmpty(let_assigned_to) && employeeHashMap.size() <= 1) {
            let_assigned_to.setEyeVisible(employeeHashMap.size() == 1 && hasReadAccessDirectorywithEnable("directories"));
        } else {
            let_assigned_to.setEyeVisible(false);
        }

    }

    private void setDetailsTabData() {
        // Online approval appears, read-only, only when a billed-to status exists. "accept",
        // "reject" and "decline" (in any case) produce "Accepted:", "Rejected:" or "Declined:"
        // with the date and time, plus the IP address on a second line when present. Any other
        // status hides the field.
        if (!checkIsEmpty(workOrderData.getBilled_to_status())) {
            let_online_approval.setVisibility(View.VISIBLE);
            if (workOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
                String str = "Accepted: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if (!checkIsEmpty(workOrderData.getIp_address())) {
                    str = str + "\n" + workOrderData.getIp_address();
                }
                let_online_approval.setText(str);
            } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
                String str = "Rejected: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if (!checkIsEmpty(workOrderData.getIp_address())) {
                    str = str + "\n" + workOrderData.getIp_address();
                }
                let_online_approval.setText(str);
            } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("decline")) {
                String str = "Declined: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if (!checkIsEmpty(workOrderData.getIp_address())) {
                    str = str + "\n" + workOrderData.getIp_address();
                }
                let_online_approval.setText(str);
            } else {
                let_online_approval.setVisibility(View.GONE);
            }
            let_online_approval.setEnabled(false);
            let_online_approval.setGrayColor();
        } else {
            let_online_approval.setVisibility(View.GONE);
        }

        let_service_date.setText(workOrderData.getOrder_date());
        let_end_date.setText(workOrderData.getEnd_date());
        let_drawing.setText(workOrderData.getDrawing());
        let_contract.setText(workOrderData.getCustomer_contract());
        mle_work_description.setText(workOrderData.getDescription());
        let_location.setText(workOrderData.getLocation());
        let_type.setText(workOrderData.getType());
        let_subject.setText(workOrderData.getSubject());
        let_issue_by.setText(workOrderData.getIssued_by_name());
        let_approved_by.setText(workOrderData.getApproved_by_name());

        // The work order number field shows the company-facing id from the record.
        let_wo_id.setText(workOrderData.getCompany_order_id());


        // The billed-to Employee is built only when the record has a billed-to id; the eye check
        // after this block reads its directory type.
        if (!checkIdIsEmpty(workOrderData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setDisplay_name(workOrderData.getBilled_to_name());
            selectedBillTo.setContact_id(workOrderData.getBilled_to_contact());
            selectedBillTo.setUser_id(workOrderData.getBilled_to());
            selectedBillTo.setType(workOrderData.getBilled_to_dir_type());
            let_billed_to.setText(workOrderData.getBilled_to_name());
        }
        let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to) && checkDirectoryAccessForEyeWithEnable(selectedBillTo.getType()));

        if (!checkIdIsEmpty(workOrderData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(workOrderData.getProject_id());
            selectedProject.setProject_name(workOrderData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
        }

        // Assigned people are rebuilt from assigned_to_arr, keyed by SelectDirectory.getUserId.
        // That is the same key scheme the directory picker uses, so the picker recognises them as
        // already selected.
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())) {
            employeeHashMap.clear();
            for (int k = 0; k < workOrderData.getAssigned_to_arr().size(); k++) {
                Employee selectedObject = workOrderData.getAssigned_to_arr().get(k);
                String id = SelectDirectory.getUserId(selectedObject);
                employeeHashMap.put(id, selectedObject);
            }

            employeeSelected();
            let_assigned_to.setEyeVisible(employeeHashMap.size() == 1 && hasReadAccessDirectorywithEnable("directories"));
        }

        // The issuer and approver objects keep the ids and directory type needed both for saving
        // and for the eye checks.
        if (!checkIdIsEmpty(workOrderData.getIssued_by())) {
            selectedIssueBy = new Employee();
            selectedIssueBy.setDisplay_name(workOrderData.getIssued_by_name());
            selectedIssueBy.setUser_id(workOrderData.getIssued_by());
            selectedIssueBy.setType(workOrderData.getIssued_by_type());
            let_issue_by.setText(workOrderData.getIssued_by_name());
        }
        let_issue_by.setEyeVisible(!checkIsEmpty(let_issue_by) && checkDirectoryAccessForEyeWithEnable(selectedIssueBy.getType()));

        if (!checkIdIsEmpty(workOrderData.getApproved_by())) {
            selectedApproveBy = new Employee();
            selectedApproveBy.setDisplay_name(workOrderData.getApproved_by_name());
            selectedApproveBy.setUser_id(workOrderData.getApproved_by());
            selectedApproveBy.setContact_id(workOrderData.getApproved_by_contact_id());
            selectedApproveBy.setType(workOrderData.getApproved_by_dir_type());
            let_approved_by.setText(workOrderData.getApproved_by_name());
        }
        let_approved_by.setEyeVisible(!checkIsEmpty(let_approved_by) && checkDirectoryAccessForEyeWithEnable(selectedApproveBy.getType()));


        // The signature view gets the stored signature URL; saveRecord later reads it back with
        // getSignatureUrl.
        editSignatureView.setSignatureUrl(workOrderData.getSignature());
    }

    private void setCommonNotes() {
        // Called again after each save, so a record created by the save gives the notes view its
        // new id. New records set needToSave, and the notes view's save request sets ACTION and
        // clicks Save, which validates first.
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId()))
            editCommonNotes.setProjectId(selectedProject.getId());

        if (workOrderData != null) {
            editCommonNotes.setRecordId(workOrderData.getWork_order_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(workOrderData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                SaveBtn.performClick();
            }
        });
    }

    private boolean isItemEnable() {
        // Items are editable while ll_add_item has no tag; updateData tags it with 1 for approved
        // or completed work orders.
        return ll_add_item.getTag() == null;
    }

    private void setItemsTabData() {
        // A record without items gets an empty list, so later loops and adapter calls see an empty
        // list rather than null.
        workOrderItems = workOrderData.getItems();
        if (workOrderItems != null) {
            workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
            updateTotal();
        } else {
            workOrderItems = new ArrayList<>();
        }
    }

    private void setItemAaptor() {
        // The adapter is created and attached only once; calling this again just recomputes the
        // totals.
        if (workOrderItemsAdapter == null) {
            workOrderItemsAdapter = new WorkOrderItemsAdapter(this);
        }
        if (rv_workOrderItems.getAdapter() == null) {
            rv_workOrderItems.setLayoutManager(new LinearLayoutManager(this));
            rv_workOrderItems.setAdapter(workOrderItemsAdapter);
        }
        // The list is still empty at this point, so the subtotal starts at 0.00.
        updateTotal();
    }

    private void setCustomTabData() {
        // Builds the custom fields from the record's field definitions and its stored answers.
        setCustomFields(workOrderData.getCustom_field_form_json_decode(), workOrderData.getForm_array());
    }


    /**
     * Called by the items adapter when a row is tapped. Editable items open AddItemWorkOrder with
     * the item in ConstantData.workOrderItem, and the result arrives under request code 3. Locked
     * items open the preview dialog under request code 1010. The project id is optional; a missing
     * project only prints the exception.
     */
    public void editContact(WorkOrderItem estimateDataItem, int position) {
        if (isItemEnable()) {
            if (isBaseOpen) return;
            isBaseOpen = true;
            if (workOrderData != null) {
                ConstantData.workOrderItem = estimateDataItem;
                Intent intent = new Intent(EditWorkOrderActivity.this, AddItemWorkOrder.class);
                intent.putExtra("estimate_id", estimateDataItem.getWork_order_id());
                intent.putExtra("item_id", estimateDataItem.getItem_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("position", position);
                intent.putExtra("isNew", estimateDataItem.isNew());
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 3);
            }
        } else {
            if (isBaseOpen) return;
            isBaseOpen = true;
            Intent intent = new Intent(this, WorkOrderItemsPreviewDialogActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("isEditAssigned", true);
            intent.putExtra("work_order_id", workOrderData.getWork_order_id());
            intent.putExtra("data", estimateDataItem);
            try {
                intent.putExtra("project_id", selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 1010);
        }
    }

    public void setTaxrate() {
        try {
            // Keeps only the tax whose id matches the company default. Because the map is keyed by
            // tax id, it ends with at most one entry, or none when no tax matches; the totals are
            // then recomputed.
            taxRateDataHashMap = new LinkedHashMap<>();
            for (int i = 0; i < taxRateList.size(); i++) {
                if (application.getDefault_tax_rate().equalsIgnoreCase(taxRateList.get(i).getTax_id())) {
                    taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        texRateSelected();
    }

    private void updateItems() {
        // Approved or paid billing status makes the adapter read-only. The ids come from
        // getTypeId, so the comparison is against the configured ids for those statuses.
        if (workOrderData != null && (workOrderData.getBilling_status().equalsIgnoreCase(getTypeId("po_approved")) || workOrderData.getBilling_status().equalsIgnoreCase(getTypeId("po_paid")))) {
            workOrderItemsAdapter.doRefresh(workOrderItems, false);
        } else {
            workOrderItemsAdapter.doRefresh(workOrderItems, true);
        }
        // calculateTotal recomputes the tax and grand total over the current list. It does not
        // refresh tv_sub_total, which only updateTotal writes.
        calculateTotal();

        // The items card is hidden while the list is empty.
        if (workOrderItems.isEmpty()) {
            cv_wo_item.setVisibility(View.GONE);
        } else {
            cv_wo_item.setVisibility(View.VISIBLE);
        }
    }

    public void texRateSelected() {
        // Builds the tax field label as "name (rate%)", joined with ", " when there are two taxes;
        // with three or more, the label is left as it was. is_reversible_tax ends up with the
        // value from the last tax in the map, and the totals are recomputed at the end either way.
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                try {
                    String s = "";
                    Set<String> keys = taxRateDataHashMap.keySet();
                    for (String key : keys) {
                        TaxRateData selectedEmployee = taxRateDataHashMap.get(key);
                        String tax_rate = "0.00";
                        if (selectedEmployee != null) {
                            try {
                                is_reversible_tax = selectedEmployee.getIs_reversible();
                                // The rate is parsed and printed again, then trailing zeros and a
                                // trailing dot are stripped. For example, "8.250" becomes "8.25",
                                // and "5" becomes "5.0" and then "5". An unparseable rate stays
                                // "0.00" and is shown as "0".
                                tax_rate = String.valueOf(Double.parseDouble(selectedEmployee.getTax_rate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (tax_rate.contains("."))
                                tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");

                        }
                        if (selectedEmployee != null) {
                            if (s.equalsIgnoreCase("")) {
                                if (tax_rate.contains("."))
                                    tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                                s = selectedEmployee.getTax_name() + " (" + tax_rate + "%)";
                            } else {
                                if (tax_rate.contains("."))
                                    tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                                s = s + ", " + selectedEmployee.getTax_name() + " (" + tax_rate + "%)";
                            }
                        }
                        // Written on every pass, so after the last pass the label holds every tax.
                        let_tax_rate.setText(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            let_tax_rate.setText("");
            is_reversible_tax = "";
        }

        // Approved or paid billing locks the tax field; any other state unlocks it.
        if (workOrderData != null && (workOrderData.getBilling_status().equalsIgnoreCase(getTypeId("po_approved")) || workOrderData.getBilling_status().equalsIgnoreCase(getTypeId("po_paid")))) {
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        } else {
            let_tax_rate.setEnabled(true);
            let_tax_rate.setArrowVisible(true);
            let_tax_rate.removeGrayColor();
        }
        calculateTotal();
    }


    public void calculateTotal() {
        // Adds up the rates of the selected taxes; for example, 5 and 2.5 give 7.5. An unparseable
        // rate counts as 0.
        double totalRate = 0.0;

        if (taxRateDataHashMap.size() != 0) {
            Set<String> keys = taxRateDataHashMap.keySet();
            for (String key : keys) {
                TaxRateData selectedEmployee = taxRateDataHashMap.get(key);
                double tax_rate = 0.0;
                if (selectedEmployee != null) {
                    try {
                        tax_rate = Double.parseDouble(selectedEmployee.getTax_rate());
                    } catch (Exception e) {
                        tax_rate = 0.0;
                        e.printStackTrace();
                    }
                }
                totalRate = totalRate + tax_rate;
            }
        }

        if (workOrderItems != null) {
            double subtotal = 0.0, taxSubTotal = 0.0;
            for (int i = 0; i < workOrderItems.size(); i++) {

                double vv = 0.00;

                try {
                    // Item totals are stored in hundredths, so "12500" becomes 125.00. BigDecimal
                    // division by 100 always ends, because 100 has only the factors 2 and 5, so
                    // divide without a rounding mode cannot throw here. An empty or non-numeric
                    // total throws in the constructor and counts as 0.
                    BigDecimal totalBD = new BigDecimal(workOrderItems.get(i).getTotal());
                    BigDecimal subTotalBD = totalBD.divide(new BigDecimal(100));
                    vv = subTotalBD.doubleValue();
                    vv = getRoundedValueDouble(vv);
                } catch (Exception e) {
                    e.printStackTrace();
                    vv = 0.00;
                }

                subtotal = subtotal + vv;

                // Only items flagged with apply_global_tax "1" are taxed; all items count toward
                // the subtotal.
                if (workOrderItems.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    taxSubTotal = taxSubTotal + vv;
                }

            }


            try {
                BaseActivity.getRoundedValue(subtotal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String tax_amount = "0.00";
            // Tax is the taxable subtotal times the combined rate; for example, 125.00 at 7.5
            // gives 9.375. tv_tax_amonut keeps this unrounded value, while the displayed string
            // goes through getRoundedValue.
            taxSubTotal = (taxSubTotal * totalRate / 100);
            try {
                tax_amount = CustomNumberFormat.formatValue(getRoundedValue(taxSubTotal));
                tv_tax_amonut = taxSubTotal;
            } catch (Exception e) {
                e.printStackTrace();
            }

            let_tax_amount.setGrayColor();

            // The amount field shows a value only when a tax is selected and there are items.
            if (!checkIsEmpty(let_tax_rate) && !workOrderItems.isEmpty()) {
                let_tax_amount.setText(tax_amount);
            } else {
                let_tax_amount.setText("");
            }

            // A reversible tax shows 0.00 in the summary instead of the computed amount.
            if (checkIdIsEmpty(is_reversible_tax)) {
                let_tax_rate_amount.setText(currentCurrencySign + tax_amount);
            } else {
                let_tax_rate_amount.setText(currentCurrencySign + "0.00");
            }

        }

        // The grand total starts from the subtotal stored by updateTotal and adds the tax only
        // when the tax is not reversible. For example, 125.00 plus 9.375 gives 134.375 before
        // formatting.
        double grandTotal = tv_sub_total;
        if (checkIdIsEmpty(is_reversible_tax)) {
            grandTotal = grandTotal + tv_tax_amonut;
        }


        tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(grandTotal));
        let_tax_grand_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(grandTotal));
        ll_tax_label.setText(getTaxFormatLabel());
        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
        } else {
            tv_tax_detail.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail (Reversible)"));
        }
    }

    public void updateTotal() {
        // Adds the item totals in hundredths and divides once: totals "12500" and "5000" give
        // 17500 and a subtotal of 175.00. totalRate collects, in currency units, the totals of
        // items that have a markup value, and calculateProfit uses it as the base for the profit
        // percentage. An unparseable total is skipped.
        double totalPrice = 0.0, totalRate = 0.0;
        for (int i = 0; i < workOrderItems.size(); i += 1) {
            try {
                totalPrice = totalPrice + (Double.parseDouble(workOrderItems.get(i).getTotal()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!checkIdIsEmpty(workOrderItems.get(i).getMarkup())) {
                    totalRate = totalRate + (Double.parseDouble(workOrderItems.get(i).getTotal()) / 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        double subTotal = totalPrice / 100;
        String subTotalStr = "0.00";
        try {
            subTotalStr = getRoundedValue(subTotal);
        } catch (Exception e) {
            subTotalStr = "0.00";
            e.printStackTrace();
        }
        // Stored before calculateProfit runs, because calculateEstimatebox reads tv_sub_total.
        tv_sub_total = subTotal;
        let_tax_sub_total.setText(currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));

        if (workOrderItems.isEmpty()) {
            cv_wo_item.setVisibility(View.GONE);
        } else {
            cv_wo_item.setVisibility(View.VISIBLE);
        }

        calculateProfit(totalRate, workOrderItems);

    }


    public void calculateProfit(double totalRate2, ArrayList<WorkOrderItem> itemsDataArrayList) {
        // Unit costs are stored in hundredths, so "2000" becomes 20.00. A markup of "0" or "" adds
        // no profit for that item.
        double finalTotalProfit2 = 0.0;

        if (itemsDataArrayList != null && !itemsDataArrayList.isEmpty()) {

            for (int i = 0; i < itemsDataArrayList.size(); i++) {
                double profit_new = 0.0, mainTotal = 0.0, unitCost = 0.0, total = 0.0;
                double markup = 0, costCode;
                long qunaint = 0;

                WorkOrderItem ldata = itemsDataArrayList.get(i);

                try {
                    if (ldata.getUnit_cost().contains(".")) {
                        unitCost = Double.parseDouble(ldata.getUnit_cost());
                    } else {
                        unitCost = Long.parseLong(ldata.getUnit_cost());
                    }
                    unitCost = unitCost / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                    unitCost = 0.00;
                }

                // Markup given as an amount: profit is markup minus cost
                if (!ldata.getIs_markup_percentage().equalsIgnoreCase("1") && !ldata.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // Any is_markup_percentage other than "1" or "" uses this amount branch. For
                    // example, markup "7500" becomes 75.00, quantity 3 at 20.00 costs 60.00, and
                    // the profit is 15.00. The markup is read with Long.parseLong, so a value with
                    // a decimal point counts as 0.
                    if (!ldata.getMarkup().equalsIgnoreCase("0") && !ldata.getMarkup().equalsIgnoreCase("")) {
                        try {
                            qunaint = Long.parseLong(ldata.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            qunaint = 0;
                        }

                        markup = qunaint / 100.0;
                        try {
                            total = Double.parseDouble(ldata.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            total = 0;
                        }
                        costCode = (total * unitCost);

                        try {
                            costCode = getRoundedValueDouble(costCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        profit_new = markup - costCode;
                    }
                } else {
                    // Percentage branch, taken when is_markup_percentage is "1" or "". Markup "10"
                    // is a whole percent, so quantity 3 at 20.00 (60.00 after rounding) gives
                    // 60.00 × 10 / 100 = 6.00. A fractional percent such as "12.5" fails
                    // Long.parseLong and gives 0.
                    if (!ldata.getMarkup().equalsIgnoreCase("0") && !ldata.getMarkup().equalsIgnoreCase("")) {
                        try {
                            total = Double.parseDouble(ldata.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            total = 0;
                        }
                        try {
                            markup = Long.parseLong(ldata.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                            markup = 0;
                        }
                        mainTotal = (total * unitCost);
                        try {
                            mainTotal = getRoundedValueDouble(mainTotal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double vtotal = (mainTotal * markup) / 100;
                        profit_new = vtotal;
                    }
                }
                finalTotalProfit2 = finalTotalProfit2 + profit_new;
            }
        }


        try {
            // Profit is shown only when non-zero. The percentage is profit divided by (totalRate2
            // minus profit), rounded half up: with totalRate2 at 75.00 and profit at 15.00, it is
            // 15 × 100 / 60 = 25%. A zero divisor gives 0%.
            if (finalTotalProfit2 != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalTotalProfit2)));

                double chagePercentage = totalRate2 - finalTotalProfit2;
                chagePercentage = chagePercentage != 0 ? (100 * finalTotalProfit2) / chagePercentage : 0.0;
                BigDecimal newValue = new BigDecimal(chagePercentage).setScale(0, RoundingMode.HALF_UP);


                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalTotalProfit2)) + " (" + newValue.toPlainString() + "%)");

                tv_profit_muu = finalTotalProfit2;
            } else {
                tv_profit.setVisibility(View.GONE);
            }
            // The summary box is updated whether or not the profit is zero.
            calculateEstimatebox(finalTotalProfit2, totalRate2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void calculateEstimatebox(Double calProfit, Double totalRate2) {
        // Estimated cost calculation
        double estimateCost = tv_sub_total - calProfit;

        // Fills the tax summary box. Estimated cost is the subtotal minus the profit, for example
        // 75.00 − 15.00 = 60.00, and a NaN or infinite result shows as 0.
        estimateCost = Double.isFinite(estimateCost) ? estimateCost : 0.0;

        String estimateCodeText = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(estimateCost));

        try {
            let_tax_estimatecost.setText(estimateCodeText);
        } catch (ClassCastException e) {
            Log.e("EstimateCode", "llTextEstimateCode is not a TextView", e);
        }

        // Profit as a percentage of the subtotal: 15.00 on 75.00 gives 20%. A zero subtotal gives
        // 0%.
        double profitPercentage = 0.0;
        if (tv_sub_total != 0) {
            profitPercentage = (calProfit * 100) / tv_sub_total;
        }
        profitPercentage = Double.isFinite(profitPercentage) ? profitPercentage : 0.0;
        BigDecimal bigDecimal = BigDecimal.valueOf(profitPercentage);
        bigDecimal = bigDecimal.setScale(0, RoundingMode.HALF_UP);

        String profitText = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(calProfit))
                + " (" + bigDecimal + "%)";
        let_tax_projit.setText(profitText);

        // Hours come from the saved record's items, not from workOrderItems.
        String hourText = getHourTotal();
        let_tax_hours.setText(hourText);

        // The markup percentage uses the same formula as the profit label: 15 × 100 / (75 − 15) =
        // 25%. A zero or non-finite divisor gives 0%.
        double markupDivisor = totalRate2 - calProfit;
        double markup = Double.isFinite(markupDivisor) && markupDivisor != 0 ? (calProfit * 100) / markupDivisor : 0.0;

        BigDecimal markupBigDecimal = BigDecimal.valueOf(markup).setScale(0, RoundingMode.HALF_UP);
        String markupText = markupBigDecimal + "%";
        let_tax_markup.setText(markupText);
    }

    private String getHourTotal() {
        double totalHours = 0.0;

        // Adds the quantities of labour items (item type key "item_labour", in any case) whose
        // unit counts as hourly. It reads workOrderData's items, so items added here are counted
        // only once refreshPreviewMode or a save stores them in the record.
        if (workOrderData != null && workOrderData.getItems() != null) {
            for (int i = 0; i < workOrderData.getItems().size(); i++) {
                if ("item_labour".equalsIgnoreCase(workOrderData.getItems().get(i).getItem_type_key())
                        && isUnitHourly(workOrderData.getItems().get(i).getUnit())) {
                    totalHours += Double.parseDouble(workOrderData.getItems().get(i).getQuantity());
                }
            }
        }

        // Zero returns "0". Whole numbers drop the decimal part, so 8.0 gives "8", while 7.5 gives
        // "7.5".
        if (totalHours == 0) {
            return "0";
        } else if (totalHours % 1 == 0) {
            // If totalHours is a whole number, display as an integer (e.g., "8")
            return String.valueOf((int) totalHours);
        } else {
            // If totalHours has decimal parts, display it as a decimal (e.g., "8.01")
            return String.valueOf(totalHours);
        }
    }

    /**
     * Checks if the given unit is considered a valid hourly labor type.
     * @param unit The unit string to validate.
     * @return True if the unit is a known hourly unit, otherwise false.
     */
    private boolean isUnitHourly(String unit) {
        // Only surrounding spaces are trimmed. The lookup is exact and case-sensitive, so only the
        // spellings listed in ALLOWED_HOURLY_UNITS count, and null is never hourly.
        if (unit == null) return false;
        return ALLOWED_HOURLY_UNITS.contains(unit.trim());
    }

    private void setStartDateTimeField() {
        // The dialog opens on the date in the service-date field, or on today when that field is
        // empty. The chosen date is written with dateFormatter in the app's date format.
        final Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_service_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_service_date.getText()));
        }

        startDatePickerDialog = new CustomDatePickerDialog(this, (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                let_service_date.setText(dateFormatter.format(newDate.getTime()));
                isBaseOpen = false;
            // After a pick, the two dates are compared as milliseconds. When the end date parses
            // to a non-zero value earlier than the new service date, a toast shows and the service
            // date is cleared. An end date that yields 0 skips the check.
            long service_date=ConstantData.getDateToMillis(application.getDateFormat(), let_service_date.getText());
            long onTextChanged = ConstantData.getDateToMillis(application.getDateFormat(), let_end_date.getText());
            if(onTextChanged!=0&& service_date >onTextChanged) {

                ContractorApplication.showToast(EditWorkOrderActivity.this, "End Date must be greater than or equal to Service Date", false);

                let_service_date.setText("");
            }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the custom Cancel button all release isBaseOpen, so the date fields
        // can be tapped again.
        startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setEndDateTimeField() {
        // Mirror of the service-date dialog; here a conflicting pick clears the end date instead.
        final Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_end_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_end_date.getText()));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                let_end_date.setText(dateFormatter.format(newDate.getTime()));
                isBaseOpen = false;
            long service_date=ConstantData.getDateToMillis(application.getDateFormat(), let_service_date.getText());
            long end_date = ConstantData.getDateToMillis(application.getDateFormat(), let_end_date.getText());
            if(end_date!=0&& service_date >end_date) {
                ContractorApplication.showToast(EditWorkOrderActivity.this, "End Date must be greater than or equal to Service Date", false);
                let_end_date.setText("");
            }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setAttachments() {

        // Runs from onCreate and again from updateData, so the attachment list follows the current
        // record and the project id follows the current project, which is empty when there is
        // none.
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            editAttachmentView.setProject_id("");
        }
        if (workOrderData != null) {
            editAttachmentView.setAttachments(getAttachmentList(workOrderData.getAws_files()));
        }
    }

    private void setTerms() {
        // term_type is matched without regard to case; an unrecognised value leaves the radio
        // buttons and viewers as they were. A new record starts with the default terms from user
        // settings and the Default option.
        if (workOrderData != null) {
            if (workOrderData.getTerm_type().equalsIgnoreCase("both")) {
                ch_custom_terms.setVisibility(View.VISIBLE);
                ch_default_terms.setVisibility(View.VISIBLE);
                rbBoth.setChecked(true);
            } else if (workOrderData.getTerm_type().equalsIgnoreCase("Default")) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.GONE);
                rbDefault.setChecked(true);
            } else if (workOrderData.getTerm_type().equalsIgnoreCase("custom")) {
                ch_default_terms.setVisibility(View.GONE);
                ch_custom_terms.setVisibility(View.VISIBLE);
                rbCustom.setChecked(true);
            }

            ch_default_terms.setHTML(workOrderData.getWo_default_terms());
            ch_custom_terms.setHTML(workOrderData.getWo_terms());
        } else {
            ch_default_terms.setHTML(SettingsManagerKt.userSettings(this).getWo_term_message());
            rbDefault.setChecked(true);
        }
    }

    private void setSpinnerData() {
        // The status choices are the user's types whose type is "work_order_status". A record
        // whose status is not among them gets an extra entry with " (Archived)" added to its name,
        // so the spinner can still show it; whether it counts as present depends on Types
        // equality.
        statusList = new ArrayList<>();
        ArrayList<Types> temp = application.getUserData().getTypes();
        for (int i = 0; i < temp.size(); i++) {
            Types types = temp.get(i);
            if (types.getType().equalsIgnoreCase("work_order_status")) {
                statusList.add(types);
            }
        }

        if (workOrderData != null
                && !workOrderData.getWork_order_status_key().isEmpty()
                && !workOrderData.getWork_order_status_name().isEmpty()) {
            Types obj = new Types();
            obj.setKey(workOrderData.getWork_order_status_key());
            obj.setType_id(workOrderData.getWork_order_status());
            if (!statusList.contains(obj)) {
                statusList.add(new Types(workOrderData.getWork_order_status_key(), workOrderData.getWork_order_status_name() + " (Archived)"));
            }
        }
        let_status.getSpinner().setItems(statusList);
        let_status.getSpinner().setShowHeader(false);
        let_status.getSpinner().setUseKey(false);
        let_status.getSpinner().build(selectedObject -> let_status.setText(selectedObject.getName()));

        // Fixed response choices: a "Select Response" header with an empty key, "Accept" with key
        // "1" and "Reject" with key "0". Reject sits at position 2.
        Types type = new Types();
        type.setName("Select Response");
        type.setType_id("");
        type.setKey("");
        responseList.add(type);

        Types type2 = new Types();
        type2.setName("Accept");
        type2.setType_id("1");
        type2.setKey("1");
        responseList.add(type2);

        Types type3 = new Types();
        type3.setName("Reject");
        type3.setType_id("0");
        type3.setKey("0");
        responseList.add(type3);

        if (workOrderData != null
                && !workOrderData.getResponse().isEmpty()
                && !workOrderData.getResponse_name().isEmpty()) {
            Types obj = new Types();
            obj.setKey(workOrderData.getResponse());
            obj.setType_id(workOrderData.getResponse_name());
            if (!responseList.contains(obj)) {
                responseList.add(new Types(workOrderData.getResponse(), workOrderData.getResponse_name() + " (Archived)"));
            }
        }


        let_response.getSpinner().setItems(responseList);
        let_response.getSpinner().setShowHeader(true);
        let_response.getSpinner().setUseKey(false);
        let_response.getSpinner().build(selectedObject -> let_response.setText(selectedObject.getName()));

        // Response "0" is selected by position 2 rather than by value, "1" is selected by value,
        // and anything else selects the empty header. A new record starts on status "wo_open".
        if (workOrderData != null) {
            let_status.getSpinner().setSelectedValue(workOrderData.getWork_order_status());
            if (workOrderData.getResponse().equalsIgnoreCase("0")) {
                let_response.getSpinner().setSelection(2);
            } else if (workOrderData.getResponse().equalsIgnoreCase("1")) {
                let_response.getSpinner().setSelectedValue(workOrderData.getResponse());
            } else {
                let_response.getSpinner().setSelectedValue("");
            }
        } else {
            let_response.getSpinner().setSelectedValue("");
            let_status.getSpinner().setSelectedValue("wo_open");
        }
    }


    @Override
    public void onBackPressed() {
        // For an existing record, copies it, writes the current plain field values into the copy
        // and compares the two as JSON. Any difference, a picker change (saveChanges), pending
        // attachments or changed custom fields raise the save-changes dialog; otherwise the screen
        // closes. A new record always closes without asking.
        if (workOrderData != null) {
            WorkOrderData workOrderData2 = gson.fromJson(gson.toJson(workOrderData), WorkOrderData.class);
            try {

                workOrderData2.setOrder_date(let_service_date.getText());
                workOrderData2.setEnd_date(let_end_date.getText());
                workOrderData2.setType(let_type.getText());
                workOrderData2.setSubject(let_subject.getText());
                workOrderData2.setLocation(let_location.getText());
                workOrderData2.setDescription(getText(mle_work_description));
                workOrderData2.setDrawing(let_drawing.getText());
                workOrderData2.setCustomer_contract(let_contract.getText());
                workOrderData2.setWork_order_status(let_status.getSpinner().getSelectedValue());
                // The id is copied only when the field is editable; a disabled field keeps the
                // record's id in the copy.
                if (let_wo_id.isEnabled()) {
                    workOrderData2.setCompany_order_id(let_wo_id.getText());
                }
                workOrderData2.setResponse(let_response.getSpinner().getSelectedValue());

                // People and the project are compared by user id or project id only.
                if (selectedApproveBy != null)
                    workOrderData2.setApproved_by(selectedApproveBy.getUser_id());

                if (selectedIssueBy != null)
                    workOrderData2.setIssued_by(selectedIssueBy.getUser_id());

                if (selectedProject != null) {
                    workOrderData2.setProject_id(selectedProject.getId());
                }
                if (selectedBillTo != null)
                    workOrderData2.setBilled_to(selectedBillTo.getUser_id());


                // Terms overwrite the copy only when the viewer returns non-empty HTML.
                String custom_term = ch_custom_terms.getHtml();
                if (!custom_term.isEmpty())
                    workOrderData2.setWo_terms(custom_term);

                custom_term = ch_default_terms.getHtml();
                if (!custom_term.isEmpty())
                    workOrderData2.setWo_default_terms(custom_term);

                // The checked radio button becomes the stored term type "default", "custom" or
                // "both"; with none checked it is "".
                String terms_type = "";
                if (rbDefault.isChecked()) {
                    terms_type = "default";
                } else if (rbCustom.isChecked()) {
                    terms_type = "custom";
                } else if (rbBoth.isChecked()) {
                    terms_type = "both";
                }
                workOrderData2.setTerm_type(terms_type);

                if (!(gson.toJson(workOrderData).equals(gson.toJson(workOrderData2))) || saveChanges) {
                    changesDialog();
                } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackWithExit();
        }
    }

    private void onBackWithExit() {
        // Returns the selected tab's title under "Tab". RESULT_OK tells the caller that data
        // changed on the server, either items here or the signature, notes or attachments views.
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isApiCall || editSignatureView.isApiCall() || editCommonNotes.isApiCall() || editAttachmentView.isApiCall()) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }


        hideSoftKeyboard(this);
        finish();
    }

    public void changesDialog() {
        // Save repeats the normal Save click, so validation still applies; Discard closes the
        // screen without saving.
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    private void addItemPopup() {
        // For a saved record, each option acts at once. For an unsaved one, it sets a flag and
        // clicks Save, because the item screens need the record id; the save callback then opens
        // the chosen screen. The dialog is cancelled after every choice.
        final Dialog dialog = new Dialog(EditWorkOrderActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_change_order);

        CustomTextView txtManuallyAddItem = dialog.findViewById(R.id.txtManuallyAddItem);
        txtManuallyAddItem.setText(languageHelper.getStringFromString("Add New/Manual Item"));
        CustomTextView txtImportItemsfromDatabase = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        CustomTextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        txtImportItemsfromDatabase.setText(languageHelper.getStringFromString("From Database"));

        CustomTextView btnCancle = dialog.findViewById(R.id.btnCancle);
        CustomTextView btnOk = dialog.findViewById(R.id.btnOk);
        txtDiscount.setVisibility(View.VISIBLE);
        // The estimate option's label uses the configured name of the estimates module.
        txtDiscount.setText(languageHelper.getStringFromString("Import from ") + " " + getModule_Name("estimates"));
        txtDiscount.setOnClickListener(v -> {
            if (workOrderData != null) {
                importFromEstimate();
            } else {
                addImportFormEstimate = true;
                SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtImportItemsfromDatabase.setOnClickListener(v -> {
            if (workOrderData != null) {
                importFromDatabase();
            } else {
                addItemImport = true;
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtManuallyAddItem.setOnClickListener(v -> {
            if (workOrderData != null) {
                addManualItem();
            } else {
                addNewIten = true;
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        btnCancle.setOnClickListener(v -> dialog.cancel());
        btnOk.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    private void importFromEstimate() {
        // Marks the items already linked to an estimate as preselected for AddWorkOrderEstiment.
        // New items are keyed by item id. Saved items need a reference module item id and are
        // keyed by it, unless their estimate id is "0" or "". Each preselected item also goes into
        // tempEstItems, so that deselected ones can be removed on return.
        itemsListSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();

        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem estimateDataItem1 = workOrderItems.get(i);

            if (!checkIdIsEmpty(estimateDataItem1.getEstimate_id())) {
                if (estimateDataItem1.isNew()) {
                    itemsListSelected.put(estimateDataItem1.getItem_id(), estimateDataItem1);
                    tempEstItems.add(estimateDataItem1);
                } else {
                    if (estimateDataItem1.getReference_module_item_id().equalsIgnoreCase("0") || estimateDataItem1.getReference_module_item_id().equalsIgnoreCase("")) {
                        continue;
                    }

                    if (estimateDataItem1.getEstimate_id().equalsIgnoreCase("0") || estimateDataItem1.getEstimate_id().equalsIgnoreCase("")) {
                        itemsListSelected.put(estimateDataItem1.getItem_id(), estimateDataItem1);
                    } else {
                        itemsListSelected.put(estimateDataItem1.getReference_module_item_id(), estimateDataItem1);
                    }
                    tempEstItems.add(estimateDataItem1);
                }
            }
        }

        ConstantData.workOrderItemsListSelected = itemsListSelected;
        Intent intent1 = new Intent(EditWorkOrderActivity.this, AddWorkOrderEstiment.class);
        intent1.putExtra("project_id", selectedProject.getId());
        // The picked items come back under RequestCodes.ADD_ESTIMATE_ITEM with result code 3.
        startActivityForResult(intent1, RequestCodes.ADD_ESTIMATE_ITEM);
    }

    private void importFromDatabase() {
        // Converts each database-linked item into ImportData through a Gson round trip, which
        // copies the fields whose JSON names match, then sets the name to the subject and the id
        // to the reference item id. Items with an empty item id are marked enabled. Each one also
        // goes into tempDBItems, so items deselected in AddImport can be removed.
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();

        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem estimateDataItem1 = workOrderItems.get(i);

            if (!checkIdIsEmpty(estimateDataItem1.getReference_item_id())) {

                Gson gson = new Gson();
                String json = gson.toJson(estimateDataItem1);
                ImportData selectedItems = gson.fromJson(json, ImportData.class);

                selectedItems.setName(estimateDataItem1.getSubject());
                selectedItems.setId(estimateDataItem1.getReference_item_id());

                if (estimateDataItem1.getItem_id().equals("")) {
                    selectedItems.setEnable(true);
                }
                tempDBItems.add(estimateDataItem1);
                seletedHashMapImportData.put(estimateDataItem1.getReference_item_id(), selectedItems);
            }
        }


        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }

        Intent intent = new Intent(EditWorkOrderActivity.this, AddImport.class);
        // isForceAdd follows the user's access to work orders.
        intent.putExtra("isForceAdd", hasAccessWithEnable("work_orders"));
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId()))
            intent.putExtra("projectId", selectedProject.getId());
        else
            intent.putExtra("projectId", "");
        // The picks come back under request code 251 with result code 251.
        startActivityForResult(intent, 251);
    }

    private void addManualItem() {


        // Opens the item editor for this work order under request code 3; new items come back as a
        // list in the "data" extra.
        Intent intent = new Intent(EditWorkOrderActivity.this, AddItemWorkOrder.class);
        intent.putExtra("estimate_id", workOrderData.getWork_order_id());
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId()))
            intent.putExtra("project_id", selectedProject.getId());
        startActivityForResult(intent, 3);
    }

    public void refreshPreviewMode() {
        // Runs only when this screen was opened from a preview that is still alive. Items with an
        // order item number are pushed into the record, the application model and the preview, and
        // the hours line is recalculated from them.
        if (WorkOrderPreviewActivity.workOrderPreviewActivity != null && getIntent().hasExtra("IsFromPreview")) {
            if (workOrderItems != null) {
                ArrayList<WorkOrderItem> tempList = new ArrayList<>();
                for (int i = 0; i < workOrderItems.size(); i++) {
                    if (!checkIdIsEmpty(workOrderItems.get(i).getOrder_item_no())) {
                        tempList.add(workOrderItems.get(i));
                    }
                }
                workOrderData.setItems(tempList);
                application.setModelType(workOrderData);
                WorkOrderPreviewActivity.workOrderPreviewActivity.workOrderData = workOrderData;
                WorkOrderPreviewActivity.workOrderPreviewActivity.setItemsValue(workOrderData);
                String hour_total = getHourTotal();
                let_tax_hours.setText(hour_total);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes first to the notes, attachment, signature and custom field views, so
        // they can act on their own request codes; the switch below handles the pickers started
        // here. Several pickers report success with result code 10 instead of RESULT_OK.
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3:
                try {
                    // Request 3 covers three replies. A deletion removes the item at "position". A
                    // "position" extra replaces that item with "data". A "data" list on its own
                    // appends new items. A bad position is caught and the list is left as it was.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        isApiCall = true;
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }
                        refreshPreviewMode();
                        updateItems();
                    } else if (data != null && data.hasExtra("position")) {
                        isApiCall = true;
                        int position = data.getIntExtra("position", -1);
                        try {
                            workOrderItems.set(position, (WorkOrderItem) data.getSerializableExtra("data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
                        updateTotal();
                        refreshPreviewMode();
                        updateItems();
                    } else if (data != null && data.hasExtra("data")) {
                        isApiCall = true;
                        ArrayList<WorkOrderItem> temp = (ArrayList<WorkOrderItem>) data.getSerializableExtra("data");
                        if (temp != null) {
                            workOrderItems.addAll(temp);
                            workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
                            updateTotal();
                        }
                        refreshPreviewMode();
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 200:
                try {
                    // Request 200: the chosen project is taken from the application's intent map
                    // and removed there, so a later pick cannot reuse it. For a new record, the
                    // project's default tax replaces the tax choice. The billed-to party comes
                    // from the project, or else getContactDetails looks up the project's customer.
                    if (resultCode == 10) {
                        if (data.hasExtra("ProjectSelection")) {
                            if (application.getIntentMap().containsKey("project_data")) {
                                selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                application.getIntentMap().remove("project_data");
                                if (selectedProject != null) {
                                    let_project.setText(selectedProject.getProject_name());
                                    editAttachmentView.setProject_id(selectedProject.getId());
                                    let_contract.setText(selectedProject.getCustomer_contract());

                                    if (workOrderData == null && !checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                        TaxRateData selectedEmployee = new TaxRateData();
                                        selectedEmployee.setTax_id(selectedProject.getDefault_tax_rate_id());
                                        selectedEmployee.setTax_name(selectedProject.getDefault_tax_name());
                                        selectedEmployee.setTax_rate(selectedProject.getDefault_tax_rate());
                                        selectedEmployee.setIs_reversible(selectedProject.getIs_reversible());
                                        taxRateDataHashMap = new LinkedHashMap<>();
                                        taxRateDataHashMap.put(selectedEmployee.getTax_id(), selectedEmployee);
                                        texRateSelected();
                                    }

                                    if (!checkIdIsEmpty(selectedProject.getBilled_to())) {
                                        selectedBillTo = new Employee();
                                        selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                        selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                        selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                        let_billed_to.setText(selectedProject.getBilled_to_name());
                                        let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to) && checkDirectoryAccessForEyeWithEnable(selectedBillTo.getType()));
                                    } else {
                                        selectedBillTo = new Employee();
                                        getContactDetails(selectedProject.getCustomer_id(), false);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                // Request 222: the tax map may arrive as a plain HashMap, which is copied into a
                // LinkedHashMap, or as a LinkedHashMap used as is. A null result becomes an empty
                // map.
                if (resultCode == RESULT_OK && data != null) {
                    saveChanges = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> tempHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(tempHashMap);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }

                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                    }

                    texRateSelected();
                }

                break;
            case 500:
                // Request 500: takes the picked people and puts a fresh map in
                // ConstantData.seletedHashMap, so the shared map does not carry this selection
                // into the next picker.
                if (resultCode == 10) {
                    saveChanges = true;
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                    let_assigned_to.setEyeVisible(employeeHashMap.size() == 1 && hasReadAccessDirectorywithEnable("directories"));
                }
                break;
            case 1010:
                // Request 1010: an item changed from the read-only preview replaces the one at
                // "position".
                if (resultCode == RESULT_OK && data != null && data.hasExtra("position")) {
                    isApiCall = true;
                    int position = data.getIntExtra("position", -1);
                    try {
                        workOrderItems.set(position, (WorkOrderItem) data.getSerializableExtra("data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
                    updateTotal();
                    refreshPreviewMode();
                }
                break;
            case 251:
                // Request 251: merges the database picks and empties the shared map;
                // setimporterValue then builds the items from ConstantData.selectedImport.
                if (resultCode == 251) {
                    saveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 100: //approve
                // Request 100: the last entry of the returned map becomes the approver. An empty
                // map clears the field and hides the eye.
                if (resultCode == 10) {
                    saveChanges = true;
                    try {
                        selectedApproveBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Set<String> keys = ConstantData.seletedHashMap.keySet();
                            for (String key : keys) {
                                selectedApproveBy = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (selectedApproveBy != null) {
                        let_approved_by.setText(selectedApproveBy.getDisplay_name());
                        let_approved_by.setEyeVisible(!checkIsEmpty(let_approved_by) && checkDirectoryAccessForEyeWithEnable(selectedApproveBy.getType()));
                    } else {
                        let_approved_by.setText("");
                        let_approved_by.setEyeVisible(false);
                    }
                }
                break;
            case 101: //issue
                // Request 101 works like 100, but for the issuer.
                if (resultCode == 10) {
                    try {
                        selectedIssueBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Set<String> keys = ConstantData.seletedHashMap.keySet();
                            for (String key : keys) {
                                selectedIssueBy = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedIssueBy != null) {
                        let_issue_by.setText(selectedIssueBy.getDisplay_name());
                        let_issue_by.setEyeVisible(!checkIsEmpty(let_issue_by) && checkDirectoryAccessForEyeWithEnable(selectedIssueBy.getType()));
                    } else {
                        let_issue_by.setText("");
                        let_issue_by.setEyeVisible(false);
                    }
                }
                break;
            case 1700:
                // Request 1700 works like 100, but for the billed-to party.
                if (resultCode == 10) {
                    try {
                        saveChanges = true;
                        selectedBillTo = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Set<String> keys = ConstantData.seletedHashMap.keySet();
                            for (String key : keys) {
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedBillTo != null) {
                        let_billed_to.setText(selectedBillTo.getDisplay_name());
                        let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to) && checkDirectoryAccessForEyeWithEnable(selectedBillTo.getType()));
                    } else {
                        let_billed_to.setText("");
                        let_billed_to.setEyeVisible(false);
                    }
                }
                break;
            case RequestCodes.ADD_ESTIMATE_ITEM:
                // ADD_ESTIMATE_ITEM with result 3: each returned item is removed from
                // tempEstItems, so it is kept, and is added as new when isItemAvailable finds no
                // match. Items still left in tempEstItems were deselected and are removed from the
                // list. Entries with an empty key are skipped.
                if (resultCode == 3) {
                    itemsListSelected = ConstantData.workOrderItemsListSelected;
                    if (itemsListSelected.size() != 0) {
                        Set<String> keys = itemsListSelected.keySet();
                        for (String key : keys) {
                            if (!key.equalsIgnoreCase("")) {
                                WorkOrderItem estimateDataItem1 = itemsListSelected.get(key);
                                tempEstItems.remove(estimateDataItem1);
                                if (estimateDataItem1 != null && !isItemAvailable(estimateDataItem1)) {
                                    estimateDataItem1.setNew(true);
                                    estimateDataItem1.setDescription(estimateDataItem1.getDescription());
                                    workOrderItems.add(estimateDataItem1);
                                    updateItems();
                                }
                            }
                        }
                    }

                    workOrderItems.removeAll(tempEstItems);
                    workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
                    updateTotal();
                    saveChanges = true;

                }
                break;
        }

    }

    private boolean isItemAvailable(WorkOrderItem estimateDataItem1) {
        // Checks each listed item in turn and returns true on the first match. The tests are: the
        // same non-empty item id; for a candidate without an estimate id, the same reference item
        // id; for one with an estimate id, the same reference module item id and estimate id; and
        // finally the same reference module item id alone.
        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem temp = workOrderItems.get(i);
            if (!checkIdIsEmpty(estimateDataItem1.getItem_id()) && !checkIdIsEmpty(temp.getItem_id()) && temp.getItem_id().equalsIgnoreCase(estimateDataItem1.getItem_id())) {
                return true;
            } else {
                if (checkIdIsEmpty(estimateDataItem1.getEstimate_id())) {
                    if (!checkIdIsEmpty(estimateDataItem1.getReference_item_id()) && !checkIdIsEmpty(temp.getReference_item_id()) && temp.getReference_item_id().equalsIgnoreCase(estimateDataItem1.getReference_item_id())) {
                        return true;
                    }

                } else {
                    if (!checkIdIsEmpty(estimateDataItem1.getReference_module_item_id()) && !checkIdIsEmpty(temp.getReference_module_item_id()) && temp.getReference_module_item_id().equalsIgnoreCase(estimateDataItem1.getReference_module_item_id()) && temp.getEstimate_id().equalsIgnoreCase(estimateDataItem1.getEstimate_id())) {
                        return true;
                    }
                }
                if (!checkIdIsEmpty(estimateDataItem1.getReference_module_item_id()) && !checkIdIsEmpty(temp.getReference_module_item_id()) && temp.getReference_module_item_id().equalsIgnoreCase(estimateDataItem1.getReference_module_item_id())) {
                    return true;
                }

            }

        }
        return false;

    }

    public void setimporterValue() {
        // For each pick, a probe item carrying only the reference item id is removed from
        // tempDBItems and looked up in workOrderItems. Both calls use WorkOrderItem.equals, so
        // matching depends on how that class defines equality. Picks not yet listed become new
        // items with percentage markup and a total from getTotalFromImportItem.
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                WorkOrderItem estimateDataItem1 = new WorkOrderItem();
                estimateDataItem1.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                tempDBItems.remove(estimateDataItem1);
                int index = workOrderItems.indexOf(estimateDataItem1);
                if (index == -1) {
                    WorkOrderItem item = new WorkOrderItem();
                    ImportData selectedItems = ConstantData.selectedImport.get(i);
                    item.setCompany_id(selectedItems.getCompany_id());
                    item.setReference_item_id(selectedItems.getId());
                    item.setUnit_cost(selectedItems.getUnit_cost());
                    item.setUnit(selectedItems.getUnit());
                    item.setMarkup(selectedItems.getMarkup());
                    item.setSubject(selectedItems.getName());
                    item.setCompany_id(selectedItems.getCompany_id());
                    item.setItem_type(selectedItems.getItem_type());
                    item.setQuantity(selectedItems.getQuantity());
                    item.setIs_markup_percentage("1");
                    item.setCost_code_id(selectedItems.getCost_code_id());
                    item.setCode_id(selectedItems.getCost_code_id());
                    item.setCost_code_name(selectedItems.getCost_code_name());
                    item.setCost_code(selectedItems.getCost_code());
                    item.setDescription(selectedItems.getNotes());
                    item.setInternal_notes(selectedItems.getInternal_notes());
                    item.setHidden_markup(selectedItems.getHidden_markup());
                    item.setNew(true);
                    String total = getTotalFromImportItem(selectedItems, true);
                    item.setTotal(total);
                    workOrderItems.add(item);
                }
            }

            // Database-linked items that were not picked again are removed.
            workOrderItems.removeAll(tempDBItems);
            updateItems();
            try {
                workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
                updateTotal();
                // The shared pick list is cleared so the next import starts empty.
                ConstantData.selectedImport.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    private void employeeSelected() {
        // One or two people are listed by name, separated by ", ". Three or more show a count such
        // as "3 Selected". An empty map clears the field and hides the eye.
        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() <= 2) {
                StringBuilder s = new StringBuilder();
                Set<String> keys = employeeHashMap.keySet();
                for (String key : keys) {
                    Employee selectedEmployee = employeeHashMap.get(key);
                    if (selectedEmployee != null) {
                        if (s.toString().equalsIgnoreCase("")) {
                            s = new StringBuilder(selectedEmployee.getDisplay_name());
                        } else {
                            s.append(", ").append(selectedEmployee.getDisplay_name());
                        }
                    }
                }
                let_assigned_to.setText(s.toString());
                let_assigned_to.setEyeVisible(employeeHashMap.size() == 1 && hasReadAccessDirectorywithEnable("directories"));
            } else {

                let_assigned_to.setText(employeeHashMap.size() + " Selected");
            }
        } else {
            let_assigned_to.setText("");
            let_assigned_to.setEyeVisible(false);
        }
    }

    private void getModuleSetting(boolean isLoader) {
        // Loads the module's custom fields and custom-id settings through getDBIDSettings. The
        // callback builds the custom fields without stored answers and reapplies the id rules in
        // setModuleSetting.
        getDBIDSettings(menuModule, "is_custom_service_ticket", isLoader, (res, customFields) -> {
            setCustomFields(customFields, null);
            setModuleSetting();
        });
    }

    private void getProjectDetail(boolean isLoader) {
        // Replaces selectedProject with the full project from the server. A project default tax
        // replaces the current tax choice. The billed-to party is taken from the project, or else
        // looked up from the project's customer. When isLoader is true, both callbacks stop the
        // progress dialog.
        try {
            if (isLoader) startprogressdialog();
            mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                    if (isLoader) stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedProject = response.body().getData();
                        if (selectedProject != null) {
                            let_project.setText(selectedProject.getProject_name());
                            editAttachmentView.setProject_id(selectedProject.getId());

                            if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {

                                TaxRateData selectedEmployee = new TaxRateData();
                                selectedEmployee.setTax_id(selectedProject.getDefault_tax_rate_id());
                                selectedEmployee.setTax_name(selectedProject.getDefault_tax_name());
                                selectedEmployee.setTax_rate(selectedProject.getDefault_tax_rate());
                                selectedEmployee.setIs_reversible(selectedProject.getIs_reversible());


                                taxRateDataHashMap = new LinkedHashMap<>();
                                taxRateDataHashMap.put(selectedEmployee.getTax_id(), selectedEmployee);
                                texRateSelected();
                            }

                            if (!checkIdIsEmpty(selectedProject.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());

                                let_billed_to.setText(selectedProject.getBilled_to_name());
                                let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to) && checkDirectoryAccessForEyeWithEnable(selectedBillTo.getType()));
                            } else {
                                getContactDetails(selectedProject.getCustomer_id(), false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    if (isLoader) stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getContactDetails(String customer_id, boolean isLoader) {
        // Loads the customer's directory entry. The billed-to party comes from the project when it
        // has one, then from the customer's own billed-to contact, and is cleared otherwise. The
        // eye shows whenever the field has text.
        if (isLoader) startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", customer_id, application.getUser_id(), application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (isLoader) stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    selectedCustomer = response.body().getData();

                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                        selectedBillTo = new Employee();
                        selectedBillTo.setUser_id(selectedProject.getBilled_to());
                        selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                        selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                        let_billed_to.setText(selectedProject.getBilled_to_name());
                    } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                        selectedBillTo = new Employee();
                        selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                        selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                        selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                        let_billed_to.setText(selectedCustomer.getBilled_to_display_name());
                    } else {
                        let_billed_to.setText("");
                    }
                    let_billed_to.setEyeVisible(!checkIsEmpty(let_billed_to));
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                if (isLoader) stopprogressdialog();
            }
        });
    }

    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        // Builds the custom field views with the stored answers in form_array, then updates the
        // empty-state message.
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        // An empty definition list shows the "no custom fields" message in place of the fields.
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    private void setModuleSetting() {
        // Custom setting "1" makes the id editable and keeps the record's id. "2" also makes it
        // editable and prefills the next id for a new record. Any other value locks the field, and
        // a new record shows "Save to View". The id is mandatory exactly when it is editable. This
        // runs in onCreate and again once the module settings load.
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_wo_id.setEnabled(true);
                if (workOrderData != null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_wo_id.setEnabled(true);
                if (workOrderData != null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                } else {
                    let_wo_id.setText(customIdModel.getNextId());
                }
            } else {
                let_wo_id.setEnabled(false);
                if (workOrderData != null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                } else {
                    let_wo_id.setText("Save to View");
                    let_wo_id.setGrayColor();
                }
            }
            let_wo_id.setMandatory(let_wo_id.isEnabled());
            if (let_wo_id.isEnabled()) {
                let_wo_id.removeGrayColor();
            } else {
                let_wo_id.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteItem(int position) {
        // Removes the item at position and refreshes the adapter and totals. It also writes the
        // list into the application's model; a model of another type fails the cast, which is
        // caught.
        workOrderItems.remove(position);
        workOrderItemsAdapter.doRefresh(workOrderItems, isItemEnable());
        updateTotal();
        updateItems();
        try {
            ((WorkOrderData) application.getModelType()).setItems(workOrderItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValidData() {
        // The first check fires when none of the editable id, project or subject has a value, and
        // shows the generic message. The next checks name the first missing field, in the order
        // id, project, subject. Each failure switches to the tab holding that field.
        if (!((let_wo_id.isEnabled() && !checkIdIsEmpty(let_wo_id.getText())) || !checkIsEmpty(let_project.getText()) || !checkIsEmpty(let_subject.getText()))) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIdIsEmpty(let_wo_id.getText())) {
            ContractorApplication.showToast(this, "Please Enter Work Order #", false);
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIsEmpty(let_project.getText())) {
            ContractorApplication.showToast(this, "Please Select Project", false);
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIsEmpty(let_subject.getText())) {
            ContractorApplication.showToast(this, "Please Enter Subject", false);
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        // Same rule as the date dialogs: an end date before the service date blocks saving, and an
        // end date that yields 0 is not checked.
        long dateToMillis = ConstantData.getDateToMillis(application.getDateFormat(), let_service_date.getText());
        long dateTooMillis = ConstantData.getDateToMillis(application.getDateFormat(), let_end_date.getText());
        if (dateTooMillis != 0 && dateToMillis > dateTooMillis) {
            ContractorApplication.showToast(this, "End Date must be greater than or equal to Service Date", false);
            return false;
        } else if (!customFieldsView.isValidData()) {
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            return false;
        } else {
            return true;
        }
    }

    public void saveItems() {
        // A new record has no items on the server, so it goes straight to saveRecord.
        if (workOrderData == null) {
            saveRecord();
        } else {

            employeeObjEst = new ArrayList<>();

            ArrayList<JsonObject> tempArr = new ArrayList<>();
            for (int i = 0; i < workOrderItems.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                WorkOrderItem workOrderItem = workOrderItems.get(i);
                // Items linked to an estimate go into employeeObjEst. New ones send data_id "0"
                // with their own item id as estimate_item_id; saved ones send their item id as
                // data_id. New plain items go into tempArr with item_id "0", and saved plain items
                // are not sent here.
                if (!workOrderItem.getEstimate_id().isEmpty() && !workOrderItem.getEstimate_id().equalsIgnoreCase("0")) {
                    jsonObject.addProperty("estimate_item_id", workOrderItem.getReference_module_item_id());
                    if (workOrderItem.isNew()) {
                        jsonObject.addProperty("data_id", "0");
                        jsonObject.addProperty("estimate_item_id", workOrderItem.getItem_id());
                    } else {
                        jsonObject.addProperty("data_id", workOrderItem.getItem_id());
                    }
                    employeeObjEst.add(jsonObject);
                } else {
                    if (workOrderItem.isNew()) {
                        jsonObject.addProperty("item_id", "0");
                        tempArr.add(jsonObject);
                    }
                }
                // New items get their full set of fields. The JsonObject was already added to its
                // list above, and the list holds that same object, so properties added now still
                // appear there.
                if (workOrderItem.isNew()) {
                    jsonObject.addProperty("subject", workOrderItems.get(i).getSubject());
                    jsonObject.addProperty("quantity", workOrderItems.get(i).getQuantity());
                    jsonObject.addProperty("unit", workOrderItems.get(i).getUnit());
                    jsonObject.addProperty("unit_cost", workOrderItems.get(i).getUnit_cost() + "");
                    jsonObject.addProperty("cost_code_id", workOrderItems.get(i).getCost_code_id());
                    jsonObject.addProperty("markup", workOrderItems.get(i).getMarkup());
                    jsonObject.addProperty("tax_id", workOrderItems.get(i).getTax_id());
                    jsonObject.addProperty("markup", workOrderItems.get(i).getMarkup());
                    jsonObject.addProperty("total_tax_rate", workOrderItems.get(i).getTax_rate());
                    jsonObject.addProperty("total", workOrderItems.get(i).getTotal());
                    jsonObject.addProperty("description", workOrderItems.get(i).getDescription());
                    jsonObject.addProperty("internal_notes", workOrderItems.get(i).getInternal_notes());
                    jsonObject.addProperty("item_type", workOrderItems.get(i).getItem_type());
                    jsonObject.addProperty("reference_item_id", workOrderItems.get(i).getReference_item_id());

                    jsonObject.addProperty("assigned_to", workOrderItems.get(i).getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", workOrderItems.get(i).getAssigned_to_contact_id());
                    jsonObject.addProperty("estimate_id", workOrderItems.get(i).getEstimate_id());
                    jsonObject.addProperty("hidden_markup", workOrderItems.get(i).getHidden_markup());


                    // An empty markup type is sent as "1", meaning percent.
                    if (checkIsEmpty(workOrderItems.get(i).getIs_markup_percentage()))
                        jsonObject.addProperty("is_markup_percentage", "1");
                    else
                        jsonObject.addProperty("is_markup_percentage", workOrderItems.get(i).getIs_markup_percentage());

                    // With markup type "0", the markup sent is the total divided by 100 and then
                    // multiplied by 100, so a total of "12500" is sent as "12500.0". Otherwise the
                    // stored markup is sent.
                    if (workOrderItems.get(i).getIs_markup_percentage().equals("0")) {
                        double smartMakup = 0.0;
                        try {
                            smartMakup = smartMakup + (Double.parseDouble(workOrderItems.get(i).getTotal()) / 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double v_markup = 100 * smartMakup;
                        jsonObject.addProperty("markup", String.valueOf(v_markup));
                    } else {
                        jsonObject.addProperty("markup", workOrderItems.get(i).getMarkup());
                    }

                }
            }

            // New plain items are posted first, and saveRecord runs only after that call reports
            // success. Any failure re-enables Save and shows the message.
            if (tempArr.size() > 0) {

                HashMap<String, String> params = new HashMap<>();
                params.put("work_order_id", workOrderData.getWork_order_id());
                params.put("op", "add_work_order_item");
                params.put("user_id", application.getUser_id());
                params.put("company_id", application.getCompany_id());
                params.put("curr_time", ConstantData.GetCurruntTDateAndTime());

                startprogressdialog();

                mAPIService.add_Item_work_order_item(params, tempArr).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                    @Override
                    public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                        stopprogressdialog();

                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                saveRecord();
                            } else {
                                SaveBtn.setClickable(true);
                                SaveBtn.setEnabled(true);
                                ContractorApplication.showToast(EditWorkOrderActivity.this, response.body().getMessage(), true);
                            }
                        } else {
                            SaveBtn.setClickable(true);
                            SaveBtn.setEnabled(true);
                            ContractorApplication.showToast(EditWorkOrderActivity.this, response.message(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(EditWorkOrderActivity.this, t);
                    }
                });
            } else {
                saveRecord();
            }

        }

    }

    private void saveRecord() {
        // Gathers all fields into the add_work_order request. op is add_work_order with status "0"
        // for a new record, or update_work_order with the record's id and is_deleted value for an
        // existing one.
        startprogressdialog();

        String user_id = null;
        try {
            user_id = application.getUser_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String company_id = null;
        try {
            company_id = application.getCompany_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Tax ids are joined with ", ", for example "3, 7".
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            Set<String> keys = taxRateDataHashMap.keySet();
            for (String key : keys) {
                TaxRateData selectedEmployee = taxRateDataHashMap.get(key);
                double tax_rate = 0.0;
                if (selectedEmployee != null) {

                    if (tax_id.toString().equalsIgnoreCase("")) {
                        tax_id = new StringBuilder(selectedEmployee.getTax_id());
                    } else {
                        tax_id.append(", ").append(selectedEmployee.getTax_id());
                    }

                    try {
                        tax_rate = Double.parseDouble(selectedEmployee.getTax_rate());
                    } catch (Exception e) {
                        tax_rate = 0.0;
                        e.printStackTrace();
                    }
                }
            }
        }

        String approved_by = "", approved_by_contact_id = "";
        if (selectedApproveBy != null) {
            approved_by = selectedApproveBy.getUser_id();
            approved_by_contact_id = selectedApproveBy.getContact_id();
        }
        String project_ids = "";
        if (selectedProject != null) {
            project_ids = selectedProject.getId();
        }
        String assigned_to = HashMapHandler.getUserIds(employeeHashMap);
        String billed_to = "", billed_to_contact = "";
        if (selectedBillTo != null) {
            billed_to = selectedBillTo.getUser_id();
            billed_to_contact = selectedBillTo.getContact_id();
        }
        String issued_by = "";
        if (selectedIssueBy != null) {
            issued_by = selectedIssueBy.getUser_id();
        }


        HashMap<String, Object> params = new HashMap<>();

        if (workOrderData == null) {
            params.put("op", "add_work_order");
            params.put("status", "0");
        } else {
            params.put("op", "update_work_order");
            params.put("work_order_id", workOrderData.getWork_order_id());
            params.put("status", workOrderData.getIs_deleted());
        }

        params.put("user_id", user_id);
        params.put("company_id", company_id);
        // Dates are converted from the app's display format by ConstantData.convvertDateTommddyyyy
        // before sending.
        params.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_service_date.getText()));
        params.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_end_date.getText()));
        params.put("project_id", project_ids);
        params.put("issued_by", issued_by);
        params.put("type", let_type.getText());
        params.put("subject", let_subject.getText());
        params.put("location", let_location.getText());
        params.put("drawing", let_drawing.getText());
        params.put("customer_contract", let_contract.getText());
        params.put("description", getText(mle_work_description));
        params.put("approved_by", approved_by);
        params.put("assigned_to", assigned_to);
        params.put("billed_to", billed_to);
        params.put("tax_id", tax_id.toString());
        params.put("billed_to_contact", billed_to_contact);
        params.put("approved_by_contact_id", approved_by_contact_id);
        params.put("notes", workOrderData == null ? "" : workOrderData.getNotes());
        params.put("signature", editSignatureView.getSignatureUrl());
        params.put("custom_work_order_id", let_wo_id.getText());
        params.put("response", let_response.getSpinner().getSelectedValue());


        // has_default_terms is "1" when the Default or Both option is checked. term_type is left
        // out when no option is checked.
        String defaultTerms = "0";
        if (rbDefault.isChecked() || rbBoth.isChecked())
            defaultTerms = "1";
        params.put("has_default_terms", defaultTerms);

        params.put("work_order_status", let_status.getSpinner().getSelectedValue());
        params.put("wo_default_terms", ch_default_terms.getHtml());
        params.put("wo_terms", ch_custom_terms.getHtml());

        if (rbDefault.isChecked()) {
            params.put("term_type", "default");
        } else if (rbCustom.isChecked()) {
            params.put("term_type", "custom");
        } else if (rbBoth.isChecked()) {
            params.put("term_type", "both");
        }

        params.put("attach_image", editAttachmentView.getGalleryAttachImage());

        // Custom field values are merged last, so any key returned by saveCustomField2 replaces
        // one set above.
        params.putAll(CommonApisCalls.saveCustomField2(this, customFieldsView, workOrderData == null ? "" : workOrderData.getCustom_field_id(), workOrderData == null ? "" : workOrderData.getWork_order_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        // Uploaded attachments go as a list of JSON objects, and employeeObjEst carries the
        // estimate-linked items built by saveItems.
        ArrayList<JsonObject> imageArray = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.add_work_order(params, imageArray, employeeObjEst).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @Override
            public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                // On success, list screens are told through EventBus: "ADDEDwork_orders" after an
                // add and "refreshWorkOrders" after an update. The response record replaces
                // workOrderData, so the next save is an update.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (workOrderData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDED" + "work_orders", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
                        }

                        workOrderData = response.body().getData();
                        saveChanges = false;

                        try {
                            // With a pending action, the user stays here, and the modified-by
                            // lines, notes and all tabs are refreshed from the new record. Without
                            // one, the preview opens and this screen finishes.
                            if (addNewIten || addItemImport || addImportFormEstimate || !ACTION.isEmpty()) {
                                tv_created_by.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));

                                tv_created_by_custom.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
                                // For a note, setCommonNotes gives the notes view the new record
                                // id before performAddClick opens the note editor.
                                if (ACTION.equalsIgnoreCase("addNote")) {
                                    setCommonNotes();
                                    editCommonNotes.performAddClick();
                                }
                                ACTION = "";
                                setCommonNotes();
                                updateData();
                            } else {
                                openPreview();
                            }

                            // Now that the record has an id, each pending item action runs once
                            // and clears its flag.
                            if (addNewIten) {
                                addNewIten = false;
                                addManualItem();
                            }

                            if (addItemImport) {
                                addItemImport = false;
                                importFromDatabase();
                            }

                            if (addImportFormEstimate) {
                                addImportFormEstimate = false;
                                importFromEstimate();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A server-side failure drops every pending action and shows the server's
                        // message.
                        ACTION = "";
                        addNewIten = false;
                        addItemImport = false;
                        addImportFormEstimate = false;
                        ContractorApplication.showToast(EditWorkOrderActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                // A network failure re-enables Save and drops every pending action.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditWorkOrderActivity.this, t);
                ACTION = "";
                addNewIten = false;
                addItemImport = false;
                addImportFormEstimate = false;
            }
        });

    }

    private void openPreview() {
        // The saved record is stored as the application's model for the next screen. When opened
        // from a preview, this screen returns RESULT_OK with "IsSaveData" and the tab title.
        // Otherwise it starts the preview for the new record and finishes.
        application.setModelType(workOrderData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());

            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(EditWorkOrderActivity.this, WorkOrderPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());

            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isNew", true);
            startActivity(intent);
            finish();
        }
    }

    private void handleViewHideShow() {
        // A new record treats billed-to, approver, issuer, response, type, drawing and contract as
        // optional. An existing record treats each of those as optional only when empty, and the
        // end date when it is empty or equal to the service date. That end date is hidden here at
        // once, while the others are hidden only when the common view is chosen.
        hideShowView = new ArrayList<>();
        if (workOrderData == null) {
            hideShowView.add(let_billed_to);
            hideShowView.add(let_approved_by);
            hideShowView.add(let_issue_by);
            hideShowView.add(let_response);
            hideShowView.add(let_type);
            hideShowView.add(let_drawing);
            hideShowView.add(let_contract);

        } else {
            if (checkIsEmpty(let_end_date.getText()) || let_end_date.getText().equalsIgnoreCase(let_service_date.getText())) {
                let_end_date.setVisibility(View.GONE);
                hideShowView.add(let_end_date);
            } else {
                let_end_date.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(let_billed_to.getText())) {
                hideShowView.add(let_billed_to);
            } else {
                let_billed_to.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_approved_by.getText())) {
                hideShowView.add(let_approved_by);
            } else {
                let_approved_by.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_issue_by.getText())) {
                hideShowView.add(let_issue_by);
            } else {
                let_issue_by.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(workOrderData.getResponse())) {
                hideShowView.add(let_response);
            } else {
                let_response.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_type.getText())) {
                hideShowView.add(let_type);
            } else {
                let_type.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_drawing.getText())) {
                hideShowView.add(let_drawing);
            } else {
                let_drawing.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(let_contract.getText())) {
                hideShowView.add(let_contract);
            } else {
                let_contract.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    @Override
    protected void onPause() {
        // Closes the soft keyboard whenever the screen leaves the foreground.
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
