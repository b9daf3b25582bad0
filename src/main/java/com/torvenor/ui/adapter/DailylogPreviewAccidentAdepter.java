/*
 * Shows a list of IncidentsData records as rows in a list widget on the daily-log preview screen.
 * getCount reports the list size, and getView inflates a row or reuses one. It fills the row's
 * three text fields from the incident at that position and makes a tap on the row call the preview
 * activity's EditIncidents with that incident. The adapter keeps the caller's list itself, so it
 * reads whatever that list holds at bind time.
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
import com.torvenor.model.IncidentsData;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.util.ArrayList;

public class DailylogPreviewAccidentAdepter extends BaseAdapter {
    private final DailyLogsPreviewActivity mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * getCount throw.
     */
    ArrayList<IncidentsData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;


    public DailylogPreviewAccidentAdepter(DailyLogsPreviewActivity context, java.util.ArrayList<IncidentsData> arrayList) {

        mContext = context;
        ArrayList = arrayList;

    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Returns null for every position, so code needing the record must index the list field
     * directly, as the click handler does.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only for a freshly inflated row, so findViewById runs once per row;
        // recycled rows get their holder back from the tag.
        if (convertView == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.daily_log_accident_row_new, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        getItem(position);
        // Any exception from the lookup or the getters is only printed, so a recycled row would
        // keep the text from its earlier position.
        try {
            holder.txtDescribtion.setText(ArrayList.get(position).getDescription());
            holder.txtEmp.setText(ArrayList.get(position).getEmp_involved());
            holder.txtType.setText(ArrayList.get(position).getType_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set again on every bind because a recycled row must report its current
        // position, not the one it was first built for.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.EditIncidents(ArrayList.get(position));
            }
        });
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
         * The caller must pass a LinearLayout root holding views with these three ids; getView
         * casts the inflated row to LinearLayout for this call.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);


            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }
    }
}
