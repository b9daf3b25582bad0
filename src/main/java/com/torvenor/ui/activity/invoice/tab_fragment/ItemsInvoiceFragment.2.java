package com.torvenor.ui.activity.invoice.tab_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.EquipmentLogTimeCardData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.Modules;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardGroupModel;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.ui.activity.invoice.AddInvoiceMargeImportEstiment;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeCardGroupAdapter;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.adapter.InvoiceEstimateSectionAdaptor;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.OnSingleClickListener;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Unit;

/**
 * Items tab of the invoice editor. It keeps the line items grouped by source (purchase order,
 * expense, equipment log, bill, change order and change-order SOV), and it routes the "add item"
 * choices to the matching import screen.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {

    public InvoiceData invoiceData;
    public boolean isCoItem = true;

    private InvoiceEstimateSectionAdaptor invoiceEstimateSectionAdaptor;


    private InvoiceTimeCardGroupAdapter
            invoiceCoSovAdapter,
            invoiceBillAdapter,
            invoicePoAdapter,
            invoiceCoAdapter;
    private Modules menuModule;
    private ArrayList<InvoiceItemData> purcheshOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> ExpenceOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> EquipmentLogArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> billArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayList = new ArrayList<>();
    private ArrayList<InvoiceItemData> chnageOrderArrayListSov = new ArrayList<>();
    CheckBox checkboxHoldRetain;
    CustomTextView changeOrderRetainage;
    public LinearEditTextView letRetainage;
    LinearEditTextView letTaxRate;
    LinearLayout llAddItem;
    LinearLayout llCoSov;
    RecyclerView rvCoGroup, rvPoGroup, rvBillGroup, rvCoSov;
    TextView tvCoHeader;
    public EditInvoiceActivity editInvoiceActivity;
    ArrayList<TimeCardGroupModel> arrGroupCoSov = new ArrayList<>();

    private String ACTION = "";
    /**
     * Static, so the held change-order retainage is shared by every instance of this fragment and
     * outlives any single one.
     */
    public static double holdRetaingco = 0.00;
    private HashMap<String, TaxRateData> taxRateDataHashMap = new HashMap<>();
    private void setAdapterForCoSovAndTm() {
        // The first callback does nothing. Only the second one removes the time and material
        // items.
        invoiceCoAdapter = new InvoiceTimeCardGroupAdapter((data, integer) -> {
            return Unit.INSTANCE;
        }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvCoGroup.setAdapter(invoiceCoAdapter);
        invoiceCoAdapter.setFragment(this);
        invoiceCoSovAdapter = new InvoiceTimeCardGroupAdapter((data, integer) -> {
            return Unit.INSTANCE;
        }, (data, integer) -> {

            // Removing one change-order SOV group also drops every line in chnageOrderArrayListSov
            // whose reference_primary_id equals the removed group's key, then rebuilds the groups
            // through addCoSov() and recalculates totals.
            for (Iterator<TimeCardGroupModel> iterator = arrGroupCoSov.iterator(); iterator.hasNext(); ) {
                TimeCardGroupModel set = iterator.next();
                try {

                    // Entries with no data are never matched. A null item_id on a matched entry
                    // throws, and the catch below only logs it.
                    if (set.getData() != null && set.getData().getItem_id().equals(data.getData().getItem_id())) {
                        iterator.remove();
                        // The i-- after remove() keeps the index on the element that slid into
                        // slot i, so neighbouring lines with the same key are all removed. For
                        // example, keys [A, A, B] with A removed leave [B].
                        for (int i = 0; i < chnageOrderArrayListSov.size(); i++) {
                            if (chnageOrderArrayListSov.get(i).getReference_primary_id().equals(data.getKey())) {
                                chnageOrderArrayListSov.remove(i);
                                i--;
                            }
                        }
                        arrGroupCoSov = new ArrayList<>();
                        addCoSov();
                        updateItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Three or fewer groups left count as empty, which hides the whole SOV section and
            // header below.
            if (arrGroupCoSov.size() <= 3) arrGroupCoSov = new ArrayList<>();
            if (arrGroupCoSov.isEmpty()) {
                llCoSov.setVisibility(View.GONE);
                tvCoHeader.setVisibility(View.GONE);
            } else {
                llCoSov.setVisibility(View.VISIBLE);
                tvCoHeader.setVisibility(View.VISIBLE);
                setCoHeaderTitle();
                invoiceCoSovAdapter.submitList(arrGroupCoSov);
            }
            updateItems();
            return Unit.INSTANCE;
        });
        rvCoSov.setAdapter(invoiceCoSovAdapter);
        invoiceCoSovAdapter.setFragment(this);

    }

    private void setAdapterForPoBill() {
        invoiceBillAdapter = new InvoiceTimeCardGroupAdapter(
                (data, integer) -> {
                    return Unit.INSTANCE;
                }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvBillGroup.setAdapter(invoiceBillAdapter);
        invoiceBillAdapter.setFragment(this);

        invoicePoAdapter = new InvoiceTimeCardGroupAdapter(
                (data, integer) -> {
                    return Unit.INSTANCE;
                }, (data, integer) -> {
            removeTimeMaterialsItems(data, integer);
            return Unit.INSTANCE;
        });
        rvPoGroup.setAdapter(invoicePoAdapter);
        invoicePoAdapter.setFragment(this);
    }

    public void setInvoiceData(InvoiceData invoiceData) {
        // isCoItem has to be set before updateview() runs, so it comes first. It is true when the
        // activity's group_co_count id is empty.
        isCoItem = checkIdIsEmpty(editInvoiceActivity.group_co_count);
        this.invoiceData = invoiceData;
        updateview();

    }

    private void setListeners() {
        checkboxHoldRetain.setVisibility(View.VISIBLE);
        // The hold-retainage checkbox is only offered on plans other than basic and standard.
        if (editInvoiceActivity.isBasicPlan() || editInvoiceActivity.isStandardPlan()) {
            checkboxHoldRetain.setVisibility(View.GONE);
        }
        checkboxHoldRetain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking clears the held amount and shows zero. Checking only recalculates
                // totals.
                if (!isChecked) {
                    holdRetaingco = 0.00;
                    changeOrderRetainage.setText(currentCurrencySign + "0.00");
                }
                updateItems();
            }
        });
        // This is kept apart from the checked-change listener. setChecked() from code fires that
        // listener but not a click, so saveChanges is set only when the user taps the box.
        checkboxHoldRetain.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                editInvoiceActivity.saveChanges=true;
            }
        });
        llAddItem.setOnClickListener(view -> {
            SelectImportItem();
        });
        letTaxRate.setOnClickListener(view -> {
            // isBaseOpen stops a second tax-rate screen from opening on repeated taps. The result
            // returns under request code 222.
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(getActivity(), TaxRateEstimateDialog.class);
                intent.putExtra("data", taxRateDataHashMap);
                startActivityForResult(intent, 222);
            }
        });
    }

    public void SelectImportItem() {
        try {
            // requireNonNull throws when no view has focus, and the catch ignores it, so the
            // dialog still opens.
            Objects.requireNonNull(editInvoiceActivity.getCurrentFocus()).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Dialog dialog = new Dialog(editInvoiceActivity);
        // Not cancelable, so it closes only through Cancel, OK or one of the options.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_import_item);

        TextView txtDatabase = dialog.findViewById(R.id.txtImportItemsfromDatabase);
        TextView txtManual = dialog.findViewById(R.id.txtManuallyAddItem);
        TextView txtSchedule = dialog.findViewById(R.id.txtFromScheduleofValues);
        TextView txtTimeMaterial = dialog.findViewById(R.id.txtTimeMaterial);
        TextView txtEstimate = dialog.findViewById(R.id.txtEstimateApproved);
        TextView txtDiscount = dialog.findViewById(R.id.txtDiscount);
        View viewEmail = dialog.findViewById(R.id.viewExalEmail);
        View viewSov = dialog.findViewById(R.id.viewSOv);
        View viewRetainage = dialog.findViewById(R.id.viewRetainage);
        TextView txtHeldRetainage = dialog.findViewById(R.id.txtHeldRetainage);


        TextView btnCancel = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        txtEstimate.setText("From " + application.getModule("estimates").getModule_name() + " (Approved)");
        txtTimeMaterial.setText("Add Time & Material Item");
        txtDiscount.setVisibility(View.VISIBLE);
        txtEstimate.setVisibility(View.VISIBLE);
        viewEmail.setVisibility(View.VISIBLE);
        // Retainage is read from text like "10%" as 10.0. Text that is empty or not a number
        // counts as 0.
        double retainage = 0;
        try {
            retainage = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
            retainage = 0;
        }

        // Schedule-of-values and time and material options need a project. Standard plan adds SOV
        // only. Plans other than basic and standard also add held retainage.
        if (editInvoiceActivity.getProject() != null) {
            if (editInvoiceActivity.isStandardPlan()) {

                txtSchedule.setVisibility(View.VISIBLE);
                viewSov.setVisibility(View.VISIBLE);

            } else if (!(editInvoiceActivity.isBasicPlan())) {

                txtSchedule.setVisibility(View.VISIBLE);
                viewSov.setVisibility(View.VISIBLE);
                txtHeldRetainage.setVisibility(View.VISIBLE);
                viewRetainage.setVisibility(View.VISIBLE);

            }

            txtTimeMaterial.setVisibility(View.VISIBLE);

        }

        // A zero retainage hides held retainage whatever the plan.
        if (retainage == 0) {
            txtHeldRetainage.setVisibility(View.GONE);
            viewRetainage.setVisibility(View.GONE);
        }
        txtHeldRetainage.setOnClickListener(v -> {
            // With no saved invoice yet, each option only stores its name in ACTION and starts a
            // save instead of opening its screen.
            if (invoiceData != null) {
                getProjectRetainage();
            } else {
                ACTION = "Retainage";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtTimeMaterial.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromTimeMaterial();
            } else {
                ACTION = "TimeMaterial";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtDatabase.setOnClickListener(v -> {
            if (invoiceData != null) {
                addItemFromDatabase();
            } else {
                ACTION = "Database";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtManual.setOnClickListener(v -> {
            if (invoiceData != null) {
                addManualItem();
            } else {
                ACTION = "AddItemManually";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });

        txtSchedule.setOnClickListener(v -> {
            if (invoiceData != null) {
                fromScheduleValues();
            } else {
                ACTION = "ScheduleValues";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });

        txtEstimate.setOnClickListener(v -> {
            if (invoiceData != null) {
                fromEstimate();
            } else {
                ACTION = "EstimateApproved";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        txtDiscount.setOnClickListener(v -> {
            if (invoiceData != null) {
                DiscountDailog();
            } else {
                ACTION = "Discount";
                editInvoiceActivity.saveClick();
            }
            dialog.cancel();
        });
        btnCancel.setOnClickListener(view -> dialog.cancel());
        btnOk.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    public void fromEstimate() {
        ArrayList<InvoiceItemData> arrayItems = invoiceEstimateSectionAdaptor.getAllItems();
        // LinkedHashMap keeps the adapter's item order. Items with the same key collapse to the
        // last one.
        LinkedHashMap<String, InvoiceItemData> selectItems = new LinkedHashMap<>();

        for (int i = 0; i < arrayItems.size(); i++) {
            InvoiceItemData addItem = arrayItems.get(i);

            // Items are keyed by reference_module_item_id, or by item_id when that is empty.
            if (checkIsEmpty(addItem.getReference_module_item_id())) {
                selectItems.put(addItem.getItem_id(), addItem);
            } else {
                selectItems.put(addItem.getReference_module_item_id(), addItem);
            }

        }
        // The current items are handed to the import screen through this static field rather than
        // the intent.
        ConstantData.estimentSectionOrderSelected = selectItems;

        // The project takes priority over the customer. With neither set, nothing opens.
        if (editInvoiceActivity.getProject() != null) {
            try {

                Intent intent = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                intent.putExtra("project_id", editInvoiceActivity.getProject().getId());
                intent.putExtra("module_id", menuModule.getModule_id());
                // The result returns under request code 108.
                startActivityForResult(intent, 108);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (editInvoiceActivity.getCustumer() != null) {
            try {

                Intent intent = new Intent(getActivity(), AddInvoiceMargeImportEstiment.class);
                intent.putExtra("customer_id", editInvoiceActivity.getCustumer().getUser_id());
                intent.putExtra("module_id", menuModule.getModule_id());
                startActivityForResult(intent, 108);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void addItemFromTimeMaterial() {
        if (editInvoiceActivity.getProject() != null) {

            // The selection maps are recreated on every launch so picks from an earlier launch do
            // not carry over.
            ConstantData.seletedTimeMatrialExpenseData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialExpenseData2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialEquipmentLogData = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialEquipmentLogData2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialPurcheshOrder = new LinkedHashMap<>();
            ConstantData.seletedTimeMatrialPurcheshOrder2 = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialChangeorderData = new LinkedHashMap<>();

            ConstantData.seletedTimeMatrialBillData = new LinkedHashMap<>();
            int i = 0;


            while (i < ExpenceOrderArrayList.size()) {
                ExpenseData expres = new ExpenseData();
                expres.setApply_global_tax(ExpenceOrderArrayList.get(i).getApply_global_tax());
                // Lines with an empty reference_primary_id are never preselected. A repeated id
                // keeps the last line.
                if (!checkIdIsEmpty(ExpenceOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialExpenseData.put(ExpenceOrderArrayList.get(i)
                            .getReference_primary_id(), expres);
                    ConstantData.seletedTimeMatrialExpenseData2.put(ExpenceOrderArrayList.get(i)
                            .getReference_primary_id(), ExpenceOrderArrayList.get(i));
                }
                i++;
            }

            i = 0;
            while (i < EquipmentLogArrayList.size()) {
                EquipmentLogTimeCardData res = new EquipmentLogTimeCardData();
                res.setApply_global_tax(EquipmentLogArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(EquipmentLogArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialEquipmentLogData.put(EquipmentLogArrayList.get(i)
                            .getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialEquipmentLogData2.put(EquipmentLogArrayList.get(i)
                            .getReference_primary_id(), EquipmentLogArrayList.get(i));
                }
                i++;
            }
            i = 0;
            while (i < billArrayList.size()) {
                // The Gson round-trip converts the invoice line into a new BillsItem carrying the
                // fields with matching names, so later edits to it leave billArrayList untouched.
                BillsItem res = new Gson().fromJson(new Gson().toJson(billArrayList.get(i)), BillsItem.class);
                res.setApply_global_tax(billArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(billArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialBillData.put(billArrayList.get(i).getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialBillData2.put(billArrayList.get(i).getReference_primary_id(), billArrayList.get(i));
                }
                i++;
            }
            i = 0;
            while (i < purcheshOrderArrayList.size()) {
                PurchaseOrderData res = new Gson().fromJson(new Gson().toJson(purcheshOrderArrayList.get(i)), PurchaseOrderData.class);
                if (!checkIdIsEmpty(purcheshOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialPurcheshOrder.put(purcheshOrderArrayList.get(i)
                            .getReference_primary_id(), res);
                    ConstantData.seletedTimeMatrialPurcheshOrder2.put(purcheshOrderArrayList.get(i)
                            .getReference_primary_id(), purcheshOrderArrayList.get(i));
                }

                i++;
            }

            i = 0;
            // Only apply_global_tax is carried for change orders. Ordinary and SOV change orders
            // share one map, so an id found in both keeps the SOV entry.
            while (i < chnageOrderArrayList.size()) {
                ChangeOrderData res = new ChangeOrderData();
                res.setApply_global_tax(chnageOrderArrayList.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(chnageOrderArrayList.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderArrayList.get(i)
                            .getReference_primary_id(), res);
                }
                i++;
            }

            i = 0;
            while (i < chnageOrderArrayListSov.size()) {
                ChangeOrderData res = new ChangeOrderData();
                res.setApply_global_tax(chnageOrderArrayListSov.get(i).getApply_global_tax());
                if (!checkIdIsEmpty(chnageOrderArrayListSov.get(i).getReference_primary_id())) {
                    ConstantData.seletedTimeMatrialChangeorderData.put(chnageOrderArrayListSov.get(i)
                            .getReference_primary_id(), res);
                }
                i++;
            }

            Intent intent = new Intent(getActivity(), InvoiceTimeMaterialActivity.class);
            if (editInvoiceActivity.getProject() != null)
                intent.putExtra("ProjectId", editInvoiceActivity.getProject().getId());
            intent.putExtra("StratDate", editInvoiceActivity.getPeriodStartDate());
            intent.putExtra("Enddate", editInvoiceActivity.getPeriodEndDate());
            intent.putExtra("isNewInvoice", invoiceData.getIs_new_tm_invoice());

            if (invoiceData != null)
                intent.putExtra("invoiceHash", invoiceData.getCompany_invoice_id());
            // The result returns under request code 888.
            startActivityForResult(intent, 888);
        } else {
            // Time and material items can only be added once a project is chosen.
            ContractorApplication.showToast(editInvoiceActivity, "Please select Project first", false);
        }
    }



}
