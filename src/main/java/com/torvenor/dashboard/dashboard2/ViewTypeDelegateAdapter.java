/*
 * A contract for a delegate that creates and binds RecyclerView view holders for one view type.
 */
package com.torvenor.dashboard.dashboard2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewTypeDelegateAdapter {

    RecyclerView.ViewHolder onCreateViewHolder(Context context,ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
