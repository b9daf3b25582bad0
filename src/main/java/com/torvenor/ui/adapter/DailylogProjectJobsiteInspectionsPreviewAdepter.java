/*
 * Shows InspectionData records on the daily-log preview screen, using the accident row layout.
 * getView inflates a row or reuses one and fills the type, notes and status text fields. It then
 * makes a tap on the row call DailyLogsPreviewActivity.EditInspection with the record at that
 * position. The activity reference is kept so both the inflater lookup and the tap callback use
 * it.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.InspectionData;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.util.ArrayList;

public class DailylogProjectJobsiteInspectionsPreviewAdepter extends BaseAdapter {
    private final DailyLogsPreviewActivity mContext;
    /**
     * Replaced by the caller's list in the constructor, so list changes are seen on the next bind
     * and a null list fails in getCount.
     */
    ArrayList<InspectionData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;


    public DailylogProjectJobsiteInspectionsPreviewAdepter(DailyLogsPreviewActivity context, java.util.ArrayList<InspectionData> arrayList) {
        mContext = context;
        ArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Returns null for every row, so the click handler reads the list field directly.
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

        // Inflation and id lookups happen once per physical row; reused rows fetch the cached
        // holder from the tag.
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.daily_log_accident_row, viewGroup, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Errors from the list or getters are printed only, so a reused row can keep text from
        // another record.
        try {
            holder.txtEmp.setText(ArrayList.get(position).getInspection_type());
            holder.txtDescribtion.setText(ArrayList.get(position).getNotes());
            holder.txtType.setText(ArrayList.get(position).getInspection_status_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-bound on each call so a recycled row edits the record now at its position, not the
        // one it first showed.
        holder.mainlayout.setOnClickListener(v -> mContext.EditInspection(ArrayList.get(position)));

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
         * The root passed in must be the LinearLayout getView inflated, holding all three ids.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);

            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }

    }
}
