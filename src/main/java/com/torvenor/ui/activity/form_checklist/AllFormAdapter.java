/*
 * Shows form records in a RecyclerView, inflating one all_forms_row per record with the form name,
 * the person who added it and the date added. Each row's four text views and its click area all
 * pass the record and its bound position to the activity's clickForEdit. loadMore swaps in a new
 * list and redraws every row.
 */
package com.torvenor.ui.activity.form_checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.FormsAndCheckListFormData;

import java.util.ArrayList;
import java.util.List;

public final class AllFormAdapter extends RecyclerView.Adapter<AllFormAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Receives every row tap through clickForEdit.
     */
    AddCompanyFormsListActivity directoryFragment;
    private List<FormsAndCheckListFormData> items;

    public AllFormAdapter(Context context, ArrayList<FormsAndCheckListFormData> itemArrayList, AddCompanyFormsListActivity directoryFragment) {
        this.mContext = context;
        this.directoryFragment = directoryFragment;
        this.items = itemArrayList;
    }

    /**
     * This replaces the list instead of appending to it, so the list passed must hold every row to
     * show, earlier pages included. notifyDataSetChanged then rebinds all rows.
     */
    public void loadMore(ArrayList<FormsAndCheckListFormData> itemArrayList) {
        this.items = itemArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_forms_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The record and position are captured when the row is bound; after loadMore the rows are
        // bound again with the new list.
        final FormsAndCheckListFormData requestData = items.get(position);
        holder.projectName.setText(requestData.getForm_name());
        // subjectName and textPreparedBy both show the name of the person who added the form.
        holder.subjectName.setText(requestData.getAdded_by());
        holder.textdate.setText(requestData.getDate_added());
        holder.textPreparedBy.setText(requestData.getAdded_by());
        holder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textPreparedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.subjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        // The whole row area gives the same result as tapping any of its texts.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // items must not be null, or counting rows fails.
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectName, textdate, projectName, textPreparedBy;
        LinearLayout clickArea;


        /**
         * Finds the row's views once, so binding does not search the layout each time.
         */
        private ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);

        }
    }
}
