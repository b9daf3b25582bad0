/*
 * Confirms and carries out deletion of line items on purchase orders, work orders, change orders,
 * bills, service tickets, estimates, project budgets, sub-contracts and invoices. Each single-item
 * method builds a request map of an op name, a parent id and the item id. It passes this to
 * onDeleteItemClick with a flag that is true for items not yet saved. After confirmation, unsaved
 * items are only reported to the listener, while saved ones go to the server through
 * deleteItemService. deleteItemService calls the listener only on a success reply, and its
 * unguarded cast needs the activity to be a BaseActivity.
 */
package com.torvenor.utility.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.ui.popups.DialogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ItemDeleteHandler {

    /**
     * Shows the single-item delete dialog. On confirm, a local delete sends nothing and calls the
     * listener with ""; otherwise the params go to deleteItemService. On cancel only isBaseOpen is
     * reset, and that cast is wrapped in try/catch, so a host that is not a BaseActivity is
     * tolerated here.
     */
    private static void onDeleteItemClick(Activity activity, Map<String, String> params, boolean locally, OnItemDeleteListener onItemDeleteListener){
        DialogHandler.showDeleteItemDialog(activity, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                if(locally){
                    onItemDeleteListener.onItemDelete("");
                } else {
                    deleteItemService(activity, params, onItemDeleteListener);
                }
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                try {
                    ((BaseActivity) activity).isBaseOpen = false;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The callback parses the response string as JSON and shows its "message" as a toast whether
     * or not the delete succeeded. The listener receives the raw response only when "success"
     * equals the string "1". A parse error or a missing key is caught and logged, and the listener
     * is not called.
     */
    private static void deleteItemService(Activity activity, Map<String, String> params,  OnItemDeleteListener onItemDeleteListener){
        new PostRequest(activity, params, true, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                ContractorApplication.showToast(activity, jsonObject.getString("message"), true);
                if (jsonObject.getString("success").equals("1")) {
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDelete(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
        ((BaseActivity) activity).isBaseOpen = false;
    }

    public static void deletePurchaseOrderItem(Activity activity, ProjectEstimateItemsData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_purchase_order_item");
        params.put("purchase_order_id", item.getPurchase_order_id());
        params.put("item_id", item.getItem_id());
        // The item counts as local when it is flagged new or checkIdIsEmpty reports its id as
        // empty; such a row is reported deleted without any request. The other single-item deletes
        // below follow the same pattern, each with its own op and parent id key.
        onDeleteItemClick(activity, params,  item.isNew()  || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    public static void deleteWorkOrderItem(Activity activity, WorkOrderItem workOrderItem, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_work_order_item");
        params.put("work_order_id", workOrderItem.getWork_order_id());
        params.put("item_id", workOrderItem.getItem_id());
        onDeleteItemClick(activity, params,  workOrderItem.isNew()  || (BaseActivity.checkIdIsEmpty(workOrderItem.getItem_id())), onItemDeleteListener);
    }

    public static void deleteChangeOrderItem(Activity activity, ChangeOrderItemsData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_change_order_item");
        params.put("change_order_id", item.getChange_order_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params, item.isNew() || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    public static void deleteBillItem(Activity activity, BillsItem item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_bill_item");
        params.put("bill_id", item.getBill_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params, item.isNew() || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    public static void deleteServiceTicketItem(Activity activity, ServiceTicketItemData data, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_service_ticket_item");
        params.put("service_ticket_id", data.getService_ticket_id());
        params.put("item_id", data.getItem_id());
        onDeleteItemClick(activity, params, data.isNew() || (BaseActivity.checkIdIsEmpty(data.getItem_id())), onItemDeleteListener);
    }

    public static void deleteEstimateItem(Activity activity, EstimateItemsData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_estimate_item");
        params.put("estimate_id", item.getEstimate_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params, item.isNew() || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    /**
     * Deletes the marked estimate items after the mass-delete dialog. Marks of unsaved items start
     * with "new_" and are removed only locally; the saved ids go in one request, comma-separated.
     */
    public static void deleteEstimateMassItem(Activity activity, ArrayList<String> itemIds, String estimateId, OnItemDeleteListener onItemDeleteListener) {
        // Marks that start with "new_" belong to unsaved items; for example, ["new_1", "42", "57"]
        // leaves savedIds as ["42", "57"] and item_id as "42,57".
        ArrayList<String> savedIds = new ArrayList<>();
        for (String itemId : itemIds) {
            if (!itemId.startsWith("new_")) {
                savedIds.add(itemId);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_estimate_item");
        params.put("estimate_id", estimateId);
        params.put("item_id", TextUtils.join(",", savedIds));
        // The params are complete before the dialog opens, so later changes to itemIds do not
        // reach this request.
        DialogHandler.showDeleteMassDialog(activity, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // When every mark was unsaved, nothing is sent and the listener gets "", as with a
                // local single-item delete; cancel does nothing.
                if (savedIds.isEmpty()) {
                    onItemDeleteListener.onItemDelete("");
                } else {
                    deleteItemService(activity, params, onItemDeleteListener);
                }
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
            }
        });
    }

    /**
     * Project SOV rows are deleted with the budget-item op, keyed by project_id.
     */
    public static void deleteProjectSOVItem(Activity activity, ProjectEstimateItemsData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_project_budget_item");
        params.put("project_id", item.getProject_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params,  item.isNew()  || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    /**
     * The op name here is plural, unlike the other single-item ops.
     */
    public static void deleteSubContractItem(Activity activity, ProjectEstimateItemsData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_sub_contract_items");
        params.put("sub_contract_id", item.getSub_contract_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params,  item.isNew()  || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    public static void deleteInvoiceItem(Activity activity, InvoiceItemData item, OnItemDeleteListener onItemDeleteListener) {

        Map<String, String> params = new HashMap<>();
        params.put("op", "delete_invoice_item");
        params.put("invoice_id", item.getInvoice_id());
        params.put("item_id", item.getItem_id());
        onDeleteItemClick(activity, params, item.isNew() || (BaseActivity.checkIdIsEmpty(item.getItem_id())), onItemDeleteListener);
    }

    /**
     * Receives "" for local deletes and the raw JSON response for server deletes that report
     * success.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(String s);
    }
}
