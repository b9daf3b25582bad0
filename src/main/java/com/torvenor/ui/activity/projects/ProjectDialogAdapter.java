/*
 * Supplies the rows of ProjectDialog's list: each row shows a project name and, on screens where
 * ProjectDialog.isShowOppo is true, a Project or Opportunity label. The constructor sorts the
 * given list in place and keeps that same list, so sorting reorders the dialog's own list. Tapping
 * a row passes its ProjectData to ProjectDialog.getDetails, which decides whether to fetch details
 * before returning it.
 */
package com.torvenor.ui.activity.projects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.ProjectData;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDialogAdapter extends BaseAdapter {
    ArrayList<ProjectData> data;
    private final ProjectDialog mContext;

    public ProjectDialogAdapter(ProjectDialog context, ArrayList<ProjectData> apps) {

        // Descending record type puts "project" rows before "opportunity" rows; the sort is
        // stable, so the Unassigned placeholder, typed "project" and inserted first, stays on top.
        Collections.sort(apps, (o1, o2) -> o2.getPrj_record_type().compareTo(o1.getPrj_record_type()));
        this.mContext = context;
        this.data = apps;
    }

    /**
     * Replaces the contents of the held list in place and redraws the rows.
     */
    public void refresAdapter(ArrayList<ProjectData> list) {
        this.data.clear();
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are inflated once and reused, with their two text views cached in a ViewHolder tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.dialog_row, null);

            viewHolder = new ViewHolder();
            viewHolder.txtname = convertView.findViewById(R.id.txtname);
            viewHolder.txt2 = convertView.findViewById(R.id.txt2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        try {
            viewHolder.txtname.setText(data.get(position).getProject_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden first because a recycled row may still show the label from an earlier item.
        viewHolder.txt2.setVisibility(View.GONE);
        if (mContext.isShowOppo() && !BaseActivity.checkIdIsEmpty(data.get(position).getId())) {
            viewHolder.txt2.setVisibility(View.VISIBLE);
            if (data.get(position).getPrj_record_type().equalsIgnoreCase("opportunity")) {
                viewHolder.txt2.setText("Opportunity");
            } else
                viewHolder.txt2.setText("Project");
        }

        // The listener is set on every bind so it uses the row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mContext.getDetails(data.get(position));

            }
        });


        return convertView;
    }


    static class ViewHolder {

        TextView txtname;
        TextView txt2;
    }

}
