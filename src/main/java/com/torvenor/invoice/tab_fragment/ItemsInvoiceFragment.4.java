package com.torvenor.invoice.tab_fragment;

import android.content.Intent;
import com.torvenor.activity.BaseActivity;
import com.torvenor.dialog_activity.SOVEstimentItems;
import com.torvenor.dialog_activity.WorkOrderItems;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.AddInvoiceIExpencetems;
import com.torvenor.invoice.AddInvoiceITimeCardtems;
import com.torvenor.invoice.AddInvoiceItems;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoiceEstimatePreviewDialogActivity;
import com.torvenor.invoice.InvoiceExpensePreviewDialogActivity;
import com.torvenor.invoice.InvoiceLumpSumPreviewDialogActivity;
import com.torvenor.invoice.InvoiceTimeCardPreviewDialogActivity;
import com.torvenor.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.utility.ConstantData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Items tab of EditInvoiceActivity. It splits the invoice's items into one list per source, by
 * reference_module_id, and opens an editor or a read-only preview for a tapped item depending on
 * the invoice's approval type.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    public EditInvoiceActivity editInvoiceActivity;
    public InvoiceData invoiceData;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    public boolean isCoItem = true;
    /**
     * Keys take the form id + "____" + name. Because this is a LinkedHashMap, sections keep the
     * order in which they were first put.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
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

    /**
     * Groups the imported estimate sections into sectionEstimateItems and normalises each item's
     * total and paid_bill_copy on the way.
     */
    private void setEstimateSectionItem() {
        // The map is rebuilt from scratch on each call, so items from an earlier call never
        // linger.
        sectionEstimateItems = new LinkedHashMap<>();
        // One try covers the whole loop. Any exception, such as a null section list or a null
        // total, ends the build and leaves only the sections filled so far.
        try {
            for (int i = 0; i < invoiceData.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData model = invoiceData.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(model.getSection_id())) {
                    // For example, section id "7" named "Framing" gives the key "7____Framing".
                    String key = model.getSection_id() + "____" + model.getSection_name();
                    sectionEstimateItems.put(key, new ArrayList<>());
                    for (int j = 0; j < model.getItems().size(); j++) {
                        InvoiceItemData se_model = model.getItems().get(j);
                        // A total of exactly "0" is left as it is. Any other total is rewritten in
                        // double form, so "150" becomes "150.0", and an unparsable total becomes
                        // "0.0".
                        if (!se_model.getTotal().equalsIgnoreCase("0")) {
                            double total = 0;
                            try {
                                total = Double.parseDouble(se_model.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            se_model.setTotal(String.valueOf(total));
                        }
                        // Keeps a copy of the paid_bill value as loaded here.
                        se_model.setPaid_bill_copy(se_model.getPaid_bill());
                        // Each item takes its section's id and name, so it still carries its
                        // section once read out of the map.
                        se_model.setSection_id(model.getSection_id());
                        se_model.setSection_name(model.getSection_name());
                        sectionEstimateItems.get(key).add(se_model);
                    }
                } else {
                    for (int j = 0; j < model.getItems().size(); j++) {
                        // Without a section id, items are grouped by their own item_id and
                        // section_name. Items sharing both end up in one list: two items with id
                        // "12" and name "Roof" both go under "12____Roof".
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
     * Refills every per-source list from contactDatas, sorts them and then calls updateItems.
     */
    public void setContactAdapter() {
        // retainageArrayList is reset outright, unlike the other lists, which keep their new
        // items.
        retainageArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> invoiceItemData = new ArrayList<>();
        // Each list keeps only items that are new or have an empty item_id. Everything else is
        // routed again from contactDatas below, so a repeated call does not add the same saved
        // entry twice.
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

        // A null contactDatas is treated as empty, which leaves the lists holding only their new
        // or id-less items.
        if (contactDatas == null) {
            contactDatas = new ArrayList<>();
        }
        if (contactDatas.size() != 0) {
            // An exception on any entry, such as a null field, stops the routing. Entries already
            // routed stay in the lists they were put in.
            try {
                for (int i = 0; i < contactDatas.size(); i++) {
                    InvoiceItemData data = contactDatas.get(i);
                    // Retainage is checked first, so a retainage item never lands in a module
                    // list, whatever its reference_module_id.
                    if (data.getIs_retainage_item().equalsIgnoreCase("1")) {
                        retainageArrayList.add(data);
                    } else {
                        // The order of these else-ifs matters. A matching reference_module_id wins
                        // over a set project_budget_item_id, and only entries that match nothing
                        // fall into LumpArrayList.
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
                            // isCoItem is true by default and sends the entry to
                            // chnageOrderItemArrayList; false sends it to chnageOrderArrayList.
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
        // Collections.sort is stable, so items keep their routing order within the existing group
        // and within the new group.
        Collections.sort(chnageOrderItemArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(workOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(estimateList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(LumpArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(purcheshOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(ExpenceOrderArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(billArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        Collections.sort(TimeCardArrayList, (t1, t2) -> Boolean.compare(t1.isNew(), t2.isNew()));
        // Called last so that it sees the lists already filtered, refilled and sorted.
        updateItems();
    }

    /**
     * bean is not used. pos indexes LumpArrayList only.
     */
    public void deleteContact(InvoiceItemData bean, int pos) {
        removeItem(pos);
        // This is evaluated after the removal, so removing the last lump item passes false.
        refreshPreviewMode(!LumpArrayList.isEmpty());
    }

    private void removeItem(int pos) {
        // remove(int) throws IndexOutOfBoundsException when pos is outside the list.
        LumpArrayList.remove(pos);
        updateItems();
    }

    /**
     * Opens the lump-sum item editor, or a read-only preview when the item or the invoice cannot
     * be edited.
     */
    public void editContact(InvoiceItemData contactData, int pos) {
        if (invoiceData != null) {
            // The item is editable only when checkIdIsEmpty accepts is_progressive_bill_item and
            // the invoice is open or on hold. A null approval type key throws here, because
            // nothing catches it.
            if (checkIdIsEmpty(contactData.getIs_progressive_bill_item()) && (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open")
                    || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold"))) {
                // isBaseOpen is set before launching, so a repeated tap opens nothing more until
                // isBaseOpen is cleared.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The item itself passes through the static ConstantData.invoiceItemData. The
                    // intent carries only ids, flags and the position.
                    ConstantData.invoiceItemData = contactData;
                    Intent intent = new Intent(getActivity(), AddInvoiceItems.class);
                    intent.putExtra("invoice_id", contactData.getInvoice_id());
                    intent.putExtra("item_id", contactData.getItem_id());
                    intent.putExtra("update", true);
                    intent.putExtra("preview", true);
                    intent.putExtra("isNew", contactData.isNew());
                    intent.putExtra("position", pos);
                    // If the project or its id cannot be read, the exception is swallowed and the
                    // editor starts without project_id.
                    try {
                        intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Request code 3 tells this result apart from the other editors' codes: 333,
                    // 120, 130, 24, 8 and 111.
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
            // Any approval type other than invoice_open or invoice_on_hold gives a read-only
            // preview.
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
                    // A separate request code from editContact's 3, so a section result can be
                    // told apart from a lump-sum one.
                    startActivityForResult(intent, 333);
                }
            }
        }
    }

    /**
     * Unlike the lump-sum editors, this one is given no project_id.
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
                    // Marks the expense source for AddInvoiceIExpencetems.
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

    public void editWO(InvoiceItemData estimentitems, int pos) {
        if (invoiceData != null) {
            if (!invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") && !invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                Intent intent = new Intent(getActivity(), InvoiceWorkOrderPreviewDialogActivity.class);
                intent.putExtra("data", estimentitems);
                startActivity(intent);
            } else {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    // The work-order and estimate editors receive the item through
                    // ConstantData.estimentitems, not invoiceItemData, and get no ids in the
                    // intent.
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
     * billingOption and allow_overBilling are passed to both the preview and the editor.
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
     * Section version of editEstiment. It adds key and uses request code 111 instead of 8, so
     * section results can be routed back to the right list.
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
}
