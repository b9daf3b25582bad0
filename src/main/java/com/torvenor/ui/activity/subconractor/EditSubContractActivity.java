/*
 * Drives the screen that creates or edits a sub-contract. It takes an existing record from
 * application.getModelType(), or fills defaults for a new one, and shows details, items, terms,
 * notes, attachments and custom fields on bottom tabs. Items live in three lists (scope, change
 * order, work order) plus the sectionItems map behind the section adaptor, and every edit passes
 * through updateItems to refresh adapters and totals. Pickers are separate activities that swap
 * selections through static maps in ConstantData and answer in onActivityResult by request code.
 * When a new record must be saved before an item flow can start, the field action remembers that
 * flow until the save succeeds.
 */
package com.torvenor.ui.activity.subconractor;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityEditSubContractBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.ProjectTypeResponce;
import com.torvenor.model.SCLinkBillModel;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubContracterItemResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.adapter.ItemAdapterSubContract;
import com.torvenor.ui.adapter.LinkBillAdaptor;
import com.torvenor.ui.adapter.PurchaseOrderItemsAdaptor;
import com.torvenor.ui.adapter.SubContractSOVSectionAdaptor;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddCoSubContracteItem;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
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
 * Extends TimerBaseActivity and uses the inherited application, menuModule, mAPIService,
 * currentCurrencySign and isBaseOpen, plus helpers such as checkIsEmpty, checkIdIsEmpty and
 * hideSoftKeyboardRunnable. Most pickers set isBaseOpen before they launch and are skipped while
 * it is true, so a double tap does not open a second copy.
 */
public class EditSubContractActivity extends TimerBaseActivity {
    ActivityEditSubContractBinding binding;
    /**
     * The record being edited, or null while a new one is created. Many branches test it to choose
     * between the add and update paths. saveRecord replaces it with the server's copy after a
     * successful save, so a new record switches to edit mode without reopening the screen.
     */
    SubContracteFragmentData subContracteFragmentData;
    /**
     * workAdapter and changeAdapter are both rebuilt in setItemAaptor around subContractWOItems
     * and subContractCOItems. Later they are given replacement lists through refresAdapter inside
     * updateItems.
     */
    ItemAdapterSubContract workAdapter;
    ItemAdapterSubContract changeAdapter;
    /**
     * Public so other classes can read the chosen project. It stays null until initViews,
     * updateData or the project picker sets it, and several launches read getId() on it inside a
     * try block for that reason.
     */
    public ProjectData selectedProject;
    /**
     * Only setSOVSectionItemAdaptor creates it, and only when sectionItems has entries. Totals,
     * imports and save all read getAllItems() from it, so section items count for nothing while it
     * is null.
     */
    SubContractSOVSectionAdaptor subContractSOVSectionAdaptor;
    /**
     * Scope items that carry neither a change-order id nor a work-order id. setUpItems sorts the
     * record's items into this list and the next two by which of those ids is non-empty and not
     * "0", testing the change-order id first.
     */
    public ArrayList<ProjectEstimateItemsData> subContractItems = new ArrayList<>();
    public ArrayList<ProjectEstimateItemsData> subContractCOItems = new ArrayList<>();
    public ArrayList<ProjectEstimateItemsData> subContractWOItems = new ArrayList<>();
    /**
     * Items that were present before the database or change-order picker opened. Each selection
     * the picker returns is removed from this list, so what remains afterwards are items the user
     * deselected, and those are then removed from the live list.
     */
    public ArrayList<ProjectEstimateItemsData> tempDBItems = new ArrayList<>();
    /**
     * Same role as tempDBItems, but for the SOV picker. importFromSOV fills it and the
     * SOVESTIMATEARRAY result removes from subContractItems whatever is still left in it.
     */
    public ArrayList<ProjectEstimateItemsData> tempEstItems = new ArrayList<>();
    Gson gson;
    private SimpleDateFormat dateFormatter;
    /**
     * Selection map handed to the SOV and change-order pickers through
     * ConstantData.invoiceItemsListSelected. New items are keyed by item_id; saved ones are keyed
     * by budget, reference or reference-module ids, depending on which ids they carry.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    /**
     * Estimate-section items handed over through ConstantData.estimateItemsListSelected. When the
     * picker returns, its values are regrouped by section key into sectionItems.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> estimentrderItemSelected = new LinkedHashMap<>();
    /**
     * Estimate section rows, keyed "<section id>____<section name>". Being a LinkedHashMap, it
     * keeps sections in the order they were first put in.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();
    /**
     * Database imports, keyed by reference_item_id, used to preselect rows in AddImport and merged
     * again with that screen's result.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Chosen sub-contractor, and below it the chosen issuer. Both are rebuilt from the record,
     * from a directory pick or from the intent map, and saveRecord reads their user and contact
     * ids.
     */
    Employee selectedSC;
    Employee selectedIssueBy;
    /**
     * Payment-status choices for the second spinner. Index 0 is a placeholder, and picking it
     * leaves the field text empty.
     */
    ArrayList<String> statusSCArray = new ArrayList<>();
    private CustomDatePickerDialog startDatePickerDialog;
    /**
     * Status types for the status spinner. Spinner position i maps to responceArray.get(i) both
     * when the label is set and when saveRecord and onBackPressed read the key, so both must come
     * from the same list.
     */
    ArrayList<Types> responceArray = new ArrayList<>();
    /**
     * A follow-up that waits for the save to finish: "Manual", "Database", "Importestimat", "sov",
     * "CO" or "addNote". Empty means a plain save, which opens the preview. The failure paths of
     * isValidData reset it.
     */
    String action = "";
    PurchaseOrderItemsAdaptor purchaseOrderItemsAdaptor;
    /**
     * Id lists sent with the save request. startAddSc empties them on every save and refills them
     * for existing records only.
     */
    ArrayList<String> wo_items = new ArrayList<>(), co_items = new ArrayList<>();
    /**
     * JSON objects for estimate items that are new or carry no budget id; project_items holds SOV
     * and budget-linked items. Both are sent to add_subContracte.
     */
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();
    ArrayList<JsonObject> project_items = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Request codes for the estimate picker and the SOV picker. Their results are handled in the
     * matching cases of onActivityResult.
     */
    public static final int ESTIMATEARRAY = 201;
    public static final int SOVESTIMATEARRAY = 202;

    /**
     * Set when item changes should make the caller reload: item screens can report it, and
     * deleting an item also sets it. onBackWithExit returns RESULT_OK when this is true.
     */
    private boolean isAPICall = false;
    /**
     * Set by any user change that the JSON comparison in onBackPressed would not catch: retainage
     * edits, item imports and directory picks. A true value makes back show the save-changes
     * dialog.
     */
    private boolean isSaveChanges = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditSubContractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        // initViews must run first because it sets menuModule, subContracteFragmentData and
        // selectedProject, which setAttachments, setCommonNotes and setModuleSetting read.
        initViews();
        setAttachments();
        setListeners();
        setStartDateTimeField();
        setModuleSetting();
        setCommonNotes();
        // Status types are cached in ConstantData.SCTypeArray across screens, so the network call
        // is made only when that cache is null or empty. Either path ends in setSpinnerData.
        if (ConstantData.SCTypeArray == null || ConstantData.SCTypeArray.isEmpty()) {
            getprojectType();
        } else {
            responceArray = new ArrayList<>();
            // Copies each cached entry into a fresh Types object, taking item_id as the type id,
            // so the spinner list is separate from the cache list.
            for (int i = 0; i < ConstantData.SCTypeArray.size(); i++) {
                Types item = new Types();
                item.setKey(ConstantData.SCTypeArray.get(i).getKey());
                item.setName(ConstantData.SCTypeArray.get(i).getName());
                item.setType_id(ConstantData.SCTypeArray.get(i).getItem_id());
                responceArray.add(item);
            }
            setSpinnerData();
        }

        setTerms();
        // A caller may pass the name of a tab to reopen under "Tab". getTabIndex maps it to a
        // position; a failed lookup or a missing tab is only logged and leaves the first tab
        // showing.
        if (getIntent().hasExtra("Tab")) {
            String tab = getIntent().getStringExtra("Tab");
            try {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, tab))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hides the bottom tabs while the soft keyboard is open and brings them back through
        // showBottomView when it closes, so the tab bar does not sit above the keyboard.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incEditTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                showBottomView(binding.incEditTablayout.bottomTabs);
            }
        });

        // Posted to the main looper so it runs after the current setup pass finishes, which clears
        // any focus the HTML editors took while their content was loaded.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            binding.chDefaultTerms.clearFocus();
            binding.chCustomTerms.clearFocus();
            binding.chSowTerms.clearFocus();
            binding.chInclusionsTerms.clearFocus();
            binding.chExclusionsTerms.clearFocus();
            binding.chClarificationsTerms.clearFocus();
            binding.chDocumentNotesTerms.clearFocus();
        });
    }

    private void initViews() {
        // Module settings come from the "sub_contracts" module. The title, custom id rules, notes
        // and custom fields all read menuModule later, so this must come before any of them.
        menuModule = application.getModule("sub_contracts");
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        // The record is passed through the application object rather than the intent. Any other
        // model type leaves the field null and the screen in create mode.
        if (application.getModelType() instanceof SubContracteFragmentData) {
            subContracteFragmentData = (SubContracteFragmentData) application.getModelType();
        }
        mAPIService = ConstantData.getAPIService(this);
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // Retainage input is limited by two filters from EditTextInputFilters that are applied
        // together; each typed change must pass both.
        InputFilter[] levelFilters = new InputFilter[2];
        levelFilters[0] = EditTextInputFilters.filter_3_2;
        levelFilters[1] = EditTextInputFilters.inputFilter0to100;
        binding.letWorkRetainage.setFilters(levelFilters);
        // Adapters are created before updateData because updateSOVItem calls
        // purchaseOrderItemsAdaptor.doRefresh without checking for null.
        setItemAaptor();
        initTabViews();
        onTabChange(0);

        // Custom-field definitions are requested here, and the callback redraws the custom fields
        // view once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData());

        if (subContracteFragmentData != null) {
            updateData();
        } else {
            // Defaults for a new record follow: project, zero total, the logged-in user as issuer,
            // today's date and the agreement number rules.
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);
            String currentDate = dateFormat.format(CustomCalendar.getInstance(application).getTime());
            SimpleDateFormat time = new CustomDateFormat("hh:mm a", application);
            // The formatted time is discarded; only currentDate is used below.
            time.format(CustomCalendar.getInstance(application).getTime());

            // An explicit project from the intent extras wins over the project selected on
            // mainAvtivity.
            if (getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                binding.letProject.setText(selectedProject.getProject_name());
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                binding.letProject.setText(selectedProject.getProject_name());
            }

            // A new record has no items yet, so the total starts at zero with the current currency
            // sign; calculateMainTotal overwrites it once items exist.
            String total = languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00";
            binding.tvTotal.setText(total);
            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(application.getUser_id());
            String issuedBy = UserDataManagerKt.loginUser(this).getDisplay_name();
            // The company name is appended in brackets unless the display name already contains
            // it. For example, display name "A" and company "B" show as "A (B)", while "A B" stays
            // unchanged.
            if (!UserDataManagerKt.loginUser(this).getDisplay_name().contains(UserDataManagerKt.loginUser(this).getCompany_name())) {
                issuedBy = issuedBy + " (" + UserDataManagerKt.loginUser(this).getCompany_name() + ")";
            }

            // The issuer object keeps the plain display name, while the field shows the possibly
            // extended label built above.
            selectedIssueBy.setDisplay_name(UserDataManagerKt.loginUser(this).getDisplay_name());

            binding.letIssueBy.setText(issuedBy);
            binding.letIssueBy.setEyeVisible(!checkIsEmpty(binding.letIssueBy) && hasAccessReadWithEnable("directories"));
            binding.letDate.setText(currentDate);
            // Loads the custom id settings and custom form definition; its callback reruns
            // setCustomFields and setModuleSetting with the fetched data.
            getModuleSetting(true);

            // A sub-contractor can be preselected through the shared intent map under "emp". The
            // whole map is cleared once it is read, so it is not applied to a later screen.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                selectedSC = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();

                // The label shows the company name when there is one, and otherwise the display
                // name. The same rule is used after a directory pick in the 1700 result.
                binding.letSubContractor.setText(selectedSC.getCompany_name().isEmpty() ? selectedSC.getDisplay_name() : selectedSC.getCompany_name());
                binding.letSubContractor.setEyeVisible(!checkIsEmpty(binding.letSubContractor) && hasAccessReadWithEnable("directories"));
            }
        }
    }

    /**
     * Copies every field of subContracteFragmentData onto the form. It runs at start-up for
     * existing records and again after each successful save that has a pending action, so each
     * step overwrites the form rather than adding to it.
     */
    private void updateData() {
        binding.letSubContractor.setEyeVisible(!checkIsEmpty(binding.letSubContractor) && hasAccessReadWithEnable("directories"));
        binding.letDate.setText(subContracteFragmentData.getOrder_date());
        binding.letAgreement.setText(subContracteFragmentData.getAgreement());
        binding.letSubject.setText(subContracteFragmentData.getSubject());

        // Retainage is shown only when it parses to a number above zero. "0", "" and unparsable
        // text all leave the field blank, and the parse error is only logged.
        String retention = "";
        try {
            if (Double.parseDouble(subContracteFragmentData.getWork_retain()) > 0) {
                try {
                    retention = getRoundedValue(subContracteFragmentData.getWork_retain());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The content description stores the loaded text as a baseline. The TextWatcher in
        // setListeners compares against it to detect user edits.
        binding.letWorkRetainage.setText(retention);
        binding.letWorkRetainage.setContentDescription(retention);

        // Issuer and sub-contractor are rebuilt from ids stored on the record. An empty id, as
        // judged by checkIdIsEmpty, leaves the earlier selection in place.
        if (!checkIdIsEmpty(subContracteFragmentData.getIssued_by())) {
            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(subContracteFragmentData.getIssued_by());
            selectedIssueBy.setDisplay_name(subContracteFragmentData.getIssued_by_username());
            binding.letIssueBy.setText(subContracteFragmentData.getIssued_by_username());
            binding.letIssueBy.setEyeVisible(!checkIsEmpty(binding.letIssueBy) && hasAccessReadWithEnable("directories"));
        }

        if (!checkIdIsEmpty(subContracteFragmentData.getContractor_id())) {
            selectedSC = new Employee();
            selectedSC.setUser_id(subContracteFragmentData.getContractor_id());
            selectedSC.setContact_id(subContracteFragmentData.getContractor_contact_id());
            selectedSC.setDisplay_name(subContracteFragmentData.getContractor_name());
            selectedSC.setCompany_name(subContracteFragmentData.getContractor_company_name());
            binding.letSubContractor.setText(subContracteFragmentData.getContractor_company_name());
            binding.letSubContractor.setEyeVisible(!checkIsEmpty(binding.letSubContractor) && hasAccessReadWithEnable("directories"));
        }

        if (!checkIdIsEmpty(subContracteFragmentData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(subContracteFragmentData.getProject_id());
            selectedProject.setProject_name(subContracteFragmentData.getProject_name());
            binding.letProject.setText(subContracteFragmentData.getProject_name());
        }

        // The signature preview is shown only when the record has a non-empty signature value,
        // which GlideHelper loads as an image.
        if (subContracteFragmentData.getSignature().equalsIgnoreCase("")) {
            binding.incPreviewSignature.llSignature.setVisibility(View.GONE);
        } else {
            binding.incPreviewSignature.llSignature.setVisibility(View.VISIBLE);
            GlideHelper.getInstance().load(this, GlideHelper.Type.signature, subContracteFragmentData.getSignature(), binding.incPreviewSignature.ivSignature, null);
        }
        // setUpItems rebuilds the item lists and the section map from the record and then
        // refreshes all totals.
        setUpItems();
        setCustomFields(subContracteFragmentData.getCustom_field_form_json_decode(), subContracteFragmentData.getForm_array());
        binding.incCreateByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));
        binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(subContracteFragmentData.getDate_added(), subContracteFragmentData.getTime_added(), subContracteFragmentData.getEmp_username()));

        // Payment history is relevant only when a reference bill id is set. Any exception while
        // building it hides the block instead of leaving it half-filled.
        if (!checkIdIsEmpty(subContracteFragmentData.getRef_bill_id())) {
            try {
                setPaymentHistory();
            } catch (Exception e) {
                e.printStackTrace();
                binding.llPaymentHistory.setVisibility(View.GONE);
            }
        } else {
            binding.llPaymentHistory.setVisibility(View.GONE);
        }

        // The online approval line appears for billed_to_status values "accept", "reject" and
        // "Decline", compared without case. For example, "reject" shows "Rejected: <contractor
        // name>", then a line with date and time, then the IP line when an IP is present. Any
        // other non-empty value hides the block.
        if (!checkIsEmpty(subContracteFragmentData.getBilled_to_status())) {
            binding.llOnlineApproval.setVisibility(View.VISIBLE);
            if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("accept")) {
                String value = "Accepted: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
                if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                    value += "\n" + subContracteFragmentData.getIp_address();
                }
                binding.letOnlineApproval.setText(value);
            } else if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("reject")) {
                String value = "Rejected: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
                if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                    value += "\n" + subContracteFragmentData.getIp_address();
                }
                binding.letOnlineApproval.setText(value);
            } else if (subContracteFragmentData.getBilled_to_status().equalsIgnoreCase("Decline")) {
                String value = "Declined: " + subContracteFragmentData.getContractor_name() + "\n" + subContracteFragmentData.getDate_billed_to_status() + " " + subContracteFragmentData.getTime_billed_to_status();
                if (!checkIsEmpty(subContracteFragmentData.getIp_address())) {
                    value += "\n" + subContracteFragmentData.getIp_address();
                }
                binding.letOnlineApproval.setText(value);
            } else {
                binding.llOnlineApproval.setVisibility(View.GONE);
            }
        } else {
            binding.llOnlineApproval.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the notes widget for this module and project. For an existing record it also loads
     * the saved notes and marks the widget as not new, so notes attach to the record id.
     */
    private void setCommonNotes() {
        binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null) {
            if (!checkIdIsEmpty(selectedProject.getId())) {
                binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
            }
        }

        if (subContracteFragmentData != null) {
            binding.incEditCommonNote.editCommonNotes.setRecordId(subContracteFragmentData.getSub_contract_id());
            binding.incEditCommonNote.editCommonNotes.setNew(false);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(false);
            binding.incEditCommonNote.editCommonNotes.setNotes(subContracteFragmentData.getNotes_data());
        } else {
            binding.incEditCommonNote.editCommonNotes.setNew(true);
            binding.incEditCommonNote.editCommonNotes.setNeedToSave(true);
        }

        // A note can only be added to a saved record. The widget's save request therefore records
        // "addNote" and clicks Save; saveRecord then reruns setCommonNotes and opens the add-note
        // flow.
        binding.incEditCommonNote.editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                action = "addNote";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
        });

    }

    /**
     * Sums the linked bills' totals as due and their bill_payment values as paid. A value that
     * fails to parse adds nothing rather than stopping the loop. Both sums pass through
     * getDividedRoundedValueDouble, and the balance shown is due minus paid, rounded through
     * getRoundedValue.
     */
    private void setPaymentHistory() {
        double dueAmount = 0.0, paidAmount = 0.0;

        // The adapter receives the record's linked-bill list directly, so it lists the same bills
        // that are summed below.
        LinkBillAdaptor linkBillAdaptor = new LinkBillAdaptor(subContracteFragmentData.getSc_linked_bills());
        binding.rvLinkBills.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLinkBills.setAdapter(linkBillAdaptor);

        try {
            for (int i = 0; i < subContracteFragmentData.getSc_linked_bills().size(); i++) {
                SCLinkBillModel model = subContracteFragmentData.getSc_linked_bills().get(i);
                try {
                    dueAmount = dueAmount + Double.parseDouble(model.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    paidAmount = paidAmount + Double.parseDouble(model.getBill_payment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Conversion happens once, after the sums, so rounding is applied to the totals rather
            // than to each bill.
            dueAmount = getDividedRoundedValueDouble(String.valueOf(dueAmount));

            paidAmount = getDividedRoundedValueDouble(String.valueOf(paidAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String balanceDue = "0.00";
        try {
            balanceDue = getRoundedValue(dueAmount - paidAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            binding.tvBalDue.setText(currentCurrencySign + CustomNumberFormat.formatValue(balanceDue));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payment block is visible only when there is at least one linked bill and the user
        // has the "bills" access checked by hasAccessWithEnable.
        if (!subContracteFragmentData.getSc_linked_bills().isEmpty()) {
            if (hasAccessWithEnable("bills")) {
                binding.llPaymentHistory.setVisibility(View.VISIBLE);
            } else {
                binding.llPaymentHistory.setVisibility(View.GONE);
            }
        } else {
            binding.llPaymentHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the custom fields from the definition list and any saved form values, then updates
     * the empty-state message through the single-argument overload.
     */
    public void setCustomFields(ArrayList<CustomField> custom_fields, JsonObject form_array) {

        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(custom_fields, form_array, true);
            setCustomFields(custom_fields);
        }

    }

    /**
     * Shows a "no custom fields" message built from the module's plural name when the list is
     * empty; otherwise it shows the fields view. An empty definition list is the only case where
     * the message appears.
     */
    public void setCustomFields(ArrayList<CustomField> custom_fields) {
        String emptyMessage = String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name());
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(languageHelper.getStringFromString(emptyMessage));

        if (custom_fields.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes module, project and existing attachment files to the attachment widget. It runs again
     * after a save with a pending action, so newly saved files appear.
     */
    private void setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);

        if (selectedProject != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
        }

        if (subContracteFragmentData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(subContracteFragmentData.getAws_files()));
        }
    }

    private void setListeners() {

        // Only afterTextChanged is used. A user edit to retainage that differs from the baseline
        // in the content description marks unsaved changes.
        binding.letWorkRetainage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.letWorkRetainage.getContentDescription() != null && !binding.letWorkRetainage.getContentDescription().equals(binding.letWorkRetainage.getText())) {
                    try {
                        isSaveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Keeps the term editors in step with the radio choice: Default shows only the default
        // editor, Custom only the custom editor, and any other choice (Both) shows both.
        binding.rgSortMethod.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(EditSubContractActivity.this);
            if (binding.rbDefault.isChecked()) {
                binding.chDefaultTerms.setVisibility(View.VISIBLE);
                binding.chCustomTerms.setVisibility(View.GONE);
            } else if (binding.rbCustom.isChecked()) {
                binding.chDefaultTerms.setVisibility(View.GONE);
                binding.chCustomTerms.setVisibility(View.VISIBLE);
            } else {
                binding.chDefaultTerms.setVisibility(View.VISIBLE);
                binding.chCustomTerms.setVisibility(View.VISIBLE);
            }
        });

        // Opens the directory in single-selection mode limited to employees. The current issuer is
        // preselected through ConstantData.seletedHashMap, and the result comes back under request
        // code 300.
        binding.letIssueBy.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditSubContractActivity.this);
                Intent i = new Intent(EditSubContractActivity.this, SelectDirectory.class);
                i.putExtra("isEdit", true);
                i.putExtra("selectedSpiner", "only_emp");
                i.putExtra("singelSelection", true);

                LinkedHashMap<String, Employee> empSelected = new LinkedHashMap<>();
                if (selectedIssueBy != null) {
                    empSelected.put(selectedIssueBy.getUser_id(), selectedIssueBy);
                }

                // SelectDirectory reads its preselection from this static map and returns the pick
                // in the same map, which the result handler resets afterwards.
                ConstantData.seletedHashMap = empSelected;
                // The directory is limited to the selected project only when a project id is
                // present; otherwise an empty project id and a hidden project option are passed.
                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                    i.putExtra("isProjectVisible", true);
                    i.putExtra("project_id", selectedProject.getId());
                } else {
                    i.putExtra("isProjectVisible", false);
                    i.putExtra("project_id", "");
                }

                startActivityForResult(i, 300);
            }
        });

        // Shows the issuer's contact details. When no issuer is set, the null access throws inside
        // the try and is only logged.
        binding.letIssueBy.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(EditSubContractActivity.this);
                    Intent i1 = new Intent(EditSubContractActivity.this, ContactDetailPopup.class);
                    i1.putExtra("id", selectedIssueBy.getUser_id());
                    i1.putExtra("contact_id", selectedIssueBy.getContact_id());
                    i1.putExtra("isEdit", true);
                    startActivityForResult(i1, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens project selection with the current name and, when a project is set, its id, so the
        // picker can mark it. The result arrives under request code 200.
        binding.letProject.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditSubContractActivity.this);
                Intent i = new Intent(EditSubContractActivity.this, ProjectSelectionDialog.class);
                i.putExtra("whichScreen", "subContracte");
                i.putExtra("project_key", binding.letProject.getText());
                if (!binding.letProject.getText().isEmpty() && selectedProject != null) {
                    i.putExtra("project_id", selectedProject.getId());
                }

                // Whether completed projects are offered comes from the sub_contracts entry of the
                // project module settings.
                i.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSub_contracts());
                startActivityForResult(i, 200);

            }

        });

        // Add Item opens the SelectItem dialog of item sources rather than going straight to an
        // item screen.
        binding.llAddItem.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditSubContractActivity.this);
            SelectItem();
        });

        // Opens the directory for picking a sub-contractor, with the current one preselected under
        // the key that SelectDirectory.getUserId gives. The answer comes back under request code
        // 1700.
        binding.letSubContractor.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    hideSoftKeyboardRunnable(EditSubContractActivity.this);
                    LinkedHashMap<String, Employee> empSelected = new LinkedHashMap<>();
                    if (selectedSC != null) {
                        empSelected.put(SelectDirectory.getUserId(selectedSC), selectedSC);
                    }
                    ConstantData.seletedHashMap = empSelected;
                    Intent i = new Intent(EditSubContractActivity.this, SelectDirectory.class);
                    i.putExtra("isEdit", true);
                    i.putExtra("additionalContect", true);
                    // Unlike the issuer picker, this compares the id with the empty string
                    // directly. A project whose id is null throws here, and that exception is
                    // caught by the surrounding try.
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        i.putExtra("isProjectVisible", true);
                        i.putExtra("project_id", selectedProject.getId());
                    } else {
                        i.putExtra("isProjectVisible", false);
                        i.putExtra("project_id", "");
                    }
                    i.putExtra("selectedSpiner", "subContracteSingel");
                    startActivityForResult(i, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Contact details for the chosen sub-contractor; this shares request code 202 with the
        // issuer details.
        binding.letSubContractor.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(EditSubContractActivity.this);
                    Intent i1 = new Intent(EditSubContractActivity.this, ContactDetailPopup.class);
                    i1.putExtra("id", selectedSC.getUser_id());
                    i1.putExtra("contact_id", selectedSC.getContact_id());
                    i1.putExtra("isEdit", true);
                    startActivityForResult(i1, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.incEditHeaderToolbar.cancel.setOnClickListener(v -> onBackPressed());

        // The text field opens its hidden spinner, so the choice is made in the spinner dialog
        // while the field only shows the result.
        binding.letStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditSubContractActivity.this);
            binding.letStatus.getSpinner().performClick();
        });

        binding.letPmtStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditSubContractActivity.this);
            binding.letPmtStatus.getSpinner().performClick();
        });

        // Shows the date picker prepared by setStartDateTimeField. isBaseOpen is cleared again by
        // the picker's set, dismiss and cancel handlers.
        binding.letDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditSubContractActivity.this);
                startDatePickerDialog.show();
            }
        });

        // Save is disabled before saveData starts so that double taps cannot send two saves. The
        // network callbacks enable it again; a failed validation clears isBaseOpen and any pending
        // action.
        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
                saveData();
            } else {
                isBaseOpen = false;
                action = "";
            }

        });
    }

    /**
     * Fills both spinners and preselects the status. It runs either straight from onCreate with
     * cached types or from the getprojectType callback, so it may run after updateData.
     */
    private void setSpinnerData() {
        statusSCArray = new ArrayList<>();
        statusSCArray.add("Select PMT Status");
        statusSCArray.add("Paid");
        statusSCArray.add("Unpaid");
        ArrayList<String> titlelst = new ArrayList<>();
        for (int i = 0; i < responceArray.size(); i++) {
            titlelst.add(responceArray.get(i).getName());
        }
        DialogAdapter dialogAdapter = new DialogAdapter(EditSubContractActivity.this, titlelst);
        binding.letStatus.getSpinner().setAdapter(dialogAdapter);
        // The chosen status's key is stored as the field tag. isValidData reads that tag to decide
        // whether a sub-contractor is required.
        binding.letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                binding.letStatus.setText(responceArray.get(i).getName());
                binding.letStatus.setTag(responceArray.get(i).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        DialogAdapter dialogAdapter2 = new DialogAdapter(EditSubContractActivity.this, statusSCArray);
        binding.letPmtStatus.getSpinner().setAdapter(dialogAdapter2);
        binding.letPmtStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select PMT Status" placeholder and maps to empty text; any
                // other position shows its label.
                if (i != 0) {
                    binding.letPmtStatus.setText("" + statusSCArray.get(i));
                } else {
                    binding.letPmtStatus.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // An existing record selects the status whose key matches its response, ignoring case. An
        // "accept" response also hides Add Item. A new record starts on the "draft" status when
        // one exists; with no match the spinner keeps its first entry.
        try {
            if (subContracteFragmentData != null) {
                for (int i = 0; i < responceArray.size(); i++) {
                    if (responceArray.get(i).getKey().equalsIgnoreCase(subContracteFragmentData.getResponse())) {
                        binding.letStatus.getSpinner().setSelection(i);
                        binding.letStatus.setTag(responceArray.get(i).getKey());
                        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
                            binding.llAddItem.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } else {
                for (int i = 0; i < responceArray.size(); i++) {
                    if (responceArray.get(i).getKey().equalsIgnoreCase("draft")) {
                        binding.letStatus.getSpinner().setSelection(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the sub-contract status types for this module, caches them in
     * ConstantData.SCTypeArray and builds responceArray from them. A reply whose success flag is
     * not "1" leaves the spinner empty, and a failure shows the error.
     */
    public void getprojectType() {
        startprogressdialog();
        try {
            mAPIService.get_type_no_module("get_custom_data", application.getCompany_id(), application.getUser_id(), "sub_contract_status", menuModule.getModule_id()).enqueue(new Callback<ProjectTypeResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectTypeResponce> call, @NonNull Response<ProjectTypeResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.SCTypeArray = response.body().getData();
                            responceArray = new ArrayList<>();
                            if (ConstantData.SCTypeArray != null) {
                                for (int i = 0; i < ConstantData.SCTypeArray.size(); i++) {
                                    Types item = new Types();
                                    item.setKey(ConstantData.SCTypeArray.get(i).getKey());
                                    item.setName(ConstantData.SCTypeArray.get(i).getName());
                                    item.setType_id(ConstantData.SCTypeArray.get(i).getItem_id());
                                    responceArray.add(item);
                                }
                            }
                            setSpinnerData();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectTypeResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditSubContractActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scope adapter is created once and attached once. Its click and delete callbacks go to
     * onOSItemClick and onDeleteOSItem with the row position.
     */
    private void setItemAaptor() {
        if (purchaseOrderItemsAdaptor == null) {
            purchaseOrderItemsAdaptor = new PurchaseOrderItemsAdaptor(this, new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                @Override
                public void onPurchaseOrderItemClick(ProjectEstimateItemsData purchaseOrderData, int pos) {
                    onOSItemClick(purchaseOrderData, pos);
                }

                @Override
                public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData purchaseOrderData, int pos) {
                    onDeleteOSItem(purchaseOrderData, pos);
                }
            });

        }

        if (binding.rvOriginalScope.getAdapter() == null) {
            binding.rvOriginalScope.setLayoutManager(new LinearLayoutManager(EditSubContractActivity.this));
            binding.rvOriginalScope.setAdapter(purchaseOrderItemsAdaptor);
        }
        // The change-order and work-order adapters are rebuilt on each call around the current
        // list objects. setUpItems replaces those lists later, and refresAdapter then hands the
        // new lists over.
        changeAdapter = new ItemAdapterSubContract(EditSubContractActivity.this, subContractCOItems, "ChnageOrder");
        binding.chnageOrderList.setAdapter(changeAdapter);
        workAdapter = new ItemAdapterSubContract(EditSubContractActivity.this, subContractWOItems, "WorkOrder");
        binding.workOrderList.setAdapter(workAdapter);

    }

    /**
     * Opens a scope item. An accepted record gives a read-only preview; otherwise the item editor
     * opens with position and adapter name "sov", so the 50 result can replace or delete the right
     * row.
     */
    public void onOSItemClick(ProjectEstimateItemsData purchaseOrderData, int pos) {
        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
            Intent i = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            i.putExtra("data", purchaseOrderData);
            startActivity(i);
        } else if (!isBaseOpen) {
            isBaseOpen = true;
            if (purchaseOrderData != null) {
                // The item is also handed over through a static field in ConstantData alongside
                // the extras.
                ConstantData.subContracterItem = purchaseOrderData;
                Intent i = new Intent(EditSubContractActivity.this, AddItemsSubContracter.class);
                i.putExtra("subContracterid", purchaseOrderData.getSub_contract_id());
                i.putExtra("item_id", purchaseOrderData.getItem_id());
                i.putExtra("update", true);
                i.putExtra("preview", true);
                i.putExtra("adepterNmae", "sov");
                i.putExtra("isNew", purchaseOrderData.isNew());
                try {
                    i.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i.putExtra("position", pos);

                startActivityForResult(i, 50);
            }
        }
    }

    /**
     * After the delete is confirmed through ItemDeleteHandler, the row is removed from the scope
     * list by position.
     */
    public void onDeleteOSItem(ProjectEstimateItemsData purchaseOrderData, int pos) {
        ItemDeleteHandler.deleteSubContractItem(this, purchaseOrderData, dialog -> deleteItem(pos, "SOV"));
    }

    /**
     * Same as onOSItemClick, but for rows inside estimate sections. It uses request code 111 and
     * passes the section key so the result can find the section's list.
     */
    public void editEstimentSection(ProjectEstimateItemsData purchaseOrderData, int pos) {
        if (subContracteFragmentData.getResponse().equalsIgnoreCase("accept")) {
            Intent i = new Intent(this, SubContractItemsPreviewDialogActivity.class);
            i.putExtra("data", purchaseOrderData);
            startActivity(i);
        } else if (!isBaseOpen) {
            isBaseOpen = true;
            if (purchaseOrderData != null) {
                // The key is built the same way as the sectionItems keys: the section id, or
                // est_item_section_id when that is empty, then "____" and the section name.
                String key = (checkIdIsEmpty(purchaseOrderData.getSection_id()) ? purchaseOrderData.getEst_item_section_id() : purchaseOrderData.getSection_id())
                        + "____" + purchaseOrderData.getSection_name();
                ConstantData.subContracterItem = purchaseOrderData;
                Intent i = new Intent(EditSubContractActivity.this, AddItemsSubContracter.class);
                i.putExtra("subContracterid", purchaseOrderData.getSub_contract_id());
                i.putExtra("item_id", purchaseOrderData.getItem_id());
                i.putExtra("update", true);
                i.putExtra("preview", true);
                i.putExtra("key", key);
                i.putExtra("adepterNmae", "sov");
                i.putExtra("isNew", purchaseOrderData.isNew());
                try {
                    i.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i.putExtra("position", pos);

                startActivityForResult(i, 111);
            }
        }
    }

    /**
     * Removes one row from a section by key and position. A section left empty, or a key not
     * found, is dropped from the map before everything is refreshed.
     */
    public void onDeleteSectionItem(String key, int pos) {
        try {
            Objects.requireNonNull(sectionItems.get(key)).remove(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sectionItems.get(key) == null || Objects.requireNonNull(sectionItems.get(key)).isEmpty()) {
            sectionItems.remove(key);
        }

        updateItems();
    }

    /**
     * Replaces the row at pos in the given section. A missing key or a position out of range is
     * only logged, and the refresh still runs.
     */
    public void updateSectionItem(String key, int pos, ProjectEstimateItemsData invoiceItemData) {
        try {
            Objects.requireNonNull(sectionItems.get(key)).set(pos, invoiceItemData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateItems();
    }

    /**
     * Adds Details, Items and Terms tabs, plus Custom only when the user can write custom fields.
     * Tab positions 0 to 3 match the cases in onTabChange.
     */
    private void initTabViews() {
        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Items"), 1);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Terms"), 2);
        if (application.isWriteCustomFields()) {
            binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Custom"), 3);
        }

        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Hides every panel and then shows the one for the chosen position. The Custom panel also
     * hides the shared scroll view; other positions keep it visible.
     */
    private void onTabChange(int pos) {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.GONE);
        binding.llTermsTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);

        switch (pos) {
            case 0:
                binding.llDetailTab.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.llItemTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llTermsTab.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.llCustomTab.setVisibility(View.VISIBLE);
                binding.nsScrollView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the three item lists from the record, replacing the list objects, then rebuilds
     * sectionItems from the record's estimate sections. Items with a non-empty change-order id
     * count as change-order items even when a work-order id is also set.
     */
    private void setUpItems() {
        subContractItems = new ArrayList<>();
        subContractCOItems = new ArrayList<>();
        subContractWOItems = new ArrayList<>();

        if (subContracteFragmentData != null) {
            if (subContracteFragmentData.getItems() != null) {
                for (int i = 0; i < subContracteFragmentData.getItems().size(); i++) {
                    ProjectEstimateItemsData subContractorCartItem = subContracteFragmentData.getItems().get(i);
                    // Ids of "" and "0" both count as unset here, so an item with change_order_id
                    // "0" and work_order_id "12" goes to the work-order list.
                    if (!subContractorCartItem.getChange_order_id().equalsIgnoreCase("") && !subContractorCartItem.getChange_order_id().equalsIgnoreCase("0")) {
                        subContractCOItems.add(subContractorCartItem);
                    } else if (!subContractorCartItem.getWork_order_id().equalsIgnoreCase("") && !subContractorCartItem.getWork_order_id().equalsIgnoreCase("0")) {
                        subContractWOItems.add(subContractorCartItem);
                    } else {
                        subContractItems.add(subContractorCartItem);
                    }
                }
            }
        }

        try {
            // Any exception while reading the sections is logged, and sections read up to that
            // point are kept.
            sectionItems = new LinkedHashMap<>();
            for (int i = 0; i < subContracteFragmentData.getEstimate_section().size(); i++) {
                SectionSCData sectionSCData = subContracteFragmentData.getEstimate_section().get(i);

                // Section keys have the form "<id>____<section name>"
                if (!checkIdIsEmpty(sectionSCData.getSection_id())) {
                    String key = sectionSCData.getSection_id() + "____" + sectionSCData.getSection_name();
                    sectionItems.put(key, sectionSCData.getItems());
                } else {
                    // Without a section id, each item is grouped under its own item_id and section
                    // name. Items share a group only when those two values repeat.
                    for (int j = 0; j < sectionSCData.getItems().size(); j++) {
                        String key = sectionSCData.getItems().get(j).getItem_id() + "____" + sectionSCData.getItems().get(j).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<ProjectEstimateItemsData> items = new ArrayList<>();
                            items.add(sectionSCData.getItems().get(j));
                            sectionItems.put(key, items);
                        } else {
                            Objects.requireNonNull(sectionItems.get(key)).add(sectionSCData.getItems().get(j));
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
     * Refreshes only the scope list, its visibility and its totals, without touching the section
     * or order lists.
     */
    private void setUpSOVItems() {
        updateSOVItem();
    }

    /**
     * Refreshes change-order and work-order lists, their visibility and the section adaptor, then
     * recomputes every total. The section adaptor is refreshed before calculateMainTotal because
     * the total reads its items through getAllItems.
     */
    private void updateItems() {
        if (changeAdapter != null) {
            changeAdapter.refresAdapter(subContractCOItems, isEnableItem());
            setListViewHeightBasedOnChildren(binding.chnageOrderList);
        }

        if (subContractCOItems.isEmpty()) {
            binding.llChangeOrder.setVisibility(View.GONE);
        } else {
            binding.llChangeOrder.setVisibility(View.VISIBLE);
        }
        if (workAdapter != null) {
            workAdapter.refresAdapter(subContractWOItems, isEnableItem());
            setListViewHeightBasedOnChildren(binding.workOrderList);
        }
        if (subContractWOItems.isEmpty()) {
            binding.llWorkOrder.setVisibility(View.GONE);
        } else {
            binding.llWorkOrder.setVisibility(View.VISIBLE);
        }

        // A non-empty map gets a new section adaptor. An empty map reuses any existing one so its
        // old rows are cleared, then the list is hidden.
        if (!sectionItems.isEmpty()) {
            setSOVSectionItemAdaptor(sectionItems);
            binding.rvEstimateSection.setVisibility(View.VISIBLE);
        } else {

            if (subContractSOVSectionAdaptor != null) {
                subContractSOVSectionAdaptor.doRefresh(sectionItems, isEnableItem());
            }
            binding.rvEstimateSection.setVisibility(View.GONE);
        }

        calculateMainTotal();
        calculateWorkOrderTotal();
        calculateChangeOrderTotal();
        updateSOVItem();
    }

    /**
     * Creates a fresh adaptor each time it is called and hands it the map; totals and save read
     * items back from this adaptor.
     */
    private void setSOVSectionItemAdaptor(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems) {
        if (sectionItems == null || sectionItems.isEmpty()) {
            return;
        }
        subContractSOVSectionAdaptor = new SubContractSOVSectionAdaptor(this, this);
        binding.rvEstimateSection.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEstimateSection.setAdapter(subContractSOVSectionAdaptor);
        binding.rvEstimateSection.setNestedScrollingEnabled(false);
        subContractSOVSectionAdaptor.doRefresh(sectionItems, isEnableItem());
    }

    /**
     * Item rows can be edited only for a saved record whose response is not "accept". A new record
     * therefore shows its items without edit actions.
     */
    boolean isEnableItem() {
        return subContracteFragmentData != null && !subContracteFragmentData.getResponse().equalsIgnoreCase("accept");
    }

    /**
     * purchaseOrderItemsAdaptor must already exist, which setItemAaptor ensures. Both the grand
     * total and the scope subtotal are recomputed afterwards.
     */
    private void updateSOVItem() {
        purchaseOrderItemsAdaptor.doRefresh(subContractItems, isEnableItem());
        if (subContractItems.isEmpty()) {
            binding.llOriginalScopeItem.setVisibility(View.GONE);
        } else {
            binding.llOriginalScopeItem.setVisibility(View.VISIBLE);
        }
        calculateMainTotal();
        updateSOVTotal();
    }

    /**
     * Sets up the date picker, starting from the date in the field when it parses, otherwise from
     * today. The field is filled in initViews, which runs before this method.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), binding.letDate.getText()));
        }

        // The picked day is written back in the app's date format, and isBaseOpen is cleared so
        // other pickers can open again.
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Dismiss, cancel and the Cancel button all clear isBaseOpen, so closing the picker by any
        // route does not block later taps.
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, whichButton) -> {
            if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Adds up all item lines as the grand total. For each item it uses no_mu_total when that is
     * non-empty, otherwise total, and divides by 100; a value that does not parse counts as zero.
     * Scope items, section items, change-order items and work-order items are all included.
     */
    @SuppressLint("SetTextI18n")
    public void calculateMainTotal() {
        double subTotal = 0.0, markupTotal = 0;
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData purchaseOrderData = subContractItems.get(i);
            double sTotal;
            try {
                if (purchaseOrderData.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(purchaseOrderData.getTotal());
                } else {
                    sTotal = Double.parseDouble(purchaseOrderData.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            // Stored amounts are in hundredths. For example, a total of "12550" adds 125.50.
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;

            // markupTotal collects the same line amounts, but only for items with a markup that
            // checkIdIsEmpty does not treat as empty. calculateProfit uses it as the base for the
            // profit percentage.
            if (!checkIdIsEmpty(purchaseOrderData.getMarkup())) {
                markupTotal = markupTotal + sTotal;
            }
        }

        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> items = subContractSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < items.size(); i++) {
                ProjectEstimateItemsData purchaseOrderData = items.get(i);
                double sTotal;
                try {
                    if (purchaseOrderData.getNo_mu_total().isEmpty()) {
                        sTotal = Double.parseDouble(purchaseOrderData.getTotal());
                    } else {
                        sTotal = Double.parseDouble(purchaseOrderData.getNo_mu_total());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sTotal = 0.0;
                }
                sTotal = sTotal / 100;
                subTotal = subTotal + sTotal;

                if (!checkIdIsEmpty(purchaseOrderData.getMarkup())) {
                    markupTotal = markupTotal + sTotal;
                }
            }
        }

        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData subContractorCartItem = subContractCOItems.get(i);
            double sTotal;
            try {
                if (subContractorCartItem.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(subContractorCartItem.getTotal());
                } else {
                    sTotal = Double.parseDouble(subContractorCartItem.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;

            if (!checkIdIsEmpty(subContractorCartItem.getMarkup())) {
                markupTotal = markupTotal + sTotal;
            }
        }
        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData subContractorCartItem = subContractWOItems.get(i);
            double sTotal;
            try {
                if (subContractorCartItem.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(subContractorCartItem.getTotal());
                } else {
                    sTotal = Double.parseDouble(subContractorCartItem.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;

            if (!checkIdIsEmpty(subContractorCartItem.getMarkup())) {
                markupTotal = markupTotal + sTotal;
            }
        }

        String amount;
        try {
            amount = CustomNumberFormat.formatValue(getRoundedValue(subTotal));
        } catch (Exception e) {
            e.printStackTrace();
            amount = "0.00";
        }
        // Shown as "Total: " with the localized label and currency sign. Formatting errors fall
        // back to "0.00".
        String showAmount = languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + amount;

        binding.tvTotal.setText(showAmount);

        // Profit is computed over every item list together, including section items when the
        // section adaptor exists.
        ArrayList<ProjectEstimateItemsData> allItems = new ArrayList<>();
        allItems.addAll(subContractItems);
        allItems.addAll(subContractCOItems);
        allItems.addAll(subContractWOItems);
        if (subContractSOVSectionAdaptor != null) {
            allItems.addAll(subContractSOVSectionAdaptor.getAllItems());
        }

        calculateProfit(markupTotal, allItems);
    }

    /**
     * Adds up profit per item from unit cost, quantity and markup, then shows it with its share of
     * totalRate2. Items whose markup is "0" or empty add nothing, and an empty or null list gives
     * zero profit, which hides the line.
     */
    public void calculateProfit(double totalRate2, ArrayList<ProjectEstimateItemsData> arrayList) {
        double totalProfit = 0.0;
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                ProjectEstimateItemsData estimentItem = arrayList.get(i);
                double cost;
                try {
                    // Unit cost is in hundredths: a value with a decimal point is parsed as a
                    // double, otherwise as a long, then divided by 100. For example "2500" gives
                    // 25.0, and text that does not parse gives 0.
                    cost = (estimentItem.getUnit_cost().contains(".") ? Double.parseDouble(estimentItem.getUnit_cost()) : Long.parseLong(estimentItem.getUnit_cost())) / 100d;

                } catch (Exception e) {
                    e.printStackTrace();
                    cost = 0.0;
                }

                // An is_markup_percentage of "1" or empty takes the percentage branch below; any
                // other value takes the first branch.
                if (!estimentItem.getIs_markup_percentage().equalsIgnoreCase("1") && !estimentItem.getIs_markup_percentage().equalsIgnoreCase("")) {
                    // Markup is a flat amount
                    if (!estimentItem.getMarkup().equalsIgnoreCase("0") && !estimentItem.getMarkup().equalsIgnoreCase("")) {
                        long markupPer = 0;
                        try {
                            markupPer = Long.parseLong(estimentItem.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double marPer = markupPer / 100d;
                        double plainCost = 0;
                        try {
                            plainCost = Double.parseDouble(estimentItem.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double totalCost = plainCost * cost;
                        try {
                            totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        totalProfit = totalProfit + (marPer - totalCost);
                    }
                } else {
                    // Markup is a percentage of the cost
                    if (!estimentItem.getMarkup().equalsIgnoreCase("0") && !estimentItem.getMarkup().equalsIgnoreCase("")) {
                        // Percentage branch example: quantity "4", unit cost "2500" and markup
                        // "10" give a cost of 4 × 25.00 = 100.00, which adds 100.00 × 10 / 100 =
                        // 10.00 profit.
                        double plainCost = 0;
                        try {
                            plainCost = Double.parseDouble(estimentItem.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double markupPer = 0;
                        try {
                            markupPer = Long.parseLong(estimentItem.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double totalCost = plainCost * cost;
                        try {
                            totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        totalProfit = totalProfit + ((totalCost * markupPer) / 100d);
                    }
                }
            }
        }

        try {
            // A non-zero profit is shown first as an amount and then, when the percentage can be
            // built, with "(n%)". That percentage is profit × 100 / totalRate2, rounded half up to
            // a whole number. For example, profit 10 over 110 gives 9.09, shown as "9%". If
            // totalRate2 is zero, the division is infinite, BigDecimal throws, and the line
            // without the percentage stays.
            if (totalProfit != 0f) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                String profitValue = getRoundedValue(totalProfit);
                String showProfitAmount = languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(profitValue);
                binding.tvProfit.setText(showProfitAmount);

                if (totalProfit != 0f) {
                    BigDecimal decimal = new BigDecimal((totalProfit * 100) / totalRate2).setScale(0, RoundingMode.HALF_UP);
                    String showProfitAmount2 = languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(profitValue) + " (" + decimal.toPlainString() + "%)";
                    binding.tvProfit.setText(showProfitAmount2);
                }
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtotal of the plain scope list only, leaving out section, change-order and work-order
     * items. It uses the same hundredths rule as calculateMainTotal.
     */
    public void updateSOVTotal() {
        double subTotal = 0.0;
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData purchaseOrderData = subContractItems.get(i);
            double sTotal;
            try {
                if (purchaseOrderData.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(purchaseOrderData.getTotal());
                } else {
                    sTotal = Double.parseDouble(purchaseOrderData.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;
        }

        String amount;
        try {
            amount = CustomNumberFormat.formatValue(getRoundedValue(subTotal));
        } catch (Exception e) {
            e.printStackTrace();
            amount = "0.00";
        }
        String showAmount = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amount;
        binding.tvSOSubTotal.setText(showAmount);
    }

    /**
     * Subtotal of the work-order list, using the same no_mu_total-or-total rule and division by
     * 100.
     */
    @SuppressLint("SetTextI18n")
    public void calculateWorkOrderTotal() {
        double subTotal = 0.0;
        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData subContractorCartItem = subContractWOItems.get(i);
            double sTotal;
            try {
                if (subContractorCartItem.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(subContractorCartItem.getTotal());
                } else {
                    sTotal = Double.parseDouble(subContractorCartItem.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;
        }


        String amount;
        try {
            amount = CustomNumberFormat.formatValue(getRoundedValue(subTotal));
        } catch (Exception e) {
            e.printStackTrace();
            amount = "0.00";
        }
        String showAmount = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amount;
        binding.workOrderTotal.setText(showAmount);
    }

    /**
     * Subtotal of the change-order list, computed the same way as the work-order subtotal.
     */
    public void calculateChangeOrderTotal() {
        double subTotal = 0.0;
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData subContractorCartItem = subContractCOItems.get(i);
            double sTotal;
            try {
                if (subContractorCartItem.getNo_mu_total().isEmpty()) {
                    sTotal = Double.parseDouble(subContractorCartItem.getTotal());
                } else {
                    sTotal = Double.parseDouble(subContractorCartItem.getNo_mu_total());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sTotal = 0.0;
            }
            sTotal = sTotal / 100;
            subTotal = subTotal + sTotal;
        }


        String amount;
        try {
            amount = CustomNumberFormat.formatValue(getRoundedValue(subTotal));
        } catch (Exception e) {
            e.printStackTrace();
            amount = "0.00";
        }
        String showAmount = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + amount;

        binding.changeOrderTotal.setText(showAmount);
    }

    /**
     * Resizes the two order lists to their content after rows change and hides each block when its
     * list is empty.
     */
    public void updateListHeight() {
        setListViewHeightBasedOnChildren(binding.chnageOrderList);
        setListViewHeightBasedOnChildren(binding.workOrderList);
        if (subContractCOItems.isEmpty()) {
            binding.llChangeOrder.setVisibility(View.GONE);
        } else {
            binding.llChangeOrder.setVisibility(View.VISIBLE);
        }

        if (subContractWOItems.isEmpty()) {
            binding.llWorkOrder.setVisibility(View.GONE);
        } else {
            binding.llWorkOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows term editors and the radio choice from the record's term_type, compared without case.
     * The default terms, scope, inclusion, exclusion, clarification and document notes are always
     * loaded for a record. A new record loads the user's default term message and selects Default.
     */
    private void setTerms() {
        if (subContracteFragmentData != null) {
            if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("both")) {
                binding.chCustomTerms.setVisibility(View.VISIBLE);
                binding.chDefaultTerms.setVisibility(View.VISIBLE);
                binding.chCustomTerms.setHTML(subContracteFragmentData.getSc_terms());
                binding.rbBoth.setChecked(true);
            } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("Default")) {
                binding.chDefaultTerms.setVisibility(View.VISIBLE);
                binding.chCustomTerms.setVisibility(View.GONE);
                binding.rbDefault.setChecked(true);
            } else if (subContracteFragmentData.getTerm_type().equalsIgnoreCase("custom")) {
                binding.chDefaultTerms.setVisibility(View.GONE);
                binding.chCustomTerms.setVisibility(View.VISIBLE);
                binding.chCustomTerms.setHTML(subContracteFragmentData.getSc_terms());
                binding.rbCustom.setChecked(true);
            }
            binding.chDefaultTerms.setHTML(subContracteFragmentData.getSc_default_term_message());
            binding.chSowTerms.setHTML(subContracteFragmentData.getScope_or_work_note());
            binding.chInclusionsTerms.setHTML(subContracteFragmentData.getInclusion_note());
            binding.chExclusionsTerms.setHTML(subContracteFragmentData.getExclusion_note());
            binding.chClarificationsTerms.setHTML(subContracteFragmentData.getClarification_note());
            binding.chDocumentNotesTerms.setHTML(subContracteFragmentData.getDocument_note());
        } else {
            binding.chDefaultTerms.setHTML(SettingsManagerKt.userSettings(this).getSub_contract_term_message());
            binding.rbDefault.setChecked(true);
        }
    }

    /**
     * Leaves without saving. The result is RESULT_OK when the attachment widget or this screen
     * made API calls (and whenever that check throws), otherwise RESULT_CANCELED. The open tab's
     * label is added under "Tab" either way.
     */
    private void onBackWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || isAPICall) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_OK, intent);
        }

        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Shows the item source dialog. For an unsaved record each source stores its action and clicks
     * Save, and the flow starts once saveRecord succeeds. Freight, tax and discount entries are
     * hidden here.
     */
    @SuppressLint("StringFormatInvalid")
    public void SelectItem() {
        final Dialog dialog = new Dialog(this);

        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_item_sub_contracter);
        TextView txtAddItemToEstimate = dialog.findViewById(R.id.txtAddItemtoEstimate);
        TextView txtImportItems = dialog.findViewById(R.id.txtImportItems);
        View viewChangeOrder = dialog.findViewById(R.id.viewChangeOrder);
        TextView txtImportChangeOrder = dialog.findViewById(R.id.txtimportChangeOrder);
        TextView txtImportFromEstimate = dialog.findViewById(R.id.txtImportFromEstimate);
        TextView txtFreightCharge = dialog.findViewById(R.id.txtFreightCharge);
        TextView txtTaxTotal = dialog.findViewById(R.id.txtTaxTotal);
        View viewFreightCharge = dialog.findViewById(R.id.viewFreightCharge);
        TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        TextView txtSov = dialog.findViewById(R.id.txtSov);
        TextView btnCancel = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        viewChangeOrder.setVisibility(View.VISIBLE);
        txtImportChangeOrder.setVisibility(View.VISIBLE);
        // Labels use module names from getModule_Name, so they follow the names set for change
        // orders and estimates.
        txtImportChangeOrder.setText("Import from " + getModule_Name("change_orders"));
        txtImportFromEstimate.setText("Import from " + getModule_Name("estimates"));
        txtSov.setOnClickListener(view ->
        {
            if (subContracteFragmentData != null) {
                importFromSOV();
            } else {
                action = "sov";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtImportChangeOrder.setOnClickListener(view ->
        {
            dialog.cancel();
            if (subContracteFragmentData != null) {
                importFromChangeOrder();
            } else {
                action = "CO";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

        });
        txtFreightCharge.setVisibility(View.GONE);
        txtTaxTotal.setVisibility(View.GONE);
        txtDiscount.setVisibility(View.GONE);
        viewFreightCharge.setVisibility(View.GONE);
        txtAddItemToEstimate.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                addManualItem();
            } else {
                action = "Manual";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtImportItems.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                importFromDatabase();
            } else {
                action = "Database";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtImportFromEstimate.setOnClickListener(view -> {
            if (subContracteFragmentData != null) {
                importFromEstimate();
            } else {
                action = "Importestimat";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        btnCancel.setOnClickListener(view -> dialog.cancel());
        btnOk.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Opens a blank item editor for the saved record under request code 50. A project id is passed
     * only when it is neither empty nor "0".
     */
    private void addManualItem() {
        Intent i = new Intent(EditSubContractActivity.this, AddItemsSubContracter.class);
        i.putExtra("subContracterid", subContracteFragmentData.getSub_contract_id());
        if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("") && !selectedProject.getId().equalsIgnoreCase("0")) {
            i.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(i, 50);
    }

    /**
     * Preselects in AddImport the scope items that came from the database: those with a
     * reference_item_id and neither an estimate id nor a budget id. Each one is kept in
     * tempDBItems so that items deselected in the picker can be removed when the result comes back
     * under 251.
     */
    private void importFromDatabase() {
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            if (!checkIdIsEmpty(item.getReference_item_id())) {
                if (checkIdIsEmpty(item.getEstimate_id()) && checkIdIsEmpty(item.getProject_budget_item_id())) {
                    // A Gson round trip turns the item into an ImportData carrying the fields the
                    // two types share; name and id are then set from subject and reference id.
                    ImportData orderItem1 = new Gson().fromJson(new Gson().toJson(item), ImportData.class);
                    orderItem1.setName(item.getSubject());
                    orderItem1.setId(item.getReference_item_id());

                    // An item with an empty item_id has not been saved yet and is marked enabled
                    // for the picker.
                    if (item.getItem_id().equals("")) {
                        orderItem1.setEnable(true);
                    }

                    if (checkIdIsEmpty(item.getEstimate_id())) {
                        tempDBItems.add(item);
                        seletedHashMapImportData.put(item.getReference_item_id(), orderItem1);
                    }
                }
            }
        }

        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }

        Intent i = new Intent(EditSubContractActivity.this, AddImport.class);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            i.putExtra("projectId", selectedProject.getId());
        } else {
            i.putExtra("projectId", "");
        }

        // isForceAdd follows the user's access to sub_contracts, and the record's saved items go
        // along as selectedList.
        i.putExtra("isForceAdd", hasAccessWithEnable("sub_contracts"));
        i.putExtra("selectedList", subContracteFragmentData.getItems());
        i.putExtra("screen", "SubContractor");
        i.putExtra("FactorMu", true);
        startActivityForResult(i, 251);
    }

    /**
     * Passes the current section items to the estimate picker as a preselection map. Estimate
     * items are keyed by item_id when new, by reference or budget id when they have a budget id,
     * and otherwise by reference_module_item_id. Budget-only items are keyed by item_id when new
     * and by budget id otherwise.
     */
    private void importFromEstimate() {
        estimentrderItemSelected = new LinkedHashMap<>();
        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> allItems = subContractSOVSectionAdaptor.getAllItems();

            for (int i = 0; i < allItems.size(); i++) {
                ProjectEstimateItemsData item = allItems.get(i);
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                        if (checkIdIsEmpty(item.getReference_item_id())) {
                            estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                        } else {
                            estimentrderItemSelected.put(item.getReference_item_id(), item);
                        }
                    } else {
                        estimentrderItemSelected.put(item.getReference_module_item_id(), item);
                    }
                } else if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else {
                        estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                    }
                }
            }
        }

        // The picker reads and writes this static map. The ESTIMATEARRAY result copies it back and
        // resets it.
        ConstantData.estimateItemsListSelected = estimentrderItemSelected;
        Intent intent = new Intent(EditSubContractActivity.this, AddSubContractEstimentItem.class);
        // Unlike the change-order launch, this is not wrapped in a try, so selectedProject must be
        // set before this method runs.
        intent.putExtra("project_id", selectedProject.getId());
        intent.putExtra("module_id", menuModule.getModule_id());
        intent.putExtra("submodualvisible", true);
        startActivityForResult(intent, ESTIMATEARRAY);
    }

    /**
     * Preselects the current change-order items and snapshots them in tempDBItems. New items from
     * the SOV picker are keyed by reference_item_id, other new items by item_id, and saved items
     * by reference_module_item_id, or by budget id when that is empty.
     */
    private void importFromChangeOrder() {
        itemsListSelected = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractCOItems.get(i);

            if (item.isNew()) {
                if (item.getWhich_modual().equalsIgnoreCase("sov")) {
                    itemsListSelected.put(subContractCOItems.get(i).getReference_item_id(), item);
                } else {
                    itemsListSelected.put(subContractCOItems.get(i).getItem_id(), item);
                }
            } else {
                if (checkIdIsEmpty(subContractCOItems.get(i).getReference_module_item_id())) {
                    itemsListSelected.put(subContractCOItems.get(i).getProject_budget_item_id(), item);
                } else {
                    itemsListSelected.put(subContractCOItems.get(i).getReference_module_item_id(), item);
                }
            }
            tempDBItems.add(item);
        }

        ConstantData.invoiceItemsListSelected = itemsListSelected;
        Intent intent = new Intent(EditSubContractActivity.this, AddCoSubContracteItem.class);
        try {
            intent.putExtra("project_id", selectedProject.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("module_id", menuModule.getModule_id());
        startActivityForResult(intent, 888);
    }

    /**
     * Builds two preselection maps for the SOV picker: itemsListSelected from scope, change-order
     * and work-order items, and estimentrderItemSelected from section items. Scope items with an
     * estimate or budget id are also kept in tempEstItems, so the result can remove the ones that
     * were deselected.
     */
    private void importFromSOV() {
        itemsListSelected = new LinkedHashMap<>();
        estimentrderItemSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            // Scope items without change-order or work-order ids are keyed by item_id when new,
            // otherwise by budget id or reference_module_item_id. Items that have neither an
            // estimate id nor a budget id are skipped.
            if (checkIdIsEmpty(item.getChange_order_id()) && checkIdIsEmpty(item.getWork_order_id())) {
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    if (item.isNew()) {
                        itemsListSelected.put(item.getItem_id(), item);
                        tempEstItems.add(item);
                    } else {
                        if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                            itemsListSelected.put(item.getProject_budget_item_id(), item);
                            tempEstItems.add(item);
                        } else {
                            itemsListSelected.put(item.getReference_module_item_id(), item);
                            tempEstItems.add(item);
                        }
                    }

                } else {
                    if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                        if (item.isNew()) {
                            itemsListSelected.put(item.getItem_id(), item);
                            tempEstItems.add(item);
                        } else {
                            itemsListSelected.put(item.getProject_budget_item_id(), item);
                            tempEstItems.add(item);
                        }
                    }
                }

            } else {
                if (item.isNew()) {
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getProject_budget_item_id(), item);
                }
            }
        }

        // Change-order items are keyed by item_id when new or when they lack a budget id,
        // otherwise by budget id. Work-order items below are keyed by item_id or budget id alone.
        for (int i = 0; i < subContractCOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractCOItems.get(i);
            if (!checkIdIsEmpty(item.getChange_order_id())) {
                if (item.isNew()) {
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                        itemsListSelected.put(item.getProject_budget_item_id(), item);
                    } else {
                        itemsListSelected.put(item.getItem_id(), item);
                    }
                }
            }
        }

        for (int i = 0; i < subContractWOItems.size(); i++) {
            ProjectEstimateItemsData item = subContractWOItems.get(i);
            if (!checkIdIsEmpty(item.getWork_order_id())) {
                if (item.isNew()) {
                    itemsListSelected.put(item.getItem_id(), item);
                } else {
                    itemsListSelected.put(item.getProject_budget_item_id(), item);
                }
            }
        }


        if (subContractSOVSectionAdaptor != null) {
            ArrayList<ProjectEstimateItemsData> allItems = subContractSOVSectionAdaptor.getAllItems();

            for (int i = 0; i < allItems.size(); i++) {
                ProjectEstimateItemsData item = allItems.get(i);
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                        estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                    } else {
                        estimentrderItemSelected.put(item.getReference_module_item_id(), item);
                    }
                } else if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                    if (item.isNew()) {
                        estimentrderItemSelected.put(item.getItem_id(), item);
                    } else {
                        estimentrderItemSelected.put(item.getProject_budget_item_id(), item);
                    }
                }
            }
        }

        // Both maps go to the picker through ConstantData; the SOVESTIMATEARRAY result reads them
        // back and resets them to empty maps.
        ConstantData.invoiceItemsListSelected = itemsListSelected;
        ConstantData.estimateItemsListSelected = estimentrderItemSelected;
        Intent intent = new Intent(EditSubContractActivity.this, AddSubContractSovItem.class);
        intent.putExtra("project_id", selectedProject.getId());
        intent.putExtra("module_id", menuModule.getModule_id());
        startActivityForResult(intent, SOVESTIMATEARRAY);
    }

    /**
     * Offers saving or leaving. The positive button clicks Save, and the negative one leaves
     * through onBackWithExit without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    /**
     * For an existing record, back builds a copy of the record with the form's values and compares
     * the JSON of the copy with the original. Any difference, or pending uploads, changed custom
     * fields or isSaveChanges, brings up the save-changes dialog. A new record always leaves
     * straight away.
     */
    @Override
    public void onBackPressed() {
        if (subContracteFragmentData != null) {
            try {
                SubContracteFragmentData mModel;
                // The status key is taken from the spinner position in the same way as in
                // saveRecord, so an unchanged spinner gives back the stored response.
                int postion = binding.letStatus.getSpinner().getSelectedItemPosition();
                String key = "";
                try {
                    key = responceArray.get(postion).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty contractor id is normalized to "" on the original as well, so the two
                // JSON strings do not differ just because of how an absent contractor is stored.
                if (checkIdIsEmpty(subContracteFragmentData.getContractor_id())) {
                    subContracteFragmentData.setContractor_id("");
                }

                String selected_project_id = "";
                if (selectedProject != null) {
                    selected_project_id = selectedProject.getId();
                }
                String selected_sc_id = "";
                String selected_sc_contactid = "";
                if (selectedSC != null) {
                    selected_sc_id = selectedSC.getUser_id();
                    selected_sc_contactid = selectedSC.getContact_id();
                }

                String selected_issue_id = "";
                if (selectedIssueBy != null) {
                    selected_issue_id = selectedIssueBy.getUser_id();
                }

                // The Gson round trip gives an independent copy, so changing mModel leaves
                // subContracteFragmentData untouched for the comparison.
                mModel = gson.fromJson(gson.toJson(subContracteFragmentData), SubContracteFragmentData.class);
                mModel.setProject_id(selected_project_id);
                mModel.setSubject(binding.letSubject.getText());
                mModel.setOrder_date(binding.letDate.getText());
                mModel.setAgreement(binding.letAgreement.getText());
                mModel.setIssued_by(selected_issue_id);
                mModel.setContractor_id(selected_sc_id);
                mModel.setContractor_contact_id(selected_sc_contactid);
                mModel.setResponse(key);

                String term_type = "";
                if (binding.rbDefault.isChecked()) {
                    term_type = "default";
                } else if (binding.rbCustom.isChecked()) {
                    term_type = "custom";
                } else if (binding.rbBoth.isChecked()) {
                    term_type = "both";
                }

                mModel.setTerm_type(term_type);
                mModel.setInclusion_note(binding.chInclusionsTerms.getHtml());
                mModel.setExclusion_note(binding.chExclusionsTerms.getHtml());
                mModel.setSc_terms(binding.chCustomTerms.getHtml());
                mModel.setSc_default_term_message(binding.chDefaultTerms.getHtml());
                mModel.setScope_or_work_note(binding.chSowTerms.getHtml());
                mModel.setClarification_note(binding.chClarificationsTerms.getHtml());
                mModel.setDocument_note(binding.chDocumentNotesTerms.getHtml());
                mModel.setProject_id(selected_project_id);
                if (binding.letAgreement.isEnabled()) {
                    mModel.setAgreement(binding.letAgreement.getText());
                }

                // Only fields copied onto mModel above can show a difference here. Retainage,
                // items and directory picks are tracked through isSaveChanges instead.
                if (gson.toJson(subContracteFragmentData).equals(gson.toJson(mModel))) {
                    if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()
                            || binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload()
                            || binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges() || isSaveChanges) {
                        changesDialog();
                    } else {
                        onBackWithExit();
                    }
                } else {
                    changesDialog();
                }


            } catch (JsonSyntaxException e) {
                // A JSON parse error during the copy is treated as no changes, and the screen
                // closes without asking.
                e.printStackTrace();
                onBackWithExit();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * When this editor was opened from an open preview screen, pushes the items that already have
     * an item number back to the preview, so the preview's static instance shows the current list.
     */
    public void refreshPreviewMode() {
        if (SubContractsPreviewActivity.subContractsPreviewActivity != null) {
            if (getIntent().hasExtra("IsFromPreview") && subContracteFragmentData != null) {
                ArrayList<ProjectEstimateItemsData> items = new ArrayList<>();
                for (int i = 0; i < subContractItems.size(); i++) {
                    if (!checkIdIsEmpty(subContractItems.get(i).getSub_contract_item_no())) {
                        items.add(subContractItems.get(i));
                    }
                }

                subContracteFragmentData.setItems(items);
                application.setModelType(subContracteFragmentData);

                SubContractsPreviewActivity.subContractsPreviewActivity.subContracteFragmentData = subContracteFragmentData;
                SubContractsPreviewActivity.subContractsPreviewActivity.setItemsValue(subContracteFragmentData);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The notes, attachment and custom field widgets get every result first so they can handle
        // their own request codes. The switch below then handles this screen's codes.
        binding.incEditCommonNote.editCommonNotes.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A project result with code 10 updates only the project id given to attachments and
            // notes, not the project field text.
            case 100:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null) {
                            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
                            binding.incEditCommonNote.editCommonNotes.setProjectId(selectedProject.getId());
                        }
                    }
                }
                break;
            case ESTIMATEARRAY:
                // Result code 3 means the estimate picker confirmed. sectionItems is rebuilt from
                // the returned map alone, so deselected sections disappear, and rows are grouped
                // by the same key as editEstimentSection. For example, items with section id "7"
                // and name "Roof" all go under "7____Roof".
                if (resultCode == 3) {

                    isSaveChanges = true;
                    estimentrderItemSelected = ConstantData.estimateItemsListSelected;
                    // The shared map is replaced with a new empty one after it is read, so a later
                    // picker does not start from this selection.
                    ConstantData.estimateItemsListSelected = new LinkedHashMap<>();

                    sectionItems = new LinkedHashMap<>();
                    if (estimentrderItemSelected != null) {
                        try {
                            if (estimentrderItemSelected.size() != 0) {
                                for (String key : estimentrderItemSelected.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        ProjectEstimateItemsData item = estimentrderItemSelected.get(key);
                                        if (item != null) {
                                            String sKey = (checkIdIsEmpty(item.getSection_id()) ? item.getEst_item_section_id() : item.getSection_id()) + "____" + item.getSection_name();
                                            if (!sectionItems.containsKey(sKey)) {
                                                sectionItems.put(sKey, new ArrayList<>());
                                            }
                                            Objects.requireNonNull(sectionItems.get(sKey)).add(item);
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
                // The SOV picker's confirmation replaces the change-order and work-order lists and
                // adds new scope items, while the section map is rebuilt from the estimate map.
                // Entries with an empty key are skipped.
                if (resultCode == 3) {
                    isSaveChanges = true;
                    ArrayList<ProjectEstimateItemsData> orderItems = new ArrayList<>();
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
                                    orderItems.add(itemsListSelected.get(key));
                                }
                            }
                        }
                        // Each returned item is taken out of tempEstItems and sorted by the first
                        // id that is neither "0" nor "": change order, work order, estimate, then
                        // budget. Estimate items are added only when not already in the list, and
                        // budget items only when isContainSOV finds no item with that budget id.
                        for (int i = 0; i < orderItems.size(); i++) {
                            ProjectEstimateItemsData item = orderItems.get(i);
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

                        // What remains in tempEstItems was preselected but not returned, so those
                        // items are removed from the scope list.
                        subContractItems.removeAll(tempEstItems);

                    }
                    if (estimentrderItemSelected != null) {
                        try {
                            sectionItems = new LinkedHashMap<>();
                            if (estimentrderItemSelected.size() != 0) {
                                for (String key : estimentrderItemSelected.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        ProjectEstimateItemsData item = estimentrderItemSelected.get(key);
                                        if (item != null) {
                                            String sKey = (checkIdIsEmpty(item.getSection_id()) ? item.getEst_item_section_id() : item.getSection_id()) + "____" + item.getSection_name();
                                            if (!sectionItems.containsKey(sKey)) {
                                                sectionItems.put(sKey, new ArrayList<>());
                                            }
                                            Objects.requireNonNull(sectionItems.get(sKey)).add(item);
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
            case 888:
                // The change-order list is cleared and refilled with the returned selection in map
                // order. Returned items are also removed from tempDBItems, and entries with an
                // empty key are skipped.
                if (resultCode == 3) {
                    isSaveChanges = true;
                    ArrayList<ProjectEstimateItemsData> orderItems = new ArrayList<>();
                    itemsListSelected = ConstantData.invoiceItemsListSelected;
                    ConstantData.invoiceItemsListSelected = new LinkedHashMap<>();

                    if (itemsListSelected != null) {
                        subContractCOItems.clear();
                        if (!itemsListSelected.isEmpty()) {
                            for (String key : itemsListSelected.keySet()) {
                                tempDBItems.remove(itemsListSelected.get(key));
                                if (!key.equalsIgnoreCase("")) {
                                    orderItems.add(itemsListSelected.get(key));
                                }
                            }
                        }
                        subContractCOItems.removeAll(tempDBItems);
                        subContractCOItems.addAll(orderItems);
                        updateItems();
                    }
                }
                break;
            case 50:
                if (data != null) {
                    isAPICall = isAPICall || data.getBooleanExtra("isAPICall", false);
                    // An item screen returns one of three shapes: a deletion with position and
                    // adapter name, a replacement at "position", or a list of new items under
                    // "data". A result without the isAPICall flag keeps one set earlier.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position, Objects.requireNonNull(data.getStringExtra("adepterNmae")));
                        }
                        refreshPreviewMode();
                    } else if (data.hasExtra("position")) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            ProjectEstimateItemsData item = (ProjectEstimateItemsData) data.getSerializableExtra("data");
                            // The item editor's result replaces the row at the position it was
                            // opened with, so positions must not shift while the editor is open.
                            subContractItems.set(position, item);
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
                // Section rows report deletes and edits with the section key and position they
                // were opened with. A missing key or position -1 ignores the result, and result
                // codes 3 and 50 both mean an edit.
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
                } else if (resultCode == 3 || resultCode == 50) {
                    if (data != null && data.hasExtra("data")) {
                        isSaveChanges = true;
                        isAPICall = true;
                        int position = data.getIntExtra("position", -1);
                        String key = data.getStringExtra("key");

                        if (position != -1 && !checkIsEmpty(key)) {
                            updateSectionItem(key, position, (ProjectEstimateItemsData) data.getSerializableExtra("data"));
                        }
                    }
                }
                break;
            case 200:
                // A project pick with code 10 updates the field and the attachment project. A
                // result with no usable id clears the project entirely.
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            String user = selectedProject.getProject_name();
                            binding.letProject.setText(user);
                            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
                        } else {
                            selectedProject = null;
                            String user = "";
                            binding.letProject.setText(user);
                            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id("");
                        }
                    }
                }
                break;
            case 300:
                // The directory returns its pick in ConstantData.seletedHashMap. The loop keeps
                // the last entry, and an empty map clears the issuer. The map is then replaced so
                // the next picker starts empty.
                if (resultCode == 10) {
                    try {
                        isSaveChanges = true;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                Employee item = ConstantData.seletedHashMap.get(key);
                                selectedIssueBy = item;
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
                            String user = selectedIssueBy.getDisplay_name();
                            binding.letIssueBy.setText(user);
                            binding.letIssueBy.setEyeVisible(!checkIsEmpty(binding.letIssueBy) && hasAccessReadWithEnable("directories"));
                        } else {
                            String user = "";
                            binding.letIssueBy.setText(user);
                            binding.letIssueBy.setEyeVisible(false);
                            selectedIssueBy = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 251:
                // The import picker answers with code 251. Its choices are merged into the local
                // map, the shared map is cleared, and setimporterValue adds the new items.
                if (resultCode == 251) {
                    isSaveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 1700:
                // Same handling as the issuer pick, but for the sub-contractor. Note that
                // isSaveChanges is not set in this branch.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                Employee item = ConstantData.seletedHashMap.get(key);
                                selectedSC = item;
                            }
                        } else {
                            selectedSC = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedSC != null) {
                        String user = selectedSC.getCompany_name().isEmpty() ? selectedSC.getDisplay_name() : selectedSC.getCompany_name();
                        binding.letSubContractor.setText(user);
                        binding.letSubContractor.setEyeVisible(!checkIsEmpty(binding.letSubContractor) && hasAccessReadWithEnable("directories"));
                    } else {
                        binding.letSubContractor.setEyeVisible(false);
                        String user = "";
                        binding.letSubContractor.setText(user);
                    }
                }
                break;
        }
    }

    /**
     * True when any scope item shares a non-empty item_id, or a non-empty reference_item_id, with
     * the given item, compared without case.
     */
    private boolean isItemAvailable(ProjectEstimateItemsData item) {
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item2 = subContractItems.get(i);
            if (!checkIdIsEmpty(item.getItem_id()) && !checkIdIsEmpty(item2.getItem_id())) {
                if (item2.getItem_id().equalsIgnoreCase(item.getItem_id())) {
                    return true;
                }
            }

            if (!checkIdIsEmpty(item.getReference_item_id()) && !checkIdIsEmpty(item2.getReference_item_id())) {
                if (item2.getReference_item_id().equalsIgnoreCase(item.getReference_item_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when some scope item's project_budget_item_id equals the argument, ignoring case. The
     * SOV result uses it to avoid adding the same budget item twice.
     */
    private boolean isContainSOV(String change_order_id) {
        for (int i = 0; i < subContractItems.size(); i++) {
            ProjectEstimateItemsData item = subContractItems.get(i);
            if (item.getProject_budget_item_id().equalsIgnoreCase(change_order_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds each item from ConstantData.selectedImport that is not yet in the scope list as a new
     * item, then removes earlier database imports left in tempDBItems. Matching goes through
     * indexOf and remove on a probe item that has only reference_item_id set, so it relies on
     * ProjectEstimateItemsData.equals.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                ProjectEstimateItemsData item = new ProjectEstimateItemsData();
                item.setReference_item_id(ConstantData.selectedImport.get(i).getId());

                int position = subContractItems.indexOf(item);
                tempDBItems.remove(item);
                if (position == -1) {
                    ProjectEstimateItemsData item2 = new ProjectEstimateItemsData();
                    item2.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item2.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    item2.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    item2.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    item2.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    item2.setSubject(ConstantData.selectedImport.get(i).getName());
                    item2.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item2.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    item2.setNotes(ConstantData.selectedImport.get(i).getNotes());
                    // Description takes the import's notes when they are non-empty, otherwise its
                    // description.
                    item2.setDescription(ConstantData.selectedImport.get(i).getNotes().isEmpty() ? ConstantData.selectedImport.get(i).getDescription() : ConstantData.selectedImport.get(i).getNotes());
                    item2.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    item2.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    item2.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                    item2.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    item2.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    item2.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    // Total comes from getTotalFromImportItem, and both markup flags are set to
                    // "1", so the item uses the percentage markup branch in totals and profit.
                    item2.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), false));
                    item2.setNew(true);
                    item2.setIs_makrup_percentage("1");
                    item2.setIs_markup_percentage("1");

                    subContractItems.add(item2);
                }
            }

            // Items left in tempDBItems were preselected in the picker but not returned, so they
            // leave the scope list before the refresh.
            subContractItems.removeAll(tempDBItems);
            try {
                updateItems();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens a read-only preview of an item; a null item does nothing.
     */
    public void editContactItem(ProjectEstimateItemsData purchaseOrderData, int pos, String adeptername) {
        if (purchaseOrderData != null) {
            Intent i = new Intent(EditSubContractActivity.this, SubContractItemsPreviewDialogActivity.class);
            i.putExtra("data", purchaseOrderData);
            startActivity(i);
        }
    }

    /**
     * Applies the custom id setting for the agreement number. "1" makes it editable; "2" makes it
     * editable and gives a new record the next id. Any other value locks it and shows "Save to
     * View" in gray for a new record. The field is mandatory exactly when it is editable.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customId = application.getCustomIdModel(menuModule.getModule_key());
            String isCustom = customId.getCustom();

            if (isCustom.equalsIgnoreCase("1")) {
                binding.letAgreement.setEnabled(true);
                if (subContracteFragmentData != null) {
                    binding.letAgreement.setText(subContracteFragmentData.getAgreement());
                }
            } else if (isCustom.equalsIgnoreCase("2")) {
                binding.letAgreement.setEnabled(true);
                if (subContracteFragmentData != null) {
                    binding.letAgreement.setText(subContracteFragmentData.getAgreement());
                } else {
                    binding.letAgreement.setText(customId.getNextId());
                }
            } else {
                binding.letAgreement.setEnabled(false);

                if (subContracteFragmentData != null) {
                    binding.letAgreement.setText(subContracteFragmentData.getAgreement());
                } else {
                    binding.letAgreement.setText("Save to View");
                    binding.letAgreement.setGrayColor();
                }
            }

            binding.letAgreement.setMandatory(binding.letAgreement.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a row from the list named by adepterName. "sov" means scope and "ChnageOrder" means
     * change orders, compared without case; any other name means work orders. Totals, list heights
     * and adapters are then refreshed.
     */
    public void deleteItem(int pos, String adepterName) {
        if (adepterName.equalsIgnoreCase("sov")) {
            subContractItems.remove(pos);
            setUpSOVItems();
        } else if (adepterName.equalsIgnoreCase("ChnageOrder")) {
            subContractCOItems.remove(pos);
            calculateChangeOrderTotal();
        } else {
            subContractWOItems.remove(pos);
            calculateWorkOrderTotal();
        }
        isAPICall = true;
        updateListHeight();
        updateItems();
    }

    private boolean isValidData() {
        if ((!binding.letAgreement.isEnabled() && !checkIsEmpty(binding.letAgreement)) || !checkIsEmpty(binding.letProject) || !checkIsEmpty(binding.letStatus) || !checkIsEmpty(binding.letSubject)) {
            // Checks run in this order: agreement, project, subject, a sub-contractor when the
            // status tag is "pending" or "accept", and then custom fields. The first failure shows
            // a toast, clears the pending action and switches to the relevant tab.
            if (checkIsEmpty(binding.letAgreement)) {
                ContractorApplication.showToast(this, "Please Enter Agreement #", false);
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(0)).select();
                action = "";
                try {
                    binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "details")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else if (checkIsEmpty(binding.letProject)) {
                ContractorApplication.showToast(this, "Please Select Project", false);
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(0)).select();
                action = "";
                try {
                    binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "details")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else if (checkIsEmpty(binding.letSubject)) {
                ContractorApplication.showToast(this, "Please Enter Subject", false);
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(0)).select();
                action = "";
                try {
                    binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "details")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else if (binding.letStatus.getTag() != null && (binding.letStatus.getTag().equals("pending") || binding.letStatus.getTag().equals("accept"))
                    && checkIsEmpty(binding.letSubContractor)) {
                ContractorApplication.showToast(this, "Sub-Contractor is required to update the status to " + binding.letStatus.getText(), false);
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(0)).select();
                action = "";
                try {
                    binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "details")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else if (!binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
                try {
                    binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data.", false);
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                return false;
            }
            return true;
        } else {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            action = "";
            try {
                binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "details")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * New image attachments are uploaded first, and startAddSc runs as the upload callback, so the
     * save request carries the uploaded file list.
     */
    private void saveData() {
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(this::startAddSc);
        } else {
            startAddSc();
        }
    }

    /**
     * Fetches the setting named "is_custom_sub_contract_id" along with the custom form. The
     * callback rebuilds custom fields and reapplies the agreement field rules.
     */
    private void getModuleSetting(boolean isLoader) {
        getDBIDSettings(menuModule, "is_custom_sub_contract_id", isLoader, (jsonArray, form_jsonArray) -> {
            setCustomFields(form_jsonArray, null);
            setModuleSetting();
        });
    }

    /**
     * Prepares item payloads and saves. A new record goes straight to saveRecord. For an existing
     * one, new manual items are first posted with add_sub_contract_item, and saveRecord runs only
     * after that call reports success.
     */
    private void startAddSc() {
        wo_items = new ArrayList<>();
        co_items = new ArrayList<>();
        employeeObjEst = new ArrayList<>();
        project_items = new ArrayList<>();
        if (subContracteFragmentData == null) {
            startprogressdialog();
            saveRecord();
        } else {

            ArrayList<ProjectEstimateItemsData> subContractItemsNew = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> subContractItemsSOVNew = new ArrayList<>();
            ArrayList<ProjectEstimateItemsData> subContractorCartItemsNew = new ArrayList<>();

            // Scope items with an estimate id go to subContractItemsNew; those with only a budget
            // id go to subContractItemsSOVNew; the rest are manual cart items.
            for (int i = 0; i < subContractItems.size(); i++) {
                ProjectEstimateItemsData item = subContractItems.get(i);
                if (!checkIdIsEmpty(item.getEstimate_id())) {
                    subContractItemsNew.add(item);
                } else if (!checkIdIsEmpty(item.getProject_budget_item_id())) {
                    subContractItemsSOVNew.add(item);
                } else {
                    subContractorCartItemsNew.add(item);
                }
            }

            if (subContractSOVSectionAdaptor != null) {
                subContractItemsNew.addAll(subContractSOVSectionAdaptor.getAllItems());
            }

            for (int i = 0; i < subContractItemsNew.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                ProjectEstimateItemsData item = subContractItemsNew.get(i);
                // New estimate or section items are sent with data_id "0". Items picked from SOV
                // send their item_id as budget_item_id and their reference id as the estimate
                // item; other new items send their own item_id as the estimate item.
                if (item.isNew()) {
                    jsonObject.addProperty("data_id", "0");

                    if (item.getWhich_modual() != null && item.getWhich_modual().equalsIgnoreCase("sov")) {
                        jsonObject.addProperty("budget_item_id", item.getItem_id());
                        jsonObject.addProperty("estimate_item_id", item.getReference_item_id());
                        jsonObject.addProperty("reference_item_id", item.getReference_item_id());
                    } else {
                        jsonObject.addProperty("reference_item_id", item.getReference_item_id());
                        jsonObject.addProperty("estimate_item_id", item.getItem_id());
                    }

                    jsonObject.addProperty("subject", item.getSubject());
                    jsonObject.addProperty("quantity", item.getQuantity());
                    jsonObject.addProperty("unit", item.getUnit());
                    jsonObject.addProperty("unit_cost", "" + item.getUnit_cost());
                    jsonObject.addProperty("cost_code_id", item.getCost_code_id());
                    jsonObject.addProperty("markup", item.getMarkup());
                    jsonObject.addProperty("tax_id", item.getTax_id());
                    jsonObject.addProperty("markup", item.getMarkup());
                    jsonObject.addProperty("total", item.getTotal());
                    jsonObject.addProperty("description", item.getDescription());
                    jsonObject.addProperty("internal_notes", item.getInternal_notes());
                    jsonObject.addProperty("item_type", item.getItem_type());
                    jsonObject.addProperty("assigned_to", item.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    jsonObject.addProperty("estimate_id", item.getEstimate_id());
                    jsonObject.addProperty("hidden_markup", item.getHidden_markup());
                    jsonObject.addProperty("variation_id", item.getVariation_id());

                    if (checkIsEmpty(item.getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", item.getIs_markup_percentage());
                    }

                    // When is_makrup_percentage is "0", markup becomes the item's totalcost times
                    // 100, replacing the markup added earlier, because JsonObject.addProperty
                    // overwrites a key. For example, totalcost "12.5" is sent as "1250.0".
                    if (item.getIs_makrup_percentage().equals("0")) {
                        double markup = 0.0;
                        try {
                            markup = Double.parseDouble(item.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        markup = markup * 100;
                        jsonObject.addProperty("markup", String.valueOf(markup));
                    } else {
                        jsonObject.addProperty("markup", item.getMarkup());
                    }
                } else {
                    // Saved items send only a link id and their item_id as data_id: the budget id
                    // when it is neither empty nor "0", otherwise reference_module_item_id.
                    if (!item.getProject_budget_item_id().equalsIgnoreCase("") && !item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                        jsonObject.addProperty("budget_item_id", item.getProject_budget_item_id());
                    } else {
                        jsonObject.addProperty("estimate_item_id", item.getReference_module_item_id());
                    }

                    jsonObject.addProperty("data_id", item.getItem_id());
                }

                // SOV items always go to project_items. Others go to employeeObjEst when new or
                // without a budget id, and to project_items otherwise.
                if (item.getWhich_modual().equalsIgnoreCase("sov")) {
                    project_items.add(jsonObject);
                } else {
                    if (item.isNew() || item.getProject_budget_item_id().equalsIgnoreCase("") || item.getProject_budget_item_id().equalsIgnoreCase("0")) {
                        employeeObjEst.add(jsonObject);
                    } else {
                        project_items.add(jsonObject);
                    }
                }

            }

            // Budget-only scope items are always sent in project_items, with a full payload when
            // new and just budget and data ids when saved.
            for (int i = 0; i < subContractItemsSOVNew.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                ProjectEstimateItemsData item = subContractItemsSOVNew.get(i);
                if (!item.isNew()) {
                    jsonObject.addProperty("budget_item_id", item.getProject_budget_item_id());
                    jsonObject.addProperty("data_id", item.getItem_id());
                } else {

                    jsonObject.addProperty("data_id", "0");
                    jsonObject.addProperty("budget_item_id", item.getItem_id());
                    jsonObject.addProperty("subject", item.getSubject());
                    jsonObject.addProperty("quantity", item.getQuantity());
                    jsonObject.addProperty("unit", item.getUnit());
                    jsonObject.addProperty("unit_cost", "" + item.getUnit_cost());
                    jsonObject.addProperty("cost_code_id", item.getCost_code_id());
                    jsonObject.addProperty("markup", item.getMarkup());
                    jsonObject.addProperty("tax_id", item.getTax_id());
                    jsonObject.addProperty("markup", item.getMarkup());
                    jsonObject.addProperty("total", item.getTotal());
                    jsonObject.addProperty("description", item.getDescription());
                    jsonObject.addProperty("internal_notes", item.getInternal_notes());
                    jsonObject.addProperty("item_type", item.getItem_type());
                    jsonObject.addProperty("assigned_to", item.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    jsonObject.addProperty("change_order_id", item.getChange_order_id());
                    jsonObject.addProperty("estimate_item_id", item.getReference_item_id());
                    jsonObject.addProperty("estimate_id", item.getEstimate_id());
                    jsonObject.addProperty("variation_id", item.getVariation_id());
                    if (checkIsEmpty(item.getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", item.getIs_markup_percentage());
                    }

                    jsonObject.addProperty("reference_item_id", item.getReference_item_id());

                    if (item.getIs_makrup_percentage().equals("0")) {
                        double markup = 0.0;
                        try {
                            markup = Double.parseDouble(item.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        markup = markup * 100;
                        jsonObject.addProperty("markup", String.valueOf(markup));
                    } else {
                        jsonObject.addProperty("markup", item.getMarkup());
                    }
                }
                project_items.add(jsonObject);
            }

            // Change orders are sent as ids. New ones from the change-order picker use item_id,
            // other new ones use reference_item_id, and saved ones use reference_module_item_id,
            // or item_id when that is empty.
            for (int i = 0; i < subContractCOItems.size(); i++) {
                ProjectEstimateItemsData item = subContractCOItems.get(i);
                if (item.isNew()) {
                    if (item.getWhich_modual().equalsIgnoreCase("co")) {
                        co_items.add(item.getItem_id());
                    } else {
                        co_items.add(item.getReference_item_id());
                    }
                } else {
                    if (checkIdIsEmpty(item.getReference_module_item_id())) {
                        co_items.add(item.getItem_id());
                    } else {
                        co_items.add(item.getReference_module_item_id());
                    }
                }
            }

            for (int i = 0; i < subContractWOItems.size(); i++) {
                ProjectEstimateItemsData item = subContractWOItems.get(i);
                if (item.isNew()) {
                    wo_items.add(item.getItem_id());
                } else {
                    wo_items.add(item.getProject_budget_item_id());
                }
            }

            // Only new manual items are posted here, with item_id "0". Saved manual items are not
            // sent by this save.
            ArrayList<JsonObject> subContractorCartItemsNewMain = new ArrayList<>();
            for (int i = 0; i < subContractorCartItemsNew.size(); i++) {
                ProjectEstimateItemsData item = subContractorCartItemsNew.get(i);
                if (item.isNew()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("item_id", "0");
                    jsonObject.addProperty("subject", item.getSubject());
                    jsonObject.addProperty("quantity", item.getQuantity());
                    jsonObject.addProperty("unit", item.getUnit());
                    jsonObject.addProperty("unit_cost", "" + item.getUnit_cost());
                    jsonObject.addProperty("cost_code_id", item.getCost_code_id());
                    jsonObject.addProperty("tax_id", item.getTax_id());
                    jsonObject.addProperty("markup", item.getMarkup());
                    jsonObject.addProperty("total", item.getTotal());
                    jsonObject.addProperty("description", item.getDescription());
                    jsonObject.addProperty("internal_notes", item.getInternal_notes());
                    jsonObject.addProperty("item_type", item.getItem_type());
                    jsonObject.addProperty("reference_item_id", item.getReference_item_id());
                    jsonObject.addProperty("assigned_to", item.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                    subContractorCartItemsNewMain.add(jsonObject);
                }
            }

            // On any failure of the item post, Save is enabled again and the record itself is not
            // saved. The user can then retry the whole save.
            if (subContractorCartItemsNewMain.size() > 0) {
                startprogressdialog();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
                headers.put("op", "add_sub_contract_item");
                headers.put("user_id", application.getUser_id());
                headers.put("company_id", application.getCompany_id());
                headers.put("curr_time", ConstantData.GetCurruntTDateAndTime());
                mAPIService.add_Item_work_order_item(headers, subContractorCartItemsNewMain).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                    @Override
                    public void onResponse(@NonNull Call<WorkOrderItemDetailResponce> call, @NonNull Response<WorkOrderItemDetailResponce> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    saveRecord();
                                    refreshPreviewMode();

                                } else {
                                    stopprogressdialog();
                                    binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                    binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                                    ContractorApplication.showToast(EditSubContractActivity.this, response.body().getMessage(), true);
                                }
                            } else {
                                stopprogressdialog();
                                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                            }
                        } else {
                            stopprogressdialog();
                            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WorkOrderItemDetailResponce> call, @NonNull Throwable t) {
                        binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                        binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(EditSubContractActivity.this, t);
                    }
                });
            } else {
                startprogressdialog();
                saveRecord();
            }


        }
    }

    /**
     * Builds the request for add_sub_contract or update_sub_contract from the form, then calls
     * add_subContracte with the attachments and the item lists prepared by startAddSc. The status
     * key comes from the spinner position, and a missing selection becomes an empty string.
     */
    private void saveRecord() {
        String selected_status_sc_id = "";

        int postion = binding.letStatus.getSpinner().getSelectedItemPosition();
        try {
            selected_status_sc_id = responceArray.get(postion).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String selected_project_id = "";
        if (selectedProject != null) {
            selected_project_id = selectedProject.getId();
        }

        String selected_sc_id = "";
        String selected_sc_contact_id = "";
        if (selectedSC != null) {
            selected_sc_id = selectedSC.getUser_id();
            selected_sc_contact_id = selectedSC.getContact_id();
        }

        String selected_issue_id = "";
        if (selectedIssueBy != null) {
            selected_issue_id = selectedIssueBy.getUser_id();
        }

        String term_type = "";
        if (binding.rbDefault.isChecked()) {
            term_type = "default";
        } else if (binding.rbCustom.isChecked()) {
            term_type = "custom";
        } else if (binding.rbBoth.isChecked()) {
            term_type = "both";
        }

        HashMap<String, Object> map = new HashMap<>();
        // A new record is sent with status "0", and its agreement only when the field is editable.
        // An update sends the record's is_deleted value as status, its id and the agreement text.
        if (subContracteFragmentData == null) {
            map.put("op", "add_sub_contract");
            map.put("status", "0");
            if (binding.letAgreement.isEnabled()) {
                map.put("agreement", binding.letAgreement.getText());
            }
        } else {
            map.put("op", "update_sub_contract");
            map.put("status", subContracteFragmentData.getIs_deleted());
            map.put("agreement", binding.letAgreement.getText());
            map.put("sub_contract_id", subContracteFragmentData.getSub_contract_id());
        }

        map.put("project_id", selected_project_id);
        map.put("subject", binding.letSubject.getText());
        // The date is converted from the app's display format by
        // ConstantData.convvertDateTommddyyyy before it is sent.
        map.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText()));
        map.put("issued_by", selected_issue_id);
        map.put("contractor_id", selected_sc_id);
        map.put("contractor_contact_id", selected_sc_contact_id);
        map.put("work_retain", binding.letWorkRetainage.getText());
        map.put("response", selected_status_sc_id);
        map.put("sc_status", "");
        map.put("scope_or_work_note", binding.chSowTerms.getHtml());
        map.put("inclusion_note", binding.chInclusionsTerms.getHtml());
        map.put("exclusion_note", binding.chExclusionsTerms.getHtml());
        map.put("clarification_note", binding.chClarificationsTerms.getHtml());
        map.put("document_note", binding.chDocumentNotesTerms.getHtml());
        map.put("sc_terms", binding.chCustomTerms.getHtml());
        map.put("term_type", term_type);
        // has_default_terms is "1" for the Default and Both choices and "0" for Custom.
        map.put("has_default_terms", binding.rbBoth.isChecked() || binding.rbDefault.isChecked() ? "1" : "0");
        map.put("sc_default_terms", binding.chDefaultTerms.getHtml());
        map.put("company_id", application.getCompany_id());
        map.put("user_id", application.getUser_id());
        map.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());

        map.put("need_section", "1");
        map.put("is_saprate_estimate_sections", "1");
        // Custom field values are added to the same map. A new record passes empty custom field
        // and record ids.
        map.putAll(CommonApisCalls.saveCustomField2(this, binding.incFragmentCustomFieldsDailyLog.customFieldsView, subContracteFragmentData == null ? "" : subContracteFragmentData.getCustom_field_id(), subContracteFragmentData == null ? "" : subContracteFragmentData.getSub_contract_id(),
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        ArrayList<JsonObject> filearray = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());
        mAPIService.add_subContracte(map, filearray, wo_items, co_items, employeeObjEst, project_items).enqueue(new Callback<SubContracterItemResponce>() {
            @Override
            public void onResponse(@NonNull Call<SubContracterItemResponce> call, @NonNull Response<SubContracterItemResponce> response) {
                // Save is enabled again on every response, before the result is checked. A reply
                // that is not successful or has no body changes nothing else.
                stopprogressdialog();
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            try {
                                // Refresh events go out through EventBus so list screens reload.
                                // New records also post "ADDEDsub_contracts" and record an "Added"
                                // tracking event.
                                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
                                EventBus.getDefault().post(new DefaultEvent("sub_contractsADDED", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (subContracteFragmentData == null) {
                                application.cleverTapEventTracking(menuModule, "Added");
                                EventBus.getDefault().post(new DefaultEvent("ADDEDsub_contracts", ""));
                            } else {
                                EventBus.getDefault().post(new DefaultEvent("refreshSubContracts", ""));
                            }

                            // The saved record from the server replaces the local one, which
                            // switches the screen to update mode for the follow-up action.
                            subContracteFragmentData = response.body().getData();
                            // With no pending action the screen moves to the preview, finishing
                            // this activity. Otherwise the form is reloaded from the saved record
                            // and the action runs below, cleared first so it runs only once.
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
                            } else if (action.equalsIgnoreCase("addNote")) {
                                action = "";
                                setCommonNotes();
                                binding.incEditCommonNote.editCommonNotes.performAddClick();
                            }
                        } else {
                            ContractorApplication.showToastLong(EditSubContractActivity.this, response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubContracterItemResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(EditSubContractActivity.this, t);
            }
        });
    }

    /**
     * Stores the saved record for the preview. Opened from a preview, it returns RESULT_OK with
     * "IsSaveData" and the tab label. Otherwise it starts a new preview, passes the tab, sets
     * result 71 and finishes.
     */
    private void openPreview() {
        application.setModelType(subContracteFragmentData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SubContractsPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            setResult(71);
            finish();
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, including when a picker
     * activity opens over it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
