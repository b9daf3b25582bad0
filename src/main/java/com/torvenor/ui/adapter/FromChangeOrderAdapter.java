/*
 * Backs a ListView of change order items for the AddFromChangeOrder screen, showing each item's
 * subject, quantity with unit, total and unit cost. Money fields are strings in hundredths. They
 * are parsed, divided by 100 and shown with the app currency sign, falling back to "0.00" on bad
 * input. Each row wraps its content in a SwipeLayout with a right-side view registered but swiping
 * switched off, and a listener records which row is open in right_open_menu. The context passed in
 * must be an AddFromChangeOrder, because the constructor casts it.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.dialog_activity.AddFromChangeOrder;
import com.torvenor.model.ChangeOrderItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class FromChangeOrderAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<ChangeOrderItemsData> data;
    AddFromChangeOrder activity;
    /**
     * Position of the row whose right-side menu is open, or -1 when none is open.
     */
    int right_open_menu = -1;
    String TAG_SWIPE = "TAG_SWIPE";

    public FromChangeOrderAdapter(Context context, ArrayList<ChangeOrderItemsData> items) {
        mContext = context;
        data = items;
        activity = (AddFromChangeOrder) context;
    }

    /**
     * Swaps in the given list and redraws all rows.
     */
    public void refresAdapter(ArrayList<ChangeOrderItemsData> items) {
        this.data = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.items_row, null);
            holder = new ViewHolder();
            holder.txtname = v.findViewById(R.id.textFLname);
            holder.textPhone = v.findViewById(R.id.textPhone);
            holder.texttotal = v.findViewById(R.id.texttotal);
            holder.textcost = v.findViewById(R.id.textcost);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Looked up and set up again on every bind rather than stored in the holder.
        SwipeLayout swipeLayout = v.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // The drag edge uses the child tagged "right_side_view". Swiping is then disabled, so the
        // user cannot drag the row open.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);
        // The old listener is removed before the new one is added. A recycled row then keeps no
        // listener tied to its old position, and listeners don't pile up on the layout.
        swipeLayout.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new SwipeLayout.SwipeListener() {

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {
                Log.d(TAG_SWIPE, "onUpdate");
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                Log.d(TAG_SWIPE, "onStartOpen");
                // Starting to open any row clears the recorded position, and onOpen then sets it
                // to this row.
                if (right_open_menu != -1) {
                    right_open_menu = -1;
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
                Log.d(TAG_SWIPE, "onStartClose");
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                Log.d(TAG_SWIPE, "onOpen");
                // position is captured at bind time, so it names the row currently shown in this
                // view.
                right_open_menu = position;
            }

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {
                Log.d(TAG_SWIPE, "onHandRelease");
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                Log.d(TAG_SWIPE, "onClose");
                right_open_menu = -1;
            }
        };
        swipeLayout.addSwipeListener(holder.swipeListener);

        try {
            holder.txtname.setText("" + data.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textPhone.setText(data.get(position).getQuantity() + " " + data.get(position).getUnit());

        // t is used first for the total and then for the unit cost. For example, a total of
        // "25000" gives 250.0 before rounding, and a failed parse leaves 0.0.
        double t = 0.0;
        try {
            t = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String total = "0.00";
        try {
            total = BaseActivity.getRoundedValue(t / 100.00);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));

        // Reset so that a failed unit-cost parse shows zero rather than the total.
        t = 0.0;
        try {
            t = Double.parseDouble(data.get(position).getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        total = "0.00";
        try {
            total = BaseActivity.getRoundedValue(t / 100.00);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));
        return v;
    }

    static class ViewHolder {
        TextView txtname, textPhone, textcost, texttotal;
        /**
         * Kept so the next bind can remove this exact listener from the recycled SwipeLayout.
         */
        SwipeLayout.SwipeListener swipeListener;
    }

}
