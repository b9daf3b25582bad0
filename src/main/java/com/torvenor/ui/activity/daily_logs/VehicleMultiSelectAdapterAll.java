/*
 * Feeds a ListView of vehicle checkboxes for VehicleMultiselectDialogAll. It reads and writes the
 * dialog's public temp map, which is keyed by vehicle id. Each bind sets a row's checked state
 * from that map, and each click adds or removes the row's vehicle there, so selections survive
 * both filtering and row recycling.
 */
package com.torvenor.ui.activity.daily_logs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.VehiclesData;

import java.util.ArrayList;

public class VehicleMultiSelectAdapterAll extends BaseAdapter {
    ArrayList<VehiclesData> data;
    VehicleMultiselectDialogAll activity;

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }

    private final Context mContext;


    public VehicleMultiSelectAdapterAll(Context from, ArrayList<VehiclesData> objects) {
        mContext = from;
        data = objects;
        // The context must be a VehicleMultiselectDialogAll, or this cast throws
        // ClassCastException.
        activity = (VehicleMultiselectDialogAll) from;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0; selections are matched by vehicle id in temp, not by this id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.txtType = convertView.findViewById(R.id.txtType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The shared row layout's type label is hidden, so only the name shows.
        holder.txtType.setVisibility(View.GONE);
        VehiclesData pm = data.get(position);

        /* get vehicle Id */
        final String userid = pm.getVehicle_id();

        try {
            holder.txtname.setText(pm.getName() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked state is recomputed from temp on every bind, so a recycled checkbox never keeps
        // the previous row's tick.
        holder.txtname.setChecked(activity.temp.containsKey(userid));

        //====================== Add/Remove from list ===========================//

        holder.txtname.setOnClickListener(v -> {
            // The listener is replaced on each bind, so position refers to the row now shown. The
            // CheckBox has already toggled before onClick runs, so isChecked gives the new state.
            if (holder.txtname.isChecked()) {
                activity.temp.put(userid, data.get(position));
            } else {
                activity.temp.remove(userid);
            }
            notifyDataSetChanged();
        });


        return convertView;
    }

}
