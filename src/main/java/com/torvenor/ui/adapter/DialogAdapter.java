/*
 * Shows each string of the given list as one row of a view-binding layout, recycling rows through
 * the binding kept in the view tag. It has no click handling of its own.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.DialogRowBinding;

import java.util.ArrayList;

/**
 * Spinner and list rows for plain texts, one row per text in list order.
 */
public class DialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> data;

    public DialogAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogRowBinding binding;
        if (convertView == null) {
            binding = DialogRowBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (DialogRowBinding) convertView.getTag();
        }
        String item = data.get(position);
        // The text is shown exactly as given, with no formatting.
        binding.txtname.setText(item);
        return binding.getRoot();
    }
}
