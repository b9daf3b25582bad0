package com.torvenor.ui.activity.invoice.tab_fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemsInvoiceFragment extends BaseTabFragment {
    public EditInvoiceActivity editInvoiceActivity;


    boolean isProjectCustomerEnable = true;

    public LinearEditTextView letRetainage;
    CheckBox checkboxHoldRetain;

    CustomTextView tvTotal;

    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();

    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();

    TextView tvCoHeader;

    public InvoiceData invoiceData;

    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();

    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    LinearLayout llPoGroup, llBillGroup, llCoGroup;

    private InvoiceTimeCardGroupAdapter invoiceBillAdapter;
    private InvoiceTimeCardGroupAdapter invoiceCoAdapter;
    private InvoiceTimeCardGroupAdapter invoicePoAdapter;

    /**
     * Sends one entry per PO group that has data; groups without data are skipped. The key is
     * always present, holding an empty list when nothing qualifies.
     */
    public Map<String, ArrayList<JsonObject>> getPOJsonNew() {
        ArrayList<JsonObject> purcheshOrderArrayList2 = new ArrayList<>();
        for (int i = 0; i < arrGroupPo.size(); i++) {
            TimeCardGroupModel obj = arrGroupPo.get(i);
            if (obj.getData() != null) {
                TimeCardData data = obj.getData();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("item_id", obj.getKey());
                // Any value other than "1" (case ignored) is sent as "0".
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

    /**
     * Same shape as getPOJsonNew, for bill groups under the "bills" key.
     */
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

    /**
     * Same shape as getPOJsonNew, for CO groups under the "material_change_order" key.
     */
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

    /**
     * Collects the footer values sent with the invoice. total is the tag of tvTotal, or "" when no
     * tag is set. invoice_retainage is omitted when its text is null.
     */
    public HashMap<String, String> getItemRecord() {
        String total = (tvTotal.getTag() == null) ? "" : tvTotal.getTag().toString();
        StringBuilder tax_id = new StringBuilder();
        if (taxRateDataHashMap.size() != 0) {
            // The tax ids are joined with ", " in HashMap order, so two rates with ids "3" and "7"
            // give "3, 7" or "7, 3". No rates give "".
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


    /**
     * Builds one entry per change-order line. item_id uses reference_module_item_id and falls back
     * to change_order_id when that is empty.
     */
    public ArrayList<JsonObject> getChangeOrderJson() {
        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < chnageOrderArrayList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            if (chnageOrderArrayList.get(i).getReference_module_item_id().equalsIgnoreCase("")) {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getChange_order_id());
            } else {
                jsonObject.addProperty("item_id", chnageOrderArrayList.get(i).getReference_module_item_id());
            }
            double total = 0.0, billing_ratio = 0.0;

            // If total fails to parse, paid_bill is never parsed and both stay 0. If only
            // paid_bill fails, total keeps its value and the line bills 0.
            try {
                total = Double.parseDouble(chnageOrderArrayList.get(i).getOriginal_item_total());
                billing_ratio = Double.parseDouble(chnageOrderArrayList.get(i).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double TaxFinalCalculate = 0;
            double ratio_unit = 0;

            // Example: total "25000" and paid_bill "40" give 250 * 40 / 100 = 100 before rounding.
            // The float cast keeps only about seven significant digits of total.
            ratio_unit = ((float) total / 100) - TaxFinalCalculate;
            ratio_unit = (ratio_unit * billing_ratio) / 100;

            String apply_global_tax = chnageOrderArrayList.get(i).getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0";
            jsonObject.addProperty("apply_global_tax", apply_global_tax);
            // If the rounding helper throws, the line is sent with total "0".
            String get100MultiplyValue = "0";
            try {
                get100MultiplyValue = BaseActivity.get100MultiplyRoundedValue(ratio_unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.addProperty("total", get100MultiplyValue);
            jsonObject.addProperty("billing_ratio", chnageOrderArrayList.get(i).getPaid_bill());
            // The change_order_id comes from chnageOrderArrayListSov at the same index i, so that
            // list must have an entry at every index of chnageOrderArrayList. A shorter list
            // throws IndexOutOfBoundsException, which nothing in this method catches.
            jsonObject.addProperty("change_order_id", chnageOrderArrayListSov.get(i).getChange_order_id());
            jsonObjects.add(jsonObject);
        }
        return jsonObjects;
    }


    /**
     * Builds one entry per non-T&M SOV change-order item (is_tm_item "0"). Unit-progressing items
     * send billing_unit and a per-unit total. All others send a percentage total together with
     * billing_ratio and change_order_id.
     */
    public ArrayList<JsonObject> getCOItemJson() {
        ArrayList<JsonObject> jsonObjects = new ArrayList<>();
        // One try block wraps the whole loop, so an exception on any item stops the loop and
        // returns only the entries built so far.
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
                        // Each field is parsed in its own try block, so one unparsable field stays
                        // 0 while the other two keep their parsed values.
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
                        // Unit billing example: total "50000", total_paid_bill "3" and quantity
                        // "10" give 500 * 3 = 1500 billed, then 150 per unit. This branch reads
                        // getTotal_paid_bill, while the percentage branch reads getPaid_bill.
                        double billed_total = ((float) total / 100) - TaxFinalCalculate;
                        billed_total = billed_total * billing_ratio;
                        // The per-unit value stays 0 unless the billed total is positive
                        if (billed_total > 0) {
                            // A zero quantity does not throw here, because double division by zero
                            // yields Infinity.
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
                        // Same percentage formula as getChangeOrderJson: total / 100 * paid_bill /
                        // 100.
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


    /**
     * Posts a removal of one grouped item to the add_time_materials_items op. On success it drops
     * the group and its lines from the local lists and refreshes each section.
     */
    private void removeTimeMaterialsItems(TimeCardGroupModel data, Integer poAdapterPosition) {
        Map<String, String> paramObject1 = new HashMap<>();
        paramObject1.put("op", "add_time_materials_items");
        paramObject1.put("invoice_id", invoiceData.getInvoice_id());
        paramObject1.put("project_id", invoiceData.getProject_id());
        paramObject1.put("user_id", application.getUser_id());
        paramObject1.put("company_id", application.getCompany_id());
        String remove_items = "";
        StringBuilder formBody = new StringBuilder();
        if (data.getItemType().equalsIgnoreCase("Purchase Orders")) {
            // Only "Purchase Orders", "Change Orders" and "Bills" select a removal key. The key
            // embeds that module's id in a bracketed form-array name ending in "[]".
            remove_items = "remove_items[po_delete_" + application.getModule("purchase_orders").getModule_id() + "][]";
        }
        if (data.getItemType().equalsIgnoreCase("Change Orders")) {
            remove_items = "remove_items[co_delete_" + application.getModule("change_orders").getModule_id() + "][]";
        }
        if (data.getItemType().equalsIgnoreCase("Bills")) {
            remove_items = "remove_items[bill_delete_" + application.getModule("bills").getModule_id() + "][]";
        }
        // HashMap iteration order is unspecified, so the base parameters can appear in any order.
        // Values are appended as they are, with no URL encoding.
        for (Map.Entry<String, String> entry : paramObject1.entrySet()) {
            formBody.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // The removal entry is always appended last.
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
                // A response that is not successful or has no body closes the dialog but changes
                // nothing and shows no error.
                if (response.isSuccessful() && response.body() != null) {


                    // The key is searched for in the bill, CO and PO groups alike, whatever the
                    // item type.
                    Iterator<TimeCardGroupModel> iterator = arrGroupBill.iterator();

                    while (iterator.hasNext()) {
                        TimeCardGroupModel dataToRemove = iterator.next();
                        // Each element is checked inside its own try block, so an element that
                        // throws, such as one with a null key, is skipped and the scan goes on.
                        try {
                            if (dataToRemove.getKey().equals(data.getKey())) {
                                iterator.remove();
                                for (int i = 0; i < billArrayList.size(); i++) {
                                    if (billArrayList.get(i).getReference_primary_id().equals(data.getKey())) {
                                        billArrayList.remove(i);
                                        // Step back after a removal so the element that shifted
                                        // into index i is checked too.
                                        i--;
                                    }
                                }
                                // updateItems runs once for each removed group, after that group's
                                // lines are gone.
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
                        // The CO header stays visible while SOV change-order groups remain, even
                        // after the last T&M CO group is removed.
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


}
