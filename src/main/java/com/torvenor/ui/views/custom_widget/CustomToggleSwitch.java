/*
 * Toggle switch that applies a fixed text size and the primary colour when inflated. It keeps its
 * own enabled flag, and while that flag is false every touch is dropped. While enabled, an
 * optional listener is told about each dispatched touch event before the switch handles it.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.torvenor.R;

public class CustomToggleSwitch extends ToggleSwitch {

    boolean isEnable = true;

    public CustomToggleSwitch(Context context) {
        super(context);
    }

    public CustomToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    OnTouchEvent onTouchEvent;

    public void setOnTouchEvent(OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    /**
     * Only stores the flag and does not call the superclass. Disabling therefore works through
     * dispatchTouchEvent alone, not through the view's normal enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        isEnable = enabled;
    }

    public boolean isEnable() {
        return isEnable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        float sdp = 13;
        // Converts 13 sp to pixels for the current display. For example, at a scaled density of
        // 2.0 this gives 26, which is then passed to setTextSize.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sdp, getResources().getDisplayMetrics());
        setTextSize(px);
        setActiveBgColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fires onTouch for every event in a gesture (down, each move, up), not once per tap. When
        // disabled it returns false without reaching the switch.
        if (isEnable) {
            if (onTouchEvent != null) {
                onTouchEvent.onTouch();
            }
            return super.dispatchTouchEvent(ev);
        } else return false;
    }

    public interface OnTouchEvent {
        void onTouch();
    }
}
