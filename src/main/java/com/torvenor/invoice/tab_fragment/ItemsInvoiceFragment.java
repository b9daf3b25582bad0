package com.torvenor.invoice.tab_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.dialog_activity.COSOVEstimentItems;
import com.torvenor.dialog_activity.ChnageOrderItems;
import com.torvenor.dialog_activity.SOVEstimentItems;
import com.torvenor.dialog_activity.WorkOrderItems;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.AddInvoiceEstimentItem;
import com.torvenor.invoice.AddInvoiceIExpencetems;
import com.torvenor.invoice.AddInvoiceITimeCardtems;
import com.torvenor.invoice.AddInvoiceItems;
import com.torvenor.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceEstimatePreviewDialogActivity;
import com.torvenor.invoice.InvoiceEstimateSectionAdaptor;
import com.torvenor.invoice.InvoiceExpensePreviewDialogActivity;
import com.torvenor.invoice.InvoiceLumpSumPreviewDialogActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.invoice.InvoiceSOVSectionAdaptor;
import com.torvenor.invoice.InvoiceTimeCardPreviewDialogActivity;
import com.torvenor.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.invoice.ItemAdapterInvoiceMarge;
import com.torvenor.invoice.ItemAdapterInvoiceMargeBill;
import com.torvenor.invoice.ItemAdapterInvoiceMargeChangeOrder;
import com.torvenor.invoice.ItemAdapterInvoiceMargeExpences;
import com.torvenor.invoice.ItemAdapterInvoiceMargePurcheshOrder;
import com.torvenor.invoice.ItemAdapterInvoiceMargeTimeCard;
import com.torvenor.invoice.ItemAdapterInvoiceMargeworkOrder;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.RetainageResponce;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TaxRateResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items tab of the invoice editor: adds items from time and material, the
 * database, manual entry and schedule values, project retainage and discounts,
 * and refreshes the item lists.
 */





/**
 * Items tab of the invoice editor: saving and refreshing estimate sections, editing and deleting
 * items across the section, change order, work order, purchase order, expense, bill and time card
 * lists, and preparing retainage and lump sum items.
 */


public class ItemsInvoiceFragment extends BaseTabFragment {
    /**
     * Shows sectionItems through invoiceSOVSectionAdaptor. tableHideShow hides it whenever that
     * map has no sections.
     */
    @BindView(R.id.rv_sov_section)
    RecyclerView rv_sov_section;
    /**
     * Shows sectionEstimateItems through invoiceEstimateSectionAdaptor. It is hidden while that
     * map is empty.
     */
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;
    /**
     * Besides the formatted text, its tag holds the plain rounded grand total such as "1234.50".
     * getItemRecord sends that tag as "total", so the tag must be kept in step with the text.
     */
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
    /**
     * Each "…Total" text view shows one list's subtotal, written by calculateTotal as a translated
     * "Sub Total" label followed by the currency sign and the formatted amount.
     */
    @BindView(R.id.workOrderTotal)
    CustomTextView workOrderTotal;
    @BindView(R.id.PurchaseOrdersTotal)
    CustomTextView PurchaseOrdersTotal;
    @BindView(R.id.ExpensesTotal)
    CustomTextView ExpensesTotal;
    @BindView(R.id.TimeCardTotal)
    CustomTextView TimeCardTotal;
    @BindView(R.id.BillTotal)
    CustomTextView BillTotal;
    @BindView(R.id.lumpTotal)
    CustomTextView lumpTotal;
    @BindView(R.id.changeOrderTotal)
    CustomTextView changeOrderTotal;
    @BindView(R.id.estimateTotal)
    CustomTextView estimateTotal;
    /**
     * Each "layout…Tabel" container wraps one list and its subtotal. tableHideShow sets it to GONE
     * when its list is empty, and the item card is hidden when none of them is visible.
     */
    @BindView(R.id.layoutWorkOrdersTabel)
    LinearLayout layoutWorkOrdersTabel;
    @BindView(R.id.layoutPurchaseOrdersTabel)
    LinearLayout layoutPurchaseOrdersTabel;
    @BindView(R.id.layoutExpensesTabel)
    LinearLayout layoutExpensesTabel;
    @BindView(R.id.layoutTimeCardTabel)
    LinearLayout layoutTimeCardTabel;
    @BindView(R.id.layoutBill)
    LinearLayout layoutBill;
    @BindView(R.id.layoutLumpTabel)
    LinearLayout layoutLumpTabel;
    @BindView(R.id.layoutChangerOrdersTabel)
    LinearLayout layoutChangerOrdersTabel;
    @BindView(R.id.layoutEstimatesTabel)
    LinearLayout layoutEstimatesTabel;
    /**
     * These ListViews sit inside a scrolling page, so updateItems calls
     * setListViewHeightBasedOnChildren on each one after its adapter is refreshed.
     */
    @BindView(R.id.workOrderList)
    ListView workOrderList;
    @BindView(R.id.PurchaseOrdersList)
    ListView PurchaseOrdersList;
    @BindView(R.id.ExpensesList)
    ListView ExpensesList;
    @BindView(R.id.TimeCardList)
    ListView TimeCardList;
    @BindView(R.id.BillList)
    ListView BillList;
    @BindView(R.id.LampItemList)
    ListView LampItemList;
    @BindView(R.id.chnageOrderList)
    ListView chnageOrderList;
    @BindView(R.id.ContactList)
    ListView ContactList;
    /**
     * Holds the retainage percentage, possibly with a "%" sign. Every reader strips "%" before
     * parsing, and text that is blank or cannot be parsed counts as 0 retainage.
     */
    @BindView(R.id.let_retainage)
    public LinearEditTextView letRetainage;
    /**
     * When checked, change-order retainage is computed, shown in changeOrderRetainage and
     * subtracted from the grand total. getItemRecord sends its state as held_co_retainage "1" or
     * "0".
     */
    @BindView(R.id.checkboxHoldRetain)
    CheckBox checkboxHoldRetain;
    @BindView(R.id.let_tax_amount)
    LinearEditTextView letTaxAmount;
    /**
     * Shows the change-order retainage held back as a negative amount, for example "$-80.00". It
     * shows "0.00" while the hold box is unchecked.
     */
    @BindView(R.id.changeOrderRetainage)
    CustomTextView changeOrderRetainage;
    /**
     * Tapping it opens the tax rate picker (request 222). Its text lists the chosen rates, and
     * while that text is empty calculateTotal leaves the tax amount blank.
     */
    @BindView(R.id.let_tax_rate)
    LinearEditTextView letTaxRate;
    /**
     * Its visibility also serves as the edit-mode flag. updateview makes it visible only for open
     * or on-hold invoices, and updateItems passes that visibility to every adapter as isEditMode.
     */
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    /**
     * Card that wraps the item tables. tableHideShow hides it when every table and section list
     * inside it is hidden.
     */
    @BindView(R.id.cv_wo_item)
    CardView cvWoItem;
    @BindView(R.id.divider)
    View divider;

    /**
     * Lists retainage lines: either retainage items loaded from the server or the single line
     * built by calculateRetainage.
     */
    @BindView(R.id.RetainageList)
    public ListView RetainageList;
    /**
     * Time-card selections grouped by user id, rebuilt in the time and material result. It is
     * static, so it is shared by every instance of this fragment and outlives any one of them.
     */
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialTimeCardrDataCopy = new LinkedHashMap<>();
    /**
     * Raw item list of the invoice, taken from invoiceData in updateview or from the item reload
     * in getContact. setContactAdapter sorts it into the typed lists.
     */
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    /**
     * Schedule-of-values section items. The key is "<section id>____<section name>", or "<item
     * id>____<section name>" for items without a section. Being a LinkedHashMap, it keeps the
     * order in which sections were added.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * Same layout as sectionItems, but for items imported from estimate sections.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    /**
     * Lump-sum items that were imported from the database before the import screen opened.
     * setimporterValue takes out those still selected and then removes the rest from
     * LumpArrayList.
     */
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
    /**
     * Reset to true at the start of calculateTotal and cleared as soon as any item is tied to a
     * project budget item or budget item. The result is passed to
     * editInvoiceActivity.updateProjectCustomerButton.
     */
    boolean isProjectCustomerEnable = true;
    /**
     * Items whose reference module id is "62".
     */
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();

    /**
     * Items whose reference module id is "66". The time and material result also builds entries of
     * this kind from purchase orders.
     */
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Items whose reference module id is "12". The time and material result also builds entries of
     * this kind from expenses.
     */
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Items whose reference module id is "5". The time and material result also builds one entry
     * per user from the selected time cards.
     */
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Items whose reference module id is "78" and whose reference module item id is "0". The time
     * and material result also builds entries of this kind from bills.
     */
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Change orders held as whole documents. This is the active change-order list while isCoItem
     * is false.
     */
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Change-order line items. This is the active change-order list while isCoItem is true, and
     * getCOItemJson serializes it only in that mode.
     */
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Retainage items flagged is_retainage_item "1". When the retainage percentage is above 0,
     * calculateRetainage replaces this list with one computed line.
     */
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Lump-sum items: manual entries, database imports, discounts and any other item that
     * setContactAdapter cannot place in another list.
     */
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<InvoiceItemData>();

    /**
     * Items without a section that carry a project budget item id, plus schedule-of-values picks
     * taken from ConstantData.estimentOrderSelected.
     */
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<InvoiceItemData>();

    /**
     * Selected tax rates keyed by tax id. calculateTotal adds their rates into one combined rate,
     * and getItemRecord joins their ids.
     */
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Database import selection keyed by reference item id, published to ConstantData before the
     * import screen opens.
     */
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    /**
     * Grand total from the last calculateTotal, in currency units rather than hundredths.
     */
    public double tabletotal = 0;
    /**
     * Chooses which change-order list is active: chnageOrderItemArrayList when true,
     * chnageOrderArrayList when false. It is derived from editInvoiceActivity.group_co_count, set
     * to false by a time and material change-order selection, and recomputed when the active list
     * is emptied by a delete.
     */
    public boolean isCoItem = true;
    /**
     * Null until the invoice has been saved. The add actions in SelectImportItem need it, and
     * without it they set ACTION and trigger a save instead.
     */
    public InvoiceData invoiceData;
    public EditInvoiceActivity editInvoiceActivity;
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    private ItemAdapterInvoiceMargeworkOrder workAdapter;
    private ItemAdapterInvoiceMargePurcheshOrder itemAdapterInvoiceMargePurcheshOrder;
    private ItemAdapterInvoiceMargeExpences itemAdapterInvoiceMargeExpences;
    private ItemAdapterInvoiceMargeTimeCard itemAdapterInvoiceMargeTimeCard;
    private ItemAdapterInvoiceMargeBill itemAdapterInvoiceMargeBill;
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;
    private ItemAdapterInvoiceMarge contactAdapter;
    private ItemAdapterInvoiceMargeChangeOrder chnageAdapter;
    private ItemAdapterEstimentInvoiceMarege itemAdapterEstimentInvoiceMarege;
    private User loginUserData;
    LanguageHelper languageHelper;
    private Modules menuModule;
    /**
     * Empty means the tax is added into the grand total. Any other value leaves the tax out of the
     * grand total and labels the tax section "Tax Detail (Reversible)".
     */
    private String is_reversible_tax = "";
    /**
     * Read through getActionString. setActionString clears it back to "" rather than taking a
     * value.
     */
    // Pending add-item action, run after the invoice has been saved
    private String ACTION = "";
    /**
     * Change-order retainage held on this invoice, in currency units. calculateTotal sets it while
     * the hold box is checked and subtracts it from the grand total. It is static, so every
     * instance of the fragment shares it.
     */
    public static double holdRetaingco = 0;

    /**
     * Puts the invoice under the "data" argument. onCreate reads it back, but a model of type
     * InvoiceData held by the application replaces it.
     */
    public static ItemsInvoiceFragment newInstance(InvoiceData invoiceData) {
        ItemsInvoiceFragment fragment = new ItemsInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", invoiceData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * editInvoiceActivity is set only for an EditInvoiceActivity host, and the rest of the
     * fragment uses it without checks, so it needs such a host to work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditInvoiceActivity) {
            editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    /**
     * The argument is read first and the application's model second, so when both are present the
     * application's InvoiceData wins.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_items_invoice, container, false);
    }

    /**
     * The views must be bound before anything touches them, and languageHelper must exist before
     * initViews uses it for labels. setTaxrate runs last because it ends in updateItems, which
     * needs the adapters and views that initViews sets up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(editInvoiceActivity, getClass());

        initViews();
        setListeners();
        setTaxrate();
    }

    /**
     * Loads the user, API service, invoice module and date format, sets the labels and adapters,
     * then fills the tab from the invoice. A new invoice instead gets a zero total and the
     * project's retainage.
     */
    private void initViews() {
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // Decides the change-order mode before setItemAdapters binds the change-order adapter to
        // one of the two lists.
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);

        letTaxAmount.setGrayColor();
        letRetainage.setGrayColor();

        // With no currency sign the label is just "Amount". Otherwise the raw label value stays
        // "Amount" and the shown name adds the sign, for example "Amount ($)".
        if (checkIsEmpty(currentCurrencySign)) {
            letTaxAmount.setLabelName("Amount");
        } else {
            letTaxAmount.setLabelValue("Amount");
            letTaxAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }


        tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        // The adapters must exist before updateview, because updateview ends in setContactAdapter
        // and updateItems, which refresh every adapter.
        setItemAdapters();

        if (invoiceData != null) {
            updateview();
        } else {
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + "0.00"));
            tvTotal.setTag("0.00");
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());

            if (editInvoiceActivity.getProject() != null) {
                // A new invoice takes its starting retainage percentage from the selected project.
                setRetainage(editInvoiceActivity.getProject().getRetention());
            }
        }
    }

    /**
     * Creates one adapter per list and section map. Because the list fields are later replaced by
     * new ArrayList objects, updateItems hands each adapter its current list through refresAdapter
     * or doRefresh instead of relying on these constructor arguments.
     */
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

        // The change-order adapter starts on whichever list isCoItem selects now. updateItems
        // switches it if the mode changes later.
        if (isCoItem) {
            chnageAdapter = new ItemAdapterInvoiceMargeChangeOrder(this, chnageOrderItemArrayList);
            chnageOrderList.setAdapter(chnageAdapter);
        } else {
            chnageAdapter = new ItemAdapterInvoiceMargeChangeOrder(this, chnageOrderArrayList);
            chnageOrderList.setAdapter(chnageAdapter);
        }
        workAdapter = new ItemAdapterInvoiceMargeworkOrder(this, workOrderArrayList);
        workOrderList.setAdapter(workAdapter);

        itemAdapterInvoiceMargePurcheshOrder = new ItemAdapterInvoiceMargePurcheshOrder(this, purcheshOrderArrayList);
        PurchaseOrdersList.setAdapter(itemAdapterInvoiceMargePurcheshOrder);

        itemAdapterInvoiceMargeExpences = new ItemAdapterInvoiceMargeExpences(this, ExpenceOrderArrayList);
        ExpensesList.setAdapter(itemAdapterInvoiceMargeExpences);

        itemAdapterInvoiceMargeBill = new ItemAdapterInvoiceMargeBill(this, billArrayList);
        BillList.setAdapter(itemAdapterInvoiceMargeBill);

        itemAdapterInvoiceMargeTimeCard = new ItemAdapterInvoiceMargeTimeCard(this, TimeCardArrayList);
        TimeCardList.setAdapter(itemAdapterInvoiceMargeTimeCard);

        contactAdapter = new ItemAdapterInvoiceMarge(this, LumpArrayList);
        LampItemList.setAdapter(contactAdapter);

    }

    /**
     * Recomputes isCoItem before updateview, because setContactAdapter routes change-order items
     * ("11") to a list by that flag.
     */
    public void setInvoiceData(InvoiceData invoiceData) {
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        this.invoiceData = invoiceData;
        updateview();
    }

    /**
     * Wires the hold box, the add-item row and the tax rate picker.
     */
    private void setListeners() {
        checkboxHoldRetain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking zeroes the shared held amount and its label before updateItems
                // recalculates. calculateTotal does not reset holdRetaingco while the box is
                // unchecked.
                if (!isChecked) {
                    holdRetaingco = 0;
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                updateItems();
            }
        });
        // A click listener fires only on a user tap, not on setChecked, so loading the checkbox
        // state in updateview does not mark the invoice as changed.
        checkboxHoldRetain.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                editInvoiceActivity.saveChanges = true;
            }
        });

        llAddItem.setOnClickListener(v -> {
            SelectImportItem();
        });


        // isBaseOpen blocks a second picker from opening on a double tap, and onActivityResult
        // clears it. The current selection is passed in, and the new one comes back under request
        // 222.
        letTaxRate.setOnClickListener(v -> {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        Intent intent = new Intent(getActivity(), TaxRateEstimateDialog.class);

                        intent.putExtra("data", taxRateDataHashMap);
                        startActivityForResult(intent, 222);

                    }

                }
        );


    }

    /**
     * Shows the add-item menu. Each option runs its action at once when the invoice exists;
     * otherwise it stores the action name and triggers the activity's save. The dialog closes
     * after any choice.
     */
    public void SelectImportItem() {


        // Clears the focused field before the dialog opens. When nothing has focus, requireNonNull
        // throws, and the exception is caught and logged.
        try {
            View view = editInvoiceActivity.getCurrentFocus();
            Objects.requireNonNull(view).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Dialog dialog = new Dialog(editInvoiceActivity);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item);

        TextView importItemsfromDatabase = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        TextView ManuallyAddItem = dialog.findViewById(R.id.txtManuallyAddItem);
        TextView fromScheduleofValues = dialog.findViewById(R.id.txtFromScheduleofValues);
        TextView TimeMaterial = dialog.findViewById(R.id.txtTimeMaterial);
        TextView EstimateApproved = dialog.findViewById(R.id.txtEstimateApproved);
        TextView Discount = dialog.findViewById(R.id.txtDiscount);

        View viewExalEmail = dialog.findViewById(R.id.viewExalEmail);
        View viewSOv = dialog.findViewById(R.id.viewSOv);
        View viewRetainage = dialog.findViewById(R.id.viewRetainage);
        TextView txtHeldRetainage = dialog.findViewById(R.id.txtHeldRetainage);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);


        // Discount and estimate import are offered with or without a project. Schedule of values,
        // time and material and held retainage need a project.
        Discount.setVisibility(View.VISIBLE);
        EstimateApproved.setVisibility(View.VISIBLE);
        viewExalEmail.setVisibility(View.VISIBLE);

        // Reads the retainage percentage, for example "10%" gives 10. Text that cannot be parsed
        // leaves it at 0.
        double totalRetainage = 0;
        try {
            totalRetainage = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (editInvoiceActivity.getProject() != null) {
            fromScheduleofValues.setVisibility(View.VISIBLE);
            viewSOv.setVisibility(View.VISIBLE);
            txtHeldRetainage.setVisibility(View.VISIBLE);
            viewRetainage.setVisibility(View.VISIBLE);


            TimeMaterial.setVisibility(View.VISIBLE);
        }
        // The held-retainage option is hidden again when the percentage is 0, even though a
        // project is selected.
        if (totalRetainage == 0) {
            txtHeldRetainage.setVisibility(View.GONE);
            viewRetainage.setVisibility(View.GONE);
        }


        // Reviewing held retainage needs the saved invoice. Without it the action is parked and
        // the invoice is saved first.
        txtHeldRetainage.setOnClickListener(v -> {
            if (invoiceData != null) {
                getProjectRetainage();
            } else {
                ACTION = "Retainage";
                editInvoiceActivity.saveClick();
            }


            dialog.cancel();
        });
        TimeMaterial.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromTimeMaterial();
            } else {
                ACTION = "TimeMaterial";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        importItemsfromDatabase.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromDatabase();
            } else {
                ACTION = "Database";
                editInvoiceActivity.saveClick();
            }

            dialog.cancel();
        });

        ManuallyAddItem.setOnClickListener(v -> {
            if (invoiceData != null) {
                addManualItem();
            } else {
                ACTION = "AddItemManually";
                editInvoiceActivity.saveClick();

            }
            dialog.cancel();
        });
        fromScheduleofValues.setOnClickListener(v -> {
            if (invoiceData != null) {
                fromScheduleValues();
            } else {
                ACTION = "ScheduleValues";
                editInvoiceActivity.saveClick();
            }

            dialog.cancel();
        });

        EstimateApproved.setOnClickListener(v -> {
            // The customer is checked first, so an unsaved invoice is not saved for an estimate
            // import that has no customer.
            if (editInvoiceActivity.getCustumer() == null) {
                ContractorApplication.showToast(getActivity(), "Please Select Customer", false);
            } else if (invoiceData != null) {
                fromEstimate();
            } else {
                ACTION = "EstimateApproved";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        Discount.setOnClickListener(v -> {
            if (invoiceData != null) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                editInvoiceActivity.saveClick();
            }

            dialog.cancel();
        });


        // Cancel and OK both just close the dialog.
        btnCancle.setOnClickListener(v -> dialog.cancel());


        btnOk.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    /**
     * Collects the items already imported from estimate sections, keyed by reference module item
     * id or by item id when that is empty, and publishes them as
     * ConstantData.estimentSectionOrderSelected. It then opens the estimate import for the
     * project, or for the customer when there is no project. The result arrives under request 108.
     */
    public void fromEstimate() {
        ArrayList<InvoiceItemData> items = invoiceEstimateSectionAdaptor.getAllItems();
        LinkedHashMap<String, InvoiceItemData> item_estiments = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            InvoiceItemData itemData = items.get(i);
            if (checkIsEmpty(itemData.getReference_module_item_id())) {
                item_estiments.put(itemData.getItem_id(), itemData);
            } else {
                item_estiments.put(itemData.getReference_module_item_id(), itemData);
            }
        }
        ConstantData.estimentSectionOrderSelected = item_estiments;
        if (editInvoiceActivity.getProject() != null) {
            // An exception here, for example from a null menuModule, is logged and the screen does
            // not open.
            try {
                Intent i = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                i.putExtra("project_id", editInvoiceActivity.getProject().getId());
                i.putExtra("module_id", menuModule.getModule_id());
                startActivityForResult(i, 108);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (editInvoiceActivity.getCustumer() != null) {
            try {
                Intent i = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                i.putExtra("customer_id", editInvoiceActivity.getCustumer().getUser_id());
                i.putExtra("module_id", menuModule.getModule_id());
                startActivityForResult(i, 108);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rebuilds the time and material selection maps from the current lists, keyed by reference
     * primary id and carrying only apply_global_tax, then opens the picker for the project and the
     * editor's period dates. Items whose id counts as empty are left out. The result comes back
     * under request 888.
     */
    public void addItemFromTimeMaterial() {
        if (editInvoiceActivity.getProject() != null) {
            ConstantData.seletedTimeMatrialExpenseData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialPurcheshOrder = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialChangeorderData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialBillData = new LinkedHashMap<>();
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                ExpenseData expenseData = new ExpenseData();
                expenseData.setApply_global_tax(ExpenceOrderArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(ExpenceOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialExpenseData.put(ExpenceOrderArrayList.get(i).getReference_primary_id(), expenseData);
                }
            }
            for (int i = 0; i < billArrayList.size(); i++) {
                BillsItem billsItem = new BillsItem();
                billsItem.setApply_global_tax(billArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(billArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialBillData.put(billArrayList.get(i).getReference_primary_id(), billsItem);
                }
            }
            for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                PurchaseOrderData purchaseOrderData = new PurchaseOrderData();
                purchaseOrderData.setApply_global_tax(purcheshOrderArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(purcheshOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialPurcheshOrder.put(purcheshOrderArrayList.get(i).getReference_primary_id(), purchaseOrderData);
                }
            }
            // Only the active change-order list feeds the selection, so the other mode's items are
            // not offered as already chosen.
            if (isCoItem) {
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    ChangeOrderData changeOrderData = new ChangeOrderData();
                    changeOrderData.setApply_global_tax(chnageOrderItemArrayList.get(i).getApply_global_tax());
                    if (!checkIdIsEmpty(chnageOrderItemArrayList.get(i).getReference_primary_id())) {
                        ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderItemArrayList.get(i).getReference_primary_id(), changeOrderData);
                    }
                }
            } else {
                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                    ChangeOrderData changeOrderData = new ChangeOrderData();
                    changeOrderData.setApply_global_tax(chnageOrderArrayList.get(i).getApply_global_tax());
                    if (!checkIdIsEmpty(chnageOrderArrayList.get(i).getReference_primary_id())) {
                        ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderArrayList.get(i).getReference_primary_id(), changeOrderData);
                    }
                }
            }
            // A time-card item covers several detail ids joined by commas, so "14,15" puts two
            // keys into the map that share one TimeCardData.
            for (int i = 0; i < TimeCardArrayList.size(); i++) {
                TimeCardData TimeCardData = new TimeCardData();
                TimeCardData.setApply_global_tax(TimeCardArrayList.get(i).getApply_global_tax());
                if (TimeCardArrayList.get(i).getTimecard_details() != null) {
                    String[] values;
                    if (TimeCardArrayList.get(i).getTimecard_details().contains(",")) {
                        values = TimeCardArrayList.get(i).getTimecard_details().split(",");
                    } else {
                        values = new String[]{TimeCardArrayList.get(i).getTimecard_details()};

                    }
                    for (String value : values) {
                        ConstantData.seletedTimeMatrialTimecardData.put(value, TimeCardData);
                    }
                }
            }
            Intent intent = new Intent(getActivity(), InvoiceTimeMaterialActivity.class);
            if (editInvoiceActivity.getProject() != null) {
                intent.putExtra("ProjectId", editInvoiceActivity.getProject().getId());
            }
            intent.putExtra("StratDate", editInvoiceActivity.getPeriodStartDate());
            intent.putExtra("Enddate", editInvoiceActivity.getPeriodEndDate());
            startActivityForResult(intent, 888);
        } else {
            // Without a project the picker does not open, and a toast asks for one.
            ContractorApplication.showToast(editInvoiceActivity, "Please select Project first", false);
        }
    }

    /**
     * Marks the lump-sum items that came from the database as already selected, then opens the
     * import screen with request 251.
     */
    public void addItemFromDatabase() {
        seletedHashMapImportData = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {
            // Items whose reference item id is "" or "0" are skipped, because they were not
            // imported from the database.
            if (!LumpArrayList.get(i).getReference_item_id().equals("") && !LumpArrayList.get(i).getReference_item_id().equalsIgnoreCase("0")) {
                // Converts the item to ImportData through a Gson JSON round trip, so fields with
                // matching JSON names carry over.
                ImportData importData = new Gson().fromJson(new Gson().toJson(LumpArrayList.get(i)), ImportData.class);
                // Items whose own item id counts as empty are new in this session and are marked
                // enabled.
                if (checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    importData.setEnable(true);
                }
                tempDBItems.add(LumpArrayList.get(i));
                seletedHashMapImportData.put(LumpArrayList.get(i).getReference_item_id(), importData);
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        startActivityForResult(new Intent(getActivity(), AddImport.class), 251);
    }

    /**
     * Opens the manual item editor for the saved invoice with request 3. It needs invoiceData to
     * be non-null.
     */
    public void addManualItem() {
        Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
        intent.putExtra("invoice_id", invoiceData.getInvoice_id());
        if (editInvoiceActivity.getProject() != null) {
            intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Builds four selection maps from the current schedule-of-values work: work orders, the active
     * change-order list, estimateList and the schedule-of-values section items. It publishes them
     * in ConstantData, opens AddInvoiceEstimentItem with request 143, and asks for a project first
     * if none is selected.
     */
    public void fromScheduleValues() {
        LinkedHashMap<String, InvoiceItemData> workOrderSelected = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> changeOrderSelected = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentOrderSelected = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentSectionOrderSelected = new LinkedHashMap<>();
        ProjectData projectData = editInvoiceActivity.getProject();
        if (projectData != null) {
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = workOrderArrayList.get(i);
                // A work order is keyed by its work order id, or by its item id when that id
                // counts as empty.
                if (checkIdIsEmpty(invoiceItemData.getWork_order_id())) {
                    workOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    workOrderSelected.put(invoiceItemData.getWork_order_id(), invoiceItemData);
                }
            }
            // Line items in item mode are keyed by budget item id; whole change orders are keyed
            // by change order id. Both fall back to the item id.
            if (isCoItem) {
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderItemArrayList.get(i);
                    if (checkIdIsEmpty(invoiceItemData.getBudget_item_id())) {
                        changeOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                    } else {
                        changeOrderSelected.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                    }
                }
            } else {
                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
                    if (checkIdIsEmpty(invoiceItemData.getChange_order_id())) {
                        changeOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                    } else {
                        changeOrderSelected.put(invoiceItemData.getChange_order_id(), invoiceItemData);
                    }
                }
            }

            for (int i = 0; i < estimateList.size(); i++) {
                InvoiceItemData invoiceItemData = estimateList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentOrderSelected.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            ArrayList<InvoiceItemData> sectionList = invoiceSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < sectionList.size(); i++) {
                InvoiceItemData invoiceItemData = sectionList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentSectionOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentSectionOrderSelected.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            ConstantData.workOrderSelected = workOrderSelected;
            ConstantData.changeOrderSelected = changeOrderSelected;
            ConstantData.estimentOrderSelected = estimentOrderSelected;
            ConstantData.estimentSectionOrderSelected = estimentSectionOrderSelected;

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
            // The picker gets the editor's change-order group count, the same value that decides
            // isCoItem.
            intent.putExtra("group_co_count", editInvoiceActivity.group_co_count);
            startActivityForResult(intent, 143);
        } else {
            ContractorApplication.showToast(getActivity(), "Please select Project", false);
        }
    }

    /**
     * Asks the server for the retainage held on the project, then opens SelectRetainage with the
     * held total and the project's percentage. A project is required.
     */
    public void getProjectRetainage() {
        if (editInvoiceActivity.getProject() == null) {
            ContractorApplication.showToast(editInvoiceActivity, "Please Select Project In Order To Add Retainage", false);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_invoice_retainage_held_info");
            hashMap.put("project_id", editInvoiceActivity.getProject().getId());
            hashMap.put("company_id", loginUserData.getCompany_id());
            hashMap.put("user_id", loginUserData.getUser_id());
            startprogressdialog();
            mAPIService.get_project_retainage(hashMap).enqueue(new Callback<RetainageResponce>() {
                @Override
                public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // An empty held total is passed on as "0", so the dialog still shows
                            // an amount.
                            SelectRetainage(response.body().getData().getTotal_retainage().isEmpty() ? "0" : response.body().getData().getTotal_retainage(), response.body().getProject_retainage());
                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RetainageResponce> call, Throwable e) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), e);
                }
            });
        }
    }

    /**
     * Asks for a discount amount and turns it into hundredths before adding it as an item. The
     * keyboard is forced visible while the dialog is open.
     */
    public void DiscountDailog() {
        final Dialog dialog = new Dialog(editInvoiceActivity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView okButton = dialog.findViewById(R.id.okbutton);
        TextView cencelButton = dialog.findViewById(R.id.Cancelbutton);
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2_minus});
        // Cancel keeps the progress dialog up for 500 ms, then hides the soft keyboard that the
        // dialog forced open.
        cencelButton.setOnClickListener(view -> {
            dialog.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);
        });
        okButton.setOnClickListener(view -> {
            final String strDiscountAmt = editDiscountAmt.getText().toString().trim();
            if (strDiscountAmt.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Discount", false);
            } else {
                String actualDiscount = "";
                try {
                    // Amounts become hundredths rounded toward positive infinity, so "12.345"
                    // becomes 1234.5 and then 1235. A value of zero or below is refused, and text
                    // that is not a number shows "Please enter valid discount".
                    BigDecimal amount = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    amount = amount.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (amount.doubleValue() > 0) {
                        if (!checkIdIsEmpty(amount.toString())) {
                            actualDiscount = amount.toString();
                        }
                    } else {
                        ContractorApplication.showToast(getActivity(), "Please enter value greater than zero", false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ContractorApplication.showToast(getActivity(), "Please enter valid discount", false);
                    return;
                }
                addDiscount(actualDiscount);
                dialog.cancel();
            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        editDiscountAmt.post(() -> showKeyboard(editInvoiceActivity, editDiscountAmt));
    }

    /**
     * Posts one discount line (unit_cost in hundredths, is_discount_item "1") to the saved
     * invoice. The first item returned is appended to LumpArrayList, and the server message is
     * shown whether or not it succeeded.
     */
    private void addDiscount(String actualDiscount) {
        startprogressdialog();
        ArrayList<JsonObject> arrayList = new ArrayList<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("unit_cost", actualDiscount);
        jsonObject.addProperty("is_discount_item", "1");
        arrayList.add(jsonObject);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            try {
                hashMap.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            hashMap.put("op", "add_invoice_item");
            hashMap.put("user_id", loginUserData.getUser_id());
            hashMap.put("directory_id", loginUserData.getUser_id());
            hashMap.put("company_id", application.getLoginUser().getCompany_id());
            hashMap.put("is_single_item", "1");
            mAPIService.add_discount_invoice(hashMap, arrayList).enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The first returned item is added only on success, and only when the
                            // data list is not empty.
                            if (LumpArrayList == null) {
                                LumpArrayList = new ArrayList<>();
                            }
                            if (!response.body().getData().isEmpty()) {
                                LumpArrayList.add(response.body().getData().get(0));
                            }
                            updateItems();
                        }
                        ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                    }
                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable e) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every change to the lists. calculateRetainage comes first because it may replace
     * retainageArrayList, which the retainage adapter and calculateTotal then read. Heights are
     * measured after the adapters refresh, because they depend on the new rows.
     */
    public void updateItems() {
        calculateRetainage();
        // The add-item row is visible only for open or on-hold invoices, so its visibility tells
        // the adapters whether rows may be edited.
        boolean isEditMode = llAddItem.getVisibility() == View.VISIBLE;
        itemAdapterEstimentInvoiceMarege.refresAdapter(estimateList, isEditMode);
        itemAdapterRetainageInvoiceMarege.refresAdapter(retainageArrayList);
        if (isCoItem) {
            chnageAdapter.refresAdapter(chnageOrderItemArrayList, isEditMode);
        } else {
            chnageAdapter.refresAdapter(chnageOrderArrayList, isEditMode);
        }
        workAdapter.refresAdapter(workOrderArrayList, isEditMode);
        itemAdapterInvoiceMargePurcheshOrder.refresAdapter(purcheshOrderArrayList, isEditMode);
        itemAdapterInvoiceMargeExpences.refresAdapter(ExpenceOrderArrayList, isEditMode);
        itemAdapterInvoiceMargeBill.refresAdapter(billArrayList, isEditMode);
        itemAdapterInvoiceMargeTimeCard.refresAdapter(TimeCardArrayList, isEditMode);
        contactAdapter.refresAdapter(LumpArrayList, isEditMode);
        invoiceSOVSectionAdaptor.doRefresh(sectionItems, isEditMode);
        invoiceEstimateSectionAdaptor.doRefresh(sectionEstimateItems, isEditMode);
        setListViewHeightBasedOnChildren(chnageOrderList);
        setListViewHeightBasedOnChildren(ContactList);
        setListViewHeightBasedOnChildren(workOrderList);
        setListViewHeightBasedOnChildren(LampItemList);
        setListViewHeightBasedOnChildren(PurchaseOrdersList);
        setListViewHeightBasedOnChildren(ExpensesList);
        setListViewHeightBasedOnChildren(TimeCardList);
        setListViewHeightBasedOnChildren(BillList);
        setListViewHeightBasedOnChildren(RetainageList);
        tableHideShow();
        calculateTotal();
    }

    /**
     * Rejects an edit when the resulting number would fall outside the range, and shows a toast
     * about raising retainage. A lone "." that cannot be parsed is rejected without a toast.
     */
    private class InputFilterMinMax implements InputFilter {

        private final double min;
        private final double max;

        InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Tests the text as it would read after the edit, with the new text in place of
                // the replaced range. "1" typed after "0" with max 10 tests "01" = 1.0 and is accepted.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // An empty result is accepted, so the field can be cleared.
                if (result.isEmpty())
                    return null;
                double input = Double.parseDouble(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException ignored) {
            }
            if (source.toString().equals(".")) {
                return "";
            }
            ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
            return "";
        }

        /**
         * Inclusive range check that accepts the bounds in either order: (0, 10, 5) and (10, 0, 5)
         * are both true.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Builds the "Retainage Held" line from the retainage percentage and the billed totals of
     * estimateList, the schedule-of-values sections and the estimate sections, all in hundredths.
     * When the percentage is 0 or cannot be read, retainageArrayList keeps its earlier content,
     * such as retainage items loaded from the server.
     */
    private void calculateRetainage() {
        double per = 0;
        try {
            per = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (per > 0) {
            retainageArrayList = new ArrayList<>();
            InvoiceItemData rtgData = new InvoiceItemData();
            rtgData.setSubject("Retainage Held (This Invoice)");
            double tot = 0;
            for (int i = 0; i < estimateList.size(); i++) {
                InvoiceItemData rtgItem = estimateList.get(i);
                double itemTotal = 0;
                try {
                    itemTotal = Double.parseDouble(rtgItem.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tot = tot + itemTotal;
            }
            try {
                for (String sv : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> soItems = sectionItems.get(sv);
                    if (soItems != null) {
                        for (int i = 0; i < soItems.size(); i++) {
                            InvoiceItemData soItem = soItems.get(i);

                            // Unit billing prorates by units: original 40000 × total paid bill 3 /
                            // quantity 4 adds 30000.
                            if (isUnitProgressing && soItem.getBilling_option().equalsIgnoreCase("unit")) {
                                double origItemTot = 0;
                                try {
                                    origItemTot = Double.parseDouble(soItem.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double itemQty = 0;
                                try {
                                    itemQty = Double.parseDouble(soItem.getQuantity());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double paidPer = 0;
                                try {
                                    paidPer = Double.parseDouble(soItem.getTotal_paid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double unitProgressingTotal = origItemTot * paidPer;
                                if (unitProgressingTotal > 0) {
                                    tot = tot + unitProgressingTotal / itemQty;
                                }
                                tot = tot + 0;
                            } else {
                                // Percentage billing: original 100000 × paid bill 25 / 100 adds
                                // 25000.
                                double origItemTot = 0;
                                try {
                                    origItemTot = Double.parseDouble(soItem.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double paidPer = 0;
                                try {
                                    paidPer = Double.parseDouble(soItem.getPaid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                tot = tot + (origItemTot * paidPer / 100);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (String es : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> esItems = sectionEstimateItems.get(es);
                    if (esItems != null) {
                        for (int i = 0; i < esItems.size(); i++) {
                            InvoiceItemData esItem = esItems.get(i);
                            double esItemTot = 0;
                            try {
                                esItemTot = Double.parseDouble(esItem.getTotal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tot = tot + esItemTot;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Converts the hundredths total to currency units and applies the rate. With a total
            // of 150000 and 10 %: unit is 1500, rtgAmt is 150, and the line's total becomes
            // "-15000".
            double unit = tot / 100;
            double rtgAmt = per * unit / 100;
            double tcalc;
            try {
                // The retainage line is stored in cents as a negative amount
                tcalc = BaseActivity.getRoundedValueDouble(rtgAmt) * 100;
                // No line is added when the billed total is zero.
                if (unit != 0) {
                    String total1 = ("" + Math.round(tcalc)).replace(".", "");
                    // Flips the sign, so a positive amount is stored negative and a negative one
                    // positive.
                    if (total1.contains("-")) {
                        rtgData.setTotal(total1.replace("-", ""));
                    } else {
                        rtgData.setTotal("-" + total1);
                    }
                    retainageArrayList.add(rtgData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the retainage rate for `from` and writes it to the retainage field.
     */
    public void callRetainage(String from) {
        getRetainage(from);
    }

    /**
     * `from` is sent as the second argument of get_retainage. On success the returned retention
     * goes through setRetainage. A failure only closes the progress dialog.
     */
    private void getRetainage(String from) {
        startprogressdialog();
        Call<RetainageResponce> retainageResponceCall = mAPIService.get_retainage("get_project_retainage", from, application.getLoginUserData().getData().getUser().getCompany_id(), application.getLoginUserData().getData().getUser().getUser_id());
        retainageResponceCall.enqueue(new Callback<RetainageResponce>() {
            @Override
            public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            String rate = response.body().getData().getRetention();
                            setRetainage(rate);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RetainageResponce> call, Throwable throwable) {
                stopprogressdialog();
            }
        });
    }

    /**
     * Drops trailing zeros only when there is a decimal point: "10.50" becomes "10.5", "10.00"
     * becomes "10", and "100" stays as it is. A "%" is then removed. A null rate throws, and the
     * exception is caught and logged, leaving the field unchanged.
     */
    public void setRetainage(String rate) {
        try {
            if (rate.contains(".")) {
                rate = rate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (rate.contains("%")) {
                rate = rate.replace("%", "");
            }
            letRetainage.setText(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog for lowering the retainage held. total1 is the held amount in hundredths and
     * projectRetainage1 the project's percentage; the new percentage may not exceed the project's,
     * and the dialog shows how much would stay held.
     */
    private void SelectRetainage(String total1, String projectRetainage1) {
        try {
            editInvoiceActivity.getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total = total1, projectRetainage = projectRetainage1;
        // A missing project percentage becomes "0". The input filter then allows only 0, and the
        // remaining amount shows 0.00.
        if (projectRetainage.isEmpty()) {
            projectRetainage = "0";
        }
        final Dialog dialogRetainageSelect = new Dialog(editInvoiceActivity);
        dialogRetainageSelect.setCancelable(false);
        dialogRetainageSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogRetainageSelect.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRetainageSelect.setContentView(R.layout.invoice_retainage);
        TextView txtRemainingText = dialogRetainageSelect.findViewById(R.id.txtRemainingText);
        CustomEditText txtRetainage = dialogRetainageSelect.findViewById(R.id.txtRetainage);
        CustomEditText txtRetainageRemaining = dialogRetainageSelect.findViewById(R.id.txtRetainageRemaining);
        TextView txtCurruntRetainage = dialogRetainageSelect.findViewById(R.id.txtCurruntRetainage);
        TextView btnCancle = dialogRetainageSelect.findViewById(R.id.btnCancle);
        TextView btnOk = dialogRetainageSelect.findViewById(R.id.btnOk);
        dialogRetainageSelect.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogRetainageSelect.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        txtCurruntRetainage.setText(languageHelper.getStringFromString("Change from") + " " + projectRetainage + "% " + languageHelper.getStringFromString("to"));
        // The held amount is shown in currency units: "50000" shows as 500.00.
        if (!total.equalsIgnoreCase("")) {
            double retAmt = 0;
            try {
                retAmt = Double.parseDouble(total);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String formattedValue = "0.00";
            try {
                double unit = retAmt / 100;
                formattedValue = BaseActivity.getRoundedValue(unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtRemainingText.setText(languageHelper.getStringFromString("Retainage is currently set at") + " " + projectRetainage + "%, " + languageHelper.getStringFromString("and") + " " + currentCurrencySign + CustomNumberFormat.formatValue(formattedValue) + " " + languageHelper.getStringFromString(" is being held. What do you want to change Retainage (%) held to?"));
        }
        String finalProjectRetainage = projectRetainage;
        txtRetainage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The held amount is scaled by the share of retainage kept. With a project rate of
                // 10, 50000 held (500.00) and a new rate of 4: (10 − 4) × 500 / 10 = 300.00 stays
                // held.
                if (s.length() > 0) {
                    double totalVal = 0, unit = 0, rtRate = 0, retAmt = 0;
                    try {
                        totalVal = Double.parseDouble(finalProjectRetainage);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        retAmt = Double.parseDouble(total);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double u = retAmt / 100;
                    unit = u;
                    try {
                        rtRate = Double.parseDouble(Objects.requireNonNull(txtRetainage.getText()).toString().replace("%", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String formattedValue = "0.00";
                    if (totalVal != 0) {
                        try {
                            formattedValue = BaseActivity.getRoundedValue(((totalVal - rtRate) * unit) / (totalVal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        txtRetainageRemaining.setText(currentCurrencySign + CustomNumberFormat.formatValue(formattedValue));
                    } else {
                        txtRetainageRemaining.setText(currentCurrencySign + "0.00");
                    }
                } else {
                    txtRetainageRemaining.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // filter_3_1 shapes the text and InputFilterMinMax caps it between 0 and the project
        // percentage. If parsing fails, no filter is set.
        try {
            double maxValue = projectRetainage.isEmpty() ? 100 : Double.parseDouble(projectRetainage);
            InputFilter[] filters = new InputFilter[2];
            filters[0] = EditTextInputFilters.filter_3_1;
            filters[1] = new InputFilterMinMax(0, maxValue);
            txtRetainage.setFilters(filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnCancle.setOnClickListener(view -> {
            dialogRetainageSelect.cancel();
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);
        });
        // An empty percentage shows an alert. Otherwise the user confirms, and the shown remaining
        // amount is parsed back without the currency sign and commas.
        btnOk.setOnClickListener(view -> {
            if (!txtRetainage.getText().toString().trim().equalsIgnoreCase("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(editInvoiceActivity);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to revise Retainage (%)?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    double newRTG = 0, remainingRTG = 0;
                    try {
                        newRTG = Double.parseDouble(txtRetainage.getText().toString().trim().replace("%", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        remainingRTG = Double.parseDouble(Objects.requireNonNull(txtRetainageRemaining.getText()).toString().replace(currentCurrencySign, "").replace(",", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The remaining amount goes back to hundredths: 300.00 becomes 30000.
                    remainingRTG = remainingRTG * 100;
                    saveItemsForRetainage(remainingRTG, newRTG, dialogRetainageSelect);
                });
                builder.show();
            } else {
                AlartMsg("Enter Retainage Held");
            }
        });
        dialogRetainageSelect.show();
        txtRetainage.requestFocus();
        txtRetainage.post(() -> showKeyboard(editInvoiceActivity, txtRetainage));
    }

    /**
     * Posts revise_invoice_retainage with per as "retainage" and total as "amount", through
     * update_directory with an empty file list. On success it reloads the items and closes the
     * dialog; the server message is shown either way.
     */
    private void AddRetainage(double total, double per, Dialog dialog) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "revise_invoice_retainage");
        hashMap.put("invoice_id", invoiceData.getInvoice_id());
        hashMap.put("retainage", "" + per);
        hashMap.put("amount", "" + total);
        hashMap.put("company_id", loginUserData.getCompany_id());
        hashMap.put("user_id", loginUserData.getUser_id());
        ArrayList<JsonObject> fileData = new ArrayList<>();
        Call<ResponseData> responseDataCall = mAPIService.update_directory(hashMap, fileData);

        responseDataCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            getContact();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Reloads the invoice items. The response's section lists are written into invoiceData and
     * both section maps are rebuilt before setContactAdapter re-sorts the items. It closes a
     * progress dialog but does not open one.
     */
    public void getContact() {
        try {
            Call<InvoiceItemResponce> responseCall = mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", loginUserData.getCompany_id(), loginUserData.getUser_id());
            responseCall.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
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

    /**
     * Rebuilds sectionItems from invoiceData.getEstimate_section(). Items in a section with an id
     * are grouped under "<id>____<name>" and stamped with that section. Items in a section without
     * an id are grouped per "<item id>____<section name>", and later items with the same key are
     * appended.
     */
    private void setSOVSectionItem() {
        sectionItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getEstimate_section().size(); i++) {
                SectionInvoiceData sectionList = invoiceData.getEstimate_section().get(i);
                if (!checkIdIsEmpty(sectionList.getSection_id())) {
                    String key = sectionList.getSection_id() + "____" + sectionList.getSection_name();
                    sectionItems.put(key, new ArrayList<>());
                    for (int k = 0; k < sectionList.getItems().size(); k++) {
                        InvoiceItemData itemData = sectionList.getItems().get(k);
                        // Totals other than "0" are written back through Double: "1500" becomes
                        // "1500.0", and a value that cannot be parsed becomes "0.0".
                        if (!itemData.getTotal().equalsIgnoreCase("0")) {
                            double finalTotal = 0.0;
                            try {
                                finalTotal = Double.parseDouble(itemData.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            itemData.setTotal(String.valueOf(finalTotal));
                        }
                        // paid_bill_copy keeps the loaded paid bill next to the working value.
                        itemData.setPaid_bill_copy(itemData.getPaid_bill());
                        itemData.setSection_id(sectionList.getSection_id());
                        itemData.setSection_name(sectionList.getSection_name());
                        sectionItems.get(key).add(itemData);
                    }
                } else {
                    for (int k = 0; k < sectionList.getItems().size(); k++) {
                        String key = sectionList.getItems().get(k).getItem_id() + "____" + sectionList.getItems().get(k).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> itemDatas = new ArrayList<>();
                            InvoiceItemData itemData = sectionList.getItems().get(k);
                            if (!itemData.getTotal().equalsIgnoreCase("0")) {
                                double finalTotal = 0.0;
                                try {
                                    finalTotal = Double.parseDouble(itemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                itemData.setTotal(String.valueOf(finalTotal));
                            }
                            itemData.setPaid_bill_copy(itemData.getPaid_bill());
                            itemDatas.add(itemData);
                            sectionItems.put(key, itemDatas);
                        } else {
                            InvoiceItemData itemData = sectionList.getItems().get(k);
                            if (!itemData.getTotal().equalsIgnoreCase("0")) {
                                double finalTotal = 0.0;
                                try {
                                    finalTotal = Double.parseDouble(itemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                itemData.setTotal(String.valueOf(finalTotal));
                            }
                            itemData.setPaid_bill_copy(itemData.getPaid_bill());
                            Objects.requireNonNull(sectionItems.get(key)).add(itemData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds sectionEstimateItems from invoiceData.getImport_from_estimate_section(), with the
     * same keys, total normalization and paid-bill copy as setSOVSectionItem.
     */
    private void setEstimateSectionItem() {
        sectionEstimateItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData model = invoiceData.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(model.getSection_id())) {
                    String key = model.getSection_id() + "____" + model.getSection_name();
                    sectionEstimateItems.put(key, new ArrayList<>());
                    for (int j = 0; j < model.getItems().size(); j++) {
                        InvoiceItemData se_model = model.getItems().get(j);
                        if (!se_model.getTotal().equalsIgnoreCase("0")) {
                            double total = 0;
                            try {
                                total = Double.parseDouble(se_model.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            se_model.setTotal(String.valueOf(total));
                        }
                        se_model.setPaid_bill_copy(se_model.getPaid_bill());
                        se_model.setSection_id(model.getSection_id());
                        se_model.setSection_name(model.getSection_name());
                        sectionEstimateItems.get(key).add(se_model);
                    }
                } else {
                    for (int j = 0; j < model.getItems().size(); j++) {
                        String key = model.getItems().get(j).getItem_id() + "____" + model.getItems().get(j).getSection_name();
                        /* Key not present yet: start a new list for it with this item */
                        if (!sectionEstimateItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> dataArrayList = new ArrayList<>();
                            InvoiceItemData se_model = model.getItems().get(j);
                            if (!se_model.getTotal().equalsIgnoreCase("0")) {
                                double total = 0;
                                try {
                                    total = Double.parseDouble(se_model.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                se_model.setTotal(String.valueOf(total));
                            }
                            se_model.setPaid_bill_copy(se_model.getPaid_bill());
                            dataArrayList.add(se_model);
                            sectionEstimateItems.put(key, dataArrayList);
                        } else {
                            InvoiceItemData se_model = model.getItems().get(j);
                            if (!se_model.getTotal().equalsIgnoreCase("0")) {
                                double total = 0;
                                try {
                                    total = Double.parseDouble(se_model.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                se_model.setTotal(String.valueOf(total));
                            }
                            se_model.setPaid_bill_copy(se_model.getPaid_bill());
                            /* Key already present: add to that key's list */
                            Objects.requireNonNull(sectionEstimateItems.get(key)).add(se_model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First trims every typed list to the items that are new or have an empty item id, so the
     * server items re-added below are not doubled. It then sorts contactDatas into the lists,
     * orders each list and refreshes the tab. retainageArrayList starts empty and is filled only
     * from items flagged as retainage.
     */
    public void setContactAdapter() {
        retainageArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> invoiceItemData = new ArrayList<>();
        if (!chnageOrderArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                if (chnageOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(chnageOrderArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(chnageOrderArrayList.get(i));
                }
            }
            chnageOrderArrayList = invoiceItemData;
        }
        if (!chnageOrderItemArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                if (chnageOrderItemArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(chnageOrderItemArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(chnageOrderItemArrayList.get(i));
                }
            }
            chnageOrderItemArrayList = invoiceItemData;
        }
        if (!workOrderArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                if (workOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(workOrderArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(workOrderArrayList.get(i));
                }
            }
            workOrderArrayList = invoiceItemData;
        }
        if (!estimateList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < estimateList.size(); i++) {
                if (estimateList.get(i).isNew() || BaseActivity.checkIdIsEmpty(estimateList.get(i).getItem_id())) {
                    invoiceItemData.add(estimateList.get(i));
                }
            }
            estimateList = invoiceItemData;
        }
        if (!LumpArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < LumpArrayList.size(); i++) {
                if (LumpArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(LumpArrayList.get(i));
                }
            }
            LumpArrayList = invoiceItemData;
        }
        if (!purcheshOrderArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                if (purcheshOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(purcheshOrderArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(purcheshOrderArrayList.get(i));
                }
            }
            purcheshOrderArrayList = invoiceItemData;
        }
        if (!ExpenceOrderArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                if (ExpenceOrderArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(ExpenceOrderArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(ExpenceOrderArrayList.get(i));
                }
            }
            ExpenceOrderArrayList = invoiceItemData;
        }
        if (!billArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < billArrayList.size(); i++) {
                if (billArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(billArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(billArrayList.get(i));
                }
            }
            billArrayList = invoiceItemData;
        }
        if (!TimeCardArrayList.isEmpty()) {
            invoiceItemData = new ArrayList<>();
            for (int i = 0; i < TimeCardArrayList.size(); i++) {
                if (TimeCardArrayList.get(i).isNew() || BaseActivity.checkIdIsEmpty(TimeCardArrayList.get(i).getItem_id())) {
                    invoiceItemData.add(TimeCardArrayList.get(i));
                }
            }
            TimeCardArrayList = invoiceItemData;
        }

        // A null item list is treated as empty, so only the trimmed lists remain.
        if (contactDatas == null) {
            contactDatas = new ArrayList<>();
        }
        if (contactDatas.size() != 0) {
            try {
                for (int i = 0; i < contactDatas.size(); i++) {
                    InvoiceItemData data = contactDatas.get(i);
                    // Retainage items are taken out first, whatever module they reference.
                    if (data.getIs_retainage_item().equalsIgnoreCase("1")) {
                        retainageArrayList.add(data);
                    } else {
                        if (data.getReference_module_id().equalsIgnoreCase("11")) {
                            /* Change order items: go to the item list or the change order list */
                            double total = 0;
                            if (!data.getTotal().equalsIgnoreCase("0")) {
                                try {
                                    total = Double.parseDouble(data.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                data.setTotal(String.valueOf(total));
                            }
                            data.setPaid_bill_copy(data.getPaid_bill());
                            // Change-order items go to the line-item list or the document list
                            // depending on the current mode.
                            if (isCoItem) {
                                chnageOrderItemArrayList.add(data);
                            } else {
                                chnageOrderArrayList.add(data);

                            }
                        } else if (data.getReference_module_id().equalsIgnoreCase("62")) {
                            double total = 0;
                            if (!data.getTotal().equalsIgnoreCase("0")) {
                                try {
                                    total = Double.parseDouble(data.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                data.setTotal(String.valueOf(total));
                                data.setPaid_bill_copy(data.getPaid_bill());
                            }
                            workOrderArrayList.add(data);
                        } else if (data.getReference_module_id().equalsIgnoreCase("66")) {
                            purcheshOrderArrayList.add(data);
                        } else if (data.getReference_module_id().equalsIgnoreCase("12")) {
                            ExpenceOrderArrayList.add(data);
                        } else if (data.getReference_module_id().equalsIgnoreCase("78") && data.getReference_module_item_id().equalsIgnoreCase("0")) {
                            billArrayList.add(data);
                        } else if (data.getReference_module_id().equalsIgnoreCase("5")) {
                            TimeCardArrayList.add(data);
                        } else if (!data.getProject_budget_item_id().trim().equalsIgnoreCase("0") && !data.getProject_budget_item_id().trim().equalsIgnoreCase("")) {
                            double total = 0;
                            if (!data.getTotal().equalsIgnoreCase("0")) {
                                try {
                                    total = Double.parseDouble(data.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                data.setTotal(String.valueOf(total));
                            }
                            data.setPaid_bill_copy(data.getPaid_bill());
                            estimateList.add(data);
                        } else {
                            LumpArrayList.add(data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* Sort each list so that existing items come before new ones */
        Collections.sort(chnageOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        // Collections.sort is stable, so the existing items keep their order among themselves and
        // so do the new ones.
        Collections.sort(chnageOrderItemArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(workOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(estimateList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(LumpArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(purcheshOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(ExpenceOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(billArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(TimeCardArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        updateItems();
    }

    /**
     * Removes the lump-sum row and lets the preview screen reload if the list became empty or
     * stopped being empty. bean is not read.
     */
    public void deleteContact(InvoiceItemData bean, int pos) {
        removeItem(pos);
        refreshPreviewMode(!LumpArrayList.isEmpty());
    }

    /**
     * updateItems must follow the removal so totals and table visibility match the list.
     */
    private void removeItem(int pos) {
        LumpArrayList.remove(pos);
        updateItems();
    }

    /**
     * Lump-sum items that are not progressive-bill items open in the editor (request 3) while the
     * invoice is open or on hold. Otherwise a read-only preview opens. The item goes through
     * ConstantData.invoiceItemData, and the returned position tells onActivityResult which row to
     * replace or remove.
     */
    public void editContact(InvoiceItemData contactData, int pos) {
        if (invoiceData != null) {
            if (checkIdIsEmpty(contactData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open")
                    || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = contactData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", contactData.getInvoice_id());
                    intent.putExtra("item_id", contactData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", contactData.isNew());
                    intent.putExtra("position", pos);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 3);
                }
            } else {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            }
        }
    }

    /* For Estimate Section Wise */
    public void editEstimateSectionItem(String key, InvoiceItemData contactData, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceLumpSumPreviewDialogActivity.class);
                intent.putExtra("data", contactData);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = contactData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", contactData.getInvoice_id());
                    intent.putExtra("item_id", contactData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", contactData.isNew());
                    intent.putExtra("position", pos);
                    intent.putExtra("position", pos);
                    intent.putExtra("key", key);
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 333);
                }
            }
        }
    }

    /**
     * Opens a time-card item in its editor (request 120) while the invoice is open or on hold.
     * Otherwise it shows the time-card preview.
     */
    public void editTimeCard(InvoiceItemData bean, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceTimeCardPreviewDialogActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = bean;
                    Intent intent = new Intent(getActivity(), AddInvoiceITimeCardtems.class);
                    intent.putExtra("invoice_id", bean.getInvoice_id());
                    intent.putExtra("item_id", bean.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", bean.isNew());
                    intent.putExtra("position", pos);
                    startActivityForResult(intent, 120);
                }
            }
        }
    }

    /**
     * Opens an expense item in its editor (request 130), marked with whichmodules "expence", while
     * the invoice is open or on hold. Otherwise it shows the expense preview.
     */
    public void editExpence(InvoiceItemData bean, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceExpensePreviewDialogActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.invoiceItemData = bean;
                    Intent intent = new Intent(getActivity(), AddInvoiceIExpencetems.class);
                    intent.putExtra("invoice_id", bean.getInvoice_id());
                    intent.putExtra("whichmodules", "expence");
                    intent.putExtra("item_id", bean.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", bean.isNew());
                    intent.putExtra("position", pos);
                    startActivityForResult(intent, 130);
                }
            }
        }
    }

    /**
     * Opens a work-order item through ConstantData.estimentitems (request 24) while the invoice is
     * open or on hold. Otherwise it shows the work-order preview.
     */
    public void editWO(InvoiceItemData estimentitems, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", estimentitems);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = estimentitems;
                    Intent intent = new Intent(getActivity(), WorkOrderItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", pos);
                    startActivityForResult(intent, 24);
                }
            }
        }
    }

    /**
     * Opens an estimateList item with the invoice's billing option and overbilling setting
     * (request 8) while the invoice is open or on hold. Otherwise it shows the estimate preview
     * with the same settings.
     */
    public void editEstiment(InvoiceItemData estimentitems, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", estimentitems);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = estimentitems;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", pos);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 8);
                }
            }
        }
    }

    /**
     * Same as editEstiment for a schedule-of-values section item, adding the section key and using
     * request 111 so the result is applied to sectionItems.
     */
    public void editEstimentSection(String key, InvoiceItemData estimentitems, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceEstimatePreviewDialogActivity.class);
                intent.putExtra("billingOption", invoiceData.getBilling_option());
                intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                intent.putExtra("data", estimentitems);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = estimentitems;
                    Intent intent = new Intent(getActivity(), SOVEstimentItems.class);
                    intent.putExtra("preview", true);
                    intent.putExtra("position", pos);
                    intent.putExtra("key", key);
                    intent.putExtra("billingOption", invoiceData.getBilling_option());
                    intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                    startActivityForResult(intent, 111);
                }
            }
        }
    }

    /*
     * SERVICE DESC: this function calculate all items total
     */
    private void calculateTotal() {
        isProjectCustomerEnable = true;

        double sumTotal = 0, grandRetaingTotal = 0;
        double totalTax = 0;
        double taxableTotal = 0;
        double ltaxrate = 0;
        double subTotal = 0;
        // Rates are added together: 5 and 2.5 give 7.5 %. A null entry adds nothing, and a rate
        // that cannot be parsed counts as 0.
        if (taxRateDataHashMap.size() != 0) {
            for (Iterator<String> it = taxRateDataHashMap.keySet().iterator(); it.hasNext(); ) {
                String taxKey = it.next();
                TaxRateData taxRateData = taxRateDataHashMap.get(taxKey);

                double discountRate = 0;
                if (taxRateData != null) {
                    try {
                        discountRate = Double.parseDouble(taxRateData.getTax_rate());

                    } catch (Exception e) {
                        discountRate = 0;
                        e.printStackTrace();
                    }


                    ltaxrate = ltaxrate + discountRate;

                } else {
                    ltaxrate = 0 + ltaxrate;

                }

            }
        }

        // Retainage lines are negative hundredths, so "-15000" lowers the grand total by 150.00.
        // They are not taxed.
        if (retainageArrayList != null) {
            for (int i = 0; i < retainageArrayList.size(); i++) {

                double retainageRate = 0;

                try {
                    retainageRate = Double.parseDouble(retainageArrayList.get(i).getTotal());

                } catch (Exception e) {
                    retainageRate = 0;
                    e.printStackTrace();
                }

                sumTotal = sumTotal + (retainageRate / 100);

            }
        }
        if (isCoItem) {
            if (chnageOrderItemArrayList != null) {
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderItemArrayList.get(i);

                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                            isProjectCustomerEnable = false;
                        }
                    }

                    // A unit-billed line counts original/100 × total paid bill / quantity: 40000,
                    // 3 and 4 give 300.00. A result of 0 or less counts as nothing.
                    if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        bill_per = (budget_unit_price / 100) * total;

                        double newTotalUnitPrice = 0;


                        if (bill_per > 0) {
                            newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                        } else {
                            newTotalUnitPrice = 0;
                        }

                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        // With a 7.5 % rate, a taxable 300.00 adds 22.50 of tax, which goes into
                        // the grand total only while is_reversible_tax is empty.
                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    } else {
                        // A percentage line uses its own total when present: "25000" gives 250.00.
                        // Otherwise it uses original/100 × paid bill / 100, so 100000 and 25 also
                        // give 250.00.
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        budget_unit_price = (budget_unit_price / 100);
                        try {
                            bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                        } catch (Exception e) {
                            bill_per = 0;
                            e.printStackTrace();
                        }

                        double newTotalUnitPrice = bill_per;
                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;
                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    }

                }

                // The held amount is the retainage percentage of the change-order subtotal,
                // rounded: 10 % of 800.00 holds 80.00, shown as "-80.00". A negative subtotal
                // shows without the minus.
                if (checkboxHoldRetain.isChecked()) {
                    double rtng = 0.0;
                    try {
                        rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
                    } catch (Exception e) {
                        rtng = 0;
                        e.printStackTrace();
                    }
                    double retainagetotal = ((rtng * subTotal) / 100f);
                    holdRetaingco = BaseActivity.getRoundedValueDouble(retainagetotal);

                    String retainaggetotal;
                    try {
                        retainaggetotal = BaseActivity.getRoundedValue(retainagetotal);
                    } catch (Exception e) {
                        retainaggetotal = "0.00";
                        e.printStackTrace();
                    }
                    if (retainagetotal != 0) {
                        if (retainaggetotal.contains("-")) {
                            changeOrderRetainage.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(retainaggetotal).replace("-", ""));
                        } else {
                            changeOrderRetainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(retainaggetotal));
                        }

                    } else {
                        changeOrderRetainage.setText(currentCurrencySign + "0.00");
                    }
                } else {
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                String changeOrdertotalWithSymbol;
                try {
                    changeOrdertotalWithSymbol = "" + BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    changeOrdertotalWithSymbol = "0.00";
                    e.printStackTrace();
                }
                changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                        CustomNumberFormat.formatValue(changeOrdertotalWithSymbol));
            }
        } else {
            if (chnageOrderArrayList != null) {
                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                    InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                            isProjectCustomerEnable = false;
                        }
                    }

                    if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        bill_per = (budget_unit_price / 100) * total;

                        double newTotalUnitPrice = 0;


                        if (bill_per > 0) {
                            newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                        } else {
                            newTotalUnitPrice = 0;
                        }

                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    } else {
                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;


                        try {
                            budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        budget_unit_price = (budget_unit_price / 100);
                        try {
                            bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                        } catch (Exception e) {
                            bill_per = 0;
                            e.printStackTrace();
                        }

                        double newTotalUnitPrice = bill_per;
                        sumTotal = sumTotal + newTotalUnitPrice;
                        subTotal += newTotalUnitPrice;

                        if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                            taxableTotal += newTotalUnitPrice;
                            totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                            if (checkIdIsEmpty(is_reversible_tax)) {
                                sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                            }
                        }
                    }

                }

                if (checkboxHoldRetain.isChecked()) {
                    double rtng = 0;
                    try {
                        rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
                    } catch (Exception e) {
                        rtng = 0;
                        e.printStackTrace();
                    }
                    // In document mode the held amount is stored unrounded.
                    double retainagetotal = holdRetaingco = ((rtng * subTotal) / 100f);

                    String retainaggetotal;
                    try {
                        retainaggetotal = BaseActivity.getRoundedValue(retainagetotal);

                    } catch (Exception e) {
                        retainaggetotal = "0.00";
                        e.printStackTrace();
                    }
                    if (retainaggetotal.contains("-")) {
                        changeOrderRetainage.setText(currentCurrencySign + "" + CustomNumberFormat.formatValue(retainaggetotal).replace("-", ""));
                    } else {
                        changeOrderRetainage.setText(currentCurrencySign + "-" + CustomNumberFormat.formatValue(retainaggetotal));
                    }

                } else {
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                String changeOrdertotalWithSymbol;
                try {
                    changeOrdertotalWithSymbol = "" + BaseActivity.getRoundedValue(subTotal);
                } catch (Exception e) {
                    changeOrdertotalWithSymbol = "0.00";
                    e.printStackTrace();
                }
                changeOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(changeOrdertotalWithSymbol));
            }
        }

        // Work orders always use the percentage formula, whatever their billing option.
        if (workOrderArrayList != null) {
            double subWeTotal = 0;
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = workOrderArrayList.get(i);
                if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                    if (!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) {
                        isProjectCustomerEnable = false;
                    }
                }
                double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                try {
                    budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                budget_unit_price = (budget_unit_price / 100);

                try {
                    bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                } catch (Exception e) {
                    bill_per = 0;
                    e.printStackTrace();
                }

                double newTotalUnitPrice = bill_per;
                sumTotal = sumTotal + newTotalUnitPrice;
                subWeTotal += newTotalUnitPrice;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += newTotalUnitPrice;
                    totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                    }
                }
            }

            String wetotalWithSymbol;
            try {
                wetotalWithSymbol = "" + BaseActivity.getRoundedValue(subWeTotal);
            } catch (Exception e) {
                wetotalWithSymbol = "0.00";
                e.printStackTrace();
            }
            workOrderTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                    CustomNumberFormat.formatValue(wetotalWithSymbol));
        }

        // A time card counts its original item total, or its total when that is empty.
        if (TimeCardArrayList != null) {
            double subtime = 0;
            for (int i = 0; i < TimeCardArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = TimeCardArrayList.get(i);
                double newTel = 0;

                try {
                    newTel = ((TimeCardArrayList.get(i).getOriginal_item_total().isEmpty()) ? Double.parseDouble(TimeCardArrayList.get(i).getTotal()) :
                            Double.parseDouble(TimeCardArrayList.get(i).getOriginal_item_total()));
                } catch (Exception e) {
                    newTel = 0;
                    e.printStackTrace();
                }
                // divided in float precision
                double totalTel = ((float) newTel / 100);

                sumTotal = sumTotal + totalTel;
                subtime += totalTel;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalTel;
                    totalTax += ((totalTel * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalTel * ltaxrate) / 100);
                    }
                }
            }

            String subtimetotal;
            try {
                subtimetotal = "" + BaseActivity.getRoundedValue(subtime);
            } catch (Exception e) {
                subtimetotal = "0.00";
                e.printStackTrace();
            }

            TimeCardTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" +
                    CustomNumberFormat.formatValue(subtimetotal));
        }

        if (LumpArrayList != null) {
            double subLumpTotal = 0;
            for (int i = 0; i < LumpArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = LumpArrayList.get(i);
                double newlum = 0;

                try {
                    // Progressive-bill items count their progressive bill total instead of their
                    // total.
                    newlum = (!checkIdIsEmpty(invoiceItemData.getIs_progressive_bill_item()) ? Double.parseDouble(LumpArrayList.get(i).getProgressive_bill_total())
                            : Double.parseDouble(LumpArrayList.get(i).getTotal()));
                } catch (Exception e) {
                    newlum = 0;
                    e.printStackTrace();
                }

                double totallum = ((newlum) / 100f);
                sumTotal = sumTotal + totallum;
                subLumpTotal += totallum;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totallum;
                    totalTax += ((totallum * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totallum * ltaxrate) / 100);
                    }
                }
            }

            String lumptotal;
            try {
                lumptotal = "" + BaseActivity.getRoundedValue(subLumpTotal);
            } catch (Exception e) {
                lumptotal = "0.00";
                e.printStackTrace();
            }

            lumpTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(lumptotal));
        }

        // Estimate-section items count toward the grand total and the tax but have no subtotal
        // label.
        if (invoiceEstimateSectionAdaptor != null) {
            for (int i = 0; i < invoiceEstimateSectionAdaptor.getAllItems().size(); i++) {
                InvoiceItemData invoiceItemData = (InvoiceItemData) invoiceEstimateSectionAdaptor.getAllItems().get(i);
                double estimateTotal = 0;
                try {
                    estimateTotal = Double.parseDouble(invoiceItemData.getTotal());
                } catch (Exception e) {
                    estimateTotal = 0;
                    e.printStackTrace();
                }
                double totalestimate = estimateTotal / 100f;
                sumTotal = sumTotal + totalestimate;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalestimate;
                    totalTax += ((totalestimate * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalestimate * ltaxrate) / 100);
                    }
                }
            }
        }

        // Purchase orders, expenses and bills count their total divided by 100, with no billing
        // formula.
        if (purcheshOrderArrayList != null) {
            double subPOtotal = 0;
            for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = purcheshOrderArrayList.get(i);

                double newPo = 0;
                try {
                    newPo = Double.parseDouble(purcheshOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    newPo = 0;
                    e.printStackTrace();
                }

                double totalPo = newPo / 100f;

                sumTotal = sumTotal + totalPo;
                subPOtotal += totalPo;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += totalPo;
                    totalTax += ((totalPo * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((totalPo * ltaxrate) / 100);
                    }
                }
            }
            String ponewtotal;
            try {
                ponewtotal = "" + BaseActivity.getRoundedValue(subPOtotal);
            } catch (Exception e) {
                ponewtotal = "0.00";
                e.printStackTrace();
            }

            PurchaseOrdersTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(ponewtotal));
        }

        if (ExpenceOrderArrayList != null) {
            double subExtotal = 0;
            for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = ExpenceOrderArrayList.get(i);

                double extraEx = 0;
                try {
                    extraEx = Double.parseDouble(ExpenceOrderArrayList.get(i).getTotal());
                } catch (Exception e) {
                    extraEx = 0;
                    e.printStackTrace();
                }

                double propoTotal = extraEx / 100f;
                sumTotal = sumTotal + propoTotal;
                subExtotal += propoTotal;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += propoTotal;
                    totalTax += ((propoTotal * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((propoTotal * ltaxrate) / 100);
                    }
                }
            }

            String extotalwithsimbol;
            try {
                extotalwithsimbol = "" + BaseActivity.getRoundedValue(subExtotal);
            } catch (Exception e) {
                extotalwithsimbol = "0.00";
                e.printStackTrace();
            }

            ExpensesTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(extotalwithsimbol));
        }

        if (billArrayList != null) {
            double subBiTotal = 0;
            for (int i = 0; i < billArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = billArrayList.get(i);
                double newBill = 0;
                try {
                    newBill = Double.parseDouble(billArrayList.get(i).getTotal());
                } catch (Exception e) {
                    newBill = 0;
                    e.printStackTrace();
                }

                double billTotal = newBill / 100f;
                sumTotal = sumTotal + billTotal;
                subBiTotal += billTotal;

                if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    taxableTotal += billTotal;
                    totalTax += ((billTotal * ltaxrate) / 100);
                    if (checkIdIsEmpty(is_reversible_tax)) {
                        sumTotal += ((billTotal * ltaxrate) / 100);
                    }
                }
            }
            String biltotal;
            try {
                biltotal = "" + BaseActivity.getRoundedValue(subBiTotal);
            } catch (Exception e) {
                biltotal = "0.00";
                e.printStackTrace();
            }
            BillTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(biltotal));
        }


        if (estimateList != null) {
            double subEstimate = 0;
            for (int i = 0; i < estimateList.size(); i++) {

                // A budget-linked estimate item with unit billing uses the same unit formula as
                // the change-order lines and disables the project/customer button.
                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {

                    if ((!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id())) || (!checkIdIsEmpty(estimateList.get(i).getBudget_item_id()))) {
                        isProjectCustomerEnable = false;
                    }

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        total = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    bill_per = (budget_unit_price / 100) * total;

                    double newTotalUnitPrice = 0;


                    if (bill_per > 0) {
                        newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                    } else {
                        newTotalUnitPrice = 0;
                    }

                    sumTotal = sumTotal + newTotalUnitPrice;
                    subEstimate += newTotalUnitPrice;

                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                } else {

                    if ((!checkIdIsEmpty(estimateList.get(i).getProject_budget_item_id())) || (!checkIdIsEmpty(estimateList.get(i).getBudget_item_id()))) {
                        isProjectCustomerEnable = false;
                    }

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    budget_unit_price = (budget_unit_price / 100);
                    try {
                        bill_per = ((!checkIdIsEmpty(estimateList.get(i).getTotal()) ? Double.parseDouble(estimateList.get(i).getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                    } catch (Exception e) {
                        bill_per = 0;
                        e.printStackTrace();
                    }

                    double newTotalUnitPrice = bill_per;
                    sumTotal = sumTotal + newTotalUnitPrice;
                    subEstimate += newTotalUnitPrice;
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                }
            }
            String etotalwithsimbol;
            try {
                etotalwithsimbol = "" + BaseActivity.getRoundedValue(subEstimate);
            } catch (Exception e) {
                etotalwithsimbol = "0.00";
                e.printStackTrace();
            }
            estimateTotal.setText(languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + "" + CustomNumberFormat.formatValue(etotalwithsimbol));

        }


        // Schedule-of-values section items add to the grand total and the tax only. Any budget
        // link disables the project/customer button.
        if (invoiceSOVSectionAdaptor != null) {

            for (int i = 0; i < invoiceSOVSectionAdaptor.getAllItems().size(); i++) {

                InvoiceItemData invoiceItemData = (InvoiceItemData) invoiceSOVSectionAdaptor.getAllItems().get(i);
                if ((!checkIdIsEmpty(invoiceItemData.getProject_budget_item_id())) || (!checkIdIsEmpty(invoiceItemData.getBudget_item_id()))) {
                    isProjectCustomerEnable = false;
                }

                if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {

                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    bill_per = (budget_unit_price / 100) * total;

                    double newTotalUnitPrice = 0;


                    if (bill_per > 0) {
                        newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                    } else {
                        newTotalUnitPrice = 0;
                    }

                    sumTotal = sumTotal + newTotalUnitPrice;
                    if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                } else {
                    double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;

                    try {
                        budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    budget_unit_price = (budget_unit_price / 100);
                    try {
                        bill_per = ((!checkIdIsEmpty(invoiceItemData.getTotal()) ? Double.parseDouble(invoiceItemData.getTotal()) : (budget_unit_price * progressive_bill_quantity))) / 100f;
                    } catch (Exception e) {
                        bill_per = 0;
                        e.printStackTrace();
                    }

                    double newTotalUnitPrice = bill_per;
                    sumTotal = sumTotal + newTotalUnitPrice;

                    if (invoiceItemData.getApply_global_tax().equalsIgnoreCase("1")) {
                        taxableTotal += newTotalUnitPrice;
                        totalTax += ((newTotalUnitPrice * ltaxrate) / 100);
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            sumTotal += ((newTotalUnitPrice * ltaxrate) / 100);
                        }
                    }
                }
            }
        }


        double rtng = 0;
        try {
            rtng = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            rtng = 0;
            e.printStackTrace();
        }
        // retainage is not taxable: take the tax on the retained part back out
        if (invoiceData != null) {
            // Applies only when the invoice says retainage is not taxable and a percentage is set.
            // The retained base adds the taxable totals of estimateList, the schedule-of-values
            // sections, the estimate sections and, if the hold box is checked, the active
            // change-order list.
            if (invoiceData.getTaxable_retainage().equalsIgnoreCase("0") && rtng > 0) {
                double taxableRetainTT = 0;
                for (int i = 0; i < estimateList.size(); i++) {
                    if (estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        try {
                            taxableRetainTT += Double.parseDouble(estimateList.get(i).getTotal()) / 100;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (sectionItems != null) {

                    if (sectionItems != null) {
                        for (Iterator<String> it = sectionItems.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            ArrayList<InvoiceItemData> oLeadEntryList = sectionItems.get(key);
                            if (oLeadEntryList != null) {

                                for (int j = 0; j < oLeadEntryList.size(); j++) {
                                    if (oLeadEntryList.get(j).getApply_global_tax().equalsIgnoreCase("1")) {
                                        // The item is the one at position j within this section.
                                        InvoiceItemData invoiceItemData = oLeadEntryList.get(j);
                                        double budget_unit_price = 0, progressive_bill_quantity = 0, total = 0, bill_per = 0;
                                        if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                                            try {
                                                budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                progressive_bill_quantity = Double.parseDouble(invoiceItemData.getQuantity());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                total = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            bill_per = (budget_unit_price / 100) * total;

                                            double newTotalUnitPrice = 0;


                                            if (bill_per > 0) {
                                                newTotalUnitPrice = (bill_per / (progressive_bill_quantity));
                                            } else {
                                                newTotalUnitPrice = 0;
                                            }
                                            taxableRetainTT += newTotalUnitPrice;
                                        } else {
                                            try {
                                                budget_unit_price = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                progressive_bill_quantity = Double.parseDouble(invoiceItemData.getPaid_bill());
                                            } catch (NumberFormatException e) {
                                                progressive_bill_quantity = 0;
                                                e.printStackTrace();
                                            }

                                            budget_unit_price = budget_unit_price / 100;
                                            try {
                                                bill_per = (!checkIdIsEmpty(invoiceItemData.getTotal()) ? (Double.parseDouble(invoiceItemData.getTotal()) / 100) : ((budget_unit_price * progressive_bill_quantity) / 100f));
                                            } catch (Exception e) {
                                                bill_per = 0;
                                                e.printStackTrace();
                                            }

                                            taxableRetainTT += bill_per;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                if (sectionEstimateItems != null) {
                    for (Iterator<String> it = sectionEstimateItems.keySet().iterator(); it.hasNext(); ) {

                        String key = it.next();
                        ArrayList<InvoiceItemData> oLeadEntryList = sectionEstimateItems.get(key);
                        if (oLeadEntryList != null) {
                            for (int j = 0; j < oLeadEntryList.size(); j++) {
                                if (oLeadEntryList.get(j).getApply_global_tax().equalsIgnoreCase("1")) {
                                    double unitPrice = 0;
                                    try {
                                        unitPrice = Double.parseDouble(oLeadEntryList.get(j).getTotal());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    taxableRetainTT += unitPrice / 100f;
                                }
                            }
                        }
                    }
                }
                if (checkboxHoldRetain.isChecked()) {
                    if (isCoItem) {
                        for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                            if (chnageOrderItemArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double unitPrice = 0;
                                try {
                                    unitPrice = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                taxableRetainTT += unitPrice / 100f;
                            }
                        }
                    } else {
                        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                            if (chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                                double unitPrice = 0;
                                try {
                                    unitPrice = Double.parseDouble(chnageOrderArrayList.get(i).getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                taxableRetainTT += unitPrice / 100f;
                            }
                        }
                    }
                }

                // The retained share of the taxable base: a base of 1000.00 at 10 % retains
                // 100.00. At 7.5 % this removes 7.50 from the grand total, and the tax becomes
                // (taxable − 100.00) × 7.5 %.
                double taxableRetainTall = (taxableRetainTT * rtng) / 100;
                // Only tax that was added to the grand total is taken back out of it.
                if (checkIdIsEmpty(is_reversible_tax)) {
                    sumTotal -= (taxableRetainTall * ltaxrate) / 100f;
                }
                double ttakxable = (taxableTotal - taxableRetainTall);
                totalTax = (ttakxable * ltaxrate) / 100;
            }
        }


        String totalTaxWithSimbol;
        try {
            totalTaxWithSimbol = BaseActivity.getRoundedValue(totalTax);
        } catch (Exception e) {
            e.printStackTrace();
            totalTaxWithSimbol = "0.00";
        }
        // With no tax rate text the tax amount is left blank, even if a tax was computed.
        if (!checkIsEmpty(letTaxRate))
            letTaxAmount.setText("" + CustomNumberFormat.formatValue(totalTaxWithSimbol));
        else
            letTaxAmount.setText("");

        String linetotalwithsimble;

        // The tag keeps the plain rounded grand total for getItemRecord, next to the formatted
        // text.
        if (checkboxHoldRetain.isChecked()) {
            grandRetaingTotal = sumTotal - holdRetaingco;
            try {
                linetotalwithsimble = BaseActivity.getRoundedValue(grandRetaingTotal);
            } catch (Exception e) {
                linetotalwithsimble = "0.00";
                e.printStackTrace();

            }

            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(linetotalwithsimble)));
            tvTotal.setTag(linetotalwithsimble);
        } else {
            // Nothing is held while the box is unchecked, so the grand total is the sum as is.
            grandRetaingTotal = sumTotal;

            try {
                linetotalwithsimble = BaseActivity.getRoundedValue(grandRetaingTotal);
            } catch (Exception e) {
                linetotalwithsimble = "0.00";
                e.printStackTrace();

            }
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + CustomNumberFormat.formatValue(linetotalwithsimble)));
            tvTotal.setTag(linetotalwithsimble);
        }

        // The grand total is kept for getTabletotal and passed to the activity for the balance
        // due.
        tabletotal = grandRetaingTotal;
        editInvoiceActivity.updateBalDue(grandRetaingTotal);

        if (checkIdIsEmpty(is_reversible_tax)) {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        } else {
            tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));
        }
        // Tells the activity whether the project or customer may still change. That is false once
        // any budget-linked item is present.
        if (editInvoiceActivity != null) {
            editInvoiceActivity.updateProjectCustomerButton(isProjectCustomerEnable);
        }
    }

    public double getTabletotal() {
        return tabletotal;
    }

    /**
     * Shows a table only when its list or map has entries, then hides the item card if every table
     * inside it is hidden. The retainage list is outside that check.
     */
    private void tableHideShow() {
        if (isCoItem) {
            if (chnageOrderItemArrayList.size() != 0) {
                layoutChangerOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutChangerOrdersTabel.setVisibility(View.GONE);
            }
        } else {
            if (chnageOrderArrayList.size() != 0) {
                layoutChangerOrdersTabel.setVisibility(View.VISIBLE);
            } else {
                layoutChangerOrdersTabel.setVisibility(View.GONE);
            }
        }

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
        if (purcheshOrderArrayList.size() != 0) {
            layoutPurchaseOrdersTabel.setVisibility(View.VISIBLE);
        } else {
            layoutPurchaseOrdersTabel.setVisibility(View.GONE);
        }
        if (TimeCardArrayList.size() != 0) {
            layoutTimeCardTabel.setVisibility(View.VISIBLE);
        } else {
            layoutTimeCardTabel.setVisibility(View.GONE);
        }
        if (billArrayList.size() != 0) {
            layoutBill.setVisibility(View.VISIBLE);
        } else {
            layoutBill.setVisibility(View.GONE);
        }
        if (ExpenceOrderArrayList.size() != 0) {
            layoutExpensesTabel.setVisibility(View.VISIBLE);
        } else {
            layoutExpensesTabel.setVisibility(View.GONE);
        }

        if (retainageArrayList.size() != 0) {
            RetainageList.setVisibility(View.VISIBLE);
        } else {
            RetainageList.setVisibility(View.GONE);
        }
        if (layoutChangerOrdersTabel.getVisibility() != View.VISIBLE && layoutWorkOrdersTabel.getVisibility() != View.VISIBLE && layoutEstimatesTabel.getVisibility() != View.VISIBLE && layoutLumpTabel.getVisibility() != View.VISIBLE
                && rv_estimate_section.getVisibility() != View.VISIBLE && rv_sov_section.getVisibility() != View.VISIBLE && layoutPurchaseOrdersTabel.getVisibility() != View.VISIBLE
                && layoutTimeCardTabel.getVisibility() != View.VISIBLE && layoutBill.getVisibility() != View.VISIBLE && layoutExpensesTabel.getVisibility() != View.VISIBLE) {
            cvWoItem.setVisibility(View.GONE);
        } else {
            cvWoItem.setVisibility(View.VISIBLE);
        }
        tvTotal.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the tax rate label and the reversible flag from taxRateDataHashMap, then refreshes
     * the tab. The label is built only when one or two rates are chosen; with more, the label
     * keeps its old text and the reversible flag stays empty. An empty map clears the rate, the
     * amount and the flag.
     */
    public void texRateSelected() {
        is_reversible_tax = "";
        if (taxRateDataHashMap.size() != 0) {
            if (taxRateDataHashMap.size() <= 2) {
                StringBuilder rateNames = new StringBuilder();
                try {
                    for (String key : taxRateDataHashMap.keySet()) {
                        TaxRateData taxRateData = taxRateDataHashMap.get(key);
                        String taxRate = "0.00";
                        try {
                            // Rates are normalized through Double: "8.250" gives "8.25" and "5.0"
                            // gives "5". A label then reads like "Sales (8.25%)". Names follow
                            // HashMap iteration order, which is not defined.
                            taxRate = String.valueOf(Double.parseDouble(taxRateData.getTax_rate()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (taxRate.contains(".")) {
                            taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                        }
                        if (taxRate.contains("%")) {
                            taxRate = taxRate.replace("%", "");
                        }
                        if (rateNames.toString().equalsIgnoreCase("")) {
                            rateNames = new StringBuilder(taxRateData.getTax_name() + " (" + taxRate + "%)");
                        } else {
                            rateNames.append(", ").append(taxRateData.getTax_name()).append(" (").append(taxRate).append("%)");
                        }
                        // The tax is reversible if any selected rate is reversible.
                        if (checkIdIsEmpty(is_reversible_tax)) {
                            is_reversible_tax = taxRateData.getIs_reversible();
                        }
                    }
                    letTaxRate.setText(rateNames.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            letTaxRate.setText("");
            letTaxAmount.setText("");
            is_reversible_tax = "";
        }

        updateItems();
    }

    /**
     * Applies the database import selection from ConstantData.selectedImport. A probe item that
     * carries only the reference item id is matched with remove and indexOf against tempDBItems
     * and LumpArrayList. Items not yet present are added as new lump-sum lines, and previously
     * imported items that were deselected are removed at the end.
     */
    public void setimporterValue() {
        if (ConstantData.selectedImport != null) {
            for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
                InvoiceItemData itemData = new InvoiceItemData();
                itemData.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                tempDBItems.remove(itemData);
                if (LumpArrayList.indexOf(itemData) == -1) {
                    InvoiceItemData data = new InvoiceItemData();
                    data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data.setReference_item_id(ConstantData.selectedImport.get(i).getId());
                    data.setUnit_cost(ConstantData.selectedImport.get(i).getUnit_cost());
                    data.setUnit(ConstantData.selectedImport.get(i).getUnit());
                    data.setMarkup(ConstantData.selectedImport.get(i).getMarkup());
                    data.setSubject(ConstantData.selectedImport.get(i).getName());
                    data.setCompany_id(ConstantData.selectedImport.get(i).getCompany_id());
                    data.setItem_type(ConstantData.selectedImport.get(i).getItem_type());
                    data.setNotes(ConstantData.selectedImport.get(i).getInternal_notes());
                    data.setDescription(ConstantData.selectedImport.get(i).getNotes());
                    data.setCost_code_id(ConstantData.selectedImport.get(i).getCost_code_id());
                    data.setCost_code_name(ConstantData.selectedImport.get(i).getCost_code_name());
                    data.setHidden_markup(ConstantData.selectedImport.get(i).getHidden_markup());
                    // Item types "161" to "165" take apply_global_tax from the user's material,
                    // equipment, labor, subcontractor and other taxable-item settings, in that
                    // order. Other types stay as InvoiceItemData creates them.
                    if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("161")) {
                        if (application.getUserSetting().getIs_taxable_material_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("162")) {
                        if (application.getUserSetting().getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("163")) {
                        if (application.getUserSetting().getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("164")) {
                        if (application.getUserSetting().getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    } else if (ConstantData.selectedImport.get(i).getItem_type().equalsIgnoreCase("165")) {
                        if (application.getUserSetting().getIs_taxable_other_items().equalsIgnoreCase("1")) {
                            data.setApply_global_tax("1");
                        }
                    }
                    data.setQuantity(ConstantData.selectedImport.get(i).getQuantity());
                    // The total comes from BaseActivity.getTotalFromImportItem, and the item is
                    // marked new so the save serializes it.
                    data.setTotal(BaseActivity.getTotalFromImportItem(ConstantData.selectedImport.get(i), true));
                    data.setNew(true);
                    LumpArrayList.add(data);
                }
            }
            // Whatever is still in tempDBItems was imported earlier but not chosen again, so it is
            // removed from the invoice.
            LumpArrayList.removeAll(tempDBItems);
            updateItems();
        }
    }

    /**
     * Fetches the company's tax rates, caches them in ConstantData.taxRateArrayList and applies
     * the default rate. A failure only reports the error.
     */
    public void getTaxRate() {
        mAPIService.get_tax_details("get_tax_details", application.getCompany_id(), application.getUser_id(), "0").enqueue(new Callback<TaxRateResponce>() {
            @Override
            public void onResponse(Call<TaxRateResponce> call, Response<TaxRateResponce> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.taxRateArrayList = response.body().getData();
                            setDefaultTaxRate();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TaxRateResponce> call, Throwable t) {
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Shows a plain message with an OK button that only closes the alert.
     */
    public void AlartMsg(String message) {
        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", (arg0, arg1) -> {

        });

        alertDialogBuilder.show();
    }

    /**
     * Loads the invoice into the tab. Open and on-hold invoices get the add-item row and an
     * enabled tax picker; other states are read-only. The sections are built before
     * setContactAdapter because it ends in updateItems, which refreshes the section adapters. The
     * hold box is set last; if that changes its state, the change listener runs updateItems again.
     */
    public void updateview() {

        contactDatas = invoiceData.getItems();
        is_reversible_tax = invoiceData.getIs_reversible_tax();
        if (invoiceData != null) {
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")
            ) {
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
            // Trims the retainage percentage the same way setRetainage does. A null value throws,
            // and the exception is caught and logged, leaving the field unchanged.
            String retainage = invoiceData.getInvoice_retainage();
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

        setEstimateSectionItem();
        setSOVSectionItem();
        setContactAdapter();
        checkboxHoldRetain.setChecked(invoiceData != null && invoiceData.getHeld_co_retainage().equalsIgnoreCase("1"));
        // Skips the check animation when the state is set from loaded data.
        checkboxHoldRetain.jumpDrawablesToCurrentState();
        tvCreatedBy.setText(languageHelper.getCreatedBy(invoiceData.getDate_added(), invoiceData.getTime_added(), invoiceData.getEmployee()));
    }

    /**
     * A saved invoice uses its own taxes, each marked with the invoice's reversible flag. A new
     * invoice gets the company default rate, but only when every item is taxable by setting, using
     * the cached list or fetching it first.
     */
    public void setTaxrate() {
        if (invoiceData != null) {
            ArrayList<TaxRateData> taxRateData = invoiceData.getTaxes();
            taxRateDataHashMap = new HashMap<>();
            for (int i = 0; i < taxRateData.size(); i++) {
                taxRateData.get(i).setIs_reversible(invoiceData.getIs_reversible_tax());
                taxRateDataHashMap.put(taxRateData.get(i).getTax_id(), taxRateData.get(i));
            }
            texRateSelected();

        } else {
            if (application.getUserSetting().getIs_all_item_taxable().equalsIgnoreCase("1")) {
                taxRateDataHashMap = new HashMap<>();
                if (ConstantData.taxRateArrayList != null && !ConstantData.taxRateArrayList.isEmpty()) {
                    setDefaultTaxRate();
                } else {
                    getTaxRate();
                }
            }
        }

    }

    /**
     * Replaces the selection with one rate and refreshes the label and totals.
     */
    public void setTaxrate(TaxRateData taxRateData) {
        taxRateDataHashMap = new HashMap<>();
        taxRateDataHashMap.put(taxRateData.getTax_id(), taxRateData);
        texRateSelected();
    }

    /**
     * Keeps the cached rate whose id matches the application's default tax id. With no match the
     * map stays empty and the tax fields are cleared.
     */
    private void setDefaultTaxRate() {
        taxRateDataHashMap = new HashMap<>();
        for (int i = 0; i < ConstantData.taxRateArrayList.size(); i++) {
            if (application.getDefault_tax_rate().equalsIgnoreCase(ConstantData.taxRateArrayList.get(i).getTax_id())) {
                taxRateDataHashMap.put(ConstantData.taxRateArrayList.get(i).getTax_id(), ConstantData.taxRateArrayList.get(i));
            }
        }
        texRateSelected();
    }

    /**
     * isBaseOpen is cleared first so the next screen can open after any result. Each request code
     * merges its screen's result into the list that screen edits, then refreshes totals.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        switch (requestCode) {
            // Manual and lump-sum editor: with a deletion result the row at the returned position
            // is removed. A returned position with "data" replaces that row, and a "data" list
            // without a position is appended as new items.
            case 3:
                if (data != null) {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.isApiCall = true;
                        int positiom = data.getIntExtra("position", -1);
                        if (positiom != -1) {
                            removeItem(positiom);
                            refreshPreviewMode(!LumpArrayList.isEmpty());
                        }

                    } else {
                        if (data.hasExtra("position")) {
                            editInvoiceActivity.isApiCall = true;
                            int pos = data.getIntExtra("position", -1);
                            if (pos != -1) {
                                InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                LumpArrayList.set(pos, invoiceItemData);
                            }
                            refreshPreviewMode(!LumpArrayList.isEmpty());
                            updateItems();
                        } else if (data.hasExtra("data")) {
                            editInvoiceActivity.isApiCall = true;
                            try {

                                ArrayList<InvoiceItemData> invoiceItemData = (ArrayList<InvoiceItemData>) data.getSerializableExtra("data");
                                if (invoiceItemData != null) {
                                    LumpArrayList.addAll(invoiceItemData);
                                }
                                refreshPreviewMode(!LumpArrayList.isEmpty());
                                updateItems();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;
            case 251:

                // The import screen returns 251. Its selection is merged from ConstantData, the
                // shared map is cleared so it does not leak into the next import, and the items
                // are applied.
                if (resultCode == 251) {
                    editInvoiceActivity.saveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;

            // estimateList editor: a deletion result removes the row; result 10 replaces the row
            // at the returned position.
            case 8:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int positiom = -1;

                    if (data != null) {
                        positiom = data.getIntExtra("position", -1);
                    }
                    if (positiom != -1)
                        deleteSOVItem(positiom);
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int pos = data.getIntExtra("position", -1);
                        if (pos != -1) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            estimateList.set(pos, invoiceItemData);
                        }

                        updateItems();
                    }
                }
                break;

            // Estimate-section editor: the section key and position pick the item; result 3
            // replaces it, and a deletion result removes it.
            case 333:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position = -1;
                    String section = "";
                    if (data != null) {
                        position = data.getIntExtra("position", -1);
                        section = data.getStringExtra("key");
                    }
                    if (position != -1 && !checkIsEmpty(section))
                        deleteEstimateSection(section, position);
                } else if (resultCode == 3) {
                    if (data != null && data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position = data.getIntExtra("position", -1);
                        String section = data.getStringExtra("key");
                        if (position != -1 && !checkIsEmpty(section)) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            updateEstimateSection(section, position, invoiceItemData);
                        }
                    }

                }
                break;

            // Schedule-of-values section editor: result 10 replaces the item under its key and
            // position; a deletion result removes it.
            case 111:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position = -1;
                    String section = "";
                    if (data != null) {
                        position = data.getIntExtra("position", -1);
                        section = data.getStringExtra("key");
                    }
                    if (position != -1 && !checkIsEmpty(section))
                        deleteSOVSection(section, position);
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position = data.getIntExtra("position", -1);
                        String section = data.getStringExtra("key");
                        if (position != -1 && !checkIsEmpty(section)) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            updateSOVSection(section, position, invoiceItemData);
                        }
                    }

                }
                break;
            // Work-order editor: a deletion result removes the row; result 10 replaces the row at
            // the returned position.
            case 24:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int positiom = -1;

                    if (data != null) {
                        positiom = data.getIntExtra("position", -1);
                    }
                    if (positiom != -1)
                        deleteWOItem(positiom);
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int pos = data.getIntExtra("position", -1);
                        if (pos != -1) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            workOrderArrayList.set(pos, invoiceItemData);
                        }

                        updateItems();
                    }
                }
                break;
            // Result 3 replaces the purchase order at the returned position. Exceptions are logged
            // and the lists are left as they were.
            case 140:
                try {
                    if (resultCode == 3) {

                        editInvoiceActivity.saveChanges = true;

                        if (data != null) {
                            if (data.hasExtra("data")) {
                                int pos = data.getIntExtra("position", -1);
                                if (pos != -1) {
                                    InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                    purcheshOrderArrayList.set(pos, invoiceItemData);
                                }

                                updateItems();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Time and material result 10: expenses, purchase orders, time cards and bills are
            // rebuilt from the ConstantData selections, and an empty selection empties the list.
            // Change orders are merged into the document list instead of being replaced.
            case 888:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        if (ConstantData.seletedTimeMatrialExpenseData.size() != 0) {
                            ExpenceOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialExpenseData.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    ExpenseData expenseData = ConstantData.seletedTimeMatrialExpenseData.get(key);
                                    if (expenseData != null) {
                                        InvoiceItemData invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setReference_module_id("12");
                                        invoiceItemData.setSubject(expenseData.getExpense_name());
                                        invoiceItemData.setReference_primary_id(expenseData.getExpense_id());
                                        // Expense, purchase order and bill totals are copied as
                                        // they come. A missing tax flag becomes "0".
                                        invoiceItemData.setTotal(expenseData.getAmount());

                                        if (expenseData.getApply_global_tax() != null) {
                                            invoiceItemData.setApply_global_tax(expenseData.getApply_global_tax());
                                        } else {
                                            invoiceItemData.setApply_global_tax("0");
                                        }
                                        ExpenceOrderArrayList.add(invoiceItemData);
                                    }
                                }
                            }
                        } else {
                            ExpenceOrderArrayList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (ConstantData.seletedTimeMatrialPurcheshOrder.size() != 0) {
                            purcheshOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    PurchaseOrderData purchaseOrderData = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                                    if (purchaseOrderData != null) {
                                        InvoiceItemData invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setReference_module_id("66");
                                        invoiceItemData.setCompany_order_id(purchaseOrderData.getCompany_purchase_order_id());
                                        invoiceItemData.setReference_primary_id(purchaseOrderData.getPurchase_order_id());
                                        invoiceItemData.setTotal(purchaseOrderData.getTotal());
                                        invoiceItemData.setOriginal_item_total(purchaseOrderData.getTotal());
                                        if (purchaseOrderData.getApply_global_tax() != null) {
                                            invoiceItemData.setApply_global_tax(purchaseOrderData.getApply_global_tax());
                                        } else {
                                            invoiceItemData.setApply_global_tax("0");
                                        }
                                        invoiceItemData.setSubject(purchaseOrderData.getSubject());
                                        purcheshOrderArrayList.add(invoiceItemData);
                                    }
                                }
                            }
                        } else {
                            purcheshOrderArrayList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Change orders picked earlier but no longer selected are removed.
                        if (!isCoItem) {
                            for (Iterator<InvoiceItemData> it = chnageOrderArrayList.iterator(); it.hasNext(); ) {
                                String refId = it.next().getReference_primary_id();
                                if (!checkIdIsEmpty(refId) && !ConstantData.seletedTimeMatrialChangeorderData.containsKey(refId)) {
                                    it.remove();
                                }
                            }
                        }
                        if (ConstantData.seletedTimeMatrialChangeorderData.size() != 0) {
                            isCoItem = false;
                            // This list is emptied, while chnageOrderArrayList keeps the still selected ones.
                            // Any change order whose id is already there, compared ignoring case,
                            // is skipped, so repeating a selection does not add duplicates.
                            chnageOrderItemArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialChangeorderData.keySet()) {

                                // skip change orders that are already in the list
                                boolean hasItem = false;
                                for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                                    if (chnageOrderArrayList.get(i).getChange_order_id().equalsIgnoreCase(key)) {
                                        hasItem = true;
                                        break;
                                    }
                                }
                                if (!hasItem && !key.equalsIgnoreCase("")) {
                                    ChangeOrderData changeOrderData = ConstantData.seletedTimeMatrialChangeorderData.get(key);
                                    if (changeOrderData != null) {
                                        InvoiceItemData invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setReference_module_id("11");
                                        invoiceItemData.setCompany_order_id(changeOrderData.getCompany_order_id());
                                        invoiceItemData.setSubject(changeOrderData.getSubject());
                                        invoiceItemData.setChange_order_id(changeOrderData.getChange_order_id());

                                        invoiceItemData.setReference_primary_id(changeOrderData.getChange_order_id());
                                        invoiceItemData.setTotal(changeOrderData.getTotal());
                                        invoiceItemData.setOriginal_item_total(changeOrderData.getTotal());
                                        if (changeOrderData.getApply_global_tax() != null) {
                                            invoiceItemData.setApply_global_tax(changeOrderData.getApply_global_tax());
                                        } else {
                                            invoiceItemData.setApply_global_tax("0");
                                        }
                                        invoiceItemData.setSubject(changeOrderData.getSubject());
                                        double percentage = 0.0;
                                        try {
                                            percentage = Double.parseDouble(changeOrderData.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        invoiceItemData.setTotal(changeOrderData.getTotal());
                                        invoiceItemData.setTotal_bill("" + percentage);
                                        // The part not yet billed becomes the paid bill: 40 %
                                        // billed leaves 60.
                                        double paid = 100.0 - percentage;
                                        invoiceItemData.setPaid_bill_copy(String.valueOf(paid));
                                        invoiceItemData.setPaid_bill(String.valueOf(paid));
                                        chnageOrderArrayList.add(invoiceItemData);
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ConstantData.seletedTimeMatrialTimeCardrData.size() != 0) {
                        seletedTimeMatrialTimeCardrDataCopy = new LinkedHashMap<>();
                        TimeCardArrayList = new ArrayList<>();
                        TimeCardData timeCardData;
                        InvoiceItemData invoiceItemData;

                        // time cards are grouped into one item per user
                        for (String key : ConstantData.seletedTimeMatrialTimeCardrData.keySet()) {
                            if (!key.equalsIgnoreCase("")) {
                                timeCardData = ConstantData.seletedTimeMatrialTimeCardrData.get(key);

                                if (timeCardData != null) {
                                    if (seletedTimeMatrialTimeCardrDataCopy.containsKey(timeCardData.getUser_id())) {
                                        invoiceItemData = seletedTimeMatrialTimeCardrDataCopy.get(timeCardData.getUser_id());
                                        if (invoiceItemData != null) {
                                            // A second card for the same user adds its minutes and
                                            // amount, and its detail id is appended: "14" becomes
                                            // "14,15".
                                            invoiceItemData.setTotal_mins("" + (Integer.parseInt(invoiceItemData.getTotal_mins()) + Integer.parseInt(timeCardData.getWork_mins())));
                                            double total_mins = 0;
                                            double billing_rate = 0;
                                            double amount = 0;
                                            try {
                                                amount = Double.parseDouble(invoiceItemData.getTotal());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                billing_rate = Double.parseDouble(timeCardData.getBilling_rate());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            billing_rate = billing_rate / 100;

                                            try {
                                                total_mins = Double.parseDouble(timeCardData.getWork_mins());
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                            // The amount is kept in hundredths: 90 minutes at rate
                                            // 5000 (50.00 an hour) adds 1.5 × 50 × 100 = 7500.
                                            amount = amount + (total_mins / 60 * billing_rate * 100);

                                            invoiceItemData.setTotal(BaseActivity.sriteZeros(BaseActivity.getRoundedValue(amount)));
                                            invoiceItemData.setTimecard_details(invoiceItemData.getTimecard_details() + "," + timeCardData.getDetail_id());
                                            seletedTimeMatrialTimeCardrDataCopy.put(timeCardData.getUser_id(), invoiceItemData);
                                        }

                                    } else {

                                        invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setTc_employee_name(timeCardData.getEmployee_name());
                                        invoiceItemData.setBilling_rate(timeCardData.getBilling_rate());
                                        invoiceItemData.setTotal_mins(timeCardData.getWork_mins());
                                        invoiceItemData.setTimecard_user_id(timeCardData.getUser_id());
                                        invoiceItemData.setTimecard_details(timeCardData.getDetail_id());
                                        double billing_rate = 0;
                                        try {
                                            billing_rate = Double.parseDouble(timeCardData.getBilling_rate());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        billing_rate = billing_rate / 100;
                                        double total_mins = 0;
                                        try {
                                            total_mins = Double.parseDouble(timeCardData.getWork_mins());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        double amount = (total_mins / 60 * billing_rate * 100);
                                        invoiceItemData.setTotal(BaseActivity.sriteZeros(BaseActivity.getRoundedValue(amount)));
                                        seletedTimeMatrialTimeCardrDataCopy.put(timeCardData.getUser_id(), invoiceItemData);
                                    }
                                }
                            }
                        }
                        // One time-card line per user, in the order users first appeared.
                        for (String key : seletedTimeMatrialTimeCardrDataCopy.keySet()) {
                            if (!key.equalsIgnoreCase("")) {
                                invoiceItemData = seletedTimeMatrialTimeCardrDataCopy.get(key);
                                TimeCardArrayList.add(invoiceItemData);
                            }
                        }
                    } else {
                        TimeCardArrayList = new ArrayList<>();
                    }
                    try {
                        if (ConstantData.seletedTimeMatrialBillData.size() != 0) {
                            billArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialBillData.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    BillsItem billsItem = ConstantData.seletedTimeMatrialBillData.get(key);
                                    if (billsItem != null) {
                                        InvoiceItemData invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setReference_module_id("78");
                                        invoiceItemData.setSubject(billsItem.getSubject());
                                        invoiceItemData.setReference_primary_id(billsItem.getBill_id());
                                        invoiceItemData.setCompany_order_id(billsItem.getCompany_bill_id());
                                        invoiceItemData.setVendor_company_name(billsItem.getVendor_company_name());
                                        invoiceItemData.setTotal(billsItem.getTotal());
                                        if (billsItem.getApply_global_tax() != null) {
                                            invoiceItemData.setApply_global_tax(billsItem.getApply_global_tax());
                                        } else {
                                            invoiceItemData.setApply_global_tax("0");
                                        }
                                        billArrayList.add(invoiceItemData);
                                    }
                                }
                            }
                        } else {
                            billArrayList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateItems();
                }
                break;
            case 120:
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        int positiom = -1;

                        if (data != null) {
                            positiom = data.getIntExtra("position", -1);
                        }
                        if (positiom != -1)
                            deleteTimeCardItem(positiom);
                    } else {
                        if (resultCode == 3) {
                            editInvoiceActivity.saveChanges = true;
                            if (data != null) {
                                if (data.hasExtra("data")) {
                                    int pos = data.getIntExtra("position", -1);
                                    if (pos != -1) {
                                        InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                        TimeCardArrayList.set(pos, invoiceItemData);
                                    }
                                    updateItems();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 130:
                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        int positiom = -1;

                        if (data != null) {
                            positiom = data.getIntExtra("position", -1);
                        }
                        if (positiom != -1)
                            deleteExpenseItem(positiom);
                    } else {
                        if (resultCode == 3) {

                            editInvoiceActivity.saveChanges = true;

                            if (data != null) {
                                if (data.hasExtra("data")) {
                                    int pos = data.getIntExtra("position", -1);
                                    if (pos != -1) {
                                        InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                        ExpenceOrderArrayList.set(pos, invoiceItemData);
                                    }
                                    updateItems();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;

                    int positiom = -1;

                    if (data != null) {
                        positiom = data.getIntExtra("position", -1);
                    }
                    if (positiom != -1)
                        deleteCOItem(positiom);
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int pos = data.getIntExtra("position", -1);
                        if (pos != -1) {
                            if (isCoItem) {
                                InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                chnageOrderItemArrayList.set(pos, invoiceItemData);
                            } else {
                                InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                                chnageOrderArrayList.set(pos, invoiceItemData);
                            }

                        }

                        updateItems();
                    }
                }
                break;

            // Tax picker result: a missing map counts as no tax, and the label and totals are
            // rebuilt.
            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        editInvoiceActivity.saveChanges = true;
                        taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        if (taxRateDataHashMap == null) {
                            taxRateDataHashMap = new HashMap<>();
                        }
                        texRateSelected();
                    }

                }
                break;
            // Schedule-of-values result 10: work orders, estimateList, the active change-order
            // list and sectionItems are rebuilt from the ConstantData selections, then those
            // selections are set to null.
            case 143:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        if (ConstantData.workOrderSelected.size() != 0) {
                            workOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.workOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData itemData = ConstantData.workOrderSelected.get(key);
                                    double percentage = 0.0;
                                    if (itemData != null) {
                                        try {
                                            percentage = Double.parseDouble(itemData.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (itemData != null) {
                                        // Each pick starts with the unbilled share as its paid
                                        // bill: 40 % billed gives 60.
                                        itemData.setTotal(itemData.getTotal());
                                        itemData.setOriginal_item_total(itemData.getTotal());
                                        itemData.setTotal_bill("" + percentage);
                                        double paid = 100.0 - percentage;
                                        itemData.setPaid_bill_copy(String.valueOf(paid));
                                        itemData.setPaid_bill(String.valueOf(paid));
                                        workOrderArrayList.add(itemData);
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
                                    InvoiceItemData itemData = ConstantData.estimentOrderSelected.get(key);
                                    double percentage = 0.0;
                                    if (itemData != null) {
                                        try {
                                            percentage = Double.parseDouble(itemData.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (itemData != null) {
                                        String total = itemData.getTotal();
                                        // The original item total wins over the current total when
                                        // present.
                                        if (!checkIsEmpty(itemData.getOriginal_item_total())) {
                                            total = itemData.getOriginal_item_total();
                                        }
                                        itemData.setTotal(total);
                                        itemData.setOriginal_item_total(total);
                                        itemData.setTotal_bill(String.valueOf(percentage));
                                        double paid = 100.0 - percentage;
                                        itemData.setPaid_bill_copy(String.valueOf(paid));
                                        itemData.setPaid_bill(String.valueOf(paid));
                                        // For unit billing the paid units become the full quantity
                                        // when nothing has been billed, and otherwise the billed
                                        // figure; total_paid_bill is set to match.
                                        if (itemData.getBilling_option().equalsIgnoreCase("unit")) {
                                            if (percentage == 0) {
                                                itemData.setPaid_unit(itemData.getQuantity());
                                            } else {
                                                itemData.setPaid_unit(String.valueOf(percentage));
                                            }
                                            itemData.setTotal_paid_bill(itemData.getPaid_unit());
                                        }
                                        estimateList.add(itemData);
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
                        if (ConstantData.changeOrderSelected.size() != 0) {

                            if (isCoItem) {
                                chnageOrderItemArrayList = new ArrayList<>();
                            } else {
                                chnageOrderArrayList = new ArrayList<>();
                            }


                            for (String key : ConstantData.changeOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData itemData = ConstantData.changeOrderSelected.get(key);
                                    double percentage = 0.0;

                                    if (itemData != null) {
                                        try {
                                            percentage = Double.parseDouble(itemData.getTotal_billed());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (itemData != null) {
                                        itemData.setTotal(itemData.getTotal());
                                        itemData.setOriginal_item_total(itemData.getTotal());
                                        itemData.setTotal_bill("" + percentage);
                                        double paid = 100.0 - percentage;
                                        itemData.setPaid_bill_copy(String.valueOf(paid));
                                        itemData.setPaid_bill(String.valueOf(paid));
                                        if (isCoItem) {
                                            chnageOrderItemArrayList.add(itemData);
                                        } else {
                                            chnageOrderArrayList.add(itemData);
                                        }

                                    }
                                }
                            }
                        } else {
                            if (isCoItem) {
                                chnageOrderItemArrayList = new ArrayList<>();
                            } else {
                                chnageOrderArrayList = new ArrayList<>();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        sectionItems = new LinkedHashMap<>();

                        if (ConstantData.estimentSectionOrderSelected.size() != 0) {
                            for (String key : ConstantData.estimentSectionOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData item = ConstantData.estimentSectionOrderSelected.get(key);
                                    // Items without a section id or name are not added to
                                    // sectionItems.
                                    if (item != null && !item.getSection_id().isEmpty() && !item.getSection_name().isEmpty()) {

                                        // items are grouped by "<section id>____<section name>"
                                        String key1 = item.getSection_id() + "____" + item.getSection_name();
                                        if (!sectionItems.containsKey(key1)) {
                                            sectionItems.put(key1, new ArrayList<>());
                                        }
                                        ArrayList<InvoiceItemData> list = sectionItems.get(key1);
                                        list.add(item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ConstantData.changeOrderSelected = null;
                    ConstantData.estimentOrderSelected = null;
                    ConstantData.workOrderSelected = null;
                    ConstantData.estimentSectionOrderSelected = null;
                    updateItems();
                }
                break;

            // Estimate import result 108: the returned items are saved to the invoice. Only new
            // ones are sent.
            case 108:
                if (resultCode == 108 && data.hasExtra("data")) {
                    try {
                        ArrayList<InvoiceItemData> invoiceItemDataArrayList = (ArrayList<InvoiceItemData>) data.getSerializableExtra("data");
                        if (invoiceItemDataArrayList != null) {
                            saveEstimateSectionItems(invoiceItemDataArrayList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Reloads the preview screen's details when this editor was opened from it, and only when item
     * availability changed: items added while the preview had none, or removed while it still had
     * some.
     */
    public void refreshPreviewMode(boolean append) {
        if (InvoicePreviewActivity.invoicePreviewActivity != null) {
            if (editInvoiceActivity.getIntent().hasExtra("IsFromPreview")) {
                if (invoiceData != null) {
                    if ((append && !InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable()) || (!append && InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable())) {
                        InvoicePreviewActivity.invoicePreviewActivity.getDetails();
                    }

                }

            }
        }
    }

    /**
     * Sends the new imported estimate-section items in one add_invoice_item request with the
     * section flags set. If nothing is new, no request is made; on success only the estimate
     * sections are reloaded.
     */
    private void saveEstimateSectionItems(ArrayList<InvoiceItemData> itemData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", String.valueOf(0));
        try {
            params.put("invoice_id", invoiceData.getInvoice_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("op", "add_invoice_item");
        params.put("user_id", loginUserData.getUser_id());
        params.put("directory_id", loginUserData.getUser_id());
        params.put("is_saprate_estimate_sections", (1) + "");
        params.put("need_section", (1) + "");
        params.put("company_id", application.getCompany_id());
        ArrayList<JsonObject> estimate_item = new ArrayList<>();
        for (int i = 0; i < itemData.size(); i++) {
            InvoiceItemData data = itemData.get(i);
            if (data.isNew()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("item_id", String.valueOf(0));
                jsonObject.addProperty("subject", data.getSubject());
                jsonObject.addProperty("quantity", data.getQuantity());
                jsonObject.addProperty("unit", data.getUnit());
                jsonObject.addProperty("unit_cost", "" + data.getUnit_cost());
                jsonObject.addProperty("cost_code_id", data.getCost_code_id());
                jsonObject.addProperty("tax_id", data.getTax_id());
                jsonObject.addProperty("markup", data.getMarkup());
                jsonObject.addProperty("description", data.getDescription());
                jsonObject.addProperty("notes", data.getNotes().isEmpty() ? data.getInternal_notes() : data.getNotes());
                jsonObject.addProperty("total", data.getTotal());
                jsonObject.addProperty("item_type", data.getItem_type());
                jsonObject.addProperty("assigned_to", data.getAssigned_to());
                jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                jsonObject.addProperty("estimate_id", data.getEstimate_id());
                jsonObject.addProperty("reference_module_item_id", data.getReference_module_item_id());
                jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                // An empty markup type is sent as percentage "1". The check below still reads the
                // stored value.
                if (checkIsEmpty(data.getIs_markup_percentage())) {
                    jsonObject.addProperty("is_markup_percentage", (1) + "");
                } else {
                    jsonObject.addProperty("is_markup_percentage", data.getIs_markup_percentage());
                }
                // A non-percentage markup is sent as the total cost scaled by 100
                if (data.getIs_markup_percentage().equals("0")) {
                    double cost = 0;
                    try {
                        cost = Double.parseDouble(data.getTotalcost());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double multiplecost = cost * 100;

                    jsonObject.addProperty("markup", String.valueOf(multiplecost));
                } else {
                    jsonObject.addProperty("markup", data.getMarkup());
                }
                jsonObject.addProperty("apply_global_tax", data.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                estimate_item.add(jsonObject);
            }
        }
        if (estimate_item.size() == 0)
            return;

        startprogressdialog();
        mAPIService.add_invoice_items(params, estimate_item).enqueue(new Callback<InvoiceItemResponce>() {
            @Override
            public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        editInvoiceActivity.isApiCall = true;
                        getItemAfterAddEstimateItem();
                    }
                    ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);

                }
            }

            @Override
            public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });
    }

    /**
     * Reloads the items but rebuilds only the estimate sections before refreshing the tab.
     */
    public void getItemAfterAddEstimateItem() {
        try {
            startprogressdialog();
            mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<InvoiceItemResponce>() {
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

    /**
     * Read after the activity's save to run the add action that was parked while the invoice had
     * no id.
     */
    public String getActionString() {
        return ACTION;
    }

    public void setActionString() {
        ACTION = "";
    }

    /**
     * While the invoice is open or on hold, opens the line-item editor or the whole change-order
     * editor depending on the mode, both with request 16. Otherwise it shows the read-only
     * work-order preview.
     */
    public void editCO(InvoiceItemData estimentitems, int position) {
        if (invoiceData != null) {
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = estimentitems;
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
                intent.putExtra("data", estimentitems);
                startActivity(intent);
            }
        }

    }

    /**
     * Removes from estimateList, not from the section maps, then refreshes.
     */
    public void deleteSOVItem(int position) {
        if (position != -1) {
            estimateList.remove(position);
            updateItems();
        }
    }

    /**
     * Removes one item from a schedule-of-values section and drops the section once it is empty. A
     * bad key or position is caught and logged, and the tab is still refreshed.
     */
    public void deleteSOVSection(String section, int position) {
        try {
            Objects.requireNonNull(sectionItems.get(section)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionItems.get(section) != null) {
            if (Objects.requireNonNull(sectionItems.get(section)).isEmpty()) {
                sectionItems.remove(section);
            }
        } else {
            sectionItems.remove(section);
        }
        updateItems();
    }

    /**
     * Drops a whole schedule-of-values section and refreshes.
     */
    public void deleteSOVSection(String section) {
        try {
            sectionItems.remove(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Replaces one estimate-section item. An unknown key or a bad position is caught and logged
     * before the refresh.
     */
    public void updateEstimateSection(String section, int position, InvoiceItemData data) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(section)).set(position, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Removes one estimate-section item and drops the section once it is empty.
     */
    public void deleteEstimateSection(String section, int position) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(section)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sectionEstimateItems.get(section) != null) {
            if (Objects.requireNonNull(sectionEstimateItems.get(section)).isEmpty()) {
                sectionEstimateItems.remove(section);
            }
        } else {
            sectionEstimateItems.remove(section);
        }
        updateItems();
    }

    /**
     * Drops a whole estimate section and refreshes.
     */
    public void deleteEstimateSection(String section) {
        try {
            sectionEstimateItems.remove(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Replaces one schedule-of-values section item, then refreshes.
     */
    public void updateSOVSection(String section, int position, InvoiceItemData data) {
        try {
            Objects.requireNonNull(sectionItems.get(section)).set(position, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    /**
     * Removes from the active change-order list. When that list becomes empty, isCoItem is read
     * again from the group count, which can switch back from the document mode set by time and
     * material.
     */
    public void deleteCOItem(int position) {
        if (position != -1) {

            if (isCoItem) {
                chnageOrderItemArrayList.remove(position);
                if (chnageOrderItemArrayList.isEmpty()) {
                    isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
                }
            } else {
                chnageOrderArrayList.remove(position);
                if (chnageOrderArrayList.isEmpty()) {
                    isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
                }

            }

            updateItems();

        }
    }

    /**
     * Removes a work order by position; -1 is ignored.
     */
    public void deleteWOItem(int position) {
        if (position != -1) {
            workOrderArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Removes a purchase order by position; -1 is ignored.
     */
    public void deletePOItem(int position) {
        if (position != -1) {
            purcheshOrderArrayList.remove(position);
            updateItems();
        }
    }


    /**
     * Sets the tax flag of one purchase order and refreshes the totals.
     */
    public void poApplyTax(String isApplytax, int position) {
        if (position != -1) {
            purcheshOrderArrayList.get(position).setApply_global_tax(isApplytax);
            updateItems();
        }
    }


    /**
     * Removes an expense by position; -1 is ignored.
     */
    public void deleteExpenseItem(int position) {
        if (position != -1) {
            ExpenceOrderArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Removes a bill by position; -1 is ignored.
     */
    public void deleteBillItem(int position) {
        if (position != -1) {
            billArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Sets the tax flag of one bill and refreshes the totals.
     */
    public void billApplyTax(String isApplytax, int position) {
        if (position != -1) {
            billArrayList.get(position).setApply_global_tax(isApplytax);
            updateItems();
        }
    }

    /**
     * Removes a time-card line by position; -1 is ignored.
     */
    public void deleteTimeCardItem(int position) {
        if (position != -1) {
            TimeCardArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Saves the new lump-sum items first and revises the retainage only if that save succeeds;
     * with none it revises at once. totalItemCost (the remaining held amount in hundredths)
     * becomes "amount", and amount (the new percentage) becomes "retainage".
     */
    private void saveItemsForRetainage(double totalItemCost, double amount, Dialog dialog) {
        if (getLumpArrayList().size() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("item_id", String.valueOf(0));
            try {
                params.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("op", "add_invoice_item");
            params.put("user_id", loginUserData.getUser_id());
            params.put("directory_id", loginUserData.getUser_id());
            params.put("company_id", application.getLoginUser().getCompany_id());
            startprogressdialog();
            mAPIService.add_estimate_items(params, getLumpArrayList()).enqueue(new Callback<ResponseData>() {
                @Override
                public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            AddRetainage(totalItemCost, amount, dialog);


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
            AddRetainage(totalItemCost, amount, dialog);
        }

    }

    /**
     * Serializes the lump-sum items marked new for add requests, with item_id "0". A fixed markup
     * is sent as total cost × 100; an empty markup type is sent as percentage "1".
     */
    public ArrayList<JsonObject> getLumpArrayList() {
        ArrayList<JsonObject> jsonObjectList = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {

            if (LumpArrayList.get(i).isNew()) {
                JsonObject jsonObject = new JsonObject();
                if (LumpArrayList.get(i).isNew()) {

                    jsonObject.addProperty("item_id", String.valueOf(0));
                    jsonObject.addProperty("subject", LumpArrayList.get(i).getSubject());
                    jsonObject.addProperty("quantity", LumpArrayList.get(i).getQuantity());
                    jsonObject.addProperty("unit", LumpArrayList.get(i).getUnit());
                    jsonObject.addProperty("unit_cost", "" + LumpArrayList.get(i).getUnit_cost());
                    jsonObject.addProperty("cost_code_id", LumpArrayList.get(i).getCost_code_id());
                    jsonObject.addProperty("tax_id", LumpArrayList.get(i).getTax_id());
                    jsonObject.addProperty("markup", LumpArrayList.get(i).getMarkup());
                    jsonObject.addProperty("description", LumpArrayList.get(i).getDescription());
                    jsonObject.addProperty("notes", LumpArrayList.get(i).getNotes().isEmpty() ? LumpArrayList.get(i).getInternal_notes() : LumpArrayList.get(i).getNotes());
                    jsonObject.addProperty("total", LumpArrayList.get(i).getTotal());
                    jsonObject.addProperty("item_type", LumpArrayList.get(i).getItem_type());
                    jsonObject.addProperty("assigned_to", LumpArrayList.get(i).getAssigned_to());
                    jsonObject.addProperty("assigned_to_contact_id", LumpArrayList.get(i).getAssigned_to_contact_id());
                    jsonObject.addProperty("reference_item_id", LumpArrayList.get(i).getReference_item_id());
                    jsonObject.addProperty("estimate_id", LumpArrayList.get(i).getEstimate_id());
                    jsonObject.addProperty("reference_module_item_id", LumpArrayList.get(i).getReference_module_item_id());
                    jsonObject.addProperty("hidden_markup", LumpArrayList.get(i).getHidden_markup());

                    if (checkIsEmpty(LumpArrayList.get(i).getIs_markup_percentage())) {
                        jsonObject.addProperty("is_markup_percentage", (1) + "");
                    } else {
                        jsonObject.addProperty("is_markup_percentage", LumpArrayList.get(i).getIs_markup_percentage());
                    }
                    // A non-percentage markup is sent as the total cost scaled by 100
                    if (LumpArrayList.get(i).getIs_markup_percentage().equals("0")) {
                        double cost = 0;
                        try {
                            cost = Double.parseDouble(LumpArrayList.get(i).getTotalcost());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        double multiplecost = cost * 100;
                        jsonObject.addProperty("markup", String.valueOf(multiplecost));
                    } else {
                        jsonObject.addProperty("markup", LumpArrayList.get(i).getMarkup());
                    }

                    jsonObject.addProperty("apply_global_tax", LumpArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                    jsonObjectList.add(jsonObject);
                }
            }
        }
        return jsonObjectList;
    }

    /**
     * get Json for Estimate items and schedule-of-values section items
     */
    public ArrayList<JsonObject> getEstimateJson() {
        ArrayList<JsonObject> jsonObjectsEstimate = new ArrayList<>();


        try {

            for (int i = 0; i < estimateList.size(); i++) {
                JsonObject jsonObject = new JsonObject();

                if (!estimateList.get(i).getBudget_item_id().equalsIgnoreCase("")) {
                    jsonObject.addProperty("item_id", estimateList.get(i).getBudget_item_id());
                } else {
                    jsonObject.addProperty("item_id", estimateList.get(i).getItem_id());
                }

                if (isUnitProgressing && estimateList.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double paid_totalBill = 0;
                    double quantity = 0;
                    try {
                        original_item_total = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        quantity = Double.parseDouble(estimateList.get(i).getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    try {
                        paid_totalBill = Double.parseDouble(estimateList.get(i).getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Unit total: original 40000 gives 400, × paid 3 = 1200, / quantity 4 = 300,
                    // sent as "30000". The int cast drops fractions of a hundredth.
                    double paidAmount = paid_totalBill * ((float) original_item_total / 100 - invoice_total);
                    int invoiceTotal = (int) ((paidAmount > 0 ? (float) (paidAmount / quantity) - invoice_total : 0) * 100);
                    jsonObject.addProperty("billing_unit", estimateList.get(i).getPaid_unit());
                    jsonObject.addProperty("billing_option", "unit");
                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));
                } else {
                    double original_item_total_eff = 0;
                    double billing_percent = 0;
                    double invoice_total_eff = 0;
                    try {
                        original_item_total_eff = Double.parseDouble(estimateList.get(i).getOriginal_item_total());
                        billing_percent = Double.parseDouble(estimateList.get(i).getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // With no total the amount is original/100 × percent: 100000 at 25 gives
                    // 25000, then /100 = 250, sent as "25000". A stored total is sent unchanged
                    // apart from truncation.
                    try {
                        if (checkIdIsEmpty(estimateList.get(i).getTotal())) {
                            invoice_total_eff = ((float) original_item_total_eff / 100 - invoice_total_eff) * billing_percent;
                        } else {
                            invoice_total_eff = Double.parseDouble(estimateList.get(i).getTotal());
                        }
                        invoice_total_eff /= 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        invoice_total_eff = 0;
                    }

                    int invoiceTotal_eff = (int) (invoice_total_eff * 100);

                    jsonObject.addProperty("total", String.valueOf(invoiceTotal_eff));
                    jsonObject.addProperty("billing_ratio", estimateList.get(i).getPaid_bill());
                    jsonObject.addProperty("billing_option", "percentage");
                    jsonObject.addProperty("variation_id", estimateList.get(i).getVariation_id());
                }
                jsonObject.addProperty("apply_global_tax", estimateList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                jsonObjectsEstimate.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The section items follow the same rules, except that no variation_id is sent.
        try {
            ArrayList<InvoiceItemData> sectionItemDataList = invoiceSOVSectionAdaptor.getAllItems();

            for (int i = 0; i < sectionItemDataList.size(); i++) {
                JsonObject jsonObject = new JsonObject();

                InvoiceItemData invoiceItemData = sectionItemDataList.get(i);
                if (!invoiceItemData.getBudget_item_id().equalsIgnoreCase("")) {
                    jsonObject.addProperty("item_id", invoiceItemData.getBudget_item_id());
                } else {
                    jsonObject.addProperty("item_id", invoiceItemData.getItem_id());
                }

                if (isUnitProgressing && invoiceItemData.getBilling_option().equalsIgnoreCase("unit")) {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double paid_totalBill = 0;

                    try {
                        original_item_total = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double quantity = 0;
                    try {
                        quantity = Double.parseDouble(invoiceItemData.getQuantity());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        paid_totalBill = Double.parseDouble(invoiceItemData.getTotal_paid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    double paidAmount = paid_totalBill * ((float) original_item_total / 100 - invoice_total);
                    int invoiceTotal = (int) ((paidAmount > 0 ? (float) (paidAmount / quantity) - invoice_total : 0) * 100);

                    jsonObject.addProperty("billing_unit", invoiceItemData.getPaid_unit());
                    jsonObject.addProperty("billing_option", "unit");
                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));
                } else {
                    double original_item_total = 0;
                    double invoice_total = 0;
                    double billing_percent = 0;
                    try {
                        original_item_total = Double.parseDouble(invoiceItemData.getOriginal_item_total());
                        billing_percent = Double.parseDouble(invoiceItemData.getPaid_bill());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (checkIdIsEmpty(invoiceItemData.getTotal())) {
                            invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent;
                        } else {
                            invoice_total = Double.parseDouble(invoiceItemData.getTotal());
                        }
                        invoice_total /= 100;
                    } catch (Exception e) {
                        e.printStackTrace();
                        invoice_total = 0;
                    }

                    int invoiceTotal = (int) (invoice_total * 100);

                    jsonObject.addProperty("total", String.valueOf(invoiceTotal));

                    jsonObject.addProperty("billing_ratio", invoiceItemData.getPaid_bill());
                    jsonObject.addProperty("billing_option", "percentage");

                }

                jsonObject.addProperty("apply_global_tax", invoiceItemData.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");

                jsonObjectsEstimate.add(jsonObject);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectsEstimate;
    }


    /**
     * get Workorder json
     */
    public ArrayList<JsonObject> getWorkOrderJson() {
        ArrayList<JsonObject> jsonObjectsW = new ArrayList<>();
        for (int i = 0; i < workOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();


            if (!workOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", workOrderArrayList.get(i).getReference_module_item_id());
            } else {
                jsonObject.addProperty("item_id", workOrderArrayList.get(i).getWork_order_id());

            }

            double original_item_total = 0;
            double invoice_total = 0;
            double billing_percent = 0;
            try {
                original_item_total = Double.parseDouble(workOrderArrayList.get(i).getOriginal_item_total());
                billing_percent = Double.parseDouble(workOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                // With no total: original 100000 at 25 % gives 1000 × 25 / 100 = 250, sent as
                // "25000".
                if (checkIdIsEmpty(workOrderArrayList.get(i).getTotal())) {
                    invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent / 100;
                } else {
                    invoice_total = Double.parseDouble(workOrderArrayList.get(i).getTotal()) / 100;
                }

                invoice_total *= 100;
            } catch (Exception e) {
                e.printStackTrace();
            }


            jsonObject.addProperty("apply_global_tax", workOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
            String proveTax = "0";
            try {
                proveTax = String.valueOf((int) invoice_total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", proveTax);
            jsonObject.addProperty("billing_ratio", workOrderArrayList.get(i).getPaid_bill());
            jsonObjectsW.add(jsonObject);
        }


        return jsonObjectsW;
    }

    /**
     * get Time card
     */
    public ArrayList<JsonObject> getTimecardJson() {
        ArrayList<JsonObject> jsonObjectsW = new ArrayList<>();
        for (int i = 0; i < TimeCardArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();

            String isTaxApply = "0";
            if (TimeCardArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("user_id", TimeCardArrayList.get(i).getTimecard_user_id());
            jsonObject.addProperty("apply_global_tax", isTaxApply);


            if (!checkIsEmpty(TimeCardArrayList.get(i).getIs_markup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", TimeCardArrayList.get(i).getIs_markup_percentage());
            } else {
                jsonObject.addProperty("is_markup_percentage", "1");
            }

            jsonObject.addProperty("markup", "" + TimeCardArrayList.get(i).getMarkup());
            jsonObject.addProperty("details", "" + TimeCardArrayList.get(i).getTimecard_details());
            jsonObject.addProperty("total_mins", "" + TimeCardArrayList.get(i).getTotal_mins());
            jsonObject.addProperty("billing_rate", TimeCardArrayList.get(i).getBilling_rate());
            jsonObjectsW.add(jsonObject);
        }
        return jsonObjectsW;
    }


    /**
     * Builds the expense save body keyed by reference primary id. The second is_markup_percentage
     * replaces the first, so an empty value is sent as "1".
     */
    public ArrayList<JsonObject> getExpenceJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < ExpenceOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (ExpenceOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("markup", ExpenceOrderArrayList.get(i).getMarkup());
            jsonObject.addProperty("apply_global_tax", isTaxApply);

            jsonObject.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(i).getIs_markup_percentage());
            if (!checkIsEmpty(ExpenceOrderArrayList.get(i).getIs_markup_percentage())) {
                jsonObject.addProperty("is_markup_percentage", ExpenceOrderArrayList.get(i).getIs_markup_percentage());
            } else {
                jsonObject.addProperty("is_markup_percentage", "1");
            }

            jsonObject.addProperty("item_id", ExpenceOrderArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }


    /**
     * Builds the bill save body: reference primary id and tax flag.
     */
    public ArrayList<JsonObject> getBillJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < billArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (billArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("apply_global_tax", isTaxApply);
            jsonObject.addProperty("item_id", billArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }

    /**
     * Builds the purchase order save body: reference primary id and tax flag.
     */
    public ArrayList<JsonObject> getPOJson() {

        ArrayList<JsonObject> jsonObjectsE = new ArrayList<>();
        for (int i = 0; i < purcheshOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            String isTaxApply = "0";
            if (purcheshOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                isTaxApply = "1";
            }
            jsonObject.addProperty("apply_global_tax", isTaxApply);
            jsonObject.addProperty("item_id", purcheshOrderArrayList.get(i).getReference_primary_id());
            jsonObjectsE.add(jsonObject);
        }
        return jsonObjectsE;
    }


    /**
     * Returns the record fields this tab contributes to the invoice: tax ids joined with ", " in
     * HashMap order, the hold flag, and the grand total from tvTotal's tag ("" before any total is
     * set).
     */
    public HashMap<String, String> getItemRecord() {
        String total = tvTotal.getTag() == null ? "" : tvTotal.getTag().toString();
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            for (String key : taxRateDataHashMap.keySet()) {
                TaxRateData taxRateData1 = taxRateDataHashMap.get(key);
                if (taxRateData1 != null) {
                    if (tax_id.toString().equalsIgnoreCase("")) {
                        tax_id = new StringBuilder(taxRateData1.getTax_id());
                    } else {
                        tax_id.append(", ");
                        tax_id.append(taxRateData1.getTax_id());
                    }
                }
            }
        }
        String checkboxHoldRetainText = "0";

        if (checkboxHoldRetain.isChecked()) {
            checkboxHoldRetainText = "1";
        }


        HashMap<String, String> recordHashMap = new HashMap<>();
        recordHashMap.put("held_co_retainage", checkboxHoldRetainText);
        recordHashMap.put("tax_id", tax_id.toString());
        recordHashMap.put("total", total);
        return recordHashMap;
    }


    /**
     * Builds the save body for whole change orders. It is empty in line-item mode, where
     * getCOItemJson is used instead.
     */
    public ArrayList<JsonObject> getChangeOrderJson() {
        ArrayList<JsonObject> jsonObjectsEstimate = new ArrayList<>();
        if (isCoItem) {
            return jsonObjectsEstimate;
        }


        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();

            if (!chnageOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getReference_module_item_id());
            } else {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getChange_order_id());
            }

            double original_item_total = 0;
            double invoice_total = 0;
            double billing_percent = 0;
            try {
                original_item_total = Double.parseDouble(chnageOrderArrayList.get(i).getOriginal_item_total());
                billing_percent = Double.parseDouble(chnageOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Same total rule as work orders: a stored total is passed through in hundredths;
            // otherwise original/100 × paid bill is used.
            try {
                if (checkIdIsEmpty(chnageOrderArrayList.get(i).getTotal())) {
                    invoice_total = ((float) original_item_total / 100 - invoice_total) * billing_percent / 100;
                } else {
                    invoice_total = Double.parseDouble(chnageOrderArrayList.get(i).getTotal()) / 100;
                }

                invoice_total *= 100;
            } catch (Exception e) {
                e.printStackTrace();
            }


            jsonObject.addProperty("apply_global_tax", chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");

            String proveTax = "0";
            try {
                proveTax = String.valueOf((int) invoice_total);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", proveTax);
            jsonObject.addProperty("billing_ratio", chnageOrderArrayList.get(i).getPaid_bill());
            jsonObjectsEstimate.add(jsonObject);
        }


        return jsonObjectsEstimate;
    }

    /**
     * Builds the change-order line-item save body, used only in line-item mode. Each line is keyed
     * by budget item id or else item id.
     */
    public ArrayList<JsonObject> getCOItemJson() {
        ArrayList<JsonObject> changeOrderItemJsonArrayList = new ArrayList<JsonObject>();
        try {
            if (isCoItem) {
                double totalBillPaid = 0.0;
                for (int i = 0; i < chnageOrderItemArrayList.size(); i++) {
                    JsonObject rootCOItem = new JsonObject();
                    if (chnageOrderItemArrayList.get(i).getBudget_item_id().equalsIgnoreCase("")) {
                        rootCOItem.addProperty("item_id", chnageOrderItemArrayList.get(i).getItem_id());
                    } else {
                        rootCOItem.addProperty("item_id", chnageOrderItemArrayList.get(i).getBudget_item_id());
                    }

                    if (isUnitProgressing && chnageOrderItemArrayList.get(i).getBilling_option().equalsIgnoreCase("unit")) {


                        double paidUnitValue = 0.0;
                        double totalBilled = 0.0;

                        double unitPrice = 0;
                        try {
                            unitPrice = Double.parseDouble(chnageOrderItemArrayList.get(i).getOriginal_item_total());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        paidUnitValue = (float) unitPrice / 100.0f;

                        double paidBill = 0;
                        try {
                            paidBill = Double.parseDouble(chnageOrderItemArrayList.get(i).getQuantity());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            totalBilled = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal_paid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        double temp = 0.0;

                        // billed amount per unit, sent in hundredths
                        double utPd = totalBilled * (paidUnitValue);
                        if (utPd > 0) {
                            temp = (float) (utPd / paidBill);
                        }

                        temp = temp * 100;

                        rootCOItem.addProperty("billing_unit", chnageOrderItemArrayList.get(i).getPaid_unit());
                        rootCOItem.addProperty("billing_option", "unit");
                        totalBillPaid = (int) temp;
                        String totalBillString = "0";
                        try {
                            totalBillString = String.valueOf((int) totalBillPaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rootCOItem.addProperty("total", totalBillString);

                    } else {

                        double totalOriginal = 0.0;
                        double paidBill = 0;
                        try {
                            totalOriginal = Double.parseDouble(chnageOrderItemArrayList.get(i).getOriginal_item_total());
                            paidBill = Double.parseDouble(chnageOrderItemArrayList.get(i).getPaid_bill());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double paidBillPercentage = 0.0;
                        paidBillPercentage = (float) totalOriginal / 100.0f;

                        totalBillPaid = 0.0;
                        // A stored total is passed through in hundredths. Otherwise original 80000
                        // at 50 % gives 800 × 50 = 40000, / 100 × 100, sent as "40000".
                        try {
                            if (!checkIdIsEmpty(chnageOrderItemArrayList.get(i).getTotal())) {
                                totalBillPaid = Double.parseDouble(chnageOrderItemArrayList.get(i).getTotal());
                                totalBillPaid = totalBillPaid / 100;
                                totalBillPaid = totalBillPaid * 100;
                            } else {
                                totalBillPaid = paidBillPercentage * paidBill;
                                totalBillPaid = totalBillPaid / 100;

                                totalBillPaid = totalBillPaid * 100;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalBillPaid = 0.0;
                        }
                        String totalBillString = "0";
                        try {
                            totalBillString = String.valueOf((int) totalBillPaid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rootCOItem.addProperty("total", totalBillString);

                        rootCOItem.addProperty("billing_ratio", chnageOrderItemArrayList.get(i).getPaid_bill());
                        rootCOItem.addProperty("billing_option", "percentage");
                    }


                    String taxApply = "0";
                    if (chnageOrderItemArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1")) {
                        taxApply = "1";
                    }

                    rootCOItem.addProperty("apply_global_tax", taxApply);
                    changeOrderItemJsonArrayList.add(rootCOItem);

                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return changeOrderItemJsonArrayList;
    }

    /**
     * Value from the last calculateTotal: false once any budget-linked item is on the invoice.
     */
    public boolean isProjectCustomerEnable() {
        return isProjectCustomerEnable;
    }
}
