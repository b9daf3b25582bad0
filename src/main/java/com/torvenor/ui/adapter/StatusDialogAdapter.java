/*
 * Adapts an ArrayList of Types to a spinner or list. getCount and getItem read the list directly,
 * and the item id is the position. getView reuses a view-binding row kept in the row's tag and
 * writes each entry's name into it.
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
 * Spinner and list rows for Types: each row shows the type's name. The list is shown as given, a leading "Select ..." entry included, so positions match the list.
 */
public class StatusDialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Types> data;

    public StatusDialogAdapter(Context context, ArrayList<Types> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives no rows instead of throwing.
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
            // The binding is kept in the root's tag, so a recycled row skips inflation and
            // lookups.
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
