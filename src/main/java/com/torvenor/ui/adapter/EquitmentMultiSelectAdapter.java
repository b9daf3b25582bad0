/*
 * Backs a ListView of equipment checkboxes for EquipmentMultiselectDialog, whose
 * equipmentLogDataHashMap holds the selection keyed by equipment id. Each row's checkbox shows
 * whether its id is in the map. A tap hides the soft keyboard, adds or removes the entry, then
 * redraws the list. Rows reuse the directory_list_row layout with its type label hidden.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.equipment_log.EquipmentMultiselectDialog;
import com.torvenor.model.EquipmentLogData;

import java.util.ArrayList;

public class EquitmentMultiSelectAdapter extends BaseAdapter {

    ArrayList<EquipmentLogData> data;
    EquipmentMultiselectDialog activity;

    public EquitmentMultiSelectAdapter(EquipmentMultiselectDialog activitya, ArrayList<EquipmentLogData> items) {
        data = items;
        this.activity = activitya;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int pos, View v, ViewGroup arg2) {
        LayoutInflater mInflater = (LayoutInflater)
                activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        // Inflates only for a new row; a recycled view brings its holder through the tag.
        if (v == null) {
            v = mInflater.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = v.findViewById(R.id.checkBox);
            holder.txtType = v.findViewById(R.id.txtType);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.txtType.setVisibility(View.GONE);

        // Read at bind time, so the click listener below updates the map for this row's id.
        String equipment_id = data.get(pos).getEquipment_id();
        try {
            holder.txtname.setText("" + data.get(pos).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.txtname.setChecked(activity.equipmentLogDataHashMap.containsKey(equipment_id));

        holder.txtname.setOnClickListener(arg0 -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);

            // isChecked already holds the toggled state when the listener runs, so ticking adds
            // the entry and unticking removes it. A repeated id simply overwrites the earlier
            // value.
            if (holder.txtname.isChecked()) {
                activity.equipmentLogDataHashMap.put(equipment_id, data.get(pos));
            } else {
                activity.equipmentLogDataHashMap.remove(equipment_id);
            }

            // Redraws all rows so every checkbox matches the map again.
            notifyDataSetChanged();
        });
        return v;
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }
}
