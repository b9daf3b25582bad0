/*
 * Feeds a ListView in PreparedByDialog from the Employee list given at construction. Each row
 * shows one name and reports a tap back to the dialog. Rows reuse a holder kept in the view tag.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.projects.PreparedByDialog;

import java.util.ArrayList;

/**
 * ListView rows of employees for PreparedByDialog: the employee name; a tap hands the employee to
 * the dialog's clickData.
 */
public class EmployeeNotesDialogAdapter extends BaseAdapter {
    private final PreparedByDialog mContext;
    ArrayList<Employee> data;

    public EmployeeNotesDialogAdapter(PreparedByDialog context, ArrayList<Employee> dataList) {
        this.mContext = context;
        this.data = dataList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            // The tag keeps the holder, so a recycled view skips findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Employee item = data.get(position);
        // Falls back to "first last" when the display name is blank.
        if (item.getDisplay_name().trim().isEmpty()) {
            // Joins the two names with one space, so first name A and last name B show as "A B".
            holder.txtname.setText(item.getFirst_name() + " " + item.getLast_name());
        } else
            holder.txtname.setText(item.getDisplay_name());

        // Only the name text takes taps. The employee is read by index when the row is tapped.
        holder.txtname.setOnClickListener(v -> mContext.clickData(data.get(position)));

        return view;
    }

    static class ViewHolder {
        TextView txtname;
    }

}
