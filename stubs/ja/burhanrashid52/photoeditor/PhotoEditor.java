// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor.PhotoEditor): edits a photo shown in a
// PhotoEditorView: texts and images placed over it (dragged with a finger, pinched when allowed,
// a text tapped to be edited), drawing with a brush or rubbing out, undo and redo, and saving the
// result to a file.
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditor implements BrushDrawingView.StrokeListener {

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private static final Object STROKE = new Object();

    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brush;
    private final boolean pinchTextScalable;
    private final List<Object> added = new ArrayList<>();   // views, or STROKE for a brush stroke
    private final List<Object> redo = new ArrayList<>();
    private OnPhotoEditorListener listener;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
        brush = parentView.brush;
        brush.listener = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void addImage(Bitmap image) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(image);
        view.setAdjustViewBounds(true);
        int max = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
        view.setMaxWidth(max);
        view.setMaxHeight(max);
        addView(view, ViewType.IMAGE);
    }

    public void addText(String text, int colorCode) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(colorCode);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        addView(view, ViewType.TEXT);
    }

    public void editText(View view, String inputText, int colorCode) {
        if (view instanceof TextView && added.contains(view)) {
            ((TextView) view).setText(inputText);
            ((TextView) view).setTextColor(colorCode);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addView(View view, ViewType type) {
        setBrushDrawingMode(false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(view, lp);
        added.add(view);
        redo.clear();
        ScaleGestureDetector scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (type == ViewType.TEXT && !pinchTextScalable) return false;
                // In this stub two fingers only scale the view, clamped between 0.3 and 5 times.
                // The library's touch listener also rotates it.
                float s = Math.max(0.3f, Math.min(5f, view.getScaleX() * d.getScaleFactor()));
                view.setScaleX(s);
                view.setScaleY(s);
                return true;
            }
        });
        float[] last = new float[2];
        boolean[] moved = new boolean[1];
        view.setOnTouchListener((v, e) -> {
            scaler.onTouchEvent(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    last[0] = e.getRawX();
                    last[1] = e.getRawY();
                    moved[0] = false;
                    clearHelperBox();
                    v.setBackground(helperBox());
                    if (listener != null) listener.onStartViewChangeListener(type);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (e.getPointerCount() == 1) {
                        float dx = e.getRawX() - last[0], dy = e.getRawY() - last[1];
                        if (Math.abs(dx) + Math.abs(dy) > 2) moved[0] = true;
                        v.setTranslationX(v.getTranslationX() + dx);
                        v.setTranslationY(v.getTranslationY() + dy);
                    }
                    last[0] = e.getRawX();
                    last[1] = e.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (listener != null) listener.onStopViewChangeListener(type);
                    if (!moved[0] && type == ViewType.TEXT && listener != null) {
                        TextView t = (TextView) v;
                        listener.onEditTextChangeListener(v, t.getText().toString(), t.getCurrentTextColor());
                    }
                    return true;
                default:
                    return true;
            }
        });
        if (listener != null) listener.onAddViewListener(type, added.size());
    }

    private GradientDrawable helperBox() {
        GradientDrawable box = new GradientDrawable();
        float dp = context.getResources().getDisplayMetrics().density;
        box.setStroke((int) dp, Color.WHITE, 4 * dp, 2 * dp);
        return box;
    }

    /** Takes the frame off the text or image last touched. */
    public void clearHelperBox() {
        for (Object o : added) {
            if (o instanceof View) ((View) o).setBackground(null);
        }
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brush.enabled = brushDrawingMode;
        if (brushDrawingMode) brush.eraser = false;
        brush.bringToFront();
    }

    public void setBrushSize(float size) {
        brush.size = size;
    }

    public void setBrushColor(int color) {
        brush.color = color;
    }

    /** Brush opacity, 0-100. */
    public void setOpacity(int opacity) {
        brush.opacity = Math.max(0, Math.min(255, (int) (opacity / 100f * 255)));
    }

    public void brushEraser() {
        brush.enabled = true;
        brush.eraser = true;
        brush.bringToFront();
    }

    @Override
    public void onStrokeStart() {
        if (listener != null) listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
    }

    @Override
    public void onStrokeEnd(BrushDrawingView view) {
        added.add(STROKE);
        redo.clear();
        if (listener != null) {
            listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
            listener.onAddViewListener(ViewType.BRUSH_DRAWING, added.size());
        }
    }

    public boolean undo() {
        if (added.isEmpty()) return false;
        Object last = added.remove(added.size() - 1);
        ViewType type;
        if (last == STROKE) {
            Object[] stroke = brush.strokes.remove(brush.strokes.size() - 1);
            brush.undone.add(stroke);
            brush.invalidate();
            type = ViewType.BRUSH_DRAWING;
        } else {
            parentView.removeView((View) last);
            type = last instanceof TextView ? ViewType.TEXT : ViewType.IMAGE;
        }
        redo.add(last);
        if (listener != null) {
            listener.onRemoveViewListener(added.size());
            listener.onRemoveViewListener(type, added.size());
        }
        return !added.isEmpty();
    }

    public boolean redo() {
        if (redo.isEmpty()) return false;
        Object next = redo.remove(redo.size() - 1);
        ViewType type;
        if (next == STROKE) {
            brush.strokes.add(brush.undone.remove(brush.undone.size() - 1));
            brush.invalidate();
            type = ViewType.BRUSH_DRAWING;
        } else {
            parentView.addView((View) next);
            type = next instanceof TextView ? ViewType.TEXT : ViewType.IMAGE;
        }
        added.add(next);
        if (listener != null) listener.onAddViewListener(type, added.size());
        return !redo.isEmpty();
    }

    public void clearAllViews() {
        for (Object o : added) {
            if (o instanceof View) parentView.removeView((View) o);
        }
        added.clear();
        redo.clear();
        brush.strokes.clear();
        brush.undone.clear();
        brush.invalidate();
    }

    /** True when nothing was added, drawn or undone. */
    public boolean isCacheEmpty() {
        return added.isEmpty() && redo.isEmpty();
    }

    /** Draws the photo with everything on it into a file (PNG when transparency is kept, else JPEG). */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        Handler main = new Handler(Looper.getMainLooper());
        clearHelperBox();
        try {
            int w = Math.max(1, parentView.getWidth()), h = Math.max(1, parentView.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!saveSettings.isTransparencyEnabled()) canvas.drawColor(Color.WHITE);
            parentView.draw(canvas);
            new Thread(() -> {
                try (OutputStream out = new FileOutputStream(new File(imagePath))) {
                    // Here the format follows isTransparencyEnabled and the quality is fixed at
                    // 100. The library takes both from the compress format and quality in
                    // SaveSettings, with PNG as the default.
                    bitmap.compress(saveSettings.isTransparencyEnabled() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                    main.post(() -> {
                        if (saveSettings.isClearViewsEnabled()) clearAllViews();
                        onSaveListener.onSuccess(imagePath);
                    });
                } catch (Exception e) {
                    main.post(() -> onSaveListener.onFailure(e));
                }
            }, "PhotoEditor-save").start();
        } catch (Exception e) {
            main.post(() -> onSaveListener.onFailure(e));
        }
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean scalable) {
            pinchTextScalable = scalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
