/*
 * Feeds a RecyclerView with correspondence rows. The fragment hands a list to doRefresh,
 * onBindViewHolder fills each inflated corr_row from one CorrespondenceData, and taps on the row's
 * views call back into the fragment's clickForEdit with that item and its position. The adapter
 * keeps the list reference it was last given and reads it on every bind, so nothing shows until
 * doRefresh has been called.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.fragment.CorrespondanceFragment;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class ConrrespondanceAdapter extends RecyclerView.Adapter<ConrrespondanceAdapter.ViewHolder> {
    /**
     * Receives every row tap; it is set once in the constructor.
     */
    CorrespondanceFragment directoryFragment;
    private List<ModelType> items;
    public ConrrespondanceAdapter(CorrespondanceFragment directoryFragment) {
        this.directoryFragment=directoryFragment;
    }

    /**
     * Keeps the caller's list as given rather than a copy, then redraws every row; passing null
     * empties the view because getItemCount treats null as zero.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.corr_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a CorrespondenceData, otherwise this cast throws ClassCastException.
        CorrespondenceData correspondenceData = (CorrespondenceData) items.get(position);
        holder.projectName.setText(correspondenceData.getProject_name());
        holder.subjectName.setText(correspondenceData.getCorrespondence_type());
        holder.textdate.setText(correspondenceData.getCorrespondence_date());
        holder.tvStatus.setText(correspondenceData.getRfi_status_name());
        holder.userTo.setText(correspondenceData.getUser_to_names());
        // More than one recipient id: show a summary instead of the names
        if(correspondenceData.getUser_to().contains(",")) {
            // Traces: "5,7" splits to [5, 7] and shows the summary; "5," splits to [5] because
            // trailing empty strings are dropped, so split[1] throws and the catch shows the
            // summary too; "5,,7" gives an empty split[1], so the names stay.
            try {
                String[] split = correspondenceData.getUser_to().split(",");
                if(split[1]!=null && !split[1].isEmpty()){
                    holder.userTo.setText("Multiple People");
                }
            } catch (Exception e) {
               e.printStackTrace();
                holder.userTo.setText("Multiple People");
            }
        }
        // A null id still renders here, as "#null", through string concatenation.
        holder.textPreparedBy.setText("#"+correspondenceData.getPrefix_company_correspondence_id());
        // All five listeners capture this bind's item and position; doRefresh's
        // notifyDataSetChanged rebinds rows, so the captured values follow list changes.
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(correspondenceData,position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(correspondenceData,position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(correspondenceData,position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(correspondenceData,position));
        holder.clickArea.setOnClickListener(view -> directoryFragment.clickForEdit(correspondenceData,position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView textdate;
        TextView projectName;
        TextView textPreparedBy;
        TextView userTo;
        TextView tvStatus;
        LinearLayout clickArea;

        private ViewHolder(View itemView) {
            super(itemView);
            subjectName =  itemView.findViewById(R.id.subjectName);
            textdate =  itemView.findViewById(R.id.textdate);
            projectName =  itemView.findViewById(R.id.projectName);
            textPreparedBy =  itemView.findViewById(R.id.textPreparedBy);
            userTo =  itemView.findViewById(R.id.userTo);
            tvStatus =  itemView.findViewById(R.id.tvStatus);
            clickArea =  itemView.findViewById(R.id.clickArea);
        }
    }
}
