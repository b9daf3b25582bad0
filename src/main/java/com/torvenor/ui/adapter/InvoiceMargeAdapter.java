/*
 * Fills a RecyclerView with one row per invoice, showing the customer, the project, an amount, a
 * status label and a colour strip. doRefresh supplies the list, and each item is cast to
 * InvoiceData when it is bound. The fragment supplies the status colours and the balance-due
 * setting, and it receives a tap on a row through clickForEdit.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.fragment.InvoiceMargeFragment;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.ModelType;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceMargeAdapter extends RecyclerView.Adapter<InvoiceMargeAdapter.ViewHolder> {
    /**
     * This stays null until the first doRefresh call, and getItemCount reports zero until then;
     * the list is stored as given.
     */
    private List<ModelType> items;
    /**
     * This date pattern, which the constructor replaces, must match the due-date string with "
     * 11:59 PM" appended to it.
     */
    public String serverDateFormate = "MM/dd/yyyy";

    InvoiceMargeFragment directoryFragment;

    public InvoiceMargeAdapter(InvoiceMargeFragment directoryFragment, String serverDateFormate) {
        this.directoryFragment = directoryFragment;
        this.serverDateFormate = serverDateFormate;
    }

    /**
     * The whole list is replaced, and every visible row is bound again.
     */
    public void doRefresh(ArrayList<ModelType> modelTypes) {
        this.items = modelTypes;
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName, textdate, projectName, custmerName, textPreparedBy;
        LinearLayout ll_status_color;

        private ViewHolder(View itemView) {
            super(itemView);
            this.subjectName = itemView.findViewById(R.id.subjectName);
            this.textdate = itemView.findViewById(R.id.textdate);
            this.projectName = itemView.findViewById(R.id.projectName);
            this.custmerName = itemView.findViewById(R.id.custmerName);
            this.textPreparedBy = itemView.findViewById(R.id.textPreparedBy);
            this.ll_status_color = itemView.findViewById(R.id.ll_status_color);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_marge_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast throws if an item is not an InvoiceData.
        final InvoiceData requestData = (InvoiceData) items.get(position);
        holder.custmerName.setText(requestData.getCustomer_name());
        holder.projectName.setText(requestData.getProject_name());
        // An unknown or malformed colour string is logged and the row shows no colour.
        try {
            // This is the starting colour, taken from the approval key; past-due invoices may have
            // it replaced below.
            String statusColourCode = directoryFragment.getStatusColor(requestData.getApproval_type_key());
            if (!statusColourCode.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(statusColourCode));
            } else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }
        // The amount stays zero if the total is missing or cannot be parsed.
        double invoiceTotalValue = 0;
        try {
            invoiceTotalValue = Double.parseDouble(requestData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the setting is "1", the row shows the balance due (the total minus payments)
        // instead of the total.
        if (directoryFragment.application.getInv_total_balance_due().equalsIgnoreCase("1")) {
            double paymentValue = 0;
            try {
                paymentValue = Double.parseDouble(requestData.getPayment_amount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            invoiceTotalValue = invoiceTotalValue - paymentValue;
            // Amounts are kept in hundredths: a total of "12500" with a payment of "2500" gives
            // 10000, which becomes 100.0 before it is rounded.
            invoiceTotalValue = invoiceTotalValue / 100;
            String total = "0.00";
            // A balance of zero or below, such as an overpaid invoice, is shown as 0.00.
            if (invoiceTotalValue > 0) {
                try {
                    total = BaseActivity.getRoundedValue(invoiceTotalValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.textdate.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));
        } else {
            // Without that setting, the full total is shown, and it is not held at zero.
            String total = "0.00";
            try {
                total = BaseActivity.getRoundedValue(invoiceTotalValue / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.textdate.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));
        }

        holder.subjectName.setText("Inv. #" + requestData.getPrefix_company_invoice_id());
        // Only submitted invoices that have a due date can be shown as past due.
        if (requestData.getApproval_type_key().equalsIgnoreCase("invoice_submitted") && !BaseActivity.checkIsEmpty(requestData.getDue_date())) {
            // The due date counts as its last minute, 11:59 PM, so an invoice due today becomes
            // past due only after that time.
            long dueDateMillis = ConstantData.getDateTimeToMillis(serverDateFormate, requestData.getDue_date() + " 11:59 PM");
            if (dueDateMillis < System.currentTimeMillis()) {
                try {
                    String statusColourCode = directoryFragment.getStatusColor(requestData.getApproval_type_key());
                    // The flags are checked from the shortest overdue range to the longest, and
                    // the first one equal to "1" sets the colour. If no flag is set, the submitted
                    // colour stays. If this block throws, the colour from above stays.
                    if (requestData.getInvoice_due_1_30().equals("1")) {
                        statusColourCode = directoryFragment.getStatusColor("invoice_due_1_30");
                    } else if (requestData.getInvoice_due_31_60().equals("1")) {
                        statusColourCode = directoryFragment.getStatusColor("invoice_due_31_60");
                    } else if (requestData.getInvoice_due_61_90().equals("1")) {
                        statusColourCode = directoryFragment.getStatusColor("invoice_due_61_90");
                    } else if (requestData.getInvoice_due_90_or_more().equals("1")) {
                        statusColourCode = directoryFragment.getStatusColor("invoice_due_90_or_more");
                    }
                    if (!statusColourCode.isEmpty()) {
                        holder.ll_status_color.setBackgroundColor(Color.parseColor(statusColourCode));
                    } else {
                        holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label is set even if the colour lookup failed.
                holder.textPreparedBy.setText("Past Due");
            } else {
                holder.textPreparedBy.setText(requestData.getApproval_type_name());
            }

        } else {
            holder.textPreparedBy.setText(requestData.getApproval_type_name());
        }
        // The click passes the item and the position from this bind back to the fragment.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                directoryFragment.clickForEdit(requestData, position);
            }
        });
    }

    public int getItemCount() {
        // This returns zero while no list has been supplied.
        return items == null ? 0 : items.size();
    }
}
