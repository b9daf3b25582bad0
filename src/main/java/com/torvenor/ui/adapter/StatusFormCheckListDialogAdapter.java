/*
 * Backs the checklist status spinner with a list of Types. The count, item and id all come
 * straight from the list index, and each row is a reused view-binding row that shows the status's
 * getName.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.torvenor.model.Types;
import com.torvenor.databinding.DialogRowBinding;

import java.util.ArrayList;

/**
 * Rows of the checklist status spinner: each row shows the status name, in list order, so a position is an index into the status list.
 */
public class StatusFormCheckListDialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Types> data;

    public StatusFormCheckListDialogAdapter(Context context, ArrayList<Types> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list means an empty spinner, so no position is ever requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogRowBinding binding;
        if (convertView == null) {
            // The first draw inflates and tags the binding, and later draws of a recycled view
            // read it back from the tag.
            binding = DialogRowBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (DialogRowBinding) convertView.getTag();
        }
        Types item = data.get(position);
        binding.txtname.setText(item.getName());
        return binding.getRoot();
    }
}
