/*
 * Runs the bill edit form hosted by EditBillActivity. It fills the fields from a deep copy of the
 * bill held by the application, or sets defaults when the bill is new. It keeps the bill items,
 * the selected taxes and the payments, and recomputes subtotal, tax, retainage, total and balance
 * due whenever any of them change. Pickers and item sources open as activities and report back
 * through onActivityResult by request code, while selections pass through static ConstantData maps
 * and the application's intent map. Saving goes saveAllData, then pending image uploads, then
 * addBillItem for new manual items, then saveRecord; for an unsaved bill, an add-item choice
 * stores ACTION, clicks the host's save button and resumes after the save response.
 */
package com.torvenor.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dialog_activity.AddExpensesToBill;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.AddPurcheshOrderToBIll;
import com.torvenor.dialog_activity.AddSubContracterToBIll;
import com.torvenor.dialog_activity.BillPostPayment;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.fragment.BaseFragment;
import com.torvenor.fragment.BaseTabFragment;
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
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields such as application, mAPIService, isBaseOpen, currentCurrencySign, isQBUser,
 * loginUserData and mainAvtivity are not declared here and come from the superclass chain. The
 * adapter calls back into onBillItemClick and onDeleteItem for each row.
 */
public class DetailBillFragment extends BaseTabFragment implements BillItemsAdaptor.OnBillItemClickListener {

    /**
     * Set only in onAttach when the host is an EditBillActivity; nearly every method reads it for
     * dialogs, intents, the module and the save button, so it stays null under any other host.
     */
    EditBillActivity activity;
    public ProjectData selectedProject;
    public Employee selectedVendor;
    /**
     * Selected taxes keyed by tax_id. Its iteration order sets the order of names in the tax label
     * and of ids in the comma-joined tax_id sent on save. It is replaced as either a HashMap or a
     * LinkedHashMap depending on where the selection came from.
     */
    public HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Null means a new bill that has never been saved. Almost every branch in this class switches
     * on it, and saveRecord replaces it with the server's copy after a successful save.
     */
    BillsData billsData;
    /**
     * Maximum length for the bill number: 21 minus the length of the project prefix, or 0 when
     * that result falls outside 0..21.
     */
    int IdLength = 21;
    /**
     * Set to true after items are deleted or edited through the item screen, and after a payment
     * is deleted on the server.
     */
    boolean isApiCall = false;
    /**
     * Dirty flag raised by date changes, imports, expense, PO or SC picks and payment edits.
     * isSaveChanges reports a change while it is true, even if the JSON comparison finds none.
     */
    public boolean addItem;
    LanguageHelper languageHelper;
    ArrayList<InvoicePayment> paymentArrayList = new ArrayList<>();
    ArrayList<Types> BillingStatusList = new ArrayList<>();
    ArrayList<Types> invoiceTermList = new ArrayList<>();
    /**
     * ACTION names an add-item step that is waiting for the first save; an empty string means none
     * is waiting. is_reversible_tax holds the reversible flag of the bill or last selected tax;
     * when it is empty per checkIdIsEmpty, tax is added to the grand total.
     */
    String ACTION = "", is_reversible_tax = "";
    Gson gson;
    /**
     * Shared between CreaditDailog, which clears it and requires it, and the request-300 result,
     * which fills it from the cost code picker.
     */
    CodeCostData selectedCostCode;
    private SimpleDateFormat dateFormatter;
    @BindView(R.id.mle_notes)
    MultiLineEditTextView mle_notes;
    @BindView(R.id.checkShareWithClient)
    CheckBox checkShareWithClient;
    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.let_bill_id)
    LinearEditTextView let_bill_id;
    @BindView(R.id.let_due_date)
    LinearEditTextView let_due_date;
    @BindView(R.id.let_ref_po)
    LinearEditTextView let_ref_po;
    @BindView(R.id.let_tax_rate)
    LinearEditTextView let_tax_rate;
    @BindView(R.id.let_tax_amount)
    LinearEditTextView let_tax_amount;
    @BindView(R.id.txtsubTotal)
    CustomTextView txtsubTotal;
    @BindView(R.id.tv_bal_due)
    CustomTextView tv_bal_due;
    @BindView(R.id.ll_add_item)
    LinearLayout ll_add_item;
    @BindView(R.id.ll_tax_details)
    LinearLayout ll_tax_details;
    @BindView(R.id.ns_details_tab)
    NestedScrollView ns_details_tab;
    @BindView(R.id.ns_details_item)
    NestedScrollView ns_details_item;
    @BindView(R.id.lstPayment)
    ListView lstPayment;
    @BindView(R.id.ll_payment_history)
    LinearLayout ll_payment_history;
    @BindView(R.id.let_vendor)
    LinearEditTextView let_vendor;
    @BindView(R.id.let_terms)
    LinearEditTextView let_terms;
    @BindView(R.id.let_amount)
    LinearEditTextView let_amount;
    @BindView(R.id.tv_total)
    CustomTextView tv_total;
    @BindView(R.id.let_bill_date)
    LinearEditTextView let_bill_date;
    @BindView(R.id.ll_retainage)
    LinearLayout ll_retainage;
    @BindView(R.id.tv_retainage)
    CustomTextView tv_retainage;
    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by2)
    CustomTextView tv_created_by2;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_bill_paid)
    CustomTextView tv_bill_paid;
    @BindView(R.id.rv_bill_items)
    RecyclerView rv_bill_items;
    @BindView(R.id.cv_bill_item)
    CardView cv_bill_item;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    private CustomDatePickerDialog startDatePickerDialog;
    private CustomDatePickerDialog DueDatePickerDialog;
    private BillItemsAdaptor billItemsAdaptor;
    /**
     * Chosen reference purchase order or subcontract. Its primary id carries a "PO" or "SC" marker
     * that SelectItem checks, and it is cleared whenever the project or vendor changes.
     */
    private BillRefModel refPOSC;
    private ArrayList<BillsItem> billsItems = new ArrayList<>();
    /**
     * Expense items already on the bill before the expense picker opens. The picker's result
     * removes each chosen expense from it, and the leftovers are removed from the bill.
     */
    private ArrayList<BillsItem> tempItem = new ArrayList<>();
    /**
     * Cost-database items already on the bill before the import picker opens. Entries that are
     * still picked are removed from it, and whatever remains is removed from billsItems in
     * setimporterValue.
     */
    ArrayList<BillsItem> tempDBItems = new ArrayList<>();
    private ArrayList<TaxRateData> taxRateList = new ArrayList<>();
    /**
     * Views of the most recent add-item dialog. saveRecord replays a pending ACTION through
     * performClick on these, so they must come from a dialog that SelectItem has already built.
     */
    TextView txtAddDiscount, txtCredit, txtTexTotal, txtFreightCharge, txtExpense, txtFromDatabase,
            txtPurchaseOrder, txtManuallyAddItem, btnCancle, btnOk, txtLumbSub, txtSubContract, txtAddRetainage;
    /**
     * Cost code field of the open credit dialog, written by the request-300 result.
     */
    CustomEditText editCostCode;

    @Override
    public void onAttach(@NonNull Context context) {
        // Casting the context here gives later lifecycle methods a typed host. Any other host
        // leaves activity null.
        super.onAttach(context);
        if (context instanceof EditBillActivity) {
            this.activity = (EditBillActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Round-trips the shared model through Gson to get a deep copy. Edits in this form then do
        // not alter the application's object, and isSaveChanges can compare the copy against the
        // form's values.
        if (application.getModelType() instanceof BillsData) {
            BillsData billsData1 = (BillsData) application.getModelType();
            billsData = new Gson().fromJson(new Gson().toJson(billsData1), BillsData.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_bill, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initViews and setListeners, because both touch every bound
        // field.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(activity, getClass());
        initViews();
        setListeners();
        try {
            // The optional "Tab" extra selects the details tab (0) or the items tab (1); other
            // values are ignored.
            if (activity.getIntent().hasExtra("Tab")) {
                int pos = activity.getIntent().getIntExtra("Tab", 0);
                if (pos == 0 || pos == 1) {
                    // requireNonNull throws when the tab is absent, and the catch below swallows
                    // it, leaving the default tab showing.
                    Objects.requireNonNull(activity.bottom_tabs.getTabAt(pos)).select();
                    if (pos == 1) {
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
        // The date formatter built here is the one that endDateRistrict and the pickers use to
        // parse and format the bill and due dates.
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // With a currency sign the amount labels read, for example, "Amount ($)"; without one they
        // read plain "Amount".
        if (checkIsEmpty(currentCurrencySign)) {
            let_amount.setLabelName("Amount");
            let_tax_amount.setLabelName("Amount");
        } else {
            let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " " + "(" + currentCurrencySign + ")");
            let_tax_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " " + "(" + currentCurrencySign + ")");
        }

        // The adapter must exist before updateData, which calls billItemsAdaptor.doRefresh.
        setItemAaptor();
        // Every clause has the form !isQBUser || country, so the tax section shows for any user
        // without isQBUser, and for isQBUser users only when the country is AU, CA, GB, IN or FR.
        if ((!isQBUser || application.getUserSetting().getQb_country().equalsIgnoreCase("AU")) ||
                (!isQBUser || application.getUserSetting().getQb_country().equalsIgnoreCase("CA")) ||
                (!isQBUser || application.getUserSetting().getQb_country().equalsIgnoreCase("GB")) ||
                (!isQBUser || application.getUserSetting().getQb_country().equalsIgnoreCase("IN")) ||
                (!isQBUser || application.getUserSetting().getQb_country().equalsIgnoreCase("FR"))) {
            ll_tax_details.setVisibility(View.VISIBLE);
            // Reuses the tax list cached in ConstantData by an earlier fetch; otherwise getTaxRate
            // loads it and calls setTaxrate when it arrives.
            if (ConstantData.taxRateArrayList != null) {
                taxRateList = new ArrayList<>();
                taxRateList.addAll(ConstantData.taxRateArrayList);
                setTaxrate();
            } else {
                getTaxRate();
            }
        } else {
            ll_tax_details.setVisibility(View.GONE);
        }

        if (billsData == null) {
            IdLength = 21;
        } else {
            // Example: a 3-character project prefix leaves 18 characters for the number. A prefix
            // longer than 21 drives the result below zero and it is set to 0.
            IdLength = IdLength - billsData.getProjectPrefix().length();
            if (IdLength < 0 || IdLength > 21) {
                IdLength = 0;
            }
        }
        let_bill_id.addFilter(new InputFilter.LengthFilter(IdLength));
        if (billsData != null) {
            updateData();
            // Terms are loaded asynchronously, and setSpinnerData fills the term spinner once they
            // arrive.
            ApiCallHandler.getInstance().initCallForTerms(activity, true, this::setSpinnerData);
        } else {
            // A new bill has no payments yet, gets today's date as the bill date, and has its
            // due-date picker built from that date.
            ll_payment_history.setVisibility(View.GONE);
            String sdate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat timeFormat = new CustomDateFormat("hh:mm a");
            timeFormat.format(Calendar.getInstance().getTime());
            let_bill_date.setText(sdate);
            endDateRistrict();
            // A project already selected in the host becomes the default project for the new bill.
            if (mainAvtivity != null) {
                if (mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    let_project.setText(selectedProject.getProject_name());
                }
            }

            try {
                // A new bill starts with empty totals; the total line stays hidden until
                // checkItemAvailable finds items.
                tv_total.setVisibility(View.GONE);
                tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00");
                txtsubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "0.00");
                tv_bal_due.setText(currentCurrencySign + "0.00");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // getProjectDetail reloads the preselected project and feeds it back through the
            // request-200 handler, which applies the project's default tax and client-access
            // setting.
            getModuleSetting(false);
            getProjectDetail();
            ApiCallHandler.getInstance().initCallForTerms(activity, true, this::setSpinnerData);
            // A vendor can be passed in through the application's intent map under "emp". The
            // whole map is cleared after it is read, so it is used only once.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee employee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (employee != null) {
                    selectedVendor = employee;
                    // Shows the company name, or the display name when the company name is empty.
                    let_vendor.setText(selectedVendor.getCompany_name().isEmpty() ? selectedVendor.getDisplay_name() : selectedVendor.getCompany_name());
                }
            }
        }
        // Built after the bill date is filled, so the picker opens at that date instead of today.
        setStartDateTimeField();
        setModuleSetting();
        setCommonNotes();
        setAttachments();
        // Posting defers the read-more update until after initViews returns and the notes text has
        // been set.
        new Handler().post(() -> mle_notes.updateMultiLineReadMore());
    }

    public void getTaxRate() {
        // The fetched list is cached in the static ConstantData.taxRateArrayList, so other screens
        // and later visits skip this call.
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    // success is a string flag; anything other than "1" leaves the tax list as it
                    // was, without a message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.taxRateArrayList = response.body().getData();
                        taxRateList = new ArrayList<>();
                        taxRateList.addAll(ConstantData.taxRateArrayList);
                        setTaxrate();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    /**
     * Maps each tax saved on the bill to the full tax record with the same tax_id, matched
     * case-insensitively, keeping the bill's order in a LinkedHashMap. For a new bill the map is
     * left untouched.
     */
    public void setTaxrate() {

        try {
            if (billsData != null) {
                ArrayList<TaxRateData> taxRateDataArrayList = billsData.getTaxes();
                taxRateDataHashMap = new LinkedHashMap<>();
                for (int i = 0; i < taxRateDataArrayList.size(); i++) {
                    for (int j = 0; j < taxRateList.size(); j++) {
                        if (taxRateDataArrayList.get(i).getTax_id().equalsIgnoreCase(taxRateList.get(j).getTax_id())) {
                            taxRateDataHashMap.put(taxRateList.get(j).getTax_id(), taxRateList.get(j));
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even for new bills, so the label and the totals are refreshed once the tax list
        // arrives.
        texRateSelected();
    }

    public void setSpinnerData() {
        // Both lists start with a placeholder at index 0, so a spinner position equals the list
        // index and position 0 means "no term".
        invoiceTermList = new ArrayList<>();
        Types types = new Types();
        types.setName("Select Term");
        invoiceTermList.add(types);
        BillingStatusList = new ArrayList<>();
        Types billingStatus = new Types();
        billingStatus.setName("Select Billing Status");
        BillingStatusList.add(billingStatus);
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        if (typesArrayList != null) {
            for (int i = 0; i < typesArrayList.size(); i++) {
                Types types1 = typesArrayList.get(i);
                if (types1.getType().equalsIgnoreCase("purchase_order_billing_status")) {
                    BillingStatusList.add(types1);
                }
            }
        }
        for (int i = 0; i < application.getInvoiceTerms().size(); i++) {
            Types types1 = new Types();
            // A term's key is its term_id, which dayAddInStartDate and the save code compare
            // against known key strings and the bill's term_key.
            types1.setKey(application.getInvoiceTerms().get(i).getTerm_id());
            types1.setName(application.getInvoiceTerms().get(i).getName());
            invoiceTermList.add(types1);
        }
        StatusDialogAdapter adapter = new StatusDialogAdapter(activity, invoiceTermList);
        let_terms.getSpinner().setAdapter(adapter);
        // For a saved bill, the spinner is moved to the saved term with tag 1, so the selection
        // callback this causes does not recompute the due date.
        if (billsData != null) {
            for (int i = 0; i < invoiceTermList.size(); i++) {
                Types types1 = invoiceTermList.get(i);
                if (types1.getKey().equalsIgnoreCase(billsData.getTerm_key())) {
                    let_terms.setText(types1.getName());
                    let_terms.setTag(1);
                    let_terms.getSpinner().setSelection(i);
                    break;
                }
                // Runs only on iterations that do not match, before any break, so the tag ends at
                // 1 when the saved term is found and at 0 when it is not.
                let_terms.setTag(0);
            }
        }
        // Tag 1 marks a term set from the saved bill: the next selection callback only turns it into -1.
        let_terms.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Tags 0 and -1 mean user-driven selections. Position 0 clears the field; any
                // other position shows the term and recomputes the due date from the bill date.
                if (let_terms.getTag().equals(0) || let_terms.getTag().equals(-1)) {
                    let_terms.setTag(0);
                    if (position == 0) {
                        let_terms.setText("");
                    } else {
                        let_terms.setText("" + invoiceTermList.get(position).getName());
                        dayAddInStartDate(invoiceTermList.get(position).getKey());
                    }
                } else {
                    let_terms.setTag(-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Repeats the saved-term lookup without moving the spinner, and skips it when the bill has
        // no term_key.
        try {
            if (billsData != null) {
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    Types types1 = invoiceTermList.get(i);
                    if (!checkIsEmpty(billsData.getTerm_key()) && types1.getKey().equalsIgnoreCase(billsData.getTerm_key())) {
                        let_terms.setText(types1.getName());
                        let_terms.setTag(1);
                        break;
                    }
                    let_terms.setTag(0);
                }
            } else {
                // For a new bill, selecting the default term with tag 0 lets the selection
                // callback fill the text and set the due date. When no term matches, the field
                // stays empty.
                for (int i = 0; i < invoiceTermList.size(); i++) {
                    if (invoiceTermList.get(i).getKey().equalsIgnoreCase(application.getDefault_term())) {
                        let_terms.setTag(0);
                        let_terms.getSpinner().setSelection(i);
                        break;
                    }
                    let_terms.setTag(0);
                    let_terms.setText("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the due date from a term key, counted from the bill date, or from now when the bill
     * date is empty or cannot be parsed.
     */
    public void dayAddInStartDate(String key) {
        SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
        Calendar c = Calendar.getInstance();

        try {
            // If parsing throws, the catch leaves c at the current time, so a bad bill date counts
            // from now.
            if (!let_bill_date.getText().trim().equalsIgnoreCase("")) {
                Date dt = sdf.parse(let_bill_date.getText().trim());
                Objects.requireNonNull(dt);
                c.setTime(dt);
            } else {
                c.setTime(new Date());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat df = new CustomDateFormat(application.getDateFormat());

        // Due on receipt ignores the bill date and uses today. Example: net 15 on a bill dated
        // March 1 gives March 16.
        if (key.equalsIgnoreCase("invoice_term_due_on_receipt")) {
            c.setTime(new Date());
            let_due_date.setText(df.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_10")) {
            c.add(Calendar.DATE, 10);
            let_due_date.setText(df.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_15")) {
            c.add(Calendar.DATE, 15);
            let_due_date.setText(df.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_30")) {
            c.add(Calendar.DATE, 30);
            let_due_date.setText(df.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_45")) {
            c.add(Calendar.DATE, 45);
            let_due_date.setText(df.format(c.getTime()));
        } else if (key.equalsIgnoreCase("invoice_term_net_60")) {
            c.add(Calendar.DATE, 60);
            let_due_date.setText(df.format(c.getTime()));
        }

        // Any key not listed leaves the due date unchanged. The due picker is always rebuilt so
        // its minimum follows the bill date.
        endDateRistrict();
    }

    private void setItemAaptor() {
        // Only creates and attaches the adapter once, so repeated calls keep the same adapter and
        // item list.
        if (billItemsAdaptor == null)
            billItemsAdaptor = new BillItemsAdaptor(activity, this);
        if (rv_bill_items.getAdapter() == null) {
            rv_bill_items.setLayoutManager(new LinearLayoutManager(activity));
            rv_bill_items.setAdapter(billItemsAdaptor);
        }
    }

    private void setStartDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();

        // Opens at the current bill date when one is set, otherwise today.
        if (!checkIsEmpty(let_bill_date.getText())) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
            newCalendar.setTimeInMillis(millis);
        }
        startDatePickerDialog = new CustomDatePickerDialog(activity,
                (view, year, monthOfYear, dayOfMonth) -> {

                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    String oldDate = let_bill_date.getText();
                    let_bill_date.setText(dateFormatter.format(newDate.getTime()));
                    // Only a real change marks the form dirty; reselecting the same day does not.
                    if (!oldDate.equalsIgnoreCase(let_bill_date.getText())) {
                        addItem = true;
                    }
                    isBaseOpen = false;
                    // Rebuilds the due-date picker so its minimum date follows the new bill date.
                    endDateRistrict();
                    long billDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
                    long dueDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
                    // A zero value from getDateToMillis counts as no due date. A bill date later
                    // than the due date is refused by clearing the bill date.
                    if (dueDateMilli != 0L && dueDateMilli < billDateMilli) {
                        ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                        let_bill_date.setText("");
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        // Every way of closing the picker clears isBaseOpen, so the next tap can open another
        // dialog.
        startDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        startDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        // Replaces the negative button so cancelling also releases the isBaseOpen guard.
        startDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Rebuilds DueDatePickerDialog each time it is called. With a bill date the picker cannot go
     * earlier than that date; without one there is no minimum.
     */
    public void endDateRistrict() {
        try {
            if (!let_bill_date.getText().equalsIgnoreCase("")) {
                String dateString1 = let_bill_date.getText();
                Date dt1 = null;
                try {
                    // A parse failure leaves dt1 null, and the minimum date falls back to now.
                    dt1 = dateFormatter.parse(dateString1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar c = Calendar.getInstance();
                if (dt1 != null) {
                    c.setTime(dt1);
                }

                long startTime = c.getTime().getTime();

                // The picker opens at the current due date. With an empty or unparseable due date
                // the parse throws and dt stays at now.
                String dateString = let_due_date.getText();
                Date dt = new Date();
                try {
                    dt = dateFormatter.parse(dateString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Calendar startCal = Calendar.getInstance();
                if (dt != null) {
                    startCal.setTime(dt);
                }

                DueDatePickerDialog = new CustomDatePickerDialog(activity,
                        (view, year, monthOfYear, dayOfMonth) -> {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            String oldDate = let_due_date.getText();
                            let_due_date.setText(dateFormatter.format(newDate.getTime()));
                            // Only a real change marks the form dirty; the recursive
                            // endDateRistrict call then rebuilds this picker with the new date.
                            if (!oldDate.equalsIgnoreCase(let_due_date.getText())) {
                                addItem = true;
                            }
                            endDateRistrict();
                            long billDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
                            long dueDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
                            // Same rule as the bill picker: a due date before the bill date is
                            // refused and cleared.
                            if (dueDateMilli != 0L && dueDateMilli < billDateMilli) {
                                ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                                let_due_date.setText("");
                            }
                            isBaseOpen = false;

                        }, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
                // Days before the bill date are blocked in the picker itself.
                DueDatePickerDialog.getDatePicker().setMinDate(startTime);
                DueDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                DueDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                DueDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });

            } else {

                // Without a bill date, an empty due date opens the picker at today and no minimum
                // is set.
                String dateString = let_due_date.getText();
                Calendar startCal = Calendar.getInstance();
                if (!dateString.isEmpty()) {
                    Date dt = new Date();
                    try {
                        dt = dateFormatter.parse(dateString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dt != null) {
                        startCal.setTime(dt);
                    }
                }
                DueDatePickerDialog = new CustomDatePickerDialog(activity,
                        (view, year, monthOfYear, dayOfMonth) -> {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            String oldDate = let_due_date.getText();
                            let_due_date.setText(dateFormatter.format(newDate.getTime()));
                            if (!oldDate.equalsIgnoreCase(let_due_date.getText())) {
                                addItem = true;
                            }
                            endDateRistrict();
                            isBaseOpen = false;
                            long billDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
                            long dueDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
                            if (dueDateMilli != 0L && dueDateMilli < billDateMilli) {
                                ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                                let_due_date.setText("");
                            }
                        }, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
                DueDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
                DueDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
                DueDatePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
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

    private void updateData() {

        // Copies the saved bill into the form's fields and shared state, then recomputes totals.
        // It is called once for an existing bill and again after every save that resumes an
        // ACTION.
        is_reversible_tax = billsData.getIs_reversible_tax();
        billsItems = billsData.getItems();
        paymentArrayList = billsData.getPayments();
        let_bill_id.setText(billsData.getCompany_bill_id());
        let_due_date.setText(billsData.getDue_date());
        let_bill_date.setText(billsData.getOrder_date());
        let_project.setText(billsData.getProject_name());
        mle_notes.setText(billsData.getNotes());
        // A reference id that is not empty per checkIdIsEmpty is rebuilt as a minimal BillRefModel
        // holding only its primary id.
        if (!checkIdIsEmpty(billsData.getRef_po())) {
            refPOSC = new BillRefModel();
            refPOSC.setPrimary_id(billsData.getRef_po());
            let_ref_po.setText(billsData.getReference_po_name());
        }

        double oldTotal;
        try {
            // Totals are stored in cents. Example: "12345" becomes 123.45; a missing or bad value
            // counts as 0.
            oldTotal = Double.parseDouble(billsData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
            oldTotal = 0.0;
        }

        oldTotal = oldTotal / 100;

        String totalStr = "0.00";
        // A zero total shows "0.00" as the hint and leaves the field empty, instead of showing a
        // real value.
        if (oldTotal != 0.0) {
            try {
                totalStr = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(oldTotal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldTotal != 0.0) {
            let_amount.setText(totalStr);
        } else {
            let_amount.setHint(totalStr);
            let_amount.setText("");
        }
        // The vendor is rebuilt with ids and names only; both name fields hold the supplier's
        // company name.
        if (!checkIdIsEmpty(billsData.getSupplier_id())) {
            selectedVendor = new Employee();
            selectedVendor.setUser_id(billsData.getSupplier_id());
            selectedVendor.setContact_id(billsData.getSupplier_contact_id());
            selectedVendor.setDisplay_name(billsData.getSupplier_company_name());
            selectedVendor.setCompany_name(billsData.getSupplier_company_name());
            let_vendor.setText(selectedVendor.getDisplay_name());
        }
        if (!checkIdIsEmpty(billsData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(billsData.getProject_id());
            selectedProject.setProject_name(billsData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
        }

        double payment;
        try {
            payment = Double.parseDouble(billsData.getBill_payment());
        } catch (Exception e) {
            e.printStackTrace();
            payment = 0.0;
        }
        // The bill is PAID when a positive total is fully covered. Example: total 50000 cents and
        // bill_payment 50000 cents give 500.00 − 500.00 = 0, so PAID shows.
        if (oldTotal > 0.0 && (oldTotal - payment / 100) <= 0.0) {
            tv_bill_paid.setText(languageHelper.getStringFromString("PAID"));
            tv_bill_paid.setVisibility(View.VISIBLE);
        } else {
            tv_bill_paid.setVisibility(View.GONE);
        }

        checkShareWithClient.setChecked(billsData.getIs_shared().equalsIgnoreCase("1"));
        // The share box is offered only for a bill with a project whose client access and show
        // flags are not empty per checkIdIsEmpty.
        if (!checkIdIsEmpty(billsData.getProject_id()) && (!checkIdIsEmpty(billsData.getShow_client_access()) && !checkIdIsEmpty(billsData.getIs_access()))) {
            checkShareWithClient.setVisibility(View.VISIBLE);
        } else {
            checkShareWithClient.setVisibility(View.GONE);
        }

        texRateSelected();

        // Rows are editable only while the bill is not paid; isBillPaid reads the PAID badge set
        // just above.
        billItemsAdaptor.doRefresh(billsItems, !isBillPaid());
        checkItemAvailable();
        internalRefreshTotle();
        setAttachments();
        tv_created_by.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        tv_created_by2.setText(languageHelper.getCreatedBy(billsData.getDate_added(), billsData.getTime_added(), billsData.getEmp_username()));
        if (ll_add_item.getVisibility() == View.GONE) {
            if (billItemsAdaptor.getItemCount() == 0) {

            }
        }
        // Re-enables the tax field first, because updateData runs again after saves and a bill may
        // no longer be paid.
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

    public boolean isBillPaid() {
        // The paid state is read from the PAID badge's visibility, which updateData sets and
        // getAmountDue hides once a balance remains.
        return tv_bill_paid.getVisibility() == View.VISIBLE;
    }

    private void setCommonNotes() {
        // Notes attach to the current project when one is set, and to the saved bill's id and
        // existing notes; a new bill starts with empty notes.
        editCommonNotes.setMenuModule((activity).menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (billsData != null) {
            editCommonNotes.setRecordId(billsData.getBill_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(billsData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Hides the item card and total line when there are no items. The retainage row shows as a
     * negative amount, for example "$-50.00" when items hold 50.00 of retainage.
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
            String retainageStr;
            try {
                retainageStr = BaseActivity.getRoundedValue(getRetainageItemTotal());
            } catch (Exception e) {
                e.printStackTrace();
                retainageStr = "0.00";
            }
            tv_retainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(retainageStr));
        } else {
            ll_retainage.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // A reference PO or subcontract can only be looked up for a chosen project and vendor; the
        // toast names whichever is missing.
        let_ref_po.setOnClickListener(view -> {
            if (selectedVendor == null && selectedProject == null) {
                ContractorApplication.showToast(activity, "Please Select Project And Vendor To Get Reference #", false);
            } else if (selectedProject == null) {
                ContractorApplication.showToast(activity, "Please Select Project To Get Reference #", false);
            } else if (selectedVendor == null) {
                ContractorApplication.showToast(activity, "Please Select Vendor To Get Reference #", false);
            } else {
                // isBaseOpen prevents two pickers opening from quick repeated taps. It is cleared
                // by the picker's result handling or dismissal.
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

        let_tax_rate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, TaxRateEstimateDialog.class);
                // Passes the current tax selection; the picker returns the new map under request
                // 222.
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
        ll_add_item.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            SelectItem();
        });
        let_terms.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_terms.getSpinner().performClick();
        });
        let_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("fullDetail", true);
                intent.putExtra("whichScreen", "bills");
                // Whether completed projects appear is taken from the base class's projectsModules
                // bills setting.
                intent.putExtra("CompletedProjectVisible", projectsModules.getBills());
                startActivityForResult(intent, 200);
            }
        });
        let_bill_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                startDatePickerDialog.show();
            }
        });
        let_due_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The due picker may not exist yet when no bill date was ever set, so it is built
                // before showing.
                if (DueDatePickerDialog == null) {
                    endDateRistrict();
                }
                BaseActivity.hideSoftKeyboardRunnable(activity);
                DueDatePickerDialog.show();
            }
        });
        let_vendor.setOnClickListener(view -> {

            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    // The current vendor is handed to the directory picker through the static
                    // ConstantData.seletedHashMap, and the request-1700 result reads the choice
                    // back from that same map.
                    LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();

                    try {
                        if (selectedVendor != null) {
                            selectedHashMap.put(selectedVendor.getUser_id(), selectedVendor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ConstantData.seletedHashMap = selectedHashMap;
                    Intent intent = new Intent(activity, SelectDirectory.class);
                    intent.putExtra("additionalContect", true);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("selectedSpiner", "bills");
                    // A chosen project lets the directory list that project's contacts.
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


    public void selectDetailsTab() {
        // Switches which scroll area shows; selectItemTab below does the opposite.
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
     * Reports unsaved edits by comparing the bill's JSON with a clone updated from the form.
     * Pending image uploads, the addItem flag and the host's isSaveChanges also count as changes.
     * A new bill always reports false.
     */
    public boolean isSaveChanges() {
        if (billsData != null) {
            String strVendor_id = "", strContact_id = "";
            if (selectedVendor != null) {
                strVendor_id = selectedVendor.getUser_id();
                strContact_id = selectedVendor.getContact_id();
            }

            String strProjectId = "";
            if (selectedProject != null) {
                strProjectId = selectedProject.getId();
            }

            // Empty-like ids are set to "" on the stored bill first, so they compare equal to the
            // "" the clone receives from an empty form.
            if (checkIdIsEmpty(billsData.getSupplier_id())) {
                billsData.setSupplier_id("");
            }

            if (checkIdIsEmpty(billsData.getTax_id())) {
                billsData.setTax_id("");
            }
            if (checkIdIsEmpty(billsData.getSupplier_contact_id())) {
                billsData.setSupplier_contact_id("");
            }

            // Tax ids are joined in map order, for example "12, 15", the same way saveRecord sends
            // them.
            StringBuilder strTaxId = new StringBuilder();
            TaxRateData taxRateData;
            if (taxRateDataHashMap.size() != 0) {
                for (String key : taxRateDataHashMap.keySet()) {
                    taxRateData = taxRateDataHashMap.get(key);
                    if (taxRateData != null) {
                        if (strTaxId.toString().equalsIgnoreCase("")) {
                            strTaxId = new StringBuilder(taxRateData.getTax_id());
                        } else {
                            strTaxId.append(", ").append(taxRateData.getTax_id());
                        }

                    }
                }
            }

            if (checkIdIsEmpty(billsData.getProject_id())) {
                billsData.setProject_id("");
            }

            // Cloning through Gson leaves billsData untouched, so the two JSON strings below
            // differ only where the form differs.
            BillsData clonedModel = gson.fromJson(gson.toJson(billsData), BillsData.class);
            clonedModel.setProject_id(strProjectId);

            try {
                int pos = let_terms.getSpinner().getSelectedItemPosition();
                String strselectedTerms = "";
                // Tag -1 means the spinner still shows the saved term, so the saved key is used;
                // otherwise the key comes from the selected position, and position 0 gives "".
                if (let_terms.getTag().equals(-1)) {
                    strselectedTerms = clonedModel.getTerm_key();
                } else {
                    if (pos != 0) {
                        try {
                            strselectedTerms = invoiceTermList.get(pos).getKey();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                clonedModel.setTerm_id(strselectedTerms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A disabled bill number field holds no user value and is left out of the comparison.
            if (let_bill_id.isEnabled())
                clonedModel.setCompany_bill_id(let_bill_id.getText());
            clonedModel.setSupplier_id(checkIdIsEmpty(strVendor_id) ? "" : strVendor_id);
            clonedModel.setSupplier_contact_id(!checkIdIsEmpty(strContact_id) ? strContact_id : "");
            clonedModel.setTax_id("" + strTaxId.toString());
            clonedModel.setNotes(mle_notes.getText());

            String chnageValue = gson.toJson(billsData);
            String UnChnageValue = gson.toJson(clonedModel);

            // Returns true if anything differs: the JSON, a pending camera or gallery upload, the
            // addItem flag or the host's own change flag.
            return !(chnageValue.equalsIgnoreCase(UnChnageValue) && !editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload() && !addItem && !activity.isSaveChanges);

        } else
            return false;
    }

    private void setAttachments() {
        // Attachments are tagged with the module and, when one is chosen, the project; a saved
        // bill also loads its existing files.
        editAttachmentView.setMenuModule(activity.menuModule);
        if (selectedProject != null) {
            editAttachmentView.setProject_id(selectedProject.getId());
        }
        if (billsData != null) {
            editAttachmentView.setAttachments(getAttachmentList(billsData.getAws_files()));
        }
    }

    @Override
    public void onBillItemClick(BillsItem item, int position) {
        // Item details open only for saved bills. The item goes through application.setBillsItem,
        // and the result returns under request 3 with the item's position.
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
                    intent.putExtra("ScMultiBill", billsData.getSc_multi_bill().equals("1"));
                    intent.putExtra("allow_overbilling", billsData.getAllow_overbilling().equals("1"));
                }
                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                startActivityForResult(intent, 3);
            }
        }
    }

    @Override
    public void onDeleteItem(BillsItem item, int position) {
        // ItemDeleteHandler runs the delete, and this callback removes the row locally and syncs
        // the preview screen when it is open.
        ItemDeleteHandler.deleteBillItem(activity, item, e -> {
            isApiCall = true;
            deleteItem(position);
            refreshPreviewMode();
        });
    }

    public void getProjectClientAccessSetting(boolean isShowDialog) {
        // Only a new bill asks the server; a saved bill takes its share flags from updateData.
        // With no project the share box is unchecked and hidden.
        if (billsData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(activity, isShowDialog, activity.menuModule.getModule_key(), selectedProject.getId(), response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        // The box shows only when both is_access and show_client_access are "1";
                        // any other reply or a parse error unchecks and hides it.
                        if (jsonObject.getString("is_access").equals("1") && jsonObject.getString("show_client_access").equals("1")) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after the view is gone; with unbound views there is nothing to
        // update.
        if (editAttachmentView == null) {
            return;
        }
        // Attachments and notes handle their own request codes before this switch runs.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        editCommonNotes.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                // 10 is the picker's success code. A primary id of "0" means "no reference" and
                // clears the field.
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        activity.isSaveChanges = true;
                        refPOSC = (BillRefModel) data.getSerializableExtra("data");
                        if (refPOSC != null && !refPOSC.getPrimary_id().equalsIgnoreCase("0")) {
                            // Shown as prefix, number and subject, for example "PO #12: Lumber".
                            let_ref_po.setText(refPOSC.getModule_prefix() + " #" + refPOSC.getPrefix_company_primary_id() + ": " + refPOSC.getSubject());
                        } else {
                            refPOSC = null;
                            let_ref_po.setText("");

                        }
                    }
                }

                break;
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A LinkedHashMap is also a HashMap, so either kind is copied into a fresh
                        // LinkedHashMap. A missing extra fails instanceof, the cast yields null,
                        // and the null check below puts in an empty map.
                        if (data.getSerializableExtra("data") instanceof HashMap) {

                            taxRateDataHashMap = new LinkedHashMap<>();
                            HashMap<String, TaxRateData> datahashHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                            taxRateDataHashMap.putAll(datahashHashMap);

                        } else {
                            taxRateDataHashMap = (LinkedHashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        }

                        if (taxRateDataHashMap == null) {
                            taxRateDataHashMap = new HashMap<>();
                        }
                        texRateSelected();
                    }

                }

                break;
            case 200:
                // 10 is the project dialog's result; the project itself comes through the
                // application's intent map and is removed once read.
                if (resultCode == 10 && data.hasExtra("ProjectSelection")) {
                    if (application.getIntentMap().containsKey("project_data")) {
                        String oldPro = selectedProject != null ? selectedProject.getId() : "";
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        application.getIntentMap().remove("project_data");
                        if (selectedProject != null) {
                            String newPro = selectedProject.getId();
                            // Any change of project clears the reference PO or subcontract,
                            // because references belong to one project.
                            if (checkIdIsEmpty(newPro) || !newPro.equalsIgnoreCase(oldPro)) {
                                refPOSC = null;
                                let_ref_po.setText("");
                            }

                            if (!checkIdIsEmpty(selectedProject.getId())) {
                                let_project.setText(selectedProject.getProject_name());
                                editAttachmentView.setProject_id(newPro);
                                // Only a new bill takes the project's default tax, replacing any
                                // tax already chosen.
                                if (billsData == null) {
                                    if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                        TaxRateData data1 = new TaxRateData();
                                        data1.setTax_id(selectedProject.getDefault_tax_rate_id());
                                        data1.setTax_name(selectedProject.getDefault_tax_name());
                                        data1.setTax_rate(selectedProject.getDefault_tax_rate());
                                        data1.setIs_reversible(selectedProject.getIs_reversible());
                                        taxRateDataHashMap = new HashMap<>();
                                        taxRateDataHashMap.put(data1.getTax_id(), data1);
                                        texRateSelected();
                                    }
                                }
                            } else {
                                editAttachmentView.setProject_id("");
                                selectedProject = null;
                                let_project.setText("");
                                refPOSC = null;
                                let_ref_po.setText("");
                            }
                        }
                        getProjectClientAccessSetting(true);
                    }
                }

                // 11 is raised by getProjectDetail itself. It reuses the default-tax and
                // client-access steps but does not clear the reference and leaves "project_data"
                // in the map.
                if (resultCode == 11 && data.hasExtra("ProjectSelection")) {
                    if (application.getIntentMap().containsKey("project_data")) {
                        selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                        if (selectedProject != null) {
                            if (billsData == null) {
                                if (!checkIdIsEmpty(selectedProject.getId())) {
                                    if (!checkIdIsEmpty(selectedProject.getDefault_tax_rate_id())) {
                                        TaxRateData data1 = new TaxRateData();
                                        data1.setTax_id(selectedProject.getDefault_tax_rate_id());
                                        data1.setTax_name(selectedProject.getDefault_tax_name());
                                        data1.setTax_rate(selectedProject.getDefault_tax_rate());
                                        data1.setIs_reversible(selectedProject.getIs_reversible());
                                        taxRateDataHashMap = new HashMap<>();
                                        taxRateDataHashMap.put(data1.getTax_id(), data1);
                                        texRateSelected();
                                    }
                                }
                            }
                        }
                        getProjectClientAccessSetting(true);
                    }
                }

                break;
            case 1700:
                if (resultCode == 10) {
                    String oldVendor = "";
                    try {
                        if (selectedVendor != null) {
                            oldVendor = selectedVendor.getUser_id();
                        }
                        // The picker leaves the chosen vendor in the static map; the first entry
                        // is taken, and an empty map means the vendor was cleared.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedVendor = ConstantData.seletedHashMap.get(key);
                                break;
                            }
                        } else {
                            selectedVendor = null;
                        }
                        // Reset so a later picker does not see this selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (selectedVendor != null) {
                        let_vendor.setText(selectedVendor.getCompany_name().isEmpty() ? selectedVendor.getDisplay_name() : selectedVendor.getCompany_name());
                        // A new vendor clears the reference only when a different vendor was set
                        // before; a first choice keeps it.
                        if (!oldVendor.isEmpty() && !oldVendor.equalsIgnoreCase(selectedVendor.getUser_id())) {
                            refPOSC = null;
                            let_ref_po.setText("");
                        }
                    } else {
                        let_vendor.setText("");
                        refPOSC = null;
                        let_ref_po.setText("");
                    }
                }

                break;
            case 3:
                if (data != null) {
                    // A deleted item is removed by the position the detail screen sent back, and
                    // -1 skips the removal.
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        isApiCall = true;
                        int iPos = data.getIntExtra("position", -1);
                        if (iPos != -1) {
                            deleteItem(iPos);
                        }
                        refreshPreviewMode();
                    } else {
                        if (data.hasExtra("position")) {
                            isApiCall = true;
                            int position = data.getIntExtra("position", -1);
                            BillsItem item = (BillsItem) data.getSerializableExtra("data");
                            if (position != -1 && item != null) {
                                // An existing item is located by BillsItem.equals; a new item, or
                                // one not found, replaces the row at the returned position.
                                int index = billsItems.indexOf(item);
                                if (index != -1 && !item.isNew()) {
                                    billsItems.set(index, item);
                                } else {
                                    billsItems.set(position, item);
                                }
                                billItemsAdaptor.doRefresh(billsItems, true);
                                checkItemAvailable();
                                internalRefreshTotle();
                            }
                            refreshPreviewMode();
                        } else if (data.hasExtra("data")) {
                            isApiCall = true;
                            // A "data" result without a position replaces the whole item list.
                            billsItems = (ArrayList<BillsItem>) data.getSerializableExtra("data");
                            billItemsAdaptor.doRefresh(billsItems, true);
                            checkItemAvailable();
                            internalRefreshTotle();
                            refreshPreviewMode();

                        }
                    }

                }

                break;

            case 300:
                if (resultCode == 10 && data.hasExtra("data")) {
                    selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                    if (selectedCostCode != null) {
                        // Shows name and code as "Name (Code)", or whichever one is not empty.
                        if (selectedCostCode.getCsi_code().equalsIgnoreCase("")) {
                            editCostCode.setText(selectedCostCode.getCsi_name());
                        } else if (selectedCostCode.getCsi_name().equalsIgnoreCase("")) {
                            editCostCode.setText(selectedCostCode.getCsi_code());
                        } else {
                            editCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        }
                    }
                }
                break;
            case 251:
                if (resultCode == 251) {
                    // The import picker returns no extras; the chosen rows are read from
                    // ConstantData.selectedImport.
                    addItem = true;
                    setimporterValue();
                }
                break;
            case 109:
                if (resultCode == 10) {
                    try {
                        if (data.hasExtra("data")) {
                            addItem = true;
                            ArrayList<ExpenseData> datafrommultiple = (ArrayList<ExpenseData>) data.getSerializableExtra("data");
                            if (datafrommultiple != null) {
                                for (int i = 0; i < datafrommultiple.size(); i++) {
                                    ExpenseData datafrommultiple1 = datafrommultiple.get(i);
                                    BillsItem tempExpence = new BillsItem();
                                    tempExpence.setReference_module_item_id(datafrommultiple1.getExpense_id());
                                    // A probe item holding only the expense id removes that
                                    // expense from tempItem and checks billsItems through
                                    // BillsItem.equals. Expenses still left in tempItem were
                                    // unchosen and are removed afterwards.
                                    tempItem.remove(tempExpence);

                                    if (!billsItems.contains(tempExpence)) {
                                        // New expense rows use the expense id as item id and
                                        // reference id and carry the expense module id, which
                                        // later routes them into the expense payload.
                                        BillsItem billsItem2 = new BillsItem();
                                        billsItem2.setTotal(datafrommultiple1.getAmount());
                                        billsItem2.setUnit_cost(datafrommultiple1.getAmount());
                                        billsItem2.setSubject(datafrommultiple1.getExpense_name());
                                        billsItem2.setCost_code_id(datafrommultiple1.getCost_code_id());
                                        billsItem2.setCost_code_name(datafrommultiple1.getCost_code_name());
                                        billsItem2.setReference_primary_id(datafrommultiple1.getExpense_id());
                                        billsItem2.setReference_module_item_id(datafrommultiple1.getExpense_id());
                                        billsItem2.setItem_type(datafrommultiple1.getItem_type());
                                        billsItem2.setItem_type_name(datafrommultiple1.getItem_type_name());
                                        billsItem2.setItem_id(datafrommultiple1.getExpense_id());
                                        billsItem2.setItem_category("category");
                                        billsItem2.setReference_module_id(getExpenseModuleId());

                                        billsItem2.setNew(true);
                                        billsItems.add(billsItem2);
                                    }
                                }
                                // Example: the bill had expenses A and B, the picker returns B and
                                // C. tempItem shrinks to A, C is added, then A is removed.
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
                break;
            case 110:
            case 108:
                if (resultCode == 10) {
                    try {
                        if (data.hasExtra("data")) {
                            addItem = true;
                            ArrayList<BillsItem> datafrommultiple = (ArrayList<BillsItem>) data.getSerializableExtra("data");
                            ArrayList<BillsItem> tempNewData = (ArrayList<BillsItem>) data.getSerializableExtra("tempData");
                            if (datafrommultiple != null) {
                                for (int i = 0; i < datafrommultiple.size(); i++) {
                                    BillsItem billsItem = datafrommultiple.get(i);
                                    // Rows already on the bill, matched by item id, module item id
                                    // or reference item id, are skipped. The picker's tempData
                                    // lists rows to drop from the bill.
                                    if (!isItemAvailableModuleId(billsItem)) {
                                        billsItem.setNew(true);
                                        billsItems.add(billsItem);
                                    }

                                }
                                if (tempNewData != null) {
                                    billsItems.removeAll(tempNewData);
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
                break;
            case 500:
                // 20 means a payment changed; the list is reloaded and totals recomputed.
                if (resultCode == 20) {
                    addItem = true;
                    getBillPayment();
                }
                break;

        }

    }

    public void refreshPreviewMode() {
        // Runs only when this screen was opened from the preview and that preview is still alive
        // through its static reference.
        if (BillPreviewActivity.billPreviewActivity != null && activity.getIntent().hasExtra("IsFromPreview")) {
            if (billsData != null) {
                ArrayList<BillsItem> tempBillsItemsList = new ArrayList<>();
                for (int i = 0; i < billsItems.size(); i++) {
                    // Only items with a bill_item_no are pushed to the preview; rows never saved
                    // have none.
                    if (!checkIdIsEmpty(billsItems.get(i).getBill_item_no())) {
                        tempBillsItemsList.add(billsItems.get(i));
                    }
                }
                billsData.setItems(tempBillsItemsList);
                application.setModelType(billsData);
                BillPreviewActivity.billPreviewActivity.billsData = billsData;
                BillPreviewActivity.billPreviewActivity.setItemTab();
            }
        }
    }

    private boolean isItemAvailable(BillsItem itemm) {
        for (int i = 0; i < billsItems.size(); i++) {
            BillsItem billsItem = billsItems.get(i);
            if (!checkIdIsEmpty(itemm.getItem_id()) && !checkIdIsEmpty(billsItem.getItem_id())) {
                if (billsItem.getItem_id().equalsIgnoreCase(itemm.getItem_id())) {
                    return true;
                }
            }
            if (!checkIdIsEmpty(itemm.getReference_item_id()) && !checkIdIsEmpty(billsItem.getReference_item_id())) {
                if (billsItem.getReference_item_id().equalsIgnoreCase(itemm.getReference_item_id())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reports whether billsItems already holds itemm, matched case-insensitively on item id,
     * module item id or reference item id. Ids that are empty per checkIdIsEmpty on either side
     * are never compared.
     */
    private boolean isItemAvailableModuleId(BillsItem itemm) {
        for (int i = 0; i < billsItems.size(); i++) {
            BillsItem billsItem = billsItems.get(i);
            if (!checkIdIsEmpty(itemm.getItem_id()) && !checkIdIsEmpty(billsItem.getItem_id())) {
                if (billsItem.getItem_id().equalsIgnoreCase(itemm.getItem_id())) {
                    return true;
                }
            }
            if (!checkIdIsEmpty(itemm.getReference_module_item_id()) && !checkIdIsEmpty(billsItem.getReference_module_item_id())) {
                if (billsItem.getReference_module_item_id().equalsIgnoreCase(itemm.getReference_module_item_id())) {
                    return true;
                }
            }
            if (!checkIdIsEmpty(itemm.getReference_item_id()) && !checkIdIsEmpty(billsItem.getReference_item_id())) {
                if (billsItem.getReference_item_id().equalsIgnoreCase(itemm.getReference_item_id())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setimporterValue() {
        // ConstantData.selectedImport holds the rows chosen in the import picker; datafrommultiple
        // is the same list under another name.
        if (ConstantData.selectedImport != null) {
            ArrayList<ImportData> datafrommultiple = ConstantData.selectedImport;
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                BillsItem billsItem1 = new BillsItem();
                billsItem1.setReference_item_id(ConstantData.selectedImport.get(i).getId());

                // A probe with only the reference item id is removed from tempDBItems and looked
                // up in billsItems through BillsItem.equals. Rows still picked therefore survive,
                // and new picks are added once.
                tempDBItems.remove(billsItem1);

                int ind = billsItems.indexOf(billsItem1);
                if (ind == -1) {
                    BillsItem billsItem2 = new BillsItem();
                    billsItem2.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    billsItem2.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    billsItem2.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    billsItem2.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    billsItem2.setSubject(ConstantData.selectedImport.get(i).getName());
                    billsItem2.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    billsItem2.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    billsItem2.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    billsItem2.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    billsItem2.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    billsItem2.setQuantity(datafrommultiple.get(i).getQuantity());
                    billsItem2.setDescription(datafrommultiple.get(i).getNotes());
                    billsItem2.setInternal_notes(datafrommultiple.get(i).getInternal_notes());
                    // Totals for imported rows are worked out by
                    // BaseActivity.getTotalFromImportItem, not copied.
                    billsItem2.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), false));
                    billsItem2.setItem_category("item");
                    billsItem2.setNew(true);
                    billsItems.add(billsItem2);
                }
            }
            // Database items that were on the bill but are no longer picked are dropped.
            billsItems.removeAll(tempDBItems);
            billItemsAdaptor.doRefresh(billsItems, true);
            checkItemAvailable();
            internalRefreshTotle();
        }

    }

    /**
     * True when a new row has no reference module, meaning a manual or imported item. These must
     * be posted with addBillItem before the bill record is saved.
     */
    public boolean isNewItemAvailable() {
        boolean isAvailable = false;
        for (int i = 0; i < billsItems.size(); i++) {
            if (billsItems.get(i).isNew()) {
                if (billsItems.get(i).getReference_module_id().equalsIgnoreCase("") ||
                        billsItems.get(i).getReference_module_id().equalsIgnoreCase("0")) {
                    isAvailable = true;
                    break;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Offers the ways to add items. For a saved bill each option opens its own screen or dialog;
     * for a new bill it stores ACTION and clicks the host's save button, and saveRecord resumes
     * the choice after saving.
     */
    public void SelectItem() {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item_bills);
        txtPurchaseOrder = dialog.findViewById(R.id.txtPurchaseOrder);
        txtAddDiscount = dialog.findViewById(R.id.txtAddDiscount);
        txtCredit = dialog.findViewById(R.id.txtCredit);
        txtTexTotal = dialog.findViewById(R.id.txtTexTotal);
        View v_tax = dialog.findViewById(R.id.v_tax);
        txtFreightCharge = dialog.findViewById(R.id.txtFreightCharge);
        txtExpense = dialog.findViewById(R.id.txtExpense);
        txtFromDatabase = dialog.findViewById(R.id.txtCostItemsDatabase);
        txtManuallyAddItem = dialog.findViewById(R.id.txtManuallyAddItem);
        txtLumbSub = dialog.findViewById(R.id.txtLumbSub);
        txtSubContract = dialog.findViewById(R.id.txtSubContract);
        txtAddRetainage = dialog.findViewById(R.id.txtAddRetainage);
        btnCancle = dialog.findViewById(R.id.btnCancle);
        btnOk = dialog.findViewById(R.id.btnOk);
        View view_retainage = dialog.findViewById(R.id.view_retainage);
        // The tax total option shows only for isQBUser users whose country is US.
        if (isQBUser) {
            if (application.getUserSetting().getQb_country().equalsIgnoreCase("US")) {
                txtTexTotal.setVisibility(View.VISIBLE);
                v_tax.setVisibility(View.VISIBLE);
            } else {
                txtTexTotal.setVisibility(View.GONE);
                v_tax.setVisibility(View.GONE);
            }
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
        // PO, expense and subcontract items need a project; without one only a toast shows.
        txtPurchaseOrder.setOnClickListener(view -> {

            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                if (billsData != null) {
                    try {
                        String poId = getPOModuleId();
                        Intent intent = new Intent(activity, AddPurcheshOrderToBIll.class);
                        // When the reference is a PO, its id has the "PO" marker stripped. An
                        // empty subject falls back to the saved reference name and id.
                        if (refPOSC != null && refPOSC.getPrimary_id().contains("PO")) {
                            String wonName = refPOSC.getSubject().isEmpty() ? billsData.getReference_po_name() : "PO #" + refPOSC.getPrefix_company_primary_id() + ": " + refPOSC.getSubject();
                            String WOId = refPOSC.getSubject().isEmpty() ? billsData.getReference_primary_id() : refPOSC.getPrimary_id().replace("PO", "");
                            intent.putExtra("PurcheseOrderid", WOId);
                            intent.putExtra("PURCHASE_ORDER_NAME", wonName);
                        }
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("module_id", poId);
                        intent.putExtra("module", activity.menuModule.getModule_id());
                        // Passes the current rows so the picker can mark rows that are already on
                        // the bill.
                        intent.putExtra("data", billsItems);
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            startActivityForResult(intent, 108);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ACTION = "PO";
                    activity.SaveBtn.performClick();
                }
            } else {
                ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
            }
            dialog.dismiss();
        });
        txtExpense.setOnClickListener(view -> {
            // Reset before every use so it holds only the expense rows that were on the bill when
            // this picker opened.
            tempItem = new ArrayList<>();
            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                if (billsData != null) {
                    String expenseId = getExpenseModuleId();
                    for (int i = 0; i < billsItems.size(); i++) {
                        BillsItem item = billsItems.get(i);
                        if (item.getReference_module_id().equalsIgnoreCase(expenseId)) {
                            tempItem.add(item);
                        }
                    }
                    try {
                        Intent intent = new Intent(activity, AddExpensesToBill.class);
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("module_id", expenseId);
                        intent.putExtra("data", tempItem);
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            startActivityForResult(intent, 109);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ACTION = "EX";
                    activity.SaveBtn.performClick();
                }
            } else {
                ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
            }
            dialog.dismiss();
        });
        txtFromDatabase.setOnClickListener(view -> {
            if (billsData != null) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.seletedHashMapImportData = new LinkedHashMap<>();
                    tempDBItems = new ArrayList<>();
                    for (int i = 0; i < billsItems.size(); i++) {
                        // Only rows from the cost database are preselected: a reference item id,
                        // no module item id, and no PO, expense or SC module.
                        if (!billsItems.get(i).getReference_item_id().equals("") && !billsItems.get(i).getReference_item_id().equals("0")
                                && checkIdIsEmpty(billsItems.get(i).getReference_module_item_id())
                                && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getPOModuleId())
                                && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getExpenseModuleId())
                                && !billsItems.get(i).getReference_module_id().equalsIgnoreCase(getSCModuleId())) {
                            ImportData data = new ImportData();
                            // Rows not yet saved (empty item id) are marked enabled in the handoff
                            // map.
                            if (billsItems.get(i).getItem_id().equals("")) {
                                data.setEnable(true);
                            }
                            tempDBItems.add(billsItems.get(i));
                            ConstantData.seletedHashMapImportData.put(billsItems.get(i).getReference_item_id(), data);
                        }
                    }
                    startActivityForResult(new Intent(activity, AddImport.class), 251);
                }
            } else {
                ACTION = "Import";
                activity.SaveBtn.performClick();
            }
            dialog.dismiss();
        });
        // Vendor and project fields are optional here; a missing one throws inside its try and is
        // simply left out.
        txtManuallyAddItem.setOnClickListener(view -> {
            if (billsData != null) {
                Intent intent = new Intent(activity, AddItemBIll.class);
                try {
                    intent.putExtra("module_id", activity.menuModule.getModule_id());
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("isManual", true);
                    intent.putExtra("data", billsItems);
                    intent.putExtra("vender_id", selectedVendor.getUser_id());
                    intent.putExtra("vender_name", selectedVendor.getName());
                    intent.putExtra("vender_contect_id", selectedVendor.getContact_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception ignored) {

                }

                startActivityForResult(intent, 3);
            } else {
                ACTION = "addNew";
                activity.SaveBtn.performClick();
            }

            dialog.dismiss();
        });
        txtLumbSub.setOnClickListener(view -> {
            if (billsData != null) {
                Intent intent = new Intent(activity, AddItemBIll.class);
                try {
                    intent.putExtra("module_id", activity.menuModule.getModule_id());
                    intent.putExtra("bill_id", billsData.getBill_id());
                    intent.putExtra("isManual", true);
                    intent.putExtra("isLumSum", true);
                    intent.putExtra("data", billsItems);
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

                startActivityForResult(intent, 3);
            } else {
                ACTION = "addNewLum";
                activity.SaveBtn.performClick();
            }

            dialog.dismiss();
        });
        txtSubContract.setOnClickListener(view -> {

            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                if (billsData != null) {
                    try {
                        String poId = getSCModuleId();

                        Intent intent = new Intent(activity, AddSubContracterToBIll.class);
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("data", billsItems);
                        intent.putExtra("module_id", poId);
                        // When the reference is a subcontract, the "SC" marker is stripped from
                        // its id, as in the PO branch.
                        if (refPOSC != null && refPOSC.getPrimary_id().contains("SC")) {
                            String wonName = refPOSC.getSubject().isEmpty() ? billsData.getReference_po_name() : "SC #" + refPOSC.getPrefix_company_primary_id() + ": " + refPOSC.getSubject();
                            String WOId = refPOSC.getSubject().isEmpty() ? billsData.getReference_primary_id() : refPOSC.getPrimary_id().replace("SC", "");
                            intent.putExtra("SubContractId", WOId);
                            intent.putExtra("SubContractName", wonName);
                        }
                        startActivityForResult(intent, 110);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ACTION = "SC";
                    activity.SaveBtn.performClick();
                }
            } else {
                ContractorApplication.showToast(activity, "Please Select Project For Add Item To Bill", false);
            }


            dialog.dismiss();
        });
        btnCancle.setOnClickListener(view -> dialog.dismiss());
        btnOk.setOnClickListener(view -> dialog.dismiss());
        // Retainage can only be added to a saved bill, so the option is hidden for a new one.
        if (billsData == null) {
            txtAddRetainage.setVisibility(View.GONE);
            view_retainage.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Each helper returns "" when the module is not found.
     */
    private String getExpenseModuleId() {
        String expenseId = "";
        Modules module = application.getModule("expenses");
        if (module != null) {
            expenseId = module.getModule_id();
        }
        return expenseId;
    }

    private String getPOModuleId() {
        String presetId = "";
        Modules module = application.getModule("purchase_orders");
        if (module != null) {
            presetId = module.getModule_id();
        }
        return presetId;
    }

    private String getSCModuleId() {
        String presetId = "";
        Modules module = application.getModule("sub_contracts");
        if (module != null) {
            presetId = module.getModule_id();
        }
        return presetId;
    }

    public void FreightDailog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.freight_chnage);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        TextView message = dialog.findViewById(R.id.message_title_is);
        message.setText(languageHelper.getStringFromString("Bill Freight Charge Item"));
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2});

        // Cancel closes the dialog and shows the progress indicator for 800 ms.
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopprogressdialog(), 800);
        });
        okbutton.setOnClickListener(v -> {
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Freight Charge", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                String amt = "";
                try {
                    // Amount is sent in cents.
                    BigDecimal credit = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

                    // Example: "12.345" × 100 = 1234.500, and ceiling at scale 0 gives 1235 cents.
                    // If checkIdIsEmpty rejects the string, amt stays "".
                    if (!checkIdIsEmpty(credit.toString())) {
                        amt = credit.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Freight Charge", false);
                    return;
                }
                // Sent as one feature item of type freight_charge, with no cost code or
                // description.
                discount(dialog, amt, "freight_charge", "", "");
            }
        });
        dialog.show();
    }

    public void taxTotel() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.txt_totel);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        // Same flow as the freight dialog, but the amount is sent with feature type tax_total.
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2});
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopprogressdialog(), 800);
        });
        okbutton.setOnClickListener(v -> {
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Tax", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                String amt = "";
                try {
                    BigDecimal credit = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

                    if (!checkIdIsEmpty(credit.toString())) {
                        amt = credit.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Tax", false);
                    return;
                }
                discount(dialog, amt, "tax_total", "", "");
            }

        });
        dialog.show();
    }

    public void DiscountDailog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView message = dialog.findViewById(R.id.message_title_is);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2});
        message.setText(languageHelper.getStringFromString("Bill Discount Item"));
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopprogressdialog(), 800);
        });
        okbutton.setOnClickListener(v -> {
            String strTotel = editDiscountAmt.getText().toString().trim();
            if (strTotel.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Discount", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                String amt = "";
                try {
                    BigDecimal credit = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);

                    // Only the discount dialog refuses zero or negative amounts, for example "0"
                    // or "0.00", and keeps the dialog open.
                    if (credit.doubleValue() <= 0) {
                        ContractorApplication.showToast(activity, "Please enter value greater than zero", false);
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        return;
                    }

                    if (!checkIdIsEmpty(credit.toString())) {
                        amt = credit.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Discount", false);
                    return;
                }
                discount(dialog, amt, "discount", "", "");
            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> {
            BaseFragment.showKeyboard(activity, editDiscountAmt);
        });
    }

    public void CreaditDailog() {
        // Cleared so a cost code from an earlier credit is not reused.
        selectedCostCode = null;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_credit);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        CustomEditText editdesc = dialog.findViewById(R.id.editdesc);
        editCostCode = dialog.findViewById(R.id.editCostCode);
        RelativeLayout costcodeLayout = dialog.findViewById(R.id.costcodeLayout);
        final TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2});

        BaseActivity.setMultiNoteListener(editdesc);
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopprogressdialog(), 800);
        });

        // The cost code picker returns under request 300, and that result writes into editCostCode
        // of this dialog.
        editCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                editDiscountAmt.post(() -> {
                    editDiscountAmt.clearFocus();
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                });
                BaseActivity.hideSoftKeyboardRunnable(activity, editDiscountAmt);
                Intent intent = new Intent(activity, CostCodeDialog.class);
                try {
                    intent.putExtra("project_id", selectedProject.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "bill");
                startActivityForResult(intent, 300);
            }
        });

        costcodeLayout.setOnClickListener(view -> editCostCode.performClick());

        okbutton.setOnClickListener(v -> {
            // Both the amount and the cost code are required; the description is optional.
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Credit Amount", false);
            } else if (selectedCostCode == null) {
                ContractorApplication.showToast(activity, "Please Select Cost Code", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                String amt = "";
                try {
                    BigDecimal credit = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (!checkIdIsEmpty(credit.toString())) {
                        amt = credit.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Credit Amount", false);
                    return;
                }
                // A credit is the only feature item that sends a cost code and a description.
                discount(dialog, amt, "credit", selectedCostCode.getCode_id(), getText(editdesc));
            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> {
            BaseFragment.showKeyboard(activity, editDiscountAmt);
        });
    }

    public void CreateAddRetainageDailog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_retainage);
        dialog.setCancelable(false);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = dialog.findViewById(R.id.okbutton);
        TextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2});
        Cancelbutton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopprogressdialog(), 800);
        });
        okbutton.setOnClickListener(v -> {
            if (editDiscountAmt.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Retainage Payment", false);
            } else {
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                String amt = "";
                try {
                    BigDecimal credit = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (!checkIdIsEmpty(credit.toString())) {
                        amt = credit.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    ContractorApplication.showToast(activity, "Please Enter Retainage Payment", false);
                    return;
                }
                // Sent as feature type retainage_payment, using the same rounding up to cents as
                // the other feature dialogs.
                discount(dialog, amt, "retainage_payment", "", "");
            }

        });
        dialog.show();
        // Focus and keyboard are requested after show() has posted, so they apply to the visible
        // dialog.
        new Handler().post(() -> {
            editDiscountAmt.requestFocus();
            editDiscountAmt.post(() -> {
                showKeyboard(activity, editDiscountAmt);
            });
        });
    }

    /**
     * Builds the tax label from the selected taxes and then recomputes the totals. With more than
     * two taxes the label is left unchanged, but totals still update.
     */
    public void texRateSelected() {

        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                try {

                    TaxRateData taxRateData;
                    String str2 = "";

                    for (String key : taxRateDataHashMap.keySet()) {
                        taxRateData = taxRateDataHashMap.get(key);
                        String str = "0.00";
                        if (taxRateData != null) {
                            try {
                                // Each tax overwrites is_reversible_tax, so with two taxes the
                                // last one in map order sets it.
                                is_reversible_tax = taxRateData.getIs_reversible();
                                // Double.toString always has a decimal point. Example: "8.250"
                                // becomes "8.25", and "10.0" becomes "10" after trimming.
                                str = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Drop trailing zeros and a dangling decimal point.
                        if (str.contains(".")) {
                            str = str.replaceAll("0*$", "");
                            str = str.replaceAll("\\.$", "");
                        }


                        if (taxRateData != null) {
                            if (str2.equalsIgnoreCase("")) {
                                // Example label: "State (8.25%), City (1%)".
                                str2 = taxRateData.getTax_name() + " (" + str + "%)";
                            } else {
                                str2 = str2 + ", " + taxRateData.getTax_name() + " (" + str + "%)";
                            }
                        }

                        // Set on every pass, so after the loop the field holds the full joined
                        // label.
                        let_tax_rate.setText(str2);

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
     * Recomputes all money figures from billsItems, the tax map and the payments. Item and payment
     * amounts are in cents and are divided by 100. The grand total is then passed to getAmountDue.
     */
    public void internalRefreshTotle() {
        TaxRateData taxInfo;
        double grandTot = 0.00, subTot = 0.00, cTotal, taxRate = 0.0, taxableRetaion = 0.0, tempRetaitage = 0.00;
        String total = "0.00";

        if (taxRateDataHashMap.size() != 0) {
            // Rates of all selected taxes are added, for example 5 and 2.5 giving 7.5.
            for (String key : taxRateDataHashMap.keySet()) {
                taxInfo = taxRateDataHashMap.get(key);
                if (taxInfo != null) {
                    try {
                        taxRate += Double.parseDouble(taxInfo.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        for (int i = 0; i < billsItems.size(); i++) {
            // Only rows with a total and no retainage-item flag count toward subtotal and total.
            if (!billsItems.get(i).getTotal().equals("") && (billsItems.get(i).getIs_retainage_item() == null ||
                    billsItems.get(i).getIs_retainage_item().equalsIgnoreCase("0"))) {
                try {
                    cTotal = Double.parseDouble(billsItems.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    cTotal = 0.0;
                }
                cTotal = cTotal / 100;
                grandTot = grandTot + cTotal;
                subTot = subTot + cTotal;
                // Tax applies only while the tax section shows, and only to rows whose
                // apply_global_tax is "1".
                if (ll_tax_details.getVisibility() == View.VISIBLE) {
                    if (billsItems.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableRetaion = BaseActivity.getRoundedValueDouble(taxableRetaion) + cTotal;
                        if (!checkIdIsEmpty(billsItems.get(i).getSc_retainage())) {
                            try {
                                // Example: a 1000.00 row with sc_retainage "10" holds back 100.00,
                                // so 900.00 joins the taxable base.
                                double sc_retainage1 = (cTotal * Double.parseDouble(billsItems.get(i).getSc_retainage())) / 100;
                                double sc_retainage = BaseActivity.getRoundedValueDouble(sc_retainage1);
                                taxableRetaion = BaseActivity.getRoundedValueDouble(taxableRetaion) - sc_retainage;
                                tempRetaitage = tempRetaitage + BaseActivity.getRoundedValueDouble(sc_retainage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Tax here is on the full row amount, before retainage, and is added to
                        // the grand total unless the tax is reversible.
                        double cTotalTax = cTotal * taxRate / 100;
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            grandTot = grandTot + cTotalTax;
                        }

                    }
                }
            }
        }

        String subTotal = "0.00";
        try {
            subTotal = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(subTot));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bill's own taxable_retainage flag decides for a saved bill, and the user setting
        // decides for a new one. Retainage is added back only when a tax rate, retainage and a
        // taxable base all exist.
        double temp_retainage_totle = getRetainageItemTotal();
        if (billsData != null) {
            if (billsData.getTaxable_retainage().equalsIgnoreCase("1")) {
                if (taxRate != 0.0 && tempRetaitage != 0 && taxableRetaion != 0.0) {
                    taxableRetaion = taxableRetaion + tempRetaitage;
                }
            }
        } else {
            if (application.getUserSetting().getTaxable_retainage().equalsIgnoreCase("1")) {
                if (taxRate != 0.0 && tempRetaitage != 0 && taxableRetaion != 0.0) {
                    taxableRetaion = taxableRetaion + tempRetaitage;
                }
            }
        }
        // Continuing the example at 5%: 1000.00 + 50.00 − 100.00 = 950.00. The tax amount shows
        // 50.00 when retainage is taxable, 45.00 otherwise.
        grandTot = grandTot - temp_retainage_totle;

        try {
            total = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(grandTot));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tv_total.setText(languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + total);
            let_amount.setText("" + total);
            txtsubTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + subTotal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String tex;
        try {
            tex = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(taxableRetaion * taxRate / 100));
        } catch (Exception e) {
            tex = "0.00";
            e.printStackTrace();
        }
        let_tax_amount.setGrayColor();
        let_tax_amount.setText("" + tex);

        // With no tax chosen, the tax amount is blanked instead of showing 0.00.
        if (checkIsEmpty(let_tax_rate))
            let_tax_amount.setText("");

        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        } else {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));
        }

        // The payment list is redrawn here as well, so callers that change payments only need to
        // call this method.
        invoiceAdaper(paymentArrayList);
        getAmountDue(grandTot);
    }

    private double getRetainageItemTotal() {
        // Sums retainage over every row that has an sc_retainage percentage, each rounded.
        // Example: 50000 cents at 10 gives 50.00.
        double retainage_item_totle = 0.0;
        for (int i = 0; i < billsItems.size(); i++) {
            if (!checkIdIsEmpty(billsItems.get(i).getSc_retainage())) {
                double total;
                try {
                    total = Double.parseDouble(billsItems.get(i).getTotal());
                } catch (Exception e) {
                    total = 0.0;
                    e.printStackTrace();
                }
                total = total / 100;
                try {
                    double sc_retainage1 = (total * Double.parseDouble(billsItems.get(i).getSc_retainage())) / 100;
                    double sc_retainage = BaseActivity.getRoundedValueDouble(sc_retainage1);
                    retainage_item_totle = retainage_item_totle + sc_retainage;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return retainage_item_totle;
    }

    public void invoiceAdaper(ArrayList<InvoicePayment> paymentArrayList2) {

        if (paymentArrayList2 != null) {
            BillPaymentAdapter custompro = new BillPaymentAdapter(activity, this, paymentArrayList2);
            lstPayment.setAdapter(custompro);
            // The list's height is set from its rows by setListViewHeightBasedOnChildren; a null
            // list hides it.
            setListViewHeightBasedOnChildren(lstPayment);
            lstPayment.setVisibility(View.VISIBLE);
        } else {
            lstPayment.setVisibility(View.GONE);
        }
    }

    public void editPostPayment(InvoicePayment model) {

        if (!isBaseOpen) {
            isBaseOpen = true;
            if (model != null) {
                // Paid bills open the payment in preview mode; any result comes back under request
                // 500.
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
                // A null payment releases the guard at once, because no screen opens.
                isBaseOpen = false;
            }
        }
    }

    /**
     * Subtracts all payments, stored in cents, from the grand total. Example: 950.00 − 200.00
     * shows 750.00.
     */
    public void getAmountDue(double grandTot) {

        double payment = 0, totalPayment = 0;
        String payDue;
        try {
            for (int i = 0; i < paymentArrayList.size(); i++) {
                InvoicePayment model = paymentArrayList.get(i);
                try {
                    payment = Double.parseDouble(model.getAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                    payment = 0;
                }
                payment = payment / 100;
                totalPayment = totalPayment + payment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        payment = grandTot - totalPayment;
        try {
            payDue = BaseActivity.getRoundedValue(payment);
        } catch (Exception e) {
            e.printStackTrace();
            payDue = "0.00";
        }
        try {
            tv_bal_due.setText(currentCurrencySign + CustomNumberFormat.formatValue(payDue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A remaining balance hides the PAID badge; this method never shows it.
        if (payment > 0.0) {
            tv_bill_paid.setVisibility(View.GONE);
        }


    }

    private void getBillPayment() {
        // A new bill has no payments to fetch.
        if (billsData == null)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("op", "get_bill_payments");
        map.put("bill_id", billsData.getBill_id());

        new PostRequest(activity, map, true, json -> {
            BillsPaymentResponse billsItemResponce = new Gson().fromJson(json, BillsPaymentResponse.class);
            if (billsItemResponce != null) {
                if (billsItemResponce.getSuccess().equalsIgnoreCase("1")) {
                    // The fetched payments replace the list, and totals are recomputed so the
                    // balance matches.
                    paymentArrayList = billsItemResponce.getData();
                    internalRefreshTotle();
                } else {
                    ContractorApplication.showToast(activity, billsItemResponce.getMessage(), true);
                }
            }

        }).execute();
    }

    public void deletePostPayment(InvoicePayment paymentModel, int pos) {
        if (paymentModel != null) {
            startprogressdialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("op", "delete_bill_payment_item");
            map.put("bill_id", billsData.getBill_id());
            map.put("payment_id", paymentModel.getPayment_id());
            map.put("company_id", loginUserData.getCompany_id());
            map.put("user_id", loginUserData.getUser_id());

            startprogressdialog();
            mAPIService.add_payment_note(map).enqueue(new Callback<NotesUpdateResponce>() {
                @Override
                public void onResponse(Call<NotesUpdateResponce> call, Response<NotesUpdateResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                                isApiCall = true;
                                // Removes by the row's position, so the list must not have changed
                                // while the request was running.
                                paymentArrayList.remove(pos);
                                internalRefreshTotle();
                            } else {
                                ContractorApplication.showToast(activity, response.body().getMessage(), true);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<NotesUpdateResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(activity, t);
                }
            });
        }
    }


    private void deleteItem(int pos) {
        try {
            // A bad position throws and is swallowed, leaving the list unchanged.
            billsItems.remove(pos);
            billItemsAdaptor.doRefresh(billsItems, true);
            checkItemAvailable();
            internalRefreshTotle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one feature item (discount, credit, freight, tax total or retainage) to the saved
     * bill. The amount i is in cents, and the returned rows are appended on success. The dialog
     * closes on both success and failure.
     */
    public void discount(Dialog dialogs, String i, String strDiscountTyPe, String code_id, String desc) {
        ArrayList<JsonObject> billItems = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("is_feature_item", "1");
        object.addProperty("unit_cost", i);
        object.addProperty("feature_type", strDiscountTyPe);
        object.addProperty("cost_code_id", code_id);
        object.addProperty("description", desc);
        billItems.add(object);

        HashMap<String, String> map = new HashMap<>();
        // Needs a saved bill; callers reach this only when billsData is set, either directly or
        // after the pending save.
        map.put("bill_id", billsData.getBill_id());
        map.put("is_single_item", "1");
        map.put("op", "add_bill_item");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        startprogressdialog();
        mAPIService.add_bill_discount_item(map, billItems).enqueue(new Callback<AddBillsItemResponce>() {
            @Override
            public void onResponse(Call<AddBillsItemResponce> call, Response<AddBillsItemResponce> response) {
                dialogs.cancel();
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            billsItems.addAll(response.body().getData());
                            billItemsAdaptor.doRefresh(billsItems, true);
                            checkItemAvailable();
                            internalRefreshTotle();
                            refreshPreviewMode();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddBillsItemResponce> call, Throwable t) {
                dialogs.cancel();
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });


    }


    private void getModuleSetting(boolean isLoad) {
        // Loads the custom-id and custom-field settings for the module, then re-applies the bill
        // number rules.
        activity.getDBIDSettings(activity.menuModule, "is_custom_purchase_order_id", isLoad, (moduleModel, customFieldArrayList) -> {
            activity.setCustomFields(customFieldArrayList);
            setModuleSetting();
        });
    }

    public void getProjectDetail() {
        // Loads the full project record, then runs it through the request-200 handler with result
        // 11, so its default tax and client-access setting apply.
        if (selectedProject != null) {
            if (!selectedProject.getId().isEmpty()) {
                try {
                    startprogressdialog();
                    mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), selectedProject.getId(), application.getUser_id(), "project").enqueue(new Callback<ProjectAddResponce>() {
                        @Override
                        public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                            stopprogressdialog();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                        selectedProject = response.body().getData();
                                        application.getIntentMap().put("project_data", response.body().getData());
                                        onActivityResult(200, 11, new Intent().putExtra("ProjectSelection", true));
                                    }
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
    }

    private void setModuleSetting() {
        try {
            CustomIdModel customId = application.getCustomIdModel(activity.menuModule.getModule_key());
            // "1" makes the number editable, "2" also pre-fills the next id for a new bill, and
            // anything else locks it. A new locked bill shows "Save to View" until saved.
            if (customId.getCustom().equalsIgnoreCase("1")) {
                let_bill_id.setEnabled(true);
                if (billsData != null) {
                    let_bill_id.setText(billsData.getCompany_bill_id());
                }
            } else if (customId.getCustom().equalsIgnoreCase("2")) {
                let_bill_id.setEnabled(true);
                if (billsData != null) {
                    let_bill_id.setText(billsData.getCompany_bill_id());
                } else {
                    let_bill_id.setText(customId.getNextId());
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
            // The number is required exactly when it is editable.
            let_bill_id.setMandatory(let_bill_id.isEnabled());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the bill's new manual and imported rows before the record is saved; success continues
     * through the listener. The progress indicator is left running on success, because saveRecord
     * stops it.
     */
    private void addBillItem(OnNewItemAddListener listener) {
        ArrayList<JsonObject> billItems = new ArrayList<>();

        for (int i = 0; i < billsItems.size(); i++) {
            // A normal item row without a cost code stops the whole save; retainage rows and other
            // categories may have none.
            if (checkIdIsEmpty(billsItems.get(i).getCost_code_id())
                    && checkIdIsEmpty(billsItems.get(i).getIs_retainage_item())
                    && billsItems.get(i).getItem_category().equalsIgnoreCase("item")) {
                stopprogressdialog();
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                ContractorApplication.showToast(activity, "One or more items are missing Cost code", false);
                return;
            }

            if (billsItems.get(i).isNew()) {
                JsonObject object = new JsonObject();
                if (billsItems.get(i).isNew()) {
                    // Rows linked to a PO, subcontract or expense are skipped here; saveRecord
                    // sends them.
                    if (billsItems.get(i).getReference_module_id().equalsIgnoreCase("") || billsItems.get(i).getReference_module_id().equalsIgnoreCase("0")) {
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
                        billItems.add(object);
                    }
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("bill_id", billsData.getBill_id());
        map.put("op", "add_bill_item");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        startprogressdialog();
        mAPIService.add_Item_work_order_item(map, billItems).enqueue(new Callback<WorkOrderItemDetailResponce>() {
            @Override
            public void onResponse(Call<WorkOrderItemDetailResponce> call, Response<WorkOrderItemDetailResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (listener != null) {
                            listener.success();
                        }
                    } else {
                        stopprogressdialog();
                        activity.SaveBtn.setEnabled(true);
                        activity.SaveBtn.setClickable(true);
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
                // Only a network failure reaches Failed, and saveData's Failed does nothing, so
                // the bill record is not saved.
                if (listener != null) {
                    listener.Failed();
                }
            }
        });


    }

    public boolean isValidData() {
        boolean isAllGood = true;

        if (let_bill_id == null) {
            return false;
        }

        // Both the number and the vendor missing gives one combined message; otherwise the first
        // missing field is named.
        if (let_bill_id.isEnabled() && checkIsEmpty(let_bill_id.getText()) && checkIsEmpty(let_vendor.getText())) {
            isAllGood = false;
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
        } else if (checkIsEmpty(let_bill_id.getText())) {
            isAllGood = false;
            ContractorApplication.showToast(activity, "Please Enter Bill #", false);
        } else if (checkIsEmpty(let_vendor.getText())) {
            isAllGood = false;
            ContractorApplication.showToast(activity, "Please Select Vendor", false);
        }
        long billDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_bill_date.getText());
        long dueDateMilli = ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText());
        // The date order is checked only once the required fields pass, so only one toast shows.
        if (isAllGood) {
            if (dueDateMilli != 0L && dueDateMilli < billDateMilli) {
                isAllGood = false;
                ContractorApplication.showToast(getActivity(), "Due date must be greater than or equal to Bill Date", false);
                return isAllGood;
            }
        }

        return isAllGood;
    }

    public void saveAllData() {
        // Pending images are uploaded first, and saving continues from the upload callback.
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

    void saveData() {
        // New unlinked rows must be posted first; saveRecord then runs from the success callback.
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
     * Builds the add or update request for the bill with its PO, subcontract and expense rows,
     * sends it, and handles the reply. On success it opens the preview, or reloads the form and
     * resumes a pending ACTION.
     */
    private void saveRecord() {

        ArrayList<JsonObject> purchaseOrderItemArrayList = new ArrayList<>();
        ArrayList<JsonObject> subContractArrayList = new ArrayList<>();
        ArrayList<JsonObject> expenseArrayList = new ArrayList<>();

        if (billsData != null) {
            for (int i = 0; i < billsItems.size(); i++) {
                BillsItem item = billsItems.get(i);
                // Here an empty category also counts as a normal item, so a row without a category
                // and without a cost code also blocks the save.
                if (checkIdIsEmpty(billsItems.get(i).getCost_code_id()) && checkIdIsEmpty(billsItems.get(i).getIs_retainage_item())
                        && (billsItems.get(i).getItem_category().isEmpty() || billsItems.get(i).getItem_category().equalsIgnoreCase("item"))) {
                    stopprogressdialog();
                    activity.SaveBtn.setEnabled(true);
                    activity.SaveBtn.setClickable(true);
                    ContractorApplication.showToast(activity, "One or more items are missing Cost code", false);
                    return;
                }
                // New PO rows send their full data, with the PO item id as reference and item_id
                // "0"; rows already saved send only their ids.
                if (item.getReference_module_id().equalsIgnoreCase(getPOModuleId())) {
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", loginUserData.getUser_id());
                        object.addProperty("company_id", loginUserData.getCompany_id());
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
                        // bill_item_no is the row's position in billsItems, counting all rows.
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
                        purchaseOrderItemArrayList.add(object);
                    } else {
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_module_item_id", item.getReference_module_item_id());
                        purchaseOrderItemArrayList.add(object);
                    }
                } else if (item.getReference_module_id().equalsIgnoreCase(getSCModuleId())) {
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", loginUserData.getUser_id());
                        object.addProperty("company_id", loginUserData.getCompany_id());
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
                        subContractArrayList.add(object);
                    } else {
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_module_item_id", item.getReference_module_item_id());
                        subContractArrayList.add(object);
                    }
                } else if (item.getReference_module_id().equalsIgnoreCase(getExpenseModuleId())) {
                    if (item.isNew()) {
                        JsonObject object = new JsonObject();
                        object.addProperty("user_id", loginUserData.getUser_id());
                        object.addProperty("company_id", loginUserData.getCompany_id());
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
                        expenseArrayList.add(object);
                    } else {
                        JsonObject object = new JsonObject();
                        object.addProperty("item_id", item.getItem_id());
                        object.addProperty("reference_primary_id", item.getReference_primary_id());
                        expenseArrayList.add(object);
                    }
                }
            }
        }


        HashMap<String, String> map = new HashMap<>();
        String strVendor_id = "", strContact_id = "";
        if (selectedVendor != null) {
            strVendor_id = selectedVendor.getUser_id();
            strContact_id = selectedVendor.getContact_id();
        }

        String strProjectId = "";
        if (selectedProject != null) {
            strProjectId = selectedProject.getId();
        }
        // Tax ids are joined in map order, and their rates are summed into total_tax_rate, for
        // example 5 + 2.5 sent as "7.50" if getRoundedValue keeps two decimals.
        StringBuilder strTaxId = new StringBuilder();
        TaxRateData taxRateData;
        double totalTex = 0.00;
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                taxRateData = taxRateDataHashMap.get(key);
                if (taxRateData != null) {
                    if (strTaxId.toString().equalsIgnoreCase("")) {
                        strTaxId = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        strTaxId.append(", ").append(taxRateData.getTax_id());
                    }

                    try {
                        totalTex = totalTex + Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String strTotalTaxRate = "";
        try {
            strTotalTaxRate = BaseActivity.getRoundedValue(totalTex);
        } catch (Exception e) {
            strTotalTaxRate = "0.00";
            e.printStackTrace();
        }

        int pos = let_terms.getSpinner().getSelectedItemPosition();
        String strselectedTerms = "";
        // Tag -1 on a saved bill keeps its saved term key; otherwise the selected position gives
        // the key, and position 0 sends "".
        if (let_terms.getTag() != null) {
            if (let_terms.getTag().equals(-1) && billsData != null) {
                strselectedTerms = billsData.getTerm_key();
            } else {
                if (pos != 0) {
                    try {
                        strselectedTerms = invoiceTermList.get(pos).getKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (pos != 0) {
                try {
                    strselectedTerms = invoiceTermList.get(pos).getKey();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A new bill is added with status "0"; an existing bill is updated with its is_deleted
        // value as status.
        if (billsData == null) {
            map.put("op", "add_bill");
            map.put("status", "0");
        } else {
            map.put("op", "update_bill");
            map.put("status", billsData.getIs_deleted());
            map.put("bill_id", billsData.getBill_id());
        }
        // Sharing is sent only when the box is both visible and checked.
        map.put("is_shared", checkShareWithClient.getVisibility() == View.VISIBLE && checkShareWithClient.isChecked() ? "1" : "0");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        map.put("project_id", strProjectId);
        // Dates are converted from the user's display format with
        // ConstantData.convvertDateTommddyyyy.
        map.put("order_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_bill_date.getText()));
        map.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_due_date.getText()));
        map.put("custom_bill_id", let_bill_id.getText().trim());
        map.put("term_id", strselectedTerms);
        map.put("amount", "");
        map.put("supplier_id", strVendor_id);
        map.put("total_tax_rate", strTotalTaxRate);
        map.put("tax_id", strTaxId.toString());
        map.put("notes", mle_notes.getText());
        if (refPOSC != null) {
            map.put("ref_po", refPOSC.getPrimary_id());
            // Example: primary id "PO123" with prefix "PO" sends "123". A saved bill whose
            // reference has no prefix keeps its stored reference id.
            map.put("reference_primary_id", checkIsEmpty(refPOSC.getModule_prefix()) && billsData != null
                    ? billsData.getReference_primary_id()
                    : refPOSC.getPrimary_id().replace(refPOSC.getModule_prefix(), ""));
        }
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("supplier_contact_id", strContact_id);
        map.put("attach_image", editAttachmentView.getGalleryAttachImage());

        // Files already uploaded are sent as JSON objects, and gallery picks as the attach_image
        // string.
        ArrayList<JsonObject> object = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        mAPIService.update_bills(map, object, purchaseOrderItemArrayList, expenseArrayList, subContractArrayList).enqueue(new Callback<BillsItemResponce>() {
            @Override
            public void onResponse(Call<BillsItemResponce> call, Response<BillsItemResponce> response) {
                // The save button is re-enabled for every reply, because it is disabled while the
                // save runs.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (billsData == null) {
                                application.cleverTapEventTracking(activity.menuModule, "Added");
                            } else {
                                application.cleverTapEventTracking(activity.menuModule, "Updated");
                            }
                            // The server's copy replaces billsData, so the bill counts as saved
                            // from here on.
                            billsData = response.body().getData();
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshBills", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With no pending action, custom fields are saved and the preview
                            // opens; otherwise the form reloads from the new bill and the pending
                            // dialog or picker opens.
                            if (ACTION.isEmpty()) {
                                activity.saveCustomFields(billsData, response1 -> activity.openPreview(billsData, response.body().getMessage(), response1));
                            } else
                                activity.saveCustomFields(billsData, response1 -> {
                                    if (response1 != null) {
                                        billsData.setCustom_field_form_json_decode(response1.getCustom_field_form_json_decode());
                                        billsData.setForm_array(response1.getForm_array());
                                        billsData.setCustom_field_id(response1.getCustom_field_id());
                                    }
                                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                                    updateData();
                                    // Resume the add-item action that required the bill to be saved first.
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
                                    }
                                });
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            activity.AlartMsgWithTitleWithFinish(response.body().getMessage(), activity);
                        } else {
                            ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BillsItemResponce> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(activity, t);
            }
        });
    }

    /**
     * Callback for addBillItem: saveData's success calls saveRecord, and its Failed does nothing.
     */
    interface OnNewItemAddListener {
        void success();

        void Failed();
    }
}
