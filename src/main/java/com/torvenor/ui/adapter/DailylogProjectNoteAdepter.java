/*
 * Shows a list of NotesData records as read-only rows, reusing the accident row layout. getView
 * inflates a row or reuses one, with a ViewHolder cached in the tag. It then writes who prepared
 * the note, its body and its subject into the three fields. No click handling is attached, unlike
 * the preview variant.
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
import com.torvenor.model.NotesData;

import java.util.ArrayList;

public class DailylogProjectNoteAdepter extends BaseAdapter {
    private final Context mContext;
    /**
     * The constructor replaces this with the caller's list; a null argument makes getCount throw.
     */
    ArrayList<NotesData> ArrayList = new ArrayList<>();
    private LayoutInflater mInflater;

    public DailylogProjectNoteAdepter(FragmentActivity dailyLogsActivity, java.util.ArrayList<NotesData> arrayList) {
        mContext = dailyLogsActivity;
        ArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    /**
     * Always null, so nothing outside can fetch a note through the adapter.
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
        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // from the tag.
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.daily_log_accident_row, viewGroup, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Field names follow the shared layout: txtEmp gets the preparer, txtDescribtion the note
        // body and txtType the subject.
        try {
            holder.txtEmp.setText(ArrayList.get(position).getPrepared_by());
            holder.txtDescribtion.setText(ArrayList.get(position).getNotes());
            holder.txtType.setText(ArrayList.get(position).getSubject());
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
         * The inflated row must contain all three ids for these lookups to succeed.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);
            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }
    }
}
