/*
 * Fills the InspectionFragment list with inspections. Each row shows the project, type, date,
 * status name and "Ins #" id, plus a colour bar whose colour comes from the fragment's
 * getStatusColor. doRefresh swaps the list in. Every text view's tap ends in one listener on
 * projectName, which calls the fragment's clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.fragment.InspectionFragment;
import com.torvenor.model.InspectionData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class InspectionAdapter extends RecyclerView.Adapter<InspectionAdapter.ViewHolder> {
    /**
     * Declared as ModelType, but each item is cast to InspectionData when bound. Only
     * InspectionData items may be passed to doRefresh.
     */
    private List<ModelType> items;
    InspectionFragment directoryFragment;
    /**
     * Replaces the list reference and redraws. Before the first call getItemCount is 0.
     */
    public void doRefresh(ArrayList<ModelType> results) {
        items = results;
        notifyDataSetChanged();
    }

    public InspectionAdapter(InspectionFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    @Override
    public InspectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.inspections_list_row, parent, false);
        return new InspectionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InspectionAdapter.ViewHolder viewHolder,  final int position) {
        final InspectionData requestData = (InspectionData) items.get(position);
        viewHolder.projectName.setText(requestData.getProject_name());
        viewHolder.subjectName.setText(requestData.getInspection_type());
        viewHolder.textdate.setText(requestData.getInspection_date());
        viewHolder.textPreparedBy.setText(requestData.getInspection_status_name());
        // For example, company inspection id 45 shows as "Ins #45".
        viewHolder.textCompanyInspectionId.setText("Ins #" + requestData.getCompany_inspection_id());

        try {
            // An empty colour string gives a transparent bar. A string Color.parseColor cannot
            // read throws, is caught, and gives a transparent bar too.
            String statusColor = directoryFragment.getStatusColor(requestData.getInspection_status());
            // A null colour string throws on isEmpty, and the catch also sets a transparent bar.
            if (!statusColor.isEmpty()) {
                viewHolder.ll_status_color.setBackgroundColor(Color.parseColor(statusColor));
            } else {
                viewHolder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e) {
            viewHolder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        viewHolder.projectName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        viewHolder.textdate.setOnClickListener(view -> viewHolder.projectName.performClick());
        viewHolder.textPreparedBy.setOnClickListener(view -> viewHolder.projectName.performClick());
        viewHolder.subjectName.setOnClickListener(view -> viewHolder.projectName.performClick());
        viewHolder.textCompanyInspectionId.setOnClickListener(view -> viewHolder.projectName.performClick());
    }

    @Override
    public int getItemCount() {
        // Null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView projectName;
        TextView textdate;
        TextView textPreparedBy;
        TextView textCompanyInspectionId;
        LinearLayout ll_status_color;

        private ViewHolder(final View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            ll_status_color = view.findViewById(R.id.ll_status_color);
            textCompanyInspectionId = view.findViewById(R.id.textCompanyInspectionId);
        }
    }
}
