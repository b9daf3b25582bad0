/*
 * Lets a list sit inside a scrolling parent by measuring all of its rows at once and fixing its
 * layout height to that result.
 */
package com.torvenor.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView that measures to the full height of its content instead of scrolling
public class NonscrollRecylerview extends RecyclerView {
    public NonscrollRecylerview(Context context) {
        super(context);
    }

    public NonscrollRecylerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonscrollRecylerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec; with AT_MOST the list measures every item instead of limiting itself to the
        // parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec (Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure (widthMeasureSpec, expandSpec);
        android.view.ViewGroup.LayoutParams params = getLayoutParams ();
        // Writes the measured height into the layout params, so later layout passes use that fixed
        // height.
        params.height = getMeasuredHeight ();
    }
}
