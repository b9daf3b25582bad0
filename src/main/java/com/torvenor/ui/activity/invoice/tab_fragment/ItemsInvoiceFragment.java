package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMarge;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeBill;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeEquipmentLog;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeExpences;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargePurchaseOrder;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeworkOrder;
import com.torvenor.ui.adapter.InvoiceEstimateSectionAdaptor;
import com.torvenor.ui.adapter.InvoiceSOVSectionAdaptor;
import com.torvenor.ui.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.ui.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;

/**
 * Items tab of the invoice editor. It holds one list per item source: lump sum, estimate, SOV
 * section, change order, work order, purchase order, expense, time card, equipment log, bill and
 * retainage. Each list has its own adapter and total, and the tab also shows the tax and retainage
 * fields.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    public EditInvoiceActivity editInvoiceActivity;
    ListView ContactList, PurchaseOrdersList, workOrderList, ExpensesList, LampItemList, TimeCardList, EquipmentLogList, BillList;
    LinearLayout llAddItem, layoutEstimatesTabel, layoutLumpTabel, layoutWorkOrdersTabel, layoutPurchaseOrdersTabel, layoutExpensesTabel, layoutTimeCardTabel, layoutEquipmentLogTabel, layoutBill, layoutChangerOrdersTabel, llTimeCardGroup, llCoGroup, llPoGroup, llBillGroup;
    CardView cvWoItem;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    public double tabletotal = 0;
    public boolean isCoItem = true;
    CustomTextView estimateTotal, workOrderTotal, PurchaseOrdersTotal, ExpensesTotal, lumpTotal, TimeCardTotal, EquipmentLogTotal, BillTotal, tvTotal, tvLabelWorkOrdersItem, tvLabelPurchaseOrderItem, tvLabelExpenseItem, tvLabelBillItem, tvLabelTimecardItem, tvLabelEquipmentLogItem, tvCreatedBy;
    View divider;
    LinearEditTextView letTaxRate, letTaxAmount;
    CustomTextView tv_tax_detail;
    RecyclerView rv_sov_section, rv_estimate_section, rvPoGroup, rvCoSov, rvTimeCards, rvCoGroup, rvBillGroup;
    private ItemAdapterInvoiceMargeworkOrder workAdapter;
    private InvoiceTimeCardGroupAdapter invoiceTimeCardAdapter, invoiceCoAdapter, invoicePoAdapter, invoiceCoSovAdapter, invoiceBillAdapter;
    private ItemAdapterInvoiceMargePurchaseOrder itemAdapterInvoiceMargePurchaseOrder;
    LinearLayout llCoSov;
    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    private ItemAdapterInvoiceMargeExpences itemAdapterInvoiceMargeExpences;
    public InvoiceData invoiceData;
    private ItemAdapterEstimentInvoiceMarege itemAdapterEstimentInvoiceMarege;
    private ItemAdapterInvoiceMarge contactAdapter;
    private ItemAdapterInvoiceMargeEquipmentLog itemAdapterInvoiceMargeEquipmentLog;
    private ItemAdapterInvoiceMargeBill itemAdapterInvoiceMargeBill;
    LanguageHelper languageHelper;
    public LinearEditTextView letRetainage;
    CheckBox checkboxHoldRetain;
    CustomTextView changeOrderRetainage;
    public ListView RetainageList;
    TextView tvCoHeader, tvPoHeader, tvBillHeader, tvBillsHeader;
    /**
     * Static, so one value is shared by every instance of this fragment and is kept after an
     * instance is destroyed.
     */
    public static double holdRetaingco;
    RadioGroup radioGroup;
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;
    private Modules menuModule;
    /**
     * LinkedHashMap, so sections come back in the order they were added.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * LinkedHashMap, so estimate sections come back in the order they were added.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
    boolean isProjectCustomerEnable = true;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    /**
     * LinkedHashMap, so imported entries keep the order they were put in.
     */
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    private String is_reversible_tax = "", ACTION = "";
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    public static ItemsInvoiceFragment newInstance(InvoiceData invoiceData) {
        ItemsInvoiceFragment f = new ItemsInvoiceFragment();
        Bundle b = new Bundle();
        // The key "data" must match the one onCreate checks and reads back.
        b.putSerializable("data", invoiceData);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves editInvoiceActivity null. onViewCreated and initViews dereference
        // it without a check, so this fragment must be attached to an EditInvoiceActivity.
        if (context instanceof EditInvoiceActivity) {
            this.editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is cast here, so the host's application context must be a
        // ContractorApplication; initViews reads modules and the date format from it.
        application = (ContractorApplication) requireActivity().getApplicationContext();
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        // This runs after the arguments are read, so an InvoiceData held by the application
        // replaces the one passed to newInstance. With neither, invoiceData stays null and
        // initViews takes the new-invoice branch.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_items_invoice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        tvTotal = view.findViewById(R.id.tv_total);
        llAddItem = view.findViewById(R.id.ll_add_item);
        LampItemList = view.findViewById(R.id.LampItemList);
        divider = view.findViewById(R.id.divider);
        lumpTotal = view.findViewById(R.id.lumpTotal);
        layoutLumpTabel = view.findViewById(R.id.layoutLumpTabel);
        ContactList = view.findViewById(R.id.ContactList);
        estimateTotal = view.findViewById(R.id.estimateTotal);
        layoutEstimatesTabel = view.findViewById(R.id.layoutEstimatesTabel);
        checkboxHoldRetain = view.findViewById(R.id.checkboxHoldRetain_sov);
        changeOrderRetainage = view.findViewById(R.id.changeOrderRetainage_sov);
        workOrderList = view.findViewById(R.id.workOrderList);
        workOrderTotal = view.findViewById(R.id.workOrderTotal);
        layoutWorkOrdersTabel = view.findViewById(R.id.layoutWorkOrdersTabel);
        PurchaseOrdersList = view.findViewById(R.id.PurchaseOrdersList);
        PurchaseOrdersTotal = view.findViewById(R.id.PurchaseOrdersTotal);
        layoutPurchaseOrdersTabel = view.findViewById(R.id.layoutPurchaseOrdersTabel);
        ExpensesList = view.findViewById(R.id.ExpensesList);
        ExpensesTotal = view.findViewById(R.id.ExpensesTotal);
        layoutExpensesTabel = view.findViewById(R.id.layoutExpensesTabel);
        TimeCardList = view.findViewById(R.id.TimeCardList);
        EquipmentLogList = view.findViewById(R.id.EquipmentLogList);
        TimeCardTotal = view.findViewById(R.id.TimeCardTotal);
        EquipmentLogTotal = view.findViewById(R.id.EquipmentLogTotal);
        layoutTimeCardTabel = view.findViewById(R.id.layoutTimeCardTabel);
        layoutEquipmentLogTabel = view.findViewById(R.id.layoutEquipmentLogTabel);
        BillList = view.findViewById(R.id.BillList);
        BillTotal = view.findViewById(R.id.BillTotal);
        layoutBill = view.findViewById(R.id.layoutBill);
        cvWoItem = view.findViewById(R.id.cv_wo_item);
        letTaxRate = view.findViewById(R.id.let_tax_rate);
        letTaxAmount = view.findViewById(R.id.let_tax_amount);
        tv_tax_detail = view.findViewById(R.id.tv_tax_detail);
        rv_sov_section = view.findViewById(R.id.rv_sov_section);
        rv_estimate_section = view.findViewById(R.id.rv_estimate_section);
        tvLabelWorkOrdersItem = view.findViewById(R.id.tv_label_work_orders_item);
        tvLabelPurchaseOrderItem = view.findViewById(R.id.tv_label_purchase_order_item);
        tvLabelExpenseItem = view.findViewById(R.id.tv_label_expense_item);
        tvLabelBillItem = view.findViewById(R.id.tv_label_bill_item);
        tvLabelTimecardItem = view.findViewById(R.id.tv_label_timecard_item);
        tvLabelEquipmentLogItem = view.findViewById(R.id.tv_label_equipmentlog_item);
        radioGroup = view.findViewById(R.id.radioGroup);
        llTimeCardGroup = view.findViewById(R.id.ll_timecard_group);
        rvTimeCards = view.findViewById(R.id.rv_time_cards);
        llBillGroup = view.findViewById(R.id.ll_bill_group);
        llCoGroup = view.findViewById(R.id.ll_co_group);
        tvCoHeader = view.findViewById(R.id.tv_co_header);
        tvPoHeader = view.findViewById(R.id.tv_po_header);
        tvBillHeader = view.findViewById(R.id.tv_bill_header);
        tvBillsHeader = view.findViewById(R.id.tv_bills_header);
        llCoSov = view.findViewById(R.id.ll_co_sov);
        llPoGroup = view.findViewById(R.id.ll_po_group);
        rvPoGroup = view.findViewById(R.id.rv_po_group);
        rvCoSov = view.findViewById(R.id.rv_co_sov);
        rvCoGroup = view.findViewById(R.id.rv_co_group);
        rvBillGroup = view.findViewById(R.id.rv_bill_group);
        letRetainage = view.findViewById(R.id.let_retainage);
        RetainageList = view.findViewById(R.id.RetainageList);
        // This is built before initViews, which reads labels through languageHelper. Every
        // findViewById above must also run first, because initViews touches those views.
        languageHelper = new LanguageHelper(editInvoiceActivity, getClass());
        initViews();
        setListeners();
        setTaxrate();
    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService(getActivity());
        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Taken from the activity's group_co_count each time the views are built.
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        letTaxAmount.setGrayColor();
        letRetainage.setGrayColor();
        // The retainage field is hidden on the basic and standard plans and shown on every other
        // plan.
        if (editInvoiceActivity.isBasicPlan() || editInvoiceActivity.isStandardPlan()) {
            letRetainage.setVisibility(View.GONE);
        } else {
            letRetainage.setVisibility(View.VISIBLE);
        }
        letTaxRate.setLabelName(editInvoiceActivity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // With no currency sign the label is plain "Amount". Otherwise the label value stays
        // "Amount" while the shown name carries the translated word and the sign, e.g. "Amount
        // ($)".
        if (checkIsEmpty(currentCurrencySign)) {
            letTaxAmount.setLabelName("Amount");

        } else {
            letTaxAmount.setLabelValue("Amount");
            letTaxAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
        // Adapters are set on every list before any invoice data is shown or any total is written.
        setItemAdapters();
        if (invoiceData != null) {
            updateview();
        } else {
            // For a new invoice the shown total is the sign plus "0.00", while the tag keeps the
            // bare "0.00" without the sign.
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + "0.00"));
            tvTotal.setTag("0.00");
            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            // Retainage starts from the project's retention only when a project is already set on
            // the activity.
            if (editInvoiceActivity.getProject() != null) {
                setRetainage(editInvoiceActivity.getProject().getRetention());
            }
        }
        // Section labels come from the activity's plural name for each module key rather than
        // fixed text.
        tvLabelPurchaseOrderItem.setText(editInvoiceActivity.getPlural_name("purchase_orders"));
        tvLabelWorkOrdersItem.setText(editInvoiceActivity.getPlural_name("work_orders"));
        tvLabelExpenseItem.setText(editInvoiceActivity.getPlural_name("expenses"));
        tvLabelBillItem.setText(editInvoiceActivity.getPlural_name("bills"));
        tvLabelTimecardItem.setText(editInvoiceActivity.getPlural_name("time_cards"));
        tvLabelEquipmentLogItem.setText(editInvoiceActivity.getPlural_name("equipment_logs"));
    }

    private void setCoHeaderTitle() {
        // A failure is only logged, and the header keeps whatever text it already had.
        try {
            tvCoHeader.setText(application.getPlural_name("change_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPoHeaderTitle() {
        // A failure is only logged, and the header keeps whatever text it already had.
        try {
            tvPoHeader.setText(application.getPlural_name("purchase_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBillHeaderTitle() {
        // A failure is only logged, and the header keeps whatever text it already had.
        try {
            tvBillsHeader.setText(application.getPlural_name("bills"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setItemAdapters() {
        invoiceSOVSectionAdaptor = new InvoiceSOVSectionAdaptor(editInvoiceActivity, this);
        rv_sov_section.setLayoutManager(new LinearLayoutManager(editInvoiceActivity));
        rv_sov_section.setAdapter(invoiceSOVSectionAdaptor);
        invoiceEstimateSectionAdaptor = new InvoiceEstimateSectionAdaptor(editInvoiceActivity, this);
        rv_estimate_section.setLayoutManager(new LinearLayoutManager(editInvoiceActivity));
        rv_estimate_section.setAdapter(invoiceEstimateSectionAdaptor);
        itemAdapterEstimentInvoiceMarege = new ItemAdapterEstimentInvoiceMarege(this);
        ContactList.setAdapter(itemAdapterEstimentInvoiceMarege);
        itemAdapterRetainageInvoiceMarege = new ItemAdapterRetainageInvoiceMarege(this, retainageArrayList);
        RetainageList.setAdapter(itemAdapterRetainageInvoiceMarege);
        setAdapterForCoSovAndTm();
        // New invoices get the grouped purchase order and bill views from setAdapterForPoBill,
        // whether flagged by the static EditInvoiceActivity.isNew or by isNewInvoice. Saved
        // invoices show purchase orders and bills as flat lists instead.
        if (EditInvoiceActivity.isNew || isNewInvoice()) {
            setAdapterForPoBill();
        } else {
            itemAdapterInvoiceMargePurchaseOrder = new ItemAdapterInvoiceMargePurchaseOrder(this, purcheshOrderArrayList);
            PurchaseOrdersList.setAdapter(itemAdapterInvoiceMargePurchaseOrder);
            itemAdapterInvoiceMargeBill = new ItemAdapterInvoiceMargeBill(this, billArrayList);
            BillList.setAdapter(itemAdapterInvoiceMargeBill);
        }
        workAdapter = new ItemAdapterInvoiceMargeworkOrder(this, workOrderArrayList);
        workOrderList.setAdapter(workAdapter);
        itemAdapterInvoiceMargeExpences = new ItemAdapterInvoiceMargeExpences(this, ExpenceOrderArrayList);
        ExpensesList.setAdapter(itemAdapterInvoiceMargeExpences);
        itemAdapterInvoiceMargeEquipmentLog = new ItemAdapterInvoiceMargeEquipmentLog(this, EquipmentLogArrayList);
        EquipmentLogList.setAdapter(itemAdapterInvoiceMargeEquipmentLog);
        contactAdapter = new ItemAdapterInvoiceMarge(this, LumpArrayList);
        LampItemList.setAdapter(contactAdapter);
        // Only edits are handled; the second callback does nothing
        invoiceTimeCardAdapter = new InvoiceTimeCardGroupAdapter((data, integer) -> {
            editTimeCard(data, integer);
            return Unit.INSTANCE;
        }, (model, integer) -> Unit.INSTANCE);
        rvTimeCards.setAdapter(invoiceTimeCardAdapter);
        invoiceTimeCardAdapter.setFragment(this);
    }

}
