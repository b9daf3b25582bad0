/*
 * Hands the dashboard's time-card view to a RecyclerView through ViewHolderDelegate, keeping the
 * most recently created holder. When a holder exists, setAction and setValues apply at once.
 * Otherwise they store the value in a pending field, which onBindViewHolder applies after setData
 * and then clears. getValues reads from the current holder.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.dashboard2.DashboardTimecardView;
import com.torvenor.model.DashBoardData;

import java.util.HashMap;
import java.util.Map;

public class TimeCardViewHolder implements ViewHolderDelegate {

    DashBoardData dashBoardData;


    public TimeCardViewHolder(DashBoardData dashBoardData) {
        this.dashBoardData= dashBoardData;
    }
    ViewHolder viewHolder;
    /**
     * Values set before any holder exists. Each is applied once on the next bind and then reset to
     * null, and a later call before that bind replaces it.
     */
    String pendingAction;
    Map<String , String> pendingValues;


    /**
     * Before onCreateViewHolder the action is kept and applied when the card is bound.
     */
    public void setAction(String action){
        if (viewHolder == null) { pendingAction = action; return; }
        try{
            viewHolder.timecardView.setAction(action);
        }catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.db_time_card_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.setData(dashBoardData);
            // Values are applied before the action, both after setData has shown the card.
            if (pendingValues != null) { mHolder.timecardView.setValues(pendingValues); pendingValues = null; }
            if (pendingAction != null) { mHolder.timecardView.setAction(pendingAction); pendingAction = null; }
        }
    }

    /**
     * Returns the holder's values, or an empty HashMap when no holder exists yet and the call
     * throws.
     */
    public Map<String , String> getValues(){
        try{
            return viewHolder.timecardView.getValues();
        }catch (Exception e) {e.printStackTrace(); return new HashMap<>();}

    }
    /**
     * When no holder exists yet the values are kept and applied when the card is bound.
     */
    public void setValues(Map<String , String> values){
        if (viewHolder == null) { pendingValues = values; return; }
        try{
            viewHolder.timecardView.setValues(values);
        }catch (Exception e) {e.printStackTrace(); }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        DashboardTimecardView timecardView;

        public ViewHolder(View itemView) {
            super(itemView);
            timecardView = itemView.findViewById(R.id.timecardView);
        }

        void setData(DashBoardData data) {
            timecardView.setVisibility(View.VISIBLE);
            timecardView.setTimeCardData();
        }
    }
}
