/*
 * Lets the user tick several projects in a ProjectMultiSelectDialog. The selection is kept in the
 * dialog's seletedMeterialHashMap, keyed by project id. Binding reads that map to set each check
 * box, and a tap adds or removes the entry there. checkAllSelect then tells the dialog whether
 * every listed project is selected. The constructor sorts the passed list in place by record type,
 * descending.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectMultiSelectAdapter extends RecyclerView.Adapter<ProjectMultiSelectAdapter.ViewHolder> {
    ArrayList<ProjectData> data;
    private final Context mContext;
    String screen = "";

    ProjectMultiSelectDialog activity;

    public ProjectMultiSelectAdapter(Context mContext, ArrayList<ProjectData> data, String screen) {
        this.mContext = mContext;
        Collections.sort(data, (s1, s2) -> (s2.getPrj_record_type().compareTo(s1.getPrj_record_type())));
        this.data = data;
        this.screen = screen;
        // The cast throws ClassCastException unless the context is a ProjectMultiSelectDialog.
        activity = ((ProjectMultiSelectDialog) mContext);
    }

    /**
     * Unlike the constructor, this swaps in the new list as it is, without sorting it.
     */
    public void refresAdapter(ArrayList<ProjectData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ProjectMultiSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.directory_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProjectData data1 = data.get(position);
        // Hidden first for recycled rows, and shown below only on the "project_oppo" screen for
        // rows with a non-empty id.
        holder.txtType.setVisibility(View.GONE);
        final ProjectData spinnerdata2 = data.get(position);
        try {
            // Adding "" makes a null name show as the text "null".
            holder.txtname.setText(data.get(position).getProject_name() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The state comes from the map before the listener is set. An OnClickListener fires only
        // on user taps, so this setChecked never writes to the map.
        holder.txtname.setChecked(activity.seletedMeterialHashMap.containsKey(spinnerdata2.getId()));
        // By the time the click runs the box has already toggled, so isChecked gives the new
        // state. The lambda keeps the position from bind time.
        holder.txtname.setOnClickListener(v -> {
            if (holder.txtname.isChecked())
                activity.seletedMeterialHashMap.put(spinnerdata2.getId(), data.get(position));
            else
                activity.seletedMeterialHashMap.remove(data.get(position).getId());
            checkAllSelect();
        });
        if (screen != null && screen.equalsIgnoreCase("project_oppo")) {
            if (!BaseActivity.checkIdIsEmpty(spinnerdata2.getId())) {
                holder.txtType.setVisibility(View.VISIBLE);
                if (spinnerdata2.getPrj_record_type().equalsIgnoreCase("opportunity")) {
                    holder.txtType.setText("Opportunity");
                } else {
                    holder.txtType.setText("Project");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stops at the first listed id missing from the map. With 3 rows and 2 ticked, the third fails
     * and the dialog's unSelect runs, then all rows rebind. An empty list counts as all selected.
     */
    private void checkAllSelect() {
        boolean allSelect = true;
        for (int i = 0; i < data.size(); i++) {
            String id = data.get(i).getId();
            if (!activity.seletedMeterialHashMap.containsKey(id)) {
                allSelect = false;
                break;
            }
        }
        if (allSelect) {
            activity.selectAll();
        } else {
            activity.unSelect();
            notifyDataSetChanged();
        }
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when the list is reordered.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox txtname;
        TextView txtType;
        public ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.checkBox);
            txtType = itemView.findViewById(R.id.txtType);
        }
    }
}
