/*
 * Shows projects in a RecyclerView; each row shows the name, customer, status, project type and a
 * strip coloured by status. The owning ProjectsFragment supplies the colour for a status key and
 * handles taps: tapping the name, type, date, status or customer calls clickForEdit with the item
 * and its position. doRefresh replaces the whole list and redraws it; until it is first called,
 * the adapter reports no items.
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
import com.torvenor.ui.fragment.ProjectsFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.ProjectData;

import java.util.ArrayList;
import java.util.List;

public final class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ViewHolder> {

    private List<ModelType> items;
    ProjectsFragment directoryFragment;

    public ProjectsAdapter(ProjectsFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * The given list is kept by reference; notifyDataSetChanged then rebinds every visible row.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public ProjectsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View directoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.projects_row, parent, false);
        return new ProjectsAdapter.ViewHolder(directoryView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a ProjectData; any other ModelType makes this cast throw.
        ProjectData item = (ProjectData) items.get(position);
        holder.textProjetcName.setText(item.getProject_name());
        holder.tvCustomer.setText(item.getCustomer_name());
        holder.textStatus.setText(item.getProject_status_name());
        // The id field shows the project type name.
        holder.textProjetcId.setText(item.getProject_type_name());

        // An empty colour string means transparent. A string Color.parseColor cannot read throws,
        // is caught here, and means transparent too.
        try {
            // A null colour string makes isEmpty throw, so it also ends in the catch and gives
            // transparent; "#FF0000", for example, gives red.
            String statusColor = directoryFragment.getStatusColor(item.getProject_status_key());
            if (!statusColor.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(statusColor));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }


        // Listeners are set on every bind, replacing those from a recycled holder's earlier item,
        // so each tap reports the current item and the position captured at bind time.
        holder.textProjetcName.setOnClickListener(v -> {
            directoryFragment.clickForEdit(item, position);
        });
        holder.textProjetcId.setOnClickListener(v -> {
            directoryFragment.clickForEdit(item, position);
        });
        holder.textDate.setOnClickListener(v -> {
            directoryFragment.clickForEdit(item, position);
        });  holder.textStatus.setOnClickListener(v -> {
            directoryFragment.clickForEdit(item, position);
        });
        holder.tvCustomer.setOnClickListener(v -> {
            directoryFragment.clickForEdit(item, position);
        });


    }

    @Override
    public int getItemCount() {
        // Reports zero rows before the first doRefresh.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding reuses them.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView textProjetcName, textProjetcId, textDate, tvCustomer, textStatus;
        LinearLayout ll_status_color;

        private ViewHolder(View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.textStatus);
            textProjetcId = itemView.findViewById(R.id.textProjetcId);
            textDate = itemView.findViewById(R.id.textDate);
            textProjetcName = itemView.findViewById(R.id.textProjetcName);
            tvCustomer = itemView.findViewById(R.id.tvCustomer);
            ll_status_color = itemView.findViewById(R.id.ll_status_color);
        }
    }

}
