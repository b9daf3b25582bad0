/*
 * Shows project estimate items as checkable rows inside an AddCoSubContracteItem screen and
 * records checked items in that screen's itemsListSelected map. The constructor requires that
 * screen by casting the Context. A row reads as checked when its item id or its reference item id
 * is a key in the map. Each click updates the map, calls checkAllSelection on the screen and
 * redraws the list.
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
import com.torvenor.ui.popups.dialog_activity.AddCoSubContracteItem;
import com.torvenor.model.ProjectEstimateItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddCoSubContractertemsAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<ProjectEstimateItemsData> data;
    AddCoSubContracteItem activity;
    /**
     * When this is "66", a checked item keeps its own total; any other value swaps in the
     * no-markup total.
     */
    private String modualid = "";


    public AddCoSubContractertemsAdapter(Context mContext, ArrayList<ProjectEstimateItemsData> data, String modualid,String display_format) {
        this.mContext = mContext;
        this.data = data;
        activity = (AddCoSubContracteItem) mContext;
        this.modualid = modualid;
    }

    public void refresAdapter(ArrayList<ProjectEstimateItemsData> data) {
        this.data = data;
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

    @Override
    public View getView(final int i, View row, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        if (row == null) {
            row = inflater.inflate(R.layout.sc_import_from_co_items_row, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The right-edge drag view is attached on every bind, but swiping is then turned off, so
        // rows cannot be swiped open.
        holder.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
        holder.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
        holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
        if (activity.itemsListSelected.containsKey(data.get(i).getItem_id())) {
            holder.checkbox.setChecked(true);
        } else if (activity.itemsListSelected.containsKey(data.get(i).getReference_item_id())) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.checkbox.setOnClickListener(v -> {
            if (holder.checkbox.isChecked()) {
                ProjectEstimateItemsData item = data.get(i);
                // For example, with total "1200" and no-markup total "1000", a module other than
                // "66" stores the item with total "1000".
                if(!modualid.equalsIgnoreCase("66")){
                    item.setTotal(data.get(i).getNo_mu_total());
                }
                // item and data.get(i) are the same object, so these marks land on the stored item
                // too.
                data.get(i).setWhich_modual("co");
                data.get(i).setNew(true);
                activity.itemsListSelected.put(data.get(i).getItem_id(), item);
            } else {
                // Both keys are removed, so the row reads unchecked whichever key it was stored
                // under.
                activity.itemsListSelected.remove(data.get(i).getItem_id());
                activity.itemsListSelected.remove(data.get(i).getReference_item_id());
            }
            activity.checkAllSelection();
            notifyDataSetChanged();
        });

        // Text taps always forward to the checkbox, with no enabled check.
        holder.textName.setOnClickListener(v -> {
            holder.checkbox.performClick();
        });
        holder.textPhone.setOnClickListener(v -> {
            holder.checkbox.performClick();
        });
        holder.texttotal.setOnClickListener(v -> {
            holder.checkbox.performClick();
        });
        holder.textName.setText(data.get(i).getSubject());
        holder.textPhone.setText(data.get(i).getQuantity());
        // The shown amount is always the no-markup total, whatever total the item was stored with.
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(getBigDecimalValue(data.get(i).getNo_mu_total())));

        return row;
    }


    class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout rowTabHomePlansSwipeLayout;
        @BindView(R.id.textFLname)
        CustomTextView textName;
        @BindView(R.id.textPhone)
        CustomTextView textPhone;
        @BindView(R.id.texttotal)
        CustomTextView texttotal;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Parses an amount and divides it by 100 for display: "12550" gives 125.5 before
     * getRoundedValue. Null or non-numeric input parses as 0, and a rounding failure returns
     * "0.00".
     */
    public String getBigDecimalValue(String decimal) {

        double finalvalue = 0;

        try {
            finalvalue = Double.parseDouble(decimal);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String cost;

        try {
            cost = BaseActivity.getRoundedValue((finalvalue / 100));
        } catch (Exception e) {
            e.printStackTrace();
            cost = "0.00";
        }


        return cost;
    }


}
