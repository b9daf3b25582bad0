package com.torvenor.invoice.tab_fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.estimate.TaxRateEstimateDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceEstimateSectionAdaptor;
import com.torvenor.invoice.InvoiceSOVSectionAdaptor;
import com.torvenor.invoice.ItemAdapterInvoiceMarge;
import com.torvenor.invoice.ItemAdapterInvoiceMargeBill;
import com.torvenor.invoice.ItemAdapterInvoiceMargeChangeOrder;
import com.torvenor.invoice.ItemAdapterInvoiceMargeExpences;
import com.torvenor.invoice.ItemAdapterInvoiceMargePurcheshOrder;
import com.torvenor.invoice.ItemAdapterInvoiceMargeTimeCard;
import com.torvenor.invoice.ItemAdapterInvoiceMargeworkOrder;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.Modules;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Items tab of the invoice editor. Each item source (work orders, purchase orders, expenses, time
 * cards, bills, lump sum, change orders, retainage, estimates, schedule of values) has its own
 * list and its own adapter.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    @BindView(R.id.rv_sov_section)
    RecyclerView rv_sov_section;
    @BindView(R.id.rv_estimate_section)
    RecyclerView rv_estimate_section;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_tax_detail)
    CustomTextView tv_tax_detail;
    @BindView(R.id.tv_total)
    CustomTextView tvTotal;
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
    @BindView(R.id.let_retainage)
    public LinearEditTextView letRetainage;
    @BindView(R.id.checkboxHoldRetain)
    CheckBox checkboxHoldRetain;
    @BindView(R.id.let_tax_amount)
    LinearEditTextView letTaxAmount;
    @BindView(R.id.changeOrderRetainage)
    CustomTextView changeOrderRetainage;
    @BindView(R.id.let_tax_rate)
    LinearEditTextView letTaxRate;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;
    @BindView(R.id.cv_wo_item)
    CardView cvWoItem;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.RetainageList)
    public ListView RetainageList;
    /**
     * Static, so the map is shared by every instance of this fragment and outlives it.
     */
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialTimeCardrDataCopy = new LinkedHashMap<>();
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
    boolean isProjectCustomerEnable = true;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();

    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<InvoiceItemData>();

    private ArrayList<InvoiceItemData> estimateList = new ArrayList<InvoiceItemData>();

    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    public double tabletotal = 0;
    public boolean isCoItem = true;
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
    private String is_reversible_tax = "";
    // Pending add-item action, run after the invoice has been saved
    private String ACTION = "";
    /**
     * Static like the map above, so the held change-order retainage carries over between instances
     * until the hold checkbox is unchecked.
     */
    public static double holdRetaingco = 0;

    /**
     * The invoice travels as a Serializable under "data", which onCreate reads back.
     */
    public static ItemsInvoiceFragment newInstance(InvoiceData invoiceData) {
        ItemsInvoiceFragment fragment = new ItemsInvoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", invoiceData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only set when the host is EditInvoiceActivity. initViews, the listeners and the dialogs
        // dereference it without a check, so any other host fails once the view is created.
        if (context instanceof EditInvoiceActivity) {
            editInvoiceActivity = (EditInvoiceActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            invoiceData = (InvoiceData) getArguments().getSerializable("data");
        }
        // Runs after the argument read, so an InvoiceData held by the application replaces the one
        // passed to newInstance.
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_items_invoice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews, setListeners and setTaxrate, which all touch the
        // bound views.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(editInvoiceActivity, getClass());

        initViews();
        setListeners();
        setTaxrate();
    }

    private void initViews() {
        application = (ContractorApplication) editInvoiceActivity.getApplicationContext();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        menuModule = application.getModule("invoice_merge");
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // Must be decided before setItemAdapters, because it picks which list the change-order
        // adapter wraps.
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);

        letTaxAmount.setGrayColor();
        letRetainage.setGrayColor();

        // With no currency sign the label stays "Amount". Otherwise the sign is appended to the
        // translated text, e.g. "Amount ($)".
        if (checkIsEmpty(currentCurrencySign)) {
            letTaxAmount.setLabelName("Amount");
        } else {
            letTaxAmount.setLabelValue("Amount");
            letTaxAmount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
        }


        tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
        setItemAdapters();

        // A new, unsaved invoice shows a zero total tagged "0.00" and takes its retainage from the
        // project, if one is selected.
        if (invoiceData != null) {
            updateview();
        } else {
            tvTotal.setText(setLanguageTotal(languageHelper, currentCurrencySign + "0.00"));
            tvTotal.setTag("0.00");
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());

            if (editInvoiceActivity.getProject() != null) {
                setRetainage(editInvoiceActivity.getProject().getRetention());
            }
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

        // When isCoItem is true, change orders are listed item by item. When it is false, whole
        // change orders are listed.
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

    public void setInvoiceData(InvoiceData invoiceData) {
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        this.invoiceData = invoiceData;
        updateview();
    }

    private void setListeners() {
        checkboxHoldRetain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the held amount and its label. Checking leaves holdRetaingco
                // as is. Either way the items are recomputed.
                if (!isChecked) {
                    holdRetaingco = 0;
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }

                updateItems();
            }
        });
        // Unlike the checked-change listener, a click fires only on a user tap, so setting the box
        // from code does not mark the invoice as changed.
        checkboxHoldRetain.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                editInvoiceActivity.saveChanges = true;
            }
        });

        llAddItem.setOnClickListener(v -> {
            SelectImportItem();
        });


        letTaxRate.setOnClickListener(v -> {
                    // Guards against a double tap opening the tax-rate screen twice. The flag
                    // stays true until cleared, and 222 identifies this request's result.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        Intent intent = new Intent(getActivity(), TaxRateEstimateDialog.class);

                        intent.putExtra("data", taxRateDataHashMap);
                        startActivityForResult(intent, 222);

                    }

                }
        );


    }

    public void SelectImportItem() {


        // requireNonNull throws when nothing has focus. That case is caught and only printed, so
        // the dialog still opens.
        try {
            View view = editInvoiceActivity.getCurrentFocus();
            Objects.requireNonNull(view).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Dialog dialog = new Dialog(editInvoiceActivity);
        // Not cancelable: it closes only through one of the options or the Cancel and OK buttons.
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


        Discount.setVisibility(View.VISIBLE);
        EstimateApproved.setVisibility(View.VISIBLE);
        viewExalEmail.setVisibility(View.VISIBLE);

        // The retainage field holds a percentage such as "10%", which parses to 10.0. An
        // unparseable value leaves 0, which hides the held-retainage option below.
        double totalRetainage = 0;
        try {
            totalRetainage = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Schedule of values, held retainage and time-and-material are offered only when a project
        // is selected.
        if (editInvoiceActivity.getProject() != null) {
            fromScheduleofValues.setVisibility(View.VISIBLE);
            viewSOv.setVisibility(View.VISIBLE);
            txtHeldRetainage.setVisibility(View.VISIBLE);
            viewRetainage.setVisibility(View.VISIBLE);


            TimeMaterial.setVisibility(View.VISIBLE);
        }
        // Runs after the project block on purpose, so a zero retainage hides held retainage even
        // for a project.
        if (totalRetainage == 0) {
            txtHeldRetainage.setVisibility(View.GONE);
            viewRetainage.setVisibility(View.GONE);
        }


        // Every option follows the same rule. An existing invoice runs the action at once. A new
        // one records ACTION and saves first.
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
            // A customer is required for estimates and is checked even before an unsaved invoice
            // is saved. Without one, only the toast shows and the dialog still closes.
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


        btnCancle.setOnClickListener(v -> dialog.cancel());


        btnOk.setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    /**
     * Collects the estimate items already on the invoice and opens the estimate import screen with
     * request code 108.
     */
    public void fromEstimate() {
        ArrayList<InvoiceItemData> items = invoiceEstimateSectionAdaptor.getAllItems();
        LinkedHashMap<String, InvoiceItemData> item_estiments = new LinkedHashMap<>();
        // Keyed by reference_module_item_id, falling back to item_id when that is empty. A
        // duplicate key keeps its first position in the map but takes the later item.
        for (int i = 0; i < items.size(); i++) {
            InvoiceItemData itemData = items.get(i);
            if (checkIsEmpty(itemData.getReference_module_item_id())) {
                item_estiments.put(itemData.getItem_id(), itemData);
            } else {
                item_estiments.put(itemData.getReference_module_item_id(), itemData);
            }
        }
        // Published through a static field before the import screen starts, and assigned even when
        // neither project nor customer is set.
        ConstantData.estimentSectionOrderSelected = item_estiments;
        // A project takes precedence over a customer. With neither, nothing is launched.
        if (editInvoiceActivity.getProject() != null) {
            // Any exception while building or starting the intent is only printed, so no screen
            // opens.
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
}
