/*
 * Shows retainage rows in a list whose rows never swipe. Each row's label comes from the first
 * source that applies, checked in this order: the preview activity's retainage text, then the
 * fragment's retainage percentage field, then the item's own subject. The amount is the item's
 * total parsed and divided by 100, then rounded and formatted.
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
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterRetainageInvoiceMarege extends BaseAdapter {

    private final Context mContext;
    int right_open_menu = -1;
    ArrayList<InvoiceItemData> data;
    String TAG_SWIPE = "TAG_SWIPE";
    /**
     * Null when the adapter is built with the context constructor. In that case the label falls
     * back to the subject unless the context is an InvoicePreviewActivity.
     */
    private ItemsInvoiceFragment itemsInvoiceFragment;

    public ItemAdapterRetainageInvoiceMarege(Context context, ArrayList<InvoiceItemData> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Uses the fragment's editInvoiceActivity as the context and keeps the given list itself,
     * without copying it.
     */
    public ItemAdapterRetainageInvoiceMarege(ItemsInvoiceFragment data, ArrayList<InvoiceItemData> subcontarctitems) {
        this.mContext = data.editInvoiceActivity;
        this.data = subcontarctitems;
        this.itemsInvoiceFragment = data;
    }

    /**
     * Copies the list, so the caller can keep changing its own list without affecting the rows
     * shown until the next refresh.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> data) {
        this.data = new ArrayList<>(data);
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_row_retainage, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.textFLname);
            holder.texttotal = convertView.findViewById(R.id.texttotal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SwipeLayout swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        // Swiping is turned off for every row, whatever the host.
        swipeLayout.setSwipeEnabled(false);

        // Text from the preview activity is used as it is. Text from the fragment field gets "%"
        // appended, so an input of "10" shows "Retainage Held at 10% (This Invoice)".
        if (mContext instanceof InvoicePreviewActivity) {
            holder.txtname.setText("Retainage Held at " + BaseActivity.getText(((InvoicePreviewActivity) mContext).binding.tvRetainage) + " (This Invoice)");
        } else if (itemsInvoiceFragment != null && itemsInvoiceFragment.letRetainage != null && !itemsInvoiceFragment.letRetainage.getText().isEmpty()) {
            holder.txtname.setText("Retainage Held at " + itemsInvoiceFragment.letRetainage.getText() + "% (This Invoice)");
        } else
            holder.txtname.setText(data.get(position).getSubject());

        String total = "0.00";
        double finalTotal = 0;
        try {
            // A total that cannot be parsed leaves finalTotal at 0.
            finalTotal = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // For example, a stored "150000" becomes 1500.0 before rounding. If rounding fails,
            // the text stays "0.00".
            total = BaseActivity.getRoundedValue(finalTotal / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.texttotal.setText(CustomNumberFormat.formatValue(total));
        return convertView;
    }

    static class ViewHolder {
        TextView txtname, texttotal;
    }
}
