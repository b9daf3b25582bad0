package com.torvenor.invoice.tab_fragment;

import android.app.Activity;
import android.content.Intent;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.ResultCodes;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.utility.ConstantData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Invoice items tab. Keeps one list per item source (lump sum, work orders, purchase orders,
 * expenses, time cards, bills, change orders, estimates) and merges results from the editor and
 * picker screens into those lists.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    public EditInvoiceActivity editInvoiceActivity;
    public boolean isCoItem = true;
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();

    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    /**
     * Static, so it outlives this fragment. It is rebuilt on every non-empty time card selection
     * and keeps one aggregated item per time card user id, in the order users were first seen.
     */
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialTimeCardrDataCopy = new LinkedHashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset before any branch runs, so it is cleared for every request code, including ones
        // this switch does not handle.
        isBaseOpen = false;
        switch (requestCode) {
            // Lump sum items. This branch marks the invoice with isApiCall, while the other
            // branches set saveChanges.
            case 3:
                if (data != null) {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.isApiCall = true;
                        int positiom = data.getIntExtra("position", -1);
                        if (positiom != -1) {
                            removeItem(positiom);
                            // The preview mode switch depends on whether any lump sum items remain
                            // after the removal.
                            refreshPreviewMode(!LumpArrayList.isEmpty());
                        }

                    } else {
                        // A "position" extra means one existing item was edited. A "data" extra
                        // without a position means a batch of new items to append.
                        if (data.hasExtra("position")) {
                            editInvoiceActivity.isApiCall = true;
                            int pos = data.getIntExtra("position", -1);
                            // A position of -1 skips the replacement but still refreshes the
                            // preview and the totals.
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
                                    // Appended after the existing items. A null list adds nothing,
                                    // but the view still refreshes.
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

                // The shared import selection is copied into this fragment's map first and then
                // cleared, so the next import screen starts empty. Keys already present are
                // overwritten by the new selection.
                if (resultCode == 251) {
                    editInvoiceActivity.saveChanges = true;
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;

            // Deleting calls deleteSOVItem, while an edit (result 10) replaces an entry in
            // estimateList at the returned position.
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

            case 333:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position = -1;
                    String section = "";
                    if (data != null) {
                        position = data.getIntExtra("position", -1);
                        section = data.getStringExtra("key");
                    }
                    // Both a position and a non-empty section key are needed. Otherwise the result
                    // is ignored, although saveChanges is already set.
                    if (position != -1 && !checkIsEmpty(section))
                        deleteEstimateSection(section, position);
                } else if (resultCode == 3) {
                    if (data != null && data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position = data.getIntExtra("position", -1);
                        String section = data.getStringExtra("key");
                        // The section key and position together locate the item. The replacement
                        // object comes from the "data" extra.
                        if (position != -1 && !checkIsEmpty(section)) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            updateEstimateSection(section, position, invoiceItemData);
                        }
                    }

                }
                break;

            case 111:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position = -1;
                    String section = "";
                    if (data != null) {
                        position = data.getIntExtra("position", -1);
                        section = data.getStringExtra("key");
                    }
                    // Same rule as the estimate sections: without a position and a non-empty key,
                    // nothing is deleted.
                    if (position != -1 && !checkIsEmpty(section))
                        deleteSOVSection(section, position);
                } else if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        editInvoiceActivity.saveChanges = true;
                        int position = data.getIntExtra("position", -1);
                        String section = data.getStringExtra("key");
                        // Nothing is updated unless both the position and the section key are
                        // present.
                        if (position != -1 && !checkIsEmpty(section)) {
                            InvoiceItemData invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            updateSOVSection(section, position, invoiceItemData);
                        }
                    }

                }
                break;
            case 24:
                // Work order items: delete by position, or replace the item at that position and
                // recompute.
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
            case 140:
                try {
                    // A purchase order edit comes back with result 3 here, whereas most other
                    // editors use 10.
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
            case 888:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        // Each source below is rebuilt in the same pattern: a non-empty selection
                        // replaces the whole list, and an empty one clears it. Empty keys and null
                        // entries are skipped. Each built item is tagged with the
                        // reference_module_id of its source. A missing apply_global_tax defaults
                        // to "0".
                        if (ConstantData.seletedTimeMatrialExpenseData.size() != 0) {
                            // Replaced with a new list rather than cleared in place, so any list
                            // reference taken earlier keeps its old contents.
                            ExpenceOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.seletedTimeMatrialExpenseData.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    ExpenseData expenseData = ConstantData.seletedTimeMatrialExpenseData.get(key);
                                    if (expenseData != null) {
                                        InvoiceItemData invoiceItemData = new InvoiceItemData();
                                        invoiceItemData.setReference_module_id("12");
                                        invoiceItemData.setSubject(expenseData.getExpense_name());
                                        invoiceItemData.setReference_primary_id(expenseData.getExpense_id());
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
                        // Purchase orders also store their total as original_item_total, like
                        // change orders and work orders.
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
                        if (ConstantData.seletedTimeMatrialChangeorderData.size() != 0) {
                            // Once change orders come from a time and material selection, later
                            // change order edits (result 16) and change order imports (request
                            // 143) go to chnageOrderArrayList instead of chnageOrderItemArrayList.
                            isCoItem = false;
                            // This list is emptied, but chnageOrderArrayList is only appended to.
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
                                        // total_billed is treated as a percentage already billed,
                                        // and the remainder becomes the paid percentage. For
                                        // example, "40" gives total_bill "40.0" and paid_bill
                                        // "60.0". A missing or unparsable value gives 0 billed and
                                        // 100 paid.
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

                    // Unlike the other sources, this block has no surrounding try. An empty
                    // selection clears TimeCardArrayList but leaves the static per-user copy as it
                    // was.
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
                                            // Minutes are summed as integers here and are not
                                            // inside a NumberFormatException handler. The total
                                            // and the rate below are parsed as doubles, each with
                                            // its own handler.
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
                                            // Dividing the rate by 100 and then multiplying by 100
                                            // cancels out, so this adds hours times rate. For
                                            // example, 90 minutes at rate "40" gives 1.5 * 0.4 *
                                            // 100 = 60. A rate or minute value that fails to parse
                                            // counts as 0.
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
                                        // Same formula as for an existing user: hours times
                                        // billing rate, so 30 minutes at "20" gives 10.
                                        double amount = (total_mins / 60 * billing_rate * 100);
                                        invoiceItemData.setTotal(BaseActivity.sriteZeros(BaseActivity.getRoundedValue(amount)));
                                        seletedTimeMatrialTimeCardrDataCopy.put(timeCardData.getUser_id(), invoiceItemData);
                                    }
                                }
                            }
                        }
                        // Empty user ids are left out of the item list, but they stay in the
                        // static copy.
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
                        // Bills also carry the vendor company name, and their bill number is
                        // stored in company_order_id.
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

                    // Called once, after all five sources have been rebuilt, so the totals see a
                    // consistent set of lists.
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
                        // Time card edits return result 3. A position of -1 skips the replacement
                        // but still recomputes.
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
                        // Expense edits also use result 3. The item at the returned position is
                        // replaced in place.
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
                            // Which list is edited depends on isCoItem, which a time and material
                            // selection turns off. The position refers to that list.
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

            case 222:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        editInvoiceActivity.saveChanges = true;
                        // The returned map replaces the whole tax selection. A missing extra gives
                        // an empty map, so texRateSelected never sees null.
                        taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                        if (taxRateDataHashMap == null) {
                            taxRateDataHashMap = new HashMap<>();
                        }
                        texRateSelected();
                    }

                }
                break;
            case 143:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        // Work orders take total_billed as a percentage already billed. The paid
                        // percentage is the remainder, so "25" gives paid_bill "75.0".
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
                                        // Setting total to itself is a no-op. original_item_total
                                        // is copied from the current total, so later edits can be
                                        // compared against the value at import time.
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
                                        // A non-empty original_item_total takes precedence, so
                                        // re-importing an estimate item resets its total to the
                                        // original instead of keeping an edited value. Both fields
                                        // end up equal.
                                        if (!checkIsEmpty(itemData.getOriginal_item_total())) {
                                            total = itemData.getOriginal_item_total();
                                        }
                                        itemData.setTotal(total);
                                        itemData.setOriginal_item_total(total);
                                        itemData.setTotal_bill(String.valueOf(percentage));
                                        double paid = 100.0 - percentage;
                                        itemData.setPaid_bill_copy(String.valueOf(paid));
                                        itemData.setPaid_bill(String.valueOf(paid));
                                        // For unit billing, paid_unit is the full quantity when
                                        // nothing is billed yet. Otherwise it is the billed value
                                        // as a double string, so "2" becomes "2.0".
                                        // total_paid_bill always mirrors paid_unit.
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

                            // isCoItem chooses which change order list this import replaces. The
                            // other list is left untouched.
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

                        // Replaced before the selection is read, so an empty selection also
                        // removes all previously grouped section items.
                        sectionItems = new LinkedHashMap<>();

                        if (ConstantData.estimentSectionOrderSelected.size() != 0) {
                            for (String key : ConstantData.estimentSectionOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData item = ConstantData.estimentSectionOrderSelected.get(key);
                                    // Items with an empty section id or section name are dropped,
                                    // because both are needed for the grouping key.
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

                    // The shared selections are cleared only after every list above has been
                    // rebuilt from them. Each must be set again before the next 143 result. If one
                    // is still null, its size() call throws inside its try, the exception is
                    // caught, and that list stays unchanged.
                    ConstantData.changeOrderSelected = null;
                    ConstantData.estimentOrderSelected = null;
                    ConstantData.workOrderSelected = null;
                    ConstantData.estimentSectionOrderSelected = null;
                    updateItems();
                }
                break;

            case 108:
                // The section items come back as a list from the editor. A missing or non-list
                // extra is caught and the result is ignored.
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
}
