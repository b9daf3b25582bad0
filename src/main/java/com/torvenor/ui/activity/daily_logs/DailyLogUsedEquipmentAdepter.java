/*
 * Shows a list of EquipmentLogData rows in a ListView-style adapter. Each row shows the name,
 * hours and notes, can be swiped open to reveal a delete control, and reports deletes and taps
 * through OnDailyLogSiteClickListener. The adapter keeps the caller's list by reference:
 * refresAdapter swaps in a new list and redraws, and getArrayList hands back that same list.
 * getView inflates a row only when no recycled view is passed in and caches its child views in a
 * ViewHolder stored as the view tag. It then attaches fresh swipe and click listeners on every
 * call. A delete is confirmed in an AlertDialog before the listener is told, and the flag it
 * receives depends on isNew.
 */
package com.torvenor.ui.activity.daily_logs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.R;
import com.torvenor.model.EquipmentLogData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class DailyLogUsedEquipmentAdepter extends BaseAdapter {

    /**
     * Position of the row whose swipe menu is currently open, or -1 when none is open; kept up to
     * date by the swipe listener attached in getView.
     */
    int right_open_menu = -1;
    /**
     * Holds the caller's list itself, not a copy; the constructor and refresAdapter replace it
     * wholesale.
     */
    ArrayList<EquipmentLogData> ArrayList = new ArrayList<>();
    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;
    private final Context mContext;
    private LayoutInflater mInflater;

    /**
     * The inflater is not fetched here; getView looks it up from this context the first time it
     * must inflate a row.
     */
    public DailyLogUsedEquipmentAdepter(FragmentActivity fragmentActivity, ArrayList<EquipmentLogData> list, OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = fragmentActivity;
        ArrayList = list;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    public void refresAdapter(ArrayList<EquipmentLogData> list) {
        ArrayList = list;
        // Makes the ListView rebuild every visible row from the new list.
        notifyDataSetChanged();
    }

    public ArrayList<EquipmentLogData> getArrayList() {
        return ArrayList;
    }

    @Override
    public int getCount() {
        // The count comes straight from the current list, so that list must not be null.
        return ArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.dailylog_used_equitment_row, parent, false);
            holder = ViewHolder.create((SwipeLayout) view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(true);
        // Drops the listener left by an earlier bind of this recycled view, so only the listener
        // holding the current position reacts to swipes.
        holder.rowTabHomePlansSwipeLayout.removeAllSwipeListener();
        holder.rowTabHomePlansSwipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // A swipe that begins on any row clears the record of an open row until that row
                // reports it has fully opened.
                if (right_open_menu != -1) {
                    right_open_menu = -1;
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                right_open_menu = position;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                right_open_menu = -1;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });


        holder.delete.setOnClickListener(v -> {
            // The swipe closes at once, without animation, before the dialog appears; confirming
            // closes it again with animation.
            holder.rowTabHomePlansSwipeLayout.close(false);
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
            alert.setTitle("Delete?");
            alert.setMessage("Are you sure you want to delete this Item?");
            alert.setNegativeButton("No", null);
            alert.setPositiveButton("Yes", (dialog, which) -> {
                holder.rowTabHomePlansSwipeLayout.close();
                // A row that isNew has never been saved on the server, so the listener gets false;
                // any other row, for example one loaded from the server, gets true.
                if (ArrayList.get(position).isNew()) {
                    if (onDailyLogSiteClickListener != null) {
                        onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(ArrayList.get(position),position, false);
                    }
                } else {
                    if (onDailyLogSiteClickListener != null) {
                        onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(ArrayList.get(position),position, true);
                    }
                }

            });
            alert.show();
        });
        getItem(position);
        // Any exception while filling the text is printed and swallowed, so the row keeps whatever
        // text the recycled view already showed.
        try {
            holder.txtDescribtion.setText(ArrayList.get(position).getNotes());
            holder.txtEmp.setText(ArrayList.get(position).getName());
            holder.txtType.setText(ArrayList.get(position).getHours());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row taps always report savedOnServer as true, unlike delete, which checks isNew first.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDailyLogSiteClickListener != null) {
                    onDailyLogSiteClickListener.onDailyLogSiteItemClick(ArrayList.get(position), position, true);
                }
            }
        });
        return holder.rowTabHomePlansSwipeLayout;
    }


    /**
     * Callbacks to the hosting screen; position is the list index captured when the row was last
     * bound.
     */
    public interface OnDailyLogSiteClickListener {
        void onDailyLogSiteDeleteClick(EquipmentLogData item, int position, boolean savedOnServer);

        void onDailyLogSiteItemClick(EquipmentLogData equipmentLogData, int position, boolean savedOnServer);
    }
    /**
     * Caches the row's child views once per inflated row; create looks each one up by id inside
     * the inflated SwipeLayout.
     */
    private static class ViewHolder {
        public final SwipeLayout rowTabHomePlansSwipeLayout;
        public final TextView delete;
        public final LinearLayout mainlayout;
        public final TextView txtEmp, txtType, txtDescribtion;

        private ViewHolder(
                SwipeLayout rowTabHomePlansSwipeLayout,
                TextView delete,
                LinearLayout mainlayout, TextView txtEmp, TextView txtType, TextView txtDescribtion) {
            this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
            this.delete = delete;
            this.mainlayout = mainlayout;
            this.txtEmp = txtEmp;
            this.txtType = txtType;
            this.txtDescribtion = txtDescribtion;
        }

        public static ViewHolder create(SwipeLayout rootView) {
            SwipeLayout rowTabHomePlansSwipeLayout =
                    (SwipeLayout) rootView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            TextView delete = (TextView) rootView.findViewById(R.id.delete);
            LinearLayout mainlayout = (LinearLayout) rootView.findViewById(R.id.mainlayout);
            TextView txtEmp = (TextView) rootView.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) rootView.findViewById(R.id.txtType);
            TextView txtDesc = (TextView) rootView.findViewById(R.id.txtDescribtion);
            return new ViewHolder(
                    rowTabHomePlansSwipeLayout, delete, mainlayout, txtEmp, txtType, txtDesc);
        }
    }
}
