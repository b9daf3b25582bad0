/*
 * Lists ImportData items for the AddImport screen; each row is a checkbox name, a company view and
 * a price view. The constructor casts its context to AddImport, so no other context may be passed.
 * Tapping the name or company view toggles the item in AddImport's static seletedHashMap, keyed by
 * id. An unselected item is enabled, its quantity is cleared, and it is passed to selectEmployee.
 * A selected one is removed from the map and passed to selectRemoveEmployee.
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
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.model.ImportData;

import java.util.ArrayList;

public class SelectImportAdapter extends BaseAdapter {
    private final Context mContext;
    AddImport addDialog;
    ArrayList<ImportData> data;


    /**
     * Keeps the caller's list rather than a copy, so later changes to it show up at the next
     * redraw.
     */
    public SelectImportAdapter(Context activity, ArrayList<ImportData> data) {
        mContext = activity;
        this.data = data;
        addDialog = (AddImport) activity;

    }

    /**
     * Swaps in the new list by reference and redraws.
     */
    public void refresAdapter(ArrayList<ImportData> data) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // New rows are inflated and bound once, with the holder kept in the tag; recycled rows
        // reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_import_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImportData importData = data.get(position);
        // Row views are enabled or disabled from the item's isEnable flag.
        holder.txtcompanyName.setEnabled(importData.isEnable());
        holder.txtname.setEnabled(importData.isEnable());
        holder.txtcompanyName.setEnabled(importData.isEnable());
        holder.txtPrice.setEnabled(importData.isEnable());

        // Every row is drawn checked, whatever the map holds.
        holder.txtname.setChecked(true);
        holder.txtname.setText(importData.getName());
        // On tablets, a non-empty supplier company is appended in brackets; getSupplier_company
        // must not return null here.
        if (BaseActivity.isTablet(addDialog)) {
            if (!importData.getSupplier_company().isEmpty()) {
                holder.txtname.append(" (" + importData.getSupplier_company() + ")");
            }
        }
        // The price view is always hidden, though its text is still filled in below.
        holder.txtPrice.setVisibility(View.GONE);

        // unit_cost is divided by 100 before rounding. For example, "1250" parses to 1250.0, and
        // 12.5 is passed to getRoundedValue. A value that fails to parse stays 0, which gives 0 /
        // 100 = 0.
        if (!BaseActivity.checkIsEmpty(data.get(position).getUnit_cost())) {

            double total_cost = 0;
            try {
                total_cost = Double.parseDouble(data.get(position).getUnit_cost());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String totalCost2 = "0.00";
            try {
                totalCost2 = BaseActivity.getRoundedValue(total_cost / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a unit the price is the currency sign plus the amount; with one, "/" and the
            // unit are added.
            if (BaseActivity.checkIsEmpty(data.get(position).getUnit())) {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign +  CustomNumberFormat.formatValue(totalCost2));
            } else {
                holder.txtPrice.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalCost2) +"/"+ data.get(position).getUnit());
            }
        } else {
            holder.txtPrice.setText("");
        }
        holder.txtname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        // Re-selecting sets the item enabled and clears its quantity before the screen is told, so
        // the screen sees the reset values.
        holder.txtname.setOnClickListener(view -> {
            if (!AddImport.seletedHashMap.containsKey(data.get(position).getId())) {
                data.get(position).setEnable(true);
                data.get(position).setQuantity("");
                addDialog.selectEmployee(data.get(position));
            } else {
                AddImport.seletedHashMap.remove(data.get(position).getId());
                addDialog.selectRemoveEmployee(data.get(position));
            }

        });
        holder.txtcompanyName.setOnClickListener(view -> {
            if (!AddImport.seletedHashMap.containsKey(data.get(position).getId())) {
                data.get(position).setEnable(true);
                data.get(position).setQuantity("");
                addDialog.selectEmployee(data.get(position));
            } else {
                AddImport.seletedHashMap.remove(data.get(position).getId());
                addDialog.selectRemoveEmployee(data.get(position));
            }

        });

        final ViewHolder finalHolder1 = holder;
        // A tap on the price acts as a tap on the name checkbox.
        holder.txtPrice.setOnClickListener(view -> finalHolder1.txtname.performClick());


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.txtname)
        CheckBox txtname;
        @BindView(R.id.txtcompanyName)
        CustomTextView txtcompanyName;
        @BindView(R.id.txtPrice)
        CustomTextView txtPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
