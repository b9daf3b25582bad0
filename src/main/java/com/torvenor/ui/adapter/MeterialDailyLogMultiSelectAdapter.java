/*
 * Shows materials as checkbox rows in a ListView for MeterialDailyLogDialog, each with a price,
 * the supplier name on tablets and a favorite star. Checked state lives in the dialog's static
 * seletedMeterialHashMap, keyed by material id, and not in the rows. So each getView reads that
 * map, and each click writes to it, calls the dialog's addAndRemoveData and redraws the list. The
 * dialog's currentSelectedBtn tag also shapes every pass: tag 1 hides the star and the price. Its
 * cb_show_fav checkbox limits the list to favorites when doRefresh or doRefresh2 runs.
 */
package com.torvenor.ui.adapter;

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
import com.torvenor.ui.popups.dialog_activity.MeterialDailyLogDialog;
import com.torvenor.model.MeterialData;

import java.util.ArrayList;

public class MeterialDailyLogMultiSelectAdapter extends BaseAdapter {
    /**
     * The same dialog as mContext, kept under its own type so getView and the refresh methods can
     * reach its fields and methods.
     */
    MeterialDailyLogDialog activity;
    ArrayList<MeterialData> data;

    private final Context mContext;

    public MeterialDailyLogMultiSelectAdapter(MeterialDailyLogDialog context, ArrayList<MeterialData> list) {
        this.mContext = context;
        this.data = list;
        activity = context;
    }

    /**
     * Replaces the list outright, without the favorites filter that doRefresh and doRefresh2
     * apply.
     */
    public void refresAdapter(ArrayList<MeterialData> list) {
        this.data = list;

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
        // Every row reports id 0, so row identity comes only from position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are inflated once and reused, and the ViewHolder on the tag keeps the three
        // looked-up views. Because rows are reused, whatever a bind sets must be set again on
        // every bind, which is why checked, enabled, color and price are written in both branches
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_import_row, null);
            holder = new ViewHolder();
            holder.txtname = (CheckBox) convertView.findViewById(R.id.txtname);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
            holder.iv_fav=convertView.findViewById(R.id.iv_fav);

            convertView.setTag(holder);
        } else { // Get holder back...
            holder = (ViewHolder) convertView.getTag();
        }

        MeterialData meterialData = data.get(position);

        try {
            holder.txtname.setText("" + meterialData.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On tablets the row reads as the name followed by the supplier company in parentheses; an
        // empty company adds nothing.
        if (BaseActivity.isTablet(activity)) {
            if (!meterialData.getSupplier_company().isEmpty()) {
                holder.txtname.append(" (" + meterialData.getSupplier_company() + ")");
            }
        }


        // Checked state comes from the shared map and not from the recycled CheckBox, so a reused
        // row shows the selection of its own material. In both branches the checkbox is enabled
        // only when isEnable() returns false.
        if (MeterialDailyLogDialog.seletedMeterialHashMap.containsKey(meterialData.getMaterial_id())) {
            holder.txtname.setEnabled(!meterialData.isEnable());
            holder.txtname.setChecked(true);

            holder.txtname.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.txtPrice.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.txtname.setEnabled(!meterialData.isEnable());
            holder.txtname.setChecked(false);
            holder.txtname.setTextColor(activity.getResources().getColor(R.color.labelcolor));
            holder.txtPrice.setTextColor(activity.getResources().getColor(R.color.labelcolor));
        }

        // The price takes the name's enabled state so the two look alike.
        holder.txtPrice.setEnabled(holder.txtname.isEnabled());

        // hidden_cost is parsed and divided by 100 before rounding: "2500" gives 25.0, which is
        // passed to getRoundedValue. A failed parse leaves price at 0, and a failed rounding
        // leaves the text "0.00". A unit, when present, is appended after a slash.
        if (!BaseActivity.checkIsEmpty(data.get(position).getHidden_cost())) {
            double price = 0;
            try {
                price = Double.parseDouble(data.get(position).getHidden_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String cost = "0.00";
            try {
                cost = BaseActivity.getRoundedValue(price / 100);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (BaseActivity.checkIsEmpty(data.get(position).getUnit())) {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(cost));
            } else {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(cost) + "/" + data.get(position).getUnit());
            }


        } else {
            holder.txtPrice.setText("");
        }


        // The click toggles the checkbox before this runs, so isChecked() already holds the new
        // state. The map is updated from it, the dialog is told through addAndRemoveData, and the
        // full redraw recolors this row.
        holder.txtname.setOnClickListener(v -> {
            if (holder.txtname.isChecked()) {
                MeterialDailyLogDialog.seletedMeterialHashMap.put(meterialData.getMaterial_id(), meterialData);

            } else {
                MeterialDailyLogDialog.seletedMeterialHashMap.remove(meterialData.getMaterial_id());

            }

            activity.addAndRemoveData();

            notifyDataSetChanged();
        });

        // performClick toggles the checkbox and runs its listener, so a tap on the price acts like
        // a tap on the name.
        holder.txtPrice.setOnClickListener(v -> holder.txtname.performClick());

        // With the tag equal to 1 the favorite star is hidden; any other tag shows it.
        if(activity.currentSelectedBtn.getTag().equals(1)){
            holder.iv_fav.setVisibility(View.GONE);
        }else {
            holder.iv_fav.setVisibility(View.VISIBLE);
        }

        // The star is tinted orange when checkIdIsEmpty reports is_favorite as set, and gray
        // otherwise. A tap hands the icon and the material to the dialog's updateDirectory.
        if(!BaseActivity.checkIdIsEmpty(meterialData.getIs_favorite())){
            holder.iv_fav.setColorFilter(ContextCompat.getColor(activity, R.color.light_orrange));
        }else {
            holder.iv_fav.setColorFilter(ContextCompat.getColor(activity, R.color.line_gray));
        }

        holder.iv_fav.setOnClickListener(v->{
            activity.updateDirectory(holder.iv_fav,meterialData);
        });

        // This runs after the price text is set above, so tag 1 blanks the price that was just
        // written.
        if (activity.currentSelectedBtn.getTag() != null) {
            if (activity.currentSelectedBtn.getTag().equals(1)) {
                holder.txtPrice.setText("");
            }
        }

        return convertView;
    }

    static class ViewHolder {
        private CheckBox txtname;
        private TextView txtPrice;
        private AppCompatImageView iv_fav;
    }


    /**
     * With cb_show_fav checked, it keeps in a new list only the items whose is_favorite equals
     * "1", ignoring case; otherwise it shows the given list itself. It then shows the dialog's
     * txtNoData in place of its listView when the result is empty.
     */
    public void doRefresh2(ArrayList<MeterialData> list) {
        if(activity.cb_show_fav.isChecked()){
            ArrayList<MeterialData> data2=new ArrayList<>();
            for(int i = 0; i< list.size(); i++){
                if(list.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                    data2.add(list.get(i));
                }
            }
            data=data2;
        }else {
            data=list;
        }
        notifyDataSetChanged();


        if (data.isEmpty()) {
            activity.listView.setVisibility(View.GONE);
            activity.txtNoData.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.txtNoData.setVisibility(View.GONE);

        }

    }

    /**
     * Filters the same way as doRefresh2, but leaves the visibility of the list and the empty text
     * as it was.
     */
    public void doRefresh(ArrayList<MeterialData> list) {
        if(activity.cb_show_fav.isChecked()){
            ArrayList<MeterialData> data2=new ArrayList<>();
            for(int i = 0; i< list.size(); i++){
                if(list.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                    data2.add(list.get(i));
                }
            }
            data=data2;
        }else {
            data=list;
        }
        notifyDataSetChanged();

    }

    /**
     * Runs doRefresh2 again on the list already shown, so while the filter is on, items no longer
     * marked favorite drop out, and the empty state is updated.
     */
    public void justRefresh() {
        doRefresh2(data);
    }

}
