package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.BillsRowBinding;
import com.torvenor.model.BillsData;
import com.torvenor.model.ModelType;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BillsFragment;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the bill rows of BillsFragment: bill number and project, vendor, total, paid amount and
 * balance due. Amounts arrive in cents ("12345" shows 123.45); the balance due is the total less
 * bill_payment. A tap on a row goes to OnItemClick with the bill and its position.
 */
public class BillsAdepter extends RecyclerView.Adapter<BillsAdepter.ViewHolder> {

    private final Context mContext;
    private final BillsFragment billsFragment;
    private final OnItemClick onItemClick;
    private List<ModelType> items;

    public BillsAdepter(Context context, BillsFragment billsFragment, OnItemClick onItemClick) {
        this.mContext = context;
        this.billsFragment = billsFragment;
        this.onItemClick = onItemClick;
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
        return new ViewHolder(BillsRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BillsData data = (BillsData) items.get(position);
        String billNo = data.getCompany_bill_id().isEmpty() ? "" : "Bill #" + data.getCompany_bill_id();
        if (data.getProject_name().isEmpty()) {
            holder.binding.textProjectName.setText(billNo);
        } else if (billNo.isEmpty()) {
            holder.binding.textProjectName.setText(data.getProject_name());
        } else {
            holder.binding.textProjectName.setText(billNo + " - " + data.getProject_name());
        }
        holder.binding.tvVendor.setText(data.getSupplier_company_name());

        double total = toAmount(data.getTotal());
        double paid = toAmount(data.getBill_payment());
        holder.binding.tvTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total)));
        holder.binding.tvAmount.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(paid)));
        holder.binding.tvBalDue.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total - paid)));

        // Paid bills get green, bills with a balance the red of an open item.
        try {
            holder.binding.llStatusColor.setBackgroundColor(Color.parseColor(total - paid > 0 ? "#e25b45" : "#4caf50"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemClick != null) {
                    onItemClick.onItemClick((BillsData) items.get(pos), pos);
                }
            }
        });
    }

    /**
     * Cents to currency units; an empty or unparsable value counts as 0.
     */
    private static double toAmount(String cents) {
        try {
            return Double.parseDouble(cents) / 100;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClick {
        void onItemClick(BillsData data, int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final BillsRowBinding binding;

        ViewHolder(BillsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
