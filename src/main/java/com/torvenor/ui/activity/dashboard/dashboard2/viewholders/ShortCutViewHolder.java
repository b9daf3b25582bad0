/*
 * Hands the dashboard's shortcut row to a RecyclerView through ViewHolderDelegate:
 * onCreateViewHolder inflates db_short_cut_view and keeps the holder, and each bind redraws its
 * ShortCutView. The key string is the last one given to setDashBoardDataShortCut, or the
 * DashBoardData's dashboard shortcuts until one is given.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.DashBoardData;

public class ShortCutViewHolder implements ViewHolderDelegate {




    DashBoardData dashBoardData;
    public ShortCutViewHolder(DashBoardData dashBoardData) {
        this.dashBoardData= dashBoardData;
    }
    /**
     * Most recently created holder; setDashBoardDataShortCut redraws through it.
     */
    ViewHolder viewHolder;


    boolean isVisibleTimeCard;


    /**
     * Null until setDashBoardDataShortCut runs. After that it takes precedence over the dashboard
     * data on every bind, so the data's value is no longer read.
     */
    private String shortCut;

    /**
     * Before onCreateViewHolder the holder is null, so the exception is caught and only the value
     * is kept. A later bind redraws from this kept value.
     */
    public void setDashBoardDataShortCut(String str){
        shortCut = str;
        try{
            viewHolder.shortcutView.setShortCut(str);
        }catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.db_short_cut_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.setData(dashBoardData);
        }
    }


     class ViewHolder extends RecyclerView.ViewHolder {
        ShortCutView shortcutView;

        public ViewHolder(View itemView) {
            super(itemView);
            shortcutView = itemView.findViewById(R.id.shortcutView);
        }

        void setData(DashBoardData data) {
            if (shortCut != null) {
                shortcutView.setShortCut(shortCut);
            } else {
                shortcutView.setShortCut(data.getDashboard_shortcuts());
            }
        }
    }
}
