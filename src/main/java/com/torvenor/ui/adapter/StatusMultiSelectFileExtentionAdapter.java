/*
 * Shows file extension strings as a checkbox list for FileExtensionsMultiSelectDialog. Checked
 * state lives in the dialog's extentionTypeHashMap, keyed by the extension string. Binding reads
 * the map, and each tap adds or removes the entry, redraws the list and then notifies the
 * OnItemClickListener. isCheckAll lets the dialog learn whether any listed extension is still
 * unchecked.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.R;
import com.torvenor.ui.activity.files_photos.FileExtensionsMultiSelectDialog;

import java.util.ArrayList;

public class StatusMultiSelectFileExtentionAdapter extends BaseAdapter {

    ArrayList<String> data;
    FileExtensionsMultiSelectDialog activity;
    /**
     * Set true by getView when a bound row is unchecked, and recomputed from scratch by
     * isCheckAll.
     */
    boolean isSelectAll = false;
    private OnItemClickListener onItemClickListener;


    public StatusMultiSelectFileExtentionAdapter(FileExtensionsMultiSelectDialog activity, ArrayList<String> data, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.data = data;

    }

    /**
     * Replaces the list by reference and redraws; the checked state stays in the dialog's map.
     */
    public void refresAdapter(ArrayList<String> data) {
        this.data = data;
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

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        final String status = data.get(position);
        try {
            holder.txtname.setText("" + data.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read from the map on every bind, so recycled rows never carry a previous check state.
        holder.txtname.setChecked(activity.extentionTypeHashMap.containsKey(status));
        final ViewHolder finalHolder = holder;
        holder.txtname.setOnClickListener(v -> {

            // The checkbox has already toggled here. An empty string is never stored, and
            // unchecking removes the entry by the same key.
            if (finalHolder.txtname.isChecked()) {
                if (!status.isEmpty())
                    activity.extentionTypeHashMap.put(status, data.get(position));
            } else {
                activity.extentionTypeHashMap.remove(data.get(position));
            }
            notifyDataSetChanged();
            onItemClickListener.onItemClick(v, position);
        });
        if (!holder.txtname.isChecked())
            isSelectAll = true;
        return convertView;
    }

    /**
     * Returns true as soon as one extension is missing from the map, and false when all are
     * present or the list is empty. For example, pdf and jpg with only pdf in the map gives true.
     */
    public boolean isCheckAll() {
        isSelectAll = false;
        for (String status : data) {
            if (!activity.extentionTypeHashMap.containsKey(status)) {
                isSelectAll = true;
                break;
            }
        }
        return isSelectAll;
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }
}
