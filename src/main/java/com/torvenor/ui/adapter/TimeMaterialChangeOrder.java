/*
 * Backs the change order list on the time-and-material invoice screen. Each row shows subject,
 * date, amount and billed state, plus a checkbox that adds or removes the change order in the
 * hosting InvoiceTimeMaterialActivity's seletedchange_ordersArray, keyed by change order id. The
 * adapter keeps no selection of its own. getView reads that map to set each box and may drop
 * entries for billed rows. The click handler writes to the map after checking linked purchase
 * order selections held by the activity and by ConstantData. A total_billed of 100 or more marks a
 * row as billed and locks its box.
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
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;

import java.util.ArrayList;
import java.util.Iterator;

public class TimeMaterialChangeOrder extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Rows currently shown; setFilter stores the caller's list itself rather than a copy, so
     * adapter and caller share one list.
     */
    ArrayList<ChangeOrderData> purchase_ordersArray = new ArrayList<>();
    Context context;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;
    /**
     * Starts true; getView clears it once it draws any row whose box ends up enabled, and no code
     * in this class sets it true again.
     */
    boolean isDisableCheckBox = true;

    /**
     * The activity serves both as the Context for inflation and toasts and as the owner of the
     * selection maps the rows read and write.
     */
    public TimeMaterialChangeOrder(InvoiceTimeMaterialActivity Activity) {
        context = Activity;
        this.invoiceTimeMaterialActivity = Activity;
    }

    /**
     * Swaps in the new row list and asks the list to redraw, which reruns getView and its
     * selection rules for every visible row.
     */
    public void setFilter(ArrayList<ChangeOrderData> filtersRecord) {
        purchase_ordersArray = filtersRecord;
        notifyDataSetChanged();
    }

    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * Returns true only when at least one row is selectable and every selectable row's id is in
     * the activity's selection map. A row is selectable when isEnable() is true or total_billed
     * parses below 100; an unparsable total_billed stays 0, so such a row counts too. An empty
     * list, or one whose rows are all disabled and billed at 100 or more, gives false.
     */
    public boolean isAllCheck() {
        ArrayList<ChangeOrderData> filterdData = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            ChangeOrderData selectedChangeOrderData = getItem(i);
            double billed = 0;
            try {
                billed = Double.parseDouble(selectedChangeOrderData.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedChangeOrderData.isEnable() || billed < 100) {
                filterdData.add(selectedChangeOrderData);
            }
        }
        if (!filterdData.isEmpty()) {
            for (ChangeOrderData data : filterdData) {
                String selectMaterialChangeOrderId = data.getChange_order_id();
                if (!invoiceTimeMaterialActivity.seletedchange_ordersArray.containsKey(selectMaterialChangeOrderId)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Caches the row's child views and is stored as the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final CustomCheckBox checkBox;
        public final TextView txtSubject;
        public final TextView txtDate;
        public final TextView txtSupplyer;
        public final TextView txtBilled;
        public final TextView txtAmount;
        public final LinearLayout ll_item;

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

        /**
         * Expects the inflated time_material_row to have a LinearLayout root holding all seven
         * child ids.
         */
        public static ViewHolder create(LinearLayout rootView) {

            CustomCheckBox checkBox = rootView.findViewById(R.id.checkBox);
            TextView txtSubject = rootView.findViewById(R.id.txtSubject);
            TextView txtDate = rootView.findViewById(R.id.txtDate);
            TextView txtSupplyer = rootView.findViewById(R.id.txtSupplyer);
            TextView txtBilled = rootView.findViewById(R.id.txtBilled);
            TextView txtAmount = rootView.findViewById(R.id.txtAmount);
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);


            return new ViewHolder(rootView, ll_item, checkBox, txtSubject, txtDate, txtSupplyer, txtBilled, txtAmount);
        }
    }

    @Override
    public int getCount() {
        return purchase_ordersArray.size();
    }

    @Override
    public ChangeOrderData getItem(int position) {
        return purchase_ordersArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // A null convertView means no row to recycle, so a new one is inflated using parent for
        // layout params without attaching it, and its holder is tagged on it.
        if (rowView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.time_material_row, parent, false);
            holder = ViewHolder.create((LinearLayout) rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        ChangeOrderData selectedchange_order = getItem(position);
        holder.txtDate.setText(selectedchange_order.getOrder_date());
        holder.txtSubject.setText(selectedchange_order.getSubject());
        holder.txtSupplyer.setText("");
        // INVISIBLE rather than GONE, so the supplier column keeps its space in the row.
        holder.txtSupplyer.setVisibility(View.INVISIBLE);

        double total = 0;
        try {
            total = Double.parseDouble(selectedchange_order.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tCost = "0.00";
        try {
            // The parsed total is divided by 100 before rounding and formatting, so a total of
            // "12345" reaches getRoundedValue as 123.45; an unparsable total gives 0, and if
            // rounding throws the text falls back to "0.00".
            tCost = BaseActivity.getRoundedValue(total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(tCost));


        // An unparsable total_billed leaves 0, so the row is treated as unbilled.
        double billed = 0;
        try {
            billed = Double.parseDouble(selectedchange_order.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset first because the view may be recycled from another row.
        holder.checkBox.setEnabled(true);
        // For a row already in the selection map the box shows checked unless billed is at least
        // 100. When the row's own isEnable() is false, the box is enabled only below 100, and if
        // the box then reports not enabled the id is removed from the map, so such a row leaves
        // the selection as soon as it is drawn.
        if (invoiceTimeMaterialActivity.seletedchange_ordersArray.containsKey(selectedchange_order.getChange_order_id())) {
            if (billed >= 100)
                holder.checkBox.setChecked(false);
            else
                holder.checkBox.setChecked(true);

            if (!selectedchange_order.isEnable()) {
                holder.checkBox.setEnabled(billed < 100);
                if (!holder.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedchange_ordersArray.remove(selectedchange_order.getChange_order_id());
                }
            }
        } else {
            holder.checkBox.setChecked(false);
            if (!selectedchange_order.isEnable()) {
                holder.checkBox.setEnabled(billed < 100);
            }
        }

        // This block runs last and sets the enabled state in both branches, so it replaces what
        // the block above set; only the checked state and any removal from the map carry through.
        // For billed 100 the box ends disabled and unchecked with a green Yes; for billed 40 it
        // ends enabled with a red No.
        if (billed >= 100) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(false);
            holder.txtBilled.setText("Yes");
            holder.txtBilled.setTextColor(Color.parseColor("#06bc71"));
        } else {
            holder.checkBox.setEnabled(true);
            holder.txtBilled.setText("No");
            holder.txtBilled.setTextColor(Color.parseColor("#d32f2f"));
        }

        if (holder.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }

        // The listeners below capture this holder and this position's change order, and are
        // replaced each time the row is rebound.
        ViewHolder vh = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the box reads checked while its id is already in the selection map, the click
                // is refused with a toast and the box is unchecked, leaving the map unchanged.
                if (vh.checkBox.isChecked() && invoiceTimeMaterialActivity.seletedchange_ordersArray.containsKey(selectedchange_order.getChange_order_id())) {
                    ContractorApplication.showToast(context, "This item/record has already been included in an invoice through another linked item and cannot be added or imported again.", true);
                    vh.checkBox.setChecked(false);
                    vh.checkBox.setChecked(false);
                    return;
                }

                // Clicks on a box that reports not enabled change nothing.
                if (vh.checkBox.isEnable()) {
                    if (vh.checkBox.isChecked()) {
                        boolean founded = false;

                        // Looks in ConstantData's shared purchase order selection for an entry
                        // whose ref_co_id contains this change order id, or whose key contains
                        // this change order's reference purchase order id as a substring.
                        for (String key : ConstantData.seletedTimeMatrialPurcheshOrder.keySet()) {
                            PurchaseOrderData selectedpurchase_order = ConstantData.seletedTimeMatrialPurcheshOrder.get(key);
                            if (selectedpurchase_order != null && (selectedpurchase_order.getRef_co_id().contains(selectedchange_order.getChange_order_id()) || key.contains(selectedchange_order.getReference_purchase_order_id()))) {
                                founded = true;
                                break;
                            }
                        }
                        boolean founded1 = false;

                        // Repeats the search in the activity's own purchase order selection,
                        // matching on ref_co_id only.
                        for (String key : invoiceTimeMaterialActivity.seletedpurchase_ordersArray.keySet()) {
                            PurchaseOrderData selectedpurchase_order = invoiceTimeMaterialActivity.seletedpurchase_ordersArray.get(key);

                            if (selectedpurchase_order != null && (selectedpurchase_order.getRef_co_id().contains(selectedchange_order.getChange_order_id()))) {
                                founded1 = true;
                                break;
                            }
                        }
                        // A link found in either map blocks the selection with a toast unless
                        // InvoicePreviewActivity.checkedDoubleBill is true, in which case the
                        // change order is added anyway.
                        if (!InvoicePreviewActivity.checkedDoubleBill && (founded || founded1)) {
                            ContractorApplication.showToast(context, "This item/record has already been included in an invoice through another linked item and cannot be added or imported again.", true);
                            vh.checkBox.setChecked(false);
                        } else {
                            invoiceTimeMaterialActivity.seletedchange_ordersArray.put(selectedchange_order.getChange_order_id(), selectedchange_order);
                        }
                    } else {
                        invoiceTimeMaterialActivity.seletedchange_ordersArray.remove(selectedchange_order.getChange_order_id());
                    }
                    // Redraws every row so each reapplies the billed rules to the new selection,
                    // then lets the activity update through checkUnCheckChangeOrder.
                    notifyDataSetChanged();
                    invoiceTimeMaterialActivity.checkUnCheckChangeOrder();
                }
            }
        });

        // Tapping the item area forwards to the checkbox, so row and box share one click path, but
        // only while the box reports enabled.
        holder.ll_item.setOnClickListener(view -> {

            if (vh.checkBox.isEnable()) {
                vh.checkBox.performClick();
            }

        });

        return holder.rootView;
    }
}
