/*
 * Lists bills on the time-and-material invoice screen as checkable rows. The selection lives in
 * the owning InvoiceTimeMaterialActivity's seletedbillArray, keyed by bill id. getView shows order
 * date, a "Bill #" subject, the vendor company and the amount, then settles whether the checkbox
 * is usable. Selected bills whose checkbox becomes unusable are dropped. Checkbox taps add or
 * remove the bill, rebind the list and call checkUnCheckBills. isAllCheck and isDisableAllCheckBox
 * let the activity read whether every usable bill is selected and whether any bound row was
 * usable.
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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomCheckBox;
import com.torvenor.ui.activity.invoice.InvoiceTimeMaterialActivity;
import com.torvenor.model.BillsItem;

import java.util.ArrayList;

public class TimeMaterialBill extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<BillsItem> expenseArray = new ArrayList<>();
    /**
     * Begins true and is set false by getView when a bound row's checkbox reports enabled. It is
     * never set true again, so it reflects only rows bound so far.
     */
    boolean isDisableCheckBox = true;
    Context context;
    InvoiceTimeMaterialActivity invoiceTimeMaterialActivity;
    /**
     * Uses the given list directly. The activity is kept both as a Context and as the owner of
     * seletedbillArray and checkUnCheckBills.
     */
    public TimeMaterialBill(InvoiceTimeMaterialActivity context, ArrayList<BillsItem> invoiceScopeArray) {
        this.context = context;
        invoiceTimeMaterialActivity = context;
        expenseArray = invoiceScopeArray;
    }

    public boolean isDisableAllCheckBox() {
        return isDisableCheckBox;
    }

    /**
     * A bill counts as usable when isEnable() is true or total_billed is below 100, with an
     * unparseable value taken as 0. Returns true only if there is at least one usable bill and the
     * usable count equals the selection map's size. For example, 2 usable and 2 selected give
     * true, and 2 usable with 1 selected give false.
     */
    public boolean isAllCheck() {
        ArrayList<BillsItem> modifiedFilteredList = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            BillsItem expence = getItem(i);
            double total_billed = 0;
            try {
                total_billed = Double.parseDouble(expence.getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (expence.isEnable() || total_billed < 100) {
                modifiedFilteredList.add(expence);
            }
        }
        return !modifiedFilteredList.isEmpty() && modifiedFilteredList.size() == invoiceTimeMaterialActivity.seletedbillArray.size();
    }

    @Override
    public int getCount() {
        return expenseArray.size();
    }

    @Override
    public BillsItem getItem(int position) {
        return expenseArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse views
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Create a new ViewHolder and inflate the item view
            convertView = inflater.inflate(R.layout.time_material_row, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            // ViewHolder pattern, skip the laborious findViewById calls
            holder = (ViewHolder) convertView.getTag();
        }
        BillsItem expense = getItem(position);
        holder.txtDate.setText(expense.getOrder_date());
        // Built from the custom bill id: 42 gives "Bill #42", and a null id would read "Bill
        // #null" through string concatenation.
        holder.txtSubject.setText("Bill #" + "" + expense.getCustom_bill_id());
        holder.txtSupplyer.setText(expense.getVendor_company_name());
        // The total is in hundredths: "250000" parses and 2500.0 is rounded for display. A failed
        // parse leaves 0, and a failed rounding leaves "0.00".
        double amount = 0;
        String tempAmount = "0.00";
        try {
            amount = Double.parseDouble("" + expense.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tempAmount = BaseActivity.getRoundedValue(amount / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(tempAmount));

        double total_billed = 0;
        try {
            total_billed = Double.parseDouble(expense.getTotal_billed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reused view may still be disabled from an earlier bill, so every bind starts from
        // enabled.
        holder.checkBox.setEnabled(true);

        // For a bill whose isEnable() is false, the checkbox stays usable only while total_billed
        // is below 100. If the bill was selected and the checkbox ends up disabled, it is removed
        // from seletedbillArray, so displaying rows can change the selection.
        if (invoiceTimeMaterialActivity.seletedbillArray.containsKey(expense.getBill_id())) {
            holder.checkBox.setChecked(true);
            if (!expense.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);

                if (!holder.checkBox.isEnable()) {
                    invoiceTimeMaterialActivity.seletedbillArray.remove(expense.getBill_id());
                }
            }
        } else {
            holder.checkBox.setChecked(false);
            if (!expense.isEnable()) {
                holder.checkBox.setEnabled(total_billed < 100);
            }
        }

        if (holder.checkBox.isEnable()) {
            isDisableCheckBox = false;
        }

        // Replaced on each bind so it acts on this row's bill. It puts or removes the bill by id
        // according to the checked state, rebinds all rows, then calls checkUnCheckBills.
        holder.checkBox.setOnClickListener(v -> {

            if (holder.checkBox.isChecked()) {
                invoiceTimeMaterialActivity.seletedbillArray.put(expense.getBill_id(), expense);
            } else {
                invoiceTimeMaterialActivity.seletedbillArray.remove(expense.getBill_id());
            }
            notifyDataSetChanged();
            invoiceTimeMaterialActivity.checkUnCheckBills();
        });
        // Taps on any text field are forwarded to the checkbox when it is enabled, so the whole
        // row toggles the selection.
        holder.txtSubject.setOnClickListener(view -> {
            if (holder.checkBox.isEnable()) holder.checkBox.performClick();
        });
        holder.txtDate.setOnClickListener(view -> {
            if (holder.checkBox.isEnable()) holder.checkBox.performClick();
        });
        holder.txtSupplyer.setOnClickListener(view -> {
            if (holder.checkBox.isEnable()) holder.checkBox.performClick();
        });
        holder.txtAmount.setOnClickListener(view -> {
            if (holder.checkBox.isEnable()) holder.checkBox.performClick();
        });

        return holder.rootView;
    }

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
            this.checkBox = checkBox;
            this.txtSubject = txtSubject;
            this.txtDate = txtDate;
            this.txtSupplyer = txtSupplyer;
            this.txtAmount = txtAmount;
            this.ll_item = ll_item;

        }

        /**
         * Resolves the row's child views once. The holder is then kept in the view tag for reuse.
         */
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
