/*
 * Supplies the rows of the RFI picker list: each CorrespondenceData in the list passed in becomes
 * one cost_code_row, reusing a recycled row's ViewHolder when the list view offers one. The
 * adapter keeps the caller's list itself rather than a copy, so changes the dialog makes to that
 * list show once the dialog notifies the adapter. A tap hands the row's item back to the hosting
 * dialog.
 */
package com.torvenor.ui.activity.change_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Rows for RIFListDialog, labelled "RFI #id - project" as its search matches them. A tapped row
 * goes back to the dialog through clickData.
 */
public class ChangeOrdertRFISpinnerAdapter extends BaseAdapter {

    private final Context mContext;
    ArrayList<CorrespondenceData> data;

    public ChangeOrdertRFISpinnerAdapter(Context context, ArrayList<CorrespondenceData> data) {
        this.mContext = context;
        this.data = data;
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
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CorrespondenceData correspondenceData = data.get(position);
        // The blank entry the dialog puts first (id "0") shows no label.
        if (BaseActivity.checkIdIsEmpty(correspondenceData.getCorrespondence_id())) {
            holder.txtname.setText("");
        } else {
            holder.txtname.setText("RFI #" + correspondenceData.getCompany_correspondence_id() + " - " + correspondenceData.getProject_name());
        }
        // Set on every bind so a recycled row returns the item at its current position. The
        // context must be a RIFListDialog, since it is cast without a check.
        holder.txtname.setOnClickListener(v -> ((RIFListDialog) mContext).clickData(data.get(position)));

        return convertView;
    }

    static class ViewHolder {
        TextView txtname;
    }
}
