/*
 * Binds InvoicePayment records to list rows that show payment date, payment type with approval
 * status, and amount. Every field is set in its own try, so one bad value leaves the other fields
 * of the row filled. Inside a PaymentPreviewActivity, tapping any part of a row opens that
 * payment's history there.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.model.InvoicePayment;
import com.torvenor.ui.activity.payment.PaymentPreviewActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class InvoicePaymentAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Replaced as a whole by refresAdapter; the row count and items come straight from this list.
     */
    ArrayList<InvoicePayment> data = null;

    public InvoicePaymentAdapter(Context context,
                                 ArrayList<InvoicePayment> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Swaps in the new list and redraws; no merge with the previous rows.
     */
    public void refresAdapter(ArrayList<InvoicePayment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewHolder holder;
        // A ViewHolder is made only when a row is inflated and is kept in its tag. Recycled rows
        // reuse it and skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invoice_payment_row, null);
            holder = new ViewHolder();

            holder.txtAddedDate = convertView
                    .findViewById(R.id.txtAddedDate);
            holder.txtTaskName = convertView
                    .findViewById(R.id.txtTaskName);
            holder.ll_item = convertView
                    .findViewById(R.id.ll_item);
            holder.txtPriority = convertView
                    .findViewById(R.id.txtPriority);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Swipe setup runs on every bind. Swiping is then disabled, so the right-side view is
        // attached but cannot be dragged open.
        SwipeLayout swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);
        try {
            holder.txtAddedDate.setText(data.get(position).getPayment_date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Adds the approval status in parentheses when present, giving "Check (Pending)".
            // Otherwise only the type name shows. Any exception leaves the text as it was.
            if (!data.get(position).getApproval_status_name().isEmpty()) {
                holder.txtTaskName.setText(data.get(position).getPayment_type_name() + " (" + data.get(position).getApproval_status_name() + ")");
            } else {
                holder.txtTaskName.setText(data.get(position).getPayment_type_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double total_amount = 0.00;
        String strTotalAmt;
        try {
            // The amount is stored in hundredths: "12345" parses to 12345.0, and dividing by 100
            // passes 123.45 to getRoundedValue. A parse failure keeps 0.00.
            total_amount = Double.parseDouble(data.get(position).getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            strTotalAmt = BaseActivity.getRoundedValue(total_amount / 100);
        } catch (Exception e) {
            e.printStackTrace();
            strTotalAmt = "0.00";
        }
        try {
            holder.txtPriority.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(strTotalAmt));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are set on every bind so a recycled row opens the payment at its current
        // position.
        if (mContext instanceof PaymentPreviewActivity) {
            holder.ll_item.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ((PaymentPreviewActivity) mContext).openPaymentHistory(data.get(position).getPayment_id());
                }
            });
            // The three text views pass their taps to ll_item, so the whole row uses the
            // single-click handler above.
            holder.txtAddedDate.setOnClickListener(v -> holder.ll_item.performClick());
            holder.txtTaskName.setOnClickListener(v -> holder.ll_item.performClick());
            holder.txtPriority.setOnClickListener(v -> holder.ll_item.performClick());
        }


        return convertView;
    }

    static class ViewHolder {
        TextView txtAddedDate;
        TextView txtTaskName;
        LinearLayout ll_item;
        TextView txtPriority;
    }

}
