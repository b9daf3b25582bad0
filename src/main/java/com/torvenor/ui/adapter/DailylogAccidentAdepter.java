/*
 * Supplies the rows of an incident list: each row shows an item's description, involved employees
 * and type name. Tapping a row opens PreviewIncidentActivity for that item. getView() reuses a
 * recycled row when the list passes one in and finds its three text views only once, through a
 * ViewHolder kept in the row's tag. A click hands the chosen IncidentsData both to the activity's
 * application object and to the new screen as the "data" extra.
 */
package com.torvenor.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.model.IncidentsData;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;

import java.util.ArrayList;

public class DailylogAccidentAdepter extends BaseAdapter {
    /**
     * Replaced by the constructor's list; the adapter keeps that reference, not a copy, so changes
     * the caller makes to the list show up here.
     */
    ArrayList<IncidentsData> ArrayList = new ArrayList<>();
    private final EditDailyLogActivity mContext;
    private LayoutInflater mInflater;

    /**
     * Needs the concrete EditDailyLogActivity because row clicks read its application field.
     */
    public DailylogAccidentAdepter(EditDailyLogActivity context,
                                   ArrayList<IncidentsData> arrayList) {
        this.mContext = context;
        ArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return ArrayList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        ViewHolder holder;

        // No recycled row: inflate a new one without attaching it to the parent, and cache its
        // text views in the tag.
        if (view == null) {
            LayoutInflater mLiInflater = (LayoutInflater)
                    mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            mInflater = mLiInflater;
            final View rowView = mInflater
                    .inflate(R.layout.daily_log_accident_row_new, arg2, false);
            holder = ViewHolder.create((LinearLayout) rowView);
            rowView.setTag(holder);
        } else {
            // Recycled row: the texts set below overwrite the previous item's.
            holder = (ViewHolder) view.getTag();
        }

        getItem(position);


        // Any exception here is printed and dropped; the row is still returned and clickable.
        try {
            holder.txtDescribtion.setText(ArrayList.get(position).getDescription());
            holder.txtEmp.setText(ArrayList.get(position).getEmp_involved());
            holder.txtType.setText(ArrayList.get(position).getType_name());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh listener is set on each bind, so a recycled row opens the item now at this
        // position rather than the one it showed before.
        holder.mainlayout.setOnClickListener(v -> {
            mContext.application.setModelType(ArrayList.get(position));
            final Intent intent = new Intent(mContext, PreviewIncidentActivity.class);
            intent.putExtra("data", ArrayList.get(position));
            mContext.startActivity(intent);
        });

        return holder.mainlayout;
    }

    private static class ViewHolder {
        public final LinearLayout mainlayout;
        public final TextView txtEmp;
        public final TextView txtType;
        public final TextView txtDescribtion;
        private ViewHolder(LinearLayout rootView, TextView txtEmp, TextView txtType, TextView txtDescribtion) {
            this.mainlayout = rootView;
            this.txtEmp = txtEmp;
            this.txtType = txtType;
            this.txtDescribtion = txtDescribtion;
        }

        /**
         * Finds the three text views once per inflated row, so rebinding needs no further lookups.
         */
        public static ViewHolder create(LinearLayout rootView) {
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) rootView.findViewById(R.id.txtDescribtion);
            return new ViewHolder(rootView, txtEmp, txtType, txtDescribtion);
        }
    }
}
