package com.torvenor.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A list whose rows slide open (a SwipeLayout, id given by getSwipeLayoutRId) to show a delete
 * button. At most one row is open at a time: opening a row closes the others, and closeAllItems
 * closes every open row, e.g. before the rows are rebound with new data.
 */
public abstract class BaseRvSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Set<SwipeLayout> openLayouts = new LinkedHashSet<>();

    private RecyclerView recyclerView;

    private final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            openLayouts.add(layout);
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openLayouts.remove(layout);
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    };

    /**
     * The id of the row's SwipeLayout; rows without one do not slide.
     */
    protected abstract int getSwipeLayoutRId(int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SwipeLayout layout = holder.itemView.findViewById(getSwipeLayoutRId(position));
        if (layout != null) {
            // Removing first keeps one listener per row however often it is re-attached.
            layout.removeSwipeListener(swipeListener);
            layout.addSwipeListener(swipeListener);
        }
    }

    /**
     * Closes the row at the given adapter position if it is on screen and open.
     */
    public void closeItem(int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        SwipeLayout layout = holder.itemView.findViewById(getSwipeLayoutRId(position));
        if (layout != null) {
            layout.close();
            openLayouts.remove(layout);
        }
    }

    public void closeAllItems() {
        for (SwipeLayout layout : openLayouts.toArray(new SwipeLayout[0])) {
            layout.close();
        }
        openLayouts.clear();
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : openLayouts.toArray(new SwipeLayout[0])) {
            if (layout != keep) {
                layout.close();
                openLayouts.remove(layout);
            }
        }
    }
}
