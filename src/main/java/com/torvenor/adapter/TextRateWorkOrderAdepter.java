/*
 * Shows a list of tax rates, one select_tax_row row per TaxRateData, with each tax's name and, on
 * every row except the first, its rate as a percentage. refresAdapter swaps in a new list and
 * makes the widget redraw from it. Rows are recycled through a ViewHolder stored in the view's
 * tag.
 */
package com.torvenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.TaxRateData;
import com.torvenor.ui.activity.work_order.AddItemWorkOrder;

import java.util.ArrayList;

public class TextRateWorkOrderAdepter extends BaseAdapter {

    private final Context mContext;
    ArrayList<TaxRateData> data;
    AddItemWorkOrder activity;

    /**
     * The context must be an AddItemWorkOrder, because the cast fails with ClassCastException for
     * any other context.
     */
    public TextRateWorkOrderAdepter(Context context, ArrayList<TaxRateData> taxRateData) {
        mContext = context;
        data = taxRateData;
        activity = (AddItemWorkOrder) context;
    }

    /**
     * Keeps the caller's list reference instead of copying it. notifyDataSetChanged then makes the
     * widget read the count and rows again.
     */
    public void refresAdapter(ArrayList<TaxRateData> taxRateData) {
        data = taxRateData;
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

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_tax_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) convertView.findViewById(R.id.txtname);
            holder.txtcompanyName = (TextView) convertView.findViewById(R.id.txtcompanyName);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaxRateData currnt = data.get(position);
        try {
            // Sets the bare name first. If the rate handling below throws, for example on a null
            // rate, this text stays.
            holder.txtname.setText("" + data.get(position).getTax_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String rate = data.get(position).getTax_rate();
            // Only rates with a decimal point are trimmed, so "10" keeps its zero instead of
            // becoming "1". With a point, "18.500" becomes "18.5" and "5.00" becomes "5." and then
            // "5".
            if (rate.indexOf(".") < 0) {
            } else {
                // strip trailing zeros and a dangling decimal point
                rate = rate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            // Row 0 shows only the name. Other rows read like "VAT (5%)".
            if (position != 0) {
                holder.txtname.setText(data.get(position).getTax_name() + " (" + rate + "%)");

            } else {
                holder.txtname.setText("" + data.get(position).getTax_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {

        TextView txtname, txtcompanyName;
    }
}
