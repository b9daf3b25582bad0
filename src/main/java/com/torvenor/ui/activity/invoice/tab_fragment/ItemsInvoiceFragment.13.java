package com.torvenor.ui.activity.invoice.tab_fragment;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.torvenor.ContractorApplication;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemsInvoiceFragment extends BaseTabFragment {

    public EditInvoiceActivity editInvoiceActivity;
    public InvoiceData invoiceData;
    LanguageHelper languageHelper;

    /**
     * Items already converted to invoice items for each source; selections whose
     * reference_primary_id appears here are not posted.
     */
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    /**
     * Grouped display rows for each source. Row types used here: 1 header, 5 row after the header,
     * 4 one item, 6 subtotal. Only type 1 rows decide whether a source key is already grouped.
     */
    ArrayList<TimeCardGroupModel> arrGroupBill = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCo = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();
    ArrayList<TimeCardGroupModel> arrGroupPo = new ArrayList<>();

    /**
     * Posts the selected source ids to add_time_materials_items and merges the returned items.
     * Nothing is sent when all three selection maps are empty.
     */
    private void addTimeMaterialsItems() {
        if (ConstantData.seletedTimeMatrialPurcheshOrder.isEmpty() && ConstantData.seletedTimeMatrialChangeorderData.isEmpty() && ConstantData.seletedTimeMatrialBillData.isEmpty()) {
            return;
        }

        // All five values must be non-null, since URLEncoder.encode throws on a null string.
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("op", "add_time_materials_items");
        postParams.put("invoice_id", invoiceData.getInvoice_id());
        postParams.put("project_id", invoiceData.getProject_id());
        postParams.put("user_id", application.getUser_id());
        postParams.put("company_id", application.getCompany_id());

        StringBuilder postData = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : postParams.entrySet()) {
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append("=");
                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                postData.append("&");
            }
            // Purchase orders and bills are sent only for a new invoice; change orders below are
            // sent in either case.
            if (isNewInvoice()) {
                purcheshOrderArrayList = new ArrayList<>();
                // Selections already held as invoice items are moved into the list and removed
                // from the raw selection map, so the loop below does not post them again. This
                // edits the shared ConstantData map, so the removal outlasts this call.
                for (String key : ConstantData.seletedTimeMatrialPurcheshOrder2.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        InvoiceItemData purchaseOrderData = ConstantData.seletedTimeMatrialPurcheshOrder2.get(key);
                        if (purchaseOrderData != null) {
                            purcheshOrderArrayList.add(purchaseOrderData);
                            ConstantData.seletedTimeMatrialPurcheshOrder.remove(purchaseOrderData.getReference_primary_id());
                        }
                    }
                }
                if (!ConstantData.seletedTimeMatrialPurcheshOrder.isEmpty()) {
                    // Sends each purchase order id once, even when several selected keys map to
                    // the same order.
                    Set<String> uniquePValues = new HashSet<>();
                    for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            PurchaseOrderData purchaseOrderData = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                            if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getPurchase_order_id())) {
                                // skip entries already present as invoice items
                                if (!purcheshOrderArrayList.isEmpty()) {
                                    boolean ifAdded = false;
                                    for (InvoiceItemData model : purcheshOrderArrayList) {
                                        if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                            ifAdded = true;
                                            break;
                                        }
                                    }
                                    if (ifAdded) {
                                        continue;
                                    }
                                }
                                // The field name, such as selected_items[po_12][] for module id
                                // 12, is itself URL-encoded; the [] suffix lets repeated values
                                // arrive as an array.
                                postData.append(URLEncoder.encode("selected_items[po_" + application.getModule("purchase_orders").getModule_id() + "][]", "UTF-8"));
                                postData.append("=");
                                postData.append(URLEncoder.encode(purchaseOrderData.getPurchase_order_id(), "UTF-8"));
                                postData.append("&");
                                uniquePValues.add(purchaseOrderData.getPurchase_order_id());
                            }
                        }
                    }
                }
                // Same steps as purchase orders, keyed by bill id under
                // selected_items[bill_<module id>][].
                billArrayList = new ArrayList<>();
                for (String key : ConstantData.seletedTimeMatrialBillData2.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        InvoiceItemData purchaseOrderData = ConstantData.seletedTimeMatrialBillData2.get(key);
                        if (purchaseOrderData != null) {
                            billArrayList.add(purchaseOrderData);
                            ConstantData.seletedTimeMatrialBillData.remove(purchaseOrderData.getReference_primary_id());
                        }
                    }
                }
                if (!ConstantData.seletedTimeMatrialBillData.isEmpty()) {
                    Set<String> uniquePValues = new HashSet<>();
                    for (String key : ConstantData.seletedTimeMatrialBillData.keySet()) {
                        if (!key.equalsIgnoreCase("")) {
                            BillsItem purchaseOrderData = ConstantData.seletedTimeMatrialBillData.get(key);
                            if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getBill_id())) {
                                if (!billArrayList.isEmpty()) {
                                    boolean ifAdded = false;
                                    for (InvoiceItemData model : billArrayList) {
                                        if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                            ifAdded = true;
                                            break;
                                        }
                                    }
                                    if (ifAdded) {
                                        continue;
                                    }
                                }
                                postData.append(URLEncoder.encode("selected_items[bill_" + application.getModule("bills").getModule_id() + "][]", "UTF-8"));
                                postData.append("=");
                                postData.append(URLEncoder.encode(purchaseOrderData.getBill_id(), "UTF-8"));
                                postData.append("&");
                                uniquePValues.add(purchaseOrderData.getBill_id());
                            }
                        }
                    }
                }
            }

            if (!ConstantData.seletedTimeMatrialChangeorderData.isEmpty()) {
                Set<String> uniquePValues = new HashSet<>();
                for (String key : ConstantData.seletedTimeMatrialChangeorderData.keySet()) {
                    if (!key.equalsIgnoreCase("")) {
                        ChangeOrderData purchaseOrderData = ConstantData.seletedTimeMatrialChangeorderData.get(key);
                        if (purchaseOrderData != null && !uniquePValues.contains(purchaseOrderData.getChange_order_id())) {
                            // chnageOrderArrayList is not rebuilt in this method, so keys it held
                            // from earlier calls are also skipped.
                            if (!chnageOrderArrayList.isEmpty()) {
                                boolean ifAdded = false;
                                for (InvoiceItemData model : chnageOrderArrayList) {
                                    if (model.getReference_primary_id().equalsIgnoreCase(key)) {
                                        ifAdded = true;
                                        break;
                                    }
                                }
                                if (ifAdded) {
                                    continue;
                                }
                            }
                            postData.append(URLEncoder.encode("selected_items[co_" + application.getModule("change_orders").getModule_id() + "][]", "UTF-8"));
                            postData.append("=");
                            postData.append(URLEncoder.encode(purchaseOrderData.getChange_order_id(), "UTF-8"));
                            postData.append("&");
                            uniquePValues.add(purchaseOrderData.getChange_order_id());
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch is not expected to run.
            throw new RuntimeException(e);
        }

        // drop the trailing "&"
        if (postData.length() > 0) {
            postData.setLength(postData.length() - 1);
        }

        RequestBody requestBody = RequestBody.create(postData.toString(), MediaType.parse("application/x-www-form-urlencoded"));
        startprogressdialog();
        mAPIService.add_time_materials_items(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The dialog closes before parsing, so a malformed body cannot leave it open;
                // parse errors are only logged.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().string().toString());
                        try {
                            // Only success "1" with a non-empty data object changes anything; any
                            // other reply is dropped without notice.
                            if (jsonResponse.optString("success").equalsIgnoreCase("1")) {
                                if (jsonResponse.has("data") && jsonResponse.getJSONObject("data").length() > 0) {
                                    JSONObject data = jsonResponse.getJSONObject("data");
                                    if (data.has("purchase_order")) {
                                        // Purchase order and bill lists are replaced by the
                                        // server's items, while change-order items are appended to
                                        // what the list already holds.
                                        purcheshOrderArrayList = new ArrayList<>();
                                        purcheshOrderArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("purchase_order"), "PO"));
                                        addPo();
                                    }
                                    if (data.has("change_order")) {
                                        chnageOrderArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("change_order"), "CO"));
                                        addCo();
                                    }
                                    if (data.has("bills")) {
                                        billArrayList = new ArrayList<>();
                                        billArrayList.addAll(addPoCoBillSovToArr(data.optJSONObject("bills"), "BILL"));
                                        addBills();
                                    }
                                    // Runs once, after all three sources are merged.
                                    updateItems();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(editInvoiceActivity, t);
            }
        });
    }

    /**
     * Flattens a source object whose values are arrays of items into one list. Keys already under
     * a group header are skipped, as are values that are not arrays; a null object yields an empty
     * list.
     */
    private ArrayList<InvoiceItemData> addPoCoBillSovToArr(JSONObject data, String type) {
        ArrayList<InvoiceItemData> arrayList = new ArrayList<>();
        if (data != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<InvoiceItemData>>() {
            }.getType();
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean ifAdded = geCheckKeyAdded(key, false, type);
                if (!ifAdded) {
                    Object object = data.opt(key);
                    if (object instanceof JSONArray) {
                        arrayList.addAll(gson.fromJson(((JSONArray) object).toString(), listType));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds group rows for each key not already headed in arrGroup. Array values are grouped as
     * they are; a single object becomes a one-item group.
     */
    private void AddPoCoBillGroupItems(JSONObject data, String headTitle, int remindType, ArrayList<TimeCardGroupModel> arrGroup, String type) {
        if (data != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<TimeCardData>>() {
            }.getType();

            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean ifAdded = geCheckKeyAdded(key, false, type);
                if (!ifAdded) {
                    Object object = data.opt(key);
                    if (object instanceof JSONArray) {
                        JSONArray tempArr = (JSONArray) object;
                        processItemsArray(tempArr, key, headTitle, remindType, gson, listType, arrGroup);
                    } else if (object instanceof JSONObject) {
                        JSONObject object1 = (JSONObject) object;
                        processNestedObject(object1, key, headTitle, remindType, gson, listType, arrGroup);
                    }
                }
            }
        }
    }

    /**
     * Maps type to its group list, ignoring case; unknown types return false. Only header rows
     * (type 1) count. With isHeadType the key is matched against the title, otherwise against the
     * stored key.
     */
    private boolean geCheckKeyAdded(String key, boolean isHeadType, String type) {
        ArrayList<TimeCardGroupModel> arrGroup;
        if (type.equalsIgnoreCase("PO")) {
            arrGroup = arrGroupPo;
        } else if (type.equalsIgnoreCase("BILL")) {
            arrGroup = arrGroupBill;
        } else if (type.equalsIgnoreCase("CO")) {
            arrGroup = arrGroupCo;
        } else if (type.equalsIgnoreCase("COSOV")) {
            arrGroup = arrGroupCoSov;
        } else {
            return false;
        }
        for (TimeCardGroupModel g : arrGroup) {
            if (isHeadType) {
                if (g.getType() == 1) {
                    if (g.getTitle().equalsIgnoreCase(key)) return true;
                }
            } else {
                if (g.getType() == 1) {
                    if (g.getKey().equalsIgnoreCase(key)) return true;
                }
            }
        }

        return false;
    }

    /**
     * Appends one group for key: a header titled from the first item, a type 5 row, one type 4 row
     * per item and a type 6 subtotal row. Nothing is added for a null or empty list.
     */
    private void processItemsArray(JSONArray tempArr, String key, String headTitle, int remindType, Gson gson, Type listType, ArrayList<TimeCardGroupModel> arrGroup) {
        List<TimeCardData> tempList = gson.fromJson(tempArr.toString(), listType);
        if (tempList != null && !tempList.isEmpty()) {
            String field;
            // remindType 1 uses the section subject, falling back to po_subject and writing it
            // back into the first item; 2 builds a change-order label; any other value takes a
            // bill title.
            if (remindType == 1) {
                if (tempList.get(0).getPurchase_order_section_subject() == null && tempList.get(0).getPo_subject() != null) {
                    field = tempList.get(0).getPo_subject();
                    tempList.get(0).setPurchase_order_section_subject(field);
                }
                field = tempList.get(0).getPurchase_order_section_subject();
            } else if (remindType == 2) {
                if (tempList.get(0).getChange_order_subject() != null) {
                    field = "CO #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    // is_tm_item "0" switches the short "CO #" prefix to "Change Order #".
                    if (tempList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                        field = "Change Order #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    }
                } else if (tempList.get(0).getCo_subject() == null) {
                    field = "CO #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    if (tempList.get(0).getIs_tm_item().equalsIgnoreCase("0")) {
                        field = "Change Order #" + tempList.get(0).getCompany_order_id() + " (" + tempList.get(0).getChange_order_subject_name() + ")";
                    }
                } else {
                    field = tempList.get(0).getCo_subject();
                }
            } else {
                // An empty bill subject falls back to primary_field.
                if (tempList.get(0).getBill_subject().isEmpty()) {
                    field = tempList.get(0).getPrimary_field();
                } else {
                    field = tempList.get(0).getBill_subject();
                }
            }

            arrGroup.add(new TimeCardGroupModel(1, false, false, field, "", key, "", false, false, false, headTitle, getIsItemSovCo(key, tempList), null));
            arrGroup.add(new TimeCardGroupModel(5, false, false, "", "", key, "", false, false, false, headTitle, false, null));
            double subtotalAmount = 0, amount = 0;
            String formattedSubTotalAmount = "0.00";
            int number = 1;
            for (TimeCardData itemData : tempList) {
                itemData.setDisplay_text(itemData.getSubject());
                itemData.setInv_item_id(itemData.getItem_id());
                // Item numbers restart at 1 in each group.
                itemData.setInv_item_no_new(String.valueOf(number));

                number++;
                try {
                    amount = Double.parseDouble(itemData.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Totals arrive in hundredths: a total of "12550" adds 125.50 to the subtotal.
                subtotalAmount = subtotalAmount + (amount / 100);

                if (itemData.getApply_global_tax().equalsIgnoreCase("1")) {
                    checkIdIsEmpty(invoiceData.getIs_reversible_tax());
                }

                try {
                    // Rounded again after every item, so the text left after the loop reflects the
                    // full sum; it stays "0.00" if rounding always fails.
                    formattedSubTotalAmount = BaseActivity.getRoundedValue(subtotalAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemData.setTotal(itemData.getTotal());
                arrGroup.add(new TimeCardGroupModel(4, false, false, "", "", key, "", false, false, false, headTitle, false, itemData));
            }
            // The label goes through languageHelper and currentCurrencySign supplies the sign.
            String displaySubtotal = languageHelper.getStringFromString("Sub Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(formattedSubTotalAmount);
            arrGroup.add(new TimeCardGroupModel(6, false, false, "", "", key, displaySubtotal, false, false, false, headTitle, false, null));
        }
    }

    /**
     * True only when the last item whose change_order_id equals key has is_tm_item "0"; false when
     * no item matches.
     */
    private boolean getIsItemSovCo(String key, List<TimeCardData> tempList) {
        boolean bolValue = false;
        for (TimeCardData data : tempList) {
            if (data.getChange_order_id().equalsIgnoreCase(key)) {
                bolValue = data.getIs_tm_item().equals("0");
            }
        }
        return bolValue;
    }

    private void processNestedObject(JSONObject object1, String key, String headTitle, int remindType, Gson gson, Type listType, ArrayList<TimeCardGroupModel> arrGroup) {
        JSONArray tempArr = new JSONArray();
        // Wrapping lets a single-object value share the array path.
        tempArr.put(object1);
        processItemsArray(tempArr, key, headTitle, remindType, gson, listType, arrGroup);
    }

    private void removePoCoBillItem(int type) {

    }

    /**
     * Accepts an edit only when the resulting number lies between min and max inclusive; a
     * rejected edit inserts nothing.
     */
    private class InputFilterMinMax implements InputFilter {
        private final double min;
        private final double max;
        private final CustomEditText txtRetainage;

        InputFilterMinMax(double min, double max, CustomEditText txtRetainage) {
            this.min = min;
            this.max = max;
            this.txtRetainage = txtRetainage;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            try {
                // The candidate value is the current text with the new input appended, wherever
                // the cursor is. Results that cannot be parsed, such as a lone ".", are rejected
                // without a message.
                double input = Double.parseDouble(dest.toString() + source.toString());
                // Returning null keeps the input. An out-of-range "." is dropped without the
                // toast.
                if (isInRange(min, max, input)) return null;
                else if (source.toString().equals(".")) return "";
                else {
                    ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
                }
            } catch (Exception nfe) {
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            // The bounds may come in either order. With 0 and 10, 10 passes and 10.5 fails.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
