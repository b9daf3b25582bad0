package com.torvenor.ui.activity.invoice.tab_fragment;

import android.app.Activity;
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
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.CompoundButton;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.EquipmentLogTimeCardData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import java.util.Iterator;
import java.util.Objects;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.WindowManager;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.RetainageResponce;
import com.torvenor.ui.activity.invoice.AddInvoiceEstimentItem;
import com.torvenor.ui.activity.invoice.AddInvoiceItems;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.common.EditTextInputFilters;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import androidx.appcompat.app.AlertDialog;
import com.torvenor.model.ResponseData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.common.ExtensionKt;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import com.torvenor.ui.activity.invoice.AddInvoiceIEquipmentLogItems;
import com.torvenor.ui.activity.invoice.AddInvoiceIExpencetems;
import com.torvenor.ui.activity.invoice.EditInvoiceITimeCardtems;
import com.torvenor.ui.activity.invoice.EditInvoiceItemPoCoBill;
import com.torvenor.ui.activity.invoice.InvoiceEstimatePreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceExpensePreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceLumpSumPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.ui.activity.invoice.NewInvoiceTimeCardPreviewDialogActivity;
import com.torvenor.ui.popups.dialog_activity.NewCOSOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.SOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.WorkOrderItems;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.common.ResultCodes;
import android.content.DialogInterface;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.COSOVEstimentItems;
import com.torvenor.ui.popups.dialog_activity.ChnageOrderItems;
import com.torvenor.utility.DefaultEvent;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import androidx.annotation.NonNull;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;

/**
 * Relies on members that come from BaseTabFragment and its ancestors, such as application,
 * mAPIService, activity, currentCurrencySign, isBaseOpen and isUnitProgressing, and on helpers
 * like checkIdIsEmpty, checkIsEmpty, startprogressdialog and setListViewHeightBasedOnChildren.
 * Several item lists below are replaced by new instances rather than changed in place, so
 * updateItems hands every adapter the current field again instead of relying on the reference the
 * adapter was built with.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    /**
     * Host activity, set in onAttach only when the fragment is attached to an EditInvoiceActivity.
     * Nearly every method dereferences it without a null check, so this fragment only works inside
     * that activity.
     */
    public EditInvoiceActivity editInvoiceActivity;
    /**
     * ListView sections; updateItems resizes each one to all of its rows through
     * setListViewHeightBasedOnChildren after every refresh.
     */
    ListView ContactList, PurchaseOrdersList, workOrderList, ExpensesList, LampItemList, TimeCardList, EquipmentLogList, BillList;
    /**
     * The visibility of llAddItem also serves as the editable flag: updateview shows it only for
     * open or on-hold invoices, and updateItems passes that visibility to every adapter along with
     * its list.
     */
    LinearLayout llAddItem, layoutEstimatesTabel, layoutLumpTabel, layoutWorkOrdersTabel, layoutPurchaseOrdersTabel, layoutExpensesTabel, layoutTimeCardTabel, layoutEquipmentLogTabel, layoutBill, layoutChangerOrdersTabel, llTimeCardGroup, llCoGroup, llPoGroup, llBillGroup;
    CardView cvWoItem;
    /**
     * Raw items for this invoice, taken from InvoiceData in updateview or from a get_invoice_items
     * reply in getContact. setContactAdapter routes each of them into one of the per-source lists
     * below, and those lists, not this field, are what totals and the JSON builders read.
     */
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    /**
     * Grand total from the last calculateTotal run, in currency units rather than hundredths. It
     * includes added tax and has the held change-order retainage taken off when the hold box is
     * checked. The same value is pushed to the host through updateBalDue.
     */
    public double tabletotal = 0;
    /**
     * True when the host's group_co_count is empty according to checkIdIsEmpty. editCO uses it to
     * choose between COSOVEstimentItems and ChnageOrderItems. It is recomputed in initViews, in
     * setInvoiceData and when the last time-and-material change order is deleted.
     */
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
     * Change-order retainage in currency units that calculateTotal subtracts from the grand total
     * while checkboxHoldRetain is checked. It equals the SOV change-order billed amount times the
     * retainage percentage.
     */
    public static double holdRetaingco;
    RadioGroup radioGroup;
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;
    /**
     * Module entry for invoice_merge; its module id is sent to the estimate import picker and the
     * schedule picker.
     */
    private Modules menuModule;
    /**
     * SOV section items keyed "sectionId____sectionName", or "itemId____sectionName" for items
     * whose section has no id. The LinkedHashMap keeps insertion order, and that order is the
     * order in which sections are handed to the section adapter.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * Same key scheme as sectionItems, for items imported from estimate sections.
     * setEstimateSectionItem fills it, and the estimate-section update and delete handlers change
     * it in place.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    /**
     * Lump items that had already been imported from the item database when the import picker
     * opened. setimporterValue removes the ones that are still selected, and whatever is left is
     * then removed from LumpArrayList, so deselecting an item in the picker takes it off the
     * invoice.
     */
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
    /**
     * Reset to true at the start of every calculateTotal and cleared there as soon as any billed
     * estimate, SOV, work-order or change-order row carries a budget item id. The result is handed
     * to updateProjectCustomerButton on the host.
     */
    boolean isProjectCustomerEnable = true;
    /**
     * Per-source item lists. setContactAdapter rebuilds each of them, picker results in
     * onActivityResult replace them, and calculateTotal and the get...Json builders read them.
     * Several paths assign new ArrayList instances, so a reference to one of these lists kept
     * elsewhere can go stale.
     */
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    /**
     * Selected tax rates keyed by tax id. calculateTotal adds all their rates into one percentage.
     * texRateSelected labels at most two entries and treats a map that holds the key "" as no tax.
     */
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    /**
     * Import selections keyed by reference item id. They are handed to the import picker through
     * ConstantData.seletedHashMapImportData and merged back in onActivityResult for request 251.
     */
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * When checkIdIsEmpty holds for is_reversible_tax, tax on taxable rows is added into the grand
     * total; otherwise the tax is only shown in letTaxAmount and the detail label reads
     * Reversible. ACTION holds the add-item option chosen while no invoice existed yet, and the
     * host reads it through getActionString.
     */
    private String is_reversible_tax = "", ACTION = "";
    /**
     * Time cards shown in the grouped time-card list. setTimeCardApaptor rebuilds it from the
     * invoice items, and a time-and-material picker result replaces it with the picker's
     * selection.
     */
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    /**
     * Flat row lists for the grouped PO, bill and change-order views. AddPoCoBillGroupItems writes
     * each group as a header row (type 1), a row of type 5, one row of type 4 per item that
     * carries its data, and a subtotal row (type 6), all sharing the group key. Only type-4 rows
     * have non-null data, which is why the totals and the JSON builders skip rows whose data is
     * null.
     */
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    /**
     * Passes the invoice as a Serializable "data" argument. onCreate reads it back, but an
     * InvoiceData held as the application's model replaces it.
     */
    public static ItemsInvoiceFragment newInstance(InvoiceData invoiceData) {
        ItemsInvoiceFragment f = new ItemsInvoiceFragment();
        Bundle b = new Bundle();
        b.putSerializable("data", invoiceData);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so attaching to any other activity leaves editInvoiceActivity null.
        if (context instanceof EditInvoiceActivity) {
            this.editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ContractorApplication) requireActivity().getApplicationContext();
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        // The application's current model wins over the argument, so the fragment shows whichever
        // invoice the application holds when the fragment is created.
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
        // languageHelper has to exist before initViews, which builds labels through it.
        languageHelper = new LanguageHelper(editInvoiceActivity, getClass());
        // Order matters here. initViews creates the adapters and, for an existing invoice, fills
        // the lists and sets the hold box. setListeners then wires the box, so that first
        // programmatic setChecked fires no listener. setTaxrate comes last because texRateSelected
        // ends in updateItems, which uses every adapter.
        initViews();
        setListeners();
        setTaxrate();
    }

    private void initViews() {
        // mAPIService and dateFormatter are set here, so no request in this fragment can run
        // before onViewCreated.
        mAPIService = ConstantData.getAPIService(getActivity());
        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        // Retainage is hidden on the basic and standard plans; setListeners applies the same rule
        // to the hold checkbox.
        letTaxAmount.setGrayColor();
        letRetainage.setGrayColor();
        if (editInvoiceActivity.isBasicPlan() || editInvoiceActivity.isStandardPlan()) {
            letRetainage.setVisibility(View.GONE);
        } else {
            letRetainage.setVisibility(View.VISIBLE);
        }
        letTaxRate.setLabelName(editInvoiceActivity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
        // Without a currency sign the label is plain "Amount". With one, the label value stays
        // "Amount" while the shown name gets the translated word and the sign, for example "Amount
        // (€)".
        if (checkIsEmpty(currentCurrencySign)) {
            letTaxAmount.setLabelName("Amount");

        } else {
            letTaxAmount.setLabelValue("Amount");
            letTaxAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }
        tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
        // Adapters must exist before updateview, because updateview ends in setContactAdapter and
        // updateItems, which refresh all of them.
        setItemAdapters();
        if (invoiceData != null) {
            updateview();
        } else {
            // The tag holds the plain rounded total that getItemRecord sends, so it is seeded with
            // "0.00" until calculateTotal runs. With no invoice yet, the retainage field is seeded
            // from the project's retention.
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + "0.00"));
            tvTotal.setTag("0.00");
            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
            if (editInvoiceActivity.getProject() != null) {
                setRetainage(editInvoiceActivity.getProject().getRetention());
            }
        }
        // Section labels use the host's plural module names.
        tvLabelPurchaseOrderItem.setText(editInvoiceActivity.getPlural_name("purchase_orders"));
        tvLabelWorkOrdersItem.setText(editInvoiceActivity.getPlural_name("work_orders"));
        tvLabelExpenseItem.setText(editInvoiceActivity.getPlural_name("expenses"));
        tvLabelBillItem.setText(editInvoiceActivity.getPlural_name("bills"));
        tvLabelTimecardItem.setText(editInvoiceActivity.getPlural_name("time_cards"));
        tvLabelEquipmentLogItem.setText(editInvoiceActivity.getPlural_name("equipment_logs"));
    }

    /**
     * The header setters swallow exceptions, so a missing module name leaves the header text
     * unchanged instead of stopping the refresh that called them.
     */
    private void setCoHeaderTitle() {
        try {
            tvCoHeader.setText(application.getPlural_name("change_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPoHeaderTitle() {
        try {
            tvPoHeader.setText(application.getPlural_name("purchase_orders"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBillHeaderTitle() {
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
        // New time-and-material invoices (the static EditInvoiceActivity.isNew or this invoice's
        // is_new_tm_invoice flag) show POs and bills as grouped RecyclerView rows; other invoices
        // use plain list adapters. Only one of the two sets is created, so updateItems and
        // calculateTotal test the same condition before they touch the list adapters.
        if (EditInvoiceActivity.isNew || isNewInvoice()) {
            setAdapterForPoBill();
        } else {
            itemAdapterInvoiceMargePurchaseOrder = new ItemAdapterInvoiceMargePurchaseOrder(this, purcheshOrderArrayList);
            PurchaseOrdersList.setAdapter(itemAdapterInvoiceMargePurchaseOrder);
            itemAdapterInvoiceMargeBill = new ItemAdapterInvoiceMargeBill(this, billArrayList);
            BillList.setAdapter(itemAdapterInvoiceMargeBill);
        }
        // These list adapters are built over the field lists, but updateItems hands them the
        // current lists again because the fields get reassigned.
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
    /**
     * Both adapters ignore the edit callback. Deleting a time-and-material change-order group goes
     * to the server through removeTimeMaterialsItems, while deleting an SOV change-order group is
     * handled locally in the second callback below.
     */
    private void setAdapterForCoSovAndTm() {
        invoiceCoAdapter = new InvoiceTimeCardGroupAdapter((data, integer) -> {
            return Unit.INSTANCE;
        }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvCoGroup.setAdapter(invoiceCoAdapter);
        invoiceCoAdapter.setFragment(this);
        invoiceCoSovAdapter = new InvoiceTimeCardGroupAdapter((data, integer) -> {
            return Unit.INSTANCE;
        }, (data, integer) -> {

            // Finds the row whose item id matches the clicked row's item id, removes that row and
            // every SOV change-order item whose reference primary id equals the clicked group key,
            // then rebuilds the group rows from what is left. A clicked row without data throws
            // inside the try and is skipped.
            for (Iterator<TimeCardGroupModel> iterator = arrGroupCoSov.iterator(); iterator.hasNext(); ) {
                TimeCardGroupModel set = iterator.next();
                try {

                    if (set.getData() != null && set.getData().getItem_id().equals(data.getData().getItem_id())) {
                        iterator.remove();
                        // Uses an index loop with i-- after each removal, so two matching items in
                        // a row are both removed.
                        for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                            if (chnageOrderArrayListSov.get(i).getReference_primary_id().equals(data.getKey())) {
                                chnageOrderArrayListSov.remove(i);
                                i--;
                            }
                        }
                        arrGroupCoSov = new ArrayList<>();
                        addCoSov();
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each group takes at least four rows (header, the type-5 row, one item and the
            // subtotal), so three or fewer rows cannot hold a whole group and the list is emptied.
            // That also hides the section and the change-order header below.
            if (arrGroupCoSov.size() <= 3) arrGroupCoSov = new ArrayList<>();
            if (arrGroupCoSov.isEmpty()) {
                llCoSov.setVisibility(View.GONE);
                tvCoHeader.setVisibility(View.GONE);
            } else {
                llCoSov.setVisibility(View.VISIBLE);
                tvCoHeader.setVisibility(View.VISIBLE);
                setCoHeaderTitle();
                invoiceCoSovAdapter.submitList(arrGroupCoSov);
            }
            updateItems();
            return Unit.INSTANCE;
        });
        rvCoSov.setAdapter(invoiceCoSovAdapter);
        invoiceCoSovAdapter.setFragment(this);

    }

    /**
     * Bill and PO groups are only removed through the server call in removeTimeMaterialsItems; the
     * local rows change once that call succeeds.
     */
    private void setAdapterForPoBill() {
        invoiceBillAdapter = new InvoiceTimeCardGroupAdapter(
                (data, integer) -> {
                    return Unit.INSTANCE;
                }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvBillGroup.setAdapter(invoiceBillAdapter);
        invoiceBillAdapter.setFragment(this);

        invoicePoAdapter = new InvoiceTimeCardGroupAdapter(
                (data, integer) -> {
                    return Unit.INSTANCE;
                }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvPoGroup.setAdapter(invoicePoAdapter);
        invoicePoAdapter.setFragment(this);
    }

    public void setInvoiceData(InvoiceData invoiceData) {
        // Recomputes isCoItem first because the host's group count can differ from when the
        // fragment was created, then redraws everything from the new invoice.
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        this.invoiceData = invoiceData;
        updateview();

    }

    private void setListeners() {
        // Visible by default and hidden on the basic and standard plans, like the retainage field.
        checkboxHoldRetain.setVisibility(View.VISIBLE);
        if (editInvoiceActivity.isBasicPlan() || editInvoiceActivity.isStandardPlan()) {
            checkboxHoldRetain.setVisibility(View.GONE);
        }
        checkboxHoldRetain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Clearing the static hold amount and its label when the box is unchecked keeps
                // the last held value from showing after the box is off; calculateTotal recomputes
                // it while the box is checked.
                if (!isChecked) {
                    holdRetaingco = 0.00;
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }
                updateItems();
            }
        });
        // The unsaved-changes flag is set from a click listener because the checked-change
        // listener also fires when setInvoiceData and updateview set the box in code, which is not
        // a user change.
        checkboxHoldRetain.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                editInvoiceActivity.saveChanges=true;
            }
        });
        llAddItem.setOnClickListener(view -> {
            SelectImportItem();
        });
        letTaxRate.setOnClickListener(view -> {
            // isBaseOpen blocks a second launch while the tax picker is open, and onActivityResult
            // clears it. The picker gets the current selection and answers under request 222 with
            // a map of tax id to TaxRateData.
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(getActivity(), TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
    }

    public void SelectImportItem() {
        try {
            Objects.requireNonNull(editInvoiceActivity.getCurrentFocus()).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Dialog dialog = new Dialog(editInvoiceActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item);

        TextView txtDatabase = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        TextView txtManual = dialog.findViewById(R.id.txtManuallyAddItem);
        TextView txtSchedule = dialog.findViewById(R.id.txtFromScheduleofValues);
        TextView txtTimeMaterial = dialog.findViewById(R.id.txtTimeMaterial);
        TextView txtEstimate = dialog.findViewById(R.id.txtEstimateApproved);
        TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        View viewEmail = dialog.findViewById(R.id.viewExalEmail);
        View viewSov = dialog.findViewById(R.id.viewSOv);
        View viewRetainage = dialog.findViewById(R.id.viewRetainage);
        TextView txtHeldRetainage = dialog.findViewById(R.id.txtHeldRetainage);


        TextView btnCancel = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        // The estimate option is labelled with the estimates module name as configured.
        txtEstimate.setText("From " + application.getModule("estimates").getModule_name() + " (Approved)");
        txtTimeMaterial.setText("Add Time & Material Item");
        txtDiscount.setVisibility(View.VISIBLE);
        txtEstimate.setVisibility(View.VISIBLE);
        viewEmail.setVisibility(View.VISIBLE);
        // Retainage percentage from the field. Text that cannot be parsed counts as 0, which hides
        // the held-retainage option below.
        double retainage = 0;
        try {
            retainage = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
            retainage = 0;
        }

        // With a project, SOV import is offered on every plan except basic, held retainage only on
        // plans other than basic and standard, and time-and-material items on any plan. Without a
        // project, these options keep the visibility the layout gives them.
        if (editInvoiceActivity.getProject() != null) {
            if (editInvoiceActivity.isStandardPlan()) {

                txtSchedule.setVisibility(View.VISIBLE);
                viewSov.setVisibility(View.VISIBLE);

            } else if (!(editInvoiceActivity.isBasicPlan())) {

                txtSchedule.setVisibility(View.VISIBLE);
                viewSov.setVisibility(View.VISIBLE);
                txtHeldRetainage.setVisibility(View.VISIBLE);
                viewRetainage.setVisibility(View.VISIBLE);

            }

            txtTimeMaterial.setVisibility(View.VISIBLE);

        }

        // A zero retainage hides the held-retainage option even where the plan allows it.
        if (retainage == 0) {
            txtHeldRetainage.setVisibility(View.GONE);
            viewRetainage.setVisibility(View.GONE);
        }
        // Each option acts at once when the invoice exists. Otherwise it records its name in
        // ACTION and asks the host to save through saveClick; the host can read the pending choice
        // with getActionString and clear it with setActionString. Every option closes the chooser
        // afterwards.
        txtHeldRetainage.setOnClickListener(v -> {
            if (invoiceData != null) {
                getProjectRetainage();
            } else {
                ACTION = "Retainage";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtTimeMaterial.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromTimeMaterial();
            } else {
                ACTION = "TimeMaterial";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtDatabase.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromDatabase();
            } else {
                ACTION = "Database";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtManual.setOnClickListener(v -> {
            if (invoiceData != null) {
                addManualItem();
            } else {
                ACTION = "AddItemManually";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });

        txtSchedule.setOnClickListener(v -> {
            if (invoiceData != null) {
                fromScheduleValues();
            } else {
                ACTION = "ScheduleValues";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });

        txtEstimate.setOnClickListener(v -> {
            if (invoiceData != null) {
                fromEstimate();
            } else {
                ACTION = "EstimateApproved";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtDiscount.setOnClickListener(v -> {
            if (invoiceData != null) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        // Cancel and OK both just close the chooser.
        btnCancel.setOnClickListener(view -> dialog.cancel());
        btnOk.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    public void fromEstimate() {
        ArrayList<InvoiceItemData> arrayItems = invoiceEstimateSectionAdaptor.getAllItems();
        LinkedHashMap<String, InvoiceItemData> selectItems = new LinkedHashMap<>();

        // Marks the items already imported from estimate sections, keyed by reference module item
        // id or, when that is empty, by item id, and shares them with the picker through
        // ConstantData.estimentSectionOrderSelected.
        for (int i = 0; i < arrayItems.size(); i++) {
            InvoiceItemData addItem = arrayItems.get(i);

            if (checkIsEmpty(addItem.getReference_module_item_id())) {
                selectItems.put(addItem.getItem_id(), addItem);
            } else {
                selectItems.put(addItem.getReference_module_item_id(), addItem);
            }

        }
        ConstantData.estimentSectionOrderSelected = selectItems;

        // The picker is scoped to the project when one is set and otherwise to the customer; with
        // neither, nothing opens. Its result comes back as request 108.
        if (editInvoiceActivity.getProject() != null) {
            try {

                Intent intent = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                intent.putExtra("module_id", menuModule.getModule_id());
                startActivityForResult(intent, 108);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (editInvoiceActivity.getCustumer() != null) {
            try {

                Intent intent = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                intent.putExtra("customer_id", editInvoiceActivity.getCustumer().getUser_id());
                intent.putExtra("module_id", menuModule.getModule_id());
                startActivityForResult(intent, 108);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addItemFromTimeMaterial() {
        // Seeds the time-and-material picker with what the invoice already holds. For each source
        // the plain map gets a small object that carries the tax flag, and the map ending in 2
        // gets the existing invoice row, both keyed by reference primary id. Request 888 later
        // keeps the rows from the maps ending in 2 as they are and turns what remains in the plain
        // maps into new rows.
        if (editInvoiceActivity.getProject() != null) {

            ConstantData.seletedTimeMatrialExpenseData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialExpenseData2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialEquipmentLogData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialEquipmentLogData2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialPurcheshOrder = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialPurcheshOrder2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialChangeorderData = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialBillData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialBillData2 = new LinkedHashMap<>();
            int i = 0;


            // Rows with an empty reference primary id have no source record and are left out of
            // both maps.
            while (i < ExpenceOrderArrayList.size()) {
                ExpenseData expres = new ExpenseData();
                expres.setApply_global_tax(ExpenceOrderArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(ExpenceOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialExpenseData.put(ExpenceOrderArrayList.get(i)
                            .getReference_primary_id(), expres);
                    ConstantData.seletedTimeMatrialExpenseData2.put(ExpenceOrderArrayList.get(i)
                            .getReference_primary_id(), ExpenceOrderArrayList.get(i));
                }
                i++;
            }

            i = 0;
            while (i < EquipmentLogArrayList.size()) {
                EquipmentLogTimeCardData res = new EquipmentLogTimeCardData();
                res.setApply_global_tax(EquipmentLogArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(EquipmentLogArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialEquipmentLogData.put(EquipmentLogArrayList.get(i)
                            .getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialEquipmentLogData2.put(EquipmentLogArrayList.get(i)
                            .getReference_primary_id(), EquipmentLogArrayList.get(i));
                }
                i++;
            }
            i = 0;
            while (i < billArrayList.size()) {
                // Bills and POs are converted with a Gson round trip, which copies the fields
                // whose JSON names match between InvoiceItemData and the target class.
                BillsItem res = new Gson().fromJson(new Gson().toJson(billArrayList.get(i)), BillsItem.class);
                res.setApply_global_tax(billArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(billArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialBillData.put(billArrayList.get(i).getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialBillData2.put(billArrayList.get(i).getReference_primary_id(), billArrayList.get(i));
                }
                i++;
            }
            i = 0;
            while (i < purcheshOrderArrayList.size()) {
                PurchaseOrderData res = new Gson().fromJson(new Gson().toJson(purcheshOrderArrayList.get(i)), PurchaseOrderData.class);
                if (!checkIdIsEmpty(purcheshOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialPurcheshOrder.put(purcheshOrderArrayList.get(i)
                            .getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialPurcheshOrder2.put(purcheshOrderArrayList.get(i)
                            .getReference_primary_id(), purcheshOrderArrayList.get(i));
                }

                i++;
            }

            // Change orders have a single map, fed from both the time-and-material list and the
            // SOV list, so the picker sees every change order already on the invoice.
            i = 0;
            while (i < chnageOrderArrayList.size()) {
                ChangeOrderData res = new ChangeOrderData();
                res.setApply_global_tax(chnageOrderArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(chnageOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderArrayList.get(i)
                            .getReference_primary_id(), res);
                }
                i++;
            }

            i = 0;
            while (i < chnageOrderArrayListSov.size()) {
                ChangeOrderData res = new ChangeOrderData();
                res.setApply_global_tax(chnageOrderArrayListSov.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(chnageOrderArrayListSov.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderArrayListSov.get(i)
                            .getReference_primary_id(), res);
                }
                i++;
            }

            // The billing period bounds come from the host, and the invoice's is_new_tm_invoice
            // flag and company invoice id go along with them. The result comes back as request
            // 888.
            Intent intent = new Intent(getActivity(), InvoiceTimeMaterialActivity.class);
            if (editInvoiceActivity.getProject() != null)
                intent.putExtra("ProjectId", editInvoiceActivity.getProject().getId());
            intent.putExtra("StratDate", editInvoiceActivity.getPeriodStartDate());
            intent.putExtra("Enddate", editInvoiceActivity.getPeriodEndDate());
            intent.putExtra("isNewInvoice", invoiceData.getIs_new_tm_invoice());

            if (invoiceData != null)
                intent.putExtra("invoiceHash", invoiceData.getCompany_invoice_id());
            startActivityForResult(intent, 888);
        } else {
            ContractorApplication.showToast(editInvoiceActivity, "Please select Project first", false);
        }
    }

    public void addItemFromDatabase() {
        seletedHashMapImportData = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        // Only lump items with a reference item id other than empty or "0" came from the database.
        // Each one is converted to ImportData through Gson, named from its subject and keyed by
        // that id, so the picker gets them as the current selection.
        for (int i = 0; i < LumpArrayList.size(); i++) {
            if (!LumpArrayList.get(i).getReference_item_id().equals("") && !LumpArrayList.get(i).getReference_item_id().equalsIgnoreCase("0")) {
                Gson gson = new Gson();
                final String strJson = gson.toJson(LumpArrayList.get(i));
                Gson gson2 = new Gson();
                ImportData sampleObject = gson2.fromJson(strJson, ImportData.class);
                // Items without an item id are not saved yet and are flagged enabled.
                if (checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    sampleObject.setEnable(true);
                }
                sampleObject.setSubject(LumpArrayList.get(i).getSubject());
                sampleObject.setName(LumpArrayList.get(i).getSubject());
                sampleObject.setId(LumpArrayList.get(i).getReference_item_id());

                tempDBItems.add(LumpArrayList.get(i));
                seletedHashMapImportData.put(LumpArrayList.get(i).getReference_item_id(), sampleObject);
            }
        }

        if (null != seletedHashMapImportData) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent = new Intent(getActivity(), AddImport.class);
        // Both branches pass the same isForceAdd value; only the project id differs, and it is
        // empty when there is no project. The result arrives as request 251.
        if (editInvoiceActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editInvoiceActivity.getProject().getId())) {
            intent.putExtra("isForceAdd", hasAccessWithEnable("invoice_merge"));
            intent.putExtra("projectId", editInvoiceActivity.getProject().getId());
        } else {
            intent.putExtra("isForceAdd", hasAccessWithEnable("invoice_merge"));
            intent.putExtra("projectId", "");
        }
        startActivityForResult(intent, 251);
    }

    public void addManualItem() {
        // Opens the manual item form for this invoice; new, edited or deleted items come back
        // under request 3. invoiceData must be non-null here.
        Intent i = new Intent(getActivity(), AddInvoiceItems.class);
        i.putExtra("invoice_id", invoiceData.getInvoice_id());
        if (editInvoiceActivity.getProject() != null)
            i.putExtra("project_id", editInvoiceActivity.getProject().getId());
        startActivityForResult(i, 3);
    }

    public void fromScheduleValues() {
        LinkedHashMap<String, InvoiceItemData> workOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> changeOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentSectionOrderSelect = new LinkedHashMap<>();
        if (editInvoiceActivity.getProject() != null) {
            // Work orders are keyed by work_order_id, or by item_id when that is empty.
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = workOrderArrayList.get(i);
                if (checkIdIsEmpty(invoiceItemData.getWork_order_id())) {
                    workOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    workOrderSelect.put(invoiceItemData.getWork_order_id(), invoiceItemData);
                }
            }
            // Both change-order lists share one map keyed by budget item id, falling back to
            // change_order_id, so an item present in both lists appears once.
            for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                InvoiceItemData invoiceItemData = chnageOrderArrayListSov.get(i);
                if (checkIdIsEmpty(invoiceItemData.getBudget_item_id())) {
                    changeOrderSelect.put(invoiceItemData.getChange_order_id(), invoiceItemData);
                } else {
                    changeOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
                if (checkIdIsEmpty(invoiceItemData.getBudget_item_id())) {
                    changeOrderSelect.put(invoiceItemData.getChange_order_id(), invoiceItemData);
                } else {
                    changeOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            // Estimate rows and SOV section rows are keyed by budget_item_id, or by item_id when
            // that is empty.
            for (int i = 0; i < estimateList.size(); i++) {
                InvoiceItemData invoiceItemData = estimateList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            ArrayList<InvoiceItemData> invoiceItemDataList = invoiceSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < invoiceItemDataList.size(); i++) {
                InvoiceItemData invoiceItemData = invoiceItemDataList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentSectionOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentSectionOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            ConstantData.workOrderSelected = workOrderSelect;
            ConstantData.changeOrderSelected = changeOrderSelect;
            ConstantData.estimentOrderSelected = estimentOrderSelect;
            ConstantData.estimentSectionOrderSelected = estimentSectionOrderSelect;
            // invoiceItems lists every saved non-retainage invoice item from module id 11 or 62,
            // or with a project budget item id, keyed the same way. 11 and 62 are the ids that
            // setContactAdapter routes to the change-order and work-order lists.
            ConstantData.invoiceItems = new LinkedHashMap<>();
            final ArrayList<InvoiceItemData> invoiceDataArrayList = invoiceData.getItems();
            for (int i = 0; i < invoiceDataArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = invoiceDataArrayList.get(i);
                if (!invoiceItemData.getIs_retainage_item().equalsIgnoreCase("1")) {
                    if (invoiceItemData.getReference_module_id().equalsIgnoreCase("11") || !checkIdIsEmpty(invoiceItemData.getProject_budget_item_id()) || invoiceItemData.getReference_module_id().equalsIgnoreCase("62")) {
                        if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                            ConstantData.invoiceItems.put(invoiceItemData.getItem_id(), invoiceItemData);
                        } else {
                            ConstantData.invoiceItems.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                        }
                    }
                }
            }
            // The result comes back as request 143. A missing project id or module entry is
            // caught, and the picker still opens without that extra.
            Intent intent = new Intent(getActivity(), AddInvoiceEstimentItem.class);
            try {
                intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                intent.putExtra("module_id", menuModule.getModule_id());
                intent.putExtra("screen", "invoice");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("submodualvisible", true);
            intent.putExtra("group_co_count", editInvoiceActivity.group_co_count);
            startActivityForResult(intent, 143);
        } else {
            ContractorApplication.showToast(getActivity(), "Please select Project", false);
        }
    }

    public void getProjectRetainage() {
        if (editInvoiceActivity.getProject() == null) {
            ContractorApplication.showToast(editInvoiceActivity, "Please Select Project In Order To Add Retainage", false);
        } else {
            HashMap<String, String> hashObject = new HashMap<>();
            hashObject.put("op", "get_invoice_retainage_held_info");
            hashObject.put("project_id", editInvoiceActivity.getProject().getId());
            hashObject.put("company_id", application.getCompany_id());
            hashObject.put("user_id", application.getUser_id());
            startprogressdialog();
            // The held total arrives in hundredths; an empty value is passed on as "0" so that
            // SelectRetainage can parse it.
            Call<RetainageResponce> call = mAPIService.get_project_retainage(hashObject);
            call.enqueue(new Callback<RetainageResponce>() {
                @Override
                public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            String totalRetainage = response.body().getData().getTotal_retainage();
                            SelectRetainage(totalRetainage.isEmpty() ? "0" : totalRetainage, response.body().getProject_retainage());
                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RetainageResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        }
    }

    public void DiscountDailog() {

        final Dialog dialog = new Dialog(editInvoiceActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        // Full-width dialog with the keyboard kept open. Clearing these two window flags lets an
        // EditText inside a Dialog take input from the soft keyboard.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        final LanguageTextView tvDiscountAmount = (LanguageTextView) dialog.findViewById(R.id.tvDiscountAmount);
        final CustomEditText editDiscountAmt = (CustomEditText) dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = (TextView) dialog.findViewById(R.id.okbutton);
        final TextView Cancelbutton = (TextView) dialog.findViewById(R.id.Cancelbutton);
        final TextView message_title_is = (TextView) dialog.findViewById(R.id.message_title_is);

        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2_minus});

        tvDiscountAmount.setText("Discount Amount (" + currentCurrencySign + ")");
        if (editInvoiceActivity.menuModule != null && !editInvoiceActivity.menuModule.getModule_name().isEmpty())
            message_title_is.setText(languageHelper.getStringFromString(editInvoiceActivity.menuModule.getModule_name() + " Discount Item"));
        else
            message_title_is.setText(languageHelper.getStringFromString("Invoice Discount Item"));

        Cancelbutton.setOnClickListener(v -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);

        });

        okbutton.setOnClickListener(v -> {
            final String edtDescription = editDiscountAmt.getText().toString().trim();
            String discountAmount = "";
            if (edtDescription.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Discount", false);
            } else {
                try {

                    // Converts the typed amount to hundredths, rounding up. 12.345 becomes 1234.5
                    // and then 1235, and 0.001 becomes 1, so only values that round to zero or
                    // below are refused, such as -5, which gives -500.
                    BigDecimal decMultiply = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(
                            new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (decMultiply.doubleValue() <= 0) {
                        ContractorApplication.showToast(getActivity(), "Please enter value greater than zero", false);
                        return;
                    }
                    if (!checkIdIsEmpty(decMultiply.toString())) {
                        discountAmount = decMultiply.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ContractorApplication.showToast(getActivity(), "Please enter valid discount", false);
                    return;
                }
                addDiscount(discountAmount);
                dialog.cancel();

            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> showKeyboard(editInvoiceActivity, editDiscountAmt));
    }

    private void addDiscount(String disount) {
        startprogressdialog();
        // The discount is sent as one item with unit_cost in hundredths and is_discount_item set.
        // The first returned row is appended to the lump-sum list, so it is shown and totalled
        // like any other lump item.
        ArrayList<JsonObject> itemArry = new ArrayList<>();
        JsonObject invObj = new JsonObject();
        invObj.addProperty("unit_cost", disount);
        invObj.addProperty("is_discount_item", "1");
        itemArry.add(invObj);
        try {
            HashMap<String, String> hashObject = new HashMap<>();
            try {
                hashObject.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            hashObject.put("op","add_invoice_item");
            hashObject.put("user_id", application.getUser_id());
            hashObject.put("directory_id", application.getUser_id());
            hashObject.put("company_id", application.getCompany_id());
            hashObject.put("is_single_item", "1");
            Call<InvoiceItemResponce> call = mAPIService.add_discount_invoice(hashObject, itemArry);
            call.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (LumpArrayList == null) {
                                LumpArrayList = new ArrayList<>();
                            }
                            // An empty data list still triggers a redraw.
                            if (!response.body().getData().isEmpty()) {
                                LumpArrayList.add(response.body().getData().get(0));
                            }
                            updateItems();
                        } else {
                            ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateItems() {
        // calculateRetainage must run before the retainage adapter is refreshed, because it may
        // replace retainageArrayList with a freshly computed row.
        calculateRetainage();
        // A visible add-item row means the invoice is open or on hold, and every adapter gets this
        // flag along with its list.
        boolean mergeVisibleOrNot = llAddItem.getVisibility() == View.VISIBLE;
        itemAdapterEstimentInvoiceMarege.refresAdapter(estimateList, mergeVisibleOrNot);
        itemAdapterRetainageInvoiceMarege.refresAdapter(retainageArrayList);
        workAdapter.refresAdapter(workOrderArrayList, mergeVisibleOrNot);
        if (!EditInvoiceActivity.isNew && !isNewInvoice()) {
            itemAdapterInvoiceMargePurchaseOrder.refresAdapter(purcheshOrderArrayList, mergeVisibleOrNot);
            itemAdapterInvoiceMargeBill.refresAdapter(billArrayList, mergeVisibleOrNot);
        } else {
            Log.d("TAG", "new Invoice");
        }
        itemAdapterInvoiceMargeExpences.refresAdapter(ExpenceOrderArrayList, mergeVisibleOrNot);
        itemAdapterInvoiceMargeEquipmentLog.refresAdapter(EquipmentLogArrayList, mergeVisibleOrNot);
        // reArrangeLumSumList replaces LumpArrayList with a new sorted list, so it has to run
        // before contactAdapter is refreshed with that field.
        reArrangeLumSumList();
        contactAdapter.refresAdapter(LumpArrayList, mergeVisibleOrNot);
        invoiceSOVSectionAdaptor.doRefresh(sectionItems, mergeVisibleOrNot);
        invoiceEstimateSectionAdaptor.doRefresh(sectionEstimateItems, mergeVisibleOrNot);
        // Each ListView is sized to all of its rows after the refresh.
        setListViewHeightBasedOnChildren(ContactList);
        setListViewHeightBasedOnChildren(workOrderList);
        setListViewHeightBasedOnChildren(LampItemList);
        setListViewHeightBasedOnChildren(PurchaseOrdersList);
        setListViewHeightBasedOnChildren(ExpensesList);
        setListViewHeightBasedOnChildren(TimeCardList);
        setListViewHeightBasedOnChildren(EquipmentLogList);
        setListViewHeightBasedOnChildren(BillList);
        setListViewHeightBasedOnChildren(RetainageList);
        // Section visibility is settled before calculateTotal, which writes the subtotal labels
        // inside those sections.
        tableHideShow();
        calculateTotal();
    }

    public void reArrangeLumSumList() {
        ArrayList<InvoiceItemData> listItems1 = new ArrayList<>();
        ArrayList<InvoiceItemData> listItems2 = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {
            final InvoiceItemData invoiceItemData = LumpArrayList.get(i);
            if (!BaseActivity.checkIsEmpty(invoiceItemData.getInvoice_item_no())) {
                listItems1.add(invoiceItemData);
            } else {
                listItems2.add(invoiceItemData);
            }
        }

        // numbered items come first, ordered by item number; unnumbered ones follow
        LumpArrayList = new ArrayList<>();
        // Item numbers are compared as longs, so "2" sorts before "10" rather than after it as
        // text would. A number that fails to parse makes the comparison return 0.
        Collections.sort(listItems1, (arg0, arg1) -> {
            try {
                if (!BaseActivity.checkIsEmpty(arg0.getInvoice_item_no()) && !BaseActivity.checkIsEmpty(arg1.getInvoice_item_no())) {
                    long value0 = Long.parseLong(arg0.getInvoice_item_no());
                    long value1 = Long.parseLong(arg1.getInvoice_item_no());
                    return Long.compare(value0, value1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        });
        LumpArrayList.addAll(listItems1);
        LumpArrayList.addAll(listItems2);
    }

    private void calculateRetainage() {
        double final_value;
        try {
            final_value = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
            final_value = 0;
        }
        // Only a positive percentage rebuilds the list. At zero or below, or when the field cannot
        // be parsed, retainageArrayList keeps whatever setContactAdapter put there from the
        // server.
        if (final_value > 0) {
            retainageArrayList = new ArrayList<>();

            InvoiceItemData invoiceItemData = new InvoiceItemData();
            invoiceItemData.setSubject("Retainage Held (This Invoice)");
            // Billed amount summed over the estimate list, the SOV sections and the estimate sections
            double totalforretuetson = 0;

            // Estimate rows count with their full total.
            for (int i = 0; i < estimateList.size(); i++) {
                double total_value;
                try {
                    total_value = Double.parseDouble(estimateList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    total_value = 0;
                }

                totalforretuetson = totalforretuetson + total_value;
            }

            try {
                for (String key : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> itemdata = sectionItems.get(key);
                    if (itemdata != null) {
                        for (int i = 0; i < itemdata.size(); i++) {
                            InvoiceItemData invoiceData = itemdata.get(i);

                            double ItemTotal = 0;

                            // Unit-billed rows count the billed share of the original total:
                            // 100000 × 3 billed units / 10 units = 30000. A product of zero or
                            // less counts as 0. Other rows count the original total × paid_bill
                            // percent / 100, so 100000 at 25 gives 25000.
                            if (isUnitProgressing && invoiceData.getBilling_option().equalsIgnoreCase("unit")) {
                                double AllItemTotal = 0;
                                try {
                                    AllItemTotal = Double.parseDouble(invoiceData.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double ItemQty = 0;
                                try {
                                    ItemQty = Double.parseDouble(invoiceData.getQuantity());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double billQty = 0;
                                try {
                                    billQty = Double.parseDouble(invoiceData.getTotal_paid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                ItemTotal = AllItemTotal * billQty;
                                if (ItemTotal > 0) {
                                    ItemTotal = ItemTotal / ItemQty;
                                } else {
                                    ItemTotal = 0;
                                }

                            } else {
                                double itemtotal = 0;
                                try {
                                    itemtotal = Double.parseDouble(invoiceData.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double paid_bill = 0;
                                try {
                                    paid_bill = Double.parseDouble(invoiceData.getPaid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                ItemTotal = itemtotal * paid_bill / 100.00;
                            }
                            totalforretuetson = totalforretuetson + ItemTotal;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Items imported from estimate sections count with their full total.
                for (String key : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> itemdata = sectionEstimateItems.get(key);
                    if (itemdata != null) {

                        for (int i = 0; i < itemdata.size(); i++) {
                            InvoiceItemData invoiceData = itemdata.get(i);

                            double ItemTotal = 0;
                            try {
                                ItemTotal = Double.parseDouble(invoiceData.getTotal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            totalforretuetson = totalforretuetson + ItemTotal;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sum is in hundredths, so dividing by 100 gives currency units.
            totalforretuetson = totalforretuetson / 100;

            try {
                // Worked through: a sum of 75000 becomes 750.00, 10 percent of it is 75.00, and
                // multiplying the rounded value by 100 brings it back to 7500 hundredths.
                // getRoundedValue then formats it, and everything from the last dot on is cut off.
                double retuent_value = BaseActivity.getRoundedValueDouble(totalforretuetson * final_value / 100) * 100;
                // When nothing is billed, no retainage row is added at all.
                if (totalforretuetson != 0) {

                    String total = BaseActivity.getRoundedValue(retuent_value);
                    try {
                        if (total.contains(".")) {
                            total = total.substring(0, total.lastIndexOf("."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sign is flipped, so a positive retainage is stored as a negative total
                    // and lowers the grand total in calculateTotal, while a negative result
                    // becomes positive.
                    if (total.contains("-"))
                        invoiceItemData.setTotal((total.replace("-", "")));
                    else invoiceItemData.setTotal("-" + total);

                    retainageArrayList.add(invoiceItemData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Public entry point that loads the project's retention percentage into the retainage field
     * through getRetainage.
     */
    public void callRetainage(String projectid){
        getRetainage(projectid);
    }

    private void SelectRetainage(String TotalAmount, String ProjectRetainage) {
        try {
            editInvoiceActivity.getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty project retainage is treated as 0 percent, which also makes the input filter
        // below accept only 0.
        if (ProjectRetainage.isEmpty()) {
            ProjectRetainage = "0";
        }
        String finalProjectRetainage = ProjectRetainage;
        final Dialog add_dialog = new Dialog(editInvoiceActivity);
        add_dialog.setCancelable(false);
        add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(add_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        add_dialog.setContentView(R.layout.invoice_retainage);

        TextView txtremaiing = add_dialog.findViewById(R.id.txtRemainingText);
        CustomEditText txtRetainage = add_dialog.findViewById(R.id.txtRetainage);
        CustomEditText txtRetainageRemaing = add_dialog.findViewById(R.id.txtRetainageRemaining);
        TextView txtcurrent = add_dialog.findViewById(R.id.txtCurruntRetainage);
        TextView btnCancle = add_dialog.findViewById(R.id.btnCancle);
        TextView btnOk = add_dialog.findViewById(R.id.btnOk);

        add_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        add_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        txtcurrent.setText(languageHelper.getStringFromString("Change from") + " " + ProjectRetainage + "% " + languageHelper.getStringFromString("to"));

        // TotalAmount is in hundredths, so 50000 is shown as 500.00 held.
        if (!TotalAmount.equalsIgnoreCase("")) {
            double total_value;
            try {
                total_value = Double.parseDouble(TotalAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                total_value = 0;
            }
            String total_amount;
            try {
                total_amount = BaseActivity.getRoundedValue((total_value / 100));
            } catch (Exception e) {
                e.printStackTrace();
                total_amount = "0.00";
            }
            txtremaiing.setText(languageHelper.getStringFromString("Retainage is currently set at") + " " + ProjectRetainage + "%, " + languageHelper.getStringFromString("and") + " " + currentCurrencySign + CustomNumberFormat.formatValue(total_amount) + " " + languageHelper.getStringFromString(" is being held. What do you want to change Retainage (%) held to?"));
        }

        txtRetainage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows how much of the held amount matches the drop in percentage: (current −
                // new) × held / current. With 10 percent current, 500.00 held and 4 typed, it
                // shows (10 − 4) × 500 / 10 = 300.00. A current percentage of 0 shows 0.00 instead
                // of dividing by zero.
                if (charSequence.length() > 0) {
                    double finalretuntpercantage = 0;

                    double TotalRetainage = 0;
                    try {
                        TotalRetainage = Double.parseDouble(finalProjectRetainage);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    double total_value = 0;
                    try {
                        total_value = Double.parseDouble(TotalAmount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    total_value = total_value / 100;
                    double total_ghandi = 0;

                    try {
                        // A value that will not parse counts as 0 percent of new retainage.
                        total_ghandi = Double.parseDouble(Objects.requireNonNull(txtRetainage.getText()).toString().replace("%", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    finalretuntpercantage = TotalRetainage - total_ghandi;
                    double total_ghandi_total = total_value;

                    if (TotalRetainage != 0) {
                        finalretuntpercantage = (finalretuntpercantage * total_ghandi_total) / TotalRetainage;

                        String valuess;
                        try {
                            valuess = BaseActivity.getRoundedValue(finalretuntpercantage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            valuess = "0.00";
                        }
                        txtRetainageRemaing.setText("(" + currentCurrencySign + CustomNumberFormat.formatValue(valuess) + ")");
                    } else {
                        txtRetainageRemaing.setText("(" + currentCurrencySign + "0.00)");
                    }
                } else {
                    txtRetainageRemaing.setText("(" + currentCurrencySign + "0.00)");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        try {
            // ProjectRetainage cannot be empty here after the fallback above, so the upper bound
            // is the current percentage, and InputFilterMinMax refuses any value above it.
            double maxvalue = ProjectRetainage.isEmpty() ? 100 : Double.parseDouble(ProjectRetainage);

            txtRetainage.setFilters(new InputFilter[]{EditTextInputFilters.filter, new InputFilterMinMax(0, maxvalue, txtRetainage)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Emptying the field after installing the filters is allowed, because the filter lets an
        // empty result through.
        txtRetainage.setText("");

        btnCancle.setOnClickListener(v -> {
            add_dialog.cancel();
            startprogressdialog();
            Handler handlerTimer = new Handler(Looper.getMainLooper());
            handlerTimer.postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);
        });

        btnOk.setOnClickListener(v -> {
            // On confirmation the amount is read back from the remaining-amount text.
            // "($1,234.50)" loses the currency sign, parentheses and commas to give 1234.50, which
            // is sent as 123450 hundredths together with the new percentage.
            if (!txtRetainage.getText().toString().trim().equalsIgnoreCase("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(editInvoiceActivity);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to revise Retainage (%)?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    double change_retainage = 0;
                    try {
                        change_retainage = Double.parseDouble(txtRetainage.getText().toString().trim().replace("%", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(Objects.requireNonNull(txtRetainageRemaing.getText()).toString().replace(currentCurrencySign, "").replaceAll("[(),]", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    saveItemsForRetainage(amount * 100, change_retainage, add_dialog);
                });
                builder.show();
            } else {
                ContractorApplication.showToast(activity, "Please Enter Retainage Held", false);
            }

        });

        add_dialog.show();
        txtRetainage.requestFocus();
        txtRetainage.post(() -> showKeyboard(editInvoiceActivity, txtRetainage));
    }

    private void AddRetainage(double total, double retainage, Dialog dialog) {
        startprogressdialog();

        // Raw HashMap; the amount and the retainage are sent as Java double strings such as
        // "123450.0" and "4.0".
        HashMap params = new HashMap<>();
        params.put("op", "revise_invoice_retainage");
        params.put("invoice_id", invoiceData.getInvoice_id());
        params.put("retainage", retainage + "");
        params.put("amount", total + "");
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());


        ArrayList<JsonObject> photo_json = new ArrayList<>();
        // The request goes through mAPIService.update_directory with these parameters and an empty
        // attachment list.
        Call<ResponseData> contactModelCall = mAPIService.update_directory(params, photo_json);
        contactModelCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the items are reloaded from the server before the dialog closes;
                    // the server message is shown in both cases.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        getContact();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });

    }

    private void getRetainage(String oject_id) {
        startprogressdialog();
        // A failure is silent: the progress dialog closes and the field keeps its value.
        mAPIService.get_retainage("get_project_retainage", oject_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<RetainageResponce>() {
            @Override
            public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        String Retainage = response.body().getData().getRetention();
                        setRetainage(Retainage);
                    }
                }
            }

            @Override
            public void onFailure(Call<RetainageResponce> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    public void setRetainage(String retainage) {
        try {

            // Trailing zeros are stripped only when there is a dot, so "10.50" becomes "10.5" and
            // "10.00" becomes "10", while "100" is left alone instead of losing its zeros.
            if (retainage.contains(".")) {
                retainage = retainage.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (retainage.contains("%")) {
                retainage = retainage.replace("%", "");
            }
            letRetainage.setText(retainage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refuses any edit that would take the field outside [min, max]. min and max may come in
     * either order, because isInRange checks both orientations.
     */
    private class InputFilterMinMax implements InputFilter {

        private final double min, max;
        private final CustomEditText txtRetainage;

        InputFilterMinMax(double min, double max, CustomEditText txtRetainage) {
            this.min = min;
            this.max = max;
            this.txtRetainage = txtRetainage;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the text as it would read after the edit, with the typed
                // text in place of the replaced range. Emptying the field is kept.
                String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                if (newVal.isEmpty())
                    return null;
                // A partial number that does not parse, such as "-" or a lone ".", lands in the
                // catch and is refused.
                double input = Double.parseDouble(newVal);
                if (isInRange(min, max, input))
                    return null;
                else {
                    // A dot that makes the value go out of range is refused without a message; any
                    // other out-of-range input shows a warning that the value cannot rise above
                    // the current one.
                    if (source.toString().equals(".")) {
                        return "";
                    } else {
                        ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
                        return "";
                    }
                }
            } catch (Exception nfe) {
                return "";
            }
        }

        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    public void getContact() {
        try {
            // Closes the progress dialog started by the caller; this method starts none itself.
            Call<InvoiceItemResponce> contactModelCall = mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", application.getCompany_id(), application.getUser_id());
            contactModelCall.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Sections are rebuilt before setContactAdapter, because that method
                            // ends in updateItems, which reads both section maps.
                            invoiceData.setEstimate_section(response.body().getEstimate_section());
                            invoiceData.setImport_from_estimate_section(response.body().getImport_from_estimate_section());
                            setSOVSectionItem();
                            setEstimateSectionItem();
                            contactDatas = response.body().getData();
                            setContactAdapter();

                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setSOVSectionItem() {
        // The map is replaced rather than cleared, so the section adapter only sees it when
        // updateItems passes it to doRefresh.
        sectionItems = new LinkedHashMap<>();
        // One try wraps the whole loop, so an exception on any item stops filling the remaining
        // sections.
        try {
            for (int i = 0; i < invoiceData.getEstimate_section().size(); i++) {
                SectionInvoiceData section = invoiceData.getEstimate_section().get(i);
                // A section with an id becomes one group keyed by id and name, and its items are
                // stamped with that section. Items in a section without an id are grouped by their
                // own item id and section name.
                if (!checkIdIsEmpty(section.getSection_id())) {
                    String keys = section.getSection_id() + "____" + section.getSection_name();
                    sectionItems.put(keys, new ArrayList<>());
                    for (int j = 0; j < section.getItems().size(); j++) {
                        InvoiceItemData data = section.getItems().get(j);

                        // Non-zero totals are rewritten through Double, so "1500" becomes
                        // "1500.0", and an unparsable total becomes "0.0".
                        if (!data.getTotal().equalsIgnoreCase("0")) {
                            double total = 0;
                            try {
                                total = Double.parseDouble(data.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();

                            }
                            data.setTotal(String.valueOf(total));
                        }

                        // paid_bill_copy keeps the server's paid_bill from before any edit changes
                        // it.
                        data.setPaid_bill_copy(data.getPaid_bill());
                        data.setSection_id(section.getSection_id());
                        data.setSection_name(section.getSection_name());

                        double Total_billed = 0.0;

                        try {
                            if (data != null) {

                                Total_billed = Double.parseDouble(data.getTotal_billed());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Unit-billed items start with paid_unit equal to total_billed, or with
                        // the full quantity when nothing is billed yet: quantity 10 and
                        // total_billed 0 give "10", while total_billed 4 gives "4.0".
                        // total_paid_bill mirrors it, and the unit branches of the totals read it.
                        if (data.getBilling_option().equalsIgnoreCase("unit")) {

                            if (Total_billed == 0) {
                                data.setPaid_unit(data.getQuantity());
                            } else {
                                data.setPaid_unit(String.valueOf(Total_billed));
                            }
                            data.setTotal_paid_bill(data.getPaid_unit());
                        }

                        sectionItems.get(keys).add(data);
                    }
                } else {
                    for (int j = 0; j < section.getItems().size(); j++) {

                        // The key comes from the item itself; a later item with the same id and
                        // section name is appended to the existing group.
                        String key = section.getItems().get(j).getItem_id() + "____" + section.getItems().get(j).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> mList = new ArrayList<>();
                            InvoiceItemData data1 = section.getItems().get(j);
                            if (!data1.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(data1.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                data1.setTotal(String.valueOf(total1));
                            }

                            data1.setPaid_bill_copy(data1.getPaid_bill());
                            mList.add(data1);

                            double Total_billed = 0.0;

                            try {
                                if (data1 != null) {

                                    Total_billed = Double.parseDouble(data1.getTotal_billed());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (data1.getBilling_option().equalsIgnoreCase("unit")) {

                                if (Total_billed == 0) {
                                    data1.setPaid_unit(data1.getQuantity());
                                } else {

                                    data1.setPaid_unit(String.valueOf(Total_billed));

                                }
                                data1.setTotal_paid_bill(data1.getPaid_unit());
                            }
                            sectionItems.put(key, mList);
                        } else {
                            InvoiceItemData data1 = section.getItems().get(j);
                            if (!data1.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(data1.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                data1.setTotal(String.valueOf(total1));
                            }
                            data1.setPaid_bill_copy(data1.getPaid_bill());

                            double Total_billed = 0.0;

                            try {
                                if (data1 != null) {

                                    Total_billed = Double.parseDouble(data1.getTotal_billed());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (data1.getBilling_option().equalsIgnoreCase("unit")) {

                                if (Total_billed == 0) {
                                    data1.setPaid_unit(data1.getQuantity());
                                } else {

                                    data1.setPaid_unit(String.valueOf(Total_billed));

                                }
                                data1.setTotal_paid_bill(data1.getPaid_unit());
                            }

                            Objects.requireNonNull(sectionItems.get(key)).add(data1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setEstimateSectionItem() {
        // Same grouping and total normalisation as setSOVSectionItem, without the unit-billing
        // fields.
        sectionEstimateItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData section = invoiceData.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(section.getSection_id())) {
                    String keys = section.getSection_id() + "____" + section.getSection_name();
                    sectionEstimateItems.put(keys, new ArrayList<>());
                    for (int j = 0; j < section.getItems().size(); j++) {
                        InvoiceItemData data = section.getItems().get(j);

                        if (!data.getTotal().equalsIgnoreCase("0")) {
                            double total = 0;
                            try {
                                total = Double.parseDouble(data.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();

                            }
                            data.setTotal(String.valueOf(total));
                        }
                        data.setPaid_bill_copy(data.getPaid_bill());
                        data.setSection_id(section.getSection_id());
                        data.setSection_name(section.getSection_name());
                        sectionEstimateItems.get(keys).add(data);
                    }
                } else {
                    for (int j = 0; j < section.getItems().size(); j++) {

                        String key = section.getItems().get(j).getItem_id() + "____" + section.getItems().get(j).getSection_name();
                        if (!sectionEstimateItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> mList = new ArrayList<>();
                            InvoiceItemData data1 = section.getItems().get(j);
                            if (!data1.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(data1.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                data1.setTotal(String.valueOf(total1));
                            }
                            data1.setPaid_bill_copy(data1.getPaid_bill());

                            mList.add(data1);
                            sectionEstimateItems.put(key, mList);
                        } else {
                            InvoiceItemData data1 = section.getItems().get(j);
                            if (!data1.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(data1.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                data1.setTotal(String.valueOf(total1));
                            }
                            data1.setPaid_bill_copy(data1.getPaid_bill());
                            Objects.requireNonNull(sectionEstimateItems.get(key)).add(data1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContactAdapter() {
        // Retainage rows are rebuilt from the server items on every call.
        retainageArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> newAddedItems = new ArrayList<>();

        // Keep only items that are new or not yet saved
        if (!chnageOrderArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                // An item counts as unsaved when isNew is set or its item id is empty per
                // checkIdIsEmpty. Saved items are dropped here because contactDatas brings them
                // back below, so a refresh does not list them twice.
                if (chnageOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(chnageOrderArrayList.get(i).getItem_id())) {
                    filterAcc.add(chnageOrderArrayList.get(i));
                }
            }
            chnageOrderArrayList = filterAcc;
        }

        if (!chnageOrderArrayListSov.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                if (chnageOrderArrayListSov.get(i).isNew() || BaseActivity.checkIdIsEmpty(chnageOrderArrayListSov.get(i).getItem_id())) {
                    filterAcc.add(chnageOrderArrayListSov.get(i));
                }
            }
            chnageOrderArrayListSov = filterAcc;
        }

        if (!workOrderArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                if (workOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(workOrderArrayList.get(i).getItem_id())) {
                    filterAcc.add(workOrderArrayList.get(i));
                }
            }
            workOrderArrayList = filterAcc;
        }

        if (!estimateList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < estimateList.size(); i++) {
                if (estimateList.get(i).isNew() || BaseActivity.checkIdIsEmpty(estimateList.get(i).getItem_id())) {
                    filterAcc.add(estimateList.get(i));
                }
            }
            estimateList = filterAcc;
        }

        if (!LumpArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < LumpArrayList.size(); i++) {
                if (LumpArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    filterAcc.add(LumpArrayList.get(i));
                }
            }
            LumpArrayList = filterAcc;
        }

        if (!purcheshOrderArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                if (purcheshOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(purcheshOrderArrayList.get(i).getItem_id())) {
                    filterAcc.add(purcheshOrderArrayList.get(i));
                }
            }
            purcheshOrderArrayList = filterAcc;
        }

        if (!ExpenceOrderArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                if (ExpenceOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(ExpenceOrderArrayList.get(i).getItem_id())) {
                    filterAcc.add(ExpenceOrderArrayList.get(i));
                }
            }
            ExpenceOrderArrayList = filterAcc;
        }

        if (!billArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < billArrayList.size(); i++) {
                if (billArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(billArrayList.get(i).getItem_id())) {
                    filterAcc.add(billArrayList.get(i));
                }
            }
            billArrayList = filterAcc;
        }

        if (!EquipmentLogArrayList.isEmpty()) {
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < EquipmentLogArrayList.size(); i++) {
                if (EquipmentLogArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(EquipmentLogArrayList.get(i).getItem_id())) {
                    filterAcc.add(EquipmentLogArrayList.get(i));
                }
            }
            EquipmentLogArrayList = filterAcc;
        }

        // A null item list is treated as empty.
        if (contactDatas == null) {
            contactDatas = new ArrayList<>();
        }

        // Distribute items into lists by their reference module
        if (contactDatas.size() != 0) {
            try {
                for (int i = 0; i < contactDatas.size(); i++) {
                    InvoiceItemData contact = contactDatas.get(i);
                    // Routing by reference module id: 11 goes to a change-order list, 62 to work
                    // orders, 66 to purchase orders, 12 to expenses, 78 to bills or lump items, 13
                    // to equipment logs, and 5 to no list here. Any other id goes to the estimate
                    // list when the item has a project budget item and a reference module item id
                    // other than "0", and otherwise to the lump list. Retainage items are taken
                    // out before any of this.
                    if (contact.getIs_retainage_item().equalsIgnoreCase("1")) {
                        retainageArrayList.add(contact);
                    } else {

                        if (contact.getReference_module_id().equalsIgnoreCase("11")) {

                            if (!contact.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(contact.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                contact.setTotal(String.valueOf(total1));
                            }
                            contact.setPaid_bill_copy(contact.getPaid_bill());
                            // is_tm_item "0" marks an SOV change-order item; any other value goes
                            // to the time-and-material list.
                            if (contact.getIs_tm_item().equalsIgnoreCase("0")) {
                                chnageOrderArrayListSov.add(contact);
                            } else {
                                chnageOrderArrayList.add(contact);
                            }

                        } else if (contact.getReference_module_id().equalsIgnoreCase("62")) {

                            if (!contact.getTotal().equalsIgnoreCase("0")) {
                                double total1 = 0;
                                try {
                                    total1 = Double.parseDouble(contact.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();

                                }
                                contact.setTotal(String.valueOf(total1));
                                contact.setPaid_bill_copy(contact.getPaid_bill());
                            }
                            workOrderArrayList.add(contact);
                        } else if (contact.getReference_module_id().equalsIgnoreCase("66")) {
                            purcheshOrderArrayList.add(contact);
                        }

                        else if (contact.getReference_module_id().equalsIgnoreCase("12")) {
                            ExpenceOrderArrayList.add(contact);
                        }
                        else if (contact.getReference_module_id().equalsIgnoreCase("78")) {
                            // Bills go to the bill list on new invoices, or when their reference
                            // module item id is "0"; otherwise they are shown as lump items.
                            if (isNewInvoice()) {
                                billArrayList.add(contact);
                            }
                            else if(contact.getReference_module_item_id().equalsIgnoreCase("0")){
                                billArrayList.add(contact);
                            }

                            else{
                                LumpArrayList.add(contact);
                            }
                        }
                        else if (contact.getReference_module_id().equalsIgnoreCase("13")) {
                            EquipmentLogArrayList.add(contact);
                        }
                        else if (!contact.getReference_module_id().equalsIgnoreCase("5")) {
                            if (!contact.getProject_budget_item_id().trim().equalsIgnoreCase("0") &&
                                    !contact.getProject_budget_item_id().trim().equalsIgnoreCase("") && !contact.getReference_module_item_id().equalsIgnoreCase("0")) {
                                if (!contact.getTotal().equalsIgnoreCase("0")) {
                                    double total1 = 0;
                                    try {
                                        total1 = Double.parseDouble(contact.getTotal());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();

                                    }
                                    contact.setTotal(String.valueOf(total1));
                                }
                                contact.setPaid_bill_copy(contact.getPaid_bill());
                                estimateList.add(contact);
                            } else {
                                LumpArrayList.add(contact);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Boolean.compare puts saved items (isNew false) before new ones, and because the sort is
        // stable each part keeps its existing order.
        Collections.sort(chnageOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(chnageOrderArrayListSov, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(workOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(estimateList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(LumpArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(purcheshOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(ExpenceOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(billArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(EquipmentLogArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));

        // New invoices build the grouped PO, bill and change-order rows. Other invoices hide the
        // flat PO and bill tables here, and tableHideShow shows them again when their lists have
        // items.
        if (isNewInvoice()) {
           extracted();
        }
        else {
            layoutPurchaseOrdersTabel.setVisibility(View.GONE);
            layoutBill.setVisibility(View.GONE);
        }
        // addCoSov and addCo run again for new invoices too. AddPoCoBillGroupItems skips keys that
        // already have a header row, so the groups are not duplicated.
        addCoSov();
        addCo();
        setTimeCardApaptor();
        updateItems();
    }

    private void extracted() {
        addBills();
        addCoSov();
        addCo();
        addPo();
    }

    private void addPo() {
        // Groups the PO items with ExtensionKt.getGroupBy and turns the map into a JSONObject
        // through Gson, so that it can be walked key by key.
        Map<String, List<InvoiceItemData>> roomMap = ExtensionKt.getGroupBy(purcheshOrderArrayList);
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(roomMap));
            // remindType 1 makes processItemsArray take group titles from the PO subject, and "PO"
            // makes the duplicate check look in arrGroupPo.
            AddPoCoBillGroupItems(jsonObject, "Purchase Orders", 1, arrGroupPo, "PO");

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error is rethrown unchecked.
            throw new RuntimeException(e);
        }

        if (arrGroupPo.isEmpty()) {
            llPoGroup.setVisibility(View.GONE);

        } else {
            llPoGroup.setVisibility(View.VISIBLE);

            // List.sort is stable, so sorting by group key keeps each group's header, item and
            // subtotal rows together and in order. Keys compare as strings, so "10" sorts before
            // "9".
            arrGroupPo.sort(Comparator.comparing(TimeCardGroupModel::getKey));

            invoicePoAdapter.submitList(arrGroupPo);
            setPoHeaderTitle();
        }
    }

    private void addCo() {
        Map<String, List<InvoiceItemData>> roomMap = ExtensionKt.getGroupCoTm(chnageOrderArrayList);
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(roomMap));
            // remindType 2 builds change-order titles, and "CO" checks arrGroupCo for existing
            // headers.
            AddPoCoBillGroupItems(jsonObject, "Change Orders", 2, arrGroupCo, "CO");

        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        if (arrGroupCo.isEmpty()) {
            llCoGroup.setVisibility(View.GONE);

            // The shared change-order header stays visible while either the time-and-material
            // groups or the SOV groups have rows.
            if (arrGroupCoSov.isEmpty()) {
                tvCoHeader.setVisibility(View.GONE);
            } else {
                tvCoHeader.setVisibility(View.VISIBLE);

                setCoHeaderTitle();
            }

        } else {
            llCoGroup.setVisibility(View.VISIBLE);
            tvCoHeader.setVisibility(View.VISIBLE);

            setCoHeaderTitle();


            arrGroupCo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoAdapter.submitList(arrGroupCo);
        }

    }



    private void addCoSov() {
        // Groups by ExtensionKt.getGroupCoSov. When there are no groups the header is hidden even
        // if time-and-material change-order groups exist; addCo, which runs after this in
        // setContactAdapter, shows it again in that case.
        Map<String, List<InvoiceItemData>> dataMap = ExtensionKt.getGroupCoSov(chnageOrderArrayListSov);
        JSONObject purchaseOrderData = null;
        try {
            purchaseOrderData = new JSONObject(new Gson().toJson(dataMap));

            AddPoCoBillGroupItems(purchaseOrderData, "Change Orders", 2, arrGroupCoSov, "COSOV");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        if (arrGroupCoSov.isEmpty()) {
            llCoSov.setVisibility(View.GONE);
            tvCoHeader.setVisibility(View.GONE);
        } else {
            llCoSov.setVisibility(View.VISIBLE);
            tvCoHeader.setVisibility(View.VISIBLE);
            setCoHeaderTitle();
            arrGroupCoSov.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoSovAdapter.submitList(arrGroupCoSov);
        }


    }

    private void addBills() {
        // The bill list is first replaced by the result of ExtensionKt.getUpdateBillArr, then
        // grouped, with remindType 3 building titles from the bill subject.
        billArrayList = (ArrayList<InvoiceItemData>) ExtensionKt.getUpdateBillArr(billArrayList);
        Map<String, List<InvoiceItemData>> dataMap = ExtensionKt.getGroupBy(billArrayList);
        JSONObject purchaseOrderData = null;
        try {
            purchaseOrderData = new JSONObject(new Gson().toJson(dataMap));

            AddPoCoBillGroupItems(purchaseOrderData, "Bills", 3, arrGroupBill, "BILL");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        }
        if (arrGroupBill.isEmpty()) {
            llBillGroup.setVisibility(View.GONE);
        } else {
            llBillGroup.setVisibility(View.VISIBLE);
            setBillHeaderTitle();
            arrGroupBill.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceBillAdapter.submitList(arrGroupBill);
        }
    }

    private void setTimeCardApaptor() {
        // timeCardArray is rebuilt from the invoice items on every call. Every item's reference
        // module id must be non-null, or this throws.
        timeCardArray = new ArrayList<>();
        for (InvoiceItemData invoiceItemData : invoiceData.getItems()) {

            // Matches against the time_cards module id from the application, and each match is
            // converted with ConstantData.getTimeCardData.
            if (invoiceItemData.getReference_module_id().equalsIgnoreCase(application.getModule("time_cards").getModule_id())) {
                timeCardArray.add(ConstantData.getTimeCardData(invoiceItemData));
            }
        }
        updateTimeCardList(timeCardArray);
    }


    private void updateTimeCardList(ArrayList<TimeCardData> timeCardArray) {
        if (!timeCardArray.isEmpty()) {
            llTimeCardGroup.setVisibility(View.VISIBLE);
            // A null grouping uses employee grouping without checking a radio button, an empty one
            // falls back to the last choice kept in ConstantData.tm_tc_group_by, and unknown
            // values also use employee grouping.
            if (invoiceData.getTm_tc_group_by() != null) {
                String tm_tc_group_by = invoiceData.getTm_tc_group_by();

                // An empty grouping on the invoice falls back to the last grouping chosen
                if (invoiceData.getTm_tc_group_by().isEmpty()) {
                    tm_tc_group_by = ConstantData.tm_tc_group_by;
                }
                switch (tm_tc_group_by) {
                    case "tm_tc_group_by_day":
                        radioGroup.check(R.id.rdDay);
                        updateRadioGroup(3, timeCardArray);
                        break;
                    case "tm_tc_group_by_none":
                        radioGroup.check(R.id.rdNone);
                        updateRadioGroup(4, timeCardArray);
                        break;
                    case "tm_tc_group_by_employee":
                        radioGroup.check(R.id.rdEmployee);
                        updateRadioGroup(2, timeCardArray);
                        break;
                    case "tm_tc_group_by_cost_code":
                        radioGroup.check(R.id.rdCostCode);
                        updateRadioGroup(1, timeCardArray);
                        break;
                    default:
                        radioGroup.check(R.id.rdEmployee);
                        updateRadioGroup(2, timeCardArray);
                        break;
                }
            } else {
                updateRadioGroup(2, timeCardArray);
            }
            // The listener is registered again on every call and captures the list passed in, so
            // later radio changes regroup the most recent array.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                if (R.id.rdCostCode == checkedId) {
                    updateRadioGroup(1, timeCardArray);
                } else if (R.id.rdEmployee == checkedId) {
                    updateRadioGroup(2, timeCardArray);
                } else if (R.id.rdDay == checkedId) {
                    updateRadioGroup(3, timeCardArray);
                } else {
                    updateRadioGroup(4, timeCardArray);
                }
            });
        } else {
            llTimeCardGroup.setVisibility(View.GONE);
        }

    }


    // Groups the time cards by cost code (1), employee (2), day (3) or not at all (any other value)
    private void updateRadioGroup(int checkId, ArrayList<TimeCardData> timeCardArray) {
        switch (checkId) {
            // Each choice is remembered in ConstantData.tm_tc_group_by, which updateTimeCardList
            // falls back to when an invoice has an empty grouping, and the rows are drawn through
            // ExtensionKt.setTimeCardListView.
            case 1:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_cost_code";
                ExtensionKt.setTimeCardListView(1,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
            case 2:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_employee";
                ExtensionKt.setTimeCardListView(2,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;

            case 3:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_day";
                ExtensionKt.setTimeCardListView(3,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
            default:
                ConstantData.tm_tc_group_by = "tm_tc_group_by_none";
                ExtensionKt.setTimeCardListView(4,timeCardArray,invoiceTimeCardAdapter,is_reversible_tax,languageHelper,true);

                break;
        }

    }



    public void deleteContact(InvoiceItemData contactData, int position) {
        // Removes the lump item at position, then asks the preview screen to reload if the invoice
        // just lost its last item.
        removeItem(position);
        refreshPreviewMode(!LumpArrayList.isEmpty());
    }

    private void removeItem(int position) {
        LumpArrayList.remove(position);
        updateItems();
    }

    public void editContact(InvoiceItemData invoiceItemData, int position) {
        // Non-progressive items on open or on-hold invoices open the edit form (request 3), with
        // the item handed over in ConstantData.invoiceItemData; everything else opens a preview.
        // isBaseOpen stops a second form from opening before the first returns.
        if (invoiceData != null) {
            if (checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    startActivityForResult(intent, 3);
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            }
        }
    }

    public void editEstimateSectionItem(String key, InvoiceItemData invoiceItemData, int position) {
        // Closed invoices get a preview. Open ones open the item form with the section key and the
        // position, so that request 333 can update or delete the right entry in
        // sectionEstimateItems.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    intent.putExtra("position", position);
                    intent.putExtra("key", key);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    startActivityForResult(intent, 333);
                }
            }
        }
    }

    public void editTimeCard(TimeCardData timeCardData, int position) {
        // Open or on-hold invoices edit the card through request 120, with the card handed over in
        // ConstantData.timeCardData; other invoices preview it.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {

                Intent intent = new Intent(getActivity(), NewInvoiceTimeCardPreviewDialogActivity.class);
                intent.putExtra("data", timeCardData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.timeCardData = timeCardData;
                    Intent intent = new Intent(getActivity(), EditInvoiceITimeCardtems.class);
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 120);
                }
            }
        }
    }

    public void editContactPoBillCo(TimeCardData timeCardData, int position, int whichPage) {
        // Converts the grouped row back into an invoice item. whichPage picks the request code: 1
        // gives 201, whose result updates arrGroupPo, 2 gives 202, which updates arrGroupBill, and
        // 3 gives 203, which updates arrGroupCo. Any other value opens nothing.
        InvoiceItemData invoiceItemData = ConstantData.getInvoiceItemData(timeCardData);
        if (invoiceData != null) {
            if (checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                ConstantData.invoiceItemData = invoiceItemData;
                Intent intent = new Intent(getActivity(), EditInvoiceItemPoCoBill.class);
                intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                intent.putExtra("item_id", invoiceItemData.getItem_id());
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("isNew", invoiceItemData.isNew());
                intent.putExtra("position", position);
                intent.putExtra("showDelete", "false");
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                if (whichPage == 1) {
                    startActivityForResult(intent, 201);
                } else if (whichPage == 2) {
                    startActivityForResult(intent, 202);
                } else if (whichPage == 3) {
                    startActivityForResult(intent, 203);
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                try {
                    intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            }
        }
    }


    public void editEquipmentLog(InvoiceItemData invoiceItemData, int position) {
        // Request 121; its result replaces or deletes the row at position in
        // EquipmentLogArrayList.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceTimeCardPreviewDialogActivity.class);
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceIEquipmentLogItems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    startActivityForResult(intent, 121);
                }
            }
        }
    }

    public void editExpence(InvoiceItemData invoiceItemData, int position) {

        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceExpensePreviewDialogActivity.class);
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = invoiceItemData;
                    Intent intent = new Intent(getActivity(), AddInvoiceIExpencetems.class);
                    intent.putExtra("invoice_id", invoiceItemData.getInvoice_id());
                    intent.putExtra("whichmodules", "expence");
                    intent.putExtra("item_id", invoiceItemData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", invoiceItemData.isNew());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 130);
                }
            }
        }
    }

    public void editWO(InvoiceItemData contactData, int position) {
        // Request 24; the row is handed to WorkOrderItems through ConstantData.estimentitems.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = contactData;
                    Intent intent = new Intent(getActivity(), WorkOrderItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 24);
                }
            }
        }
    }

    public void editEstiment(InvoiceItemData invoiceItemData, int position) {
        // Request 8; the invoice's billing option and over-billing setting are passed to both the
        // preview and the form.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 8);
                }
            }
        }
    }

    public void editCoSov(TimeCardData timeCardData, int position) {
        // Request 17. The position refers to arrGroupCoSov rows, and onActivityResult updates that
        // row together with the matching SOV change-order item.
        if (invoiceData != null) {
            InvoiceItemData invoiceItemData = ConstantData.getInvoiceItemData(timeCardData);
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), NewCOSOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 17);
                }
            }
        }
    }

    public void editEstimentSection(String key, InvoiceItemData invoiceItemData, int position) {
        // Request 111 with the section key, so that the result can reach updateSOVSection or
        // deleteSOVSection.
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase(
                    "invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", invoiceItemData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = invoiceItemData;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", position);
                    intent.putExtra("key", key);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 111);
                }
            }
        }
    }

    private void calculateTotal() {
        // Every amount below is read in hundredths and divided by 100. Each source adds its billed
        // amount to total. Rows with apply_global_tax "1" also add to taxable_total and to
        // total_tax_rate at the combined rate, and that tax is added into total only when
        // is_reversible_tax is empty per checkIdIsEmpty.
        isProjectCustomerEnable = true;
        double total = 0.0;
        // Combined rate: selected rates of 5 and 2.5 give 7.5, and a rate that cannot be parsed
        // adds 0.
        double taxRate=0.0;
        if(taxRateDataHashMap.size()!=0){
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData=taxRateDataHashMap.get(key);
                double _taxRate=0;
                if(taxRateData!=null){
                    try {
                        _taxRate=Double.parseDouble(taxRateData.getTax_rate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                taxRate=taxRate+_taxRate;

            }
        }

        double taxable_total=0;
        double total_tax_rate=0;
        if (LumpArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < LumpArrayList.size(); i++) {
                InvoiceItemData data=LumpArrayList.get(i);
                double _total = 0;
                try {
                    // Progressive bill items use progressive_bill_total instead of total. Example:
                    // a taxable 12000 at 7.5 percent adds 120.00 plus 9.00 of tax.
                    _total = checkIdIsEmpty(data.getIs_progressive_bill_item())?
                            Double.parseDouble(LumpArrayList.get(i).getTotal()):
                            Double.parseDouble(LumpArrayList.get(i).getProgressive_bill_total());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100);
                subTotal=subTotal+(_total / 100);
                if (data.getApply_global_tax().equalsIgnoreCase("1")){
                    taxable_total = taxable_total + (_total / 100);
                    total_tax_rate = total_tax_rate +((_total / 100)*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total / 100)*taxRate/100);
                    }

                }

            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }
        if (estimateList != null) {
            double subTotal=0.0;
            for (int i = 0; i < estimateList.size(); i++) {
                // Unit-billed estimate rows bill total × billed units / quantity: 200000 with 3 of
                // 10 units gives 2000.00 × 3 / 10 = 600.00. Without a positive quantity and
                // product, the row adds 0.
                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                    if (!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id()) || !checkIdIsEmpty(estimateList.get(i).getBudget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    subTotal=subTotal+temTotal;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);

                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }

                } else {
                    if (!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id()) || !checkIdIsEmpty(estimateList.get(i).getBudget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Percentage rows bill total × paid_bill percent: 200000 at 25 gives 2000.00 ×
                    // 25 / 100 = 500.00.
                    total = total + (_total / 100) * _paid_bill / 100;
                    subTotal=subTotal+(_total / 100) * _paid_bill / 100;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }
            }

            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }

            estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));

        }
        // SOV section rows use the same two formulas but feed no on-screen subtotal.
        if (invoiceSOVSectionAdaptor != null) {
            for (int i = 0; i < invoiceSOVSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData data=invoiceSOVSectionAdaptor.getAllItems().get(i);
                if (!checkIdIsEmpty(data.getProject_budget_item_id()) || !checkIdIsEmpty(data.getBudget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && data.getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(data.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(data.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(data.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(data.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(data.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }



            }
        }
        // Work orders bill original_item_total, not total, times the paid_bill percent.
        if (workOrderArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData data=workOrderArrayList.get(i);
                if (!checkIdIsEmpty(data.getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(data.getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double _paid_bill = 0.0;
                try {
                    _paid_bill = Double.parseDouble(data.getPaid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100) * _paid_bill / 100;
                subTotal=subTotal+(_total / 100) * _paid_bill / 100;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                    total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                    }

                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }
        // Retainage rows add their stored total, which is negative for the computed row, and are
        // never taxed here.
        if (retainageArrayList != null) {
            for (int i = 0; i < retainageArrayList.size(); i++) {
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(retainageArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100);


            }
        }


        // Estimate-section items add their full total.
        if (invoiceEstimateSectionAdaptor != null) {
            for (int i = 0; i < invoiceEstimateSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData data=invoiceEstimateSectionAdaptor.getAllItems().get(i);
                double _total = 0.0;
                try {
                    _total = Double.parseDouble(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                total = total + (_total / 100);
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + (_total/100);
                    total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+((_total/100)*taxRate/100);
                    }
                }
            }
        }


        // New invoices total POs and bills from the grouped rows, skipping header and subtotal
        // rows whose data is null. Other invoices use the flat lists and fill their subtotal
        // labels.
        if (isNewInvoice()) {
            for (TimeCardGroupModel m : arrGroupBill) {
                if (m.getData() != null) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    total = total + (_total / 100);
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }

            }

            for (TimeCardGroupModel m : arrGroupPo) {
                if (m.getData() != null) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
            }
        } else {
            if (billArrayList != null) {
                double subTotal=0.0;
                for (int i = 0; i < billArrayList.size(); i++) {
                    InvoiceItemData data=billArrayList.get(i);
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(billArrayList.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    subTotal=subTotal+(_total / 100);
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
                String subTotalStr="0.00";
                try {
                    subTotalStr = BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BillTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
            }

            if (purcheshOrderArrayList != null) {
                double subTotal=0.0;
                for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                    InvoiceItemData data=purcheshOrderArrayList.get(i);
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(purcheshOrderArrayList.get(i).getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100);
                    subTotal=subTotal+(_total / 100);
                    if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100);
                        total_tax_rate = total_tax_rate +((_total/100)*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total/100)*taxRate/100);
                        }
                    }
                }
                String subTotalStr="0.00";
                try {
                    subTotalStr = BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PurchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
            }

        }


        // Time-and-material change-order groups use the same unit and percentage formulas as the
        // estimate rows.
        for (TimeCardGroupModel m : arrGroupCo) {
            if (m.getData() != null) {
                if (!checkIdIsEmpty(m.getData().getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && m.getData().getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(m.getData().getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(m.getData().getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(m.getData().getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }

                }

            }

        }
        // SOV change-order billing is also summed on its own, as the base for held change-order
        // retainage.
        double chnageOrderRetainageTotal=0.0;

        for (TimeCardGroupModel m : arrGroupCoSov) {
            if (m.getData() != null) {
                if (!checkIdIsEmpty(m.getData().getProject_budget_item_id())) {
                    isProjectCustomerEnable = false;
                }
                if (isUnitProgressing && m.getData().getBilling_option().equalsIgnoreCase("unit")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _qty = 0.0;
                    try {
                        _qty = Double.parseDouble(m.getData().getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _total_paid_bill = 0.0;
                    try {
                        _total_paid_bill = Double.parseDouble(m.getData().getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double temTotal = (_total / 100) * _total_paid_bill;
                    if (temTotal > 0 && _qty > 0) {
                        temTotal = temTotal / _qty;
                    } else {
                        temTotal = 0;
                    }
                    total = total + temTotal;
                    chnageOrderRetainageTotal=chnageOrderRetainageTotal+temTotal;

                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + temTotal;
                        total_tax_rate = total_tax_rate +(temTotal*taxRate/100);
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+(temTotal*taxRate/100);
                        }
                    }
                } else {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(m.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double _paid_bill = 0.0;
                    try {
                        _paid_bill = Double.parseDouble(m.getData().getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total = total + (_total / 100) * _paid_bill / 100;
                    chnageOrderRetainageTotal=chnageOrderRetainageTotal+(_total / 100) * _paid_bill / 100;

                    if (m.getData().getApply_global_tax().equalsIgnoreCase("1")) {
                        taxable_total = taxable_total + (_total / 100) * _paid_bill / 100;
                        total_tax_rate = total_tax_rate +((_total / 100) * _paid_bill / 100)*taxRate/100;
                        if(checkIdIsEmpty(is_reversible_tax)){
                            total=total+((_total / 100) * _paid_bill / 100)*taxRate/100;
                        }

                    }
                }
            }
        }
        // Hold example: 1000.00 of SOV change-order billing at 10 percent holds 100.00, which is
        // shown with a minus sign and subtracted from the total further down.
        if (checkboxHoldRetain.isChecked()) {
            double holdPercent = 0.0;
            try {
                holdPercent = Double.parseDouble(letRetainage.getText().replace("%", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // holdRetaingco is static, so every instance of this fragment shares it. It is set to 0
            // when the box is unchecked.
            holdRetaingco=chnageOrderRetainageTotal * holdPercent / 100.0;
            String retainageTotal="0.00";
            try {
                retainageTotal = BaseActivity.getRoundedValue(chnageOrderRetainageTotal * holdPercent / 100.0);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The label always shows the held amount as a deduction: a negative value loses its
            // minus and a positive one gets one.
            if (retainageTotal.contains("-")){
                changeOrderRetainage.setText(currentCurrencySign+CustomNumberFormat.formatValue(retainageTotal).replace("-",""));
            }else {
                changeOrderRetainage.setText(currentCurrencySign+"-"+CustomNumberFormat.formatValue(retainageTotal));
            }
        } else {
            changeOrderRetainage.setText(currentCurrencySign+"0.00");
        }


        // Equipment logs bill their full total and fill their own subtotal label.
        if (EquipmentLogArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < EquipmentLogArrayList.size(); i++) {
                InvoiceItemData data=EquipmentLogArrayList.get(i);

                double _total = 0.0;
                try {
                    _total = Double.parseDouble(EquipmentLogArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // computed in float precision
                double itemTotal = (float) _total / 100 - (float) 0;
                total = total + itemTotal;
                subTotal=subTotal+itemTotal;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + itemTotal;
                    total_tax_rate = total_tax_rate +(itemTotal*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(itemTotal*taxRate/100);
                    }
                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EquipmentLogTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }

        if (ExpenceOrderArrayList != null) {
            double subTotal=0.0;
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                InvoiceItemData data=ExpenceOrderArrayList.get(i);

                double _total = 0.0;
                try {
                    _total = Double.parseDouble(ExpenceOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Expenses add total / 100 whether or not a markup is set; with a markup, a total
                // that cannot be parsed adds 0.
                double _total_markup=_total / 100;
                if(!data.getMarkup().isEmpty()){
                    try {
                        Double.parseDouble(data.getMarkup());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        _total_markup =Double.parseDouble(data.getTotal())/ 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        _total_markup = 0;
                    }
                }
                total = total + (_total_markup);
                subTotal = subTotal + (_total_markup);
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + _total_markup;
                    total_tax_rate = total_tax_rate +(_total_markup*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(_total_markup*taxRate/100);
                    }

                }
            }
            String subTotalStr="0.00";
            try {
                subTotalStr = BaseActivity.getRoundedValue(subTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExpensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(subTotalStr));
        }

        if (timeCardArray != null) {
            for (int i = 0; i < timeCardArray.size(); i++) {
                TimeCardData data=timeCardArray.get(i);
                double _total = 0.0;
                try {
                    // Time cards prefer original_item_total and fall back to total when it is
                    // empty.
                    if (timeCardArray.get(i).getOriginal_item_total().isEmpty())
                        _total = Double.parseDouble(timeCardArray.get(i).getTotal());
                    else
                        _total = Double.parseDouble(timeCardArray.get(i).getOriginal_item_total());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // computed in float precision
                double itemTotal = (float) _total / 100 - (float) 0;
                total = total + itemTotal;
                if (data.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxable_total = taxable_total + itemTotal;
                    total_tax_rate = total_tax_rate +(itemTotal*taxRate/100);
                    if(checkIdIsEmpty(is_reversible_tax)){
                        total=total+(itemTotal*taxRate/100);
                    }

                }

            }
        }


        // Retainage percentage for the non-taxable retainage adjustment below; an empty or
        // unparsable field means none.
        double holdPer=0.0;
        try {
            if(!letRetainage.getText().isEmpty())
            holdPer=Double.parseDouble(letRetainage.getText().replace("%",""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when the invoice's taxable_retainage is "0" and a retainage percentage is set.
        // balAmt1 gathers the taxable base that the retainage applies to: estimate rows, SOV
        // section rows, estimate-section items and, while the hold box is checked, SOV change
        // orders.
        if (invoiceData!=null && invoiceData.getTaxable_retainage().equalsIgnoreCase("0")
                && holdPer>0) {
            double balAmt1=0.0;
            for (int i = 0; i < estimateList.size(); i++) {

                // Estimate rows count their full total here, not their billed share.
                if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                    double _total = 0.0;
                    try {
                        _total = Double.parseDouble(estimateList.get(i).getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    balAmt1 = balAmt1 + (_total / 100);
                }

            }
            if (sectionItems != null) {
                for (String key : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> items = sectionItems.get(key);
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                InvoiceItemData data=items.get(i);
                                // SOV rows count their billed share, using original_item_total
                                // with the unit or the percentage formula.
                                if (isUnitProgressing && data.getBilling_option().equalsIgnoreCase("unit")) {
                                    double _total = 0.0;
                                    try {
                                        _total = Double.parseDouble(data.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _qty = 0.0;
                                    try {
                                        _qty = Double.parseDouble(data.getQuantity());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _total_paid_bill = 0.0;
                                    try {
                                        _total_paid_bill = Double.parseDouble(data.getTotal_paid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double temTotal = (_total / 100) * _total_paid_bill;
                                    if (temTotal > 0 && _qty > 0) {
                                        temTotal = temTotal / _qty;
                                    } else {
                                        temTotal = 0;
                                    }
                                    balAmt1 = balAmt1 + (temTotal);
                                } else {
                                    double _total = 0.0;
                                    try {
                                        _total = Double.parseDouble(data.getOriginal_item_total());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    double _paid_bill = 0.0;
                                    try {
                                        _paid_bill = Double.parseDouble(data.getPaid_bill());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    balAmt1 = balAmt1+ (_total / 100) * _paid_bill / 100;

                                }
                            }
                        }
                    }
                }
            }
            if (sectionEstimateItems != null) {
                for (String key : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> items = sectionEstimateItems.get(key);
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double _total = 0.0;
                                try {
                                    _total = Double.parseDouble(items.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                balAmt1 = balAmt1 + (_total / 100) ;
                            }
                        }
                    }
                }
            }
            if (checkboxHoldRetain.isChecked()) {
                for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                    if (chnageOrderArrayListSov.get(i).getIs_tm_item().equalsIgnoreCase("0") &&
                            chnageOrderArrayListSov.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        double _total = 0.0;
                        try {
                            _total = Double.parseDouble(chnageOrderArrayListSov.get(i).getTotal());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        balAmt1 = balAmt1 + (_total / 100);
                    }
                }
            }


            // retainage is not taxable: take the tax on the held share off the total and the tax amount
            double retainageAmt = balAmt1*holdPer/100;
            // Example: taxable bases of 10000.00 with 10 held and an 8 rate give retainageAmt
            // 1000.00, so 80.00 comes off the grand total.
            // Only tax that was added to the grand total is taken back out of it.
            if(checkIdIsEmpty(is_reversible_tax)){
                total = total - (retainageAmt*taxRate/100);
            }
            // The tax amount is recomputed from the taxable total minus the held share, so
            // 10000.00 taxable with 1000.00 held at 8 percent gives 720.00.
            total_tax_rate = (taxable_total - retainageAmt)*taxRate/100;

        }


        // A rounding failure leaves the tax amount at 0.00.
        String taxAmountStr="0.00";
        try {
            taxAmountStr = BaseActivity.getRoundedValue(total_tax_rate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tax amount is shown only when some section has rows: the formatted amount when a tax
        // rate is set, 0.00 when none is, and an empty field when the invoice has no items. New
        // invoices also count grouped rows and time cards; other invoices count the flat PO and
        // bill adapters, which exist only for them.
        if (EditInvoiceActivity.isNew||isNewInvoice()) {
            if (!arrGroupBill.isEmpty() || !arrGroupCo.isEmpty() || !arrGroupCoSov.isEmpty() || !arrGroupPo.isEmpty() ||
                    !timeCardArray.isEmpty() || invoiceSOVSectionAdaptor.getItemCount() != 0 || contactAdapter.getCount() !=
                    0 || itemAdapterInvoiceMargeEquipmentLog.getCount() != 0 || itemAdapterInvoiceMargeExpences.getCount() !=
                    0 || workAdapter.getCount() != 0 || itemAdapterRetainageInvoiceMarege.getCount()
                    != 0 || itemAdapterEstimentInvoiceMarege.getCount() != 0
                    || invoiceEstimateSectionAdaptor.getItemCount() != 0) {

                if (!checkIsEmpty(letTaxRate)) {
                    letTaxAmount.setText("" + CustomNumberFormat.formatValue(taxAmountStr));
                } else {
                    letTaxAmount.setText("0.00");
                }
            } else {
                letTaxAmount.setText("");
            }

        } else {
            if (invoiceSOVSectionAdaptor.getItemCount() != 0 || contactAdapter.getCount() != 0
                    || itemAdapterInvoiceMargeEquipmentLog.getCount() != 0 || itemAdapterInvoiceMargeBill.getCount()
                    != 0 || itemAdapterInvoiceMargeExpences.getCount() != 0 || contactAdapter.getCount() != 0
                    || itemAdapterInvoiceMargePurchaseOrder.getCount() != 0 || workAdapter.getCount() != 0
                    || itemAdapterRetainageInvoiceMarege.getCount() != 0 || itemAdapterEstimentInvoiceMarege.getCount() != 0 || invoiceEstimateSectionAdaptor.getItemCount() != 0) {

                if (!checkIsEmpty(letTaxRate)) {
                    letTaxAmount.setText("" + CustomNumberFormat.formatValue(taxAmountStr));
                } else {
                    letTaxAmount.setText("0.00");
                }

            } else {
                letTaxAmount.setText("");
            }
        }



        // The held change-order retainage is subtracted only while the box is checked. The rounded
        // string also goes into the tag, which getItemRecord sends as the invoice total.
        if(checkboxHoldRetain.isChecked()){
            total=total-holdRetaingco;
            String totalStr="0.00";
            try {
                totalStr = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(totalStr)));
            tvTotal.setTag(totalStr);
        }else {
            String totalStr="0.00";
            try {
                totalStr = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(totalStr)));
            tvTotal.setTag(totalStr);
        }


        tabletotal = total;


        // The host gets the unrounded total.
        editInvoiceActivity.updateBalDue(tabletotal);


        // The detail label marks reversible tax.
        if (checkIdIsEmpty(is_reversible_tax)){
            tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel()+" "+languageHelper.getStringFromString("Detail"));
        }else {
            tv_tax_detail.setText(editInvoiceActivity.getTaxFormatLabel()+" "+languageHelper.getStringFromString("Detail (Reversible)"));

        }
        if (editInvoiceActivity != null) {
            editInvoiceActivity.updateProjectCustomerButton(isProjectCustomerEnable);
        }

    }

    private boolean isNewInvoice() {
        // True only for invoices whose is_new_tm_invoice is "1"; a null invoice counts as not new.
        // Unlike the static EditInvoiceActivity.isNew, this comes from the invoice itself.
        return invoiceData != null && invoiceData.getIs_new_tm_invoice().equalsIgnoreCase("1");
    }

    public double getTabletotal() {
        return tabletotal;
    }

    private void tableHideShow() {
        if (workOrderArrayList.size() != 0) {

            layoutWorkOrdersTabel.setVisibility(View.VISIBLE);
        } else {

            layoutWorkOrdersTabel.setVisibility(View.GONE);
        }

        if (estimateList.size() != 0) {

            layoutEstimatesTabel.setVisibility(View.VISIBLE);
        } else {

            layoutEstimatesTabel.setVisibility(View.GONE);
        }
        if (sectionItems.size() != 0) {

            rv_sov_section.setVisibility(View.VISIBLE);
        } else {

            rv_sov_section.setVisibility(View.GONE);
        }
        if (sectionEstimateItems.size() != 0) {

            rv_estimate_section.setVisibility(View.VISIBLE);
        } else {

            rv_estimate_section.setVisibility(View.GONE);
        }
        if (LumpArrayList.size() != 0) {
            layoutLumpTabel.setVisibility(View.VISIBLE);
        } else {
            layoutLumpTabel.setVisibility(View.GONE);
        }
        if (EquipmentLogArrayList.size() != 0) {
            layoutEquipmentLogTabel.setVisibility(View.VISIBLE);
        } else {
            layoutEquipmentLogTabel.setVisibility(View.GONE);
        }

        // For new invoices the flat bill and PO tables are left as they are, since those items
        // appear as grouped rows.
        if (!isNewInvoice()) {
            if (billArrayList.size() != 0) {
                layoutBill.setVisibility(View.VISIBLE);
                setBillHeaderTitle();
            } else {
                layoutBill.setVisibility(View.GONE);
            }
            if (purcheshOrderArrayList.size() != 0) {

                layoutPurchaseOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutPurchaseOrdersTabel.setVisibility(View.GONE);
            }
        }
        if (ExpenceOrderArrayList.size() != 0) {
            layoutExpensesTabel.setVisibility(View.VISIBLE);
        } else {
            layoutExpensesTabel.setVisibility(View.GONE);
        }
        // The retainage list shows only when it has a row.
        if (retainageArrayList.size() != 0) {
            RetainageList.setVisibility(View.VISIBLE);
        } else {
            RetainageList.setVisibility(View.GONE);
        }
        tvTotal.setVisibility(View.VISIBLE);
    }

    public void texRateSelected() {
        // is_reversible_tax is rebuilt from the selection on every call.
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() != 0) {

            // A key of "" stands for no tax and clears the rate, the amount and the reversible
            // flag.
            if (!taxRateDataHashMap.containsKey("")) {

                // Three or more rates leave the label as it was.
                if (taxRateDataHashMap.size() <= 2) {
                    StringBuilder taxName = new StringBuilder();
                    try {
                        // With two entries the label names both, and the tax is reversible if
                        // either rate is.
                        for (Object o : taxRateDataHashMap.keySet()) {
                            String key = (String) o;
                            TaxRateData taxRateData = taxRateDataHashMap.get(key);
                            String value = "0.00";
                            try {
                                // Rates go through Double first, so "6.50" becomes "6.5", and "7"
                                // becomes "7.0" before trimming gives "7". Two rates give a label
                                // such as "State (6.5%), County (1%)".
                                value = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Strip trailing zeros and a dangling decimal point
                            if (value.contains(".")) {
                                value = value.replaceAll("0*$", "").replaceAll("\\.$", "");
                            }
                            if (value.contains("%")) {
                                value = value.replace("%", "");
                            }
                            if (taxName.toString().equalsIgnoreCase("")) {
                                taxName = new StringBuilder(taxRateData.getTax_name() + " (" + value + "%)");
                            } else {
                                taxName.append(", ").append(taxRateData.getTax_name()).append(" (").append(value).append("%)");
                            }
                            // The first non-empty reversible flag wins.
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                is_reversible_tax = taxRateData.getIs_reversible();
                            }
                        }
                        letTaxRate.setText(taxName.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                letTaxRate.setText("");
                letTaxAmount.setText("");
                is_reversible_tax = "";
            }
        } else {
            letTaxRate.setText("");
            letTaxAmount.setText("");
            is_reversible_tax = "";
        }
        // Totals are recomputed with the new rate.
        updateItems();
    }

    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                // A bare item that carries only the reference item id is used as a probe. Removing
                // it from tempDBItems and looking it up in LumpArrayList both go through
                // InvoiceItemData.equals, so they only find a row that equals treats as matching
                // this probe.
                InvoiceItemData invoiceItemData = new InvoiceItemData();
                invoiceItemData.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                tempDBItems.remove(invoiceItemData);
                boolean isvalid = false;
                // Items already present are not added again.
                if (LumpArrayList.indexOf(invoiceItemData) == -1) {
                    isvalid = true;
                }
                if (isvalid) {
                    InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                    invoiceItemData1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    invoiceItemData1.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    invoiceItemData1.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    invoiceItemData1.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    invoiceItemData1.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    invoiceItemData1.setSubject(ConstantData.selectedImport.get(i).getName());
                    invoiceItemData1.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    invoiceItemData1.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    invoiceItemData1.setNotes(ConstantData.selectedImport.get(i).getInternal_notes());
                    invoiceItemData1.setDescription(ConstantData.selectedImport.get(i).getNotes());

                    invoiceItemData1.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    invoiceItemData1.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    invoiceItemData1.setCost_code(ConstantData.selectedImport.get(i).getCost_code());
                    invoiceItemData1.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    // Item types 161-165: material, equipment, labor, subcontractor, other
                    if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("161")) {

                        // Tax is switched on only when the user's setting for that item type is
                        // "1"; otherwise apply_global_tax keeps the new item's default.
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_material_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("162")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("163")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("164")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("165")) {
                        if (SettingsManagerKt.userSettings(this).getIs_taxable_other_items().equalsIgnoreCase("1")) {
                            invoiceItemData1.setApply_global_tax("1");
                        }
                    }
                    // The total comes from BaseActivity.getTotalFromImportItem, and the row is
                    // marked new so that getLumpArrayList includes it when saving.
                    invoiceItemData1.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    invoiceItemData1.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    invoiceItemData1.setNew(true);
                    LumpArrayList.add(invoiceItemData1);

                }
            }
            // Previously imported items that were not selected again are removed from the invoice.
            LumpArrayList.removeAll(tempDBItems);
            updateItems();
        }

    }

    public void getTaxRate() {
        // Loads the company's tax list into ConstantData.taxRateArrayList, then applies the
        // default rate; a failure only shows an error.
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(),
                application.getUser_id(), "0").enqueue(
                new Callback<TaxRateResponce>() {
                    @Override
                    public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ConstantData.taxRateArrayList = response.body().getData();
                                setDefaultTaxRate();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                        ConstantData.ErrorMessage(getActivity(), t);
                    }
                });
    }


    public void AlartMsg(String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.show();
    }

    public void updateview() {
        // Reads the items and the reversible flag from invoiceData before the null check below, so
        // invoiceData must already be set.
        contactDatas = invoiceData.getItems();
        is_reversible_tax = invoiceData.getIs_reversible_tax();

        if (invoiceData != null) {
            // Only open or on-hold invoices show the add-item row and let the tax rate be picked,
            // and that row's visibility later tells the adapters whether editing is allowed.
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                llAddItem.setVisibility(View.VISIBLE);
                letTaxRate.setEnabled(true);
                letTaxRate.setArrowVisible(true);

            } else {
                llAddItem.setVisibility(View.GONE);
                letTaxRate.setEnabled(false);
                letTaxRate.setArrowVisible(false);
            }
        }
        try {
            // The invoice retainage is trimmed the same way as in setRetainage, so "5.00" shows as
            // "5".
            String discount = invoiceData.getInvoice_retainage();
            if (discount.contains(".")) {
                discount = discount.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (discount.contains("%")) {
                discount = discount.replace("%", "");
            }
            letRetainage.setText(discount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkboxHoldRetain.setChecked(invoiceData != null && invoiceData.getHeld_co_retainage().equalsIgnoreCase("1"));
        // jumpDrawablesToCurrentState skips the check animation for this change made in code.
        checkboxHoldRetain.jumpDrawablesToCurrentState();
        // Both section maps are built before setContactAdapter, whose final updateItems draws
        // them.
        setEstimateSectionItem();
        setSOVSectionItem();
        setContactAdapter();

        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));

    }

    public void setTaxrate() {
        // An existing invoice with a tax id gets a single map entry built from its own tax fields,
        // including the combined rate. A new invoice picks the company default only when the
        // user's settings make all items taxable, loading the tax list first if it is not cached.
        if (invoiceData != null) {
            if (!checkIdIsEmpty(invoiceData.getTax_id())) {
                invoiceData.getTaxes();
                TaxRateData taxRateData = new TaxRateData();
                taxRateData.setTax_id(invoiceData.getTax_id());
                taxRateData.setTax_name(invoiceData.getTax_name());
                taxRateData.setTax_rate(invoiceData.getTotal_tax_rate());
                taxRateData.setIs_reversible(invoiceData.getIs_reversible_tax());

                taxRateDataHashMap = new HashMap<>();
                taxRateDataHashMap.put(invoiceData.getTax_id(), taxRateData);
                texRateSelected();
            }
        } else {
            if (SettingsManagerKt.userSettings(this).getIs_all_item_taxable().equalsIgnoreCase("1")) {
                taxRateDataHashMap = new HashMap<>();
                if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                    setDefaultTaxRate();
                } else {
                    getTaxRate();
                }
            }
        }
    }

    public void setTaxrate(TaxRateData taxRateData) {
        // Applies a tax picked elsewhere, but only while no invoice exists.
        if (invoiceData == null) {
            taxRateDataHashMap = new HashMap<>();
            taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
            texRateSelected();
        }
    }

    private void setDefaultTaxRate() {
        // Keeps only the entry whose id equals the application's default tax rate. With no match
        // the map stays empty, and texRateSelected clears the tax fields.
        taxRateDataHashMap = new HashMap<>();
        for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
            if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                taxRateDataHashMap.put(ConstantData.taxRateArrayList.get(i).getTax_id(), ConstantData.taxRateArrayList.get(i));
            }
        }
        texRateSelected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, so the next edit screen can open.
        isBaseOpen = false;
        int position;
        InvoiceItemData invoiceItemData;
        switch (requestCode) {
            // Change-order item form from editCO: a delete removes the row at position, and result
            // 10 replaces it.
            case 16:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int pos1 = -1;
                    if (data != null) {
                        pos1 = data.getIntExtra("position", -1);
                    }
                    if (pos1 != -1) {
                        deleteCOItem(pos1);
                    }
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        if (position1 != -1) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            chnageOrderArrayList.set(position1, item);
                        }
                        updateItems();
                    }
                }
                break;
            // SOV picker from fromScheduleValues. Each selection map replaces its list, and an
            // empty selection empties that list.
            case 143:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        if (ConstantData.workOrderSelected.size() != 0) {
                            workOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.workOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.workOrderSelected.get(key);
                                    // total_billed is the percentage already billed, so the row
                                    // bills the rest: 40 billed gives paid_bill "60.0".
                                    double paid_bill = 0;
                                    if (invoiceItemData1 != null) {
                                        try {
                                            paid_bill = Double.parseDouble(invoiceItemData1.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (invoiceItemData1 != null) {
                                        invoiceItemData1.setTotal(invoiceItemData1.getTotal());
                                        invoiceItemData1.setOriginal_item_total(invoiceItemData1.getTotal());
                                        invoiceItemData1.setTotal_bill("" + paid_bill);
                                        invoiceItemData1.setPaid_bill_copy((String.valueOf(100.0 - paid_bill)));
                                        invoiceItemData1.setPaid_bill(String.valueOf(100.0 - paid_bill));
                                        workOrderArrayList.add(invoiceItemData1);
                                    }
                                }
                            }
                        } else {
                            workOrderArrayList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (ConstantData.estimentOrderSelected.size() != 0) {
                            estimateList = new ArrayList<>();
                            for (String key : ConstantData.estimentOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.estimentOrderSelected.get(key);
                                    double paid_bill = 0;
                                    if (invoiceItemData1 != null) {
                                        try {
                                            paid_bill = Double.parseDouble(invoiceItemData1.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (invoiceItemData1 != null) {
                                        // Estimate rows bill from original_item_total when it is
                                        // present, and unit rows start at total_billed units or at
                                        // the whole quantity.
                                        String total = invoiceItemData1.getTotal();
                                        if (!checkIsEmpty(invoiceItemData1.getOriginal_item_total()))
                                            total = invoiceItemData1.getOriginal_item_total();
                                        invoiceItemData1.setTotal(total);
                                        invoiceItemData1.setOriginal_item_total(total);
                                        invoiceItemData1.setTotal_bill(String.valueOf(paid_bill));
                                        invoiceItemData1.setPaid_bill_copy((String.valueOf(100.00 - paid_bill)));
                                        invoiceItemData1.setPaid_bill(String.valueOf(100 - paid_bill));
                                        if (invoiceItemData1.getBilling_option().equalsIgnoreCase("unit")) {
                                            if (paid_bill == 0) {
                                                invoiceItemData1.setPaid_unit(invoiceItemData1.getQuantity());
                                            } else {
                                                invoiceItemData1.setPaid_unit(String.valueOf(paid_bill));
                                            }
                                            invoiceItemData1.setTotal_paid_bill(invoiceItemData1.getPaid_unit());
                                        }
                                        estimateList.add(invoiceItemData1);
                                    }
                                }
                            }
                        } else {
                            estimateList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Time-and-material change orders are taken out of the selection first, so
                        // only SOV change orders remain; values().remove drops the first entry
                        // that holds an equal item.
                        for (InvoiceItemData item : chnageOrderArrayList) {
                            ConstantData.changeOrderSelected.values().remove(item);
                        }
                        if (ConstantData.changeOrderSelected.size() != 0) {
                            chnageOrderArrayListSov = new ArrayList<>();
                            for (String key : ConstantData.changeOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.changeOrderSelected.get(key);
                                    double paid_bill = 0;
                                    if (invoiceItemData1 != null) {
                                        try {
                                            paid_bill = Double.parseDouble(invoiceItemData1.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (invoiceItemData1 != null) {
                                        invoiceItemData1.setIs_tm_item("0");
                                        // Saved invoices label the row with the company
                                        // change-order number.
                                        if (!isNewInvoice())
                                            invoiceItemData1.setPrimary_field("CO #" + invoiceItemData1.getCompany_order_id() + " ");
                                        invoiceItemData1.setTotal(invoiceItemData1.getTotal());
                                        invoiceItemData1.setOriginal_item_total(invoiceItemData1.getTotal());
                                        invoiceItemData1.setTotal_bill("" + paid_bill);
                                        invoiceItemData1.setPaid_bill_copy((String.valueOf(100.00 - paid_bill)));
                                        invoiceItemData1.setPaid_bill(String.valueOf(100 - paid_bill));
                                        if (invoiceItemData1.getBilling_option().equalsIgnoreCase("unit")) {
                                            if (paid_bill == 0) {
                                                invoiceItemData1.setPaid_unit(invoiceItemData1.getQuantity());
                                            } else {
                                                invoiceItemData1.setPaid_unit(String.valueOf(paid_bill));
                                            }
                                            invoiceItemData1.setTotal_paid_bill(invoiceItemData1.getPaid_unit());
                                        }
                                        chnageOrderArrayListSov.add(invoiceItemData1);
                                    }
                                }
                            }
                            // Groups are rebuilt from scratch, because addCoSov skips keys that
                            // are already present.
                            arrGroupCoSov = new ArrayList<>();
                            addCoSov();
                            updateItems();
                        } else {
                            chnageOrderArrayListSov = new ArrayList<>();
                            arrGroupCoSov = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Sections are rebuilt from the selection, and items missing a section id
                        // or name are left out.
                        sectionItems = new LinkedHashMap<>();
                        if (ConstantData.estimentSectionOrderSelected.size() != 0) {
                            for (String key : ConstantData.estimentSectionOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.estimentSectionOrderSelected.get(key);
                                    if (invoiceItemData1 != null) {
                                        if (!invoiceItemData1.getSection_id().isEmpty() &&
                                                !invoiceItemData1.getSection_name().isEmpty()) {
                                            String sectionKey = invoiceItemData1.getSection_id() + "____" + invoiceItemData1.getSection_name();
                                            if (!sectionItems.containsKey(sectionKey)) {
                                                sectionItems.put(sectionKey, new ArrayList<>());
                                            }
                                            double paid_bill = 0;
                                            if (invoiceItemData1 != null) {
                                                try {
                                                    paid_bill = Double.parseDouble(invoiceItemData1.getTotal_billed());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (invoiceItemData1.getBilling_option().equalsIgnoreCase("unit")) {
                                                if (paid_bill == 0) {
                                                    invoiceItemData1.setPaid_unit(invoiceItemData1.getQuantity());
                                                } else {
                                                    invoiceItemData1.setPaid_unit(String.valueOf(paid_bill));
                                                }
                                                invoiceItemData1.setTotal_paid_bill(invoiceItemData1.getPaid_unit());
                                            }
                                            sectionItems.get(sectionKey).add(invoiceItemData1);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The shared selections are cleared; fromScheduleValues builds them again
                    // before the next launch.
                    ConstantData.changeOrderSelected = null;
                    ConstantData.estimentOrderSelected = null;
                    ConstantData.workOrderSelected = null;
                    ConstantData.estimentSectionOrderSelected = null;
                    updateItems();
                }
                break;
            // Estimate-section item form: deletes or updates by section key and position.
            case 333:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    String key = "";
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                        key = data.getStringExtra("key");
                    }

                    if (position1 != -1 && !checkIsEmpty(key)) {
                        deleteEstimateSection(key, position1);
                    }
                } else if (resultCode == 3 && data != null) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        String key = data.getStringExtra("key");
                        if (position1 != -1 && !checkIsEmpty(key)) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            updateEstimateSection(key, position1, item);
                        }
                    }
                }
                break;
            // Estimate-section import from fromEstimate; the returned items are saved to the
            // server before they are shown.
            case 108:
                if (resultCode == 108 && data.hasExtra("data")) {
                    try {
                        ArrayList<InvoiceItemData> list = (ArrayList<InvoiceItemData>) data.getSerializableExtra("data");
                        if (list != null) {
                            saveEstimateSectionItems(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Estimate row form from editEstiment.
            case 8:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                    }
                    if (position1 != -1) {
                        deleteSOVItem(position1);
                    }
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        if (position1 != -1) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            estimateList.set(position1, item);
                        }
                        updateItems();
                    }
                }
                break;
            // Work-order form from editWO.
            case 24:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                    }
                    if (position1 != -1) {
                        deleteWOItem(position1);
                    }
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        if (position1 != -1) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            workOrderArrayList.set(position1, item);
                        }
                        updateItems();
                    }
                }
                break;
            // SOV change-order form from editCoSov. Only paid_bill is copied into the matching
            // item, found by item id, and the group row at position gets the converted item.
            case 17:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                    }
                    if (position1 != -1) {
                        deleteCOSOVItem(position1);
                    }
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        if (position1 != -1) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            if (item != null) {
                                for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                                    if (chnageOrderArrayListSov.get(i).getItem_id().equals(item.getItem_id())) {
                                        InvoiceItemData invoiceItem = chnageOrderArrayListSov.get(i);
                                        invoiceItem.setPaid_bill(item.getPaid_bill());
                                        chnageOrderArrayListSov.set(i, invoiceItem);
                                        break;
                                    }
                                }
                            } else {
                                Log.e("DataError", "invoiceItemData is null");
                            }
                            TimeCardGroupModel model = arrGroupCoSov.get(position1);
                            model.setData(ConstantData.getTimeCardData(item));
                            arrGroupCoSov.set(position1, model);
                        }
                        invoiceCoSovAdapter.submitList(arrGroupCoSov);
                        updateItems();
                    }
                }
                break;
            // SOV section form from editEstimentSection.
            case 111:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    String key = "";
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                        key = data.getStringExtra("key");
                    }
                    if (position1 != -1 && !checkIsEmpty(key)) {
                        deleteSOVSection(key, position1);
                    }
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position1 = data.getIntExtra("position", -1);
                        String key = data.getStringExtra("key");
                        if (position1 != -1 && !checkIsEmpty(key)) {
                            InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                            updateSOVSection(key, position1, item);
                        }
                    }
                }
                break;
            // Expense form from editExpence; result 3 replaces the row.
            case 130:
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        int pos1 = -1;
                        if (data != null) {
                            pos1 = data.getIntExtra("position", -1);
                        }
                        if (pos1 != -1) {
                            deleteExpenseItem(pos1);
                        }
                    } else if (resultCode == 3) {
                        editInvoiceActivity.saveChanges = true;
                        if (data != null && data.hasExtra("data")) {
                            int position1 = data.getIntExtra("position", -1);
                            if (position1 != -1) {
                                InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                                ExpenceOrderArrayList.set(position1, item);
                            }
                            updateItems();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Equipment-log form from editEquipmentLog.
            case 121:
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        int pos1 = -1;
                        if (data != null) {
                            pos1 = data.getIntExtra("position", -1);
                        }
                        if (pos1 != -1) {
                            deleteEquipmentLogItem(pos1);
                        }
                    } else if (resultCode == 3) {
                        editInvoiceActivity.saveChanges = true;
                        if (data != null && data.hasExtra("data")) {
                            int position1 = data.getIntExtra("position", -1);
                            if (position1 != -1) {
                                InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                                EquipmentLogArrayList.set(position1, item);
                            }
                            updateItems();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 140:
                // Result 3 replaces the purchase-order row at position.
                if (resultCode == 3) {
                    try {
                        editInvoiceActivity.saveChanges = true;
                        if (data != null && data.hasExtra("data")) {
                            int position1 = data.getIntExtra("position", -1);
                            if (position1 != -1) {
                                InvoiceItemData item = (InvoiceItemData) data.getSerializableExtra("data");
                                purcheshOrderArrayList.set(position1, item);
                            }
                            updateItems();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Grouped row forms from editContactPoBillCo. The result code is not checked, so any
            // result that carries a position replaces that row's data.
            case 202:
                try {
                    if (data != null && data.hasExtra("position")) {
                        editInvoiceActivity.isApiCall = true;
                        int pos2 = data.getIntExtra("position", -1);
                        if (pos2 != -1) {
                            invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            TimeCardGroupModel model = arrGroupBill.get(pos2);
                            model.setData(ConstantData.getTimeCardData(invoiceItemData));
                            arrGroupBill.set(pos2, model);
                        }
                        invoiceBillAdapter.submitList(arrGroupBill);
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 201:
                try {
                    if (data != null && data.hasExtra("position")) {
                        editInvoiceActivity.isApiCall = true;
                        position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            TimeCardGroupModel model = arrGroupPo.get(position);
                            model.setData(ConstantData.getTimeCardData(invoiceItemData));
                            arrGroupPo.set(position, model);
                        }
                        invoicePoAdapter.submitList(arrGroupPo);
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 203:
                try {
                    if (data != null && data.hasExtra("position")) {
                        editInvoiceActivity.isApiCall = true;
                        position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            TimeCardGroupModel model = arrGroupCo.get(position);
                            model.setData(ConstantData.getTimeCardData(invoiceItemData));
                            arrGroupCo.set(position, model);
                        }

                        invoiceCoAdapter.submitList(arrGroupCo);
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                // Tax picker from letTaxRate; a null map means no tax.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    editInvoiceActivity.saveChanges = true;
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;
            case 251:
                // Item database import: the picker's selection is merged in and the shared map is
                // cleared before the selection is applied.
                if (resultCode == 251) {
                    editInvoiceActivity.saveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            // Lump item forms from addManualItem and editContact: a delete removes the row, a
            // position replaces it, and a bare data list appends new items.
            case 3:
                if (data != null) {
                    try {
                        if (resultCode == ResultCodes.DELETED_SUCCESS) {
                            editInvoiceActivity.isApiCall = true;
                            position = data.getIntExtra("position", -1);
                            if (position != -1) {
                                removeItem(position);
                                refreshPreviewMode(!LumpArrayList.isEmpty());
                            }
                        } else if (data.hasExtra("position")) {
                            editInvoiceActivity.isApiCall = true;
                            position = data.getIntExtra("position", -1);
                            if (position != -1) {
                                invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                LumpArrayList.set(position, invoiceItemData);
                            }
                            refreshPreviewMode(!LumpArrayList.isEmpty());
                            updateItems();
                        } else if (data.hasExtra("data")) {
                            editInvoiceActivity.isApiCall = true;
                            try {
                                ArrayList<InvoiceItemData> arrayList1 = (ArrayList<InvoiceItemData>) data.getSerializableExtra("data");
                                if (arrayList1 != null) {
                                    LumpArrayList.addAll(arrayList1);
                                }
                                refreshPreviewMode(!LumpArrayList.isEmpty());
                                updateItems();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // Time card form from editTimeCard.
            case 120:

                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        editDeleteTimeCardItem((TimeCardData) data.getSerializableExtra("data"), false, false);
                    } else if (resultCode == 3) {
                        editInvoiceActivity.saveChanges = true;
                        if (data != null && data.hasExtra("data")) {
                            editDeleteTimeCardItem((TimeCardData) data.getSerializableExtra("data"), true, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Time-and-material picker from addItemFromTimeMaterial. Rows from the maps ending in
            // 2 are kept as they were and their ids are removed from the plain maps; whatever is
            // left in a plain map is new and becomes a fresh row.
            case 888:
                String pro_id = "";
                if (editInvoiceActivity.getProject() != null && !checkIdIsEmpty(editInvoiceActivity.getProject().getId())) {
                    pro_id = editInvoiceActivity.getProject().getId();
                }
                if (resultCode == 10) {
                    editInvoiceActivity.removeTimeMaterialAttachment();
                    editInvoiceActivity.saveChanges = true;


                    ExpenceOrderArrayList = new ArrayList<>();
                    for (String key : ConstantData.seletedTimeMatrialExpenseData2.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            InvoiceItemData item = ConstantData.seletedTimeMatrialExpenseData2.get(key);
                            if (item != null) {
                                ExpenceOrderArrayList.add(item);
                                ConstantData.seletedTimeMatrialExpenseData.remove(item.getReference_primary_id());
                            }
                        }
                    }
                    try {
                        if (ConstantData.seletedTimeMatrialExpenseData.size() != 0) {
                            for (String key : ConstantData.seletedTimeMatrialExpenseData.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    ExpenseData item = ConstantData.seletedTimeMatrialExpenseData.get(key);
                                    if (item != null) {
                                        InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                                        invoiceItemData1.setReference_module_id("12");
                                        invoiceItemData1.setSubject(item.getExpense_name());
                                        invoiceItemData1.setReference_primary_id(item.getExpense_id());
                                        String defaultMarkUp = editInvoiceActivity.getDefaultMarkUp(item.getItem_type(), pro_id);
                                        invoiceItemData1.setMarkup(defaultMarkUp);
                                        // New expense rows get the default markup for their item
                                        // type: an amount of 10000 with markup 15 gives a total of
                                        // "11500.0", while original_item_total keeps 10000. An
                                        // amount that cannot be parsed throws, and the catch below
                                        // skips the remaining new expenses.
                                        double amount = Double.parseDouble(item.getAmount());
                                        double markup = 0.0;
                                        try {
                                            markup = Double.parseDouble(defaultMarkUp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        amount = amount + (amount * markup / 100);
                                        invoiceItemData1.setTotal(String.valueOf(amount));
                                        invoiceItemData1.setOriginal_item_total(item.getAmount());
                                        if (item.getApply_global_tax() != null) {
                                            invoiceItemData1.setApply_global_tax(item.getApply_global_tax());
                                        } else {
                                            invoiceItemData1.setApply_global_tax("0");
                                        }
                                        ExpenceOrderArrayList.add(invoiceItemData1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        EquipmentLogArrayList = new ArrayList<>();
                        for (String key : ConstantData.seletedTimeMatrialEquipmentLogData2.keySet()) {
                            if (!key.equalsIgnoreCase("")) {
                                InvoiceItemData item = ConstantData.seletedTimeMatrialEquipmentLogData2.get(key);
                                if (item != null) {
                                    EquipmentLogArrayList.add(item);
                                    ConstantData.seletedTimeMatrialEquipmentLogData.remove(item.getReference_primary_id());
                                }
                            }
                        }
                        if (ConstantData.seletedTimeMatrialEquipmentLogData.size() != 0) {
                            for (String key : ConstantData.seletedTimeMatrialEquipmentLogData.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    EquipmentLogTimeCardData item = ConstantData.seletedTimeMatrialEquipmentLogData.get(key);
                                    if (item != null) {
                                        InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                                        invoiceItemData1.setReference_module_id("13");
                                        invoiceItemData1.setSubject(item.getSubject());
                                        invoiceItemData1.setReference_primary_id(item.getLog_id());
                                        String defaultMarkUp = editInvoiceActivity.getDefaultMarkUp("162", pro_id);
                                        invoiceItemData1.setMarkup(defaultMarkUp);
                                        double amount = Double.parseDouble(item.getTotal());
                                        double markup = 0.0;
                                        try {
                                            markup = Double.parseDouble(defaultMarkUp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        amount = amount + (amount * markup / 100);
                                        invoiceItemData1.setTotal(String.valueOf(amount));
                                        invoiceItemData1.setOriginal_item_total(item.getTotal());
                                        invoiceItemData1.setUnit(item.getUnit());
                                        invoiceItemData1.setUnit_cost(item.getUnit_cost());
                                        invoiceItemData1.setTotal_billed(item.getTotal_billed());
                                        invoiceItemData1.setCost_code_id(item.getCost_code_id());
                                        invoiceItemData1.setCost_code_name(item.getCost_code_name());
                                        invoiceItemData1.setCsi_code(item.getCsi_code());
                                        invoiceItemData1.setItem_type_key(item.getItem_type_key());
                                        invoiceItemData1.setItem_type_name(item.getItem_type_name());
                                        invoiceItemData1.setItem_type_display_name(item.getItem_type_display_name());
                                        invoiceItemData1.setE_hours_used(item.getE_hours_used());
                                        // Hours used are converted to minutes: "2:30" is padded to
                                        // "00002:30" and counts as 150.
                                        if (!item.getE_hours_used().isEmpty()) {
                                            invoiceItemData1.setE_hours_used_total_minutes(String.valueOf(getMinutes(getTimeFormat(item.getE_hours_used()))));
                                        }
                                        if (item.getApply_global_tax() != null) {
                                            invoiceItemData1.setApply_global_tax(item.getApply_global_tax());
                                        } else {
                                            invoiceItemData1.setApply_global_tax("0");
                                        }
                                        EquipmentLogArrayList.add(invoiceItemData1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // New invoices send the PO, bill and change-order selections to the server.
                    // Other invoices build POs and bills locally and only send the change orders
                    // that are not already on the invoice as SOV items.
                    if (isNewInvoice()) {
                        addTimeMaterialsItems();
                    } else {
                        try {
                            purcheshOrderArrayList = new ArrayList<>();
                            // The same keep-then-create split as for expenses, with new PO rows
                            // taking their total from the purchase order.
                            for (String key : ConstantData.seletedTimeMatrialPurcheshOrder2.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData item = ConstantData.seletedTimeMatrialPurcheshOrder2.get(key);
                                    if (item != null) {
                                        purcheshOrderArrayList.add(item);
                                        ConstantData.seletedTimeMatrialPurcheshOrder.remove(item.getReference_primary_id());
                                    }
                                }
                            }
                            if (ConstantData.seletedTimeMatrialPurcheshOrder.size() != 0) {
                                for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        PurchaseOrderData item = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                                        if (item != null) {
                                            InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                                            invoiceItemData1.setReference_module_id("66");
                                            invoiceItemData1.setCompany_order_id(item.getCompany_purchase_order_id());
                                            invoiceItemData1.setReference_primary_id(item.getPurchase_order_id());
                                            invoiceItemData1.setMultiple_ref_bill_ids(item.getMultiple_ref_bill_ids());
                                            invoiceItemData1.setTotal(item.getTotal());
                                            invoiceItemData1.setOriginal_item_total(item.getTotal());
                                            if (item.getApply_global_tax() != null) {
                                                invoiceItemData1.setApply_global_tax(item.getApply_global_tax());
                                            } else {
                                                invoiceItemData1.setApply_global_tax("0");
                                            }
                                            invoiceItemData1.setSubject(item.getSubject());
                                            purcheshOrderArrayList.add(invoiceItemData1);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            for (InvoiceItemData item : chnageOrderArrayListSov) {
                                String mainOrdeID = item.getChange_order_id();
                                if (ConstantData.seletedTimeMatrialChangeorderData.containsKey(mainOrdeID)) {
                                    ConstantData.seletedTimeMatrialChangeorderData.remove(mainOrdeID);
                                }
                            }
                            if (ConstantData.seletedTimeMatrialChangeorderData.size() != 0) {
                                addTimeMaterialsItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Bills follow the same split; new bill rows keep the bill total
                            // without markup.
                            billArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialBillData2.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData item = ConstantData.seletedTimeMatrialBillData2.get(key);
                                    if (item != null) {
                                        billArrayList.add(item);
                                        ConstantData.seletedTimeMatrialBillData.remove(item.getReference_primary_id());
                                    }
                                }
                            }
                            if (ConstantData.seletedTimeMatrialBillData.size() != 0) {
                                for (String key : ConstantData.seletedTimeMatrialBillData.keySet()) {
                                    if (!key.equalsIgnoreCase("")) {
                                        BillsItem item = ConstantData.seletedTimeMatrialBillData.get(key);
                                        if (item != null) {
                                            InvoiceItemData invoiceItemData1 = new InvoiceItemData();
                                            invoiceItemData1.setReference_module_id("78");
                                            invoiceItemData1.setSubject(item.getSubject());
                                            invoiceItemData1.setReference_primary_id(item.getBill_id());
                                            invoiceItemData1.setCompany_order_id(item.getCompany_bill_id());
                                            invoiceItemData1.setVendor_company_name(item.getVendor_company_name());
                                            invoiceItemData1.setTotal(item.getTotal());
                                            if (item.getApply_global_tax() != null) {
                                                invoiceItemData1.setApply_global_tax(item.getApply_global_tax());
                                            } else {
                                                invoiceItemData1.setApply_global_tax("0");
                                            }
                                            billArrayList.add(invoiceItemData1);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // A non-empty time card selection replaces the time card list.
                    if (!ConstantData.seletedTimeMatrialTimeCardrData.isEmpty()) {

                        timeCardArray = new ArrayList<>();
                        for (String key : ConstantData.seletedTimeMatrialTimeCardrData.keySet()) {
                            if (!key.equalsIgnoreCase("")) {
                                TimeCardData item = ConstantData.seletedTimeMatrialTimeCardrData.get(key);
                                if (item != null) {
                                    timeCardArray.add(item);
                                }
                            }
                        }
                        updateTimeCardList(timeCardArray);
                        updateItems();

                    }


                    // Attachments picked with the items are handed to the host, and the shared map
                    // is reset.
                    if (!ConstantData.selectedAttachments.isEmpty()) {
                        ArrayList<ImageSelect> attachmentImages = new ArrayList<>();
                        for (String key : ConstantData.selectedAttachments.keySet()) {
                            attachmentImages.add(Objects.requireNonNull(ConstantData.selectedAttachments.get(key)));
                        }
                        editInvoiceActivity.addAttachments(attachmentImages);
                        ConstantData.selectedAttachments = new LinkedHashMap<>();
                    }

                    updateItems();
                }
                break;
            default:
                break;
        }
    }

    public void editDeleteTimeCardItem(TimeCardData timeCardData, Boolean isEdit, Boolean isdeletepopup) {
        // Finds the card with Objects.equals, so matching follows TimeCardData.equals. Edit
        // replaces the first match. Delete removes it and its detail id from the shared time card
        // selection, either at once or after a confirm dialog when isdeletepopup is true.
        if (isEdit) {
            int i;
            for (i = 0; i < timeCardArray.size(); i++) {
                if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                    timeCardArray.set(i, timeCardData);
                    break;
                }
            }
            updateTimeCardList(timeCardArray);
            updateItems();

        } else {
            if (!isdeletepopup) {
                int i;
                for (i = 0; i < timeCardArray.size(); i++) {
                    if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                        timeCardArray.remove(i);
                        break;
                    }
                }
                ConstantData.seletedTimeMatrialTimeCardrData.remove(timeCardData.getDetail_id());
                updateTimeCardList(timeCardArray);
                updateItems();
            } else {
                DialogHandler.showDeleteItemDialog(requireContext(), new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface anInterface, int which) {
                        int i;
                        for (i = 0; i < timeCardArray.size(); i++) {
                            if (Objects.equals(timeCardArray.get(i), timeCardData)) {
                                timeCardArray.remove(i);
                                break;
                            }
                        }
                        ConstantData.seletedTimeMatrialTimeCardrData.remove(timeCardData.getDetail_id());
                        updateTimeCardList(timeCardArray);
                        updateItems();
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface anInterface, int which) {
                    }
                });
            }
        }
    }

    public String fromMinutesToHHmm(int minutes) {
        // 135 minutes gives "02:15"; hours are not capped, so 1500 gives "25:00".
        return String.format("%02d:%02d",
                TimeUnit.MINUTES.toHours(minutes),
                minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes)));
    }

    public void refreshPreviewMode(boolean isItemAvailable) {
        // The preview reloads its details only when the editor was opened from the preview and the
        // invoice just gained its first item or lost its last one.
        if (InvoicePreviewActivity.invoicePreviewActivity != null) {
            if (editInvoiceActivity.getIntent().hasExtra("IsFromPreview")) {
                if (invoiceData != null) {
                    if ((isItemAvailable && !InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable()) ||
                            (!isItemAvailable && InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable())) {
                        InvoicePreviewActivity.invoicePreviewActivity.getDetails();
                    }
                }
            }
        }
    }

    private void saveEstimateSectionItems(ArrayList<InvoiceItemData> invoiceItemDataArrayList) {
        // Sends only new items, as one add_invoice_item request with the section flags set; when
        // nothing is new it returns without a request.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("item_id", "0");
        try {
            map.put("invoice_id", invoiceData.getInvoice_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("op", "add_invoice_item");
        map.put("user_id", application.getUser_id());
        map.put("directory_id", application.getUser_id());
        map.put("is_saprate_estimate_sections", "1");
        map.put("need_section", "1");
        map.put("company_id", application.getCompany_id());
        ArrayList<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < invoiceItemDataArrayList.size(); i++) {
            InvoiceItemData invoiceItemData = invoiceItemDataArrayList.get(i);
            if (invoiceItemData.isNew()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("item_id", "0");
                obj.addProperty("subject", invoiceItemData.getSubject());
                obj.addProperty("quantity", invoiceItemData.getQuantity());
                obj.addProperty("unit", invoiceItemData.getUnit());
                obj.addProperty("unit_cost", "" + invoiceItemData.getUnit_cost());
                obj.addProperty("cost_code_id", invoiceItemData.getCost_code_id());
                obj.addProperty("tax_id", invoiceItemData.getTax_id());
                obj.addProperty("markup", invoiceItemData.getMarkup());
                obj.addProperty("description", invoiceItemData.getDescription());
                obj.addProperty("notes", invoiceItemData.getNotes().isEmpty() ? invoiceItemData.getInternal_notes() : invoiceItemData.getNotes());
                obj.addProperty("total", invoiceItemData.getTotal());
                obj.addProperty("item_type", invoiceItemData.getItem_type());
                obj.addProperty("assigned_to", invoiceItemData.getAssigned_to());
                obj.addProperty("assigned_to_contact_id", invoiceItemData.getAssigned_to_contact_id());
                obj.addProperty("reference_item_id", invoiceItemData.getReference_item_id());
                obj.addProperty("estimate_id", invoiceItemData.getEstimate_id());
                obj.addProperty("reference_module_item_id", invoiceItemData.getReference_module_item_id());
                obj.addProperty("hidden_markup", invoiceItemData.getHidden_markup());
                // Markup defaults to percentage. For a fixed markup ("0") with a totalcost set,
                // markup is replaced by totalcost × 100, so "12.5" is sent as "1250.0";
                // JsonObject.addProperty overwrites the earlier value.
                if (checkIsEmpty(invoiceItemData.getIs_markup_percentage()))
                    obj.addProperty("is_markup_percentage", "1");
                else
                    obj.addProperty("is_markup_percentage", invoiceItemData.getIs_markup_percentage());
                if (invoiceItemData.getIs_markup_percentage().equals("0")) {
                    if (!checkIdIsEmpty(invoiceItemData.getTotalcost())) {
                        double multiMarkup = 0.0;
                        try {
                            multiMarkup = Double.parseDouble(invoiceItemData.getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.addProperty("markup", String.valueOf(multiMarkup * 100));
                    }
                } else {
                    obj.addProperty("markup", invoiceItemData.getMarkup());
                }
                obj.addProperty("apply_global_tax", invoiceItemData.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                list.add(obj);
            }
        }
        if (list.size() == 0)
            return;
        startprogressdialog();
        mAPIService.add_invoice_items(map, list).enqueue(new Callback<InvoiceItemResponce>() {
            @Override
            public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // On success other screens are told through the refreshInvoiceMarges
                        // event, and the estimate sections are reloaded.
                        EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                        editInvoiceActivity.isApiCall = true;
                        getItemAfterAddEstimateItem();
                    } else {
                        ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });
    }

    public void getItemAfterAddEstimateItem() {
        // Only the estimate-section part of the reply is applied.
        try {
            startprogressdialog();
            mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            invoiceData.setImport_from_estimate_section(response.body().getImport_from_estimate_section());
                            setEstimateSectionItem();
                            updateItems();
                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActionString() {
        // Pending add-item choice recorded by SelectImportItem; setActionString clears it.
        return ACTION;
    }

    public void setActionString() {
        ACTION = "";
    }

    public void editCO(InvoiceItemData contactData, int position) {
        // Both screens report back as request 16, and isCoItem chooses which one opens.
        if (invoiceData != null) {
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = contactData;
                    if (isCoItem) {
                        Intent intent = new Intent(getActivity(), COSOVEstimentItems.class);
                        intent.putExtra("preview", true);
                        intent.putExtra("position", position);
                        intent.putExtra("billingOption", invoiceData.getBilling_option());
                        intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                        startActivityForResult(intent, 16);
                    } else {
                        Intent intent = new Intent(getActivity(), ChnageOrderItems.class);
                        intent.putExtra("preview", true);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 16);
                    }
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            }
        }
    }

    public void deleteSOVItem(int position) {
        // Position -1 means the form sent none.
        if (position != -1) {
            estimateList.remove(position);
            updateItems();
        }
    }

    public void deleteCOSOVItem(int position) {
        // Removes only the row at position from the grouped rows; chnageOrderArrayListSov keeps
        // its items.
        if (position != -1) {
            arrGroupCoSov.remove(position);
            invoiceCoSovAdapter.submitList(arrGroupCoSov);
            updateItems();
        }
    }

    public void deleteSOVSection(String Section_Key, int position) {
        // Removes one item and drops the section once it is empty or missing.
        try {
            Objects.requireNonNull(sectionItems.get(Section_Key)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionItems.get(Section_Key) == null || Objects.requireNonNull(sectionItems.get(Section_Key)).isEmpty()) {
            sectionItems.remove(Section_Key);
        }
        updateItems();
    }

    /**
     * Drops a whole SOV section.
     */
    public void deleteSOVSection(String key) {
        try {
            sectionItems.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateEstimateSection(String Section_Key, int position, InvoiceItemData contactData) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).set(position, contactData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void deleteEstimateSection(String Section_Key, int position) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionEstimateItems.get(Section_Key) == null || Objects.requireNonNull(sectionEstimateItems.get(Section_Key)).isEmpty()) {
            sectionEstimateItems.remove(Section_Key);
        }
        updateItems();
    }

    /**
     * Drops a whole estimate section.
     */
    public void deleteEstimateSection(String key) {
        try {
            sectionEstimateItems.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateSOVSection(String Section_Key, int position, InvoiceItemData contactData) {
        try {
            Objects.requireNonNull(sectionItems.get(Section_Key)).set(position, contactData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void deleteCOItem(int position) {
        // Also removes the attachment linked to the change order's reference primary id, and
        // recomputes isCoItem once no time-and-material change orders remain.
        if (position != -1) {
            InvoiceItemData chnageOrderData = chnageOrderArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(chnageOrderData.getReference_primary_id());
            if (chnageOrderArrayList.isEmpty()) {
                isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
            }
            updateItems();
        }
    }

    public void deleteWOItem(int position) {
        if (position != -1) {
            workOrderArrayList.remove(position);
            updateItems();
        }
    }

    public void deletePOItem(int position) {
        if (position != -1) {
            InvoiceItemData invoiceItemData = purcheshOrderArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void poApplyTax(String tax, int position) {
        if (position != -1) {
            purcheshOrderArrayList.get(position).setApply_global_tax(tax);
            updateItems();
        }
    }

    public void poCoBillApplyTax(String tax, int position, int size) {
        // size selects the group list: 1 for POs, 2 for time-and-material change orders, 3 for
        // bills and 4 for SOV change orders; other values only refresh. The row at position must
        // have data.
        if (position != -1) {
            if (size == 1) {
                arrGroupPo.get(position).getData().setApply_global_tax(tax);
            } else if (size == 2) {
                arrGroupCo.get(position).getData().setApply_global_tax(tax);
            } else if (size == 3) {
                arrGroupBill.get(position).getData().setApply_global_tax(tax);
            } else if (size == 4) {
                arrGroupCoSov.get(position).getData().setApply_global_tax(tax);
            }

            updateItems();
        }
    }

    public void deleteExpenseItem(int position) {
        // Also removes the attachment linked to the expense.
        if (position != -1) {
            InvoiceItemData invoiceItemData = ExpenceOrderArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void deleteBillItem(int position) {
        if (position != -1) {
            InvoiceItemData invoiceItemData = billArrayList.remove(position);
            editInvoiceActivity.removeTimeMaterialAttachmentById(invoiceItemData.getReference_primary_id());
            updateItems();
        }
    }

    public void billApplyTax(String tax, int position) {
        if (position != -1) {
            billArrayList.get(position).setApply_global_tax(tax);
            updateItems();
        }
    }

    public void deleteEquipmentLogItem(int position) {
        if (position != -1) {
            EquipmentLogArrayList.remove(position);
            updateItems();
        }
    }

    private void saveItemsForRetainage(double retain_amount, double retainable_amount, Dialog retaindialog) {
        // New lump items are saved first, and AddRetainage runs only after that request succeeds;
        // with no new items it runs at once.
        if (getLumpArrayList().size() > 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("item_id", "0");
            try {
                map.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("op", "add_invoice_item");
            map.put("user_id", application.getUser_id());
            map.put("directory_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
            startprogressdialog();
            mAPIService.add_estimate_items(map, getLumpArrayList()).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            AddRetainage(retain_amount, retainable_amount, retaindialog);
                        } else {
                            ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseData> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(editInvoiceActivity, t);
                }
            });
        } else {
            AddRetainage(retain_amount, retainable_amount, retaindialog);
        }
    }

    public ArrayList<JsonObject> getLumpArrayList() {
        // Serialises only new lump items, with markup handled as in saveEstimateSectionItems:
        // totalcost × 100 for fixed markups.
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < LumpArrayList.size(); j++) {
            if (LumpArrayList.get(j).isNew()) {
                JsonObject ob = new JsonObject();
                if (LumpArrayList.get(j).isNew()) {
                    ob.addProperty("item_id", "0");
                    ob.addProperty("subject", LumpArrayList.get(j).getSubject());
                    ob.addProperty("quantity", LumpArrayList.get(j).getQuantity());
                    ob.addProperty("unit", LumpArrayList.get(j).getUnit());
                    ob.addProperty("unit_cost", "" + LumpArrayList.get(j).getUnit_cost());
                    ob.addProperty("cost_code_id", LumpArrayList.get(j).getCost_code_id());
                    ob.addProperty("tax_id", LumpArrayList.get(j).getTax_id());
                    ob.addProperty("markup", LumpArrayList.get(j).getMarkup());
                    ob.addProperty("description", LumpArrayList.get(j).getDescription());
                    ob.addProperty("notes", LumpArrayList.get(j).getNotes().isEmpty() ? LumpArrayList.get(j).getInternal_notes() : LumpArrayList.get(j).getNotes());
                    ob.addProperty("total", LumpArrayList.get(j).getTotal());
                    ob.addProperty("item_type", LumpArrayList.get(j).getItem_type());
                    ob.addProperty("assigned_to", LumpArrayList.get(j).getAssigned_to());
                    ob.addProperty("assigned_to_contact_id", LumpArrayList.get(j).getAssigned_to_contact_id());
                    ob.addProperty("reference_item_id", LumpArrayList.get(j).getReference_item_id());
                    ob.addProperty("estimate_id", LumpArrayList.get(j).getEstimate_id());
                    ob.addProperty("reference_module_item_id", LumpArrayList.get(j).getReference_module_item_id());
                    ob.addProperty("hidden_markup", LumpArrayList.get(j).getHidden_markup());
                    if (checkIsEmpty(LumpArrayList.get(j).getIs_markup_percentage())) {
                        ob.addProperty("is_markup_percentage", "1");
                    } else {
                        ob.addProperty("is_markup_percentage", LumpArrayList.get(j).getIs_markup_percentage());
                    }
                    if (LumpArrayList.get(j).getIs_markup_percentage().equals("0")) {
                        double temp = 0;
                        try {
                            temp = Double.parseDouble(LumpArrayList.get(j).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ob.addProperty("markup", "" + (temp * 100));
                    } else {
                        ob.addProperty("markup", LumpArrayList.get(j).getMarkup());
                    }
                    ob.addProperty("apply_global_tax", LumpArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                    itemJson.add(ob);
                }
            }
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getEstimateJson() {
        // Builds billing rows for estimate rows and then SOV section rows. item_id is
        // budget_item_id, or item_id when that is empty. Unit rows send billed units and original
        // total × units / quantity, percentage rows send billing_ratio and original total ×
        // percent, and both amounts go back to hundredths through get100MultiplyRoundedValue.
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        try {
            for (int j = 0; j < estimateList.size(); j++) {
                JsonObject ob = new JsonObject();
                if (estimateList.get(j).getBudget_item_id().equalsIgnoreCase("")) {
                    ob.addProperty("item_id", estimateList.get(j).getItem_id());
                } else {
                    ob.addProperty("item_id", estimateList.get(j).getBudget_item_id());
                }
                if (isUnitProgressing && estimateList.get(j).getBilling_option().equalsIgnoreCase("unit")) {
                    double itemTotal = 0;
                    try {
                        itemTotal = Double.parseDouble(estimateList.get(j).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(estimateList.get(j).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double Paid_bill = 0;
                    try {
                        Paid_bill = Double.parseDouble(estimateList.get(j).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double value = 0;
                    value = (itemTotal / 100) - 0;
                    value = value * Paid_bill;
                    // Example: an original total of 200000 with 3 of 10 units billed gives 2000.00
                    // × 3 / 10 = 600.00.
                    double unitTotal = value > 0 ? (value / qty) - 0 : 0;
                    ob.addProperty("billing_unit", estimateList.get(j).getPaid_unit());
                    ob.addProperty("billing_option", "unit");
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(unitTotal);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                } else {
                    double itemTotal = 0;
                    double Paid_bill = 0;
                    // If either value fails to parse, Paid_bill is reset and the row sends 0.
                    try {
                        itemTotal = Double.parseDouble(estimateList.get(j).getOriginal_item_total());
                        Paid_bill = Double.parseDouble(estimateList.get(j).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Paid_bill = 0;
                    }
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(((itemTotal / 100) - 0) * Paid_bill / 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);

                    ob.addProperty("billing_ratio", estimateList.get(j).getPaid_bill());
                    ob.addProperty("billing_option", "percentage");
                    ob.addProperty("variation_id", estimateList.get(j).getVariation_id());
                }
                ob.addProperty("apply_global_tax", estimateList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                itemJson.add(ob);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // SOV section rows follow the same rules, without a variation_id.
            ArrayList<InvoiceItemData> invoiceChangeList = invoiceSOVSectionAdaptor.getAllItems();
            for (int j = 0; j < invoiceChangeList.size(); j++) {
                JsonObject ob = new JsonObject();
                InvoiceItemData object = invoiceChangeList.get(j);
                if (object.getBudget_item_id().equalsIgnoreCase("")) {
                    ob.addProperty("item_id", object.getItem_id());
                } else {
                    ob.addProperty("item_id", object.getBudget_item_id());
                }
                if (isUnitProgressing && object.getBilling_option().equalsIgnoreCase("unit")) {
                    double itemTotal = 0;
                    try {
                        itemTotal = Double.parseDouble(object.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(object.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double Paid_bill = 0;
                    try {
                        Paid_bill = Double.parseDouble(object.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double value = 0;
                    value = (itemTotal / 100) - 0;
                    value = value * Paid_bill;
                    double unitTotal = value > 0 ? (value / qty) - 0 : 0;
                    ob.addProperty("billing_unit", object.getPaid_unit());
                    ob.addProperty("billing_option", "unit");
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(unitTotal);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                } else {
                    double itemTotal = 0;
                    double Paid_bill = 0;
                    try {
                        itemTotal = Double.parseDouble(object.getOriginal_item_total());
                        Paid_bill = Double.parseDouble(object.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Paid_bill = 0;
                    }
                    String item_total = "0";
                    try {
                        item_total = BaseActivity.get100MultiplyRoundedValue(((itemTotal / 100) - 0) * Paid_bill / 100);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ob.addProperty("total", item_total);
                    ob.addProperty("billing_ratio", object.getPaid_bill());
                    ob.addProperty("billing_option", "percentage");
                }
                ob.addProperty("apply_global_tax", object.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                itemJson.add(ob);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getWorkOrderJson() {
        // item_id is the work order id when reference_module_item_id is empty. The amount is
        // original total × paid_bill percent, with the total cast to float first.
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < workOrderArrayList.size(); j++) {

            JsonObject ob = new JsonObject();
            if (workOrderArrayList.get(j).getReference_module_item_id().equalsIgnoreCase("")) {
                ob.addProperty("item_id", workOrderArrayList.get(j).getWork_order_id());
            } else {
                ob.addProperty("item_id", workOrderArrayList.get(j).getReference_module_item_id());
            }
            double itemTotal = 0;
            double Paid_bill = 0;
            try {
                itemTotal = Double.parseDouble(workOrderArrayList.get(j).getOriginal_item_total());
                Paid_bill = Double.parseDouble(workOrderArrayList.get(j).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Paid_bill = 0;
            }
            double value = 0;
            value = ((float) itemTotal / 100) - 0;
            value = value * Paid_bill;
            value = value / 100;
            ob.addProperty("apply_global_tax", workOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
            String total = "0";
            try {
                total = BaseActivity.get100MultiplyRoundedValue(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ob.addProperty("total", total);
            ob.addProperty("billing_ratio", workOrderArrayList.get(j).getPaid_bill());

            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getTimecardJson() {
        // Sends each card's rates and minutes together with key ids and names for every grouping
        // (cost code, employee, day and none).
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int t = 0; t < timeCardArray.size(); t++) {
            JsonObject ob = new JsonObject();

            ob.addProperty("user_id", timeCardArray.get(t).getUser_id());
            ob.addProperty("billing_rate", timeCardArray.get(t).getBilling_rate());
            ob.addProperty("emp_wage", timeCardArray.get(t).getEmp_wage());
            ob.addProperty("burden_rate", timeCardArray.get(t).getBurden_rate());
            ob.addProperty("timecard_user_rate", timeCardArray.get(t).getTimecard_user_rate());
            ob.addProperty("total_mins", timeCardArray.get(t).getWork_mins() + "");
            ob.addProperty("details", timeCardArray.get(t).getDetail_id() + "");
            ob.addProperty("apply_global_tax", (timeCardArray.get(t).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("ot_hours", timeCardArray.get(t).getOt_hours());
            if (checkIsEmpty(timeCardArray.get(t).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", timeCardArray.get(t).getIs_markup_percentage());
            }
            ob.addProperty("markup", timeCardArray.get(t).getMarkup() + "");
            ob.addProperty("detail_id", timeCardArray.get(t).getDetail_id());
            ob.addProperty("cost_code_id", timeCardArray.get(t).getCost_code_id());
            // The generic group key is the cost code.
            ob.addProperty("tm_tc_group_by_key_id", timeCardArray.get(t).getCost_code_id());
            ob.addProperty("tm_tc_group_by_key_name", timeCardArray.get(t).getCost_code_name());

            ob.addProperty("item_id", timeCardArray.get(t).getItem_id());

            ob.addProperty("tm_tc_group_by_cost_code_key_id", timeCardArray.get(t).getCost_code_id());
            ob.addProperty("tm_tc_group_by_cost_code_key_name", timeCardArray.get(t).getCost_code_name());

            ob.addProperty("tm_tc_group_by_employee_key_id", timeCardArray.get(t).getUser_id());
            ob.addProperty("tm_tc_group_by_employee_key_name", timeCardArray.get(t).getEmployee_name());

            ob.addProperty("tm_tc_group_by_day_key_id", timeCardArray.get(t).getClock_in_date_key());
            ob.addProperty("tm_tc_group_by_day_key_name", timeCardArray.get(t).getClock_in_date());

            ob.addProperty("tm_tc_group_by_none_key_id", "0");
            ob.addProperty("tm_tc_group_by_none_key_name", "Item");

            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getEquipmentLogJson() {
        // item_id and log_id are both the reference primary id. qty is the padded hours text from
        // getTimeFormat, and the minutes come from getMinutes.
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int t = 0; t < EquipmentLogArrayList.size(); t++) {
            JsonObject ob = new JsonObject();
            String temp_apply_global_tax = EquipmentLogArrayList.get(t).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            ob.addProperty("item_id", EquipmentLogArrayList.get(t).getReference_primary_id());
            ob.addProperty("log_id", EquipmentLogArrayList.get(t).getReference_primary_id());
            ob.addProperty("subject", EquipmentLogArrayList.get(t).getSubject());
            ob.addProperty("cost_code_id", EquipmentLogArrayList.get(t).getCost_code_id());
            ob.addProperty("qty", getTimeFormat(EquipmentLogArrayList.get(t).getE_hours_used()));
            ob.addProperty("price", EquipmentLogArrayList.get(t).getUnit_cost());
            ob.addProperty("unit", EquipmentLogArrayList.get(t).getUnit());
            if (checkIsEmpty(EquipmentLogArrayList.get(t).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", EquipmentLogArrayList.get(t).getIs_markup_percentage());
            }
            ob.addProperty("markup", EquipmentLogArrayList.get(t).getMarkup());
            ob.addProperty("apply_global_tax", temp_apply_global_tax);
            if (!EquipmentLogArrayList.get(t).getE_hours_used().isEmpty())
                ob.addProperty("e_hours_used_total_minutes", String.valueOf(getMinutes(getTimeFormat(EquipmentLogArrayList.get(t).getE_hours_used()))));
            else
                ob.addProperty("e_hours_used_total_minutes", "0");
            itemJson.add(ob);
        }
        return itemJson;
    }

    // Pads the hours to five digits and normalises the value to "HHHHH:MM".
    private String getTimeFormat(String time_on_site) {
        // Examples: "2:5" gives "00002:50", because a single minute digit is padded on the right;
        // "7" gives "00007:00", "5:" gives "00005:00", ":30" gives "00:30" and "123456" gives
        // "123456:00". "::" splits into nothing and gives "".
        if (time_on_site.contains(":")) {
            String[] str = time_on_site.split(":");
            String hours = "00", minutes = "00";
            if (str.length != 0) {
                if (str.length == 1) {
                    hours = str[0].trim();
                } else {
                    hours = str[0].trim();
                    minutes = str[1].trim();
                }
                if (hours.isEmpty())
                    hours = "00";
                else {
                    if (hours.length() == 1) {
                        hours = "0000" + hours;
                    }
                    if (hours.length() == 2) {
                        hours = "000" + hours;
                    } if (hours.length() == 3) {
                        hours = "00" + hours;
                    }
                    if (hours.length() == 4) {
                        hours = "0" + hours;
                    }
                }
                if (minutes.isEmpty())
                    minutes = "00";
                else {
                    if (minutes.length() == 1) {
                        minutes = minutes + "0";
                    }
                }
                time_on_site = hours + ":" + minutes;
            } else {
                time_on_site = "";
            }
        } else {
            if (!checkIsEmpty(time_on_site)) {
                if (time_on_site.length() == 1) {
                    time_on_site = "0000" + time_on_site + ":00";
                } else if (time_on_site.length() == 2) {
                    time_on_site = "000" +time_on_site + ":00";
                } else if (time_on_site.length() == 3) {
                    time_on_site = "00" +time_on_site + ":00";
                } else if (time_on_site.length() == 4) {
                    time_on_site = "0" + time_on_site + ":00";
                } else {
                    time_on_site = time_on_site + ":00";
                }
            }
        }
        return time_on_site;
    }
    
    private long getMinutes(String time) {
        // "00002:30" gives 150. Text without a colon or with non-digits throws, which is why
        // callers only pass non-empty hours.
        return (Long.parseLong(time.split(":")[0]) * 60) + Long.parseLong(time.split(":")[1]);
    }

    public ArrayList<JsonObject> getExpenceJson() {
        // Sends the tax flag, the markup settings and the expense's reference id as item_id; an
        // empty markup type becomes "1".
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < ExpenceOrderArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            String temp_apply_global_tax = ExpenceOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            ob.addProperty("markup", ExpenceOrderArrayList.get(j).getMarkup());
            ob.addProperty("apply_global_tax", temp_apply_global_tax);
            ob.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(j).getIs_markup_percentage());
            if (checkIsEmpty(ExpenceOrderArrayList.get(j).getIs_markup_percentage())) {
                ob.addProperty("is_markup_percentage", "1");
            } else {
                ob.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(j).getIs_markup_percentage());
            }
            ob.addProperty("item_id", ExpenceOrderArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getBillJson() {
        // Flat bills send only the tax flag and the reference id; getPOJson does the same for
        // purchase orders.
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < billArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            ob.addProperty("apply_global_tax", (billArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("item_id", billArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }

    public ArrayList<JsonObject> getPOJson() {
        ArrayList<JsonObject> itemJson = new ArrayList<>();
        for (int j = 0; j < purcheshOrderArrayList.size(); j++) {
            JsonObject ob = new JsonObject();
            ob.addProperty("apply_global_tax", (purcheshOrderArrayList.get(j).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0"));
            ob.addProperty("item_id", purcheshOrderArrayList.get(j).getReference_primary_id());
            itemJson.add(ob);
        }
        return itemJson;
    }

    public Map<String, ArrayList<JsonObject>> getPOJsonNew() {
        // Built from the grouped rows: every item row sends the group key as item_id, along with
        // its own item id and its number within the group, under the purchase_orders key. The bill
        // and change-order versions below do the same.
        ArrayList<JsonObject> purcheshOrderArrayList2 = new ArrayList<>();
        for (int i = 0; i < arrGroupPo.size(); i++) {
            TimeCardGroupModel obj = arrGroupPo.get(i);
            if (obj.getData() != null) {
                TimeCardData data = obj.getData();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("item_id", obj.getKey());
                String apply_global_tax = data.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
                jsonObject.addProperty("apply_global_tax", apply_global_tax);
                jsonObject.addProperty("inv_item_id", data.getInv_item_id());
                jsonObject.addProperty("inv_item_no_new", data.getInv_item_no_new());
                purcheshOrderArrayList2.add(jsonObject);
            }
        }

        Map<String, ArrayList<JsonObject>> unApproveModule = new HashMap<>();
        unApproveModule.put("purchase_orders", purcheshOrderArrayList2);
        return unApproveModule;
    }

    public Map<String, ArrayList<JsonObject>> getBillJsonNew() {
        ArrayList<JsonObject> billArrayList2 = new ArrayList<>();
        for (int i = 0; i < arrGroupBill.size(); i++) {
            TimeCardGroupModel obj = arrGroupBill.get(i);
            if (obj.getData() != null) {
                TimeCardData data = obj.getData();
                JsonObject billObject = new JsonObject();
                String apply_global_tax = data.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
                billObject.addProperty("apply_global_tax", apply_global_tax);
                billObject.addProperty("item_id", obj.getKey());
                billObject.addProperty("inv_item_id", data.getInv_item_id());
                billObject.addProperty("inv_item_no_new", data.getInv_item_no_new());
                billArrayList2.add(billObject);
            }
        }
        Map<String, ArrayList<JsonObject>> unApproveModule = new HashMap<>();
        unApproveModule.put("bills", billArrayList2);
        return unApproveModule;

    }

    public Map<String, ArrayList<JsonObject>> getCOTMJsonNew() {
        ArrayList<JsonObject> chnageOrderArrayList2 = new ArrayList<>();
        for (int i = 0; i < arrGroupCo.size(); i++) {
            TimeCardGroupModel obj = arrGroupCo.get(i);
            if (obj.getData() != null) {
                TimeCardData data = obj.getData();
                JsonObject coObject = new JsonObject();
                String apply_global_tax = data.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
                coObject.addProperty("apply_global_tax", apply_global_tax);
                coObject.addProperty("item_id", obj.getKey());
                coObject.addProperty("inv_item_id", data.getInv_item_id());
                coObject.addProperty("inv_item_no_new", data.getInv_item_no_new());
                chnageOrderArrayList2.add(coObject);
            }
        }
        Map<String, ArrayList<JsonObject>> unApproveModule = new HashMap<>();
        unApproveModule.put("material_change_order", chnageOrderArrayList2);
        return unApproveModule;
    }

    public HashMap<String, String> getItemRecord() {
        // Invoice-level fields for saving: the total from tvTotal's tag (the rounded string from
        // calculateTotal, or empty if it was never set), the selected tax ids joined by ", ", the
        // hold flag and the retainage text.
        String total = (tvTotal.getTag() == null) ? "" : tvTotal.getTag().toString();
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData = taxRateDataHashMap.get(key);
                if (taxRateData != null) {
                    if (tax_id.toString().equalsIgnoreCase("")) {
                        tax_id = new StringBuilder(taxRateData.getTax_id());
                    } else {
                        tax_id.append(", ").append(taxRateData.getTax_id());
                    }
                }
            }
        }
        String held_co_retainage = checkboxHoldRetain.isChecked() ? "1" : "0";
        HashMap<String, String> map = new HashMap<>();
        map.put("held_co_retainage", held_co_retainage);
        if (letRetainage.getText() != null) {
            map.put("invoice_retainage", letRetainage.getText());
        }
        map.put("tax_id", tax_id.toString());
        map.put("total", total);
        return map;
    }


    public ArrayList<JsonObject> getChangeOrderJson() {
        // Time-and-material change orders: item_id is the change order id when
        // reference_module_item_id is empty, and the total is original total × paid_bill percent
        // in float precision, converted to hundredths.
        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            if (chnageOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getChange_order_id());
            } else {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getReference_module_item_id());
            }
            double total = 0.0, billing_ratio = 0.0;

            try {
                total = Double.parseDouble(chnageOrderArrayList.get(i).getOriginal_item_total());
                billing_ratio = Double.parseDouble(chnageOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double TaxFinalCalculate = 0;
            double ratio_unit = 0;

            ratio_unit = ((float) total / 100) - TaxFinalCalculate;
            ratio_unit = (ratio_unit * billing_ratio) / 100;

            String apply_global_tax = chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            jsonObject.addProperty("apply_global_tax", apply_global_tax);
            String get100MultiplyValue = "0";
            try {
                get100MultiplyValue = BaseActivity.get100MultiplyRoundedValue(ratio_unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", get100MultiplyValue);
            jsonObject.addProperty("billing_ratio", chnageOrderArrayList.get(i).getPaid_bill());
            // The change_order_id comes from the same change-order line.
            jsonObject.addProperty("change_order_id", chnageOrderArrayList.get(i).getChange_order_id());
            jsonObjects.add(jsonObject);
        }
        return jsonObjects;
    }


    public ArrayList<JsonObject> getCOItemJson() {
        // SOV change orders only (is_tm_item "0"), with the same item_id choice and formulas as
        // getEstimateJson, plus change_order_id on percentage rows.
        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        try {
            for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                if (chnageOrderArrayListSov.get(i).getIs_tm_item().equalsIgnoreCase("0")) {
                    JsonObject jsonObject = new JsonObject();

                    if (chnageOrderArrayListSov.get(i).getBudget_item_id().equalsIgnoreCase("")) {
                        jsonObject.addProperty("item_id", chnageOrderArrayListSov.get(i).getItem_id());
                    } else {
                        jsonObject.addProperty("item_id", chnageOrderArrayListSov.get(i).getBudget_item_id());
                    }

                    if (isUnitProgressing && chnageOrderArrayListSov.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                        double total = 0.0, billing_ratio = 0.0, quantity = 0.0;

                        try {
                            total = Double.parseDouble(chnageOrderArrayListSov.get(i).getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            quantity = Double.parseDouble(chnageOrderArrayListSov.get(i).getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            billing_ratio = Double.parseDouble(chnageOrderArrayListSov.get(i).getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        double TaxFinalCalculate = 0, lineItemTotalCount = 0;
                        double ratio_unit = 0;
                        double billed_total = ((float) total / 100) - TaxFinalCalculate;
                        billed_total = billed_total * billing_ratio;
                        // The per-unit value stays 0 unless the billed total is positive
                        if (billed_total > 0) {
                            ratio_unit = (float) (billed_total / quantity);
                            ratio_unit = ratio_unit - lineItemTotalCount;
                        }

                        jsonObject.addProperty("billing_unit", chnageOrderArrayListSov.get(i).getPaid_unit());
                        jsonObject.addProperty("billing_option", "unit");
                        String get100MultiplyValue = "0";
                        try {
                            get100MultiplyValue = BaseActivity.get100MultiplyRoundedValue(ratio_unit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("total", get100MultiplyValue);
                    } else {
                        double total = 0.0, billing_ratio = 0.0;

                        try {
                            total = Double.parseDouble(chnageOrderArrayListSov.get(i).getOriginal_item_total());
                            billing_ratio = Double.parseDouble(chnageOrderArrayListSov.get(i).getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double TaxFinalCalculate = 0, totalAddDelCount;
                        double ratio_unit = 0;
                        ratio_unit = ((float) total / 100) - TaxFinalCalculate;
                        totalAddDelCount = (ratio_unit * billing_ratio) / 100;

                        String get100MultiplyValue = "0";
                        try {
                            get100MultiplyValue = BaseActivity.get100MultiplyRoundedValue(totalAddDelCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        jsonObject.addProperty("total", get100MultiplyValue);
                        jsonObject.addProperty("billing_ratio", chnageOrderArrayListSov.get(i).getPaid_bill());
                        jsonObject.addProperty("change_order_id", chnageOrderArrayListSov.get(i).getChange_order_id());
                        jsonObject.addProperty("billing_option", "percentage");
                    }
                    String apply_global_tax = chnageOrderArrayListSov.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
                    jsonObject.addProperty("apply_global_tax", apply_global_tax);
                    jsonObjects.add(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjects;
    }


    public boolean isProjectCustomerEnable() {
        return isProjectCustomerEnable;
    }


    private void removeTimeMaterialsItems(TimeCardGroupModel data, Integer poAdapterPosition) {
        // Asks the server to drop one PO, change-order or bill group, whose key goes under
        // remove_items with the module id. The form body is assembled by hand from the parameters
        // in HashMap order. After a successful HTTP response, the group's rows and the items whose
        // reference primary id equals the key are removed from all three grouped views.
        Map<String, String> paramObject1 = new HashMap<>();
        paramObject1.put("op", "add_time_materials_items");
        paramObject1.put("invoice_id", invoiceData.getInvoice_id());
        paramObject1.put("project_id", invoiceData.getProject_id());
        paramObject1.put("user_id", application.getUser_id());
        paramObject1.put("company_id", application.getCompany_id());
        String remove_items = "";
        StringBuilder formBody = new StringBuilder();
        // An item type outside these three leaves remove_items empty.
        if (data.getItemType().equalsIgnoreCase("Purchase Orders")) {
            remove_items = "remove_items[po_delete_" + application.getModule("purchase_orders").getModule_id() + "][]";
        }
        if (data.getItemType().equalsIgnoreCase("Change Orders")) {
            remove_items = "remove_items[co_delete_" + application.getModule("change_orders").getModule_id() + "][]";
        }
        if (data.getItemType().equalsIgnoreCase("Bills")) {
            remove_items = "remove_items[bill_delete_" + application.getModule("bills").getModule_id() + "][]";
        }
        for (Map.Entry<String, String> entry : paramObject1.entrySet()) {
            formBody.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // Example pair: remove_items[po_delete_<module id>][]=<group key>.
        formBody.append(remove_items).append("=").append(data.getKey()).append("&");

        if (formBody.length() > 0) {
            // Remove the last '&' character
            formBody.setLength(formBody.length() - 1);
        }

        RequestBody formBodyyy = RequestBody.create(formBody.toString(), MediaType.parse("application/x-www-form-urlencoded"));
        startprogressdialog();

        mAPIService.add_time_materials_items(formBodyyy).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopprogressdialog();
                // Only the HTTP status is checked; the body is not read.
                if (response.isSuccessful() && response.body() != null) {


                    Iterator<TimeCardGroupModel> iterator = arrGroupBill.iterator();

                    while (iterator.hasNext()) {
                        TimeCardGroupModel dataToRemove = iterator.next();
                        try {
                            if (dataToRemove.getKey().equals(data.getKey())) {
                                iterator.remove();
                                for (int i = 0; i < billArrayList.size(); i++) {
                                    if (billArrayList.get(i).getReference_primary_id().equals(data.getKey())) {
                                        billArrayList.remove(i);
                                        i--;
                                    }
                                }
                                updateItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (arrGroupBill.isEmpty()) {
                        llBillGroup.setVisibility(View.GONE);
                    } else {
                        llBillGroup.setVisibility(View.VISIBLE);
                        setBillHeaderTitle();
                        invoiceBillAdapter.submitList(arrGroupBill);
                    }


                    Iterator<TimeCardGroupModel> iteratorr = arrGroupCo.iterator();
                    while (iteratorr.hasNext()) {
                        TimeCardGroupModel dataToRemove = iteratorr.next();
                        try {
                            if (dataToRemove.getKey().equals(data.getKey())) {
                                iteratorr.remove();
                                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                                    if (chnageOrderArrayList.get(i).getReference_primary_id().equals(data.getKey())) {
                                        chnageOrderArrayList.remove(i);
                                        i--;
                                    }
                                }
                                updateItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (arrGroupCo.isEmpty()) {
                        llCoGroup.setVisibility(View.GONE);
                        if (arrGroupCoSov.isEmpty()) {
                            tvCoHeader.setVisibility(View.GONE);
                        } else {
                            tvCoHeader.setVisibility(View.VISIBLE);
                            setCoHeaderTitle();
                        }
                    } else {
                        llCoGroup.setVisibility(View.VISIBLE);
                        tvCoHeader.setVisibility(View.VISIBLE);
                        invoiceCoAdapter.submitList(arrGroupCo);
                        setCoHeaderTitle();
                    }


                    Iterator<TimeCardGroupModel> iteratoyr = arrGroupPo.iterator();
                    while (iteratoyr.hasNext()) {
                        TimeCardGroupModel dataToRemove = iteratoyr.next();
                        try {
                            if (dataToRemove.getKey().equals(data.getKey())) {
                                iteratoyr.remove();
                                for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                                    if (purcheshOrderArrayList.get(i).getReference_primary_id().equals(data.getKey())) {
                                        purcheshOrderArrayList.remove(i);
                                        i--;
                                    }
                                }
                                updateItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (arrGroupPo.isEmpty()) {
                        llPoGroup.setVisibility(View.GONE);
                    } else {
                        llPoGroup.setVisibility(View.VISIBLE);
                        invoicePoAdapter.submitList(arrGroupPo);
                        setPoHeaderTitle();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });

    }

    private void addTimeMaterialsItems() {
        // Posts the picked POs, bills and change orders that are not yet on the invoice, then
        // turns the server's reply into grouped rows. It returns at once when none of the three
        // selections has entries.
        if (ConstantData.seletedTimeMatrialPurcheshOrder.isEmpty() && ConstantData.seletedTimeMatrialChangeorderData.isEmpty() && ConstantData.seletedTimeMatrialBillData.isEmpty()) {
            return;
        }

        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("op", "add_time_materials_items");
        postParams.put("invoice_id", invoiceData.getInvoice_id());
        postParams.put("project_id", invoiceData.getProject_id());
        postParams.put("user_id", application.getUser_id());
        postParams.put("company_id", application.getCompany_id());

        StringBuilder postData = new StringBuilder();
        try {
            // Here every key and value goes through URLEncoder.
            for (Map.Entry<String, String> param : postParams.entrySet()) {
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append("=");
                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                postData.append("&");
            }
            // For new invoices, POs and bills already on the invoice are kept from the maps ending
            // in 2 and removed from the plain maps. Each remaining id is posted once and skipped
            // if it is already in the list.
            if (isNewInvoice()) {
                purcheshOrderArrayList = new ArrayList<>();
                for (String key : ConstantData.seletedTimeMatrialPurcheshOrder2.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        InvoiceItemData purchaseOrderData = ConstantData.seletedTimeMatrialPurcheshOrder2.get(key);
                        if (purchaseOrderData != null) {
                            purcheshOrderArrayList.add(purchaseOrderData);
                            ConstantData.seletedTimeMatrialPurcheshOrder.remove(purchaseOrderData.getReference_primary_id());
                        }
                    }
                }
                if (!ConstantData.seletedTimeMatrialPurcheshOrder.isEmpty()) {
                    Set<String> uniquePValues = new HashSet<>();
                    for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            PurchaseOrderData purchaseOrderData = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                            if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getPurchase_order_id())) {
                                // skip entries already present as invoice items
                                if (!purcheshOrderArrayList.isEmpty()) {
                                    boolean ifAdded = false;
                                    for (InvoiceItemData model : purcheshOrderArrayList) {
                                        if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                            ifAdded = true;
                                            break;
                                        }
                                    }
                                    if (ifAdded) {
                                        continue;
                                    }
                                }
                                postData.append(URLEncoder.encode("selected_items[po_" + application.getModule("purchase_orders").getModule_id() + "][]", "UTF-8"));
                                postData.append("=");
                                postData.append(URLEncoder.encode(purchaseOrderData.getPurchase_order_id(), "UTF-8"));
                                postData.append("&");
                                uniquePValues.add(purchaseOrderData.getPurchase_order_id());
                            }
                        }
                    }
                }
                billArrayList = new ArrayList<>();
                for (String key : ConstantData.seletedTimeMatrialBillData2.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        InvoiceItemData purchaseOrderData = ConstantData.seletedTimeMatrialBillData2.get(key);
                        if (purchaseOrderData != null) {
                            billArrayList.add(purchaseOrderData);
                            ConstantData.seletedTimeMatrialBillData.remove(purchaseOrderData.getReference_primary_id());
                        }
                    }
                }
                if (!ConstantData.seletedTimeMatrialBillData.isEmpty()) {
                    Set<String> uniquePValues = new HashSet<>();
                    for (String key : ConstantData.seletedTimeMatrialBillData.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            BillsItem purchaseOrderData = ConstantData.seletedTimeMatrialBillData.get(key);
                            if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getBill_id())) {
                                if (!billArrayList.isEmpty()) {
                                    boolean ifAdded = false;
                                    for (InvoiceItemData model : billArrayList) {
                                        if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                            ifAdded = true;
                                            break;
                                        }
                                    }
                                    if (ifAdded) {
                                        continue;
                                    }
                                }
                                postData.append(URLEncoder.encode("selected_items[bill_" + application.getModule("bills").getModule_id() + "][]", "UTF-8"));
                                postData.append("=");
                                postData.append(URLEncoder.encode(purchaseOrderData.getBill_id(), "UTF-8"));
                                postData.append("&");
                                uniquePValues.add(purchaseOrderData.getBill_id());
                            }
                        }
                    }
                }
            }

            // Change orders are posted for every invoice type and deduplicated the same way
            // against chnageOrderArrayList.
            if (!ConstantData.seletedTimeMatrialChangeorderData.isEmpty()) {
                Set<String> uniquePValues = new HashSet<>();
                for (String key : ConstantData.seletedTimeMatrialChangeorderData.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        ChangeOrderData purchaseOrderData = ConstantData.seletedTimeMatrialChangeorderData.get(key);
                        if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getChange_order_id())) {
                            if (!chnageOrderArrayList.isEmpty()) {
                                boolean ifAdded = false;
                                for (InvoiceItemData model : chnageOrderArrayList) {
                                    if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                        ifAdded = true;
                                        break;
                                    }
                                }
                                if (ifAdded) {
                                    continue;
                                }
                            }
                            postData.append(URLEncoder.encode("selected_items[co_" + application.getModule("change_orders").getModule_id() + "][]", "UTF-8"));
                            postData.append("=");
                            postData.append(URLEncoder.encode(purchaseOrderData.getChange_order_id(), "UTF-8"));
                            postData.append("&");
                            uniquePValues.add(purchaseOrderData.getChange_order_id());
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        // drop the trailing "&"
        if (postData.length() > 0) {
            postData.setLength(postData.length() - 1);
        }

        RequestBody requestBody = RequestBody.create(postData.toString(), MediaType.parse("application/x-www-form-urlencoded"));
        startprogressdialog();
        mAPIService.add_time_materials_items(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The response body can be read only once, so it is parsed straight into a
                        // JSONObject.
                        JSONObject jsonResponse = new JSONObject(response.body().string().toString());
                        try {
                            if (jsonResponse.optString("success").equalsIgnoreCase("1")) {
                                // POs and bills in the reply replace their lists, change orders
                                // are appended, and each set is regrouped before the final redraw.
                                if (jsonResponse.has("data") && jsonResponse.getJSONObject("data").length() > 0) {
                                    JSONObject data = jsonResponse.getJSONObject("data");
                                    if (data.has("purchase_order")) {
                                        purcheshOrderArrayList = new ArrayList<>();
                                        purcheshOrderArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("purchase_order"), "PO"));
                                        addPo();
                                    }
                                    if (data.has("change_order")) {
                                        chnageOrderArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("change_order"), "CO"));
                                        addCo();
                                    }
                                    if (data.has("bills")) {
                                        billArrayList = new ArrayList<>();
                                        billArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("bills"), "BILL"));
                                        addBills();
                                    }
                                    updateItems();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });
    }

    private ArrayList<InvoiceItemData> addPoCoBillSovToArr(JSONObject data, String type) {
        // Flattens the reply's group map into items, skipping groups whose key already has a
        // header row for that type.
        ArrayList<InvoiceItemData> arrayList = new ArrayList<>();
        if (data != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<InvoiceItemData>>() {
            }.getType();
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean ifAdded = geCheckKeyAdded(key, false, type);
                if (!ifAdded) {
                    Object object = data.opt(key);
                    if (object instanceof JSONArray) {
                        arrayList.addAll(gson.fromJson(((JSONArray) object).toString(), listType));
                    }
                }
            }
        }
        return arrayList;
    }

    private void AddPoCoBillGroupItems(JSONObject data, String headTitle, int remindType, ArrayList<TimeCardGroupModel> arrGroup, String type) {
        // Adds rows for each key that is not shown yet; a JSONObject value is a single item and is
        // wrapped into an array.
        if (data != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<TimeCardData>>() {
            }.getType();

            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean ifAdded = geCheckKeyAdded(key, false, type);
                if (!ifAdded) {
                    Object object = data.opt(key);
                    if (object instanceof JSONArray) {
                        JSONArray tempArr = (JSONArray) object;
                        processItemsArray(tempArr, key, headTitle, remindType, gson, listType, arrGroup);
                    } else if (object instanceof JSONObject) {
                        JSONObject object1 = (JSONObject) object;
                        processNestedObject(object1, key, headTitle, remindType, gson, listType, arrGroup);
                    }
                }
            }
        }
    }

    private boolean geCheckKeyAdded(String key, boolean isHeadType, String type) {
        // Looks for a header row (type 1) whose key, or whose title when isHeadType is true,
        // equals the given one ignoring case. Unknown types always report false.
        ArrayList<TimeCardGroupModel> arrGroup;
        if (type.equalsIgnoreCase("PO")) {
            arrGroup = arrGroupPo;
        } else if (type.equalsIgnoreCase("BILL")) {
            arrGroup = arrGroupBill;
        } else if (type.equalsIgnoreCase("CO")) {
            arrGroup = arrGroupCo;
        } else if (type.equalsIgnoreCase("COSOV")) {
            arrGroup = arrGroupCoSov;
        } else {
            return false;
        }
        for (TimeCardGroupModel g : arrGroup) {
            if (isHeadType) {
                if (g.getType() == 1) {
                    if (g.getTitle().equalsIgnoreCase(key)) return true;
                }
            } else {
                if (g.getType() == 1) {
                    if (g.getKey().equalsIgnoreCase(key)) return true;
                }
            }
        }

        return false;
    }

    private void processItemsArray(JSONArray tempArr, String key, String headTitle, int remindType, Gson gson, Type listType, ArrayList<TimeCardGroupModel> arrGroup) {
        // The group title comes from the first item: the PO section subject (falling back to
        // po_subject), "CO #n (name)" or, for SOV change orders, "Change Order #n (name)", or the
        // bill subject falling back to primary_field.
        List<TimeCardData> tempList = gson.fromJson(tempArr.toString(), listType);
        if (tempList != null && !tempList.isEmpty()) {
            String field;
            if (remindType == 1) {
                if (tempList.get(0).getPurchase_order_section_subject() == null && tempList.get(0).getPo_subject() != null) {
                    field = tempList.get(0).getPo_subject();
                    tempList.get(0).setPurchase_order_section_subject(field);
                }
                field = tempList.get(0).getPurchase_order_section_subject();
            } else if (remindType == 2) {
                if (tempList.get(0).getChange_order_subject() != null) {
                    field = "CO #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    if (tempList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                        field = "Change Order #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    }
                } else if (tempList.get(0).getCo_subject() == null) {
                    field = "CO #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    if (tempList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                        field = "Change Order #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    }
                } else {
                    field = tempList.get(0).getCo_subject();
                }
            } else {
                if (tempList.get(0).getBill_subject().isEmpty()) {
                    field = tempList.get(0).getPrimary_field();
                } else {
                    field = tempList.get(0).getBill_subject();
                }
            }

            // The header row records whether the group is an SOV change order, and the type-5 row
            // follows it.
            arrGroup.add(new TimeCardGroupModel(1, false, false, field, "", key, "", false, false, false, headTitle, getIsItemSovCo(key, tempList), null));
            arrGroup.add(new TimeCardGroupModel(5, false, false, "", "", key, "", false, false, false, headTitle, false, null));
            // Items are numbered from 1 within the group into inv_item_no_new, and the subtotal
            // adds each total / 100, so totals of 12000 and 3050 give 150.50.
            double subtotalAmount = 0, amount = 0;
            String formattedSubTotalAmount = "0.00";
            int number = 1;
            for (TimeCardData itemData : tempList) {
                itemData.setDisplay_text(itemData.getSubject());
                itemData.setInv_item_id(itemData.getItem_id());
                itemData.setInv_item_no_new(String.valueOf(number));

                number++;
                try {
                    amount = Double.parseDouble(itemData.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0;
                }

                subtotalAmount = subtotalAmount + (amount / 100);

                if (itemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    checkIdIsEmpty(invoiceData.getIs_reversible_tax());
                }

                try {
                    formattedSubTotalAmount = BaseActivity.getRoundedValue(subtotalAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemData.setTotal(itemData.getTotal());
                arrGroup.add(new TimeCardGroupModel(4, false, false, "", "", key, "", false, false, false, headTitle, false, itemData));
            }
            String displaySubtotal = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(formattedSubTotalAmount);
            // The subtotal row carries the formatted text and closes the group.
            arrGroup.add(new TimeCardGroupModel(6, false, false, "", "", key, displaySubtotal, false, false, false, headTitle, false, null));
        }
    }

    private boolean getIsItemSovCo(String key, List<TimeCardData> tempList) {
        // The last item whose change_order_id equals the group key decides: true when its
        // is_tm_item is "0". No match gives false.
        boolean bolValue = false;
        for (TimeCardData data : tempList) {
            if (data.getChange_order_id().equalsIgnoreCase(key)) {
                bolValue = data.getIs_tm_item().equals("0");
            }
        }
        return bolValue;
    }

    private void processNestedObject(JSONObject object1, String key, String headTitle, int remindType, Gson gson, Type listType, ArrayList<TimeCardGroupModel> arrGroup) {
        // Wraps a single item object so processItemsArray can treat it as a one-item group.
        JSONArray tempArr = new JSONArray();
        tempArr.put(object1);
        processItemsArray(tempArr, key, headTitle, remindType, gson, listType, arrGroup);
    }

    private void removePoCoBillItem(int type) {

    }
}
