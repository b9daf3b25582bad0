/*
 * Binds work orders to checkbox rows inside AddInvoiceEstimentItem, which the context must be. The
 * selection lives in the activity's workorderItemSelected map, keyed by work order id. Each toggle
 * hides the keyboard, updates that map and re-binds all rows. A row is enabled only while its
 * billed value is below 100.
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

public class AddInvoiceMargeWorkOedertemsAdapter extends BaseAdapter {
    private final Context mContext;

    ArrayList<InvoiceItemData> data;
    AddInvoiceEstimentItem activity;

    public AddInvoiceMargeWorkOedertemsAdapter(Context context, ArrayList<InvoiceItemData> data) {
        this.mContext = context;
        this.data = data;
        // A context of any other type makes this cast throw ClassCastException.
        activity = (AddInvoiceEstimentItem) context;
    }

    public void refresAdapter(ArrayList<InvoiceItemData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = vi.inflate(R.layout.invoice_marge_saudual_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
            holder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
            holder.textcost = (TextView) convertView.findViewById(R.id.textcost);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);

        } else holder = (ViewHolder) convertView.getTag();


        SwipeLayout swipeLayout;
        swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);


        // An unparsable or null billed value stays 0, which keeps the row enabled.
        double total_billed = 0;
        try {
            total_billed = Double.parseDouble(data.get(position).getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No exception is made for rows that are already selected, so a checked row with a billed
        // value of 100 or more appears disabled and can no longer be unticked there.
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


        // Keying by work order id means items with the same work order id share a single map entry
        // and are checked or unchecked together.
        holder.checkbox.setChecked(activity.workorderItemSelected.containsKey(data.get(position).getWork_order_id()));
        ViewHolder finalHolder = holder;
        holder.checkbox.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (finalHolder.checkbox.isChecked()) {
                activity.workorderItemSelected.put(data.get(position).getWork_order_id(), data.get(position));
            } else {
                activity.workorderItemSelected.remove(data.get(position).getWork_order_id());
            }
            notifyDataSetChanged();

        });

        // The title shows "WO " plus the company order id; the item's subject goes in the cost
        // field below.
        holder.txtname.setText("WO " + data.get(position).getCompany_order_id());
        double total = 0;
        try {
            total = Double.parseDouble(data.get(position).getTotal());

        } catch (Exception e) {
            e.printStackTrace();
        }

        String totalbudget = null;
        try {
            // As in the estimate adapter, the total is divided by 100 before rounding, so "5000"
            // displays as 50.00, and any failure shows "0.00".
            totalbudget = BaseActivity.getRoundedValue((total / 100));
        } catch (Exception e) {
            e.printStackTrace();
            totalbudget = "0.00";
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalbudget));
        holder.textcost.setText(data.get(position).getSubject());

        // Taps on the three texts forward to the checkbox, which runs the same toggle logic.
        holder.textcost.setOnClickListener(view -> finalHolder.checkbox.performClick());

        holder.texttotal.setOnClickListener(view -> finalHolder.checkbox.performClick());
        holder.txtname.setOnClickListener(view -> finalHolder.checkbox.performClick());

        return convertView;
    }

    static class ViewHolder {
        TextView txtname, texttotal, textcost;
        CheckBox checkbox;
    }

}
