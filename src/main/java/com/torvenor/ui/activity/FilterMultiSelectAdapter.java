/*
 * Shows a list of Types as checkboxes and keeps the selection in a map supplied by the caller, so
 * the caller sees each change in that same map. A row counts as checked when the map holds its
 * type_id or its key; ticking stores the item under its type_id and unticking removes both. After
 * each click the list redraws and the optional listener hears of the change.
 */
package com.torvenor.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.Types;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterMultiSelectAdapter extends BaseAdapter {
    private final Context mContext;
    private final OnCheckedChange onCheckedChange;
    /**
     * refresAdapter swaps this list without touching the selection map, so selections carry over
     * to new items that share an id or key.
     */
    ArrayList<Types> data;
    /**
     * Keyed by type_id or key; the constructor replaces this initial empty map with the caller's.
     */
    private HashMap<String, Types> hashMap = new HashMap<>();

    public FilterMultiSelectAdapter(Context mContext, ArrayList<Types> data, HashMap<String, Types> hashMap, OnCheckedChange onCheckedChange) {
        this.mContext = mContext;
        this.data = data;
        this.hashMap = hashMap;
        this.onCheckedChange = onCheckedChange;
    }

    public void refresAdapter(ArrayList<Types> arrayList) {
        this.data = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Reuses rows through ViewHolder, hides the type label, and sets the checkbox from the map
     * before attaching a click listener; the listener is replaced on each bind, so a recycled row
     * acts on its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) convertView
                    .findViewById(R.id.checkBox);
            holder.txtType = (TextView) convertView.findViewById(R.id.txtType);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtType.setVisibility(View.GONE);
        Types obj = data.get(position);

        try {
            holder.txtname.setText(data.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the key, so an entry stored under the item's key also shows as checked.
        boolean isChecked = hashMap.containsKey((obj).getType_id());
        if (!isChecked) {
            isChecked = hashMap.containsKey((obj).getKey());
        }
        holder.txtname.setChecked(isChecked);
        ViewHolder finalHolder = holder;
        holder.txtname.setOnClickListener(v -> {

            if (finalHolder.txtname.isChecked()) {
                // Adding uses type_id only, while removal below clears both ids, so an item stored
                // under either one is unselected.
                hashMap.put(obj.getType_id(), data.get(position));
            } else {
                hashMap.remove(data.get(position).getType_id());
                hashMap.remove(data.get(position).getKey());
            }

            notifyDataSetChanged();
            if (onCheckedChange != null) {
                onCheckedChange.onCheckChange(obj, finalHolder.txtname.isChecked());
            }
        });

        return convertView;
    }

    interface OnCheckedChange {
        void onCheckChange(Types types, boolean ischecked);
    }

    static class ViewHolder {
        TextView txtType;
        CheckBox txtname;
    }

}
