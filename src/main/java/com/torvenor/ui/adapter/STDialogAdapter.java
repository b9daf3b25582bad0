/*
 * ListView adapter that shows service tickets in a dialog and reports a tapped ticket back to it.
 * A row is labelled with BaseActivity.getSTTimeCardName when the ticket id is not empty, or with
 * the ticket title otherwise. A tap on the label passes the item to ServiceTicketDialog.clickData.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.ServiceTicketDialog;
import com.torvenor.model.ServiceTicketsData;

import java.util.ArrayList;

public class STDialogAdapter extends BaseAdapter {

    private final Context mContext;

    ArrayList<ServiceTicketsData> data;

    public STDialogAdapter(Context context, ArrayList<ServiceTicketsData> dailyBillingExpencesDialogDataArrayList) {
        mContext = context;
        data = dailyBillingExpencesDialogDataArrayList;
    }

    /**
     * Empties and refills the list it was given rather than swapping the reference, so the
     * caller's list changes too; passing that same list in would empty it before the copy.
     */
    public void refresAdapter(ArrayList<ServiceTicketsData> costCodeDialogDataArrayList) {
        data.clear();
        data.addAll(costCodeDialogDataArrayList);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ViewHolder holder;

        // A fresh row is inflated only when there is no recycled view; recycled rows keep their
        // ViewHolder in the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ServiceTicketsData serviceTicketsData = data.get(position);
        if (!BaseActivity.checkIdIsEmpty(serviceTicketsData.getService_ticket_id())) {
            holder.txtname.setText(BaseActivity.getSTTimeCardName(serviceTicketsData));
        } else {
            holder.txtname.setText(serviceTicketsData.getTitle());
        }


        // If the adapter's context is not a ServiceTicketDialog, the cast throws and is caught,
        // and the tap does nothing.
        holder.txtname.setOnClickListener(v -> {
            try {
                ((ServiceTicketDialog) mContext).clickData(data.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView txtname;

    }

}
