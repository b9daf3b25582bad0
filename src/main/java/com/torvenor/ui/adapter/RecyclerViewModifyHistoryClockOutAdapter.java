package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The time card's modify history as shown before clocking out: the same rows as
 * RecyclerViewModifyHistoryAdapter, read-only, because changes are made from the screen's own
 * Modify button.
 */
public class RecyclerViewModifyHistoryClockOutAdapter extends RecyclerViewModifyHistoryAdapter {

    public RecyclerViewModifyHistoryClockOutAdapter(BaseActivity context, ArrayList<History> data, Modules menuModule) {
        super(context, data, menuModule);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewModifyHistoryAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.editHistory.setVisibility(View.GONE);
        holder.iv_delete.setVisibility(View.GONE);
    }
}
