// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): two children, the first one
// (secondary) lies under the second (main); dragging the main view to the left reveals the
// secondary view, unless dragging is locked.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean lockDrag;
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // Layout attributes are passed on but not read, so the drag edge and mode that the library
        // takes from XML have no effect here, and the reveal is always from the right.
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return !lockDrag && child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(getPaddingLeft() - revealWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return revealWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Any leftward release speed opens the row, unlike the library, which needs a
                // minimum fling speed. At rest the half-width rule decides: with a 200-px
                // secondary view, the row opens once the main view has moved more than 100 px.
                boolean open = xvel < 0 || (xvel == 0 && getPaddingLeft() - child.getLeft() > revealWidth() / 2);
                opened = open;
                dragHelper.settleCapturedViewAt(open ? getPaddingLeft() - revealWidth() : getPaddingLeft(), child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        });
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        slideTo(getPaddingLeft() - revealWidth(), animation);
        opened = true;
    }

    public void close(boolean animation) {
        slideTo(getPaddingLeft(), animation);
        opened = false;
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    private void slideTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            main.offsetLeftAndRight(left - main.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() >= 2) {
            View secondary = getChildAt(0);
            int w = secondary.getMeasuredWidth();
            secondary.layout(getWidth() - getPaddingRight() - w, secondary.getTop(), getWidth() - getPaddingRight(), secondary.getBottom());
            if (opened) mainView().offsetLeftAndRight(getPaddingLeft() - revealWidth() - mainView().getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockDrag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}
