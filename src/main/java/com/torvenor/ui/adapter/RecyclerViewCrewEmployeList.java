/*
 * Adapter that shows one row per crew employee log entry, each with the employee name and clock
 * times, the worked time and an injury line. `refreshView` swaps in a new list and redraws every
 * row. `onBindViewHolder` picks one of two layouts per entry depending on whether the entry has a
 * seconds counter, and `formatTimespan` turns that counter into hours and minutes. Row taps go
 * from each `ViewHolder` to the optional `ItemClickListener`, with the tapped adapter position.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.TimeCardData;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerViewCrewEmployeList extends RecyclerView.Adapter<RecyclerViewCrewEmployeList.ViewHolder> {
    /**
     * Rows are read from this list by position, and `getItemCount` returns its size, so it must be
     * non-null whenever RecyclerView queries the adapter.
     */
    private ArrayList<TimeCardData.crewEmpLog> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;




    // data is passed into the constructor
    public RecyclerViewCrewEmployeList(Context context, ArrayList<TimeCardData.crewEmpLog> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;

    }

    public void refreshView(ArrayList<TimeCardData.crewEmpLog> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.crew_employee, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TimeCardData.crewEmpLog requestData = mData.get(position);

        // A recycled holder may have had this view hidden by an earlier entry with no counter, so
        // it is shown again before the branch decides.
        holder.txttime.setVisibility(View.VISIBLE);

        // With no counter only the name is written, and the time and injury views are hidden.
        if (!requestData.getCounter_seconds().isEmpty()) {

            // If the counter cannot be parsed as a long, the value stays 0 and the row shows
            // "00:00 Hrs" rather than failing the bind.
            long sencod = 0;
            try {
                sencod = Long.parseLong(requestData.getCounter_seconds());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The counter is in seconds but `formatTimespan` takes milliseconds, hence the
            // multiplication; for example "3725" becomes 3725000 ms and the text "01:02 Hrs".
            holder.txttime.setText(formatTimespan(sencod * 1000) + " Hrs");

            // A null clock-out is treated the same as an empty one, so the name line then shows
            // only the In time.
            String clock_out_time = "";
            try {
                if (requestData.getClock_out_time() != null)
                    clock_out_time = requestData.getClock_out_time();
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (!clock_out_time.equalsIgnoreCase("")) {
                try {
                    holder.txtname.setText(requestData.getEmployee() + " " + "(In: " + requestData.getClock_in_time() + ", Out: " + requestData.getClock_out_time() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    holder.txtname.setText(requestData.getEmployee() + " " + "(In: " + requestData.getClock_in_time() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty injury flag hides the description line. "1" shows Yes, with the note added
            // after a comma when one exists. Any other value shows No.
            if (requestData.getAny_injury().equalsIgnoreCase("")) {
                holder.txtDescription.setVisibility(View.GONE);

                holder.txtDescription.setText(Html.fromHtml("<b>Any Injury:</b>&nbsp; "), TextView.BufferType.SPANNABLE);

            } else {
                holder.txtDescription.setVisibility(View.VISIBLE);
                if (requestData.getAny_injury().equalsIgnoreCase("1")) {
                    if (requestData.getInjury_note().equalsIgnoreCase("")) {
                        holder.txtDescription.setText(Html.fromHtml("<b>Any Injury:</b>&nbsp;Yes "), TextView.BufferType.SPANNABLE);
                    } else {
                        String strye = "<b>Any Injury:</b>&nbsp;Yes, " + requestData.getInjury_note();
                        holder.txtDescription.setText(Html.fromHtml(strye), TextView.BufferType.SPANNABLE);
                    }
                } else {
                    holder.txtDescription.setText(Html.fromHtml("<b>Any Injury:</b>&nbsp;No"), TextView.BufferType.SPANNABLE);
                }
            }
        } else {
            // Both the time and description views are hidden here, and each is made visible again
            // only by a later bind that needs it.
            holder.txttime.setVisibility(View.GONE);
            holder.txtDescription.setVisibility(View.GONE);
            if (!requestData.getEmployee().isEmpty()) {
                holder.txtname.setText(requestData.getEmployee());
            } else {
                holder.txtname.setText("");
            }
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These views are looked up once per inflated row and reused every time the holder is
         * rebound.
         */
        TextView txtname;
        TextView txtDescription, txttime;

        public ViewHolder(View itemView) {
            super(itemView);

            txtname = itemView.findViewById(R.id.txtname);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txttime = itemView.findViewById(R.id.txttime);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // `getAdapterPosition` can be -1 (`RecyclerView.NO_POSITION`) when the row is being
            // removed or rebuilt, and the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    // formats a duration in milliseconds as total hours and minutes (HH:mm)
    public String formatTimespan(long timespan) {
        long totalSeconds = timespan / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        // Both branches give the minutes past the last full hour, because a total under 60 is
        // already its own remainder by 60.
        long minutes = totalMinutes >= 60 ? totalMinutes % 60 : totalMinutes;
        long seconds = totalSeconds % 60;

        // `Locale.US` keeps the digits ASCII whatever the device locale is.
        String timeString = String.format(Locale.US, "%02d:%02d", hours, minutes);

        return timeString;
    }

}
