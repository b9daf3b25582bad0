/*
 * Shows daily log entries in a RecyclerView, filling each row from a DailyLogsData item with
 * project, task, date, status name and employee. The list is supplied by reference through
 * doRefresh, which redraws all rows. Every text view in a row and its click area send the same
 * item and position to DailyLogsFragment.clickForEdit, so a tap anywhere on the row opens it for
 * editing.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.DailyLogsFragment;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class DailyLogsAdapter extends RecyclerView.Adapter<DailyLogsAdapter.ViewHolder> {

    /**
     * Receives every row tap through clickForEdit.
     */
    DailyLogsFragment directoryFragment;
    /**
     * Null until doRefresh is first called, which getItemCount reports as zero rows.
     */
    private List<ModelType> items;
    public DailyLogsAdapter(DailyLogsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    public void doRefresh(ArrayList<ModelType> itemsX) {
        this.items = itemsX;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_log_list_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are declared as ModelType but each must be a DailyLogsData, or this cast throws
        // ClassCastException.
        DailyLogsData requestData = (DailyLogsData) this.items.get(position);



        holder.projectName.setText(requestData.getProject_name());
        holder.subjectName.setText(requestData.getTask_performed());

        // The date view is forced visible on each bind so a recycled row never keeps a hidden
        // date.
        holder.textdate.setText(requestData.getArrival_date());
        // The "prepared by" view shows the job status name from the item.
        holder.textPreparedBy.setText(requestData.getJob_status_name());
        holder.textemployee.setText(requestData.getEmployee());

        holder.textdate.setVisibility(View.VISIBLE);
        // All six listeners are reset on each bind because a recycled holder may now show a
        // different item and position.
        holder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              directoryFragment.clickForEdit(requestData,position);
            }
        });
        holder.textemployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              directoryFragment.clickForEdit(requestData,position);
            }
        });
        holder.textdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              directoryFragment.clickForEdit(requestData,position);
            }
        });
        holder.textPreparedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData,position);
            }
        });

        holder.subjectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData,position);
            }
        });
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Finds the row's child views once at creation so onBindViewHolder only sets text and
     * listeners.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder{
        TextView subjectName,textdate,projectName,textPreparedBy,textemployee;
        LinearLayout clickArea;
        private ViewHolder(View view) {
            super(view);
            subjectName=view.findViewById(R.id.subjectName);
            textdate=view.findViewById(R.id.textdate);
            projectName=view.findViewById(R.id.projectName);
            textPreparedBy=view.findViewById(R.id.textPreparedBy);
            textemployee=view.findViewById(R.id.textemployee);
            clickArea=view.findViewById(R.id.clickArea);
        }


    }
}
