/*
 * Binds estimate line items to checkbox rows inside AddInvoiceEstimentItem, which the context must
 * be. The checked state lives in the activity's estimentrderItemSelected map, keyed by item id.
 * Each toggle writes to that map and then re-binds every row. Whether a row is enabled depends on
 * SettingsManager's unit-progressing flag and on the item's billing option. In unit mode the
 * billed amount is compared with the quantity; in every other case it is compared with a fixed
 * 100.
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
import com.torvenor.model.InvoiceItemData;
import com.torvenor.obj.SettingsManager;
import com.torvenor.ui.activity.invoice.AddInvoiceEstimentItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddInvoiceMargeEstimenttemsAdapter extends BaseAdapter {
    private final Context mContext;

    ArrayList<InvoiceItemData> data;
    /**
     * A context of any other type makes this cast throw ClassCastException, so the adapter can
     * only be built from that activity.
     */
    AddInvoiceEstimentItem activity;

    public AddInvoiceMargeEstimenttemsAdapter(Context context, ArrayList<InvoiceItemData> data) {
        this.mContext = context;
        this.data = data;
        activity = (AddInvoiceEstimentItem) context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up on the next bind.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> data) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = vi.inflate(R.layout.subcontracter_items_row_new, null);
            holder = new ViewHolder();
            holder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
            holder.textPhone = (TextView) convertView.findViewById(R.id.textPhone);
            holder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);

        } else holder = (ViewHolder) convertView.getTag();


        // The swipe row is configured on every bind, but swiping is then switched off, so the side
        // view never opens.
        SwipeLayout swipeLayout;
        swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);


        // A null or unparsable value leaves 0 in place, so a bad total_billed counts as nothing
        // billed, and a bad quantity counts as 0, which keeps unit rows enabled.
        double total_billed = 0, quantity = 0;
        try {
            total_billed = Double.parseDouble(data.get(position).getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            quantity = Double.parseDouble(data.get(position).getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Fully billed items stay disabled unless they are already selected
        if (SettingsManager.INSTANCE.isUnitProgressing() && data.get(position).getBilling_option().equalsIgnoreCase("unit")) {

            // Example: with a quantity of 10, a billed value of 4 enables the row. A billed value
            // of 10 disables it unless the item id is in estimentOrderSectionItemSelected. A
            // quantity of 0 always enables it.
            if ((total_billed < quantity) || quantity == 0 || activity.estimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                holder.checkbox.setEnabled(true);
                holder.txtname.setEnabled(true);
                holder.textPhone.setEnabled(true);
                holder.texttotal.setEnabled(true);
            } else {
                holder.checkbox.setEnabled(false);
                holder.txtname.setEnabled(false);
                holder.textPhone.setEnabled(false);
                holder.texttotal.setEnabled(false);
            }


        } else {

            // For all other items, a billed value below 100 enables the row; a higher value leaves
            // it enabled only if the item is already in estimentrderItemSelected.
            if ((total_billed < 100) || activity.estimentrderItemSelected.containsKey(data.get(position).getItem_id())) {
                holder.checkbox.setEnabled(true);
                holder.txtname.setEnabled(true);
                holder.textPhone.setEnabled(true);
                holder.texttotal.setEnabled(true);
            } else {
                holder.checkbox.setEnabled(false);
                holder.txtname.setEnabled(false);
                holder.textPhone.setEnabled(false);
                holder.texttotal.setEnabled(false);
            }

        }


        // The checked state is read from the activity's map, not from the recycled view, so a
        // reused row shows the state of its current item.
        holder.checkbox.setChecked(activity.estimentrderItemSelected.containsKey(data.get(position).getItem_id()));
        ViewHolder finalHolder = holder;
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.checkbox.isChecked()) {
                    activity.estimentrderItemSelected.put(data.get(position).getItem_id(), data.get(position));
                } else {
                    activity.estimentrderItemSelected.remove(data.get(position).getItem_id());
                }
                // Re-binding every row refreshes the checked and enabled states after the map
                // changes.
                notifyDataSetChanged();


            }
        });


        holder.txtname.setText(data.get(position).getSubject());
        if (!BaseActivity.checkIdIsEmpty(data.get(position).getVariation_name()))
            holder.txtname.setText(data.get(position).getSubject() + " (" + data.get(position).getVariation_name() + ")");

        holder.textPhone.setText(data.get(position).getQuantity());
        double total = 0;
        try {
            total = Double.parseDouble(data.get(position).getTotal());

        } catch (Exception e) {
            e.printStackTrace();
        }

        String totalbudget = null;
        try {
            // The total is divided by 100 before rounding, so "12345" is shown as 123.45 with the
            // currency sign. If rounding fails, "0.00" is shown.
            totalbudget = BaseActivity.getRoundedValue((total / 100));
        } catch (Exception e) {
            e.printStackTrace();
            totalbudget = "0.00";
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalbudget));


        // Taps on any of the three texts are forwarded to the checkbox, so a single listener
        // handles every toggle.
        holder.texttotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.checkbox.performClick();
            }
        });
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.checkbox.performClick();
            }
        });
        holder.textPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.checkbox.performClick();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView txtname, textPhone, texttotal;
        CheckBox checkbox;
    }

}
