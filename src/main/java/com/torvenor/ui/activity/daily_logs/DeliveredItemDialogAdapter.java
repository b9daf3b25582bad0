/*
 * Supplies the rows of the delivered-item picker: each DeliveredItemModel in the list passed in is
 * shown in a dialog_row whose label comes from the dialog's getTitle, with the second text line
 * hidden. The dialog is both the adapter's context and the target of its taps, and the caller's
 * list is read directly rather than copied.
 */
package com.torvenor.ui.activity.daily_logs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.DeliveredItemModel;

import java.util.ArrayList;

/**
 * Rows for DeliveredItemDialog: each delivered purchase-order item under the dialog's title
 * (subject and PO number). A tap returns the item through the dialog.
 */
public class DeliveredItemDialogAdapter extends BaseAdapter {
    ArrayList<DeliveredItemModel> data;
    private final DeliveredItemDialog mContext;

    public DeliveredItemDialogAdapter(DeliveredItemDialog context, ArrayList<DeliveredItemModel> items) {
        this.mContext = context;
        this.data = items;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The inflater is fetched only when a new row must be built; a recycled row reuses the
            // ViewHolder kept in its tag.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.dialog_row, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = convertView.findViewById(R.id.txtname);
            viewHolder.txt2 = convertView.findViewById(R.id.txt2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtname.setText(mContext.getTitle(data.get(position)));
        viewHolder.txt2.setVisibility(View.GONE);
        // The whole row takes the tap. The listener is reset on every bind so a recycled row
        // returns the item at its current position.
        convertView.setOnClickListener(v -> mContext.clickData(data.get(position)));
        return convertView;
    }

    static class ViewHolder {
        TextView txtname;
        TextView txt2;
    }
}
