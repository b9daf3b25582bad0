package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The scrolling list of weeks of the month view, one row per week. Rows are not selectable; taps
 * go to the day cells.
 */
public class MonthListView extends ListView {
    public MonthListView(Context context) {
        super(context);
        init();
    }

    public MonthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDivider(null);
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
    }
}
