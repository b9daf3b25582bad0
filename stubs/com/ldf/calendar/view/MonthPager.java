// Stand-in for SuperCalendar (com.ldf.calendar.view.MonthPager): the pager of month pages. Page
// CURRENT_DAY_INDEX is this month; each page to either side is a month before or after.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class MonthPager extends ViewPager {

    public static int CURRENT_DAY_INDEX = 1000;

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private int viewHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height of the pager, in pixels. */
    public void setViewHeight(int height) {
        viewHeight = height;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Turns to the month offset pages away. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset, true);
    }
}
