/*
 * A RecyclerView scroll listener that calls onHide after enough downward scrolling and onShow
 * after enough upward scrolling. It flips the controlsVisible flag on each change.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check uses the total from before this call's dy is added. For example, while visible
        // with dy of 8 per call, the total goes 8, 16, 24, and the fourth call hides and resets to
        // 0.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement in the direction that would toggle the controls is counted. Scrolling the
        // other way is ignored, not subtracted.
        if ((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();

}
