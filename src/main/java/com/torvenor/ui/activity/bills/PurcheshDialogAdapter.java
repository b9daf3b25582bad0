/*
 * Shows bill reference records in a dialog list, one text row per record, built from the
 * cost_code_row layout. The adapter keeps the list it was given, and refresAdapter refills that
 * same list object. A tapped row is passed to clickData of the hosting PurchaseOrderListDialog;
 * when the context is any other kind of screen, a tap does nothing.
 */
package com.torvenor.ui.activity.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.BillRefModel;

import java.util.ArrayList;

public class PurcheshDialogAdapter extends BaseAdapter {
    ArrayList<BillRefModel> data;
    private final Context mContext;

    public PurcheshDialogAdapter(Context context, ArrayList<BillRefModel> data1) {

        mContext = context;
        data = data1;
    }

    /**
     * Empties and refills the list in place instead of swapping the reference, so the list given
     * to the constructor stays the one shown and is changed too.
     */
    public void refresAdapter(ArrayList<BillRefModel> data1) {
        data.clear();
        data.addAll(data1);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable id, so every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (inView == null) {
            inView = inflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = inView.findViewById(R.id.txtname);
            inView.setTag(holder);

        } else {
            holder = (ViewHolder) inView.getTag();
        }


        BillRefModel temp = data.get(pos);
        // A null field in the model throws inside this block; the exception is only logged, and
        // the row keeps whatever text the recycled view last held.
        try {
            // A primary id of "0" shows the subject alone. Any other id gets a prefix: module
            // prefix "PO", number "15" and subject "Lumber" give "PO #15: Lumber".
            if (temp.getPrimary_id().equalsIgnoreCase("0")) {
                holder.txtname.setText(temp.getSubject());
            } else {
                holder.txtname.setText(temp.getModule_prefix() + " #" + temp.getPrefix_company_primary_id() + ": " + temp.getSubject());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on every bind, so a recycled row reports the record at its
        // current position.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof PurchaseOrderListDialog) {
                    ((PurchaseOrderListDialog) mContext).clickData(data.get(pos));
                }

            }
        });
        return inView;
    }

    static class ViewHolder {

        TextView txtname;

    }


}
