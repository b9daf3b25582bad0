/*
 * Runs the details tab of the invoice editor. It fills the header fields (number, customer,
 * project, status, terms, dates, billed-to, authorized-by, description, signature and notes)
 * either from an existing InvoiceData or, for a new invoice, from the launch context. The user
 * changes those fields through date pickers, spinners and child activities, and the results come
 * back through onActivityResult keyed by request code. Selected people travel through the static
 * ConstantData.seletedHashMap, and the selected project travels through the application's intent
 * map. A project or customer choice, whether from a picker or from a network callback, cascades
 * into billed-to, authorized-by, terms, tax rate and retainage on EditInvoiceActivity. When
 * saving, the activity reads this tab back through isValidData, isSaveChange and getDetailRecord.
 */
package com.torvenor.ui.activity.invoice.tab_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.estimate.AuthorizedByListDialog;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inherited isBaseOpen flag acts as a single-open guard. Each picker or child activity sets it
 * before opening, and it is cleared on dismiss, cancel, date set or activity result, so a second
 * tap while something is open does nothing. The selection fields below are the source for
 * getDetailRecord, so anything that changes a visible field must also keep the matching selected
 * object in step.
 */
public class DetailsInvoiceFragment extends BaseTabFragment {

    /**
     * Set in onAttach only when the host is EditInvoiceActivity. Nearly every method dereferences
     * it without a null check, so this fragment has to be hosted by that activity.
     */
    private EditInvoiceActivity editInvoiceActivity;
    LinearLayout llDetailTab;
    LinearEditTextView letInvoiceHash, letCustomer, letStatus, letInvoiceDate, letDueDate, letTerms,
            letPeriodStart, letPeriodEnd, letAppHash, letAuthorizedBy, letBilledTo;

    CustomHTMLViewer ch_description;
    CustomTextView tvCreatedBy;
    CustomLanguageCheckBox cb_allow_online_payment;
    LanguageHelper languageHelper;
    /**
     * Online-payment settings kept as strings. allow_online comes from the invoice or from the
     * module settings, and allow_online_project comes from the selected project. "1" on either one
     * forces the payment link on. A company value of "2" shows the payment panel with a checkbox
     * the user decides.
     */
    String allow_online = "", allow_online_project = "";
    LinearLayout ll_online_payment, ll_view_enabled_payment;
    public LinearEditTextView letProject;
    public EditCommonNotes editCommonNotes;
    public EditSignatureView editSignatureView;
    /**
     * A null value means a new invoice is being created, and many branches below key off this
     * check.
     */
    private InvoiceData invoiceData;
    CustomTextView tvNoAccessMsg;
    public ProjectData selectedProject;
    /**
     * Rebuilt from the saved invoice, from a chosen project, from the directory picker (request
     * 10) or from the get_directory_detail response, which replaces it with the full record.
     */
    private Employee selectedCustomer = null;
    /**
     * Sent as billed_to in getDetailRecord. When null, empty strings are sent and the field shows
     * its "If Not Customer" hint.
     */
    private Employee selectedBilled_to = null;
    /**
     * Holds either a contact or a user. getDetailRecord prefers the contact id and falls back to
     * the user id with type "user".
     */
    private ContactData selectedAuthorizedBy = null;
    /**
     * Holds the customer's projects from the last get_projects response and is exposed through
     * getProjectCus. It is replaced with an empty list when the customer is cleared.
     */
    private ArrayList<ProjectData> projectCusList = new ArrayList<>();
    /**
     * After setSpinner, index 0 holds the keyless "Select Term" placeholder, so spinner position 0
     * is read as no term and positions above 0 map to real terms.
     */
    private ArrayList<Types> invoiceTermList = new ArrayList<>();
    private ArrayList<Types> invoiceApprovalTypeList = new ArrayList<>();
    /**
     * Holds the optional fields that the compact layout hides. handleViewHideShow fills it, and it
     * is passed to the activity's visibleViews and hideViews.
     */
    private ArrayList<View> hideShowView = new ArrayList<>();
    /**
     * ACTION becomes "addNote" when the notes view requests a save, and the activity reads and
     * resets it through getActionString and setActionString. Tearm holds the key of the term the
     * user last picked, and it is reapplied whenever the invoice date changes.
     */
    String ACTION = "", Tearm = "";

    /**
     * These dialogs are built in onViewCreated from the field text at that moment. The due-date
     * dialog is also rebuilt on every dayAddInStartDate call. Each dialog's min or max date is
     * tied to the opposite field, so the invoice date cannot pass the due date and the period
     * start cannot pass the period end.
     */
    private CustomDatePickerDialog invoicedatePickerDialog, periodStartdatePickerDialog, periodEnddatePickerDialog, dueenddatepickerdialog;

    /**
     * Passes the invoice as a Serializable argument under "data". onCreate reads it back, but an
     * InvoiceData held by the application takes precedence over it.
     */
    public static DetailsInvoiceFragment newInstance(InvoiceData invoiceModel) {
        DetailsInvoiceFragment fragment = new DetailsInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", invoiceModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditInvoiceActivity) {
            editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    /**
     * The application check runs second. When the application's model type is an InvoiceData it
     * overwrites the copy from the arguments, and when neither source is present invoiceData stays
     * null and the tab behaves as a new invoice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_invoice, container, false);
    }

    /**
     * Swaps the model and refills the fields at once. updateView writes straight into the bound
     * views, so calling this before onViewCreated has bound them fails.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
        updateView();
    }


    /**
     * Binds the views, populates them, and then builds the date pickers. The order matters because
     * each picker reads its opening date and its min or max bound from field text at build time.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNoAccessMsg = view.findViewById(R.id.tv_no_access_msg);
        letInvoiceHash = view.findViewById(R.id.let_invoice_hash);
        letCustomer = view.findViewById(R.id.let_customer);
        letStatus = view.findViewById(R.id.let_status);
        letInvoiceDate = view.findViewById(R.id.let_invoice_date);
        letDueDate = view.findViewById(R.id.let_due_date);
        letTerms = view.findViewById(R.id.let_terms);
        letPeriodStart = view.findViewById(R.id.let_period_start);
        letPeriodEnd = view.findViewById(R.id.let_period_end);
        letAppHash = view.findViewById(R.id.let_app_hash);
        letAuthorizedBy = view.findViewById(R.id.let_authorized_by);
        letBilledTo = view.findViewById(R.id.let_billed_to);
        ch_description = view.findViewById(R.id.ch_description);
        llDetailTab = view.findViewById(R.id.ll_detail_tab);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        cb_allow_online_payment = view.findViewById(R.id.cb_allow_online_payment);
        ll_online_payment = view.findViewById(R.id.ll_online_payment);
        ll_view_enabled_payment = view.findViewById(R.id.ll_view_enabled_payment);
        letProject = view.findViewById(R.id.let_project);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        editSignatureView = view.findViewById(R.id.editSignatureView);
        languageHelper = new LanguageHelper(requireContext(), this.getClass());

        // initViews can call updateView and set the invoice date, so it has to run before the
        // pickers and before handleViewHideShow, which checks field text to decide what to hide.
        initViews();
        setListeners();

        setInvoiceDateTimeField();
        setDueEndDateTimeField();
        setPeriodStartDateTimeField();
        setPeriodEndDateTimeField();
        // Applies whatever custom-id settings are already cached. getModuleSetting runs this again
        // when fresh settings arrive.
        setModuleSetting();
        handleViewHideShow();
        setCommonNotes();
        // Posted to the main looper so the description viewer loses focus only after this setup
        // has finished, rather than while the views are still being populated.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ch_description.clearFocus();
            }
        });

        // Both loads report back through callbacks. Custom fields are redrawn by the activity, and
        // the terms load calls setSpinner, which needs the views bound above and invoiceData
        // already resolved.
        ApiCallHandler.getInstance().initCallForCustomFields(editInvoiceActivity, true, () ->
                editInvoiceActivity.refreshCustomFields());

        ApiCallHandler.getInstance().initCallForTerms(editInvoiceActivity, true, this::setSpinner);

        updateProjectCustomerButton(editInvoiceActivity.isProjectCustomerEnable());
    }

    /**
     * Resolves the application, the API service, the date formatter and the signature module, then
     * takes one of two paths. An existing invoice fills every field through updateView. A new
     * invoice takes its starting project or customer from, in order, launch-intent extras, an
     * Employee in the application's intent map, or the main activity's selected project, and
     * otherwise just loads module settings. Each new-invoice path then dates the invoice today.
     */
    private void initViews() {
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        Modules modules = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(
                application.getDateFormat());
        // The signature view is tied to the "invoice_merge" module and, for an existing invoice,
        // to its invoice id.
        editSignatureView.setModules(modules);
        editSignatureView.setNewEdit(true);
        if (invoiceData != null) {
            editSignatureView.setRecord_id(invoiceData.getInvoice_id());
        }
        // Cleared before branching so that only the chosen path, or updateView, sets the customer.
        selectedCustomer = null;
        if (invoiceData != null) {
            updateView();
            allow_online = invoiceData.getAllow_online_payment();
            viewOnlinePaymentVisibility();
        } else {
            // When launched with project and customer extras, lightweight project and customer
            // objects are built from them. getProjectDetail(true) then fetches the full project,
            // replays the project-selection result and loads the customer's contact details.
            // getModuleSetting(false) loads the settings alongside.
            if (editInvoiceActivity.getIntent().hasExtra("project_name")) {
                String project_name = editInvoiceActivity.getIntent().getStringExtra("project_name");
                String project_id = editInvoiceActivity.getIntent().getStringExtra("project_id");
                String customer_name = editInvoiceActivity.getIntent().getStringExtra("customer_name");
                String customer_id = editInvoiceActivity.getIntent().getStringExtra("customer_id");
                String customer_type = editInvoiceActivity.getIntent().getStringExtra("customer_type");
                selectedProject = new ProjectData();
                selectedProject.setId(project_id);
                selectedProject.setProject_name(project_name);
                letProject.setText(project_name);
                // A failure in the attachment view is only logged, so the field setup continues.
                try {
                    editInvoiceActivity.getEditAttachmentView().setProject_id(project_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedCustomer = new Employee();
                selectedCustomer.setUser_id(customer_id);
                selectedCustomer.setDisplay_name(customer_name);
                selectedCustomer.setType(customer_type);
                letCustomer.setText(customer_name);
                letCustomer.setEyeVisible(!customer_name.isEmpty());

                getProjectDetail(true);
                getModuleSetting(false);

            } else {
                // An Employee left under "emp" preselects the customer. The map is cleared first,
                // before selectCust runs, so the employee is not picked up again on a later pass.
                if (application.getIntentMap().get("emp") instanceof Employee) {
                    Employee employee = (Employee) application.getIntentMap().get("emp");
                    application.getIntentMap().clear();
                    selectCust(employee);
                    getModuleSetting(true);
                } else {
                    // This falls back to the project chosen on the main activity.
                    // getProjectDetail(false) loads contact details only when a customer is
                    // already set.
                    if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        letProject.setText(selectedProject.getProject_name());
                        try {
                            editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getProjectDetail(false);
                        getModuleSetting(false);
                    } else {
                        getModuleSetting(true);
                    }
                }
            }
            // A new invoice is dated today, formatted with the application's date format.
            String CDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance().getTime());
            String CTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            letInvoiceDate.setText(CDate);
            // The eye icon on billed-to only appears once the field has text.
            letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
        }
    }

    /**
     * Configures the shared notes view. An existing invoice loads its notes and saves them with
     * the invoice record. A new invoice marks the notes as needing a save, and the callback
     * records "addNote" in ACTION before triggering the activity's save, so the activity can tell
     * a note-driven save from a normal one.
     */
    public void setCommonNotes() {
        editCommonNotes.setMenuModule(editInvoiceActivity.menuModule);
        // The project id is passed to the notes view only when it is non-empty.
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (invoiceData != null) {
            editCommonNotes.setRecordId(invoiceData.getInvoice_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(invoiceData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }
        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                ACTION = "addNote";
                editInvoiceActivity.saveClick();
            }
        });
    }

    /**
     * Wires the field taps. Each picker-style field first checks isBaseOpen, and each hides the
     * soft keyboard. Request codes are 10 for customer, 7 for billed-to, 333 for authorized-by and
     * 200 for project, and onActivityResult branches on them.
     */
    private void setListeners() {
        letProject.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            openProjectPopUp();
        });

        // The eye icon opens the read-only contact popup for the current customer. It does nothing
        // when no customer is selected.
        letCustomer.setOnEyeClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (selectedCustomer != null) {
                Intent intent = new Intent(editInvoiceActivity, ContactDetailPopup.class);
                intent.putExtra("id", selectedCustomer.getUser_id());
                intent.putExtra("contact_id", selectedCustomer.getContact_id());
                intent.putExtra("usertype", selectedCustomer.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });

        // Opens the directory in single-selection mode. The current customer is pre-seeded in
        // ConstantData.seletedHashMap under SelectDirectory.getUserId, and case 10 of
        // onActivityResult reads the user's choice back from the same static map.
        letCustomer.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            LinkedHashMap<String, Employee> selectedEmployeeHashMap = new LinkedHashMap<>();
            if (selectedCustomer != null) {
                String id = SelectDirectory.getUserId(selectedCustomer);
                selectedEmployeeHashMap.put(id, selectedCustomer);
            }
            ConstantData.seletedHashMap = selectedEmployeeHashMap;
            Intent intent = new Intent(getActivity(), SelectDirectory.class);
            intent.putExtra("selectedSpiner", "invoiceMarge");
            intent.putExtra("additionalContect", true);
            intent.putExtra("isEdit", true);
            intent.putExtra("singelSelection", true);
            // Project filtering in the directory is turned on only when a project with a non-empty
            // id is selected. Otherwise an empty project_id is sent.
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 10);
        });

        // Tapping the status or terms field opens the hidden spinner's dropdown, and the spinner's
        // own callbacks then update the field text.
        letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letStatus.getSpinner().performClick();
        });
        letTerms.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letTerms.getSpinner().performClick();
        });

        // Each date field opens its prebuilt dialog. isBaseOpen is cleared again by the dialog's
        // date-set, dismiss, cancel and negative-button handlers.
        letInvoiceDate.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            invoicedatePickerDialog.show();

        });

        letDueDate.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            dueenddatepickerdialog.show();
        });

        letPeriodStart.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            periodStartdatePickerDialog.show();
        });

        letPeriodEnd.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            periodEnddatePickerDialog.show();
        });

        // Authorized-by needs a customer, because AuthorizedByListDialog receives that customer
        // and, when set, the current billed-to. The toast path returns before isBaseOpen is
        // touched, so it does not block the next tap.
        letAuthorizedBy.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (selectedCustomer == null) {
                ContractorApplication.showToast(editInvoiceActivity, "Please Select Customer First.", false);
            } else {
                if(isBaseOpen)return;
                isBaseOpen = true;
                Intent intent1 = new Intent(getActivity(), AuthorizedByListDialog.class);
                intent1.putExtra("whichScreen", "invoice");
                intent1.putExtra("data", selectedCustomer);
                if (selectedBilled_to != null) {
                    intent1.putExtra("BillTo", selectedBilled_to);
                }
                startActivityForResult(intent1, 333);
            }
        });

        // This works like the customer picker but allows multiple selection. The seed key is the
        // contact id when one is present, otherwise the user id, and case 7 keeps the last entry
        // of the returned map.
        letBilledTo.setOnClickListener(v -> {
            if(isBaseOpen)return;
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            LinkedHashMap<String, Employee> selectedEmployeeHashMap = new LinkedHashMap<>();
            if (selectedBilled_to != null) {
                String userid1 = checkIdIsEmpty(selectedBilled_to.getContact_id()) ? selectedBilled_to.getUser_id() : selectedBilled_to.getContact_id();
                selectedEmployeeHashMap.put(userid1, selectedBilled_to);
            }
            ConstantData.seletedHashMap = selectedEmployeeHashMap;
            Intent intent = new Intent(getActivity(), SelectDirectory.class);
            intent.putExtra("selectedSpiner", "billdToInvoice");
            intent.putExtra("additionalContect", true);
            intent.putExtra("isEdit", true);
            // A project id of "0" also counts as no project here, unlike the customer picker.
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("") && !selectedProject.getId().equalsIgnoreCase("0")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", selectedProject.getId());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivityForResult(intent, 7);
        });

        letBilledTo.setOnEyeClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (selectedBilled_to != null) {
                Intent intent = new Intent(editInvoiceActivity, ContactDetailPopup.class);
                intent.putExtra("id", selectedBilled_to.getUser_id());
                intent.putExtra("contact_id", selectedBilled_to.getContact_id());
                intent.putExtra("usertype", selectedBilled_to.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });

        // Only hides the keyboard. The checkbox's state is read later in getDetailRecord.
        cb_allow_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(activity);
            }
        });
    }

    /**
     * Shows the online-payment panel only when SettingsManager.INSTANCE.isWePayEnable() is true
     * and allow_online is "1" or "2". For example, "0" hides the panel even with the setting on.
     * Inside the panel, checkOnlinePaymentVisibility then chooses between the checkbox and the
     * enabled view.
     */
    private void viewOnlinePaymentVisibility() {
        if (SettingsManager.INSTANCE.isWePayEnable() && (allow_online.equals("1") || allow_online.equals("2"))) {
            ll_online_payment.setVisibility(View.VISIBLE);
        } else {
            ll_online_payment.setVisibility(View.GONE);
        }
        checkOnlinePaymentVisibility();
    }

    /**
     * When either the company value or the project value is "1", payment is already on, so the
     * fixed enabled view replaces the checkbox. For example, allow_online "2" with project ""
     * shows the checkbox. getDetailRecord applies the same rule when building show_payment_link.
     */
    private void checkOnlinePaymentVisibility() {
        if (allow_online.equals("1") || allow_online_project.equals("1")) {
            cb_allow_online_payment.setVisibility(View.GONE);
            ll_view_enabled_payment.setVisibility(View.VISIBLE);
        } else {
            cb_allow_online_payment.setVisibility(View.VISIBLE);
            ll_view_enabled_payment.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setInvoiceDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        // The dialog opens on the current invoice date, or on today when the field is empty.
        if (!checkIsEmpty(letInvoiceDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            newCalendar.setTimeInMillis(millis);
        }
        invoicedatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity,
                (view, year, monthOfYear, dayOfMonth) -> {
            Calendar startDateCal = CustomCalendar.getInstance();
            startDateCal.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
                    // The previous text is kept so that saveChanges is set only for a real change,
                    // not when the same day is picked again.
                    String svartrecur = letInvoiceDate.getText();
                    letInvoiceDate.setText(dateFormatter.format(startDateCal.getTime()));
                    // Reapplies the last picked term so the due date follows the new invoice date.
                    // dayAddInStartDate also rebuilds the due dialog, discarding the old instance.
                    if (Tearm != null) {
                        if (!Tearm.equalsIgnoreCase("")) {
                            if (!Tearm.isEmpty())
                                dayAddInStartDate(Tearm);
                        }
                    }
                    // Set after dayAddInStartDate, so the minimum lands on the freshly rebuilt due
                    // dialog.
                    dueenddatepickerdialog.getDatePicker().setMinDate(startDateCal.getTimeInMillis());

                    if (!svartrecur.equalsIgnoreCase(letInvoiceDate.getText()))
                        editInvoiceActivity.saveChanges = true;

                    long millisfrom = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
                    long millisto = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
                    // A millisecond value of 0 is treated as a missing date, so the order check is
                    // skipped when either field is empty. For example, an invoice date one day
                    // after the due date triggers the toast and blanks the invoice date, while the
                    // due date is kept.
                    if (millisfrom != 0 && millisto != 0) {
                        if (millisfrom > millisto) {
                            ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                            stopprogressdialog();
                            letInvoiceDate.setText("");
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        invoicedatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        invoicedatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        // The custom Cancel button cancels the dialog and releases isBaseOpen itself, so the guard
        // is freed whichever way the dialog closes.
        invoicedatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // The invoice dialog cannot go past an existing due date. The due dialog later moves this
        // bound whenever a due date is picked.
        if (!checkIsEmpty(letDueDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
            invoicedatePickerDialog.getDatePicker().setMaxDate(millis);
        }
    }

    /**
     * Opens the project picker with the current project text, its id when one is selected, and
     * whether completed projects may appear, taken from the invoice_merge project module. With a
     * customer selected it also passes customerid and the saved invoice's project id and name. For
     * a new invoice, reading invoiceData throws inside the try, so those two extras are left out
     * while customerid is already set. Case 200 handles the result.
     */
    public void openProjectPopUp() {
        if(isBaseOpen)return;
        isBaseOpen = true;
        if (selectedCustomer != null) {
            Intent intent = new Intent(getActivity(), ProjectSelectionDialog.class);
            intent.putExtra("whichScreen", "invoiceMarge");
            intent.putExtra("project_key", letProject.getText());
            if (!letProject.getText().isEmpty() && selectedProject != null) {
                intent.putExtra("project_id", selectedProject.getId());
            }
            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInvoice_merge());
            intent.putExtra("fullDetail", true);
            try {
                intent.putExtra("customerid", selectedCustomer.getUser_id());
                intent.putExtra("projectId", invoiceData.getProject_id());
                intent.putExtra("projectName", invoiceData.getProject_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 200);
        } else {
            Intent intent = new Intent(getActivity(), ProjectSelectionDialog.class);
            intent.putExtra("whichScreen", "invoiceMarge");
            intent.putExtra("project_key", letProject.getText());
            if (!letProject.getText().isEmpty() && selectedProject != null) {
                intent.putExtra("project_id", selectedProject.getId());
            }
            intent.putExtra("fullDetail", true);
            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInvoice_merge());
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Derives the due date from a term key, counting from the invoice date in the field or from
     * today when the field is empty. For example, "invoice_term_net_30" sets the due date to the
     * invoice date plus 30 days. An unrecognised key leaves the due date unchanged, but the due
     * dialog is rebuilt either way.
     */
    public void dayAddInStartDate(String Tearm) {
        SimpleDateFormat format = new CustomDateFormat(application.getDateFormat());
        Calendar c = CustomCalendar.getInstance();
        Date strDate;

        try {
            if (!letInvoiceDate.getText().trim().equalsIgnoreCase("")) {
                // The field is parsed with the application's date format, so the text must match
                // that format.
                strDate = Objects.requireNonNull(format.parse(letInvoiceDate.getText().trim()));
                c.setTimeInMillis(strDate.getTime());
            } else {
                strDate = new Date();
                c.setTimeInMillis(strDate.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format1 = new CustomDateFormat(application.getDateFormat());
        // Due on receipt resets c to the current date, so the due date becomes today whatever the
        // invoice date is.
        if (Tearm.equalsIgnoreCase("invoice_term_due_on_receipt")) {
            c.setTime(new Date());
            letDueDate.setText(format1.format(c.getTime()));
        } else if (Tearm.equalsIgnoreCase("invoice_term_net_10")) {
            c.add(Calendar.DATE, 10);
            letDueDate.setText(format1.format(c.getTime()));
        } else if (Tearm.equalsIgnoreCase("invoice_term_net_15")) {
            c.add(Calendar.DATE, 15);
            letDueDate.setText(format1.format(c.getTime()));
        } else if (Tearm.equalsIgnoreCase("invoice_term_net_30")) {
            c.add(Calendar.DATE, 30);
            letDueDate.setText(format1.format(c.getTime()));
        } else if (Tearm.equalsIgnoreCase("invoice_term_net_45")) {
            c.add(Calendar.DATE, 45);
            letDueDate.setText(format1.format(c.getTime()));
        } else if (Tearm.equalsIgnoreCase("invoice_term_net_60")) {
            c.add(Calendar.DATE, 60);
            letDueDate.setText(format1.format(c.getTime()));
        }
        // Rebuilds the due dialog so it opens on the new due date with the invoice date as its
        // minimum.
        setDueEndDateTimeField();
    }

    /**
     * Builds the due-date dialog. When a date is picked it writes the date, caps the invoice
     * dialog at that date, flags unsaved changes if the text changed, and clears the due date if
     * it falls before the invoice date.
     */
    private void setDueEndDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letDueDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
            newCalendar.setTimeInMillis(millis);
        }
        dueenddatepickerdialog = new CustomDatePickerDialog(editInvoiceActivity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    isBaseOpen = false;
                    String starttime = letDueDate.getText();

                    letDueDate.setText(dateFormatter.format(newDate.getTime()));
                    // Moves the invoice dialog's maximum along with the new due date, mirroring
                    // the setMinDate call in the invoice handler.
                    invoicedatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
                    if (!starttime.equalsIgnoreCase(letDueDate.getText()))
                        editInvoiceActivity.saveChanges = true;

                    long millisfrom = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
                    long millisto = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
                    // For example, with an invoice date after the picked due date, the due date is
                    // cleared and the invoice date is kept.
                    if (millisfrom != 0 && millisto != 0) {
                        if (millisfrom > millisto) {
                            ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                            stopprogressdialog();
                            letDueDate.setText("");
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dueenddatepickerdialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        dueenddatepickerdialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        dueenddatepickerdialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The due dialog cannot go before an existing invoice date.
        if (!checkIsEmpty(letInvoiceDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            dueenddatepickerdialog.getDatePicker().setMinDate(millis);
        }
    }

    /**
     * Builds the period-start dialog. When a date is picked it writes the date, sets the
     * period-end dialog's minimum to it, flags unsaved changes if the text changed, and clears the
     * start date if it lands after the end date.
     */
    private void setPeriodStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letPeriodStart)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            newCalendar.setTimeInMillis(millis);
        }
        periodStartdatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity,
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    isBaseOpen = false;
                    String starttime = letPeriodStart.getText();

                    letPeriodStart.setText(dateFormatter.format(newDate.getTime()));
                    // periodEnddatePickerDialog is built later in onViewCreated, but this line
                    // runs only when a date is picked, by which time both dialogs exist.
                    periodEnddatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
                    if (!starttime.equalsIgnoreCase(letPeriodStart.getText()))
                        editInvoiceActivity.saveChanges = true;

                    long millisfrom = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
                    long millisto = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
                    // A start date after the end date blanks the start field and keeps the end
                    // date. Either field being empty, which gives 0 millis, skips the check.
                    if (millisfrom != 0 && millisto != 0) {
                        if (millisfrom > millisto) {
                            ContractorApplication.showToast(getActivity(), "Period end date must be greater than or equal to period start date.", false);
                            stopprogressdialog();
                            letPeriodStart.setText("");
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        periodStartdatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        periodStartdatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        periodStartdatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        if (!checkIsEmpty(letPeriodEnd)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            periodStartdatePickerDialog.getDatePicker().setMaxDate(millis);
        }
    }

    /**
     * Builds the period-end dialog. It mirrors the start dialog: it caps the start dialog at the
     * picked date and clears the end date when it falls before the start.
     */
    private void setPeriodEndDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(letPeriodEnd)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            newCalendar.setTimeInMillis(millis);
        }

        periodEnddatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity,
                (view, year, monthOfYear, dayOfMonth) ->  {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    isBaseOpen = false;
                    String starttime = letPeriodEnd.getText();

                    letPeriodEnd.setText(dateFormatter.format(newDate.getTime()));
                    // Moving the start dialog's maximum here keeps the two pickers consistent
                    // after the first pick.
                    periodStartdatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
                    if (!starttime.equalsIgnoreCase(letPeriodEnd.getText()))
                        editInvoiceActivity.saveChanges = true;

                    long millisfrom = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
                    long millisto = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
                    if (millisfrom != 0 && millisto != 0) {
                        if (millisfrom > millisto) {
                            ContractorApplication.showToast(getActivity(), "Period end date must be greater than or equal to period start date.", false);
                            stopprogressdialog();
                            letPeriodEnd.setText("");
                        }
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        periodEnddatePickerDialog.setOnDismissListener(dialog -> {
            isBaseOpen = false;
        });
        periodEnddatePickerDialog.setOnCancelListener(dialog -> {
            isBaseOpen = false;
        });
        periodEnddatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The end dialog cannot go before an existing period start.
        if (!checkIsEmpty(letPeriodStart)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            periodEnddatePickerDialog.getDatePicker().setMinDate(millis);
        }
    }

    /**
     * Fetches the invoice module settings through the activity, passing isLoading through
     * unchanged. When the settings arrive, the callback hands the custom fields to the activity,
     * reapplies the custom-id rules, reads allow_online_payment and refreshes the payment panel.
     */
    private void getModuleSetting(boolean isLoading) {
        editInvoiceActivity.getDBIDSettings(editInvoiceActivity.menuModule, "is_custom_invoice",
                isLoading, (moduleSettingData, customFieldAllData) -> {
                    editInvoiceActivity.setCustomFields(customFieldAllData);
                    setModuleSetting();
                    try {
                        // A missing key or malformed JSON leaves allow_online at its previous
                        // value, and the visibility is still refreshed afterwards.
                        allow_online = new JSONObject(moduleSettingData).getString("allow_online_payment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewOnlinePaymentVisibility();
                });
    }

    /**
     * Configures the invoice-number field from the module's custom-id mode. Any exception, such as
     * a mode that cannot be read, is logged and leaves the field as it was.
     */
    private void setModuleSetting() {

        try {
            CustomIdModel customIdModel = application.getCustomIdModel(editInvoiceActivity.menuModule.getModule_key());
            // Mode "1" makes the number editable and shows the saved number for an existing
            // invoice. Mode "2" is also editable and prefills the next id for a new invoice. Mode
            // "0" locks the field and shows "Save to View" in gray until the invoice is saved.
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                letInvoiceHash.setEnabled(true);
                if (invoiceData != null) {
                    letInvoiceHash.setText(invoiceData.getCompany_invoice_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                letInvoiceHash.setEnabled(true);
                if (invoiceData != null) {
                    letInvoiceHash.setText(invoiceData.getCompany_invoice_id());
                } else {
                    letInvoiceHash.setText(customIdModel.getNextId());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("0")) {
                letInvoiceHash.setEnabled(false);
                if (invoiceData != null) {
                    letInvoiceHash.setText(invoiceData.getCompany_invoice_id());
                } else {
                    letInvoiceHash.setText("Save to View");
                    letInvoiceHash.setGrayColor();
                }
            }

            // Room left for the invoice number after the project prefix
            int limit = 21;
            // For example, a project prefix of 4 characters leaves 17, and a 25-character prefix
            // gives -4, which is clamped to 0. A new invoice keeps the full 21.
            if (invoiceData != null) {
                int remaining = 21 - invoiceData.getProjectPrefix().length();
                limit = remaining >= 0 ? remaining : 0;
            }
            // The number is required exactly when it can be edited. The length filter is added
            // only to an editable field.
            letInvoiceHash.setMandatory(letInvoiceHash.isEnabled());
            if (letInvoiceHash.isEnabled()) {
                letInvoiceHash.addFilter(new InputFilter.LengthFilter(limit));
                letInvoiceHash.removeGrayColor();
            } else{
                letInvoiceHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw display text in the application's date format, not the mm/dd/yyyy form that
     * getDetailRecord sends.
     */
    public String getPeriodStart() {
        return letPeriodStart.getText();
    }

    public String getPeriodEnd() {
        return letPeriodEnd.getText();
    }

    /**
     * Rebuilds the status and term lists and binds them to their spinners, then selects the
     * invoice's saved status and term, or for a new invoice "invoice_open" and the customer's or
     * company default term. It runs as the terms-load callback and returns early when no user data
     * is loaded.
     */
    public void setSpinner() {
        if (application.getUserData() == null) {
            return;
        }
        // The placeholder is added first so that position 0 always means no term within this list.
        invoiceTermList = new ArrayList<>();
        Types type1 = new Types();
        type1.setName("Select Term");
        invoiceTermList.add(type1);

        invoiceApprovalTypeList = new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        for (int i = 0; i < types.size(); i++) {
            Types mainTypes = types.get(i);
            // Among the "invoice_approval_type" entries, "invoice_charge" is offered only when the
            // invoice already has that status, and the four aging keys are never offered. Every
            // other approval type is listed.
            if (mainTypes.getType().equalsIgnoreCase("invoice_approval_type")) {
                if (mainTypes.getKey().equalsIgnoreCase("invoice_charge")) {
                    if (invoiceData != null) {
                        if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_charge")) {
                            invoiceApprovalTypeList.add(mainTypes);
                        }
                    }
                } else if (!mainTypes.getKey().equalsIgnoreCase("invoice_due_1_30")
                        && !mainTypes.getKey().equalsIgnoreCase("invoice_due_31_60")
                        && !mainTypes.getKey().equalsIgnoreCase("invoice_due_61_90")
                        && !mainTypes.getKey().equalsIgnoreCase("invoice_due_90_or_more")) {
                    invoiceApprovalTypeList.add(mainTypes);
                }
            }
        }

        // Each company term becomes a Types entry whose key is the term id, and that key is what
        // dayAddInStartDate compares against.
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types type = new Types();
            type.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            type.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(type);
        }

        // When the invoice's saved status is not in the filtered list, as decided by
        // Types.contains, it is appended with " (Archived)" so the spinner can still show it.
        if (invoiceData != null && !invoiceData.getApproval_type_key().isEmpty() && !invoiceData.getApproval_type_name().isEmpty()) {
            Types types1 = new Types();
            types1.setKey(invoiceData.getApproval_type_key());
            types1.setType_id(invoiceData.getApproval_type());
            if (!invoiceApprovalTypeList.contains(types1)) {
                invoiceApprovalTypeList.add(new Types(invoiceData.getApproval_type_key(), invoiceData.getApproval_type_name() + " (Archived)"));
            }
        }

        letStatus.getSpinner().setItems(invoiceApprovalTypeList);
        letStatus.getSpinner().setShowHeader(false);
        letStatus.getSpinner().setUseKey(false);
        // Picking a status that differs from the saved approval type flags unsaved changes. A new
        // invoice never flags here.
        letStatus.getSpinner().build(t -> {
            if (invoiceData != null && !invoiceData.getApproval_type().equalsIgnoreCase(t.getType_id())) {
                editInvoiceActivity.saveChanges = true;
            }
            letStatus.setText(t.getName());
        });

        StatusDialogAdapter adapter = new StatusDialogAdapter(getActivity(), invoiceTermList);
        letTerms.getSpinner().setAdapter(adapter);
        // Tag 0 means a term selection should be applied. Tag 1 means the next selection event is
        // this programmatic restore and should be swallowed. Tag -1 means the saved term is still
        // in place, which isSaveChange and getDetailRecord read as the invoice's own term key.
        if (invoiceData != null)
            for (int i = 0; i < invoiceTermList.size(); i++) {
                Types type = invoiceTermList.get(i);
                if (type.getKey().equalsIgnoreCase(invoiceData.getTerm_key())) {
                    if (i != 0) {
                        letTerms.setText(type.getName());
                        letTerms.setTag(1);
                        letTerms.getSpinner().setSelection(i);
                        break;
                    }
                } else {
                    letTerms.setTag(0);
                }
            }

        // Turns user term picks into field text and a recalculated due date, using the letTerms
        // tag to tell programmatic selections from user ones.
        letTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialSelection = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback, fired when the spinner is populated, is ignored so that
                // loading does not overwrite the due date.
                if (isInitialSelection) {
                    isInitialSelection = false;
                    return;
                }
                // With tag 1 the event comes from restoring the saved term, so the tag moves to -1
                // and nothing is changed. With tag 0 or -1 it is a real pick: the tag resets to 0,
                // and position 0 clears both the term and the due date, while any other position
                // stores the key in Tearm and recomputes the due date.
                if (!letTerms.getTag().equals(0) && !letTerms.getTag().equals(-1)) {
                    letTerms.setTag(-1);
                } else {
                    letTerms.setTag(0);
                    if (position != 0) {
                        letTerms.setText("" + invoiceTermList.get(position).getName());
                        Tearm = invoiceTermList.get(position).getKey();
                        dayAddInStartDate(invoiceTermList.get(position).getKey());
                    } else {
                        letTerms.setText("");
                        letDueDate.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            if (invoiceData != null) {
                // The status spinner is set by the saved approval type id. The second pass over
                // the terms sets the field text directly, because the restore selection above is
                // swallowed.
                letStatus.getSpinner().setSelectedValue(invoiceData.getApproval_type());
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types type = invoiceTermList.get(i);
                    if (!checkIdIsEmpty(invoiceData.getTerm_key()) && type.getKey().equalsIgnoreCase(invoiceData.getTerm_key())) {
                        letTerms.setText(type.getName());
                        letTerms.setTag(1);
                        break;
                    }
                    letTerms.setTag(0);
                }
            } else {
                // The status of a new invoice starts at "invoice_open".
                letStatus.getSpinner().setSelectedValue("invoice_open");
                // When the customer has a term id, only that term is looked for. Otherwise the
                // company default term is used, and its text and due date are set here because the
                // listener ignores its first callback. When nothing matches, the term field ends
                // empty with tag 0.
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types type = invoiceTermList.get(i);
                    if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getTerm_id())) {
                        if (type.getKey().equalsIgnoreCase(selectedCustomer.getTerm_id())) {
                            letTerms.setTag(0);
                            letTerms.getSpinner().setSelection(i);
                            return;
                        }
                    } else if (type.getKey().equalsIgnoreCase(application.getDefault_term())) {
                        letTerms.setTag(0);
                        letTerms.getSpinner().setSelection(i);
                        letTerms.setText("" + invoiceTermList.get(i).getName());
                        dayAddInStartDate(invoiceTermList.get(i).getKey());
                        return;
                    }
                }
                letTerms.setTag(0);
                letTerms.setText("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports unsaved edits that the field handlers cannot flag themselves, and returns false for
     * a new invoice. The checks run in order: a changed description, then an invoice number edited
     * while the field is enabled, then a selected term key that is non-empty and differs from the
     * saved one.
     */
    public boolean isSaveChange() {
        boolean isEdit = false;
        if (invoiceData != null) {
            if (ch_description.isSaveChanges()) {
                isEdit = true;
            } else {
                int postion = letTerms.getSpinner().getSelectedItemPosition();
                String key = "";
                // Tag -1 means the saved term was never replaced, so the key falls back to the
                // invoice's own term. Spinner position 0 gives an empty key, which the term
                // comparison ignores.
                if (letTerms.getTag().equals(-1) && invoiceData != null) {
                    key = invoiceData.getTerm_key();
                } else if (postion != 0) {
                    try {
                        key = invoiceTermList.get(postion).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (invoiceData != null) {
                    if (letInvoiceHash.isEnabled() && !invoiceData.getCompany_invoice_id().equalsIgnoreCase(letInvoiceHash.getText())) {
                        isEdit = true;
                    } else {
                        if (!invoiceData.getTerm_key().equalsIgnoreCase(key) && !key.equalsIgnoreCase("")) {
                            isEdit = true;
                        }
                    }
                }
            }
        }
        return isEdit;
    }

    /**
     * Validates before saving. It returns false when views are not yet bound, and it switches to
     * tab 0 for the missing-field errors.
     */
    public boolean isValidData() {
        if(letInvoiceHash == null) return false;
        // The detailed checks run only when at least one of an editable invoice number, an invoice
        // date or a customer is filled. When all are empty, only the generic required-fields toast
        // is shown.
        if ((letInvoiceHash.isEnabled() && !checkIsEmpty(letInvoiceHash.getText()))
                || !BaseActivity.checkIdIsEmpty(letInvoiceDate.getText())
                || !BaseActivity.checkIdIsEmpty(letCustomer.getText())
                ) {

            // The checks run in order: invoice number, customer, invoice date not after due date,
            // period start not after period end, invoice date present, and finally a due date
            // required when the status is paid or submitted. The first failure shows its toast and
            // returns false.
            if (checkIsEmpty(letInvoiceHash.getText())) {
                editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                ContractorApplication.showToast(editInvoiceActivity, "Please Enter Invoice#", false);
                return false;
            } else {
                // Each empty or unparseable date gives 0, so the date-order checks below skip any
                // pair with a missing side.
                long millisfr = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
                long millisTo = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());

                long fromDStart = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
                long toDStart = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());


                if (BaseActivity.checkIdIsEmpty(letCustomer.getText())) {
                    editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                    ContractorApplication.showToast(getActivity(), "Please Select Customer", false);
                    return false;
                }

                if (millisfr != 0 && millisTo != 0) {
                    if (millisfr > millisTo) {
                        ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                        stopprogressdialog();
                        return false;
                    }
                }

                if (fromDStart != 0 && toDStart != 0) {
                    if (fromDStart > toDStart) {
                        ContractorApplication.showToast(getActivity(), "Period end date must be greater than or equal to period start date.", false);
                        stopprogressdialog();
                        return false;
                    }
                }

                if (BaseActivity.checkIdIsEmpty(letInvoiceDate.getText())) {
                    editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                    ContractorApplication.showToast(getActivity(), "Please Select Invoice Date", false);
                    return false;
                }

                // Statuses are compared by the type ids the activity resolves from the
                // "invoice_paid" and "invoice_submitted" keys.
                if ((getCurrentStatus().equalsIgnoreCase(editInvoiceActivity.getTypeId(
                        "invoice_paid")) || getCurrentStatus().equalsIgnoreCase(editInvoiceActivity.getTypeId(
                        "invoice_submitted"))) && checkIsEmpty(letDueDate)) {
                    ContractorApplication.showToast(getActivity(), "A Due Date is required when an invoice is ready to be sent to a customer", false);
                    return false;
                }
                return true;
            }
        } else {
            editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
            ContractorApplication.showToast(editInvoiceActivity, getString(R.string.plz_enter_all_req_fields), true);
            return false;
        }
    }

    /**
     * Builds the flat string map that the activity posts when saving. Unselected items become
     * empty strings rather than missing keys, apart from custom_invoice_id, which is sent only
     * while the number field is editable. Dates are converted from the display format with
     * ConstantData.convvertDateTommddyyyy.
     */
    public HashMap<String, String> getDetailRecord() {
        String project_id = "";
        String customer_id = "";
        String customer_contactid = "";
        String billed_to = "";

        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            customer_contactid = selectedCustomer.getContact_id();
        }

        String billed_to_name = "";
        String billed_to_contact = "";
        if (selectedBilled_to != null) {
            billed_to = selectedBilled_to.getUser_id();
            billed_to_contact = selectedBilled_to.getContact_id();
            billed_to_name = selectedBilled_to.getDisplay_name();
        }


        String authorId = "";
        String type = "";
        try {
            // The contact id takes priority, giving type "contact". With no contact id the user id
            // is sent with type "user", and with no authorizer both values stay empty.
            if (selectedAuthorizedBy != null) {
                authorId = selectedAuthorizedBy.getContact_id();
                type = "contact";
                if (checkIdIsEmpty(authorId)) {
                    authorId = selectedAuthorizedBy.getUser_id();
                    type = "user";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("project_id", project_id);
        map.put("customer_id", customer_id);
        map.put("customer_contact_id", customer_contactid);
        if (letInvoiceHash.isEnabled()) {
            map.put("custom_invoice_id", letInvoiceHash.getText());
        }

        map.put("invoice_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letInvoiceDate.getText()));
        map.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDueDate.getText()));
        map.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letPeriodEnd.getText()));
        map.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letPeriodStart.getText()));
        map.put("app_number", letAppHash.getText());
        map.put("signature", editSignatureView.getSignatureUrl());
        map.put("description", ch_description.getHtml());
        // Notes are not read from a field here. An existing invoice resends its stored notes, and
        // a new invoice sends an empty string.
        map.put("notes", invoiceData == null ? "" : invoiceData.getNotes());
        map.put("authorized_by", authorId);
        map.put("authorized_type", type);
        map.put("billed_to", billed_to);
        map.put("billed_to_contact", billed_to_contact);
        map.put("billed_to_display_name", billed_to_name);
        // When the company or the project value is "1", the payment link is forced to "1" and the
        // checkbox is ignored. Otherwise the checkbox decides between "1" and "0".
        if (allow_online.equals("1") || allow_online_project.equals("1")) {
            map.put("show_payment_link", "1");
        } else {
            map.put("show_payment_link", cb_allow_online_payment.isChecked() ? "1" : "0");
        }

        // The same rule as isSaveChange: tag -1 keeps the invoice's saved term, position 0 gives
        // an empty key, and any other position uses the list key. The key is sent as both term_id
        // and term_key.
        String termKey = "";
        int postion = letTerms.getSpinner().getSelectedItemPosition();
        if (letTerms.getTag() != null && letTerms.getTag().equals(-1) && invoiceData != null) {
            termKey = invoiceData.getTerm_key();
        } else if (postion != 0) {
            try {
                termKey = invoiceTermList.get(postion).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.put("term_id", termKey);
        map.put("term_key", termKey);
        map.put("approval_type", letStatus.getSpinner().getSelectedValue());
        return map;
    }

    public String getCurrentStatus() {
        return letStatus.getSpinner().getSelectedValue();
    }

    /**
     * Copies the saved invoice into the fields and rebuilds the selected customer, billed-to,
     * project and authorizer from the invoice's ids. A selection is rebuilt only when its id is
     * non-empty, and the customer's project list is refreshed in the background.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        letDueDate.setText(invoiceData.getDue_date());
        letPeriodStart.setText(invoiceData.getStart_date());
        letPeriodEnd.setText(invoiceData.getEnd_date());
        letInvoiceDate.setText(invoiceData.getInvoice_date());
        letCustomer.setText(invoiceData.getCustomer_name());
        // The checkbox mirrors the saved show_payment_link, where "1" means checked.
        cb_allow_online_payment.setChecked(invoiceData.getShow_payment_link().equals("1"));
        if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(invoiceData.getCustomer_id());
            selectedCustomer.setDisplay_name(invoiceData.getCustomer_name());
            selectedCustomer.setContact_id(invoiceData.getCustomer_contact_id());
            selectedCustomer.setType(invoiceData.getCust_type());
            // The customer's eye icon depends on read access to the directory matching the
            // customer type.
            checkDirectoryAccessForEye(invoiceData.getCust_type());
        }
        getProjectListCust();

        if (!checkIdIsEmpty(invoiceData.getBilled_to())) {
            selectedBilled_to = new Employee();
            selectedBilled_to.setUser_id(invoiceData.getBilled_to());
            selectedBilled_to.setContact_id(invoiceData.getBilled_to_contact());
            selectedBilled_to.setDisplay_name(invoiceData.getBilled_to_display_name());
            letBilledTo.setText(invoiceData.getBilled_to_display_name());
            letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
        }

        if (!checkIdIsEmpty(invoiceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(invoiceData.getProject_id());
            selectedProject.setProject_name(invoiceData.getProject_name());
            letProject.setText(invoiceData.getProject_name());
            try {
                editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The authorizer id is always stored as the user id. It is also stored as the contact id
        // when the saved type is "contact", so getDetailRecord sends it back with the same type.
        if (!checkIdIsEmpty(invoiceData.getAuthorized_by())) {
            selectedAuthorizedBy = new ContactData();
            selectedAuthorizedBy.setDisplay_name(invoiceData.getAuthorized_by_name());
            selectedAuthorizedBy.setUser_id(invoiceData.getAuthorized_by());
            if (invoiceData.getAuthorized_type().equalsIgnoreCase("contact")) {
                selectedAuthorizedBy.setContact_id(invoiceData.getAuthorized_by());
            }
            selectedAuthorizedBy.setType(invoiceData.getAuthorized_type());
            letAuthorizedBy.setText(invoiceData.getAuthorized_by_name());
        }

        letInvoiceHash.setText(invoiceData.getCompany_invoice_id());
        letAppHash.setText(invoiceData.getApp_number());
        ch_description.setHTML(invoiceData.getDescription());
        // The project text is set from the invoice even when the project id is empty, in which
        // case selectedProject stays null.
        letProject.setText(invoiceData.getProject_name());
        editSignatureView.setSignatureUrl(invoiceData.getSignature());
        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(),
                invoiceData.getTime_added(), invoiceData.getEmployee()));
    }

    /**
     * Shows the customer eye icon only when the customer type maps to a directory section the user
     * can read. Type "3" maps to customers, "4" to contractors, "22" to vendors, "23" to
     * misc_contacts and "204" to leads. Any other type, or no selected customer, keeps the icon
     * hidden.
     */
    public void checkDirectoryAccessForEye(String type) {
        letCustomer.setEyeVisible(false);
        if (selectedCustomer != null) {
            if ((type.equalsIgnoreCase("3")
                    && editInvoiceActivity.hasReadAccessDirectory("customers"))) {
                letCustomer.setEyeVisible(true);
            } else if ((type.equalsIgnoreCase("4")
                    && editInvoiceActivity.hasReadAccessDirectory("contractors"))) {
                letCustomer.setEyeVisible(true);
            } else if ((type.equalsIgnoreCase("22")
                    && editInvoiceActivity.hasReadAccessDirectory("vendors"))) {
                letCustomer.setEyeVisible(true);
            } else if ((type.equalsIgnoreCase("23")
                    && editInvoiceActivity.hasReadAccessDirectory("misc_contacts"))) {
                letCustomer.setEyeVisible(true);
            } else if ((type.equalsIgnoreCase("204")
                    && editInvoiceActivity.hasReadAccessDirectory("leads"))) {
                letCustomer.setEyeVisible(true);
            }
        }
    }

    public Employee getCustomer() {
        return this.selectedCustomer;
    }

    public ProjectData getProject() {
        return this.selectedProject;
    }

    public String getActionString() {
        return ACTION;
    }

    public void setActionString() {
        ACTION = "";
    }

    /**
     * Asks the activity to load the retainage for the given project id. It is used when an
     * existing invoice changes project.
     */
    private void getRetainage(String id) {
        editInvoiceActivity.setRetainage(id);
    }

    /**
     * Handles results by request code. The notes and signature views see every result first, for
     * their own requests, and then isBaseOpen is released. Only result code 10 counts as a
     * confirmed pick for 333, 10 and 7, while project results also accept 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before touching the views when they are not bound yet.
        if (editCommonNotes == null || editSignatureView == null) return;
        BaseActivity.hideSoftKeyboardRunnable(activity);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        editSignatureView.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        switch (requestCode) {
            // The project pick, also replayed by getProjectDetail with result 11, cascades into
            // the customer, billed-to, tax rate, retainage, attachments, authorizer and payment
            // settings. A project with an empty id means the user cleared the project.
            case 200:
                String val = letProject.getText();
                // The picked project comes from the application's intent map, not the Intent, and
                // is removed once read. Only result 10, a real user pick, turns off the activity's
                // showProjectDialog.
                if ((resultCode == 10 || resultCode == 11) && data != null && data.hasExtra("ProjectSelection")) {
                    if (application.getIntentMap().containsKey("project_data")) {
                        if (resultCode == 10)
                            editInvoiceActivity.showProjectDialog = false;
                        InvoicePreviewActivity.showPopup = true;
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                    }
                }

                // A cleared project resets the field, and a new invoice falls back to the company
                // default tax rate from ConstantData.taxRateArrayList.
                if (selectedProject != null && checkIdIsEmpty(selectedProject.getId())) {
                    selectedProject = null;
                    letProject.setText("");
                    if (invoiceData == null && ConstantData.taxRateArrayList != null) {
                        for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
                            if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                                editInvoiceActivity.setTaxRate(ConstantData.taxRateArrayList.get(i));
                            }
                        }
                    }
                }

                // For an existing invoice the retainage is reloaded by project id. For a new
                // invoice, the retention and billed-to are copied straight from the project.
                if (selectedProject != null && data != null) {
                    if (invoiceData != null) {
                        getRetainage(selectedProject.getId());
                    } else {
                        editInvoiceActivity.setRetainageValue(selectedProject.getRetention());
                        if (!checkIdIsEmpty(selectedProject.getBilled_to())) {
                            letBilledTo.setText(selectedProject.getBilled_to_name());
                            selectedBilled_to = new Employee();
                            selectedBilled_to.setUser_id(selectedProject.getBilled_to());
                            selectedBilled_to.setContact_id(selectedProject.getBilled_to_contact());
                            selectedBilled_to.setDisplay_name(selectedProject.getBilled_to_name());
                            letBilledTo.setEyeVisible(true);
                        }
                    }
                    try {
                        editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    letProject.setText(selectedProject.getProject_name());
                    // Compared before the customer is overwritten. When the project's customer
                    // differs from the previous one, the old authorizer is cleared because it
                    // belonged to that customer.
                    boolean customerChanged = selectedCustomer == null || !selectedCustomer.getUser_id().equalsIgnoreCase(selectedProject.getCustomer_id());
                    selectedCustomer = new Employee();
                    selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                    selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                    selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                    selectedCustomer.setType(selectedProject.getCust_type());
                    letCustomer.setText(selectedProject.getCustomer_name());
                    // Loads the project customer's full directory record and its projects.
                    // getContactDetails shows the progress dialog because isProjectData is true.
                    getContactDetails(selectedProject.getCustomer_id(), true);
                    getProjectListCust();
                    checkDirectoryAccessForEye(selectedProject.getCust_type());

                    // The project's default tax overrides any customer tax. Without one,
                    // getContactDetails may apply the customer or company tax for a new invoice.
                    if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                        TaxRateData taxRateData = new TaxRateData();
                        taxRateData.setTax_id(selectedProject.getDefault_tax_rate_id());
                        taxRateData.setTax_name(selectedProject.getDefault_tax_name());
                        taxRateData.setTax_rate(selectedProject.getDefault_tax_rate());
                        taxRateData.setIs_reversible(selectedProject.getIs_reversible());
                        editInvoiceActivity.setTaxRate(taxRateData);
                    }

                    if (customerChanged) {
                        selectedAuthorizedBy = null;
                        letAuthorizedBy.setText("");
                    }
                } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getCustomer_tax_id())) {
                    TaxRateData taxRateData = new TaxRateData();
                    taxRateData.setTax_id(selectedCustomer.getCustomer_tax_id());
                    taxRateData.setTax_name(selectedCustomer.getCustomer_tax_name());
                    taxRateData.setTax_rate(selectedCustomer.getCustomer_tax_rate());
                    taxRateData.setIs_reversible(selectedCustomer.getIs_reversible());
                    editInvoiceActivity.setTaxRate(taxRateData);
                } else {
                    TaxRateData taxRateData = new TaxRateData();
                    taxRateData.setTax_id("");
                    taxRateData.setTax_name("");
                    taxRateData.setTax_rate("");
                    taxRateData.setIs_reversible("");
                    editInvoiceActivity.setTaxRate(taxRateData);
                }

                // With no project, the billed-to falls back to the customer's billed-to or is
                // cleared, and the project's payment setting is emptied.
                if (selectedProject != null) {
                    allow_online_project = selectedProject.getAllow_online_payment();
                } else {
                    allow_online_project = "";
                    if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                        selectedBilled_to = new Employee();
                        selectedBilled_to.setUser_id(selectedCustomer.getBilled_to());
                        selectedBilled_to.setContact_id(selectedCustomer.getBilled_to_contact());
                        selectedBilled_to.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                        letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                    } else {
                        letBilledTo.setText("");
                        selectedBilled_to = null;
                    }
                }

                checkOnlinePaymentVisibility();
                // Unsaved changes are flagged by comparing project text before and after, so
                // re-picking the same project does not count.
                if (!val.equalsIgnoreCase(letProject.getText())) {
                    editInvoiceActivity.saveChanges = true;
                }
                break;
            // Authorized-by result. A user id of "-1" means the user chose to clear the field. A
            // display name that is blank after trimming is replaced by first and last name.
            case 333:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        selectedAuthorizedBy = (ContactData) data.getSerializableExtra("data");
                        if (selectedAuthorizedBy != null && !selectedAuthorizedBy.getUser_id().equalsIgnoreCase("-1")) {
                            letAuthorizedBy.setText(selectedAuthorizedBy.getDisplay_name());
                            if (selectedAuthorizedBy.getDisplay_name().trim().isEmpty()) {
                                letAuthorizedBy.setText(selectedAuthorizedBy.getFirst_name() + " " + selectedAuthorizedBy.getLast_name());
                            } else {
                                letAuthorizedBy.setText(selectedAuthorizedBy.getDisplay_name());
                            }
                        } else {
                            selectedAuthorizedBy = null;
                            letAuthorizedBy.setText("");
                        }
                    }
                }
                break;
            // Customer result, read from the shared static map. The first entry becomes the
            // customer, and selectCust applies the follow-on changes.
            case 10:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                            if (iterator.hasNext()) {
                                String key = iterator.next();
                                selectedCustomer = ConstantData.seletedHashMap.get(key);
                            }
                            selectCust(selectedCustomer);
                        } else {
                            selectCust(null);
                            TaxRateData taxRateData = new TaxRateData();
                            taxRateData.setTax_id("");
                            taxRateData.setTax_name("");
                            taxRateData.setTax_rate("");
                            taxRateData.setIs_reversible("");
                            editInvoiceActivity.setTaxRate(taxRateData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The static map is reset so that the next picker starts from its own seed.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                }
                break;
            // Billed-to result. When the current authorizer is the same person as the old
            // billed-to, the authorizer follows the new billed-to, or is cleared along with it.
            case 7:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;

                    // The authorizer key uses the contact id when one is present, matching how
                    // SelectDirectory.getUserId keys the billed-to. For example, authorizer
                    // contact "12" and billed-to key "12" count as the same person.
                    String userid = "";
                    if (selectedAuthorizedBy != null) {
                        userid = selectedAuthorizedBy.getUser_id();
                        if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                            userid = selectedAuthorizedBy.getContact_id();
                        }
                    }
                    boolean isAuthorizedUser = false;
                    if (!userid.isEmpty() && selectedBilled_to != null) {
                        String userid1 = SelectDirectory.getUserId(selectedBilled_to);
                        if (userid.equalsIgnoreCase(userid1)) {
                            isAuthorizedUser = true;
                        }
                    }
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // The loop leaves the last entry of the map as the billed-to.
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBilled_to = ConstantData.seletedHashMap.get(key);
                            }
                            if (selectedBilled_to != null) {
                                letBilledTo.setText(selectedBilled_to.getDisplay_name());
                                letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
                            }
                        } else {
                            selectedBilled_to = null;
                            letBilledTo.setEyeVisible(false);
                            letBilledTo.setHint("If Not Customer");
                            letBilledTo.setText("");
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();

                        if (isAuthorizedUser) {
                            if (selectedBilled_to != null) {
                                letAuthorizedBy.setText(selectedBilled_to.getDisplay_name());
                                selectedAuthorizedBy.setUser_id(selectedBilled_to.getUser_id());
                                selectedAuthorizedBy.setContact_id(selectedBilled_to.getContact_id());
                                selectedAuthorizedBy.setType(BaseActivity.isAdditionContact(selectedBilled_to) ? "contact" : "user");
                            } else {
                                letAuthorizedBy.setText("");
                                selectedAuthorizedBy = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Applies a customer choice, or clears everything customer-related when passed null. A changed
     * customer drops the project, and the term is selected from the customer's term id, or the
     * company default when there is none. The attachment view errors inside are caught, and any
     * other failure is logged with the remaining steps skipped.
     */
    public void selectCust(Employee employee) {
        this.selectedCustomer = employee;
        try {
            String val = letCustomer.getText();
            if (selectedCustomer != null) {
                letCustomer.setText("" + selectedCustomer.getDisplay_name());
                checkDirectoryAccessForEye(selectedCustomer.getType());
                // The progress dialog started here is stopped by the get_projects callback.
                startprogressdialog();
                getProjectListCust();

                // Switching an existing invoice to a different customer asks the activity to show
                // the project dialog and drops the old authorizer. Keeping the same customer
                // restores the saved authorizer's name.
                if (invoiceData != null && !invoiceData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                    editInvoiceActivity.showProjectDialog = true;
                    InvoicePreviewActivity.showPopup = true;
                    letAuthorizedBy.setText("");
                    selectedAuthorizedBy = null;
                } else {
                    if (invoiceData != null && !checkIdIsEmpty(invoiceData.getAuthorized_by())) {
                        letAuthorizedBy.setText(invoiceData.getAuthorized_by_name());
                    }
                }

                // A changed display name counts as a new customer. The full directory record is
                // fetched except for additional contacts, and the project is cleared because it
                // belonged to the previous customer.
                if (!val.equalsIgnoreCase(letCustomer.getText())) {
                    if (!SelectDirectory.isAdditionContact(selectedCustomer)) {
                        getContactDetails(selectedCustomer.getUser_id(), false);
                    }

                    letProject.setText("");
                    selectedProject = null;
                    try {
                        editInvoiceActivity.getEditAttachmentView().setProject_id("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Tag 0 lets the term listener apply this selection and recompute the due date,
                // unless it is the listener's first callback.
                if (!checkIdIsEmpty(selectedCustomer.getTerm_id())) {
                    for (int k = 0; k < invoiceTermList.size(); k++) {
                        Types type = invoiceTermList.get(k);
                        if (type.getKey().equalsIgnoreCase(selectedCustomer.getTerm_id())) {
                            letTerms.setTag(0);
                            letTerms.getSpinner().setSelection(k);
                            break;
                        }
                    }
                } else {
                    for (int k = 0; k < invoiceTermList.size(); k++) {
                        Types type = invoiceTermList.get(k);
                        if (type.getKey().equalsIgnoreCase(application.getDefault_term())) {
                            letTerms.setTag(0);
                            letTerms.getSpinner().setSelection(k);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types type = invoiceTermList.get(i);
                    if (type.getKey().equalsIgnoreCase(application.getDefault_term())) {
                        letTerms.setTag(0);
                        letTerms.getSpinner().setSelection(i);
                        break;
                    }
                }

                try {
                    editInvoiceActivity.getEditAttachmentView().setProject_id("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedCustomer = null;
                letCustomer.setText("");
                letProject.setText("");
                selectedProject = null;

                if (invoiceData == null && ConstantData.taxRateArrayList != null) {
                    for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
                        if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                            editInvoiceActivity.setTaxRate(ConstantData.taxRateArrayList.get(i));
                        }
                    }
                }

                projectCusList = new ArrayList<>();
                selectedAuthorizedBy = null;
                letAuthorizedBy.setText("");

                if (invoiceData == null) {
                    letBilledTo.setText("");
                    letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));
                    selectedBilled_to = null;
                }
                letCustomer.setEyeVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches up to "300" projects filtered to the selected customer and stores them in
     * projectCusList. When the invoice_merge project module is "1", completed projects are
     * dropped. A failed request keeps the previous list and shows an error.
     */
    private void getProjectListCust() {
        ArrayList<JsonObject> filter = getDefaultProjectFilter();
        mAPIService.get_Allprojects("get_projects", application.getCompany_id(), application.getUser_id(),
                "", "300", filter).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectResponce> call, @NonNull Response<ProjectResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null
                        && response.body().getSuccess().equalsIgnoreCase("1")) {
                    if (UserDataManager.INSTANCE.getProjectModules().getInvoice_merge().equalsIgnoreCase("1")) {
                        projectCusList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (!response.body().getData().get(i).getProject_status_key().equalsIgnoreCase("completed")) {
                                projectCusList.add(response.body().getData().get(i));
                            }
                        }
                    } else {
                        projectCusList = response.body().getData();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Loads the customer's full directory record and replaces selectedCustomer with it. For a new
     * invoice it then applies the customer's default terms text, term, billed-to and tax.
     * isProjectData controls whether this call shows and stops its own progress dialog.
     */
    private void getContactDetails(String customerId, boolean isProjectData) {
        if (isProjectData) {
            startprogressdialog();
        }
        mAPIService.get_directory_detail("get_directory_detail", customerId, application.getUser_id(),
                application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                if (isProjectData) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null
                        && response.body().getSuccess().equalsIgnoreCase("1")) {
                    selectedCustomer = response.body().getData();

                    // The default terms text comes from the customer when its HTML converts to
                    // non-empty text, and otherwise from the company's default invoice message.
                    // Both apply to new invoices only.
                    if (invoiceData == null && !checkIsEmpty(BaseActivity.html2text(selectedCustomer.getDefault_terms()))) {
                        editInvoiceActivity.setDefaultTerm(selectedCustomer.getDefault_terms());
                    } else if (invoiceData == null && !checkIsEmpty(application.getDefault_invoice_message())) {
                        editInvoiceActivity.setDefaultTerm(application.getDefault_invoice_message());
                    }

                    // For a new invoice, the spinner is moved to the customer's term key, and the
                    // term listener handles the due date.
                    if (invoiceData == null && !selectedCustomer.getTerm_key().isEmpty()) {
                        for (int i = 0; i < invoiceTermList.size(); i++) {
                            Types type = invoiceTermList.get(i);
                            if (checkIdIsEmpty(selectedCustomer.getTerm_key())) {
                                continue;
                            }
                            if (type.getKey().equalsIgnoreCase(selectedCustomer.getTerm_key())) {
                                letTerms.getSpinner().setSelection(i);
                                break;
                            }
                        }
                    }

                    // Billed-to priority is the project's billed-to, then the customer's, then
                    // none. The eye icon follows the result.
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                        selectedBilled_to = new Employee();
                        selectedBilled_to.setUser_id(selectedProject.getBilled_to());
                        selectedBilled_to.setDisplay_name(selectedProject.getBilled_to_name());
                        selectedBilled_to.setContact_id(selectedProject.getBilled_to_contact());
                        letBilledTo.setText(selectedProject.getBilled_to_name());
                    } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                        selectedBilled_to = new Employee();
                        selectedBilled_to.setUser_id(selectedCustomer.getBilled_to());
                        selectedBilled_to.setContact_id(selectedCustomer.getBilled_to_contact());
                        selectedBilled_to.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                        letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                    } else {
                        letBilledTo.setText("");
                        selectedBilled_to = null;
                    }
                    letBilledTo.setEyeVisible(!checkIsEmpty(letBilledTo));

                    // A new invoice without a project tax takes the customer's tax. Failing that
                    // it takes the company default from ConstantData.taxRateArrayList, and when
                    // that list is null an empty tax rate is set.
                    if (invoiceData == null && (selectedProject == null || checkIdIsEmpty(selectedProject.getDefault_tax_rate_id()))) {
                        if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getCustomer_tax_id())) {
                            TaxRateData taxRateData = new TaxRateData();
                            taxRateData.setTax_id(selectedCustomer.getCustomer_tax_id());
                            taxRateData.setTax_name(selectedCustomer.getCustomer_tax_name());
                            taxRateData.setTax_rate(selectedCustomer.getCustomer_tax_rate());
                            taxRateData.setIs_reversible(selectedCustomer.getIs_reversible());
                            editInvoiceActivity.setTaxRate(taxRateData);
                        } else {
                            if(ConstantData.taxRateArrayList != null) {
                                for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
                                    if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                                        editInvoiceActivity.setTaxRate(ConstantData.taxRateArrayList.get(i));
                                    }
                                }
                            } else {
                                TaxRateData taxRateData = new TaxRateData();
                                taxRateData.setTax_id("");
                                taxRateData.setTax_name("");
                                taxRateData.setTax_rate("");
                                taxRateData.setIs_reversible("");
                                editInvoiceActivity.setTaxRate(taxRateData);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                if (isProjectData) {
                    stopprogressdialog();
                }
            }
        });
    }

    public ArrayList<ProjectData> getProjectCus() {
        return projectCusList;
    }

    /**
     * Builds the single filter object for get_projects. All fields are blank except status "0"
     * and, when a customer is selected, customer set to that customer's user id.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> filterMap = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("project_status", "");
        jsonObject.addProperty("project_type", "");
        jsonObject.addProperty("start_date", "");
        jsonObject.addProperty("end_date", "");
        jsonObject.addProperty("status", "0");
        try {
            if (selectedCustomer != null) {
                jsonObject.addProperty("customer", selectedCustomer.getUser_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObject.addProperty("employee", "");
        jsonObject.addProperty("contractor", "");
        filterMap.add(jsonObject);
        return filterMap;
    }

    /**
     * Shows a plain message dialog whose OK button only closes it.
     */
    public void AlartMsg(String string) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        alertbox.setMessage(string);
        alertbox.setPositiveButton("OK", (arg0, arg1) -> {
        });
        alertbox.show();
    }

    /**
     * Fetches the full record for the selected project, which so far has only an id and name. It
     * does nothing when no project id is set.
     */
    private void getProjectDetail(boolean isGetCustomerDetail) {
        if (selectedProject == null || selectedProject.getId().isEmpty()) {
            return;
        }
        try {
            startprogressdialog();
            mAPIService.get_project_detail("get_project_detail", application.getCompany_id(),
                    selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectAddResponce> call, @NonNull Response<ProjectAddResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null
                            && response.body().getSuccess().equalsIgnoreCase("1")) {
                        selectedProject = response.body().getData();
                        // The result is pushed through the same path as a user pick: it is stored
                        // under "project_data" and onActivityResult is replayed with code 11,
                        // which leaves showProjectDialog unchanged.
                        application.getIntentMap().put("project_data", response.body().getData());
                        onActivityResult(200, 11, new Intent().putExtra("ProjectSelection", true));
                        // When isGetCustomerDetail is false, contact details are loaded only when
                        // a customer with an id is set. When true, they are loaded for the
                        // customer the replay has just taken from the project.
                        if (!isGetCustomerDetail) {
                            if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getUser_id())) {
                                getContactDetails(selectedCustomer.getUser_id(), false);
                            }
                        } else {
                            getContactDetails(selectedCustomer.getUser_id(), false);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectAddResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or locks the project and customer fields together, showing arrows and normal colour
     * when enabled and gray when locked. It returns early before the views are bound.
     */
    public void updateProjectCustomerButton(boolean isEnabled) {
        if (letProject == null) return;
        letProject.setEnabled(isEnabled);
        letCustomer.setEnabled(isEnabled);
        letProject.setArrowVisible(isEnabled);
        letCustomer.setArrowVisible(isEnabled);
        if (isEnabled) {
            letProject.removeGrayColor();
            letCustomer.removeGrayColor();
        } else {
            letProject.setGrayColor();
            letCustomer.setGrayColor();
        }
    }

    /**
     * Rebuilds the list of optional fields that the compact layout hides. For a new invoice all
     * five optional fields are hidden. For an existing invoice only the empty ones are hidden and
     * the filled ones are made visible, so the field text must be populated before this runs.
     */
    public void handleViewHideShow() {
        hideShowView = new ArrayList<>();
        if (invoiceData == null) {
            hideShowView.add(letPeriodStart);
            hideShowView.add(letPeriodEnd);
            hideShowView.add(letAppHash);
            hideShowView.add(letAuthorizedBy);
            hideShowView.add(letBilledTo);
        } else {
            if (checkIsEmpty(letPeriodStart.getText()))
                hideShowView.add(letPeriodStart);
            else
                letPeriodStart.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letPeriodEnd.getText()))
                hideShowView.add(letPeriodEnd);
            else
                letPeriodEnd.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letAppHash.getText()))
                hideShowView.add(letAppHash);
            else
                letAppHash.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letAuthorizedBy.getText()))
                hideShowView.add(letAuthorizedBy);
            else
                letAuthorizedBy.setVisibility(View.VISIBLE);
            if (checkIsEmpty(letBilledTo.getText()))
                hideShowView.add(letBilledTo);
            else
                letBilledTo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the activity to show every field in hideShowView. It does nothing when the fragment is
     * not attached to EditInvoiceActivity.
     */
    public void showAllFields() {
        if (editInvoiceActivity != null)
            editInvoiceActivity.visibleViews(hideShowView);
    }

    /**
     * Asks the activity to hide the optional fields again, returning to the compact layout.
     */
    public void showCommonFields() {
        if (editInvoiceActivity != null)
            editInvoiceActivity.hideViews(hideShowView);
    }
}
