/*
 * Edits an existing change-order request or creates a new one, with tabs for details, line items,
 * files and custom fields. onCreate fills the form from the record held in
 * application.getModelType(); when there is no record, the form starts empty and the first save
 * creates one. Results from child screens arrive in onActivityResult, keyed by request code, and
 * update the selected project, contacts, RFI, tax map or item list. Every item change goes through
 * updateItems, which redraws the list and recomputes totals through internalRefreshTotle,
 * calculateProfit and calculateEstimatebox in that order. Saving runs saveData, then saveItems
 * (only items flagged new), then saveRecord, which either opens the preview or resumes an item
 * action stored in ACTION. changeOrderData, changeOrderItems, taxRateDataHashMap and
 * is_reversible_tax are shared state that most methods read or replace.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.EditChangeOrderRequestActivityBinding;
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
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.ChangeOrderRequestAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.ContactSelectDialog;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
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
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditChangeOrderRequestActivity extends TimerBaseActivity {

    /**
     * Project the record belongs to. It is filled from the main activity, the project picker
     * (request 200), a project-detail fetch or estimateProject. saveRecord sends its id, and
     * several pickers refuse to open while it is null.
     */
    public ProjectData selectedProject;
    /**
     * Working item list shown by the adapter and summed by the total methods. Entries whose isNew
     * flag is set exist only on the device until saveItems posts them. After updateView this is
     * the same list object as changeOrderData.getItems().
     */
    public ArrayList<ChangeOrderItemsData> changeOrderItems = new ArrayList<>();
    /**
     * Snapshot of the database-imported items taken by importFromDatabase. setimporterValue
     * removes each item the user selects again, and whatever is left is then removed from
     * changeOrderItems.
     */
    public ArrayList<ChangeOrderItemsData> tempDBItems = new ArrayList<>();
    /**
     * Contact chosen in the approved-by picker (request 14), or rebuilt from the record's ids in
     * updateView. saveRecord reads its id, type and name.
     */
    public ProjectContactCobine selectedApproveBy = null;
    /**
     * Contact chosen in the requested-by picker (request 12), or rebuilt from the record. Cleared
     * when the project changes, because contacts are listed per project.
     */
    public ProjectContactCobine selectedRequestedBy = null;
    /**
     * Customer derived from the project or the record. The eye button opens its contact detail
     * only when its user id is non-empty.
     */
    public Employee selectedCustomer = null;
    /**
     * Selected taxes keyed by tax id. internalRefreshTotle adds their rates together,
     * texRateSelected builds the label from them, and saveRecord joins their ids with commas.
     * Result handling and selectProject replace it with a LinkedHashMap, so the label follows
     * insertion order; setTaxrate uses a plain HashMap.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();

    /**
     * The record being edited. It is null until the first successful save, and after each save it
     * is replaced by the server's copy. Many branches (add versus update, approved locking,
     * deferred actions) test it for null.
     */
    ChangeOrderData changeOrderData;
    /**
     * Items already imported from the database, keyed by reference_item_id so that a second import
     * of the same item overwrites rather than duplicates. It is handed to the import screen
     * through ConstantData.
     */
    LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    EditChangeOrderRequestActivityBinding binding;
    ChangeOrderRequestAdapter contactAdapter;
    /**
     * Spinner rows for time delay. Index 0 is a placeholder with only a name, so code that reads
     * type ids skips position 0.
     */
    ArrayList<Types> timeDelayList = new ArrayList<>();
    /**
     * Spinner rows for the request status. Index 0 is the "Select Status" placeholder, and
     * position 0 is sent as an empty status.
     */
    ArrayList<Types> billingTypeStatusArray = new ArrayList<>();
    Modules menuModule;
    /**
     * Optional fields that the field switcher hides in "common" mode and shows in "all" mode.
     * handleViewHideShow rebuilds the list.
     */
    ArrayList<View> hideShowView = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Reversible-tax flag of the current tax selection. When checkIdIsEmpty reports it empty, tax
     * is added to the grand total and shown; otherwise the tax display reads zero and the tax
     * detail label says "Reversible".
     */
    String is_reversible_tax = "";
    Gson gson;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog endDatePickerDialog;
    /**
     * Item action the user picked before the record existed: "FromDatabase", "FromCoTemplate",
     * "Discount" or "AddMannual". saveRecord runs it after the record is created and then resets
     * it to "".
     */
    private String ACTION = "";
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    /**
     * Associated RFI. saveRecord sends its correspondence id, or "" when it is null.
     */
    private CorrespondenceData selectedRIF;
    /**
     * isSaveChange marks edits that the JSON comparison in onBackPressed cannot see, such as date,
     * contacts, tax, imports and the template box. isApiCall marks item changes already stored on
     * the server, so onBackPressedWithExit returns RESULT_OK even without a save.
     */
    private boolean isSaveChange = false, isApiCall = false;
    /**
     * Formatted tax amount, with the currency sign, computed from the stored record in
     * calculateTotal.
     */
    String tv_tax_ammount_value;
    /**
     * Subtotal in currency units written by internalRefreshTotle. calculateEstimatebox reads it,
     * so the totals must be computed before the profit boxes.
     */
    double tv_sub_total = 0;


    /**
     * Builds the screen in a fixed order. initViews first loads the record and project, and the
     * later setup steps read that state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditChangeOrderRequestActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // Runs after initViews has filled letDate, so the date picker opens on the record's date
        // instead of today.
        setEndtDateTimeField();
        // Needs selectedProject and changeOrderData from initViews to pass the project id and the
        // existing files to the attachment view.
        setAttachments();
        // Runs after initViews so the status and time-delay spinners can preselect the record's
        // saved values.
        setSpinner();
        // Hides the bottom bar while the soft keyboard is open, so it does not cover the input,
        // and restores it when the keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.llBottomView.setVisibility(View.GONE);
            } else {
                showBottomView(binding.llBottomView);
            }
        });
        try {
            // A caller may ask for a starting tab by index. A missing tab makes requireNonNull
            // throw, and the catch leaves the default tab selected.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after updateView has filled the text fields, because for an existing record
        // each optional field is hidden only when it is empty.
        handleViewHideShow();
        // Loads custom-field definitions and refreshes the custom view when they arrive.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true,
                () -> binding.incFragmentCustomFieldsDailyLog.customFieldsView.refreshData());
    }

    /**
     * Sets labels, takes the record from the application, configures the attachment and signature
     * views and the tabs, then fills the form. An existing record goes through updateView; a new
     * one starts from the main activity's project and today's date. It also starts loading tax
     * rates and custom fields and locks the tax picker for approved requests.
     */
    private void initViews() {
        binding.incEditHeaderToolbar.textTitle.setText(getModule_Name("change_orders") + " " + languageHelper.getStringFromString("Request"));
        // With no currency sign the amount label stays plain; otherwise the sign is appended, for
        // example "Amount ($)".
        if (checkIsEmpty(currentCurrencySign)) {
            binding.letAmount.setLabelName("Amount");
        } else {
            binding.letAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        binding.letTaxRate.setLabelName(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        binding.cbSaveAsTemplate.setText("Save " + getModule_Name("change_orders") + " " + languageHelper.getStringFromString("Request")
                + " as Template");
        // The record is passed through the application object rather than the intent. Any other
        // model type leaves changeOrderData null, and the screen then behaves as a create form.
        if (application.getModelType() instanceof ChangeOrderData) {
            changeOrderData = (ChangeOrderData) application.getModelType();
        }
        gson = new Gson();
        mAPIService = ConstantData.getAPIService(this);
        menuModule = application.getModule("change_orders");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        binding.letCustomer.setGrayColor();
        binding.incSignatureViewLayout.editSignatureView.setModules(menuModule);
        binding.incSignatureViewLayout.editSignatureView.setNewEdit(true);
        if (changeOrderData != null) {
            // Signatures are tied to the record id, which only exists for saved records.
            binding.incSignatureViewLayout.editSignatureView.setRecord_id(changeOrderData.getChange_order_id());
        }
        binding.letAmount.setGrayColor();
        initTabViews();
        // Showing the details tab directly, because selecting the first tab in the listener setup
        // does not trigger onTabChange.
        onTabChange(0);

        // The adapter must exist before updateView, which calls
        // contactAdapter.notifyDataSetChanged and updateItems.
        setItemAdapter();
        if (changeOrderData != null) {
            updateView();
        } else {
            // For a new record, the project currently open in the main activity is preselected, if
            // there is one.
            if (mainAvtivity != null) {
                if (mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    binding.letProject.setText(selectedProject.getProject_name());
                    binding.letCustomer.setText(selectedProject.getCustomer_name());

                    // An empty customer name is taken to mean the project object is a summary, so
                    // the full project is fetched and selectProject runs when the fetch returns.
                    if (selectedProject.getCustomer_name().isEmpty()) {
                        getProjectDetail();
                    } else {
                        selectProject();
                    }
                }
            }

            // A new record's date defaults to today in the user's date format. The "hh:mm a"
            // string is computed but not placed in any field.
            String cDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String cTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            binding.letDate.setText(cDate);
        }

        // Tax rates are cached in ConstantData after the first fetch. With the cache, setTaxrate
        // runs at once; otherwise getTaxRate fetches the list and calls setTaxrate later. The
        // boolean passed to getCustomField controls its loader.
        if (ConstantData.taxRateArrayList != null) {
            taxRateList = new ArrayList<>();
            taxRateList.addAll(ConstantData.taxRateArrayList);
            setTaxrate();
            getCustomField(true);
        } else {

            getTaxRate();
            getCustomField(false);
        }

        // An approved request (status type id of "cor_approved") cannot change its tax, so the
        // picker is disabled, grayed and its arrow hidden.
        if (changeOrderData != null && changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
            binding.letTaxRate.setEnabled(false);
            binding.letTaxRate.setArrowVisible(false);
            binding.letTaxRate.setGrayColor();
        } else {
            binding.letTaxRate.setEnabled(true);
            binding.letTaxRate.setArrowVisible(true);
            binding.letTaxRate.removeGrayColor();

        }
        // Limits the COR number input to IdLength characters.
        binding.letChangeOrderHash.addFilter(new InputFilter.LengthFilter(IdLength));

    }

    /**
     * Wires the click handlers. Each picker sets isBaseOpen before launching, so a second tap
     * cannot open another dialog, and clears it again when it refuses to open for lack of a
     * project. Each launched screen answers in onActivityResult under its own request code.
     */
    private void setListeners() {
        // Any tap on the template box counts as a change, even if the user taps it back to its
        // original state.
        binding.cbSaveAsTemplate.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            isSaveChange = true;
        });
        binding.incFieldChangeButton.tvFieldSwicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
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

        binding.letCustomer.setOnEyeClickListener(view -> {
            hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
            // The detail popup opens only for a customer with a user id; its RESULT_OK under
            // request 202 finishes this screen.
            if (selectedCustomer != null && !selectedCustomer.getUser_id().equalsIgnoreCase("")) {

                try {
                    Intent in = new Intent(EditChangeOrderRequestActivity.this, ContactDetailPopup.class);
                    in.putExtra("id", selectedCustomer.getUser_id());
                    in.putExtra("contact_id", selectedCustomer.getContact_id());
                    in.putExtra("usertype", selectedCustomer.getType());
                    in.putExtra("isEdit", true);
                    startActivityForResult(in, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.llAddItem.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Opens the dialog for adding, importing or discounting items.
            selectItem();
        });

        binding.letStatus.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
            // The status and time-delay fields are text views backed by hidden spinners, so a tap
            // opens the spinner.
            binding.letStatus.getSpinner().performClick();
        });

        binding.letTimeDelay.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.letTimeDelay.getSpinner().performClick();
        });
        binding.letTaxRate.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
                Intent intent = new Intent(this, TaxRateEstimateDialog.class);
                // The current selection is passed in so the dialog can show it checked. The reply
                // comes back under request 222.
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
        binding.letApprovedBy.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
                String projectId = "";
                if (selectedProject != null) {
                    projectId = selectedProject.getId();
                }
                // Contacts are listed per project, so without a project id the picker stays closed
                // and isBaseOpen is reset so a later tap can work.
                if (projectId.equalsIgnoreCase("")) {
                    isBaseOpen = false;
                    ContractorApplication.showToast(mainAvtivity, "Please Select Project", true);
                } else {
                    Intent in = new Intent(EditChangeOrderRequestActivity.this, ContactSelectDialog.class);
                    // The "screen" extra tells the contact dialog which field is being filled; the
                    // reply returns under request 14 with result code 10.
                    in.putExtra("screen", "changeOrder_request_ApprovedBy");
                    in.putExtra("project_id", projectId);
                    startActivityForResult(in, 14);
                }
            }
        });
        binding.letRequestedBy.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
                String projectId = "";
                if (selectedProject != null) {
                    projectId = selectedProject.getId();
                }
                if (projectId.equalsIgnoreCase("")) {
                    isBaseOpen = false;
                    ContractorApplication.showToast(mainAvtivity, "Please Select Project", true);
                } else {
                    Intent in = new Intent(EditChangeOrderRequestActivity.this, ContactSelectDialog.class);
                    // Same flow as approved-by, but under request 12 and with a different screen
                    // key.
                    in.putExtra("screen", "changeOrder_request");
                    in.putExtra("project_id", projectId);
                    startActivityForResult(in, 12);
                }
            }
        });

        binding.letProject.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("project_key", binding.letProject.getText());
                // The current project id is passed only when the field shows a name, so the picker
                // can mark the current choice.
                if (!binding.letProject.getText().isEmpty()) {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                }
                intent.putExtra("whichScreen", "changeOrder_request");
                intent.putExtra("fullDetail", true);
                // Whether completed projects are offered depends on the user's change-order
                // project-module setting.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getChange_orders());
                startActivityForResult(intent, 200);
            }
        });

        binding.letDate.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditChangeOrderRequestActivity.this);
            // The dialog was built by setEndtDateTimeField during onCreate.
            endDatePickerDialog.show();
        });

        binding.letAssociatedRif.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // RFIs are listed per project, so a project must be chosen first. The reply comes
                // back under request 400.
                if (selectedProject != null) {
                    Intent in = new Intent(this, RIFListDialog.class);
                    in.putExtra("whichScreen", "changeOrder");
                    try {
                        in.putExtra("project_id", selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(in, 400);
                } else {
                    isBaseOpen = false;
                    ContractorApplication.showToast(this, "Please First Select Project To Get List Of Associated RFI.", true);
                }
            }
        });

        binding.incEditHeaderToolbar.SaveBtn.setOnClickListener(view -> {
            // Validation stops the save and switches to the tab holding the missing field.
            if (isValidData()) {
                saveData();
            }
        });

        // Cancel goes through onBackPressed, so unsaved edits still trigger the save-changes
        // dialog.
        binding.incEditHeaderToolbar.cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Builds the order-date picker. It starts on the date in letDate, or on today when the field
     * is empty, and formats the chosen day with the app's date format.
     */
    private void setEndtDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(binding.letDate.getEditText())) {
            long millies = ConstantData.getDateToMillis(application.getDateFormat(), getText(binding.letDate.getEditText()));
            newCalendar.setTimeInMillis(millies);
        }
        endDatePickerDialog = new CustomDatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            isBaseOpen = false;
            String oldValue = binding.letDate.getText();

            newDate.set(year, monthOfYear, dayOfMonth);
            binding.letDate.setText(dateFormatter.format(newDate.getTime()));

            // Only a real change sets the flag; picking the date already shown leaves isSaveChange
            // as it was.
            if (!oldValue.equalsIgnoreCase(binding.letDate.getText())) {
                isSaveChange = true;
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        endDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // The negative button cancels the dialog and clears isBaseOpen, so the date field can be
        // opened again.
        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Adds up the quantity of labour items, matched by item_type_key "item_labour" or item_type
     * "163". Each such quantity must parse as a number. Whole results lose the decimal: 8.0
     * becomes "8", 7.5 stays "7.5", and zero is "0".
     */
    private String getHourTotal() {
        double total = 0;
        if (changeOrderItems != null) {
            for (int i = 0; i < changeOrderItems.size(); i++) {
                if ("item_labour".equalsIgnoreCase(changeOrderItems.get(i).getItem_type_key())
                        || "163".equalsIgnoreCase(changeOrderItems.get(i).getItem_type())) {
                    total = total + Double.parseDouble(changeOrderItems.get(i).getQuantity());
                }
            }
        }
        if (total == 0) {
            return "0";
        } else if (total % 1 == 0) {
            return String.valueOf((int) total);
        } else {
            return String.valueOf(total);
        }
    }

    /**
     * Gives the attachment view the module and project id. For a saved record it also supplies the
     * existing files, so setAttachments is called again after each save that keeps the screen
     * open.
     */
    private void setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule);
        if (selectedProject != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (changeOrderData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(changeOrderData.getAws_files()));
        }
    }

    /**
     * Builds both spinners from the login user's types. "cor_status" rows, with "(COR)" removed
     * from their names, go to the status list; "change_order_time_delay" rows go to the time-delay
     * list. Each list has a placeholder at index 0, and the selection listeners copy the chosen
     * name into the visible field.
     */
    private void setSpinner() {
        ArrayList<Types> types = null;
        try {
            types = application.getLoginUserData().getData().getTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (types != null) {
            billingTypeStatusArray = new ArrayList<>();
            Types types1 = new Types();
            types1.setName("Select Status");
            billingTypeStatusArray.add(types1);
            timeDelayList = new ArrayList<>();
            Types tt = new Types();
            tt.setName("Select Time Delay");
            timeDelayList.add(tt);
            for (int i = 0; i < types.size(); i++) {
                Types ss = types.get(i);
                if (ss.getType().equalsIgnoreCase("cor_status")) {
                    // Renames the shared Types object itself, so the shortened name also appears
                    // wherever else that object is shown.
                    ss.setName(ss.getName().replace("(COR)", "").trim());
                    billingTypeStatusArray.add(ss);
                } else if (ss.getType().equalsIgnoreCase("change_order_time_delay")) {
                    timeDelayList.add(ss);
                }
            }
            StatusDialogAdapter arrayAdapter = new StatusDialogAdapter(this, billingTypeStatusArray);
            binding.letStatus.getSpinner().setAdapter(arrayAdapter);
            StatusDialogAdapter arrayAdapter1 = new StatusDialogAdapter(this, timeDelayList);
            binding.letTimeDelay.getSpinner().setAdapter(arrayAdapter1);

            try {
                // A new record starts on the first status whose type id is "256", or on the
                // placeholder if none matches. An existing record starts on the last entry whose
                // id equals its billing status.
                if (changeOrderData == null) {
                    int index = 0;
                    for (int j = 0; j < billingTypeStatusArray.size(); j++) {
                        if (billingTypeStatusArray.get(j).getType_id().equalsIgnoreCase("256")) {
                            index = j;
                            break;
                        }
                    }
                    binding.letStatus.getSpinner().setSelection(index);
                } else {
                    int index = 0;
                    for (int j = 0; j < billingTypeStatusArray.size(); j++) {
                        if (billingTypeStatusArray.get(j).getType_id().equalsIgnoreCase(changeOrderData.getBilling_status())) {
                            index = j;
                        }
                    }
                    binding.letStatus.getSpinner().setSelection(index);
                }
                try {
                    // Only saved records preselect a time delay; new ones keep the placeholder.
                    if (changeOrderData != null) {
                        int index = 0;
                        for (int j = 0; j < timeDelayList.size(); j++) {
                            if (timeDelayList.get(j).getType_id().equalsIgnoreCase(changeOrderData.getTime_delay())) {
                                index = j;
                            }
                        }
                        binding.letTimeDelay.getSpinner().setSelection(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.letStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the visible field is cleared instead of
                // showing "Select Status".
                if (position != 0) {
                    binding.letStatus.setText(billingTypeStatusArray.get(position).getName());
                } else {
                    binding.letStatus.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.letTimeDelay.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    binding.letTimeDelay.setText("" + timeDelayList.get(position).getName());
                } else {
                    binding.letTimeDelay.setText("");
                }

                // Days-delayed is only relevant when a delay applies. An empty choice or "no"
                // hides the field, and "no" also clears its value so it is saved empty.
                if (checkIsEmpty(binding.letTimeDelay.getText()) ||
                        binding.letTimeDelay.getText().equalsIgnoreCase("no")) {
                    binding.letDaysDelayed.setVisibility(View.GONE);
                    if (binding.letTimeDelay.getText().equalsIgnoreCase("no")) {
                        binding.letDaysDelayed.setText("");
                    }
                } else {
                    binding.letDaysDelayed.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Adds the Details, Items and Files tabs, plus Custom when the user may write custom fields.
     * Their positions 0 to 3 are the indexes onTabChange switches on.
     */
    private void initTabViews() {
        binding.incEditTablayout.bottomTabs.setVisibility(View.VISIBLE);
        binding.taxLabel.setText(getTaxFormatLabel());
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Items"), 1);
        binding.incEditTablayout.bottomTabs.addTabLanguage(binding.incEditTablayout.bottomTabs.newTab().setText("Files"), 2);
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
     * Called by the item adapter when an item is tapped. Approved requests open a read-only
     * preview; otherwise the item editor opens under request 3 with the item's position, so that
     * case 3 replaces the same slot or deletes it. Nothing happens before the record exists.
     */
    public void editContact(ChangeOrderItemsData contactData, int position) {
        if (changeOrderData != null) {
            if (changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                Intent intent1 = new Intent(this, ChangeOrderItemsPreviewDialogActivity.class);
                intent1.putExtra("data", contactData);
                startActivity(intent1);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent in = new Intent(this, AddChangeOrderItems.class);
                    in.putExtra("estimate_id", contactData.getChange_order_id());
                    in.putExtra("whichScreen", "cor");
                    in.putExtra("item_id", contactData.getItem_id());
                    in.putExtra("data", contactData);
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                        in.putExtra("project_id", selectedProject.getId());
                    } else {
                        in.putExtra("project_id", "");
                    }
                    in.putExtra("update", true);
                    // The editor receives whether the adapter is editable, which updateItems sets
                    // from the approved state.
                    in.putExtra("preview", contactAdapter.isEnable());
                    in.putExtra("position", position);
                    in.putExtra("isNew", contactData.isNew());
                    startActivityForResult(in, 3);
                }
            }
        }
    }

    /**
     * After a save, clears the shared import selection, tells other screens to refresh, stores the
     * saved record for the preview, and leaves. When opened from the preview it returns IsSaveData
     * with the current tab tag; otherwise it starts the preview screen. Both paths finish this
     * activity.
     */
    private void openPreview() {
        ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        application.setModelType(changeOrderData);
        if (getIntent().hasExtra("IsFromPreview")) {
            Intent intent1 = new Intent();
            intent1.putExtra("IsSaveData", true);
            try {
                // The tab's tag, not its index, is passed back so the caller can reopen the same
                // section. A missing tag is logged and not sent.
                intent1.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, intent1);
            finish();
        } else {
            Intent intent = new Intent(this, CORPreviewActivity.class);
            intent.putExtra("isDetail", false);
            try {
                intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows the add-item options. Each option needs a stored change order id. For a new record the
     * choice is kept in ACTION and Save is pressed instead, and saveRecord resumes the choice once
     * the server returns the new record.
     */
    public void selectItem() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_change_order);

        TextView builder1 = dialog.findViewById(R.id.txtManuallyAddItem);
        TextView caller = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        // Despite its name, openCustomer holds the discount option (txtDiscount), and openProject
        // and txtImportItemCOTemplate are the two buttons that only close the dialog.
        TextView openCustomer = dialog.findViewById(R.id.txtDiscount);
        TextView openProject = dialog.findViewById(R.id.btnCancle);
        TextView txtImportItemCOTemplate = dialog.findViewById(R.id.btnOk);
        View dividerCOTemplate = dialog.findViewById(R.id.viewCOTemplate);
        TextView txtCOTemplate = dialog.findViewById(R.id.txtCOTemplate);
        txtCOTemplate.setText("Import from COR Template");
        dividerCOTemplate.setVisibility(View.VISIBLE);
        txtCOTemplate.setVisibility(View.VISIBLE);
        openCustomer.setVisibility(View.VISIBLE);

        caller.setOnClickListener(v1 -> {
            if (changeOrderData != null) {
                importFromDatabase();
            } else {
                ACTION = "FromDatabase";
                // performClick goes through isValidData first, so an incomplete form shows its
                // validation message and the deferred action waits in ACTION until a save
                // succeeds.
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });
        txtCOTemplate.setOnClickListener(v1 -> {
            if (changeOrderData != null) {
                importFromTemplate();
            } else {
                ACTION = "FromCoTemplate";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        builder1.setOnClickListener(v1 -> {
            if (changeOrderData != null) {
                addMannualItem();
            } else {
                ACTION = "AddMannual";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        openCustomer.setOnClickListener(view -> {
            if (changeOrderData != null) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }
            dialog.cancel();
        });

        openProject.setOnClickListener(view -> dialog.cancel());

        txtImportItemCOTemplate.setOnClickListener(view ->
                dialog.cancel()
        );

        dialog.show();
    }

    /**
     * Opens the change-order template picker under request 112. Missing project or record ids are
     * sent as empty strings, and isBaseOpen blocks a second launch.
     */
    private void importFromTemplate() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(EditChangeOrderRequestActivity.this, ImportFromCOPopupActivity.class);
            if (selectedProject != null && !checkIsEmpty(selectedProject.getId())) {
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("project_id", "");
            }
            if (changeOrderData != null) {
                intent.putExtra("change_order_id", changeOrderData.getChange_order_id());
            } else {
                intent.putExtra("change_order_id", "");
            }
            intent.putExtra("from", "cor");
            startActivityForResult(intent, 112);
        }
    }

    /**
     * Prepares the database import. Items with a reference id other than "" or "0" were imported
     * before; they are copied into ImportData through a Gson round trip, keyed by reference id,
     * and also kept in tempDBItems so setimporterValue can tell which were deselected. Items
     * without an item_id, meaning not yet stored, are marked enabled. The map reaches AddImport
     * through ConstantData and the reply comes under request 251.
     */
    private void importFromDatabase() {
        seletedHashMapImportData.clear();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < changeOrderItems.size(); i++) {
            if (!changeOrderItems.get(i).getReference_item_id().equals("") && !changeOrderItems.get(i).getReference_item_id().equals("0")) {
                Gson gson = new Gson();
                ImportData data = gson.fromJson(gson.toJson(changeOrderItems.get(i)), ImportData.class);
                data.setName(changeOrderItems.get(i).getSubject());
                if (changeOrderItems.get(i).getItem_id().equals("")) {
                    data.setEnable(true);
                }
                seletedHashMapImportData.put(changeOrderItems.get(i).getReference_item_id(), data);
                tempDBItems.add(changeOrderItems.get(i));
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent1 = new Intent(this, AddImport.class);
        // isForceAdd follows the user's access to the change-order module.
        intent1.putExtra("isForceAdd", hasAccessWithEnable("change_orders"));
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            intent1.putExtra("projectId", selectedProject.getId());
        } else {
            intent1.putExtra("projectId", "");
        }
        startActivityForResult(intent1, 251);
    }

    /**
     * Posts a single discount item for the saved record. disount is already in cents, because
     * DiscountDailog multiplies by 100 (12.50 becomes 1250.0). Items returned by the server are
     * appended to the working list, the totals are recomputed and the preview is refreshed. A
     * failure leaves the list unchanged.
     */
    public void addDiscount(final double disount) {
        startprogressdialog();
        ArrayList<JsonObject> total = new ArrayList<>();
        JsonObject totalItems = new JsonObject();
        totalItems.addProperty("unit_cost", disount);
        totalItems.addProperty("is_discount_item", "1");
        total.add(totalItems);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("change_order_id", changeOrderData.getChange_order_id());
            params.put("op", "add_change_order_item");
            params.put("user_id", application.getUser_id());
            params.put("company_id", application.getCompany_id());
            params.put("directory_id", application.getUser_id());
            params.put("is_single_item", "1");
            mAPIService.add_discount_cor(params, total).enqueue(new Callback<ChangeOrderItemResponse>() {
                @Override
                public void onResponse(@NotNull Call<ChangeOrderItemResponse> call, @NotNull Response<ChangeOrderItemResponse> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            // The item is stored: the caller refreshes on exit.
                            isApiCall = true;
                            // isApiCall makes onBackPressedWithExit return RESULT_OK even if the
                            // record itself is never saved again.
                            changeOrderItems.addAll(response.body().getData());
                            updateItems();
                            refreshPreviewMode();
                        } else {
                            ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ChangeOrderItemResponse> call, @NotNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(EditChangeOrderRequestActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the custom-field form when the user may write custom fields. form_array carries saved
     * values for an existing record and is null for a new one. It then updates the empty-state
     * view.
     */
    public void setCustomFields(ArrayList<CustomField> customFields, JsonObject form_array) {
        if (!application.isWriteCustomFields()) return;
        if (binding.incFragmentCustomFieldsDailyLog.customFieldsView != null) {
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(customFields, form_array, true);
            setCustomFields(customFields);
        }
    }

    /**
     * Shows the "no custom fields" message, built with the module's plural name, when the
     * definition list is empty, and shows the form otherwise.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        binding.incFragmentCustomFieldsDailyLog.tvNoCutomField.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getPlural_name(), menuModule.getPlural_name()));
        if (customFields.isEmpty()) {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.VISIBLE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.GONE);
        } else {
            binding.incFragmentCustomFieldsDailyLog.llNoData.setVisibility(View.GONE);
            binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps an open preview screen in step with item changes made here, only when this screen was
     * opened from it. Only items with an order_item_no are copied, so unsaved local items stay out
     * of the preview. The hours total is refreshed at the same time.
     */
    public void refreshPreviewMode() {
        if (CORPreviewActivity.corPreviewActivity != null && getIntent().hasExtra("IsFromPreview")) {
            if (changeOrderData != null) {
                ArrayList<ChangeOrderItemsData> listItem = new ArrayList<>();
                for (int i = 0; i < changeOrderItems.size(); i++) {
                    if (!checkIdIsEmpty(changeOrderItems.get(i).getOrder_item_no())) {
                        listItem.add(changeOrderItems.get(i));
                    }
                }
                changeOrderData.setItems(listItem);
                application.setModelType(changeOrderData);
                CORPreviewActivity.corPreviewActivity.changeOrderData = changeOrderData;
                CORPreviewActivity.corPreviewActivity.setItemTab();
                binding.llTextHours.setText(getHourTotal());
            }
        }
    }

    /**
     * The attachment, signature and custom-field views see every result first so they can handle
     * their own request codes. The switch below then handles this screen's pickers by request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        binding.incSignatureViewLayout.editSignatureView.onActivityResult(requestCode, resultCode, data);
        binding.incFragmentCustomFieldsDailyLog.customFieldsView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 73:
                // A customer edit returns result 73. The name is rebuilt from selectedCustomer,
                // which must already be set for this to run.
                if (resultCode == 73) {
                    isSaveChange = true;
                    binding.letCustomer.setText(selectedCustomer.getFirst_name() + " " + selectedCustomer.getLast_name());
                    binding.letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                }
                break;
            case 12:
                // The contact dialog replies with result code 10. A contact with an empty id means
                // "none", so the selection and the field are cleared instead of set.
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    selectedRequestedBy = (ProjectContactCobine) data.getSerializableExtra("data");
                    isSaveChange = true;
                    if (selectedRequestedBy == null || checkIdIsEmpty(selectedRequestedBy.getId())) {
                        selectedRequestedBy = null;
                        binding.letRequestedBy.setText("");
                    } else {
                        binding.letRequestedBy.setText("" + selectedRequestedBy.getName());
                    }
                }
                break;
            case 14:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    selectedApproveBy = (ProjectContactCobine) data.getSerializableExtra("data");
                    isSaveChange = true;
                    if (selectedApproveBy == null || checkIdIsEmpty(selectedApproveBy.getId())) {
                        selectedApproveBy = null;
                        binding.letApprovedBy.setText("");
                    } else {
                        binding.letApprovedBy.setText("" + selectedApproveBy.getName());
                    }
                }
                break;
            case 200:
                // The chosen project travels through the application's intent map under
                // "project_data" and is removed after reading so an old value cannot be picked up
                // later. When the id differs from the previous project, the RFI and both contacts
                // are cleared because they belonged to that project. For example, moving from
                // project A to project B clears them, while picking A again keeps them.
                if (resultCode == 10 && data != null && data.hasExtra("ProjectSelection") && application.getIntentMap().containsKey("project_data")) {
                    String projectId = selectedProject == null ? "" : selectedProject.getId();
                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                    application.getIntentMap().remove("project_data");
                    if (selectedProject != null) {
                        isSaveChange = true;
                        selectProject();
                        binding.incEditAttachmentViewLayout.editAttachmentView.setProject_id(selectedProject.getId());
                        if (!projectId.equalsIgnoreCase(selectedProject.getId())) {
                            selectedRIF = null;
                            binding.letAssociatedRif.setText("");
                            selectedRequestedBy = null;
                            selectedApproveBy = null;
                            binding.letApprovedBy.setText("");
                            binding.letRequestedBy.setText("");
                        }
                    }
                }
                break;
            case 3:
                try {
                    // The editor reports a deletion with DELETED_SUCCESS and the item's position,
                    // and the item is removed locally.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            deleteItem(position);
                        }
                        isApiCall = true;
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
                        ArrayList<ChangeOrderItemsData> itemDataList = (ArrayList<ChangeOrderItemsData>) data.getSerializableExtra("data");
                        if (itemDataList != null) {
                            changeOrderItems.addAll(itemDataList);
                            updateItems();
                        }
                        refreshPreviewMode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 202:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 251:
                // The import screen answers with 251. Its selection is merged back into the local
                // map, the shared copy is cleared, and setimporterValue rebuilds the item list.
                if (resultCode == 251) {
                    isSaveChange = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 222:
                if (resultCode == RESULT_OK && data != null) {
                    // The tax dialog may return either a HashMap or a LinkedHashMap. Both become a
                    // LinkedHashMap so the label keeps the returned order, and a null reply
                    // becomes an empty map, which clears the tax.
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> dataHash = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(dataHash);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }

                    isSaveChange = true;
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;
            case 112:
                // The template picker replies with the chosen item ids, the template id and
                // "cb_delete_item". Items are copied only for a saved record with at least one id
                // selected.
                if (resultCode == 10) {
                    try {
                        ArrayList<String> itemList = data.getStringArrayListExtra("itemList");
                        String coTemplateId = data.getStringExtra("CoTemplateId");
                        String deleteItem = data.getStringExtra("cb_delete_item");
                        if (itemList != null && !itemList.isEmpty() && changeOrderData != null) {
                            addTemplateItemsId(deleteItem, coTemplateId, itemList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 400:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedRIF = (CorrespondenceData) data.getSerializableExtra("data");
                        isSaveChange = true;
                        // A correspondence id of "0" means no RFI. Otherwise the label reads, for
                        // example, "RFI #12 - Main Street" from the company correspondence id and
                        // the project name.
                        if (selectedRIF == null || selectedRIF.getCorrespondence_id().equalsIgnoreCase("0")) {
                            selectedRIF = null;
                            binding.letAssociatedRif.setText("");
                        } else {
                            String rfi_string = "RFI #" + selectedRIF.getCompany_correspondence_id() + " - " +
                                    selectedRIF.getProject_name();
                            binding.letAssociatedRif.setText(rfi_string);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks the server to copy the chosen template items into the saved record, and then rebuilds
     * the local list from the response. With deleteItem "1" all current items are discarded.
     * Otherwise only unsaved items (no order_item_no) are kept and put after the server's items.
     * For example, three saved items plus one unsaved one become the response's items followed by
     * that unsaved item.
     */
    private void addTemplateItemsId(String deleteItem, String coTemplateId, ArrayList<String> itemList) {
        startprogressdialog();
        mAPIService.copy_co_items_from_template("copy_co_items_from_template", changeOrderData.getChange_order_id(),
                deleteItem, coTemplateId, itemList, application.getCompany_id(), selectedProject.getProject_id(),
                application.getUser_id()).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(@NotNull Call<ChangeOrderUpdateResponce> call, @NotNull Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Other screens listening for "REFRESHchange_orders" reload, because the
                        // server record changed even though this record is not yet saved.
                        EventBus.getDefault().post(new DefaultEvent("REFRESHchange_orders", null));
                        ArrayList<ChangeOrderItemsData> replaceItem= new ArrayList<>();
                        if (deleteItem.equalsIgnoreCase("1")) {
                            changeOrderItems= new ArrayList<>();
                        }else {
                            for(int i=0;i<changeOrderItems.size();i++){
                                if(checkIdIsEmpty(changeOrderItems.get(i).getOrder_item_no())){
                                    replaceItem.add(changeOrderItems.get(i));
                                }
                            }
                            changeOrderItems= new ArrayList<>();
                        }
                        changeOrderItems.addAll(response.body().getData().getItems());
                        changeOrderItems.addAll(replaceItem);
                        updateItems();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<ChangeOrderUpdateResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
            }
        });
    }

    /**
     * Copies the chosen project's name and customer into the form and builds selectedCustomer from
     * the project's customer fields. For a new record it also picks a starting tax: the project's
     * default tax when it has one, else the list entry matching the customer's tax id. A customer
     * tax id that is not in taxRateList leaves the tax unchanged.
     */
    private void selectProject() {
        binding.letProject.setText(selectedProject.getProject_name());
        binding.letCustomer.setText(selectedProject.getCustomer_name());
        selectedCustomer = new Employee();
        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
        selectedCustomer.setCustomer_name(selectedProject.getCustomer_name());
        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
        selectedCustomer.setType(selectedProject.getCust_type());
        binding.letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
        if (changeOrderData == null && !checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
            TaxRateData data = new TaxRateData();
            data.setTax_id(selectedProject.getDefault_tax_rate_id());
            data.setTax_name(selectedProject.getDefault_tax_name());
            data.setTax_rate(selectedProject.getDefault_tax_rate());
            data.setIs_reversible(selectedProject.getIs_reversible());
            // A new map replaces any earlier choice, so only the project default is selected.
            taxRateDataHashMap = new LinkedHashMap<>();
            taxRateDataHashMap.put(data.getTax_id(), data);
            texRateSelected();
        } else if (changeOrderData == null && !checkIdIsEmpty(selectedProject.getCustomer_tax_id())) {
            for (int i = 0; i < taxRateList.size(); i++) {
                if (taxRateList.get(i).getTax_id().equals(selectedProject.getCustomer_tax_id())) {
                    taxRateDataHashMap = new LinkedHashMap<>();
                    taxRateDataHashMap.put(taxRateList.get(i).getTax_id(), taxRateList.get(i));
                    texRateSelected();
                    break;
                }
            }
        }
    }

    /**
     * Applies the database-import selection. For each chosen item, a probe carrying only its
     * reference id is used to find it in changeOrderItems and tempDBItems, so the match relies on
     * ChangeOrderItemsData.equals. Found items stay and are struck from tempDBItems; new ones are
     * built from the import data and flagged new. Whatever remains in tempDBItems was deselected
     * and is removed. For example, previously imported A and B with A kept and C added leaves A
     * and C.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                ChangeOrderItemsData dataObj = new ChangeOrderItemsData();
                dataObj.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                int datapos = changeOrderItems.indexOf(dataObj);
                tempDBItems.remove(dataObj);
                if (datapos == -1) {
                    dataObj = new ChangeOrderItemsData();
                    dataObj.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    dataObj.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    dataObj.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    dataObj.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    dataObj.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    dataObj.setSubject(ConstantData.selectedImport.get(i).getName());
                    dataObj.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());

                    dataObj.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    dataObj.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());

                    dataObj.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    dataObj.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    dataObj.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    dataObj.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                    dataObj.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());

                    dataObj.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    dataObj.setApply_global_tax(ConstantData.selectedImport.get(i).getApply_global_tax());
                    // The total is computed by getTotalFromImportItem from the import item's
                    // figures.
                    dataObj.setTotal(getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    dataObj.setNew(true);
                    changeOrderItems.add(dataObj);
                }
            }
            changeOrderItems.removeAll(tempDBItems);
            updateItems();
        }
    }

    /**
     * Nested scrolling is off because the list sits inside the tab's scroll view and should scroll
     * with it.
     */
    private void setItemAdapter() {
        contactAdapter = new ChangeOrderRequestAdapter(this);
        binding.ContactList.setLayoutManager(new LinearLayoutManager(this));
        binding.ContactList.setNestedScrollingEnabled(false);
        binding.ContactList.setAdapter(contactAdapter);
    }

    /**
     * Single path after any item change: it redraws the list, recomputes the totals, and for an
     * approved record hides "add item" and makes the rows read-only. calculateTotal runs only for
     * editable records and, coming after internalRefreshTotle, may overwrite the tax line from the
     * stored record. Any exception in these steps is logged and the item card visibility is still
     * updated.
     */
    private void updateItems() {
        contactAdapter.doRefresh(changeOrderItems);
        internalRefreshTotle();
        try {
            if (changeOrderData != null && changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                binding.llAddItem.setVisibility(View.GONE);
                if (contactAdapter != null) {
                    contactAdapter.setEnable(false);
                }
            } else {
                binding.llAddItem.setVisibility(View.VISIBLE);
                calculateTotal();
                if (contactAdapter != null) {
                    contactAdapter.setEnable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkItemAvailability();
    }

    /**
     * Hides the item card when the adapter has no rows.
     */
    public void checkItemAvailability() {
        if (contactAdapter != null && contactAdapter.getItemCount() > 0) {
            binding.cvWoItem.setVisibility(View.VISIBLE);
        } else {
            binding.cvWoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tax label from the selected taxes, for example "State (8.25%), City (1%)", then
     * recomputes the totals. Rates go through Double, so "10" becomes "10.0", and trailing zeros
     * and the dot are then removed, giving "10". With more than two taxes the label is left as it
     * was. is_reversible_tax ends up as the last entry's flag, and an empty map clears both.
     */
    public void texRateSelected() {
        StringBuilder taxTotal2 = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                try {
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData value = taxRateDataHashMap.get(key);

                        String taxRate = "0.00";
                        try {
                            taxRate = String.valueOf(Double.parseDouble(value.getTax_rate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (taxRate.contains(".")) {
                            taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        if (taxTotal2.toString().equalsIgnoreCase("")) {
                            taxTotal2 = new StringBuilder(value.getTax_name() + " (" + taxRate + "%)");
                        } else {
                            taxTotal2.append(", ").append(value.getTax_name()).append(" (").append(taxRate).append("%)");
                        }
                        is_reversible_tax = value.getIs_reversible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.letTaxRate.setText(taxTotal2.toString());
            }
        } else {
            binding.letTaxRate.setText("");
            is_reversible_tax = "";
        }
        internalRefreshTotle();
    }

    /**
     * Works from the stored record's items, not the working list. Item totals are in cents (1250
     * is 12.50), and the tax is the record's rate applied to taxable items. It writes the tax line
     * only when the record has a tax id, and shows zero there for reversible tax.
     */
    private void calculateTotal() {
        double taxTotal = 0, taxTotalSum = 0, totalAmount = 0, taxRate1 = 0;
        if (changeOrderData != null && changeOrderData.getItems() != null && !changeOrderData.getItems().isEmpty()) {
            try {
                if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                    try {
                        String taxRate = changeOrderData.getTax_rate();
                        if (changeOrderData.getTax_rate().contains(".")) {
                            // Trailing zeros are removed before parsing, so "8.2500" parses from
                            // "8.25".
                            taxRate = changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        taxRate1 = Double.parseDouble(taxRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < changeOrderData.getItems().size(); i++) {
                long totalInt = 0;
                try {
                    totalInt = Long.parseLong(changeOrderData.getItems().get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Item totals are stored as whole cents; a value that does not parse as a long
                // counts as zero.
                double subTotalF = (totalInt) / (100.0);
                totalAmount = totalAmount + subTotalF;
                taxTotalSum = taxTotalSum + subTotalF;
                if (changeOrderData.getItems().get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    taxTotal = taxTotal + subTotalF;
                    if (checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                        totalAmount = totalAmount + (subTotalF * taxRate1) / 100;
                    }
                }
            }
        }
        try {
            CustomNumberFormat.formatValue(getRoundedValue(taxTotalSum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (totalAmount != 0.0) {
            try {
                getRoundedValue(totalAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        double taxAmount = 0;
        try {
            // For a record without a saved instance, changeOrderData is null here and the
            // exception reaches the catch in updateItems.
            if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                String taxRate = changeOrderData.getTax_rate();
                if (changeOrderData.getTax_rate().contains(".")) {
                    taxRate = changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                taxAmount = Double.parseDouble(taxRate);
                taxAmount = (taxTotal * taxAmount) / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tv_taxcode;
        tv_tax_ammount_value = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(taxAmount));
        if (!checkIdIsEmpty(changeOrderData.getTax_id())) {
            TaxRateData txData = null;
            try {
                ArrayList<TaxRateData> taxRate = changeOrderData.getTaxes();
                if (taxRate != null && !taxRate.isEmpty()) {
                    try {
                        txData = taxRate.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_taxcode = tv_tax_ammount_value;
            if (checkIsEmpty(tv_taxcode)) {
                tv_taxcode = currentCurrencySign + "0.00";
            }
            String taxRate = "";
            if (!checkIsEmpty(changeOrderData.getTax_rate())) {
                String tax_rate = changeOrderData.getTax_rate();
                if (changeOrderData.getTax_rate().contains(".")) {
                    tax_rate = changeOrderData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                // The rate is rounded by get4RoundedValue and trimmed again, so the label shows
                // "(8.25%)" rather than "(8.2500%)".
                tax_rate = get4RoundedValue(tax_rate);
                if (tax_rate.contains(".")) {
                    tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                }
                taxRate = " (" + tax_rate + "%)";
            }
            if (txData != null) {
                String taxname = txData.getTax_name() + taxRate;
            }
            if (checkIdIsEmpty(changeOrderData.getIs_reversible_tax())) {
                binding.llTextTax.setText(tv_taxcode);
            } else {
                binding.llTextTax.setText(currentCurrencySign + "0.00");
            }
        }
    }

    /**
     * Asks before leaving a saved record with edits. A Gson copy of the record gets the current
     * form values, and the JSON of both is compared. Any difference, isSaveChange, pending image
     * uploads or unsaved custom fields opens the save-changes dialog; otherwise, or when the
     * comparison throws, it exits. A new record exits directly.
     */
    @Override
    public void onBackPressed() {
        if (changeOrderData != null) {
            try {
                String timeDelay = "", status = "";
                int index = binding.letTimeDelay.getSpinner().getSelectedItemPosition();
                if (index != 0) {
                    timeDelay = timeDelayList.get(index).getType_id();
                }
                try {
                    timeDelay = timeDelayList.get(index).getType_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    index = binding.letStatus.getSpinner().getSelectedItemPosition();
                    if (index != 0) {
                        status = billingTypeStatusArray.get(index).getType_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty time-delay id is normalised to "" so an unset value and the empty
                // spinner value do not count as a change.
                if (checkIdIsEmpty(changeOrderData.getTime_delay())) {
                    changeOrderData.setTime_delay("");
                }
                ChangeOrderData changeOrderDataCompairer = gson.fromJson(gson.toJson(changeOrderData), ChangeOrderData.class);
                try {
                    changeOrderDataCompairer.setNotes(getText(binding.mleDesc));
                    changeOrderDataCompairer.setSubject(binding.letSubject.getText().trim());
                    changeOrderDataCompairer.setCompany_order_id(binding.letChangeOrderHash.getText().trim());
                    changeOrderDataCompairer.setOwner_co(binding.letOwnertCoHash.getText().trim());
                    changeOrderDataCompairer.setDay_delay(binding.letDaysDelayed.getText().trim());
                    changeOrderDataCompairer.setBilling_status(status);
                    changeOrderDataCompairer.setTime_delay(timeDelay);
                    if (!gson.toJson(changeOrderDataCompairer).equals(gson.toJson(changeOrderData)) || isSaveChange) {
                        changesDialog();
                    } else {
                        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload() ||
                                binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload() ||
                                binding.incFragmentCustomFieldsDailyLog.customFieldsView.isSaveChanges()) {
                            changesDialog();
                        } else {
                            onBackPressedWithExit();
                        }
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
     * Recomputes the visible totals from the working item list. Totals are in cents. The selected
     * tax rates are added together and applied to items with apply_global_tax "1", and that tax is
     * added to the grand total unless it is reversible. Example: one taxable item of 10000 cents
     * at 5% plus 8.25% gives tax 1325, grand total 113.25, tax 13.25 and subtotal 100.00. The
     * subtotal is stored in tv_sub_total, and calculateProfit then runs.
     */
    public void internalRefreshTotle() {

        double total = 0, taxTotal = 0, markuptotal = 0,
                ratetotal = 0, unitCost = 0;


        double taxRate2 = 0;
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData value = taxRateDataHashMap.get(key);
                try {
                    // A rate that does not parse is logged and adds nothing to the summed rate.
                    taxRate2 = taxRate2 + Double.parseDouble(value.getTax_rate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < changeOrderItems.size(); i++) {
            ratetotal = 0;
            unitCost = 0;
            try {
                ratetotal = Double.parseDouble(changeOrderItems.get(i).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                unitCost = Double.parseDouble(changeOrderItems.get(i).getUnit_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            double markup = 0;
            try {
                markup = Double.parseDouble(changeOrderItems.get(i).getMarkup());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (changeOrderItems.get(i).getIs_markup_percentage().equals("0")) {

            }
            // Items without a total add nothing to the sums; an item with a total must have one
            // that parses as a number.
            if (changeOrderItems.get(i).getTotal() == null || TextUtils.isEmpty(changeOrderItems.get(i).getTotal().trim())) {

            } else {
                total = total + Double.parseDouble(changeOrderItems.get(i).getTotal());
                double subtotal2 = Double.parseDouble(changeOrderItems.get(i).getTotal());

                if (changeOrderItems.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    double totalF = 0;
                    try {
                        totalF = Double.parseDouble(changeOrderItems.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tax stays in cents: totalF / 100 × rate, for example 10000 / 100 × 13.25 =
                    // 1325.
                    double totalTx = (totalF / 100) * taxRate2;
                    taxTotal = taxTotal + totalTx;
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        total = total + totalTx;
                    }
                }
            }
            // markuptotal sums, in currency units, the totals of items with a total, a quantity
            // other than "0", and a markup that checkIdIsEmpty does not report empty.
            // calculateProfit uses it as the base for its markup percentage.
            if (!(changeOrderItems.get(i).getTotal() == null || TextUtils.isEmpty(changeOrderItems.get(i).getTotal().trim()))) {
                if (!(changeOrderItems.get(i).getQuantity() == null || changeOrderItems.get(i).getQuantity().equals("0"))) {
                    if (!checkIdIsEmpty(changeOrderItems.get(i).getMarkup())) {
                        markuptotal = markuptotal + (Double.parseDouble(changeOrderItems.get(i).getTotal()) / 100.0);
                    }
                }
            }
        }
        String tv_total_value_value = "0.00";
        total = total / 100.0;
        try {
            tv_total_value_value = getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tv_total_value_value));
        binding.llTextGrandTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(tv_total_value_value));

        String taxTotal2 = "0.00";
        taxTotal = taxTotal / 100.0;
        try {
            taxTotal2 = CustomNumberFormat.formatValue(getRoundedValue(taxTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount field stays blank when there is no tax or there are no items, rather than
        // showing 0.00.
        if (taxRateDataHashMap.isEmpty() || changeOrderItems.isEmpty()) {
            binding.letAmount.setText("");
        } else {
            binding.letAmount.setText(taxTotal2);
        }

        if (checkIdIsEmpty(is_reversible_tax)) {
            binding.llTextTax.setText(currentCurrencySign + taxTotal2);
        } else {
            binding.llTextTax.setText(currentCurrencySign + "0.00");
        }

        if (checkIdIsEmpty(is_reversible_tax)) {
            binding.tvTaxDetail.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
        } else {
            binding.tvTaxDetail.setText(getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail (Reversible)"));
        }

        // The subtotal is the grand total minus the rounded tax, unless the flag is "1". With
        // 113.25 and tax 13.25 it becomes 100.00.
        if (!is_reversible_tax.equals("1")) {
            double total1 = getRoundedValueDouble(taxTotal);
            total = total - total1;
        }

        binding.llTextSubTotal.setText(currentCurrencySign + CustomNumberFormat.formatValue(total));

        tv_sub_total = total;

        calculateProfit(markuptotal, changeOrderItems);

    }

    /**
     * Estimates profit from each item's markup. When is_markup_percentage is neither "1" nor "",
     * markup is a fixed amount in cents, and profit is markup/100 minus the rounded quantity ×
     * unit cost; this needs a non-zero quantity and unit cost. Otherwise markup is a whole-number
     * percentage of the rounded cost. For example, quantity 4 at 2500 cents with markup "20" gives
     * a cost of 100.00 and a profit of 20.00. A non-zero total is shown, with a percentage when
     * positive, and calculateEstimatebox then runs.
     */
    public void calculateProfit(double totalRate, ArrayList<ChangeOrderItemsData> purchaseItems2) {
        double finalprofit = 0;
        if (purchaseItems2 != null && !purchaseItems2.isEmpty()) {
            for (int i = 0; i < purchaseItems2.size(); i++) {
                ChangeOrderItemsData item = purchaseItems2.get(i);
                double itemUnitCost = 0;
                double estimateUnitCost = 0;
                try {
                    if (item.getUnit_cost().contains(".")) {
                        itemUnitCost = Double.parseDouble(item.getUnit_cost());
                    } else {
                        // Unit cost is in cents; values without a dot are parsed as long, values
                        // with one as double, and both are divided by 100 below.
                        itemUnitCost = Long.parseLong(item.getUnit_cost());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                estimateUnitCost = itemUnitCost / 100.0;
                if (!item.getIs_markup_percentage().equalsIgnoreCase("1") && !item.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!(item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase(""))) {
                        long itemMarkup = 0;
                        try {
                            itemMarkup = Long.parseLong(item.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double markup = itemMarkup / 100.0;
                        double itemQty = 0;
                        try {
                            itemQty = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double itemtotalCost = 0;
                        if (itemQty != 0 && estimateUnitCost != 0) {
                            itemtotalCost = itemQty * estimateUnitCost;
                            try {
                                itemtotalCost = BaseActivity.getRoundedValueDouble(itemtotalCost);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            double profit = markup - itemtotalCost;
                            finalprofit = finalprofit + profit;
                        }
                    }
                } else {
                    if (!(item.getMarkup().equalsIgnoreCase("0") || item.getMarkup().equalsIgnoreCase(""))) {
                        double itemQty = 0;
                        try {
                            itemQty = Double.parseDouble(item.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        long itemMarkup = 0;
                        try {
                            // The percentage markup is parsed as a long, so a fractional value
                            // such as "12.5" fails the parse and counts as zero.
                            itemMarkup = Long.parseLong(item.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double itemtotalCost = 0;
                        itemtotalCost = itemQty * estimateUnitCost;
                        try {
                            itemtotalCost = BaseActivity.getRoundedValueDouble(itemtotalCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        double costitem = (itemtotalCost * itemMarkup) / 100;
                        finalprofit = finalprofit + costitem;
                    }
                }
            }
        } else {
            finalprofit = 0;
        }
        try {
            if (finalprofit != 0) {

                binding.tvProfit.setVisibility(View.VISIBLE);
                binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalprofit)));
                if (finalprofit > 0) {
                    // The percentage is profit over cost, where cost is totalRate minus profit.
                    // With totalRate 120 and profit 20: 20 × 100 / 100 = 20%, rounded half-up to a
                    // whole number.
                    double cost = totalRate - finalprofit;
                    double fetProfitDoller = finalprofit;
                    double fetPercenta = (fetProfitDoller * 100) / cost;
                    BigDecimal a5 = new BigDecimal(fetPercenta).setScale(0, RoundingMode.HALF_UP);

                    binding.tvProfit.setText(languageHelper.getStringFromString("Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(finalprofit)) + " " +
                            "(" + a5.toPlainString() + "%)");
                }
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }

            calculateEstimatebox(finalprofit, totalRate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary boxes from tv_sub_total and the profit. Estimate cost is the subtotal
     * minus profit. Profit percent is profit over subtotal, so 20 of 120 is 16.67, shown as 17%.
     * Markup percent is profit over (totalRate − profit), so 20 of 100 is 20%. Non-finite results
     * and zero divisors show as 0, and the hours box is refreshed here too.
     */
    private void calculateEstimatebox(Double calProfit, Double totalRate2) {
        double tv_Estimatecode = tv_sub_total - calProfit;
        boolean x = Double.isFinite(tv_Estimatecode);
        if (!x) {
            tv_Estimatecode = 0;
        }
        String tv_Estimatecode_vlaue = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(tv_Estimatecode));
        try {
            binding.llTextEstimateCode.setText(tv_Estimatecode_vlaue);
        } catch (ClassCastException e) {
            Log.e("EstimateCode", "llTextEstimateCode is not a TextView", e);
        }

        double taxTotalProfit;
        double totalInProfit = 0;

        if (tv_sub_total != 0) {
            totalInProfit = ((calProfit * 100) / tv_sub_total);
            boolean b = Double.isFinite(totalInProfit);
            if (!b) {
                totalInProfit = 0;
            }
        }

        BigDecimal percent = BigDecimal.valueOf(totalInProfit).setScale(0, RoundingMode.HALF_UP);

        taxTotalProfit = calProfit;

        String tv_profit_vlaue = currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(taxTotalProfit)) + " (" + percent + "%)";

        binding.llTextProfit.setText(tv_profit_vlaue);
        binding.llTextHours.setText(getHourTotal());

        double cost = totalRate2 - calProfit;
        double fetProfitDoller = calProfit;
        double m = 0;
        if (cost != 0) {
            m = (fetProfitDoller * 100) / cost;
            boolean x1 = Double.isFinite(m);
            if (!x1) {
                m = 0;
            }
        }
        BigDecimal a5 = BigDecimal.valueOf(m).setScale(0, RoundingMode.HALF_UP);
        String tv_markup_vlaue = a5 + "%";
        binding.llTextMarkup.setText(tv_markup_vlaue);
    }

    /**
     * Rebuilds the tax selection from taxRateList. For a saved record, each stored tax is replaced
     * by the list entry with the same id, ignoring case, so the map holds the list's full data;
     * ids missing from the list are dropped. For a new record, the application's default tax id is
     * used. texRateSelected then runs even after an error.
     */
    public void setTaxrate() {
        try {
            if (changeOrderData != null) {
                ArrayList<TaxRateData> taxRates = changeOrderData.getTaxes();
                taxRateDataHashMap = new HashMap<>();
                for (int i = 0; i < taxRates.size(); i++) {
                    for (int j = 0; j < taxRateList.size(); j++) {
                        if (taxRates.get(i).getTax_id().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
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
     * Hides every section and then shows the one for the tab. The field switcher appears only on
     * Details. The custom tab hides the shared scroll view, because its fields live in their own
     * container.
     */
    private void onTabChange(int tabPosition) {
        binding.llDetailTab.setVisibility(View.GONE);
        binding.llFileTab.setVisibility(View.GONE);
        binding.llItemTab.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.GONE);
        binding.incFieldChangeButton.tvFieldSwicher.setVisibility(View.GONE);
        binding.nsScrollView.setVisibility(View.VISIBLE);
        switch (tabPosition) {
            case 0:
                binding.incFieldChangeButton.tvFieldSwicher.setVisibility(View.VISIBLE);
                binding.llDetailTab.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.llItemTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llFileTab.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.nsScrollView.setVisibility(View.GONE);
                binding.llCustomTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies the saved record into the form: fields, customer, signature, project, RFI and stored
     * total. It then reloads the taxes, rebuilds the project, customer and contact selections from
     * the record's ids, and makes the record's item list the working list. It runs from initViews
     * and again after a save that resumes a deferred item action.
     */
    private void updateView() {
        if (changeOrderData != null) {
            try {
                contactAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The online approval row appears only for an "accept" or "reject" response, with the
            // date and time it was given.
            if (!checkIsEmpty(changeOrderData.getBilled_to_status())) {
                binding.llOnlineApproval.setVisibility(View.VISIBLE);
                if (changeOrderData.getBilled_to_status().equalsIgnoreCase("accept")) {
                    binding.letOnlineApproval.setText("Accepted: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                } else if (changeOrderData.getBilled_to_status().equalsIgnoreCase("reject")) {
                    binding.letOnlineApproval.setText("Rejected: " + changeOrderData.getDate_billed_to_status() + " " + changeOrderData.getTime_billed_to_status());
                } else {
                    binding.llOnlineApproval.setVisibility(View.GONE);
                }
                binding.letIpAddress.setText(changeOrderData.getIp_address());
            } else {
                binding.llOnlineApproval.setVisibility(View.GONE);
            }
            binding.cbSaveAsTemplate.setChecked(changeOrderData.getIs_template().equals("1"));
            try {
                binding.letRequestedBy.setText(changeOrderData.getRequested_name());
                binding.letApprovedBy.setText(changeOrderData.getApproved_name());
                binding.letDaysDelayed.setText(changeOrderData.getDay_delay());

                binding.mleDesc.setText(changeOrderData.getNotes());
                binding.letSubject.setText(changeOrderData.getSubject());
                binding.letOwnertCoHash.setText(changeOrderData.getOwner_co());

                binding.letCustomer.setEyeVisible(false);
                if (!checkIdIsEmpty(changeOrderData.getCustomer_id())) {
                    selectedCustomer = new Employee();
                    selectedCustomer.setUser_id(changeOrderData.getCustomer_id());
                    selectedCustomer.setContact_id(changeOrderData.getCustomer_contact_id());
                    selectedCustomer.setDisplay_name(changeOrderData.getCustomer_name());
                    binding.letCustomer.setText(changeOrderData.getCustomer_name());
                    binding.letCustomer.setEyeVisible(hasReadAccessDirectory("customers"));
                }

                binding.letChangeOrderHash.setText(changeOrderData.getCompany_order_id());
                binding.letDate.setText(changeOrderData.getOrder_date());
                binding.incSignatureViewLayout.editSignatureView.setSignatureUrl(changeOrderData.getSignature());
                binding.letProject.setText(changeOrderData.getProject_name());
                binding.letRequestedBy.setText(changeOrderData.getRequested_name());
                binding.letApprovedBy.setText(changeOrderData.getApproved_name());
                binding.incSignatureViewLayout.editSignatureView.setSignatureUrl(changeOrderData.getSignature());
                double total = 0;
                try {
                    // The stored total is in cents; 12345 is shown as 123.45.
                    total = Double.parseDouble(changeOrderData.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double tv_total_value_value = total / 100.0;
                String tv_total_value = "0.00";
                try {
                    tv_total_value = getRoundedValue(tv_total_value_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.tvTotal.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(tv_total_value));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (changeOrderData != null && changeOrderData.getC_rfi_id() != null) {
                if (!changeOrderData.getC_rfi_id().equalsIgnoreCase("") && !changeOrderData.getC_rfi_id().equalsIgnoreCase("0")) {
                    // The label uses the record's c_rfi_id, while the selection sent on save takes
                    // its id from getRfi_id.
                    String rfi_string = "RFI #" + changeOrderData.getC_rfi_id() + " - " + changeOrderData.getProject_name();
                    binding.letAssociatedRif.setText(rfi_string);
                    selectedRIF = new CorrespondenceData();
                    selectedRIF.setCorrespondence_id(changeOrderData.getRfi_id());
                } else {
                    binding.letAssociatedRif.setText("");
                }
            }

            is_reversible_tax = changeOrderData.getIs_reversible_tax();
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else {
                getTaxRate();
            }
            estimateProject();
            // Shares the record's list instead of copying it, so later item edits also change
            // changeOrderData.getItems().
            changeOrderItems = changeOrderData.getItems();
            updateItems();
            setCustomTabData();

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

            // The created-by line is shown on both the details tab and the custom tab.
            binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(),
                    changeOrderData.getTime_added(), changeOrderData.getEmployee()));
            binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(changeOrderData.getDate_added(),
                    changeOrderData.getTime_added(), changeOrderData.getEmployee()));

        }
    }

    /**
     * Passes the record's custom-field definitions and saved values to the form.
     */
    private void setCustomTabData() {
        setCustomFields(changeOrderData.getCustom_field_form_json_decode(), changeOrderData.getForm_array());
    }

    /**
     * Builds minimal project and customer objects from the record when their ids are not empty or
     * "0". The project gets the same value as both id and project_id.
     */
    public void estimateProject() {
        if (!changeOrderData.getProject_id().isEmpty() && !changeOrderData.getProject_id().equalsIgnoreCase("0")) {
            selectedProject = new ProjectData();
            selectedProject.setId(changeOrderData.getProject_id());
            selectedProject.setProject_id(changeOrderData.getProject_id());
            selectedProject.setProject_name(changeOrderData.getProject_name());
        }
        if (!changeOrderData.getCustomer_id().isEmpty() && !changeOrderData.getCustomer_id().equalsIgnoreCase("0")) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(changeOrderData.getCustomer_id());
            selectedCustomer.setContact_id(changeOrderData.getCustomer_contact_id());
            selectedCustomer.setCustomer_name(changeOrderData.getCustomer_name());
        }
    }

    /**
     * "Save" presses the toolbar save button, so validation still applies and a failed validation
     * keeps the user on the screen. "Discard" leaves without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditChangeOrderRequestActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                binding.incEditHeaderToolbar.SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                onBackPressedWithExit();
            }
        });
    }

    /**
     * Fetches the company's tax rates, caches them in ConstantData for later screens, and applies
     * the selection through setTaxrate. A response whose success value is not "1" leaves the taxes
     * unchanged.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(@NotNull Call<TaxRateResponce> call, @NotNull Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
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
            public void onFailure(@NotNull retrofit2.Call<TaxRateResponce> call, @NotNull Throwable t) {
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
            }
        });
    }

    /**
     * Leaves the screen and passes back the current tab tag. RESULT_OK tells the caller to reload
     * when attachments, the signature or items were already changed on the server; otherwise
     * RESULT_CANCELED is returned.
     */
    public void onBackPressedWithExit() {
        Intent intent = new Intent();
        try {
            intent.putExtra("Tab", (String) Objects.requireNonNull(binding.incEditTablayout.bottomTabs.getTabAt(binding.incEditTablayout.bottomTabs.getSelectedTabPosition())).getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall() || binding.incSignatureViewLayout.editSignatureView.isApiCall() || isApiCall) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Removes the item at index and recomputes the totals; an invalid index is logged and the list
     * is left unchanged.
     */
    public void deleteItem(int index) {
        try {
            changeOrderItems.remove(index);
            updateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full project when the current one is a summary, then applies it through
     * selectProject. A failed fetch only closes the progress dialog, so the summary data stays in
     * place.
     */
    public void getProjectDetail() {
        if (selectedProject != null && !selectedProject.getId().isEmpty()) {
            try {
                startprogressdialog();
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(@NotNull Call<ProjectAddResponce> call, @NotNull Response<ProjectAddResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                selectedProject = response.body().getData();
                                selectProject();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull retrofit2.Call<ProjectAddResponce> call, @NotNull Throwable t) {
                        stopprogressdialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the required fields in a fixed order and reports only the first failure: all of
     * subject, project and COR number missing gives one generic message; then COR number, subject
     * and project are checked, and the Details tab is shown for each. A custom-field failure
     * switches to the tab tagged "custom".
     */
    private boolean isValidData() {
        if (checkIsEmpty(binding.letSubject.getText()) && selectedProject == null && checkIsEmpty(binding.letChangeOrderHash.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (checkIsEmpty(binding.letChangeOrderHash.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter COR#", false);
            return false;
        } else if (checkIsEmpty(binding.letSubject.getText())) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Enter Subject", false);
            return false;
        } else if (selectedProject == null) {
            selectTab(binding.incEditTablayout.bottomTabs, 0);
            ContractorApplication.showToast(this, "Please Select Project", false);
            return false;
        } else if (!binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
            try {
                binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(binding.incEditTablayout.bottomTabs, "custom")).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data", false);
            return false;
        } else return true;
    }

    /**
     * For a new record only, loads the module's custom-field definitions from the dashboard call
     * and builds an empty form. Saved records get theirs from the record itself in
     * setCustomTabData. A failed call leaves the custom tab as it is.
     */
    private void getCustomField(boolean isLoader) {
        if (changeOrderData != null) return;

        if (!application.isWriteCustomFields()) return;

        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        new PostRequest(this, params, isLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The definitions arrive as a JSON array string under
                    // module_setting.custom_field_form_json_decode, and Gson parses it into the
                    // list.
                    String module_fields = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    Gson gson = new Gson();
                    ArrayList<CustomField> list = gson.fromJson(module_fields, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    setCustomFields(list, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }
        }).execute();
    }

    /**
     * Opens the item editor for a new item under request 3. No position is sent, unlike
     * editContact, so case 3 treats the reply as items to append.
     */
    private void addMannualItem() {
        Intent in = new Intent(this, AddChangeOrderItems.class);
        in.putExtra("estimate_id", changeOrderData.getChange_order_id());
        in.putExtra("whichScreen", "cor");
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            in.putExtra("project_id", selectedProject.getId());
        } else {
            in.putExtra("project_id", "");
        }
        startActivityForResult(in, 3);
    }

    /**
     * Asks for a discount amount and posts it through addDiscount. Blank input, input that fails
     * to parse (counted as 0) and values of zero or less are rejected with a toast, and the dialog
     * stays open.
     */
    public void DiscountDailog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(-1, -2);
        LanguageTextView tvDiscountAmount = dialog.findViewById(R.id.tvDiscountAmount);
        CustomEditText editDiscountAmount = dialog.findViewById(R.id.editDiscountAmt);
        TextView txtyes_infootr = dialog.findViewById(R.id.okbutton);
        TextView txtno_infootr = dialog.findViewById(R.id.Cancelbutton);
        TextView message_title_is = dialog.findViewById(R.id.message_title_is);
        editDiscountAmount.setFilters(new InputFilter[]{EditTextInputFilters.filter});
        tvDiscountAmount.setText("Discount Amount (" + currentCurrencySign + ")");

        if (menuModule != null && !menuModule.getModule_name().isEmpty()) {
            message_title_is.setText(menuModule.getModule_name() + " Discount Item");
        } else {
            message_title_is.setText(languageHelper.getStringFromId(R.string.txt_change_order_dis_item));
        }
        txtno_infootr.setOnClickListener(view -> {
            dialog.cancel();
            hideSoftKeyboard(this);
        });
        txtyes_infootr.setOnClickListener(view -> {
            if (editDiscountAmount.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(EditChangeOrderRequestActivity.this, "Please Enter Discount", true);
            } else {
                double discount = 0;
                try {
                    discount = Double.parseDouble(editDiscountAmount.getText().toString().trim());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (discount <= 0) {
                    ContractorApplication.showToast(EditChangeOrderRequestActivity.this, "Please enter value greater than zero", true);
                    return;
                }
                // The amount is converted to cents, so 12.50 becomes 1250.0.
                addDiscount(discount * 100);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Disables the save button so a second tap cannot start another save. Pending image uploads
     * finish first, and saveItems runs from their callback. Every end of the save chain re-enables
     * the button.
     */
    private void saveData() {
        binding.incEditHeaderToolbar.SaveBtn.setClickable(false);
        binding.incEditHeaderToolbar.SaveBtn.setEnabled(false);
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload()) {
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveItems();
            });
        } else {
            startprogressdialog();
            saveItems();
        }
    }

    /**
     * A new record goes straight to saveRecord, because items need its change order id. For a
     * saved record, only items flagged new are sent, in one batch; after success their flags are
     * cleared so a later save does not post them again, and saveRecord follows. If no item is new,
     * the batch is skipped.
     */
    private void saveItems() {
        if (changeOrderData == null) {
            saveRecord();
            return;
        }
        ArrayList<JsonObject> total = new ArrayList<>();
        for (int i = 0; i < changeOrderItems.size(); i++) {
            JsonObject totalItems = new JsonObject();
            ChangeOrderItemsData date = changeOrderItems.get(i);
            if (date.isNew()) {
                totalItems.addProperty("item_id", "0");
                totalItems.addProperty("subject", date.getSubject());
                totalItems.addProperty("quantity", date.getQuantity());
                totalItems.addProperty("unit", date.getUnit());
                totalItems.addProperty("unit_cost", "" + date.getUnit_cost());
                totalItems.addProperty("cost_code_id", date.getCost_code_id());
                totalItems.addProperty("tax_id", date.getTax_id());
                totalItems.addProperty("markup", date.getMarkup());
                totalItems.addProperty("total", date.getTotal());
                totalItems.addProperty("description", date.getDescription());
                totalItems.addProperty("internal_notes", date.getInternal_notes());
                totalItems.addProperty("item_type", date.getItem_type());
                totalItems.addProperty("assigned_to", date.getAssigned_to());
                totalItems.addProperty("assigned_to_contact_id", date.getAssigned_to_contact_id());
                totalItems.addProperty("reference_item_id", date.getReference_item_id());
                totalItems.addProperty("hidden_markup", date.getHidden_markup());
                // An item with no markup type is sent as a percentage markup ("1").
                if (checkIsEmpty(date.getIs_markup_percentage())) {
                    totalItems.addProperty("is_markup_percentage", "1");
                } else {
                    totalItems.addProperty("is_markup_percentage", date.getIs_markup_percentage());
                }
                try {
                    totalItems.addProperty("contractor_contact_id", date.getContractor_contact_id());
                    totalItems.addProperty("contractor_id", date.getContractor_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For a fixed markup ("0") with a total cost, the markup sent is that cost in
                // cents, for example "15.5" becomes "1550.0"; otherwise the item's markup is sent
                // as it is.
                if (changeOrderItems.get(i).getIs_markup_percentage().equals("0")) {
                    if (!checkIdIsEmpty(date.getTotalcost())) {

                        double cost = 0;
                        try {
                            cost = Double.parseDouble(date.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        totalItems.addProperty("markup", String.valueOf(cost * 100));
                    } else {
                        totalItems.addProperty("markup", date.getMarkup());
                    }
                } else {
                    totalItems.addProperty("markup", date.getMarkup());
                }
                // Any apply_global_tax value other than "1", ignoring case, is sent as "0".
                totalItems.addProperty("apply_global_tax", date.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                total.add(totalItems);
            }
        }
        if (total.size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id", "0");
            params.put("change_order_id", changeOrderData.getChange_order_id());
            params.put("op", "add_change_order_item");
            params.put("company_id", application.getCompany_id());
            params.put("user_id", application.getUser_id());
            params.put("directory_id", application.getUser_id());

            startprogressdialog();
            mAPIService.add_estimate_items(params, total).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(@NotNull Call<ResponseData> call, @NotNull Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                for (ChangeOrderItemsData item : changeOrderItems) {
                                    if (item.isNew()) {
                                        item.setNew(false);
                                    }
                                }
                                startprogressdialog();
                                saveRecord();
                            } else {
                                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                                ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                            }
                        } else {
                            binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                            binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                            ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                        }

                    } else {
                        binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                        binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                        ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.message(), true);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ResponseData> call, @NotNull Throwable t) {
                    binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                    binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);

                }
            });
        } else {
            startprogressdialog();
            saveRecord();
        }
    }

    /**
     * Collects the form into one parameter map and posts it with the uploaded images. The op is
     * "add_change_order" for a new record and "update_change_order" otherwise. Tax ids are joined
     * with commas, for example "3,7". Spinner position 0 sends an empty time delay or status. On
     * success the server's record replaces changeOrderData; then either the preview opens, or a
     * deferred ACTION is resumed on the now-saved record.
     */
    private void saveRecord() {
        String requested_by = "", requested_type = "", requested_nameonly = "";
        try {
            if (selectedRequestedBy != null) {
                requested_by = selectedRequestedBy.getId();
                requested_type = selectedRequestedBy.getType();
                requested_nameonly = selectedRequestedBy.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String approve_by = "", approve_type = "", approve_nameonly = "";

        try {
            if (selectedApproveBy != null) {
                approve_by = selectedApproveBy.getId();
                approve_type = selectedApproveBy.getType();
                approve_nameonly = selectedApproveBy.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String projectId = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        String ch = "0";

        if (binding.cbSaveAsTemplate.isChecked()) {
            ch = "1";
        }
        String time_delay = "";
        int index = binding.letTimeDelay.getSpinner().getSelectedItemPosition();
        if (index != 0) {
            time_delay = timeDelayList.get(index).getType_id();
        }
        String day_delay = binding.letDaysDelayed.getText();

        index = 0;
        String status = "";
        try {
            index = binding.letStatus.getSpinner().getSelectedItemPosition();
            if (index != 0) {
                status = billingTypeStatusArray.get(index).getType_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder taxTotal = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData value = taxRateDataHashMap.get(key);
                if (value != null) {
                    if (taxTotal.toString().equalsIgnoreCase("")) {
                        taxTotal = new StringBuilder(value.getTax_id());
                    } else {
                        taxTotal.append(",").append(value.getTax_id());
                    }
                }
            }

        }
        String rfi_id = "";
        if (selectedRIF != null) {
            rfi_id = selectedRIF.getCorrespondence_id();
        }
        HashMap<String, Object> params = new HashMap<>();
        if (changeOrderData == null) {
            params.put("op", "add_change_order");
            params.put("status", "0");
            // A new record sends its own COR number only when the field is editable.
            if (binding.letChangeOrderHash.isEnabled()) {
                params.put("custom_change_order_id", binding.letChangeOrderHash.getText());
            }
        } else {
            params.put("custom_change_order_id", binding.letChangeOrderHash.getText());
            params.put("op", "update_change_order");
            params.put("change_order_id", changeOrderData.getChange_order_id());
            // Updates send the record's is_deleted value as "status" and keep its
            // count_in_contract_amount.
            params.put("status", changeOrderData.getIs_deleted());
            params.put("count_in_contract_amount", changeOrderData.getCount_in_contract_amount());
        }
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("is_template", ch);
        params.put("project_id", projectId);
        params.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), binding.letDate.getText().trim()));
        params.put("requested_by", requested_by);
        params.put("approved_by", approve_by);
        params.put("notes", BaseActivity.getText(binding.mleDesc));
        params.put("subject", binding.letSubject.getText());
        params.put("time_delay", time_delay);
        params.put("day_delay", day_delay);
        params.put("type", "cor");

        params.put("tax_id", taxTotal.toString());
        params.put("owner_co", binding.letOwnertCoHash.getText().trim());
        params.put("requested_type", requested_type);
        params.put("requeseted_name", requested_nameonly);
        params.put("approved_type", approve_type);
        params.put("approved_name", approve_nameonly);
        params.put("signature", binding.incSignatureViewLayout.editSignatureView.getSignatureUrl());
        params.put("billing_status", status);
        params.put("rfi_id", rfi_id);
        params.put("attach_image", binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage());
        ArrayList<JsonObject> list = ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList());

        // Custom-field values are merged into the same request, with empty ids for a new record.
        params.putAll(CommonApisCalls.saveCustomField2(this, binding.incFragmentCustomFieldsDailyLog.customFieldsView,
                changeOrderData == null ? "" : changeOrderData.getCustom_field_id(), changeOrderData == null ? "" : changeOrderData.getChange_order_id(),
                menuModule.getModule_id(), application.getUser_id(), application.getCompany_id()));

        mAPIService.add_change_order(params, list).enqueue(new Callback<ChangeOrderUpdateResponce>() {
            @Override
            public void onResponse(@NotNull Call<ChangeOrderUpdateResponce> call, @NotNull Response<ChangeOrderUpdateResponce> response) {
                stopprogressdialog();
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        if (changeOrderData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDchange_orders", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));
                        }
                        changeOrderData = response.body().getData();
                        // An approved record opens the preview even when an item action is
                        // pending, because approved records cannot take new items.
                        if (ACTION.isEmpty() || changeOrderData.getBilling_status().equalsIgnoreCase(getTypeId("cor_approved"))) {
                            openPreview();
                        } else {
                            updateView();
                            // After the first save the attachment view needs the new record's
                            // files and the project id.
                            setAttachments();
                            // Continue with the item action that required the record to be saved first
                            switch (ACTION) {
                                case "FromDatabase":
                                    importFromDatabase();
                                    break;
                                case "FromCoTemplate":
                                    importFromTemplate();
                                    break;
                                case "Discount":
                                    DiscountDailog();
                                    break;
                                case "AddMannual":
                                    addMannualItem();
                                    break;
                            }
                            ACTION = "";
                        }
                    } else {
                        ContractorApplication.showToast(EditChangeOrderRequestActivity.this, response.body().getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(@NotNull Call<ChangeOrderUpdateResponce> call, @NotNull Throwable t) {
                stopprogressdialog();
                binding.incEditHeaderToolbar.SaveBtn.setClickable(true);
                binding.incEditHeaderToolbar.SaveBtn.setEnabled(true);
                ConstantData.ErrorMessage(EditChangeOrderRequestActivity.this, t);
            }
        });
    }

    /**
     * Shows every optional field in the switcher's "all" mode.
     */
    private void showAllFields() {
        visibleViews(hideShowView);
    }

    /**
     * Hides the optional fields listed in hideShowView in "common" mode.
     */
    private void showCommonFields() {
        hideViews(hideShowView);
    }

    /**
     * Decides which optional fields the "common" view hides. For a new record, RIF, owner CO#,
     * approved-by and time delay are always listed. For a saved record a field is listed only when
     * it is empty, and filled ones are forced visible. Days-delayed is considered only when the
     * time delay reads "yes"; otherwise it is hidden.
     */
    private void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (changeOrderData == null) {
            hideShowView.add(binding.letAssociatedRif);
            hideShowView.add(binding.letOwnertCoHash);
            hideShowView.add(binding.letApprovedBy);
            hideShowView.add(binding.letTimeDelay);
            if (binding.letTimeDelay.getText().equalsIgnoreCase("yes")) {
                hideShowView.add(binding.letDaysDelayed);
            } else {
                binding.letDaysDelayed.setVisibility(View.GONE);
            }
        } else {
            if (checkIsEmpty(binding.letAssociatedRif.getText())) {
                hideShowView.add(binding.letAssociatedRif);
            } else {
                binding.letAssociatedRif.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letApprovedBy.getText())) {
                hideShowView.add(binding.letApprovedBy);
            } else {
                binding.letApprovedBy.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(binding.letOwnertCoHash.getText())) {
                hideShowView.add(binding.letOwnertCoHash);
            } else {
                binding.letOwnertCoHash.setVisibility(View.VISIBLE);
            }
            if (checkIdIsEmpty(changeOrderData.getTime_delay())) {
                hideShowView.add(binding.letTimeDelay);
            } else {
                binding.letTimeDelay.setVisibility(View.VISIBLE);
            }
            if (binding.letTimeDelay.getText().equalsIgnoreCase("yes")) {
                if (checkIsEmpty(binding.letDaysDelayed.getText())) {
                    hideShowView.add(binding.letDaysDelayed);
                } else {
                    binding.letDaysDelayed.setVisibility(View.VISIBLE);
                }
            } else {
                binding.letDaysDelayed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the soft keyboard when the screen loses focus, so it does not stay over the next
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
