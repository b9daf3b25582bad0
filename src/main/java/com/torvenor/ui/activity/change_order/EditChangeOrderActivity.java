/*
 * Edits an existing change order or creates a new one: when the application's current model is a
 * ChangeOrderData the form is filled from it, and otherwise the record starts empty with defaults.
 * Pickers for project, customer, billed-to, approver, requester, estimate, tax rates and item
 * sources are separate activities. Their answers come back through onActivityResult by request
 * code, sometimes through static maps on ConstantData. Line items live in changeOrderItems plus
 * the estimate section groups in sectionItems, and every change to them goes through updateItems,
 * which recomputes tax, total, subtotal and profit. Saving runs isValidData, saveData (image
 * upload), saveItems (posts new plain items first) and saveRecord; on success it either resumes
 * the item action that forced the save (ACTION) or opens the preview.
 */
package com.torvenor.ui.activity.change_order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.adapter.ChangeOrderRvItemAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.popups.dialog_activity.AddChangeOrderEstiment;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.ContactSelectDialog;
import com.torvenor.ui.popups.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.activity.estimate.EstimateListDialog;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ImportData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectContactCobine;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.ui.activity.subconractor.SectionCOData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.ui.adapter.COEstimateSectionAdaptor;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isBaseOpen, application, mAPIService, currentCurrencySign, IdLength, mainAvtivity and
 * projectsModules are inherited from TimerBaseActivity. isBaseOpen works as a one-at-a-time guard:
 * each picker launcher returns early while it is true and sets it before opening. This class
 * clears it itself on the date picker callbacks and on the paths that end up opening nothing.
 */
public class EditChangeOrderActivity extends TimerBaseActivity {

    /**
     * Full list of tax rates, copied from the ConstantData cache or fetched by getTaxRate;
     * setTaxrate looks selected tax ids up in it so the map holds complete TaxRateData objects.
     */
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();

    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottomTabs;

    @BindView(R.id.let_amount)
    LinearEditTextView let_amount;

    /**
     * Item action picked in SelectItem while the record is still unsaved. The save callback in
     * saveRecord reads it to reopen that action once the record exists, then resets it to "".
     */
    private String ACTION = "";
    @BindView(R.id.let_change_order_hash)
    LinearEditTextView letChangeOrderHash;
    @BindView(R.id.mle_desc)
    MultiLineEditTextView mle_desc;
    @BindView(R.id.let_customer_co_hash)
    LinearEditTextView letCustomerCoHash;
    @BindView(R.id.let_subject)
    LinearEditTextView letSubject;
    @BindView(R.id.let_days_delayed)
    LinearEditTextView letDaysDelayed;
    @BindView(R.id.let_billed_to)
    LinearEditTextView letBilledTo;
    @BindView(R.id.let_time_delay)
    LinearEditTextView letTimeDelay;
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_date)
    LinearEditTextView letDate;
    @BindView(R.id.let_requested_by)
    LinearEditTextView letRequestedBy;
    @BindView(R.id.let_approved_by)
    LinearEditTextView letApprovedBy;
    @BindView(R.id.let_project)
    LinearEditTextView letProject;
    @BindView(R.id.let_original_estimate)
    LinearEditTextView letOriginalEstimate;
    @BindView(R.id.let_tax_rate)
    LinearEditTextView let_tax_rate;
    @BindView(R.id.let_billing_status)
    LinearEditTextView letBillingStatus;

    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.ll_item_tab)
    LinearLayout llItemTab;
    @BindView(R.id.ll_file_tab)
    LinearLayout llFileTab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;


    @BindView(R.id.cv_wo_item)
    CardView cvWoItem;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;

    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;

    /**
     * Flat list of line items shown in rv_items. Items flagged isNew are not yet stored on the
     * server, and saveItems decides from that flag and the estimate id how each one is sent.
     */
    public ArrayList<ChangeOrderItemsData> changeOrderItems = new ArrayList<>();
    /**
     * Snapshot of items that came from the item database, taken in importFromDatabase;
     * setimporterValue removes the still-selected ones from it and then deletes whatever is left
     * from changeOrderItems.
     */
    public ArrayList<ChangeOrderItemsData> tempDBItems = new ArrayList<>();
    /**
     * Current COR selection keyed by item id (unsaved COR items) or cor_item_id; it is shared with
     * the COR picker through ConstantData.itemsListCorSelected and read back under request code
     * 111.
     */
    public LinkedHashMap<String, ChangeOrderItemsData> itemsListCorSelected = new LinkedHashMap<>();
    ChangeOrderRvItemAdapter changeOrderRvItemAdapter;

    @BindView(R.id.mainSubTotal)
    CustomTextView mainSubTotal;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;

    public Employee selectedBillTo;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    public ProjectData selectedProject;
    public Employee selectedCustomer = null;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.cb_count_con_amount)
    CheckBox cb_count_con_amount;
    @BindView(R.id.cb_save_as_template)
    CheckBox cb_save_as_template;

    @BindView(R.id.tvAccept)
    CustomTextView tvAccept;
    @BindView(R.id.tvIP)
    CustomTextView tvIP;

    /**
     * Requested-by and approved-by contacts. They are cleared whenever a new project or estimate
     * is chosen, because the contact lists are looked up per project.
     */
    public ProjectContactCobine selectedApproveBy = null;
    public ProjectContactCobine selectedRequestedBy = null;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.ll_online_approval)
    LinearLayout llOnlineApproval;

    Gson gson;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    ChangeOrderData changeOrderData;
    User loginUserData;
    Modules menuModule;

    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;
    public LinkedHashMap<String, TaxRateData> taxRateDataHashMap = new LinkedHashMap<>();

    private CustomDatePickerDialog endDatePickerDialog;

    private SimpleDateFormat dateFormatter;
    /**
     * Additional contacts of the billed-to directory entry, filled by getContact and handed to the
     * approved-by picker.
     */
    public ArrayList<ProjectContactCobine> billToAdditionlConArrayList = new ArrayList<>();
    public EstimateData selectedEstimate = null;
    LanguageHelper languageHelper;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    /**
     * Estimate section items grouped by a "<id>____<name>" key; updateView builds it,
     * sectionAdaptor renders it, and internalRefreshTotle and importFromEstimate read it back
     * through the adapter.
     */
    LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> sectionItems = new LinkedHashMap<>();

    /**
     * Billing status entries behind the billing-status spinner; index 0 is a "Select" placeholder
     * with no type id, so position 0 is treated as no status everywhere.
     */
    ArrayList<Types> billingTypeStatusArray = new ArrayList<>();
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Time delay entries behind the time-delay spinner, with the same index-0 placeholder rule as
     * the billing status list.
     */
    ArrayList<Types> timeDelayList = new ArrayList<>();
    COEstimateSectionAdaptor sectionAdaptor;
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Reversible flag of the last tax read by texRateSelected; when checkIdIsEmpty reports it
     * empty, tax is added to the total, otherwise the tax is shown but not added.
     */
    String is_reversible_tax = "";
    /**
     * corItems and employeeObjEst are rebuilt by saveItems and then sent by saveRecord along with
     * the record, so saveRecord must run after saveItems in the same save.
     */
    ArrayList<JsonObject> corItems = new ArrayList<>();
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();
    /**
     * Estimate-linked items that were current when the estimate picker opened; on
     * ADD_ESTIMATE_ITEM they are removed from changeOrderItems and replaced by the returned
     * selection.
     */
    ArrayList<ChangeOrderItemsData> tempEstItems = new ArrayList<>();
    LinkedHashMap<String, ChangeOrderItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see, such as the two
     * checkboxes, tax rates, billed-to and estimate, so that back still asks to save them.
     */
    private boolean saveChanges = false;
    /**
     * Set once an item change has already reached the server or the item editor, so
     * onBackPressedWithExit returns RESULT_OK and the caller can refresh.
     */
    private boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before anything touches them, initViews fills letDate
        // before setEndtDateTimeField reads it for the picker's start date, and handleViewHideShow
        // runs last because it decides by the texts that updateView filled in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_change_order_activity);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        initViews();
        setListeners();
        setEndtDateTimeField();
        setAttachments();
        setModuleSetting();
        getModuleSetting();
        setSpinner();
        // The bottom save/cancel bar is hidden while the soft keyboard is open and brought back by
        // showBottomView when it closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        // A caller may reopen a given tab through the "Tab" extra; an index with no tab makes
        // requireNonNull throw, which is caught so the default Details tab stays selected.
        try {
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleViewHideShow();
        // Loads the custom field definitions and redraws customFieldsView once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_change_order));
        // A null changeOrderData means a new record; most branches below test this to pick between
        // create and edit behaviour.
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
        }
        changeOrderData = (ChangeOrderData) application.getModelType();
        gson = new Gson();
        loginUserData = application.getLoginUser();

        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("change_orders");
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // The signature view shares this module and, for an existing record, its change order id
        // so the signature is stored against it.
        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);

        let_amount.setGrayColor();

        if (changeOrderData != null)
            editSignatureView.setRecord_id(changeOrderData.getChange_order_id());
        // With no currency sign the plain label is used; otherwise the sign is appended, for
        // example "Amount ($)".
        if (checkIsEmpty(currentCurrencySign)){
            let_amount.setLabelName("Amount");
        }else {
            let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        initTabViews();
        // The Details tab (index 0) is shown first regardless of any "Tab" extra, which onCreate
        // applies afterwards.
        onTabChange(0);
        setItemAdapter();
        letCustomer.setGrayColor();
        // Existing records are copied into the form; new ones get today's date and, if the main
        // screen has a project selected, that project.
        if (changeOrderData != null) {
            updateView();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Resets the calendar to today's date fields before formatting it with the user's date
            // format into the date field.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            letDate.setText(dateFormatter.format(calendar.getTime()));

            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                letProject.setText(selectedProject.getProject_name());
                // When the preset project has no customer name, the full project is fetched first;
                // otherwise the project result path (request 200, result 10, no data) is run
                // directly on selectedProject to fill customer and billed-to.
                if (selectedProject.getCustomer_name().isEmpty())
                    getProjectDetail();
                else
                    onActivityResult(200, 10, null);
            }
            String formattedDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String formattedTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }
        // Cached tax rates are used when present, so the network call happens only the first time;
        // either path ends in setTaxrate.
        if (ConstantData.taxRateArrayList != null) {
            taxRateList = new ArrayList<>();
            taxRateList.addAll(ConstantData.taxRateArrayList);
            setTaxrate();
        } else
            getTaxRate();

        // For a record whose billing status matches the billed or unbilled type id, the tax rate
        // field is locked and greyed; any other status keeps it editable.
        if (changeOrderData != null && (changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_billed_status"))
                || changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_unbilled_status")))) {
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        } else {
            let_tax_rate.setEnabled(true);
            let_tax_rate.setArrowVisible(true);
            let_tax_rate.removeGrayColor();
        }
    }

    private void setListeners()
    {
        // "Show common" first rebuilds the list of optional views from their current text, so
        // fields filled since onCreate stay visible.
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
        // The tax picker receives the current selection and answers under request code 222.
        let_tax_rate.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            Intent intent = new Intent(this, TaxRateEstimateDialog.class);
            intent.putExtra("data", taxRateDataHashMap);
            startActivityForResult(intent, 222);
        });
        // The project picker answers under request code 200 with full project details;
        // CompletedProjectVisible passes the module setting for completed projects.
        letProject.setOnClickListener(view -> {
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            Intent intentProjectCust = new Intent(this, ProjectSelectionDialog.class);
            intentProjectCust.putExtra("whichScreen", "changeOrder");
            intentProjectCust.putExtra("fullDetail", true);
            intentProjectCust.putExtra("CompletedProjectVisible", projectsModules.getChange_orders());
            startActivityForResult(intentProjectCust, 200);
        });
        // The visible field only shows the choice; the click is forwarded to the hidden spinner
        // whose listener in setSpinner writes the text back.
        letBillingStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            letBillingStatus.getSpinner().performClick();
        });
        letTimeDelay.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            letTimeDelay.getSpinner().performClick();
        });
        letDate.setOnClickListener(view -> {
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            endDatePickerDialog.show();
        });
        letCustomer.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            openCustomer();
        });
        // The current billed-to is seeded into ConstantData.seletedHashMap, keyed by its contact
        // id or, when that is empty, its user id; the picker edits the same static map, which
        // request 1700 reads back.
        letBilledTo.setOnClickListener(view -> {
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            try {
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
                if (selectedBillTo != null && !checkIsEmpty(letBilledTo)) {
                    map.put(checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id(), selectedBillTo);
                }
                ConstantData.seletedHashMap = map;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("isEdit", true);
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
                isBaseOpen = false;
            }
        });
        // The estimate list is scoped to the selected project, so without a project only a toast
        // is shown and the guard is released.
        letOriginalEstimate.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            if (selectedProject != null) {
                Intent intent = new Intent(this, EstimateListDialog.class);
                intent.putExtra("whichScreen", "changeOrder");
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(intent, 400);
            } else {
                isBaseOpen = false;
                ContractorApplication.showToast(this, "Please first select Project to get list of Approved Estimates", false);
            }
        });

        // The project id comes from the selected estimate first and falls back to the selected
        // project; with neither, no picker opens. The billed-to's additional contacts are passed
        // so they can be offered too, and the answer comes back under request code 14.
        letApprovedBy.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            String project_id = selectedEstimate != null ? selectedEstimate.getProject_id() : "";
            if (project_id.isEmpty() && selectedProject != null) {
                project_id = selectedProject.getId();
            }

            if (project_id.equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please select Estimate or Project", false);
                isBaseOpen = false;
            } else {
                Intent intent1 = new Intent(this, ContactSelectDialog.class);
                intent1.putExtra("screen", "changeOrder1");
                intent1.putExtra("bill_addition_contact", billToAdditionlConArrayList);
                intent1.putExtra("project_id", project_id);
                startActivityForResult(intent1, 14);
            }
        });

        // Same project lookup as approved-by, without the additional contacts; the answer comes
        // back under request code 12.
        letRequestedBy.setOnClickListener(view -> {
            if (isBaseOpen) {
                return;
            }
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            String project_id = selectedEstimate != null ? selectedEstimate.getProject_id() : "";
            if (project_id.isEmpty() && selectedProject != null) {
                project_id = selectedProject.getId();
            }
            if (project_id.equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please select Estimate or Project", false);
                isBaseOpen = false;
            } else {
                Intent intent1 = new Intent(this, ContactSelectDialog.class);
                intent1.putExtra("screen", "changeOrder2");
                intent1.putExtra("project_id", project_id);
                startActivityForResult(intent1, 12);
            }
        });
        // Neither checkbox is part of the comparison in onBackPressed, so ticking either one marks
        // the form as changed.
        cb_count_con_amount.setOnClickListener(view -> {
            saveChanges = true;
            hideSoftKeyboardRunnable(EditChangeOrderActivity.this);
        });
        cb_save_as_template.setOnClickListener(view -> {
            saveChanges = true;
            hideSoftKeyboardRunnable(EditChangeOrderActivity.this);
        });
        llAddItem.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            SelectItem();
        });
        // Validation comes first; saveData then disables the button until a response re-enables
        // it.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                saveData();
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * The customer detail popup opens only when a customer with a non-empty user id is set; a
     * RESULT_OK from it (request 202) finishes this screen.
     */
    private void openCustomer() {
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        if (selectedCustomer == null) {
            isBaseOpen = false;
        } else if (!selectedCustomer.getUser_id().equalsIgnoreCase("")) {
            try {
                Intent intent = new Intent(this, DirectaryShortDetailPopup.class);
                intent.putExtra("id", selectedCustomer.getUser_id());
                intent.putExtra("usertype", selectedCustomer.getType());
                intent.putExtra("isEdit", true);

                startActivityForResult(intent, 202);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isBaseOpen = false;
        }
    }

    /**
     * For an existing record, a deep copy of changeOrderData is made and the current form values
     * are written onto it; if both serialise to the same JSON and nothing else is pending, the
     * screen exits silently, otherwise the save-changes dialog is shown. New records always exit
     * without asking.
     */
    @Override
    public void onBackPressed() {
        if (changeOrderData != null) {
            try {
                String requestedBy = "";
                String requestedByName = "";
                String requestedByType = "";
                if (selectedRequestedBy != null) {
                    try {
                        requestedBy = selectedRequestedBy.getId();
                        requestedByType = selectedRequestedBy.getType();
                        requestedByName = selectedRequestedBy.getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String ApprovedBy = "";
                String ApprovedByName = "";
                String ApprovedByType = "";

                if (selectedApproveBy != null) {
                    try {
                        ApprovedBy = selectedApproveBy.getId();
                        ApprovedByType = selectedApproveBy.getType();
                        ApprovedByName = selectedApproveBy.getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String project_id = "";

                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }

                int posTimeDelay = letTimeDelay.getSpinner().getSelectedItemPosition();
                String timeDelay = "";

                // Position 0 is the placeholder, so an unselected spinner compares as "".
                if (posTimeDelay != 0) {
                    timeDelay = timeDelayList.get(posTimeDelay).getType_id();
                }

                // A stored time delay that checkIdIsEmpty reports as empty is normalised to "" so
                // it matches the "" produced by an unselected spinner and does not count as a
                // change.
                if (checkIdIsEmpty(changeOrderData.getTime_delay())) {
                    changeOrderData.setTime_delay("");
                }
                String billingStatus = "";
                try {
                    int position = letBillingStatus.getSpinner().getSelectedItemPosition();
                    if (position != 0) {
                        billingStatus = billingTypeStatusArray.get(position).getType_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Round-tripping through Gson gives an independent copy, so the setters below do
                // not alter changeOrderData.
                ChangeOrderData changeOrderData1 = gson.fromJson(gson.toJson(changeOrderData), ChangeOrderData.class);

                try {
                    changeOrderData1.setNotes(getText(mle_desc));
                    changeOrderData1.setOwner_co(letCustomerCoHash.getText().trim());
                    changeOrderData1.setSubject(letSubject.getText().trim());
                    changeOrderData1.setDay_delay(letDaysDelayed.getText().trim());
                    changeOrderData1.setBilling_status(billingStatus);
                    changeOrderData1.setOrder_date(letDate.getText());
                    // Requested, approved, project and their types are only overwritten when a
                    // value exists, so an empty selection compares as unchanged.
                    if (!requestedBy.equalsIgnoreCase("")) {
                        changeOrderData1.setRequested_by(requestedBy);
                    }
                    if (letChangeOrderHash.isEnabled()) {
                        changeOrderData1.setCompany_order_id(letChangeOrderHash.getText());
                    }
                    if (!project_id.equalsIgnoreCase("")) {
                        changeOrderData1.setProject_id(project_id);
                    }
                    if (!requestedByType.equalsIgnoreCase("")) {
                        changeOrderData1.setRequested_type(requestedByType);
                    }
                    if (!ApprovedByType.equalsIgnoreCase("")) {
                        changeOrderData1.setApproved_type(ApprovedByType);
                    }
                    if (!billingStatus.equalsIgnoreCase("")) {
                        changeOrderData1.setBilling_status(billingStatus);
                    }
                    if (!ApprovedBy.equalsIgnoreCase("")) {
                        changeOrderData1.setApproved_by(ApprovedBy);
                    }
                    if (!ApprovedBy.equalsIgnoreCase("")) {
                        changeOrderData1.setApproved_by(ApprovedBy);
                    }
                    changeOrderData1.setTime_delay(timeDelay);

                    // Example: a subject edited from "Roof" to "Roof repair" changes the JSON and
                    // opens the dialog; with identical JSON, pending image uploads or custom field
                    // edits still open it.
                    if (gson.toJson(changeOrderData1).equals(gson.toJson(changeOrderData)) && !saveChanges) {
                        if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges())
                            changesDialog();
                        else
                            onBackPressedWithExit();
                    } else {
                        changesDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onBackPressedWithExit();
                }
            } catch (JsonSyntaxException e) {
                onBackPressedWithExit();
                e.printStackTrace();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Yes runs the normal save path by clicking SaveBtn, so validation still applies; No leaves
     * without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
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
     * The selected tab's tag is returned so the caller can reopen the same tab. RESULT_OK is sent
     * when attachments, the signature or items already changed on the server, so the caller knows
     * to reload.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (editAttachmentView.isApiCall() || editSignatureView.isApiCall() || isApiCall)
            setResult(RESULT_OK, intent);
        else
            setResult(RESULT_CANCELED, intent);
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * The picker opens on the date already in letDate (parsed with the user's date format) or on
     * today, which is why this runs after initViews.
     */
    private void setEndtDateTimeField() {
        final Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letDate.getEditText())) {
            long Millesecconds = ConstantData.getDateToMillis(application.getDateFormat(), getText(letDate.getEditText()));
            newCalendar.setTimeInMillis(Millesecconds);
        }

        // Picking a date writes it back in the user's date format and releases the guard set by
        // the date field's click.
        endDatePickerDialog = new CustomDatePickerDialog(this, (datePicker, year, month, day) -> {
            Calendar newDate = Calendar.getInstance();
            isBaseOpen = false;
            newDate.set(year, month, day);
            letDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Both cancel and dismiss release the guard, so closing the picker by any route allows it
        // to open again.
        endDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);

        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Called from onCreate and again at the end of updateView; the attachment view gets the
     * module, the project id if known, and the record's stored files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null)
            editAttachmentView.setProject_id(selectedProject.getId());
        if (changeOrderData != null) {
            editAttachmentView.setAttachments(getAttachmentList(changeOrderData.getAws_files()));
        }
    }

    /**
     * Builds both spinner lists from the login user's types: entries of type change_order_status
     * go to billing status (with "(CO)" removed from the name) and change_order_time_delay entries
     * go to time delay, each behind a "Select" placeholder.
     */
    private void setSpinner() {
        ArrayList<Types> typeStatusArrayList = null;
        try {
            typeStatusArrayList = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeStatusArrayList != null) {
            billingTypeStatusArray = new ArrayList<>();
            Types select = new Types();
            select.setName("Select Billing Status");
            billingTypeStatusArray.add(select);
            timeDelayList = new ArrayList<>();
            Types selectDelay = new Types();
            selectDelay.setName("Select Time Delay");
            timeDelayList.add(selectDelay);
            for (int i = 0; i < typeStatusArrayList.size(); i++) {
                Types type = typeStatusArrayList.get(i);
                if (type.getType().equalsIgnoreCase("change_order_status")) {
                    type.setName(type.getName().replace("(CO)", "").trim());
                    billingTypeStatusArray.add(type);
                } else if (type.getType().equalsIgnoreCase("change_order_time_delay")) {
                    timeDelayList.add(type);
                }
            }
            StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(this, billingTypeStatusArray);
            letBillingStatus.getSpinner().setAdapter(statusDialogAdapter);
            StatusDialogAdapter timeDelayAdapter = new StatusDialogAdapter(this, timeDelayList);
            letTimeDelay.getSpinner().setAdapter(timeDelayAdapter);
            try {
                // For an existing record the billing status loop has no break, so if several
                // entries share the stored id the last one is selected; the time delay loop stops
                // at the first match.
                if (changeOrderData != null) {
                    int position = 0;
                    for (int i = 0; i < billingTypeStatusArray.size(); i++) {
                        if (billingTypeStatusArray.get(i).getType_id().equalsIgnoreCase(changeOrderData.getBilling_status())) {
                            position = i;
                        }
                    }
                    letBillingStatus.getSpinner().setSelection(position);
                    for (int j = 0; j < timeDelayList.size(); j++) {
                        if (timeDelayList.get(j).getType_id().equalsIgnoreCase(changeOrderData.getTime_delay())) {
                            letTimeDelay.getSpinner().setSelection(j);
                            break;
                        }
                    }
                } else {
                    // A new record preselects the billing status entry whose type id is "138", if
                    // the list has one.
                    for (int j = 0; j < billingTypeStatusArray.size(); j++) {
                        if (billingTypeStatusArray.get(j).getType_id().equalsIgnoreCase("138")) {
                            letBillingStatus.getSpinner().setSelection(j);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        letBillingStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    letBillingStatus.setText(billingTypeStatusArray.get(position).getName());
                } else
                    letBillingStatus.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        letTimeDelay.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    letTimeDelay.setText(timeDelayList.get(position).getName());
                } else
                    letTimeDelay.setText("");

                // Days delayed is hidden when no delay is chosen or the chosen name is "no"; only
                // "no" also clears the typed days, so an unselected spinner keeps the old value.
                if (checkIsEmpty(letTimeDelay.getText()) || letTimeDelay.getText().equalsIgnoreCase("no")) {
                    letDaysDelayed.setVisibility(View.GONE);
                    if (letTimeDelay.getText().equalsIgnoreCase("no"))
                        letDaysDelayed.setText("");
                } else
                    letDaysDelayed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Tab positions 0 to 3 must match the switch in onTabChange; the Custom tab exists only when
     * the user may write custom fields.
     */
    private void initTabViews() {
        bottomTabs.setVisibility(View.VISIBLE);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Details"), true);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Items"), 1);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Files"), 2);
        if (application.isWriteCustomFields())
            bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Custom"), 3);
        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabLayout) {
                onTabChange(tabLayout.getPosition());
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
     * Every section is hidden first so exactly one shows; the Custom tab also hides the scroll
     * view because the custom field layout sits outside it.
     */
    private void onTabChange(int tabPosition) {
        llDetailTab.setVisibility(View.GONE);
        llFileTab.setVisibility(View.GONE);
        llItemTab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (tabPosition) {
            case 0:
                tv_field_swicher.setVisibility(View.VISIBLE);
                llDetailTab.setVisibility(View.VISIBLE);
                break;
            case 1:
                llItemTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                llFileTab.setVisibility(View.VISIBLE);
                break;

            case 3:
                ns_scrollView.setVisibility(View.GONE);
                ll_custom_tab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A new record has no id to attach items to, so it goes straight to saveRecord. For an
     * existing one, items are sorted into three payloads: estimate-linked items to employeeObjEst,
     * new COR items to corItems, and other new items to chngID, which is posted first. Saved items
     * that are not estimate-linked are not sent again.
     */
    private void saveItems() {
        if (changeOrderData == null) {
            saveRecord();
            return;
        }
        corItems = new ArrayList<>();
        employeeObjEst = new ArrayList<>();
        ArrayList<JsonObject> chngID = new ArrayList<>();
        for (int j = 0; j < changeOrderItems.size(); j++) {
            JsonObject obj1 = new JsonObject();
            ChangeOrderItemsData item = changeOrderItems.get(j);

            // Only new items carry their full field set; existing estimate-linked items send just
            // the ids added further down.
            if (item.isNew()) {
                obj1.addProperty("subject", item.getSubject());
                obj1.addProperty("quantity", item.getQuantity());
                obj1.addProperty("unit", item.getUnit());
                obj1.addProperty("unit_cost", item.getUnit_cost() + "");
                obj1.addProperty("cost_code_id", item.getCost_code_id());
                obj1.addProperty("tax_id", item.getTax_id());
                obj1.addProperty("markup", item.getMarkup());
                obj1.addProperty("total", item.getTotal());
                obj1.addProperty("description", item.getDescription());
                obj1.addProperty("internal_notes", item.getInternal_notes());
                obj1.addProperty("item_type", item.getItem_type());
                obj1.addProperty("assigned_to", item.getAssigned_to());
                obj1.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                obj1.addProperty("reference_item_id", item.getReference_item_id());
                obj1.addProperty("hidden_markup", item.getHidden_markup());
                obj1.addProperty("is_discount_item", item.getIs_discount_item());
                // An item with no markup type is sent as a percentage markup ("1").
                if (checkIsEmpty(item.getIs_markup_percentage())) {
                    obj1.addProperty("is_markup_percentage", "1");
                } else {
                    obj1.addProperty("is_markup_percentage", item.getIs_markup_percentage());
                }
                try {
                    obj1.addProperty("contractor_contact_id", item.getContractor_contact_id());
                    obj1.addProperty("contractor_id", item.getContractor_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                obj1.addProperty("apply_global_tax", (item.getApply_global_tax().equalsIgnoreCase("1")) ? "1" : "0");


                // For a non-percentage markup with a total cost, markup is replaced by 100 times
                // that cost; for example totalcost "12.5" is sent as markup "1250.0". addProperty
                // overwrites the earlier "markup" entry.
                if (item.getIs_markup_percentage().equals("0")) {
                    if (!checkIdIsEmpty(item.getTotalcost())) {
                        double d = 0;
                        try {
                            d = Double.parseDouble(item.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double dmu = 100 * d;
                        obj1.addProperty("markup", String.valueOf(dmu));
                    } else {
                        obj1.addProperty("markup", item.getMarkup());
                    }
                } else {
                    obj1.addProperty("markup", item.getMarkup());
                }
            }

            // Estimate-linked items: a new one sends its own item id as estimate_item_id with
            // data_id "0", and a saved one sends its reference module item id with its own item id
            // as data_id.
            if (!item.getEstimate_id().isEmpty() && !item.getEstimate_id().equalsIgnoreCase("0")) {
                obj1.addProperty("estimate_item_id", item.getReference_module_item_id());

                if (item.isNew()) {
                    obj1.addProperty("data_id", "0");
                    obj1.addProperty("estimate_item_id", item.getItem_id());


                } else {
                    obj1.addProperty("data_id", item.getItem_id());
                }

                obj1.addProperty("estimate_id", item.getEstimate_id());
                employeeObjEst.add(obj1);
            } else if (item.isNew()) {
                // New COR items keep their item id and source "cor"; other new items go out with
                // item_id "0" and no source.
                if (item.getSource().equalsIgnoreCase("cor")) {
                    obj1.addProperty("item_id", item.getItem_id());
                    obj1.addProperty("source", "cor");
                    obj1.addProperty("cor_item_id", item.getItem_id());
                    corItems.add(obj1);
                } else {
                    obj1.addProperty("item_id", "0");
                    obj1.addProperty("source", "");
                    chngID.add(obj1);
                }
            }
        }
        // Plain new items are posted before the record. On success they are marked not new, so a
        // later retry does not post them twice, and the flow continues to saveRecord; on failure
        // the save button is enabled again and the record is not saved.
        if (chngID.size() > 0) {
            HashMap<String, String> param = new HashMap<>();
            param.put("item_id", "0");
            param.put("change_order_id", changeOrderData.getChange_order_id());
            param.put("op", "add_change_order_item");
            param.put("company_id", loginUserData.getCompany_id());
            param.put("user_id", loginUserData.getUser_id());
            param.put("directory_id", loginUserData.getUser_id());
            startprogressdialog();
            mAPIService.add_estimate_items(param, chngID).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            for (ChangeOrderItemsData item : changeOrderItems) {
                                if (item.isNew() && (item.getEstimate_id().isEmpty() || item.getEstimate_id().equalsIgnoreCase("0")) && !item.getSource().equalsIgnoreCase("cor")) {
                                    item.setNew(false);
                                }
                            }
                            startprogressdialog();
                            saveRecord();
                        } else {
                            SaveBtn.setClickable(true);
                            SaveBtn.setEnabled(true);

                            ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                        }
                    } else {
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditChangeOrderActivity.this, t);
                }
            });

        } else {
            startprogressdialog();
            saveRecord();
        }
    }

    /**
     * Clears the static import selection, tells listeners to refresh the change order list, and
     * stores the estimate and saved record in the application for the preview screen. When opened
     * from the preview it only returns IsSaveData; otherwise it starts the preview; both paths
     * finish this screen.
     */
    private void openPreview() {
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.getModelTypeMap().put("estimate_data", selectedEstimate);
        application.setModelType(changeOrderData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, ChangeOderPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each option runs directly for a saved record. For a new one it stores ACTION and clicks
     * save, and after the record is created, saveRecord's callback calls the same method.
     */
    public void SelectItem() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_change_order);
        TextView tvFromEstimate = dialog.findViewById(R.id.txtFromEstimate);
        View view_from_estimate = dialog.findViewById(R.id.view_from_estimate);
        TextView tvManuallyAddItem = dialog.findViewById(R.id.txtManuallyAddItem);
        TextView tvImportItemsfromDatabase = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        TextView tvDiscount = dialog.findViewById(R.id.txtDiscount);
        TextView tvCancel = dialog.findViewById(R.id.btnCancle);
        TextView btnCOR = dialog.findViewById(R.id.txtCOR);
        View viewCOR = dialog.findViewById(R.id.viewCOR);
        View viewCOTemplate = dialog.findViewById(R.id.viewCOTemplate);
        TextView txtCOTemplate = dialog.findViewById(R.id.txtCOTemplate);
        View viewApplyMarkUp = dialog.findViewById(R.id.viewApplyMarkUp);
        TextView txtApplyMarkUp = dialog.findViewById(R.id.txtApplyMarkUp);
        TextView btnOK = dialog.findViewById(R.id.btnOk);

        view_from_estimate.setVisibility(View.VISIBLE);
        tvFromEstimate.setVisibility(View.VISIBLE);

        viewCOTemplate.setVisibility(View.VISIBLE);
        txtCOTemplate.setVisibility(View.VISIBLE);

        viewCOR.setVisibility(View.VISIBLE);
        btnCOR.setVisibility(View.VISIBLE);

        txtApplyMarkUp.setVisibility(View.VISIBLE);
        viewApplyMarkUp.setVisibility(View.VISIBLE);

        tvDiscount.setVisibility(View.VISIBLE);
        txtCOTemplate.setOnClickListener(view -> {
            if (changeOrderData != null) {
                importFromTemplate();
            } else {
                ACTION = "FromCoTemplate";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        tvFromEstimate.setOnClickListener(view -> {
            if (changeOrderData != null) {
                importFromEstimate();
            } else {
                ACTION = "FromEstimate";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        tvImportItemsfromDatabase.setOnClickListener(view -> {
            if (changeOrderData != null) {
                importFromDatabase();
            } else {
                ACTION = "FromDatabase";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        btnCOR.setOnClickListener(view -> {
            if (changeOrderData != null) {
                importFromCOR();
            } else {
                ACTION = "FromCor";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        tvManuallyAddItem.setOnClickListener(view -> {
            if (changeOrderData != null) {
                addManualItem();
            } else {
                ACTION = "AddMannual";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });

        tvDiscount.setOnClickListener(view -> {
            if (changeOrderData != null) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtApplyMarkUp.setOnClickListener(view -> {
            if (changeOrderData != null) {
                setBulkMarkUp();
            } else {
                ACTION = "ApplyMarkUp";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });

        tvCancel.setOnClickListener(view -> dialog.cancel());
        btnOK.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Collects the estimate-linked items from the flat list and the section adapter. New ones are
     * keyed by item id; saved ones are keyed by reference module item id and skipped when that
     * reference is "" or "0". The map is shared through ConstantData so the picker can show them
     * as selected, and tempEstItems keeps the same items for replacement on return.
     */
    private void importFromEstimate() {
        itemsListSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        ArrayList<ChangeOrderItemsData> changeOrderItemsNew = new ArrayList<>(changeOrderItems);
        if (sectionAdaptor != null) {
            changeOrderItemsNew.addAll(sectionAdaptor.getAllItems());
        }
        ChangeOrderItemsData item;
        for (int j = 0; j < changeOrderItemsNew.size(); j++) {
            item = changeOrderItemsNew.get(j);
            if (checkIdIsEmpty(item.getEstimate_id())) {

            } else {
                if (item.isNew()) {
                    itemsListSelected.put(item.getItem_id(), item);
                    tempEstItems.add(item);
                } else if (item.getReference_module_item_id().equalsIgnoreCase("0") || item.getReference_module_item_id().equalsIgnoreCase("")) {

                } else {
                    if (item.getEstimate_id().equalsIgnoreCase("0") || item.getEstimate_id().equalsIgnoreCase("")) {
                        itemsListSelected.put(item.getItem_id(), item);
                    } else {
                        itemsListSelected.put(item.getReference_module_item_id(), item);
                    }
                    tempEstItems.add(item);
                }
            }
        }
        ConstantData.changeOrderItemsListSelected = itemsListSelected;
        Intent intentCor = new Intent(this, AddChangeOrderEstiment.class);
        // selectedProject is dereferenced here, so this path assumes a project is set; validation
        // requires one before any save.
        intentCor.putExtra("project_id", selectedProject.getId());
        intentCor.putExtra("module_id", menuModule.getModule_id());
        intentCor.putExtra("submodualvisible", true);
        startActivityForResult(intentCor, RequestCodes.ADD_ESTIMATE_ITEM);
    }

    /**
     * Bulk markup dialog with one value per item type and a radio choice of which items it applies
     * to. OK sends the values to the server and applies them locally through setbulkMU.
     */
    public void setBulkMarkUp() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.estiment_bulk_markup);
        TextView cancelmessage = dialog.findViewById(R.id.cancel);
        LinearLayout ll_section_radio = dialog.findViewById(R.id.ll_section_radio);
        CustomLanguageRadioButton radioNoMark = dialog.findViewById(R.id.radioNoMark);
        CustomLanguageRadioButton radioNoApplySetZero = dialog.findViewById(R.id.radioNoApplySetZero);
        CustomLanguageRadioButton radioApplyZeroOrNotSet = dialog.findViewById(R.id.radioApplyZeroOrNotSet);
        CustomLanguageRadioButton radioApplyGeterthenZero = dialog.findViewById(R.id.radioApplyGeterthenZero);
        CustomLanguageRadioButton radioApplyAll = dialog.findViewById(R.id.radioApplyAll);
        CustomEditText txtMaterial = dialog.findViewById(R.id.txtMaterial);
        CustomEditText txtLabor = dialog.findViewById(R.id.txtLabor);
        CustomEditText txtEquipment = dialog.findViewById(R.id.txtEquipment);
        CustomEditText txtSubContractors = dialog.findViewById(R.id.txtSubContractors);
        CustomEditText txtOther = dialog.findViewById(R.id.txtOther);

        TextView okbutton = dialog.findViewById(R.id.okbtn);
        TextView cancelbutton = dialog.findViewById(R.id.cancelbtn);
        ll_section_radio.setVisibility(View.GONE);

        radioNoMark.setOnClickListener(view -> hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this));
        radioNoApplySetZero.setOnClickListener(view -> hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this));
        radioApplyZeroOrNotSet.setOnClickListener(view -> hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this));
        radioApplyGeterthenZero.setOnClickListener(view -> hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this));
        radioApplyAll.setOnClickListener(view -> hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this));
        cancelmessage.setOnClickListener(view -> {
            dialog.cancel();
            hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this);
        });

        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(dialog, EditChangeOrderActivity.this);
            ArrayList<JsonObject> updateData = new ArrayList<>();
            // Each text field is paired with an item type id (Material 161, Labor 163, Equipment
            // 162, Subcontractors 164, Other 165); setValuesInArray uses the same pairs locally.
            JsonObject bulkMON = new JsonObject();
            bulkMON.addProperty("item_type", "161");
            bulkMON.addProperty("markup", txtMaterial.getText().toString().trim());
            updateData.add(bulkMON);
            JsonObject bulkEON = new JsonObject();
            bulkEON.addProperty("item_type", "163");
            bulkEON.addProperty("markup", txtLabor.getText().toString().trim());
            updateData.add(bulkEON);
            JsonObject bulkCON = new JsonObject();
            bulkCON.addProperty("item_type", "162");
            bulkCON.addProperty("markup", txtEquipment.getText().toString().trim());
            updateData.add(bulkCON);
            JsonObject bulkMAN = new JsonObject();
            bulkMAN.addProperty("item_type", "164");
            bulkMAN.addProperty("markup", txtSubContractors.getText().toString().trim());
            updateData.add(bulkMAN);
            JsonObject bulkman = new JsonObject();
            bulkman.addProperty("item_type", "165");
            bulkman.addProperty("markup", txtOther.getText().toString().trim());
            updateData.add(bulkman);

            // One scope option must be chosen before anything is applied.
            if (!radioNoMark.isChecked() && !radioNoApplySetZero.isChecked() && !radioApplyZeroOrNotSet.isChecked() && !radioApplyGeterthenZero.isChecked() && !radioApplyAll.isChecked()) {
                ContractorApplication.showToast(EditChangeOrderActivity.this, "Please choose item type to apply markup.", false);
                return;
            }

            // At least one of the five values must be filled; empty fields are sent as "" and
            // parse to 0 locally, which leaves that type untouched.
            if (checkIsEmpty(txtMaterial) && checkIsEmpty(txtLabor) && checkIsEmpty(txtEquipment) && checkIsEmpty(txtSubContractors) && checkIsEmpty(txtOther)) {
                ContractorApplication.showToast(EditChangeOrderActivity.this, "Please enter bulk markup value to apply for item type", false);
            } else {
                // Only three radios map to a markup_option key; the other two send "" as the key
                // to the server and are not matched by any branch in setbulkMU.
                String key = "";
                if (radioNoMark.isChecked()) {
                    key = "empty_markup";
                } else if (radioApplyGeterthenZero.isChecked()) {
                    key = "with_markup";
                } else if (radioApplyAll.isChecked()) {
                    key = "all";
                }
                updateMarkUp(updateData, key);
                // The argument order is material, equipment, labor, subcontractors, other, which
                // lands in setbulkMU's CSI and EO parameters so that equipment pairs with 162 and
                // labor with 163.
                setbulkMU(txtMaterial.getText().toString().trim(), txtEquipment.getText().toString().trim(), txtLabor.getText().toString().trim(), txtSubContractors.getText().toString().trim(), txtOther.getText().toString().trim(), radioApplyAll.isChecked(), radioApplyGeterthenZero.isChecked(), radioNoMark.isChecked());
                dialog.cancel();
            }
        });
        cancelbutton.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Asks the server to apply the markups to the saved record's items for the chosen option; only
     * its message is shown, and local items are updated separately by setbulkMU.
     */
    public void updateMarkUp(ArrayList<JsonObject> updateData, String selectedKey) {
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "apply_bulk_markup");
        param.put("markup_option", selectedKey);
        param.put("primary_key", changeOrderData.getChange_order_id());
        param.put("module_id", menuModule.getModule_id());
        param.put("user_id", loginUserData.getUser_id());
        param.put("company_id", loginUserData.getCompany_id());
        startprogressdialog();
        mAPIService.update_mu(param, updateData).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditChangeOrderActivity.this, t);
            }
        });

    }

    /**
     * Each value is parsed and truncated to a whole percent, for example "12.9" becomes 12, and
     * unparsable text becomes 0. Only items with a percentage markup are changed, filtered by the
     * chosen scope, and the totals are then refreshed.
     */
    public void setbulkMU(String material, String CSI, String EO, String MAN, String OTHER, boolean isApplyAllChecked, boolean
            isApplyGeterthenZeroChecked, boolean isNoMarkChecked) {
        int texRates = 0;
        try {
            texRates = (int) Double.parseDouble(material);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int texRatec = 0;
        try {
            texRatec = (int) Double.parseDouble(CSI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int texRateEO = 0;
        try {
            texRateEO = (int) Double.parseDouble(EO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int texRateMan = 0;
        try {
            texRateMan = (int) Double.parseDouble(MAN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int texRateOther = 0;
        try {
            texRateOther = (int) Double.parseDouble(OTHER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChangeOrderItemsData data;
        String Ismarkup, itemtype, markup;
        double markupfinal;
        for (int k = 0; k < changeOrderItems.size(); k++) {
            data = changeOrderItems.get(k);
            Ismarkup = data.getIs_markup_percentage();
            itemtype = data.getItem_type();
            markup = data.getMarkup();
            markupfinal = 0;
            try {
                markupfinal = Double.parseDouble(markup);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Items with a fixed-amount markup keep their markup whatever scope is chosen.
            if (Ismarkup.equalsIgnoreCase("1")) {
                if (isApplyAllChecked) {
                    //apply markup to all items.
                    setValuesInArray(texRates, texRateEO, texRatec, texRateOther, texRateMan, data, itemtype);
                } else if (isApplyGeterthenZeroChecked) {
                    //apply to items whose markup is greater than 0.
                    if (markupfinal > 0) {
                        setValuesInArray(texRates, texRateEO, texRatec, texRateOther, texRateMan, data, itemtype);
                    }
                } else if (isNoMarkChecked) {
                    //items mu empty or 0
                    if (markup.equalsIgnoreCase("0") || markup.equalsIgnoreCase("")) {
                        setValuesInArray(texRates, texRateEO, texRatec, texRateOther, texRateMan, data, itemtype);
                    }
                }
            }
        }
        updateItems();
    }

    /**
     * Recomputes the total as quantity × unit cost × (1 + markup/100) for the rate matching the
     * item's type; for example quantity 2, unit cost 1500 and markup 10 gives 3000 + 300, stored
     * as "3300.0". A rate of 0 leaves the item unchanged.
     */
    public void setValuesInArray(int texRates, int texRateEO, int texRatec, int texRateOther, int texRateMan, ChangeOrderItemsData
            data1, String itemtype) {
        double quentityd = 0, unitcostd = 0, totaldd = 0, markupd = 0;
        try {
            quentityd = Double.parseDouble(data1.getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unitcostd = Double.parseDouble(data1.getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base total is always recomputed from quantity and unit cost, but it is written back
        // only when a matching rate above zero applies.
        totaldd = quentityd * unitcostd;

        if (texRates > 0 && itemtype.equalsIgnoreCase("161")) {
            data1.setMarkup("" + texRates);
            markupd = (double) texRates;
            totaldd = totaldd + (totaldd * markupd / 100);
            data1.setTotal("" + totaldd);
        }
        if (texRateEO > 0 && itemtype.equalsIgnoreCase("163")) {
            data1.setMarkup("" + texRateEO);
            markupd = (double) texRateEO;
            totaldd = totaldd + (totaldd * markupd / 100);
            data1.setTotal("" + totaldd);
        }
        if (texRatec > 0 && itemtype.equalsIgnoreCase("162")) {
            data1.setMarkup("" + texRatec);
            markupd = (double) texRatec;
            totaldd = totaldd + (totaldd * markupd / 100);
            data1.setTotal("" + totaldd);
        }
        if (texRateOther > 0 && itemtype.equalsIgnoreCase("165")) {
            data1.setMarkup("" + texRateOther);
            markupd = (double) texRateOther;
            totaldd = totaldd + (totaldd * markupd / 100);
            data1.setTotal("" + totaldd);
        }
        if (texRateMan > 0 && itemtype.equalsIgnoreCase("164")) {
            data1.setMarkup("" + texRateMan);
            markupd = (double) texRateMan;
            totaldd = totaldd + (totaldd * markupd / 100);
            data1.setTotal("" + totaldd);
        }
    }

    /**
     * Marks the database items already on the record as selected for the import picker, keyed by
     * reference item id, or by item id for unsaved COR items. Items with no reference id ("" or
     * "0") are not database imports and are skipped. The picker answers under request code 251.
     */
    private void importFromDatabase() {
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        tempDBItems = new ArrayList<>();
        seletedHashMapImportData.clear();
        for (int j = 0; j < changeOrderItems.size(); j++) {
            if (changeOrderItems.get(j).getReference_item_id().equals("") || changeOrderItems.get(j).getReference_item_id().equals("0")) {

            } else {
                ImportData data = new ImportData();
                // Entries for items without an item id are flagged with setEnable(true) on their
                // ImportData.
                if (changeOrderItems.get(j).getItem_id().equals("")) {
                    data.setEnable(true);
                }
                if (changeOrderItems.get(j).isNew() && changeOrderItems.get(j).getLocalHandleType().equalsIgnoreCase("cor")) {
                    seletedHashMapImportData.put(changeOrderItems.get(j).getItem_id(), data);
                } else {
                    seletedHashMapImportData.put(changeOrderItems.get(j).getReference_item_id(), data);
                }
                tempDBItems.add(changeOrderItems.get(j));
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent = new Intent(this, AddImport.class);

        startActivityForResult(intent, 251);
    }

    /**
     * The change order id travels under the "estimate_id" extra that the shared item editor reads;
     * the project id is passed only when it is not "0". Results come back under request code 3.
     */
    private void addManualItem() {
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        Intent intent = new Intent(this, AddChangeOrderItems.class);
        intent.putExtra("estimate_id", changeOrderData.getChange_order_id());
        intent.putExtra("whichScreen", "co");
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Builds the COR selection from current items and shares it through ConstantData; results come
     * back under request code 111.
     */
    private void importFromCOR() {
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        itemsListCorSelected.clear();
        for (int i = 0; i < changeOrderItems.size(); i++) {
            if (changeOrderItems.get(i).isNew() && changeOrderItems.get(i).getLocalHandleType().equalsIgnoreCase("cor")) {
                itemsListCorSelected.put(changeOrderItems.get(i).getItem_id(), changeOrderItems.get(i));
            } else if (!checkIdIsEmpty(changeOrderItems.get(i).getCor_item_id()))
                itemsListCorSelected.put(changeOrderItems.get(i).getCor_item_id(), changeOrderItems.get(i));
        }
        ConstantData.itemsListCorSelected = itemsListCorSelected;
        Intent intent = new Intent(this, AddChangeOrderTOCor.class);
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, 111);
    }

    /**
     * The template picker gets the project and change order ids; its selected item ids come back
     * under request code 112.
     */
    private void importFromTemplate() {
        if (isBaseOpen)
            return;
        isBaseOpen = true;
        Intent intent = new Intent(this, ImportFromCOPopupActivity.class);
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        if (changeOrderData != null)
            intent.putExtra("change_order_id", changeOrderData.getChange_order_id());
        else
            intent.putExtra("change_order_id", "");
        startActivityForResult(intent, 112);
    }

    /**
     * Takes a discount in currency units and sends it as hundredths; for example 12.5 becomes
     * 1250.0. Empty, unparsable or non-positive input is rejected with a toast and the dialog
     * stays open.
     */
    public void DiscountDailog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView tvOk = dialog.findViewById(R.id.okbutton);
        TextView tvCancel = dialog.findViewById(R.id.Cancelbutton);
        TextView message_title_is = dialog.findViewById(R.id.message_title_is);

        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        message_title_is.setText(languageHelper.getStringFromId(R.string.txt_change_order_discount_item));

        tvCancel.setOnClickListener(v -> {
            dialog.cancel();
            hideSoftKeyboard(EditChangeOrderActivity.this);
        });
        tvOk.setOnClickListener(view -> {
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(EditChangeOrderActivity.this, "Please Enter Discount", false);
            } else {
                double discount = 0;
                try {
                    discount = Double.parseDouble(editDiscountAmt.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (discount <= 0.0) {
                    ContractorApplication.showToast(EditChangeOrderActivity.this, "Please enter value greater than zero", false);
                } else {
                    discount = discount * 100;
                    addDiscount(discount);
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public void updateView() {
        try {
            // The tag records whether an online response (accept, reject or decline) exists: 1
            // when one does and 0 otherwise. handleViewHideShow reads it to decide whether the
            // approval block can be toggled.
            llOnlineApproval.setTag(0);
            if (!checkIsEmpty(changeOrderData.getBilled_to_status())) {
                tvIP.setVisibility(View.GONE);
                if (changeOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
                    llOnlineApproval.setTag(1);
                    tvAccept.setText("Accepted: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                    if (!checkIsEmpty(changeOrderData.getIp_address())) {
                        tvIP.setText(changeOrderData.getIp_address());
                        tvIP.setVisibility(View.VISIBLE);
                    }
                } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
                    llOnlineApproval.setTag(1);
                    tvAccept.setText("Rejected: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                    if (!checkIsEmpty(changeOrderData.getIp_address())) {
                        tvIP.setText(changeOrderData.getIp_address());
                        tvIP.setVisibility(View.VISIBLE);
                    }
                } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("Decline")) {
                    llOnlineApproval.setTag(1);
                    tvAccept.setText("Declined: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                    if (!checkIsEmpty(changeOrderData.getIp_address())) {
                        tvIP.setText(changeOrderData.getIp_address());
                        tvIP.setVisibility(View.VISIBLE);
                    }
                }
            }

            is_reversible_tax = changeOrderData.getIs_reversible_tax();
            cb_count_con_amount.setChecked(changeOrderData.getCount_in_contract_amount().equals("1"));
            cb_save_as_template.setChecked(changeOrderData.getIs_template().equals("1"));
            letRequestedBy.setText(changeOrderData.getRequested_name());
            letApprovedBy.setText(changeOrderData.getApproved_name());
            letDaysDelayed.setText(changeOrderData.getDay_delay());
            mle_desc.setText(changeOrderData.getNotes());
            letCustomerCoHash.setText(changeOrderData.getOwner_co());
            letSubject.setText(changeOrderData.getSubject());
            letCustomer.setEyeVisible(false);
            // Customer, project and billed-to are rebuilt as minimal objects from stored ids and
            // names, which is enough for the pickers and saveRecord; the eye icon appears only
            // with read access to customers.
            if (!checkIdIsEmpty(changeOrderData.getCustomer_id())) {
                selectedCustomer = new Employee();
                selectedCustomer.setUser_id(changeOrderData.getCustomer_id());
                selectedCustomer.setDisplay_name(changeOrderData.getCustomer_name());
                selectedCustomer.setContact_id(changeOrderData.getCustomer_contact_id());
                letCustomer.setText(changeOrderData.getCustomer_name());
                letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
            }

            letProject.setText(changeOrderData.getProject_name());
            if (!checkIdIsEmpty(changeOrderData.getProject_id())) {
                selectedProject = new ProjectData();
                selectedProject.setId(changeOrderData.getProject_id());
                selectedProject.setProject_name(changeOrderData.getProject_name());
            }
            letDate.setText(changeOrderData.getOrder_date());
            editSignatureView.setSignatureUrl(changeOrderData.getSignature());

            if (!checkIdIsEmpty(changeOrderData.getBilled_to())) {
                selectedBillTo = new Employee();
                selectedBillTo.setUser_id(changeOrderData.getBilled_to());
                selectedBillTo.setContact_id(changeOrderData.getBilled_to_contact());
                selectedBillTo.setDisplay_name(changeOrderData.getBilled_to_name());
                letBilledTo.setText(changeOrderData.getBilled_to_name());
            }


            // From here the flat item list is the record's own item list.
            changeOrderItems = changeOrderData.getItems();

            // group estimate section items by "<id>____<name>"
            try {
                sectionItems = new LinkedHashMap<>();
                for (int i = 0; i < changeOrderData.getEstimate_section().size(); i++) {
                    SectionCOData data = changeOrderData.getEstimate_section().get(i);
                    if (!checkIdIsEmpty(data.getSection_id())) {
                        sectionItems.put(data.getSection_id() + "____" + data.getSection_name(), data.getItems());
                    } else {
                        for (int j = 0; j < data.getItems().size(); j++) {
                            if (!sectionItems.containsKey(data.getItems().get(j).getItem_id() + "____" + data.getItems().get(j).getSection_name())) {
                                ArrayList<ChangeOrderItemsData> tempData = new ArrayList<>();
                                tempData.add(data.getItems().get(j));
                                sectionItems.put(data.getItems().get(j).getItem_id() + "____" + data.getItems().get(j).getSection_name(), tempData);
                            } else {
                                sectionItems.get(data.getItems().get(j).getItem_id() + "____" + data.getItems().get(j).getSection_name()).add(data.getItems().get(j));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setEstimateSectionItemAdaptor(sectionItems);
            updateItems();

            // The estimate object is taken from the application's model map only when it holds an
            // EstimateData; otherwise the original estimate field stays empty even though the
            // record has an estimate id.
            if (!checkIdIsEmpty(changeOrderData.getEstimate_id())) {
                if (application.getModelTypeMap().get("estimate_data") instanceof EstimateData) {
                    selectedEstimate = (EstimateData) application.getModelTypeMap().get("estimate_data");
                    setEstimate(selectedEstimate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAttachments();
        setCustomTabData();
        // Billing status "139" or "140" hides Add Item and makes the item rows read-only;
        // updateItems later applies the same lock using the billed and unbilled type ids.
        if (changeOrderData != null && (changeOrderData.getBilling_status().equalsIgnoreCase("139") || changeOrderData.getBilling_status().equalsIgnoreCase("140"))) {
            llAddItem.setVisibility(View.GONE);
            if (changeOrderRvItemAdapter != null)
                changeOrderRvItemAdapter.setEnable(false);
        } else {
            llAddItem.setVisibility(View.VISIBLE);
            if (changeOrderRvItemAdapter != null)
                changeOrderRvItemAdapter.setEnable(true);
        }
        if (!checkIdIsEmpty(changeOrderData.getRequested_by())) {
            selectedRequestedBy = new ProjectContactCobine();
            selectedRequestedBy.setId(changeOrderData.getRequested_by());
            selectedRequestedBy.setType(changeOrderData.getRequested_type());
            selectedRequestedBy.setName(changeOrderData.getRequested_by_name_only());
        }
        if (!checkIdIsEmpty(changeOrderData.getApproved_by())) {
            selectedApproveBy = new ProjectContactCobine();
            selectedApproveBy.setName(changeOrderData.getApproved_name());
            selectedApproveBy.setId(changeOrderData.getApproved_by());
            selectedApproveBy.setType(changeOrderData.getApproved_type());
        }
        // The same created-by line is shown on the details tab and on the custom tab.
        tvCreatedBy.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));

        hideSoftKeyboardRunnable(this);
    }

    /**
     * Custom field values are shown only when the user may read custom fields; setCustomFields
     * also requires write access before drawing them.
     */
    private void setCustomTabData() {
        if (!application.isReadCustomFields())
            return;
        setCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array());
    }

    /**
     * A null estimate clears the field and restores its hint; otherwise it shows "Est. #" with the
     * estimate number and customer name.
     */
    private void setEstimate(EstimateData selectedEstimate) {
        this.selectedEstimate = selectedEstimate;
        if (selectedEstimate == null) {
            letOriginalEstimate.setHint("Select Approved Estimate (If Any)");
            letOriginalEstimate.setText("");
        } else {
            letOriginalEstimate.setText("Est. #" + this.selectedEstimate.getCompany_estimate_id() + " - " + this.selectedEstimate.getCustomer_name());
        }
    }

    /**
     * Loads the full project and passes it to onActivityResult through the intent map
     * "project_data" with request 200 and result 11, so it follows the same path as a pick from
     * the project dialog.
     */
    public void getProjectDetail() {
        if (selectedProject == null)
            return;
        if (selectedProject.getId().isEmpty()) {
            return;
        }
        try {
            startprogressdialog();
            mAPIService.get_project_detail("get_project_detail", application.getUserData().getUser().getCompany_id(), selectedProject.getId(), application.getUserData().getUser().getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            selectedProject = response.body().getData();
                            application.getIntentMap().put("project_data", response.body().getData());
                            onActivityResult(200, 11, new Intent().putExtra("ProjectSelection", true));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    stopprogressdialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a new record needs the ID settings and empty custom form; when they arrive, the change
     * order number field and the custom fields are set up again.
     */
    private void getModuleSetting() {
        if (changeOrderData == null)
            getDBIDSettings(menuModule, "is_custom_change_order", true, (customId, customFormData) -> {
                setModuleSetting();
                setCustomFields(customFormData, null);
            });
    }

    /**
     * Custom setting "1" makes the number editable and shows the stored number. "2" does the same
     * but pre-fills the next number for a new record. Any other value makes it read-only, showing
     * "Save to View" until the server assigns one.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel idModel = application.getCustomIdModel(menuModule.getModule_key());
            if (idModel.getCustom().equalsIgnoreCase("1")) {
                letChangeOrderHash.setEnabled(true);
                if (changeOrderData != null) {
                    letChangeOrderHash.setText(changeOrderData.getCompany_order_id());
                }
            } else if (idModel.getCustom().equalsIgnoreCase("2")) {
                letChangeOrderHash.setEnabled(true);
                if (changeOrderData != null) {
                    letChangeOrderHash.setText(changeOrderData.getCompany_order_id());
                } else {
                    letChangeOrderHash.setText(idModel.getNextId());
                }
            } else {
                letChangeOrderHash.setEnabled(false);
                if (changeOrderData != null) {
                    letChangeOrderHash.setText(changeOrderData.getCompany_order_id());
                } else {
                    letChangeOrderHash.setText("Save to View");
                    letChangeOrderHash.setGrayColor();

                }
            }
            // Maximum number length: 21 for a new record; for an existing one the project prefix
            // length is subtracted from the inherited IdLength, for example 21 − 4 for "PRJ-"
            // gives 17, and results outside 0 to 21 become 0.
            if (changeOrderData == null)
                IdLength = 21;
            else {
                IdLength = IdLength - changeOrderData.getProjectPrefix().length();

                if (IdLength < 0 || IdLength > 21)
                    IdLength = 0;
            }
            // The field is required exactly when it is editable, and only then does it get the
            // length filter.
            letChangeOrderHash.setMandatory(letChangeOrderHash.isEnabled());
            if (letChangeOrderHash.isEnabled()) {
                letChangeOrderHash.addFilter(new InputFilter.LengthFilter(IdLength));
                letChangeOrderHash.removeGrayColor();
            } else {
                letChangeOrderHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an item for editing. On a billed or unbilled record only a read-only preview opens;
     * otherwise the item editor opens with its list position and isNew flag, and the result is
     * applied by position under request code 3.
     */
    public void editContact(ChangeOrderItemsData item, int position) {
        if (changeOrderData != null) {
            try {
                if (changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_billed_status")) || changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_unbilled_status"))) {
                    Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                    return;
                }
                if (isBaseOpen)
                    return;
                isBaseOpen = true;
                Intent intent = new Intent(this, AddChangeOrderItems.class);
                intent.putExtra("estimate_id", item.getChange_order_id());
                intent.putExtra("item_id", item.getItem_id());
                intent.putExtra("whichScreen", "co");
                intent.putExtra("data", item);
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("position", position);
                intent.putExtra("isNew", item.isNew());
                startActivityForResult(intent, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Section items open the same editor with request code 3.
     */
    public void editEstimentSection(ChangeOrderItemsData item, int position) {
        editContact(item, position);
    }

    /**
     * An existing record maps its stored taxes onto the full rate list by tax id, keeping the
     * list's objects. A new record selects the application's default tax rate. Either way the
     * label and totals are refreshed.
     */
    public void setTaxrate() {
        try {
            if (changeOrderData != null) {
                ArrayList<TaxRateData> taxRateCalculations = changeOrderData.getTaxes();
                taxRateDataHashMap = new LinkedHashMap<>();
                for (int i = 0; i < taxRateCalculations.size(); i++) {
                    for (int j = 0; j < taxRateList.size(); j++) {

                        if (taxRateCalculations.get(i).getTax_id().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
                            taxRateDataHashMap.put(taxRateList.get(j).getTax_id(), taxRateList.get(j));
                            break;
                        }

                    }
                }

            } else {
                taxRateDataHashMap = new LinkedHashMap<>();
                for (int j = 0; j < taxRateList.size(); j++) {
                    if (application.getDefault_tax_rate().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
                        taxRateDataHashMap.put(taxRateList.get(j).getTax_id(), taxRateList.get(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        texRateSelected();
    }


    /**
     * Draws the custom form with any filled values, then shows either the form or the empty-state
     * message.
     */
    public void setCustomFields(ArrayList<CustomField> customFormList, JsonObject userFilledFiledMap) {
        if (!application.isWriteCustomFields())
            return;
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFormList, userFilledFiledMap, true);
            setCustomFields(customFormList);
        }
    }

    /**
     * With an empty form, the formatted message naming this module is shown instead of the field
     * layout.
     */
    public void setCustomFields(ArrayList<CustomField> customFormList) {
        String msg = String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name());
        tv_no_cutom_field.setText(msg);
        if (customFormList.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The attachment, signature and custom field views get every result first, so their own
        // request codes work whatever the switch below does.
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111: //from cor
                // Result 10 with a non-empty selection adds each selected COR item not already in
                // the list (by equals), tagged "cor". An empty selection means everything was
                // deselected, so all "cor"-tagged items are dropped.
                if (resultCode == 10) {
                    try {

                        if (ConstantData.itemsListCorSelected.size() != 0) {

                            Iterator itr = ConstantData.itemsListCorSelected.keySet().iterator();
                            while (itr.hasNext()) {
                                String AddedOrditemID = itr.next().toString();
                                if (!AddedOrditemID.equalsIgnoreCase("")) {

                                    ChangeOrderItemsData updItem = ConstantData.itemsListCorSelected.get(AddedOrditemID);
                                    if (updItem != null && !changeOrderItems.contains(updItem)) {
                                        updItem.setLocalHandleType("cor");
                                        updItem.setSource("cor");
                                        changeOrderItems.add(updItem);
                                    }
                                }

                            }

                            updateItems();
                        } else {
                            ArrayList<ChangeOrderItemsData> tempItem = new ArrayList<>();
                            for (int i = 0; i < changeOrderItems.size(); i++) {
                                if (!changeOrderItems.get(i).getLocalHandleType().equalsIgnoreCase("cor")) {
                                    tempItem.add(changeOrderItems.get(i));
                                }
                            }
                            changeOrderItems = tempItem;
                            updateItems();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 112: //from template
                // Template items are copied on the server only for a saved record and only when at
                // least one item id came back.
                if (resultCode == 10) {
                    try {
                        ArrayList<String> item = data.getStringArrayListExtra("itemList");
                        String CoTemplateId = data.getStringExtra("CoTemplateId");
                        String cb_delete_item = data.getStringExtra("cb_delete_item");
                        if (item != null && !item.isEmpty()) {
                            if (changeOrderData != null) {
                                addTemplateItemsId(cb_delete_item, CoTemplateId, item);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 251: //for import
                // The picker's selection is merged into the local map and the static map is
                // cleared before setimporterValue rebuilds the items from
                // ConstantData.selectedImport.
                if (resultCode == 251) {
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 14: //for Approved by
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        ProjectContactCobine selectedApproveBy = (ProjectContactCobine) data.getSerializableExtra("data");
                        this.selectedApproveBy = selectedApproveBy;
                        // A result without a usable id clears the contact, so a "none" choice
                        // empties the field.
                        if (this.selectedApproveBy != null && !checkIdIsEmpty(this.selectedApproveBy.getId())) {
                            letApprovedBy.setText("" + this.selectedApproveBy.getName());
                        } else {
                            this.selectedApproveBy = null;
                            letApprovedBy.setText("");
                        }
                    }
                }
                break;
            case 12: //for Requested by
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        ProjectContactCobine selectedRequestedBy = (ProjectContactCobine) data.getSerializableExtra("data");
                        this.selectedRequestedBy = selectedRequestedBy;
                        if (this.selectedRequestedBy != null && !checkIdIsEmpty(this.selectedRequestedBy.getId())) {
                            letRequestedBy.setText("" + this.selectedRequestedBy.getName());
                        } else {
                            this.selectedRequestedBy = null;
                            letRequestedBy.setText("");
                        }
                    }
                }
                break;
            case 200: //for Project
                // Both a picker result (10) and a fetched project (11) land here. A new project
                // clears requested/approved contacts and sets the customer from the project.
                // Billed-to is taken from the project only for a new record and only when the
                // project has one ("" and "0" mean none).
                if (resultCode == 11 || resultCode == 10) {
                    if (data != null && data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                    }
                    if (selectedProject != null) {
                        selectedRequestedBy = null;
                        selectedApproveBy = null;
                        letApprovedBy.setText("");
                        letRequestedBy.setText("");
                        letProject.setText(selectedProject.getProject_name());
                        letCustomer.setText(selectedProject.getCustomer_name());
                        selectedCustomer = new Employee();
                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                        selectedCustomer.setCustomer_name(selectedProject.getCustomer_name());
                        selectedCustomer.setType(selectedProject.getCust_type());
                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                        letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                        editAttachmentView.setProject_id(selectedProject.getId());
                        if (changeOrderData == null) {
                            if (!selectedProject.getBilled_to().equalsIgnoreCase("0") && !selectedProject.getBilled_to().equalsIgnoreCase("")) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                letBilledTo.setText(selectedProject.getBilled_to_name());
                            }

                        }
                    }
                }
                break;
            case 222: //from tax rate dialog
                // The tax picker may return a plain HashMap or a LinkedHashMap; a HashMap is
                // copied into a LinkedHashMap, and null becomes an empty map so later size checks
                // cannot fail.
                if (resultCode == RESULT_OK && data != null) {
                    saveChanges = true;
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> passHashmap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(passHashmap);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }
                    taxRateDataHashMap = taxRateDataHashMap == null ? new LinkedHashMap<>() : taxRateDataHashMap;
                    texRateSelected();
                }
                break;
            case 10://for customer
                // A picked customer is shown at once, then its full details are fetched, which may
                // also set billed-to.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedCustomer = (Employee) data.getSerializableExtra("data");
                        if (selectedCustomer != null) {
                            letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                            letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                            getCustomerFullDetail(selectedCustomer.getUser_id());
                        }
                    }
                }
                break;
            case 1700:
                // The static map holds the billed-to picker's selection; the loop keeps its last
                // entry. The map is then reset so a stale choice cannot leak into the next picker,
                // and the new billed-to's additional contacts are loaded.
                if (resultCode == 10) {
                    try {
                        saveChanges = true;
                        selectedBillTo = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator itr = ConstantData.seletedHashMap.keySet().iterator();
                            while (itr.hasNext()) {
                                String key = itr.next().toString();
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedBillTo != null) {
                        letBilledTo.setText(selectedBillTo.getDisplay_name());
                        getContact(selectedBillTo.getUser_id());
                    } else {
                        letBilledTo.setText("");
                    }
                }
                break;
            case 3:
                try {
                    // The item editor returns one of three outcomes: deleted (remove by position),
                    // edited (replace at position), or new items (append). Each also refreshes the
                    // live preview when there is one.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        isApiCall = true;
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }
                        refreshPreviewMode();
                    } else if (data != null && data.hasExtra("position")) {
                        isApiCall = true;
                        int position = data.getIntExtra("position", -1);
                        try {
                            changeOrderItems.set(position, (ChangeOrderItemsData) data.getSerializableExtra("data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateItems();
                        refreshPreviewMode();
                    } else if (data != null && data.hasExtra("data")) {
                        isApiCall = true;
                        ArrayList<ChangeOrderItemsData> tempItems = (ArrayList<ChangeOrderItemsData>) data.getSerializableExtra("data");
                        if (tempItems != null) {
                            changeOrderItems.addAll(tempItems);
                            updateItems();
                        }
                        refreshPreviewMode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case RequestCodes.ADD_ESTIMATE_ITEM:
                // The estimate items present when the picker opened are removed, then everything
                // selected in the returned map is added, so deselected items disappear and kept
                // ones are not duplicated.
                if (resultCode == 3) {
                    itemsListSelected = ConstantData.changeOrderItemsListSelected;
                    changeOrderItems.removeAll(tempEstItems);
                    if (itemsListSelected.size() != 0) {
                        Iterator itr = itemsListSelected.keySet().iterator();
                        while (itr.hasNext()) {
                            String itemID = itr.next().toString();
                            if (!itemID.equalsIgnoreCase("")) {
                                ChangeOrderItemsData Item = itemsListSelected.get(itemID);
                                if (Item != null) {
                                    changeOrderItems.add(Item);
                                }
                            }
                        }
                    }
                    updateItems();
                }
                break;
            case 400:
                // An estimate whose project name is ".*." is treated as clearing the choice. Any
                // real estimate clears the contacts because they are looked up from its project.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    saveChanges = true;
                    selectedEstimate = (EstimateData) data.getSerializableExtra("data");
                    if (selectedEstimate != null && selectedEstimate.getProject_name().equalsIgnoreCase(".*.")) {
                        selectedEstimate = null;
                    }
                    if (selectedEstimate != null) {
                        selectedRequestedBy = null;
                        selectedApproveBy = null;
                        letApprovedBy.setText("");
                        letRequestedBy.setText("");
                    }
                }

                // Runs for every result, including a cancel, so the field always shows the current
                // estimate or the empty hint.
                if (selectedEstimate != null) {
                    setEstimate(selectedEstimate);
                } else {
                    setEstimate(null);
                }
                break;
            case 202:
                if (resultCode == RESULT_OK)
                    finish();
                break;

            case 444:
                // Section item results carry the group key and position; delete and edit update
                // sectionItems and refresh the totals.
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    isApiCall = true;
                    saveChanges = true;
                    int position = -1;
                    String key = "";
                    if (data != null) {
                        position = data.getIntExtra("position", -1);
                        key = data.getStringExtra("key");
                    }
                    if (position != -1 && !checkIsEmpty(key)) {
                        onDeleteSectionItem(key, position);
                    }
                } else if ((resultCode == 3 || resultCode == 50) && data.hasExtra("data")) {
                    isApiCall = true;
                    saveChanges = true;
                    int position = data.getIntExtra("position", -1);
                    String key = data.getStringExtra("key");
                    if (position != -1 && !checkIsEmpty(key)) {
                        updateSectionItem(key, position, (ChangeOrderItemsData) data.getSerializableExtra("data"));
                    }
                }
                break;
        }
    }

    /**
     * Copies the chosen template items on the server. On success, delete flag "1" drops all
     * current items; otherwise only items without an order item number (not yet saved) are kept.
     * The server's item list comes first and the kept unsaved items follow.
     */
    private void addTemplateItemsId(String deleteExistingItem, String selectedCoTemplate, ArrayList<String> items) {
        startprogressdialog();
        mAPIService.copy_co_items_from_template("copy_co_items_from_template", changeOrderData.getChange_order_id(), deleteExistingItem, selectedCoTemplate, items, loginUserData.getCompany_id(), changeOrderData.getProject_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // keep items that are not saved yet
                        ArrayList<ChangeOrderItemsData> m = new ArrayList<>();
                        if (deleteExistingItem.equalsIgnoreCase("1")) {
                            changeOrderItems = new ArrayList<>();
                        } else {
                            for (int k = 0; k < changeOrderItems.size(); k++) {
                                if (checkIdIsEmpty(changeOrderItems.get(k).getOrder_item_no())) {
                                    m.add(changeOrderItems.get(k));
                                }
                            }
                            changeOrderItems = new ArrayList<>();
                        }
                        changeOrderItems.addAll(response.body().getData().getItems());
                        changeOrderItems.addAll(m);
                        updateItems();
                    }

                }
            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditChangeOrderActivity.this, t);
            }
        });
    }

    /**
     * Replaces the minimal customer with full details and, when the customer has a billed-to, uses
     * it as this record's billed-to.
     */
    public void getCustomerFullDetail(String userId) {
        startprogressdialog();
        mAPIService.get_customer_detail("get_directory_detail", userId, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    selectedCustomer = response.body().getData();

                    if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                        selectedBillTo = new Employee();
                        selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                        selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());

                        selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                        letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    /**
     * When this screen was opened from a live preview, items that have an order item number are
     * pushed to it, so the preview shows only saved items without being reopened.
     */
    public void refreshPreviewMode() {
        if (ChangeOderPreviewActivity.changeOderPreviewActivity != null && getIntent().hasExtra("IsFromPreview") && changeOrderData != null) {
            ArrayList<ChangeOrderItemsData> m = new ArrayList<>();
            for (int k = 0; k < changeOrderItems.size(); k++) {
                if (checkIdIsEmpty(changeOrderItems.get(k).getOrder_item_no())) {

                } else {
                    m.add(changeOrderItems.get(k));
                }
            }
            changeOrderData.setItems(m);
            application.setModelType(changeOrderData);
            ChangeOderPreviewActivity.changeOderPreviewActivity.changeOrderData = changeOrderData;
            ChangeOderPreviewActivity.changeOderPreviewActivity.setItemTab();
        }
    }

    /**
     * Each selected import is looked up by a probe that holds only its reference item id, so
     * indexOf and remove rely on ChangeOrderItemsData.equals matching that id. Still-selected
     * items are removed from tempDBItems and unmatched ones are appended as new percentage-markup
     * items; whatever remains in tempDBItems was deselected and is removed from the list.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                ChangeOrderItemsData data = new ChangeOrderItemsData();
                data.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                int index = changeOrderItems.indexOf(data);
                int indexTemp = changeOrderItems.indexOf(data);
                tempDBItems.remove(data);
                if (index == -1 && indexTemp == -1) {
                    ChangeOrderItemsData data1 = new ChangeOrderItemsData();
                    data1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data1.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    data1.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    data1.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    data1.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    data1.setSubject(ConstantData.selectedImport.get(i).getName());
                    data1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data1.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    data1.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    data1.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    data1.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    data1.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    data1.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    data1.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    data1.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    data1.setIs_markup_percentage("1");
                    data1.setNew(true);
                    changeOrderItems.add(data1);
                }
            }
            changeOrderItems.removeAll(tempDBItems);
            updateItems();
        }
    }

    /**
     * Flat item list inside the scroll view, with nested scrolling off so the outer
     * NestedScrollView does the scrolling.
     */
    private void setItemAdapter() {
        changeOrderRvItemAdapter = new ChangeOrderRvItemAdapter(this);
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setNestedScrollingEnabled(false);
        rv_items.setAdapter(changeOrderRvItemAdapter);
    }

    /**
     * Removes the item from its group and drops the group key when the list is empty or missing,
     * so no empty section header remains.
     */
    public void onDeleteSectionItem(String key, int position) {
        try {
            sectionItems.get(key).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sectionItems.get(key) != null) {
            if (sectionItems.get(key).isEmpty())
                sectionItems.remove(key);
        } else {
            sectionItems.remove(key);
        }
        updateItems();
    }

    public void updateSectionItem(String key, int position, ChangeOrderItemsData editedData) {
        try {
            sectionItems.get(key).set(position, editedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Every item change ends here: the adapter gets the new list, totals are recomputed, the
     * billed/unbilled lock is applied again and the items card is shown or hidden.
     */
    private void updateItems() {
        changeOrderRvItemAdapter.doRefresh(changeOrderItems);
        internalRefreshTotle();
        try {
            if (changeOrderData != null && (changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_billed_status")) || changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_unbilled_status")))) {
                llAddItem.setVisibility(View.GONE);
                if (changeOrderRvItemAdapter != null)
                    changeOrderRvItemAdapter.setEnable(false);
            } else {
                llAddItem.setVisibility(View.VISIBLE);
                if (changeOrderRvItemAdapter != null)
                    changeOrderRvItemAdapter.setEnable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkItemAvability();
    }

    /**
     * The section adapter is created only when there are sections; otherwise sectionAdaptor stays
     * null, which the totals and estimate import check before reading it.
     */
    private void setEstimateSectionItemAdaptor(LinkedHashMap<String, ArrayList<ChangeOrderItemsData>> sectionItems) {
        if (sectionItems == null || sectionItems.isEmpty())
            return;
        sectionAdaptor = new COEstimateSectionAdaptor(this, this);
        rv_estimate_section.setLayoutManager(new LinearLayoutManager(this));
        rv_estimate_section.setAdapter(sectionAdaptor);
        rv_estimate_section.setNestedScrollingEnabled(false);
        sectionAdaptor.doRefresh(sectionItems);
    }

    public void checkItemAvability() {
        if (changeOrderRvItemAdapter != null && changeOrderRvItemAdapter.getItemCount() > 0) {
            cvWoItem.setVisibility(View.VISIBLE);
        } else {
            cvWoItem.setVisibility(View.GONE);
        }
    }

    /**
     * With one or two taxes the field shows them as "name (rate%)"; with more than two the text is
     * left unchanged. Rates are trimmed of trailing zeros, for example "8.250" shows as "8.25" and
     * "10" as "10". The reversible flag is taken from the last tax in the map.
     */
    public void texRateSelected() {
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                StringBuilder selectedTaxName = new StringBuilder();
                try {
                    Iterator itr = taxRateDataHashMap.keySet().iterator();
                    while (itr.hasNext()) {
                        String key = itr.next().toString();
                        TaxRateData MaterialData = taxRateDataHashMap.get(key);
                        String taxRate = "0.00";
                        try {
                            taxRate = String.valueOf(Double.parseDouble(MaterialData.getTax_rate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (taxRate.contains("."))
                            taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        if (selectedTaxName.toString().equalsIgnoreCase("")) {
                            selectedTaxName = new StringBuilder(MaterialData.getTax_name() + " (" + taxRate + "%)");
                        } else {
                            selectedTaxName.append(", ");
                            selectedTaxName.append(MaterialData.getTax_name());
                            selectedTaxName.append(" (");
                            selectedTaxName.append(taxRate);
                            selectedTaxName.append("%)");
                        }
                        is_reversible_tax = MaterialData.getIs_reversible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                let_tax_rate.setText(selectedTaxName.toString());
            }
        } else {
            let_tax_rate.setText("");
            is_reversible_tax = "";
        }
        internalRefreshTotle();
    }

    /**
     * Totals are computed in hundredths and divided by 100 for display. Each item's total adds to
     * the subtotal; items with apply_global_tax "1" also add total × (sum of rates)/100 as tax.
     * For example, one item total 10000 at 8% gives tax 800, Total 108.00, tax Amount 8.00 and Sub
     * Total 100.00. With a reversible tax the tax is shown but not added, so both totals read
     * 100.00.
     */
    public void internalRefreshTotle() {
        double taxRateTotle = 0.0d;
        double d1 = 0.0d;
        String selectedTaxRate;
        if (taxRateDataHashMap.size() != 0) {

            Iterator itr = taxRateDataHashMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                TaxRateData MaterialData = taxRateDataHashMap.get(key);
                double taxrate_temp = 0.0;
                try {
                    selectedTaxRate = MaterialData.getTax_rate();
                    taxrate_temp = Double.parseDouble(selectedTaxRate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                taxRateTotle += taxrate_temp;
            }
        }
        ArrayList<ChangeOrderItemsData> changeOrderItemsNew = new ArrayList<>(changeOrderItems);
        if (sectionAdaptor != null) {
            ArrayList<ChangeOrderItemsData> items = sectionAdaptor.getAllItems();
            changeOrderItemsNew.addAll(items);

        }
        double qty = 0.0d;
        double unitCost = 0.0d;
        double markup = 0.0d;
        double subTotal = 0.0d;
        double total = 0.0d;
        double taxRateforItem = 0.0d;
        double tax_amount;
        String tempTotal = "";
        for (int i = 0; i < changeOrderItemsNew.size(); i++) {
            tempTotal = "";
            try {
                qty = Double.parseDouble(changeOrderItemsNew.get(i).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                unitCost = Double.parseDouble(changeOrderItemsNew.get(i).getUnit_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                markup = Double.parseDouble(changeOrderItemsNew.get(i).getMarkup());
            } catch (Exception e) {
                e.printStackTrace();
                markup = 0.0d;
            }
            if (changeOrderItemsNew.get(i).getIs_markup_percentage().equals("0"))
                markup = markup / 100;
            boolean isMarkup = (markup > 0);
            if (changeOrderItemsNew.get(i).getTotal() != null && !TextUtils.isEmpty(changeOrderItemsNew.get(i).getTotal().trim())) {
                subTotal = subTotal + Double.parseDouble(changeOrderItemsNew.get(i).getTotal());
                tempTotal = changeOrderItemsNew.get(i).getTotal();
                if (changeOrderItemsNew.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    try {
                        taxRateforItem = Double.parseDouble(changeOrderItemsNew.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                        taxRateforItem = 0.0d;
                    }
                    tax_amount = (taxRateforItem / 100) * taxRateTotle;
                    d1 = d1 + tax_amount;
                    if (checkIdIsEmpty(is_reversible_tax))
                        subTotal = subTotal + tax_amount;
                }
            }

            // The sum of totals of items with a markup is handed to calculateProfit as its base
            // for the percentage.
            if (changeOrderItemsNew.get(i).getTotal() != null && !TextUtils.isEmpty(changeOrderItemsNew.get(i).getTotal().trim())) {
                if (!checkIdIsEmpty(changeOrderItemsNew.get(i).getMarkup())) {
                    total += Double.parseDouble(changeOrderItemsNew.get(i).getTotal()) / 100;
                }
            }

        }

        subTotal = subTotal / 100;
        String totalValue;
        try {
            totalValue = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
            totalValue = "0.00";
        }
        tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalValue));
        d1 = d1 / 100;
        String s = "0.00";
        try {
            s = CustomNumberFormat.formatValue(getRoundedValue(d1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (taxRateDataHashMap.isEmpty()) {
            let_amount.setText("");
        } else {
            let_amount.setText(s);
        }

        if (checkIdIsEmpty(is_reversible_tax))
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        else
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));

        // The rounded tax is taken back out so Sub Total shows the amount before tax; with a
        // reversible tax nothing was added, so nothing is removed.
        subTotal = checkIdIsEmpty(is_reversible_tax) ? subTotal - getRoundedValueDouble(d1) : subTotal;
        s = "0.00";
        try {
            s = getRoundedValue(subTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(s));

        calculateProfit(total, changeOrderItemsNew);
    }

    /**
     * Profit per item: for percentage markup, rounded cost (unit cost/100 × quantity) ×
     * markup/100; for a fixed markup, markup/100 minus that cost. For example unit cost 1000,
     * quantity 3, markup 20 gives 30.00 × 20/100 = 6.00. The percentage shown is profit × 100 /
     * (markup1 − profit), so with markup1 36.00 it is 6 × 100 / 30 = 20%.
     */
    public void calculateProfit(double markup1, ArrayList<ChangeOrderItemsData> allItems) {
        double total1 = 0;
        if (allItems != null && !allItems.isEmpty()) {
            for (int i = 0; i < allItems.size(); i++) {
                ChangeOrderItemsData item = allItems.get(i);
                double unit_cost1 = 0;

                try {
                    // Unit costs without a decimal point parse as whole numbers; all are then
                    // treated as hundredths.
                    unit_cost1 = item.getUnit_cost().contains(".") ? Double.parseDouble(item.getUnit_cost()) : Long.parseLong(item.getUnit_cost());
                    unit_cost1 = unit_cost1 / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double temp = 0;

                if (item.getIs_markup_percentage().equalsIgnoreCase("1") || item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {
                        double quantity = 0;
                        double markupVal = 0;
                        try {
                            quantity = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Markups are parsed as whole numbers, so a decimal markup such as
                            // "12.5" fails to parse and counts as 0 profit for that item.
                            markupVal = Long.parseLong(item.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double item_total = unit_cost1 * quantity;
                        try {
                            item_total = getRoundedValueDouble(item_total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        temp = item_total * markupVal;
                        temp = temp / 100;
                    }
                } else {
                    // markup holds a fixed amount in cents
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {
                        double quantity = 0;
                        try {
                            quantity = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double markupVal = 0;
                        try {
                            markupVal = Long.parseLong(item.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double item_total = unit_cost1 * quantity;
                        try {
                            item_total = getRoundedValueDouble(item_total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        temp = markupVal / 100 - item_total;
                    }
                }
                total1 = total1 + temp;
            }
        }

        try {
            // The profit line is shown only when the summed profit is not zero.
            if (total1 != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total1)));
                BigDecimal percentage = new BigDecimal((total1 * 100) / (markup1 - total1)).setScale(0, RoundingMode.HALF_UP);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total1)) + " (" + percentage.toPlainString() + "%)");
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one discount item (value in hundredths) to the saved record; the server returns the
     * created items, which are appended and pushed to any live preview.
     */
    public void addDiscount(double dis) {
        startprogressdialog();
        ArrayList<JsonObject> ar = new ArrayList<>();
        JsonObject obj1 = new JsonObject();
        obj1.addProperty("unit_cost", dis);
        obj1.addProperty("is_discount_item", "1");
        ar.add(obj1);
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("change_order_id", changeOrderData.getChange_order_id());
            param.put("op", "add_change_order_item");
            param.put("company_id", loginUserData.getCompany_id());
            param.put("user_id", loginUserData.getUser_id());
            param.put("directory_id", loginUserData.getUser_id());
            param.put("is_single_item", "1");


            mAPIService.add_discount_cor(param, ar).enqueue(new Callback<ChangeOrderItemResponse>() {
                @Override
                public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (response.body().getData() != null) {
                                isApiCall = true;
                                changeOrderItems.addAll(response.body().getData());
                                updateItems();
                                refreshPreviewMode();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditChangeOrderActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by list position as reported by the item editor, then refreshes totals and the lock
     * state.
     */
    public void deleteItem(int position) {
        changeOrderItems.remove(position);
        updateItems();
    }

    /**
     * Fetches all tax rates and caches them in ConstantData.taxRateArrayList, so later screens
     * take the cached branch in initViews.
     */
    public void getTaxRate() {

        mAPIService.get_tax_details("get_tax_details", application.getUserData().getUser().getCompany_id(), application.getUserData().getUser().getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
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
                ConstantData.ErrorMessage(EditChangeOrderActivity.this, t);
            }
        });
    }

    /**
     * Disabling the button stops a second tap from starting a parallel save; every response path
     * of saveItems and saveRecord enables it again. Pending images are uploaded before items and
     * record are saved.
     */
    private void saveData() {
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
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

    /**
     * && binds tighter than ||, so the first test passes if an editable number is filled, a
     * subject is filled, or a project is chosen. Only then are number, subject, project and custom
     * fields checked in that order, each switching to the tab that holds the missing value. A
     * read-only number passes the number check because it shows "Save to View" or the stored
     * number.
     */
    private boolean isValidData() {
        if (letChangeOrderHash.isEnabled() && !checkIsEmpty(letChangeOrderHash.getText()) || !checkIsEmpty(letSubject.getText()) || selectedProject != null) {
            if (checkIsEmpty(letChangeOrderHash.getText())) {
                ContractorApplication.showToast(this, "Please Enter Change Order#", false);
                return false;
            } else if (checkIsEmpty(letSubject.getText())) {
                selectTab(bottomTabs, 0);
                ContractorApplication.showToast(this, "Please Enter Subject", false);
                return false;
            } else if (selectedProject == null) {
                selectTab(bottomTabs, 0);
                ContractorApplication.showToast(this, "Please Select Project", false);
                return false;
            } else if (!customFieldsView.isValidData()) {
                try {
                    bottomTabs.getTabAt(getTabIndex(bottomTabs, "custom")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data", false);
                return false;
            }
            return true;
        } else {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        }
        return false;
    }

    private void saveRecord() {
        String requestedBy = "";
        String requestedByName = "";
        String requestedByType = "";
        // A missing contact makes the getter throw; the exception is caught and the fields stay ""
        // because the id is read first.
        try {
            requestedBy = selectedRequestedBy.getId();
            requestedByType = selectedRequestedBy.getType();
            requestedByName = selectedRequestedBy.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ApprovedBy = "";
        String ApprovedByName = "";
        String ApprovedByType = "";
        try {
            ApprovedBy = selectedApproveBy.getId();
            ApprovedByType = selectedApproveBy.getType();
            ApprovedByName = selectedApproveBy.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        String is_count_in_contract_amount = "0";
        if (cb_count_con_amount.isChecked()) {
            is_count_in_contract_amount = "1";
        }
        String is_template = "0";
        if (cb_save_as_template.isChecked()) {
            is_template = "1";
        }
        String estimate_id = "";
        if (selectedEstimate != null) {
            estimate_id = selectedEstimate.getEstimate_id();
        }
        int posTimeDelay = letTimeDelay.getSpinner().getSelectedItemPosition();
        String timeDelay = "";
        if (posTimeDelay != 0) {
            timeDelay = timeDelayList.get(posTimeDelay).getType_id();
        }
        String daysDleayed = letDaysDelayed.getText();
        String billedToId = "";
        String billedToContactId = "";
        if (selectedBillTo != null) {
            billedToId = selectedBillTo.getUser_id();
            billedToContactId = selectedBillTo.getContact_id();
        }
        String billingStatus = "";
        try {
            int position = letBillingStatus.getSpinner().getSelectedItemPosition();
            if (position != 0) {
                billingStatus = billingTypeStatusArray.get(position).getType_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Selected tax ids are sent comma-joined in map order, for example "3,7".
        StringBuilder selectedTaxId = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {

            Iterator itr = taxRateDataHashMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                TaxRateData MaterialData = taxRateDataHashMap.get(key);
                if (MaterialData != null) {
                    if (selectedTaxId.toString().equalsIgnoreCase("")) {
                        selectedTaxId = new StringBuilder(MaterialData.getTax_id());
                    } else {
                        selectedTaxId.append(",");
                        selectedTaxId.append(MaterialData.getTax_id());
                    }
                }
            }
        }

        HashMap<String, Object> param = new HashMap<>();
        // A new record is added with status "0" and sends its number only when editable. An
        // existing one sends its id and keeps its deleted flag as status. Its stored
        // count_in_contract_amount is replaced just below by the checkbox value, because put
        // overwrites the key.
        if (changeOrderData == null) {
            param.put("op", "add_change_order");
            param.put("status", "0");
            if (letChangeOrderHash.isEnabled()) {
                param.put("custom_change_order_id", letChangeOrderHash.getText());
            }
        } else {
            param.put("custom_change_order_id", letChangeOrderHash.getText());
            param.put("op", "update_change_order");
            param.put("change_order_id", changeOrderData.getChange_order_id());
            param.put("status", changeOrderData.getIs_deleted());
            param.put("count_in_contract_amount", changeOrderData.getCount_in_contract_amount());
        }
        param.put("user_id", loginUserData.getUser_id());
        param.put("company_id", loginUserData.getCompany_id());
        param.put("is_template", is_template);
        param.put("count_in_contract_amount", is_count_in_contract_amount);
        param.put("estimate_id", estimate_id);
        param.put("project_id", project_id);
        // The displayed date is converted from the user's date format before sending.
        param.put("order_date",  ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText().trim()));
        param.put("type", "co");
        param.put("notes", getText(mle_desc));
        param.put("owner_co", letCustomerCoHash.getText().trim());
        param.put("subject", letSubject.getText());
        param.put("time_delay", timeDelay);
        param.put("day_delay", daysDleayed);
        param.put("billed_to", billedToId);
        param.put("billed_to_contact", billedToContactId);
        param.put("tax_id", selectedTaxId.toString());
        param.put("requested_by", requestedBy);
        param.put("requested_type", requestedByType);
        param.put("requeseted_name", requestedByName);
        param.put("approved_by", ApprovedBy);
        param.put("approved_type", ApprovedByType);
        param.put("approved_name", ApprovedByName);
        param.put("signature", editSignatureView.getSignatureUrl());
        param.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        param.put("billing_status", billingStatus);
        param.put("attach_image", editAttachmentView.getGalleryAttachImage());

        ArrayList<JsonObject> uploadableImages = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        // The record, newly uploaded images and the COR and estimate item payloads built in
        // saveItems go in one request.
        mAPIService.add_change_order(param, uploadableImages, corItems, employeeObjEst).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (changeOrderData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        // The server's copy replaces the local record, so a newly added record
                        // switches to edit mode; custom field values are then saved against its
                        // id.
                        changeOrderData = response.body().getData();
                        CommonApisCalls.saveCustomField(EditChangeOrderActivity.this, customFieldsView, changeOrderData.getCustom_field_id(), changeOrderData.getChange_order_id(), menuModule.getModule_id(), changeOrderData.getUser_id(), changeOrderData.getCompany_id(), formResponse -> {
                            ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                            if (formResponse != null) {
                                changeOrderData.setCustom_field_form_json_decode(formResponse.getCustom_field_form_json_decode());
                                changeOrderData.setForm_array(formResponse.getForm_array());
                                changeOrderData.setCustom_field_id(formResponse.getCustom_field_id());
                            }
                            // continue with the item action chosen before the record was saved
                            if (!ACTION.isEmpty() && !changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_billed_status")) && !changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("change_order_unbilled_status"))) {
                                updateView();
                                switch (ACTION) {
                                    case "FromEstimate":
                                        importFromEstimate();
                                        break;
                                    case "FromDatabase":
                                        importFromDatabase();
                                        break;
                                    case "FromCor":
                                        importFromCOR();
                                        break;
                                    case "FromCoTemplate":
                                        importFromTemplate();
                                        break;
                                    case "Discount":
                                        DiscountDailog();
                                        break;
                                    case "AddMannual":
                                        addManualItem();
                                        break;
                                    case "ApplyMarkUp":
                                        setBulkMarkUp();
                                        break;
                                }
                                ACTION = "";
                            } else {
                                openPreview();
                            }
                        });

                    } else {
                        ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditChangeOrderActivity.this, t);
            }
        });

    }

    private void showAllFields() {
        visibleViews(hideShowView);
    }

    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Builds the list of optional views that "show common" hides. For a new record all four
     * optional fields can be toggled. For an existing one only the empty fields can; filled ones
     * are forced visible, and the online-approval block joins the list or is hidden depending on
     * its tag from updateView.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (changeOrderData == null) {
            hideShowView.add(letBilledTo);
            hideShowView.add(letApprovedBy);
            hideShowView.add(letRequestedBy);
            hideShowView.add(letCustomerCoHash);
        } else {
            if (checkIsEmpty(letApprovedBy.getText()))
                hideShowView.add(letApprovedBy);
            else
                letApprovedBy.setVisibility(View.VISIBLE);

            if (checkIsEmpty(letBilledTo.getText()))
                hideShowView.add(letBilledTo);
            else
                letBilledTo.setVisibility(View.VISIBLE);

            if (checkIsEmpty(letRequestedBy.getText()))
                hideShowView.add(letRequestedBy);
            else
                letRequestedBy.setVisibility(View.VISIBLE);

            if (checkIsEmpty(letCustomerCoHash.getText()))
                hideShowView.add(letCustomerCoHash);
            else
                letCustomerCoHash.setVisibility(View.VISIBLE);

            if (!checkIdIsEmpty(llOnlineApproval.getTag().toString())) {
                hideShowView.add(llOnlineApproval);
            } else
                llOnlineApproval.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the billed-to entry's additional contacts into billToAdditionlConArrayList for the
     * approved-by picker; ids that checkIdIsEmpty reports empty skip the call.
     */
    public void getContact(String selectedBilledId) {
        if (checkIdIsEmpty(selectedBilledId)) {
            return;
        }
        startprogressdialog();
        mAPIService.get_additional_contacts("get_additional_contacts", selectedBilledId, loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        billToAdditionlConArrayList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ProjectContactCobine obj = new ProjectContactCobine();
                            obj.setId(response.body().getData().get(i).getUser_id());
                            obj.setName(response.body().getData().get(i).getFirst_name() + " " + response.body().getData().get(i).getLast_name());
                            obj.setType(response.body().getData().get(i).getType());
                            billToAdditionlConArrayList.add(obj);
                        }
                    } else {
                        ContractorApplication.showToast(EditChangeOrderActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditChangeOrderActivity.this, t);
            }
        });

    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground, including when a picker
     * opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
