/*
 * Shows estimate items grouped into sections, with one row per map key and a nested
 * ProjectSOVItemAdapter inside each row. The LinkedHashMap given to doRefresh keeps its key order,
 * and that order becomes the row order through the keys list. Each bound row sums its items'
 * totals into a header label. It also forwards item taps and delete taps to the single listener
 * given at construction, and passes the swipe flag held here to its nested adapter.
 */
package com.torvenor.ui.activity.projects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class ProjectSOVEstimateItemAdapter extends RecyclerView.Adapter<ProjectSOVEstimateItemAdapter.ViewHolder> {

    /**
     * keys mirrors data.keySet() and is rebuilt only by doRefresh, so changes to the map appear
     * only after a refresh.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data = new LinkedHashMap<>();
    ArrayList<String> keys = new ArrayList<>();
    private final Context mContext;
    OnItemClickListener onItemClickListener;
    boolean isSwipeEnable = false;

    public ProjectSOVEstimateItemAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's map itself rather than a copy, then rebuilds the key list in the map's
     * iteration order.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    /**
     * The full refresh makes every bound row rebuild its nested adapter with the new swipe flag.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
        notifyDataSetChanged();
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data, boolean isSwipeEnable) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        this.isSwipeEnable = isSwipeEnable;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.project_sov_estiment_seation_header, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setDataToItem(keys.get(i));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * position indexes that section's own list. A missing section or a bad index is caught and
     * logged, and the adapter is refreshed anyway.
     */
    public void removeItem(String sectionName, int position) {
        try {
            data.get(sectionName).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doRefresh(data);
    }

    /**
     * Flattens all sections into one new list in key order. If a section maps to null,
     * requireNonNull throws and the catch ends the loop, so only the sections before it are
     * included.
     */
    public ArrayList<ProjectEstimateItemsData> getData() {
        ArrayList<ProjectEstimateItemsData> list = new ArrayList<>();
        try {
            for (String sectionName : data.keySet()) {
                ArrayList<ProjectEstimateItemsData> temp = data.get(sectionName);
                list.addAll(Objects.requireNonNull(temp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;
        @BindView(R.id.rv_sov_estimate_items)
        RecyclerView rv_sov_estimate_items;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setDataToItem(String sectionName) {
            // A new nested adapter is made on every bind, so a recycled row never keeps the items
            // or listener of the section it showed before.
            rv_sov_estimate_items.setPadding(0, 10, 0, 0);
            ll_header.setVisibility(View.GONE);
            ll_section.setVisibility(View.VISIBLE);
            ProjectSOVItemAdapter projectSOVItemAdapter = new ProjectSOVItemAdapter(mContext, new ProjectSOVItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ProjectEstimateItemsData data, int position) {
                    // The position passed on is the item's index within its own section, not
                    // across all sections.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data, position);
                    }
                }

                @Override
                public void onItemDeleteClick(ProjectEstimateItemsData data, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDeleteClick(data, position);
                    }
                }
            });
            rv_sov_estimate_items.setLayoutManager(new LinearLayoutManager(mContext));
            rv_sov_estimate_items.setAdapter(projectSOVItemAdapter);
            ArrayList<ProjectEstimateItemsData> itemsArrayList = data.get(sectionName);
            if (itemsArrayList != null) {
                double total = 0.0;
                // Totals are text in hundredths and are divided by 100, and a value that does not
                // parse counts as zero. For example, "1000" and "250" give 10.0 + 2.5 = 12.5.
                for (int i = 0; i < itemsArrayList.size(); i++) {
                    ProjectEstimateItemsData projectItemData = itemsArrayList.get(i);
                    double basePrice = 0.0;
                    try {
                        basePrice = Double.parseDouble(projectItemData.getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    total = total + (basePrice / 100);
                }
                String formattedPrice = null;
                // If rounding fails, the header shows 0.00.
                try {
                    formattedPrice = BaseActivity.getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                    formattedPrice = "0.00";
                }
                // A key without the separator throws on index 1, and the whole section is then
                // hidden.
                try {
                    // The display name of a section follows the "____" separator in its key
                    txtSeationName.setText(sectionName.split("____")[1] + " (" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(formattedPrice) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_section.setVisibility(View.GONE);
                }
            } else {
                // A key that maps to no list gets an empty title.
                txtSeationName.setText("");
            }
            projectSOVItemAdapter.doRefresh(itemsArrayList, isSwipeEnable);
        }
    }

    /**
     * Receives taps from the nested list of any section, with position relative to that section.
     */
    public interface OnItemClickListener {
        void onItemClick(ProjectEstimateItemsData data, int position);

        void onItemDeleteClick(ProjectEstimateItemsData data, int position);
    }
}
