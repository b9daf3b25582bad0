// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor): the layer the brush draws on; strokes
// are kept so they can be undone, redone and erased.
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
class BrushDrawingView extends View {

    interface StrokeListener {
        void onStrokeStart();

        void onStrokeEnd(BrushDrawingView view);
    }

    final List<Object[]> strokes = new ArrayList<>(); // {Path, Paint}
    final List<Object[]> undone = new ArrayList<>();
    boolean enabled;
    boolean eraser;
    float size = 25;
    int color = Color.BLACK;
    int opacity = 255;
    StrokeListener listener;
    private Path current;

    BrushDrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private Paint newPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(size);
        p.setColor(color);
        p.setAlpha(opacity);
        if (eraser) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Object[] s : strokes) canvas.drawPath((Path) s[0], (Paint) s[1]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!enabled) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(e.getX(), e.getY());
                strokes.add(new Object[]{current, newPaint()});
                undone.clear();
                if (listener != null) listener.onStrokeStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a straight segment. The library smooths strokes into quadratic
                // curves and skips moves smaller than a touch tolerance.
                if (current != null) current.lineTo(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) current.lineTo(e.getX(), e.getY());
                current = null;
                if (listener != null) listener.onStrokeEnd(this);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
