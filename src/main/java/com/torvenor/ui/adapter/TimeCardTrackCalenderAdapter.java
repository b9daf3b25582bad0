/*
 * Feeds a RecyclerView of time worked per date. Position 0 is a header showing the total for all
 * listed dates, and each later row is one date key with its summed time and a remove button.
 * doRefresh loads a map keyed by "yyyy-MM-dd" date, and search filters it against the fragment's
 * search box using the same "Time Worked for" label the rows display. A row's remove button hands
 * its date key to the fragment's removeDateSelected.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.OverTimeHourModel;
import com.torvenor.ui.views.TimeCardsTableView;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class TimeCardTrackCalenderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row order for positions 1..n, copied from itemsMap's key order. It must be rebuilt whenever
     * itemsMap changes so that positions stay in range.
     */
    ArrayList<String> keys = new ArrayList<>();
    private LinkedHashMap<String, List<ModelType>> itemsMap = new LinkedHashMap<>();
    /**
     * The unfiltered map from the last doRefresh. search always filters from this map.
     */
    private LinkedHashMap<String, List<ModelType>> tempItemsMap = new LinkedHashMap<>();
    private final TimeCardFragment timeCardFragment;

    LanguageHelper languageHelper;

    public TimeCardTrackCalenderAdapter(TimeCardFragment timeCardFragment) {
        this.timeCardFragment = timeCardFragment;
        languageHelper = new LanguageHelper(timeCardFragment.activity, getClass());
    }

    public interface ItemClickListener {
        void onItemClick(OverTimeHourModel item, int position);
    }

    public void doRefresh(LinkedHashMap<String, List<ModelType>> items) {
        this.itemsMap = items;
        // Both fields refer to the same map instance until search replaces itemsMap with a new
        // one.
        this.tempItemsMap = items;
        this.keys = new ArrayList<>();
        this.keys.addAll(itemsMap.keySet());
        notifyDataSetChanged();
    }

    public void search() {
        itemsMap = new LinkedHashMap<>();
        keys = new ArrayList<>();
        String search = timeCardFragment.editSearch.getText().toString().trim().toLowerCase();
        if (search.isEmpty())
            itemsMap.putAll(tempItemsMap);
        else {
            for (String key : tempItemsMap.keySet()) {
                // Keys are reformatted into the app's date format, so the search matches the
                // visible label. For example, "worked" matches every row.
                String compKey = "Time Worked for " + ConstantData.getFormattedDate(timeCardFragment.application.getDateFormat(), "yyyy-MM-dd", key);
                if (compKey.toLowerCase().contains(search))
                    itemsMap.put(key, tempItemsMap.get(key));
            }
        }
        this.keys = new ArrayList<>();
        this.keys.addAll(itemsMap.keySet());
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_card_track_calender_row_header, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_card_track_calender_row, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).setDataToItem();
        } else if (viewHolder instanceof ViewHolder) {
            // Subtracts 1 because the header occupies position 0.
            String key = keys.get((position - 1));
            ((ViewHolder) viewHolder).setDataToItem(key);
        }
    }

    @Override
    public int getItemCount() {
        // Adds 1 for the header, so an empty map still shows the header with its no-entry layout.
        return keys.size() + 1;
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_total_hours;
        LinearLayout ll_no_entry;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            tv_total_hours = itemView.findViewById(R.id.tv_total_hours);
            ll_no_entry = itemView.findViewById(R.id.ll_no_entry);
        }

        /**
         * Totals only the filtered itemsMap. Entries that are not OverTimeHourModel are ignored,
         * and unparseable total_seconds values are skipped.
         */
        void setDataToItem() {
            long total_second = 0;
            for (String key : itemsMap.keySet()) {
                List<ModelType> list = itemsMap.get(key);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof OverTimeHourModel) {
                            OverTimeHourModel model = (OverTimeHourModel) list.get(i);
                            if (model != null) {
                                try {
                                    total_second += Long.parseLong(model.getTotal_seconds());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Rounds seconds to the nearest minute. For example, 3689 s is 61 min with 29 s left,
            // giving 61. 3690 s leaves 30 s, giving 62.
            int minInt = (int) (total_second / 60);
            double minDouble = (total_second - minInt * 60L);
            if (minDouble >= 30)
                minInt++;
            // Passes the rounded minute count and the localized "Hrs" label to the formatter.
            tv_total_hours.setText(TimeCardsTableView.Companion.convertFormattedSecond(minInt, languageHelper.getStringFromString("Hrs")));
            if (itemsMap.isEmpty()) {
                ll_no_entry.setVisibility(View.VISIBLE);
            } else {
                ll_no_entry.setTag(1);
                ll_no_entry.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView iv_remove;
        TextView tv_total_hours;
        TextView tv_text;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_remove = itemView.findViewById(R.id.iv_remove);
            tv_total_hours = itemView.findViewById(R.id.tv_total_hours);
            tv_text = itemView.findViewById(R.id.tv_text);
            iv_remove.setOnClickListener(this);
        }

        void setDataToItem(String key) {
            long total_second = 0;
            iv_remove.setTag(key);
            // Reads from tempItemsMap, which holds the same lists as itemsMap for every key shown,
            // because search copies its entries from it.
            List<ModelType> list = tempItemsMap.get(key);
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof OverTimeHourModel) {
                        OverTimeHourModel model = (OverTimeHourModel) list.get(i);
                        if (model != null) {
                            try {
                                total_second += Long.parseLong(model.getTotal_seconds());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            int minInt = (int) (total_second / 60);
            double minDouble = (total_second - minInt * 60L);
            if (minDouble >= 30)
                minInt++;
            tv_total_hours.setText(TimeCardsTableView.Companion.convertFormattedSecond(minInt, languageHelper.getStringFromString("Hrs")));
            // Uses the same label text that search matches against.
            tv_text.setText("Time Worked for " + ConstantData.getFormattedDate(timeCardFragment.application.getDateFormat(), "yyyy-MM-dd", key));
        }

        @Override
        public void onClick(View v) {
            if (timeCardFragment != null) {
                // The tag set in setDataToItem is the row's "yyyy-MM-dd" date key.
                timeCardFragment.removeDateSelected(v.getTag().toString());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
