package com.torvenor.invoice.tab_fragment;

import android.app.Dialog;
import android.content.Intent;

import com.torvenor.ContractorApplication;
import com.torvenor.dialog_activity.COSOVEstimentItems;
import com.torvenor.dialog_activity.ChnageOrderItems;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.invoice.InvoiceWorkOrderPreviewDialogActivity;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items tab of the invoice editor: saving and refreshing estimate sections, editing and deleting
 * items across the section, change order, work order, purchase order, expense, bill and time card
 * lists, and preparing retainage and lump sum items.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    public InvoiceData invoiceData;
    public EditInvoiceActivity editInvoiceActivity;
    /**
     * Chooses both the editor that editCO opens and the list that deleteCOItem removes from.
     */
    public boolean isCoItem = true;

    /**
     * LinkedHashMap keeps sections in the order they were inserted, so removing one section does
     * not reorder the others.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();

    private User loginUserData;

    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderItemArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> LumpArrayList = new ArrayList<>();
    /**
     * Read through getActionString. setActionString clears it back to "" rather than taking a
     * value.
     */
    private String ACTION = "";

    public void refreshPreviewMode(boolean append) {
        if (InvoicePreviewActivity.invoicePreviewActivity != null) {
            if (editInvoiceActivity.getIntent().hasExtra("IsFromPreview")) {
                if (invoiceData != null) {
                    // Reloads the preview only when the item count crosses zero: adding to a
                    // preview that had no items, or removing from one that had some. This is the
                    // same as append != isItemAvailable().
                    if ((append && !InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable()) || (!append && InvoicePreviewActivity.invoicePreviewActivity.isItemAvailable())) {
                        InvoicePreviewActivity.invoicePreviewActivity.getDetails();
                    }

                }

            }
        }
    }

    /**
     * Posts the new items of the separate estimate sections and, on success, reloads the invoice
     * items.
     */
    private void saveEstimateSectionItems(ArrayList<InvoiceItemData> itemData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", String.valueOf(0));
        try {
            // If invoiceData is null, the exception is logged and the request is built without
            // invoice_id.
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
            // Only items flagged new are posted, each with item_id 0. Items already saved are
            // skipped, so calling this twice with the same list after a refresh does not duplicate
            // them.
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
                // Internal notes are sent when the notes are empty.
                jsonObject.addProperty("notes", data.getNotes().isEmpty() ? data.getInternal_notes() : data.getNotes());
                jsonObject.addProperty("total", data.getTotal());
                jsonObject.addProperty("item_type", data.getItem_type());
                jsonObject.addProperty("assigned_to", data.getAssigned_to());
                jsonObject.addProperty("assigned_to_contact_id", data.getAssigned_to_contact_id());
                jsonObject.addProperty("reference_item_id", data.getReference_item_id());
                jsonObject.addProperty("estimate_id", data.getEstimate_id());
                jsonObject.addProperty("reference_module_item_id", data.getReference_module_item_id());
                jsonObject.addProperty("hidden_markup", data.getHidden_markup());
                // An empty is_markup_percentage is sent as "1", the percentage form.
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
                    // The total cost is multiplied by 100 only on this non-percentage path. A cost
                    // that fails to parse stays 0, so the markup sent is 0.0.
                    double multiplecost = cost * 100;

                    // This replaces the markup added above, because a second addProperty with the
                    // same key overwrites the first. For example, a total cost of "12.5" is sent
                    // as "1250.0", and an unparseable total cost is sent as "0.0".
                    jsonObject.addProperty("markup", String.valueOf(multiplecost));
                } else {
                    jsonObject.addProperty("markup", data.getMarkup());
                }
                // Any casing of "1" is sent as "1". Every other value is sent as "0".
                jsonObject.addProperty("apply_global_tax", data.getApply_global_tax().equalsIgnoreCase("1") ? "1" : "0");
                estimate_item.add(jsonObject);
            }
        }
        // If nothing is new, no request is made and the progress dialog is never started, so no
        // stop call is needed.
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
                    // The server message is shown whether or not success is "1". A non-2xx reply
                    // or an empty body only dismisses the progress dialog.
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

    public void getItemAfterAddEstimateItem() {
        try {
            startprogressdialog();
            // The invoice id is read inside the try block, so a null invoiceData is logged and no
            // request is made.
            mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            invoiceData.setImport_from_estimate_section(response.body().getImport_from_estimate_section());
                            // Sections are rebuilt from the refreshed invoice before updateItems
                            // redraws, so the redraw uses the new section data.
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
        return ACTION;
    }

    public void setActionString() {
        ACTION = "";
    }

    public void editCO(InvoiceItemData estimentitems, int position) {
        if (invoiceData != null) {
            // Only open or on-hold invoices open an editor. Every other status gets the read-only
            // work order preview, which is passed the item in the intent.
            if (invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_open") || invoiceData.getApproval_type_key().equalsIgnoreCase("invoice_on_hold")) {
                // isBaseOpen blocks a second editor from opening on a repeated tap. The item is
                // handed over through the static ConstantData.estimentitems, not the intent.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.estimentitems = estimentitems;
                    if (isCoItem) {
                        Intent intent = new Intent(getActivity(), COSOVEstimentItems.class);
                        intent.putExtra("preview", true);
                        intent.putExtra("position", position);
                        intent.putExtra("billingOption", invoiceData.getBilling_option());
                        intent.putExtra("allow_overBilling", invoiceData.getAllow_overbilling());
                        // Both editors use request code 16, so the result handler must accept
                        // results from either screen.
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

    public void deleteSOVItem(int position) {
        // -1 means no item was selected. Any other out-of-range position throws from remove.
        if (position != -1) {
            estimateList.remove(position);
            updateItems();
        }
    }

    public void deleteSOVSection(String section, int position) {
        try {
            // A missing section or a bad index is logged and ignored. The cleanup below and the
            // redraw still run.
            Objects.requireNonNull(sectionItems.get(section)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A section that becomes empty, or is absent, is dropped so no empty section header is
        // left.
        if (sectionItems.get(section) != null) {
            if (Objects.requireNonNull(sectionItems.get(section)).isEmpty()) {
                sectionItems.remove(section);
            }
        } else {
            sectionItems.remove(section);
        }
        updateItems();
    }

    public void deleteSOVSection(String section) {
        try {
            // Removing a key that is not in the map leaves the map unchanged.
            sectionItems.remove(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateEstimateSection(String section, int position, InvoiceItemData data) {
        try {
            // Replaces the item in place, so section order and item order are kept. A missing
            // section or an out-of-range position is only logged, and the view is still refreshed.
            Objects.requireNonNull(sectionEstimateItems.get(section)).set(position, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void deleteEstimateSection(String section, int position) {
        try {
            Objects.requireNonNull(sectionEstimateItems.get(section)).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same cleanup as for SOV sections: an emptied or absent estimate section is removed from
        // the map.
        if (sectionEstimateItems.get(section) != null) {
            if (Objects.requireNonNull(sectionEstimateItems.get(section)).isEmpty()) {
                sectionEstimateItems.remove(section);
            }
        } else {
            sectionEstimateItems.remove(section);
        }
        updateItems();
    }

    public void deleteEstimateSection(String section) {
        try {
            sectionEstimateItems.remove(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void updateSOVSection(String section, int position, InvoiceItemData data) {
        try {
            Objects.requireNonNull(sectionItems.get(section)).set(position, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateItems();
    }

    public void deleteCOItem(int position) {
        if (position != -1) {

            // isCoItem decides which of the two change order lists the position indexes.
            if (isCoItem) {
                chnageOrderItemArrayList.remove(position);
                if (chnageOrderItemArrayList.isEmpty()) {
                    // Once the active change order list is empty, the mode is recomputed from the
                    // activity's group_co_count. The next delete may then target the other list.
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

    public void deleteWOItem(int position) {
        if (position != -1) {
            workOrderArrayList.remove(position);
            updateItems();
        }
    }

    public void deletePOItem(int position) {
        if (position != -1) {
            purcheshOrderArrayList.remove(position);
            updateItems();
        }
    }


    public void poApplyTax(String isApplytax, int position) {
        if (position != -1) {
            // Sets the tax flag on the purchase order item and then recomputes totals through
            // updateItems.
            purcheshOrderArrayList.get(position).setApply_global_tax(isApplytax);
            updateItems();
        }
    }


    public void deleteExpenseItem(int position) {
        if (position != -1) {
            ExpenceOrderArrayList.remove(position);
            updateItems();
        }
    }

    public void deleteBillItem(int position) {
        if (position != -1) {
            billArrayList.remove(position);
            updateItems();
        }
    }

    public void billApplyTax(String isApplytax, int position) {
        if (position != -1) {
            // Same as poApplyTax, but for bill items.
            billArrayList.get(position).setApply_global_tax(isApplytax);
            updateItems();
        }
    }

    public void deleteTimeCardItem(int position) {
        if (position != -1) {
            TimeCardArrayList.remove(position);
            updateItems();
        }
    }

    /**
     * Saves the new lump sum items before adding retainage with the given totals and dialog.
     */
    private void saveItemsForRetainage(double totalItemCost, double amount, Dialog dialog) {
        // getLumpArrayList builds a new list on every call, so this size check and the request
        // body are two separate conversions. The check is empty when no lump item is new, and then
        // retainage is added at once without a request.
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

                            // Retainage is added only after the new lump sum items are stored. If
                            // the server rejects them, or the call fails, AddRetainage never runs.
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
     * Converts only the lump sum items flagged new into request objects, mapped the same way as in
     * saveEstimateSectionItems. Returns an empty list when none are new.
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
     * The positions passed to the delete and tax methods index these lists directly.
     */
    private ArrayList<InvoiceItemData> workOrderArrayList = new ArrayList<>();

    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> TimeCardArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();

}
