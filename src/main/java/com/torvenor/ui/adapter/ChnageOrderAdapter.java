/*
 * Turns the change orders that ChangeOrdersFragment passes to doRefresh into RecyclerView rows.
 * onCreateViewHolder inflates a view-binding row. onBindViewHolder fills that row from the item at
 * its position, asks the fragment for the status colour and sends taps back to the fragment's
 * clickForEdit. There is no list until doRefresh is first called, and bind casts every item to
 * ChangeOrderData.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.ChangeOderListRowBinding;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ModelType;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.ChangeOrdersFragment;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the change order rows of ChangeOrdersFragment: "CO #" number, date, subject, project,
 * customer and total (cents, "12345" shows 123.45), with the billing status colour on the left.
 * A tap opens the record through the fragment.
 */
public class ChnageOrderAdapter extends RecyclerView.Adapter<ChnageOrderAdapter.ViewHolder> {

    /**
     * Used twice per row: getStatusColor while binding and clickForEdit when the row is tapped.
     */
    private final ChangeOrdersFragment changeOrdersFragment;
    private List<ModelType> items;

    public ChnageOrderAdapter(ChangeOrdersFragment changeOrdersFragment) {
        this.changeOrdersFragment = changeOrdersFragment;
    }

    /**
     * Keeps the passed list itself and redraws every row. A null list shows no rows.
     */
    public void doRefresh(ArrayList<ModelType> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChangeOderListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChangeOrderData data = (ChangeOrderData) items.get(position);
        // An empty id leaves the label blank instead of showing a bare "CO #".
        holder.binding.textPreparedBy.setText(data.getPrefix_company_order_id().isEmpty() ? "" : "CO #" + data.getPrefix_company_order_id());
        holder.binding.textdate.setText(data.getOrder_date());
        holder.binding.subjectName.setText(data.getSubject());
        holder.binding.projectName.setText(data.getProject_name());
        holder.binding.textCustomerName.setText(data.getCustomer_name());

        // Starts at zero, so a total that fails to parse shows as zero. "250" gives 250 / 100 =
        // 2.5 before rounding and formatting.
        double total = 0;
        try {
            total = Double.parseDouble(data.getTotal()) / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.binding.textTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total)));

        // An empty colour clears the strip; an unparsable one leaves it as it was.
        try {
            String color = changeOrdersFragment.getStatusColor(data.getBilling_status());
            // Color value 0 is fully transparent.
            holder.binding.llStatusColor.setBackgroundColor(color.isEmpty() ? 0 : Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.binding.clickArea.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at tap time rather than bind time, so a row that has moved
                // opens the item now under it. NO_POSITION means the row is no longer tied to an
                // item, and the tap is dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    changeOrdersFragment.clickForEdit((ChangeOrderData) items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until doRefresh supplies a list.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the generated binding, so bind reaches every row view without looking each one up.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ChangeOderListRowBinding binding;

        ViewHolder(ChangeOderListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
