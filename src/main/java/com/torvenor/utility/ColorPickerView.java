/*
 * Draws a horizontal band of hues and lets a touch or drag choose one of them. Only a hue is kept:
 * getColor returns it at full saturation and brightness. onSizeChanged sizes the gradient, onDraw
 * paints it with a marker at the hue, and onTouchEvent maps the finger's x to a hue.
 */
package com.torvenor.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker: a band of all hues from left to right at full saturation and brightness; a
 * touch or drag picks the hue under the finger (left edge red, a third green, two thirds blue),
 * marked by a white line. getColor returns the picked colour.
 */
public class ColorPickerView extends View {

    /**
     * Seven evenly spaced stops, red at both ends, so stop i sits at i/6 of the width and hue
     * 60*i; green, the third stop, is at a third of the width.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue = 0f;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and brightness are dropped, so setColor with a dark red followed by getColor
        // gives pure red.
        hue = hsv[0];
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans exactly 0..w, so it is rebuilt whenever the width changes; before the
        // first size change the band has no shader.
        bandPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bandPaint);
        // A hue of 180 on a 300 px view puts the marker at x = 150.
        float x = hue / 360f * getWidth();
        canvas.drawLine(x, 0, x, getHeight(), markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        hue = x / getWidth() * 360f;
        // At the right edge x / width is 1, giving 360; it is held just below, inside the 0-360
        // range Color.HSVToColor takes.
        if (hue >= 360f) {
            hue = 359.9f;
        }
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
