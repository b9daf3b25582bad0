package com.torvenor.ui.activity.invoice.tab_fragment;

import android.content.Intent;
import android.util.Log;
import com.torvenor.model.BillsItem;
import com.torvenor.model.EquipmentLogTimeCardData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.ResultCodes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Invoice items tab. Applies the results returned by item, section and
 * time and material screens to the invoice lists.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    public EditInvoiceActivity editInvoiceActivity;
    /**
     * Keyed by section id and name joined with "____", in first-seen order.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    /**
     * Change orders shown as schedule-of-values rows, kept apart from chnageOrderArrayList. Edits
     * under request code 17 touch only paid_bill here.
     */
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    /**
     * Import selections in insertion order, merged across imports.
     */
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    /**
     * Group rows for chnageOrderArrayListSov, rebuilt whenever that list is rebuilt.
     */
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();
    private InvoiceTimeCardGroupAdapter invoiceCoAdapter, invoiceCoSovAdapter, invoiceBillAdapter,
            invoicePoAdapter;

    /**
     * Applies a result to one of the invoice lists, chosen by request code. Most codes follow the
     * same pattern: DELETED_SUCCESS removes the row at "position", and an edit result replaces the
     * row at "position" with the returned "data". Dialog results set saveChanges, while time card
     * group results (201, 202, 203) and lump items (3) set isApiCall instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, whatever the request code.
        isBaseOpen = false;
        int position;
        InvoiceItemData invoiceItemData;
        switch (requestCode) {
            case 16:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    // The invoice is marked changed before the position is checked, so a delete
                    // result without a position still marks it.
                    editInvoiceActivity.saveChanges = true;
                    int pos1 = -1;
                    if (data != null) {
                        pos1 = data.getIntExtra("position", -1);
                    }
                    // -1 means no position came back, and the delete is skipped.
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
                        // Recalculates even when no position came back.
                        updateItems();
                    }
                }
                break;
            case 143:
                if (resultCode == 10) {
                    editInvoiceActivity.saveChanges = true;
                    try {
                        // An empty selection still replaces the list with a new empty one. Either
                        // way the previous work order items are dropped.
                        if (ConstantData.workOrderSelected.size() != 0) {
                            workOrderArrayList = new ArrayList<>();
                            for (String key : ConstantData.workOrderSelected.keySet()) {
                                // Entries with an empty key are skipped in every selection loop
                                // below.
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.workOrderSelected.get(key);
                                    double paid_bill = 0;
                                    if (invoiceItemData1 != null) {
                                        try {
                                            // A missing or unparsable billed value leaves
                                            // paid_bill at 0, so the item counts as fully
                                            // unbilled. For example, billed "30" gives Total_bill
                                            // "30.0" and Paid_bill "70.0", while a bad value gives
                                            // "0.0" and "100.0".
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
                                        String total = invoiceItemData1.getTotal();
                                        // A non-empty original total wins over the current total
                                        // and becomes the new base. This way a total changed
                                        // earlier does not become the starting point on a repeat
                                        // import.
                                        if (!checkIsEmpty(invoiceItemData1.getOriginal_item_total()))
                                            total = invoiceItemData1.getOriginal_item_total();
                                        invoiceItemData1.setTotal(total);
                                        invoiceItemData1.setOriginal_item_total(total);
                                        invoiceItemData1.setTotal_bill(String.valueOf(paid_bill));
                                        invoiceItemData1.setPaid_bill_copy((String.valueOf(100.00 - paid_bill)));
                                        invoiceItemData1.setPaid_bill(String.valueOf(100 - paid_bill));
                                        // For unit billing, nothing billed yet means the full
                                        // quantity is payable. Otherwise the billed value is used
                                        // as the paid units, for example billed "4" gives "4.0".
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
                        for (InvoiceItemData item : chnageOrderArrayList) {
                            // Removes each change-order item already listed on the invoice from
                            // the static selection, matched by equals, so it is not copied into
                            // the schedule-of-values list again. Each call removes only the first
                            // matching entry.
                            ConstantData.changeOrderSelected.values().remove(item);
                        }
                        // With no change orders left after the removal, both the
                        // schedule-of-values list and its groups are cleared.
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
                                        // The "CO #" prefix is set only on invoices that already
                                        // exist. Company order id "12" gives "CO #12 ", with a
                                        // trailing space.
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
                            // The schedule-of-values groups are rebuilt from scratch before
                            // addCoSov, so rows from an earlier selection do not stay behind.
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
                        // Section items are replaced as a whole on every import, even when the
                        // selection is empty, so earlier sections are not merged in.
                        sectionItems = new LinkedHashMap<>();
                        if (ConstantData.estimentSectionOrderSelected.size() != 0) {
                            for (String key : ConstantData.estimentSectionOrderSelected.keySet()) {
                                if (!key.equalsIgnoreCase("")) {
                                    InvoiceItemData invoiceItemData1 = ConstantData.estimentSectionOrderSelected.get(key);
                                    if (invoiceItemData1 != null) {
                                        if (!invoiceItemData1.getSection_id().isEmpty() &&
                                                !invoiceItemData1.getSection_name().isEmpty()) {
                                            // Items with an empty section id or name are skipped.
                                            // The key joins id and name with four underscores, for
                                            // example "5____Footing". The LinkedHashMap keeps
                                            // sections in the order first seen.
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
                    // All four selection maps are null after this point. If this branch runs again
                    // before they are reassigned, the size() calls above throw
                    // NullPointerException. The try blocks catch that and print it, and the
                    // matching lists are then left as they were.
                    ConstantData.changeOrderSelected = null;
                    ConstantData.estimentOrderSelected = null;
                    ConstantData.workOrderSelected = null;
                    ConstantData.estimentSectionOrderSelected = null;
                    updateItems();
                }
                break;
            case 333:
                if (resultCode == ResultCodes.DELETED_SUCCESS) {
                    editInvoiceActivity.saveChanges = true;
                    int position1 = -1;
                    String key = "";
                    if (data != null) {
                        position1 = data.getIntExtra("position", -1);
                        key = data.getStringExtra("key");
                    }

                    // Section results need both a position and a non-empty key naming the section.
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
            case 108:
                // This case does not set saveChanges itself.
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
                                // Only paid_bill is copied, onto the first list item with the same
                                // item id. The rest of the returned item is used only to rebuild
                                // the group row.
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
                            // The position is an index into arrGroupCoSov and must be in range;
                            // this case has no try around it.
                            TimeCardGroupModel model = arrGroupCoSov.get(position1);
                            model.setData(ConstantData.getTimeCardData(item));
                            arrGroupCoSov.set(position1, model);
                        }
                        invoiceCoSovAdapter.submitList(arrGroupCoSov);
                        updateItems();
                    }
                }
                break;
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
                // Only edit results are handled here, and a delete result is ignored.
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
            case 202:
                try {
                    if (data != null && data.hasExtra("position")) {
                        editInvoiceActivity.isApiCall = true;
                        int pos2 = data.getIntExtra("position", -1);
                        if (pos2 != -1) {
                            invoiceItemData = (InvoiceItemData) data.getSerializableExtra("data");
                            // The position indexes the bill group list. The row's data is rebuilt
                            // from the returned item before the adapter gets the list again.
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
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1 && data != null) {
                    editInvoiceActivity.saveChanges = true;
                    taxRateDataHashMap = (HashMap<String, TaxRateData>) data.getSerializableExtra("data");
                    // A missing extra becomes an empty map, so texRateSelected always gets a
                    // non-null map.
                    if (taxRateDataHashMap == null) {
                        taxRateDataHashMap = new HashMap<>();
                    }
                    texRateSelected();
                }
                break;
            case 251:
                if (resultCode == 251) {
                    editInvoiceActivity.saveChanges = true;
                    // Imports merge into the existing map, and a repeated key overwrites its
                    // earlier entry. The static map is cleared after copying so the next import
                    // starts empty.
                    seletedHashMapImportData.putAll(ConstantData.seletedHashMapImportData);
                    ConstantData.seletedHashMapImportData.clear();
                    setimporterValue();
                }
                break;
            case 3:
                if (data != null) {
                    try {
                        if (resultCode == ResultCodes.DELETED_SUCCESS) {
                            editInvoiceActivity.isApiCall = true;
                            position = data.getIntExtra("position", -1);
                            if (position != -1) {
                                removeItem(position);
                                // Preview mode follows whether any lump items remain after the
                                // removal.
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


            case 120:

                try {
                    if (resultCode == ResultCodes.DELETED_SUCCESS) {
                        editInvoiceActivity.saveChanges = true;
                        // The delete path passes false as the first flag, and the edit path below
                        // passes true.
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
            case 888:
                String pro_id = "";
                // pro_id stays empty when there is no project or its id is empty. The empty value
                // is still passed to getDefaultMarkUp.
                if (editInvoiceActivity.getProject() != null && !checkIdIsEmpty(editInvoiceActivity.getProject().getId())) {
                    pro_id = editInvoiceActivity.getProject().getId();
                }
                if (resultCode == 10) {
                    // The existing time and material attachment is removed before any list is
                    // rebuilt.
                    editInvoiceActivity.removeTimeMaterialAttachment();
                    editInvoiceActivity.saveChanges = true;


                    ExpenceOrderArrayList = new ArrayList<>();
                    // The converted map holds items already in invoice form. They are kept as they
                    // are, and only raw entries not found there are built new below.
                    for (String key : ConstantData.seletedTimeMatrialExpenseData2.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            InvoiceItemData item = ConstantData.seletedTimeMatrialExpenseData2.get(key);
                            if (item != null) {
                                ExpenceOrderArrayList.add(item);
                                // Items already in the converted map were kept as they are, so
                                // their raw entries are removed by reference id. This stops them
                                // being rebuilt with a fresh markup below. It also changes the
                                // static raw map itself.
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
                                        // The raw amount is not parsed inside its own try. An
                                        // unparsable value throws, and the outer catch stops the
                                        // rest of the expenses from being added.
                                        double amount = Double.parseDouble(item.getAmount());
                                        double markup = 0.0;
                                        try {
                                            markup = Double.parseDouble(defaultMarkUp);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Markup is a percentage on top of the raw amount. For
                                        // example, amount 200 with markup "10" gives 220.0. The
                                        // original total keeps the raw "200" string, and an
                                        // unparsable markup counts as 0.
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
                        // Equipment log items follow the same two-map pattern as expenses, with
                        // the markup taken for item type "162".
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
                                        // Minutes are worked out only when hours were recorded. An
                                        // empty value leaves the minute total unset.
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

                    // New invoices take all time and material items through addTimeMaterialsItems.
                    // Existing invoices rebuild the purchase order and bill lists here, and call
                    // it only for change orders still left after the filter below.
                    if (isNewInvoice()) {
                        addTimeMaterialsItems();
                    } else {
                        try {
                            purcheshOrderArrayList = new ArrayList<>();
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
                            // Change orders already on the schedule-of-values list are dropped
                            // from the selection by change order id. This keeps
                            // addTimeMaterialsItems from adding them a second time.
                            for (InvoiceItemData item : chnageOrderArrayListSov) {
                                String mainOrdeID = item.getChange_order_id();
                                if (ConstantData.seletedTimeMatrialChangeorderData.containsKey(mainOrdeID)) {
                                    ConstantData.seletedTimeMatrialChangeorderData.remove(mainOrdeID);
                                }
                            }
                            // addTimeMaterialsItems runs only if change orders are still selected
                            // after the filter.
                            if (ConstantData.seletedTimeMatrialChangeorderData.size() != 0) {
                                addTimeMaterialsItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Bills follow the same two-map pattern. The built items get no
                            // original total, unlike purchase orders.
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

                    // Time cards are replaced only when the selection is non-empty. An empty
                    // selection leaves the current timeCardArray unchanged.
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
                        // updateItems can run more than once in this branch, here and again at the
                        // end.
                        updateItems();

                    }


                    if (!ConstantData.selectedAttachments.isEmpty()) {
                        ArrayList<ImageSelect> attachmentImages = new ArrayList<>();
                        for (String key : ConstantData.selectedAttachments.keySet()) {
                            // A null attachment value throws here, and no attachments are handed
                            // over for this result.
                            attachmentImages.add(Objects.requireNonNull(ConstantData.selectedAttachments.get(key)));
                        }
                        editInvoiceActivity.addAttachments(attachmentImages);
                        // The static map is replaced after the handover so the same attachments
                        // are not added twice.
                        ConstantData.selectedAttachments = new LinkedHashMap<>();
                    }

                    // Runs even when no selection changed anything.
                    updateItems();
                }
                break;
            default:
                break;
        }
    }
}
