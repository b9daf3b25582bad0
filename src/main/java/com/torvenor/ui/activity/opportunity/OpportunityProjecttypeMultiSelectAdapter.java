/*
 * Shows project types as checkboxes and keeps the owning dialog's selection map in step with the
 * user's ticks. The adapter reads and writes the dialog's opportunitieprojectStatusHashMap
 * directly, keyed by each type's type id. After each click it asks the dialog to recompute its
 * select-all box through checkForAll. The list it shows is whatever the dialog passes in: the full
 * project type list or a search result.
 */
package com.torvenor.ui.activity.opportunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.Types;

import java.util.ArrayList;

public class OpportunityProjecttypeMultiSelectAdapter extends BaseAdapter {
    /**
     * Backing list. refresAdapter replaces it with the caller's list instead of copying it.
     */
    ArrayList<Types> data;
    /**
     * Owner dialog. It serves as the Context for inflation and holds the shared selection map.
     */
    private final ProjectTypeFilterMultiSelectDialog projectTypeFilterMultiSelectDialog;

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public OpportunityProjecttypeMultiSelectAdapter(ProjectTypeFilterMultiSelectDialog projectTypeFilterMultiSelectDialog, ArrayList<Types> arrayList) {
        this.data = arrayList;
        this.projectTypeFilterMultiSelectDialog = projectTypeFilterMultiSelectDialog;
    }

    /**
     * Swaps in a new list and redraws. The selection map is left alone, so ticks for items missing
     * from the new list survive.
     */
    public void refresAdapter(ArrayList<Types> arrayList) {
        this.data = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.projectTypeFilterMultiSelectDialog.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled: a row is inflated only when the ListView has none to reuse. Its child
        // views are cached in a ViewHolder tag so later binds skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.directory_list_row, (ViewGroup) null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) view.findViewById(R.id.checkBox);
            holder.txtType = (TextView) view.findViewById(R.id.txtType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The type label of the shared row layout is hidden in this list.
        holder.txtType.setVisibility(View.GONE);
        final Types home = this.data.get(pos);
        try {
            CheckBox checkBox = holder.txtname;
            // Joining with an empty string turns a null name into the text "null" instead of
            // throwing.
            checkBox.setText("" + this.data.get(pos).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checked state is re-read from the map on every bind, because a recycled row still
        // shows the previous item's state.
        holder.txtname.setChecked(this.projectTypeFilterMultiSelectDialog.opportunitieprojectStatusHashMap.containsKey(home.getType_id()));
        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind so it captures this position's item. It replaces the
        // listener left from the row's earlier use.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state. A tick puts the item under its type id, and an untick removes that key.
                if (finalHolder.txtname.isChecked()) {
                    OpportunityProjecttypeMultiSelectAdapter.this.projectTypeFilterMultiSelectDialog.opportunitieprojectStatusHashMap.put(home.getType_id(), OpportunityProjecttypeMultiSelectAdapter.this.data.get(pos));
                } else {
                    OpportunityProjecttypeMultiSelectAdapter.this.projectTypeFilterMultiSelectDialog.opportunitieprojectStatusHashMap.remove(OpportunityProjecttypeMultiSelectAdapter.this.data.get(pos).getType_id());
                }
                // Keeps the dialog's select-all box consistent. For example, unticking one of
                // three types clears that box.
                OpportunityProjecttypeMultiSelectAdapter.this.projectTypeFilterMultiSelectDialog.checkForAll();
                OpportunityProjecttypeMultiSelectAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView txtType;
        CheckBox txtname;
    }
}
