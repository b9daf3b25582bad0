/*
 * Turns the TypeData list given at construction into picker rows for ExpenseAccountDialog. Rows
 * reuse the cost code row layout, and each row keeps its binding in its tag for recycling.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.CostCodeRowBinding;
import com.torvenor.model.TypeData;
import com.torvenor.ui.activity.expenses.ExpenseAccountDialog;

import java.util.ArrayList;

/**
 * Rows of the expense account picker: the account name; a tap hands the account to ExpenseAccountDialog.clickData.
 */
public class ExpenseAccountDialogAdapter extends BaseAdapter {

    private final ExpenseAccountDialog dialog;
    private final ArrayList<TypeData> data;

    public ExpenseAccountDialogAdapter(ExpenseAccountDialog dialog, ArrayList<TypeData> data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CostCodeRowBinding binding;
        if (convertView == null) {
            // The dialog is the Context the row is inflated from.
            binding = CostCodeRowBinding.inflate(LayoutInflater.from(dialog), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (CostCodeRowBinding) convertView.getTag();
        }
        TypeData item = data.get(position);
        binding.txtname.setText(item.getName());
        // Each bind replaces the whole-row listener with one holding the item just bound, so a
        // recycled row reports its current account rather than the one it showed before.
        binding.getRoot().setOnClickListener(v -> dialog.clickData(item));
        return binding.getRoot();
    }
}
