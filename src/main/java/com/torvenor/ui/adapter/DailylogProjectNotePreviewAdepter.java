/*
 * Shows NotesData records on the daily-log preview screen, using the accident row layout. getView
 * inflates a row or reuses one. It fills the preparer, note body and subject fields from the note
 * at that position. A tap on the row calls the activity's EditNote with that note. The activity
 * reference is kept for both the inflater lookup and the tap callback.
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
import com.torvenor.model.NotesData;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.util.ArrayList;

public class DailylogProjectNotePreviewAdepter extends BaseAdapter {
    private final DailyLogsPreviewActivity mContext;
    /**
     * The caller's list replaces this one in the constructor, so a null list fails in getCount.
     */
    ArrayList<NotesData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;


    public DailylogProjectNotePreviewAdepter(DailyLogsPreviewActivity context, java.util.ArrayList<NotesData> arrayList) {
        mContext = context;
        ArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Returns null for every position, so the click handler indexes the list field directly.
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

        // Only a row with no recycled view is inflated and gets a new holder; otherwise the holder
        // stored in the tag is reused.
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.daily_log_accident_row, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An exception from the lookup or the getters is printed and ignored, so a reused row may
        // show the previous note's text.
        try {
            holder.txtEmp.setText(ArrayList.get(position).getPrepared_by());
            holder.txtDescribtion.setText(ArrayList.get(position).getNotes());
            holder.txtType.setText(ArrayList.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set on each bind so a recycled row edits the note now at its position.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 mContext.EditNote(ArrayList.get(position));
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
         * Needs a LinearLayout root with all three ids; getView supplies the row it inflated.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);

            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }

    }

}
