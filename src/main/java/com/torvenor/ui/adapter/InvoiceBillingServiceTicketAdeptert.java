/*
 * Lists the invoices attached to a service ticket, each row showing "Inv. #" with the company
 * invoice id, the date added and the total as currency. The adapter serves two hosts: given an
 * EditServiceTicketActivity it only displays rows, while given a ServiceTicketPreviewActivity a
 * row tap calls that activity's EditInvoice with the invoice and its position.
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
import com.torvenor.model.InvoiceData;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;

import java.util.ArrayList;

public class InvoiceBillingServiceTicketAdeptert extends RecyclerView.Adapter<InvoiceBillingServiceTicketAdeptert.SingleItemRowHolder> {

    ArrayList<InvoiceData> invoiceArrayList = new ArrayList<>();

    public int selected = 1;
    private EditServiceTicketActivity context;
    private ServiceTicketPreviewActivity serviceTicketPreviewActivity;


    /**
     * Any context that is not an EditServiceTicketActivity is cast to
     * ServiceTicketPreviewActivity, so another context type throws a ClassCastException here.
     */
    public InvoiceBillingServiceTicketAdeptert(Context context, ArrayList<InvoiceData> invoiceArrayList) {
        this.invoiceArrayList = invoiceArrayList;
        if (context instanceof EditServiceTicketActivity) {
            this.context = (EditServiceTicketActivity) context;
        } else {
            serviceTicketPreviewActivity = (ServiceTicketPreviewActivity) context;
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invoice_serviceticket_adepter, viewGroup, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
        final InvoiceData horizontalList = invoiceArrayList.get(i);
        try {
            // The total must be a whole number and is divided by 100, so "12345" gives 123.45; a
            // non-integer or null total is caught below, and the amount text is not set for this
            // bind.
            double j = Long.valueOf(horizontalList.getTotal()) / 100d - 0.0D;

            String totalPrice = "0.00";
            try {
                totalPrice = BaseActivity.getRoundedValue(j);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.txtAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The date string is shown as stored, with no formatting.
        holder.txtInvoiceNumber.setText("Inv. #" + horizontalList.getCompany_invoice_id());
        holder.txtDate.setText(horizontalList.getDate_added());
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when no edit activity was given, so rows shown under
                // EditServiceTicketActivity ignore taps.
                if (InvoiceBillingServiceTicketAdeptert.this.context == null) {
                    serviceTicketPreviewActivity.EditInvoice(horizontalList, i);
                }
            }


        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != invoiceArrayList ? invoiceArrayList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        private final TextView txtInvoiceNumber, txtDate, txtAmount;
        private final LinearLayout mainlayout;


        public SingleItemRowHolder(View view) {
            super(view);

            this.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
            this.txtInvoiceNumber = (TextView) view.findViewById(R.id.txtInvoiceNumber);
            this.txtDate = (TextView) view.findViewById(R.id.txtDate);
            this.txtAmount = (TextView) view.findViewById(R.id.txtAmount);

        }

    }
}
