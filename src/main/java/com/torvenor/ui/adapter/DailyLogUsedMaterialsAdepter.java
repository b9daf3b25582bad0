/*
 * Shows a list of material entries as swipeable rows in a BaseAdapter-backed list, each with a
 * name, notes and an optional quantity/unit label. The caller supplies the list through a
 * constructor, refresAdapter or setArrayList, and getView reads from that same list by position.
 * Each row forwards taps and confirmed deletes to an OnDailyLogSiteClickListener instead of
 * changing the list itself, so the owner decides what to remove and then updates the adapter. Row
 * views are recycled, with a ViewHolder cached in each view's tag.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.MeterialData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class DailyLogUsedMaterialsAdepter extends BaseAdapter {
    /**
     * Backing list shared by reference with whoever passed it in; may be null until one is
     * supplied, which getCount treats as empty.
     */
    ArrayList<MeterialData> ArrayList;
    private final Context mContext;
    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;

    /**
     * Leaves the list null, so the view shows no rows until refresAdapter or setArrayList is
     * called.
     */
    public DailyLogUsedMaterialsAdepter(Context mContext, OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = mContext;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    public DailyLogUsedMaterialsAdepter(FragmentActivity requireActivity, ArrayList<MeterialData> ArrayList, OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = requireActivity;
        this.ArrayList = ArrayList;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    /**
     * Swaps in a new list by reference and redraws all rows.
     */
    public void refresAdapter(ArrayList<MeterialData> ArrayList) {
        this.ArrayList = ArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ArrayList == null ? 0 : ArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Creates an empty list on first access so callers can add to it directly; the returned list
     * is the one getView reads.
     */
    public ArrayList<MeterialData> getArrayList() {
        if (ArrayList == null) {
            ArrayList = new ArrayList<>();
        }
        return ArrayList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so visible rows change only on the
     * next notify or redraw.
     */
    public void setArrayList(ArrayList<MeterialData> ArrayList) {
        this.ArrayList = ArrayList;
    }

    /**
     * List.set throws IndexOutOfBoundsException when position is outside 0..size-1.
     */
    public void updateItem(int position, MeterialData deticationData) {
        ArrayList.set(position, deticationData);
        notifyDataSetChanged();
    }

    /**
     * Later entries shift down by one index; this method does not notify the view.
     */
    public void removeItem(int position) {
        ArrayList.remove(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder vh;
        // A null view means nothing to recycle: inflate a new row and store its holder in the tag
        // so later calls can reuse the looked-up children.
        if (view == null) {
            LayoutInflater inflater =
                    (android.view.LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dailylog_used_equitment_row, viewGroup, false);
            // The inflated layout's root must be a SwipeLayout or this cast throws
            // ClassCastException.
            vh = ViewHolder.create((SwipeLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.rowTabHomePlansSwipeLayout.setSwipeEnabled(true);
        // Rebound on every call because a recycled row may now show a different position.
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vh.rowTabHomePlansSwipeLayout.close(false);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
                alertDialog.setTitle("Delete?");
                alertDialog.setMessage("Are you sure you want to delete this Item? ");
                alertDialog.setNegativeButton("No", null);
                // Only "Yes" reaches the listener; entries marked new are reported with isOld
                // false, all others with isOld true.
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        vh.rowTabHomePlansSwipeLayout.close();
                        // Reads the list at click time, so the entry is whatever sits at this
                        // position when the dialog is confirmed.
                        if (ArrayList.get(position).isNew()) {
                            if (onDailyLogSiteClickListener != null) {
                                onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(ArrayList.get(position), position, false);
                            }
                        } else {
                            if (onDailyLogSiteClickListener != null) {
                                onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(ArrayList.get(position), position, true);
                            }
                        }
                    }
                });
                alertDialog.show();

            }
        });

        final MeterialData data = ArrayList.get(position);
        try {
            {

                vh.txtDescribtion.setText(data.getNotes());
                vh.txtEmp.setText(data.getName());
                // The quantity label appears only when a quantity is present, and the unit is
                // appended after a slash, so quantity "5" with unit "kg" shows "5/kg" and with no
                // unit shows "5".
                if (!BaseActivity.checkIdIsEmpty(data.getQuantity())) {
                    vh.txtType.setVisibility(View.VISIBLE);
                    vh.txtType.setText(data.getQuantity());
                    if (!BaseActivity.checkIsEmpty(data.getUnit())) {
                        vh.txtType.setText(data.getQuantity() + "/" + data.getUnit());
                    }
                } else {
                    vh.txtType.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any failure while filling the texts is only printed, leaving the row partly filled
            // rather than failing the whole list.
            e.printStackTrace();
        }

        vh.mainlayout.setOnClickListener(view1 -> {
            if (onDailyLogSiteClickListener != null) {
                // Item taps always pass isOld true, unlike deletes, which depend on isNew.
                onDailyLogSiteClickListener.onDailyLogSiteItemClick(data, position, true);
            }
        });


        return vh.rowTabHomePlansSwipeLayout;
    }

    private static class ViewHolder {
        public final SwipeLayout rowTabHomePlansSwipeLayout;
        public final TextView delete;
        public final LinearLayout mainlayout;

        public final TextView txtEmp;
        public final TextView txtType, txtDescribtion;

        private ViewHolder(SwipeLayout rowTabHomePlansSwipeLayout,
                           TextView delete,
                           LinearLayout mainlayout,

                           TextView txtEmp,
                           TextView txtType,
                           TextView txtDescribtion
        ) {
            this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
            this.delete = delete;
            this.mainlayout = mainlayout;

            this.txtEmp = txtEmp;
            this.txtType = txtType;
            this.txtDescribtion = txtDescribtion;

        }

        /**
         * Looks up all six child views once per inflated row so getView never has to search the
         * hierarchy again.
         */
        public static ViewHolder create(SwipeLayout swipeLayout) {

            SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) swipeLayout.findViewById(R.id.row_tab_home_plans_swipe_layout);
            TextView delete = (TextView) swipeLayout.findViewById(R.id.delete);
            LinearLayout mainlayout = (LinearLayout) swipeLayout.findViewById(R.id.mainlayout);

            TextView txtEmp = (TextView) swipeLayout.findViewById(R.id.txtEmp);
            TextView txtType = (TextView) swipeLayout.findViewById(R.id.txtType);
            TextView txtDescribtion = (TextView) swipeLayout.findViewById(R.id.txtDescribtion);

            return new ViewHolder(rowTabHomePlansSwipeLayout, delete, mainlayout, txtEmp, txtType, txtDescribtion);
        }
    }

    /*MARK:-Listener*/
    public interface OnDailyLogSiteClickListener {
        /**
         * isOld is false for entries flagged new and true otherwise.
         */
        void onDailyLogSiteDeleteClick(MeterialData fileData, int position, boolean isOld);

        void onDailyLogSiteItemClick(MeterialData fileData, int position, boolean isOld);

    }
}
