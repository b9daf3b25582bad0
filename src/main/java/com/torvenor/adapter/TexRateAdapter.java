/*
 * Shows each tax rate as a row, with its name in txtname and its rate, shortened and wrapped as
 * "(rate%)", in txtcompanyName. refresAdapter replaces the list wholesale, and the AddItems
 * context is only cast and stored.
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
import com.torvenor.ui.popups.dialog_activity.AddItems;
import com.torvenor.model.TaxRateData;

import java.util.ArrayList;

public class TexRateAdapter extends BaseAdapter {

    AddItems activity;
    private final Context mContext;
    ArrayList<TaxRateData> data;

    public TexRateAdapter(Context context, ArrayList<TaxRateData> data) {
        this.mContext = context;
        this.data = data;
        // Throws ClassCastException unless the context is an AddItems.
        this.activity = (AddItems) context;
    }

    public void refresAdapter(ArrayList<TaxRateData> data1) {
        // Keeps the new list by reference rather than copying it.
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
        if (view == null) {
            view = inflater.inflate(R.layout.select_directory_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            holder.txtcompanyName = view.findViewById(R.id.txtcompanyName);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TaxRateData dataHm = data.get(i);
        // Name and rate are bound in separate try blocks, so a failing rate still leaves the name
        // shown.
        try {
            holder.txtname.setText("" + data.get(i).getTax_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String taxRate = data.get(i).getTax_rate();
            // Drop trailing zeros and a dangling decimal point
            if (taxRate.indexOf(".") >= 0) {
                // The dot check protects whole numbers, which the zero strip would turn from "100"
                // into "1". With a dot, "18.50" becomes "18.5", and "12.00" becomes "12." and then
                // "12".
                taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            // A null rate throws at indexOf above and is caught, so this line is skipped for that
            // row.
            holder.txtcompanyName.setText("(" + taxRate + "%)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    static class ViewHolder {
        TextView txtname, txtcompanyName;
    }

}
