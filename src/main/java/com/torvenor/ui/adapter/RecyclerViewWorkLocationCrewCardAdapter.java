/*
 * Lists crew time card location events, each row showing the clock-in date and time, the crew
 * member with the action taken, and a map icon. Tapping the icon parses the stored check-in
 * coordinates and opens them in the maps app named in the intent. When that app is missing it
 * falls back to the app's store page, through the market URI and then the web address. Every row
 * keeps the map icon whatever its flags, and there is a single not-found message.
 */
package com.torvenor.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.History;

import java.util.ArrayList;

public class RecyclerViewWorkLocationCrewCardAdapter extends RecyclerView.Adapter<RecyclerViewWorkLocationCrewCardAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private ArrayList<History> mData;
    private ItemClickListener mClickListener;
    Context context;

    // data is passed into the constructor
    public RecyclerViewWorkLocationCrewCardAdapter(Context context, ArrayList<History> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    public void refreshView(ArrayList<History> requestList1) {
        mData = requestList1;
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.crew_timecard_work_location_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final History requestData = mData.get(position);
        try {
            // Date and time go on two lines; a null part shows as the text null.
            holder.txtDateTime.setText(requestData.getClock_in_date() + "\n" + requestData.getClock_in_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads as crew member, colon, action; for example crew_emp X with action clock_in
            // gives X: clock_in, and a null part shows as the text null.
            holder.txtStatus.setText(requestData.getCrew_emp() + ": " + requestData.getAction());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.imgMap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // A null or unparseable coordinate stays at zero, the same as a stored zero.
                    double checkInLatitude = 0;
                    double checkInLongitude = 0;
                    try {
                        checkInLatitude = Double.parseDouble(requestData.getCheckin_latitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        checkInLongitude = Double.parseDouble(requestData.getCheckin_longitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only both coordinates at zero counts as missing, so a location exactly at
                    // 0,0 also shows the toast, while one valid coordinate still opens the map
                    // with the other at zero.
                    if (checkInLatitude == 0 && checkInLongitude == 0) {
                        String message = "Location Not Found. ‘GPS location for Crew Cards’ may have turned off or clocked in from the web panel.";

                        ContractorApplication.showToast(context, message, false);

                        return;
                    }


                    // The point is both the map centre and the query, with Start Location as the
                    // pin label.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("geo:" + checkInLatitude + "," + checkInLongitude + "?q=" + checkInLatitude + "," + checkInLongitude + "(Start Location)"));
                    // Pinning the component targets one maps activity; if it is absent,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.apps.maps")));
                    } catch (ActivityNotFoundException e2) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                    }
                    e.printStackTrace();
                }

            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // mData must be non-null; there is no null check.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDateTime, txtStatus;
        ImageView imgMap;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgMap = itemView.findViewById(R.id.imgMap);

        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
    }
}
