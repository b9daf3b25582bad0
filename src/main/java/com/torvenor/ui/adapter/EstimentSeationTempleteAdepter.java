/*
 * Shows estimate template sections in a RecyclerView; each row is a checkbox with the section name
 * above a nested list of that section's items. Selection lives in the host screen's
 * selectedSectionIdsHashmap, keyed by section id. Row toggles and selectAll both write to that map
 * and to each section's selected flag, and rows read the map back to set their checkbox. After
 * each toggle, an optional listener is told whether every listed section is selected. Each nested
 * list is sized to its full content height so it shows all of its items inside the scrolling row.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.adapter.ItemAdapterEstimateTemplete;
import com.torvenor.ui.popups.dialog_activity.AddEstimentImportEstimentTemplete;
import com.torvenor.model.SectionData;

import java.util.ArrayList;
import java.util.List;

public final class EstimentSeationTempleteAdepter extends RecyclerView.Adapter<EstimentSeationTempleteAdepter.ViewHolder> {
    AddEstimentImportEstimentTemplete activity;

    private List<SectionData> items;
    private OnShareClickedListener onShareClickedListener;


    /**
     * Measures each child through the list's adapter and sets the list's height to their total
     * plus the dividers between them. For example, three rows of 40px with 1px dividers give 120 +
     * 2 = 122. It does nothing if no adapter is set yet.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;


        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous child view is passed back in as the reusable view, so the adapter may
            // return the same view for every position.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty list, instead of -1.
        int settingHeight = (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        params.height = totalHeight + settingHeight;
        listView.setLayoutParams(params);
    }

    public EstimentSeationTempleteAdepter(ArrayList<SectionData> items, AddEstimentImportEstimentTemplete activity) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The listener hears, after each checkbox change, whether every section is now selected.
     */
    public EstimentSeationTempleteAdepter(ArrayList<SectionData> items, AddEstimentImportEstimentTemplete activity, OnShareClickedListener onShareClickedListener) {
        this(items, activity);
        this.onShareClickedListener = onShareClickedListener;
    }

    /**
     * Checks or unchecks every section and redraws the rows.
     */
    public void selectAll(boolean isSelected) {
        for (SectionData sectionData : items) {
            sectionData.setSelected(isSelected);
            if (isSelected) {
                activity.selectedSectionIdsHashmap.put(sectionData.getSection_id(), sectionData);
            } else {
                activity.selectedSectionIdsHashmap.remove(sectionData.getSection_id());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because no section is missing from the map.
     */
    private boolean isAllSelected() {
        for (SectionData sectionData : items) {
            if (!activity.selectedSectionIdsHashmap.containsKey(sectionData.getSection_id())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the list reference but leaves the host's map alone, so sections whose ids were
     * selected earlier show as checked again.
     */
    public void loadMore(ArrayList<SectionData> itemsArray) {
        this.items = itemsArray;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =
                inflater.inflate(R.layout.estiment_templet_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SectionData sectionData = items.get(position);
        holder.checkBox.setText(sectionData.getSection_name());
        // This listener is attached before setChecked below, so restoring a recycled row's state
        // can fire it. When it fires, it only re-applies what the map already holds and then calls
        // the listener with the current result.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            items.get(position).setSelected(isChecked);
            if (isChecked) {
                activity.selectedSectionIdsHashmap.put(items.get(position).getSection_id(), items.get(position));
            } else {
                activity.selectedSectionIdsHashmap.remove(items.get(position).getSection_id());
            }
            if (onShareClickedListener != null) {
                onShareClickedListener.ShareClicked(isAllSelected());
            }
        });


        // The checkbox state comes from the host's map, not from the section's selected flag.
        holder.checkBox.setChecked(activity.selectedSectionIdsHashmap.containsKey(items.get(position).getSection_id()));

        // Each bind builds a fresh nested adapter over a new list copied from the section's items.
        ArrayList itemDataArrayList = new ArrayList<>(sectionData.getItems());
        ItemAdapterEstimateTemplete adapter = new ItemAdapterEstimateTemplete(activity, itemDataArrayList);
        holder.listview.setAdapter(adapter);
        // Must come after setAdapter, because the height helper returns early when the list has no
        // adapter.
        setListViewHeightBasedOnChildren(holder.listview);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives true only when every section currently in the adapter has an entry in the host's
     * map.
     */
    public interface OnShareClickedListener {
        void ShareClicked(boolean isSelected);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.listview)
        ListView listview;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);

        }
    }


}
