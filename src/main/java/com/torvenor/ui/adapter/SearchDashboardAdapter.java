/*
 * Shows global search results grouped by module. Each row has a module-name header and a nested
 * RecyclerView filled by SearchRowAdapter. That nested table starts with the column names,
 * followed by the data rows, and drops the first column of each. The hidden view button, reached
 * through the view-all icon, tells MainActivity which module row was picked. A static helper sizes
 * a ListView to the full height of its items.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.SearchData;
import com.torvenor.ui.activity.dashboard.MainActivity;

import java.util.ArrayList;

public class SearchDashboardAdapter extends RecyclerView.Adapter<SearchDashboardAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * prepareViewHolder only swaps this reference and does not notify, so the caller must refresh
     * the adapter itself.
     */
    ArrayList<SearchData> data = new ArrayList<>();

    public SearchDashboardAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Sums the measured heights of every item plus one divider between each pair, and sets that as
     * the ListView's height so all rows show. For example, 3 items of 40px with 2px dividers give
     * 120 + 4 = 124. Each pass reuses the previous item view as the convert view.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        View view = null;
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public void prepareViewHolder(ArrayList<SearchData> arrayList) {
        this.data = arrayList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_main_row, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // If binding fails, the header and nested list are cleared so the recycled row does not
        // show stale data.
        try {
            holder.setDataToItem(data.get(position));
        } catch (Exception e) {
            e.printStackTrace();
            holder.headerText.setText("");
            holder.listview.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerText)
        CustomTextView headerText;
        @BindView(R.id.viewButton)
        CustomTextView viewButton;
        @BindView(R.id.ivViewAll)
        AppCompatImageView ivViewAll;
        @BindView(R.id.listview)
        RecyclerView listview;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Puts the column-name row in front of the data rows, then copies every row without its
         * index-0 cell. For example, ["id","Name","Status"] becomes ["Name","Status"]. The
         * holder's position is passed on as the row index of the parent module.
         */
        void setDataToItem(SearchData searchData) {
            ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();
            ArrayList<ArrayList<String>> finalArrayList = new ArrayList<>();
            arrayLists.add(searchData.getModule_columns_name());
            arrayLists.addAll(searchData.getModule_data());

            for (int i = 0; i < arrayLists.size(); i++) {
                ArrayList<String> rowArray = new ArrayList<>();

                for (int j = 0; j < arrayLists.get(i).size(); j++) {
                    if (j != 0) {
                        rowArray.add(arrayLists.get(i).get(j));
                    }
                }
                finalArrayList.add(rowArray);
            }
            SearchRowAdapter searchRowAdapter = new SearchRowAdapter(mContext, finalArrayList, getBindingAdapterPosition());
            listview.setLayoutManager(new LinearLayoutManager(mContext));
            listview.setAdapter(searchRowAdapter);
            listview.setNestedScrollingEnabled(false);
            headerText.setText(searchData.getModule_name());

            // The button stays hidden, but tapping ivViewAll runs its click, which reports this
            // row's position to MainActivity.
            viewButton.setVisibility(View.GONE);
            viewButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    try {
                        // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to
                        // an item. A context that is not a MainActivity fails the cast, which is
                        // caught here.
                        if (getBindingAdapterPosition() != -1) {
                            ((MainActivity) mContext).searchItemClick(getBindingAdapterPosition());
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            });
            ivViewAll.setOnClickListener(view -> {
                viewButton.performClick();
            });

        }
    }
}
