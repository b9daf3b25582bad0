package com.torvenor.ui.activity.invoice.tab_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.RetainageResponce;
import com.torvenor.ui.activity.invoice.AddInvoiceEstimentItem;
import com.torvenor.ui.activity.invoice.AddInvoiceItems;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMarge;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeBill;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeEquipmentLog;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeExpences;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargePurchaseOrder;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMargeworkOrder;
import com.torvenor.ui.adapter.InvoiceEstimateSectionAdaptor;
import com.torvenor.ui.adapter.InvoiceSOVSectionAdaptor;
import com.torvenor.ui.adapter.ItemAdapterEstimentInvoiceMarege;
import com.torvenor.ui.adapter.ItemAdapterRetainageInvoiceMarege;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the items tab of the invoice edit screen. It keeps the invoice's items split by source
 * into separate lists, opens the screens that add items, and redraws every list together in
 * updateItems.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    ListView BillList;
    ListView ContactList;
    ListView EquipmentLogList;
    ListView ExpensesList;
    ListView LampItemList;
    ListView PurchaseOrdersList;
    public ListView RetainageList;
    ListView TimeCardList;
    private ItemAdapterInvoiceMarge contactAdapter;
    public EditInvoiceActivity editInvoiceActivity;
    public InvoiceData invoiceData;
    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;
    private InvoiceSOVSectionAdaptor invoiceSOVSectionAdaptor;
    private ItemAdapterEstimentInvoiceMarege itemAdapterEstimentInvoiceMarege;
    private ItemAdapterInvoiceMargeBill itemAdapterInvoiceMargeBill;
    private ItemAdapterInvoiceMargeEquipmentLog itemAdapterInvoiceMargeEquipmentLog;
    private ItemAdapterInvoiceMargeExpences itemAdapterInvoiceMargeExpences;
    private ItemAdapterInvoiceMargePurchaseOrder itemAdapterInvoiceMargePurchaseOrder;
    private ItemAdapterRetainageInvoiceMarege itemAdapterRetainageInvoiceMarege;
    LanguageHelper languageHelper;
    LinearLayout llAddItem;
    private Modules menuModule;
    private ItemAdapterInvoiceMargeworkOrder workAdapter;
    ListView workOrderList;
    /**
     * A LinkedHashMap keeps sections in insertion order when they are handed to the section
     * adapters.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    ArrayList<InvoiceItemData> tempDBItems = new ArrayList<>();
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
    /**
     * This map is rebuilt on every addItemFromDatabase call and is keyed by reference item id.
     */
    private LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();

    public void addItemFromDatabase() {
        seletedHashMapImportData = new LinkedHashMap<>();
        tempDBItems = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {
            // Only items whose reference_item_id is neither empty nor "0" are preselected. They
            // are keyed by that id, so a repeated id keeps the last item.
            if (!LumpArrayList.get(i).getReference_item_id().equals("") && !LumpArrayList.get(i).getReference_item_id().equalsIgnoreCase("0")) {
                Gson gson = new Gson();
                // The item is copied into ImportData by a JSON round trip, which carries over
                // fields with matching names. Subject, name and id are then set explicitly.
                final String strJson = gson.toJson(LumpArrayList.get(i));
                Gson gson2 = new Gson();
                ImportData sampleObject = gson2.fromJson(strJson, ImportData.class);
                // Items without their own item id are marked enabled.
                if (checkIdIsEmpty(LumpArrayList.get(i).getItem_id())) {
                    sampleObject.setEnable(true);
                }
                sampleObject.setSubject(LumpArrayList.get(i).getSubject());
                sampleObject.setName(LumpArrayList.get(i).getSubject());
                sampleObject.setId(LumpArrayList.get(i).getReference_item_id());

                tempDBItems.add(LumpArrayList.get(i));
                seletedHashMapImportData.put(LumpArrayList.get(i).getReference_item_id(), sampleObject);
            }
        }

        if (null != seletedHashMapImportData) {
            // The preselection reaches AddImport through the static ConstantData field, not
            // through the intent.
            ConstantData.seletedHashMapImportData = seletedHashMapImportData;
        }
        Intent intent = new Intent(getActivity(), AddImport.class);
        // Without a project, an empty projectId is sent; isForceAdd is the same in both branches.
        if (editInvoiceActivity.getProject() != null && !BaseActivity.checkIdIsEmpty(editInvoiceActivity.getProject().getId())) {
            intent.putExtra("isForceAdd", hasAccessWithEnable("invoice_merge"));
            intent.putExtra("projectId", editInvoiceActivity.getProject().getId());
        } else {
            intent.putExtra("isForceAdd", hasAccessWithEnable("invoice_merge"));
            intent.putExtra("projectId", "");
        }
        // The chosen imports come back with request code 251.
        startActivityForResult(intent, 251);
    }

    public void addManualItem() {
        Intent i = new Intent(getActivity(), AddInvoiceItems.class);
        i.putExtra("invoice_id", invoiceData.getInvoice_id());
        if (editInvoiceActivity.getProject() != null)
            i.putExtra("project_id", editInvoiceActivity.getProject().getId());
        // The new manual item comes back with request code 3.
        startActivityForResult(i, 3);
    }

    public void fromScheduleValues() {
        // Each selection map is keyed by budget item id when one exists, and otherwise by a
        // fallback id. A repeated key keeps the last item.
        LinkedHashMap<String, InvoiceItemData> workOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> changeOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentOrderSelect = new LinkedHashMap<>();
        LinkedHashMap<String, InvoiceItemData> estimentSectionOrderSelect = new LinkedHashMap<>();
        if (editInvoiceActivity.getProject() != null) {
            for (int i = 0; i < workOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = workOrderArrayList.get(i);
                // Work orders are keyed by work order id, falling back to item id when the work
                // order id is empty.
                if (checkIdIsEmpty(invoiceItemData.getWork_order_id())) {
                    workOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    workOrderSelect.put(invoiceItemData.getWork_order_id(), invoiceItemData);
                }
            }
            // Both change order lists go into one map. On a shared key, the entry from
            // chnageOrderArrayList, which is read second, replaces the one from
            // chnageOrderArrayListSov.
            for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                InvoiceItemData invoiceItemData = chnageOrderArrayListSov.get(i);
                if (checkIdIsEmpty(invoiceItemData.getBudget_item_id())) {
                    changeOrderSelect.put(invoiceItemData.getChange_order_id(), invoiceItemData);
                } else {
                    changeOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            for (int i = 0; i < chnageOrderArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = chnageOrderArrayList.get(i);
                if (checkIdIsEmpty(invoiceItemData.getBudget_item_id())) {
                    changeOrderSelect.put(invoiceItemData.getChange_order_id(), invoiceItemData);
                } else {
                    changeOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            for (int i = 0; i < estimateList.size(); i++) {
                InvoiceItemData invoiceItemData = estimateList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            // SOV section rows are read from the adapter, not from sectionItems.
            ArrayList<InvoiceItemData> invoiceItemDataList = invoiceSOVSectionAdaptor.getAllItems();
            for (int i = 0; i < invoiceItemDataList.size(); i++) {
                InvoiceItemData invoiceItemData = invoiceItemDataList.get(i);
                if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                    estimentSectionOrderSelect.put(invoiceItemData.getItem_id(), invoiceItemData);
                } else {
                    estimentSectionOrderSelect.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                }
            }
            ConstantData.workOrderSelected = workOrderSelect;
            ConstantData.changeOrderSelected = changeOrderSelect;
            ConstantData.estimentOrderSelected = estimentOrderSelect;
            ConstantData.estimentSectionOrderSelected = estimentSectionOrderSelect;
            // This map is rebuilt on every call. Retainage items are skipped, and only items with
            // reference module id "11" or "62", or with a project budget item id, are included.
            ConstantData.invoiceItems = new LinkedHashMap<>();
            final ArrayList<InvoiceItemData> invoiceDataArrayList = invoiceData.getItems();
            for (int i = 0; i < invoiceDataArrayList.size(); i++) {
                InvoiceItemData invoiceItemData = invoiceDataArrayList.get(i);
                if (!invoiceItemData.getIs_retainage_item().equalsIgnoreCase("1")) {
                    if (invoiceItemData.getReference_module_id().equalsIgnoreCase("11") || !checkIdIsEmpty(invoiceItemData.getProject_budget_item_id()) || invoiceItemData.getReference_module_id().equalsIgnoreCase("62")) {
                        if (checkIsEmpty(invoiceItemData.getBudget_item_id())) {
                            ConstantData.invoiceItems.put(invoiceItemData.getItem_id(), invoiceItemData);
                        } else {
                            ConstantData.invoiceItems.put(invoiceItemData.getBudget_item_id(), invoiceItemData);
                        }
                    }
                }
            }
            Intent intent = new Intent(getActivity(), AddInvoiceEstimentItem.class);
            try {
                intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If menuModule is null, the exception is caught and both module_id and screen are
            // left out; the screen still opens.
            try {
                intent.putExtra("module_id", menuModule.getModule_id());
                intent.putExtra("screen", "invoice");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("submodualvisible", true);
            intent.putExtra("group_co_count", editInvoiceActivity.group_co_count);
            // The selected schedule of values items come back with request code 143.
            startActivityForResult(intent, 143);
        } else {
            ContractorApplication.showToast(getActivity(), "Please select Project", false);
        }
    }

    public void getProjectRetainage() {
        if (editInvoiceActivity.getProject() == null) {
            ContractorApplication.showToast(editInvoiceActivity, "Please Select Project In Order To Add Retainage", false);
        } else {
            HashMap<String, String> hashObject = new HashMap<>();
            hashObject.put("op", "get_invoice_retainage_held_info");
            hashObject.put("project_id", editInvoiceActivity.getProject().getId());
            hashObject.put("company_id", application.getCompany_id());
            hashObject.put("user_id", application.getUser_id());
            startprogressdialog();
            Call<RetainageResponce> call = mAPIService.get_project_retainage(hashObject);
            call.enqueue(new Callback<RetainageResponce>() {
                @Override
                public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                    stopprogressdialog();
                    // A failed HTTP response or a missing body closes the progress dialog without
                    // showing a message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            String totalRetainage = response.body().getData().getTotal_retainage();
                            // An empty total retainage is passed on as "0".
                            SelectRetainage(totalRetainage.isEmpty() ? "0" : totalRetainage, response.body().getProject_retainage());
                        } else {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RetainageResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        }
    }

    public void DiscountDailog() {

        final Dialog dialog = new Dialog(editInvoiceActivity);
        // Back presses and outside touches do not dismiss this dialog; only the two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.add_discount);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the amount field take focus and receive input from the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        final LanguageTextView tvDiscountAmount = (LanguageTextView) dialog.findViewById(R.id.tvDiscountAmount);
        final CustomEditText editDiscountAmt = (CustomEditText) dialog.findViewById(R.id.editDiscountAmt);
        final TextView okbutton = (TextView) dialog.findViewById(R.id.okbutton);
        final TextView Cancelbutton = (TextView) dialog.findViewById(R.id.Cancelbutton);
        final TextView message_title_is = (TextView) dialog.findViewById(R.id.message_title_is);

        editDiscountAmt.setFilters(new InputFilter[]{EditTextInputFilters.filter_5_2_minus});

        tvDiscountAmount.setText("Discount Amount (" + currentCurrencySign + ")");
        // The title uses the module's name when one is set, and falls back to "Invoice" otherwise.
        if (editInvoiceActivity.menuModule != null && !editInvoiceActivity.menuModule.getModule_name().isEmpty())
            message_title_is.setText(languageHelper.getStringFromString(editInvoiceActivity.menuModule.getModule_name() + " Discount Item"));
        else
            message_title_is.setText(languageHelper.getStringFromString("Invoice Discount Item"));

        Cancelbutton.setOnClickListener(v -> {
            dialog.cancel();
            startprogressdialog();
            // The keyboard is hidden 500 ms after the dialog is cancelled, with the progress
            // dialog showing in between.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);

        });

        okbutton.setOnClickListener(v -> {
            final String edtDescription = editDiscountAmt.getText().toString().trim();
            String discountAmount = "";
            if (edtDescription.equalsIgnoreCase("")) {
                ContractorApplication.showToast(activity, "Please Enter Discount", false);
            } else {
                try {

                    // The typed amount is converted to hundredths and rounded up to a whole
                    // number. For example, "12.34" becomes 1234, and "12.345" becomes 1235 (1234.5
                    // rounded up). The resulting string is sent as the discount item's unit_cost.
                    BigDecimal decMultiply = new BigDecimal(editDiscountAmt.getText().toString().trim()).multiply(
                            new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    // Zero and negative results are rejected here. The return leaves only the
                    // click handler, so the dialog stays open for another try.
                    if (decMultiply.doubleValue() <= 0) {
                        ContractorApplication.showToast(getActivity(), "Please enter value greater than zero", false);
                        return;
                    }
                    if (!checkIdIsEmpty(decMultiply.toString())) {
                        discountAmount = decMultiply.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addDiscount(discountAmount);
                dialog.cancel();

            }
        });
        dialog.show();
        editDiscountAmt.requestFocus();
        // This is posted so the keyboard is requested after the dialog is shown and the field has
        // focus.
        editDiscountAmt.post(() -> showKeyboard(editInvoiceActivity, editDiscountAmt));
    }

    private void addDiscount(String disount) {
        startprogressdialog();
        ArrayList<JsonObject> itemArry = new ArrayList<>();
        JsonObject invObj = new JsonObject();
        // The request carries a single item: unit_cost holds the amount in hundredths from
        // DiscountDailog, and is_discount_item marks it as a discount.
        invObj.addProperty("unit_cost", disount);
        invObj.addProperty("is_discount_item", "1");
        itemArry.add(invObj);
        try {
            HashMap<String, String> hashObject = new HashMap<>();
            try {
                hashObject.put("invoice_id", invoiceData.getInvoice_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            hashObject.put("op","add_invoice_item");
            hashObject.put("user_id", application.getUser_id());
            hashObject.put("directory_id", application.getUser_id());
            hashObject.put("company_id", application.getCompany_id());
            hashObject.put("is_single_item", "1");
            Call<InvoiceItemResponce> call = mAPIService.add_discount_invoice(hashObject, itemArry);
            call.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        stopprogressdialog();

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (LumpArrayList == null) {
                                LumpArrayList = new ArrayList<>();
                            }
                            // Only the first returned item is added. An empty data list leaves the
                            // items unchanged, but the lists are still redrawn.
                            if (!response.body().getData().isEmpty()) {
                                LumpArrayList.add(response.body().getData().get(0));
                            }
                            updateItems();
                        } else {
                            ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), false);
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

    public void updateItems() {
        calculateRetainage();
        boolean mergeVisibleOrNot = llAddItem.getVisibility() == View.VISIBLE;
        itemAdapterEstimentInvoiceMarege.refresAdapter(estimateList, mergeVisibleOrNot);
        itemAdapterRetainageInvoiceMarege.refresAdapter(retainageArrayList);
        workAdapter.refresAdapter(workOrderArrayList, mergeVisibleOrNot);
        // Purchase order and bill adapters are refreshed only for an existing invoice. For a new
        // one, those adapters keep whatever they last held.
        if (!EditInvoiceActivity.isNew && !isNewInvoice()) {
            itemAdapterInvoiceMargePurchaseOrder.refresAdapter(purcheshOrderArrayList, mergeVisibleOrNot);
            itemAdapterInvoiceMargeBill.refresAdapter(billArrayList, mergeVisibleOrNot);
        } else {
            Log.d("TAG", "new Invoice");
        }
        itemAdapterInvoiceMargeExpences.refresAdapter(ExpenceOrderArrayList, mergeVisibleOrNot);
        itemAdapterInvoiceMargeEquipmentLog.refresAdapter(EquipmentLogArrayList, mergeVisibleOrNot);
        // This must run before contactAdapter is refreshed, because it swaps LumpArrayList for a
        // new list and the adapter has to receive that one.
        reArrangeLumSumList();
        contactAdapter.refresAdapter(LumpArrayList, mergeVisibleOrNot);
        invoiceSOVSectionAdaptor.doRefresh(sectionItems, mergeVisibleOrNot);
        invoiceEstimateSectionAdaptor.doRefresh(sectionEstimateItems, mergeVisibleOrNot);
        // Heights are set after every adapter refresh, because each ListView is sized from its
        // current rows.
        setListViewHeightBasedOnChildren(ContactList);
        setListViewHeightBasedOnChildren(workOrderList);
        setListViewHeightBasedOnChildren(LampItemList);
        setListViewHeightBasedOnChildren(PurchaseOrdersList);
        setListViewHeightBasedOnChildren(ExpensesList);
        setListViewHeightBasedOnChildren(TimeCardList);
        setListViewHeightBasedOnChildren(EquipmentLogList);
        setListViewHeightBasedOnChildren(BillList);
        setListViewHeightBasedOnChildren(RetainageList);
        tableHideShow();
        // The total is computed last, after every list and table has been updated.
        calculateTotal();
    }

    /**
     * LumpArrayList is replaced with a new list rather than reordered in place, so anything still
     * holding the old list keeps the old order. updateItems hands the new list to the adapter
     * after this call.
     */
    public void reArrangeLumSumList() {
        ArrayList<InvoiceItemData> listItems1 = new ArrayList<>();
        ArrayList<InvoiceItemData> listItems2 = new ArrayList<>();
        for (int i = 0; i < LumpArrayList.size(); i++) {
            final InvoiceItemData invoiceItemData = LumpArrayList.get(i);
            if (!BaseActivity.checkIsEmpty(invoiceItemData.getInvoice_item_no())) {
                listItems1.add(invoiceItemData);
            } else {
                listItems2.add(invoiceItemData);
            }
        }

        // numbered items come first, ordered by item number; unnumbered ones follow
        LumpArrayList = new ArrayList<>();
        Collections.sort(listItems1, (arg0, arg1) -> {
            try {
                if (!BaseActivity.checkIsEmpty(arg0.getInvoice_item_no()) && !BaseActivity.checkIsEmpty(arg1.getInvoice_item_no())) {
                    // Item numbers compare as longs, so "9" sorts before "10". If either number
                    // fails to parse, the pair counts as equal, and because Collections.sort is
                    // stable, such items keep their relative order.
                    long value0 = Long.parseLong(arg0.getInvoice_item_no());
                    long value1 = Long.parseLong(arg1.getInvoice_item_no());
                    return Long.compare(value0, value1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        });
        LumpArrayList.addAll(listItems1);
        LumpArrayList.addAll(listItems2);
    }
}
