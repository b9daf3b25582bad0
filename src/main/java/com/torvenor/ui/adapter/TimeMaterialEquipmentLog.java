/*
 * Backs the equipment log list on the time-and-material invoice screen. Each row shows a log's
 * subject, hours used and billed state, with a checkbox that adds or removes the log in the
 * hosting InvoiceTimeMaterialActivity's seletedequipmentlogArray, keyed by log id. getView derives
 * each box from that map and from total_billed, where 100 or more marks the log as billed and
 * locks the box. Clicks write to the map, and on uncheck also to
 * ConstantData.seletedTimeMatrialEquipmentLogData2. They then redraw the list and notify the
 * activity through checkUnCheckEquipmentLog.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.EquipmentLogTimeCardData;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

public class TimeMaterialEquipmentLog extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Equipment log rows currently shown; setFilter stores the caller's list itself rather than a
     * copy.
     */
    ArrayList<EquipmentLogTimeCardData> expenseArray = new ArrayList<>();
    Context context;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;
    /**
     * Starts true; getView clears it once a drawn row's box ends up enabled, and nothing here sets
     * it true again.
     */
    boolean isDisableCheckBox = true;

    public TimeMaterialEquipmentLog(InvoiceTimeMaterialActivity Activity) {
        context = Activity;
        this.invoiceTimeMaterialActivity = Activity;
    }

    public void setFilter(ArrayList<EquipmentLogTimeCardData> filtersRecord) {
        expenseArray = filtersRecord;
        notifyDataSetChanged();
    }

    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * True only if at least one log is selectable and every such log id is in
     * seletedequipmentlogArray. A log is selectable when isEnable() is true or total_billed is
     * below 100, with an unparsable value read as 0. An empty list gives false.
     */
    public boolean isAllCheck() {
        ArrayList<EquipmentLogTimeCardData> filterdData = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            EquipmentLogTimeCardData selectedExpenseData = getItem(i);
            double billed = 0;
            try {
                billed = Double.parseDouble(selectedExpenseData.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedExpenseData.isEnable() || billed < 100) {
                filterdData.add(selectedExpenseData);
            }
        }
        if (!filterdData.isEmpty()) {
            for (EquipmentLogTimeCardData data : filterdData) {
                String selectMaterialeqplog2 = data.getLog_id();
                if (!invoiceTimeMaterialActivity.seletedequipmentlogArray.containsKey(selectMaterialeqplog2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Holds the row's views as its tag. The constructor takes txtHour, txtBilled, txtEmpName in
     * that order, which is the order create passes them.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final CustomCheckBox checkboxEmpName;
        public final TextView txtHour;
        public final TextView txtEmpName;
        public final TextView txtBilled;
        public final LinearLayout mainlayout;

        private ViewHolder(LinearLayout rootView, LinearLayout mainlayout, CustomCheckBox checkboxEmpName, TextView txtHour, TextView txtBilled, TextView txtEmpName) {
            this.rootView = rootView;
            this.mainlayout = mainlayout;
            this.checkboxEmpName = checkboxEmpName;
            this.txtHour = txtHour;
            this.txtBilled = txtBilled;
            this.txtEmpName = txtEmpName;
        }

        /**
         * Expects time_material_eqplog_row to have a LinearLayout root with these four ids.
         */
        public static ViewHolder create(LinearLayout rootView) {
            CustomCheckBox checkboxEmpName = rootView.findViewById(R.id.checkboxEmpName);
            TextView txtEmpName = rootView.findViewById(R.id.txtEmpName);
            TextView txtHour = rootView.findViewById(R.id.txtHour);
            TextView txtBilled = rootView.findViewById(R.id.txtBilled);
            LinearLayout mainlayout = rootView.findViewById(R.id.mainlayout);

            return new ViewHolder(rootView, mainlayout, checkboxEmpName, txtHour, txtBilled, txtEmpName);
        }
    }

    @Override
    public int getCount() {
        return expenseArray.size();
    }

    @Override
    public EquipmentLogTimeCardData getItem(int position) {
        return expenseArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // Inflates a fresh row only when there is none to recycle, and tags it with its holder.
        if (rowView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.time_material_eqplog_row, parent, false);
            holder = ViewHolder.create((LinearLayout) rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        EquipmentLogTimeCardData selectedequipmentlogArray = getItem(position);
        String hours = selectedequipmentlogArray.getE_hours_used();
        if (hours != null && !hours.isEmpty()) {
            // Strips leading zeros but keeps one zero before a colon or the end. For example,
            // "08:30" becomes "8:30", "00:30" becomes "0:30", and "0" stays "0".
            hours = hours.replaceFirst("^0+(?=\\d)", "");
            // After stripping, a value starting with a colon, such as ":45", and "0:00" itself
            // (from "00:00") both show as "0:00"; anything else, like "8:30", is shown as
            // stripped.
            if (hours.startsWith(":") || hours.equals("0:00")) {
                holder.txtHour.setText("0:00");
            } else {
                holder.txtHour.setText(hours);
            }
        } else {
            // Null or empty hours also show as "0:00".
            holder.txtHour.setText("0:00");
        }
        holder.txtEmpName.setText(selectedequipmentlogArray.getSubject());

        // An unparsable total_billed leaves 0, so the log counts as unbilled.
        double billed = 0;
        try {
            billed = Double.parseDouble(selectedequipmentlogArray.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset first since the row may be recycled.
        holder.checkboxEmpName.setEnabled(true);
        // A selected log shows checked only below 100 billed. When the log's isEnable() is false,
        // the box is enabled only below 100, and a box that then reports not enabled takes the id
        // out of the selection.
        if (invoiceTimeMaterialActivity.seletedequipmentlogArray.containsKey(selectedequipmentlogArray.getLog_id())) {
            if (billed >= 100)
                holder.checkboxEmpName.setChecked(false);
            else
                holder.checkboxEmpName.setChecked(true);

            if (!selectedequipmentlogArray.isEnable()) {
                holder.checkboxEmpName.setEnabled(billed < 100);
                if (!holder.checkboxEmpName.isEnable()) {
                    invoiceTimeMaterialActivity.seletedequipmentlogArray.remove(selectedequipmentlogArray.getLog_id());
                }
            }
        } else {
            holder.checkboxEmpName.setChecked(false);
            if (!selectedequipmentlogArray.isEnable()) {
                holder.checkboxEmpName.setEnabled(billed < 100);
            }
        }

        // Sets the enabled state in both branches, so it overrides the block above: billed 100 or
        // more disables and unchecks the box with a green Yes, anything lower enables it with a
        // red No.
        if (billed >= 100) {
            holder.checkboxEmpName.setEnabled(false);
            holder.checkboxEmpName.setChecked(false);
            holder.txtBilled.setText("Yes");
            holder.txtBilled.setTextColor(Color.parseColor("#06bc71"));
        } else {
            holder.checkboxEmpName.setEnabled(true);
            holder.txtBilled.setText("No");
            holder.txtBilled.setTextColor(Color.parseColor("#d32f2f"));
        }

        // One drawn row with an enabled box is enough to clear the all-disabled flag.
        if (holder.checkboxEmpName.isEnable()) {
            isDisableCheckBox = false;
        }


        ViewHolder vh = holder;
        // The hour text, name text and main layout all forward taps to the checkbox while it
        // reports enabled, so the whole row acts as one tap target.
        holder.txtHour.setOnClickListener(view -> {
            if (vh.checkboxEmpName.isEnable()) {
                vh.checkboxEmpName.performClick();
            }
        });
        holder.txtEmpName.setOnClickListener(view -> {
            if (vh.checkboxEmpName.isEnable()) {
                vh.checkboxEmpName.performClick();
            }
        });
        holder.mainlayout.setOnClickListener(view -> {
            if (vh.checkboxEmpName.isEnable()) {
                vh.checkboxEmpName.performClick();
            }
        });
        // No already-selected or linked-order check happens here: the box's checked state after
        // the click alone decides whether the log is put in or removed. Unchecking also drops the
        // id from ConstantData.seletedTimeMatrialEquipmentLogData2, while checking adds nothing
        // there.
        holder.checkboxEmpName.setOnClickListener(view -> {
            if (vh.checkboxEmpName.isChecked()) {
                invoiceTimeMaterialActivity.seletedequipmentlogArray.put(selectedequipmentlogArray.getLog_id(), selectedequipmentlogArray);
            } else {
                invoiceTimeMaterialActivity.seletedequipmentlogArray.remove(selectedequipmentlogArray.getLog_id());
                ConstantData.seletedTimeMatrialEquipmentLogData2.remove(selectedequipmentlogArray.getLog_id());
            }
            // Redraws so every row reapplies the billed rules, then has the activity refresh
            // through checkUnCheckEquipmentLog.
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckEquipmentLog();
        });
        return holder.rootView;
    }
}
