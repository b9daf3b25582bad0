/*
 * Creates a new work order or edits an existing one, across Details, Items, Terms, Files and
 * optional Custom tabs. When the application's current model is a WorkOrderData, it is deep-copied
 * and loaded into the form; otherwise defaults are filled in and the record is created on the
 * first save. People, project, item and import pickers are started with startActivityForResult and
 * return their selections through static maps on ConstantData, which onActivityResult reads by
 * request code. Saving uploads pending images, posts new non-estimate items, then sends the
 * record, after which either a pending item action resumes or the preview opens. Totals and profit
 * are recomputed from the shared workOrderItems list whenever it changes.
 */
package com.torvenor.work_order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.HashMapHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.AddWorkOrderEstiment;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ImportData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
 * Members used here but not declared here come from TimerBaseActivity or its ancestors. These
 * include application, menuModule, mAPIService, loginUserData, mainAvtivity, projectsModules,
 * isBaseOpen, currentCurrencySign and the check, rounding and keyboard helpers.
 */
public class EditWorkOrderActivity extends TimerBaseActivity {



    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;

    @BindView(R.id.ll_detail_tab)
    LinearLayout ll_detail_tab;
    @BindView(R.id.ll_file_tab)
    LinearLayout ll_file_tab;
    @BindView(R.id.ll_item_tab)
    LinearLayout ll_item_tab;
    @BindView(R.id.ll_terms_tab)
    LinearLayout ll_terms_tab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.rgSortMethod)
    RadioGroup rgSortMethod;
    @BindView(R.id.rbBoth)
    CustomLanguageRadioButton rbBoth;
    @BindView(R.id.rbCustom)
    CustomLanguageRadioButton rbCustom;
    @BindView(R.id.rbDefault)
    CustomLanguageRadioButton rbDefault;
    /**
     * Card that holds the item list; updateTotal hides it whenever workOrderItems is empty and
     * shows it otherwise.
     */
    @BindView(R.id.cv_wo_item)
    CardView cv_wo_item;

    /**
     * Dialogs for the service and end dates. They are built in onCreate after initViews, so they
     * open on the dates already in the fields. Every way of closing them clears isBaseOpen.
     */
    CustomDatePickerDialog startDatePickerDialog;
    CustomDatePickerDialog endDatePickerDialog;




    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.let_service_date)
    LinearEditTextView let_service_date;
    @BindView(R.id.let_drawing)
    LinearEditTextView let_drawing;
    @BindView(R.id.let_contract)
    LinearEditTextView let_contract;
    @BindView(R.id.mle_work_description)
    MultiLineEditTextView mle_work_description;
    @BindView(R.id.let_location)
    LinearEditTextView let_location;
    @BindView(R.id.let_type)
    LinearEditTextView let_type;
    @BindView(R.id.let_subject)
    LinearEditTextView let_subject;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.let_approved_by)
    LinearEditTextView let_approved_by;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.let_end_date)
    LinearEditTextView let_end_date;
    @BindView(R.id.let_issue_by)
    LinearEditTextView let_issue_by;
    @BindView(R.id.let_response)
    LinearEditTextView let_response;
    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.let_billed_to)
    LinearEditTextView let_billed_to;
    @BindView(R.id.let_online_approval)
    LinearEditTextView let_online_approval;
    @BindView(R.id.let_wo_id)
    LinearEditTextView let_wo_id;
    @BindView(R.id.ch_custom_terms)
    CustomHTMLViewer ch_custom_terms;
    @BindView(R.id.ch_default_terms)
    CustomHTMLViewer ch_default_terms;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.rv_workOrderItems)
    RecyclerView rv_workOrderItems;

    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;

    /**
     * Deep copy of the record being edited, or null while creating. After a successful save it is
     * replaced by the record the server returns, so every later save from this screen becomes an
     * update.
     */
    WorkOrderData workOrderData;
    /**
     * Single-choice people for issued by, approved by and billed to. Each is rebuilt either from
     * workOrderData's flat id and name fields or from the last entry a SelectDirectory result left
     * in ConstantData.seletedHashMap. saveRecord sends their user ids, and contact ids where kept.
     */
    Employee selectedIssueBy, selectedApproveBy, selectedBillTo;
    ProjectData selectedProject;
    /**
     * Status choices, filtered in setSpinnerData from the user's types down to those typed
     * work_order_status.
     */
    ArrayList<Types> statusList=new ArrayList<>();



    /**
     * Fixed response choices in a fixed order: an empty-key placeholder, Accept keyed 1, then
     * Reject keyed 0. Position 2 is therefore always Reject.
     */
    ArrayList<Types> responseList=new ArrayList<>();
    WorkOrderItemsAdapter workOrderItemsAdapter;
    /**
     * Working item list shown by the adapter. Every add, replace or delete goes through this list
     * and is followed by doRefresh and updateTotal, so the totals always match the rows.
     */
    ArrayList<WorkOrderItem> workOrderItems = new ArrayList<>();
    /**
     * Estimate-linked items that were present before an estimate import. Whatever is still here
     * after the picker returns was deselected and is removed from workOrderItems.
     */
    ArrayList<WorkOrderItem> tempEstItems = new ArrayList<>();
    /**
     * Plays the same role as tempEstItems for imports from the item database; it is pruned in
     * setimporterValue.
     */
    ArrayList<WorkOrderItem> tempDBItems = new ArrayList<>();
    /**
     * The estimate picker's current selection, keyed by reference module item id for saved items
     * or by item id for new ones. It is exchanged with the picker through
     * ConstantData.workOrderItemsListSelected.
     */
    LinkedHashMap<String, WorkOrderItem> itemsListSelected = new LinkedHashMap<>();
    /**
     * Database-imported items keyed by reference item id. It is handed to the import picker and
     * merged back when request 251 returns.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Current assignees keyed the way SelectDirectory.getUserId keys them, in insertion order.
     * saveRecord turns it into the assigned_to ids.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    LanguageHelper languageHelper;

    /**
     * Set when the user asks to add items to a work order that is not saved yet. The click saves
     * the record first, and the save callback then runs the matching action and clears the flag. A
     * failed validation or a failed save clears all three.
     */
    boolean addItemImport=false,addNewIten=false,addImportFormEstimate=false;

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.ll_add_item)
    LinearLayout ll_add_item;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;

    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.mainSubTotal)
    CustomTextView mainSubTotal;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    private SimpleDateFormat dateFormatter;
     Gson gson;
    /**
     * Set by several picker results. It makes onBackPressed offer to save even when the fields it
     * compares as JSON are unchanged.
     */
    boolean saveChanges = false;
    /**
     * Estimate-linked item payloads sent with the record by saveRecord. saveItems rebuilds it on
     * every save of an existing record.
     */
    ArrayList<JsonObject> employeeObjEst = new ArrayList<>();
    /**
     * Optional fields that the common view hides and that show-all reveals again;
     * handleViewHideShow rebuilds it.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * Becomes true once an item change made here reaches the server or the item editor.
     * onBackWithExit then reports RESULT_OK so the caller reloads.
     */
    boolean isApiCall = false;
    
    /**
     * The order of setup matters. initViews loads or defaults the record and fills the fields, so
     * the steps that follow (attachments, date pickers, module setting, spinners, hide/show list)
     * read values that are already set. setCommonNotes likewise relies on selectedProject from
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_work_order);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setAttachments();
        setListeners();
        setStartDateTimeField();
        setEndDateTimeField();
        setModuleSetting();
        setSpinnerData();
        handleViewHideShow();
        setCommonNotes();
        try {
            // An optional int extra named Tab opens a given tab. An index beyond the tabs that
            // were added yields null; the resulting exception is caught and the Details tab stays
            // selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom bar is hidden while the soft keyboard is open and restored through
        // showBottomView when it closes. The description editor is told the keyboard state as
        // well.
        KeyboardVisibilityEvent.setEventListener(this, (isOpen) -> {
            // some code depending on keyboard visiblity status
            mle_work_description.setKeyBoardShow(isOpen);
            if(isOpen){
                ll_bottom_view.setVisibility(View.GONE);
            }else{
                showBottomView(ll_bottom_view);
            }
        });
        // Posted so it runs after the current setup finishes. It drops any focus the two HTML
        // terms editors took while their content was loading.
        new Handler(Looper.getMainLooper()).post(() -> {
            ch_default_terms.clearFocus();
            ch_custom_terms.clearFocus();
        });

        // Loads the custom-field definitions and redraws the Custom tab when they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> customFieldsView.refreshData());


    }



    /**
     * Chooses between edit mode and create mode. Edit mode copies the model through a Gson round
     * trip, so edits stay off the shared object until saved, then fills every tab. Create mode
     * pre-fills the project from the main screen, zero totals, the logged-in user as issuer and
     * today's date for both dates. It then fetches the module's custom fields and id setting.
     */
    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_work_order));
        if (application.getModelType() instanceof WorkOrderData) {
            WorkOrderData modelType = (WorkOrderData) application.getModelType();
            workOrderData = new Gson().fromJson(new Gson().toJson(modelType), WorkOrderData.class);
        }

        // menuModule must be set before the adapter, the tabs, the signature view and the
        // no-custom-field message use it.
        menuModule = application.getModule("work_orders");
        mAPIService = ConstantData.getAPIService();

        loginUserData = application.getLoginUser();

        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        setItemAaptor();
        initTabViews();
        // Starts on Details; onCreate may switch to another tab afterwards based on the intent.
        onTabChange(0);
        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name()));
        if (workOrderData != null) {
            editSignatureView.setRecord_id(workOrderData.getWork_order_id());
            updateData();
        } else {
            String formateBillDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String formateBillTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }
            tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
            mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
            selectedIssueBy = new Employee();
            selectedIssueBy.setUser_id(loginUserData.getUser_id());
            selectedIssueBy.setDisplay_name(loginUserData.getFirst_name()+" "+loginUserData.getLast_name());
            let_issue_by.setText(selectedIssueBy.getDisplay_name());
            let_service_date.setText(formateBillDate);
            let_end_date.setText(formateBillDate);
            getModuleSetting(true);
        }
        // Runs in both modes: it restores the record's terms, or uses the company default terms
        // for a new record.
        setTerms();
    }



    /**
     * Adds the tabs in a fixed order, so positions 0 to 4 match the cases in onTabChange. The
     * Custom tab exists only when the user may write custom fields, so position 4 is only ever
     * reached in that case.
     */
    private void initTabViews() {
        bottom_tabs.setVisibility(View.VISIBLE);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Items"), 1);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Terms"), 2);
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Files"), 3);
        if(application.isWriteCustomFields()){
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), 4);
        }
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChange(tab.getPosition());
                // Refreshes the description's read-more display each time the Details tab comes
                // back into view.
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

    /**
     * Hides every panel, then shows the one for the given position. The Custom tab hides the whole
     * scroll view, so ll_custom_tab has to sit outside that view to be seen. The field switcher is
     * shown only on Details.
     */
    private void onTabChange(int position) {
        ll_detail_tab.setVisibility(View.GONE);
        ll_file_tab.setVisibility(View.GONE);
        ll_item_tab.setVisibility(View.GONE);
        ll_terms_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);

        switch (position) {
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

    /**
     * Wires each field to its picker. Most picker taps check and set isBaseOpen first, so a quick
     * double tap opens only one screen. The date dialogs clear the flag when they close.
     */
    private void setListeners() {
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                showAllFields();

            }

            @Override
            public void showCommon() {
                // Rebuilds the hide list before hiding, because field values may have changed
                // since onCreate built it.
                handleViewHideShow();
                showCommonFields();

            }
        });

        // The terms radio group: Default shows only the default terms, Custom shows only the
        // custom terms, and any other choice, which is Both, shows both.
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
        // Pre-selects the current bill-to, keyed by its contact id when it has one and by its user
        // id otherwise, and leaves it out when its display name is empty. Project scoping is
        // passed only when a project with a non-empty id is chosen. The result comes back as
        // request 1700 through ConstantData.seletedHashMap.
        let_billed_to.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    hideSoftKeyboardRunnable(this);
                    LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                    if (selectedBillTo != null) {
                        String userId = (checkIdIsEmpty(selectedBillTo.getContact_id()) ? selectedBillTo.getUser_id() : selectedBillTo.getContact_id());
                        if (!selectedBillTo.getDisplay_name().isEmpty()) {
                            linkedHashMap.put(userId, selectedBillTo);
                        }
                    }
                    ConstantData.seletedHashMap = linkedHashMap;
                    Intent intent = new Intent(EditWorkOrderActivity.this, SelectDirectory.class);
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
                }
            }
        });

        // Tapping the status or response field opens that field's own spinner; the chosen name is
        // written back by the callbacks set up in setSpinnerData.
        let_status.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_status.getSpinner().performClick();
        });

        let_response.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            let_response.getSpinner().performClick();
        });
        // The project picker returns as request 200, with the chosen project placed in the
        // application's intent map rather than in the result intent.
        let_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(EditWorkOrderActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "WorkOrder");
                intent.putExtra("fullDetail", true);
                intent.putExtra("CompletedProjectVisible",projectsModules.getWork_orders());
                startActivityForResult(intent, 200);
            }
        });

        // Hands the current employeeHashMap to the picker as the existing selection. The result
        // comes back as request 500.
        let_assigned_to.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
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
            }
        });


        // Both date fields open their prebuilt dialogs. isBaseOpen stays set until the dialog's
        // listeners clear it.
        let_service_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                startDatePickerDialog.show();
            }
        });

        let_end_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                endDatePickerDialog.show();
            }
        });

        // Approver picker, returning as request 100. Unlike bill-to, the current approver is
        // pre-selected even when its name is empty.
        let_approved_by.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                if (selectedApproveBy != null) {
                    String userId = (checkIdIsEmpty(selectedApproveBy.getContact_id()) ? selectedApproveBy.getUser_id() : selectedApproveBy.getContact_id());
                    linkedHashMap.put(userId, selectedApproveBy);
                }
                ConstantData.seletedHashMap = linkedHashMap;
                Intent intent = new Intent(EditWorkOrderActivity.this, SelectDirectory.class);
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
            }
        });

        // Single-selection issuer picker, returning as request 101. project_id stays empty when no
        // project is chosen, which turns project scoping off.
        let_issue_by.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                if (selectedIssueBy != null) {
                    String userId = (checkIdIsEmpty(selectedIssueBy.getContact_id()) ? selectedIssueBy.getUser_id() : selectedIssueBy.getContact_id());
                    linkedHashMap.put(userId, selectedIssueBy);
                }
                ConstantData.seletedHashMap = linkedHashMap;
                Intent intent = new Intent(EditWorkOrderActivity.this, SelectDirectory.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("singelSelection", true);
                intent.putExtra("selectedSpiner", "emp_crew");
                String project_id = "";
                try {
                    if (selectedProject != null) {
                        project_id = selectedProject.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!project_id.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 101);

            }
        });

        // Cancel goes through the same unsaved-changes check as the back button.
        cancel.setOnClickListener(v -> onBackPressed());

        // The Save button stays disabled until the save request finishes, which blocks a second
        // save from starting. If validation fails, any pending add-item action is dropped instead.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                saveData();
            } else {
                addNewIten = false;
                addItemImport = false;
                addImportFormEstimate = false;
            }
        });
        ll_add_item.setOnClickListener(view -> {
            addItemPopup();

        });

    }

    /**
     * Pending images are uploaded first, and the save runs from the upload callback. This way
     * saveRecord, which reads getUploadedImageList, sees the finished uploads.
     */
    private void saveData() {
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
     * Fills every tab from workOrderData. It runs when the screen opens and again after a save
     * that leads into an item action. Approved or completed orders hide the add-item row and tag
     * it with 1; isItemEnable reads that tag to make the items preview-only.
     */
    private void updateData() {
        ll_add_item.setTag(null);
        ll_add_item.setVisibility(View.VISIBLE);
        if (workOrderData.getWork_order_status_key().equals("wo_approved") || workOrderData.getWork_order_status_key().equals("wo_completed") ) {
            ll_add_item.setVisibility(View.GONE);
            ll_add_item.setTag(1);
        }
        setDetailsTabData();
        setItemsTabData();
        setCustomTabData();
        setAttachments();
        // Skipped when the application's model is not a WorkOrderData. After a save, the callback
        // sets these lines itself before calling updateData.
        if (application.getModelType() instanceof WorkOrderData) {
            tv_created_by.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
            tv_created_by_custom.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));

        }
    }

    /**
     * Copies the record into the Details fields. It also rebuilds the selected people and project
     * objects from the record's flat id and name fields, so a later save sends the same ids back.
     */
    private void setDetailsTabData() {

        // The online approval line shows an accept, reject or decline with its date and time, plus
        // the IP address on a second line when present. Any other status hides the line. When
        // shown, it is read-only and greyed.
        if (!checkIsEmpty(workOrderData.getBilled_to_status())) {
            let_online_approval.setVisibility(View.VISIBLE);
            if (workOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
                String acceptData = "Accepted: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if(!checkIsEmpty(workOrderData.getIp_address())){
                    acceptData+="\n"+workOrderData.getIp_address();
                }
                let_online_approval.setText(acceptData);
            } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
                String rejectData = "Rejected: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if(!checkIsEmpty(workOrderData.getIp_address())){
                    rejectData+="\n"+workOrderData.getIp_address();
                }
                let_online_approval.setText(rejectData);
            } else if (workOrderData.getBilled_to_status().equalsIgnoreCase("decline")) {
                String declineData = "Declined: " + workOrderData.getDate_billed_to_status() + " " + workOrderData.getTime_billed_to_status();
                if(!checkIsEmpty(workOrderData.getIp_address())){
                    declineData+="\n"+workOrderData.getIp_address();
                }
                let_online_approval.setText(declineData);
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
        let_wo_id.setText(workOrderData.getCompany_order_id());

        // Bill-to keeps both a user id and a contact id; the picker keying and saveRecord each use
        // them.
        if (!checkIdIsEmpty(workOrderData.getBilled_to())) {
            selectedBillTo = new Employee();
            selectedBillTo.setDisplay_name(workOrderData.getBilled_to_name());
            selectedBillTo.setContact_id(workOrderData.getBilled_to_contact());
            selectedBillTo.setUser_id(workOrderData.getBilled_to());
            let_billed_to.setText(workOrderData.getBilled_to_name());

        }
        if (!checkIdIsEmpty(workOrderData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(workOrderData.getProject_id());
            selectedProject.setProject_name(workOrderData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
        }


        // Assignees are rebuilt from assigned_to_arr, keyed the same way SelectDirectory keys them
        // so the picker recognises the current selection.
        if (!checkIdIsEmpty(workOrderData.getAssigned_to())) {
            employeeHashMap.clear();
            for (int i = 0; i < workOrderData.getAssigned_to_arr().size(); i++) {
                Employee emp = workOrderData.getAssigned_to_arr().get(i);
                employeeHashMap.put(SelectDirectory.getUserId(emp), emp);
            }
            employeeSelected();
        }


        // The issuer keeps only a user id. This matches saveRecord, which sends only issued_by for
        // the issuer.
        if (!checkIdIsEmpty(workOrderData.getIssued_by())) {
            selectedIssueBy = new Employee();
            selectedIssueBy.setDisplay_name(workOrderData.getIssued_by_name());
            selectedIssueBy.setUser_id(workOrderData.getIssued_by());
            let_issue_by.setText(workOrderData.getIssued_by_name());
        }
        if (!checkIdIsEmpty(workOrderData.getApproved_by())) {
            selectedApproveBy = new Employee();
            selectedApproveBy.setDisplay_name(workOrderData.getApproved_by_name());
            selectedApproveBy.setUser_id(workOrderData.getApproved_by());
            selectedApproveBy.setContact_id(workOrderData.getApproved_by_contact_id());
            let_approved_by.setText(workOrderData.getApproved_by_name());

        }
        editSignatureView.setSignatureUrl(workOrderData.getSignature());
    }

    /**
     * Notes are scoped to the project, so this depends on initViews having set selectedProject. A
     * new record marks the notes view as new and gives it no record id.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (workOrderData != null) {
            editCommonNotes.setRecordId(workOrderData.getWork_order_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(workOrderData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * True unless updateData tagged the add-item row because the order is approved or completed.
     */
    private boolean isItemEnable() {
        return ll_add_item.getTag() == null;
    }


    /**
     * Adopts the record's item list as the working list and recomputes the totals. A record
     * without items gets a fresh empty list and keeps the zero totals from setItemAaptor.
     */
    private void setItemsTabData() {

        if (workOrderData.getItems() != null) {
            this.workOrderItems = workOrderData.getItems();
            workOrderItemsAdapter.doRefresh(workOrderData.getItems(),isItemEnable());
            updateTotal();
        } else {
            workOrderItems = new ArrayList<>();
        }
    }

    /**
     * Creates the adapter and attaches it only once, so repeat calls do not reset the list. This
     * runs before any record is loaded, so its updateTotal sees an empty list, hides the item card
     * and shows zero totals.
     */
    private void setItemAaptor() {
        if (workOrderItemsAdapter == null) {
            workOrderItemsAdapter = new WorkOrderItemsAdapter(this);
        }
        if(rv_workOrderItems.getAdapter()==null){
            rv_workOrderItems.setLayoutManager(new LinearLayoutManager(this));
            rv_workOrderItems.setAdapter(workOrderItemsAdapter);
        }
        updateTotal();
    }


    /**
     * Rebuilds the custom fields from the record's saved form definition and its values.
     */
    private void setCustomTabData() {

        setCustomFields(workOrderData.getCustom_field_form_json_decode(),workOrderData.getForm_array());
    }

    /**
     * Opens a tapped item. On an editable order it opens the item editor (request 3), passing the
     * item through ConstantData.workOrderItem along with its ids and position. On a locked order
     * it opens a read-only preview (request 1010) with the item in the intent. A missing project
     * makes getId throw; that is caught and the project extra is simply left out.
     */
    public void editContact(WorkOrderItem workOrderItem,int position) {
        if (isItemEnable()) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if( workOrderData != null) {
                    ConstantData.workOrderItem = workOrderItem;
                    Intent intent = new Intent(EditWorkOrderActivity.this, AddItemWorkOrder.class);
                    intent.putExtra("estimate_id", workOrderItem.getWork_order_id());
                    intent.putExtra("item_id", workOrderItem.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("isNew",workOrderItem.isNew());
                   try {
                        intent.putExtra("project_id", selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 3);
                }
            }
        } else {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(EditWorkOrderActivity.this, WorkOrderItemsPreviewDialogActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("isEditAssigned", true);
                intent.putExtra("work_order_id",workOrderData.getWork_order_id());
                intent.putExtra("data", workOrderItem);

                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 1010);
            }
        }

    }

    /**
     * Sums every item's total, counting a total that fails to parse as 0, and divides by 100
     * because totals are held in hundredths. For example, totals 1500 and 250 give 1750 / 100,
     * shown as 17.50 for both Total and Sub Total. Items whose markup checkIdIsEmpty reports as
     * not empty also add their total / 100 to markup, which is passed to calculateProfit as its
     * subTotal.
     */
    public void updateTotal() {
        double total =0;
        double markup = 0;
        for (int i = 0; i < workOrderItems.size(); i++) {
            double qtyhours = 0;
            try {
                qtyhours = Double.parseDouble(workOrderItems.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += qtyhours;
            try {
                if(!checkIdIsEmpty(workOrderItems.get(i).getMarkup())){
                    markup += (Double.parseDouble(workOrderItems.get(i).getTotal())/100);

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String newTotal = "0.00";
        try {
            newTotal = getRoundedValue(total/100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_total.setText(languageHelper.getStringFromString("Total")+": "+currentCurrencySign + CustomNumberFormat.formatValue(newTotal));
        mainSubTotal.setText(languageHelper.getStringFromString("Sub Total")+": "+currentCurrencySign + CustomNumberFormat.formatValue(newTotal));
        if(workOrderItems.isEmpty()){
            cv_wo_item.setVisibility(View.GONE);
        }else{
            cv_wo_item.setVisibility(View.VISIBLE);
        }
        calculateProfit(markup,workOrderItems);
    }


    /**
     * Profit per item depends on the markup type, and unit costs are held in hundredths.
     * Percentage markup (flag 1 or empty): unit cost 2500 is 25.00, quantity 4 gives 100.00, and
     * markup 10 adds 100.00 × 10 / 100 = 10.00. Otherwise the markup is an amount in hundredths
     * and the item adds markup / 100 minus its cost: markup 15000 with that same cost adds 150.00
     * − 100.00 = 50.00. A markup of 0 or empty adds nothing.
     */
    public void calculateProfit(double subTotal,ArrayList<WorkOrderItem> items) {

        double profitAmount = 0;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                WorkOrderItem item = items.get(i);
                double unitCost = 0;
                try {
                    // A unit cost with a decimal point is parsed as a double, otherwise as a long.
                    // A parse failure leaves the cost at 0.
                    if (item.getUnit_cost().contains(".")) {
                        unitCost = (double) Double.parseDouble(item.getUnit_cost());
                    } else {
                        unitCost = (double) Long.parseLong(item.getUnit_cost());
                    }
                    unitCost = unitCost / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (item.getIs_markup_percentage().equalsIgnoreCase("1") || item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0;
                        try {
                            qty = (double)Double.parseDouble(item.getQuantity());
                        } catch (Exception q) {
                            q.printStackTrace();
                        }
                        double markupDouble = 0;
                        try {
                            // The markup goes through Long.parseLong, so a markup written with a
                            // decimal point fails to parse and counts as 0 for that item.
                            markupDouble = (double)Long.parseLong(item.getMarkup());
                        } catch (Exception m) {
                            m.printStackTrace();
                        }
                        double ucostPQ = qty * unitCost;
                        try {
                            ucostPQ = (double)getRoundedValueDouble(ucostPQ);
                        } catch (Exception q) {
                            q.printStackTrace();
                        }
                        double ucostPMarkup = (ucostPQ * markupDouble) / 100;
                        profitAmount += ucostPMarkup;
                    }
                } else {
                    if (!item.getMarkup().equalsIgnoreCase("0") && !item.getMarkup().equalsIgnoreCase("")) {

                        double markupDouble = 0;
                        try {
                            markupDouble = (double)Long.parseLong(item.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        markupDouble = (markupDouble / 100);
                        double qty = 0;
                        try {
                            qty = (double)Double.parseDouble(item.getQuantity());
                        } catch (Exception q) {
                            q.printStackTrace();
                        }
                        double ucostPQ = qty * unitCost;
                        try {
                            ucostPQ = (double)getRoundedValueDouble(ucostPQ);
                        } catch (Exception q) {
                            q.printStackTrace();
                        }
                        double result = markupDouble - ucostPQ;
                        profitAmount += result;
                    }
                }
            }
        }

        try {
            // Zero profit hides the line. Positive profit also shows the net markup on cost:
            // subTotal 110.00 and profit 10.00 give 100 × 10 / (110 − 10) = 10, rounded half up to
            // a whole percent. Negative profit is shown without a percentage. If subTotal equals
            // the profit, the division gives infinity, BigDecimal throws, and the line keeps the
            // text without a percentage.
            if (profitAmount != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAmount)));
                if (profitAmount > 0) {
                    double netMarkup = (100 * (profitAmount)) / (subTotal - profitAmount);
                    BigDecimal bigDecimal = new BigDecimal(netMarkup).setScale(0, RoundingMode.HALF_UP);
                    String NetFinalPercentage = bigDecimal.toPlainString();
                    tv_profit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profitAmount)) + " (" + NetFinalPercentage + "%)");
                }

            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the service-date dialog, opening on the date in the field or on today. Picking a
     * service date after a non-zero end date shows a toast and clears the service date just
     * picked, so the pair is never left reversed.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_service_date.getText())){
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),let_service_date.getText()));
        }
        startDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_service_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            long startDate= ConstantData.getDateToMillis(application.getDateFormat(),let_service_date.getText());
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(),let_end_date.getText());
            if(endDate!=0){
                if(startDate>endDate){
                    ContractorApplication.showToast(this,"End Date must be greater than or equal to Service Date",false);
                    let_service_date.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the negative button each clear isBaseOpen, so the date field can be
        // tapped again however the dialog closes.
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Builds the end-date dialog the same way. When the new end date falls before the service
     * date, the end date is the value cleared. An end date that yields 0 millis skips the
     * comparison.
     */
    private void setEndDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_end_date.getText())){
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(),let_end_date.getText()));
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            let_end_date.setText(dateFormatter.format(newDate.getTime()));
            isBaseOpen = false;
            long startDate= ConstantData.getDateToMillis(application.getDateFormat(),let_service_date.getText());
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(),let_end_date.getText());
            if(endDate!=0){
                if(startDate>endDate){
                    ContractorApplication.showToast(this,"End Date must be greater than or equal to Service Date",false);
                    let_end_date.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

    }

    /**
     * Called from onCreate and again from updateData. It gives the attachment view the current
     * project (empty when there is none) and, when editing, the record's files.
     */
    private void setAttachments() {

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

    /**
     * Restores the chosen terms mode and both HTML texts from the record. A term type that matches
     * none of the three cases leaves every radio button unchecked. A new record starts in Default
     * mode with the company's default work order terms.
     */
    private void setTerms() {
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
            ch_default_terms.setHTML(application.getUserSetting().getWo_term_message());
            rbDefault.setChecked(true);
        }
    }

    /**
     * The status spinner lists the user's types whose type is work_order_status, without a header.
     * The response spinner uses the fixed three-entry list, with a header. A new record starts at
     * status wo_open with no response.
     */
    private void setSpinnerData() {
        statusList = new ArrayList<>();
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        for (int i = 0; i <typesArrayList.size() ; i++) {
            Types types = typesArrayList.get(i);
            if (types.getType().equalsIgnoreCase("work_order_status")) {
                statusList.add(types);
            }
        }
        let_status.getSpinner().setItems(statusList);
        let_status.getSpinner().setShowHeader(false);
        let_status.getSpinner().setUseKey(false);
        let_status.getSpinner().build(newValue -> let_status.setText(newValue.getName()));


        Types responseFirst = new Types();
        responseFirst.setName("Select Response");
        responseFirst.setType_id("");
        responseFirst.setKey("");
        responseList.add(responseFirst);

        Types responseFirst1 = new Types();
        responseFirst1.setName("Accept");
        responseFirst1.setType_id("1");
        responseFirst1.setKey("1");
        responseList.add(responseFirst1);

        Types responseSecond = new Types();
        responseSecond.setName("Reject");
        responseSecond.setType_id("0");
        responseSecond.setKey("0");
        responseList.add(responseSecond);

        let_response.getSpinner().setItems(responseList);
        let_response.getSpinner().setShowHeader(true);
        let_response.getSpinner().setUseKey(false);
        let_response.getSpinner().build(newValue -> let_response.setText(newValue.getName()));

        if (workOrderData != null) {
            let_status.getSpinner().setSelectedValue(workOrderData.getWork_order_status());
            // A stored response of 0 selects Reject by position 2 rather than by value, while 1 is
            // matched by value. Anything else selects the empty placeholder.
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

    /**
     * Detects unsaved edits by copying workOrderData, writing the current form values into the
     * copy and comparing the two as JSON. If the JSON is equal and saveChanges is false, it still
     * prompts when images or custom fields are pending; any difference always prompts. A new
     * record exits without a prompt. If building the copy throws, the exception is caught and the
     * screen stays open.
     */
    @Override
    public void onBackPressed() {
        if (workOrderData != null) {
            WorkOrderData extWorkOrder = new Gson().fromJson(new Gson().toJson(workOrderData), WorkOrderData.class);
            try {
                extWorkOrder.setOrder_date(let_service_date.getText());
                extWorkOrder.setEnd_date(let_end_date.getText());
                extWorkOrder.setType(let_type.getText());
                extWorkOrder.setSubject(let_subject.getText());
                extWorkOrder.setLocation(let_location.getText());
                extWorkOrder.setDescription(getText(mle_work_description));
                extWorkOrder.setDrawing(let_drawing.getText());
                extWorkOrder.setCustomer_contract(let_contract.getText());
                extWorkOrder.setWork_order_status(let_status.getSpinner().getSelectedValue());
                if(let_wo_id.isEnabled()) {
                    extWorkOrder.setCompany_order_id(let_wo_id.getText());
                }
                extWorkOrder.setResponse(let_response.getSpinner().getSelectedValue());

                if (selectedApproveBy != null) {
                    extWorkOrder.setApproved_by(selectedApproveBy.getUser_id());
                }
                if (selectedIssueBy != null) {
                    extWorkOrder.setIssued_by(selectedIssueBy.getUser_id());
                }
                if (selectedProject != null) {
                    extWorkOrder.setProject_id(selectedProject.getId());
                }
                if(selectedBillTo!=null){
                    extWorkOrder.setBilled_to(selectedBillTo.getUser_id());
                }


                // An empty terms editor keeps the record's text in the copy, so clearing a terms
                // box alone is not counted as a change.
                String tComment = ch_custom_terms.getHtml();
                if (!tComment.isEmpty()) {
                    extWorkOrder.setWo_terms(tComment);
                }

                String tComment1 = ch_default_terms.getHtml();
                if (!tComment1.isEmpty()) {
                    extWorkOrder.setWo_default_terms(tComment1);
                }

                String termType = "";
                if (rbDefault.isChecked()) {
                    termType = "default";
                } else if (rbCustom.isChecked()) {
                    termType = "custom";
                } else if (rbBoth.isChecked()) {
                    termType = "both";
                }
                extWorkOrder.setTerm_type(termType);


                if (gson.toJson(workOrderData).equalsIgnoreCase(gson.toJson(extWorkOrder)) && !saveChanges) {
                    if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()|| customFieldsView.isSaveChanges()) {
                        changesDialog();
                    } else {
                        onBackWithExit();
                    }
                } else {
                    changesDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackWithExit();
        }

    }

    /**
     * Returns the selected tab's title as Tab. The result is RESULT_OK when this screen or any
     * sub-view completed a server call, and RESULT_CANCELED otherwise, so the caller knows whether
     * to reload.
     */
    private void onBackWithExit() {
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

    /**
     * Choosing save runs the normal Save button path, including validation; choosing discard
     * leaves through onBackWithExit.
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
     * Offers three ways to add items: manual entry, import from the database and import from an
     * estimate. On a saved record each choice runs at once. On a new record it sets the matching
     * flag and clicks Save, and saveRecord's callback runs the action after the record exists,
     * because each action reads workOrderData.
     */
    private void addItemPopup() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_change_order);
        CustomTextView txtManuallyAddItem = dialog.findViewById(R.id.txtManuallyAddItem);
        txtManuallyAddItem.setText(languageHelper.getStringFromString("Add New/Manual Item"));
        CustomTextView txtImportItems = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        CustomTextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        txtImportItems.setText(languageHelper.getStringFromString("From Database"));
        CustomTextView btnCancle = dialog.findViewById(R.id.btnCancle);
        CustomTextView btnOk = dialog.findViewById(R.id.btnOk);


        // The discount entry of this shared layout is shown and reused as the import-from-estimate
        // option.
        txtDiscount.setVisibility(View.VISIBLE);
        txtDiscount.setText(languageHelper.getStringFromString("Import from Estimate"));
        txtDiscount.setOnClickListener(v -> {
            if (workOrderData != null) {
                importFromEstimate();
            } else {
                addImportFormEstimate = true;
                SaveBtn.performClick();
            }
            dialog.cancel();
        });

        txtImportItems.setOnClickListener(v -> {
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
        // OK and Cancel both only close the dialog.
        btnOk.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    /**
     * Collects the items already taken from estimates as the picker's current selection. New items
     * are keyed by their item id. Saved items count only when they carry a reference module item
     * id and are keyed by it. The picker returns as request 6666. A project must be selected,
     * since its id is read without a check.
     */
    private void importFromEstimate() {
        itemsListSelected = new LinkedHashMap<>();
        tempEstItems = new ArrayList<>();
        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem workOrderItem = workOrderItems.get(i);
            if (!checkIdIsEmpty(workOrderItem.getEstimate_id())) {

                if (workOrderItem.isNew()) {
                    itemsListSelected.put(workOrderItem.getItem_id(), workOrderItem);
                    tempEstItems.add(workOrderItem);

                } else {
                    if (!workOrderItem.getReference_module_item_id().equalsIgnoreCase("0") && !workOrderItem.getReference_module_item_id().equalsIgnoreCase("")) {

                        if (!workOrderItem.getEstimate_id().equalsIgnoreCase("0") && !workOrderItem.getEstimate_id().equalsIgnoreCase("")) {
                            itemsListSelected.put(workOrderItem.getReference_module_item_id(), workOrderItem);
                        } else {
                            itemsListSelected.put(workOrderItem.getItem_id(), workOrderItem);
                        }
                        tempEstItems.add(workOrderItem);
                    }
                }

            }
        }
        ConstantData.workOrderItemsListSelected = itemsListSelected;
        Intent intent = new Intent(this, AddWorkOrderEstiment.class);
        intent.putExtra("project_id", selectedProject.getId());
        startActivityForResult(intent, 6666);
    }

    /**
     * Collects the items that came from the item database, keyed by reference item id. Each is
     * converted to ImportData through a Gson round trip so the shared fields carry over, and named
     * by its subject. Items with an empty item id are marked enabled. tempDBItems keeps the same
     * items so that deselected ones can be removed when request 251 returns.
     */
    private void importFromDatabase() {
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem workOrderItem = workOrderItems.get(i);
            if (!workOrderItems.get(i).getReference_item_id().equals("") && !workOrderItems.get(i).getReference_item_id().equals("0")) {

                String data1 = new Gson().toJson(workOrderItems.get(i));
                ImportData importData = new Gson().fromJson(data1, ImportData.class);
                importData.setName(workOrderItems.get(i).getSubject());
                if (workOrderItems.get(i).getItem_id().equals("")) {
                    importData.setEnable(true);
                }
                tempDBItems.add(workOrderItems.get(i));
                seletedHashMapImportData.put(workOrderItems.get(i).getReference_item_id(), importData);
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        startActivityForResult(new Intent(this, AddImport.class), 251);
    }

    /**
     * Opens the item editor for a new item. The result comes back through request 3, with a list
     * under the data extra.
     */
    private void addManualItem() {
        Intent intent = new Intent(this, AddItemWorkOrder.class);
        intent.putExtra("estimate_id", workOrderData.getWork_order_id());

        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Runs only when this screen was opened from a live preview screen. It pushes the items whose
     * order item number is not empty into both the application model and the preview, so the
     * preview shows the change without reloading.
     */
    public void refreshPreviewMode() {
        if (WorkOrderPreviewActivity.workOrderPreviewActivity != null && getIntent().hasExtra("IsFromPreview")) {
            if (workOrderItems != null) {
                ArrayList<WorkOrderItem> tempIemp = new ArrayList<>();
                for (int i = 0; i < workOrderItems.size(); i++) {
                    if (!checkIdIsEmpty(workOrderItems.get(i).getOrder_item_no())) {
                        tempIemp.add(workOrderItems.get(i));
                    }
                }
                workOrderData.setItems(tempIemp);
                application.setModelType(workOrderData);
                WorkOrderPreviewActivity.workOrderPreviewActivity.workOrderData = workOrderData;
                WorkOrderPreviewActivity.workOrderPreviewActivity.setItemsValue(workOrderData);
            }
        }
    }

    /**
     * Sub-views receive every result first so they can handle their own request codes; the switch
     * then handles the pickers started here. Selection screens report success with result code 10
     * and pass data through ConstantData. Each case swaps in a fresh empty map after reading it.
     */
    @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The loop leaves the last entry in the map as the approver. An empty map clears both
            // the approver and the field.
            case 100:
                if (resultCode == 10) {
                    saveChanges = true;
                    try {
                        selectedApproveBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String userId : ConstantData.seletedHashMap.keySet()) {
                                selectedApproveBy = ConstantData.seletedHashMap.get(userId);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedApproveBy != null) {
                        let_approved_by.setText(selectedApproveBy.getDisplay_name());
                    } else {
                        let_approved_by.setText("");
                    }
                }
                break;
            case 101:
                if (resultCode == 10) {
                    try {
                        selectedIssueBy = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String userId : ConstantData.seletedHashMap.keySet()) {
                                selectedIssueBy = ConstantData.seletedHashMap.get(userId);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedIssueBy != null) {
                        let_issue_by.setText(selectedIssueBy.getDisplay_name());
                    } else {
                        let_issue_by.setText("");
                    }
                }
                break;
            // Choosing a project also sets Bill To to the project's customer, replacing any
            // earlier bill-to, and points the attachments at the new project.
            case 200:
                try {
                    if (resultCode == 10) {
                        if (data.hasExtra("ProjectSelection")) {
                            if (application.getIntentMap().containsKey("project_data")) {
                                selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                application.getIntentMap().remove("project_data");
                                if (selectedProject != null) {
                                    let_project.setText(selectedProject.getProject_name());
                                    editAttachmentView.setProject_id(selectedProject.getId());

                                    selectedBillTo= new Employee();
                                    selectedBillTo.setUser_id(selectedProject.getCustomer_id());
                                    selectedBillTo.setDisplay_name(selectedProject.getCustomer_name());
                                    let_billed_to.setText(selectedProject.getCustomer_name());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Takes over the picker's map as the new assignees, then gives ConstantData a fresh
            // map so the two no longer share one object.
            case 500:
                if (resultCode == 10) {
                    saveChanges = true;
                    employeeHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    employeeSelected();
                }
                break;
            // The item editor can return three outcomes. A delete removes the row at the returned
            // position. A position extra replaces that row with the edited item. Otherwise a data
            // list of new items is appended. A position of −1 or one out of range makes set throw;
            // this is caught and the list is left unchanged.
            case 3:
                try {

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
                            workOrderItems.set(position, (WorkOrderItem) data.getSerializableExtra("data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
                        updateTotal();
                        refreshPreviewMode();
                    } else if (data != null && data.hasExtra("data")) {
                        isApiCall = true;
                        @SuppressWarnings("unchecked")
                        ArrayList<WorkOrderItem> tempArray = (ArrayList<WorkOrderItem>) data.getSerializableExtra("data");
                        if (tempArray != null) {
                            workOrderItems.addAll(tempArray);
                            workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
                            updateTotal();
                        }
                        refreshPreviewMode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Walks the returned selection. Each kept entry is removed from tempEstItems and, when
            // isItemAvailable does not find it, added as new with its internal notes as the
            // description. Whatever is still in tempEstItems was deselected and is removed from
            // the list.
            case 6666:
                if (resultCode == 3) {
                    itemsListSelected = ConstantData.workOrderItemsListSelected;
                    if (itemsListSelected != null && itemsListSelected.size() != 0) {
                        for (String item_id : itemsListSelected.keySet()) {
                            if (!item_id.equalsIgnoreCase("")) {
                                WorkOrderItem workOrderItem = itemsListSelected.get(item_id);
                                tempEstItems.remove(workOrderItem);
                                if (workOrderItem != null && !isItemAvailable(workOrderItem)) {
                                    workOrderItem.setNew(true);
                                    workOrderItem.setDescription(workOrderItem.getInternal_notes());
                                    workOrderItems.add(workOrderItem);
                                }
                            }
                        }
                    }
                    workOrderItems.removeAll(tempEstItems);
                    workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
                    updateTotal();
                    saveChanges = true;
                }
                break;
            // Merges the picker's choices into the local import map, clears the shared map, and
            // applies the selection through setimporterValue.
            case 251:
                if (resultCode == 251) {
                    saveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;

            // The read-only preview can still return an updated item at its position. That row is
            // replaced, and totals and the preview are refreshed.
            case 1010:
                if( resultCode == RESULT_OK && data != null && data.hasExtra("position")){
                    isApiCall = true;
                    int position = data.getIntExtra("position",-1);
                    try {
                        workOrderItems.set(position,(WorkOrderItem)data.getSerializableExtra("data"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
                    updateTotal();
                    refreshPreviewMode();
                }
                break;
            // Bill-to result: the last map entry wins, and an empty map clears both the bill-to
            // and its field.
            case 1700:
                if (resultCode == 10) {
                    try {
                        saveChanges = true;
                        selectedBillTo = null;
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String userId : ConstantData.seletedHashMap.keySet()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(userId);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedBillTo != null) {
                        let_billed_to.setText(selectedBillTo.getDisplay_name());
                    } else {
                        let_billed_to.setText("");
                    }
                }
                break;
        }


    }

    /**
     * Reports whether an imported item matches one already in the list. It tries four tests: the
     * same item id; for an item without an estimate, the same reference item id; for an item with
     * an estimate, the same reference module item id and the same estimate id; and finally the
     * same reference module item id alone. Ids that checkIdIsEmpty reports as empty never match.
     */
    private boolean isItemAvailable(WorkOrderItem impWorkItem) {
        for (int i = 0; i < workOrderItems.size(); i++) {
            WorkOrderItem workOrderItem = workOrderItems.get(i);
            if (!checkIdIsEmpty(impWorkItem.getItem_id()) && !checkIdIsEmpty(workOrderItem.getItem_id())) {
                if (workOrderItem.getItem_id().equalsIgnoreCase(impWorkItem.getItem_id())) {
                    return true;
                }
            }
            if (checkIdIsEmpty(impWorkItem.getEstimate_id())) {
                if (!checkIdIsEmpty(impWorkItem.getReference_item_id()) && !checkIdIsEmpty(workOrderItem.getReference_item_id())) {
                    if (workOrderItem.getReference_item_id().equalsIgnoreCase(impWorkItem.getReference_item_id())) {
                        return true;
                    }
                }
            } else {
                if (!checkIdIsEmpty(impWorkItem.getReference_module_item_id()) && !checkIdIsEmpty(workOrderItem.getReference_module_item_id())) {
                    if (workOrderItem.getReference_module_item_id().equalsIgnoreCase(impWorkItem.getReference_module_item_id())
                            && workOrderItem.getEstimate_id().equalsIgnoreCase(impWorkItem.getEstimate_id())) {
                        return true;
                    }
                }
            }
            if (!checkIdIsEmpty(impWorkItem.getReference_module_item_id()) && !checkIdIsEmpty(workOrderItem.getReference_module_item_id())) {
                if (workOrderItem.getReference_module_item_id().equalsIgnoreCase(impWorkItem.getReference_module_item_id())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Applies a database import from ConstantData.selectedImport. Each entry is looked up with a
     * probe item carrying only its reference item id, so the remove and indexOf calls depend on
     * WorkOrderItem equality. A row found is kept and taken out of tempDBItems. A found row tied
     * to an estimate counts as not found, so a database copy is still added.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                WorkOrderItem evaluationJobItem = new WorkOrderItem();
                evaluationJobItem.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                tempDBItems.remove(evaluationJobItem);
                int indexOf = workOrderItems.indexOf(evaluationJobItem);
                if (indexOf != -1) {
                    if (!checkIdIsEmpty(workOrderItems.get(indexOf).getEstimate_id())) {
                        indexOf = -1;
                    }
                }
                if (indexOf == -1) {
                    // The new row copies cost, unit, markup, codes and notes from the import, uses
                    // percentage markup, is marked new so saveItems posts it, and takes its total
                    // from getTotalFromImportItem.
                    WorkOrderItem workOrderItem = new WorkOrderItem();
                    workOrderItem.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    workOrderItem.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    workOrderItem.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    workOrderItem.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    workOrderItem.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    workOrderItem.setSubject(ConstantData.selectedImport.get(i).getName());
                    workOrderItem.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    workOrderItem.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    workOrderItem.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    workOrderItem.setIs_markup_percentage("1");
                    workOrderItem.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    workOrderItem.setCode_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    workOrderItem.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    workOrderItem.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    workOrderItem.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    workOrderItem.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    workOrderItem.setNew(true);
                    workOrderItem.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i),true));
                    workOrderItems.add(workOrderItem);
                }
            }
            // Rows still in tempDBItems were deselected in the picker and are removed from the
            // list.
            workOrderItems.removeAll(tempDBItems);
            try {
                workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
                updateTotal();
                // Cleared after use so that the next import starts with an empty selection.
                ConstantData.selectedImport.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Shows up to two assignee names joined by commas; more than two shows a count, so three
     * assignees show "3 Selected". Null entries are skipped, and an empty map clears the field.
     */
    private void employeeSelected() {

        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() <= 2) {
                StringBuilder empName = new StringBuilder();
                for (String userId : employeeHashMap.keySet()) {
                    Employee employee = employeeHashMap.get(userId);
                    if (employee != null) {
                        if (empName.toString().equalsIgnoreCase("")) {
                            empName = new StringBuilder(employee.getDisplay_name());
                        } else {
                            empName.append(", ").append(employee.getDisplay_name());
                        }
                    }
                }

                let_assigned_to.setText(empName.toString());
            } else {
                let_assigned_to.setText(employeeHashMap.size() + " Selected");
            }
        } else {
            let_assigned_to.setText("");
        }
    }

    /**
     * Used for new records. It fetches the module's custom-field definitions with no saved values,
     * then runs setModuleSetting again once the fetch completes.
     */
    private void getModuleSetting(boolean showLoader) {
        getDBIDSettings(menuModule, "is_custom_service_ticket", showLoader,(isSuccess,customFields)->{
            setCustomFields((ArrayList<CustomField>) customFields,null);
            setModuleSetting();
        });
    }

    /**
     * Builds the field views from the definitions and any saved values, then toggles the empty
     * message. It does nothing when the layout is not bound.
     */
    public void setCustomFields(ArrayList<CustomField> customFields,JsonObject customFormField) {
        if (customFieldsView != null) {
            customFieldsView.createCustomFields(customFields,customFormField,true);
            setCustomFields(customFields);

        }
    }

    /**
     * Shows the no-custom-fields message and hides the field layout when the definition list is
     * empty, and does the reverse otherwise.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name()));
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the work order number from the module's id setting. Setting 1 makes it editable.
     * Setting 2 makes it editable and pre-fills the next id on new records. Any other setting
     * locks it and shows "Save to View" until the server assigns a number. An editable id is also
     * mandatory. A missing setting throws, is caught, and leaves the field as it was.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_wo_id.setEnabled(true);
                if(workOrderData!=null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_wo_id.setEnabled(true);
                if(workOrderData!=null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                }else{
                    let_wo_id.setText(customIdModel.getNextId());
                }
            } else {
                let_wo_id.setEnabled(false);
                if(workOrderData!=null) {
                    let_wo_id.setText(workOrderData.getCompany_order_id());
                }else{
                    let_wo_id.setText("Save to View");
                    let_wo_id.setGrayColor();
                }
            }
            let_wo_id.setMandatory(let_wo_id.isEnabled());
            if(let_wo_id.isEnabled()){
                let_wo_id.removeGrayColor();
            }else{
                let_wo_id.setGrayColor();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the row and writes the list into the application's model when that model is a
     * WorkOrderData, so the shared model reflects the deletion. Any other model makes the cast or
     * the call fail, and the failure is ignored.
     */
    public void deleteItem(int position) {
        workOrderItems.remove(position);
        workOrderItemsAdapter.doRefresh(workOrderItems,isItemEnable());
        updateTotal();
        try {
            ((WorkOrderData)application.getModelType()).setItems(workOrderItems);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Checks run in order and stop at the first failure, which shows a toast, jumps to the
     * relevant tab and returns false. The order is: work order number, project, subject, date
     * order, then required custom fields. The outer test passes when any of an editable non-empty
     * id, a project or a subject is present; when none is, one generic required-fields message is
     * shown instead.
     */
    private boolean isValidData() {
        if ((let_wo_id.isEnabled()&&!checkIdIsEmpty(let_wo_id.getText())) ||!checkIsEmpty(let_project.getText()) || !checkIsEmpty(let_subject.getText())) {

            if (checkIdIsEmpty(let_wo_id.getText())) {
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
            long startDate= ConstantData.getDateToMillis(application.getDateFormat(),let_service_date.getText());
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(),let_end_date.getText());
            if(endDate!=0){
                if(startDate>endDate){
                    ContractorApplication.showToast(this,"End Date must be greater than or equal to Service Date",false);
                    return false;
                }
            }

            if(!customFieldsView.isValidData()){
                try {
                    bottom_tabs.getTabAt(getTabIndex(bottom_tabs,"custom")).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContractorApplication.showToast(this,"Please Enter Required Data",true);
                return false;
            }
            return true;
        }
        ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        try {
            bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "details")).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * A new record goes straight to saveRecord. For an existing record, items are split into two
     * payloads. Estimate-linked items go into employeeObjEst: a new one with data_id 0 and its
     * item id as estimate_item_id, a saved one with its own item id as data_id and its reference
     * module item id as estimate_item_id. New items without an estimate go into the array list
     * with item_id 0. Only new items get the full field set.
     */
    public void saveItems() {
        if (workOrderData == null) {
            saveRecord();
        } else {
            employeeObjEst = new ArrayList<>();
            ArrayList<JsonObject> array = new ArrayList<>();
            for (int i = 0; i < workOrderItems.size(); i++) {
                JsonObject empObj = new JsonObject();
                WorkOrderItem workOrderItem = workOrderItems.get(i);
                if (!workOrderItem.getEstimate_id().isEmpty() && !workOrderItem.getEstimate_id().equalsIgnoreCase("0")) {
                    empObj.addProperty("estimate_item_id", workOrderItem.getReference_module_item_id());
                    if (workOrderItem.isNew()) {
                        empObj.addProperty("data_id", "0");
                        empObj.addProperty("estimate_item_id", workOrderItem.getItem_id());
                    } else {
                        empObj.addProperty("data_id", workOrderItem.getItem_id());
                    }
                    employeeObjEst.add(empObj);
                } else {
                    if (workOrderItem.isNew()) {
                        empObj.addProperty("item_id", "0");
                        array.add(empObj);
                    }
                }
                // addProperty replaces an earlier value for the same key, so the markup value that
                // is sent is the last one written below.
                if (workOrderItem.isNew()) {
                    empObj.addProperty("subject", workOrderItems.get(i).getSubject());
                    empObj.addProperty("quantity", workOrderItems.get(i).getQuantity());
                    empObj.addProperty("unit", workOrderItems.get(i).getUnit());
                    empObj.addProperty("unit_cost", workOrderItems.get(i).getUnit_cost() + "");
                    empObj.addProperty("cost_code_id", workOrderItems.get(i).getCost_code_id());
                    empObj.addProperty("markup", workOrderItems.get(i).getMarkup());
                    empObj.addProperty("tax_id", workOrderItems.get(i).getTax_id());
                    empObj.addProperty("markup", workOrderItems.get(i).getMarkup());
                    empObj.addProperty("total", workOrderItems.get(i).getTotal());
                    empObj.addProperty("description", workOrderItems.get(i).getDescription());
                    empObj.addProperty("internal_notes", workOrderItems.get(i).getInternal_notes());
                    empObj.addProperty("item_type", workOrderItems.get(i).getItem_type());
                    empObj.addProperty("reference_item_id", workOrderItems.get(i).getReference_item_id());
                    empObj.addProperty("assigned_to", workOrderItems.get(i).getAssigned_to());
                    empObj.addProperty("assigned_to_contact_id", workOrderItems.get(i).getAssigned_to_contact_id());
                    empObj.addProperty("estimate_id", workOrderItems.get(i).getEstimate_id());
                    empObj.addProperty("hidden_markup", workOrderItems.get(i).getHidden_markup());
                    if (checkIsEmpty(workOrderItems.get(i).getIs_markup_percentage())) {
                        empObj.addProperty("is_markup_percentage", "1");
                    } else {
                        empObj.addProperty("is_markup_percentage", workOrderItems.get(i).getIs_markup_percentage());
                    }
                    // For a fixed-amount markup, the value sent is the total cost times 100, so a
                    // total cost of 12.5 sends 1250.0. A total cost that fails to parse sends 0.0.
                    if (workOrderItems.get(i).getIs_markup_percentage().equals("0")) {
                        double percentage = 0;
                        try {
                            percentage = Double.parseDouble(workOrderItems.get(i).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        empObj.addProperty("markup", String.valueOf(percentage * 100));
                    } else {
                        empObj.addProperty("markup", workOrderItems.get(i).getMarkup());
                    }
                }
            }

            // New non-estimate items are posted first, and the record is saved only after that
            // call reports success. On any failure the Save button is re-enabled and the server or
            // network message is shown.
            if (array.size() > 0) {
                HashMap<String, String> parmas = new HashMap<>();
                parmas.put("work_order_id", workOrderData.getWork_order_id());
                parmas.put("op", "add_work_order_item");
                parmas.put("user_id", loginUserData.getUser_id());
                parmas.put("company_id", loginUserData.getCompany_id());
                parmas.put("curr_time", ConstantData.GetCurruntTDateAndTime());
                startprogressdialog();
                mAPIService.add_Item_work_order_item(parmas, array).enqueue(new Callback<WorkOrderItemDetailResponce>() {
                    @Override
                            public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                                stopprogressdialog();
                                if (response.isSuccessful() && response.body() != null) {
                                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                            saveRecord();
                                        }else{
                                            SaveBtn.setClickable(true);
                                            SaveBtn.setEnabled(true);
                                            ContractorApplication.showToast(EditWorkOrderActivity.this,response.body().getMessage(),true);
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

    /**
     * Sends the whole form as add_work_order or update_work_order, with the uploaded images and
     * employeeObjEst as its two lists. Dates are converted from the user's format by
     * convvertDateTommddyyyy. People and project are sent as ids, or empty when not set, and the
     * assignees as the ids from HashMapHandler. A new record sends status 0; an update resends the
     * record's is_deleted value as status.
     */
    private void saveRecord() {
        startprogressdialog();
        String UserId=null;
        try {
            UserId=loginUserData.getUser_id().trim();
        }catch (Exception e){
            e.printStackTrace();
        }
        String company_id=null;
        try {
            company_id=loginUserData.getCompany_id().trim();
        }catch (Exception e){
            e.printStackTrace();
        }

        String ApprovedBy = "";
        String ApprovedByContact = "";
        if (selectedApproveBy != null) {
            ApprovedBy = selectedApproveBy.getUser_id();
            ApprovedByContact = selectedApproveBy.getContact_id();
        }

        String ProjectId = "";
        if (selectedProject != null) {
            ProjectId = selectedProject.getId();
        }


        String assign_to = HashMapHandler.getUserIds(employeeHashMap);
        String BillTo = "";
        String BillToContact = "";
        if (selectedBillTo != null) {
            BillTo = selectedBillTo.getUser_id();
            BillToContact = selectedBillTo.getContact_id();
        }

        String IssueBy = "";
        if (selectedIssueBy != null) {
            IssueBy = selectedIssueBy.getUser_id();
        }
        HashMap<String, String> paramsUpdateData = new HashMap<>();
        if (workOrderData == null) {
            paramsUpdateData.put("op", "add_work_order");
            paramsUpdateData.put("status", "0");
        } else {
            paramsUpdateData.put("op", "update_work_order");
            paramsUpdateData.put("work_order_id", workOrderData.getWork_order_id());
            paramsUpdateData.put("status", workOrderData.getIs_deleted());
        }
        paramsUpdateData.put("user_id", UserId);
        paramsUpdateData.put("company_id", company_id);
        paramsUpdateData.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_service_date.getText()));
        paramsUpdateData.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(),let_end_date.getText()));
        paramsUpdateData.put("project_id", ProjectId);
        paramsUpdateData.put("issued_by", IssueBy);
        paramsUpdateData.put("type", let_type.getText());
        paramsUpdateData.put("subject", let_subject.getText());
        paramsUpdateData.put("location", let_location.getText());
        paramsUpdateData.put("drawing", let_drawing.getText());
        paramsUpdateData.put("customer_contract", let_contract.getText());
        paramsUpdateData.put("description", getText(mle_work_description));
        paramsUpdateData.put("approved_by", ApprovedBy);
        paramsUpdateData.put("assigned_to", assign_to);
        paramsUpdateData.put("billed_to", BillTo);
        paramsUpdateData.put("billed_to_contact", BillToContact);
        paramsUpdateData.put("approved_by_contact_id", ApprovedByContact);
        paramsUpdateData.put("notes", workOrderData != null ? workOrderData.getNotes() : "");
        paramsUpdateData.put("signature", editSignatureView.getSignatureUrl());
        paramsUpdateData.put("custom_work_order_id", let_wo_id.getText());
        paramsUpdateData.put("response", let_response.getSpinner().getSelectedValue());
        // has_default_terms is 1 when Default or Both is chosen and 0 for Custom, matching the
        // term_type sent below.
        paramsUpdateData.put("has_default_terms", rbBoth.isChecked() || rbDefault.isChecked() ? "1" : "0");
        paramsUpdateData.put("work_order_status", let_status.getSpinner().getSelectedValue());
        paramsUpdateData.put("wo_default_terms", ch_default_terms.getHtml());
        paramsUpdateData.put("wo_terms", ch_custom_terms.getHtml());
        if (rbDefault.isChecked()) {
            paramsUpdateData.put("term_type", "default");
        } else if (rbCustom.isChecked()) {
            paramsUpdateData.put("term_type", "custom");
        } else if (rbBoth.isChecked()) {
            paramsUpdateData.put("term_type", "both");
        }
        paramsUpdateData.put("attach_image", editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> imageArray = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());


        mAPIService.add_work_order(paramsUpdateData,imageArray,employeeObjEst).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @Override
            public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                // On success, the server's record replaces workOrderData and other screens are
                // told through EventBus to refresh. Custom field values are then saved against the
                // returned record id before anything else happens.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (workOrderData == null) {
                            // Records an Added or Updated event for the module, depending on
                            // whether this save created the record.
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        workOrderData = response.body().getData();
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders",""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        CommonApisCalls.saveCustomField(EditWorkOrderActivity.this, customFieldsView, workOrderData.getCustom_field_id(), workOrderData.getWork_order_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), response1 -> {
                            ContractorApplication.showToast(EditWorkOrderActivity.this,response.body().getMessage(),true);
                            if (response1 != null) {
                                workOrderData.setCustom_field_form_json_decode(response1.getCustom_field_form_json_decode());
                                workOrderData.setForm_array(response1.getForm_array());
                                workOrderData.setCustom_field_id(response1.getCustom_field_id());
                            }
                            try {
                                // A pending add-item request keeps the user on this screen: the
                                // form is reloaded from the saved record and the requested action
                                // runs next. Without one, the preview opens and this screen
                                // closes.
                                if (addNewIten || addItemImport || addImportFormEstimate) {
                                    tv_created_by.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
                                    tv_created_by_custom.setText(languageHelper.getCreatedBy(workOrderData.getModify_date(), workOrderData.getModify_time(), workOrderData.getModify_by_user()));
                                    updateData();
                                } else {
                                    openPreview();
                                }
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
                        });
                    } else {
                        // A refusal from the server drops any pending item action. An unsuccessful
                        // HTTP response skips this branch and only re-enables the button.
                        addNewIten = false;
                        addItemImport = false;
                        addImportFormEstimate = false;
                        ContractorApplication.showToast(EditWorkOrderActivity.this, response.body().getMessage(), true);
                    }

                }
            }

            @Override
            public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                // A network failure re-enables Save, shows the error and drops any pending item
                // action, so the next save starts clean.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(EditWorkOrderActivity.this, t);
                addNewIten = false;
                addItemImport = false;
                addImportFormEstimate = false;

            }
        });
    }

    /**
     * Publishes the saved record as the application's model. When opened from the preview, it
     * returns RESULT_OK with IsSaveData and the current tab. Otherwise it starts the preview on
     * the same tab and finishes, so pressing back does not return to this form.
     */
    private void openPreview() {
        application.setModelType(workOrderData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData",true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, WorkOrderPreviewActivity.class);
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
    /**
     * Chooses which optional fields the common view hides. A new record hides a fixed set. An
     * existing record hides only the fields that are empty; the response is judged by the record's
     * value, not the field text. The end date is hidden immediately when it is empty or equals the
     * service date. Fields that have values are made visible.
     */
    private void handleViewHideShow() {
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

    /**
     * Show-all makes every field in the hide list visible again.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }


    /**
     * The common view hides the fields collected by handleViewHideShow.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }
    /**
     * Closes the soft keyboard whenever the screen pauses, including when a picker screen opens on
     * top of it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
