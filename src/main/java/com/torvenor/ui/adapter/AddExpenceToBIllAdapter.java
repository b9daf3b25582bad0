/*
 * Shows expenses as checkable rows for the AddExpensesToBill dialog activity, which owns the
 * selection in its itemsListSelected map keyed by expense id. getView sets each checkbox from that
 * map. A checkbox click adds or removes the expense in the map, notifies the activity through
 * checkUnCheck and checkIsItemSelected, then redraws the list. Taps on the texts are forwarded to
 * the checkbox, and amounts are parsed from strings and divided by 100 before rounding and
 * formatting.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.popups.dialog_activity.AddExpensesToBill;
import com.torvenor.model.ExpenseData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddExpenceToBIllAdapter extends BaseAdapter {

    private ArrayList<ExpenseData> data;
    private final Context mContext;
    private final int right_open_menu = -1;
    private final AddExpensesToBill activity;

    /**
     * The context must be an AddExpensesToBill instance; any other context makes this cast throw
     * ClassCastException at construction.
     */
    public AddExpenceToBIllAdapter(Context mContext, ArrayList<ExpenseData> data) {
        this.mContext = mContext;
        this.data = data;
        activity = (AddExpensesToBill) mContext;
    }

    /**
     * Returns a new empty list instead of null when no data has been set, so callers can iterate
     * without a null check.
     */
    public ArrayList<ExpenseData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it appear on the next
     * redraw.
     */
    public void refresAdapter(ArrayList<ExpenseData> data) {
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
        // A recycled row carries its holder in the view tag, so views are bound only when a row is
        // first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.subcontracter_items_row, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The swipe layout is set to lay down, with its right edge revealing the child tagged
        // right_side_view. Swiping is then turned off, so the row reacts only to taps.
        holder.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
        holder.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
        holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
        holder.textcost.setVisibility(View.GONE);

        // Checked state comes from the activity's map, not from the recycled view, so a reused row
        // shows the state of its own expense.
        if (activity.itemsListSelected.containsKey(data.get(position).getExpense_id())) {
            holder.checkbox.setChecked(true);
            activity.checkIsItemSelected();
        } else {
            holder.checkbox.setChecked(false);
        }

        final ViewHolder finalHolder = holder;
        // By the time this listener runs, the checkbox has already toggled, so isChecked gives the
        // new state. expenseData is the same object as data.get(position), so it is flagged new
        // and checked before being stored under its expense id.
        holder.checkbox.setOnClickListener(view1 -> {
            if (finalHolder.checkbox.isChecked()) {
                ExpenseData expenseData = data.get(position);
                expenseData.setNew(true);
                data.get(position).setCheck(true);
                activity.itemsListSelected.put(data.get(position).getExpense_id(), expenseData);
            } else {
                data.get(position).setCheck(false);
                activity.itemsListSelected.remove(data.get(position).getExpense_id());
            }
            activity.checkUnCheck();
            activity.checkIsItemSelected();
            notifyDataSetChanged();
        });


        // performClick toggles the checkbox and fires its listener, so a tap on any of these texts
        // acts like a tap on the box.
        holder.textcost.setOnClickListener(v -> finalHolder.checkbox.performClick());

        holder.textname.setOnClickListener(v -> finalHolder.checkbox.performClick());
        holder.textPhone.setOnClickListener(v -> finalHolder.checkbox.performClick());
        holder.texttotal.setOnClickListener(v -> finalHolder.checkbox.performClick());

        holder.textname.setText(data.get(position).getExpense_name());

        // A null or non-numeric amount makes parseDouble throw, and the catch leaves totalamount
        // at 0. For example, "12345" parses to 12345.0 and becomes 123.45 before rounding.
        double totalamount = 0;
        try {
            totalamount = Double.parseDouble(data.get(position).getAmount());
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
        holder.textPhone.setVisibility(View.GONE);
        holder.textcost.setVisibility(View.GONE);
        return view;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class, using the
     * ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout rowTabHomePlansSwipeLayout;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.textFLname)
        CustomTextView textname;
        @BindView(R.id.textPhone)
        CustomTextView textPhone;
        @BindView(R.id.textcost)
        CustomTextView textcost;
        @BindView(R.id.texttotal)
        CustomTextView texttotal;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
