/*
 * Edits an existing sub-contract or creates a new one. The mode depends on whether the
 * application's shared model holds a SubContracteFragmentData when the screen opens. onCreate
 * binds views, fills the form from that record or from defaults, and wires pickers launched with
 * startActivityForResult; their answers arrive in onActivityResult, often through static maps in
 * ConstantData that both screens write and reset. Items live in original scope, change order and
 * work order lists plus a map of estimate sections, and every change funnels through updateItems,
 * which refreshes adapters and recomputes totals and profit. Saving validates, uploads pending
 * images, posts new manual items, then sends the record and custom fields.
 */
package com.torvenor.subconractor;

import com.torvenor.model.SCLinkBillModel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.DialogAdapter;
import com.torvenor.adapter.ItemAdapterSubContract;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.NewCustomLanguageTabLayout;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AddCoSubContracteItem;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContracterItemResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.purchese_order.PurchaseOrderItemsAdaptor;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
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
import java.util.LinkedHashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * subContracteFragmentData is null while a new record is being added and holds the server copy
 * once one exists, so many methods branch on it to tell add mode from edit mode. A successful
 * first save replaces it, which turns every later save into an update.
 */
public class EditSubContractActivity extends TimerBaseActivity {
    @BindView(R.id.ll_detail_tab)
    LinearLayout ll_detail_tab;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.ll_item_tab)
    LinearLayout ll_item_tab;
    @BindView(R.id.let_agreement)
    LinearEditTextView let_agreement;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.let_subject)
    LinearEditTextView let_subject;
    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.let_issue_by)
    LinearEditTextView let_issue_by;
    @BindView(R.id.let_date)
    LinearEditTextView let_date;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.let_sub_contractor)
    LinearEditTextView let_sub_contractor;
    @BindView(R.id.workOrderTotal)
    CustomTextView workOrderTotal;
    @BindView(R.id.workOrderList)
    ListView workOrderList;
    @BindView(R.id.changeOrderTotal)
    CustomTextView changeOrderTotal;
    @BindView(R.id.chnageOrderList)
    ListView chnageOrderList;

    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.tv_SO_sub_total)
    CustomTextView tv_SO_sub_total;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.ll_add_item)
    LinearLayout ll_add_item;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;

    LanguageHelper languageHelper;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.ll_change_order)
    LinearLayout ll_change_order;
    @BindView(R.id.ll_work_order)
    LinearLayout ll_work_order;
    @BindView(R.id.ll_original_scope_item)
    LinearLayout ll_original_scope_item;
    @BindView(R.id.rv_original_scope)
    RecyclerView rv_original_scope;
    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @BindView(R.id.ll_payment_history)
    LinearLayout ll_payment_history;
    @BindView(R.id.rvLinkBills)
    RecyclerView rvLinkBills;
    @BindView(R.id.let_pmt_status)
    LinearEditTextView let_pmt_status;
    @BindView(R.id.tv_bal_due)
    CustomTextView tv_bal_due;
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;

    Employee selectedSC;
    public ProjectData selectedProject;
    Employee selectedIssueBy;

    @BindView(R.id.let_work_retainage)
    LinearEditTextView let_work_retainage;
    @BindView(R.id.rbDefault)
    CustomLanguageRadioButton rbDefault;
    @BindView(R.id.rbCustom)
    CustomLanguageRadioButton rbCustom;
    @BindView(R.id.rbBoth)
    CustomLanguageRadioButton rbBoth;
    @BindView(R.id.rgSortMethod)
    RadioGroup rgSortMethod;

    @BindView(R.id.ch_custom_terms)
    CustomHTMLViewer ch_custom_terms;
    @BindView(R.id.ch_default_terms)
    CustomHTMLViewer ch_default_terms;
    @BindView(R.id.ch_clarifications_terms)
    CustomHTMLViewer ch_clarifications_terms;
    @BindView(R.id.ch_document_notes_terms)
    CustomHTMLViewer ch_document_notes_terms;
    @BindView(R.id.ch_inclusions_terms)
    CustomHTMLViewer ch_inclusions_terms;
    @BindView(R.id.ch_exclusions_terms)
    CustomHTMLViewer ch_exclusions_terms;
    @BindView(R.id.ch_sow_terms)
    CustomHTMLViewer ch_sow_terms;
    @BindView(R.id.bottom_tabs)
    NewCustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_terms_tab)
    LinearLayout ll_terms_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    /**
     * Original scope items are those whose change order and work order ids are both blank or "0".
     * They are shown through purchaseOrderItemsAdaptor and are the only list summed into the scope
     * sub total line.
     */
    public ArrayList<ProjectEstimateItemsData> subContractItems = new ArrayList<>();
    /**
     * Items carrying a change order id, shown in chnageOrderList through changeAdapter. setUpItems
     * and the SOV picker result replace or refill this list, so the adapter receives it again on
     * every updateItems.
     */
    public ArrayList<ProjectEstimateItemsData> subContractCOItems = new ArrayList<>();
    /**
     * Items carrying a work order id but no change order id, shown in workOrderList through
     * workAdapter and summed by calculateWorkOrderTotal.
     */
    public ArrayList<ProjectEstimateItemsData> subContractWOItems = new ArrayList<>();
    /**
     * Holds the items that were preselected when the cost database or change order picker opened.
     * After the picker returns, whatever was not picked again is still in this list and is removed
     * from the live list, which is how a deselection takes effect.
     */
    public ArrayList<ProjectEstimateItemsData> tempDBItems = new ArrayList<>();
    /**
     * Same role as tempDBItems for the SOV picker: original scope items preselected in
     * importFromSOV and not picked again are removed from subContractItems afterwards.
     */
    public ArrayList<ProjectEstimateItemsData> tempEstItems = new ArrayList<>();
    /**
     * Request codes for the estimate picker and the SOV picker; onActivityResult switches on these
     * same constants.
     */
    public static final int ESTIMATEARRAY = 201;
    public static final int SOVESTIMATEARRAY = 202;
    /**
     * Preselection and result map shared with the change order and SOV pickers through
     * ConstantData.invoiceItemsListSelected. It is keyed by the id each picker uses for an item,
     * and entries with an empty key are ignored when results come back.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * Preselection and result map for estimate section items, passed through
     * ConstantData.estimateItemsListSelected; a returned map fully replaces sectionItems.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> estimentrderItemSelected = new LinkedHashMap<>();
    ItemAdapterSubContract changeAdapter;
    ItemAdapterSubContract workAdapter;
    SubContractSOVSectionAdaptor subContractSOVSectionAdaptor;
    /**
     * Groups estimate items under a key made of section id, four underscores and section name, for
     * example "12____Framing". setUpItems, editEstimentSection and onActivityResult build the key
     * the same way, so a key sent to an edit screen finds its list again. Insertion order sets the
     * order of sections on screen.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();
    /**
     * Cost database items marked as already chosen, keyed by reference item id and handed to
     * AddImport through ConstantData.seletedHashMapImportData.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    SubContracteFragmentData subContracteFragmentData;
    ArrayList<String> statusSCArray = new ArrayList<>();

    ArrayList<Types> responceArray = new ArrayList<>();
    PurchaseOrderItemsAdaptor purchaseOrderItemsAdaptor;
    private CustomDatePickerDialog startDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    Gson gson;
    /**
     * Item action picked from the add-item dialog before the record exists: "Database", "Manual",
     * "Importestimat", "sov" or "CO". The save callback runs and clears it once a sub_contract_id
     * exists. Any detail validation failure resets it to empty, so a later plain save opens the
     * preview instead.
     */
    String action = "";
    /**
     * Id lists and JSON item lists sent with the save. addItems rebuilds all four on each attempt,
     * so a retried save does not repeat entries.
     */
    ArrayList<String> wo_items = new ArrayList<>();
    ArrayList<String> co_items = new ArrayList<>();
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();
    ArrayList<JsonObject> project_items = new ArrayList<>();
    /**
     * Set once an item change has already reached the server, such as a delete or an item screen
     * reporting isAPICall. Leaving then returns RESULT_OK, so the caller reloads even without a
     * save here.
     */
    private boolean isAPICall = false;
    /**
     * Raised by edits such as typing a retainage, choosing an issuer or any item picker result.
     * onBackPressed then shows the unsaved-changes dialog even when its field comparison finds no
     * difference.
     */
    private boolean isSaveChanges = false;

    /**
     * Setup order matters here. initViews loads the record, module, API service and project that
     * setAttachments, setModuleSetting, setSpinnerData and setTerms then read, and
     * setStartDateTimeField needs the date text that initViews has filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sub_contract);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());

        initViews();

        setAttachments();
        setListeners();
        setStartDateTimeField();
        setModuleSetting();
        setSpinnerData();
        setTerms();
        // A caller can reopen a bottom tab by its title through the "Tab" extra, which
        // onBackWithExit and openPreview send back. If the lookup or select throws, the error is
        // only logged and the Details tab selected in initViews stays shown.
        if (getIntent().hasExtra("Tab")) {
            String selectedTab = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, selectedTab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hides the bottom tabs while the soft keyboard is open and shows them again when it
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                showBottomView(bottom_tabs);
            }
        });
        // Posted to the main looper so it runs after the current setup finishes. None of the HTML
        // term editors filled by setTerms then holds focus when the screen first appears.
        new Handler(Looper.getMainLooper()).post(() -> {
            ch_default_terms.clearFocus();
            ch_custom_terms.clearFocus();
            ch_sow_terms.clearFocus();
            ch_inclusions_terms.clearFocus();
            ch_exclusions_terms.clearFocus();
            ch_clarifications_terms.clearFocus();
            ch_document_notes_terms.clearFocus();
        });
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_sub_contract));
        // Any other model type, or none, leaves subContracteFragmentData null and puts the screen
        // into add mode.
        if (application.getModelType() instanceof SubContracteFragmentData) {
            subContracteFragmentData = (SubContracteFragmentData) application.getModelType();
        }
        menuModule = application.getModule("sub_contracts");
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // Both filters run on every edit of the retainage field; inputFilter0to100 keeps the value
        // within a 0 to 100 percentage.
        InputFilter[] FilterArray = new InputFilter[2];
        FilterArray[0] = EditTextInputFilters.filter_3_1;
        FilterArray[1] = EditTextInputFilters.inputFilter0to100;
        let_work_retainage.setFilters(FilterArray);
        // Adapters are created before updateData or the add-mode defaults run, because updateData
        // reaches updateItems, which refreshes them and calls purchaseOrderItemsAdaptor.doRefresh.
        setItemAaptor();
        initTabViews();
        onTabChange(0);
        // Loads custom field definitions and redraws customFieldsView once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());
        if (subContracteFragmentData != null) {
            updateData();
        } else {//add mode

            // Add-mode defaults are today's date in the app's display format, the logged-in user
            // as issuer, and the project already selected in the main screen when there is one.
            String dateFormat = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            if (mainAvtivity != null) {
                if (mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    let_project.setText(selectedProject.getProject_name());
                }
            }
            // Items cannot exist yet in add mode, so the total starts at zero in the current
            // currency until calculateMainTotal runs.
            tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");

            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(loginUserData.getUser_id());
            selectedIssueBy.setDisplay_name(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
            let_issue_by.setText(selectedIssueBy.getDisplay_name());
            let_date.setText(dateFormat);
            // Fetches the custom id setting and custom field definitions for a new record. Its
            // callback redraws the custom fields and reapplies setModuleSetting, so a next
            // agreement number can appear.
            getModuleSetting(true);
            // A caller can preselect the sub-contractor through the shared intent map under "emp".
            // The map is cleared after reading so a later screen does not pick it up. Company name
            // is shown when present, otherwise the display name.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                selectedSC = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                let_sub_contractor.setText(selectedSC.getCompany_name().isEmpty() ? selectedSC.getDisplay_name() : selectedSC.getCompany_name());
            }
        }
    }


    /**
     * Copies the saved record into the form. Besides initViews, the save callback calls it again
     * when a pending item action keeps the user on this screen after the first save.
     */
    private void updateData() {
        let_date.setText(subContracteFragmentData.getOrder_date());
        let_agreement.setText(subContracteFragmentData.getAgreement());
        let_subject.setText(subContracteFragmentData.getSubject());
        String scWorkRetain = "";
        // Retainage is shown only when it parses to more than zero: "5.50" passes through
        // sriteZeros, while "0", "" or unparseable text leave the field blank. The same string
        // goes into the content description so the text watcher can tell a user edit from this
        // fill.
        try {
            if (Double.parseDouble(subContracteFragmentData.getWork_retain()) > 0) {
                try {
                    scWorkRetain = sriteZeros(subContracteFragmentData.getWork_retain());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        let_work_retainage.setText(scWorkRetain);
        let_work_retainage.setContentDescription(scWorkRetain);
        // Issuer, sub-contractor and project are rebuilt as small objects holding only the id and
        // names needed for display and for saveRecord; a blank id leaves that field unset.
        if (!checkIdIsEmpty(subContracteFragmentData.getIssued_by())) {
            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(subContracteFragmentData.getIssued_by());
            selectedIssueBy.setDisplay_name(subContracteFragmentData.getIssued_by_username());
            let_issue_by.setText(subContracteFragmentData.getIssued_by_username());
        }
        if (!checkIdIsEmpty(subContracteFragmentData.getContractor_id())) {
            selectedSC = new Employee();
            selectedSC.setUser_id(subContracteFragmentData.getContractor_id());
            selectedSC.setDisplay_name(subContracteFragmentData.getContractor_name());
            selectedSC.setCompany_name(subContracteFragmentData.getContractor_company_name());
            let_sub_contractor.setText(subContracteFragmentData.getContractor_company_name());
        }
        if (!checkIdIsEmpty(subContracteFragmentData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(subContracteFragmentData.getProject_id());
            selectedProject.setProject_name(subContracteFragmentData.getProject_name());
            let_project.setText(subContracteFragmentData.getProject_name());
        }
        // A blank signature hides its row. Otherwise the "thumb/" segment of the path is swapped
        // for "large/" before the image loads through GlideHelper.
        if (subContracteFragmentData.getSignature().equalsIgnoreCase("")) {
            ll_signature.setVisibility(View.GONE);
        } else {
            ll_signature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, subContracteFragmentData.getSignature().replace("thumb/", "large/"), iv_signature, null);
        }

        // setUpItems splits the record's items into lists and sections and ends with updateItems,
        // which fills every total.
        setUpItems();
        setCustomFields(subContracteFragmentData.getCustom_field_form_json_decode(), subContracteFragmentData.getForm_array());
        tv_created_by.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        // Payment history appears only when the record references a bill; any exception while
        // building it hides the section instead of stopping the load.
        if (!checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            try {
                setPaymentHistory();
            } catch (Exception e) {
                e.printStackTrace();
                ll_payment_history.setVisibility(View.GONE);
            }
        } else {
            ll_payment_history.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bills linked to this sub-contract and the balance still due, which is the sum of
     * their totals minus the sum of their payments.
     */
    private void setPaymentHistory() {
        double total = 0, amount = 0;
        LinkBillAdaptor adaptor = new LinkBillAdaptor(subContracteFragmentData.getSc_linked_bills());
        rvLinkBills.setLayoutManager(new LinearLayoutManager(this));
        rvLinkBills.setAdapter(adaptor);

        try {
            // A value that fails to parse is skipped and the loop continues, so a bill with total
            // "500" and an unreadable payment adds 500 to the total and nothing to payments. Both
            // sums then pass through getDividedRoundedValueDouble before the subtraction.
            for (int i = 0; i < subContracteFragmentData.getSc_linked_bills().size(); i++) {
                SCLinkBillModel model = subContracteFragmentData.getSc_linked_bills().get(i);
                try {
                    total += Double.parseDouble(model.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    amount += Double.parseDouble(model.getBill_payment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            total = getDividedRoundedValueDouble(String.valueOf(total));
            amount = getDividedRoundedValueDouble(String.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "0.00" if rounding the difference throws. For example, summed totals of 750 and
        // payments of 300 leave a difference of 450 for getRoundedValue to format.
        String amtafterpayment = "0.00";
        try {
            amtafterpayment = getRoundedValue(total - amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_bal_due.setText(currentCurrencySign + CustomNumberFormat.formatValue(amtafterpayment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The history section is visible only when at least one linked bill exists.
        if (!subContracteFragmentData.getSc_linked_bills().isEmpty()) {
            ll_payment_history.setVisibility(View.VISIBLE);
        } else {
            ll_payment_history.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the custom fields from their definitions and saved values, then switches between the
     * fields and the empty-state panel. Nothing happens when the custom field view is not bound.
     */
    public void setCustomFields(ArrayList<CustomField> customField, JsonObject custom_data) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customField, custom_data, true);
            setCustomFields(customField);
        }
    }

    public void setCustomFields(ArrayList<CustomField> customField) {
        // The format string takes the module name for both placeholders. An empty definition list
        // shows the empty-state panel and hides the field view.
        String message = String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name());
        tv_no_cutom_field.setText(languageHelper.getStringFromString(message));
        if (customField.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs menuModule and, in edit mode, the record, so it runs after initViews. The project id
     * is given to the attachment view only when a project is already chosen.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (subContracteFragmentData != null) {
            editAttachmentView.setAttachments(getAttachmentList(subContracteFragmentData.getAws_files()));
        }
    }

    private void setListeners() {
        // Marks unsaved changes when the retainage text no longer matches the value updateData
        // stored in the content description; with no stored description the check is skipped.
        let_work_retainage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    if (let_work_retainage.getContentDescription() != null) {
                        if (!let_work_retainage.getContentDescription().equals(let_work_retainage.getText())) {
                            isSaveChanges = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Keeps the visible term editors in step with the radio choice. Default shows the default
        // terms, Custom shows the custom terms, and anything else, meaning Both, shows the two.
        rgSortMethod.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(this);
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

        // Issuer picker. The current choice goes to SelectDirectory through the static
        // ConstantData.seletedHashMap keyed by user id, and the picked employee comes back in that
        // same map under request code 300. isBaseOpen is set first so a second tap does not open
        // another picker.
        let_issue_by.setOnClickListener(view -> {
            if(!isBaseOpen){
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("selectedSpiner", "only_emp");
                intent.putExtra("singelSelection", true);
                LinkedHashMap<String, Employee> orginallist = new LinkedHashMap<>();
                if (selectedIssueBy != null)
                    orginallist.put(selectedIssueBy.getUser_id(), selectedIssueBy);

                ConstantData.seletedHashMap = orginallist;
                // With a saved project the picker is told to show project filtering for that id;
                // otherwise it gets an empty project id.
                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 300);
            }
        });

        // Project picker, answered under request code 200. Whether completed projects are offered
        // follows the sub-contract project module setting.
        let_project.setOnClickListener(view -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "subContracte");
                intent.putExtra("CompletedProjectVisible", projectsModules.getSub_contracts());
                startActivityForResult(intent, 200);
            }
        });

        ll_add_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            SelectItem();
        });

        // Sub-contractor picker. It uses the same map hand-off as the issuer picker but is
        // answered under request code 1700 with the "subContracteSingel" directory filter.
        let_sub_contractor.setOnClickListener(v -> {
            try {
                if(!isBaseOpen){
                    isBaseOpen = true;
                    hideSoftKeyboardRunnable(this);
                    LinkedHashMap<String, Employee> orginallist = new LinkedHashMap<>();
                    if (selectedSC != null)
                        orginallist.put(selectedSC.getUser_id(), selectedSC);

                    ConstantData.seletedHashMap = orginallist;
                    Intent intent = new Intent(this, SelectDirectory.class);
                    intent.putExtra("isEdit", true);
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    intent.putExtra("selectedSpiner", "subContracteSingel");
                    startActivityForResult(intent, 1700);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        cancel.setOnClickListener(v -> onBackPressed());

        // The status fields are labels over spinners, so a tap forwards to the spinner to open its
        // list.
        let_status.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_status.getSpinner().performClick();
        });

        let_pmt_status.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_pmt_status.getSpinner().performClick();
        });

        // The picker dialog clears isBaseOpen on date set, dismiss, cancel and its own cancel
        // button, so the field can be tapped again afterwards.
        let_date.setOnClickListener(v -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                startDatePickerDialog.show();
            }
        });
        // Save is disabled only after validation passes, so a second tap cannot post twice; the
        // network callbacks in addItems and saveRecord turn it back on.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                SaveBtn.setEnabled(false);
                SaveBtn.setClickable(false);
                saveData();
            }
        });


    }

    /**
     * Fills the two status spinners and preselects the record's status, or "draft" for a new
     * record.
     */
    private void setSpinnerData() {

        // Position 0 of the payment status list is a prompt; selecting it clears the field text
        // instead of showing the prompt.
        statusSCArray = new ArrayList<>();
        statusSCArray.add("Select PMT Status");
        statusSCArray.add("Paid");
        statusSCArray.add("Unpaid");

        responceArray = new ArrayList<>();
        // Only types of kind "sub_contract_status" are kept, in server order. Spinner positions
        // match positions in responceArray, and onItemSelected, saveRecord and onBackPressed rely
        // on this to map a position back to a status key.
        ArrayList<Types> arrayList = application.getUserData().getTypes();
        for (int i = 0; i < arrayList.size(); i++) {

            if (arrayList.get(i).getType().equalsIgnoreCase("sub_contract_status")) {
                responceArray.add(arrayList.get(i));
            }
        }
        ArrayList<String> statusArray = new ArrayList<>();

        for (int i = 0; i < responceArray.size(); i++) {
            statusArray.add(responceArray.get(i).getName());
        }
        DialogAdapter statusArrayAdapter = new DialogAdapter(this, statusArray);
        let_status.getSpinner().setAdapter(statusArrayAdapter);
        let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label shows the status name while the tag keeps its key, which isValidData
                // checks for "pending" or "accept".
                let_status.setText("" + responceArray.get(position).getName());
                let_status.setTag(responceArray.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        DialogAdapter statusArrayAdapter1 = new DialogAdapter(this, statusSCArray);
        let_pmt_status.getSpinner().setAdapter(statusArrayAdapter1);
        let_pmt_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    let_pmt_status.setText("" + statusSCArray.get(position));
                } else {
                    let_pmt_status.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            if (subContracteFragmentData != null) {

                // Matches the saved response key case-insensitively, and an accepted record also
                // hides the add-item button. If no key matches, the spinner keeps its first entry.
                for (int i = 0; i < responceArray.size(); i++) {
                    if (responceArray.get(i).getKey().equalsIgnoreCase(subContracteFragmentData.getResponse())) {
                        let_status.getSpinner().setSelection(i);
                        let_status.setTag(responceArray.get(i).getKey());
                        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
                            ll_add_item.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } else {
                // New records start on the "draft" status when the server lists one.
                for (int i = 0; i < responceArray.size(); i++) {
                    if (responceArray.get(i).getKey().equalsIgnoreCase("draft")) {
                        let_status.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The original scope adapter is created and attached only once; its click and delete callbacks
     * route to onOSItemClick and onDeleteOSItem.
     */
    private void setItemAaptor() {
        if (purchaseOrderItemsAdaptor == null)
            purchaseOrderItemsAdaptor = new PurchaseOrderItemsAdaptor(EditSubContractActivity.this, new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                @Override
                public void onPurchaseOrderItemClick(ProjectEstimateItemsData item, int position) {
                    onOSItemClick(item, position);
                }

                @Override
                public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData item, int position) {
                    onDeleteOSItem(item, position);
                }
            });
        if (rv_original_scope.getAdapter() == null) {
            rv_original_scope.setLayoutManager(new LinearLayoutManager(this));
            rv_original_scope.setAdapter(purchaseOrderItemsAdaptor);
        }

        // Change and work order adapters are rebuilt on every call around the current lists.
        // setUpItems later replaces those list objects, which is why updateItems passes the
        // current lists into refresAdapter each time.
        changeAdapter = new ItemAdapterSubContract(this, subContractCOItems, "ChnageOrder");
        chnageOrderList.setAdapter(changeAdapter);

        workAdapter = new ItemAdapterSubContract(this, subContractWOItems, "WorkOrder");
        workOrderList.setAdapter(workAdapter);
    }

    /**
     * Accepted records only open a read-only preview. Otherwise the item is parked in
     * ConstantData.subContracterItem for AddItemsSubContracter. The edit returns under request
     * code 50 with the same position, so the list entry can be replaced or deleted.
     */
    public void onOSItemClick(ProjectEstimateItemsData item, int position) {
        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
            Intent intent = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        } else {
            if(!isBaseOpen){
                isBaseOpen = true;
                if (item != null) {
                    ConstantData.subContracterItem = item;
                    Intent intent = new Intent(this, AddItemsSubContracter.class);
                    intent.putExtra("subContracterid", item.getSub_contract_id());
                    intent.putExtra("item_id", item.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("adepterNmae", "sov");
                    intent.putExtra("isNew", item.isNew());
                    try {
                        // A missing project makes this throw; the exception is logged and the
                        // screen opens without a project id.
                        intent.putExtra("project_id", selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 50);
                }
            }

        }
    }

    /**
     * ItemDeleteHandler handles the delete, and its callback removes the entry at that position
     * from the original scope list.
     */
    public void onDeleteOSItem(ProjectEstimateItemsData item, int position) {
        ItemDeleteHandler.deleteSubContractItem(EditSubContractActivity.this, item, listtype -> {

            deleteItem(position, "SOV");
        });
    }

    /**
     * Works like onOSItemClick for items shown in estimate sections, but also sends the section
     * key so the result under request code 111 can find the list again. section_id is used when
     * set, else est_item_section_id: section "" with est section "9" and name "Roof" gives
     * "9____Roof".
     */
    public void editEstimentSection(ProjectEstimateItemsData item, int position) {
        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
            Intent intent = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        } else {
            if(!isBaseOpen) {
                isBaseOpen = true;
                if (item != null) {
                    String key = (checkIdIsEmpty(item.getSection_id()) ? item.getEst_item_section_id() : item.getSection_id()) + "____" + item.getSection_name();
                    ConstantData.subContracterItem = item;
                    Intent intent = new Intent(this, AddItemsSubContracter.class);
                    intent.putExtra("subContracterid", item.getSub_contract_id());
                    intent.putExtra("item_id", item.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("key", key);
                    intent.putExtra("adepterNmae", "sov");
                    intent.putExtra("isNew", item.isNew());
                    try {
                        intent.putExtra("project_id", selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 111);
                }
            }

        }
    }

    /**
     * Removes one item from a section and drops the section once it is empty, so its header no
     * longer shows. An unknown key or position is logged, and totals are recomputed either way.
     */
    public void onDeleteSectionItem(String key, int position) {
        try {
            sectionItems.get(key).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionItems.get(key) != null) {
            if (sectionItems.get(key).isEmpty()) {
                sectionItems.remove(key);
            }
        } else {
            sectionItems.remove(key);
        }
        updateItems();
    }

    /**
     * Puts the edited item back at its position within the section. An unknown key or out-of-range
     * position is logged and leaves the section unchanged.
     */
    public void updateSectionItem(String key, int position, ProjectEstimateItemsData item) {
        try {
            sectionItems.get(key).set(position, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Tab positions 0 to 3 match the switch in onTabChange, so the order of adding matters. The
     * Custom tab is added only when the user may write custom fields.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 2);
        if (application.isWriteCustomFields()) {
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 3);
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
            public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Hides every tab panel and then shows the one for the position. The Custom panel also hides
     * the shared scroll view, so it is the only panel shown without it.
     */
    private void onTabChange(int position) {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_detail_tab.setVisibility(View.GONE);
        ll_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        switch (position) {
            case 0:
                ll_detail_tab.setVisibility(View.VISIBLE);
                break;
            case 1:

                ll_item_tab.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_terms_tab.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_custom_tab.setVisibility(View.VISIBLE);
                ns_scrollView.setVisibility(View.GONE);

                break;


        }
    }

    /**
     * Rebuilds the three item lists and the section map from the record, then refreshes everything
     * through updateItems.
     */
    private void setUpItems() {
        subContractItems = new ArrayList<>();
        subContractCOItems = new ArrayList<>();
        subContractWOItems = new ArrayList<>();
        if (subContracteFragmentData != null) {
            if (subContracteFragmentData.getItems() != null)
                for (int i = 0; i < subContracteFragmentData.getItems().size(); i++) {
                    ProjectEstimateItemsData item = subContracteFragmentData.getItems().get(i);
                    // Change order id wins over work order id: an item with change order id "7"
                    // and work order id "3" goes only to the change order list. Both "" and "0"
                    // count as no id.
                    if (!item.getChange_order_id().equalsIgnoreCase("") && !item.getChange_order_id().equalsIgnoreCase("0")) {
                        subContractCOItems.add(item);
                    } else if (!item.getWork_order_id().equalsIgnoreCase("") && !item.getWork_order_id().equalsIgnoreCase("0")) {
                        subContractWOItems.add(item);
                    } else {
                        subContractItems.add(item);
                    }
                }
        }

        try {
            sectionItems = new LinkedHashMap<>();
            // A section with an id keeps its server list under "id____name". Items in a section
            // without an id are grouped by their own item id and section name instead. In add mode
            // the null record throws here, the exception is logged and the map stays empty.
            for (int i = 0; i < subContracteFragmentData.getEstimate_section().size(); i++) {
                SectionSCData data = subContracteFragmentData.getEstimate_section().get(i);
                if (!checkIdIsEmpty(data.getSection_id())) {
                    String selectedId = data.getSection_id() + "____" + data.getSection_name();
                    sectionItems.put(selectedId, data.getItems());
                } else {
                    for (int c = 0; c < data.getItems().size(); c++) {
                        String selectedId = data.getItems().get(c).getItem_id() + "____" + data.getItems().get(c).getSection_name();
                        if (!sectionItems.containsKey(selectedId)) {
                            ArrayList<ProjectEstimateItemsData> arrayList = new ArrayList<>();
                            arrayList.add(data.getItems().get(c));
                            sectionItems.put(selectedId, arrayList);
                        } else {
                            sectionItems.get(selectedId).add(data.getItems().get(c));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Used after a single original scope item changes; it refreshes only the scope list and the
     * totals.
     */
    private void setUpSOVItems() {

        updateSOVItem();
    }

    /**
     * Central refresh after any item change. Order matters: the section adaptor is rebuilt before
     * calculateMainTotal, because the totals and profit read section items through it.
     */
    private void updateItems() {
        if (changeAdapter != null) {
            changeAdapter.refresAdapter(subContractCOItems, isEnableItem());
            setListViewHeightBasedOnChildren(chnageOrderList);
        }
        if (subContractCOItems.isEmpty()) {
            ll_change_order.setVisibility(View.GONE);
        } else {
            ll_change_order.setVisibility(View.VISIBLE);
        }
        if (workAdapter != null) {
            workAdapter.refresAdapter(subContractWOItems, isEnableItem());
            setListViewHeightBasedOnChildren(workOrderList);
        }
        if (subContractWOItems.isEmpty()) {
            ll_work_order.setVisibility(View.GONE);
        } else {
            ll_work_order.setVisibility(View.VISIBLE);
        }
        if (!sectionItems.isEmpty()) {
            setSOVSectionItemAdaptor(sectionItems);
            rv_estimate_section.setVisibility(View.VISIBLE);
        } else {
            // With no sections left, the old adaptor is given the empty map, so its getAllItems
            // stops returning removed items to the totals and to addItems.
            if (subContractSOVSectionAdaptor != null) {
                subContractSOVSectionAdaptor.doRefresh(sectionItems, isEnableItem());
            }
            rv_estimate_section.setVisibility(View.GONE);
        }
        calculateMainTotal();
        calculateWorkOrderTotal();
        calculateChangeOrderTotal();
        updateSOVItem();
    }

    /**
     * A fresh adaptor is attached on each call. Nested scrolling is off so the sections scroll
     * with the outer NestedScrollView.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems) {
        if (sectionItems != null) {
            if (!sectionItems.isEmpty()) {
                subContractSOVSectionAdaptor = new SubContractSOVSectionAdaptor(this, this);
                rv_estimate_section.setLayoutManager(new LinearLayoutManager(this));
                rv_estimate_section.setAdapter(subContractSOVSectionAdaptor);
                rv_estimate_section.setNestedScrollingEnabled(false);
                subContractSOVSectionAdaptor.doRefresh(sectionItems, isEnableItem());
            }
        }
    }

    /**
     * Items are editable only for a saved record whose status is not "accept"; add mode returns
     * false.
     */
    boolean isEnableItem() {
        if (subContracteFragmentData != null && !subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the original scope list, hides its block when empty, and recomputes the main total
     * and the scope sub total.
     */
    private void updateSOVItem() {
        purchaseOrderItemsAdaptor.doRefresh(subContractItems, isEnableItem());
        if (subContractItems.isEmpty()) {
            ll_original_scope_item.setVisibility(View.GONE);
        } else {
            ll_original_scope_item.setVisibility(View.VISIBLE);
        }
        calculateMainTotal();
        updateSOVTotal();
    }


    /**
     * The picker opens on the date in let_date, parsed with the app's date format, or on today
     * when the field is empty. A picked date is written back through dateFormatter in that same
     * format.
     */
    private void setStartDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), String.valueOf(let_date.getText())));
        }

        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        // The negative button is replaced so that cancelling also clears isBaseOpen.
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Handle the cancel button click here
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Sums every item across original scope, sections, change orders and work orders. Amounts are
     * stored in cents, so no_mu_total "12500" counts as 125.00; total is used only when
     * no_mu_total is empty. A value that fails to parse adds 0.
     */
    public void calculateMainTotal() {
        double total = 0, marckupItem = 0;
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
            // marckupItem sums only items whose markup is not an empty id; it becomes the base for
            // the profit percentage.
            if (!checkIdIsEmpty(item.getMarkup())) {
                marckupItem += totalRetail;
            }
        }
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> sItems = subContractSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < sItems.size(); i++) {
                ProjectEstimateItemsData item = sItems.get(i);
                double totalRetail = 0.0;
                try {
                    if (item.getNo_mu_total().isEmpty()) {
                        totalRetail = Double.parseDouble(item.getTotal()) / 100;
                    } else {
                        totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total += totalRetail;
                if (!checkIdIsEmpty(item.getMarkup())) {
                    marckupItem += totalRetail;
                }
            }
        }
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractCOItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
            if (!checkIdIsEmpty(item.getMarkup())) {
                marckupItem += totalRetail;
            }
        }
        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractWOItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
            if (!checkIdIsEmpty(item.getMarkup())) {
                marckupItem += totalRetail;
            }
        }
        String amtTotal = "0.00";
        try {
            amtTotal = CustomNumberFormat.formatValue(getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + amtTotal);
        // Profit is computed over the same four groups that make up the total.
        ArrayList<ProjectEstimateItemsData> allItems = new ArrayList<>();
        allItems.addAll(subContractItems);
        allItems.addAll(subContractCOItems);
        allItems.addAll(subContractWOItems);
        if (subContractSOVSectionAdaptor != null)
            allItems.addAll(subContractSOVSectionAdaptor.getAllItems());
        calculateProfit(marckupItem, allItems);
    }

    /**
     * Adds a profit for every item whose markup is neither "0" nor "", then shows the sum with its
     * share of totalRetail. The parameter name shadows the subContractItems field, so only the
     * passed list is read.
     */
    public void calculateProfit(double totalRetail, ArrayList<ProjectEstimateItemsData> subContractItems) {
        double totalProfit = 0;
        if (subContractItems != null && !subContractItems.isEmpty()) {
            for (int i = 0; i < subContractItems.size(); i++) {
                ProjectEstimateItemsData item = subContractItems.get(i);
                double totalcost;
                try {
                    // Unit cost is in cents, so "1500" becomes 15.00. Text with a decimal point is
                    // parsed as a double, and unparseable values count as 0.
                    totalcost = (item.getUnit_cost().contains(".") ? Double.parseDouble(item.getUnit_cost()) : Long.parseLong(item.getUnit_cost())) / 100.0;
                } catch (Exception e) {
                    e.printStackTrace();
                    totalcost = 0;
                }
                double profit;
                // Any flag other than "1" or empty means the markup is a flat amount in cents; an
                // empty flag is treated as a percentage.
                if (!item.getIs_markup_percentage().equalsIgnoreCase("1") && !item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // flat markup amount
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {
                        long markup = 0;
                        try {
                            markup = Long.parseLong(item.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double markup_total = markup / 100.0;
                        double qyt;
                        try {
                            qyt = Double.parseDouble((item.getQuantity()));
                        } catch (Exception e) {
                            qyt = 0;
                            e.printStackTrace();
                        }
                        double unitCost = qyt * totalcost;
                        try {
                            unitCost = getRoundedValueDouble(unitCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Flat case: markup "5000" is 50.00. With quantity 2 and unit cost 15.00
                        // the cost is 30.00, so profit is 20.00.
                        profit = markup_total - unitCost;
                    } else {
                        continue;
                    }
                } else {
                    // markup as percentage
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {
                        double qyt;
                        try {
                            qyt = Double.parseDouble((item.getQuantity()));
                        } catch (Exception e) {
                            qyt = 0;
                            e.printStackTrace();
                        }
                        long markup;
                        try {
                            markup = Long.parseLong(item.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                            markup = 0;
                        }

                        double unitCost = qyt * totalcost;
                        try {
                            unitCost = getRoundedValueDouble(unitCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Percentage case: markup "10" with a cost of 30.00 gives 30.00 × 10 / 100
                        // = 3.00 profit.
                        profit = (unitCost * markup) / 100;
                    } else {
                        continue;
                    }
                }
                totalProfit += profit;
            }
        }
        try {
            // A zero profit hides the line. Otherwise the percentage is profit × 100 / totalRetail
            // rounded half up, so 20.00 over 125.00 shows 16%. With totalRetail 0 the division
            // gives infinity or NaN, BigDecimal throws, the catch logs it, and the line keeps its
            // text without a percentage.
            if (totalProfit != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalProfit)));
                if (totalProfit != 0) {
                    BigDecimal decimal = new BigDecimal((totalProfit * 100) / totalRetail).setScale(0, RoundingMode.HALF_UP);
                    tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(totalProfit)) + " (" + decimal.toPlainString() + "%)");
                }
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scope sub total covers original scope items only, using the same cents rule as
     * calculateMainTotal; section, change order and work order items are left out.
     */
    public void updateSOVTotal() {
        double total = 0;
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
        }
        String amtTotal = "0.00";
        try {
            amtTotal = CustomNumberFormat.formatValue(getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_SO_sub_total.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amtTotal);
    }

    /**
     * Work order sub total, same cents rule: no_mu_total values "2500" and "1000" give 35.00.
     */
    public void calculateWorkOrderTotal() {
        double total = 0;
        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractWOItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
        }
        String amtTotal = "0.00";
        try {
            amtTotal = CustomNumberFormat.formatValue(getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amtTotal);
    }

    /**
     * Change order sub total, using the same cents rule as the other sub totals.
     */
    public void calculateChangeOrderTotal() {
        double total = 0;
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractCOItems.get(i);
            double totalRetail = 0.0;
            try {
                if (item.getNo_mu_total().isEmpty()) {
                    totalRetail = Double.parseDouble(item.getTotal()) / 100;
                } else {
                    totalRetail = Double.parseDouble(item.getNo_mu_total()) / 100;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += totalRetail;
        }
        String amtTotal = "0.00";
        try {
            amtTotal = CustomNumberFormat.formatValue(getRoundedValue(total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amtTotal);
    }

    /**
     * Re-measures both list views after an item removal and hides each order block once its list
     * is empty.
     */
    public void updateListHeight() {
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(workOrderList);

        if (subContractCOItems.isEmpty()) {
            ll_change_order.setVisibility(View.GONE);
        } else {
            ll_change_order.setVisibility(View.VISIBLE);
        }

        if (subContractWOItems.isEmpty()) {
            ll_work_order.setVisibility(View.GONE);
        } else {
            ll_work_order.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the term editors and radio choice from the record, or the company default message for
     * a new record.
     */
    private void setTerms() {

        if (subContracteFragmentData != null) {
            // term_type is matched case-insensitively. Custom HTML is loaded into its editor only
            // for "both" and "custom", and an unknown value leaves no radio checked.
            if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("both")) {
                ch_custom_terms.setVisibility(View.VISIBLE);
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setHTML(subContracteFragmentData.getSc_terms());
                rbBoth.setChecked(true);
            } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("Default")) {
                ch_default_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setVisibility(View.GONE);
                rbDefault.setChecked(true);
            } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("custom")) {
                ch_default_terms.setVisibility(View.GONE);
                ch_custom_terms.setVisibility(View.VISIBLE);
                ch_custom_terms.setHTML(subContracteFragmentData.getSc_terms());
                rbCustom.setChecked(true);
            }
            ch_default_terms.setHTML(subContracteFragmentData.getSc_default_term_message());
            ch_sow_terms.setHTML(subContracteFragmentData.getScope_or_work_note());
            ch_inclusions_terms.setHTML(subContracteFragmentData.getInclusion_note());
            ch_exclusions_terms.setHTML(subContracteFragmentData.getExclusion_note());
            ch_clarifications_terms.setHTML(subContracteFragmentData.getClarification_note());
            ch_document_notes_terms.setHTML(subContracteFragmentData.getDocument_note());
        } else {
            ch_default_terms.setHTML(application.getUserSetting().getSub_contract_term_message());
            rbDefault.setChecked(true);
        }

    }

    /**
     * Returns the current tab title so the caller can reopen it. RESULT_OK is sent when
     * attachments or items already changed on the server, so the caller reloads; otherwise
     * RESULT_CANCELED is sent.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (editAttachmentView.isApiCall() || isAPICall) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }
        hideSoftKeyboard(EditSubContractActivity.this);
        finish();
    }

    /**
     * Shows the add-item menu. In edit mode each choice opens its picker at once. In add mode the
     * choice is stored in action and Save is pressed, so the record is created first and the save
     * callback then opens the picker with the new sub_contract_id.
     */
    public void SelectItem() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_item_sub_contracter);
        TextView txtAddItemtoEstimate = dialog.findViewById(R.id.txtAddItemtoEstimate);
        TextView txtImportItems = dialog.findViewById(R.id.txtImportItems);
        View viewChangeOrder = dialog.findViewById(R.id.viewChangeOrder);
        TextView txtimportChangeOrder = dialog.findViewById(R.id.txtimportChangeOrder);
        TextView txtImportFromEstimate = dialog.findViewById(R.id.txtImportFromEstimate);
        TextView txtFreightCharge = dialog.findViewById(R.id.txtFreightCharge);
        TextView txtTaxTotal = dialog.findViewById(R.id.txtTaxTotal);
        View viewFreightCharge = dialog.findViewById(R.id.viewFreightCharge);
        TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        TextView txtSov = dialog.findViewById(R.id.txtSov);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        txtimportChangeOrder.setVisibility(View.VISIBLE);

        viewChangeOrder.setVisibility(View.VISIBLE);
        txtSov.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                importFromSOV();
            } else {
                action = "sov";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtimportChangeOrder.setOnClickListener(view -> {
            dialog.cancel();
            if (subContracteFragmentData != null) {
                importFromChangeOrder();
            } else {
                action = "CO";
                SaveBtn.performClick();
            }
        });
        // Freight, tax and discount entries in the shared layout do not apply here and are hidden.
        txtFreightCharge.setVisibility(View.GONE);
        txtTaxTotal.setVisibility(View.GONE);
        txtDiscount.setVisibility(View.GONE);
        viewFreightCharge.setVisibility(View.GONE);
        txtAddItemtoEstimate.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                addManualItem();
            } else {
                action = "Manual";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtImportItems.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                importFromDatabase();
            } else {
                action = "Database";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtImportFromEstimate.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                importFromEstimate();
            } else {
                action = "Importestimat";
                SaveBtn.performClick();
            }
            dialog.cancel();
        });
        btnCancle.setOnClickListener(v -> dialog.cancel());
        btnOk.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    /**
     * Opens the manual item screen for this sub-contract; a project id is sent only when it is
     * neither "" nor "0". Results arrive under request code 50.
     */
    private void addManualItem() {
        Intent intent = new Intent(this, AddItemsSubContracter.class);
        intent.putExtra("subContracterid", subContracteFragmentData.getSub_contract_id());
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("") && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, 50);
    }

    /**
     * Opens the cost database picker with current database items preselected. The result arrives
     * under request code 251 and is applied in setimporterValue.
     */
    private void importFromDatabase() {

        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);

            // Only items from the cost database count: they have a reference item id but no
            // estimate id and no budget item id.
            if (!checkIdIsEmpty(item.getReference_item_id())
                    && checkIdIsEmpty(item.getEstimate_id())
                    && checkIdIsEmpty(item.getProject_budget_item_id())) {

                // A Gson round trip copies the fields that share names into an ImportData; name
                // and id are then set from the item's subject and reference id.
                ImportData importData = new Gson().fromJson(new Gson().toJson(item), ImportData.class);
                importData.setName(item.getSubject());
                importData.setId(item.getReference_item_id());

                // An item with an empty item id has not been saved yet and is marked enabled on
                // its ImportData.
                if (item.getItem_id().equals(""))
                    importData.setEnable(true);
                if (checkIdIsEmpty(item.getEstimate_id())) {
                    tempDBItems.add(item);
                    seletedHashMapImportData.put(item.getReference_item_id(), importData);
                }
            }
        }
        LinkedHashMap<String, ImportData> linkedHashMap = seletedHashMapImportData;

        if (linkedHashMap != null) {
            ConstantData.seletedHashMapImportData = linkedHashMap;
        }
        Intent intent = new Intent(this, AddImport.class);
        intent.putExtra("selectedList", subContracteFragmentData.getItems());
        intent.putExtra("screen", "SubContractor");
        intent.putExtra("FactorMu", true);
        startActivityForResult(intent, 251);
    }

    /**
     * Opens the estimate picker with the current section items preselected; results arrive under
     * ESTIMATEARRAY and replace sectionItems.
     */
    private void importFromEstimate() {
        estimentrderItemSelected = new LinkedHashMap<>();
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> items = subContractSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < items.size(); i++) {
                ProjectEstimateItemsData item = items.get(i);
                // Keys match the ids the picker uses. Unsaved items use item id. Saved estimate
                // items with a budget item id use the reference item id when set, else the budget
                // item id; without a budget item id they use the reference module item id. Items
                // with neither an estimate id nor a budget id are not preselected.
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else {
                        if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                            if (checkIdIsEmpty(item.getReference_item_id())) {
                                estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                            } else {
                                estimentrderItemSelected.put(item.getReference_item_id(), item);
                            }

                        } else
                            estimentrderItemSelected.put(item.getReference_module_item_id(), item);
                    }

                } else {
                    if (!checkIdIsEmpty(item.getProject_budget_item_id())) {

                        if (item.isNew()) {
                            estimentrderItemSelected.put(item.getItem_id(), item);
                        } else
                            estimentrderItemSelected.put(item.getProject_budget_item_id(), item);

                    }
                }
            }

        }
        ConstantData.estimateItemsListSelected = estimentrderItemSelected;
        Intent intent = new Intent(this, AddSubContractEstimentItem.class);
        intent.putExtra("project_id", selectedProject.getId());
        intent.putExtra("module_id", menuModule.getModule_id());
        intent.putExtra("submodualvisible", true);
        startActivityForResult(intent, ESTIMATEARRAY);
    }


    /**
     * Opens the change order picker with current change order items preselected. All of them are
     * copied into tempDBItems, so the result handler under 888 can drop those not picked again.
     */
    private void importFromChangeOrder() {
        itemsListSelected = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();

        for (int i = 0; i < subContractCOItems.size(); i++) {

            ProjectEstimateItemsData data = subContractCOItems.get(i);
            // Unsaved items are keyed by reference item id when they came from the SOV module,
            // otherwise by item id. Saved items use the reference module item id, or the budget
            // item id when that is empty.
            if (data.isNew()) {
                if (data.getWhich_modual().equalsIgnoreCase("sov")) {
                    itemsListSelected.put(subContractCOItems.get(i).getReference_item_id(), data);
                } else {
                    itemsListSelected.put(subContractCOItems.get(i).getItem_id(), data);
                }
            } else if (checkIdIsEmpty(subContractCOItems.get(i).getReference_module_item_id())) {
                itemsListSelected.put(subContractCOItems.get(i).getProject_budget_item_id(), data);
            } else {
                itemsListSelected.put(subContractCOItems.get(i).getReference_module_item_id(), data);
            }
            tempDBItems.add(data);
        }
        ConstantData.invoiceItemsListSelected = itemsListSelected;
        Intent intent = new Intent(this, AddCoSubContracteItem.class);
        try {
            intent.putExtra("project_id", selectedProject.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("module_id", menuModule.getModule_id());
        startActivityForResult(intent, 888);

    }

    /**
     * Opens the SOV picker. itemsListSelected receives original scope, change order and work order
     * items, while estimentrderItemSelected receives section items. tempEstItems keeps only
     * original scope items with an estimate or budget id, the ones the result handler may remove.
     */
    private void importFromSOV() {
        itemsListSelected = new LinkedHashMap<>();
        estimentrderItemSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData data = subContractItems.get(i);

            // Items with an estimate id use item id when new, else budget item id when it is
            // neither "" nor "0", else reference module item id. Items with only a budget id use
            // item id when new, else budget item id. Items with neither are not preselected.
            if (checkIdIsEmpty(data.getChange_order_id()) && checkIdIsEmpty(data.getWork_order_id())) {
                if (!checkIdIsEmpty(data.getEstimate_id())) {
                    if (data.isNew()) {
                        itemsListSelected.put(data.getItem_id(), data);
                        tempEstItems.add(data);
                    } else {
                        if (!data.getProject_budget_item_id().equalsIgnoreCase("") && !data.getProject_budget_item_id().equalsIgnoreCase("0")) {
                            itemsListSelected.put(data.getProject_budget_item_id(), data);
                            tempEstItems.add(data);
                        } else {
                            itemsListSelected.put(data.getReference_module_item_id(), data);
                            tempEstItems.add(data);
                        }
                    }
                } else {
                    if (!checkIdIsEmpty(data.getProject_budget_item_id())) {
                        if (data.isNew()) {
                            itemsListSelected.put(data.getItem_id(), data);
                            tempEstItems.add(data);
                        } else {
                            itemsListSelected.put(data.getProject_budget_item_id(), data);
                            tempEstItems.add(data);
                        }
                    }
                }
            } else {
                // Scope items that still carry a change or work order id are keyed by item id when
                // new, else by budget item id, and are not tracked in tempEstItems.
                if (data.isNew()) {
                    itemsListSelected.put(data.getItem_id(), data);
                } else {
                    itemsListSelected.put(data.getProject_budget_item_id(), data);
                }
            }
        }
        // Saved change order items without a budget item id fall back to their item id.
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData data = subContractCOItems.get(i);
            if (!checkIdIsEmpty(data.getChange_order_id())) {
                if (data.isNew()) {
                    itemsListSelected.put(data.getItem_id(), data);
                } else if (!checkIdIsEmpty(data.getProject_budget_item_id())) {
                    itemsListSelected.put(data.getProject_budget_item_id(), data);
                } else {
                    itemsListSelected.put(data.getItem_id(), data);
                }
            }
        }
        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData data = subContractWOItems.get(i);
            if (!checkIdIsEmpty(data.getWork_order_id())) {
                if (data.isNew()) {
                    itemsListSelected.put(data.getItem_id(), data);
                } else {

                    itemsListSelected.put(data.getProject_budget_item_id(), data);
                }
            }
        }
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> subitems = subContractSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < subitems.size(); i++) {
                ProjectEstimateItemsData item = subitems.get(i);
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else {
                        if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {

                            estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                        } else
                            estimentrderItemSelected.put(item.getReference_module_item_id(), item);
                    }

                } else {
                    if (!checkIdIsEmpty(item.getProject_budget_item_id())) {

                        if (item.isNew())
                            estimentrderItemSelected.put(item.getItem_id(), item);
                        else
                            estimentrderItemSelected.put(item.getProject_budget_item_id(), item);

                    }
                }
            }

        }
        // Both maps go to the picker through ConstantData; results arrive under SOVESTIMATEARRAY.
        ConstantData.invoiceItemsListSelected = itemsListSelected;
        ConstantData.estimateItemsListSelected = estimentrderItemSelected;
        Intent intent = new Intent(this, AddSubContractSovItem.class);
        intent.putExtra("project_id", selectedProject.getId());
        intent.putExtra("module_id", menuModule.getModule_id());
        startActivityForResult(intent, SOVESTIMATEARRAY);
    }

    /**
     * Asks before leaving. The positive button runs the normal save, which leaves the screen on
     * success through openPreview; the negative button exits without saving.
     */
    public void changesDialog() {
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

    /**
     * In edit mode, compares the form to the record and asks to save when anything differs; add
     * mode leaves without asking.
     */
    @Override
    public void onBackPressed() {
        if (subContracteFragmentData != null) {
            try {
                int pos = let_status.getSpinner().getSelectedItemPosition();
                int tp = 0;


                String perchaseStatus = "";
                try {
                    perchaseStatus = responceArray.get(pos).getKey();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkIdIsEmpty(subContracteFragmentData.getContractor_id())) {
                    subContracteFragmentData.setContractor_id("");
                }
                String project_id = "", contractor_id = "", issueBy = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
                if (selectedSC != null) {
                    contractor_id = selectedSC.getUser_id();
                }
                if (selectedIssueBy != null) {
                    issueBy = selectedIssueBy.getUser_id();
                }
                // The Gson round trip makes a separate copy, so setting form values on it leaves
                // the record untouched for the comparison below.
                SubContracteFragmentData fragmentData = gson.fromJson(gson.toJson(subContracteFragmentData), SubContracteFragmentData.class);
                fragmentData.setProject_id(project_id);
                fragmentData.setSubject(let_subject.getText());
                fragmentData.setOrder_date(let_date.getText());
                fragmentData.setAgreement(let_agreement.getText());
                fragmentData.setIssued_by(issueBy);
                fragmentData.setContractor_id(contractor_id);
                fragmentData.setResponse(perchaseStatus);
                String terms = "";
                if (rbDefault.isChecked()) {
                    terms = "default";
                } else if (rbCustom.isChecked()) {
                    terms = "custom";
                } else if (rbBoth.isChecked()) {
                    terms = "both";
                }
                fragmentData.setTerm_type(terms);
                fragmentData.setInclusion_note(ch_inclusions_terms.getHtml());
                fragmentData.setExclusion_note(ch_exclusions_terms.getHtml());
                fragmentData.setSc_terms(ch_custom_terms.getHtml());
                fragmentData.setSc_default_term_message(ch_default_terms.getHtml());
                fragmentData.setScope_or_work_note(ch_sow_terms.getHtml());
                fragmentData.setClarification_note(ch_clarifications_terms.getHtml());
                fragmentData.setDocument_note(ch_document_notes_terms.getHtml());
                fragmentData.setProject_id(project_id);
                if (let_agreement.isEnabled()) {
                    fragmentData.setAgreement(let_agreement.getText());
                }
                // Both objects are serialised and compared as text, so one changed field, such as
                // subject "Roof" versus "Roofing", makes them differ. Pending image uploads,
                // custom field edits and isSaveChanges also count as changes.
                if (!gson.toJson(subContracteFragmentData).equalsIgnoreCase(gson.toJson(fragmentData))) {
                    tp = 1;
                }


                if (tp != 0 || editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || (customFieldsView.isSaveChanges()) || isSaveChanges) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                onBackWithExit();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * When this screen was opened from the preview and that preview is still alive, pushes the
     * record's items into it, so changes made on the server show there at once. Only items that
     * have a sub-contract item number are passed.
     */
    public void refreshPreviewMode() {
        if (SubContractsPreviewActivity.subContractsPreviewActivity != null) {
            if (getIntent().hasExtra("IsFromPreview")) {
                if (subContracteFragmentData != null) {
                    ArrayList<ProjectEstimateItemsData> projectEstimateItemsData = new ArrayList<>();
                    for (int i = 0; i < subContractItems.size(); i++) {
                        if (!checkIdIsEmpty(subContractItems.get(i).getSub_contract_item_no()))
                            projectEstimateItemsData.add(subContractItems.get(i));
                    }
                    subContracteFragmentData.setItems(projectEstimateItemsData);
                    application.setModelType(subContracteFragmentData);
                    SubContractsPreviewActivity.subContractsPreviewActivity.subContracteFragmentData = subContracteFragmentData;
                    SubContractsPreviewActivity.subContractsPreviewActivity.setItemsValue(subContracteFragmentData);
                }

            }
        }
    }

    /**
     * The attachment and custom field views see every result first, then the switch handles this
     * screen's own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1700:
                // Result code 10 means the directory returned a choice. The loop leaves the last
                // entry of the map as the selection, and an empty map clears it. The map is then
                // reset so the next picker starts empty.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedSC = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedSC = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedSC != null) {
                        String id = "";
                        try {
                            id = selectedSC.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty user id leaves the displayed name as it was.
                        if (!id.equalsIgnoreCase("")) {
                            let_sub_contractor.setText(selectedSC.getCompany_name().isEmpty() ? selectedSC.getDisplay_name() : selectedSC.getCompany_name());
                        }

                    } else {
                        let_sub_contractor.setText("");
                    }
                }
                break;


            case 200:
                // A returned project with an empty id clears the project, both here and on the
                // attachment view.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            let_project.setText(selectedProject.getProject_name());
                            editAttachmentView.setProject_id(selectedProject.getId());
                        } else {
                            selectedProject = null;
                            let_project.setText("");
                            editAttachmentView.setProject_id("");
                        }

                    }
                }
                break;
            case 300:
                // An issuer change sets isSaveChanges directly, so the unsaved-changes prompt
                // appears even when the field comparison sees no difference.
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedIssueBy = ConstantData.seletedHashMap.get(key);
                            }
                        } else {
                            selectedIssueBy = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (selectedIssueBy != null) {
                            let_issue_by.setText(selectedIssueBy.getDisplay_name());
                        } else {
                            let_issue_by.setText("");
                            selectedIssueBy = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 251:
                // Picks are merged into the preselection map, and the shared map is cleared before
                // setimporterValue reads ConstantData.selectedImport.
                if (resultCode == 251) {
                    isSaveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 888:
                // Result 3 replaces the change order list with the picked items whose key is not
                // empty. Preselected items picked again are taken out of tempDBItems. For example,
                // with A and B preselected and B and C picked, the list becomes B and C.
                if (resultCode == 3) {
                    isSaveChanges = true;
                    ArrayList<ProjectEstimateItemsData> selectedchangeorderItemSelectedSet = new ArrayList<>();
                    itemsListSelected = ConstantData.invoiceItemsListSelected;
                    ConstantData.invoiceItemsListSelected = new LinkedHashMap<>();
                    if (itemsListSelected != null) {
                        subContractCOItems.clear();
                        if (!itemsListSelected.isEmpty()) {
                            for (String key : itemsListSelected.keySet()) {
                                tempDBItems.remove(itemsListSelected.get(key));
                                if (!key.equalsIgnoreCase("")) {
                                    selectedchangeorderItemSelectedSet.add(itemsListSelected.get(key));
                                }
                            }
                        }
                        subContractCOItems.removeAll(tempDBItems);
                        subContractCOItems.addAll(selectedchangeorderItemSelectedSet);
                        updateItems();
                    }

                }
                break;
            case ESTIMATEARRAY:
                // The section map is rebuilt entirely from the picked items, grouped by the same
                // "id____name" key used elsewhere; picks with an empty key or null value are
                // skipped.
                if (resultCode == 3) {
                    isSaveChanges = true;
                    estimentrderItemSelected = ConstantData.estimateItemsListSelected;
                    ConstantData.estimateItemsListSelected = new LinkedHashMap<>();
                    sectionItems = new LinkedHashMap<>();
                    if (estimentrderItemSelected != null) {
                        try {
                            if (estimentrderItemSelected.size() != 0) {
                                for (String key : estimentrderItemSelected.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        ProjectEstimateItemsData itemsData = estimentrderItemSelected.get(key);
                                        if (itemsData != null) {
                                            String selectedId = (checkIdIsEmpty(itemsData.getSection_id()) ? itemsData.getEst_item_section_id() : itemsData.getSection_id()) + "____" + itemsData.getSection_name();
                                            if (!sectionItems.containsKey(selectedId)) {
                                                sectionItems.put(selectedId, new ArrayList<>());
                                            }
                                            sectionItems.get(selectedId).add(itemsData);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateItems();
                }
                break;
            case SOVESTIMATEARRAY:
                // Change and work order lists are rebuilt from the picks, classified in the same
                // order as setUpItems. Estimate items join the original scope unless already
                // contained; budget-only items join unless their budget id is "0" or already
                // present; other picks are dropped. Preselected scope items not picked again are
                // then removed through tempEstItems.
                if (resultCode == 3) {
                    isSaveChanges = true;
                    ArrayList<ProjectEstimateItemsData> selectedESTItemSet = new ArrayList<>();
                    itemsListSelected = ConstantData.invoiceItemsListSelected;
                    estimentrderItemSelected = ConstantData.estimateItemsListSelected;
                    ConstantData.estimateItemsListSelected = new LinkedHashMap<>();
                    ConstantData.invoiceItemsListSelected = new LinkedHashMap<>();
                    subContractCOItems.clear();
                    subContractWOItems.clear();
                    if (itemsListSelected != null) {
                        if (!itemsListSelected.isEmpty()) {
                            for (String key : itemsListSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    selectedESTItemSet.add(itemsListSelected.get(key));
                                }
                            }
                        }
                        for (int i = 0; i < selectedESTItemSet.size(); i++) {
                            ProjectEstimateItemsData item = selectedESTItemSet.get(i);
                            tempEstItems.remove(item);
                            if (!item.getChange_order_id().equalsIgnoreCase("0") && !item.getChange_order_id().equalsIgnoreCase("")) {
                                subContractCOItems.add(item);
                            } else if (!item.getWork_order_id().equalsIgnoreCase("0") && !item.getWork_order_id().equalsIgnoreCase("")) {
                                subContractWOItems.add(item);
                            } else if (!item.getEstimate_id().equalsIgnoreCase("0") && !item.getEstimate_id().equalsIgnoreCase("")) {
                                if (!subContractItems.contains(item)) {
                                    subContractItems.add(item);
                                }
                            } else if (!item.getProject_budget_item_id().equalsIgnoreCase("0") && !isContainSOV(item.getProject_budget_item_id())) {
                                subContractItems.add(item);
                            }
                        }
                        subContractItems.removeAll(tempEstItems);
                    }
                    // Section items are rebuilt from the second map exactly as for ESTIMATEARRAY.
                    if (estimentrderItemSelected != null) {
                        try {
                            sectionItems = new LinkedHashMap<>();
                            if (estimentrderItemSelected.size() != 0) {
                                for (String key : estimentrderItemSelected.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        ProjectEstimateItemsData itemsData = estimentrderItemSelected.get(key);
                                        if (itemsData != null) {
                                            String selectedId = (checkIdIsEmpty(itemsData.getSection_id()) ? itemsData.getEst_item_section_id() : itemsData.getSection_id()) + "____" + itemsData.getSection_name();
                                            if (!sectionItems.containsKey(selectedId)) {
                                                sectionItems.put(selectedId, new ArrayList<>());
                                            }
                                            sectionItems.get(selectedId).add(itemsData);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateItems();
                }
                break;
            case 50:
                // isAPICall stays true once any item screen reports a server call. A delete
                // removes the entry from the adapter named in the result, an edit with a position
                // replaces that original scope item, and a list under "data" appends new items.
                if (data != null) {
                    isAPICall = isAPICall || data.getBooleanExtra("isAPICall", false);
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1)
                            deleteItem(position, data.getStringExtra("adepterNmae"));
                        refreshPreviewMode();
                    } else if (data.hasExtra("position")) {
                        int pos = data.getIntExtra("position", -1);
                        if (pos != -1) {
                            ProjectEstimateItemsData itemsData = (ProjectEstimateItemsData) data.getSerializableExtra("data");
                            subContractItems.set(pos, itemsData);
                            setUpSOVItems();
                        }
                        refreshPreviewMode();
                    } else if (data.hasExtra("data")) {
                        ArrayList<ProjectEstimateItemsData> items = (ArrayList<ProjectEstimateItemsData>) data.getSerializableExtra("data");
                        if (items != null) {
                            subContractItems.addAll(items);
                            setUpSOVItems();
                        }
                        refreshPreviewMode();
                    }
                }
                break;
            case 111:
                // Handles section item edits under request code 111. A delete removes the item at
                // the returned key and position, and result 3 or 50 with data replaces it; both
                // set the change and server-call flags.
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    isAPICall = true;
                    isSaveChanges = true;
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
                    isSaveChanges = true;
                    isAPICall = true;
                    int position = data.getIntExtra("position", -1);
                    String key = data.getStringExtra("key");
                    if (position != -1 && !checkIsEmpty(key)) {
                        ProjectEstimateItemsData item = (ProjectEstimateItemsData) data.getSerializableExtra("data");
                        updateSectionItem(key, position, item);
                    }
                }
                break;
        }
    }

    /**
     * True when an original scope item shares the given item's item id or reference item id; empty
     * ids never match.
     */
    private boolean isItemAvailable(ProjectEstimateItemsData itemsData) {
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            if (!checkIdIsEmpty(itemsData.getItem_id()) && !checkIdIsEmpty(item.getItem_id())) {
                if (item.getItem_id().equalsIgnoreCase(itemsData.getItem_id())) {
                    return true;
                }
            }
            if (!checkIdIsEmpty(itemsData.getReference_item_id()) && !checkIdIsEmpty(item.getReference_item_id())) {
                if (item.getReference_item_id().equalsIgnoreCase(itemsData.getReference_item_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when an original scope item has the given budget item id, compared case-insensitively.
     */
    private boolean isContainSOV(String budget_item_id) {
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);

            if (item.getProject_budget_item_id().equalsIgnoreCase(budget_item_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the cost database picker result. Picked items not yet present become new original
     * scope items, and preselected items not picked again are removed.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                // A probe holding only the reference item id is used with indexOf and remove, so
                // matching follows ProjectEstimateItemsData's equality for that probe.
                ProjectEstimateItemsData fitem = new ProjectEstimateItemsData();
                fitem.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                int pos = subContractItems.indexOf(fitem);
                tempDBItems.remove(fitem);
                if (pos == -1) {
                    ProjectEstimateItemsData item = new ProjectEstimateItemsData();
                    item.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    item.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    item.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    item.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    item.setSubject(ConstantData.selectedImport.get(i).getName());
                    item.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    item.setNotes(ConstantData.selectedImport.get(i).getNotes());
                    // Notes, when present, replace the description.
                    item.setDescription(ConstantData.selectedImport.get(i).getNotes().isEmpty() ? ConstantData.selectedImport.get(i).getDescription() : ConstantData.selectedImport.get(i).getNotes());
                    item.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    item.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    item.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    item.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    item.setDescription(ConstantData.selectedImport.get(i).getNotes().isEmpty() ? ConstantData.selectedImport.get(i).getDescription() : ConstantData.selectedImport.get(i).getNotes());
                    item.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    // The total comes from getTotalFromImportItem. New items are flagged new with
                    // a percentage markup, so addItems posts them in full.
                    String markup = getTotalFromImportItem(ConstantData.selectedImport.get(i), false);
                    item.setTotal(markup);
                    item.setNew(true);
                    item.setIs_makrup_percentage("1");
                    item.setIs_markup_percentage("1");
                    subContractItems.add(item);
                }
            }
            // Removes preselected items the user did not pick again, then refreshes everything.
            subContractItems.removeAll(tempDBItems);

            try {
                updateItems();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a read-only preview of the given item.
     */
    public void editContactItem(ProjectEstimateItemsData item, int position, String key) {
        if (item != null) {
            Intent intent = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        }
    }

    /**
     * Reads the module's custom id setting. "1" makes the agreement number editable; "2" makes it
     * editable and prefilled with the next id for a new record. Any other value makes it
     * read-only, showing the saved number or, for a new record, "Save to View" in grey. The field
     * is mandatory exactly when editable.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_agreement.setEnabled(true);
                if (subContracteFragmentData != null) {
                    let_agreement.setText(subContracteFragmentData.getAgreement());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_agreement.setEnabled(true);
                if (subContracteFragmentData != null) {
                    let_agreement.setText(subContracteFragmentData.getAgreement());
                } else {
                    let_agreement.setText(customIdModel.getNextId());
                }
            } else {
                let_agreement.setEnabled(false);
                if (subContracteFragmentData != null) {
                    let_agreement.setText(subContracteFragmentData.getAgreement());
                } else {
                    let_agreement.setText("Save to View");
                    let_agreement.setGrayColor();
                }
            }
            let_agreement.setMandatory(let_agreement.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by adapter name: "sov" from original scope, "ChnageOrder" from change orders, and
     * any other name from work orders, then refreshes heights and totals. isAPICall is set so
     * leaving returns RESULT_OK.
     */
    public void deleteItem(int position, String adepterName) {
        if (adepterName.equalsIgnoreCase("sov")) {
            subContractItems.remove(position);
            setUpSOVItems();
        } else if (adepterName.equalsIgnoreCase("ChnageOrder")) {
            subContractCOItems.remove(position);
            calculateChangeOrderTotal();
        } else {
            subContractWOItems.remove(position);
            calculateWorkOrderTotal();
        }
        isAPICall = true;
        updateListHeight();
        updateItems();
    }

    /**
     * Checks fields in order and stops at the first problem, showing a toast and returning to the
     * tab that holds it. action is cleared on detail failures so a pending item action does not
     * run on a later save.
     */
    private boolean isValidData() {

        // The combined first check fires only when project, status and subject are all blank and
        // the agreement is not a filled read-only field; the later branches then report single
        // missing fields.
        if (!((!let_agreement.isEnabled() && !checkIsEmpty(let_agreement)) || !checkIsEmpty(let_project) || !checkIsEmpty(let_status) || !checkIsEmpty(let_subject))) {
            ContractorApplication.showToast(EditSubContractActivity.this, getString(R.string.plz_enter_all_req_fields), false);
            action = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIsEmpty(let_agreement)) {
            ContractorApplication.showToast(EditSubContractActivity.this, "Please Enter Agreement #", false);
            Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
            action = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIsEmpty(let_project)) {
            ContractorApplication.showToast(EditSubContractActivity.this, "Please Select Project", false);
            Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
            action = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (checkIsEmpty(let_subject)) {
            ContractorApplication.showToast(EditSubContractActivity.this, "Please Enter Subject", false);
            Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
            action = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (let_status.getTag() != null && (let_status.getTag().equals("pending") || let_status.getTag().equals("accept")) && checkIsEmpty(let_sub_contractor)) {
            ContractorApplication.showToast(EditSubContractActivity.this, "Sub-Contractor is required to update the status to " + let_status.getText(), false);
            Objects.requireNonNull(bottom_tabs.getTabAt(0)).select();
            action = "";
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (!customFieldsView.isValidData()) {// custom field check
            try {
                bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pending images are uploaded first and the progress dialog starts only after they finish;
     * otherwise it starts at once.
     */
    private void saveData() {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                addItems();
            });
        } else {
            startprogressdialog();
            addItems();
        }
    }

    /**
     * Fetches the id setting and custom field definitions; the callback draws empty custom fields
     * and reapplies setModuleSetting.
     */
    private void getModuleSetting(boolean isProgress) {
        getDBIDSettings(menuModule, "is_custom_sub_contract_id", isProgress, (id, customFields) -> {
            setCustomFields(customFields, null);
            setModuleSetting();
        });
    }

    /**
     * Builds the item payloads. A new record has no items yet, so it goes straight to saveRecord
     * with empty lists.
     */
    private void addItems() {
        wo_items = new ArrayList<>();
        co_items = new ArrayList<>();
        employeeObjEst = new ArrayList<>();
        project_items = new ArrayList<>();
        if (subContracteFragmentData == null) {// add
            saveRecord();
        } else {// update
            ArrayList<ProjectEstimateItemsData> original_estimate_items = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> original_sov_items = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> sov_sected_items = new ArrayList<>();
            // Original scope items are sorted by origin: those with an estimate id go to the
            // estimate list, those with a budget item id to the SOV list, and the rest are manual
            // items. All section items join the estimate list.
            for (int i = 0; i < subContractItems.size(); i++) {
                ProjectEstimateItemsData item = subContractItems.get(i);
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    original_estimate_items.add(item);
                } else if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                    original_sov_items.add(item);
                } else {
                    sov_sected_items.add(item);
                }
            }
            if (subContractSOVSectionAdaptor != null) {
                ArrayList<ProjectEstimateItemsData> items = subContractSOVSectionAdaptor.getAllItems();
                original_estimate_items.addAll(items);
            }

            for (int i = 0; i < original_estimate_items.size(); i++) {
                JsonObject estimateobj = new JsonObject();
                ProjectEstimateItemsData item = original_estimate_items.get(i);
                // New items carry data_id "0" and every field; saved items send only their link
                // ids and data_id.
                if (item.isNew()) {

                    estimateobj.addProperty("data_id", "0");
                    // For items picked from the SOV module, the item id is the budget item id and
                    // the reference id doubles as estimate item id.
                    if (item.getWhich_modual() != null && item.getWhich_modual().equalsIgnoreCase("sov")) {
                        estimateobj.addProperty("budget_item_id", item.getItem_id());
                        estimateobj.addProperty("estimate_item_id", item.getReference_item_id());
                        estimateobj.addProperty("reference_item_id", item.getReference_item_id());
                    } else {
                        estimateobj.addProperty("reference_item_id", item.getReference_item_id());
                        estimateobj.addProperty("estimate_item_id", item.getItem_id());
                    }

                    estimateobj.addProperty("subject", item.getSubject());
                    estimateobj.addProperty("quantity", item.getQuantity());
                    estimateobj.addProperty("unit", item.getUnit());
                    estimateobj.addProperty("unit_cost", item.getUnit_cost() + "");
                    estimateobj.addProperty("cost_code_id", item.getCost_code_id());
                    estimateobj.addProperty("markup", item.getMarkup());
                    estimateobj.addProperty("tax_id", item.getTax_id());
                    estimateobj.addProperty("markup", item.getMarkup());
                    estimateobj.addProperty("total", item.getTotal());
                    estimateobj.addProperty("description", item.getDescription());
                    estimateobj.addProperty("internal_notes", item.getInternal_notes());
                    estimateobj.addProperty("item_type", item.getItem_type());
                    estimateobj.addProperty("assigned_to", item.getAssigned_to());
                    estimateobj.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    estimateobj.addProperty("estimate_id", item.getEstimate_id());
                    estimateobj.addProperty("hidden_markup", item.getHidden_markup());
                    estimateobj.addProperty("variation_id", item.getVariation_id());
                    // An empty markup flag is sent as "1", the percentage form.
                    if (checkIsEmpty(item.getIs_markup_percentage())) {
                        estimateobj.addProperty("is_markup_percentage", "1");
                    } else {
                        estimateobj.addProperty("is_markup_percentage", item.getIs_markup_percentage());
                    }
                    // When is_makrup_percentage is "0", the markup sent is totalcost × 100, so
                    // "12.5" becomes "1250.0". addProperty replaces the earlier markup entries, so
                    // this is the value sent.
                    if (item.getIs_makrup_percentage().equals("0")) {
                        double totalcost = 0;
                        try {
                            totalcost = Double.parseDouble(item.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        estimateobj.addProperty("markup", (totalcost * 100) + "");
                    } else {
                        estimateobj.addProperty("markup", item.getMarkup());
                    }


                } else {
                    if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0"))
                        estimateobj.addProperty("budget_item_id", item.getProject_budget_item_id());
                    else
                        estimateobj.addProperty("estimate_item_id", item.getReference_module_item_id());
                    estimateobj.addProperty("data_id", item.getItem_id());
                }
                // SOV-module items and saved items with a budget item id go to project_items; the
                // rest go to employeeObjEst.
                if (item.getWhich_modual().equalsIgnoreCase("sov")) {
                    project_items.add(estimateobj);
                } else if (!item.isNew() && !item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                    project_items.add(estimateobj);
                } else {
                    employeeObjEst.add(estimateobj);
                }
            }
            // SOV items always go to project_items; saved ones send only their budget item and
            // data ids.
            for (int i = 0; i < original_sov_items.size(); i++) {
                JsonObject sovobj = new JsonObject();
                ProjectEstimateItemsData item = original_sov_items.get(i);
                if (!item.isNew()) {
                    sovobj.addProperty("budget_item_id", item.getProject_budget_item_id());
                    sovobj.addProperty("data_id", item.getItem_id());
                } else {

                    sovobj.addProperty("data_id", "0");
                    sovobj.addProperty("budget_item_id", item.getItem_id());
                    sovobj.addProperty("subject", item.getSubject());
                    sovobj.addProperty("quantity", item.getQuantity());
                    sovobj.addProperty("unit", item.getUnit());
                    sovobj.addProperty("unit_cost", item.getUnit_cost() + "");
                    sovobj.addProperty("cost_code_id", item.getCost_code_id());
                    sovobj.addProperty("markup", item.getMarkup());
                    sovobj.addProperty("tax_id", item.getTax_id());
                    sovobj.addProperty("markup", item.getMarkup());
                    sovobj.addProperty("total", item.getTotal());
                    sovobj.addProperty("description", item.getDescription());
                    sovobj.addProperty("internal_notes", item.getInternal_notes());
                    sovobj.addProperty("item_type", item.getItem_type());
                    sovobj.addProperty("assigned_to", item.getAssigned_to());
                    sovobj.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    sovobj.addProperty("change_order_id", item.getChange_order_id());
                    sovobj.addProperty("estimate_item_id", item.getReference_item_id());
                    sovobj.addProperty("estimate_id", item.getEstimate_id());
                    sovobj.addProperty("variation_id", item.getVariation_id());
                    if (checkIsEmpty(item.getIs_markup_percentage())) {
                        sovobj.addProperty("is_markup_percentage", "1");
                    } else {
                        sovobj.addProperty("is_markup_percentage", item.getIs_markup_percentage());
                    }
                    sovobj.addProperty("reference_item_id", item.getReference_item_id());
                    if (item.getIs_makrup_percentage().equals("0")) {
                        double totalcost = 0;
                        try {
                            totalcost = Double.parseDouble(item.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sovobj.addProperty("markup", (totalcost * 100) + "");
                    } else {
                        sovobj.addProperty("markup", item.getMarkup());
                    }

                }
                project_items.add(sovobj);
            }


            // Change orders are sent as ids. New CO-module items use item id, other new items use
            // reference id, and saved items use reference module item id, or item id when that is
            // blank.
            for (int i = 0; i < subContractCOItems.size(); i++) {
                ProjectEstimateItemsData item = subContractCOItems.get(i);
                if (item.isNew()) {
                    if(item.getWhich_modual().equalsIgnoreCase("co")){
                        co_items.add(item.getItem_id());
                    }else {
                        co_items.add(item.getReference_item_id());
                    }
                } else if (checkIdIsEmpty(item.getReference_module_item_id())) {
                    co_items.add(item.getItem_id());
                } else {
                    co_items.add(item.getReference_module_item_id());
                }
            }
            // Work orders are sent as ids: item id when new, budget item id otherwise.
            for (int i = 0; i < subContractWOItems.size(); i++) {
                ProjectEstimateItemsData item = subContractWOItems.get(i);
                if (item.isNew()) {
                    wo_items.add(item.getItem_id());
                } else {
                    wo_items.add(item.getProject_budget_item_id());
                }
            }

            // Only unsaved manual items are posted here, as a batch with item_id "0"; saved manual
            // items are not part of this request.
            ArrayList<JsonObject> itemObje = new ArrayList<>();
            for (int i = 0; i < sov_sected_items.size(); i++) {
                ProjectEstimateItemsData item = sov_sected_items.get(i);
                if (item.isNew()) {
                    JsonObject wo_itemsobj = new JsonObject();
                    wo_itemsobj.addProperty("item_id", "0");
                    wo_itemsobj.addProperty("subject", item.getSubject());
                    wo_itemsobj.addProperty("quantity", item.getQuantity());
                    wo_itemsobj.addProperty("unit", item.getUnit());
                    wo_itemsobj.addProperty("unit_cost", item.getUnit_cost() + "");
                    wo_itemsobj.addProperty("cost_code_id", item.getCost_code_id());
                    wo_itemsobj.addProperty("tax_id", item.getTax_id());
                    wo_itemsobj.addProperty("markup", item.getMarkup());
                    wo_itemsobj.addProperty("total", item.getTotal());
                    wo_itemsobj.addProperty("description", item.getDescription());
                    wo_itemsobj.addProperty("internal_notes", item.getInternal_notes());
                    wo_itemsobj.addProperty("item_type", item.getItem_type());
                    wo_itemsobj.addProperty("reference_item_id", item.getReference_item_id());
                    wo_itemsobj.addProperty("assigned_to", item.getAssigned_to());
                    wo_itemsobj.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    itemObje.add(wo_itemsobj);
                }

            }
            if (itemObje.size() > 0) {
                HashMap<String, String> postParameters = new HashMap<>();
                postParameters.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
                postParameters.put("op", "add_sub_contract_item");
                postParameters.put("user_id", loginUserData.getUser_id());
                postParameters.put("company_id", loginUserData.getCompany_id());
                postParameters.put("curr_time", ConstantData.GetCurruntTDateAndTime());
                // On success the record save follows with the progress dialog still shown. Any
                // failure stops the dialog and re-enables Save without saving the record.
                mAPIService.add_Item_work_order_item(postParameters, itemObje).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                    @Override
                    public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    ContractorApplication.showToast(EditSubContractActivity.this, response.body().getMessage(), true);
                                    saveRecord();
                                    refreshPreviewMode();
                                } else {
                                    stopprogressdialog();
                                    SaveBtn.setEnabled(true);
                                    SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditSubContractActivity.this, response.body().getMessage(), true);
                                }
                            } else {
                                stopprogressdialog();
                                SaveBtn.setEnabled(true);
                                SaveBtn.setClickable(true);
                            }
                        } else {
                            stopprogressdialog();
                            SaveBtn.setEnabled(true);
                            SaveBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                        SaveBtn.setEnabled(true);
                        SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(EditSubContractActivity.this, t);
                    }
                });

            } else {
                saveRecord();
            }
        }

    }

    /**
     * Posts the record with the four item lists from addItems. Add mode uses "add_sub_contract";
     * edit mode uses "update_sub_contract" with the record id.
     */
    private void saveRecord() {
        // The status key comes from responceArray at the spinner position; an index error leaves
        // it empty.
        int pos = let_status.getSpinner().getSelectedItemPosition();
        String perchaseStatus = "";
        try {
            perchaseStatus = responceArray.get(pos).getKey();

        } catch (Exception e) {
            e.printStackTrace();
        }
        String project_id = "", contractor_id = "", issueBy = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }

        if (selectedSC != null) {
            contractor_id = selectedSC.getUser_id();
        }
        if (selectedIssueBy != null) {
            issueBy = selectedIssueBy.getUser_id();
        }
        String terms = "";
        if (rbDefault.isChecked()) {
            terms = "default";
        } else if (rbCustom.isChecked()) {
            terms = "custom";
        } else if (rbBoth.isChecked()) {
            terms = "both";
        }

        HashMap<String, String> postParameters = new HashMap<>();
        if (subContracteFragmentData == null) {
            postParameters.put("op", "add_sub_contract");
            postParameters.put("status", "0");
            // In add mode the agreement is sent only when editable, so the read-only placeholder
            // is never sent.
            if (let_agreement.isEnabled()) {
                postParameters.put("agreement", let_agreement.getText());
            }
        } else {
            postParameters.put("op", "update_sub_contract");
            postParameters.put("status", subContracteFragmentData.getIs_deleted());
            postParameters.put("agreement", let_agreement.getText());
            postParameters.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        }
        postParameters.put("project_id", project_id);
        postParameters.put("subject", let_subject.getText());
        // The date is converted from the app's display format by
        // ConstantData.convvertDateTommddyyyy before sending.
        postParameters.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_date.getText()));
        postParameters.put("issued_by", issueBy);
        postParameters.put("contractor_id", contractor_id);
        postParameters.put("work_retain", let_work_retainage.getText());
        postParameters.put("response", perchaseStatus);
        postParameters.put("sc_status", "");

        postParameters.put("scope_or_work_note", ch_sow_terms.getHtml());
        postParameters.put("inclusion_note", ch_inclusions_terms.getHtml());
        postParameters.put("exclusion_note", ch_exclusions_terms.getHtml());
        postParameters.put("clarification_note", ch_clarifications_terms.getHtml());
        postParameters.put("document_note", ch_document_notes_terms.getHtml());
        postParameters.put("sc_terms", ch_custom_terms.getHtml());
        postParameters.put("term_type", terms);

        // "1" when default terms are part of the choice, either Default or Both.
        postParameters.put("has_default_terms", (rbBoth.isChecked() || rbDefault.isChecked()) ? "1" : "0");
        postParameters.put("sc_default_terms", ch_default_terms.getHtml());
        postParameters.put("company_id", loginUserData.getCompany_id());
        postParameters.put("user_id", loginUserData.getUser_id());
        postParameters.put("attach_image", editAttachmentView.getGalleryAttachImage());
        postParameters.put("need_section", "1");
        postParameters.put("is_saprate_estimate_sections", "1");
        ArrayList<JsonObject> list = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.add_subContracte(postParameters, list, wo_items, co_items, employeeObjEst, project_items).enqueue(new Callback<SubContracterItemResponce>() {
            @Override
            public void onResponse(Call<SubContracterItemResponce> call, Response<SubContracterItemResponce> response) {
                // Progress and Save are reset before the result is examined, so every outcome
                // leaves the button usable.
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            try {
                                // Lets list screens reload after the save.
                                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
                                EventBus.getDefault().post(new DefaultEvent("sub_contractsADDED", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (subContracteFragmentData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                            } else {
                                application.cleverTapEventTracking(menuModule, "Updated");
                            }

                            // The response becomes the record, so the screen is in edit mode from
                            // here on and later saves update it.
                            subContracteFragmentData = response.body().getData();
                            CommonApisCalls.saveCustomField(EditSubContractActivity.this, customFieldsView,
                                    subContracteFragmentData.getCustom_field_id(), subContracteFragmentData.getSub_contract_id(),
                                    menuModule.getModule_id(), application.getUser_id(),
                                    application.getCompany_id(), fieldsResponse -> {

                                        ContractorApplication.showToast(EditSubContractActivity.this, response.body().getMessage(), true);
                                        if (fieldsResponse != null) {
                                            subContracteFragmentData.setCustom_field_form_json_decode(fieldsResponse.getCustom_field_form_json_decode());
                                            subContracteFragmentData.setForm_array(fieldsResponse.getForm_array());
                                            subContracteFragmentData.setCustom_field_id(fieldsResponse.getCustom_field_id());
                                        }

                                        // With no pending action the preview opens. Otherwise the
                                        // form reloads from the new record, and the pending action
                                        // is cleared and run once now that a sub_contract_id
                                        // exists. For example, choosing Manual on a new record
                                        // saves it first and then opens the manual item screen.
                                        if (action.isEmpty()) {
                                            openPreview();
                                        } else {
                                            updateData();
                                            setAttachments();
                                        }
                                        if (action.equalsIgnoreCase("Database")) {
                                            action = "";
                                            importFromDatabase();
                                        } else if (action.equalsIgnoreCase("Manual")) {
                                            action = "";
                                            addManualItem();
                                        } else if (action.equalsIgnoreCase("Importestimat")) {
                                            action = "";
                                            importFromEstimate();
                                        } else if (action.equalsIgnoreCase("sov")) {
                                            action = "";
                                            importFromSOV();
                                        } else if (action.equalsIgnoreCase("co")) {
                                            action = "";
                                            importFromChangeOrder();
                                        }

                                    });
                        } else {
                            ContractorApplication.showToastLong(EditSubContractActivity.this, response.body().getMessage());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SubContracterItemResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(EditSubContractActivity.this, t);
            }
        });

    }

    /**
     * Stores the saved record as the shared model. If opened from the preview, it returns to it
     * with IsSaveData; otherwise it starts the preview, sets result 71 and closes. Either way it
     * carries the current tab title.
     */
    private void openPreview() {
        application.setModelType(subContracteFragmentData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SubContractsPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            setResult(71);
            finish();
        }

    }

    /**
     * Hides the keyboard whenever the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
