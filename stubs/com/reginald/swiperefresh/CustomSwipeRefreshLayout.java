// Stand-in for CustomSwipeRefreshLayout (com.reginald.swiperefresh): pull the content down to
// refresh. The children declared inside it are wrapped in an androidx SwipeRefreshLayout, which
// draws the pull and the spinner; the listener runs when the user pulls past the threshold, and
// refreshComplete() ends the refresh.
package com.reginald.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final SwipeRefreshLayout inner;
    private final FrameLayout content;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean topProgressBar = true;
    private boolean keepTopRefreshingHead = true;
    private int refreshMode;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inner = new SwipeRefreshLayout(context);
        content = new FrameLayout(context);
        inner.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inner.setOnChildScrollUpCallback((parent, child) -> canScrollUp(content));
        inner.setOnRefreshListener(() -> {
            refreshing = true;
            if (!keepTopRefreshingHead || !topProgressBar) inner.setRefreshing(false);
            if (listener != null) listener.onRefresh();
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the declared children move into the refresh layout, which becomes the only child
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            removeViewAt(0);
            content.addView(child, lp);
        }
        super.addView(inner, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        inner.setRefreshing(false);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void enableTopProgressBar(boolean enable) {
        topProgressBar = enable;
    }

    public void setKeepTopRefreshingHead(boolean keep) {
        keepTopRefreshingHead = keep;
    }

    /**
     * The mode is only stored and read back here. The library's layout uses it to choose how the
     * pull behaves, so setting it changes nothing in this stub.
     */
    public void setRefreshMode(int mode) {
        refreshMode = mode;
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        inner.setEnabled(enabled);
    }
}
