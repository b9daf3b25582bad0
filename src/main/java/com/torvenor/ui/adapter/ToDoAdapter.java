/*
 * Feeds to-do rows to a RecyclerView for the to-dos fragment, which supplies status colours,
 * localized text and edit handling on click. Both load methods replace the whole list with a copy
 * and redraw; a null list keeps the current rows.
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
import com.torvenor.ui.fragment.TodosFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.ToDoData;

import java.util.ArrayList;
import java.util.List;

public final class ToDoAdapter extends RecyclerView.Adapter<ToDoAdapter.ViewHolder> {

    /**
     * Null until the first load; getItemCount then reports 0.
     */
    private List<ModelType> items = null;
    private final TodosFragment directoryFragment;

    public ToDoAdapter(TodosFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Replaces the current rows with a copy of the given list rather than appending to them.
     */
    public void loadMore(ArrayList<ToDoData> items) {
        if (items != null) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void doRefresh(ArrayList<ModelType> items) {
        if (items != null) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ToDoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ToDoAdapter.ViewHolder holder, final int position) {

        final ToDoData data = (ToDoData) items.get(position);
        // The task name goes in projectName and the project name in subjectName.
        holder.projectName.setText(data.getTask_name());
        holder.subjectName.setText(data.getProject_name());

        // Rows are recycled, so a blank or whitespace-only due date must clear the label instead
        // of keeping an earlier row's text.
        if (data.getDue_date().trim().equals("")) {
            holder.textPreparedBy.setText("");
        } else {
            holder.textPreparedBy.setText(directoryFragment.languageHelper.getStringFromString("Due") + ": " + data.getDue_date());
        }
        holder.assignTo.setText(data.getAssignee());

        try {
            String status_color = directoryFragment.getStatusColor(data.getPriority());
            // Completed and archived items use that status's colour instead of the priority
            // colour, and they hide the due date.
            if (data.getStatus_key().equalsIgnoreCase("complete_archived")) {
                status_color = directoryFragment.getStatusColor("complete_archived");
                holder.textPreparedBy.setText("");
            }
            // An empty colour gives a transparent background, and so does an unparsable colour,
            // which throws inside the try.
            if (!status_color.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(status_color));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        // Every part of the row opens the same item for editing, at the position it was bound at.
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.assignTo.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
        holder.ll_status_color.setOnClickListener(view -> directoryFragment.clickForEdit(data,position));
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row's views so they are found once per inflated row rather than on each bind.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectName;
        TextView assignTo;
        TextView subjectName;
        TextView textPreparedBy;
        LinearLayout ll_status_color;

        private ViewHolder(final View contentView) {
            super(contentView);
            subjectName = contentView.findViewById(R.id.subjectName);
            projectName = contentView.findViewById(R.id.projectName);
            textPreparedBy = contentView.findViewById(R.id.textPreparedBy);
            ll_status_color = contentView.findViewById(R.id.ll_status_color);
            assignTo = contentView.findViewById(R.id.assignTo);
        }
    }
}
