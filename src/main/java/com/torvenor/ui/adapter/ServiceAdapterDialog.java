/*
 * Shows ServiceData entries as checkboxes for the ServicesDialog screen and writes each tap
 * straight into that screen's serviceHashMap, keyed by service id. Every bind reads the checked
 * state back from that map, so rows follow the map, not their own earlier state.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.ServicesDialog;
import com.torvenor.model.ServiceData;

import java.util.ArrayList;

public class ServiceAdapterDialog extends BaseAdapter {

    private final Context mContext;
    ServicesDialog activity;
    ArrayList<ServiceData> data;


    /**
     * The context must be a ServicesDialog, because of the cast. The given list is kept by
     * reference.
     */
    public ServiceAdapterDialog(Context activity, ArrayList<ServiceData> data1) {
        mContext = activity;
        data = data1;
        this.activity = (ServicesDialog) activity;

    }

    /**
     * Refills the held list in place, which also changes the list first passed to the constructor.
     * Passing that same list leaves it empty, because clear runs before addAll.
     */
    public void refresAdapter(ArrayList<ServiceData> data1) {
        data.clear();
        data.addAll(data1);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.txtname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // String concatenation turns a null name into the text "null" rather than throwing.
            holder.txtname.setText("" + data.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.txtname.setChecked(activity.serviceHashMap.containsKey(data.get(position).getService_id()));

        holder.txtname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state; checked rows are added to the map and unchecked rows
                // removed.
                if (holder.txtname.isChecked()) {
                    activity.serviceHashMap.put(data.get(position).getService_id(), data.get(position));
                } else {
                    activity.serviceHashMap.remove(data.get(position).getService_id());
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {

        CheckBox txtname;


    }

}
