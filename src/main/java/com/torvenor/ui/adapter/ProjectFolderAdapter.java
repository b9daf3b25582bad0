/*
 * Shows each project as a checkbox row and keeps the host dialog's shared selection map in step
 * with taps, keyed by project id. getView reads that map to set each row's checked state and
 * writes to it on click. After each click the adapter checks whether every listed project is
 * selected and tells the dialog to tick or untick its select-all box.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.fragment.ProjectFolderDialog;

import java.util.ArrayList;

public class ProjectFolderAdapter extends BaseAdapter {
    ArrayList<ProjectData> data;
    private final Context mContext;
    ProjectFolderDialog activity;

    public ProjectFolderAdapter(Context context, ArrayList<ProjectData> pList) {
        mContext = context;
        data = pList;
        // The cast means the context passed in must be a ProjectFolderDialog; any other context
        // throws ClassCastException here.
        activity = (ProjectFolderDialog) context;
    }

    public void refresAdapter(ArrayList<ProjectData> pList) {
        data = pList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = vi.inflate(R.layout.directory_list_row, null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.txtType = (TextView) convertView.findViewById(R.id.txtType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtType.setVisibility(View.GONE);
        final ProjectData spdata = data.get(position);
        try {
            // Concatenating with "" turns a null name into the text "null" instead of failing.
            holder.txtname.setText(data.get(position).getProject_name() + "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Set on every bind, recycled or not, so a reused row shows the state of its new project
        // and not its old one.
        holder.txtname.setChecked(activity.seletedMeterialHashMap.containsKey(spdata.getId()));

        holder.txtname.setOnClickListener(view -> {
            // The listener runs after the click has toggled the box, so isChecked is already the
            // new state.
            if (holder.txtname.isChecked())
                activity.seletedMeterialHashMap.put(spdata.getId(), data.get(position));
            else
                activity.seletedMeterialHashMap.remove(data.get(position).getId());
            checkallselect();
        });

        return convertView;
    }

    private void checkallselect() {
        // Starts true, so an empty list counts as all selected. For three rows with two ids in the
        // map, the loop breaks at the missing one and unSelect runs.
        boolean isSelectedAll = true;
        for (int j = 0; j < data.size(); j++) {
            String Id = data.get(j).getId();
            if (!activity.seletedMeterialHashMap.containsKey(Id)) {
                isSelectedAll = false;
                break;
            }
        }

        if (isSelectedAll)
            activity.selectAll();
        else {
            activity.unSelect();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtType;
    }
}
