/*
 * Drives the details and items tabs of the bill editor. It fills the form from a private copy of
 * the bill held by the application, or from defaults for a new bill, and keeps the item list, tax
 * selection, retainage, payments and balance due in step. Pickers for project, vendor, reference,
 * tax, dates, cost codes and item imports are started with startActivityForResult, and their
 * results come back through onActivityResult, which updates fields and calls internalRefreshTotle.
 * Saving runs saveAllData, then saveData, which posts new manual items with addBillItem and calls
 * saveRecord only after that succeeds. When an item action is chosen on a bill that has not been
 * saved yet, its name is stored in ACTION and the host's save button is clicked; the save response
 * replays the action once billsData exists. Amounts in items, totals and payments are strings of
 * cents: the screen divides them by 100, and the add-line dialogs multiply typed values by 100.
 */
package com.torvenor.ui.activity.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.AddBillsItemResponce;
import com.torvenor.model.BillRefModel;
import com.torvenor.model.BillsData;
import com.torvenor.model.BillsItem;
import com.torvenor.model.BillsItemResponce;
import com.torvenor.model.BillsPaymentResponse;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.Employee;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoicePayment;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesUpdateResponce;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItemDetailResponce;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.BillItemsAdaptor;
import com.torvenor.ui.adapter.BillPaymentAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.AddExpensesToBill;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.popups.dialog_activity.AddPurchaseOrderToBIll;
import com.torvenor.ui.popups.dialog_activity.AddSubContracterToBIll;
import com.torvenor.ui.popups.dialog_activity.BillPostPayment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted by EditBillActivity. It also implements BillItemsAdaptor's listener, so taps and
 * deletes on rows of the item list arrive here as onBillItemClick and onDeleteItem.
 */
public class DetailBillFragment extends BaseTabFragment implements BillItemsAdaptor.OnBillItemClickListener {

    /**
     * Selected tax rates keyed by tax id. setTaxrate, the project default, the tax picker result
     * and the empty-result case each replace the whole map rather than editing it. Its iteration
     * order sets the order of names in the rate label and of ids in the tax_id string sent on
     * save, so LinkedHashMap is used where that order comes from the bill or the picker.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Maximum length of the bill number field: 21 characters, minus the length of the bill's
     * project prefix for an existing bill. It is computed in initViews and applied as an
     * InputFilter.
     */
    int IdLength = 21;
    /**
     * Set to true whenever items or payments change through the item editor, a delete or a payment
     * call.
     */
    boolean isApiCall = false;
    /**
     * Dirty flag for edits that the JSON comparison in isSaveChanges does not cover: changed bill
     * or due dates, imported or added items, and posted payments.
     */
    public boolean addItem;
    CheckBox checkShareWithClient;
    CheckBox check_billable;
    Gson gson;
    /**
     * Attachment view. Pending uploads count as unsaved changes, and saveAllData waits for them
     * before the bill is sent.
     */
    EditAttachmentView editAttachmentView;
    EditCommonNotes editCommonNotes;
    CustomTextView tv_bill_paid, tv_total, txtsubTotal, tv_bal_due, tv_created_by, tv_created_by2, tv_retainage, tv_tax_detail;
    /**
     * Form rows. let_terms also carries an Integer tag of 0, 1 or -1 that records whether the term
     * still comes from the loaded bill; setSpinnerData explains the states.
     */
    LinearEditTextView let_bill_id, let_amount, let_vendor, let_bill_date, let_project, let_ref_po, let_due_date, let_terms, let_tax_rate, let_tax_amount;
    LinearLayout ll_add_item, ll_retainage, ll_tax_details, ll_payment_history;
    RecyclerView rv_bill_items;
    ListView lstPayment;
    CardView cv_bill_item;
    /**
     * Project and vendor currently chosen; either may be null. Both feed the reference picker, the
     * item importers and the save parameters, and changing either clears the reference.
     */
    public ProjectData selectedProject;
    public Employee selectedVendor;
    TextView btnCancle, btnOk;
    LanguageHelper languageHelper;
    /**
     * Bill date picker and due date picker. The due picker is rebuilt by endDateRistrict whenever
     * the bill date or due date changes, so its minimum date follows the bill date.
     */
    private CustomDatePickerDialog startDatePickerDialog, DueDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Payments listed under the bill. getAmountDue subtracts their amounts, read as cents, from
     * the total.
     */
    ArrayList<InvoicePayment> paymentArrayList = new ArrayList<>();
    private BillItemsAdaptor billItemsAdaptor;
    /**
     * Index 0 of each list is a placeholder added in setSpinnerData, so spinner position 0 means
     * that no term has been chosen.
     */
    ArrayList<Types> BillingStatusList = new ArrayList<>(), invoiceTermList = new ArrayList<>();
    /**
     * Host screen, set in onAttach only when the context is an EditBillActivity. Its save button,
     * tab bar, menu module, custom fields and change flag are used throughout.
     */
    EditBillActivity activity;
    NestedScrollView ns_details_tab, ns_details_item;
    /**
     * ACTION names an item action that waits for the first save of a new bill; the save response
     * replays it and resets it to empty. is_reversible_tax holds the reversible flag of the bill
     * or of the last tax read; when checkIdIsEmpty treats it as empty, tax is added to the total.
     */
    String ACTION = "", is_reversible_tax = "";
    /**
     * Bill items that came from the cost item database, collected just before the import screen
     * opens. Entries still left after setimporterValue has handled the picks are the ones the user
     * unselected, and they are removed from the bill.
     */
    ArrayList<BillsItem> tempDBItems = new ArrayList<>();
    /**
     * Cost code field of the credit dialog. It is a field so that the request 300 result can write
     * the chosen code into it.
     */
    CustomEditText editCostCode;
    /**
     * Working list of bill items shown by billItemsAdaptor. Every total, save payload and preview
     * refresh reads this list.
     */
    private ArrayList<BillsItem> billsItems = new ArrayList<>();
    /**
     * Expense-linked bill items captured before the expense picker opens. Entries the user did not
     * pick again stay here and are removed from billsItems when the picker returns.
     */
    private ArrayList<BillsItem> tempItem = new ArrayList<>();
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    /**
     * Chosen reference record. It is cleared whenever the project or vendor changes, because the
     * reference picker lists records for that vendor and project.
     */
    private BillRefModel refPOSC;

    /**
     * Options of the item source chooser. They are kept in fields because saveRecord calls
     * performClick on them to replay a deferred action after the first save.
     */
    TextView txtPurchaseOrder, txtAddDiscount, txtCredit, txtTexTotal, txtFreightCharge, txtExpense, txtFromDatabase, txtLumbSub, txtManuallyAddItem, txtAddRetainage, txtSubContract;
    /**
     * Cost code chosen for a credit line. It is reset each time the credit dialog opens and must
     * be set before the credit can be sent.
     */
    CodeCostData selectedCostCode;
    /**
     * Private copy of the bill being edited, or null for a new bill. Most branches in this class
     * depend on whether it is null. A successful save replaces it with the server's copy, which
     * turns a new bill into an existing one.
     */
    BillsData billsData;
    MultiLineEditTextView mle_notes;

    /**
     * Keeps a typed reference to the host when it is an EditBillActivity; any other context leaves
     * activity unchanged.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditBillActivity) {
            activity = (EditBillActivity) context;
        }
    }

    /**
     * Takes the bill from the application's shared model slot and makes a deep copy by serialising
     * it to JSON and reading it back. Edits on this screen therefore change only the copy, not the
     * object the application holds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof BillsData) {
            BillsData billsData = (BillsData) application.getModelType();
            this.billsData = new Gson().fromJson(new Gson().toJson(billsData), BillsData.class);
        }
    }

    /**
     * Inflates the edit-bill layout, which holds both the details scroll view and the items scroll
     * view; selectDetailsTab and selectItemTab switch between them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_bill, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every row is looked up before initViews runs, because initViews reads many of them.
        tv_bill_paid = view.findViewById(R.id.tv_bill_paid);
        let_bill_id = view.findViewById(R.id.let_bill_id);
        let_amount = view.findViewById(R.id.let_amount);
        let_vendor = view.findViewById(R.id.let_vendor);
        let_bill_date = view.findViewById(R.id.let_bill_date);
        let_project = view.findViewById(R.id.let_project);
        let_ref_po = view.findViewById(R.id.let_ref_po);
        let_due_date = view.findViewById(R.id.let_due_date);
        let_terms = view.findViewById(R.id.let_terms);
        let_tax_rate = view.findViewById(R.id.let_tax_rate);
        let_tax_amount = view.findViewById(R.id.let_tax_amount);
        ll_add_item = view.findViewById(R.id.ll_add_item);
        rv_bill_items = view.findViewById(R.id.rv_bill_items);
        cv_bill_item = view.findViewById(R.id.cv_bill_item);
        ll_retainage = view.findViewById(R.id.ll_retainage);
        tv_retainage = view.findViewById(R.id.tv_retainage);
        tv_total = view.findViewById(R.id.tv_total);
        txtsubTotal = view.findViewById(R.id.txtsubTotal);
        lstPayment = view.findViewById(R.id.lstPayment);
        tv_bal_due = view.findViewById(R.id.tv_bal_due);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        checkShareWithClient = view.findViewById(R.id.checkShareWithClient);
        check_billable = view.findViewById(R.id.check_billable);
        tv_created_by2 = view.findViewById(R.id.tv_created_by2);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        ns_details_tab = view.findViewById(R.id.ns_details_tab);
        ns_details_item = view.findViewById(R.id.ns_details_item);
        ll_tax_details = view.findViewById(R.id.ll_tax_details);
        tv_tax_detail = view.findViewById(R.id.tv_tax_detail);
        ll_payment_history = view.findViewById(R.id.ll_payment_history);
        mle_notes = view.findViewById(R.id.mle_notes);
        // languageHelper must exist before initViews, which builds translated labels with it.
        languageHelper = new LanguageHelper(activity, getClass());
        // initViews fills the fields before setListeners attaches click handlers, and both run
        // before the tab requested by the launching intent is applied.
        initViews();
        setListeners();
        try {
            // An optional Tab extra of 0 or 1 selects that bottom tab and shows the details (0) or
            // items (1) content; any other value is ignored. An exception here, such as a missing
            // tab, is printed and does not stop the screen.
            if (activity.getIntent().hasExtra("Tab")) {
                int tab_id = activity.getIntent().getIntExtra("Tab", 0);
                if (tab_id == 0 || tab_id == 1) {
                    Objects.requireNonNull(activity.bottom_tabs.getTabAt(tab_id)).select();
                    if (tab_id == 1) {
                        selectItemTab();
                    } else {
                        selectDetailsTab();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // The API service and date formatter are created first because the tax, project and picker
        // code below relies on them.
        mAPIService = ConstantData.getAPIService(getActivity());

        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // With no currency sign the amount labels are set by key. Otherwise the translated word
        // gets the sign appended in parentheses, as in Amount ($).
        if (checkIsEmpty(currentCurrencySign)) {
            let_amount.setLabelName("Amount");
            let_tax_amount.setLabelName("Amount");
        } else {
            let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
            let_tax_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        // The tax rate label is the host's tax label followed by the translated Rate (%).
        let_tax_rate.setLabelName(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // The item adapter must exist before updateData, which refreshes it with the bill's items.
        setItemAaptor();
        // Tax rows are hidden for QB users whose QB country is none of AU, CA, GB, IN or FR;
        // everyone else sees them. While they are hidden, internalRefreshTotle adds no item to the
        // taxable base, so no tax is computed.
        if (SettingsManager.INSTANCE.isQBUser() && (!SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("AU") && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("CA") && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("GB") && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("IN") && !SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("FR"))) {
            ll_tax_details.setVisibility(View.GONE);
        } else {
            ll_tax_details.setVisibility(View.VISIBLE);
            // Tax rates come from the process-wide ConstantData cache when it is filled. Otherwise
            // getTaxRate fetches them and fills the cache for later screens.
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else {
                getTaxRate();
            }
        }

        // A new bill allows 21 characters. For an existing bill the prefix length is subtracted;
        // for example, a 4-character prefix leaves 17. A result below 0 or above 21 becomes 0.
        if (billsData == null) {
            IdLength = 21;
        } else {
            IdLength = IdLength - billsData.getProjectPrefix().length();
            if (IdLength < 0 || IdLength > 21) {
                IdLength = 0;
            }
        }
        let_bill_id.addFilter(new InputFilter.LengthFilter(IdLength));
        // An existing bill copies its values into the form and then loads terms. A new bill
        // instead gets today's date, a project, zero totals, module settings, project details and
        // an optional preselected vendor before terms load.
        if (billsData != null) {
            updateData();
            // Terms load after updateData so that setSpinnerData, the callback, can match the
            // bill's term name.
            ApiCallHandler.getInstance().initCallForTerms(activity, true, this::setSpinnerData);
        } else {
            ll_payment_history.setVisibility(View.GONE);
            // The bill date of a new bill defaults to the current date in the user's date format.
            String DateAndTime = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat sdf = new CustomDateFormat("hh:mm a", application);
            sdf.format(CustomCalendar.getInstance(application).getTime());
            let_bill_date.setText(DateAndTime);
            // The due date picker is rebuilt so that its minimum matches the new bill date.
            endDateRistrict();
            // A project passed in the intent takes priority over the project selected on the main
            // screen. Only id and name are set here; getProjectDetail loads the rest.
            if (activity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(activity.getIntent().getStringExtra("project_id"));
                selectedProject.setProject_name(activity.getIntent().getStringExtra("project_name"));
                let_project.setText(selectedProject.getProject_name());
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }
            try {
                tv_total.setVisibility(View.GONE);
                // The zero totals are placeholders until internalRefreshTotle runs; the total row
                // stays hidden until items exist.
                tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
                txtsubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
                tv_bal_due.setText(currentCurrencySign + "0.00");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When no project is known, the settings call shows its own progress indicator; when a
            // project is known, getProjectDetail shows one instead.
            getModuleSetting(selectedProject == null);
            // getProjectDetail sends its result back through onActivityResult as request 200 with
            // result 11, which applies the project's default tax and client access setting.
            getProjectDetail();
            // A vendor handed over in the application's intent map is used once: the map is
            // cleared so the vendor is not applied again. Billable is checked when the vendor has
            // a billed-to id.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee employee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (employee != null) {
                    selectedVendor = employee;
                    // The vendor label shows the company name, or the display name when the
                    // company name is empty.
                    let_vendor.setText(selectedVendor.getCompany_name().isEmpty() ? selectedVendor.getDisplay_name() : selectedVendor.getCompany_name());
                    let_vendor.setEyeVisible(!checkIsEmpty(let_vendor) && activity.hasAccessReadWithEnable("directories"));
                    if (!checkIdIsEmpty(selectedVendor.getBilled_to())) {
                        check_billable.setChecked(true);
                    } else {
                        check_billable.setChecked(false);
                    }
                }
            }
            // Terms load after the vendor is set so that setSpinnerData can preselect the vendor's
            // term.
            ApiCallHandler.getInstance().initCallForTerms(activity, true, this::setSpinnerData);
        }
        // The bill date picker is built after the bill date text is final, because it opens on
        // that date.
        setStartDateTimeField();
        // setModuleSetting runs here with the cached custom id settings. For a new bill it runs
        // again from getModuleSetting once fresh settings arrive.
        setModuleSetting();
        setCommonNotes();
        setAttachments();
        // The read-more state of the notes view is updated on a later pass of the main message
        // loop, after the notes text has been set.
        new Handler().post(() -> {
            mle_notes.updateMultiLineReadMore();
        });
    }

    /**
     * Requests the company's tax rates. On success it stores them in the shared ConstantData cache
     * and rebuilds the selection with setTaxrate. A failure shows an error and leaves the current
     * selection unchanged; a reply whose success is not 1 does nothing.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(@NotNull Call<TaxRateResponce> call, @NonNull Response<TaxRateResponce> response) {
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.taxRateArrayList = response.body().getData();
                    taxRateList = new ArrayList<>();
                    taxRateList.addAll(ConstantData.taxRateArrayList);
                    setTaxrate();
                }
            }

            @Override
            public void onFailure(@NotNull Call<TaxRateResponce> call, @NonNull Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * For an existing bill, this picks the catalogue entries whose ids appear in the bill's taxes,
     * in the bill's order, using the first catalogue match for each; ids missing from the
     * catalogue are dropped. For a new bill, it selects every catalogue entry whose id equals the
     * company default tax rate id. In both cases it then refreshes the label and totals.
     */
    public void setTaxrate() {
        try {
            if (billsData != null) {
                ArrayList<TaxRateData> taxRateDataArray = billsData.getTaxes();
                // The map is replaced before the loop, so an exception part-way through keeps only
                // the matches found so far, or none at all.
                taxRateDataHashMap = new LinkedHashMap<>();
                for (int i = 0; i < taxRateDataArray.size(); i++) {
                    for (int j = 0; j < taxRateList.size(); j++) {
                        if (taxRateDataArray.get(i).getTax_id().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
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
     * Builds the term and billing status lists, each with a placeholder at index 0, fills the term
     * spinner and selects the right term. The let_terms tag drives the listener. Tag 1 marks a
     * term restored from the loaded bill: the next selection callback only changes the tag to -1
     * and leaves the text and due date alone. Tag -1 means the term is still the bill's own, so
     * saving uses the bill's term key. Tag 0 means the spinner choice is applied.
     */
    public void setSpinnerData() {
        Types types;
        invoiceTermList = new ArrayList<>();
        types = new Types();
        types.setName("Select Term");
        invoiceTermList.add(types);
        BillingStatusList = new ArrayList<>();
        types = new Types();
        types.setName("Select Billing Status");
        BillingStatusList.add(types);
        // Billing statuses are the user's types whose type is purchase_order_billing_status.
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        if (typesArrayList != null) {
            for (int i = 0; i < typesArrayList.size(); i++) {
                Types bilType = typesArrayList.get(i);
                if (bilType.getType().equalsIgnoreCase("purchase_order_billing_status")) {
                    BillingStatusList.add(bilType);
                }
            }
        }
        // Each invoice term becomes a Types row whose key is the term id and whose label is the
        // term name.
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            types = new Types();
            types.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            types.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(types);
        }
        StatusDialogAdapter termsAdapter = new StatusDialogAdapter(activity, invoiceTermList);
        let_terms.getSpinner().setAdapter(termsAdapter);

        // Matches the loaded bill's term by name, ignoring case, and marks it with tag 1 before
        // the listener is attached. Rows before the match set the tag to 0, so the tag ends at 0
        // when nothing matches.
        if (billsData != null) {
            for (int i = 0; i < invoiceTermList.size(); i++) {
                types = invoiceTermList.get(i);
                if (types.getName().equalsIgnoreCase(billsData.getTerm_name())) {
                    let_terms.setText(types.getName());
                    let_terms.setTag(1);
                    let_terms.getSpinner().setSelection(i);
                    break;
                } else {
                    let_terms.setTag(0);
                }
            }
        }

        let_terms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tag 0 or -1 means the callback is a real choice: the tag becomes 0, the row text
                // is shown and the due date is moved by the term. Tag 1 means the callback comes
                // from restoring the bill's term, so only the tag changes, to -1.
                if (let_terms.getTag().equals(0) || let_terms.getTag().equals(-1)) {
                    let_terms.setTag(0);
                    // Position 0 is the placeholder. The vendor's term name is shown instead when
                    // the vendor has one; otherwise the field is cleared.
                    if (position != 0) {
                        let_terms.setText("" + invoiceTermList.get(position).getName());
                        dayAddInStartDate(invoiceTermList.get(position).getKey());
                    } else {
                        if (selectedVendor != null && selectedVendor.getTerm_name() != null && (!selectedVendor.getTerm_name().isEmpty() || !selectedVendor.getTerm_name().trim().equalsIgnoreCase(""))) {
                            let_terms.setText(selectedVendor.getTerm_name());
                        } else {
                            let_terms.setText("");
                        }
                    }
                } else {
                    let_terms.setTag(-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Second pass, run after the listener exists. For an existing bill it re-applies the saved
        // term name with tag 1 without moving the spinner.
        try {
            if (billsData != null) {
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    types = invoiceTermList.get(i);
                    if (!checkIsEmpty(billsData.getTerm_name()) && types.getName().equalsIgnoreCase(billsData.getTerm_name())) {
                        let_terms.setText(types.getName());
                        let_terms.setTag(1);
                        break;
                    } else {
                        let_terms.setTag(0);
                    }
                }
            } else {
                // For a new bill it selects the vendor's term id when the vendor has one,
                // otherwise the company default term. Tag 0 lets the listener set the text and
                // compute the due date. The loop returns on the first match; with no match the
                // field is cleared.
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    types = invoiceTermList.get(i);
                    if (selectedVendor != null && !checkIdIsEmpty(selectedVendor.getTerm_id())) {
                        if (types.getKey().equalsIgnoreCase(selectedVendor.getTerm_id())) {
                            let_terms.setTag(0);
                            let_terms.getSpinner().setSelection(i);
                            return;
                        }
                    } else {
                        if (types.getKey().equalsIgnoreCase(application.getDefault_term())) {
                            let_terms.setTag(0);
                            let_terms.getSpinner().setSelection(i);
                            return;
                        }
                    }
                }
                let_terms.setTag(0);
                let_terms.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the due date from the bill date and a term key. The base is the parsed bill date, or
     * now when the field is empty; if parsing fails, the calendar keeps CustomCalendar's current
     * time. The net 10, 15, 30, 45 and 60 keys add that many days, so net 15 gives the bill date
     * plus 15 days. Due on receipt uses today, not the bill date. Any other key leaves the due
     * date unchanged. The due picker is rebuilt afterwards so its minimum follows the bill date.
     */
    public void dayAddInStartDate(String key) {
        SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
        Calendar c = CustomCalendar.getInstance();
        try {
            if (!let_bill_date.getText().trim().equalsIgnoreCase("")) {
                c.setTime(Objects.requireNonNull(sdf.parse(let_bill_date.getText().trim())));
            } else {
                c.setTime(new Date());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdformat = new CustomDateFormat(application.getDateFormat());

        if (key.equalsIgnoreCase("invoice_term_due_on_receipt")) {
            c.setTime(new Date());
            let_due_date.setText(sdformat.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_10")) {
            c.add(Calendar.DATE, 10);
            let_due_date.setText(sdformat.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_15")) {
            c.add(Calendar.DATE, 15);
            let_due_date.setText(sdformat.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_30")) {
            c.add(Calendar.DATE, 30);
            let_due_date.setText(sdformat.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_45")) {
            c.add(Calendar.DATE, 45);
            let_due_date.setText(sdformat.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_60")) {
            c.add(Calendar.DATE, 60);
            let_due_date.setText(sdformat.format(c.getTime()));
        }
        endDateRistrict();
    }

    /**
     * Creates the adapter and attaches it only once, so repeated calls keep the same adapter and
     * layout manager.
     */
    private void setItemAaptor() {
        if (billItemsAdaptor == null)
            billItemsAdaptor = new BillItemsAdaptor(activity, this);
        if (rv_bill_items.getAdapter() == null) {
            rv_bill_items.setLayoutManager(new LinearLayoutManager(activity));
            rv_bill_items.setAdapter(billItemsAdaptor);
        }
    }

    /**
     * Builds the bill date picker, opening on the current bill date when one is set and on today
     * otherwise. The due date picker is built separately by endDateRistrict.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();

        if (!checkIsEmpty(let_bill_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText()));
        }

        // On a pick, the new date is written, and a changed date marks the form dirty through
        // addItem. The due date is then recomputed: with the loaded bill's term key while the term
        // tag is -1, otherwise with the selected row's key. Row 0 leaves the due date alone.
        startDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            String oldDate = let_bill_date.getText();
            let_bill_date.setText(dateFormatter.format(newDate.getTime()));
            if (!oldDate.equalsIgnoreCase(let_bill_date.getText())) {
                addItem = true;
            }
            int sPosition = let_terms.getSpinner().getSelectedItemPosition();
            if (let_terms.getTag() != null && let_terms.getTag().equals(-1) && billsData != null) {
                dayAddInStartDate(billsData.getTerm_key());
            } else if (sPosition != 0) {
                try {
                    dayAddInStartDate(invoiceTermList.get(sPosition).getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The picker has closed, so the open-screen flag is cleared and the due picker is
            // rebuilt with the new minimum. A due date now earlier than the bill date only
            // triggers a warning here; unlike in the due picker, it is not cleared.
            isBaseOpen = false;
            endDateRistrict();
            long billdate = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
            long duedate = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
            if (duedate != 0 && duedate < billdate) {
                ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancel, dismiss and the negative button all clear isBaseOpen, so the date row can be
        // tapped again.
        startDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        startDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Recreates the due date picker each time the bill date or due date changes. With a bill date,
     * the bill date becomes the picker's minimum and the picker opens on the due date. Without a
     * bill date there is no minimum. Both variants share the same pick handling.
     */
    public void endDateRistrict() {
        try {
            if (!let_bill_date.getText().equalsIgnoreCase("")) {
                String s1 = let_bill_date.getText();
                Calendar mcurrentTime1 = CustomCalendar.getInstance();
                Date startDate = null;
                String startdate = s1;
                try {
                    // A parse failure leaves startDate null, so the calendar keeps the current
                    // time and today becomes the minimum date.
                    startDate = dateFormatter.parse(startdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    mcurrentTime1.setTime(startDate);
                }
                long startdatelong = mcurrentTime1.getTime().getTime();
                String s2 = let_due_date.getText();
                mcurrentTime1 = CustomCalendar.getInstance();
                String enddate = s2;
                // endDate starts as the current date, so an empty or unparsable due date opens the
                // picker on today.
                Date endDate = new Date();
                try {
                    endDate = dateFormatter.parse(enddate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (endDate != null) {
                    mcurrentTime1.setTime(endDate);
                }

                // On a pick the date is stored, a change marks the form dirty, and the picker
                // rebuilds itself so its starting date follows. A date earlier than the bill date
                // shows a warning and is cleared, so this picker never leaves an earlier due date
                // in the field.
                DueDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String oldDate = let_due_date.getText();
                    let_due_date.setText(dateFormatter.format(newDate.getTime()));
                    if (!oldDate.equalsIgnoreCase(let_due_date.getText())) {
                        addItem = true;
                    }
                    endDateRistrict();
                    isBaseOpen = false;
                    long billdate = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
                    long duedate = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
                    if (duedate != 0 && duedate < billdate) {
                        ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                        let_due_date.setText("");
                    }
                }, mcurrentTime1.get(Calendar.YEAR), mcurrentTime1.get(Calendar.MONTH), mcurrentTime1.get(Calendar.DAY_OF_MONTH));


                // Days before the bill date cannot be selected in the picker.
                DueDatePickerDialog.getDatePicker().setMinDate(startdatelong);
                DueDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                DueDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                DueDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

            } else {
                // No bill date: the picker opens on the existing due date, or on today when the
                // due date is empty or unparsable, and has no minimum.
                String endDate1 = let_due_date.getText();
                Calendar mcurrentTime1 = CustomCalendar.getInstance();
                if (!endDate1.isEmpty()) {
                    Date endDate = new Date();
                    try {
                        endDate = dateFormatter.parse(endDate1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (endDate != null) {
                        mcurrentTime1.setTime(endDate);
                    }
                }
                DueDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = CustomCalendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String oldDate = let_due_date.getText();
                    let_due_date.setText(dateFormatter.format(newDate.getTime()));
                    if (!oldDate.equalsIgnoreCase(let_due_date.getText())) {
                        addItem = true;
                    }
                    endDateRistrict();
                    isBaseOpen = false;
                    long billdate = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
                    long duedate = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
                    if (duedate != 0 && duedate < billdate) {
                        ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                        let_due_date.setText("");
                    }
                }, mcurrentTime1.get(Calendar.YEAR), mcurrentTime1.get(Calendar.MONTH), mcurrentTime1.get(Calendar.DAY_OF_MONTH));

                DueDatePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                DueDatePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                DueDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------Update Data------------------------
    private void updateData() {
        // Copies the loaded bill into the form, the item list and the payment list, then refreshes
        // totals and the editable state. It runs on first load and again after each save that has
        // a pending ACTION.
        is_reversible_tax = billsData.getIs_reversible_tax();
        billsItems = billsData.getItems();
        paymentArrayList = billsData.getPayments();
        let_bill_id.setText(billsData.getCompany_bill_id());
        let_due_date.setText(billsData.getDue_date());
        let_bill_date.setText(billsData.getOrder_date());
        let_project.setText(billsData.getProject_name());
        mle_notes.setText(billsData.getNotes());
        // A reference is rebuilt only from the bill's ref_po id and display name. With no module
        // prefix, saveRecord sends the bill's own reference_primary_id.
        if (!checkIdIsEmpty(billsData.getRef_po())) {
            refPOSC = new BillRefModel();
            refPOSC.setPrimary_id(billsData.getRef_po());
            let_ref_po.setText(billsData.getReference_po_name());
        }

        // The total string is parsed leniently; an unparsable value is printed and treated as 0.
        double billTotal = 0.0;
        try {
            billTotal = Double.parseDouble(billsData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // amounts are stored in cents
        billTotal = billTotal / 100.0;

        // A zero total leaves the field empty with 0.00 as its hint. A non-zero total such as
        // 12345 shows as 123.45 after rounding and number formatting.
        String total = "0.00";

        if (billTotal != 0) {
            try {
                total = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(billTotal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (billTotal != 0.0) {
            let_amount.setText(total);
        } else {
            let_amount.setHint(total);
            let_amount.setText("");
        }

        // The vendor is rebuilt from the bill's supplier fields; the supplier company name fills
        // both the display name and the company name.
        if (!checkIdIsEmpty(billsData.getSupplier_id())) {
            selectedVendor = new Employee();
            selectedVendor.setUser_id(billsData.getSupplier_id());
            selectedVendor.setContact_id(billsData.getSupplier_contact_id());
            selectedVendor.setDisplay_name(billsData.getSupplier_company_name());
            selectedVendor.setCompany_name(billsData.getSupplier_company_name());
            let_vendor.setText(selectedVendor.getDisplay_name());
            let_vendor.setEyeVisible(!checkIsEmpty(let_vendor) && activity.hasAccessReadWithEnable("directories"));
        }
        // Only id and name of the project are known here, which is enough for the pickers and the
        // save request.
        if (!checkIdIsEmpty(billsData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(billsData.getProject_id());
            selectedProject.setProject_name(billsData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
        }

        // PAID is shown only when the total is positive and the payments cover it. A total of
        // 12345 with payments of 12345 leaves 0, so the label appears. getAmountDue hides it again
        // if a positive balance remains.
        double total_bill_payment = 0.0;

        try {
            total_bill_payment = Double.parseDouble(billsData.getBill_payment());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (billTotal > 0 && (billTotal - (total_bill_payment / 100.0)) <= 0) {
            tv_bill_paid.setText(languageHelper.getStringFromString("PAID"));
            tv_bill_paid.setVisibility(View.VISIBLE);
        } else {
            tv_bill_paid.setVisibility(View.GONE);
        }

        // Sharing is offered only when the bill has a project and both client access flags are
        // set, judged by checkIdIsEmpty.
        checkShareWithClient.setChecked(billsData.getIs_shared().equalsIgnoreCase("1"));
        if ((checkIdIsEmpty(billsData.getProject_id())) || (checkIdIsEmpty(billsData.getShow_client_access())) || (checkIdIsEmpty(billsData.getIs_access()))) {
            checkShareWithClient.setVisibility(View.GONE);
        } else {
            checkShareWithClient.setVisibility(View.VISIBLE);
        }
        check_billable.setChecked(billsData.getIs_billable().equalsIgnoreCase("1"));
        // Refreshes the tax label and totals with the current selection; setTaxrate may refresh
        // them again when the rate list arrives.
        texRateSelected();
        // Rows are editable unless isBillPaid reports true. In that case the add row is also
        // hidden and the tax rate row locked below.
        billItemsAdaptor.doRefresh(billsItems, !isBillPaid());
        checkItemAvailable();
        internalRefreshTotle();
        setAttachments();
        tv_created_by.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by2.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        if (ll_add_item.getVisibility() == View.GONE) {
            billItemsAdaptor.getItemCount();
        }
        // The tax rate row is first reset to editable, so a lock applied on an earlier refresh
        // does not remain.
        let_tax_rate.setEnabled(true);
        let_tax_rate.setArrowVisible(true);
        let_tax_rate.removeGrayColor();
        if (isBillPaid()) {
            ll_add_item.setVisibility(View.GONE);
            let_tax_rate.setEnabled(false);
            let_tax_rate.setArrowVisible(false);
            let_tax_rate.setGrayColor();
        }
    }

    /**
     * Configures the shared notes view for this module and project. An existing bill loads its
     * notes and needs no save before a note is added. A new bill is marked as needing a save
     * first, and the notes view then asks for one through callSave.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId()))
            editCommonNotes.setProjectId(selectedProject.getId());

        if (billsData != null) {
            editCommonNotes.setRecordId(billsData.getBill_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(billsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        editCommonNotes.setCallSaveListener(new EditCommonNotes.CallSaveListener() {
            @Override
            public void callSave() {
                // Marks the pending action and triggers the host's save. The save response calls
                // setCommonNotes again with the new bill id and then starts the add-note flow.
                ACTION = "addNote";
                activity.SaveBtn.performClick();
            }
        });

    }

    /**
     * Shows the item card and total only when items exist. Shows the retainage row only when
     * getRetainageItemTotal is positive, as a negative amount: 10.00 withheld shows as the
     * currency sign followed by -10.00.
     */
    private void checkItemAvailable() {
        if (billsItems.isEmpty()) {
            cv_bill_item.setVisibility(View.GONE);
            tv_total.setVisibility(View.GONE);
        } else {
            cv_bill_item.setVisibility(View.VISIBLE);
            tv_total.setVisibility(View.VISIBLE);
        }
        if (getRetainageItemTotal() > 0) {
            ll_retainage.setVisibility(View.VISIBLE);
            String subtotal_retainage;
            try {
                subtotal_retainage = BaseActivity.getRoundedValue(getRetainageItemTotal());
            } catch (Exception e) {
                e.printStackTrace();
                subtotal_retainage = "0.00";
            }
            tv_retainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(subtotal_retainage));
        } else {
            ll_retainage.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches handlers for the form rows. Handlers that open another screen check and set
     * isBaseOpen first, so a quick second tap does not start a second screen.
     */
    private void setListeners() {
        // The reference picker needs both a project and a vendor, because it lists records for
        // that vendor and project. Each missing value produces its own toast.
        let_ref_po.setOnClickListener(view -> {
            if (selectedVendor == null && selectedProject == null) {
                ContractorApplication.showToast(activity, "Please Select Project And Vendor To Get Reference #.", false);
                return;
            }

            if (selectedProject == null) {
                ContractorApplication.showToast(activity, "Please Select Project To Get Reference #.", false);
            } else if (selectedVendor == null) {
                ContractorApplication.showToast(activity, "Please Select Vendor To Get Reference #.", false);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, PurchaseOrderListDialog.class);
                    intent.putExtra("vendor_id", selectedVendor.getUser_id());
                    intent.putExtra("project_id", selectedProject.getId());
                    startActivityForResult(intent, 111);
                }
            }
        });
        // Passes the current selection so the tax picker can mark it; the result arrives as
        // request 222.
        let_tax_rate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
        // Tapping billable only hides the keyboard; the checkbox state is read when saving.
        check_billable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(activity);
            }
        });
        // Opens the item source chooser in SelectItem.
        ll_add_item.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            SelectItem();
        });
        // Tapping the row opens the spinner underneath it.
        let_terms.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_terms.getSpinner().performClick();
        });
        // The project picker receives the current name and id so it can mark the selection; the
        // result arrives as request 200.
        let_project.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("fullDetail", true);
                intent.putExtra("whichScreen", "bills");
                intent.putExtra("project_key", let_project.getText());
                if (!let_project.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                // Whether completed projects are listed follows the bills project module setting.
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getBills());
                startActivityForResult(intent, 200);
            }
        });
        let_bill_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });
        // The due picker is built on demand if endDateRistrict has not created it yet.
        let_due_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                if (DueDatePickerDialog == null) {
                    endDateRistrict();
                }
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DueDatePickerDialog.show();
            }
        });

        // The eye icon opens the vendor's contact details. A RESULT_OK from that screen, request
        // 202, closes the whole bill editor.
        let_vendor.setOnEyeClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", selectedVendor.getUser_id());
                    intent.putExtra("contact_id", selectedVendor.getContact_id());
                    intent.putExtra("usertype", selectedVendor.getType());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Vendor selection passes through ConstantData.seletedHashMap: the current vendor is
        // placed there before launch, and the directory screen leaves its choice there for request
        // 1700. The project is passed only when one with a non-empty id is selected.
        let_vendor.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                    try {
                        if (selectedVendor != null) {
                            seletedHashMap.put(selectedVendor.getUser_id(), selectedVendor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ConstantData.seletedHashMap = seletedHashMap;
                    Intent intent = new Intent(activity, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "bills");
                    if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                    startActivityForResult(intent, 1700);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * Shows the details scroll view and hides the items view; selectItemTab does the reverse.
     */
    public void selectDetailsTab() {
        try {
            ns_details_item.setVisibility(View.GONE);
            ns_details_tab.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectItemTab() {
        try {
            ns_details_item.setVisibility(View.VISIBLE);
            ns_details_tab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports unsaved edits. New bills always report false. For an existing bill, the bill is
     * copied through JSON, the on-screen values are written into the copy, and the two JSON
     * strings are compared. Any difference counts as a change, as does a pending attachment
     * upload, the addItem flag or the host's change flag.
     */
    public boolean isSaveChanges() {
        boolean IsDataChanged = false;
        if (billsData != null) {
            String vendorId = "";
            String vendorContactId = "";
            if (selectedVendor != null) {
                vendorId = selectedVendor.getUser_id();
                vendorContactId = selectedVendor.getContact_id();
            }
            String projectId = "";
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }
            // Id fields that checkIdIsEmpty treats as empty are set to an empty string on
            // billsData itself, matching the empty strings written into the copy. An unchanged
            // empty id therefore does not count as an edit.
            if (checkIdIsEmpty(billsData.getSupplier_id())) {
                billsData.setSupplier_id("");
            }
            if (checkIdIsEmpty(billsData.getTax_id())) {
                billsData.setTax_id("");
            }
            if (checkIdIsEmpty(billsData.getSupplier_contact_id())) {
                billsData.setSupplier_contact_id("");
            }
            // Joins the selected tax ids with a comma and a space in map order, so ids 3 and 7
            // give "3, 7", the same form saveRecord sends.
            StringBuilder tax = new StringBuilder();
            if (taxRateDataHashMap.size() != 0) {
                TaxRateData taxRateData;
                for (String taxid : taxRateDataHashMap.keySet()) {
                    taxRateData = taxRateDataHashMap.get(taxid);
                    if (taxRateData != null) {
                        if (tax.toString().equalsIgnoreCase("")) {
                            tax = new StringBuilder(taxRateData.getTax_id());
                        } else {
                            tax.append(", ").append(taxRateData.getTax_id());
                        }
                    }
                }
            }
            if (checkIdIsEmpty(billsData.getProject_id())) {
                billsData.setProject_id("");
            }

            // The copy starts equal to billsData and differs only where on-screen values are
            // written into it, so equal JSON means none of those fields changed.
            BillsData item = gson.fromJson(gson.toJson(billsData), BillsData.class);
            item.setProject_id(projectId);
            try {
                // The term key follows the same rule as saveRecord: the bill's own key while the
                // tag is -1, otherwise the key of the selected row, and empty for the placeholder
                // row.
                int spinnerPosition = let_terms.getSpinner().getSelectedItemPosition();
                String term_key = "";
                if (let_terms.getTag().equals(-1)) {
                    term_key = item.getTerm_key();
                } else if (spinnerPosition != 0) {
                    try {
                        term_key = invoiceTermList.get(spinnerPosition).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                item.setTerm_id(term_key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bill number is compared only while the field is editable.
            if (let_bill_id.isEnabled()) {
                item.setCompany_bill_id(let_bill_id.getText());
            }
            item.setSupplier_id(checkIdIsEmpty(vendorId) ? "" : vendorId);
            item.setSupplier_contact_id(checkIdIsEmpty(vendorContactId) ? "" : vendorContactId);
            item.setTax_id(tax.toString());
            item.setNotes(mle_notes.getText());
            // is_shared is overwritten only when sharing is available for the bill, which matches
            // when updateData shows the checkbox.
            if (!((checkIdIsEmpty(item.getProject_id())) || (checkIdIsEmpty(item.getShow_client_access())) || (checkIdIsEmpty(item.getIs_access())))) {
                item.setIs_shared(checkShareWithClient.isChecked() ? "1" : "0");
            }
            // References, dates and items are not part of the JSON comparison; their changes reach
            // this result through addItem or the host's change flag.
            if (gson.toJson(billsData).equals(gson.toJson(item)) && !editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload() && !addItem && !activity.isSaveChanges) {
                IsDataChanged = false;
            } else {
                IsDataChanged = true;
            }
        }
        return IsDataChanged;
    }

    /**
     * Passes module and project to the attachment view and, for an existing bill, loads its stored
     * files.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (selectedProject != null) editAttachmentView.setProject_id(selectedProject.getId());
        if (billsData != null) editAttachmentView.setAttachments(getAttachmentList(billsData.getAws_files()));
    }

    /**
     * Opens the item editor for a tapped row, only on a saved bill. The item goes through
     * application.setBillsItem. The row position travels in the intent and comes back with request
     * 3, so the entry can be replaced or removed.
     */
    @Override
    public void onBillItemClick(BillsItem item, int position) {
        if (billsData != null) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                application.setBillsItem(item);
                Intent intent = new Intent(activity, AddItemBIll.class);
                intent.putExtra("bill_id", item.getBill_id());
                intent.putExtra("item_id", item.getItem_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("position", position);
                intent.putExtra("isNew", item.isNew());
                intent.putExtra("module_id", activity.menuModule.getModule_id());
                intent.putExtra("whichAdepter", "");
                intent.putExtra("isPaidBill", isBillPaid());
                if (billsData != null) {
                    intent.putExtra("ScMultiBill", billsData.getSc_multi_bill().equalsIgnoreCase("1"));
                    intent.putExtra("allow_overbilling", billsData.getAllow_overbilling().equals("1"));
                }
                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId()))
                    intent.putExtra("project_id", selectedProject.getId());
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Deletion is handed to ItemDeleteHandler. When it reports success, the row is dropped
     * locally, totals are recomputed and an open preview is refreshed.
     */
    @Override
    public void onDeleteItem(BillsItem item, int position) {
        ItemDeleteHandler.deleteBillItem(activity, item, s -> {
            isApiCall = true;
            deleteItem(position);
            refreshPreviewMode();
        });
    }


    /**
     * Applies only to new bills. It asks the server whether the project allows client access and
     * shows the share checkbox when both is_access and show_client_access are 1. Any other answer,
     * a parse error or the lack of a project unchecks and hides the checkbox. Existing bills use
     * the flags on billsData instead.
     */
    public void getProjectClientAccessSetting(boolean isProgress) {
        if (billsData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(activity, isProgress, activity.menuModule.getModule_key(), selectedProject.getId(), s -> {
                    try {
                        JSONObject jsonResponse = new JSONObject(s);
                        JSONObject data = jsonResponse.getJSONObject("data");
                        if (data.getString("is_access").equals("1") && data.getString("show_client_access").equals("1")) {
                            checkShareWithClient.setVisibility(View.VISIBLE);
                        } else {
                            checkShareWithClient.setChecked(false);
                            checkShareWithClient.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkShareWithClient.setChecked(false);
                        checkShareWithClient.setVisibility(View.GONE);
                    }
                });
            } else {
                checkShareWithClient.setChecked(false);
                checkShareWithClient.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes every picker result. The attachment and notes views see each result first, then
     * requestCode selects the handler. A null editAttachmentView means the view has not been
     * created, so nothing is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editAttachmentView == null) return;
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        // Request 3, the item editor. DELETED_SUCCESS removes the row at the returned position. A
        // result with a position replaces the matching item or appends it. A result carrying only
        // a list replaces the whole item list. Each path refreshes the preview.
        if (requestCode == 3 && data != null) {
            if (resultCode == ResultCodes.DELETED_SUCCESS) {
                isApiCall = true;
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    deleteItem(position);
                }
                refreshPreviewMode();
            } else if (data.hasExtra("position")) {
                isApiCall = true;
                int position = data.getIntExtra("position", -1);
                BillsItem itemsData = (BillsItem) data.getSerializableExtra("data");
                if (position != -1 && itemsData != null) {
                    // indexOf relies on BillsItem equality to find the edited row. When nothing
                    // matches, the item is treated as new and appended.
                    int index = billsItems.indexOf(itemsData);
                    if (index != -1) {
                        billsItems.set(index, itemsData);
                    } else {
                        billsItems.add(itemsData);
                    }
                    // Rows refreshed here are passed as editable (true) without consulting
                    // isBillPaid.
                    billItemsAdaptor.doRefresh(billsItems, true);
                    checkItemAvailable();
                    internalRefreshTotle();
                }
                refreshPreviewMode();
            } else if (data.hasExtra("data")) {
                isApiCall = true;
                // The returned list replaces billsItems entirely.
                ArrayList<BillsItem> itemsData = (ArrayList<BillsItem>) data.getSerializableExtra("data");
                billsItems = itemsData;
                billItemsAdaptor.doRefresh(itemsData, true);
                checkItemAvailable();
                internalRefreshTotle();
                refreshPreviewMode();
            }
        } else if (requestCode == 200) {
            // Request 200 with result 10 comes from the project picker, which leaves the chosen
            // ProjectData in the intent map under project_data; the entry is removed once read.
            if (resultCode == 10 && data.hasExtra("ProjectSelection")) {
                if (application.getIntentMap().containsKey("project_data")) {
                    String old_project_id = "";
                    if (selectedProject != null) {
                        old_project_id = selectedProject.getId();
                    }
                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                    application.getIntentMap().remove("project_data");
                    if (selectedProject != null) {
                        // Moving to a different project, or from no project to one, clears the
                        // reference, because it belongs to the old project.
                        if ((checkIdIsEmpty(old_project_id)) || (!old_project_id.equalsIgnoreCase(selectedProject.getId()))) {
                            refPOSC = null;
                            let_ref_po.setText("");
                        }
                        if (!checkIdIsEmpty(selectedProject.getId())) {
                            let_project.setText(selectedProject.getProject_name());
                            editAttachmentView.setProject_id(selectedProject.getId());
                            // A new bill adopts the project's default tax as its only selected
                            // rate; an existing bill keeps its taxes.
                            if (billsData == null && !checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                TaxRateData taxRateData = new TaxRateData();
                                taxRateData.setTax_id(selectedProject.getDefault_tax_rate_id());
                                taxRateData.setTax_name(selectedProject.getDefault_tax_name());
                                taxRateData.setTax_rate(selectedProject.getDefault_tax_rate());
                                taxRateData.setIs_reversible(selectedProject.getIs_reversible());
                                taxRateDataHashMap = new HashMap<>();
                                taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
                                texRateSelected();
                            }
                        } else {
                            // A project without an id counts as no project: project, attachments
                            // and reference are cleared, and a new bill falls back to the company
                            // default tax through setTaxrate.
                            editAttachmentView.setProject_id("");
                            selectedProject = null;
                            let_project.setText("");
                            refPOSC = null;
                            let_ref_po.setText("");
                            if (billsData == null) {
                                setTaxrate();
                            }
                        }
                    }
                    // Client access is looked up again for the new project;
                    // getProjectClientAccessSetting does nothing for existing bills.
                    getProjectClientAccessSetting(true);
                }
            }
            // Result 11 is produced by getProjectDetail after it loads the full project data. It
            // applies the project's default tax to a new bill but leaves the project label and
            // reference alone.
            if (resultCode == 11 && data.hasExtra("ProjectSelection")) {
                if (application.getIntentMap().containsKey("project_data")) {
                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                    if (selectedProject != null) {
                        if (billsData == null && !checkIdIsEmpty(selectedProject.getId()) && !checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                            TaxRateData taxRateData = new TaxRateData();
                            taxRateData.setTax_id(selectedProject.getDefault_tax_rate_id());
                            taxRateData.setTax_name(selectedProject.getDefault_tax_name());
                            taxRateData.setTax_rate(selectedProject.getDefault_tax_rate());
                            taxRateData.setIs_reversible(selectedProject.getIs_reversible());
                            taxRateDataHashMap = new HashMap<>();
                            taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
                            texRateSelected();
                        }
                    }
                    getProjectClientAccessSetting(true);
                }
            }
        } else if (requestCode == 1700) {
            // Request 1700, a vendor picked in the directory screen. The first entry of the shared
            // map becomes the vendor, and an empty map clears it.
            if (resultCode == 10) {
                String old_employee_id = "";
                try {
                    if (selectedVendor != null) {
                        old_employee_id = selectedVendor.getUser_id();
                    } else {
                        // With no previous vendor the old id is -1, so any chosen vendor differs
                        // from it and the reference is cleared.
                        old_employee_id = "-1";
                    }
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String userid : ConstantData.seletedHashMap.keySet()) {
                            selectedVendor = ConstantData.seletedHashMap.get(userid);
                            break;
                        }
                    } else {
                        selectedVendor = null;
                    }
                    // The shared map is replaced by an empty one, so a later result cannot reuse
                    // this choice.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedVendor != null) {
                    let_vendor.setText(selectedVendor.getCompany_name().isEmpty() ? selectedVendor.getDisplay_name() : selectedVendor.getCompany_name());
                    let_vendor.setEyeVisible(!checkIsEmpty(let_vendor) && activity.hasAccessReadWithEnable("directories"));
                    if (!old_employee_id.isEmpty() && !old_employee_id.equalsIgnoreCase(selectedVendor.getUser_id())) {
                        refPOSC = null;
                        let_ref_po.setText("");
                    }
                    if (!checkIdIsEmpty(selectedVendor.getBilled_to())) {
                        check_billable.setChecked(true);
                    } else {
                        check_billable.setChecked(false);
                    }
                    // The term follows the vendor's term when the vendor has one, otherwise the
                    // company default. Tag 0 lets the spinner listener set the text and due date.
                    if (!checkIdIsEmpty(selectedVendor.getTerm_id())) {
                        for (int j = 0; j < invoiceTermList.size(); j++) {
                            if (invoiceTermList.get(j).getKey().equalsIgnoreCase(selectedVendor.getTerm_id())) {
                                let_terms.setTag(0);
                                let_terms.getSpinner().setSelection(j);
                                break;
                            }
                        }
                    } else {
                        for (int j = 0; j < invoiceTermList.size(); j++) {
                            if (invoiceTermList.get(j).getKey().equalsIgnoreCase(application.getDefault_term())) {
                                let_terms.setTag(0);
                                let_terms.getSpinner().setSelection(j);
                                break;
                            }
                        }
                    }
                } else {
                    // No vendor: the label, reference, eye icon and billable flag are reset, and
                    // the default term is selected.
                    let_vendor.setText("");
                    refPOSC = null;
                    let_ref_po.setText("");
                    let_vendor.setEyeVisible(false);
                    check_billable.setChecked(false);
                    for (int j = 0; j < invoiceTermList.size(); j++) {
                        if (invoiceTermList.get(j).getKey().equalsIgnoreCase(application.getDefault_term())) {
                            let_terms.setTag(0);
                            let_terms.getSpinner().setSelection(j);
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 109) {
            // Request 109, expenses picked for the bill. Each picked expense id becomes a probe
            // item that is removed from tempItem, so tempItem ends up holding the expense rows
            // that were not picked again. New expenses become category rows tied to the expense
            // module. Finally the unpicked rows are removed from the bill.
            if (resultCode == 10) {
                try {
                    if (data != null && data.hasExtra("data")) {
                        addItem = true;
                        ArrayList<ExpenseData> list = (ArrayList<ExpenseData>) data.getSerializableExtra("data");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                ExpenseData model = list.get(i);
                                BillsItem item = new BillsItem();
                                item.setReference_module_item_id(model.getExpense_id());
                                // The probe carries only the expense id, so whether remove and
                                // contains find a row depends on BillsItem equality.
                                tempItem.remove(item);

                                if (!billsItems.contains(item)) {
                                    item = new BillsItem();
                                    // The expense amount is copied unchanged into both total and
                                    // unit cost, in the same cent units.
                                    item.setTotal(model.getAmount());
                                    item.setUnit_cost(model.getAmount());
                                    item.setSubject(model.getExpense_name());
                                    item.setCost_code_id(model.getCost_code_id());
                                    item.setCost_code_name(model.getCost_code_name());
                                    item.setReference_primary_id(model.getExpense_id());
                                    item.setReference_module_item_id(model.getExpense_id());
                                    item.setItem_type(model.getItem_type());
                                    item.setItem_type_name(model.getItem_type_name());
                                    item.setItem_id(model.getExpense_id());
                                    item.setItem_category("category");
                                    item.setReference_module_id(getExpenseModuleId());
                                    item.setNew(true);
                                    billsItems.add(item);
                                }
                            }
                            // Rows still in tempItem were linked before but are unchecked now, so
                            // they leave the bill.
                            billsItems.removeAll(tempItem);
                            billItemsAdaptor.doRefresh(billsItems, true);
                            checkItemAvailable();
                        }
                    }
                    internalRefreshTotle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            // Request 111, a reference picked. A primary id of 0 means none and clears the field.
            // Otherwise the label reads module prefix, #, prefixed number, a colon and the
            // subject. The host's change flag is raised because the reference is not part of the
            // isSaveChanges comparison.
            if (resultCode == 10) {
                if (data.hasExtra("data")) {
                    activity.isSaveChanges = true;
                    refPOSC = (BillRefModel) data.getSerializableExtra("data");
                    if (refPOSC != null && !refPOSC.getPrimary_id().equalsIgnoreCase("0")) {
                        let_ref_po.setText(refPOSC.getModule_prefix() + " #" + refPOSC.getPrefix_company_primary_id() + ": " + refPOSC.getSubject());
                    } else {
                        refPOSC = null;
                        let_ref_po.setText("");
                    }
                }
            }
        } else if (requestCode == 110) {
            // Request 110, subcontract items. Items not already on the bill, per
            // isItemAvailableModuleId, are added as new. Items listed in tempData, which the
            // picker returns, are removed from the bill.
            if (resultCode == 10) {
                try {
                    if (data != null && data.hasExtra("data")) {
                        addItem = true;
                        ArrayList<BillsItem> list = (ArrayList<BillsItem>) data.getSerializableExtra("data");
                        ArrayList<BillsItem> tempList = (ArrayList<BillsItem>) data.getSerializableExtra("tempData");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                BillsItem model = list.get(i);
                                if (!isItemAvailableModuleId(model)) {
                                    model.setNew(true);
                                    billsItems.add(model);
                                }

                            }
                            if (tempList != null) {
                                billsItems.removeAll(tempList);
                            }
                            billItemsAdaptor.doRefresh(billsItems, true);
                            checkItemAvailable();
                        }
                    }
                    internalRefreshTotle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 108) {
            // Request 108, purchase order items, handled the same way as subcontract items.
            if (resultCode == 10) {
                try {
                    if (data != null && data.hasExtra("data")) {
                        addItem = true;
                        ArrayList<BillsItem> list = (ArrayList<BillsItem>) data.getSerializableExtra("data");
                        ArrayList<BillsItem> tempList = (ArrayList<BillsItem>) data.getSerializableExtra("tempData");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                BillsItem model = list.get(i);
                                if (!isItemAvailableModuleId(model)) {
                                    model.setNew(true);
                                    billsItems.add(model);
                                }
                            }
                            if (tempList != null) {
                                billsItems.removeAll(tempList);
                            }
                            billItemsAdaptor.doRefresh(billsItems, true);
                            checkItemAvailable();
                        }
                    }
                    internalRefreshTotle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 222) {
            // Request 222, the tax picker's selection. A plain HashMap is copied into a
            // LinkedHashMap. A null result becomes an empty map, which clears the tax label and
            // removes tax from the totals.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getSerializableExtra("data") instanceof HashMap) {
                        taxRateDataHashMap = new LinkedHashMap<>();
                        HashMap<String, TaxRateData> dataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        taxRateDataHashMap.putAll(dataHashMap);
                    } else {
                        taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    }
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
            }
        } else if (requestCode == 202) {
            // Request 202: the contact screen reported RESULT_OK, so the editor closes.
            if (resultCode == Activity.RESULT_OK) {
                activity.finish();
            }
        } else if (requestCode == 251) {
            // Request 251, a cost item database import. setimporterValue reads the picks from
            // ConstantData.selectedImport.
            if (resultCode == 251) {
                addItem = true;
                setimporterValue();
            }
        } else if (requestCode == 300) {
            // Request 300, the cost code for the credit dialog. The field shows name and code, as
            // in Framing (06), or only whichever of the two is non-empty.
            if (resultCode == 10 && data.hasExtra("data")) {
                selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                if (selectedCostCode != null) {
                    if (selectedCostCode.getCsi_code().equalsIgnoreCase("")) {
                        editCostCode.setText(selectedCostCode.getCsi_name());
                    } else if (selectedCostCode.getCsi_name().equalsIgnoreCase("")) {
                        editCostCode.setText(selectedCostCode.getCsi_code());
                    } else {
                        editCostCode.setText(selectedCostCode.getCsi_name() + " " + "(" + selectedCostCode.getCsi_code() + ")");
                    }
                }
            }
        } else if (requestCode == 500) {
            // Request 500 with result 20: a payment was posted or edited, so payments are reloaded
            // and the balance is recomputed.
            if (resultCode == 20) {
                addItem = true;
                getBillPayment();
            }
        }
    }

    /**
     * When the editor was opened from a live preview of this bill, pushes the current items into
     * that preview. Only items with a bill_item_no are passed on, and the bill is also stored as
     * the application's model.
     */
    public void refreshPreviewMode() {
        if (BillPreviewActivity.billPreviewActivity != null && activity.getIntent().hasExtra("IsFromPreview") && billsData != null) {
            ArrayList<BillsItem> list = new ArrayList<>();
            for (int i = 0; i < billsItems.size(); i++) {
                if (!checkIdIsEmpty(billsItems.get(i).getBill_item_no())) {
                    list.add(billsItems.get(i));
                }
            }
            billsData.setItems(list);
            application.setModelType(billsData);
            BillPreviewActivity.billPreviewActivity.billsData = billsData;
            BillPreviewActivity.billPreviewActivity.setItemTab();
        }
    }

    private boolean isItemAvailable(BillsItem model) {
        BillsItem item;
        boolean isAvailable = false;
        for (int i = 0; i < billsItems.size(); i++) {
            item = billsItems.get(i);
            if ((!checkIdIsEmpty(model.getItem_id()) && !checkIdIsEmpty(item.getItem_id())) && (item.getItem_id().equalsIgnoreCase(model.getItem_id())))
                return true;
            if ((!checkIdIsEmpty(model.getReference_item_id()) && !checkIdIsEmpty(item.getReference_item_id())) && (item.getReference_item_id().equalsIgnoreCase(model.getReference_item_id())))
                return true;
        }
        return isAvailable;
    }

    /**
     * Checks whether an incoming item is already on the bill. It matches on the same item id, the
     * same referenced module item id, or the same referenced item id, the last only when the
     * incoming item has no change order id. Ids that checkIdIsEmpty treats as empty never match.
     */
    private boolean isItemAvailableModuleId(BillsItem model) {
        BillsItem item;
        boolean isAvailable = false;
        for (int i = 0; i < billsItems.size(); i++) {
            item = billsItems.get(i);
            if ((!checkIdIsEmpty(model.getItem_id()) && !checkIdIsEmpty(item.getItem_id())) && (item.getItem_id().equalsIgnoreCase(model.getItem_id()))) {
                return true;
            }
            if ((!checkIdIsEmpty(model.getReference_module_item_id()) && !checkIdIsEmpty(item.getReference_module_item_id())) && (item.getReference_module_item_id().equalsIgnoreCase(model.getReference_module_item_id()))) {
                return true;
            }
            if (model.getChange_order_id().isEmpty()) {
                if ((!checkIdIsEmpty(model.getReference_item_id()) && !checkIdIsEmpty(item.getReference_item_id())) && (item.getReference_item_id().equalsIgnoreCase(model.getReference_item_id()))) {
                    return true;
                }

            }
        }
        return isAvailable;
    }

    /**
     * Merges database picks from ConstantData.selectedImport and does nothing when that list is
     * null. Each picked id is removed from tempDBItems by means of a probe item. Ids not yet on
     * the bill become new item rows. Rows left in tempDBItems, which were imported before but are
     * now unselected, are removed.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                BillsItem item = new BillsItem();
                item.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                tempDBItems.remove(item);
                // Whether an id is already on the bill depends on BillsItem equality with a probe
                // that holds only the reference item id.
                if (billsItems.indexOf(item) == -1) {
                    item = new BillsItem();
                    item.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    item.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    item.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    item.setSubject(ConstantData.selectedImport.get(i).getName());
                    item.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    item.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    item.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    item.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                    item.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    item.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    item.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    item.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    item.setInternal_notes(ConstantData.selectedImport.get(i).getInternal_notes());
                    item.setApply_global_tax(ConstantData.selectedImport.get(i).getApply_global_tax());
                    // The total is computed by BaseActivity.getTotalFromImportItem from the import
                    // row; the other fields are copied as they are.
                    item.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), false));
                    item.setItem_category("item");
                    item.setNew(true);
                    billsItems.add(item);
                }

            }
            billsItems.removeAll(tempDBItems);
            billItemsAdaptor.doRefresh(billsItems, true);
            checkItemAvailable();
            internalRefreshTotle();
        }
    }

    // ----------Add Item------------
    public boolean isNewItemAvailable() {
        // Reports whether any new item has no source module, meaning an empty or 0
        // reference_module_id. These are the rows addBillItem must post before the bill itself is
        // saved.
        for (int i = 0; i < billsItems.size(); i++) {
            if (billsItems.get(i).isNew() && (billsItems.get(i).getReference_module_id().equalsIgnoreCase("") || billsItems.get(i).getReference_module_id().equalsIgnoreCase("0"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the item source chooser. For a saved bill each option opens its dialog or import
     * screen directly. For an unsaved bill it stores the option in ACTION and clicks save, and the
     * save response calls the same option again.
     */
    public void SelectItem() {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_bills);
        txtPurchaseOrder = (TextView) dialog.findViewById(R.id.txtPurchaseOrder);
        txtAddDiscount = (TextView) dialog.findViewById(R.id.txtAddDiscount);
        txtCredit = (TextView) dialog.findViewById(R.id.txtCredit);
        txtTexTotal = (TextView) dialog.findViewById(R.id.txtTexTotal);
        View v_tax = dialog.findViewById(R.id.v_tax);
        txtFreightCharge = (TextView) dialog.findViewById(R.id.txtFreightCharge);
        txtExpense = (TextView) dialog.findViewById(R.id.txtExpense);
        txtFromDatabase = (TextView) dialog.findViewById(R.id.txtCostItemsDatabase);
        txtManuallyAddItem = (TextView) dialog.findViewById(R.id.txtManuallyAddItem);
        txtLumbSub = (TextView) dialog.findViewById(R.id.txtLumbSub);
        txtSubContract = (TextView) dialog.findViewById(R.id.txtSubContract);
        txtAddRetainage = (TextView) dialog.findViewById(R.id.txtAddRetainage);
        btnCancle = (TextView) dialog.findViewById(R.id.btnCancle);
        btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        View view_retainage = dialog.findViewById(R.id.view_retainage);

        txtPurchaseOrder.setText("Import From " + activity.getModule_Name("purchase_orders"));
        txtExpense.setText("Import From " + activity.getModule_Name("expenses"));
        txtSubContract.setText("Import From " + activity.getModule_Name("sub_contracts"));
        // The tax total option is shown only to QB users whose QB country is US.
        if (SettingsManager.INSTANCE.isQBUser() && SettingsManagerKt.userSettings(this).getQb_country().equalsIgnoreCase("US")) {
            txtTexTotal.setVisibility(View.VISIBLE);
            v_tax.setVisibility(View.VISIBLE);
        } else {
            txtTexTotal.setVisibility(View.GONE);
            v_tax.setVisibility(View.GONE);
        }
        txtTexTotal.setOnClickListener(view -> {
            if (billsData != null) {
                taxTotel();
            } else {
                ACTION = "TaxTotal";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        txtAddDiscount.setOnClickListener(view -> {
            if (billsData != null) {
                DiscountDailog();
            } else {
                ACTION = "add_discount";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        txtFreightCharge.setOnClickListener(view -> {
            if (billsData != null) {
                FreightDailog();
            } else {
                ACTION = "FreightCharge";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        txtCredit.setOnClickListener(view -> {
            if (billsData != null) {
                CreaditDailog();
            } else {
                ACTION = "Credit";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        txtAddRetainage.setOnClickListener(view -> {
            if (billsData != null) {
                CreateAddRetainageDailog();
            } else {
                ACTION = "Retainage";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        // Purchase order import needs a saved bill with a project. When the reference id contains
        // PO, that order is preselected: from the bill's stored name and id when the reference has
        // no subject, otherwise from the reference itself with PO stripped from its id, so PO12
        // becomes 12.
        txtPurchaseOrder.setOnClickListener(view -> {
            if (billsData != null && selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                // Import Items
                try {
                    String module_id = getPOModuleId();
                    Intent intent = new Intent(activity, AddPurchaseOrderToBIll.class);
                    if (refPOSC != null && refPOSC.getPrimary_id().contains("PO")) {
                        String name;
                        String id;
                        if (refPOSC.getSubject().isEmpty()) {
                            name = billsData.getReference_po_name();
                            id = billsData.getReference_primary_id();
                        } else {
                            name = "PO #" + refPOSC.getPrefix_company_primary_id() + ": " + refPOSC.getSubject();
                            id = refPOSC.getPrimary_id().replace("PO", "");
                        }
                        intent.putExtra("PurcheseOrderid", id);
                        intent.putExtra("PURCHASE_ORDER_NAME", name);
                    }
                    intent.putExtra("project_id", selectedProject.getId());
                    intent.putExtra("module_id", module_id);
                    intent.putExtra("module", activity.menuModule.getModule_id());
                    intent.putExtra("data", billsItems);
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        startActivityForResult(intent, 108);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An unsaved bill is saved first. A saved bill without a project shows a toast and
                // returns to the details tab.
                if (billsData == null) {
                    ACTION = "PO";
                    activity.SaveBtn.performClick();
                } else {
                    ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
                    activity.selectDetailsTab();
                }
            }
            dialog.dismiss();
        });
        // Collects the bill's current expense rows into tempItem and passes them to the picker so
        // they show as chosen; request 109 removes the rows left unchecked.
        txtExpense.setOnClickListener(view -> {
            tempItem = new ArrayList<>();
            if (billsData != null && selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                String module_id = getExpenseModuleId();
                for (int i = 0; i < billsItems.size(); i++) {
                    BillsItem item = billsItems.get(i);
                    if (item.getReference_module_id().equalsIgnoreCase(module_id)) {
                        tempItem.add(item);
                    }
                }
                // Import Expense
                try {
                    Intent intent = new Intent(activity, AddExpensesToBill.class);
                    intent.putExtra("project_id", selectedProject.getId());
                    intent.putExtra("module_id", module_id);
                    intent.putExtra("data", tempItem);
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        startActivityForResult(intent, 109);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (billsData == null) {
                    ACTION = "EX";
                    activity.SaveBtn.performClick();
                } else {
                    ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
                    activity.selectDetailsTab();
                }
            }
            dialog.dismiss();
        });
        //============Add From Cost Code Databases==================
        txtFromDatabase.setOnClickListener(view -> {
            // Marks the bill's current database items as selected for the import screen. These are
            // rows with a reference item id other than empty or 0, whose source module is none of
            // purchase orders, expenses or subcontracts. Rows with an empty item id are flagged
            // enabled. The same rows are kept in tempDBItems for setimporterValue.
            if (billsData != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
                    tempDBItems = new ArrayList<>();

                    for (int i = 0; i < billsItems.size(); i++) {
                        if (!billsItems.get(i).getReference_item_id().equals("") && !billsItems.get(i).getReference_item_id().equals("0") && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getPOModuleId()) && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getExpenseModuleId()) && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getSCModuleId())) {
                            ImportData importData = new ImportData();
                            if (billsItems.get(i).getItem_id().equals("")) {
                                importData.setEnable(true);
                            }
                            importData.setSubject(billsItems.get(i).getSubject());
                            importData.setName(billsItems.get(i).getSubject());
                            importData.setId(billsItems.get(i).getReference_item_id());
                            tempDBItems.add(billsItems.get(i));
                            ConstantData.seletedHashMapImportData.put(billsItems.get(i).getReference_item_id(), importData);
                        }
                    }
                    Intent intent = new Intent(activity, AddImport.class);
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                        intent.putExtra("projectId", selectedProject.getId());
                    } else {
                        intent.putExtra("projectId", "");
                    }
                    intent.putExtra("screen", "bill");
                    intent.putExtra("FactorMu", true);
                    // Whether the import screen may force-add items follows the user's access to
                    // bills.
                    intent.putExtra("isForceAdd", hasAccessWithEnable("bills"));
                    startActivityForResult(intent, 251);
                }
            } else {
                ACTION = "Import";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        // Manual item entry for a saved bill. The vendor and project extras are each wrapped in a
        // try block, so a missing vendor or project only leaves those extras out. Results come
        // back as request 3.
        txtManuallyAddItem.setOnClickListener(view -> {
            if (billsData != null) {
                Intent intent = new Intent(activity, AddItemBIll.class);
                try {
                    intent.putExtra("module_id", activity.menuModule.getModule_id());
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("vender_id", selectedVendor.getUser_id());
                    intent.putExtra("vender_name", selectedVendor.getName());
                    intent.putExtra("vender_contect_id", selectedVendor.getContact_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                }


                try {
                    intent.putExtra("isManual", true);
                    intent.putExtra("data", billsItems);
                } catch (Exception e) {
                }
                startActivityForResult(intent, 3);
            } else {
                ACTION = "addNew";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        // Same as manual entry, with the lump sum flag added.
        txtLumbSub.setOnClickListener(view -> {
            if (billsData != null) {
                Intent intent = new Intent(activity, AddItemBIll.class);
                try {
                    intent.putExtra("module_id", activity.menuModule.getModule_id());
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("vender_id", selectedVendor.getUser_id());
                    intent.putExtra("vender_name", selectedVendor.getName());
                    intent.putExtra("vender_contect_id", selectedVendor.getContact_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                }

                try {
                    intent.putExtra("isManual", true);
                    intent.putExtra("isLumSum", true);
                    intent.putExtra("data", billsItems);
                } catch (Exception e) {
                }
                startActivityForResult(intent, 3);
            } else {
                ACTION = "addNewLum";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        // Subcontract import, with the same project rule as purchase orders; results come back as
        // request 110.
        txtSubContract.setOnClickListener(view -> {
            if (billsData != null && selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                // Import SC Items
                try {
                    String module_id = getSCModuleId();
                    Intent intent = new Intent(activity, AddSubContracterToBIll.class);
                    intent.putExtra("project_id", selectedProject.getId());
                    intent.putExtra("data", billsItems);
                    intent.putExtra("module_id", module_id);
                    startActivityForResult(intent, 110);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (billsData == null) {
                    ACTION = "SC";
                    activity.SaveBtn.performClick();
                } else {
                    ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
                    activity.selectDetailsTab();
                }
            }
            dialog.dismiss();
        });
        btnCancle.setOnClickListener(view -> dialog.dismiss());
        btnOk.setOnClickListener(view -> dialog.dismiss());

        // Retainage needs a saved bill, so for a new bill the option is hidden instead of
        // deferred.
        if (billsData == null) {
            txtAddRetainage.setVisibility(View.GONE);
            view_retainage.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * Returns the expenses module id, or empty when the module is not available. The next two
     * methods do the same for purchase orders and subcontracts. These ids decide how saveRecord
     * groups items and which rows the importers treat as theirs.
     */
    private String getExpenseModuleId() {
        Modules module = application.getModule("expenses");
        if (module != null) {
            return module.getModule_id();
        }
        return "";
    }

    private String getPOModuleId() {
        Modules module = application.getModule("purchase_orders");
        if (module != null) {
            return module.getModule_id();
        }
        return "";
    }

    private String getSCModuleId() {
        Modules module = application.getModule("sub_contracts");
        if (module != null) {
            return module.getModule_id();
        }
        return "";
    }

    /**
     * Dialog for a freight charge line. The typed amount is converted to cents and rounded up, so
     * 12.50 becomes 1250 and 0.001 becomes 1. Zero, negative and unparsable values are refused
     * with a toast. The OK button is disabled once an amount is accepted, which blocks a second
     * tap, and it is re-enabled after each refusal. Cancelling shows the progress indicator for
     * 800 ms.
     */
    public void FreightDailog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.freight_chnage);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        TextView message_title_is = dialog.findViewById(R.id.message_title_is);
        message_title_is.setText(languageHelper.getStringFromString("Bill Freight Charge Item"));
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopprogressdialog, 800);
        });
        okbutton.setOnClickListener((View view) -> {
            String discount_amt = editDiscountAmt.getText().toString().trim();
            String amount = "";
            if (discount_amt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Freight Charge", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() <= 0.0) {
                        ContractorApplication.showToast(activity, "Please enter value greater than zero", false);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        return;
                    }
                    amount = checkIdIsEmpty(bigDecimal.toString()) ? "" : bigDecimal.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Freight Charge", false);
                    return;
                }
                discount(dialog, amount, "freight_charge", "", "");
            }
        });
        dialog.show();
    }

    /**
     * Dialog for a tax total line. It uses the same cents conversion as the freight dialog but has
     * no greater-than-zero check, so 0 is accepted.
     */
    public void taxTotel() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.txt_totel);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopprogressdialog, 800);
        });
        okbutton.setOnClickListener((View view) -> {
            String discount_amt = editDiscountAmt.getText().toString().trim();
            String amount = "";
            if (discount_amt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Tax", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    amount = checkIdIsEmpty(bigDecimal.toString()) ? "" : bigDecimal.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Tax", false);
                    return;
                }
                discount(dialog, amount, "tax_total", "", "");
            }
        });

        dialog.show();
    }

    /**
     * Dialog for a discount line, titled with the module name when the menu module has one. The
     * keyboard is requested after the dialog is shown, through a post on the amount field.
     */
    public void DiscountDailog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        LanguageTextView tvDiscountAmount = dialog.findViewById(R.id.tvDiscountAmount);
        TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView message_title_is = dialog.findViewById(R.id.message_title_is);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        tvDiscountAmount.setText("Discount Amount (" + currentCurrencySign + ")");
        if (activity.menuModule != null && !activity.menuModule.getModule_name().isEmpty()) {
            message_title_is.setText(languageHelper.getStringFromString(activity.menuModule.getModule_name() + " Discount Item"));
        } else {
            message_title_is.setText(languageHelper.getStringFromString("Bill Discount Item"));
        }
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopprogressdialog, 800);
        });
        okbutton.setOnClickListener(view -> {
            String discount_amt = editDiscountAmt.getText().toString().trim();
            String amount = "";
            if (discount_amt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Discount", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() <= 0.0) {
                        ContractorApplication.showToast(activity, "Please enter value greater than zero", false);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        return;
                    }
                    amount = checkIdIsEmpty(bigDecimal.toString()) ? "" : bigDecimal.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Discount", false);
                    return;
                }
                discount(dialog, amount, "discount", "", "");
            }
        });

        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> {
            BaseFragment.showKeyboard(activity, editDiscountAmt);
        });
    }

    /**
     * Dialog for a credit line, which also needs a cost code and takes an optional description.
     * The cost code field opens CostCodeDialog with the current code pre-checked, or 0 when there
     * is none. The result comes back as request 300 and is written into editCostCode.
     */
    public void CreaditDailog() {
        selectedCostCode = null;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_credit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        CustomEditText editdesc = dialog.findViewById(R.id.editdesc);
        editCostCode = dialog.findViewById(R.id.editCostCode);
        TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        RelativeLayout costcodeLayout = dialog.findViewById(R.id.costcodeLayout);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        BaseActivity.setMultiNoteListener(editdesc);
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopprogressdialog, 800);
        });
        editCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // Focus is cleared and the keyboard hidden both immediately and on the next pass
                // of the message loop, before the cost code screen opens.
                editDiscountAmt.post(() -> {
                    editDiscountAmt.clearFocus();
                    editdesc.clearFocus();
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                });
                BaseActivity.hideSoftKeyboardRunnable(activity, editDiscountAmt);
                Intent intent1 = new Intent(activity, CostCodeDialog.class);
                String cost_code_id_checked = "0";
                try {
                    if (selectedCostCode != null) {
                        cost_code_id_checked = selectedCostCode.getCode_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent1.putExtra("project_id", selectedProject.getId());
                    intent1.putExtra("cost_code_id_checked", cost_code_id_checked);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent1.putExtra("whichScreen", "bill_credit");
                startActivityForResult(intent1, 300);
            }
        });
        costcodeLayout.setOnClickListener(view -> editCostCode.performClick());
        // The amount is checked before the cost code, and both must pass before the request is
        // sent.
        okbutton.setOnClickListener(view -> {
            String discount_amt = editDiscountAmt.getText().toString().trim();
            String amount = "";
            if (discount_amt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Credit Amount", false);
            } else if (selectedCostCode == null) {
                ContractorApplication.showToast(activity, "Please Select Cost Code", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() <= 0.0) {
                        ContractorApplication.showToast(activity, "Please enter value greater than zero", false);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        return;
                    }
                    amount = checkIdIsEmpty(bigDecimal.toString()) ? "" : bigDecimal.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Credit Amount", false);
                    return;
                }
                discount(dialog, amount, "credit", selectedCostCode.getCode_id(), getText(editdesc));
            }
        });

        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> {
            BaseFragment.showKeyboard(activity, editDiscountAmt);
        });
    }

    /**
     * Dialog for a retainage payment line, validated like the discount dialog.
     */
    public void CreateAddRetainageDailog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_retainage);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopprogressdialog, 800);
        });
        okbutton.setOnClickListener(view -> {
            String discount_amt = editDiscountAmt.getText().toString().trim();
            String amount = "";
            if (discount_amt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Retainage Payment", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                try {
                    BigDecimal bigDecimal = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    bigDecimal = bigDecimal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (bigDecimal.doubleValue() <= 0.0) {
                        ContractorApplication.showToast(activity, "Please enter value greater than zero", false);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        return;
                    }
                    amount = checkIdIsEmpty(bigDecimal.toString()) ? "" : bigDecimal.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Retainage Payment", false);
                    return;
                }
                discount(dialog, amount, "retainage_payment", "", "");
            }
        });

        dialog.show();
        // Focus and keyboard are requested on later passes of the main message loop, after the
        // dialog has been shown.
        new Handler().post(() -> {
            editDiscountAmt.requestFocus();
            editDiscountAmt.post(() -> {
                showKeyboard(activity, editDiscountAmt);
            });
        });
    }

    /**
     * Builds the tax label from the selected rates, as in State (8.25%), County (1%), and always
     * recomputes totals. The label is written only when one or two rates are selected. With more
     * than two it keeps its previous text, and with none it is cleared. is_reversible_tax takes
     * the flag of the last rate read.
     */
    public void texRateSelected() {// tex rate
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                try {
                    String taxName = "";
                    for (String taxid : taxRateDataHashMap.keySet()) {
                        TaxRateData taxRateData = taxRateDataHashMap.get(taxid);
                        String tax_rate = "0.00";
                        if (taxRateData != null) {
                            try {
                                is_reversible_tax = taxRateData.getIs_reversible();
                                // Rates pass through a double, and then trailing zeros and a bare
                                // point are stripped: 8.250 becomes 8.25, and 10 becomes 10.0 and
                                // then 10. An unparsable rate stays 0.00 and shows as 0.
                                tax_rate = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (tax_rate.contains(".")) {
                            tax_rate = tax_rate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        if (taxRateData != null) {
                            if (taxName.equalsIgnoreCase("")) {
                                taxName = taxRateData.getTax_name() + " (" + tax_rate + "%)";
                            } else {
                                taxName += ", " + taxRateData.getTax_name() + " (" + tax_rate + "%)";
                            }
                        }
                        let_tax_rate.setText(taxName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            let_tax_rate.setText("");
        }
        internalRefreshTotle();
    }


    /**
     * Recomputes every displayed total. Item totals, divided by 100, are summed into the subtotal,
     * skipping retainage items. The taxable base sums items with apply_global_tax 1 while the tax
     * rows are visible. Tax is the summed rate times the base divided by 100, and it is added to
     * the total only when is_reversible_tax is empty. Withheld retainage is subtracted from the
     * total. For example, items of 10000 and 5000, both taxable at rate 8, give a subtotal of
     * 150.00, tax of 12.00 and a total of 162.00.
     */
    public void internalRefreshTotle() {
        BillsItem item;
        double taxRate = 0.00;
        // Selected rates are added together, so 6 and 2 give an effective rate of 8.
        if (taxRateDataHashMap.size() != 0) {
            TaxRateData taxRateData;
            for (String data : taxRateDataHashMap.keySet()) {
                taxRateData = taxRateDataHashMap.get(data);
                double taxRatVal = 0.00;
                if (taxRateData != null) {
                    try {
                        taxRatVal = Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                taxRate = taxRate + taxRatVal;
            }
        }
        double tempBillTotal = 0.00;
        double billTotal = 0.00;
        double tempTaxRate = 0.00;
        double retainage_total = 0.00;
        for (int i = 0; i < billsItems.size(); i++) {
            item = billsItems.get(i);
            double amount = 0.00;
            // Only items with a total and with no retainage flag, or a flag of 0, count. A total
            // that fails to parse counts as 0.
            if (!item.getTotal().equals("") && (item.getIs_retainage_item() == null || item.getIs_retainage_item().equalsIgnoreCase("0"))) {
                try {
                    amount = Double.parseDouble(item.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                amount = amount / 100.0;
                billTotal = billTotal + amount;
                tempBillTotal = tempBillTotal + amount;
                // When the tax rows are hidden, no item enters the taxable base, so the tax stays
                // 0.
                if (ll_tax_details.getVisibility() == View.VISIBLE) {
                    if (item.getApply_global_tax().equalsIgnoreCase("1")) {
                        tempTaxRate = BaseActivity.getRoundedValueDouble(tempTaxRate) + amount;
                        // Retainage on taxable items is tracked per item, so 10 percent of 100.00
                        // adds 10.00, which can be made taxable below.
                        if (!checkIdIsEmpty(item.getSc_retainage())) {
                            double sc_retainage = 0;
                            try {
                                sc_retainage = Double.parseDouble(item.getSc_retainage());
                                retainage_total = retainage_total + BaseActivity.getRoundedValueDouble((amount * sc_retainage) / 100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        String temp_task_total;
        try {
            temp_task_total = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(tempBillTotal));
        } catch (Exception e) {
            e.printStackTrace();
            temp_task_total = "0.00";
        }

        // When retainage is taxable (per the bill, or per the user settings for a new bill) and
        // the rate, the retainage and the base are all non-zero, the retainage is added to the
        // taxable base.
        if (billsData != null) {
            if (billsData.getTaxable_retainage().equalsIgnoreCase("1") && taxRate != 0.0 && retainage_total != 0.0 && tempTaxRate != 0.0) {
                tempTaxRate = tempTaxRate + retainage_total;
            }
        } else {
            if (SettingsManagerKt.userSettings(this).getTaxable_retainage().equalsIgnoreCase("1") && taxRate != 0.0 && retainage_total != 0.0 && tempTaxRate != 0.0) {
                tempTaxRate = tempTaxRate + retainage_total;
            }
        }


        // Total = subtotal minus withheld retainage, plus tax unless reversible. A 150.00 subtotal
        // with 15.00 retainage and 12.00 tax gives 147.00.
        double sub_tot = 0.0;
        sub_tot = billTotal - getRetainageItemTotal();
        if (checkIdIsEmpty(is_reversible_tax)) {
            sub_tot = sub_tot + (taxRate * tempTaxRate) / 100;
        }
        // The raw double is the fallback text only until formatting succeeds; a formatting error
        // shows 0.00.
        String total_amount = String.valueOf(sub_tot);
        try {
            total_amount = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(sub_tot));
        } catch (Exception e) {
            e.printStackTrace();
            total_amount = "0.00";
        }
        try {
            tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + total_amount);
            let_amount.setText("" + total_amount);
            txtsubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + temp_task_total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tax_amt = "";
        try {
            // The tax amount is computed even when tax is reversible, so it is displayed although
            // it is not added to the total.
            tax_amt = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue((tempTaxRate * taxRate) / 100));
        } catch (Exception e) {
            e.printStackTrace();
            tax_amt = "0.00";
        }
        // The tax amount row is display only. It shows 0.00 when no rate is selected or there are
        // no items.
        let_tax_amount.setGrayColor();
        let_tax_amount.setText(tax_amt);
        if (checkIsEmpty(let_tax_rate) || billsItems.isEmpty()) {
            let_tax_amount.setText("0.00");
        }
        // The tax section title marks reversible tax, so the user can see why the tax does not
        // change the total.
        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString(" Detail"));
        } else {
            tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail (Reversible)"));
        }
        // Payments are rebound and the balance is recomputed from the rounded total on every
        // refresh.
        invoiceAdaper(paymentArrayList);
        getAmountDue(Double.parseDouble(BaseActivity.getRoundedValue(sub_tot)));
    }

    /**
     * Sums the withheld retainage over every item that has an sc_retainage percentage: the total
     * divided by 100, times the percentage, divided by 100. 10000 at 5 gives 5.00. Unlike the loop
     * in internalRefreshTotle, it ignores tax and retainage flags. An unparsable percentage skips
     * the item, and the sum is rounded by BaseActivity.
     */
    private double getRetainageItemTotal() {
        double retainage_total = 0.00;
        for (int i = 0; i < billsItems.size(); i++) {
            if (!checkIdIsEmpty(billsItems.get(i).getSc_retainage())) {
                double sc_retainage = 0.0;
                double total = 0.00;
                try {
                    total = Double.parseDouble(billsItems.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total / 100.0;
                try {
                    sc_retainage = Double.parseDouble(billsItems.get(i).getSc_retainage());
                    total = (total * sc_retainage) / 100;
                    retainage_total = retainage_total + (total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return BaseActivity.getRoundedValueDouble(retainage_total);
    }

    /**
     * Rebinds the payment list with a new adapter and sizes the ListView to fit all its rows
     * through setListViewHeightBasedOnChildren. A null list hides it.
     */
    public void invoiceAdaper(ArrayList<InvoicePayment> paymentArrayList) {
        if (paymentArrayList != null) {
            BillPaymentAdapter adapter = new BillPaymentAdapter(activity, this, paymentArrayList);
            lstPayment.setAdapter(adapter);
            setListViewHeightBasedOnChildren(lstPayment);
            lstPayment.setVisibility(View.VISIBLE);
        } else {
            lstPayment.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the payment editor for a row chosen in the payment adapter, in preview mode when
     * isBillPaid reports true. Result 20 on request 500 reloads the payments. A null row clears
     * the open-screen flag without opening anything.
     */
    public void editPostPayment(InvoicePayment model) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (model != null) {
                if (isBillPaid()) {
                    Intent intent = new Intent(activity, BillPostPayment.class);
                    intent.putExtra("isPreview", true);
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("data", model);
                    startActivityForResult(intent, 500);
                } else {
                    Intent intent = new Intent(activity, BillPostPayment.class);
                    intent.putExtra("isPreview", false);
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("data", model);
                    startActivityForResult(intent, 500);
                }
            } else {
                isBaseOpen = false;
            }
        }
    }

    /**
     * Balance due = total minus the sum of payments, each divided by 100. A total of 162.00 and
     * one payment of 5000 leave 112.00. An unparsable payment counts as 0. A positive balance
     * hides the PAID label; this method never shows it.
     */
    public void getAmountDue(double totoalAmout) {
        double invoiceAmount = 0.00;
        try {
            for (int i = 0; i < paymentArrayList.size(); i++) {
                InvoicePayment invoicePayment = paymentArrayList.get(i);
                double amount = 0.00;
                try {
                    amount = Double.parseDouble(invoicePayment.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                amount = (amount) / 100.0;
                invoiceAmount = invoiceAmount + amount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double balDue = totoalAmout - invoiceAmount;
        String totalAmtInUSD;
        try {
            totalAmtInUSD = BaseActivity.getRoundedValue(balDue);
        } catch (Exception e) {
            e.printStackTrace();
            totalAmtInUSD = "0.00";
        }

        try {
            tv_bal_due.setText(currentCurrencySign + CustomNumberFormat.formatValue(totalAmtInUSD));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (balDue > 0) {
            tv_bill_paid.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the payment list of a saved bill and recomputes totals. A reply whose success is not
     * 1 shows its message.
     */
    private void getBillPayment() {
        if (billsData == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_bill_payments");
        params.put("bill_id", billsData.getBill_id());

        new PostRequest(activity, params, true, result -> {
            BillsPaymentResponse mResponse = new Gson().fromJson(result, BillsPaymentResponse.class);
            if (mResponse != null) {
                if (mResponse.getSuccess().equalsIgnoreCase("1")) {
                    paymentArrayList = mResponse.getData();
                    internalRefreshTotle();
                } else {
                    ContractorApplication.showToast(activity, mResponse.getMessage(), true);
                }
            }
        }).execute();
    }

    /**
     * Deletes a payment on the server. On success the row at position is removed locally and
     * totals are recomputed, so the position must still point at the same row when the reply
     * arrives.
     */
    public void deletePostPayment(InvoicePayment model, int position) {
        if (model != null) {
            startprogressdialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("op", "delete_bill_payment_item");
            params.put("bill_id", billsData.getBill_id());
            params.put("payment_id", model.getPayment_id());
            params.put("company_id", application.getCompany_id());
            params.put("user_id", application.getUser_id());
            startprogressdialog();
            mAPIService.add_payment_note(params).enqueue(new Callback<NotesUpdateResponce>() {
                @Override
                public void onResponse(Call<NotesUpdateResponce> call, @NonNull Response<NotesUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            isApiCall = true;
                            paymentArrayList.remove(position);
                            internalRefreshTotle();
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotesUpdateResponce> call, @NotNull Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        }
    }

    /**
     * Removes the row at position and refreshes the list, visibility and totals. An out-of-range
     * position throws inside the try and is only printed.
     */
    private void deleteItem(int position) {
        try {
            billsItems.remove(position);
            billItemsAdaptor.doRefresh(billsItems, true);
            checkItemAvailable();
            internalRefreshTotle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a single feature line of the given type (discount, freight_charge, tax_total, credit
     * or retainage_payment) with its amount in cents, cost code and description. The bill must
     * already be saved, since its id is sent. On success the items the server returns are
     * appended, and totals and the preview refresh. The dialog is closed on every outcome.
     */
    public void discount(Dialog dialog, String amount, String type, String cost_code_id, String comment) {

        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        JsonObject ob = new JsonObject();
        ob.addProperty("is_feature_item", "1");
        ob.addProperty("unit_cost", amount);
        ob.addProperty("feature_type", type);
        ob.addProperty("cost_code_id", cost_code_id);
        ob.addProperty("description", comment);
        jsonObjects.add(ob);
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("bill_id", billsData.getBill_id());
        stringStringHashMap.put("is_single_item", "1");
        stringStringHashMap.put("op", "add_bill_item");
        stringStringHashMap.put("user_id", application.getUser_id());
        stringStringHashMap.put("company_id", application.getCompany_id());
        stringStringHashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.add_bill_discount_item(stringStringHashMap, jsonObjects).enqueue(new Callback<AddBillsItemResponce>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<AddBillsItemResponce> call, @NonNull Response<AddBillsItemResponce> response) {
                dialog.cancel();
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        billsItems.addAll(response.body().getData());
                        billItemsAdaptor.doRefresh(billsItems, true);
                        checkItemAvailable();
                        internalRefreshTotle();
                        refreshPreviewMode();
                    } else {
                        ContractorApplication.showToast(requireActivity(), response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddBillsItemResponce> call, Throwable t) {
                dialog.cancel();
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }


    //===========================Get Setting Fields========================
    private void getModuleSetting(boolean isProgress) {
        // Loads the custom bill id setting and the custom fields for the module. When they arrive,
        // the host keeps the fields and the bill number row is set up again.
        activity.getDBIDSettings(activity.menuModule, "is_custom_bill_id", isProgress, (s, fieldsArrayList) -> {
            activity.setCustomFields(fieldsArrayList);
            setModuleSetting();
        });
    }

    /**
     * Loads the full details of the selected project and passes them through onActivityResult as
     * request 200 with result 11, the path a picker result takes, so the default tax and client
     * access setting are applied. Does nothing without a project id.
     */
    public void getProjectDetail() {
        if (selectedProject != null && !selectedProject.getId().isEmpty()) {
            try {
                startprogressdialog();
                mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                    @Override
                    public void onResponse(Call<ProjectAddResponce> call, @NonNull Response<ProjectAddResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                selectedProject = response.body().getData();
                                application.getIntentMap().put("project_data", response.body().getData());
                                // The intent map holds the project under project_data because the
                                // result 11 handler reads it from there.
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
    }

    /**
     * Sets up the bill number row from the module's custom id setting. With 1 it is editable and
     * empty for a new bill. With 2 it is editable and prefilled with the next id for a new bill.
     * With any other value it is read-only and shows Save to View in gray for a new bill. An
     * existing bill shows its own number in every case. The row is mandatory exactly when it is
     * editable.
     */
    private void setModuleSetting() {
        try {
            // The field is cleared first, so a value from an earlier setup does not remain.
            let_bill_id.setText("");
            CustomIdModel customIdModel = application.getCustomIdModel(activity.menuModule.getModule_key());
            if (customIdModel.getCustom().equalsIgnoreCase("1")) {
                let_bill_id.setEnabled(true);
                if (billsData != null) {
                    let_bill_id.setText(billsData.getCompany_bill_id());
                }
            } else if (customIdModel.getCustom().equalsIgnoreCase("2")) {
                let_bill_id.setEnabled(true);
                if (billsData != null) {
                    let_bill_id.setText(billsData.getCompany_bill_id());
                } else {
                    let_bill_id.setText(customIdModel.getNextId());
                }
            } else {
                let_bill_id.setEnabled(false);
                if (billsData != null) {
                    let_bill_id.setText(billsData.getCompany_bill_id());
                } else {
                    let_bill_id.setText("Save to View");
                    let_bill_id.setGrayColor();
                }
            }
            let_bill_id.setMandatory(let_bill_id.isEnabled());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts, in one add_bill_item call, the new items that have no source module, then calls the
     * listener's success. Other new items are sent by saveRecord. Before anything is sent, QB
     * users are stopped with a toast when an item that is not a retainage item and whose category
     * is empty or item has no cost code.
     */
    private void addBillItem(OnNewItemAddListener onNewItemAddListener) {
        ArrayList<JsonObject> itemjsonObjectList = new ArrayList<>();
        for (int i = 0; i < billsItems.size(); i++) {
            if (SettingsManager.INSTANCE.isQBUser() && checkIdIsEmpty(billsItems.get(i).getCost_code_id()) && checkIdIsEmpty(billsItems.get(i).getIs_retainage_item())) {
                // The double negation reduces to: category empty or equal to item. Rows of other
                // categories, such as the category rows created for expenses, need no cost code.
                if (!((!billsItems.get(i).getItem_category().isEmpty()) && (!billsItems.get(i).getItem_category().equalsIgnoreCase("item")))) {
                    stopprogressdialog();
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    ContractorApplication.showToast(activity, "One or more items are missing Cost code", false);
                    selectItemTab();
                    return;
                }
            }
            if (billsItems.get(i).isNew()) {
                JsonObject object = new JsonObject();
                // Only rows with an empty or 0 reference_module_id are posted here, with item_id
                // 0; rows linked to a module are left for saveRecord.
                if (billsItems.get(i).isNew() && (billsItems.get(i).getReference_module_id().equalsIgnoreCase("") || billsItems.get(i).getReference_module_id().equalsIgnoreCase("0"))) {
                    object.addProperty("item_id", "0");
                    object.addProperty("subject", billsItems.get(i).getSubject());
                    object.addProperty("quantity", billsItems.get(i).getQuantity());
                    object.addProperty("unit", billsItems.get(i).getUnit());
                    object.addProperty("unit_cost", "" + billsItems.get(i).getUnit_cost());
                    object.addProperty("tax_id", billsItems.get(i).getTax_id());
                    object.addProperty("markup", billsItems.get(i).getMarkup());
                    object.addProperty("total", billsItems.get(i).getTotal());
                    object.addProperty("description", billsItems.get(i).getDescription());
                    object.addProperty("internal_notes", billsItems.get(i).getInternal_notes());
                    object.addProperty("item_type", billsItems.get(i).getItem_type());
                    object.addProperty("reference_item_id", billsItems.get(i).getReference_item_id());
                    object.addProperty("assigned_to", billsItems.get(i).getAssigned_to());
                    object.addProperty("assigned_to_contact_id", billsItems.get(i).getAssigned_to_contact_id());
                    object.addProperty("item_category", billsItems.get(i).getItem_category());
                    object.addProperty("cost_code_name", billsItems.get(i).getCost_code_name());
                    object.addProperty("cost_code_id", billsItems.get(i).getCost_code_id());
                    object.addProperty("apply_global_tax", billsItems.get(i).getApply_global_tax());
                    object.addProperty("hidden_markup", billsItems.get(i).getHidden_markup());
                    itemjsonObjectList.add(object);
                }
            }
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("bill_id", billsData.getBill_id());
        stringStringHashMap.put("op", "add_bill_item");
        stringStringHashMap.put("user_id", application.getUser_id());
        stringStringHashMap.put("company_id", application.getCompany_id());
        stringStringHashMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        startprogressdialog();
        mAPIService.add_Item_work_order_item(stringStringHashMap, itemjsonObjectList).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(Call<WorkOrderItemDetailResponce> call, @NonNull Response<WorkOrderItemDetailResponce> response) {
                // On success the progress indicator keeps running, because saveRecord continues
                // the save. Every error path stops it and re-enables the save button.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (onNewItemAddListener != null) {
                            onNewItemAddListener.success();
                        }
                    } else {
                        stopprogressdialog();
                        activity.SaveBtn.setEnabled(true);
                        activity.SaveBtn.setClickable(true);
                        ContractorApplication.showToast(requireContext(), response.body().getMessage(), false);
                    }
                } else {
                    stopprogressdialog();
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    ContractorApplication.showToast(activity, response.message(), true);
                }
            }

            @Override
            public void onFailure(Call<WorkOrderItemDetailResponce> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);

                // Failed is called only when the request itself fails; a rejected reply shows its
                // message instead.
                if (onNewItemAddListener != null) {
                    onNewItemAddListener.Failed();
                }
            }
        });
    }

    public boolean isBillPaid() {
        return false;
    }


    /**
     * Checks the form before a save, in this order: bill number and vendor both missing, bill
     * number missing, vendor missing, then a due date earlier than the bill date. Each failure
     * shows a toast, switches to the details tab and returns false.
     */
    public boolean isValidData() {
        // Returns false when the view has not been created yet.
        if (let_bill_id == null)
            return false;

        if (let_bill_id.isEnabled() && checkIsEmpty(let_bill_id.getText()) && checkIsEmpty(let_vendor.getText())) {
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            activity.selectDetailsTab();
            return false;
        } else if (checkIsEmpty(let_bill_id.getText())) {
            ContractorApplication.showToast(activity, "Please Enter Bill #", false);
            activity.selectDetailsTab();
            return false;
        } else if (checkIsEmpty(let_vendor.getText())) {
            ContractorApplication.showToast(activity, "Please Select Vendor", false);
            activity.selectDetailsTab();
            return false;
        } else {
            // A due date of 0 millis is skipped, so an empty due date passes.
            long billdate = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
            long duedate = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
            if (duedate != 0 && duedate < billdate) {
                ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                activity.selectDetailsTab();
                return false;
            }
            return true;
        }
    }

    /**
     * Entry point of a save. Pending attachment uploads finish first, then saveData runs with the
     * progress indicator shown.
     */
    public void saveAllData() {
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveData();
            });
        } else {
            startprogressdialog();
            saveData();
        }
    }

    /**
     * New items without a source module must be posted before the bill record. saveRecord runs
     * only after that post succeeds, so a failed post ends the save.
     */
    void saveData() {
        if (isNewItemAvailable()) {
            addBillItem(new OnNewItemAddListener() {
                @Override
                public void success() {
                    saveRecord();
                }

                @Override
                public void Failed() {

                }
            });
        } else {
            saveRecord();
        }
    }

    /**
     * Builds and sends the add or update request. For a saved bill, items are grouped by source
     * module into purchase order, subcontract and expense lists. New rows carry their full data
     * with item_id 0 and their list index as bill_item_no; existing rows carry only their ids.
     * Rows whose reference_module_id matches none of the three module ids are left out of these
     * lists.
     */
    private void saveRecord() {
        ArrayList<JsonObject> purchaseOrderJsonList = new ArrayList<>();
        ArrayList<JsonObject> scJsonList = new ArrayList<>();
        ArrayList<JsonObject> expJsonList = new ArrayList<>();
        if (billsData != null) {
            BillsItem item;
            for (int i = 0; i < billsItems.size(); i++) {
                item = billsItems.get(i);
                // Same QB cost code rule as in addBillItem.
                if (SettingsManager.INSTANCE.isQBUser() && checkIdIsEmpty(billsItems.get(i).getCost_code_id()) && checkIdIsEmpty(billsItems.get(i).getIs_retainage_item())) {
                    if (!((!billsItems.get(i).getItem_category().isEmpty()) && (!billsItems.get(i).getItem_category().equalsIgnoreCase("item")))) {
                        stopprogressdialog();
                        activity.SaveBtn.setEnabled(true);
                        activity.SaveBtn.setClickable(true);
                        ContractorApplication.showToast(activity, "One or more items are missing Cost code", false);
                        selectItemTab();
                        return;
                    }
                }
                if (item.getReference_module_id().equalsIgnoreCase(getPOModuleId())) {
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", application.getUser_id());
                        object.addProperty("company_id", application.getCompany_id());
                        object.addProperty("unit_cost", item.getUnit_cost());
                        object.addProperty("total", item.getTotal());
                        object.addProperty("subject", item.getSubject());
                        object.addProperty("reference_primary_id", item.getPurchase_order_id());
                        object.addProperty("reference_module_item_id", item.getItem_id());
                        object.addProperty("reference_module_id", "66");
                        object.addProperty("quantity", item.getQuantity());
                        object.addProperty("parent_item_id", item.getParent_item_id());
                        object.addProperty("markup", item.getMarkup());
                        object.addProperty("item_type_name", item.getItem_type_name());
                        object.addProperty("item_type_key", item.getItem_type_key());
                        object.addProperty("item_type_display_name", item.getItem_type_display_name());
                        object.addProperty("reference_item_id", item.getReference_item_id());
                        object.addProperty("item_type", item.getItem_type());
                        object.addProperty("item_id", "0");
                        object.addProperty("cost_code_name", item.getCost_code_name());
                        object.addProperty("cost_code_id", item.getCost_code_id());
                        // bill_item_no is the row's position in the current list, so the third row
                        // sends 2.
                        object.addProperty("bill_item_no", "" + i);
                        object.addProperty("bill_id", billsData.getBill_id());
                        object.addProperty("assignee_name", item.getAssignee_name());
                        object.addProperty("assigned_to", item.getAssigned_to());
                        object.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                        object.addProperty("account_name", item.getAccount_name());
                        object.addProperty("account_id", item.getAccount_id());
                        object.addProperty("item_category", item.getItem_category());
                        object.addProperty("apply_global_tax", item.getApply_global_tax());
                        object.addProperty("description", item.getDescription());
                        object.addProperty("internal_notes", item.getInternal_notes());
                        object.addProperty("reference_module_name", "purchase-order");
                        purchaseOrderJsonList.add(object);
                    } else {
                        // An existing purchase order row is identified only by its item id and the
                        // referenced module item id.
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_module_item_id", item.getReference_module_item_id());
                        purchaseOrderJsonList.add(object);
                    }

                } else if (item.getReference_module_id().equalsIgnoreCase(getSCModuleId())) {
                    // Subcontract rows carry the same fields as purchase order rows plus their
                    // retainage percentage.
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", application.getUser_id());
                        object.addProperty("company_id", application.getCompany_id());
                        object.addProperty("unit_cost", item.getUnit_cost());
                        object.addProperty("total", item.getTotal());
                        object.addProperty("subject", item.getSubject());
                        object.addProperty("reference_primary_id", item.getSub_contract_id());
                        object.addProperty("reference_module_item_id", item.getItem_id());
                        object.addProperty("reference_module_id", "67");
                        object.addProperty("quantity", item.getQuantity());
                        object.addProperty("parent_item_id", item.getParent_item_id());
                        object.addProperty("markup", item.getMarkup());
                        object.addProperty("item_type_name", item.getItem_type_name());
                        object.addProperty("item_type_key", item.getItem_type_key());
                        object.addProperty("item_type_display_name", item.getItem_type_display_name());
                        object.addProperty("reference_item_id", item.getReference_item_id());
                        object.addProperty("item_type", item.getItem_type());
                        object.addProperty("item_id", "0");
                        object.addProperty("cost_code_name", item.getCost_code_name());
                        object.addProperty("cost_code_id", item.getCost_code_id());
                        object.addProperty("bill_item_no", "" + i);
                        object.addProperty("bill_id", billsData.getBill_id());
                        object.addProperty("assignee_name", item.getAssignee_name());
                        object.addProperty("assigned_to", item.getAssigned_to());
                        object.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                        object.addProperty("account_name", item.getAccount_name());
                        object.addProperty("account_id", item.getAccount_id());
                        object.addProperty("item_category", item.getItem_category());
                        object.addProperty("apply_global_tax", item.getApply_global_tax());
                        object.addProperty("description", item.getDescription());
                        object.addProperty("internal_notes", item.getInternal_notes());
                        object.addProperty("sc_retainage", item.getSc_retainage());
                        object.addProperty("reference_module_name", "sub-contract");
                        scJsonList.add(object);
                    } else {
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_module_item_id", item.getReference_module_item_id());
                        scJsonList.add(object);
                    }

                } else if (item.getReference_module_id().equalsIgnoreCase(getExpenseModuleId())) {
                    // New expense rows are always sent with the category item_category, whatever
                    // the row holds.
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", application.getUser_id());
                        object.addProperty("company_id", application.getCompany_id());
                        object.addProperty("unit_cost", item.getUnit_cost());
                        object.addProperty("total", item.getTotal());
                        object.addProperty("subject", item.getSubject());
                        object.addProperty("reference_primary_id", item.getReference_primary_id());
                        object.addProperty("reference_module_item_id", item.getReference_module_item_id());
                        object.addProperty("reference_module_id", item.getReference_module_id());
                        object.addProperty("quantity", item.getQuantity());
                        object.addProperty("parent_item_id", item.getParent_item_id());
                        object.addProperty("markup", item.getMarkup());
                        object.addProperty("item_type_name", item.getItem_type_name());
                        object.addProperty("item_type_key", item.getItem_type_key());
                        object.addProperty("item_type_display_name", item.getItem_type_display_name());
                        object.addProperty("reference_item_id", item.getReference_item_id());
                        object.addProperty("item_type", item.getItem_type());
                        object.addProperty("item_id", "0");
                        object.addProperty("cost_code_name", item.getCost_code_name());
                        object.addProperty("cost_code_id", item.getCost_code_id());
                        object.addProperty("bill_item_no", "" + i);
                        object.addProperty("bill_id", billsData.getBill_id());
                        object.addProperty("assignee_name", item.getAssignee_name());
                        object.addProperty("assigned_to", item.getAssigned_to());
                        object.addProperty("assigned_to_contact_id", item.getAssigned_to_contact_id());
                        object.addProperty("account_name", item.getAccount_name());
                        object.addProperty("account_id", item.getAccount_id());
                        object.addProperty("apply_global_tax", item.getApply_global_tax());
                        object.addProperty("item_category", "category");
                        object.addProperty("description", item.getDescription());
                        object.addProperty("internal_notes", item.getInternal_notes());
                        object.addProperty("reference_module_name", "expense");
                        expJsonList.add(object);
                    } else {
                        // An existing expense row is identified by its item id and the referenced
                        // primary id.
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_primary_id", item.getReference_primary_id());
                        expJsonList.add(object);
                    }
                }
            }
        }


        HashMap<String, Object> params = new HashMap<>();
        String vendorId = "", vendorContactId = "";
        if (selectedVendor != null) {
            vendorId = selectedVendor.getUser_id();
            vendorContactId = selectedVendor.getContact_id();
        }
        String projectId = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }

        // Tax ids are joined in selection order and their rates summed into total_tax_rate, so
        // rates 6 and 2 send 8 in rounded form.
        StringBuilder tax = new StringBuilder();
        double sub_tot = 0.0;

        if (taxRateDataHashMap.size() != 0) {
            TaxRateData taxRateData = null;
            for (String taxid : taxRateDataHashMap.keySet()) {
                taxRateData = taxRateDataHashMap.get(taxid);
                if (taxRateData != null) {
                    if (tax.toString().equalsIgnoreCase("")) {
                        tax = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        tax.append(", ").append(taxRateData.getTax_id());
                    }
                    try {
                        sub_tot += Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String total_tax_rate = "";
        try {
            total_tax_rate = BaseActivity.getRoundedValue(sub_tot);
        } catch (Exception e) {
            e.printStackTrace();
            total_tax_rate = "0.00";
        }
        // Term key: the loaded bill's key while the term tag is -1, the selected row's key
        // otherwise, and empty for the placeholder row.
        int spinnerPosition = let_terms.getSpinner().getSelectedItemPosition();
        String term_key = "";
        if (let_terms.getTag() != null && let_terms.getTag().equals(-1) && billsData != null) {
            term_key = billsData.getTerm_key();
        } else if (spinnerPosition != 0) {
            try {
                term_key = invoiceTermList.get(spinnerPosition).getKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // add_bill creates the bill with status 0; update_bill sends the bill's is_deleted value
        // as status, along with its id.
        if (billsData == null) {
            params.put("op", "add_bill");
            params.put("status", "0");
        } else {
            params.put("op", "update_bill");
            params.put("status", billsData.getIs_deleted());
            params.put("bill_id", billsData.getBill_id());
        }

        // Sharing and billable are sent as 1 only when their checkbox is both visible and checked.
        String isShared = "0";
        if (checkShareWithClient.getVisibility() == View.VISIBLE && checkShareWithClient.isChecked()) {
            isShared = "1";
        }
        params.put("is_billable", ((check_billable.getVisibility() == View.VISIBLE && check_billable.isChecked()) ? "1" : "0"));
        params.put("is_shared", isShared);
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        params.put("project_id", projectId);
        // Both dates are converted from the user's display format by
        // ConstantData.convvertDateTommddyyyy before sending.
        params.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_bill_date.getText()));
        params.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_due_date.getText()));
        params.put("custom_bill_id", let_bill_id.getText().trim());
        params.put("term_id", term_key);
        params.put("amount", "");
        params.put("supplier_id", vendorId);
        params.put("total_tax_rate", total_tax_rate);
        params.put("tax_id", tax.toString());
        params.put("notes", mle_notes.getText());
        // reference_primary_id strips the module prefix from the reference id. Example: "PO12"
        // with prefix "PO" becomes "12". A reference rebuilt from the loaded bill has no prefix,
        // so it keeps the bill's own reference_primary_id.
        if (refPOSC != null) {
            params.put("ref_po", refPOSC.getPrimary_id());
            params.put("reference_primary_id", checkIsEmpty(refPOSC.getModule_prefix()) && billsData != null
                    ? billsData.getReference_primary_id()
                    : refPOSC.getPrimary_id().replace(refPOSC.getModule_prefix(), ""));
        }
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("supplier_contact_id", vendorContactId);
        params.put("attach_image", editAttachmentView.getGalleryAttachImage());
        // Custom field values from the host are added last, so they overwrite any key of the same
        // name set above.
        params.putAll(activity.getCustomFields(billsData));
        // Newly uploaded attachments go in a separate JSON list next to the item lists.
        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

        mAPIService.update_bills(params, jsonObjects, purchaseOrderJsonList, expJsonList, scJsonList).enqueue(new Callback<BillsItemResponce>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onResponse(@NonNull Call<BillsItemResponce> call, @NonNull Response<BillsItemResponce> response) {
                // The save button is re-enabled and the progress indicator stopped before the
                // reply is examined.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        // A new bill logs an Added event and posts ADDEDbills on EventBus; an
                        // update posts refreshBills.
                        if (billsData == null) {
                            application.cleverTapEventTracking(activity.menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDbills", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
                        }
                        // The server's copy replaces billsData, so a new bill becomes an existing
                        // one for every later call.
                        billsData = response.body().getData();
                        // Without a pending action the host opens the preview with the saved bill
                        // and the server message.
                        if (ACTION.isEmpty()) {
                            activity.openPreview(billsData, response.body().getMessage());
                        } else {
                            // With a pending action the screen stays open. The new data refills
                            // the form, then the stored action runs once and ACTION is reset.
                            if (billsData != null) updateData();
                            if (ACTION.equalsIgnoreCase("TaxTotal")) {
                                ACTION = "";
                                taxTotel();
                            } else if (ACTION.equalsIgnoreCase("add_discount")) {
                                ACTION = "";
                                DiscountDailog();
                            } else if (ACTION.equalsIgnoreCase("FreightCharge")) {
                                ACTION = "";
                                FreightDailog();
                            } else if (ACTION.equalsIgnoreCase("Credit")) {
                                ACTION = "";
                                CreaditDailog();
                            } else if (ACTION.equalsIgnoreCase("Retainage")) {
                                ACTION = "";
                                CreateAddRetainageDailog();
                            } else if (ACTION.equalsIgnoreCase("PO")) {
                                ACTION = "";
                                txtPurchaseOrder.performClick();
                            } else if (ACTION.equalsIgnoreCase("SC")) {
                                ACTION = "";
                                txtSubContract.performClick();
                            } else if (ACTION.equalsIgnoreCase("EX")) {
                                ACTION = "";
                                txtExpense.performClick();
                            } else if (ACTION.equalsIgnoreCase("addNew")) {
                                ACTION = "";
                                txtManuallyAddItem.performClick();
                            } else if (ACTION.equalsIgnoreCase("addNewLum")) {
                                ACTION = "";
                                txtLumbSub.performClick();
                            } else if (ACTION.equalsIgnoreCase("Import")) {
                                ACTION = "";
                                txtFromDatabase.performClick();
                            } else if (ACTION.equalsIgnoreCase("addNote")) {
                                // The notes view is set up again with the new bill id before its
                                // add is triggered.
                                setCommonNotes();
                                editCommonNotes.performAddClick();
                                ACTION = "";
                            }
                        }
                    } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                        // Success code 2 shows the message in an alert that closes the editor.
                        activity.AlartMsgWithTitleWithFinish(response.body().getMessage(), activity);
                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BillsItemResponce> call, @NotNull Throwable t) {
                // A failed request re-enables the save button so the user can retry.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Callback for addBillItem: success continues the save with saveRecord, and Failed is called
     * when the item request fails.
     */
    interface OnNewItemAddListener {
        void success();

        void Failed();
    }


}
