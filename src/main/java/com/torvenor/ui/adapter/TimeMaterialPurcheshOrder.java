/*
 * Draws purchase orders with checkboxes for a time-and-material invoice and keeps them in step
 * with the activity's selection map. Each getView reconciles its row with that map and may remove
 * an entry from it. A click puts the order into the map or removes it, redraws every row and then
 * calls checkUnCheckPurchaseOrders on the activity. The activity can read isAllCheck and
 * isDisableAllCheckBox to drive a select-all control. The map is owned by the activity and is read
 * and written here.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.utility.common.CustomNumberFormat;

import java.util.ArrayList;

/**
 * Lists purchase orders for a time-and-material invoice. The selection lives in the activity's
 * seletedpurchase_ordersArray, keyed by purchase order id, not in the row views.
 */
public class TimeMaterialPurcheshOrder extends BaseAdapter {
    /**
     * This holds the caller's own list, replaced in the constructor, so changes the caller makes
     * show up on the next getCount or getView.
     */
    ArrayList<PurchaseOrderData> purchase_ordersArray = new ArrayList<>();
    /**
     * Starts true and is cleared only when getView draws an enabled checkbox.
     */
    boolean isDisableCheckBox = true;
    Context context;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;

    /**
     * The same activity is stored twice: as a Context for the inflater service, and typed for the
     * selection map and the callback.
     */
    public TimeMaterialPurcheshOrder(InvoiceTimeMaterialActivity context, ArrayList<PurchaseOrderData> invoiceScopeArray) {
        this.context = context;
        invoiceTimeMaterialActivity = context;
        purchase_ordersArray = invoiceScopeArray;
    }

    /**
     * This reflects only the rows drawn so far, because only getView clears the flag.
     */
    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * A row counts as selectable when its item is enabled or total_billed is below 100. True only
     * when at least one row is selectable and that count equals the size of the selection map.
     */
    public boolean isAllCheck() {
        ArrayList<PurchaseOrderData> modifiedFilteredList = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            PurchaseOrderData purchaseOrder = getItem(i);
            double total_billed = 0;
            try {
                // A missing or non-numeric total_billed stays 0, so that order counts as
                // selectable.
                total_billed = Double.parseDouble(purchaseOrder.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (purchaseOrder.isEnable() || total_billed < 100) {
                modifiedFilteredList.add(purchaseOrder);
            }
        }
        // Only counts are compared, not ids. For example, 3 orders with 2 selectable and 2 map
        // entries gives true; an empty list or no selectable rows gives false.
        return !modifiedFilteredList.isEmpty() && modifiedFilteredList.size() == invoiceTimeMaterialActivity.seletedpurchase_ordersArray.size();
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
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated against the parent without being attached, so the parent's
            // layout params apply.
            convertView = inflater.inflate(R.layout.time_material_row, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PurchaseOrderData purchaseOrder = getItem(position);
        holder.txtDate.setText(purchaseOrder.getOrder_date());
        holder.txtSubject.setText(purchaseOrder.getSubject());
        holder.txtSupplyer.setText(purchaseOrder.getSupplier_company_name());
        // INVISIBLE keeps the supplier line's space when the order has no supplier.
        holder.txtSupplyer.setVisibility(purchaseOrder.getSupplier_company_name().isEmpty() ? View.INVISIBLE : View.VISIBLE);

        double amount = 0;
        String tempAmount = "0.00";
        try {
            // Prefixing "" turns a null total into the text "null", which fails to parse and
            // leaves the amount at 0, shown as 0.00.
            amount = Double.parseDouble("" + purchaseOrder.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Totals are in cents: "250000" shows as 2500.00.
            tempAmount = BaseActivity.getRoundedValue(amount / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The currency sign is prepended to the rounded amount after CustomNumberFormat has
        // formatted it.
        holder.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(tempAmount));

        double total_billed = 0;
        try {
            total_billed = Double.parseDouble(purchaseOrder.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A recycled row may still carry another order's disabled state, so the box is re-enabled
        // before the rules below decide.
        holder.checkBox.setEnabled(true);

        // For a selected order that is not enabled and has total_billed of 100 or more, the box is
        // disabled and drawing the row drops the order from the selection map.
        if (invoiceTimeMaterialActivity.seletedpurchase_ordersArray.containsKey(purchaseOrder.getPurchase_order_id())) {
            holder.checkBox.setChecked(true);
            if (!purchaseOrder.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);
                if (!holder.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedpurchase_ordersArray.remove(purchaseOrder.getPurchase_order_id());
                }
            }
        } else {
            holder.checkBox.setChecked(false);
            if (!purchaseOrder.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);
            }
        }

        // One enabled box is enough to record that not every box is disabled.
        if (holder.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }

        // A click on a disabled box changes nothing. Otherwise the box's checked state decides
        // whether the order goes into the map or is removed, then every row redraws and the
        // activity recounts.
        holder.checkBox.setOnClickListener(v -> {
            if (!holder.checkBox.isEnable()) {
                return;
            }
            if (holder.checkBox.isChecked()) {
                invoiceTimeMaterialActivity.seletedpurchase_ordersArray.put(purchaseOrder.getPurchase_order_id(), purchaseOrder);
            } else {
                invoiceTimeMaterialActivity.seletedpurchase_ordersArray.remove(purchaseOrder.getPurchase_order_id());
            }
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckPurchaseOrders();
        });
        // A tap anywhere on the row is forwarded to the checkbox, so it follows the same rules.
        holder.ll_item.setOnClickListener(view -> holder.checkBox.performClick());
        // rootView is the same view as convertView, so the row can be recycled.
        return holder.rootView;
    }

    /**
     * Holds the row's views, found once in create, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final LinearLayout ll_item;
        public final CustomCheckBox checkBox;
        public final TextView txtSubject;
        public final TextView txtDate;
        public final TextView txtSupplyer;
        public final TextView txtAmount;

        private ViewHolder(LinearLayout rootView, LinearLayout ll_item, CustomCheckBox checkBox, TextView txtSubject, TextView txtDate, TextView txtSupplyer, TextView txtAmount) {
            this.rootView = rootView;
            this.ll_item = ll_item;
            this.checkBox = checkBox;
            this.txtSubject = txtSubject;
            this.txtDate = txtDate;
            this.txtSupplyer = txtSupplyer;
            this.txtAmount = txtAmount;
        }

        public static ViewHolder create(LinearLayout rootView) {
            CustomCheckBox checkBox = rootView.findViewById(R.id.checkBox);
            TextView txtSubject = rootView.findViewById(R.id.txtSubject);
            TextView txtDate = rootView.findViewById(R.id.txtDate);
            TextView txtSupplyer = rootView.findViewById(R.id.txtSupplyer);
            TextView txtAmount = rootView.findViewById(R.id.txtAmount);
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);
            return new ViewHolder(rootView, ll_item, checkBox, txtSubject, txtDate, txtSupplyer, txtAmount);
        }
    }
}
