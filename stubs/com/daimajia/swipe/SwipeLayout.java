// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout): a row whose top (surface) view
// is dragged sideways to uncover the views added with addDrag(). The last child is the surface.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /**
     * Only the two sideways edges exist in this stub; the library can also drag from Top and
     * Bottom.
     */
    public enum DragEdge { Left, Right }

    /** LayDown: the hidden view lies still under the surface; PullOut: it moves in with the surface. */
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Close, Open, Middle }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private DragEdge currentEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View child) {
        if (child == null) return;
        dragViews.put(edge, child);
        currentEdge = edge;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) return Status.Close;
        int left = surface.getLeft();
        if (left == getPaddingLeft()) return Status.Close;
        return left == openLeft() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveSurface(openLeft(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveSurface(getPaddingLeft(), smooth);
    }

    private int dragDistance() {
        View drag = dragViews.get(currentEdge);
        return drag == null ? 0 : drag.getMeasuredWidth();
    }

    private int openLeft() {
        return currentEdge == DragEdge.Right ? getPaddingLeft() - dragDistance() : getPaddingLeft() + dragDistance();
    }

    private void moveSurface(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth && isLaidOut()) {
            if (dragHelper.smoothSlideViewTo(surface, left, getPaddingTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            placeDragViews();
            dispatchStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View surface = getSurfaceView();
        int offset = surface == null ? 0 : surface.getLeft() - getPaddingLeft();
        super.onLayout(changed, l, t, r, b);
        if (surface != null && offset != 0) surface.offsetLeftAndRight(offset);
        placeDragViews();
    }

    /** Puts each hidden view at its edge: fixed under the surface (LayDown) or next to it (PullOut). */
    private void placeDragViews() {
        View surface = getSurfaceView();
        if (surface == null) return;
        for (Map.Entry<DragEdge, View> e : dragViews.entrySet()) {
            View v = e.getValue();
            if (v == surface) continue;
            int w = v.getMeasuredWidth();
            int left;
            if (e.getKey() == DragEdge.Right) {
                left = showMode == ShowMode.LayDown ? getWidth() - getPaddingRight() - w : surface.getRight();
            } else {
                left = showMode == ShowMode.LayDown ? getPaddingLeft() : surface.getLeft() - w;
            }
            v.layout(left, surface.getTop(), left + w, surface.getBottom());
            v.setVisibility(surface.getLeft() == getPaddingLeft() ? INVISIBLE : VISIBLE);
        }
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus) return;
        Status previous = lastStatus;
        lastStatus = status;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (previous == Status.Close) l.onStartOpen(this);
            if (previous == Status.Open) l.onStartClose(this);
            if (status == Status.Open) l.onOpen(this);
            if (status == Status.Close) l.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !isEnabled()) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || !isEnabled()) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dispatchStatus();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView() && dragViews.containsKey(currentEdge);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = Math.min(getPaddingLeft(), openLeft());
            int max = Math.max(getPaddingLeft(), openLeft());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragDistance();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            placeDragViews();
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onUpdate(SwipeLayout.this, left - getPaddingLeft(), top - getPaddingTop());
            }
            dispatchStatus();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int moved = Math.abs(releasedChild.getLeft() - getPaddingLeft());
            // Any release speed toward the open side opens the row, and any other non-zero speed
            // closes it. At rest, the surface opens only if it is past half the hidden view, for
            // example more than 60 px of a 120-px view. The library instead uses a minimum fling
            // speed and open thresholds that depend on whether the row was closed before the drag.
            boolean toOpen = currentEdge == DragEdge.Right ? xvel < 0 || (xvel == 0 && moved > dragDistance() / 2)
                    : xvel > 0 || (xvel == 0 && moved > dragDistance() / 2);
            dragHelper.settleCapturedViewAt(toOpen ? openLeft() : getPaddingLeft(), getPaddingTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
