/*
 * A rich text editor with a font size scaled to the screen height, a switch that blocks touch, and
 * a sans-serif default font. The touch flag is checked both when events are intercepted and when
 * they are dispatched.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import net.zalroren.richtexteditor.android.RichTextEditor;

public class CustomRichEditor extends RichTextEditor {
    Context context;

    public CustomRichEditor(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRichEditor(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public CustomRichEditor(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast to Activity needs the view to be inflated with an Activity context, because any
        // other context throws a ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The font size is 0.7% of the display height in pixels. For example, 1920 × 0.007 =
        // 13.44, which truncates to 13.
        int height = (int) (displayMetrics.heightPixels * 0.007);
        setEditorFontSize(height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Intercepts only when touch is enabled and the parent class would intercept. An
            // exception counts as no intercept.
            if (isTouchEnabled && super.onInterceptTouchEvent(event))
                return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When touch is disabled, the editor and its children receive no events at all.
        if (!isTouchEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchEnabled = true;

    public void setTouchEnabled(boolean isTouchEnabled) {
        this.isTouchEnabled = isTouchEnabled;
    }

    @Override
    protected String getDefaultFontFamily() {
        return "sans-serif";
    }
}
