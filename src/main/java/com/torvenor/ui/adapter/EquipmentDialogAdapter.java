/*
 * Adapts the EquipmentLogData list given at construction into picker rows built from the cost code
 * row layout. Recycled rows are reused through the binding kept in their tag.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.CostCodeRowBinding;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;

import java.util.ArrayList;

/**
 * Rows of the equipment picker: the equipment name; a tap hands the equipment to EquipmentDialog.clickData.
 */
public class EquipmentDialogAdapter extends BaseAdapter {

    private final EquipmentDialog dialog;
    private final ArrayList<EquipmentLogData> data;

    public EquipmentDialogAdapter(EquipmentDialog dialog, ArrayList<EquipmentLogData> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CostCodeRowBinding binding;
        if (convertView == null) {
            // The dialog also serves as the Context the row is inflated from.
            binding = CostCodeRowBinding.inflate(LayoutInflater.from(dialog), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (CostCodeRowBinding) convertView.getTag();
        }
        EquipmentLogData item = data.get(position);
        binding.txtname.setText(item.getName());
        // The listener covers the whole row and holds the bound item itself. It is replaced on
        // every bind, so a recycled row reports the item it now shows.
        binding.getRoot().setOnClickListener(v -> dialog.clickData(item));
        return binding.getRoot();
    }
}
