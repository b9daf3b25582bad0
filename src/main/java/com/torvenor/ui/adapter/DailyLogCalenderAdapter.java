/*
 * Feeds a RecyclerView with daily log rows for a fragment, keeping the full list in tempItems and
 * the shown subset in items. doRefresh or setDataOnly load data, search filters tempItems by the
 * fragment's search box into a new items list, and onBindViewHolder passes each row to
 * ViewHolder.setDataToItem. When a list would be empty, a single new DailyLogsData is inserted as
 * a placeholder row. Rows whose log id is empty render as a "no logs" message and ignore clicks.
 * Clicks on real rows go to the ItemClickListener set through setClickListener.
 */
package com.torvenor.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.fragment.DailyLogsFragment;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class DailyLogCalenderAdapter extends RecyclerView.Adapter<DailyLogCalenderAdapter.ViewHolder> {


    /**
     * Stays null when the fragment was not added at construction; search and setDataToItem then
     * return without doing anything.
     */
    private DailyLogsFragment dailyLogsFragment;
    /**
     * Rows currently displayed; getItemCount reads it directly, so doRefresh or setDataOnly must
     * run before the RecyclerView asks for a count.
     */
    private List<ModelType> items;
    /**
     * Unfiltered rows that search draws from; it is the same list object passed to doRefresh or
     * setDataOnly, while search builds items as a new list, so filtering never shrinks it.
     */
    private List<ModelType> tempItems;
    private ItemClickListener mClickListener;
    LanguageHelper languageHelper;

    /**
     * languageHelper is only created alongside the fragment reference, so a fragment that is not
     * yet added leaves both null.
     */
    public DailyLogCalenderAdapter(DailyLogsFragment dailyLogsFragment) {
        if (dailyLogsFragment.isAdded()) {
            this.dailyLogsFragment = dailyLogsFragment;
            languageHelper = new LanguageHelper(dailyLogsFragment.requireActivity(), getClass());
        }
    }

    public void doRefresh(ArrayList<ModelType> mItems) {
        this.items = mItems;
        this.tempItems = mItems;
        // Null and empty input both end with an empty tempItems and a one-row items holding the
        // placeholder, so the list still shows one row.
        if (mItems == null || mItems.isEmpty()) {
            this.items = new ArrayList<>();
            tempItems = new ArrayList<>();

            items.add(new DailyLogsData());
        }
        notifyDataSetChanged();
    }

    /**
     * Same loading as doRefresh but without notifyDataSetChanged, so the caller must trigger the
     * redraw itself, for example by setting the adapter afterwards.
     */
    public void setDataOnly(ArrayList<ModelType> mItems) {
        this.items = mItems;
        this.tempItems = mItems;
        if (mItems == null || mItems.isEmpty()) {
            this.items = new ArrayList<>();
            tempItems = new ArrayList<>();

            items.add(new DailyLogsData());
        }
    }

    public void search() {
        if (dailyLogsFragment == null)
            return;
        // A fresh list, so adding matches never touches tempItems.
        this.items = new ArrayList<>();
        StringBuilder text;
        // Matching is case-insensitive: the query and both fields are trimmed and lower-cased
        // before contains.
        String strSearch = dailyLogsFragment.editSearch.getText().toString().trim().toLowerCase();
        if (strSearch.isEmpty()) {
            // A blank query restores every row from tempItems.
            items.addAll(tempItems);
        } else {

            for (int i = 0; i < tempItems.size(); i++) {

                // The cast requires every entry in tempItems to be a DailyLogsData.
                DailyLogsData data = (DailyLogsData) tempItems.get(i);
                text = new StringBuilder();
                text.append(data.getProject_name().trim().toLowerCase());
                if (text.toString().contains(strSearch)) {
                    items.add(data);
                    // continue stops a row whose project name and status both match from being
                    // added twice; for query "open", project "Open Yard" with status "Open" is
                    // added once.
                    continue;
                }
                text = new StringBuilder();
                text.append(data.getJob_status_name().trim().toLowerCase());
                if (text.toString().contains(strSearch)) {
                    items.add(data);
                }


            }
        }

        // No matches, or an empty tempItems, leaves only the placeholder row, so a row is still
        // shown instead of a blank list.
        if (items.isEmpty())
            items.add(new DailyLogsData());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.daily_log_calender_row, parent, false);
        return new DailyLogCalenderAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem((DailyLogsData) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtstartdate, txtEnddate, txtEventName2, txtEventName;
        LinearLayout layoutStartEndTime;
        View upline;

        private ViewHolder(View v) {
            super(v);
            this.txtstartdate = v.findViewById(R.id.txtstartdate);
            this.txtEnddate = v.findViewById(R.id.txtEnddate);
            this.txtEventName2 = v.findViewById(R.id.txtEventName2);
            this.txtEventName = v.findViewById(R.id.txtEventName);
            this.layoutStartEndTime = v.findViewById(R.id.layoutStartEndTime);
            this.upline = v.findViewById(R.id.upline);
            v.setOnClickListener(this);
        }


        void setDataToItem(@NonNull DailyLogsData data) {
            if (dailyLogsFragment == null)return;

            // Placeholder branch: hides time, divider and status views and centers the message;
            // every visibility and layout param is set explicitly because holders are recycled
            // between placeholder and real rows.
            if (BaseActivity.checkIdIsEmpty(data.getLog_id())) {
                layoutStartEndTime.setVisibility(View.GONE);
                upline.setVisibility(View.GONE);
                txtEventName2.setVisibility(View.GONE);
                txtEventName.setGravity(Gravity.CENTER);
                txtEventName.setText(languageHelper.getStringFromString("No Daily Logs Available"));
                RelativeLayout.LayoutParams params = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(dailyLogsFragment.activity, 25));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                txtEventName2.setVisibility(View.GONE);
                txtEventName.setLayoutParams(params);

            } else {
                layoutStartEndTime.setVisibility(View.VISIBLE);
                txtEventName2.setVisibility(View.VISIBLE);
                upline.setVisibility(View.VISIBLE);
                txtEventName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // End time is hidden by default and only shown when a departure time exists, so a
                // recycled holder never keeps an old value.
                txtEnddate.setVisibility(View.GONE);
                txtstartdate.setText(data.getArrival_time());
                if (!BaseActivity.checkIsEmpty(data.getDeparture_time())) {
                    txtEnddate.setVisibility(View.VISIBLE);
                    txtEnddate.setText(data.getDeparture_time());
                }


                StringBuilder events = new StringBuilder();
                // The status line stays empty when the job status is empty, which the check below
                // uses to collapse the second line.
                if (!BaseActivity.checkIsEmpty(data.getJob_status_name())) {
                    events.append("Log Status: ").append(data.getJob_status_name());
                }
                String schName = "Project: " + data.getProject_name();
                txtEventName.setText(schName);
                txtEventName2.setText(events.toString());
                // With no status text, the second line is hidden and the project line is
                // vertically centered in the row; otherwise both lines show and the centering rule
                // is removed.
                if (BaseActivity.checkIsEmpty(txtEventName2) || BaseActivity.checkIdIsEmpty(data.getLog_id())) {
                    RelativeLayout.LayoutParams params = new RelativeLayout
                            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(dailyLogsFragment.activity, 25));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    txtEventName2.setVisibility(View.GONE);
                    txtEventName.setLayoutParams(params);

                } else {
                    txtEventName2.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout
                            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(dailyLogsFragment.activity, 25));
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    txtEventName.setLayoutParams(params);
                }
            }
        }


        @Override
        public void onClick(View view) {
            // NO_POSITION guards clicks on a holder whose row is being removed or not yet laid
            // out.
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Placeholder rows, whose log id is empty, are not reported to the listener.
                if (!BaseActivity.checkIdIsEmpty(((DailyLogsData) items.get(getAdapterPosition())).getLog_id()))
                    mClickListener.onItemClick(((DailyLogsData) items.get(getAdapterPosition())), getAdapterPosition());
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {

        void onItemClick(DailyLogsData data, int position);
    }

}
