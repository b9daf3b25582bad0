/*
 * Fills the punch-list overview list, one row per punch list, and hands row taps back to
 * PunchListFragment for editing. Items come in through doRefresh, and each one must be a
 * PunchListData despite the ModelType list type. The row's status view shows Open or Closed, based
 * on the incomplete and completed item counts. Every tappable part of a row forwards its tap to
 * the project-name view, so all taps end in the same single clickForEdit path.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.fragment.PunchListFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.PunchListData;

import java.util.ArrayList;
import java.util.List;

public final class PunchListAdapter extends RecyclerView.Adapter<PunchListAdapter.ViewHolder> {

    private List<ModelType> items;
    /**
     * Supplies both the translated "Punchlist" label and the clickForEdit callback, so it must be
     * non-null before binding.
     */
    PunchListFragment directoryFragment;
    private Context mContext;

    public PunchListAdapter(PunchListFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Replaces the whole list reference and redraws every row. Until this is first called, items
     * is null and getItemCount reports 0.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.punchlist_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Casts each entry to PunchListData, so any other ModelType in the list fails here with a
        // ClassCastException.
        final PunchListData requestData = (PunchListData) items.get(position);
        holder.projectName.setText(requestData.getProject_name());
        holder.subjectName.setText(requestData.getPunchlist_name());

        holder.textPunchlistId.setText(directoryFragment.languageHelper.getStringFromString("Punchlist")+" #" + requestData.getCompany_punchlist_id());

        // Status rule: if checkIdIsEmpty holds for both counts, the row shows Open. Otherwise it
        // shows Closed only when the incomplete count is exactly "0". For example, incomplete "0"
        // and completed "4" shows Closed, while incomplete "2" shows Open.
        if (BaseActivity.checkIdIsEmpty(requestData.getIncomplete_items()) && BaseActivity.checkIdIsEmpty(requestData.getCompleted_items())){
            holder.textdate.setText("Open");
        }else if (requestData.getIncomplete_items().equalsIgnoreCase("0")) {
            holder.textdate.setText("Closed");
        } else {
            holder.textdate.setText("Open");
        }

        // Despite its name, textPreparedBy holds the date added, and textdate holds the Open or
        // Closed status.
        holder.textPreparedBy.setText(requestData.getDate_added());
        // This is the one real handler for the row; the other views call performClick on
        // projectName so that every tap passes through this OnSingleClickListener.
        holder.projectName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
        holder.textdate.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.textPreparedBy.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.subjectName.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.textPunchlistId.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
        holder.clickArea.setOnClickListener(view -> {
            holder.projectName.performClick();
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectName, textdate, projectName, textPreparedBy, textPunchlistId;
        LinearLayout clickArea;

        private ViewHolder(@NonNull View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);
            textPunchlistId = view.findViewById(R.id.textPunchlistId);
        }
    }


}
