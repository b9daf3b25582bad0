/*
 * A MaterialRatingBar that can be locked against touch. The enabled flag is kept in a local field
 * and used to filter touch dispatch.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CustomRatingBar extends MaterialRatingBar {
    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    boolean isEnable=true;

    /**
     * Only the local flag is stored, because super.setEnabled is not called. The view's own
     * enabled state and look stay as they were.
     */
    @Override
    public void setEnabled(boolean enabled) {
        isEnable=enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops every touch event, so the user cannot change the rating while it
        // is disabled.
        if (isEnable)
            return  super.dispatchTouchEvent(event);
        return false;
    }
}
