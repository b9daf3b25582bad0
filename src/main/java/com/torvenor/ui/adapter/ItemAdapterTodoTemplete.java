/*
 * Fills a ListView in AddTodoInTemplete from the CheckList list given at construction. There is
 * one view-binding row per task, and recycled rows are reused through the binding kept in the tag.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.ItemsTodoTempleteBinding;
import com.torvenor.model.CheckList;
import com.torvenor.ui.activity.todos.AddTodoInTemplete;

import java.util.ArrayList;

/**
 * Read-only rows of one template section's tasks: the task text, with its box ticked when the task
 * is done (status "1"). getItemId is always 0.
 */
public class ItemAdapterTodoTemplete extends BaseAdapter {

    private final AddTodoInTemplete mContext;
    private ArrayList<CheckList> data;

    public ItemAdapterTodoTemplete(AddTodoInTemplete context, ArrayList<CheckList> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemsTodoTempleteBinding binding;
        if (convertView == null) {
            binding = ItemsTodoTempleteBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemsTodoTempleteBinding) convertView.getTag();
        }
        CheckList task = data.get(position);
        binding.textName.setText(task.getTask());
        // Only "1" ticks the box. Any other status, null included, leaves it unticked.
        binding.checkbox.setChecked("1".equalsIgnoreCase(task.getStatus()));
        // Disabled so the user cannot toggle it, which leaves the box mirroring the stored status.
        binding.checkbox.setEnabled(false);
        return binding.getRoot();
    }
}
