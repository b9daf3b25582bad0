/*
 * Lists invoices as single-line rows for InvoiceListDialog. Each row is labelled with the payment
 * reference text that BaseActivity.getInvoicePaymentRefEdit builds from its InvoiceData, and a tap
 * passes that invoice back to the dialog's clickData.
 */
package com.torvenor.ui.activity.invoice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.InvoiceData;

import java.util.ArrayList;

public class InvoiceDialogAdapter extends BaseAdapter {

    /***
     * This is an adapter for loading item in invoice listing
     */

    private final Context mContext;
    ArrayList<InvoiceData> data;

    public InvoiceDialogAdapter(Context context, ArrayList<InvoiceData> calenderlist) {
        super();
        mContext = context;
        this.data = calenderlist;
    }

    /**
     * The items are copied into the existing list, so the list given to the constructor changes as
     * well.
     */
    public void refresAdapter(ArrayList<InvoiceData> data) {
        this.data.clear();
        this.data.addAll(data);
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

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cost_code_row, null);
            vh = new ViewHolder();


            vh.txtname = convertView.findViewById(R.id.txtname);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        InvoiceData invoiceData = data.get(position);
        // If building the label fails, a recycled row keeps the text from its previous binding.
        try {

            vh.txtname.setText(BaseActivity.getInvoicePaymentRefEdit(invoiceData));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tap casts the context to InvoiceListDialog, so the adapter must be built with that
        // dialog as its context; any other context throws ClassCastException on the first tap.
        vh.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InvoiceListDialog) mContext).clickData(data.get(position));
            }
        });
        return convertView;
    }


    static class ViewHolder {
        TextView txtname;
    }


}
