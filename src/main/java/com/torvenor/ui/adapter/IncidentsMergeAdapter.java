/*
 * Fills the IncidentsMergeFragment list with incidents and employee write-ups. Both kinds are
 * IncidentsData held in one ModelType list. doRefresh swaps the list in, and onBindViewHolder
 * picks the columns from the transaction type. Five views in each row call the fragment's
 * clickForEdit with that item and its bind-time position.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.IncidentsMergeFragment;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class IncidentsMergeAdapter extends RecyclerView.Adapter<IncidentsMergeAdapter.ViewHolder> {
    /**
     * Declared as ModelType, but each item is cast to IncidentsData when bound. doRefresh must
     * therefore get only IncidentsData items, or a ClassCastException is thrown.
     */
    private List<ModelType> items;
    IncidentsMergeFragment directoryFragment;
    /**
     * Replaces the list reference and redraws. Until the first call the list is null, so
     * getItemCount reports 0.
     */
    public void doRefresh(ArrayList<ModelType> results) {
        items = results;
        notifyDataSetChanged();
    }

    public IncidentsMergeAdapter(IncidentsMergeFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    @Override
    public IncidentsMergeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.incidents_row, parent, false);
        return new IncidentsMergeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IncidentsMergeAdapter.ViewHolder viewHolder,  final int position) {
        final IncidentsData requestData = (IncidentsData) items.get(position);
        viewHolder.textdate.setText(requestData.getIncident_date());
        viewHolder.tv_description.setText(requestData.getDescription());
        // getTxn_type must be non-null. "employee_writeup" (any case) shows the employee's full
        // name, "Employee Write-Up" and the occurrence type. Every other value shows
        // employee_involved, "Incident" and the incident type.
        if (requestData.getTxn_type().equalsIgnoreCase("employee_writeup")) {
            viewHolder.typeName.setText(requestData.getEmployee_fullname());
            viewHolder.projetcName.setText("Employee Write-Up");
            viewHolder.textmileDriven.setText(requestData.getOccurrence_type_name());
        }else {
            viewHolder.typeName.setText(requestData.getEmployee_involved());
            viewHolder.projetcName.setText("Incident");
            viewHolder.textmileDriven.setText(requestData.getIncident_type_name());
        }
        // All five click targets make the same call, so a tap anywhere on the row opens the same
        // edit.
        viewHolder.typeName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.projetcName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.textmileDriven.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        viewHolder.clickArea.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
    }

    @Override
    public int getItemCount() {
        // Null list, meaning doRefresh has not run yet, gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        TextView projetcName;
        TextView textdate;
        TextView textmileDriven;
        LinearLayout clickArea;
        TextView tv_description;

        /**
         * Private, so holders are created only by onCreateViewHolder in this adapter.
         */
        private ViewHolder(final View view) {
            super(view);
            typeName = view.findViewById(R.id.typeName);
            projetcName = view.findViewById(R.id.projetcName);
            textdate = view.findViewById(R.id.textdate);
            textmileDriven = view.findViewById(R.id.textmileDriven);
            tv_description = view.findViewById(R.id.tv_description);
            clickArea = view.findViewById(R.id.clickArea);
        }
    }
}
