/*
 * Lists an employee's time card location events, each row showing the clock-in date and time, a
 * status label derived from the entry's action codes, and a map icon. Tapping the icon parses the
 * stored check-in coordinates and opens them in the maps app named in the intent. When that app is
 * missing it falls back to the app's store page, first through the market URI and then through the
 * web address. Automatic break entries show no map icon. refreshView swaps the backing list.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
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

public class RecyclerViewWorkLocationAdapter extends RecyclerView.Adapter<RecyclerViewWorkLocationAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private ArrayList<History> mData;
    private ItemClickListener mClickListener;
    Context context;

    // data is passed into the constructor
    public RecyclerViewWorkLocationAdapter(Context context, ArrayList<History> data) {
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
        View view = mInflater.inflate(R.layout.timecard_work_location_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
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
            // The action checks run in order and the first match wins, so the auto clock-out flag
            // is only consulted when the action is none of the four codes; for example action
            // project with is_auto_clock_out 1 reads Project Change. Any other action is shown as
            // stored. A null value throws and is caught, and this block then sets no label.
            if (requestData.getAction().equalsIgnoreCase("project")) {
                holder.txtStatus.setText("Project Change");
            } else if (requestData.getAction().equalsIgnoreCase("project_cost_code")) {
                holder.txtStatus.setText("Project & Cost Code Change");
            } else if (requestData.getAction().equalsIgnoreCase("service_ticket")) {
                holder.txtStatus.setText("Service Ticket Change");
            } else if (requestData.getAction().equalsIgnoreCase("cost_code")) {
                holder.txtStatus.setText("Cost Code Change");
            } else if (requestData.getIs_auto_clock_out().equalsIgnoreCase("1")) {
                holder.txtStatus.setText("Clocked Out (By Rule)");
            } else {
                holder.txtStatus.setText(requestData.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the block above and overrides its label for break rows. The map icon is
        // hidden for every auto-break row, whatever its action_taken. This check is outside any
        // try, so is_auto_break must be non-null.
        if (requestData.getIs_auto_break().equalsIgnoreCase("1")) {
            if (requestData.getAction_taken().equalsIgnoreCase("break")) {
                holder.txtStatus.setText("Automatic Break");
            }
            holder.imgMap.setVisibility(View.GONE);
        } else {
            holder.imgMap.setVisibility(View.VISIBLE);
        }

        holder.imgMap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Starting at zero means a null or unparseable coordinate ends up the same as
                    // a stored zero.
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
                    // Only both coordinates at zero counts as missing: latitude abc with longitude
                    // 0 shows the toast, while latitude 12.5 with an unparseable longitude opens
                    // 12.5,0.
                    if (checkInLatitude == 0 && checkInLongitude == 0) {
                        String message = "Location Not Found. Employee may have turned off GPS or clocked in from the web panel.";
                        // Entries that were clocked out automatically get a longer message naming
                        // that extra cause.
                        if (requestData.getIs_auto_clock_out().equalsIgnoreCase("1")) {
                            message = "Location Not Found. Employee may have turned off GPS or clocked in from the web panel or clocked out automatically based on settings.";
                        }
                        ContractorApplication.showToast(context, message, false);

                        return;
                    }


                    // The coordinates appear twice, as the map centre and as the query, with Start
                    // Location as the pin label; 12.5 and 77.6 give
                    // geo:12.5,77.6?q=12.5,77.6(Start Location).
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("geo:" + checkInLatitude + "," + checkInLongitude + "?q=" + checkInLatitude + "," + checkInLongitude + "(Start Location)"));
                    // Pinning the component sends the intent to that one maps activity; if it is
                    // not installed, startActivity throws ActivityNotFoundException, which is
                    // handled below.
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
