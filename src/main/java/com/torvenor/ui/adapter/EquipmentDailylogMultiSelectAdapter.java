/*
 * Fills a ListView of equipment checkboxes for the EquipmentDialogDailylogMultiSelect screen. The
 * selection lives in the screen's seletedEquipmentHashMap, keyed by equipment id. Each row reads
 * that map to set its checked state, enabled state and colours, and a tap adds or removes the
 * entry and redraws the whole list. The price comes from the hidden cost divided by 100, shown
 * with the app currency sign and an optional unit. doRefresh2 also switches the screen between the
 * list and its empty message, while doRefresh only swaps the data.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialogDailylogMultiSelect;
import com.torvenor.model.EquipmentLogData;

import java.util.ArrayList;

public class EquipmentDailylogMultiSelectAdapter extends BaseAdapter {

    /**
     * The same object as activity, kept as a Context for the inflater lookup.
     */
    private final Context mContext;
    ArrayList<EquipmentLogData> data;
    EquipmentDialogDailylogMultiSelect activity;

    public EquipmentDailylogMultiSelectAdapter(EquipmentDialogDailylogMultiSelect context, ArrayList<EquipmentLogData> items) {
        mContext = context;
        data = items;
        activity = context;
    }

    public void refresAdapter(ArrayList<EquipmentLogData> items) {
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
    public View getView(int pos, View v, ViewGroup arg2) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder;
        // Inflates only when the ListView passes no recycled view. Otherwise the holder stored in
        // the tag is reused, and every field below is reset for this row.
        if (v == null) {
            v = mInflater.inflate(R.layout.select_import_row, null);
            holder = new ViewHolder();
            holder.txtname = v.findViewById(R.id.txtname);
            holder.txtPrice = v.findViewById(R.id.txtPrice);
            holder.iv_fav = v.findViewById(R.id.iv_fav);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        EquipmentLogData item = data.get(pos);
        try {
            holder.txtname.setText("" + data.get(pos).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On tablets the supplier company is added in parentheses, so "Loader" becomes "Loader
        // (North Yard)". getSupplier_company must be non-null here.
        if (BaseActivity.isTablet(activity)) {
            if (!data.get(pos).getSupplier_company().isEmpty()) {
                holder.txtname.append(" (" + data.get(pos).getSupplier_company() + ")");
            }
        }

        // A parse failure leaves 0.0 and a rounding failure leaves "0.00", so a bad cost still
        // shows a price. For example "12550" becomes 125.5 before rounding and formatting, and a
        // unit of "day" adds "/day".
        if (!BaseActivity.checkIsEmpty(data.get(pos).getHidden_cost())) {
            double abc1 = 0.0;
            try {
                abc1 = Double.parseDouble(data.get(pos).getHidden_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String a = "0.00";
            try {
                a = BaseActivity.getRoundedValue(abc1 / 100.00);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (BaseActivity.checkIsEmpty(data.get(pos).getUnit())) {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(a));
            } else {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(a) + "/" + data.get(pos).getUnit());
            }
        } else {
            holder.txtPrice.setText("");
        }

        // A selected row is disabled when item.isEnable() is true, so it stays ticked and can't be
        // cleared. Unselected rows are always enabled. The colours follow the same split between
        // selected and unselected.
        if (activity.seletedEquipmentHashMap.containsKey(item.getEquipment_id())) {
            holder.txtname.setEnabled(!item.isEnable());
            holder.txtname.setChecked(true);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.txtPrice.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.txtname.setEnabled(true);
            holder.txtname.setChecked(false);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.labelcolor));
            holder.txtPrice.setTextColor(activity.getResources().getColor(R.color.labelcolor));
        }

        // The price copies the name's enabled state, so a disabled row ignores taps on both views.
        holder.txtPrice.setEnabled(holder.txtname.isEnabled());

        holder.txtname.setOnClickListener(arg0 -> {

            if (holder.txtname.isChecked()) {
                activity.seletedEquipmentHashMap.put(item.getEquipment_id(), item);
            } else {
                activity.seletedEquipmentHashMap.remove(item.getEquipment_id());
            }
            // Redraws every row so the checked colours follow the map.
            notifyDataSetChanged();
        });

        // Tapping the price passes the click to the checkbox, which toggles it and runs the same
        // map update.
        holder.txtPrice.setOnClickListener(view -> holder.txtname.performClick());

        // The tabbed screen keeps no favourites, so the star stays hidden.
        holder.iv_fav.setVisibility(View.GONE);

        // Favourites get the light_orrange tint and all other items line_gray.
        if (!BaseActivity.checkIdIsEmpty(item.getIs_favorite())) {
            holder.iv_fav.setColorFilter(ContextCompat.getColor(activity, R.color.light_orrange));
        } else {
            holder.iv_fav.setColorFilter(ContextCompat.getColor(activity, R.color.line_gray));
        }
        return v;
    }

    static class ViewHolder {
        CheckBox txtname;
        TextView txtPrice;
        AppCompatImageView iv_fav;
    }

    public void doRefresh2(ArrayList<EquipmentLogData> filterApplyList) {
        // The tabbed screen has no favourites filter.
        this.data = filterApplyList;

        notifyDataSetChanged();
        // An empty list hides contactList and shows txtNoData, and a non-empty list does the
        // reverse. filterApplyList must be non-null.
        if (data.isEmpty()) {
            activity.binding.contactList.setVisibility(View.GONE);
            activity.binding.txtNoData.setVisibility(View.VISIBLE);
        } else {
            activity.binding.contactList.setVisibility(View.VISIBLE);
            activity.binding.txtNoData.setVisibility(View.GONE);
        }
    }

    public void doRefresh(ArrayList<EquipmentLogData> filterApplyList) {
        // The tabbed screen has no favourites filter.
        this.data = filterApplyList;

        notifyDataSetChanged();
    }

    /**
     * Runs doRefresh2 again on the current list, which redraws the rows and re-checks the
     * empty-state views.
     */
    public void justRefresh() {
        doRefresh2(data);
    }

}
