/*
 * Lists CodeCostData rows as checkboxes in a ListView and keeps the ticked ones in a map keyed by
 * code_id. The map passed in is used as it is, so the caller's own map gains and loses entries as
 * rows are clicked. The optional callback reports each change.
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
import com.torvenor.model.CodeCostData;

import java.util.ArrayList;
import java.util.HashMap;

public class CostCodeMultiSelectAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<CodeCostData> data;
    private final OnCheckedChange onCheckedChange;
    /**
     * Selection keyed by code_id; whether a row's code is in it decides that row's check.
     */
    private HashMap<String, CodeCostData> hashMap = new HashMap<>();

    public CostCodeMultiSelectAdapter(Context mContext, ArrayList<CodeCostData> item, HashMap<String, CodeCostData> hashMap, OnCheckedChange onCheckedChange) {
        this.mContext = mContext;
        this.data = item;
        this.hashMap = hashMap;
        this.onCheckedChange = onCheckedChange;
    }

    /**
     * Swaps the shown list but keeps the selection map, so ticks on codes that are still present
     * remain.
     */
    public void refresAdapter(ArrayList<CodeCostData> item) {
        data = item;
        notifyDataSetChanged();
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
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled through the ViewHolder held in the tag, so each value below must be
        // set again for every position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.directory_list_row, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = convertView.findViewById(R.id.checkBox);
            viewHolder.txtType = convertView.findViewById(R.id.txtType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtType.setVisibility(View.GONE);

        CodeCostData listObject = data.get(i);


        try {
            // The label is "name (code)", e.g. "Concrete (03)", or the name alone when the code is
            // empty.
            if (data.get(i).getCsi_code().isEmpty()) {
                viewHolder.txtname.setText(data.get(i).getCsi_name());
            } else {
                viewHolder.txtname.setText(data.get(i).getCsi_name() + " (" + data.get(i).getCsi_code() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The check state comes from the map, not from the recycled view.
        viewHolder.txtname.setChecked(hashMap.containsKey(listObject.getCode_id()));

        // By the time the click listener runs, the CheckBox has already toggled, so isChecked
        // gives the new state.
        viewHolder.txtname.setOnClickListener(v -> {
            if (viewHolder.txtname.isChecked()) {
                hashMap.put(listObject.getCode_id(), data.get(i));
            } else {
                hashMap.remove(data.get(i).getCode_id());
            }
            // Redraws the rows so their checks match the map again.
            notifyDataSetChanged();
            if (onCheckedChange!=null){
                onCheckedChange.onCheckChange(listObject,viewHolder.txtname.isChecked());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }

    public interface OnCheckedChange {
        void onCheckChange(CodeCostData item, boolean isChecked);
    }
}
