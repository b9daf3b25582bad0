/*
 * Drives the details tab of the invoice editor. It holds the customer, project, billed-to,
 * authorized-by, the four dates, the term, the status, the invoice number, the description, the
 * notes and the signature. An existing invoice is loaded through updateView. A new invoice is
 * seeded from intent extras, from the application's intent map, or from mainAvtivity's selected
 * project. Pickers are opened with request codes 7, 10, 200 and 333, and onActivityResult writes
 * each choice back into the selected* fields, sometimes through the static
 * ConstantData.seletedHashMap. The host EditInvoiceActivity calls isValidData, isSaveChange and
 * getDetailRecord to check and collect the form, while the shared isBaseOpen flag keeps a second
 * picker from opening over one still showing.
 */
package com.torvenor.invoice.tab_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.AuthorizedByListDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceTeamData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.signature.EditSignatureView;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many methods use editInvoiceActivity without a null check, so this fragment expects to be
 * attached to an EditInvoiceActivity. The date pickers move each other's minimum and maximum dates
 * so that the invoice date stays on or before the due date and the period start stays on or before
 * the period end.
 */
public class DetailsInvoiceFragment extends BaseTabFragment {

    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.let_customer)
    LinearEditTextView letCustomer;
    @BindView(R.id.let_invoice_hash)
    LinearEditTextView letInvoiceHash;
    @BindView(R.id.let_due_date)
    LinearEditTextView letDueDate;
    @BindView(R.id.let_app_hash)
    LinearEditTextView letAppHash;
    @BindView(R.id.let_period_start)
    LinearEditTextView letPeriodStart;
    @BindView(R.id.let_invoice_date)
    LinearEditTextView letInvoiceDate;
    @BindView(R.id.let_authorized_by)
    LinearEditTextView letAuthorizedBy;
    @BindView(R.id.let_terms)
    LinearEditTextView letTerms;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    @BindView(R.id.ch_description)
    CustomHTMLViewer ch_description;
    @BindView(R.id.editCommonNotes)
    public EditCommonNotes editCommonNotes;
    @BindView(R.id.editSignatureView)
    public EditSignatureView editSignatureView;
    @BindView(R.id.let_billed_to)
    LinearEditTextView letBilledTo;
    @BindView(R.id.let_project)
    public LinearEditTextView letProject;
    @BindView(R.id.let_period_end)
    LinearEditTextView letPeriodEnd;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.cb_allow_online_payment)
    CustomLanguageCheckBox cb_allow_online_payment;
    @BindView(R.id.ll_online_payment)
    LinearLayout ll_online_payment;
    @BindView(R.id.ll_view_enabled_payment)
    LinearLayout ll_view_enabled_payment;
    /**
     * The status picker. Its selected value is sent as approval_type and is compared with type ids
     * in isValidData.
     */
    @BindView(R.id.let_status)
    LinearEditTextView letStatus;
    /**
     * allow_online comes from the invoice or from the module settings reply, and
     * allow_online_project comes from the selected project. The value "1" switches the checkbox
     * for a read-only enabled row, and "1" or "2" in allow_online is needed before the online
     * payment section is shown at all.
     */
    String allow_online = "", allow_online_project = "";
    /**
     * All four dialogs are built in onViewCreated before any can be shown. Each date-set listener
     * also changes the limit of its partner dialog, so none of them may be null once the user
     * picks a date. dayAddInStartDate rebuilds the due date dialog.
     */
    private CustomDatePickerDialog dueenddatepickerdialog, periodStartdatePickerDialog, periodEnddatePickerDialog, invoicedatePickerDialog;
    /**
     * Starts as a stub holding ids and a name. getContactDetails replaces it with the full
     * directory record.
     */
    private Employee selectedCustomer = null;
    /**
     * When the billed-to has no contact id, its user id is used as its key.
     */
    private Employee selectedBilled_to = null;
    private ContactData selectedAuthorizedBy = null;
    public ProjectData selectedProject;
    /**
     * Filled asynchronously by getProjectListCust for the current customer and handed out through
     * getProjectCus.
     */
    private ArrayList<ProjectData> projectCusList = new ArrayList<>();
    private InvoiceData invoiceData;
    private EditInvoiceActivity editInvoiceActivity;
    LanguageHelper languageHelper;
    /**
     * Index 0 is the "Select Term" placeholder. The other indexes match the letTerms spinner
     * positions, which is why a spinner position can be used directly as an index here.
     */
    private ArrayList<Types> invoiceTermList = new ArrayList<>();
    /**
     * Statuses offered in the status spinner, filtered in setSpinner.
     */
    private ArrayList<Types> invoiceApprovalTypeList = new ArrayList<>();
    /**
     * The optional fields that showAllFields and showCommonFields pass to the activity to show or
     * hide. It is rebuilt by handleViewHideShow.
     */
    private ArrayList<View> hideShowView = new ArrayList<>();

    /**
     * Stores the invoice under the "data" argument key. Pass null for a new invoice, which sends
     * initViews down its creation branch.
     */
    public static DetailsInvoiceFragment newInstance(InvoiceData invoiceData) {
        DetailsInvoiceFragment detailsInvoiceFragment = new DetailsInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", invoiceData);
        detailsInvoiceFragment.setArguments(bundle);
        return detailsInvoiceFragment;
    }

    /**
     * Keeps the typed host reference only when the context really is an EditInvoiceActivity;
     * otherwise editInvoiceActivity stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditInvoiceActivity) {
            editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    /**
     * The invoice is read from the arguments first. If the application's current model is an
     * InvoiceData, that model then takes its place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            this.invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_invoice, container, false);
    }

    /**
     * updateView dereferences both the invoice and the bound views, so the invoice must be
     * non-null and the view must already exist.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        this.invoiceData = invoiceData;
        updateView();
    }

    /**
     * The order matters. Views are bound first. initViews fills the text fields before the date
     * dialogs are built, because each dialog reads its field to preset the calendar and its
     * limits. handleViewHideShow runs after the fields are filled, because it tests which of them
     * are empty.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
        setInvoiceDateTimeField();
        setDueEndDateTimeField();
        setPeriodStartDateTimeField();
        setPeriodEndDateTimeField();
        setModuleSetting();
        handleViewHideShow();
        setCommonNotes();
        // Posting to the main looper runs the clearFocus after the current pass of view setup, so
        // the description does not keep focus from that setup.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ch_description.clearFocus();
            }
        });
        // Custom fields and terms are loaded asynchronously. setSpinner runs as the terms callback
        // because it builds the term list from application.getInvoiceTerms().
        ApiCallHandler.getInstance().initCallForCustomFields(editInvoiceActivity, true, () -> editInvoiceActivity.refreshCustomFields());
        ApiCallHandler.getInstance().initCallForTerms(editInvoiceActivity, true, this::setSpinner);
        // The activity decides whether the project and customer can be changed. This uses the
        // bound views, so it comes after ButterKnife.bind.
        updateProjectCustomerButton(editInvoiceActivity.isProjectCustomerEnable());
    }

    /**
     * Sets the application, the API service and the dateFormatter that every date dialog listener
     * uses. It then fills the form either from the existing invoice or from whatever context
     * started a new one.
     */
    private void initViews() {
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        Modules module = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // The signature view is configured with the invoice_merge module. It gets a record id only
        // for an existing invoice.
        editSignatureView.setModules(module);
        editSignatureView.setNewEdit(true);
        if (invoiceData != null) {
            editSignatureView.setRecord_id(invoiceData.getInvoice_id());
        }
        selectedCustomer = null;
        // For an existing invoice, updateView fills every field. The online payment flag comes
        // straight from the invoice, so the module settings call used for new invoices is not made
        // here.
        if (invoiceData != null) {
            updateView();
            allow_online = invoiceData.getAllow_online_payment();
            viewOnlinePaymentVisibility();
        } else {
            // A new invoice opened with project extras builds stub project and customer objects
            // from the strings. getProjectDetail(true) later replaces the stub project and replays
            // the project result. The true argument means it does not fetch the customer again,
            // since getContactDetails is called right after for that purpose.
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
                try {
                    editInvoiceActivity.getEditAttachmentView().setProject_id(project_id);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                selectedCustomer = new Employee();
                selectedCustomer.setUser_id(customer_id);
                selectedCustomer.setDisplay_name(customer_name);
                selectedCustomer.setType(customer_type);
                letCustomer.setText(customer_name);
                letCustomer.setEyeVisible(!customer_name.isEmpty());
                getProjectDetail(true);
                getContactDetails(selectedCustomer.getUser_id(), false);
                getModuleSetting(false);
            } else {
                // A customer handed over through the application's intent map under "emp" is
                // consumed. The map is cleared so the same customer is not picked up again, then
                // it goes through the normal selection path.
                if (application.getIntentMap().get("emp") instanceof Employee) {
                    Employee employee = (Employee) application.getIntentMap().get("emp");
                    application.getIntentMap().clear();
                    selectCust(employee);
                }
                // A project preselected on mainAvtivity is loaded in full, with no loader for the
                // module settings. Without a project the settings request shows the loader
                // instead.
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                    try {
                        editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    getProjectDetail(false);
                    getModuleSetting(false);
                } else {
                    getModuleSetting(true);
                }
            }
            // A new invoice defaults its invoice date to today in the company date format. The due
            // date picker then uses this date as its minimum.
            String todaydate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            letInvoiceDate.setText(todaydate);
        }
    }

    /**
     * Runs after initViews so that selectedProject is already known. A notes view for an existing
     * invoice gets its record id and saved notes, while a new one is only marked as new.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(editInvoiceActivity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (invoiceData != null) {
            editCommonNotes.setRecordId(invoiceData.getInvoice_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(invoiceData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Most picker listeners guard with isBaseOpen. The first tap sets the flag and opens the
     * picker, and further taps return until a dialog dismiss or onActivityResult clears it.
     */
    private void setListeners() {
        letProject.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            openProjectPopUp();
        });
        letCustomer.setOnEyeClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (selectedCustomer != null) {
                Intent intent = new Intent(editInvoiceActivity, DirectaryShortDetailPopup.class);
                intent.putExtra("id", selectedCustomer.getUser_id());
                intent.putExtra("usertype", selectedCustomer.getType());
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });
        // The current customer is put into the static selection map so the directory picker opens
        // with it ticked. The single selection comes back through onActivityResult with request
        // code 10.
        letCustomer.setOnClickListener((view) -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            LinkedHashMap<String, Employee> selectedMap = new LinkedHashMap<>();
            if (selectedCustomer != null) {
                selectedMap.put(SelectDirectory.getUserId(selectedCustomer), selectedCustomer);
            }
            ConstantData.seletedHashMap = selectedMap;
            Intent in = new Intent(getActivity(), SelectDirectory.class);
            in.putExtra("selectedSpiner", "invoiceMarge");
            in.putExtra("additionalContect", true);
            in.putExtra("isEdit", true);
            in.putExtra("singelSelection", true);
            // An empty project id means no project, so the picker is told not to filter contacts
            // by project.
            if (selectedProject == null || selectedProject.getId().equalsIgnoreCase("")) {
                in.putExtra("isProjectVisible", false);
                in.putExtra("project_id", "");
            } else {
                in.putExtra("isProjectVisible", true);
                in.putExtra("project_id", selectedProject.getId());
            }
            startActivityForResult(in, 10);
        });
        // Tapping the status or terms field opens the spinner behind it. The choice is applied by
        // the listeners set up in setSpinner.
        letStatus.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letStatus.getSpinner().performClick();
        });
        letTerms.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            letTerms.getSpinner().performClick();
        });
        letInvoiceDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            invoicedatePickerDialog.show();
        });
        letDueDate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            dueenddatepickerdialog.show();
        });
        letPeriodStart.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            periodStartdatePickerDialog.show();
        });
        letPeriodEnd.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            periodEnddatePickerDialog.show();
        });
        // The customer check comes before the isBaseOpen guard, so a refused tap leaves the flag
        // unset and the next tap is still accepted.
        letAuthorizedBy.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (selectedCustomer == null) {
                ContractorApplication.showToast(editInvoiceActivity, "Please Select Customer First.", false);
                return;
            }
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            // The authorized-by picker gets the customer and, when set, the billed-to contact. Its
            // result arrives under request code 333.
            Intent intent = new Intent(getActivity(), AuthorizedByListDialog.class);
            intent.putExtra("whichScreen", "invoice");
            intent.putExtra("data", selectedCustomer);
            if (selectedBilled_to != null) {
                intent.putExtra("BillTo", selectedBilled_to);
            }
            startActivityForResult(intent, 333);
        });
        // The billed-to is keyed by contact id when it has one, otherwise by user id, and the
        // picker's result arrives under request code 7. Unlike the customer picker, a project id
        // of "0" also counts as no project here.
        letBilledTo.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
            } else {
                return;
            }
            BaseActivity.hideSoftKeyboardRunnable(activity);
            LinkedHashMap<String, Employee> selectedMap = new LinkedHashMap<>();
            if (selectedBilled_to != null) {
                selectedMap.put(checkIdIsEmpty(selectedBilled_to.getContact_id()) ? selectedBilled_to.getUser_id() : selectedBilled_to.getContact_id(), selectedBilled_to);
            }
            ConstantData.seletedHashMap = selectedMap;
            Intent in = new Intent(getActivity(), SelectDirectory.class);
            in.putExtra("selectedSpiner", "billdToInvoice");
            in.putExtra("additionalContect", true);
            in.putExtra("isEdit", true);
            if (selectedProject == null || selectedProject.getId().equalsIgnoreCase("") || selectedProject.getId().equalsIgnoreCase("0")) {
                in.putExtra("isProjectVisible", false);
                in.putExtra("project_id", "");
            } else {
                in.putExtra("isProjectVisible", true);
                in.putExtra("project_id", selectedProject.getId());
            }
            startActivityForResult(in, 7);
        });
        // The click only hides the keyboard. The checked state is read later in getDetailRecord as
        // show_payment_link.
        cb_allow_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(activity);
            }
        });
    }

    /**
     * The whole online payment section needs online payment enabled in the application and
     * allow_online equal to "1" or "2". For example, with WePay on and allow_online "2", the
     * section shows, and checkOnlinePaymentVisibility then shows the checkbox unless the project's
     * flag is "1".
     */
    private void viewOnlinePaymentVisibility() {
        if (application.isWePayEnable() && (allow_online.equals("1") || allow_online.equals("2"))) {
            ll_online_payment.setVisibility(View.VISIBLE);
        } else {
            ll_online_payment.setVisibility(View.GONE);
        }
        checkOnlinePaymentVisibility();
    }

    /**
     * Either flag equal to "1" swaps the checkbox for the read-only enabled row. With both flags
     * "2" or empty, the user can tick the checkbox instead.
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

    /**
     * Builds the invoice date dialog. It opens on the current field date, or on today when the
     * field is empty, and its maximum is the due date when one is set.
     */
    private void setInvoiceDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letInvoiceDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText()));
        }
        invoicedatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity, (view, year, monthOfYear, dayOfMonth) -> {
            // Only year, month and day are replaced, so newDate keeps the current time of day.
            // That millisecond value also becomes the due dialog's minimum date.
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String perviousDate = letInvoiceDate.getText();
            letInvoiceDate.setText(dateFormatter.format(newDate.getTime()));
            dueenddatepickerdialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
            if (!perviousDate.equalsIgnoreCase(letInvoiceDate.getText())) {
                editInvoiceActivity.saveChanges = true;
            }
            // getDateToMillis results of 0 are treated as no date, so the ordering check needs
            // both fields to hold dates. For example, an invoice date of the 15th against a due
            // date of the 10th shows the toast and clears the invoice date.
            long INVoiceDate = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            long DueDate = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
            if (INVoiceDate != 0 && DueDate != 0) {
                if (INVoiceDate > DueDate) {
                    ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                    stopprogressdialog();
                    letInvoiceDate.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Dismiss and cancel both reset isBaseOpen. Without this, the field would not open the
        // dialog again after the user backs out.
        invoicedatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        invoicedatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        // This replaces the dialog's negative button so that cancelling also clears the open flag.
        invoicedatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(letDueDate)) {
            long startDate = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
            invoicedatePickerDialog.getDatePicker().setMaxDate(startDate);
        }
    }

    /**
     * Opens the project picker with result code 200, passing whether completed projects are
     * visible from projectsModules. With a customer selected, it also passes the customer id and
     * the invoice's current project.
     */
    public void openProjectPopUp() {
        if (!isBaseOpen) {
            isBaseOpen = true;
        } else {
            return;
        }
        if (selectedCustomer != null) {
            Intent in = new Intent(getActivity(), ProjectSelectionDialog.class);
            in.putExtra("whichScreen", "invoiceMarge");
            in.putExtra("CompletedProjectVisible", projectsModules.getInvoice_merge());
            in.putExtra("fullDetail", true);
            // For a new invoice, invoiceData is null. The project lines then throw and are caught
            // after customerid has been added, so the picker opens filtered by customer but
            // without a current project.
            try {
                in.putExtra("customerid", selectedCustomer.getUser_id());
                in.putExtra("projectId", invoiceData.getProject_id());
                in.putExtra("projectName", invoiceData.getProject_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(in, 200);
        } else {
            Intent in = new Intent(getActivity(), ProjectSelectionDialog.class);
            in.putExtra("whichScreen", "invoiceMarge");
            in.putExtra("fullDetail", true);
            in.putExtra("CompletedProjectVisible", projectsModules.getInvoice_merge());
            startActivityForResult(in, 200);
        }
    }

    /**
     * Sets the due date from a term key. The base is the invoice date, or now when that field is
     * empty; if parsing fails, the calendar stays at now. For example, with an invoice date of 1
     * March, "invoice_term_net_30" gives 31 March, while "invoice_term_due_on_receipt" uses today
     * whatever the invoice date is.
     */
    public void dayAddInStartDate(String days) {
        SimpleDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
        Calendar calendar = Calendar.getInstance();
        try {
            if (!letInvoiceDate.getText().trim().equalsIgnoreCase("")) {
                calendar.setTimeInMillis(dateFormat.parse(letInvoiceDate.getText().trim()).getTime());
            } else {
                calendar.setTimeInMillis(new Date().getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter1 = new CustomDateFormat(application.getDateFormat());

        // A key not listed here leaves the due date unchanged.
        if (days.equalsIgnoreCase("invoice_term_due_on_receipt")) {
            calendar.setTime(new Date());
            letDueDate.setText(formatter1.format(calendar.getTime()));
        }else if(days.equalsIgnoreCase("invoice_term_net_10")) {
            calendar.add(Calendar.DATE, 10);
            letDueDate.setText(formatter1.format(calendar.getTime()));
        } else if (days.equalsIgnoreCase("invoice_term_net_15")){
            calendar.add(Calendar.DATE, 15);
            letDueDate.setText(formatter1.format(calendar.getTime()));
        } else if (days.equalsIgnoreCase("invoice_term_net_30")) {
            calendar.add(Calendar.DATE, 30);
            letDueDate.setText(formatter1.format(calendar.getTime()));
        } else if (days.equalsIgnoreCase("invoice_term_net_45")) {
            calendar.add(Calendar.DATE, 45);
            letDueDate.setText(formatter1.format(calendar.getTime()));
        } else if (days.equalsIgnoreCase("invoice_term_net_60")) {
            calendar.add(Calendar.DATE, 60);
            letDueDate.setText(formatter1.format(calendar.getTime()));
        }
        // The due dialog is rebuilt so that its starting date and minimum date follow the new due
        // date text.
        setDueEndDateTimeField();
    }

    /**
     * Mirrors the invoice date dialog. The due dialog opens on the current due date, its minimum
     * is the invoice date, and picking a date caps the invoice dialog's maximum.
     */
    private void setDueEndDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letDueDate)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText()));
        }
        dueenddatepickerdialog = new CustomDatePickerDialog(editInvoiceActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String perviousDate = letDueDate.getText();
            letDueDate.setText(dateFormatter.format(newDate.getTime()));
            invoicedatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            if (!perviousDate.equalsIgnoreCase(letDueDate.getText())) {
                editInvoiceActivity.saveChanges = true;
            }
            // Clears the due date when it ends up before the invoice date. The check is skipped
            // when either field does not convert to a date.
            long INVoiceStartDate = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            long invoiceENDDate = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());
            if (INVoiceStartDate != 0 && invoiceENDDate != 0) {
                if (INVoiceStartDate > invoiceENDDate) {
                    ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                    stopprogressdialog();
                    letDueDate.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        dueenddatepickerdialog.setOnDismissListener(dialog -> isBaseOpen = false);
        dueenddatepickerdialog.setOnCancelListener(dialog -> isBaseOpen = false);
        dueenddatepickerdialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(letInvoiceDate)) {
            long startDate = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            dueenddatepickerdialog.getDatePicker().setMinDate(startDate);
        }
    }

    /**
     * The period start dialog. Picking a date raises the period end dialog's minimum, and the
     * period end date, when set, caps this dialog's maximum.
     */
    private void setPeriodStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letPeriodStart)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText()));
        }
        periodStartdatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String perviousDate = letPeriodStart.getText();
            letPeriodStart.setText(dateFormatter.format(newDate.getTime()));
            periodEnddatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
            if (!perviousDate.equalsIgnoreCase(letPeriodStart.getText())) {
                editInvoiceActivity.saveChanges = true;
            }
            // When both period fields hold dates and the start is after the end, the start field
            // is cleared.
            long INVoiceStartDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            long invoiceENDDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            if (INVoiceStartDate != 0 && invoiceENDDate != 0) {
                if (INVoiceStartDate > invoiceENDDate) {
                    ContractorApplication.showToast(getActivity(), "Period start date must be greater than or equal to period end date", false);
                    stopprogressdialog();
                    letPeriodStart.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        periodStartdatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        periodStartdatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        periodStartdatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(letPeriodEnd)) {
            long endDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            periodStartdatePickerDialog.getDatePicker().setMaxDate(endDate);
        }
    }

    /**
     * The period end dialog. Picking a date lowers the period start dialog's maximum, and the
     * period start date, when set, is this dialog's minimum.
     */
    private void setPeriodEndDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(letPeriodEnd)) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText()));
        }
        periodEnddatePickerDialog = new CustomDatePickerDialog(editInvoiceActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            String perviousDate = letPeriodEnd.getText();
            letPeriodEnd.setText(dateFormatter.format(newDate.getTime()));
            periodStartdatePickerDialog.getDatePicker().setMaxDate(newDate.getTimeInMillis());
            if (!perviousDate.equalsIgnoreCase(letPeriodEnd.getText())) {
                editInvoiceActivity.saveChanges = true;
            }
            // When both period fields hold dates and the start is after the end, the end field is
            // cleared.
            long INVoiceStartDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            long invoiceENDDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            if (INVoiceStartDate != 0 && invoiceENDDate != 0) {
                if (INVoiceStartDate > invoiceENDDate) {
                    ContractorApplication.showToast(getActivity(), "Period start date must be greater than or equal to period end date", false);
                    stopprogressdialog();
                    letPeriodEnd.setText("");
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        periodEnddatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        periodEnddatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        periodEnddatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        if (!checkIsEmpty(letPeriodStart)) {
            long dueDate = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            periodEnddatePickerDialog.getDatePicker().setMinDate(dueDate);
        }
    }

    /**
     * Loads the module settings for the invoice menu module. The callback stores the custom fields
     * on the activity and reapplies the invoice number rules. It then reads allow_online_payment
     * from the message JSON. If parsing fails, allow_online keeps its previous value, but
     * visibility is still refreshed.
     */
    private void getModuleSetting(boolean isLoader) {
        editInvoiceActivity.getDBIDSettings(editInvoiceActivity.menuModule, "is_custom_invoice", isLoader, (message, list) -> {
            editInvoiceActivity.setCustomFields(list);
            setModuleSetting();
            try {
                JSONObject object = new JSONObject(message);
                allow_online = object.getString("allow_online_payment");
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewOnlinePaymentVisibility();
        });
    }

    /**
     * Applies the custom id mode to the invoice number. Mode "1" is editable and shows the
     * existing number. Mode "2" is editable and fills in the next id for a new invoice. Any other
     * mode is read-only and shows "Save to View" in gray until the invoice is saved. Any
     * exception, such as a missing custom id model, leaves the field as it was.
     */
    private void setModuleSetting() {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(editInvoiceActivity.menuModule.getModule_key());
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
            } else {
                letInvoiceHash.setEnabled(false);
                if (invoiceData != null) {
                    letInvoiceHash.setText(invoiceData.getCompany_invoice_id());
                } else {
                    letInvoiceHash.setText("Save to View");
                    letInvoiceHash.setGrayColor();
                }
            }
            // The editable length is 21 minus the project prefix length, and never below 0. For
            // example, a prefix of 4 characters allows 17 characters.
            int strLength = 21;
            if (invoiceData != null) {
                strLength = 21 - (invoiceData.getProjectPrefix().length());
                if (strLength < 0) {
                    strLength = 0;
                }
            }
            // The field is mandatory exactly when it is editable, and only an editable field gets
            // the length filter.
            letInvoiceHash.setMandatory(letInvoiceHash.isEnabled());
            if (letInvoiceHash.isEnabled()) {
                letInvoiceHash.addFilter(new InputFilter.LengthFilter(strLength));
                letInvoiceHash.removeGrayColor();
            } else {
                letInvoiceHash.setGrayColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPeriodStart() {
        return letPeriodStart.getText();
    }

    public String getPeriodEnd() {
        return letPeriodEnd.getText();
    }

    /**
     * Rebuilds the status and term lists once terms have loaded, then restores the current
     * choices. Without user data it returns before touching either spinner.
     */
    @SuppressLint("SetTextI18n")
    public void setSpinner() {
        if (application.getUserData() == null) {
            return;
        }
        invoiceTermList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Term");
        invoiceTermList.add(types);
        invoiceApprovalTypeList = new ArrayList<>();
        ArrayList<Types> types1 = application.getUserData().getTypes();
        for (int i = 0; i < types1.size(); i++) {
            Types data = types1.get(i);
            // invoice_charge is offered only when the existing invoice already has that status.
            // The four aging statuses are left out, and every other invoice_approval_type entry is
            // kept.
            if (data.getType().equalsIgnoreCase("invoice_approval_type")) {
                if (data.getKey().equalsIgnoreCase("invoice_charge")) {
                    if (invoiceData != null) {
                        if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_charge")) {
                            invoiceApprovalTypeList.add(data);
                        }
                    }
                } else if (data.getKey().equalsIgnoreCase("invoice_due_1_30")
                        || data.getKey().equalsIgnoreCase("invoice_due_31_60")
                        || data.getKey().equalsIgnoreCase("invoice_due_61_90")
                        || data.getKey().equalsIgnoreCase("invoice_due_90_or_more")) {
                    // These statuses are not offered for selection

                } else {
                    invoiceApprovalTypeList.add(data);
                }
            }
        }
        // Each application term becomes a Types entry with term_id as its key. The entries follow
        // the placeholder, so the first term is at spinner position 1.
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types type = new Types();
            type.setKey(((InvoiceTeamData) application.getInvoiceTerms().get(i)).getTerm_id());
            type.setName(((InvoiceTeamData) application.getInvoiceTerms().get(i)).getName());
            invoiceTermList.add(type);
        }
        letStatus.getSpinner().setItems(invoiceApprovalTypeList);
        letStatus.getSpinner().setShowHeader(false);
        letStatus.getSpinner().setUseKey(false);
        // When the user picks a status whose type id differs from the saved invoice's approval
        // type, the form is marked as changed.
        letStatus.getSpinner().build(type -> {
            if (invoiceData != null) {
                if (!invoiceData.getApproval_type().equalsIgnoreCase(type.getType_id())) {
                    editInvoiceActivity.saveChanges = true;
                }
            }
            letStatus.setText(type.getName());

        });
        StatusDialogAdapter statusDialogAdapter = new StatusDialogAdapter(getActivity(), invoiceTermList);
        letTerms.getSpinner().setAdapter(statusDialogAdapter);
        // The letTerms tag records where the term came from. A tag of 1 means the term was
        // restored from the invoice: the first selection event, fired for position 0, is swallowed
        // and turns the tag to -1. With -1, the invoice's own term key still counts. The next real
        // pick sets the tag to 0, shows the term and recomputes the due date.
        letTerms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!letTerms.getTag().equals(0) && !letTerms.getTag().equals(-1)) {
                    letTerms.setTag(-1);
                } else {
                    letTerms.setTag(0);
                    // Position 0 is the placeholder, so choosing it clears the term text and
                    // leaves the due date alone.
                    if (i != 0) {
                        letTerms.setText("" + invoiceTermList.get(i).getName());
                        dayAddInStartDate(invoiceTermList.get(i).getKey());
                    } else {
                        letTerms.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        try {
            // For an existing invoice, the matching term's name is shown and the tag is set to 1,
            // without moving the spinner. If no term matches, the loop leaves the tag at 0, so
            // getDetailRecord reads the spinner position, which is still 0.
            if (invoiceData != null) {
                letStatus.getSpinner().setSelectedValue(invoiceData.getApproval_type());
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types2 = invoiceTermList.get(i);
                    if (!checkIdIsEmpty(invoiceData.getTerm_key()) && types2.getKey().equalsIgnoreCase(invoiceData.getTerm_key())) {
                        letTerms.setText(types2.getName());
                        letTerms.setTag(1);
                        return;
                    }
                    letTerms.setTag(0);
                }
            } else {
                // For a new invoice, the status defaults to invoice_open. Selecting the default
                // term's position with the tag at 0 lets the listener fill the term text and the
                // due date.
                letStatus.getSpinner().setSelectedValue("invoice_open");
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
                        letTerms.setTag(0);
                        letTerms.getSpinner().setSelection(i);
                        return;
                    }
                    letTerms.setTag(0);
                    letTerms.setText("");
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Reports unsaved edits for an existing invoice only. It checks the description, the invoice
     * number when it is editable, and the term. Other fields report their changes through
     * editInvoiceActivity.saveChanges when they are edited.
     */
    public boolean isSaveChange() {
        if (this.invoiceData != null) {
            if (ch_description.isSaveChanges()) {
                return true;
            }

            String termText = "";
            int pos = letTerms.getSpinner().getSelectedItemPosition();
            // The term is worked out the same way as in getDetailRecord. A tag of -1 means the
            // invoice's saved key is still in effect, a non-zero position gives that list entry's
            // key, and position 0 gives an empty term.
            if (letTerms.getTag().equals(-1) && invoiceData != null) {
                termText = invoiceData.getTerm_key();
            } else if (pos != 0) {
                try {
                    termText = invoiceTermList.get(pos).getKey();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (invoiceData != null) {
                if (letInvoiceHash.isEnabled()) {
                    if (!this.invoiceData.getCompany_invoice_id().equalsIgnoreCase(letInvoiceHash.getText())) {
                        return true;
                    }
                }
            }
            return (invoiceData != null && !invoiceData.getTerm_key().equalsIgnoreCase(termText));
        }
        return false;

    }

    /**
     * Returns false after showing the first problem. Several of these checks also switch the host
     * to the first tab, so the user sees the field that failed.
     */
    public boolean isValidData() {
        if (letInvoiceHash == null) {
            return false;
        }
        // The detailed checks run once any of these hold: an editable invoice number is filled, an
        // invoice date is set, or a customer is chosen. A completely blank form gets the generic
        // required-fields message instead. A read-only number showing "Save to View" is not empty,
        // so it passes the invoice number check below.
        if ((letInvoiceHash.isEnabled() && !checkIsEmpty(letInvoiceHash.getText())) || !BaseActivity.checkIdIsEmpty(letInvoiceDate.getText()) || !BaseActivity.checkIdIsEmpty(letCustomer.getText())) {
            if (checkIsEmpty(letInvoiceHash.getText())) {
                editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                ContractorApplication.showToast(editInvoiceActivity, "Please Enter Invoice#", false);
                return false;
            }

            long INVoiceStartDate = ConstantData.getDateToMillis(application.getDateFormat(), letInvoiceDate.getText());
            long DueDate = ConstantData.getDateToMillis(application.getDateFormat(), letDueDate.getText());

            long startPer = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodStart.getText());
            long endPer = ConstantData.getDateToMillis(application.getDateFormat(), letPeriodEnd.getText());
            if (BaseActivity.checkIdIsEmpty(letCustomer.getText())) {
                editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                ContractorApplication.showToast(getActivity(), "Please Select Customer", false);
                return false;
            }
            // As in the dialogs, the ordering checks run only when both dates in a pair convert to
            // a non-zero value.
            if (INVoiceStartDate != 0 && DueDate != 0) {
                if (INVoiceStartDate > DueDate) {
                    ContractorApplication.showToast(getActivity(), "Due date should be greater than or equal to Invoice Date", false);
                    stopprogressdialog();
                    return false;
                }
            }
            if (startPer != 0 && endPer != 0) {
                if (startPer > endPer) {
                    ContractorApplication.showToast(getActivity(), "Period start date must be greater than or equal to period end date", false);
                    stopprogressdialog();
                    return false;
                }
            }
            if (BaseActivity.checkIdIsEmpty(letInvoiceDate.getText())) {
                editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
                ContractorApplication.showToast(getActivity(), "Please Select Invoice Date", false);
                return false;
            }
            // When the status is paid or submitted, a due date is required. For example, choosing
            // the submitted status with no due date fails here even though every other check
            // passed.
            if (getCurrentStatus().equalsIgnoreCase(editInvoiceActivity.getTypeId("invoice_paid")) || getCurrentStatus().equalsIgnoreCase(editInvoiceActivity.getTypeId("invoice_submitted"))) {
                if(checkIsEmpty(letDueDate)){
                    ContractorApplication.showToast(getActivity(), "A Due Date is required when an invoice is ready to be sent to a customer", false);
                    return false;
                }
            }
        } else {
            editInvoiceActivity.selectTab(editInvoiceActivity.binding.bottomTabs, 0);
            ContractorApplication.showToast(editInvoiceActivity, getString(R.string.plz_enter_all_req_fields), true);
            return false;
        }
        return true;
    }

    /**
     * Gathers the request fields into a flat map. Missing selections become empty strings, and the
     * four dates are converted from the company format by ConstantData.convvertDateTommddyyyy.
     */
    public HashMap<String, String> getDetailRecord() {
        String proeject_id = "", customer_id = "", customer_contact_id = "", billed_to = "", billed_to_contact = "", billed_to_name = "", authorized_type = "", authorized_id = "";
        if (selectedProject != null) {
            proeject_id = selectedProject.getId();
        }
        if (selectedCustomer != null) {
            customer_id = selectedCustomer.getUser_id();
            customer_contact_id = selectedCustomer.getContact_id();
        }
        if (selectedBilled_to != null) {
            billed_to = selectedBilled_to.getUser_id();
            billed_to_contact = selectedBilled_to.getContact_id();
            billed_to_name = selectedBilled_to.getFirst_name() + " " + selectedBilled_to.getLast_name();
        }
        // A contact id takes priority and is sent with type "contact". With no contact id, the
        // user id is sent with type "user".
        if (selectedAuthorizedBy != null) {
            try {
                authorized_id = selectedAuthorizedBy.getContact_id();
                authorized_type = "contact";
                if (checkIdIsEmpty(authorized_id)) {
                    authorized_id = selectedAuthorizedBy.getUser_id();
                    authorized_type = "user";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String termText = "";
        int pos = letTerms.getSpinner().getSelectedItemPosition();
        // The term uses the same tag rule as isSaveChange, with an extra null check on the tag.
        // The same value is sent as both term_id and term_key, because the term keys are the term
        // ids from setSpinner.
        if (letTerms.getTag() != null && letTerms.getTag().equals(-1) && invoiceData != null) {
            termText = invoiceData.getTerm_key();
        } else if (pos != 0) {
            try {
                termText = invoiceTermList.get(pos).getKey();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        HashMap<String, String> recordMap = new HashMap<>();
        recordMap.put("project_id", proeject_id);
        recordMap.put("customer_id", customer_id);
        recordMap.put("customer_contact_id", customer_contact_id);
        // custom_invoice_id is sent only when the number is editable, so the "Save to View"
        // placeholder is never submitted.
        if (letInvoiceHash.isEnabled()) {
            recordMap.put("custom_invoice_id", letInvoiceHash.getText());
        }
        recordMap.put("invoice_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letInvoiceDate.getText()));
        recordMap.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDueDate.getText()));
        recordMap.put("end_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letPeriodEnd.getText()));
        recordMap.put("start_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letPeriodStart.getText()));
        recordMap.put("app_number", letAppHash.getText());
        recordMap.put("signature", editSignatureView.getSignatureUrl());
        recordMap.put("description", ch_description.getHtml());
        // The notes are taken from the loaded invoice, not from editCommonNotes, and are empty for
        // a new invoice.
        recordMap.put("notes", invoiceData == null ? "" : invoiceData.getNotes());
        recordMap.put("authorized_by", authorized_id);
        recordMap.put("authorized_type", authorized_type);
        recordMap.put("billed_to", billed_to);
        recordMap.put("billed_to_contact", billed_to_contact);
        recordMap.put("billed_to_display_name", billed_to_name);
        recordMap.put("show_payment_link", cb_allow_online_payment.isChecked() ? "1" : "0");
        recordMap.put("term_id", termText);
        recordMap.put("term_key", termText);
        recordMap.put("approval_type", letStatus.getSpinner().getSelectedValue());
        return recordMap;
    }

    public String getCurrentStatus() {
        return letStatus.getSpinner().getSelectedValue();
    }

    /**
     * Copies an existing invoice into the fields and into stub selection objects. The customer is
     * set before getProjectListCust because that request filters projects by selectedCustomer.
     */
    private void updateView() {
        letDueDate.setText(invoiceData.getDue_date());
        letPeriodStart.setText(invoiceData.getStart_date());
        letPeriodEnd.setText(invoiceData.getEnd_date());
        letInvoiceDate.setText(invoiceData.getInvoice_date());
        letCustomer.setText(invoiceData.getCustomer_name());
        cb_allow_online_payment.setChecked(invoiceData.getShow_payment_link().equals("1"));
        if (!checkIdIsEmpty(invoiceData.getCustomer_id())) {
            selectedCustomer = new Employee();
            selectedCustomer.setUser_id(invoiceData.getCustomer_id());
            selectedCustomer.setDisplay_name(invoiceData.getCustomer_name());
            selectedCustomer.setContact_id(invoiceData.getCustomer_contact_id());
            selectedCustomer.setType(invoiceData.getCust_type());
            checkDirectoryAccessForEye(invoiceData.getCust_type());
        }
        getProjectListCust();
        if (!checkIdIsEmpty(invoiceData.getBilled_to())) {
            selectedBilled_to = new Employee();
            selectedBilled_to.setUser_id(invoiceData.getBilled_to());
            selectedBilled_to.setContact_id(invoiceData.getBilled_to_contact());
            selectedBilled_to.setDisplay_name(invoiceData.getBilled_to_display_name());
            letBilledTo.setText(invoiceData.getBilled_to_display_name());
        }
        if (!checkIdIsEmpty(invoiceData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(invoiceData.getProject_id());
            selectedProject.setProject_name(invoiceData.getProject_name());
            letProject.setText(invoiceData.getProject_name());
            try {
                editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // authorized_by is always stored as the user id, and it is copied into the contact id only
        // when the type is "contact". getDetailRecord then sends it back with the same type.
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
        letProject.setText(invoiceData.getProject_name());
        editSignatureView.setSignatureUrl(invoiceData.getSignature());
        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));
    }

    /**
     * The eye button starts hidden. It is shown only when a customer is set and the user can read
     * the directory for that type code: "3" is customers, "4" contractors, "22" vendors and "23"
     * misc_contacts.
     */
    public void checkDirectoryAccessForEye(String custType) {
        letCustomer.setEyeVisible(false);
        if (selectedCustomer != null) {
            if (custType.equalsIgnoreCase("3") && editInvoiceActivity.hasReadAccessDirectory("customers")) {
                letCustomer.setEyeVisible(true);
            } else if (custType.equalsIgnoreCase("4") && editInvoiceActivity.hasReadAccessDirectory("contractors")) {
                letCustomer.setEyeVisible(true);
            } else if (custType.equalsIgnoreCase("22") && editInvoiceActivity.hasReadAccessDirectory("vendors")) {
                letCustomer.setEyeVisible(true);
            } else if (custType.equalsIgnoreCase("23") && editInvoiceActivity.hasReadAccessDirectory("misc_contacts")) {
                letCustomer.setEyeVisible(true);
            }
        }
    }

    public Employee getCustomer() {
        return selectedCustomer;
    }

    public ProjectData getProject() {
        return selectedProject;
    }

    private void getRetainage(String projectId) {
        editInvoiceActivity.setRetainage(projectId);
    }

    /**
     * Every result goes to the notes and signature views first, so they can handle their own
     * requests. The isBaseOpen flag is then cleared for any returning picker. For request codes 7,
     * 10 and 333, a result code of 10 means a selection was made.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editCommonNotes != null && editSignatureView != null) {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
            editSignatureView.onActivityResult(requestCode, resultCode, data);
            isBaseOpen = false;
            switch (requestCode) {
                case 7://Billed To Popup Call
                    if (resultCode == 10) {
                        editInvoiceActivity.saveChanges = true;
                        String contectid = "";
                        // The authorized-by key is its contact id when set, otherwise its user id.
                        // If it matches the old billed-to, the authorized-by follows the billed-to
                        // change below.
                        if (selectedAuthorizedBy != null) {
                            contectid = selectedAuthorizedBy.getUser_id();
                            if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                                contectid = selectedAuthorizedBy.getContact_id();
                            }
                        }
                        boolean isSame = false;
                        if (!contectid.isEmpty() && selectedBilled_to != null && contectid.equalsIgnoreCase(SelectDirectory.getUserId(selectedBilled_to))) {
                            isSame = true;
                        }
                        try {
                            // When several entries come back, the last one wins. An empty map
                            // means the user cleared the billed-to.
                            if (ConstantData.seletedHashMap.size() != 0) {
                                for (String key : ConstantData.seletedHashMap.keySet()) {
                                    selectedBilled_to = ConstantData.seletedHashMap.get(key);
                                }
                                if (selectedBilled_to != null) {
                                    letBilledTo.setText(selectedBilled_to.getDisplay_name());
                                }
                            } else {
                                selectedBilled_to = null;
                                letBilledTo.setHint("If Not Customer");
                                letBilledTo.setText("");
                            }
                            // The static map is reset so the next picker does not start with this
                            // selection.
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                            // For example, when authorized-by and the old billed-to share contact
                            // id C5 and a new billed-to is chosen, authorized-by takes the new
                            // person's name, ids and contact/user type. Clearing the billed-to
                            // clears the authorized-by too.
                            if (isSame) {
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
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
                case 10:
                    if (resultCode == 10) {
                        editInvoiceActivity.saveChanges = true;
                        try {
                            // The first selected entry becomes the customer, and selectCust
                            // handles the text, the projects, the contact details and the
                            // authorized-by. An empty map clears the customer.
                            if (ConstantData.seletedHashMap.size() != 0) {
                                Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
                                if (iterator.hasNext()) {
                                    selectedCustomer = ConstantData.seletedHashMap.get(iterator.next());
                                }
                                selectCust(selectedCustomer);
                            } else {
                                selectCust(null);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    }
                    break;
                case 200:
                    // The old project text is kept so that a change of project can be detected at
                    // the end of this case.
                    String Pold = letProject.getText();
                    // A project is accepted from result code 10 (a user pick) or 11 (the replay in
                    // getProjectDetail), and only when the data flag and the intent-map entry are
                    // both present. Only code 10 turns off the activity's project dialog.
                    if ((resultCode == 10 || resultCode == 11) && data != null && data.hasExtra("ProjectSelection")
                            && application.getIntentMap().containsKey("project_data")) {
                        if (resultCode == 10) {
                            editInvoiceActivity.showProjectDialog = false;
                        }
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                    }
                    // A project with an empty id stands for no project and clears the selection.
                    if (selectedProject != null && checkIdIsEmpty(selectedProject.getId())) {
                        selectedProject = null;
                        letProject.setText("");
                    }
                    // A cancelled picker returns null data, which skips all of this. An existing
                    // invoice reloads retainage by project id. A new invoice takes the project's
                    // retention and its default billed-to.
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
                            }
                        }
                        try {
                            editInvoiceActivity.getEditAttachmentView().setProject_id(selectedProject.getId());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        letProject.setText(selectedProject.getProject_name());
                        // Whether the customer changed is worked out before the project's customer
                        // replaces selectedCustomer. The full contact record is then fetched with
                        // a loader.
                        boolean customerChanged = selectedCustomer == null || !selectedCustomer.getUser_id().equalsIgnoreCase(selectedProject.getCustomer_id());
                        selectedCustomer = new Employee();
                        selectedCustomer.setUser_id(selectedProject.getCustomer_id());
                        selectedCustomer.setDisplay_name(selectedProject.getCustomer_name());
                        selectedCustomer.setContact_id(selectedProject.getCustomer_contact_id());
                        selectedCustomer.setType(selectedProject.getCust_type());
                        letCustomer.setText(selectedProject.getCustomer_name());
                        getContactDetails(selectedProject.getCustomer_id(), true);
                        checkDirectoryAccessForEye(selectedProject.getCust_type());

                        if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                            TaxRateData data1 = new TaxRateData();
                            data1.setTax_id(selectedProject.getDefault_tax_rate_id());
                            data1.setTax_name(selectedProject.getDefault_tax_name());
                            data1.setTax_rate(selectedProject.getDefault_tax_rate());
                            data1.setIs_reversible(selectedProject.getIs_reversible());
                            editInvoiceActivity.setTaxRate(data1);
                        }
                        // If the customer changed, the authorized-by is cleared, because it was
                        // chosen for the previous customer.
                        if (customerChanged) {
                            selectedAuthorizedBy = null;
                            letAuthorizedBy.setText("");
                        }
                    }
                    // The project's online payment flag is refreshed even when no project is
                    // chosen, so the payment row follows the current project.
                    if (selectedProject != null) {
                        allow_online_project = selectedProject.getAllow_online_payment();
                    } else {
                        allow_online_project = "";
                    }
                    checkOnlinePaymentVisibility();

                    // The change is compared by display text. Picking the same project again does
                    // not mark the form as changed.
                    if (!Pold.equalsIgnoreCase(letProject.getText())) {
                        editInvoiceActivity.saveChanges = true;
                    }
                    break;
                case 333:
                    if (resultCode == 10 && data != null && data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        selectedAuthorizedBy = (ContactData) data.getSerializableExtra("data");
                        // A returned user id of "-1" means the picker chose no one, so the
                        // authorized-by is cleared. A blank display name falls back to first name
                        // plus last name.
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
                    break;
            }
        }
    }

    /**
     * Applies a customer choice, or clears everything when given null. The progress dialog started
     * here is stopped by the project list callback. Contact details are fetched only when the
     * customer is not an additional contact.
     */
    public void selectCust(Employee seletedCustomer) {
        selectedCustomer = seletedCustomer;
        try {
            String oldCust = letCustomer.getText();
            if (selectedCustomer != null) {
                letCustomer.setText("" + selectedCustomer.getDisplay_name());
                checkDirectoryAccessForEye(selectedCustomer.getType());
                startprogressdialog();
                getProjectListCust();
                if (!SelectDirectory.isAdditionContact(selectedCustomer)) {
                    getContactDetails(selectedCustomer.getUser_id(), false);
                }

                // On an existing invoice, choosing a different customer makes the activity show
                // its project dialog.
                if (invoiceData != null) {
                    if (!invoiceData.getCustomer_id().equalsIgnoreCase(selectedCustomer.getUser_id())) {
                        editInvoiceActivity.showProjectDialog = true;
                    }
                }

                // The project is dropped only when the shown customer name actually changed.
                // Re-selecting the same customer keeps the project.
                if (!oldCust.equalsIgnoreCase(letCustomer.getText())) {
                    letProject.setText("");
                    selectedProject = null;
                    try {
                        editInvoiceActivity.getEditAttachmentView().setProject_id("");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                try {
                    editInvoiceActivity.getEditAttachmentView().setProject_id("");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                selectedCustomer = null;
                letCustomer.setText("");
                letProject.setText("");
                selectedProject = null;
                projectCusList = new ArrayList<>();
                selectedAuthorizedBy = null;
                letAuthorizedBy.setText("");
                letCustomer.setEyeVisible(false);
            }
            // The authorized-by survives only if it is the same person as the billed-to. In the
            // null branch it was already cleared, so the key is empty and it stays cleared.
            String contectid = "";
            if (selectedAuthorizedBy != null) {
                contectid = selectedAuthorizedBy.getUser_id();
                if (!checkIdIsEmpty(selectedAuthorizedBy.getContact_id())) {
                    contectid = selectedAuthorizedBy.getContact_id();
                }
            }
            boolean isSame = false;
            if (!contectid.isEmpty() && selectedBilled_to != null && contectid.equalsIgnoreCase(SelectDirectory.getUserId(selectedBilled_to))) {
                isSame = true;
            }
            if (!isSame) {
                letAuthorizedBy.setText("");
                selectedAuthorizedBy = null;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Loads the projects for the selected customer using getDefaultProjectFilter. When the
     * invoice_merge setting is "1", completed projects are filtered out. A failed or unsuccessful
     * reply leaves the previous list in place.
     */
    private void getProjectListCust() {
        mAPIService.get_Allprojects("get_projects", application.getCompany_id(), application.getUser_id(), "", "300", getDefaultProjectFilter()).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectResponce> call, @NonNull Response<ProjectResponce> response) {
                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    if (projectsModules.getInvoice_merge().equalsIgnoreCase("1")) {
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
     * Fetches the full directory record for a customer and replaces selectedCustomer with it, so
     * any stub fields not in the reply are lost. On failure the stub stays as it was.
     */
    private void getContactDetails(String user_id, boolean isLoader) {
        if (isLoader) {
            startprogressdialog();
        }

        mAPIService.get_directory_detail("get_directory_detail", user_id, application.getUser_id(), application.getCompany_id(), "1").enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                if (isLoader) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {

                    selectedCustomer = response.body().getData();

                    // Only a new invoice takes the customer's default terms text, and only when
                    // that text is not blank once HTML is removed.
                    if (invoiceData == null) {
                        if (!checkIsEmpty(BaseActivity.html2text(selectedCustomer.getDefault_terms()))) {
                            editInvoiceActivity.setDefaultTerm(selectedCustomer.getDefault_terms());
                        }
                    }

                    // Selecting the customer's term moves the terms spinner. The selection
                    // listener then shows the term and recomputes the due date, unless the tag
                    // still marks a term restored from the invoice.
                    if (!selectedCustomer.getTerm_key().isEmpty()) {
                        for (int i = 0; i < invoiceTermList.size(); i++) {
                            Types types = invoiceTermList.get(i);
                            if (!checkIdIsEmpty(selectedCustomer.getTerm_key())) {
                                if (types.getKey().equalsIgnoreCase(selectedCustomer.getTerm_key())) {
                                    letTerms.getSpinner().setSelection(i);
                                    break;
                                }
                            }
                        }
                    }

                    // The customer's default billed-to replaces the current one whenever it is
                    // set.
                    if (!checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                        selectedBilled_to = new Employee();
                        selectedBilled_to.setUser_id(selectedCustomer.getBilled_to());
                        selectedBilled_to.setContact_id(selectedCustomer.getBilled_to_contact());
                        selectedBilled_to.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                        letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                if (isLoader) {
                    stopprogressdialog();
                }
            }
        });
    }

    public ArrayList<ProjectData> getProjectCus() {
        return projectCusList;
    }

    /**
     * Builds the one-element filter list for the project request. The customer is added only when
     * one is selected, so without one the list is not filtered by customer.
     */
    public ArrayList<JsonObject> getDefaultProjectFilter() {
        ArrayList<JsonObject> list = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("project_status", "");
        object.addProperty("project_type", "");
        object.addProperty("start_date", "");
        object.addProperty("end_date", "");
        object.addProperty("status", "0");
        try {
            if (selectedCustomer != null) {
                object.addProperty("customer", selectedCustomer.getUser_id());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        object.addProperty("employee", "");
        object.addProperty("contractor", "");
        list.add(object);
        return list;
    }

    /**
     * Shows a message with an OK button that only dismisses the dialog.
     */
    public void AlartMsg(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.show();
    }

    /**
     * Does nothing unless a project with a non-empty id is selected. It loads the full project,
     * then sends it through the same result-200 path as a manual pick. That path fills the
     * customer, billed-to, tax rate, retainage and payment flag.
     */
    private void getProjectDetail(boolean isCustDetailCall) {
        if (selectedProject != null && !selectedProject.getId().isEmpty()) {
            try {
                startprogressdialog();
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(@NonNull Call<ProjectAddResponce> call, @NonNull Response<ProjectAddResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            selectedProject = response.body().getData();
                            // The project must be in the intent map before the replay, because
                            // case 200 reads it there and then removes it.
                            application.getIntentMap().put("project_data", response.body().getData());
                            onActivityResult(200, 11, new Intent().putExtra("ProjectSelection", true));
                            // When the caller has not loaded the customer already, the customer
                            // details are fetched again without a loader. The replay above had
                            // just fetched them with one.
                            if (!isCustDetailCall && selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getUser_id())) {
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
    }

    /**
     * Returns early before the views are bound. Otherwise it enables or disables both pickers
     * together, setting their arrows and gray styling to match.
     */
    public void updateProjectCustomerButton(boolean isEnabled) {
        if (letProject == null) {
            return;
        }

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
     * Must run after the fields are filled. A new invoice collects all five optional fields. An
     * existing invoice collects only the empty ones and makes the filled ones visible, so they are
     * never hidden.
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
            if (checkIsEmpty(letPeriodStart.getText())) {
                hideShowView.add(letPeriodStart);
            }else {
                letPeriodStart.setVisibility(View.VISIBLE);
            }
            if (checkIsEmpty(letPeriodEnd.getText())) {
                hideShowView.add(letPeriodEnd);
            }else {
                letPeriodEnd.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letAppHash.getText())) {
                hideShowView.add(letAppHash);
            }else {
                letAppHash.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letAuthorizedBy.getText())) {
                hideShowView.add(letAuthorizedBy);
            }else {
                letAuthorizedBy.setVisibility(View.VISIBLE);
            }

            if (checkIsEmpty(letBilledTo.getText())) {
                hideShowView.add(letBilledTo);
            }else {
                letBilledTo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the collected optional fields through the activity. It does nothing while the fragment
     * is not attached to an EditInvoiceActivity.
     */
    public void showAllFields() {
        if (editInvoiceActivity != null) {
            editInvoiceActivity.visibleViews(hideShowView);
        }

    }

    /**
     * Hides the same collected fields, again only while attached to an EditInvoiceActivity.
     */
    public void showCommonFields() {
        if (editInvoiceActivity != null) {
            editInvoiceActivity.hideViews(hideShowView);
        }


    }
}
