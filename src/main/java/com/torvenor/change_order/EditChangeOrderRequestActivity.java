/*
 * Lets a user create or edit a change order request, with detail fields, line items, attachments,
 * a signature, tax rates and custom fields spread over bottom tabs. onCreate fills the form from a
 * ChangeOrderData held by the application when editing, or from the main screen's selected project
 * for a new record. Child screens report back through onActivityResult, and item and tax changes
 * end in internalRefreshTotle recomputing totals, tax and profit. Saving runs saveData, saveItems,
 * saveRecord, then custom fields. A new record must be saved before items are added, so the chosen
 * item action waits in ACTION until the first save returns.
 */
package com.torvenor.change_order;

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
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.ContactSelectDialog;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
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
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The inherited members used here (application, mAPIService, mainAvtivity, currentCurrencySign,
 * isBaseOpen, projectsModules, progress and keyboard helpers) come from TimerBaseActivity. Views
 * are bound by ButterKnife in onCreate, so no bound field may be touched before ButterKnife.bind
 * runs.
 */
public class EditChangeOrderRequestActivity extends TimerBaseActivity {
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.cb_save_as_template)
    CheckBox cb_save_as_template;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    /**
     * Created in initViews; onBackPressed uses it to deep-copy changeOrderData through a JSON
     * round trip and then to compare the edited copy with the original as JSON text.
     */
    Gson gson;
    @BindView(R.id.mle_desc)
    MultiLineEditTextView mle_desc;
    @BindView(R.id.cv_wo_item)
    CardView cvWoItem;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottomTabs;
    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.ll_file_tab)
    LinearLayout llFileTab;
    @BindView(R.id.ll_item_tab)
    LinearLayout llItemTab;
    @BindView(R.id.let_subject)
    LinearEditTextView letSubject;
    @BindView(R.id.let_date)
    LinearEditTextView letDate;
    @BindView(R.id.let_project)
    LinearEditTextView letProject;
    @BindView(R.id.let_requested_by)
    LinearEditTextView letRequestedBy;
    @BindView(R.id.let_approved_by)
    LinearEditTextView letApprovedBy;
    @BindView(R.id.let_online_approval)
    LinearEditTextView letOnlineApproval;
    @BindView(R.id.let_ip_address)
    LinearEditTextView letIpAddress;
    @BindView(R.id.let_amount)
    LinearEditTextView let_amount;
    @BindView(R.id.ll_online_approval)
    LinearLayout llOnlineApproval;
    @BindView(R.id.ContactList)
    RecyclerView ContactList;

    LanguageHelper languageHelper;
    @BindView(R.id.let_change_order_hash)
    LinearEditTextView letChangeOrderHash;
    @BindView(R.id.let_ownert_co_hash)
    LinearEditTextView letOwnertCoHash;
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_associated_rif)
    LinearEditTextView letAssociatedRif;
    @BindView(R.id.let_status)
    LinearEditTextView letStatus;
    @BindView(R.id.let_time_delay)
    LinearEditTextView letTimeDelay;
    @BindView(R.id.let_days_delayed)
    LinearEditTextView letDaysDelayed;

    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;

    @BindView(R.id.mainSubTotal)
    CustomTextView mainSubTotal;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    @BindView(R.id.tv_profit)
    CustomTextView tv_profit;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;


    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;

    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;

    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;

    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Logged-in user whose user_id and company_id go into every item, discount and record request
     * sent from this screen.
     */
    User loginUserData;
    /**
     * The change_orders module; its module id keys the custom field requests and its name fills
     * the empty custom-field message, so it must be set before any setCustomFields call.
     */
    Modules menuModule;
    /**
     * Working list of line items shown by contactAdapter. Items with isNew true exist only on the
     * device until saveItems posts them; only items that already have an order_item_no are passed
     * to the preview by refreshPreviewMode.
     */
    public ArrayList<ChangeOrderItemsData> changeOrderItems = new ArrayList<>();
    /**
     * Items already linked to a database item (reference id neither empty nor "0") when
     * importFromDatabase opened the picker. setimporterValue removes each one the user picks
     * again, and whatever is left counts as deselected and is dropped from changeOrderItems.
     */
    public ArrayList<ChangeOrderItemsData> tempDBItems = new ArrayList<>();
    /**
     * Contacts chosen for approved-by and requested-by. Their id, type and name are sent by
     * saveRecord, and selectProject clears both because the contact picker is opened per project
     * id.
     */
    public ProjectContactCobine selectedApproveBy = null;
    public ProjectContactCobine selectedRequestedBy = null;
    /**
     * Project of the record; isValidData requires it, and the contact, RFI and template pickers
     * read its id.
     */
    public ProjectData selectedProject;
    private CorrespondenceData selectedRIF;
    /**
     * Customer built either from the project (selectProject) or from the record (updateView,
     * estimateProject); the eye button opens its directory entry by user id and type.
     */
    public Employee selectedCustomer = null;
    /**
     * Selected taxes keyed by tax_id. internalRefreshTotle sums their rates, texRateSelected
     * builds the label from them and saveRecord joins their ids with commas.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Database items already on this record, keyed by reference item id; handed to the import
     * screen through ConstantData.seletedHashMapImportData and merged back from it under request
     * 251.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    ChangeOrderRequestAdapter contactAdapter;
    /**
     * Record being edited, or null for a new one; most branches test it. After a successful save
     * it is replaced by the server's copy, which is what lets a parked ACTION run against a record
     * that now has an id.
     */
    ChangeOrderData changeOrderData;
    @BindView(R.id.editSignatureView)
    EditSignatureView editSignatureView;
    /**
     * Formats picked dates in the user's date format; created in initViews, so the picker callback
     * depends on initViews having run.
     */
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Spinner data for time delay and status. Index 0 of each list is a placeholder added in
     * setSpinner, so a selected position of 0 means no value and is sent as an empty string.
     */
    ArrayList<Types> timeDelayList = new ArrayList<>();
    ArrayList<Types> billingTypeStatusArray = new ArrayList<>();
    @BindView(R.id.let_tax_rate)
    LinearEditTextView let_tax_rate;
    /**
     * Reversible flag of the chosen taxes. When checkIdIsEmpty reports it empty, tax is added into
     * the total; otherwise it is only shown and the label becomes Tax Detail (Reversible).
     */
    String is_reversible_tax = "";
    /**
     * Item action picked before a new record existed: FromDatabase, FromCoTemplate, AddMannual or
     * Discount. saveRecord runs it after the first successful save and resets it to empty.
     */
    private String ACTION = "";
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    /**
     * Marks edits that the JSON comparison in onBackPressed cannot see, such as contacts, project,
     * date, taxes, imports and the template box, so leaving still offers to save.
     */
    private boolean isSaveChange = false;
    /**
     * Set when an item change has already reached or come from the server; onBackPressedWithExit
     * then returns RESULT_OK so the caller refreshes its data.
     */
    private boolean isApiCall = false;

    /**
     * Optional detail fields that the field switcher hides in common mode; rebuilt by
     * handleViewHideShow from the current field texts.
     */
    ArrayList<View> hideShowView = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_change_order_request_activity);
        // Binding must come first, since every helper below reads or configures bound views.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        // initViews loads changeOrderData and the project, so it must run before setAttachments
        // and setSpinner, which read them for the project id, the stored files and the spinner
        // selections.
        initViews();
        setListeners();
        // Built after initViews so the picker opens on the date already in the field: today for a
        // new record, the stored order date when editing.
        setEndtDateTimeField();
        setAttachments();
        setSpinner();
        // Hides the bottom bar holding totals and buttons while the soft keyboard is open, and
        // brings it back when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if(isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                showBottomView(ll_bottom_view);
            }
        });
        try {
            // A caller may ask for a starting tab by index; an index with no tab, such as 3 when
            // custom fields are not writable, throws and is only logged.
            if(getIntent().hasExtra("Tab")){
                Objects.requireNonNull(bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Runs after the form has been filled so the emptiness checks see the loaded values.
        handleViewHideShow();
        // Loads custom field definitions and refreshes the custom field view once they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
            customFieldsView.refreshData();
        });
    }

    private void initViews() {
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_change_order_request));
        // With no currency sign the label is plain Amount; otherwise the translated label gets the
        // sign in brackets, for example "Amount ($)".
        if(checkIsEmpty(currentCurrencySign)) {
            let_amount.setLabelName("Amount");
        } else {
            let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        // The record to edit is passed through the application's shared model rather than the
        // intent; any other model type leaves changeOrderData null, and the screen then behaves as
        // a new record.
        if(application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
        }
        gson = new Gson();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("change_orders");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        letCustomer.setGrayColor();
        editSignatureView.setModules(menuModule);
        editSignatureView.setNewEdit(true);
        if(null != changeOrderData) {
            editSignatureView.setRecord_id(changeOrderData.getChange_order_id());
        }
        let_amount.setGrayColor();
        initTabViews();
        // Details tab shown first. setItemAdapter has to run before updateView, which refreshes
        // contactAdapter and calls updateItems.
        onTabChange(0);
        setItemAdapter();
        if(null != changeOrderData) {
            updateView();
        } else {
            // For a new record the main screen's selected project is copied in. If it carries no
            // customer name the full project is fetched by getProjectDetail first; otherwise
            // selectProject builds the customer from it at once.
            if (mainAvtivity != null) {
                if (mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                    letCustomer.setText(selectedProject.getCustomer_name());
                    if(selectedProject.getCustomer_name().isEmpty()) {
                        getProjectDetail();
                    } else {
                        selectProject();
                    }
                }
            }
            // New records default the order date to today in the user's date format.
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            letDate.setText(date);
        }

        // Tax rates are cached in ConstantData. With a cache the defaults are applied immediately;
        // otherwise getTaxRate fetches them and applies them when the response arrives. Custom
        // field definitions are requested either way, with the loader flag true only when the tax
        // list came from the cache.
        if (ConstantData.taxRateArrayList != null) {
            taxRateList = new ArrayList<>();
            taxRateList.addAll(ConstantData.taxRateArrayList);
            setTaxrate();
            getCustomField(true);
        } else {
            getTaxRate();
            getCustomField(false);
        }

        // Once a record's billing status equals the type id looked up for cor_approved, the tax
        // rate is locked: disabled, arrow hidden and greyed. Any other status leaves it editable.
        if(null != changeOrderData && changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        } else {
            let_tax_rate.setEnabled(true);
            let_tax_rate.setArrowVisible(true);
            let_tax_rate.removeGrayColor();
        }
    }

    private void setListeners() {
        // Ticking the box only flags an unsaved change; its checked state is read later by
        // saveRecord.
        cb_save_as_template.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            isSaveChange = true;
        });

        // Show-all makes every optional field visible. Show-common first rebuilds the list from
        // the current texts, so fields filled since the last build stay visible, and then hides
        // the rest.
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
        // The eye button opens the customer's directory entry under request 202; a RESULT_OK from
        // it closes this screen as well.
        letCustomer.setOnEyeClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (selectedCustomer != null) {
                if (!selectedCustomer.getUser_id().equalsIgnoreCase("") && null != selectedCustomer) {
                    try {
                        Intent intent1 = new Intent(this, DirectaryShortDetailPopup.class);
                        intent1.putExtra("id", selectedCustomer.getUser_id());
                        intent1.putExtra("usertype", selectedCustomer.getType());
                        intent1.putExtra("isEdit", true);
                        startActivityForResult(intent1, 202);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        llAddItem.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            selectItem();

        });
        // Tapping the field opens its hidden spinner; the spinner listeners set up in setSpinner
        // write the chosen name back into the field.
        letStatus.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letStatus.getSpinner().performClick();
        });
        letTimeDelay.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            letTimeDelay.getSpinner().performClick();

        });
        // isBaseOpen blocks a second launch while a child screen is opening. The current tax map
        // is passed in so the picker starts from the present selection, and its result returns
        // under request 222.
        let_tax_rate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
        // Contacts can only be picked within a project; without one the flag is reset and a toast
        // shown. The approved-by and requested-by pickers differ only in screen name and request
        // code, 14 and 12.
        letApprovedBy.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                String id = "";
                if (selectedProject != null) {
                    id = selectedProject.getId();
                }
                if (id.equalsIgnoreCase("")) {
                    isBaseOpen = false;
                    ContractorApplication.showToast(mainAvtivity, "Please Select Project", true);
                } else {
                    Intent intent = new Intent(this, ContactSelectDialog.class);
                    intent.putExtra("screen", "changeOrder_request_ApprovedBy");
                    intent.putExtra("project_id", id);
                    startActivityForResult(intent, 14);
                }
            }
        });
        letRequestedBy.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                String id = "";
                if (selectedProject != null) {
                    id = selectedProject.getId();
                }
                if (id.equalsIgnoreCase("")) {
                    isBaseOpen = false;
                    ContractorApplication.showToast(mainAvtivity, "Please Select Project", true);
                } else {
                    Intent intent = new Intent(this, ContactSelectDialog.class);
                    intent.putExtra("screen", "changeOrder_request");
                    intent.putExtra("project_id", id);
                    startActivityForResult(intent, 12);
                }
            }
        });

        // The project picker returns under request 200; the chosen ProjectData comes back through
        // the application's intent map, not the result intent.
        letProject.setOnClickListener(v -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "changeOrder_request");
                intent.putExtra("fullDetail", true);
                intent.putExtra("CompletedProjectVisible", projectsModules.getChange_orders());
                startActivityForResult(intent, 200);
            }
        });
        letDate.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            endDatePickerDialog.show();

        });
        // The RFI picker needs a project id and returns under request 400; with no project the
        // flag is reset so the field can be tapped again.
        letAssociatedRif.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                if (selectedProject != null) {
                    Intent intent = new Intent(this, RIFListDialog.class);
                    intent.putExtra("whichScreen", "changeOrder");
                    try {
                        intent.putExtra("project_id", selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 400);
                } else {
                    isBaseOpen = false;
                    ContractorApplication.showToast(this, "Please First Select Project To Get List Of Associated RFI.", true);
                }
            }
        });

        // Save proceeds only when isValidData passes. selectItem and the save-changes dialog also
        // click this button, so those paths go through the same validation.
        SaveBtn.setOnClickListener(v -> {
            if(isValidData()) {
                saveData();
            }
        });
        cancel.setOnClickListener(v -> onBackPressed());
    }

    private void setEndtDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        // Reads the current field text so the picker opens on that date; an empty field leaves the
        // calendar on today.
        String strDate = getText(letDate.getEditText());
        if (!checkIsEmpty(letDate.getEditText())) {
            String dateFormat = application.getDateFormat();
            long timeinMills = ConstantData.getDateToMillis(dateFormat, strDate);
            newCalendar.setTimeInMillis(timeinMills);
        }
        // Writes the chosen day back in the user's format and flags a change only when the text
        // differs, so picking the same date again leaves isSaveChange as it was.
        endDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar current_Day = Calendar.getInstance();
            isBaseOpen = false;
            String oldDate = letDate.getText();

            current_Day.set(year, monthOfYear, dayOfMonth);
            letDate.setText(dateFormatter.format(current_Day.getTime()));

            String newDate = letDate.getText();
            if (!oldDate.equalsIgnoreCase(newDate)) {
                isSaveChange = true;
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // The negative button is replaced so that it cancels the dialog and also clears
        // isBaseOpen, letting the date field open it again.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    private void setAttachments() {
        // Attachments need the module and, when known, the project id. For an edited record the
        // stored files are loaded from its aws file list.
        editAttachmentView.setMenuModule(menuModule);
        if (null != selectedProject) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (null != changeOrderData) {
            editAttachmentView.setAttachments(getAttachmentList(changeOrderData.getAws_files()));
        }
    }

    private void setSpinner() {
        ArrayList<Types> types = null;
        // Types come from the login user data; if any step throws, types stays null, both spinners
        // get no adapter and only the listeners below are set.
        try {
            types = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (types != null) {

            // Each list starts with a placeholder at index 0. Types of kind cor_status go to the
            // status list with "(COR)" removed from their names, so "Approved (COR)" becomes
            // "Approved"; types of kind change_order_time_delay go to the time delay list. The
            // rename is applied to the shared Types object itself.
            billingTypeStatusArray = new ArrayList<>();
            Types temp = new Types();
            temp.setName("Select Status");
            billingTypeStatusArray.add(temp);
            timeDelayList = new ArrayList<>();
            Types temp1 = new Types();
            temp1.setName("Select Time Delay");
            timeDelayList.add(temp1);
            for (int i = 0; i < types.size(); i++) {
                Types type = types.get(i);
                if (!type.getType().isEmpty() && type.getType().equalsIgnoreCase("cor_status")) {
                    String name = type.getName();
                    name = name.replace("(COR)", "").trim();
                    type.setName(name);
                    billingTypeStatusArray.add(type);
                } else if (!type.getType().isEmpty() && type.getType().equalsIgnoreCase("change_order_time_delay")) {
                    timeDelayList.add(type);
                }
            }
            StatusDialogAdapter statusAdapter = new StatusDialogAdapter(this, billingTypeStatusArray);
            letStatus.getSpinner().setAdapter(statusAdapter);
            StatusDialogAdapter timeDelayAdapter = new StatusDialogAdapter(this, timeDelayList);
            letTimeDelay.getSpinner().setAdapter(timeDelayAdapter);
            try {
                // New records preselect the status whose type id is "256", stopping at the first
                // match; with no match the placeholder stays selected.
                if (null == changeOrderData) {
                    int selectPos = 0;
                    for (int i = 0; i < billingTypeStatusArray.size(); i++) {
                        if (billingTypeStatusArray.get(i).getType_id().equalsIgnoreCase("256")) {
                            selectPos = i;
                            break;
                        }
                    }
                    letStatus.getSpinner().setSelection(selectPos);
                } else {
                    int selectPos = 0;
                    // Edited records select the status matching the stored billing status. The
                    // loop has no break, so with several matches the last one wins, and no match
                    // leaves the placeholder.
                    for (int i = 0; i < billingTypeStatusArray.size(); i++) {
                        if (billingTypeStatusArray.get(i).getType_id().equalsIgnoreCase(changeOrderData.getBilling_status())) {
                            selectPos = i;
                        }
                    }
                    letStatus.getSpinner().setSelection(selectPos);
                }
                try {
                    // Time delay is preselected only when editing; new records keep the
                    // placeholder.
                    if (null != changeOrderData) {
                        int selectPos = 0;
                        for (int i = 0; i < timeDelayList.size(); i++) {
                            if (timeDelayList.get(i).getType_id().equalsIgnoreCase(changeOrderData.getTime_delay())) {
                                selectPos = i;
                            }
                        }
                        letTimeDelay.getSpinner().setSelection(selectPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 clears the field text; any other position shows that type's name.
                if (arg2 != 0) {
                    letStatus.setText(billingTypeStatusArray.get(arg2).getName());
                } else {
                    letStatus.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        letTimeDelay.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    letTimeDelay.setText("" + timeDelayList.get(position).getName());
                } else {
                    letTimeDelay.setText("");
                }
                // Days delayed is hidden when no time delay is chosen or the choice reads "no";
                // choosing "no" also clears the days so an old value is not saved with it.
                if (checkIsEmpty(letTimeDelay.getText()) || letTimeDelay.getText().equalsIgnoreCase("no")) {
                    letDaysDelayed.setVisibility(View.GONE);
                    if (letTimeDelay.getText().equalsIgnoreCase("no")) {
                        letDaysDelayed.setText("");
                    }
                } else {
                    letDaysDelayed.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTabViews() {
        bottomTabs.setVisibility(View.VISIBLE);

        // Tab order Details, Items, Files, Custom matches the positions onTabChange switches on;
        // the Custom tab is added only when the user may write custom fields.
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Details"), true);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Items"), 1);
        bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Files"), 2);
        if (application.isWriteCustomFields()) {
            bottomTabs.addTabLanguage(bottomTabs.newTab().setText("Custom"), 3);
        }
        bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Called by the item adapter with the tapped item and its position; nothing happens before the
     * record is saved. An approved record opens a read-only preview. Otherwise AddChangeOrderItems
     * opens in update mode under request 3, and the returned position lets onActivityResult
     * replace the item in place.
     */
    public void editContact(ChangeOrderItemsData modal, int position) {
        if (null != changeOrderData) {
            if (changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                Intent intent = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
                intent.putExtra("data", modal);
                startActivity(intent);
            } else if(!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(this, AddChangeOrderItems.class);
                intent.putExtra("estimate_id", modal.getChange_order_id());
                intent.putExtra("whichScreen", "cor");
                intent.putExtra("item_id", modal.getItem_id());
                intent.putExtra("data", modal);
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("update", true);
                intent.putExtra("preview", contactAdapter.isEnable());
                intent.putExtra("position", position);
                intent.putExtra("isNew", modal.isNew());
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Clears the shared import map, posts refreshChangeOrders for listening screens and stores the
     * saved record as the application's shared model. Opened from the preview, it returns
     * RESULT_OK with IsSaveData and the current tab's tag; otherwise it starts CORPreviewActivity
     * itself. Both paths finish this screen.
     */
    private void openPreview() {
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(changeOrderData);
        if(getIntent().hasExtra("IsFromPreview")) {
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch(Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, CORPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
            } catch(Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
    }


    /**
     * Shows the add-item chooser: manual entry, database import, COR template import or discount.
     * For a saved record each choice runs at once. For a new record the choice is stored in ACTION
     * and Save is clicked, so the record is validated and created first and saveRecord then runs
     * the action.
     */
    public void selectItem() {
        final Dialog star = new Dialog(this);
        star.setCancelable(false);
        star.requestWindowFeature(Window.FEATURE_NO_TITLE);
        star.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        star.setContentView(R.layout.select_import_item_change_order);
        TextView txtManuallyAddItem = (TextView) star.findViewById(R.id.txtManuallyAddItem);
        TextView txtImportItemsfromDatabase = (TextView) star.findViewById(R.id.txtImportItemsfromDatabase);
        TextView txtDiscount = (TextView) star.findViewById(R.id.txtDiscount);
        TextView btnCancle = (TextView) star.findViewById(R.id.btnCancle);
        TextView btnOk = (TextView) star.findViewById(R.id.btnOk);
        View viewCOTemplate = star.findViewById(R.id.viewCOTemplate);
        TextView txtCOTemplate = (TextView) star.findViewById(R.id.txtCOTemplate);
        txtCOTemplate.setText("Import from COR Template");
        viewCOTemplate.setVisibility(View.VISIBLE);
        txtCOTemplate.setVisibility(View.VISIBLE);
        txtDiscount.setVisibility(View.VISIBLE);
        txtImportItemsfromDatabase.setOnClickListener(v -> {
            if (null != changeOrderData) {
                importFromDatabase();
            } else {
                ACTION = "FromDatabase";
                SaveBtn.performClick();
            }
            star.cancel();

        });
        txtCOTemplate.setOnClickListener(v -> {
            if (null != changeOrderData) {
                importFromTemplate();
            } else {
                ACTION = "FromCoTemplate";
                SaveBtn.performClick();
            }
            star.cancel();
        });
        txtManuallyAddItem.setOnClickListener(v -> {
            if (null != changeOrderData) {
                addMannualItem();
            } else {
                ACTION = "AddMannual";
                SaveBtn.performClick();
            }
            star.cancel();
        });
        txtDiscount.setOnClickListener(v -> {
            if (null != changeOrderData) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                SaveBtn.performClick();
            }
            star.cancel();
        });
        btnCancle.setOnClickListener(v -> star.cancel());
        btnOk.setOnClickListener(v -> star.cancel());

        star.show();
    }

    private void importFromTemplate() {
        // Opens the template import screen under request 112; the project id goes along only when
        // set and not "0", and the change order id is empty when there is no record.
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, ImportFromCOPopupActivity.class);
            if (null != selectedProject && !selectedProject.getId().equalsIgnoreCase("0")) {
                intent.putExtra("project_id", selectedProject.getId());
            }
            if (null != changeOrderData) {
                intent.putExtra("change_order_id", changeOrderData.getChange_order_id());
            } else {
                intent.putExtra("change_order_id", "");
            }
            intent.putExtra("from", "cor");
            startActivityForResult(intent, 112);
        }
    }

    private void importFromDatabase() {
        // Rebuilds the set of items already taken from the database before opening the picker.
        // Each item with a reference id neither empty nor "0" is copied into ImportData through a
        // Gson round trip, named after its subject and keyed by that reference id; items with no
        // item_id yet are marked enabled. The same items are noted in tempDBItems so deselections
        // can be removed afterwards.
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < changeOrderItems.size(); i++) {
            if (!changeOrderItems.get(i).getReference_item_id().equals("") && !changeOrderItems.get(i).getReference_item_id().equals("0")) {
                ImportData modal = new Gson().fromJson(new Gson().toJson(changeOrderItems.get(i)), ImportData.class);
                modal.setName(changeOrderItems.get(i).getSubject());
                if (changeOrderItems.get(i).getItem_id().equals("")) {
                    modal.setEnable(true);
                }
                seletedHashMapImportData.put(changeOrderItems.get(i).getReference_item_id(), modal);
                tempDBItems.add(changeOrderItems.get(i));
            }
        }
        // The import screen reads the map from ConstantData; its result comes back under request
        // 251.
        if (null != seletedHashMapImportData) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent = new Intent(this, AddImport.class);
        startActivityForResult(intent, 251);
    }

    /**
     * Posts one discount item for the saved record. The amount arrives already multiplied by 100
     * from DiscountDailog, so 12.50 entered becomes unit_cost 1250. On success the returned items
     * are appended, totals refreshed and an open preview updated, and isApiCall makes the exit
     * return RESULT_OK.
     */
    public void addDiscount(double discountItemTotal) {
        startprogressdialog();
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject jsonObject=  new JsonObject();
        jsonObject.addProperty("unit_cost", discountItemTotal);
        jsonObject.addProperty("is_discount_item", "1");
        list.add(jsonObject);
        try{
            HashMap<String, String> taskMap = new HashMap<>();
            taskMap.put("change_order_id", changeOrderData.getChange_order_id());
            taskMap.put("op", "add_change_order_item");
            taskMap.put("user_id", loginUserData.getUser_id());
            taskMap.put("company_id", loginUserData.getCompany_id());
            taskMap.put("directory_id", loginUserData.getUser_id());
            taskMap.put("is_single_item", "1");

            mAPIService.add_discount_cor(taskMap, list).enqueue(new Callback<ChangeOrderItemResponse>() {
                @Override
                public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
                    stopprogressdialog();
                    if(response.isSuccessful() && null != response.body()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && null != response.body().getData()) {
                            isApiCall = true;
                            changeOrderItems.addAll(response.body().getData());
                            updateItems();
                            refreshPreviewMode();
                        } else {
                            ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
                @Override
                public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditChangeOrderRequestActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless custom fields are writable. Otherwise builds the field views from the
     * definitions and stored values, which are null for a new record, then toggles the empty
     * message.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject customValue) {
        if (!application.isWriteCustomFields()) {
            return;
        }
        if (null != customFieldsView) {
            customFieldsView.createCustomFields(customFields, customValue, true);
            setCustomFields(customFields);
        }
    }

    /**
     * The empty message puts the module name in both placeholders of the format string. An empty
     * list shows that message and hides the field view; a non-empty list does the reverse. The
     * list must not be null here.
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
     * Acts only when this screen was opened from a live preview and the record exists. It pushes
     * the items that already have an order_item_no into the shared model and the preview's copy,
     * then asks the preview to redraw its item tab.
     */
    public void refreshPreviewMode() {
        if (null != CORPreviewActivity.corPreviewActivity) {
            if (getIntent().hasExtra("IsFromPreview")) {
                if (null != changeOrderData) {
                    ArrayList<ChangeOrderItemsData> data = new ArrayList<>();
                    for (int i = 0; i < changeOrderItems.size(); i++) {
                        if(!checkIdIsEmpty(changeOrderItems.get(i).getOrder_item_no())){
                            data.add(changeOrderItems.get(i));
                        }
                    }
                    changeOrderData.setItems(data);
                    application.setModelType(changeOrderData);
                    CORPreviewActivity.corPreviewActivity.changeOrderData = changeOrderData;
                    CORPreviewActivity.corPreviewActivity.setItemTab();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment, signature and custom field views each get every result first, since
        // their own pickers report back through this activity.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results from AddChangeOrderItems. DELETED_SUCCESS removes the item at the returned
            // position. Otherwise a position means one item was edited and replaces that slot,
            // while a data list without a position holds new items to append. Each branch sets
            // isApiCall and refreshes an open preview.
            case 3:
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }
                        isApiCall = true;
                        refreshPreviewMode();
                    } else {
                        if (null != data && data.hasExtra("position")) {
                            isApiCall = true;
                            int position = data.getIntExtra("position", -1);
                            try {
                                changeOrderItems.set(position, (ChangeOrderItemsData) data.getSerializableExtra("data"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateItems();
                            refreshPreviewMode();
                        } else if (null != data && data.hasExtra("data")) {
                            isApiCall = true;
                            ArrayList<ChangeOrderItemsData> list = (ArrayList<ChangeOrderItemsData>) data.getSerializableExtra("data");
                            if(null != list) {
                                changeOrderItems.addAll(list);
                                updateItems();
                            }
                            refreshPreviewMode();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Result code 10 carries the chosen contact; a missing or empty id clears the
            // selection and the field. Any returned data flags a change.
            case 14:
                if (resultCode == 10) {
                    if (null != data && data.hasExtra("data")) {
                        selectedApproveBy = (ProjectContactCobine) data.getSerializableExtra("data");
                        isSaveChange = true;
                        if (null != selectedApproveBy && !checkIdIsEmpty(selectedApproveBy.getId())) {
                            letApprovedBy.setText("" + selectedApproveBy.getName());
                        } else {
                            selectedApproveBy = null;
                            letApprovedBy.setText("");
                        }
                    }
                }
                break;
            case 12:
                if (resultCode == 10) {
                    if (null != data && data.hasExtra("data")) {
                        selectedRequestedBy = (ProjectContactCobine) data.getSerializableExtra("data");
                        isSaveChange = true;
                        if (null != selectedRequestedBy && !checkIdIsEmpty(selectedRequestedBy.getId())) {
                            letRequestedBy.setText("" + selectedRequestedBy.getName());
                        } else {
                            selectedRequestedBy = null;
                            letRequestedBy.setText("");
                        }
                    }
                }
                break;
            // The new project is read from the application's intent map and removed from it so it
            // is not picked up again. selectProject resets the contacts and customer; the RFI is
            // cleared only when the project id actually changed, since RFIs are picked per
            // project.
            case 200:
                if (resultCode == 10) {
                    if (null != data && data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                        String oldId = "";
                        if (null != selectedProject) {
                            oldId = selectedProject.getId();
                        }
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                        if (null != selectedProject) {
                            isSaveChange = true;
                            selectProject();
                            editAttachmentView.setProject_id(selectedProject.getId());
                            if(!oldId.equalsIgnoreCase(selectedProject.getId())){
                                selectedRIF = null;
                                letAssociatedRif.setText("");
                            }
                        }
                    }
                }
                break;
            // The template screen returns item ids, the template id and the cb_delete_item flag;
            // they are sent only for a saved record with at least one item.
            case 112:
                if (resultCode == 10) {
                    try {
                        ArrayList<String> list = data.getStringArrayListExtra("itemList");
                        String id = data.getStringExtra("CoTemplateId");
                        String cb_delete_item = data.getStringExtra("cb_delete_item");
                        if (null != list && !list.isEmpty() && null != changeOrderData) {
                            // Add item via api call.
                            addTemplateItemsId(cb_delete_item, id, list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The import screen returns its picks through ConstantData; the map is merged locally
            // and the shared copy cleared before setimporterValue rebuilds the item list.
            case 251:
                if (resultCode == 251) {
                    isSaveChange = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 73:
                // Result 73 shows the selected customer's first and last name and shows the eye
                // button when the customers directory is readable.
                if (resultCode == 73) {
                    isSaveChange = true;
                    letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                    letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                }
                break;

            case 222:
                // The tax picker may hand back a plain HashMap or a LinkedHashMap; a plain HashMap
                // is copied into a new LinkedHashMap, and a null result becomes an empty map so
                // later size checks and loops hold.
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        if (data.getSerializableExtra("data") instanceof HashMap) {
                            taxRateDataHashMap = new LinkedHashMap<>();
                            HashMap<String, TaxRateData> map = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                            taxRateDataHashMap.putAll(map);
                        } else {
                            taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        }
                        isSaveChange = true;
                        if (null == taxRateDataHashMap) {
                            taxRateDataHashMap = new HashMap<>();
                        }
                        texRateSelected();
                    }
                }
                break;
            case 400:
                // The label reads "RFI #", the company correspondence id and the project name; an
                // RFI with correspondence id "0" clears the selection instead.
                if (resultCode == 10) {
                    if (null != data) {
                        if (data.hasExtra("data")) {
                            selectedRIF = (CorrespondenceData) data.getSerializableExtra("data");
                            isSaveChange = true;
                            if (selectedRIF != null && !selectedRIF.getCorrespondence_id().equalsIgnoreCase("0")) {
                                String id = "RFI #" + selectedRIF.getCompany_correspondence_id() + " - " + selectedRIF.getProject_name();
                                letAssociatedRif.setText(id);
                            } else {
                                selectedRIF = null;
                                letAssociatedRif.setText("");
                            }
                        }
                    }
                }
                break;
            case 202:
                // RESULT_OK from the directory popup closes this screen too.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }

    }

    /**
     * Copies template items into the saved record on the server. With cb_delete_item "1" the
     * returned list replaces every local item. Otherwise items with no order_item_no are kept and
     * appended after the returned items, and all other current items are replaced by that list. A
     * non-success response only shows the server message.
     */
    private void addTemplateItemsId(String cb_delete_item, String id, ArrayList<String> list) {
        startprogressdialog();
        mAPIService.copy_co_items_from_template("copy_co_items_from_template", changeOrderData.getChange_order_id(), cb_delete_item, id, list, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && null != response.body()) {
                    ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isApiCall = true;
                        ArrayList<ChangeOrderItemsData> itemList = new ArrayList<>();
                        if (cb_delete_item.equalsIgnoreCase("1")) {
                            changeOrderItems = new ArrayList<>();
                        } else {
                            for (int i = 0; i < changeOrderItems.size(); i++) {
                                if (checkIdIsEmpty(changeOrderItems.get(i).getOrder_item_no())) {
                                    itemList.add(changeOrderItems.get(i));
                                }
                            }
                            changeOrderItems = new ArrayList<>();
                        }
                        changeOrderItems.addAll(response.body().getData().getItems());
                        changeOrderItems.addAll(itemList);
                        updateItems();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
            }
        });
    }

    /**
     * Applies selectedProject to the form. Requested-by and approved-by are cleared because they
     * were picked within the previous project, and a new customer is built from the project's
     * customer id, name, contact id and type.
     */
    private void selectProject() {
        selectedRequestedBy = null;
        selectedApproveBy = null;
        letApprovedBy.setText("");
        letRequestedBy.setText("");
        letProject.setText(selectedProject.getProject_name());
        letCustomer.setText(selectedProject.getCustomer_name());
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
        selectedCustomer.setCustomer_name(selectedProject.getCustomer_name());
        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
        selectedCustomer.setType(selectedProject.getCust_type());
        letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
    }

    /**
     * Merges ConstantData.selectedImport into the items. Each pick is matched with a probe item
     * holding only its reference id, so indexOf and remove rely on how ChangeOrderItemsData
     * defines equality. A pick already listed stays and leaves tempDBItems; a new pick is built
     * from the import data, marked new and appended. Whatever remains in tempDBItems is removed.
     * Example: list A, B from the database, user keeps B and adds C, list ends B, C.
     */
    public void setimporterValue() {
        if (null != ConstantData.selectedImport) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                ChangeOrderItemsData orderItems = new ChangeOrderItemsData();
                orderItems.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                int indx = changeOrderItems.indexOf(orderItems);
                tempDBItems.remove(orderItems);
                if (indx == -1) {
                    orderItems = new ChangeOrderItemsData();
                    orderItems.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    orderItems.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    orderItems.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    orderItems.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    orderItems.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    orderItems.setSubject(ConstantData.selectedImport.get(i).getName());
                    orderItems.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    orderItems.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    orderItems.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    orderItems.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    orderItems.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    orderItems.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    orderItems.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    orderItems.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    // The item total is computed from the import data by getTotalFromImportItem,
                    // so internalRefreshTotle can add it in without a server round trip.
                    orderItems.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i),true));
                    orderItems.setNew(true);
                    changeOrderItems.add(orderItems);
                }
            }
            changeOrderItems.removeAll(tempDBItems);
            updateItems();
        }
    }

    private void setItemAdapter() {
        contactAdapter = new ChangeOrderRequestAdapter(this);
        ContactList.setLayoutManager(new LinearLayoutManager(this));
        ContactList.setNestedScrollingEnabled(false);
        ContactList.setAdapter(contactAdapter);
    }

    /**
     * Redraws the items and totals after any change to changeOrderItems. Approved records hide Add
     * Item and disable the adapter, which makes editContact open read-only; others enable both.
     * Finally the items card is hidden when the adapter is empty.
     */
    private void updateItems() {
        contactAdapter.doRefresh(changeOrderItems);
        internalRefreshTotle();
        try {
            if (changeOrderData != null && changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                llAddItem.setVisibility(View.GONE);
                if (contactAdapter != null) {
                    contactAdapter.setEnable(false);
                }
            } else {
                llAddItem.setVisibility(View.VISIBLE);
                if (contactAdapter != null) {
                    contactAdapter.setEnable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkItemAvailability();
    }

    public void checkItemAvailability() {
        if (contactAdapter != null && contactAdapter.getItemCount() > 0) {
            cvWoItem.setVisibility(View.VISIBLE);
        } else {
            cvWoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tax label and reversible flag from taxRateDataHashMap, then refreshes totals. No
     * taxes clear both; one or two are listed as name and rate; with three or more the label is
     * left unchanged. Trailing zeros are stripped, so "8.000" gives 8.0 then "8" and "7.50" gives
     * "7.5", for a label like "VAT (7.5%), City (8%)". An unparsable rate shows as 0.
     */
    public void texRateSelected() {
        if (taxRateDataHashMap.size() == 0) {
            let_tax_rate.setText("");
            is_reversible_tax = "";
        } else if (taxRateDataHashMap.size() <= 2) {
            StringBuilder selectedTex = new StringBuilder();
            try {
                for (String key : taxRateDataHashMap.keySet()) {
                    TaxRateData data = taxRateDataHashMap.get(key);
                    double db_tax = 0.00;
                    try {
                        db_tax = Double.parseDouble(data.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String s = String.valueOf(db_tax);
                    if (s.contains(".")) {
                        s = s.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    if (selectedTex.toString().equalsIgnoreCase("")) {
                        selectedTex = new StringBuilder("" + data.getTax_name() + " (" + s + "%)");
                    } else {
                        selectedTex.append(", ").append(data.getTax_name()).append(" (").append(s).append("%)");
                    }
                    // Overwritten on each pass, so the flag ends as that of the last map entry
                    // iterated.
                    is_reversible_tax = data.getIs_reversible();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            let_tax_rate.setText("" + selectedTex);
        }
        internalRefreshTotle();
    }

    @Override
    public void onBackPressed() {
        // For an edited record the current form values are written into a JSON copy and compared
        // with the original. Any difference, a flagged change, pending uploads or unsaved custom
        // fields open the save-changes dialog; otherwise the screen exits. New records exit
        // without asking.
        if (changeOrderData != null) {
            try {
                String billingStatus = "";
                int tType = letTimeDelay.getSpinner().getSelectedItemPosition();
                String timeTypeId = timeDelayList.get(tType).getType_id();
                try {
                    int type = letTimeDelay.getSpinner().getSelectedItemPosition();
                    timeTypeId = timeDelayList.get(type).getType_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    int type = letStatus.getSpinner().getSelectedItemPosition();
                    if (type != 0) {
                        billingStatus = billingTypeStatusArray.get(type).getType_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stored time delay is normalised to an empty string before the copy is made,
                // so copy and original start from the same value.
                if (checkIdIsEmpty(changeOrderData.getTime_delay())) {
                    changeOrderData.setTime_delay("");
                }
                ChangeOrderData changeOrderData1 = gson.fromJson(gson.toJson(changeOrderData), ChangeOrderData.class);
                try {
                    changeOrderData1.setNotes(getText(mle_desc));
                    changeOrderData1.setSubject(letSubject.getText().trim());
                    changeOrderData1.setCompany_order_id(letChangeOrderHash.getText().trim());
                    changeOrderData1.setOwner_co(letOwnertCoHash.getText().trim());
                    changeOrderData1.setDay_delay(letDaysDelayed.getText().trim());
                    changeOrderData1.setBilling_status(billingStatus);
                    changeOrderData1.setTime_delay(timeTypeId);
                    // The JSON comparison covers only the fields set on the copy above; other
                    // edits are caught through isSaveChange and the view checks.
                    if (!gson.toJson(changeOrderData1).equalsIgnoreCase(gson.toJson(changeOrderData))
                            || isSaveChange) {
                        changesDialog();
                    } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload() || customFieldsView.isSaveChanges()) {
                        changesDialog();
                    } else {
                        onBackPressedWithExit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onBackPressedWithExit();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                onBackPressedWithExit();
            }
        } else {
            onBackPressedWithExit();
        }
    }

    /**
     * Recomputes the figures from item totals held in hundredths. Rates are summed, and each item
     * with apply_global_tax "1" adds total/100 × summed rate as tax, also added into the total
     * unless the tax is reversible. Example: one taxed item of 10000 with rates 5 and 3 gives tax
     * 800 and total 10800, shown as Total 108.00, tax 8.00 and Sub Total 108.00 − 8.00 = 100.00.
     */
    public void internalRefreshTotle() {
        double total_price = 0.00;
        double profitValue = 0.00;
        double total_price_with_out_tax = 0.00;
        double totalTaxPrice = 0.00;
        double totalTexPercent = 0.00;
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData data = taxRateDataHashMap.get(key);
                double db_tax = 0.00;
                try {
                    db_tax = Double.parseDouble(data.getTax_rate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                totalTexPercent += db_tax;
            }
        }
        double tempPercent = 0;
        for (int i = 0; i < changeOrderItems.size(); i++) {
            double quantity = 0;
            double cost;
            try {
                quantity = Double.parseDouble(changeOrderItems.get(i).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            double at = 0;
            try {
                at = Double.parseDouble(changeOrderItems.get(i).getUnit_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tempPercent = Double.parseDouble(changeOrderItems.get(i).getMarkup());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (changeOrderItems.get(i).getIs_markup_percentage().equals("0")) {
                tempPercent /= 100;
            }

            // Items with a null or blank total add nothing to the total, tax or profit base.
            if (changeOrderItems.get(i).getTotal() != null && !TextUtils.isEmpty(changeOrderItems.get(i).getTotal().trim())) {
                total_price += Double.parseDouble(changeOrderItems.get(i).getTotal());
                total_price_with_out_tax += Double.parseDouble(changeOrderItems.get(i).getTotal());
                if (changeOrderItems.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    double total_without_percent = 0.00;
                    try {
                        total_without_percent = Double.parseDouble(changeOrderItems.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double ideal = (total_without_percent / 100) * totalTexPercent;
                    totalTaxPrice += ideal;
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        total_price += ideal;
                        total_price_with_out_tax += ideal;
                    }
                }
            }
            // cost is 100/total, so adding 1/cost adds total/100; an item total of 11000 adds 110.
            // Only items with a markup count, and the sum is handed to calculateProfit as its
            // base.
            if (changeOrderItems.get(i).getTotal() != null && !TextUtils.isEmpty(changeOrderItems.get(i).getTotal().trim()) && !checkIdIsEmpty(changeOrderItems.get(i).getMarkup())) {
                cost = (100 / Double.parseDouble(changeOrderItems.get(i).getTotal()));
                profitValue = profitValue + (1 / cost);
            }
        }
        total_price = total_price / 100;
        totalTaxPrice = totalTaxPrice / 100;
        double totalTaxPrice2 = getRoundedValueDouble(totalTaxPrice);
        String value = "0.00";
        try {
            value = getRoundedValue(total_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(value));
        value = "0.00";
        try {
            value = getRoundedValue(totalTaxPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no tax chosen the amount field stays blank rather than showing 0.00.
        if (taxRateDataHashMap.isEmpty()) {
            let_amount.setText("");
        } else {
            let_amount.setText(CustomNumberFormat.formatValue(value));
        }
        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        } else {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));
        }
        total_price_with_out_tax = total_price_with_out_tax / 100;

        total_price_with_out_tax -= totalTaxPrice2;
        value = getRoundedValue(total_price_with_out_tax);
        mainSubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(value));
        calculateProfit(profitValue, changeOrderItems);
    }

    /**
     * Profit from unit cost and markup, with unit cost in hundredths. Percentage markup (flag "1"
     * or empty): qty × cost, rounded, × markup/100; unit cost 2500, qty 4 and markup 10 give
     * 100.00 × 0.10 = 10.00. Fixed markup: markup/100 minus qty × cost; markup 12000 against
     * 100.00 gives 20.00. Markup "0" or empty adds nothing.
     */
    public void calculateProfit(double totalAmount,ArrayList<ChangeOrderItemsData> list) {
        double profit = 0;
        if(null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ChangeOrderItemsData modal = list.get(i);
                double costPrice = 0;
                try {
                    // A unit cost containing a point parses as double, otherwise as long, and both
                    // are divided by 100; a parse failure leaves the cost at 0.
                    costPrice = modal.getUnit_cost().contains(".") ? Double.parseDouble(modal.getUnit_cost()) / 100 : Long.parseLong(modal.getUnit_cost()) / 100.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (modal.getIs_markup_percentage().equalsIgnoreCase("1") || modal.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if(!modal.getMarkup().equalsIgnoreCase("0") && !modal.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0;
                        try {
                            qty = Double.parseDouble(modal.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double markUp = 0;
                        try {
                            markUp = Long.parseLong(modal.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double totalCostPriceWithMarkup = qty * costPrice;
                        try {
                            totalCostPriceWithMarkup = getRoundedValueDouble(totalCostPriceWithMarkup);
                        } catch (Exception ignored) {
                        }
                        double percentageBasedMarkUp = totalCostPriceWithMarkup * (markUp / 100);
                        profit += percentageBasedMarkUp;
                    }
                } else {
                    if (!modal.getMarkup().equalsIgnoreCase("0") && !modal.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0;
                        try {
                            qty = Double.parseDouble(modal.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long markUp = 0;
                        try {
                            markUp = Long.parseLong(modal.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double totalCostPriceWithMarkup = qty * costPrice;
                        try {
                            totalCostPriceWithMarkup = getRoundedValueDouble(totalCostPriceWithMarkup);
                        } catch (Exception ignored) {
                        }
                        // fixed markup is stored in cents
                        profit += markUp / 100.0 - totalCostPriceWithMarkup;
                    }
                }
            }
        }
        try {
            // Zero profit hides the line. Positive profit adds a percent: profit × 100 /
            // (totalAmount − profit), rounded half up, so totalAmount 110 with profit 10 gives
            // 10%. Negative profit shows the amount only.
            if (profit != 0) {
                tv_profit.setVisibility(View.VISIBLE);
                tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)));
                if (profit > 0) {
                    double pro1 = profit * 100;
                    double totalWithoutProfit = (totalAmount - profit);
                    double profiPercent1 = pro1 / totalWithoutProfit;
                    BigDecimal profiPercent = new BigDecimal(profiPercent1).setScale(0, RoundingMode.HALF_UP);
                    tv_profit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(profit)) + " (" + profiPercent.toPlainString() + "%)");
                }
            } else {
                tv_profit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the selected taxes from the full list in taxRateList. For an edited record each tax
     * stored on it is matched by tax_id, and ids absent from the list are dropped. For a new
     * record the company's default tax id is selected. texRateSelected then updates the label and
     * totals.
     */
    public void setTaxrate() {
        try {
            if (null != changeOrderData) {
                ArrayList<TaxRateData> taxList = changeOrderData.getTaxes();
                taxRateDataHashMap = new HashMap<>();
                for (int i = 0; i < taxList.size(); i++) {
                    for (int j = 0; j < taxRateList.size(); j++) {
                        if (taxList.get(i).getTax_id().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
                            taxRateDataHashMap.put(taxRateList.get(j).getTax_id(), taxRateList.get(j));
                            break;
                        }
                    }
                }
            } else {
                taxRateDataHashMap = new HashMap<>();
                for (int i = 0; i < taxRateList.size(); i++) {
                    if (application.getDefault_tax_rate().equalsIgnoreCase(taxRateList.get(i).getTax_id())) {
                        taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        texRateSelected();
    }

    /**
     * Hides every panel and the field switcher, then shows the panel for the position; the
     * switcher appears only on Details. Custom (3) also hides the scroll view and shows
     * ll_custom_tab on its own.
     */
    private void onTabChange(int position) {
        llDetailTab.setVisibility(View.GONE);
        llFileTab.setVisibility(View.GONE);
        llItemTab.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.GONE);
        tv_field_swicher.setVisibility(View.GONE);
        ns_scrollView.setVisibility(View.VISIBLE);
        switch (position) {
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
     * Fills the form from changeOrderData. Runs from initViews and again after the first save when
     * an ACTION is pending, so it must be safe to repeat over filled fields.
     */
    private void updateView() {
        if (null != changeOrderData) {
            try {
                contactAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The online approval row shows only for a billed_to_status of accept or reject, with
            // its date, time and IP address; any other non-empty status hides it.
            if (!checkIsEmpty(changeOrderData.getBilled_to_status())) {
                llOnlineApproval.setVisibility(View.VISIBLE);
                if (changeOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
                    letOnlineApproval.setText("Accepted: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
                    letOnlineApproval.setText("Rejected: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                } else {
                    llOnlineApproval.setVisibility(View.GONE);
                }
                letIpAddress.setText(changeOrderData.getIp_address());
            } else {
                llOnlineApproval.setVisibility(View.GONE);
            }
            cb_save_as_template.setChecked(changeOrderData.getIs_template().equals("1"));
            try {
                letRequestedBy.setText(changeOrderData.getRequested_name());
                letApprovedBy.setText(changeOrderData.getApproved_name());
                letDaysDelayed.setText(changeOrderData.getDay_delay());
                mle_desc.setText(changeOrderData.getNotes());
                letSubject.setText(changeOrderData.getSubject());
                letOwnertCoHash.setText(changeOrderData.getOwner_co());
                // The eye button stays hidden unless the record has a customer id and the
                // customers directory is readable.
                letCustomer.setEyeVisible(false);
                if (!checkIdIsEmpty(changeOrderData.getCustomer_id())) {
                    selectedCustomer = new Employee();
                    selectedCustomer.setUser_id(changeOrderData.getCustomer_id());
                    selectedCustomer.setDisplay_name(changeOrderData.getCustomer_name());
                    letCustomer.setText(changeOrderData.getCustomer_name());
                    letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                }
                letChangeOrderHash.setText(changeOrderData.getCompany_order_id());
                letDate.setText(changeOrderData.getOrder_date());
                editSignatureView.setSignatureUrl(changeOrderData.getSignature());

                letProject.setText(changeOrderData.getProject_name());
                letRequestedBy.setText(changeOrderData.getRequested_name());
                letApprovedBy.setText(changeOrderData.getApproved_name());
                editSignatureView.setSignatureUrl(changeOrderData.getSignature());
                // Shows the record's stored total, kept in hundredths, until updateItems below
                // recomputes it from the items.
                double total = 0;
                try {
                    total = Double.parseDouble(changeOrderData.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100;
                String value = "0.00";
                try {
                    value = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(value));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label uses c_rfi_id while selectedRIF gets rfi_id, which saveRecord sends back
            // unchanged unless the user picks another RFI.
            if (changeOrderData != null && changeOrderData.getC_rfi_id() != null) {
                if (!changeOrderData.getC_rfi_id().equalsIgnoreCase("") && !changeOrderData.getC_rfi_id().equalsIgnoreCase("0")) {
                    String id = "RFI #" + changeOrderData.getC_rfi_id() + " - " + changeOrderData.getProject_name();
                    letAssociatedRif.setText(id);
                    selectedRIF = new CorrespondenceData();
                    selectedRIF.setCorrespondence_id(changeOrderData.getRfi_id());
                } else {
                    letAssociatedRif.setText("");
                }
            }
            // Must be set before setTaxrate, whose texRateSelected replaces it with the chosen
            // taxes' own flag when one or two are selected.
            is_reversible_tax = changeOrderData.getIs_reversible_tax();
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else {
                getTaxRate();
            }
            // estimateProject rebuilds the project and customer before the items are loaded and
            // drawn, and the custom tab is filled from the record's own definitions.
            estimateProject();
            changeOrderItems = changeOrderData.getItems();
            updateItems();
            setCustomTabData();
            // Contacts are rebuilt from the stored ids so that saving without picking again keeps
            // them.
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
            tvCreatedBy.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));
            tv_created_by_custom.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(), changeOrderData.getTime_added(), changeOrderData.getEmployee()));
        }
    }

    private void setCustomTabData() {
        JsonObject customValue = changeOrderData.getForm_array();
        setCustomFields(changeOrderData.getCustom_field_form_json_decode(), customValue);
    }

    /**
     * Builds a minimal project and customer from the record's ids, skipping empty or "0" ids, so
     * validation and the pickers work without fetching the full project.
     */
    public void estimateProject() {
        if (!changeOrderData.getProject_id().isEmpty()) {
            if (!changeOrderData.getProject_id().equalsIgnoreCase("0")) {
                selectedProject = new ProjectData();
                selectedProject.setId(changeOrderData.getProject_id());
                selectedProject.setProject_id(changeOrderData.getProject_id());
                selectedProject.setProject_name(changeOrderData.getProject_name());
            }
        }
        if (!changeOrderData.getCustomer_id().isEmpty()) {
            if (!changeOrderData.getCustomer_id().equalsIgnoreCase("0")) {
                selectedCustomer = new Employee();
                selectedCustomer.setUser_id(changeOrderData.getCustomer_id());
                selectedCustomer.setCustomer_name(changeOrderData.getCustomer_name());
            }
        }
    }

    /**
     * The positive button clicks Save, which validates and saves; the negative button leaves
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
     * Fetches the company's tax list, caches it in ConstantData for later screens and applies it
     * through setTaxrate. A failure only shows an error, leaving the selected taxes empty.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful() && null != response.body()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = response.body().getData();
                        ConstantData.taxRateArrayList = response.body().getData();
                        taxRateList = new ArrayList<>();
                        taxRateList.addAll(ConstantData.taxRateArrayList);
                        setTaxrate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
            }
        });
    }

    /**
     * Returns the selected tab's tag so the caller can reopen that tab. RESULT_OK is used when
     * attachments, the signature or items changed on the server, otherwise RESULT_CANCELED.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(bottomTabs.getTabAt(bottomTabs.getSelectedTabPosition())).getTag());
        } catch(Exception e) {
            e.printStackTrace();
        }
        if (editAttachmentView.isApiCall() || editSignatureView.isApiCall() || isApiCall) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }


    /**
     * An out-of-range position throws inside the try and is only logged, leaving the list
     * unchanged.
     */
    public void deleteItem(int position) {
        try {
            changeOrderItems.remove(position);
            updateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full project when the preselected one lacks a customer name; on success
     * selectProject fills the customer. A failure only closes the loader.
     */
    public void getProjectDetail() {
        if (null != selectedProject && !selectedProject.getId().isEmpty()) {
            try {
                startprogressdialog();
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && null != response.body()) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                selectedProject = response.body().getData();
                                selectProject();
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
    }

    /**
     * Checks in order: all three of COR#, subject and project empty gives a general message, then
     * COR#, subject, project and custom fields one by one. The first failure switches to the tab
     * holding the field and shows a toast. Example: subject filled but COR# empty gives "Please
     * Enter COR#" on Details.
     */
    private boolean isValidData() {
        if (checkIsEmpty(letSubject.getText()) && null == selectedProject && checkIsEmpty(letChangeOrderHash.getText())) {
            selectTab(bottomTabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
        } else if (checkIsEmpty(letChangeOrderHash.getText())) {
            selectTab(bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter COR#", false);
        } else if (checkIsEmpty(letSubject.getText())) {
            selectTab(bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter Subject", false);
        } else if (null == selectedProject) {
            selectTab(bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Select Project", false);
        } else if (!customFieldsView.isValidData()) {
            try {
                bottomTabs.getTabAt(getTabIndex(bottomTabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runs only for new records with custom field write access; edited records take their
     * definitions from the record in setCustomTabData. The definitions arrive as a JSON string
     * under module_setting.custom_field_form_json_decode and are parsed into a CustomField list; a
     * parse failure leaves the custom tab as it was.
     */
    private void getCustomField(boolean isLoader) {
        if (null != changeOrderData) {
            return;
        }
        if (!application.isWriteCustomFields()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_module_dashboard");
        map.put("module_id", menuModule.getModule_id());

        new PostRequest(this, map, isLoader, new PostRequest.RequestResponseErrorListener() {

            @Override
            public void onSuccess(String commonResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(commonResponse);
                    String customJson = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Gson gson1 = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<CustomField>>() {
                    }.getType();
                    ArrayList<CustomField> customFields = gson1.fromJson(customJson, type);
                    setCustomFields(customFields, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    /**
     * Opens AddChangeOrderItems for a new item under request 3; the returned list is appended by
     * onActivityResult.
     */
    private void addMannualItem() {
        Intent intent = new Intent(this, AddChangeOrderItems.class);
        intent.putExtra("estimate_id", changeOrderData.getChange_order_id());
        intent.putExtra("whichScreen", "cor");
        if (null != selectedProject && !selectedProject.getId().equalsIgnoreCase("0")) {
            intent.putExtra("project_id", selectedProject.getId());
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Asks for a discount amount through a filtered input. Empty input shows a toast; an
     * unparsable value becomes 0 and is refused as not greater than zero. A valid amount is
     * multiplied by 100 for addDiscount, so 25 becomes 2500, and the dialog closes.
     */
    public void DiscountDailog() {
        final Dialog star = new Dialog(this);
        star.setCancelable(false);
        star.requestWindowFeature(Window.FEATURE_NO_TITLE);
        star.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        star.setContentView(R.layout.add_discount);
        star.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CustomEditText editDiscountAmt = (CustomEditText) star.findViewById(R.id.editDiscountAmt);
        TextView okButton = (TextView) star.findViewById(R.id.okbutton);
        TextView cancelButton = (TextView) star.findViewById(R.id.Cancelbutton);
        TextView message_TitleT = (TextView) star.findViewById(R.id.message_title_is);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        message_TitleT.setText(getString(R.string.txt_change_order_dis_item));
        cancelButton.setOnClickListener(v -> {
            star.cancel();
            hideSoftKeyboard(this);
        });

        okButton.setOnClickListener(v -> {
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Discount", true);
            } else {
                double discountPrice = 0;
                try {
                    discountPrice = Double.parseDouble(editDiscountAmt.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (discountPrice <= 0) {
                    ContractorApplication.showToast(this, "Please enter value greater than zero", true);
                } else {
                    discountPrice *= 100;
                    addDiscount(discountPrice);
                    star.cancel();
                }
            }
        });
        star.show();
    }

    private void saveData() {
        // Save is disabled so repeated taps cannot start a second save; the response handlers
        // enable it again. Pending images are uploaded first and saveItems runs in the upload
        // callback.
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        if(editAttachmentView.isImageUpload()) {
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
     * A new record has no items yet, so it goes straight to saveRecord. For an edited record the
     * isNew items are posted as JSON with item_id "0", and saveRecord runs only after that call
     * succeeds; a failure re-enables Save and shows the message. With no new items saveRecord runs
     * directly.
     */
    private void saveItems() {
        if (null == changeOrderData) {
            saveRecord();
        } else {
            ArrayList<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < changeOrderItems.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                ChangeOrderItemsData modal = changeOrderItems.get(i);
                if (modal.isNew()) {
                    jsonObject.addProperty("item_id", "0");
                    jsonObject.addProperty("subject", modal.getSubject());
                    jsonObject.addProperty("quantity", modal.getQuantity());
                    jsonObject.addProperty("unit", modal.getUnit());
                    jsonObject.addProperty("unit_cost", "" + modal.getUnit_cost());
                    jsonObject.addProperty("cost_code_id", modal.getCost_code_id());
                    jsonObject.addProperty("tax_id", modal.getTax_id());
                    jsonObject.addProperty("markup", modal.getMarkup());
                    jsonObject.addProperty("total", modal.getTotal());
                    jsonObject.addProperty("description", (modal.getDescription()));
                    jsonObject.addProperty("internal_notes", modal.getInternal_notes());
                    jsonObject.addProperty("item_type", modal.getItem_type());
                    jsonObject.addProperty("assigned_to", modal.getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", modal.getAssigned_to_contact_id());
                    jsonObject.addProperty("reference_item_id", modal.getReference_item_id());
                    jsonObject.addProperty("hidden_markup", modal.getHidden_markup());
                    // An empty markup type is sent as "1", matching calculateProfit, which treats
                    // empty as percentage markup.
                    if (checkIsEmpty(modal.getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", "1");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", modal.getIs_markup_percentage());
                    }
                    try {
                        jsonObject.addProperty("contractor_contact_id", modal.getContractor_contact_id());
                        jsonObject.addProperty("contractor_id", modal.getContractor_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For a fixed markup the markup sent is totalcost × 100, replacing the value
                    // added above; totalcost "45.5" becomes "4550.0". Percentage markups are sent
                    // unchanged.
                    if (modal.getIs_markup_percentage().equals("0")) {
                        double totalcost = 0.00;
                        try {
                            totalcost = Double.parseDouble(modal.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("markup", String.valueOf(totalcost * 100));
                    } else {
                        jsonObject.addProperty("markup", modal.getMarkup());
                    }
                    // apply_global_tax is sent as "1" only when the item holds "1"; any other
                    // value goes as "0".
                    jsonObject.addProperty("apply_global_tax", (modal.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
                    list.add(jsonObject);
                }
            }
            if (list.size() > 0) {
                HashMap<String, String> taskMap = new HashMap<>();
                taskMap.put("item_id", "0");
                taskMap.put("change_order_id", changeOrderData.getChange_order_id());
                taskMap.put("op", "add_change_order_item");
                taskMap.put("company_id", loginUserData.getCompany_id());
                taskMap.put("user_id", loginUserData.getUser_id());
                taskMap.put("directory_id", loginUserData.getUser_id());
                startprogressdialog();
                mAPIService.add_estimate_items(taskMap, list).enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && null != response.body()) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                    startprogressdialog();
                                    saveRecord();
                                } else {
                                    SaveBtn.setClickable(true);
                                    SaveBtn.setEnabled(true);
                                    ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                                }
                            } else {
                                SaveBtn.setClickable(true);
                                SaveBtn.setEnabled(true);
                                ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                            }
                        } else {
                            SaveBtn.setClickable(true);
                            SaveBtn.setEnabled(true);
                            ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.message(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseData> call, Throwable t) {
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                        stopprogressdialog();
                        ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
                    }
                });
            } else {
                startprogressdialog();
                saveRecord();
            }
        }

    }

    /**
     * Collects the form into the request for add or update. A missing contact, project or RFI is
     * sent as an empty string, and a placeholder spinner position sends an empty type id.
     */
    private void saveRecord() {
        String requested_by = "";
        String requested_type = "";
        String requested_name = "";
        try {
            if (null != selectedRequestedBy) {
                requested_by = selectedRequestedBy.getId();
                requested_type = selectedRequestedBy.getType();
                requested_name = selectedRequestedBy.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String approved_by = "";
        String approved_type = "";
        String approved_name = "";
        try {
            if (null != selectedApproveBy) {
                approved_by = selectedApproveBy.getId();
                approved_type = selectedApproveBy.getType();
                approved_name = selectedApproveBy.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String projectId = "";
        if (null != selectedProject) {
            projectId = selectedProject.getId();
        }
        String isTemplate = "0";
        if (cb_save_as_template.isChecked()) {
            isTemplate = "1";
        }
        int aCase = letTimeDelay.getSpinner().getSelectedItemPosition();
        String typeIdTimeDelay = "";
        if (aCase != 0) {
            typeIdTimeDelay = timeDelayList.get(aCase).getType_id();
        }
        String day_delay = letDaysDelayed.getText();
        String billingStatus = "";
        int type = 0;
        try {
            type = letStatus.getSpinner().getSelectedItemPosition();
            if (type != 0) {
                billingStatus = billingTypeStatusArray.get(type).getType_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Selected tax ids are joined with commas, for example "3,7", and null map values are
        // skipped.
        StringBuilder tax_rate = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData data = taxRateDataHashMap.get(key);
                if (null != data) {
                    if (tax_rate.toString().equalsIgnoreCase("")) {
                        tax_rate = new StringBuilder(data.getTax_id());
                    } else {
                        tax_rate.append(",").append(data.getTax_id());
                    }
                }
            }
        }
        String rfi_id = "";
        if (selectedRIF != null) {
            rfi_id = selectedRIF.getCorrespondence_id();
        }
        HashMap<String, String> taskMap = new HashMap<>();

        // New records use add_change_order with status "0", sending the custom COR# only while
        // that field is enabled. Updates send the record id, the deleted flag as status and
        // count_in_contract_amount.
        if (changeOrderData == null) {
            taskMap.put("op", "add_change_order");
            taskMap.put("status", "0");
            if (letChangeOrderHash.isEnabled()) {
                taskMap.put("custom_change_order_id", letChangeOrderHash.getText());
            }
        } else {
            taskMap.put("custom_change_order_id", letChangeOrderHash.getText());
            taskMap.put("op", "update_change_order");
            taskMap.put("change_order_id", changeOrderData.getChange_order_id());
            taskMap.put("status", changeOrderData.getIs_deleted());
            taskMap.put("count_in_contract_amount", changeOrderData.getCount_in_contract_amount());
        }
        taskMap.put("user_id", loginUserData.getUser_id());
        taskMap.put("company_id", loginUserData.getCompany_id());

        taskMap.put("is_template", isTemplate);
        taskMap.put("project_id", projectId);
        // The date is converted from the user's display format by the ConstantData helper before
        // sending.
        taskMap.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText().trim()));
        taskMap.put("requested_by", requested_by);
        taskMap.put("approved_by", approved_by);
        taskMap.put("notes", getText(mle_desc));
        taskMap.put("subject", letSubject.getText());
        taskMap.put("time_delay", typeIdTimeDelay);
        taskMap.put("day_delay", day_delay);
        taskMap.put("type", "cor");
        taskMap.put("tax_id", tax_rate.toString());
        taskMap.put("owner_co", letOwnertCoHash.getText().trim());
        taskMap.put("requested_type", requested_type);
        taskMap.put("requeseted_name", requested_name);
        taskMap.put("approved_type", approved_type);
        taskMap.put("approved_name", approved_name);
        taskMap.put("signature", editSignatureView.getSignatureUrl());
        taskMap.put("billing_status", billingStatus);
        taskMap.put("rfi_id", rfi_id);
        taskMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Images uploaded by the attachment view are sent as a JSON list alongside the form
        // fields.
        ArrayList<JsonObject> list = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.add_change_order(taskMap, list).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(Call<ChangeOrderUpdateResponce> call, Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful() && null != response.body()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && null != response.body().getData()) {
                        // Reports an Added or Updated tracking event for the module through the
                        // application, decided by whether a record existed before this save.
                        if (null == changeOrderData) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        // The server copy replaces the record, so a new record now has an id.
                        // Custom fields are saved under that id, and the success toast and
                        // everything after it wait for that call.
                        changeOrderData = response.body().getData();
                        CommonApisCalls.saveCustomField(EditChangeOrderRequestActivity.this, customFieldsView, changeOrderData.getCustom_field_id(), changeOrderData.getChange_order_id(), menuModule.getModule_id(), changeOrderData.getUser_id(), changeOrderData.getCompany_id(), customFieldResponse -> {
                            ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                            if (null != customFieldResponse) {
                                changeOrderData.setCustom_field_form_json_decode(customFieldResponse.getCustom_field_form_json_decode());
                                changeOrderData.setForm_array(customFieldResponse.getForm_array());
                                changeOrderData.setCustom_field_id(customFieldResponse.getCustom_field_id());
                            }
                            // A pending ACTION runs only when the saved record is not approved:
                            // the form is refreshed from the server copy, attachments are rebound
                            // with the new project id, the action runs and ACTION is cleared.
                            // Otherwise the preview opens and this screen finishes.
                            if(!ACTION.isEmpty() && !changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                                updateView();
                                setAttachments();
                                switch (ACTION) {
                                    case "FromCoTemplate":
                                        importFromTemplate();
                                        break;
                                    case "FromDatabase":
                                        importFromDatabase();
                                        break;
                                    case "AddMannual":
                                        addMannualItem();
                                        break;
                                    case "Discount":
                                        DiscountDailog();
                                        break;
                                }
                                ACTION = "";
                            } else {
                                openPreview();
                            }
                        });
                    } else {
                        ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOrderUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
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
     * Builds the list of fields hidden in common mode. For a new record RIF, owner CO#,
     * approved-by and time delay are optional, and days delayed joins them only when time delay
     * reads "yes", being hidden otherwise. For an edited record only empty fields are listed and
     * filled ones are forced visible.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if(null == changeOrderData) {
            hideShowView.add(letAssociatedRif);
            hideShowView.add(letOwnertCoHash);
            hideShowView.add(letApprovedBy);
            hideShowView.add(letTimeDelay);
            if (letTimeDelay.getText().equalsIgnoreCase("yes")) {
                hideShowView.add(letDaysDelayed);
            } else {
                letDaysDelayed.setVisibility(View.GONE);
            }
        } else {
            if(checkIsEmpty(letAssociatedRif.getText())) {
                hideShowView.add(letAssociatedRif);
            } else {
                letAssociatedRif.setVisibility(View.VISIBLE);
            }
            if(checkIsEmpty(letApprovedBy.getText())) {
                hideShowView.add(letApprovedBy);
            } else {
                letApprovedBy.setVisibility(View.VISIBLE);
            }
            if(checkIsEmpty(letOwnertCoHash.getText())) {
                hideShowView.add(letOwnertCoHash);
            } else {
                letOwnertCoHash.setVisibility(View.VISIBLE);
            }
            if(checkIdIsEmpty(changeOrderData.getTime_delay())) {
                hideShowView.add(letTimeDelay);
            } else {
                letTimeDelay.setVisibility(View.VISIBLE);
            }
            if (letTimeDelay.getText().equalsIgnoreCase("yes")) {
                if(checkIsEmpty(letDaysDelayed.getText())) {
                    hideShowView.add(letDaysDelayed);
                } else {
                    letDaysDelayed.setVisibility(View.VISIBLE);
                }
            } else {
                letDaysDelayed.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }

}
