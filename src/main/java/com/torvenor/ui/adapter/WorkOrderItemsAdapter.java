/*
 * Shows work order items as swipeable rows with a name, a quantity and a total, and passes taps
 * and deletes to the hosting screen. doRefresh swaps in a list and a swipe flag, then redraws.
 * Each bind hands one item to its holder, which works out the total, fills the text and sets click
 * handlers. The context must be an EditWorkOrderActivity or a WorkOrderPreviewActivity, because
 * the click handler casts to one or the other. Only the edit screen can delete a row.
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
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.ui.activity.work_order.EditWorkOrderActivity;
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class WorkOrderItemsAdapter extends RecyclerView.Adapter<WorkOrderItemsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so the count is 0 until the first doRefresh.
     */
    private ArrayList<WorkOrderItem> workOrderItems = new ArrayList<>();

    private boolean isEnable;

    public WorkOrderItemsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so it must not be null:
     * getItemCount calls size() on it.
     */
    public void doRefresh(ArrayList<WorkOrderItem> item, boolean isEnable) {
        this.workOrderItems = item;
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WorkOrderItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching to the parent, since RecyclerView attaches it.
        return new WorkOrderItemsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.workorder_adepter_row_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkOrderItemsAdapter.ViewHolder holder, int position) {
        holder.setDataToItem(workOrderItems.get(position));
    }

    @Override
    public int getItemCount() {

        return workOrderItems.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        CustomTextView tv_item_name;
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.tv_total)
        CustomTextView tv_total;
        @BindView(R.id.tv_qty)
        CustomTextView tv_qty;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from this row, using the matching binding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Writes the computed total back into the item, so the list entries change as rows are
         * bound.
         */
        void setDataToItem(final WorkOrderItem item) {

            // Without a markup percentage the total is either unit cost * quantity or the fixed markup
            if (item.getIs_markup_percentage().equalsIgnoreCase("0")) {
                // With an empty markup, the total is unit cost × quantity. For example, "12.5" and
                // "4" give "50.0". A value that cannot be parsed counts as 0, making the total
                // "0.0". Otherwise the markup string becomes the total.
                if (BaseActivity.checkIdIsEmpty(item.getMarkup())) {
                    double price = 0.00, qty = 0.00;
                    try {
                        price = Double.parseDouble(item.getUnit_cost());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        qty = Double.parseDouble(item.getQuantity());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setTotal(String.valueOf(price * qty));
                } else {
                    item.setTotal(String.valueOf(item.getMarkup()));
                }
            }
            // When the percentage flag is not "0", the item's stored total is used unchanged. A
            // null or non-numeric total shows as 0.
            double price = 0.00;
            try {
                price = Double.parseDouble(item.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String prt;
            try {

                // The total is divided by 100 before rounding, so 5000 is passed as 50.0. If
                // rounding fails, "0.00" is shown.
                prt = BaseActivity.getRoundedValue((price / 100));
            } catch (Exception e) {
                e.printStackTrace();

                prt = "0.00";
            }

            tv_total.setText(CustomNumberFormat.formatValue(prt));
            tv_qty.setText(item.getQuantity());
            tv_item_name.setText(item.getSubject());


            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION appears while the row is being removed or laid out. Returning
                    // here avoids calling get(-1).
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Any other context type throws a ClassCastException here.
                    if (context instanceof EditWorkOrderActivity) {
                        ((EditWorkOrderActivity) context).editContact(workOrderItems.get(position), position);
                    } else {
                        ((WorkOrderPreviewActivity) context).editContact(workOrderItems.get(position), position);
                    }
                }
            });

            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The right-edge swipe reveals the child tagged "right_side_view", which stays in
            // place beneath the row because of LayDown mode.
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));

            // Swiping works only if the flag passed to the last doRefresh was true.
            row_tab_home_plans_swipe_layout.setSwipeEnabled(isEnable);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row closes at once, without animation, before the delete is handled. On
                    // the preview screen, closing the row is all that happens.
                    row_tab_home_plans_swipe_layout.close(false);
                    if (context instanceof EditWorkOrderActivity && getAdapterPosition() != -1) {
                        // The callback looks up the deleted item in the list, so it uses that
                        // item's current index when the delete completes.
                        final WorkOrderItem selected = workOrderItems.get(getAdapterPosition());
                        ItemDeleteHandler.deleteWorkOrderItem((EditWorkOrderActivity) context, selected, msg -> {
                            ((EditWorkOrderActivity) context).isApiCall = true;
                            // indexOf relies on WorkOrderItem equality. If the item is no longer
                            // in the list, deleteItem is skipped but the preview refresh still
                            // runs.
                            int index = workOrderItems.indexOf(selected);
                            if (index != -1) {
                                ((EditWorkOrderActivity) context).deleteItem(index);
                            }
                            ((EditWorkOrderActivity) context).refreshPreviewMode();
                        });
                    }
                }
            });

        }
    }
}
