/*
 * Lists bill payments with date, notes and amount, for either a DetailBillFragment or a plain
 * context such as BillPreviewActivity. The constructor used decides the behaviour. With a
 * fragment, rows can be swiped open to a delete action that asks for confirmation and then calls
 * the fragment's deletePostPayment; without one, swiping is off. A row tap calls editPostPayment
 * on the fragment, or else on the context when it is a BillPreviewActivity. Amounts are parsed
 * from strings and divided by 100 before rounding and formatting.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.model.InvoicePayment;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.ui.activity.bills.DetailBillFragment;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class BillPaymentAdapter extends BaseAdapter {
    /**
     * Null when the two-argument constructor is used; when it is set, swipe-to-delete is turned
     * on.
     */
    DetailBillFragment detailBillFragment;
    ArrayList<InvoicePayment> data;
    private final Context mContext;

    /**
     * Without a fragment, rows can still be tapped for editing, but only when the context is a
     * BillPreviewActivity.
     */
    public BillPaymentAdapter(Context mContext, ArrayList<InvoicePayment> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public BillPaymentAdapter(Context mContext, DetailBillFragment detailBillFragment, ArrayList<InvoicePayment> data) {
        this.mContext = mContext;
        this.detailBillFragment = detailBillFragment;
        this.data = data;
    }

    public void refresAdapter(ArrayList<InvoicePayment> data) {
        this.data = data;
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.invoice_payment_row, null);
            holder = new ViewHolder();
            holder.txtAddedDate = view.findViewById(R.id.txtAddedDate);
            holder.txtTaskName = view.findViewById(R.id.txtTaskName);
            holder.txtPriority = view.findViewById(R.id.txtPriority);
            holder.ll_item = view.findViewById(R.id.ll_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The swipe layout and the delete text are looked up on every call rather than kept in the
        // holder. The right drag edge reveals the child tagged right_side_view.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(detailBillFragment != null);
        TextView delete = view.findViewById(R.id.delete);
        // Each text is set inside its own try, so a failure on one field still leaves the other
        // fields and the row shown.
        try {
            holder.txtAddedDate.setText(data.get(position).getPayment_date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.txtTaskName.setText(data.get(position).getPayment_notes());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null or unparsable amount leaves 0. For example, "1050" becomes 10.5 before rounding.
        double totalamount = 0;
        try {
            totalamount = Double.parseDouble(data.get(position).getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String aftertaxamount = "0.00";
        try {
            aftertaxamount = BaseActivity.getRoundedValue(
                    (totalamount / 100.00));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.txtPriority.setText(CustomNumberFormat.formatValue(aftertaxamount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When there is neither a fragment nor a BillPreviewActivity context, a tap does nothing.
        holder.ll_item.setOnClickListener(v -> {
            if (detailBillFragment != null) {
                detailBillFragment.editPostPayment(data.get(position));
            } else if (mContext instanceof BillPreviewActivity) {
                ((BillPreviewActivity) mContext).editPostPayment(data.get(position));
            }
        });

        // The swipe closes at once, without animation. Deletion happens only after the dialog's
        // positive button and only in fragment mode; the negative button does nothing.
        delete.setOnClickListener(v -> {
            swipeLayout.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    if (detailBillFragment != null) {
                        detailBillFragment.deletePostPayment(data.get(position), position);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });

        });
        return view;
    }

    /**
     * txtPriority shows the payment amount and txtTaskName shows the notes.
     */
    static class ViewHolder {
        TextView txtAddedDate;
        TextView txtTaskName;

        TextView txtPriority;
        LinearLayout ll_item;

    }
}
