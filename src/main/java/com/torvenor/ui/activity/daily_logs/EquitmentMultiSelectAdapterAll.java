/*
 * Renders each equipment item as a checkbox row whose tick mirrors whether its equipment_id is a
 * key in the owning dialog's temp map. Tapping a row adds or removes that entry and redraws the
 * list.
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
import com.torvenor.model.EquipmentLogData;

import java.util.ArrayList;

public class EquitmentMultiSelectAdapterAll extends BaseAdapter {
    private final Context mContext;
    ArrayList<EquipmentLogData> data;
    EquipmentMultiselectDialogAll activity;

    public EquitmentMultiSelectAdapterAll(Context context, ArrayList<EquipmentLogData> data) {

        this.mContext = context;
        this.data = data;
        // The context must be an EquipmentMultiselectDialogAll, since the cast fails otherwise and
        // temp is reached through it.
        activity = (EquipmentMultiselectDialogAll) context;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.checkBox);
            holder.txtType = convertView.findViewById(R.id.txtType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtType.setVisibility(View.GONE);
        String equipment_id = data.get(position).getEquipment_id();

        try {
            holder.txtname.setText(data.get(position).getName() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set from the map on every bind so that a recycled row does not keep the tick of the item
        // it showed before.
        holder.txtname.setChecked(activity.temp.containsKey(equipment_id));
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the new
        // state. The listener is replaced on each bind and captures this row's id and item.
        holder.txtname.setOnClickListener(view -> {
            if (holder.txtname.isChecked()) {
                activity.temp.put(equipment_id, data.get(position));
            } else {

                activity.temp.remove(equipment_id);
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }
}
