/*
 * Lists project schedule entries in a RecyclerView, with one row per entry showing its start date
 * and task name. The adapter keeps the list it is given. ButterKnife binds each row's views in the
 * ViewHolder constructor, and onBindViewHolder passes the entry at the bound position to
 * setDataToItem.
 */
package com.torvenor.ui.activity.projects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ModuleProject;

import java.util.ArrayList;

public class RvScheduleAdapter extends RecyclerView.Adapter<RvScheduleAdapter.ViewHolder> {
    ArrayList<ModuleProject.Schedules> schedules = new ArrayList<>();

    public RvScheduleAdapter(ArrayList<ModuleProject.Schedules> schedules) {
        // The list is kept by reference, so outside changes appear only after a notify call on
        // this adapter.
        this.schedules = schedules;
    }

    @Override
    public RvScheduleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_schedule, parent, false);
        return new RvScheduleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvScheduleAdapter.ViewHolder holder, final int position) {
        ModuleProject.Schedules data = schedules.get(position);
        holder.setDataToItem(data);
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        CustomTextView tv_date;
        @BindView(R.id.tv_task_name)
        CustomTextView tv_task_name;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields, so they are set before setDataToItem runs.
            ButterKnife.bind(this, view);
        }

        void setDataToItem(ModuleProject.Schedules data) {
            tv_date.setText(data.getStart_date());
            tv_task_name.setText(data.getTask_name());
        }
    }
}
