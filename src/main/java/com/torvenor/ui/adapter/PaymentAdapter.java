/*
 * Lists payments in a RecyclerView. doRefresh hands in the list, and each row shows customer,
 * project, invoice number, amount in the current currency and payment date, plus a status strip.
 * The owning PaymentFragment picks the strip's color from the approval status. Taps on any of the
 * five text fields go back to that fragment's clickForEdit with the row's data and position.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.fragment.PaymentFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.PaymentData;

import java.util.ArrayList;
import java.util.List;

public final class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    /**
     * Holds the very list passed to doRefresh. It is null until the first refresh, which
     * getItemCount reports as zero rows, so binding never runs on a null list.
     */
    private List<ModelType> items;
    /**
     * The owning screen, used both for status colors and for edit taps.
     */
    PaymentFragment directoryFragment;

    public PaymentAdapter(PaymentFragment directoryFragment) {
        this.directoryFragment = directoryFragment;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notice.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Every item must be a PaymentData, or this cast throws.
        final PaymentData data = (PaymentData) items.get(position);
        holder.customerName.setText(data.getCustomer_name());
        holder.projectName.setText(data.getProject_name());
        holder.textPreparedBy.setText("Inv. #"+data.getCompany_invoice_id());
        // A null or unparsable amount is logged and leaves 0 here. For example, "12550" parses to
        // 12550, which becomes 125.5 below.
        double amt =0;
        try {
            amt = Double.parseDouble(data.getAmount());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Kept if rounding throws, so the row still shows an amount.
        String AMT = "0.00";
        try {
            // amounts are stored in cents
            AMT = BaseActivity.getRoundedValue(amt / 100);
        }catch (Exception e){
            e.printStackTrace();
        }
         holder.subjectName.setText(BaseActivity.currentCurrencySign +CustomNumberFormat.formatValue(AMT));

        holder.textdate.setText(data.getPayment_date());


        try {
            // An empty color string clears the strip. A null or unparsable one is caught, and
            // clears it too.
            String status = directoryFragment.getStatusColor(data.getApproval_status());
            if (!status.isEmpty()) {
                holder.ll_status_color.setBackgroundColor(Color.parseColor(status));
            }else{
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e){
            holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            e.printStackTrace();
        }

        // position is the one at bind time; each rebind sets these listeners again, so a recycled
        // row never keeps an older row's data.
        holder.customerName.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.textdate.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.textPreparedBy.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.subjectName.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
        holder.projectName.setOnClickListener(view -> directoryFragment.clickForEdit(data, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Looks up the row's views once per inflated row, so binding does no searches; all six ids
     * must exist in payment_list_row.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        TextView subjectName,textPreparedBy,customerName,textdate,projectName;
        LinearLayout ll_status_color;

        private ViewHolder(@NonNull View view) {
            super(view);
            subjectName = view.findViewById(R.id.subjectName);
            textdate = view.findViewById(R.id.textdate);
            customerName = view.findViewById(R.id.customerName);
            textPreparedBy = view.findViewById(R.id.textPreparedBy);
            ll_status_color = view.findViewById(R.id.ll_status_color);
            projectName = view.findViewById(R.id.projectName);
        }
    }




}
