/*
 * Draws time cards with checkboxes for a time-and-material invoice. getView fills in employee,
 * date and hours, and reconciles the row with the activity's selection map, keyed by detail id. A
 * click updates that map, redraws every row and calls checkUnCheckTimeCards on the activity.
 * isAllCheck and isDisableAllCheckBox report on the selection to the activity.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.TimeCardData;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists time cards for a time-and-material invoice: employee, date and hours worked (HH:MM). The
 * selection lives in the activity's seletedtimecardArray, keyed by detail id, not in the row views.
 */
public class TimeMaterialTimeCard extends BaseAdapter {
    /**
     * This holds the caller's own list, replaced in the constructor, so count and items always
     * reflect its current contents.
     */
    ArrayList<TimeCardData> timeCardArray = new ArrayList<>();
    /**
     * Starts true and is cleared only when getView draws an enabled checkbox.
     */
    boolean isDisableCheckBox = true;
    Context context;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;

    /**
     * The activity serves both as a Context for the inflater and as the owner of
     * seletedtimecardArray and the callback.
     */
    public TimeMaterialTimeCard(InvoiceTimeMaterialActivity context, ArrayList<TimeCardData> invoiceScopeArray) {
        this.context = context;
        invoiceTimeMaterialActivity = context;
        timeCardArray = invoiceScopeArray;
    }

    /**
     * Only rows that getView has drawn can clear this flag.
     */
    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * A row counts as selectable when its item is enabled or total_billed is below 100. True only
     * when at least one row is selectable and that count equals the size of the selection map.
     */
    public boolean isAllCheck() {
        ArrayList<TimeCardData> modifiedFilteredList = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            TimeCardData timeCard = getItem(i);
            double total_billed = 0;
            try {
                // A total_billed that fails to parse is treated as 0, which makes the card
                // selectable.
                total_billed = Double.parseDouble(timeCard.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (timeCard.isEnable() || total_billed < 100) {
                modifiedFilteredList.add(timeCard);
            }
        }
        // Sizes are compared, not ids. For example, 4 cards with 3 selectable and 3 selected gives
        // true, and no selectable cards gives false.
        return !modifiedFilteredList.isEmpty() && modifiedFilteredList.size() == invoiceTimeMaterialActivity.seletedtimecardArray.size();
    }

    @Override
    public int getCount() {
        return timeCardArray.size();
    }

    @Override
    public TimeCardData getItem(int position) {
        return timeCardArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without being attached to the parent, and it shares its layout
            // with the purchase order rows.
            convertView = inflater.inflate(R.layout.time_material_row, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeCardData timeCard = getItem(position);
        holder.txtDate.setText(timeCard.getTimecard_date());
        // The employee name goes into the field that purchase order rows use for the subject.
        holder.txtSubject.setText(timeCard.getEmployee_name());
        // Time cards have no supplier, so the field is hidden on every row.
        holder.txtSupplyer.setVisibility(View.GONE);

        // work_mins is a whole number of minutes, shown as HH:MM; a value that fails to parse shows
        // as 00:00.
        int minutes = 0;
        try {
            minutes = Integer.parseInt(timeCard.getWork_mins());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, 135 minutes shows as "02:15". Locale.US keeps the digits ASCII whatever the
        // device locale.
        holder.txtAmount.setText(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));

        double total_billed = 0;
        try {
            total_billed = Double.parseDouble(timeCard.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A recycled row may still carry a disabled box, so the box is reset here before this
        // card's rules are applied.
        holder.checkBox.setEnabled(true);

        // A selected card that is not enabled and has total_billed of 100 or more is disabled, and
        // drawing the row removes it from the selection map.
        if (invoiceTimeMaterialActivity.seletedtimecardArray.containsKey(timeCard.getDetail_id())) {
            holder.checkBox.setChecked(true);
            if (!timeCard.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);
                if (!holder.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedtimecardArray.remove(timeCard.getDetail_id());
                }
            }
        } else {
            holder.checkBox.setChecked(false);
            if (!timeCard.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);
            }
        }

        // A single enabled box is enough for isDisableAllCheckBox to return false.
        if (holder.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }

        // A click on a disabled box does nothing. Otherwise the box's checked state puts the card
        // into the map or removes it, then all rows redraw and the activity updates.
        holder.checkBox.setOnClickListener(v -> {
            if (!holder.checkBox.isEnable()) {
                return;
            }
            if (holder.checkBox.isChecked()) {
                invoiceTimeMaterialActivity.seletedtimecardArray.put(timeCard.getDetail_id(), timeCard);
            } else {
                invoiceTimeMaterialActivity.seletedtimecardArray.remove(timeCard.getDetail_id());
            }
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckTimeCards();
        });
        // A tap on the whole row is routed through the checkbox and follows its rules.
        holder.ll_item.setOnClickListener(view -> holder.checkBox.performClick());
        return holder.rootView;
    }

    /**
     * Holds the row's views, looked up once in create and reused through the tag.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final LinearLayout ll_item;
        public final CustomCheckBox checkBox;
        public final TextView txtSubject;
        public final TextView txtDate;
        public final TextView txtSupplyer;
        public final TextView txtAmount;

        private ViewHolder(LinearLayout rootView, LinearLayout ll_item, CustomCheckBox checkBox, TextView txtSubject, TextView txtDate, TextView txtSupplyer, TextView txtAmount) {
            this.rootView = rootView;
            this.ll_item = ll_item;
            this.checkBox = checkBox;
            this.txtSubject = txtSubject;
            this.txtDate = txtDate;
            this.txtSupplyer = txtSupplyer;
            this.txtAmount = txtAmount;
        }

        public static ViewHolder create(LinearLayout rootView) {
            CustomCheckBox checkBox = rootView.findViewById(R.id.checkBox);
            TextView txtSubject = rootView.findViewById(R.id.txtSubject);
            TextView txtDate = rootView.findViewById(R.id.txtDate);
            TextView txtSupplyer = rootView.findViewById(R.id.txtSupplyer);
            TextView txtAmount = rootView.findViewById(R.id.txtAmount);
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);
            return new ViewHolder(rootView, ll_item, checkBox, txtSubject, txtDate, txtSupplyer, txtAmount);
        }
    }
}
