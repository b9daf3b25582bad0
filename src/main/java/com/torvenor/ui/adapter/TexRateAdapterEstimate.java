/*
 * Lists tax rates as checkbox rows for the TaxRateEstimateDialog that creates the adapter, each
 * labelled with the name and trimmed rate. The selection lives in the dialog's taxRateDataHashMap,
 * keyed by tax id. A click removes the row's entry or makes it the map's only entry, and a click
 * that leaves the box ticked also presses the dialog's okbutton.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.ui.activity.estimate.TaxRateEstimateDialog;
import com.torvenor.model.TaxRateData;

import java.util.ArrayList;

public class TexRateAdapterEstimate extends BaseAdapter {

    TaxRateEstimateDialog activity;
    private final Context mContext;
    ArrayList<TaxRateData> data;

    public TexRateAdapterEstimate(Context context, ArrayList<TaxRateData> data) {
        this.mContext = context;
        this.data = data;
        // Any context other than a TaxRateEstimateDialog makes this cast throw ClassCastException.
        this.activity = (TaxRateEstimateDialog) context;
    }

    public void refresAdapter(ArrayList<TaxRateData> data1) {
        // Refills the list object given at construction in place; passing that same list as data1
        // leaves it empty, because clear() runs first.
        data.clear();
        this.data.addAll(data1);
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

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TaxRateData requestdata = data.get(i);
        try {
            String taxRate = data.get(i).getTax_rate();
            // Drop trailing zeros and a dangling decimal point
            if (taxRate.indexOf(".") >= 0) {
                // For example, "8.250" gives "8.25" and "5.0" gives "5", while the dot test keeps
                // "10" intact.
                taxRate = taxRate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            holder.txtname.setText(data.get(i).getTax_name() + " (" + taxRate + "%)");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set from the map on every bind, because a recycled CheckBox keeps its last tick.
        holder.txtname.setChecked(activity.taxRateDataHashMap.containsKey(requestdata.getTax_id()));
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the map rather than from the box: an entry that is present is
                // removed; otherwise the map is cleared and this rate becomes its only entry.
                if (activity.taxRateDataHashMap.containsKey(requestdata.getTax_id())) {
                    activity.taxRateDataHashMap.remove(requestdata.getTax_id());
                } else {
                    activity.taxRateDataHashMap.clear();
                    activity.taxRateDataHashMap.put(requestdata.getTax_id(), requestdata);
                }
                // The box toggled before this listener ran, so this fires only when the click
                // ticked it.
                if (holder.txtname.isChecked()) {
                    activity.okbutton.performClick();
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        CheckBox txtname;
    }

}
