/*
 * Lists equipment log entries for EquipmentLogFragment. The fragment supplies the list through
 * doRefresh, and each row casts its ModelType item to EquipmentData, so every element must be an
 * EquipmentData. The last column shows a usage status worked out from begin, end and used hours. A
 * tap on any of the row's views calls the fragment's clickForEdit with the entry and its position.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.EquipmentLogFragment;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ViewHolder> {

    /**
     * Null until the first doRefresh, and getItemCount treats null as an empty list.
     */
    private List<ModelType> items;
    EquipmentLogFragment directoryFragment;

    public EquipmentAdapter(EquipmentLogFragment contractorsListFragment) {
        this.directoryFragment = contractorsListFragment;
    }

    /**
     * Keeps the given list itself and redraws every row. Passing null empties the view.
     */
    public void doRefresh(ArrayList<ModelType> filterApplyList) {
        this.items = filterApplyList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.equipment_list_row, parent, false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectName, textEmployee, textdate, projectName, textPreparedBy;
        LinearLayout clickArea;

        private ViewHolder(View view) {
            super(view);

            subjectName = view.findViewById(R.id.subjectName);
            textEmployee = view.findViewById(R.id.textEmployee);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A ClassCastException follows if the list holds any other ModelType.
        final EquipmentData equipmentData = (EquipmentData) items.get(position);

        holder.projectName.setText(equipmentData.getEquipment_name());

        holder.subjectName.setText(equipmentData.getProject_name());

        holder.textEmployee.setText(equipmentData.getOperator_name());

        holder.textdate.setText(equipmentData.getUsed_date());

        // An entry with begin hours set and end hours empty shows "In Use". Otherwise the used
        // hours are shown with a suffix, so "3.5" becomes "3.5 Hours", and an empty value shows "0
        // Hours".
        if (!BaseActivity.checkIdIsEmpty(equipmentData.getBegin_hours()) && BaseActivity.checkIdIsEmpty(equipmentData.getEnd_hours())) {
            holder.textPreparedBy.setText("In Use");
        } else if (!equipmentData.getHours_used().equalsIgnoreCase("")) {
            holder.textPreparedBy.setText(equipmentData.getHours_used() + " Hours");
        } else {
            holder.textPreparedBy.setText("0 Hours");
        }

        // Every text view and clickArea open the same edit action, so a tap anywhere on the row
        // behaves alike. position is the value captured at bind time.
        holder.projectName.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
        holder.textdate.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
        holder.textPreparedBy.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
        holder.subjectName.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
        holder.textEmployee.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
        holder.clickArea.setOnClickListener(v -> directoryFragment.clickForEdit(equipmentData, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
