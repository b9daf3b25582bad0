/*
 * Lists one person's overtime entries, one row per entry, with the entry's date in the name column
 * and regular, overtime and total time as HH:MM. doRefresh loads the list, search narrows it to
 * entries whose formatted date contains the text typed in the fragment's editSearch, and binding
 * reads tempDataMap by position. An empty list still shows a single placeholder row. A row whose
 * binding throws is hidden, and rows take no clicks.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.model.OverTimeHourModel;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class PeopleOTTimeCardAdapter extends RecyclerView.Adapter<PeopleOTTimeCardAdapter.ViewHolder> {
    /**
     * Unfiltered copy of the last refreshed list and the source for every search.
     */
    ArrayList<OverTimeHourModel> dataMap;
    /**
     * List currently shown and returned by getTempDataMap; row i binds tempDataMap.get(i).
     */
    ArrayList<OverTimeHourModel> tempDataMap;
    TimeCardFragment timeCardFragment;

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_data;
        CustomTextView tvEmployee;
        CustomTextView tvOT;
        CustomTextView tvRegular;
        CustomTextView tvTotal;
        CustomTextView tv_no_data;

        public ViewHolder(View view) {
            super(view);
            this.tvEmployee = (CustomTextView) view.findViewById(R.id.tvEmployee);
            this.tvRegular = (CustomTextView) view.findViewById(R.id.tvRegular);
            this.tvOT = (CustomTextView) view.findViewById(R.id.tvOT);
            this.tvTotal = (CustomTextView) view.findViewById(R.id.tvTotal);
            this.tv_no_data = (CustomTextView) view.findViewById(R.id.tv_no_data);
            this.ll_data = (LinearLayout) view.findViewById(R.id.ll_data);
        }

        /**
         * Only dates that ConstantData.isYYYYMMDDFormat accepts are reformatted with the
         * application's date format; any other value is shown as it came.
         */
        void setDataToModel(OverTimeHourModel overTimeHourModel) {
            long totalSeconds = 0;
            long otSeconds;
            long regularSeconds;
            String tc_date_final = overTimeHourModel.getTc_date_final();
            if (ConstantData.isYYYYMMDDFormat(tc_date_final)) {
                tc_date_final = ConstantData.getFormattedDate(PeopleOTTimeCardAdapter.this.timeCardFragment.application.getDateFormat(), "yyyy-MM-dd", overTimeHourModel.getTc_date_final());
            }
            this.tvEmployee.setText(tc_date_final);
            try {
                totalSeconds = Long.parseLong(overTimeHourModel.getTotal_seconds());
                otSeconds = Long.parseLong(overTimeHourModel.getOt_hours());
                regularSeconds = totalSeconds - otSeconds;
            } catch (Exception e) {
                e.printStackTrace();
                otSeconds = 0;
                regularSeconds = 0;
            }
            // Leftover regular seconds are carried into the overtime value
            int regularRemainder = (int) (regularSeconds % 60);
            // Example: 5 430 total and 1 790 overtime seconds give 3 640 regular, which is 3 600
            // whole seconds ("01:00") plus 40 left over. Those 40 join overtime as 1 830 seconds,
            // 30 minutes with 30 left, which rounds to "00:31". The total of 90 minutes with 30
            // left rounds to "01:31", so here the parts match the total.
            long wholeRegularSeconds = regularSeconds - regularRemainder;
            if (otSeconds != 0) {
                this.tvRegular.setText(PeopleOTTimeCardAdapter.this.getFormattedMin((int) (wholeRegularSeconds / 60)));
                long otWithRemainder = otSeconds + regularRemainder;
                int otRemainder = (int) (otWithRemainder % 60);
                int otMinutes = (int) (otWithRemainder / 60);
                if (otRemainder >= 30) {
                    otMinutes++;
                }
                this.tvOT.setText(PeopleOTTimeCardAdapter.this.getFormattedMin(otMinutes));
            } else {
                // With no overtime, no seconds are carried, so regular time gets the usual
                // half-minute rounding.
                this.tvOT.setText(PeopleOTTimeCardAdapter.this.getFormattedMin(0));
                int regularMinutes = (int) (wholeRegularSeconds / 60);
                if (regularRemainder >= 30) {
                    regularMinutes++;
                }
                this.tvRegular.setText(PeopleOTTimeCardAdapter.this.getFormattedMin(regularMinutes));
            }
            int totalRemainder = (int) (totalSeconds % 60);
            int totalMinutes = (int) (totalSeconds / 60);
            if (totalRemainder >= 30) {
                totalMinutes++;
            }
            this.tvTotal.setText(PeopleOTTimeCardAdapter.this.getFormattedMin(totalMinutes));
        }
    }

    public PeopleOTTimeCardAdapter(TimeCardFragment timeCardFragment) {
        this.tempDataMap = new ArrayList<>();
        this.dataMap = new ArrayList<>();
        this.timeCardFragment = timeCardFragment;
    }

    /**
     * The passed list is shown directly, and dataMap is a separate list holding the same entries.
     */
    public void doRefresh(ArrayList<OverTimeHourModel> arrayList) {
        this.tempDataMap = arrayList;
        this.dataMap = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    public void search() {
        this.tempDataMap = new ArrayList<>();
        // Throws if the search field's text is null. The query is trimmed and lowercased, but the
        // formatted date is compared as it is.
        String lowerCase = Objects.requireNonNull(this.timeCardFragment.editSearch.getText()).toString().trim().toLowerCase();
        if (lowerCase.isEmpty()) {
            this.tempDataMap.addAll(this.dataMap);
        } else {
            ArrayList<OverTimeHourModel> arrayList = this.dataMap;
            if (arrayList != null && !arrayList.isEmpty()) {
                for (int i = 0; i < this.dataMap.size(); i++) {
                    // Every entry's date goes through getFormattedDate here, whatever its format,
                    // so the search compares against the date text the user reads.
                    String formattedDate = ConstantData.getFormattedDate(this.timeCardFragment.application.getDateFormat(), "yyyy-MM-dd", this.dataMap.get(i).getTc_date_final());
                    if (formattedDate.contains(lowerCase)) {
                        this.tempDataMap.add(this.dataMap.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<OverTimeHourModel> getTempDataMap() {
        return this.tempDataMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_total_hours, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Restored first because a failed bind hides the itemView, and that holder can be reused
        // for another row.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        if (this.tempDataMap.isEmpty()) {
            viewHolder.tv_no_data.setVisibility(View.VISIBLE);
            viewHolder.ll_data.setVisibility(View.GONE);
            return;
        }
        viewHolder.tv_no_data.setVisibility(View.GONE);
        viewHolder.ll_data.setVisibility(View.VISIBLE);
        try {
            viewHolder.setDataToModel(this.tempDataMap.get(i));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0, so an empty list still shows the placeholder row.
        return this.tempDataMap.size() == 0 ? 1 : this.tempDataMap.size();
    }

    /**
     * The i == 60 branch gives 0, the same as the modulo: 60 shows "01:00" and 135 shows "02:15".
     */
    public String getFormattedMin(int i) {
        int hours = i / 60;
        if (i >= 60) {
            if (i == 60) {
                i = 0;
            } else {
                i %= 60;
            }
        }
        return String.format(Locale.US, "%02d:%02d", Integer.valueOf(hours), Integer.valueOf(i));
    }
}
