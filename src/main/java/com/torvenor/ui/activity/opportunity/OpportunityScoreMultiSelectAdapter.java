/*
 * Shows score options as checkboxes and records the ticked ones in the opportunitieScoreHashMap of
 * the owning ScoreMultiSelectDialog, keyed by type id. The constructor casts the given Context to
 * ScoreMultiSelectDialog, so the adapter must be created with that activity or the cast throws
 * ClassCastException. Rows are reused through a ViewHolder tag, and clicks only update the map and
 * redraw.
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

public class OpportunityScoreMultiSelectAdapter extends BaseAdapter {
    /**
     * The same object as mContext, cast once so the click handler can reach the selection map.
     */
    ScoreMultiSelectDialog activity;
    ArrayList<Types> data;
    private final Context mContext;

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public OpportunityScoreMultiSelectAdapter(Context context, ArrayList<Types> arrayList) {
        this.mContext = context;
        this.data = arrayList;
        this.activity = (ScoreMultiSelectDialog) context;
    }

    /**
     * Replaces the list reference and redraws. Existing ticks in the map are kept even for items
     * no longer shown.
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
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated and its views cached only when there is no recycled row to reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.directory_list_row, (ViewGroup) null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) view.findViewById(R.id.checkBox);
            holder.txtType = (TextView) view.findViewById(R.id.txtType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The type label in the shared row layout is not used for scores.
        holder.txtType.setVisibility(View.GONE);
        final Types home = this.data.get(pos);
        try {
            CheckBox checkBox = holder.txtname;
            checkBox.setText("" + this.data.get(pos).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are recycled, so the checked state is re-read from the map on each bind rather than
        // trusted from the reused CheckBox.
        holder.txtname.setChecked(this.activity.opportunitieScoreHashMap.containsKey(home.getType_id()));
        final ViewHolder finalHolder = holder;
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The box has toggled before onClick runs, so isChecked is the new state. A tick
                // adds the item under its type id, an untick removes that key, and a repeated put
                // overwrites the same entry.
                if (finalHolder.txtname.isChecked()) {
                    OpportunityScoreMultiSelectAdapter.this.activity.opportunitieScoreHashMap.put(home.getType_id(), OpportunityScoreMultiSelectAdapter.this.data.get(pos));
                } else {
                    OpportunityScoreMultiSelectAdapter.this.activity.opportunitieScoreHashMap.remove(OpportunityScoreMultiSelectAdapter.this.data.get(pos).getType_id());
                }
                // Redraws every row. No select-all state is recomputed here.
                OpportunityScoreMultiSelectAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView txtType;
        CheckBox txtname;
    }
}
