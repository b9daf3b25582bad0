/*
 * Shows form and checklist entries as RecyclerView rows and hands every tap back to the owning
 * fragment. The fragment passes data in through doRefresh, which swaps the list and redraws all
 * rows; before that the adapter reports zero items. Binding fills four text views per row from one
 * entry and wires each of them, plus the row's click area, to the fragment's clickForEdit with
 * that entry and its position.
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
import com.torvenor.ui.fragment.FormsAndCheckListFragment;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class FormAndCheckListAdapter extends RecyclerView.Adapter<FormAndCheckListAdapter.ViewHolder> {

    /**
     * Declared as ModelType, yet onBindViewHolder casts every element to FormsAndCheckListData, so
     * only that type may be passed in; null until the first doRefresh.
     */
    private List<ModelType> items;

    FormsAndCheckListFragment directoryFragment;

    public FormAndCheckListAdapter( FormsAndCheckListFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Keeps the given list reference, not a copy, and notifies a full data change so every visible
     * row is rebound.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FormAndCheckListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forms_checklist_row, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull FormAndCheckListAdapter.ViewHolder holder, int position) {
        FormsAndCheckListData requestData = (FormsAndCheckListData) items.get(position);

        holder.projectName.setText(requestData.getForm_name());
        // A blank or whitespace-only project name shows the status alone, otherwise both are
        // joined: status "Open" with project "Site A" gives "Open: Site A". trim throws if the
        // project name is null.
        if (requestData.getProject_name().trim().equalsIgnoreCase("")) {
            holder.subjectName.setText(requestData.getStatus_name());
        } else {
            holder.subjectName.setText(requestData.getStatus_name()+": "+requestData.getProject_name());
        }
        // The view named textPreparedBy carries the date added, while textdate carries the
        // employee name and checklist number, such as "name #42".
        holder.textPreparedBy.setText(requestData.getDate_added());
        holder.textdate.setText(requestData.getEmp_init_name()+" #"+requestData.getCompany_checklist_id());
        holder.textPreparedBy.setVisibility(View.VISIBLE);

        // Each listener captures this bind's entry and position; a later bind of the same holder
        // replaces all five.
        holder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

        holder.textdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textPreparedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.subjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero while no list has been given, so the RecyclerView draws nothing before doRefresh.
        return items == null ? 0 : items.size();
    }

    /**
     * Resolves the row's child views once per inflated row so binding does not repeat the lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName, textdate, projectName,textPreparedBy;
        LinearLayout clickArea;

        private ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea= view.findViewById(R.id.clickArea);
        }

    }

}
