/*
 * Lists safety meeting rows in a RecyclerView, with the owning fragment supplying the rows through
 * doRefresh and receiving edit requests. Each bind fills the row's text views from one
 * SaftyMeetingData entry. Only the projectName view carries the edit listener, and taps on the
 * other text views and the click area are replayed onto it, so every tap on a row reaches
 * clickForEdit through that one listener.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.fragment.SafetyMettingFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.SaftyMeetingData;

import java.util.ArrayList;
import java.util.List;

public final class SaftyMeetingAdapter extends RecyclerView.Adapter<SaftyMeetingAdapter.ViewHolder> {
    /**
     * Null until doRefresh is first called, and getItemCount reports zero rows while it stays
     * null.
     */
    private List<ModelType> items;
    SafetyMettingFragment directoryFragment;

    public SaftyMeetingAdapter(SafetyMettingFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }


    /**
     * Stores the given list reference in place of the old one and rebinds every visible row, so
     * the argument must hold the full set of rows to show.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.safety_meeting_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The cast assumes every element is a SaftyMeetingData, and any other ModelType makes this
        // throw ClassCastException.
        SaftyMeetingData requestData = (SaftyMeetingData)items.get(position);

        // The view names do not match what they show: projectName gets the leader name and
        // location gets the project name.
        holder.projectName.setText(requestData.getLeader_name());
        holder.subjectName.setText(requestData.getTitle());
        holder.textdate.setText(requestData.getMeeting_date());
        holder.location.setText(requestData.getProject_name());
        // Cleared on every bind because holders are recycled, and text from an earlier row would
        // otherwise stay.
        holder.textPreparedBy.setText("");
        // A fresh listener is attached on each bind so that it captures this row's data and
        // position rather than those of the holder's previous row.
        holder.projectName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                directoryFragment.clickForEdit(requestData,position);
            }
        });
        // Forwarding through performClick sends these taps through the projectName listener, so
        // they are handled the same way as a direct tap on it.
        holder.textdate.setOnClickListener(view -> {
            holder.projectName.performClick();
        });

        holder.location.setOnClickListener(view -> {
            holder.projectName.performClick();
        });

        holder.textPreparedBy.setOnClickListener(view -> {
            holder.projectName.performClick();
        });

        holder.subjectName.setOnClickListener(view -> {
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

        TextView projectName;
        TextView subjectName;
        TextView location;
        TextView textdate;
        TextView textPreparedBy;
        LinearLayout clickArea;
        private ViewHolder(@NonNull View view) {
            super(view);
            subjectName= view.findViewById(R.id.subjectName);
            textdate=  view.findViewById(R.id.textdate);
            location=view.findViewById(R.id.location);
            projectName = view.findViewById(R.id.projectName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            clickArea = view.findViewById(R.id.clickArea);
        }
    }

}
