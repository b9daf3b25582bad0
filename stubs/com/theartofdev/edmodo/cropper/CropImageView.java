// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper.CropImageView): shows an
// image with a crop frame the user drags by its body or its corners, and gives the cropped part.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the image, the shade and the frame in one View; the library's CropImageView is a
 * FrameLayout holding an image view and a separate crop overlay view, and also offers aspect
 * ratio, rotation and zoom, which are absent here.
 */
public class CropImageView extends View {

    /** When the grid lines of thirds are drawn inside the frame. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF crop = new RectF();
    private final RectF imageRect = new RectF();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int dragging = -1; // 0 body, 1..4 corners (lt, rt, rb, lb)
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0) return;
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * s) / 2f, dy = (getHeight() - bitmap.getHeight() * s) / 2f;
        matrix.setScale(s, s);
        matrix.postTranslate(dx, dy);
        imageRect.set(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s);
        crop.set(imageRect);
        crop.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, crop.top, shadePaint);
        canvas.drawRect(imageRect.left, crop.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, imageRect.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, framePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragging >= 0)) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f, y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, framePaint);
                canvas.drawLine(crop.left, y, crop.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        float touch = 24 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside of the frame are picked up, so a touch on
                // an edge away from the corners drags the whole frame from inside or nothing from
                // outside, while the library also lets a single edge be dragged.
                dragging = near(x, y, crop.left, crop.top, touch) ? 1 : near(x, y, crop.right, crop.top, touch) ? 2
                        : near(x, y, crop.right, crop.bottom, touch) ? 3 : near(x, y, crop.left, crop.bottom, touch) ? 4
                        : crop.contains(x, y) ? 0 : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                float min = touch * 2;
                if (dragging == 0) {
                    dx = Math.max(imageRect.left - crop.left, Math.min(imageRect.right - crop.right, dx));
                    dy = Math.max(imageRect.top - crop.top, Math.min(imageRect.bottom - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else if (dragging > 0) {
                    if (dragging == 1 || dragging == 4) crop.left = clamp(crop.left + dx, imageRect.left, crop.right - min);
                    if (dragging == 2 || dragging == 3) crop.right = clamp(crop.right + dx, crop.left + min, imageRect.right);
                    if (dragging == 1 || dragging == 2) crop.top = clamp(crop.top + dy, imageRect.top, crop.bottom - min);
                    if (dragging == 3 || dragging == 4) crop.bottom = clamp(crop.bottom + dy, crop.top + min, imageRect.bottom);
                }
                break;
            default:
                dragging = -1;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private static boolean near(float x, float y, float px, float py, float d) {
        return Math.abs(x - px) <= d && Math.abs(y - py) <= d;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** The part of the image inside the frame, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF r = new RectF(crop);
        inverse.mapRect(r);
        int left = (int) Math.max(0, r.left), top = (int) Math.max(0, r.top);
        int right = (int) Math.min(bitmap.getWidth(), r.right), bottom = (int) Math.min(bitmap.getHeight(), r.bottom);
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
