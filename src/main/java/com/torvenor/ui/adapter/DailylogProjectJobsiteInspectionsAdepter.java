/*
 * Shows a list of InspectionData records as read-only rows, reusing the accident row layout.
 * getView inflates a row or reuses one, with the row's text views cached in a ViewHolder in its
 * tag. It then writes the inspection type, notes and status name into the three fields. No click
 * handling is attached, unlike the preview variant.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.R;
import com.torvenor.model.InspectionData;

import java.util.ArrayList;

public class DailylogProjectJobsiteInspectionsAdepter extends BaseAdapter {
    private final Context mContext;
    /**
     * The constructor swaps this empty list for the caller's list; a null argument makes getCount
     * throw.
     */
    ArrayList<InspectionData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;


    public DailylogProjectJobsiteInspectionsAdepter(FragmentActivity dailyLogsActivity, java.util.ArrayList<InspectionData> arrayList) {
        mContext = dailyLogsActivity;
        ArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Always returns null, so the getItem(position) call in getView has no effect on the row.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // Only a new row pays for inflation and id lookups; a recycled row must already carry the
        // holder set here.
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.daily_log_accident_row, viewGroup, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        getItem(position);
        // The field names come from the shared layout: txtEmp gets the inspection type,
        // txtDescribtion the notes and txtType the status name.
        try {
            holder.txtEmp.setText(ArrayList.get(position).getInspection_type());
            holder.txtDescribtion.setText(ArrayList.get(position).getNotes());
            holder.txtType.setText(ArrayList.get(position).getInspection_status_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder.mainlayout;
    }

    private static class ViewHolder {
        public final LinearLayout mainlayout;
        public final TextView txtEmp, txtType, txtDescribtion;


        private ViewHolder(LinearLayout rootView, TextView txtEmp, TextView txtType, TextView txtDescribtion) {
            this.mainlayout = rootView;
            this.txtEmp = txtEmp;
            this.txtType = txtType;
            this.txtDescribtion = txtDescribtion;

        }

        /**
         * All three ids must exist in the inflated layout for these lookups to succeed.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);


            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }
    }
}
