/*
 * Lists BillsItem rows with a checkbox for the AddPurchaseOrderToBIll dialog activity, which holds
 * the selection in its itemsListPoSelected map keyed by item id. getView sets each checkbox from
 * that map. A checkbox click adds or removes the item, calls the activity's checkUnCheck, then
 * redraws every row. Taps on the name, quantity and total texts are forwarded to the checkbox.
 * Totals are divided by 100, rounded, formatted and prefixed with the currency sign.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.dialog_activity.AddPurchaseOrderToBIll;
import com.torvenor.model.BillsItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddPurcheshOrderToAdepter extends BaseAdapter {

    ArrayList<BillsItem> data;
    String TAG_SWIPE = "TAG_SWIPE";
    int right_open_menu = -1;
    Context activity;
    private final AddPurchaseOrderToBIll mContext;

    /**
     * The same activity instance serves both as the inflater's context and as the owner of the
     * selection map.
     */
    public AddPurcheshOrderToAdepter(AddPurchaseOrderToBIll mContext, ArrayList<BillsItem> data) {
        this.mContext = mContext;
        this.data = data;
        activity = mContext;
    }

    public void refresAdapter(ArrayList<BillsItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        // Views are found once, when a row is inflated, and cached in a holder kept in the view
        // tag; recycled rows reuse them.
        if (view == null) {
            view = inflater.inflate(R.layout.add_co_to_cor_items_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.textFLname);
            holder.textPhone = view.findViewById(R.id.textPhone);
            holder.texttotal = view.findViewById(R.id.texttotal);
            holder.checkbox = view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The swipe layout is not cached in the holder, so it is looked up on every call. Swiping
        // is disabled, so the row reacts only to taps.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setSwipeEnabled(false);
        // Checked state is taken from the activity's map, so a recycled row never keeps the state
        // of the item it showed before.
        holder.checkbox.setChecked(mContext.itemsListPoSelected.containsKey(data.get(position).getItem_id()));
        final ViewHolder finalHolder = holder;
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has toggled before onClick runs, so isChecked is the new state. The
                // item is then either marked checked and new and stored by item id, or unmarked
                // and removed.
                if (finalHolder.checkbox.isChecked()) {
                    data.get(position).setCheck(true);
                    BillsItem billsItem = data.get(position);
                    billsItem.setNew(true);
                    mContext.itemsListPoSelected.put(data.get(position).getItem_id(),
                            billsItem);
                } else {
                    data.get(position).setCheck(false);
                    mContext.itemsListPoSelected.remove(data.get(position).getItem_id());
                }
                mContext.checkUnCheck();
                // All rows are rebound so that every checkbox matches the map again.
                notifyDataSetChanged();
            }
        });

        holder.texttotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the box and runs its listener, giving a tap on the total
                // the same effect as a tap on the checkbox.
                finalHolder.checkbox.performClick();
            }
        });

        holder.textPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.checkbox.performClick();
            }
        });

        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.checkbox.performClick();
            }
        });


        try {
            holder.txtname.setText("" + data.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textPhone.setText(data.get(position).getQuantity());

        // A null or non-numeric total makes parseDouble throw and leaves 0. For example, "250"
        // becomes 2.5 before rounding.
        double totalamount = 0;
        try {
            totalamount = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String aftertaxamount = "0.00";
        try {
            aftertaxamount = BaseActivity.getRoundedValue(
                    (totalamount / 100.00));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(aftertaxamount));
        return view;
    }

    static class ViewHolder {
        CheckBox checkbox;
        TextView txtname;
        TextView textPhone;
        TextView texttotal;

    }
}
