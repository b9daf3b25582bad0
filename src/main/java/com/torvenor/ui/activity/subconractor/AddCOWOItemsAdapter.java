/*
 * ListView adapter that shows change-order and work-order items, each with a checkbox, and records
 * the checked items in the itemsListSelected map of the hosting AddSubContractSovItem. That host
 * map is the single store of selection state: getView reads it to set each checkbox, and the click
 * handler writes to it and then redraws the list so every row reflects the change. Tapping the
 * label, the total or the subject clicks the checkbox, so all three go through the same path.
 */
package com.torvenor.ui.activity.subconractor;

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
import com.torvenor.model.ProjectEstimateItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddCOWOItemsAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<ProjectEstimateItemsData> data;
    AddSubContractSovItem activity;
    String modualid;

    public AddCOWOItemsAdapter(Context mContext, ArrayList<ProjectEstimateItemsData> data, String modualid) {

        this.mContext = mContext;
        this.data = data;
        // The context must be an AddSubContractSovItem; any other context makes this cast throw.
        activity = (AddSubContractSovItem) mContext;
        this.modualid = modualid;

    }

    /**
     * Swaps in the new list reference and redraws.
     */
    public void refresAdapter(ArrayList<ProjectEstimateItemsData> data) {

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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only when no recycled view is passed in; otherwise the ViewHolder kept
        // in the view's tag saves the lookups.
        if (view == null) {

            view = inflater.inflate(R.layout.invoice_marge_saudual_row,
                    null);
            holder = new ViewHolder();
            holder.txtname = (TextView) view.findViewById(R.id.textFLname);
            holder.texttotal = (TextView) view.findViewById(R.id.texttotal);
            holder.textcost = (TextView) view.findViewById(R.id.textcost);


            holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The swipe layout is looked up on every bind and swiping is switched off, so the
        // right-side view cannot be dragged open.
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.row_tab_home_plans_swipe_layout);

        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);


        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));


        swipeLayout.setSwipeEnabled(false);

        // A row shows as checked when either its item id or its reference item id is a key in the
        // host map, so items chosen earlier stay ticked.
        holder.checkbox.setChecked(activity.itemsListSelected.containsKey(data.get(i).getItem_id()) || activity.itemsListSelected.containsKey(data.get(i).getReference_item_id()));


        holder.checkbox.setOnClickListener(view1 -> {
            // By the time this runs the click has already toggled the box, so isChecked is the new
            // state. Checking tags the item as a new "sov" entry whose project budget item id is
            // its own item id and stores it under that item id; unchecking removes both possible
            // keys.
            if (holder.checkbox.isChecked()) {
                data.get(i).setNew(true);
                data.get(i).setWhich_modual("sov");
                data.get(i).setProject_budget_item_id(data.get(i).getItem_id());
                activity.itemsListSelected.put(data.get(i).getItem_id(), data.get(i));
            } else {
                activity.itemsListSelected.remove(data.get(i).getItem_id());
                activity.itemsListSelected.remove(data.get(i).getReference_item_id());
            }
            notifyDataSetChanged();
        });

        // Label precedence: a change order id that is neither empty nor "0" gives "CO <company
        // order id>"; failing that, such a work order id gives "WO <company order id>"; with
        // neither, the label is blank.
        if (!data.get(i).getChange_order_id().equalsIgnoreCase("") && !data.get(i).getChange_order_id().equalsIgnoreCase("0")) {

            holder.txtname.setText("CO " + data.get(i).getCompany_order_id());
        } else if (!data.get(i).getWork_order_id().equalsIgnoreCase("") && !data.get(i).getWork_order_id().equalsIgnoreCase("0")) {
            holder.txtname.setText("WO " + data.get(i).getCompany_order_id());
        } else {
            holder.txtname.setText("");
        }


        // no_mu_total is divided by 100 before rounding, so "12550" becomes 125.5; an unparsable
        // value leaves 0.
        double billedPer2 = 0;
        try {
            billedPer2 = Double.parseDouble(data.get(i).getNo_mu_total());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String billTotal = "0.00";
        try {

            billTotal = BaseActivity.getRoundedValue((billedPer2 / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(billTotal));

        holder.textcost.setText(data.get(i).getSubject());

        // These taps forward to the checkbox, so touching any of the text toggles the selection
        // through the one listener above.
        holder.textcost.setOnClickListener(v -> holder.checkbox.performClick());
        holder.texttotal.setOnClickListener(v -> holder.checkbox.performClick());
        holder.txtname.setOnClickListener(v -> holder.checkbox.performClick());
        return view;
    }

    static class ViewHolder {

        TextView textcost, texttotal, txtname;
        CheckBox checkbox;

    }

}
