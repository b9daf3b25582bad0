/*
 * Shows an invoice's payments as a list of swipe-layout rows, each with the payment date and the
 * payment amount. Amounts come as strings that are divided by 100 and then shown after
 * BaseActivity.currentCurrencySign. The list stays the one passed to the constructor or to
 * refresAdapter. Tapping a row hands the payment to SubContractsPreviewActivity for editing, but
 * only when that activity is the adapter's context.
 */
package com.torvenor.ui.activity.subconractor;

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
import com.torvenor.model.InvoicePayment;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter {
    ArrayList<InvoicePayment> data;
    private final Context mContext;


    public PaymentAdapter(Context mContext,ArrayList<InvoicePayment> data) {
        this.mContext = mContext;

        this.data = data;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it appear
     * on the next redraw.
     */
    public void refresAdapter(ArrayList<InvoicePayment> data){
        this.data = data;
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
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and has its views looked up; a recycled convertView gets its
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sc_payment_row,
                    null);
            holder = new ViewHolder();


            holder.txtAddedDate = (TextView) convertView.findViewById(R.id.txtAddedDate);

            holder.txtTaskName = (TextView) convertView.findViewById(R.id.txtTaskName);

            holder.txtPriority = (TextView) convertView.findViewById(R.id.txtPriority);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);


            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Set up on every bind. Swiping is turned off, so the right-side view is registered but a
        // drag never opens it.
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);

        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);
        try {
            holder.txtAddedDate.setText(data.get(position).getPayment_date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the total is missing or unparsable, bl stays 0.0; if rounding throws, the text falls
        // back to "0.00".
        double bl =0.0;
        try {
             bl = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String rounded = "0.00";
        try {
            rounded = BaseActivity.getRoundedValue(bl/100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.txtTaskName.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(rounded));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The total is written and then hidden, so on screen the row shows only the date and the
        // amount in txtPriority.
        holder.txtTaskName.setVisibility(View.GONE);
        bl =0.0;
        try {
            // For example, "12345" becomes 123.45 here before getRoundedValue and formatValue run,
            // and the result is shown after the currency sign.
            bl = Double.parseDouble(data.get(position).getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rounded = "0.00";
        try {
            rounded = BaseActivity.getRoundedValue(bl/100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.txtPriority.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(rounded));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the position captured at bind time. The payment and its bill id go to
        // editPostPayment.
        holder.ll_item.setOnClickListener(v -> {
            if (mContext instanceof SubContractsPreviewActivity){
                ((SubContractsPreviewActivity)mContext).editPostPayment(data.get(position),data.get(position).getBill_id());
            }
        });




        return convertView;
    }

    /**
     * Holds the row views found once per inflated row, so rebinding doesn't call findViewById
     * again.
     */
    static class ViewHolder {


        LinearLayout ll_item;

        TextView txtAddedDate;

        TextView txtTaskName;


        TextView txtPriority;

    }

}
