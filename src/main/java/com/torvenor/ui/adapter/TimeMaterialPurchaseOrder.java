/*
 * Shows purchase orders as selectable rows for a time-and-material invoice. The selection lives in
 * the owning activity's seletedpurchase_ordersArray map, keyed by purchase order id. setFilter
 * supplies the rows, getView binds each row and decides whether its box can be used, and
 * isAllCheck compares the selectable rows with the map. When a row is checked, the tap handler
 * first counts links between the order and the activity's imported bills, selected bills and
 * selected change orders. It refuses the order if it finds any, unless
 * InvoicePreviewActivity.checkedDoubleBill is set. Each tap then redraws the list and calls the
 * activity's checkUnCheckPurchaseOrders.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;

import java.util.ArrayList;

public class TimeMaterialPurchaseOrder extends BaseAdapter {


    ArrayList<PurchaseOrderData> purchase_ordersArray = new ArrayList<>();
    /**
     * Starts true, and only getView changes it, setting it to false once a bound row ends with an
     * enabled box.
     */
    boolean isDisableCheckBox = true;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;
    private int billType = 0;
    Context context;
    private LayoutInflater mInflater;

    public TimeMaterialPurchaseOrder(InvoiceTimeMaterialActivity Activity) {
        context = Activity;
        invoiceTimeMaterialActivity = Activity;
    }

    public void setFilter(ArrayList<PurchaseOrderData> filterdNames) {
        this.purchase_ordersArray = filterdNames;
        notifyDataSetChanged();
    }

    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * Returns true only when every row that is flagged enabled or billed below 100 is in the
     * activity's map. An empty or fully billed list returns false. An unparsable billed value is
     * treated as 0, so that row counts as selectable.
     */
    public boolean isAllCheck() {
        ArrayList<PurchaseOrderData> po = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {

            PurchaseOrderData item = getItem(i);
            double total_billed = 0.00;
            try {
                total_billed = Double.parseDouble(item.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.isEnable() || total_billed < 100) {
                po.add(item);
            }
        }


        if (!po.isEmpty()) {
            for (PurchaseOrderData emp : po) {
                String id = emp.getPurchase_order_id();
                if (!invoiceTimeMaterialActivity.seletedpurchase_ordersArray.containsKey(id)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return purchase_ordersArray.size();
    }

    @Override
    public PurchaseOrderData getItem(int position) {
        return purchase_ordersArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // A recycled row reuses the holder stored in its tag, so every field below must be reset
        // on each bind.
        if (convertView == null) {
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.time_material_row, parent, false);
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final PurchaseOrderData item = getItem(position);
        // INVISIBLE hides an empty supplier name but keeps its space in the layout. This differs
        // from the expense rows, which use GONE.
        if (item.getSupplier_company_name().isEmpty()) {
            vh.txtSupplyer.setVisibility(View.INVISIBLE);
        } else {
            vh.txtSupplyer.setVisibility(View.VISIBLE);
        }
        vh.txtDate.setText(item.getOrder_date());
        vh.txtSubject.setText(item.getSubject());
        vh.txtSupplyer.setText(item.getSupplier_company_name());
        // Divides the total by 100 before rounding, so "250000" becomes 2500.0 before
        // getRoundedValue and formatValue. An unparsable total shows as 0.
        double total = 0;
        try {
            total = Double.parseDouble(item.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String TotalAmount = "0.00";
        try {
            double v = total / 100;
            TotalAmount = BaseActivity.getRoundedValue((v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(TotalAmount));

        // Fully billed (>= 100) orders cannot be selected
        double total_billed = 0.00;
        try {
            total_billed = Double.parseDouble(item.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A row in the map starts checked. An order flagged not enabled and billed at 100 or more
        // is removed from the map here. An enabled order billed at 100 or more stays in the map
        // but is shown unchecked.
        vh.checkBox.setEnabled(true);
        if (invoiceTimeMaterialActivity.seletedpurchase_ordersArray.containsKey(item.getPurchase_order_id())) {
            if (total_billed >= 100) {
                vh.checkBox.setChecked(false);
            } else {
                vh.checkBox.setChecked(true);
            }
            if (!item.isEnable()) {
                vh.checkBox.setEnabled(total_billed < 100);
                if (!vh.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedpurchase_ordersArray.remove(item.getPurchase_order_id());
                }
            }
        } else {
            vh.checkBox.setChecked(false);
            if (!item.isEnable()) {
                vh.checkBox.setEnabled(total_billed < 100);
            }
        }
        // Runs last and overrides the enabled state set above. With a billed value of 100 the box
        // is disabled and unchecked and the label reads Yes. With 60 the box is enabled, whatever
        // the order's enable flag says.
        if (total_billed >= 100) {
            vh.checkBox.setEnabled(false);
            vh.checkBox.setChecked(false);
            vh.txtBilled.setText("Yes");
            vh.txtBilled.setTextColor(Color.parseColor("#06bc71"));
        } else {
            vh.checkBox.setEnabled(true);
            vh.txtBilled.setText("No");
            vh.txtBilled.setTextColor(Color.parseColor("#d32f2f"));
        }
        if (vh.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }
        ViewHolder finalVh = vh;
        vh.checkBox.setOnClickListener(v -> {
            if (finalVh.checkBox.isChecked()) {
                // Refuse the order when a linked bill or change order is already part of the invoice
                int isExistBill = 0, isExist = 0, isExistCO = 0;
                // An imported bill with a non-empty bill_id raises isExistBill when that id
                // appears in the order's multiple_ref_bill_ids. One with an empty bill_id is
                // matched by its reference_primary_id instead and raises isExist.
                for (String key : invoiceTimeMaterialActivity.oldImportedBill.keySet()) {
                    BillsItem billProject = invoiceTimeMaterialActivity.oldImportedBill.get(key);

                    if (billProject != null) {
                        String bill_id = "";
                        if (!billProject.getBill_id().isEmpty()) {
                            bill_id = billProject.getBill_id();
                            if (item.getMultiple_ref_bill_ids().contains(bill_id))
                                isExistBill++;
                        } else if (!billProject.getReference_primary_id().isEmpty()) {
                            bill_id = billProject.getReference_primary_id();
                            if (item.getMultiple_ref_bill_ids().contains(bill_id))
                                isExist++;
                        }
                    }
                }
                // Bills currently selected in the activity are also checked against the order's
                // multiple_ref_bill_ids. Each match adds to isExistBill, so one selected linked
                // bill gives a count of 1.
                for (String key : invoiceTimeMaterialActivity.seletedbillArray.keySet()) {
                    BillsItem billsItem = invoiceTimeMaterialActivity.seletedbillArray.get(key);
                    if (billsItem != null && item.getMultiple_ref_bill_ids().contains(billsItem.getBill_id()))
                        isExistBill++;
                }

                for (String key : invoiceTimeMaterialActivity.seletedchange_ordersArray.keySet()) {
                    ChangeOrderData data = invoiceTimeMaterialActivity.seletedchange_ordersArray.get(key);

                    if (data != null) {
                        String change_order_id = data.getChange_order_id();
                        if (change_order_id.contains(item.getRef_co_id())){
                            break;
                        }
                    }
                }
                // A selected change order counts when its id contains the order's ref_co_id as a
                // substring. If ref_co_id is empty, every selected change order counts, because
                // any string contains the empty string.
                for (String key : invoiceTimeMaterialActivity.seletedchange_ordersArray.keySet()) {
                    ChangeOrderData changeOrderData = invoiceTimeMaterialActivity.seletedchange_ordersArray.get(key);

                    if (changeOrderData != null) {
                        String change_order_id = changeOrderData.getChange_order_id();
                        if (change_order_id.contains(item.getRef_co_id()))
                            isExistCO++;
                    }
                }

                // When checkedDoubleBill is set, the order is added even if links were found.
                // Otherwise any count above zero shows the toast and unchecks the box, leaving the
                // map unchanged.
                if (InvoicePreviewActivity.checkedDoubleBill || (isExist == 0 && isExistBill == 0 && isExistCO == 0)) {
                    invoiceTimeMaterialActivity.seletedpurchase_ordersArray.put(item.getPurchase_order_id(), item);
                } else {
                    ContractorApplication.showToast(context, "This item/record has already been included in an invoice through another linked item and cannot be added or imported again.", true);
                    finalVh.checkBox.setChecked(false);
                }


            } else {
                // Unchecking removes the order both from the activity's map and from
                // ConstantData's shared map.
                invoiceTimeMaterialActivity.seletedpurchase_ordersArray.remove(item.getPurchase_order_id());
                ConstantData.seletedTimeMatrialPurcheshOrder2.remove(item.getPurchase_order_id());
            }
            // Also runs after a refused tap, so the row is rebound from the map and shows
            // unchecked.
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckPurchaseOrders();
        });
        // Taps on the labels and the row body reach the checkbox only while it is enabled, so
        // fully billed orders ignore them.
        vh.txtSubject.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtDate.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtSupplyer.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtAmount.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.ll_item.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        return vh.rootView;
    }

    /**
     * Caches the row's views, which create looks up once, so rebinding a recycled row needs no
     * further lookups.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final LinearLayout ll_item;
        public final CustomCheckBox checkBox;
        public final TextView txtSubject;
        public final TextView txtDate;
        public final TextView txtBilled;
        public final TextView txtAmount;
        public final TextView txtSupplyer;


        private ViewHolder(LinearLayout rootView, LinearLayout ll_item, CustomCheckBox checkBox, TextView txtSubject, TextView txtDate, TextView txtSupplyer, TextView txtBilled, TextView txtAmount) {
            this.rootView = rootView;
            this.ll_item = ll_item;
            this.checkBox = checkBox;
            this.txtSubject = txtSubject;
            this.txtDate = txtDate;
            this.txtSupplyer = txtSupplyer;
            this.txtBilled = txtBilled;
            this.txtAmount = txtAmount;
        }


        public static ViewHolder create(LinearLayout rootView) {
            CustomCheckBox checkBox = rootView.findViewById(R.id.checkBox);
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);

            TextView txtSubject = rootView.findViewById(R.id.txtSubject);
            TextView txtDate = rootView.findViewById(R.id.txtDate);
            TextView txtSupplyer = rootView.findViewById(R.id.txtSupplyer);
            TextView txtAmount = rootView.findViewById(R.id.txtAmount);
            TextView txtBilled = rootView.findViewById(R.id.txtBilled);

            return new ViewHolder(rootView, ll_item, checkBox, txtSubject, txtDate, txtSupplyer, txtBilled, txtAmount);
        }

    }
}
