// Stand-in for Silky Signature (com.williamww.silkysignature.views.SignaturePad): a pad the user
// signs on with a finger. The strokes are kept as paths, so the signature can be read back as a
// bitmap (white or transparent background) or as SVG.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<List<float[]>> strokes = new ArrayList<>();
    private List<float[]> current;
    private Bitmap background;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // A single fixed stroke width is used, where the library varies the width between a
        // minimum and a maximum pen width by drawing speed.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return strokes.isEmpty() && background == null;
    }

    public void clear() {
        strokes.clear();
        current = null;
        background = null;
        invalidate();
        if (listener != null) listener.onClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new ArrayList<>();
                current.add(new float[]{x, y});
                strokes.add(current);
                if (listener != null) listener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    for (int h = 0; h < event.getHistorySize(); h++) {
                        current.add(new float[]{event.getHistoricalX(h), event.getHistoricalY(h)});
                    }
                    current.add(new float[]{x, y});
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) current.add(new float[]{x, y});
                current = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onSigned();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private Path pathOf(List<float[]> stroke) {
        Path p = new Path();
        float[] first = stroke.get(0);
        p.moveTo(first[0], first[1]);
        if (stroke.size() == 1) p.lineTo(first[0] + 0.1f, first[1]);
        for (int i = 1; i < stroke.size(); i++) {
            float[] a = stroke.get(i - 1), b = stroke.get(i);
            p.quadTo(a[0], a[1], (a[0] + b[0]) / 2f, (a[1] + b[1]) / 2f);
        }
        float[] last = stroke.get(stroke.size() - 1);
        p.lineTo(last[0], last[1]);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignature(canvas);
    }

    private void drawSignature(Canvas canvas) {
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (List<float[]> stroke : strokes) canvas.drawPath(pathOf(stroke), paint);
    }

    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawSignature(canvas);
        return bitmap;
    }

    /** The signature on a transparent background, cut to the signed area when trimBlankSpace. */
    public Bitmap getTransparentSignatureBitmap(boolean trimBlankSpace) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawSignature(new Canvas(bitmap));
        // Trimming measures only the strokes' path bounds, so a signature loaded through
        // setSignatureBitmap is never trimmed; the library instead scans the pixels for
        // non-transparent ones and trims loaded signatures too.
        if (!trimBlankSpace || strokes.isEmpty() || background != null) return bitmap;
        RectF bounds = null;
        for (List<float[]> stroke : strokes) {
            RectF r = new RectF();
            pathOf(stroke).computeBounds(r, true);
            if (bounds == null) bounds = r;
            else bounds.union(r);
        }
        int inset = (int) Math.ceil(paint.getStrokeWidth());
        int left = Math.max(0, (int) bounds.left - inset), top = Math.max(0, (int) bounds.top - inset);
        int right = Math.min(bitmap.getWidth(), (int) bounds.right + inset), bottom = Math.min(bitmap.getHeight(), (int) bounds.bottom + inset);
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    public void setSignatureBitmap(Bitmap signature) {
        strokes.clear();
        background = signature;
        invalidate();
        if (listener != null) listener.onSigned();
    }

    public String getSignatureSvg() {
        StringBuilder svg = new StringBuilder();
        svg.append(String.format(Locale.US,
                "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\" viewBox=\"0 0 %d %d\">",
                getWidth(), getHeight(), getWidth(), getHeight()));
        svg.append(String.format(Locale.US,
                "<g fill=\"none\" stroke=\"black\" stroke-width=\"%.1f\" stroke-linecap=\"round\" stroke-linejoin=\"round\">",
                paint.getStrokeWidth()));
        for (List<float[]> stroke : strokes) {
            svg.append("<path d=\"");
            for (int i = 0; i < stroke.size(); i++) {
                float[] pt = stroke.get(i);
                // Each stroke becomes straight line segments through the raw points, not the
                // quadratic curves pathOf draws on screen, while the library writes curve segments
                // into its SVG.
                svg.append(String.format(Locale.US, "%s%.1f %.1f ", i == 0 ? "M" : "L", pt[0], pt[1]));
            }
            svg.append("\"/>");
        }
        svg.append("</g></svg>");
        return svg.toString();
    }
}
