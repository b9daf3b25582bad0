/*
 * A BaseAdapter that fills a list in VehicleAddDialog using the CostCodeRowBinding row layout.
 * getView reuses a recycled row by reading its binding back from the view's tag, sets the vehicle
 * name, and binds the row's click to the item at that position.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.CostCodeRowBinding;
import com.torvenor.model.VehiclesData;
import com.torvenor.ui.activity.vehicle_log.VehicleAddDialog;

import java.util.ArrayList;

/**
 * Rows of the vehicle picker: the vehicle name; a tap hands the vehicle to VehicleAddDialog.clickData.
 */
public class VehiclesDialogAdapter extends BaseAdapter {

    private final VehicleAddDialog dialog;
    private final ArrayList<VehiclesData> data;

    public VehiclesDialogAdapter(VehicleAddDialog dialog, ArrayList<VehiclesData> data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getItem and getView are never
        // asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CostCodeRowBinding binding;
        if (convertView == null) {
            binding = CostCodeRowBinding.inflate(LayoutInflater.from(dialog), parent, false);
            // The binding is stored as the row's tag, so a recycled row can be rebound below
            // without inflating it again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (CostCodeRowBinding) convertView.getTag();
        }
        VehiclesData item = data.get(position);
        binding.txtname.setText(item.getName());
        // The listener is replaced on every bind, so a recycled row always reports the vehicle now
        // at its position.
        binding.getRoot().setOnClickListener(v -> dialog.clickData(item));
        return binding.getRoot();
    }
}
