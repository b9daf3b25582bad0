package com.torvenor.ui.activity.invoice.tab_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.utility.ExtensionKt;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Items tab of an invoice. It splits the invoice's items into one list per reference module, then
 * builds grouped adapters for purchase orders and change orders.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    private InvoiceTimeCardGroupAdapter invoiceCoAdapter;
    public InvoiceData invoiceData;
    private InvoiceTimeCardGroupAdapter invoicePoAdapter;
    LinearLayout layoutBill;
    LinearLayout layoutPurchaseOrdersTabel, llCoGroup, llPoGroup;
    TextView tvCoHeader;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    /**
     * Keys are "sectionId____sectionName". A LinkedHashMap keeps sections in the order the invoice
     * lists them.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    /**
     * Rebuilds sectionItems from the estimate sections, normalising each item in place. The items
     * are the invoice's own objects, not copies.
     */
    private void setSOVSectionItem() {
        // A fresh map on every call, so earlier keys never survive a rebuild.
        sectionItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getEstimate_section().size(); i++) {
                SectionInvoiceData section = (SectionInvoiceData) invoiceData.getEstimate_section().get(i);
                // Sections with an id get one key holding all their items. Sections without an id
                // get one key per item_id plus section_name, and items sharing that key are
                // appended to one list.
                if (!checkIdIsEmpty(section.getSection_id())) {
                    String keys = section.getSection_id() + "____" + section.getSection_name();
                    sectionItems.put(keys, new ArrayList<>());
                    for (int j = 0; j < section.getItems().size(); j++) {
                        InvoiceItemData data = (InvoiceItemData) section.getItems().get(j);

                        // Only the exact string "0" is left untouched. Any other total is
                        // rewritten through double, e.g. "100" becomes "100.0" and "0.00" becomes
                        // "0.0". A total that fails to parse becomes "0.0".
                        if (!data.getTotal().equalsIgnoreCase("0")) {
                            double total = 0;
                            try {
                                total = Double.parseDouble(data.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();

                            }
                            data.setTotal(String.valueOf(total));
                        }

                        // Snapshot of paid_bill before any edits on this screen.
                        data.setPaid_bill_copy(data.getPaid_bill());
                        data.setSection_id(section.getSection_id());
                        data.setSection_name(section.getSection_name());

                        // Stays 0 when total_billed is missing or not a number. That makes a
                        // unit-billed item fall back to its quantity below.
                        double Total_billed = 0.0;

                        try {
                            if (data != null) {

                                Total_billed = Double.parseDouble(data.getTotal_billed());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For unit billing, paid_unit starts as the quantity if nothing has been
                        // billed. Otherwise it is the billed amount as a double, e.g. "3" becomes
                        // "3.0". total_paid_bill then mirrors paid_unit.
                        if (data.getBilling_option().equalsIgnoreCase("unit")) {

                            if (Total_billed == 0) {
                                data.setPaid_unit(data.getQuantity());
                            } else {
                                data.setPaid_unit(String.valueOf(Total_billed));
                            }
                            data.setTotal_paid_bill(data.getPaid_unit());
                        }

                        // The key was put just above, so get() here cannot return null.
                        sectionItems.get(keys).add(data);
                    }
                } else {
                    for (int j = 0; j < section.getItems().size(); j++) {

                        // Items of id-less sections are neither given a section id nor a section
                        // name, unlike items of sections with an id.
                        String key = ((InvoiceItemData) section.getItems().get(j)).getItem_id() + "____" + ((InvoiceItemData) section.getItems().get(j)).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> mList = new ArrayList<>();
                            InvoiceItemData data1 = (InvoiceItemData) section.getItems().get(j);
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
                            // Same normalisation as a first occurrence, but the item is appended
                            // to the list already stored under this key.
                            InvoiceItemData data1 = (InvoiceItemData) section.getItems().get(j);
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
            // Any exception aborts the whole rebuild. sectionItems then keeps only the sections
            // and items processed so far.
            e.printStackTrace();
        }


    }

    /**
     * Same grouping as setSOVSectionItem, for the items imported from an estimate. It has no
     * unit-billing step, so paid_unit and total_paid_bill are not touched here.
     */
    private void setEstimateSectionItem() {
        // Replaced on every call, so repeated loads do not pile up items.
        sectionEstimateItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getImport_from_estimate_section().size(); i++) {
                SectionInvoiceData section = (SectionInvoiceData) invoiceData.getImport_from_estimate_section().get(i);
                if (!checkIdIsEmpty(section.getSection_id())) {
                    String keys = section.getSection_id() + "____" + section.getSection_name();
                    sectionEstimateItems.put(keys, new ArrayList<>());
                    for (int j = 0; j < section.getItems().size(); j++) {
                        InvoiceItemData data = (InvoiceItemData) section.getItems().get(j);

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

                        // Key is item_id plus section_name, so equal ids from different section
                        // names stay separate.
                        String key = ((InvoiceItemData) section.getItems().get(j)).getItem_id() + "____" + ((InvoiceItemData) section.getItems().get(j)).getSection_name();
                        if (!sectionEstimateItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> mList = new ArrayList<>();
                            InvoiceItemData data1 = (InvoiceItemData) section.getItems().get(j);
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
                            InvoiceItemData data1 = (InvoiceItemData) section.getItems().get(j);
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

    /**
     * Rebuilds every per-module list from contactDatas, then refreshes the groups and adapters.
     */
    public void setContactAdapter() {
        // Retainage is rebuilt from scratch each call, not filtered like the lists below.
        retainageArrayList = new ArrayList<>();
        ArrayList<InvoiceItemData> newAddedItems = new ArrayList<>();

        // Keep only items that are new or not yet saved
        if (!chnageOrderArrayList.isEmpty()) {
            // Each list first keeps only items flagged new or without an item id. Saved items are
            // re-added from contactDatas below, so they are not listed twice. New or unsaved items
            // survive a rebuild even if contactDatas lacks them.
            ArrayList<InvoiceItemData> filterAcc = new ArrayList<>();
            for (int i = 0; i < chnageOrderArrayList.size(); i++) {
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

        // contactDatas is public and may be set to null from outside. An empty list makes the
        // distribution below a no-op.
        if (contactDatas == null) {
            contactDatas = new ArrayList<>();
        }

        // Distribute items into lists by their reference module
        if (contactDatas.size() != 0) {
            try {
                for (int i = 0; i < contactDatas.size(); i++) {
                    InvoiceItemData contact = contactDatas.get(i);
                    // Retainage items are only put into retainageArrayList and never reach any
                    // module list.
                    if (contact.getIs_retainage_item().equalsIgnoreCase("1")) {
                        retainageArrayList.add(contact);
                    } else {

                        // Module id "11" goes to the change order lists. An is_tm_item of "0"
                        // selects the SOV list, and any other value the T&M list.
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
                            if (contact.getIs_tm_item().equalsIgnoreCase("0")) {
                                chnageOrderArrayListSov.add(contact);
                            } else {
                                chnageOrderArrayList.add(contact);
                            }

                        } else if (contact.getReference_module_id().equalsIgnoreCase("62")) {

                            // For module "62", paid_bill_copy is set only when the total is not
                            // "0".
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
                            // For module "78", every item of a new invoice is a bill. On an
                            // existing invoice, only items with reference_module_item_id "0" are
                            // bills, and the rest go to the lump list.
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
                            // Module "5" items are dropped entirely. Any other unmatched module
                            // goes to the estimate list only if it has a non-blank, non-"0" budget
                            // item id and a non-"0" reference item id. Otherwise it goes to the
                            // lump list.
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
                // One failing item, e.g. a null field, stops distribution of all later items. The
                // lists keep what was added so far.
                e.printStackTrace();
            }
        }
        // Boolean.compare puts false before true, so saved items come first and new ones last.
        // Collections.sort is stable, so order within each group is kept.
        Collections.sort(chnageOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(chnageOrderArrayListSov, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(workOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(estimateList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(LumpArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(purcheshOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(ExpenceOrderArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(billArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));
        Collections.sort(EquipmentLogArrayList, (item1, item2) -> Boolean.compare(item1.isNew(), item2.isNew()));

        // Bills and purchase orders are built only for a new invoice. An existing invoice hides
        // both sections.
        if (isNewInvoice()) {
           extracted();
        }
        else {
            layoutPurchaseOrdersTabel.setVisibility(View.GONE);
            layoutBill.setVisibility(View.GONE);
        }
        // These run on both paths. A new invoice has already run them once inside extracted().
        // addCoSov must come before addCo, which reads arrGroupCoSov to decide on the header.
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
        // Groups the purchase order items. The map goes through Gson into a JSONObject because
        // AddPoCoBillGroupItems takes JSON.
        Map<String, List<InvoiceItemData>> roomMap = ExtensionKt.getGroupBy(purcheshOrderArrayList);
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(roomMap));
            AddPoCoBillGroupItems(jsonObject, "Purchase Orders", 1, arrGroupPo, "PO");

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure is rethrown, so it crashes instead of leaving the PO section half
            // built.
            throw new RuntimeException(e);
        }

        if (arrGroupPo.isEmpty()) {
            llPoGroup.setVisibility(View.GONE);

        } else {
            llPoGroup.setVisibility(View.VISIBLE);

            // Sorted in place by group key before submitting, so the adapter gets the groups in
            // key order.
            arrGroupPo.sort(Comparator.comparing(TimeCardGroupModel::getKey));

            invoicePoAdapter.submitList(arrGroupPo);
            setPoHeaderTitle();
        }
    }

    private void addCo() {
        // Only T&M change order items are grouped here. SOV change orders are kept in
        // arrGroupCoSov.
        Map<String, List<InvoiceItemData>> roomMap = ExtensionKt.getGroupCoTm(chnageOrderArrayList);
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(roomMap));
            AddPoCoBillGroupItems(jsonObject, "Change Orders", 2, arrGroupCo, "CO");

        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // The change order header stays visible while either the T&M groups or the SOV groups are
        // non-empty. It is hidden only when both are empty.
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

            setCoHeaderTitle();


            // Same in-place key sort as for purchase orders, before the list is handed to the
            // adapter.
            arrGroupCo.sort(Comparator.comparing(TimeCardGroupModel::getKey));
            invoiceCoAdapter.submitList(arrGroupCo);
        }

    }

}
