// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout): keeps each
// row's open or closed state by id while a RecyclerView recycles the row views.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<SwipeRevealLayout, String> boundIds = new HashMap<>();

    /** Binds a row view to the item id: the state of the item the view showed before is saved first. */
    public void bind(SwipeRevealLayout layout, String id) {
        String previous = boundIds.get(layout);
        if (previous != null) openStates.put(previous, layout.isOpened());
        boundIds.put(layout, id);
        Boolean open = openStates.get(id);
        if (open != null && open) layout.open(false);
        else layout.close(false);
    }
}
