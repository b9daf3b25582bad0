/*
 * Shows one module's search table: each row is a one-line grid of cells drawn by
 * GlobleSearchAdapter. Each cell adapter gets the row's cell list, the row index and mainRow, the
 * index of the parent module row.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.adapter.GlobleSearchAdapter;

import java.util.ArrayList;

public class SearchRowAdapter extends RecyclerView.Adapter<SearchRowAdapter.ViewHolder> {

    private final Context mContext;
    ArrayList<ArrayList<String>> data = new ArrayList<>();
    /**
     * Position of the parent module row in SearchDashboardAdapter, passed on unchanged to every
     * cell adapter.
     */
    int mainRow = 0;

    public SearchRowAdapter(Context mContext, ArrayList<ArrayList<String>> data, int mainRow) {
        this.mContext = mContext;
        this.data = data;
        this.mainRow = mainRow;
    }

    /**
     * Replaces the table and redraws every row.
     */
    public void refresAdapter(ArrayList<ArrayList<String>> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_serach_row, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
            // A new cell adapter and layout manager are created on every bind, so a recycled row
            // never keeps another row's cells.
            GlobleSearchAdapter globleSearchAdapter = new GlobleSearchAdapter(mContext, data.get(position), position, mainRow);
            // The span count equals this row's cell count, so all of its cells sit on one grid
            // line. GridLayoutManager requires a span count of at least 1, so an empty row still
            // gets a span count of 1.
            holder.listViewData.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, data.get(position).size())));
            holder.listViewData.setAdapter(globleSearchAdapter);
            holder.listViewData.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView listViewData;

        public ViewHolder(View itemView) {
            super(itemView);
            // The nested list is looked up directly, without ButterKnife.
            listViewData = itemView.findViewById(R.id.listViewData);
        }
    }
}
