package com.torvenor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.common.BaseRvSwipeAdapter;
import com.torvenor.utility.common.ItemMoveCallback;

/**
 * A swipe-to-delete list (BaseRvSwipeAdapter) whose rows can also be dragged into a new order
 * through ItemMoveCallback: subclasses move the data in onRowMoved and hear the end of a drag in
 * onDropItem.
 */
public abstract class BaseRvSwipeMoveAdapter<VH extends RecyclerView.ViewHolder>
        extends BaseRvSwipeAdapter<VH>
        implements ItemMoveCallback.ItemTouchHelperContract {

    @Override
    public void onDrop() {
        onDropItem();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemSwipeEnabled();
    }

    protected abstract boolean isItemSwipeEnabled();

    protected abstract void onDropItem();
}
