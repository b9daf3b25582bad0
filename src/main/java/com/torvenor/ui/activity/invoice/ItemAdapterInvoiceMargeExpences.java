/*
 * Binds each expense item of an invoice to a swipeable list row showing its subject and a total,
 * for either the invoice preview screen or the invoice editor's items tab. The constructor used
 * sets one of invoicePreviewActivity or itemsInvoiceFragment and leaves the other null. getView
 * uses that choice to decide whether swiping is allowed and which host handles edits and deletes.
 * refresAdapter replaces the list with a copy and updates the swipe flag before redrawing.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterInvoiceMargeExpences extends BaseAdapter {
    private final Context mContext;
    ArrayList<InvoiceItemData> data;
    ItemsInvoiceFragment itemsInvoiceFragment;
    private InvoicePreviewActivity invoicePreviewActivity;
    private boolean isEnable = true;

    public ItemAdapterInvoiceMargeExpences(Context mContext, ArrayList<InvoiceItemData> data) {
        this.mContext = mContext;
        this.data = data;
        // Throws ClassCastException unless the context is an InvoicePreviewActivity; a non-null
        // value here puts the whole adapter in preview mode.
        invoicePreviewActivity = (InvoicePreviewActivity) mContext;

    }

    /**
     * Editor mode: rows use the editor activity as context and report edits and deletes to the
     * fragment.
     */
    public ItemAdapterInvoiceMargeExpences(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> data) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = data;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
    }

    public void refresAdapter(ArrayList<InvoiceItemData> data, boolean isEnable) {
        // Copies the list, so later changes to the caller's list don't alter what the adapter
        // shows until the next refresh.
        this.data = new ArrayList<>(data);
        this.isEnable = isEnable;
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
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates and caches the views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (view == null) {

            view = inflater.inflate(R.layout.items_row_invoce_expense, null);

            holder = new ViewHolder();

            holder.textSubJect = view.findViewById(R.id.textSubJect);
            holder.texttotal = view.findViewById(R.id.texttotal);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SwipeLayout rowTabHomePlansSwipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
        rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
        TextView delete = view.findViewById(R.id.delete);

        // Swiping, and with it deleting, is possible only in the editor; the preview screen always
        // disables it.
        if (invoicePreviewActivity == null) {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(isEnable);
        } else {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
        }

        // Closes the swiped row before asking for confirmation; the captured position goes to
        // deleteExpenseItem only when confirmed in editor mode.
        delete.setOnClickListener(v -> {
            rowTabHomePlansSwipeLayout.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deleteExpenseItem(position);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                }
            });
        });


        try {
            holder.textSubJect.setText(data.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The stored total is divided by 100 for display, so "12550" shows 125.5; an unparsable
        // total shows 0, and a rounding failure leaves "0.00".
        double s = 0;
        try {
            s = Double.parseDouble(data.get(position).getTotal());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String convertedFormatValue = "0.00";
        try {
            convertedFormatValue = BaseActivity.getRoundedValue(s / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(CustomNumberFormat.formatValue(convertedFormatValue));
        // Editing goes to whichever host created the adapter.
        holder.textSubJect.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null) {
                itemsInvoiceFragment.editExpence(data.get(position), position);
            } else {
                invoicePreviewActivity.editExpence(data.get(position), position);
            }
        });
        // The total forwards taps to the subject, so both views share one edit handler.
        holder.texttotal.setOnClickListener(v -> holder.textSubJect.performClick());

        return view;
    }

    /**
     * Holds a row's views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        private TextView textSubJect, texttotal;
    }

}
