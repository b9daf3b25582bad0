package com.torvenor.invoice.tab_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dialog_activity.AddImport;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.AddInvoiceEstimentItem;
import com.torvenor.invoice.AddInvoiceItems;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceEstimateSectionAdaptor;
import com.torvenor.invoice.InvoiceSOVSectionAdaptor;
import com.torvenor.invoice.InvoiceTimeMaterialActivity;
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
import com.torvenor.model.RetainageResponce;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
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
public class ItemsInvoiceFragment extends BaseTabFragment {


    /**
     * Switches the change-order handling between chnageOrderItemArrayList when true and
     * chnageOrderArrayList when false in selection, schedule values and refresh.
     */
    public boolean isCoItem = true;
    private Modules menuModule;
    public InvoiceData invoiceData;
    /**
     * Insertion order is kept so sections display in the order they were added.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    /**
     * Holds the database-sourced lump-sum rows gathered when the import picker was last opened.
     */
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
    public EditInvoiceActivity editInvoiceActivity;
    @BindView(R.id.ContactList)
    ListView ContactList;
    @BindView(R.id.chnageOrderList)
    ListView chnageOrderList;
    @BindView(R.id.workOrderList)
    ListView workOrderList;
    @BindView(R.id.LampItemList)
    ListView LampItemList;
    @BindView(R.id.PurchaseOrdersList)
    ListView PurchaseOrdersList;
    @BindView(R.id.ExpensesList)
    ListView ExpensesList;
    @BindView(R.id.TimeCardList)
    ListView TimeCardList;
    @BindView(R.id.BillList)
    ListView BillList;
    @BindView(R.id.RetainageList)
    public ListView RetainageList;
    @BindView(R.id.ll_add_item)
    LinearLayout llAddItem;

    private User loginUserData;
    private ItemAdapterEstimentInvoiceMarege itemAdapterEstimentInvoiceMarege;
    private ItemAdapterInvoiceMargeChangeOrder chnageAdapter;
    private ItemAdapterInvoiceMarge contactAdapter;
    private ItemAdapterInvoiceMargeworkOrder workAdapter;
    private ItemAdapterInvoiceMargePurcheshOrder itemAdapterInvoiceMargePurcheshOrder;
    private ItemAdapterInvoiceMargeExpences itemAdapterInvoiceMargeExpences;
    private ItemAdapterInvoiceMargeTimeCard itemAdapterInvoiceMargeTimeCard;
    private ItemAdapterInvoiceMargeBill itemAdapterInvoiceMargeBill;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;

    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;

    /**
     * Rebuilds the shared selection maps from the items already on the invoice, keyed by reference
     * id and holding only the global-tax flag. The time and material picker then opens for the
     * current period. Without a project, only a toast is shown.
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
                // Rows without a reference id are left out, so manually added lines never appear
                // as preselected.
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
            // isCoItem picks the change-order source everywhere in this tab: item-level rows when
            // true, whole change orders when false.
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
            for (int i = 0; i < TimeCardArrayList.size(); i++) {
                TimeCardData TimeCardData = new TimeCardData();
                TimeCardData.setApply_global_tax(TimeCardArrayList.get(i).getApply_global_tax());
                if (TimeCardArrayList.get(i).getTimecard_details() != null) {
                    String[] values;
                    // A time card row can carry several ids in one comma-separated string. "12,15"
                    // gives two keys, each mapped to the same TimeCardData with the row's tax
                    // flag.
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
            // Request code 888 identifies this picker's result.
            startActivityForResult(intent, 888);
        } else {
            ContractorApplication.showToast(editInvoiceActivity, "Please select Project first", false);
        }
    }

    public void addItemFromDatabase() {
        seletedHashMapImportData = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {
            // Only lump-sum rows that came from a database item are carried over; both "" and "0"
            // mean no source item.
            if (!LumpArrayList.get(i).getReference_item_id().equals("") && !LumpArrayList.get(i).getReference_item_id().equalsIgnoreCase("0")) {
                // The Gson round trip copies fields whose JSON names match from InvoiceItemData
                // into ImportData. Fields ImportData does not declare are dropped.
                ImportData importData = new Gson().fromJson(new Gson().toJson(LumpArrayList.get(i)), ImportData.class);
                if (checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    // Items without their own item_id are marked enabled in the import map.
                    importData.setEnable(true);
                }
                tempDBItems.add(LumpArrayList.get(i));
                // The map is keyed by reference item id, so two rows from the same database item
                // leave one map entry but both rows in tempDBItems.
                seletedHashMapImportData.put(LumpArrayList.get(i).getReference_item_id(), importData);
            }
        }
        if (seletedHashMapImportData != null) {
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        startActivityForResult(new Intent(getActivity(), AddImport.class), 251);
    }

    public void addManualItem() {
        Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
        intent.putExtra("invoice_id", invoiceData.getInvoice_id());
        if (editInvoiceActivity.getProject() != null) {
            intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Builds the preselection maps for the schedule-of-values picker. Each row is keyed by its
     * source id, or by its item_id when that is empty. Rows sharing a key overwrite each other,
     * and LinkedHashMap keeps first-insertion order.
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
                if (checkIdIsEmpty(invoiceItemData.getWork_order_id())) {
                    workOrderSelected.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    workOrderSelected.put(invoiceItemData.getWork_order_id(), invoiceItemData);
                }
            }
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
            // Section rows are collected from the adapter rather than from sectionItems, so the
            // map reflects what the adapter currently holds.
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
            // If getModule_id throws, the "screen" extra is skipped as well because both puts
            // share this try block.
            try {
                intent.putExtra("module_id", menuModule.getModule_id());
                intent.putExtra("screen", "invoice");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("submodualvisible", true);
            // The group change-order count is forwarded so the picker sees the same grouping as
            // the editor.
            intent.putExtra("group_co_count", editInvoiceActivity.group_co_count);
            startActivityForResult(intent, 143);
        } else {
            ContractorApplication.showToast(getActivity(), "Please select Project", false);
        }
    }

    /**
     * Fetches the project's held retainage and opens the retainage selection with it. A project is
     * required because its id is part of the request.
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
                    // An unsuccessful HTTP status or an empty body only closes the progress
                    // dialog, with no message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // An empty total is passed as "0" so the selection step always gets a
                            // number string.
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

    public void DiscountDailog() {
        final Dialog dialog = new Dialog(editInvoiceActivity);
        // Back and outside touches do not dismiss this dialog; only the OK and Cancel buttons
        // close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With these flags cleared, the dialog window can take focus and receive soft-keyboard
        // input for the edit text.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        CustomEditText editDiscountAmt = dialog.findViewById(R.id.editDiscountAmt);
        TextView okButton = dialog.findViewById(R.id.okbutton);
        TextView cencelButton = dialog.findViewById(R.id.Cancelbutton);
        // This filter admits a minus sign, so negative text can reach the parser and is turned
        // away by the greater-than-zero check.
        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2_minus});
        // The window forces the keyboard always visible, so cancelling hides it explicitly after a
        // 500 ms pause behind the progress dialog.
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
                    BigDecimal amount = new BigDecimal(editDiscountAmt.getText().toString().trim());
                    // The amount is scaled by 100 and rounded up to a whole number, so 12.345
                    // becomes 1234.5 and then 1235. CEILING rounds toward positive infinity, so
                    // -1.234 becomes -123.
                    amount = amount.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    // Zero and negative results are rejected here. Returning keeps the dialog open
                    // so the value can be corrected; the discount is only sent and the dialog
                    // closed on the path below.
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
                }
                addDiscount(actualDiscount);
                dialog.cancel();
            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        // Posting waits until the edit text is attached after show(), so the keyboard request
        // targets a laid-out view.
        editDiscountAmt.post(() -> showKeyboard(editInvoiceActivity, editDiscountAmt));
    }

    /**
     * Sends the discount as a single invoice item marked is_discount_item, with unit_cost in the
     * ×100 form built by the dialog. directory_id is filled with the login user's id.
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
            // A failure reading the invoice id only omits invoice_id; the request is still sent.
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
                            if (LumpArrayList == null) {
                                LumpArrayList = new ArrayList<>();
                            }
                            // Only the first returned item is appended to the lump-sum list; an
                            // empty data list leaves the lists unchanged but still refreshes.
                            if (!response.body().getData().isEmpty()) {
                                LumpArrayList.add(response.body().getData().get(0));
                            }
                            updateItems();
                        }
                        // The server message is shown whether or not the success flag is "1".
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
     * Refreshes every list and total. Retainage is recalculated first so the retainage adapter
     * gets current values. List heights are measured only after all adapters have their new data,
     * and totals come last.
     */
    public void updateItems() {
        calculateRetainage();
        // Edit mode follows the visibility of the add-item bar, so rows are editable only while
        // that bar is shown.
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
        // These lists are sized to their full content height. Each must be re-measured after its
        // adapter changes, or rows are cut off or space is left blank.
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
}
