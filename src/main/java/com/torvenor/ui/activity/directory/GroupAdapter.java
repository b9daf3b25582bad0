/*
 * Backs the group list in GroupMultiSelectDialog with one checkbox row per group, labelled with
 * the group name. Selection is not kept in the adapter but in the dialog's shared groupHashMap,
 * keyed by group id. Each row reads its checked state from that map when drawn and writes to it
 * when tapped, so selections survive scrolling, view reuse and rebuilding the adapter for a
 * search.
 */
package com.torvenor.ui.activity.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.model.GroupsData;

import java.util.ArrayList;

public class GroupAdapter extends BaseAdapter {

    private final Context mContext;

    ArrayList<GroupsData> data;
    GroupMultiSelectDialog activity;

    public GroupAdapter(Context context, ArrayList<GroupsData> data) {

        mContext = context;
        this.data = data;
        // The context must be a GroupMultiSelectDialog, or this cast throws ClassCastException.
        activity = (GroupMultiSelectDialog) context;
    }

    public void refresAdapter(ArrayList<GroupsData> data) {
        // Refills the held list in place rather than swapping the reference, so the list the
        // adapter was built with changes too.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.group_row, null);
            holder = new ViewHolder();

            holder.txtname = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            holder.txtname.setText(""
                    + data.get(position).getGroup_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked state is recomputed from the map on each bind, because a recycled row otherwise
        // keeps the checked state of its previous item.
        holder.txtname.setChecked(activity.groupHashMap.containsKey(data.get(position).getGroup_id()));

        ViewHolder finalHolder = holder;
        // The listener is replaced on every bind so it acts on the current position; the checkbox
        // has already toggled when onClick runs, so isChecked gives the new state.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalHolder.txtname.isChecked()) {
                    activity.groupHashMap.put(data.get(position).getGroup_id(), data.get(position));
                } else {
                    activity.groupHashMap.remove(data.get(position).getGroup_id());
                }
            }
        });

        return view;
    }


    static class ViewHolder {
        CheckBox txtname;
    }

}
