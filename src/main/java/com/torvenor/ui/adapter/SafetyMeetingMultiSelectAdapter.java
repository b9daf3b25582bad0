/*
 * ListView adapter that shows safety meeting topics as checkboxes. Their state lives in the
 * hosting TopicNameMultiSelectDialog's topicNameHashMap, keyed by topic id. Each bind reads a
 * row's checked state from that map, and each tap adds the topic to it or removes it, so the
 * selection survives row recycling and list refreshes.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.TopicNameMultiSelectDialog;
import com.torvenor.model.TopicNameData;

import java.util.ArrayList;

public class SafetyMeetingMultiSelectAdapter extends BaseAdapter {

    private final Context mContext;

    ArrayList<TopicNameData> data;
    TopicNameMultiSelectDialog activity;


    public SafetyMeetingMultiSelectAdapter(Context context, ArrayList<TopicNameData> costCodeDialogDataArrayList) {
        mContext = context;
        data = costCodeDialogDataArrayList;
        // The context must be a TopicNameMultiSelectDialog; with any other context, building the
        // adapter throws ClassCastException.
        activity=(TopicNameMultiSelectDialog) mContext;
    }

    /**
     * Replaces the list reference without copying; selections already in the map carry over to
     * rows with matching topic ids.
     */
    public void refresAdapter(ArrayList<TopicNameData> costCodeDialogDataArrayList) {

        data =costCodeDialogDataArrayList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ViewHolder holder;

        if (convertView == null) {
            view = inflater.inflate(R.layout.group_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ViewHolder finalHolder = holder;

        try {
            holder.txtname.setText("" + data.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recomputed on every bind so a recycled checkbox does not keep the previous topic's tick.
        holder.txtname.setChecked(activity.topicNameHashMap.containsKey(data.get(position).getTopic_id()));
        holder.txtname.setOnClickListener(view1 -> {

            // A CheckBox toggles itself before its click listener runs, so isChecked is already
            // the new state; two topics sharing an id share one map entry.
            if (finalHolder.txtname.isChecked()) {
                activity.topicNameHashMap.put(data.get(position).getTopic_id(), data.get(position));
            }else {
                activity.topicNameHashMap.remove(data.get(position).getTopic_id());
            }


        });


        return view;
    }

    static class ViewHolder {

        CheckBox txtname;

    }

}
