/*
 * Shows tags as checkbox rows for the TagMultiSelectDialog that creates it. The selection is kept
 * in that dialog's seletedMeterialHashMap, keyed by tag id, not in the adapter. getView reads the
 * map to tick each box and writes to it on click, then redraws and passes the click to the
 * supplied listener. isCheckAll rescans every tag against the same map.
 */
package com.torvenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.OnItemClickListener;
import com.torvenor.R;
import com.torvenor.dialog_activity.TagMultiSelectDialog;
import com.torvenor.model.TagData;

import java.util.ArrayList;

public class TagMultiSelectAdapter extends BaseAdapter {

    TagMultiSelectDialog activity;

    boolean isSelectAll = false;

    private final Context mContext;
    ArrayList<TagData> data;

    private OnItemClickListener onItemClickListener;


    public TagMultiSelectAdapter(Context context, ArrayList<TagData> data, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
        // The context must be a TagMultiSelectDialog; any other context makes this cast throw
        // ClassCastException.
        this.activity = (TagMultiSelectDialog) context;
    }

    public void refresAdapter(ArrayList<TagData> data1) {
        // Holds the caller's list by reference, so later edits to it show at the next redraw.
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
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Recycled rows reuse the holder kept in their tag, which skips inflation and lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.checkBox);
            holder.txtType = view.findViewById(R.id.txtType);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtType.setVisibility(View.GONE);

        TagData dataHm = data.get(i);
        try {
            holder.txtname.setText("" + data.get(i).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set from the map on every bind, since a recycled CheckBox still carries the previous
        // row's tick.
        holder.txtname.setChecked(activity.seletedMeterialHashMap.containsKey(dataHm.getTag_id()));
        // A CheckBox toggles before its click listener runs, so isChecked() is the new state:
        // ticking adds the tag under its id, and unticking removes it.
        holder.txtname.setOnClickListener(view1 -> {
            if (holder.txtname.isChecked()) {
                activity.seletedMeterialHashMap.put(dataHm.getTag_id(), data.get(i));
            }
            else {
                activity.seletedMeterialHashMap.remove(data.get(i).getTag_id());
            }
            notifyDataSetChanged();
            onItemClickListener.onItemClick(view1, i);
        });
        // Only rows that have been bound are seen here. The flag turns true at the first unchecked
        // one, and isCheckAll() recomputes it over the whole list.
        if (!holder.txtname.isChecked()) {
            isSelectAll = true;
        }
        return view;
    }

    /**
     * True while some tag is not selected, as the dialogs read it: they check select-all on
     * !isCheckAll().
     */
    public boolean isCheckAll() {
        isSelectAll = false;
        // An empty list leaves the flag false; the first tag absent from the map sets it and ends
        // the scan.
        for (TagData tag : data) {
            if (!activity.seletedMeterialHashMap.containsKey(tag.getTag_id())) {
                isSelectAll = true;
                break;
            }
        }
        return isSelectAll;
    }

    static class ViewHolder {
        TextView txtType;
        CheckBox txtname;
    }

}
