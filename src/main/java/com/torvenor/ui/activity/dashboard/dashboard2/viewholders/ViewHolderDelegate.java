package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Usage: This interface acts as delegate for callbacks from RecyclerView adapter
 */
public interface ViewHolderDelegate {
    /**
     * Called for every bind, so it runs many times per holder as rows are recycled and must reset
     * any state a previous row left behind.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position);

}
