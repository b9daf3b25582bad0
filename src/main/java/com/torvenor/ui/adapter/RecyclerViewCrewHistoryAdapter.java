/*
 * Adapter that lists a crew time card's history entries, each with its clock-in date and time and
 * a detail text. An edit icon appears on a row only when the `Modules` permissions allow modifying
 * and writing, and never for entries whose action is "supervisor". Tapping the icon scans the list
 * for the same user's nearest earlier and later entries and passes all three, with the position,
 * to the hosting activity's `showModifyHistoryDialog`. `getDate` separately converts a date string
 * from the user's configured format to month and day.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.time_card.CrewTimeCardActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecyclerViewCrewHistoryAdapter extends RecyclerView.Adapter<RecyclerViewCrewHistoryAdapter.ViewHolder> {
    private ArrayList<History> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    /**
     * These are the permission flags for the edit icon; if this is null, the icon is hidden on
     * every row.
     */
    Modules menuModule;


    // data is passed into the constructor
    public RecyclerViewCrewHistoryAdapter(Context context, ArrayList<History> data, Modules menuModule) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.menuModule = menuModule;

    }

    public void refreshView(ArrayList<History> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.crew_timecard_history_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        History requestData = mData.get(position);

        try {
            // Date and time are split over two lines of the same view.
            holder.txtDate.setText(requestData.getClock_in_date() + "\n" + requestData.getClock_in_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtname.setText(requestData.getDetail());
        // Both flags must equal "1", ignoring case. Otherwise the icon is hidden, which also
        // clears visibility left over from a recycled row.
        if (menuModule != null && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1") && menuModule.getCan_write().equalsIgnoreCase("1")) {
            holder.editHistory.setVisibility(View.VISIBLE);
        } else {
            holder.editHistory.setVisibility(View.GONE);
        }

        // This check runs after the permission check, so supervisor entries never show the icon
        // even when editing is permitted.
        if (requestData.getAction_taken().equalsIgnoreCase("supervisor")) {
            holder.editHistory.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures this bind's `position` and entry, so
        // a recycled holder never acts on its previous item.
        holder.editHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan stops at the first match, so previousHistory is the same user's nearest
                // earlier entry, and nextHistory below is the nearest later one. Either stays null
                // when there is no such entry, including at the ends of the list.
                History previousHistory = null;
                if (position != 0) {
                    for (int i = position - 1; i >= 0; i--) {
                        // An exception while reading or comparing one entry is logged, and the
                        // scan moves on to the next entry instead of stopping.
                        try {
                            History history = mData.get(i);
                            if (history.getUser_id().equalsIgnoreCase(requestData.getUser_id())) {
                                previousHistory = history;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                History nextHistory = null;

                if (position != (mData.size() - 1)) {
                    for (int i = position + 1; i < mData.size(); i++) {
                        try {
                            History history = mData.get(i);
                            if (history.getUser_id().equalsIgnoreCase(requestData.getUser_id())) {
                                nextHistory = history;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only these two activity types can host the dialog. With any other context, the
                // tap does nothing.
                if (context instanceof NewCrewEmployeeTimeCard) {
                    ((NewCrewEmployeeTimeCard) context).showModifyHistoryDialog(previousHistory, requestData, nextHistory, position);

                } else if (context instanceof CrewTimeCardActivity) {
                    ((CrewTimeCardActivity) context).showModifyHistoryDialog(previousHistory, requestData, nextHistory, position);

                }

            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These views are looked up once per inflated row and reused on every rebind.
         */
        TextView txtDate, txtname;
        ImageView editHistory;


        public ViewHolder(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txtDate);
            txtname = itemView.findViewById(R.id.txtname);
            editHistory = itemView.findViewById(R.id.editHistory);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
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

    /**
     * The date format is read from the login user's settings. If any step of that lookup throws,
     * "MM/dd/yyyy" is used instead. The parsed date is returned as "MM/dd", or an empty string if
     * parsing fails. For example, a string matching the fallback pattern keeps only its month and
     * day.
     */
    public String getDate(String itemDate) {
        String dateFormat = "";
        try {
            dateFormat = ContractorApplication.loginUserData.getData().getSettings().getDATE_FORMAT();
        } catch (Exception e) {
            e.printStackTrace();
            dateFormat = "MM/dd/yyyy";
        }

        // `CustomDateFormat` is used as a `SimpleDateFormat` here, both for parsing with the
        // configured pattern and for formatting the result.
        SimpleDateFormat simpleDateFormat1 = new CustomDateFormat(dateFormat);
        String newdate = "";
        try {
            Date mStime = simpleDateFormat1.parse(itemDate);
            newdate = new CustomDateFormat("MM/dd").format(mStime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newdate;
    }


}
