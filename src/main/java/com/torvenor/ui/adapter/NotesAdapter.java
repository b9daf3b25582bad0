/*
 * Lists notes in a RecyclerView, filling each row with the project, subject, status, date and
 * author of a NotesData item. Items arrive as ModelType through doRefresh and are cast to
 * NotesData on bind, so the list must hold only NotesData. NotesFragment supplies the color of
 * each row's side stripe from the note's priority. It also receives every tap on a text field
 * through clickForEdit, along with the note and its position.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.NotesFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.NotesData;

import java.util.ArrayList;
import java.util.List;

public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

    NotesFragment directoryFragment;
    /**
     * Null until the first doRefresh; getItemCount returns 0 until then.
     */
    private List<ModelType> items;


    public NotesAdapter(NotesFragment directoryFragment) {
        this.directoryFragment = directoryFragment;


    }


    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void doRefresh(ArrayList<ModelType> mList) {
        this.items = mList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_row, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public int getItemViewType(int position) {

        // The default returns 0 for every position, so all rows share one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any ModelType that is not a NotesData throws ClassCastException here.
        NotesData notesData = (NotesData) items.get(position);

        Log.e("TAG", "onBindViewHolder: " + position);
        holder.projectName.setText(notesData.getProject_name());
        holder.subjectName.setText(notesData.getSubject());
        holder.textStatus.setText(notesData.getStatus_name());
        holder.textdate.setText(notesData.getDate_added());
        holder.textPreparedBy.setText(notesData.getAdded_by());
        int ic_color = Color.parseColor("#80DCDCDC");
        try {
            // getStatusColor() must return non-null. If parseColor fails, the exception is caught
            // and the stripe is cleared.
            String priorityColor = directoryFragment.getStatusColor(notesData.getPriority());
            // A color string such as "#FF5722" is parsed onto the stripe. An empty string clears
            // the stripe to transparent, and a string that parseColor rejects is caught below with
            // the same result.
            if (!priorityColor.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(priorityColor));
                ic_color = Color.parseColor("#0D" + priorityColor.replace("#", ""));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }


        // Every text view opens the same edit action, with the position of this bind.
        holder.projectName.setOnClickListener(v -> directoryFragment.clickForEdit(notesData, position));
        holder.textdate.setOnClickListener(v -> directoryFragment.clickForEdit(notesData, position));
        holder.textPreparedBy.setOnClickListener(v -> directoryFragment.clickForEdit(notesData, position));
        holder.subjectName.setOnClickListener(v -> directoryFragment.clickForEdit(notesData, position));
        holder.textStatus.setOnClickListener(v -> directoryFragment.clickForEdit(notesData, position));
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Keeps the row views found once per inflation, so binds skip findViewById.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName, textStatus, textdate, projectName, textPreparedBy;
        LinearLayout ll_status_color, ll_view;

        private ViewHolder(View itemView) {
            super(itemView);

            subjectName = itemView.findViewById(R.id.subjectName);
            textStatus = itemView.findViewById(R.id.textStatus);
            textdate = itemView.findViewById(R.id.textdate);
            projectName = itemView.findViewById(R.id.projectName);
            textPreparedBy = itemView.findViewById(R.id.textPreparedBy);
            ll_status_color = itemView.findViewById(R.id.ll_status_color);
            ll_view = itemView.findViewById(R.id.ll_view);


        }
    }
}
