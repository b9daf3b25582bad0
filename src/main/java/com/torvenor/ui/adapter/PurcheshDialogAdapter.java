/*
 * Feeds a ListView of purchase orders inside PurcheshOrderListDialog and reuses row views through
 * a ViewHolder kept in each view's tag. Each row shows the subject, prefixed with "PO #" and the
 * order number unless the order id is "0". A tap hands the row's PurchaseOrderData to the dialog's
 * clickData.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.PurcheshOrderListDialog;
import com.torvenor.model.PurchaseOrderData;

import java.util.ArrayList;

public class PurcheshDialogAdapter extends BaseAdapter {


    private final Context mContext;
    /**
     * The very list passed to the constructor; refresAdapter empties and refills it in place, so
     * the caller's list changes too.
     */
    ArrayList<PurchaseOrderData> data;

    public PurcheshDialogAdapter(Context context, ArrayList<PurchaseOrderData> data) {

        this.mContext = context;
        this.data = data;
    }

    public void refresAdapter(ArrayList<PurchaseOrderData> costCodeDownloadData) {
        data.clear();
        data.addAll(costCodeDownloadData);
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
        // Every row reports id 0.
        return 0;
    }


    static class ViewHolder {

        TextView txtname;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater myinflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // Inflates only when no view is offered for reuse; a reused view brings its holder in its
        // tag.
        if (view == null) {

            view = myinflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();

            holder.txtname = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();

        }


        final PurchaseOrderData modelCostCode = data.get(position);
        try {
                // An id of "0" shows the subject alone. Otherwise, prefix "12" and subject
                // "Lumber" give "PO #12: Lumber". Exceptions such as a null id are logged.
                if (modelCostCode.getPurchase_order_id().equalsIgnoreCase("0")){
                    holder.txtname.setText(modelCostCode.getSubject());
                }else {
                    holder.txtname.setText("PO #"+modelCostCode.getPrefix_company_purchase_order_id() + ": " + modelCostCode.getSubject());
                }






        } catch (Exception e) {

            e.printStackTrace();

        }


        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is passed on only when the context is that dialog activity; any other
                // context ignores it.
                if (mContext instanceof PurcheshOrderListDialog) {
                    ((PurcheshOrderListDialog) mContext).clickData(data.get(position));
                }
            }
        });

        return view;
    }
}
