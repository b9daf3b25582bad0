/*
 * Binds change-order rows in the invoice item picker as checkable rows whose selection lives in
 * the hosting AddInvoiceEstimentItem's chnageorderItemSelected map. The host's group_co_count
 * picks the mode: when empty, rows are single change-order items keyed by item id; otherwise rows
 * are whole change orders keyed by change order id. Each bind enables or disables the row from its
 * billed amount, restores the checkbox from the map, and rewires the label taps to the checkbox.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.activity.invoice.AddInvoiceEstimentItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddInvoiceMargeChangeOrdertemsAdapter extends BaseAdapter {

    String TAG_SWIPE = "TAG_SWIPE";
    int right_open_menu = -1;
    ArrayList<InvoiceItemData> data;
    private final Context mContext;
    AddInvoiceEstimentItem activity;

    public AddInvoiceMargeChangeOrdertemsAdapter(Context contex, ArrayList<InvoiceItemData> data) {
        mContext = contex;
        this.data = data;
        // The context must be that activity, since the adapter reads its group count and selection
        // map; any other context throws ClassCastException here.
        activity = (AddInvoiceEstimentItem) contex;
    }

    public void refresAdapter(ArrayList<InvoiceItemData> data) {
        // Keeps the caller's list reference rather than a copy.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class ViewHolder {
        TextView txtname;
        TextView textcost;
        TextView texttotal;
        CheckBox checkbox;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflator.inflate(R.layout.invoice_marge_saudual_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.textFLname);
            holder.texttotal = view.findViewById(R.id.texttotal);
            holder.textcost = view.findViewById(R.id.textcost);
            holder.checkbox = view.findViewById(R.id.checkbox);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Swipe is configured on every bind but switched off, so the row never slides open.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);

        // A missing or unparseable value leaves 0, so a unit-billed row with no quantity is
        // disabled (0 < 0 fails) while any other row is enabled (0 < 100).
        double total_billed = 0, quantity = 0;
        try {
            total_billed = Double.parseDouble(data.get(position).getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            quantity = Double.parseDouble(data.get(position).getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (BaseActivity.checkIdIsEmpty(activity.group_co_count)) {
            // Unit billing compares units: quantity 10 with 4 billed keeps the row enabled, 10
            // billed disables it.
            if (data.get(position).getBilling_option().equalsIgnoreCase("unit")) {
                if (total_billed < quantity) {
                    holder.checkbox.setEnabled(true);
                    holder.txtname.setEnabled(true);
                    holder.texttotal.setEnabled(true);
                    holder.textcost.setEnabled(true);
                } else {

                    holder.checkbox.setEnabled(false);
                    holder.txtname.setEnabled(false);
                    holder.texttotal.setEnabled(false);
                    holder.textcost.setEnabled(false);
                }
            } else {
                // An already selected row stays enabled even at 100 or more, so its pick can still
                // be cleared.
                if (total_billed < 100 || activity.chnageorderItemSelected.containsKey(data.get(position).getItem_id())) {
                    holder.checkbox.setEnabled(true);
                    holder.txtname.setEnabled(true);
                    holder.texttotal.setEnabled(true);
                    holder.textcost.setEnabled(true);
                } else {

                    holder.checkbox.setEnabled(false);
                    holder.txtname.setEnabled(false);
                    holder.texttotal.setEnabled(false);
                    holder.textcost.setEnabled(false);
                }
            }

        } else {
            // Grouped change orders consider only the billed amount, not the current selection.
            if (total_billed < 100) {
                holder.checkbox.setEnabled(true);
                holder.txtname.setEnabled(true);
                holder.texttotal.setEnabled(true);
                holder.textcost.setEnabled(true);
            } else {
                holder.checkbox.setEnabled(false);
                holder.txtname.setEnabled(false);
                holder.texttotal.setEnabled(false);
                holder.textcost.setEnabled(false);
            }
        }


        // Uses the same key as the click listener below, so a rebound row shows the pick stored
        // for it.
        if (BaseActivity.checkIdIsEmpty(activity.group_co_count)) {
            holder.checkbox.setChecked(activity.chnageorderItemSelected.containsKey(data.get(position).getItem_id()));

        } else {
            holder.checkbox.setChecked(activity.chnageorderItemSelected.containsKey(data.get(position).getChange_order_id()));

        }

        // Set on every bind so a recycled view acts on its current position; CompoundButton
        // toggles before calling this listener, so isChecked already gives the new state.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseActivity.checkIdIsEmpty(activity.group_co_count)) {
                    if (holder.checkbox.isChecked()) {
                        activity.chnageorderItemSelected.put(data.get(position).getItem_id(), data.get(position));

                    } else {
                        activity.chnageorderItemSelected.remove(data.get(position).getItem_id());
                    }
                } else {
                    if (holder.checkbox.isChecked()) {
                        activity.chnageorderItemSelected.put(data.get(position).getChange_order_id(), data.get(position));
                    } else {
                        activity.chnageorderItemSelected.remove(data.get(position).getChange_order_id());
                    }
                }

                // Redraws all rows because the enabled state in the non-unit branch depends on the
                // selection map.
                notifyDataSetChanged();
            }
        });

        String changeOrderSubject = "CO " + data.get(position).getCompany_order_id();
        holder.txtname.setText(changeOrderSubject);

        double cost = 0;

        try {
            cost = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();

        }
        String costValue = "0.00";
        try {
            // The total is divided by 100 before rounding, so a total of 125050 becomes 1250.5
            // before rounding and formatting.
            costValue = BaseActivity.getRoundedValue(cost / 100);
        } catch (Exception e) {
            e.printStackTrace();

        }

        String cost1 = CustomNumberFormat.formatValue(costValue);

        holder.texttotal.setText(BaseActivity.currentCurrencySign + cost1);
        holder.textcost.setText(data.get(position).getSubject());

        holder.textcost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the checkbox and runs its listener, so a label tap works
                // like a checkbox tap; rows whose billing status is "Billed" ignore label taps.
                if (!data.get(position).getBilling_status_name().equalsIgnoreCase("Billed")) {
                    holder.checkbox.performClick();
                }
            }
        });

        holder.texttotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!data.get(position).getBilling_status_name().equalsIgnoreCase("Billed")) {
                    holder.checkbox.performClick();
                }
            }
        });

        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!data.get(position).getBilling_status_name().equalsIgnoreCase("Billed")) {
                    holder.checkbox.performClick();
                }
            }
        });

        return view;
    }
}
