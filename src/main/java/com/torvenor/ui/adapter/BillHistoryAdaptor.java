/*
 * Shows a purchase order's bill payments in a RecyclerView, one row per BillsData with the payment
 * date, due date and amount. Each ViewHolder binds its views with ButterKnife when it is created
 * and fills them in bind. Tapping a row inside PurchaseOrderPreviewActivity opens the preview for
 * that bill.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.BillsData;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;

import java.util.ArrayList;

public class BillHistoryAdaptor extends RecyclerView.Adapter<BillHistoryAdaptor.ViewHolder> {

    ArrayList<BillsData> billsData = new ArrayList<>();
    Context context;

    public BillHistoryAdaptor(Context context, ArrayList<BillsData> billsData) {
        this.context = context;
        this.billsData = billsData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_po_bill_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's bind fills the views and attaches the row's click listener for this
        // position's bill.
        holder.bind(billsData.get(position));
    }

    @Override
    public int getItemCount() {
        return billsData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        CustomTextView tv_date;
        @BindView(R.id.tv_due_date)
        CustomTextView tv_due_date;
        @BindView(R.id.tv_amount)
        CustomTextView tv_amount;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view; they stay null until this call
            // runs.
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(BillsData data) {

            tv_date.setText(data.getPayment_date());
            tv_due_date.setText(data.getDue_date());
            double paymentAmount = 0;
            try {
                // Amounts are stored in hundredths, so "250000" becomes 2500.0; a null or
                // unparsable amount shows as 0.
                paymentAmount = Double.parseDouble(data.getPayment_amount()) / 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_amount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(paymentAmount)));

            ll_item.setOnClickListener(view -> {

                // Taps do nothing unless the row sits in a PurchaseOrderPreviewActivity. There,
                // the bill is handed over through the application object and BillPreviewActivity
                // is started for a result with isDetail set to true.
                if (itemView.getContext() instanceof PurchaseOrderPreviewActivity) {
                    ((PurchaseOrderPreviewActivity) itemView.getContext()).application.setModelType(data);
                    Intent intent = new Intent(itemView.getContext(), BillPreviewActivity.class);
                    intent.putExtra("isDetail", true);
                    ((PurchaseOrderPreviewActivity) itemView.getContext()).startActivityForResult(intent, 2323);
                }
            });
        }
    }
}
