/*
 * Shows TimeCardData records as rows and lets a notes icon open the timecard's notes. getView
 * fills the employee, cost code and hours fields and shows the notes icon. A tap checks whether
 * the timecard has any notes. If it does and the context is one of the two daily-log activities,
 * it stores the timecard on that activity's application object and starts TimeCardNotesActivity.
 * With no notes it shows a toast instead. Any other context type makes the tap do nothing.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.daily_logs.TimeCardNotesActivity;

import java.util.ArrayList;

public class DailylogTimecardAdepter extends BaseAdapter {
    private final Context mContext;
    /**
     * Replaced by the caller's list in the constructor; a null list makes getCount throw.
     */
    ArrayList<TimeCardData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;


    /**
     * Takes a plain Context, but the notes tap only opens the notes screen when this is a
     * DailyLogsPreviewActivity or an EditDailyLogActivity.
     */
    public DailylogTimecardAdepter(Context dailyLogsActivity, java.util.ArrayList<TimeCardData> arrayList) {

        mContext = dailyLogsActivity;
        ArrayList = arrayList;

    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Always null, so the click handler reads the timecard straight from the list.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and looks up views only for a new row; a recycled row must already carry the
        // holder set in its tag.
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.daily_log_time_card_row, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // txtEmp gets the employee, txtDescribtion the cost code name and txtType the hours
        // worked; errors are only printed, leaving old text on a reused row.
        try {
            holder.txtEmp.setText(ArrayList.get(position).getEmployee());
            holder.txtDescribtion.setText(ArrayList.get(position).getCost_code_name());
            holder.txtType.setText(ArrayList.get(position).getHours_worked());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set visible on every bind, so the icon shows on every row, whether or not that timecard
        // has notes.
        holder.iv_notes.setVisibility(View.VISIBLE);

        // Bound again each time so a recycled row acts on the timecard now at its position; the
        // position is read from the list when tapped.
        holder.iv_notes.setOnClickListener(v -> {
            // A null notes list would throw here; only a non-empty list leads to the notes screen.
            if (!ArrayList.get(position).getNotes_data().isEmpty()) {
                if (mContext instanceof DailyLogsPreviewActivity) {
                    DailyLogsPreviewActivity sales = (DailyLogsPreviewActivity) mContext;
                    // The timecard is handed over through the activity's shared application object
                    // rather than the Intent, so it must be set before startActivity.
                    sales.application.setModelType(ArrayList.get(position));
                    Intent i1 = new Intent(mContext, TimeCardNotesActivity.class);
                    mContext.startActivity(i1);
                } else if (mContext instanceof EditDailyLogActivity) {
                    EditDailyLogActivity sales = (EditDailyLogActivity) mContext;
                    sales.application.setModelType(ArrayList.get(position));
                    Intent i1 = new Intent(mContext, TimeCardNotesActivity.class);
                    mContext.startActivity(i1);
                }
            } else {
                // Shown when the timecard has an empty notes list, whatever the context type.
                ContractorApplication.showToast(mContext, "Timecard Notes not available", false);
            }
        });
        return holder.mainlayout;
    }

    private static class ViewHolder {
        public final LinearLayout mainlayout;
        public final TextView txtEmp, txtType, txtDescribtion;
        public final ImageView iv_notes;


        private ViewHolder(LinearLayout rootView, TextView txtEmp, TextView txtType, TextView txtDescribtion, ImageView iv_notes) {
            this.mainlayout = rootView;
            this.txtEmp = txtEmp;
            this.txtType = txtType;
            this.txtDescribtion = txtDescribtion;
            this.iv_notes = iv_notes;

        }

        /**
         * The root must contain the three text ids and iv_notes, or the visibility call and
         * listener setup in getView fail on null.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);
            ImageView iv_notes = (ImageView) rootView.findViewById(R.id.iv_notes);


            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion, iv_notes);
        }
    }
}
