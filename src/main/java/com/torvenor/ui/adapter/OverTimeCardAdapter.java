/*
 * Shows per-employee overtime summaries in a RecyclerView, one row per map key, where each key
 * holds that employee's list of OverTimeHourModel entries. doRefresh loads the full map, search
 * narrows it by the name typed in the fragment's editSearch, and keyValue (the non-empty keys of
 * the shown map) drives both the row count and which entries each row binds. Each row sums its
 * entries' seconds, rounds them to whole minutes and shows regular, overtime and total time as
 * HH:MM. Tapping a row passes the employee name and entry list back to the fragment, and an empty
 * result shows one placeholder row.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.model.OverTimeHourModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public class OverTimeCardAdapter extends RecyclerView.Adapter<OverTimeCardAdapter.ViewHolder> {
    /**
     * Unfiltered copy of the last refreshed map; search always filters from this, never from the
     * current view.
     */
    LinkedHashMap<String, ArrayList<OverTimeHourModel>> dataMap;
    /**
     * Keys of tempDataMap in order, skipping null or empty keys; adapter position i binds the
     * entries under keyValue.get(i).
     */
    ArrayList<String> keyValue;
    /**
     * Map currently on screen, also returned by getTempDataMap.
     */
    LinkedHashMap<String, ArrayList<OverTimeHourModel>> tempDataMap;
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
         * Sums total_seconds and ot_hours over all entries for the key; an entry that throws is
         * logged, and a total parsed before an overtime failure still counts.
         */
        void setDataToModel(String key) {
            // A missing or empty list returns before any view is set.
            ArrayList arrayList = (ArrayList) OverTimeCardAdapter.this.tempDataMap.get(key);
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }
            this.tvEmployee.setText(((OverTimeHourModel) arrayList.get(0)).getEmployee());
            long totalSeconds = 0;
            long otSeconds = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                OverTimeHourModel overTimeHourModel = (OverTimeHourModel) arrayList.get(i);
                try {
                    totalSeconds += Long.parseLong(overTimeHourModel.getTotal_seconds());
                    otSeconds += Long.parseLong(overTimeHourModel.getOt_hours());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Seconds are rounded to the nearest minute
            long regularSeconds = totalSeconds - otSeconds;
            // Example: 3 689 regular seconds is 61 minutes with 29 left over and shows "01:01",
            // while 3 690 rounds up to 62 minutes, "01:02".
            int regularRemainder = (int) (regularSeconds % 60);
            int regularMinutes = (int) (regularSeconds / 60);
            if (regularRemainder >= 30) {
                regularMinutes++;
            }
            // Regular, overtime and total are each rounded on their own, so they need not add up:
            // 90 regular and 90 overtime seconds show 2 and 2 minutes, but the 180-second total
            // shows 3.
            if (otSeconds != 0) {
                this.tvRegular.setText(OverTimeCardAdapter.this.getFormattedMin(regularMinutes));
                int otRemainder = (int) (otSeconds % 60);
                int otMinutes = (int) (otSeconds / 60);
                if (otRemainder >= 30) {
                    otMinutes++;
                }
                this.tvOT.setText(OverTimeCardAdapter.this.getFormattedMin(otMinutes));
            } else {
                this.tvOT.setText(OverTimeCardAdapter.this.getFormattedMin(0));
                this.tvRegular.setText(OverTimeCardAdapter.this.getFormattedMin(regularMinutes));
            }
            int totalRemainder = (int) (totalSeconds % 60);
            int totalMinutes = (int) (totalSeconds / 60);
            if (totalRemainder >= 30) {
                totalMinutes++;
            }
            this.tvTotal.setText(OverTimeCardAdapter.this.getFormattedMin(totalMinutes));
            // The listener is set again on each bind; the placeholder row carries a tag on
            // tv_no_data, which makes the tap return early.
            this.itemView.setOnClickListener(view -> {
                if (this.tv_no_data.getTag() != null) {
                    return;
                }
                OverTimeCardAdapter.this.timeCardFragment.clickPeople(BaseActivity.getText(this.tvEmployee), arrayList);
            });
        }
    }

    public OverTimeCardAdapter(TimeCardFragment timeCardFragment) {
        this.tempDataMap = new LinkedHashMap<>();
        this.dataMap = new LinkedHashMap<>();
        this.keyValue = new ArrayList<>();
        this.timeCardFragment = timeCardFragment;
    }

    /**
     * The passed map is shown directly, and dataMap is a separate map with the same list values,
     * so later searches do not change what doRefresh received.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<OverTimeHourModel>> linkedHashMap) {
        this.tempDataMap = linkedHashMap;
        this.dataMap = new LinkedHashMap<>(linkedHashMap);
        this.keyValue = new ArrayList<>();
        for (String str : linkedHashMap.keySet()) {
            if (str != null && !str.isEmpty()) {
                this.keyValue.add(str);
            }
        }
        notifyDataSetChanged();
    }

    public void search() {
        this.tempDataMap = new LinkedHashMap<>();
        // Throws if the search field's text is null; matching is a trimmed, lowercase substring
        // check.
        String lowerCase = Objects.requireNonNull(this.timeCardFragment.editSearch.getText()).toString().trim().toLowerCase();
        if (lowerCase.isEmpty()) {
            this.tempDataMap.putAll(this.dataMap);
        } else {
            Iterator<String> it = this.dataMap.keySet().iterator();
            while (it.hasNext()) {
                ArrayList<OverTimeHourModel> arrayList = this.dataMap.get(it.next());
                // Only each list's first entry's employee name is tested, and a match is stored
                // under that entry's user id, so lists that share a user id leave only the last
                // match.
                if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getEmployee().toLowerCase().contains(lowerCase)) {
                    this.tempDataMap.put(arrayList.get(0).getUser_id(), arrayList);
                }
            }
        }
        this.keyValue = new ArrayList<>();
        for (String str : this.tempDataMap.keySet()) {
            if (str != null && !str.isEmpty()) {
                this.keyValue.add(str);
            }
        }
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, ArrayList<OverTimeHourModel>> getTempDataMap() {
        return this.tempDataMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_total_hours, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // An empty key list still yields one row (see getItemCount) showing tv_no_data.
        // Tag 1 makes that row ignore clicks.
        if (this.keyValue.isEmpty()) {
            viewHolder.tv_no_data.setVisibility(View.VISIBLE);
            viewHolder.tv_no_data.setTag(1);
            viewHolder.ll_data.setVisibility(View.GONE);
            return;
        }
        viewHolder.tv_no_data.setTag(null);
        viewHolder.tv_no_data.setVisibility(View.GONE);
        viewHolder.ll_data.setVisibility(View.VISIBLE);
        try {
            viewHolder.setDataToModel(this.keyValue.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0, so an empty key list still produces the placeholder row.
        return this.keyValue.size() == 0 ? 1 : this.keyValue.size();
    }

    /**
     * Splits minutes into hours and minutes: 125 gives "02:05" and 45 gives "00:45".
     */
    public String getFormattedMin(int i) {
        int hours = i / 60;
        if (i >= 60) {
            i %= 60;
        }
        return String.format(Locale.US, "%02d:%02d", Integer.valueOf(hours), Integer.valueOf(i));
    }
}
