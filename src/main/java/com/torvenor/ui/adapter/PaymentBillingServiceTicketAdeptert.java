/*
 * Shows a list of payments for a service ticket, one row per PaymentData, with the stored amount
 * converted to a currency string. The adapter reads from the list it was given and does not copy
 * it. The hosting screen is taken from the constructor's Context, and the host decides what a row
 * tap does. Taps only lead to editing a payment when the host is ServiceTicketPreviewActivity; in
 * the edit screen the row listener does nothing.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.model.PaymentData;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;

import java.util.ArrayList;

public class PaymentBillingServiceTicketAdeptert extends RecyclerView.Adapter<PaymentBillingServiceTicketAdeptert.SingleItemRowHolder> {

    private ArrayList<PaymentData> paymentsArrayList = new ArrayList<>();
    public int selected = 1;
    private EditServiceTicketActivity context;
    private ServiceTicketPreviewActivity serviceTicketPreviewActivity;


    /**
     * Keeps the caller's list by reference, so later changes to it show after the caller notifies
     * the adapter. Only one of the two activity fields is set, depending on the host type.
     */
    public PaymentBillingServiceTicketAdeptert(Context context, ArrayList<PaymentData> paymentsArrayList) {
        this.paymentsArrayList = paymentsArrayList;
        if (context instanceof EditServiceTicketActivity) {
            this.context = (EditServiceTicketActivity) context;
        } else {
            this.serviceTicketPreviewActivity = (ServiceTicketPreviewActivity) context;
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invoice_serviceticket_adepter, parent, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, int position) {
        // Position is the adapter position captured at bind time; it is passed unchanged to
        // EditPayment.
        final PaymentData data = paymentsArrayList.get(position);
        try {
            // The amount is stored as a whole-number string of hundredths and divided by 100
            // below. For example, "12345" parses to 12345 and becomes 123.45 before rounding and
            // formatting, shown with the current currency sign in front.
            double pcost = Long.parseLong(data.getAmount());
            double product_price = pcost / 100;
            String formatedAmount = BaseActivity.getRoundedValue(product_price);
            holder.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(formatedAmount));

        } catch (Exception e) {
            e.printStackTrace();

        }
        // The date view is hidden, and the payment date is shown in the invoice-number view
        // instead.
        holder.txtDate.setVisibility(View.GONE);
        holder.txtInvoiceNumber.setText(data.getPayment_date());
        holder.mainlayout.setOnClickListener(v -> {
            if (serviceTicketPreviewActivity != null) {
                serviceTicketPreviewActivity.EditPayment(data, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return (null != paymentsArrayList ? paymentsArrayList.size() : 0);
    }

    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mainlayout;
        private final TextView txtInvoiceNumber;
        private final TextView txtDate;
        private final TextView txtAmount;



        public SingleItemRowHolder(View view) {
            super(view);

            this.mainlayout = view.findViewById(R.id.mainlayout);
            this.txtInvoiceNumber = view.findViewById(R.id.txtInvoiceNumber);
            this.txtDate = view.findViewById(R.id.txtDate);
            this.txtAmount = view.findViewById(R.id.txtAmount);


        }

    }
}
