/*
 * Shows purchase order line items in a RecyclerView, with rows that can be swiped to delete and
 * dragged to reorder. The caller hands over the list through doRefresh, each row is filled in
 * ViewHolder.setDataToItem, and row taps and delete taps go back through
 * OnPurchaseOrderItemClickListener. Dragging starts from a row's drag icon through the
 * ItemTouchHelper passed to setTouchHelper, and the resulting moves are applied to the list in
 * onRowMoved. The isEnable flag decides for every row whether swiping and the drag icon are
 * offered.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.BaseRvSwipeMoveAdapter;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.ui.activity.subconractor.EditSubContractActivity;
import com.torvenor.ui.activity.purchase_order.EditPurchaseOrderActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;

public class PurchaseOrderItemsAdaptor extends BaseRvSwipeMoveAdapter<PurchaseOrderItemsAdaptor.ViewHolder> {
    private final Context context;
    private final OnPurchaseOrderItemClickListener onPurchaseOrderItemClickListener;
    /**
     * Holds the caller's list itself, not a copy, so reorders in onRowMoved also change the
     * caller's list.
     */
    private ArrayList<ProjectEstimateItemsData> itemsDataArrayList = new ArrayList<>();
    private ItemTouchHelper touchHelper;
    /**
     * Read by each row at bind time, so a change only shows after a rebind, which setEnable and
     * the two-argument doRefresh trigger through notifyDataSetChanged.
     */
    private boolean isEnable = false;

    public PurchaseOrderItemsAdaptor(Context context, OnPurchaseOrderItemClickListener onPurchaseOrderItemClickListener) {
        this.context = context;
        this.onPurchaseOrderItemClickListener = onPurchaseOrderItemClickListener;
    }

    /**
     * Replaces the list but keeps the current isEnable value, and does not call closeAllItems.
     */
    public void doRefresh(ArrayList<ProjectEstimateItemsData> PurchesOrderItemArrayList) {
        this.itemsDataArrayList = PurchesOrderItemArrayList;
        notifyDataSetChanged();
    }


    /**
     * Unlike the one-argument form, this also sets isEnable and calls closeAllItems from the base
     * adapter before notifying.
     */
    public void doRefresh(ArrayList<ProjectEstimateItemsData> estimateItemsData, boolean isItemEditabled) {
        this.itemsDataArrayList = estimateItemsData;
        this.isEnable = isItemEditabled;
        closeAllItems();
        notifyDataSetChanged();
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.purchesh_order_item_row_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProjectEstimateItemsData purchaseOrderData = itemsDataArrayList.get(position);
        holder.setDataToItem(purchaseOrderData);
    }

    @Override
    public int getItemCount() {
        return itemsDataArrayList.size();
    }

    /**
     * Returns null instead of throwing when the index is out of range, so callers must check the
     * result.
     */
    public ProjectEstimateItemsData getItem(int from_id) {
        try {
            return itemsDataArrayList.get(from_id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Shifts the moved item one slot at a time so the items in between keep their order. For
        // example, moving from 1 to 3 swaps positions 1 and 2, then 2 and 3, leaving the old items
        // 2 and 3 at positions 1 and 2. Moving upward runs the mirror loop.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(itemsDataArrayList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(itemsDataArrayList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Sets itemReorder on the edit screen when that is the hosting context; other contexts get
        // no such flag.
        if (context instanceof EditPurchaseOrderActivity) {
            ((EditPurchaseOrderActivity) context).itemReorder = true;
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    private void startDragging(ViewHolder viewHolder) {
        // Without a helper set through setTouchHelper, touching the drag icon does nothing.
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }

    @Override
    protected void onDropItem() {

    }

    @Override
    protected boolean isItemSwipeEnabled() {
        // Swiping is allowed at the adapter level, but each row still turns its SwipeLayout on or
        // off from isEnable in setDataToItem.
        return true;
    }

    @Override
    protected int getSwipeLayoutRId(int position) {
        // Every row uses the same SwipeLayout id, whatever its position.
        return R.id.row_tab_home_plans_swipe_layout;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_tab_home_plans_swipe_layout) SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.tv_item_name) CustomTextView tv_item_name;
        @BindView(R.id.tv_quantity) CustomTextView tv_quantity;
        @BindView(R.id.tv_total) CustomTextView tv_total;
        @BindView(R.id.tv_delete) CustomTextView tv_delete;
        @BindView(R.id.ll_item) LinearLayout ll_item;
        @BindView(R.id.drag_icon) AppCompatImageView drag_icon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("ClickableViewAccessibility")
        void setDataToItem(final ProjectEstimateItemsData purchaseOrderData) {
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The right-edge drag view is found by the tag right_side_view inside the row, so the
            // row layout must tag that view.
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
            row_tab_home_plans_swipe_layout.setSwipeEnabled(isEnable);
            drag_icon.setVisibility(isEnable ? View.VISIBLE : View.GONE);
            tv_item_name.setText(purchaseOrderData.getSubject());

            // When a variation name is present, it is appended in parentheses, so subject Pipe
            // with variation 2in shows as Pipe (2in).
            if(!BaseActivity.checkIsEmpty(purchaseOrderData.getVariation_name())){
                tv_item_name.setText(purchaseOrderData.getSubject()+" ("+purchaseOrderData.getVariation_name()+")");
            }


            tv_quantity.setText(purchaseOrderData.getQuantity());
            double total_cost = 0;
            try {
                // Uses getNo_mu_total when it is non-empty and getTotal otherwise. A null or
                // unparsable value lands in the catch and leaves total_cost at 0.
                total_cost = purchaseOrderData.getNo_mu_total().isEmpty()
                        ? Double.parseDouble(purchaseOrderData.getTotal())
                        : Double.parseDouble(purchaseOrderData.getNo_mu_total());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String total_price = "0.00";
            try {
                // The stored amount is divided by 100 before it is passed to getRoundedValue, so
                // 12345 becomes 123.45. If that call throws, the text 0.00 is kept.
                total_price = BaseActivity.getRoundedValue(total_cost / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_total.setText(CustomNumberFormat.formatValue(total_price));

            // Listeners are reassigned on every bind, and the position is read when the tap
            // happens, so a reused or moved row reports its current index.
            ll_item.setOnClickListener(v -> {
                if (onPurchaseOrderItemClickListener != null) {
                    onPurchaseOrderItemClickListener.onPurchaseOrderItemClick(purchaseOrderData, getAdapterPosition());
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row_tab_home_plans_swipe_layout.close(false);
                    // The row is closed without animation before the check. getAdapterPosition
                    // returns -1 while the row has no valid position, and the delete callback is
                    // skipped then.
                    if (onPurchaseOrderItemClickListener != null && getAdapterPosition() != -1) {
                        onPurchaseOrderItemClickListener.onPurchaseOrderItemDeleteClick(purchaseOrderData, getAdapterPosition());
                    }

                }
            });

            // Starts the drag on the first touch down and returns true for every event, so the
            // icon consumes all of its touch events.
            drag_icon.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDragging(this);
                }
                return true;
            });
            // Inside EditSubContractActivity the drag icon stays hidden even when isEnable showed
            // it above, so rows there cannot be dragged by the icon.
            if (context instanceof EditSubContractActivity)
                drag_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks receive the bound item and the adapter position read at the time of the tap.
     */
    public interface OnPurchaseOrderItemClickListener {
        void onPurchaseOrderItemClick(ProjectEstimateItemsData entries, int position);

        void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData entries, int position);
    }
}
