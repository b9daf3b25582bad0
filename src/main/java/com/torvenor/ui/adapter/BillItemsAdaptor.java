/*
 * Feeds a RecyclerView with bill items, leaving out those flagged as retainage items. doRefresh
 * builds the filtered list and sets whether rows may be swiped to reveal a delete action. Each
 * holder shows the subject and the total divided by 100, rounded and formatted. Taps on a row and
 * on delete are reported to the OnBillItemClickListener given at construction, together with the
 * item and its position in the filtered list.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.BillsItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class BillItemsAdaptor extends RecyclerView.Adapter<BillItemsAdaptor.ViewHolder> {
    private final OnBillItemClickListener onBillItemClickListener;
    private ArrayList<BillsItem> billsItems = new ArrayList<>();
    private boolean isEnable;
    Context context;

    public BillItemsAdaptor(Context context, OnBillItemClickListener onBillItemClickListener) {
        this.context = context;
        this.onBillItemClickListener = onBillItemClickListener;
    }

    /**
     * Always builds a new list, so the caller's list is only read, and a null argument empties the
     * adapter. Only items whose is_retainage_item is null or "0" are kept: with flags null, "1"
     * and "0", the first and third items remain.
     */
    public void doRefresh(ArrayList<BillsItem> billsItems, boolean isEnable) {
        this.billsItems = new ArrayList<>();
        if (billsItems != null) {
            for (int i = 0; i < billsItems.size(); i++) {
                if (billsItems.get(i).getIs_retainage_item() == null || billsItems.get(i).getIs_retainage_item().equalsIgnoreCase("0"))
                    this.billsItems.add(billsItems.get(i));
            }
        }
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    /**
     * Every row must be rebound because isEnable is read only inside setDataToItem.
     */
    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BillItemsAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillItemsAdaptor.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_bill_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BillItemsAdaptor.ViewHolder holder, int position) {
        holder.setDataToItem(billsItems.get(position));
    }

    @Override
    public int getItemCount() {
        return billsItems.size();
    }

    /**
     * Positions passed to these methods index the filtered list, not the list given to doRefresh.
     */
    public interface OnBillItemClickListener {
        void onBillItemClick(BillsItem billsItem, int position);

        void onDeleteItem(BillsItem billsItem, int position);
    }

    /**
     * An inner class, so it can read its adapter's isEnable and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_layout)
        SwipeLayout swipe_layout;
        @BindView(R.id.tv_delete)
        CustomTextView tv_delete;
        @BindView(R.id.tv_item_name)
        CustomTextView tv_item_name;
        @BindView(R.id.tv_item_total)
        CustomTextView tv_item_total;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(BillsItem billsItem) {
            tv_item_name.setText(billsItem.getSubject());
            // A null or non-numeric total is caught and counted as 0. For example, "9999" becomes
            // 99.99 before rounding.
            double totalamount = 0;
            try {
                totalamount = Double.parseDouble(billsItem.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String aftertaxamount = "0.00";
            try {
                aftertaxamount = BaseActivity.getRoundedValue((totalamount / 100.00));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_item_total.setText(CustomNumberFormat.formatValue(aftertaxamount));
            swipe_layout.setSwipeEnabled(isEnable);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row closes without animation before the callback runs.
                    // getAdapterPosition returns -1 when the holder no longer maps to an item, and
                    // in that case no deletion is reported.
                    swipe_layout.close(false);
                    if (onBillItemClickListener != null && getAdapterPosition() != -1) {
                        onBillItemClickListener.onDeleteItem(billsItem, getAdapterPosition());
                    }
                }
            });
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBillItemClickListener.onBillItemClick(billsItem, getAdapterPosition());
                }
            });
        }
    }
}
