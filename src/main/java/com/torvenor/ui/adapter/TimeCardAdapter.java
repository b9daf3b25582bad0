/*
 * Shows time card records in a RecyclerView, each row with employee, project list, clock-in date,
 * a status line and badges for verified, modified, no-location, injury and notes. doRefresh swaps
 * in the list, and binding casts each item to TimeCardData. The status line depends on the
 * record's type and timecard_status. It shows hours worked, the tc_status text or a crew size
 * counted from the comma-separated crew_employees value. Taps on any of five row views go to the
 * fragment's clickForEdit with the record and its position.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.TimeCardData;

import java.util.ArrayList;
import java.util.List;

public final class TimeCardAdapter extends RecyclerView.Adapter<TimeCardAdapter.ViewHolder> {
    /**
     * Held by reference and null until the first doRefresh, when getItemCount reports 0 rows.
     */
    private List<ModelType> items;
    private final TimeCardFragment directoryFragment;

    @Override
    public TimeCardAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_card_row_original, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelType item = items.get(position);


        // Every item must be a TimeCardData; any other ModelType makes this cast throw.
        TimeCardData data = (TimeCardData) item;
        holder.projectName.setText(data.getEmployee());
        holder.subjectName.setText(data.getList_project_name());
        holder.textdate.setText(data.getClock_in_date());

        // All badges are hidden first because a recycled holder keeps the previous row's
        // visibility; the flag checks below then show only this record's badges.
        holder.tv_verified.setVisibility(View.GONE);
        holder.tv_modify.setVisibility(View.GONE);
        holder.tv_geo.setVisibility(View.GONE);
        holder.tv_injury.setVisibility(View.GONE);
        holder.tv_notes.setVisibility(View.GONE);

        // For crew_sheet, a record with has_started set and has_completed empty shows hours
        // worked, and any other crew_sheet record shows the crew size.
        if (data.getType().equalsIgnoreCase("crew_sheet")) {
            if (BaseActivity.checkIdIsEmpty(data.getHas_completed()) && !BaseActivity.checkIdIsEmpty(data.getHas_started())) {
                holder.textPreparedBy.setText(data.getHours_worked());

            } else {
                int numberOfWorkers;
                String[] preTokens = null;
                try {
                    // Counts comma-separated entries: "12,15,20" gives "Crew: 3 Emp", and a value
                    // with no comma counts as 1 even if empty. Trailing empty parts are dropped by
                    // split, so "12,15," gives 2, and any exception, such as a null value, gives
                    // 0.
                    preTokens = data.getCrew_employees().contains(",") ? data.getCrew_employees().split(",") : new String[]{
                            data.getCrew_employees()};
                    numberOfWorkers = preTokens.length;

                } catch (Exception e) {
                    e.printStackTrace();
                    numberOfWorkers = 0;
                }
                holder.textPreparedBy.setText("Crew: " + numberOfWorkers + " Emp");
            }
        } else if (data.getType().equalsIgnoreCase("crew")) {
            // For crew, a stopped card shows the crew size and any other status shows tc_status.
            if (data.getTimecard_status().equalsIgnoreCase("stop")) {
                int numberOfWorkers;
                String[] preTokens = null;
                try {
                    preTokens = data.getCrew_employees().contains(",") ? data.getCrew_employees().split(",") : new String[]{
                            data.getCrew_employees()};
                    numberOfWorkers = preTokens.length;

                } catch (Exception e) {
                    e.printStackTrace();
                    numberOfWorkers = 0;
                }
                holder.textPreparedBy.setText("Crew: " + numberOfWorkers + " Emp");

            } else {
                holder.textPreparedBy.setText(data.getTc_status());
            }

        } else if (data.getTimecard_status().equalsIgnoreCase("stop")) {
            holder.textPreparedBy.setText(data.getHours_worked());
        } else {
            holder.textPreparedBy.setText(data.getTc_status());
        }

        // Each badge shows only when its flag equals "1"; any other value keeps it hidden.
        if (data.getIs_verified().equalsIgnoreCase("1")) {
            holder.tv_verified.setVisibility(View.VISIBLE);
        }
        if (data.getModify_history().equalsIgnoreCase("1")) {
            holder.tv_modify.setVisibility(View.VISIBLE);
        }
        if (data.getIs_without_geo().equalsIgnoreCase("1")) {
            holder.tv_geo.setVisibility(View.VISIBLE);
        }
        if (data.getAny_injuries().equalsIgnoreCase("1")) {
            holder.tv_injury.setVisibility(View.VISIBLE);
        }
        // The notes badge shows unless BaseActivity.checkIdIsEmpty reports the note count as
        // empty.
        if (!BaseActivity.checkIdIsEmpty(data.getNote_count())) {
            holder.tv_notes.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time, and all five views send the same record and
        // position to clickForEdit.
        holder.projectName.setOnClickListener(view ->
                directoryFragment.clickForEdit(data, position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.clickArea.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public TimeCardAdapter(TimeCardFragment directoryFragment1) {

        this.directoryFragment = directoryFragment1;
    }

    /**
     * Keeps the given list without copying; later changes to it appear only after another notify.
     */
    public void doRefresh(ArrayList<ModelType> type) {


        this.items = type;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView textdate;
        TextView projectName;
        TextView textPreparedBy;
        LinearLayout clickArea;
        TextView tv_injury;
        TextView tv_geo;
        TextView tv_verified;
        TextView tv_modify;
        TextView tv_notes;


        private ViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);


            tv_injury = view.findViewById(R.id.tv_injury);
            tv_geo = view.findViewById(R.id.tv_geo);
            tv_verified = view.findViewById(R.id.tv_verified);
            tv_modify = view.findViewById(R.id.tv_modify);
            tv_notes = view.findViewById(R.id.tv_notes);
        }
    }
}
