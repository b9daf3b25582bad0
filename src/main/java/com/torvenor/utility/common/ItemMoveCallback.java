/*
 * Adapts ItemTouchHelper to a drag-to-reorder contract. Vertical drags are reported to the adapter
 * one swap at a time through onRowMoved. onDrop is called once when a drag that moved something
 * ends. mOrderChanged carries that fact from onMove to onSelectedChanged across a single drag.
 */
package com.torvenor.utility.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final ItemTouchHelperContract mAdapter;
    /**
     * Set by onMove and cleared when onDrop fires, so a row released where it started does not
     * trigger onDrop.
     */
    private boolean mOrderChanged;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mAdapter.isItemViewSwipeEnabled();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Positions are read at the moment of each swap; dragging a row from 2 to 4 typically
        // gives onRowMoved(2, 3) and then onRowMoved(3, 4).
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        mOrderChanged = true;
        return true;
    }

    /**
     * A long press never starts a drag, so a drag begins only when code calls startDrag on the
     * ItemTouchHelper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // The IDLE state arrives when the dragged row is released, which is the point where the
        // new order is final.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (mOrderChanged) {
                mOrderChanged = false;
                Log.e("TAG", "onSelectedChanged: drop"+actionState );
                mAdapter.onDrop();
            }
        }
        Log.e("TAG", "onSelectedChanged: "+actionState );

    }

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onDrop();

        boolean isItemViewSwipeEnabled();
    }
}
