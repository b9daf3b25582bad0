/*
 * Shows submittals from SubmittalsFragment in a RecyclerView, one row per SubmittalDetail with
 * project, title, external approver, a "#" number, status name and a status color strip. The
 * fragment fills the list through doRefresh and maps status values to colors through
 * getStatusColor. Tapping any of the five texts sends the item and its bind-time position to
 * clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.SubmittalsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.SubmittalDetail;

import java.util.ArrayList;
import java.util.List;

public final class SubmittalsAdapter extends RecyclerView.Adapter<SubmittalsAdapter.ViewHolder> {

    SubmittalsFragment directoryFragment;
    /**
     * Stays null until doRefresh is called, and getItemCount reports that as zero rows. Each entry
     * is cast to SubmittalDetail when bound.
     */
    private List<ModelType> items;

    public SubmittalsAdapter(SubmittalsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Holds the given list by reference rather than copying it, then rebinds every row. Later
     * changes to that list show only after another refresh or notify call.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SubmittalsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.submital_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubmittalsAdapter.ViewHolder holder, final int position) {
        SubmittalDetail requestData = (SubmittalDetail) items.get(position);
        holder.projectName.setText(requestData.getProject_name());
        holder.subjectName.setText(requestData.getTitle());
        holder.text_External_Approver.setText(requestData.getExternal_approved_by_name());
        // The "#" number uses the prefixed submittal id, and the prepared-by cell holds the status
        // name.
        holder.textdate.setText("#"+requestData.getPrefix_company_submittal_id());
        holder.textPreparedBy.setText(requestData.getStatus_name());

        try {
            // An empty color gives a transparent strip. A missing or unparsable color is caught
            // and also gives a transparent strip.
            String color_code = directoryFragment.getStatusColor(requestData.getStatus());

            if (!color_code.isEmpty()) {
                int color = Color.parseColor(color_code);
                holder.ll_status_color.setBackgroundColor(color);
            }else{
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }
        // Listeners are reassigned on each bind, so a recycled row always reports its current
        // item.
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));

        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));
        holder.text_External_Approver.setOnClickListener(view -> directoryFragment.clickForEdit(requestData, position));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Caches the row's five texts and the status strip once per inflated row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectName, subjectName, text_External_Approver, textdate, textPreparedBy;
        LinearLayout ll_status_color;

        private ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            text_External_Approver = view.findViewById(R.id.text_External_Approver);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            ll_status_color = view.findViewById(R.id.ll_status_color);
        }
    }
}
