/*
 * Maps ItemMoveCallback.ItemTouchHelperContract onto two abstract hooks: onDrop calls onDropItem
 * and isItemViewSwipeEnabled returns isItemSwipeEnabled, so subclasses decide the drop handling
 * and swipe support.
 */
package com.torvenor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.utility.common.ItemMoveCallback;

public abstract class BaseRvMoveAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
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
