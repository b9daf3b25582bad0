package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * The pull-to-refresh container of the list screens and the dashboard. Screens pick the refresh
 * mode themselves and end a refresh with refreshComplete().
 */
public class SwipeRefresh extends CustomSwipeRefreshLayout {
    public SwipeRefresh(Context context) {
        super(context);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
