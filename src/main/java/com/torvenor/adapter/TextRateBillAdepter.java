/*
 * Fills tax-rate rows for the AddItemBIll screen using both TextViews. txtcompanyName gets the
 * rate exactly as stored. txtname gets the name plus the trimmed rate, except at row 0, where it
 * gets the name alone. Each step sits in its own try block, so one failure does not stop the rest.
 */
package com.torvenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.activity.bills.AddItemBIll;
import com.torvenor.model.TaxRateData;

import java.util.ArrayList;

public class TextRateBillAdepter extends BaseAdapter {

    AddItemBIll activity;

    private final Context mContext;
    ArrayList<TaxRateData> data;

    public TextRateBillAdepter(Context context, ArrayList<TaxRateData> data) {
        this.mContext = context;
        this.data = data;
        // Requires an AddItemBIll context; anything else throws ClassCastException here.
        this.activity = (AddItemBIll) context;
    }

    public void refresAdapter(ArrayList<TaxRateData> data1) {
        this.data = data1;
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Views are inflated only when the list has none to recycle.
        if (view == null) {
            view = inflater.inflate(R.layout.select_tax_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            holder.txtcompanyName = view.findViewById(R.id.txtcompanyName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TaxRateData dataHm = data.get(i);
        try {
            holder.txtname.setText("" + data.get(i).getTax_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the raw rate with no trimming, and row 0 is not excluded, so "18.50" shows as
            // "(18.50%)" on every row.
            holder.txtcompanyName.setText("(" + data.get(i).getTax_rate() + "%)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This is the trimmed copy for txtname: "18.50" becomes "18.5" and "6.00" becomes "6",
            // while a rate with no dot, like "40", is left whole.
            String taxRate = data.get(i).getTax_rate();
            // Drop trailing zeros and a dangling decimal point
            if (taxRate.indexOf(".") >= 0)
                taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
            // For rows after the first, the bare name set above is replaced with the name and
            // rate.
            if (i != 0) {
                holder.txtname.setText(data.get(i).getTax_name() + " (" + taxRate + "%)");
            } else {
                holder.txtname.setText("" + data.get(i).getTax_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    static class ViewHolder {
        TextView txtname, txtcompanyName;
    }
}
