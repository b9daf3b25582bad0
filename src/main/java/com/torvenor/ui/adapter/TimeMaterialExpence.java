/*
 * Shows expenses as selectable rows for a time-and-material invoice. The adapter does not keep the
 * selection itself; it lives in the owning activity's seletedexpenseArray map, keyed by expense
 * id. setFilter supplies the rows, and getView binds each row and decides whether its checkbox can
 * be used. isAllCheck compares the selectable rows with that map. Each tap changes the map,
 * redraws the list and then calls the activity's checkUnCheckExpences.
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
import com.torvenor.model.ExpenseData;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomNumberFormat;

import java.util.ArrayList;

public class TimeMaterialExpence extends BaseAdapter {
    ArrayList<ExpenseData> expenseArray = new ArrayList<>();
    /**
     * Starts true, and only getView changes it, setting it to false once a bound row ends with an
     * enabled box; it therefore describes the rows drawn so far.
     */
    boolean isDisableCheckBox = true;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;
    Context context;
    private LayoutInflater mInflater;

    public TimeMaterialExpence(InvoiceTimeMaterialActivity Activity) {
        context = Activity;
        invoiceTimeMaterialActivity = Activity;
    }


    public void setFilter(ArrayList<ExpenseData> filterdNames) {
        this.expenseArray = filterdNames;
        notifyDataSetChanged();
    }

    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * Returns true only when every selectable row is in the activity's map, and false when there
     * are no selectable rows at all. A row is selectable when it is flagged enabled or its billed
     * value is below 100. A value that fails to parse falls back to 0, so that row counts as
     * selectable.
     */
    public boolean isAllCheck() {
        ArrayList<ExpenseData> exp = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {

            ExpenseData item = getItem(i);
            double total_billed = 0.00;
            try {
                total_billed = Double.parseDouble(item.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item.isEnable() || total_billed < 100) {
                exp.add(item);
            }
        }


        if (!exp.isEmpty()) {
            for (ExpenseData emp : exp) {
                String id = emp.getExpense_id();
                if (!invoiceTimeMaterialActivity.seletedexpenseArray.containsKey(id)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }


    @Override
    public int getCount() {
        return expenseArray.size();
    }

    @Override
    public ExpenseData getItem(int position) {
        return expenseArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag, and a
        // recycled row reuses that holder. Every field below must therefore be set on each bind,
        // or it keeps the previous item's value.
        if (convertView == null) {
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.time_material_row, parent, false);
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ExpenseData item = getItem(position);
        vh.txtDate.setText(item.getExpense_date());
        vh.txtSubject.setText(item.getExpense_name());

        // The vendor name wins, and the company name is used only when the vendor name is empty.
        // If the text view is still empty, it is removed with GONE.
        if (BaseActivity.checkIsEmpty(item.getVendor_name())) {
            vh.txtSupplyer.setText(item.getVendor_company_name());
        } else {
            vh.txtSupplyer.setText(item.getVendor_name());
        }
        if (BaseActivity.checkIsEmpty(vh.txtSupplyer)) {
            vh.txtSupplyer.setVisibility(View.GONE);
        } else {
            vh.txtSupplyer.setVisibility(View.VISIBLE);
        }
        // The amount is divided by 100 before rounding and formatting, so "12345" becomes 123.45
        // before getRoundedValue and formatValue. An unparsable amount gives 0.
        double total = 0;
        try {
            total = Double.parseDouble(item.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String TotalAmount = "0.00";
        try {
            double v = total / 100;
            TotalAmount = BaseActivity.getRoundedValue((v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(TotalAmount));

        // Fully billed (>= 100) entries cannot be selected
        double total_billed = 0.00;
        try {
            total_billed = Double.parseDouble(item.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A row in the map starts checked. An item flagged not enabled and billed at 100 or more
        // is dropped from the map here. An enabled item billed at 100 or more stays in the map,
        // even though its box is shown unchecked.
        vh.checkBox.setEnabled(true);
        if (invoiceTimeMaterialActivity.seletedexpenseArray.containsKey(item.getExpense_id())) {
            if (total_billed >= 100) {
                vh.checkBox.setChecked(false);
            } else {
                vh.checkBox.setChecked(true);
            }
            if (!item.isEnable()) {
                vh.checkBox.setEnabled(total_billed < 100);
                if (!vh.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedexpenseArray.remove(item.getExpense_id());
                }
            }
        } else {
            vh.checkBox.setChecked(false);
            if (!item.isEnable()) {
                vh.checkBox.setEnabled(total_billed < 100);
            }
        }
        // Runs last and overrides the enabled state set above. With a billed value of 100 the box
        // is disabled and unchecked, and the label reads Yes in green. With 40 the box is enabled,
        // whatever the item's enable flag says.
        if (total_billed >= 100) {
            vh.checkBox.setEnabled(false);
            vh.checkBox.setChecked(false);
            vh.txtBilled.setText("Yes");
            vh.txtBilled.setTextColor(Color.parseColor("#06bc71"));
        } else {
            vh.checkBox.setEnabled(true);
            vh.txtBilled.setText("No");
            vh.txtBilled.setTextColor(Color.parseColor("#d32f2f"));
        }
        if (vh.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }
        ViewHolder finalVh = vh;
        // Reads the box after the tap. If checked, the item goes into the activity's map. If
        // unchecked, it is removed from that map and from the ConstantData map. Rebinding then
        // makes every row's checked state follow the map.
        vh.checkBox.setOnClickListener(v -> {
            if (finalVh.checkBox.isChecked()) {
                invoiceTimeMaterialActivity.seletedexpenseArray.put(item.getExpense_id(), item);
            } else {
                invoiceTimeMaterialActivity.seletedexpenseArray.remove(item.getExpense_id());
                ConstantData.seletedTimeMatrialExpenseData2.remove(item.getExpense_id());
            }
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckExpences();
        });
        // Taps on the labels and the row body reach the checkbox only while it is enabled, so
        // fully billed rows ignore them.
        vh.txtSubject.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtDate.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtSupplyer.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.txtAmount.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        vh.ll_item.setOnClickListener(v -> {
            if (finalVh.checkBox.isEnable()) {
                finalVh.checkBox.performClick();
            }
        });
        return vh.rootView;
    }

    /**
     * Caches the row's views, which create looks up once, so rebinding a recycled row needs no
     * further lookups.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView txtSubject;
        public final TextView txtDate;
        public final TextView txtAmount;
        public final TextView txtBilled;
        public final CustomCheckBox checkBox;
        public final LinearLayout ll_item;
        public final TextView txtSupplyer;


        private ViewHolder(LinearLayout rootView, LinearLayout ll_item, CustomCheckBox checkBox, TextView txtSubject, TextView txtDate, TextView txtSupplyer, TextView txtBilled, TextView txtAmount) {
            this.rootView = rootView;
            this.checkBox = checkBox;

            this.txtSubject = txtSubject;
            this.txtDate = txtDate;
            this.txtSupplyer = txtSupplyer;
            this.txtBilled = txtBilled;
            this.txtAmount = txtAmount;
            this.ll_item = ll_item;


        }


        public static ViewHolder create(LinearLayout rootView) {
            CustomCheckBox checkBox = rootView.findViewById(R.id.checkBox);
            TextView txtSubject = rootView.findViewById(R.id.txtSubject);
            TextView txtDate = rootView.findViewById(R.id.txtDate);
            TextView txtSupplyer = rootView.findViewById(R.id.txtSupplyer);
            TextView txtBilled = rootView.findViewById(R.id.txtBilled);
            TextView txtAmount = rootView.findViewById(R.id.txtAmount);
            LinearLayout ll_item = rootView.findViewById(R.id.ll_item);


            return new ViewHolder(rootView, ll_item, checkBox, txtSubject, txtDate, txtSupplyer, txtBilled, txtAmount);
        }

    }
}
