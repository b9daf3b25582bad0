// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip): a popup with
// a text on a rounded background and an arrow pointing at the anchor view, shown below, above or
// beside it. A touch outside (or on it) closes it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class SimpleTooltip {

    private final Builder b;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        b = builder;
    }

    public void show() {
        if (b.anchorView == null || b.anchorView.getWindowToken() == null) return;
        TextView text = b.contentView != null ? b.contentView : new TextView(b.context);
        if (b.text != null) text.setText(b.text);
        text.setTextColor(b.textColor);
        if (b.maxWidth > 0) text.setMaxWidth((int) b.maxWidth);
        if (text.getParent() instanceof ViewGroup) ((ViewGroup) text.getParent()).removeView(text);
        float density = b.context.getResources().getDisplayMetrics().density;
        int arrow = b.showArrow ? (int) (8 * density) : 0;
        int pad = (int) (8 * density);
        Bubble bubble = new Bubble(b.context, arrow);
        boolean below = b.gravity == Gravity.BOTTOM;
        boolean above = b.gravity == Gravity.TOP;
        boolean start = b.gravity == Gravity.START || b.gravity == Gravity.LEFT;
        bubble.setPadding(pad + (b.gravity == Gravity.END || b.gravity == Gravity.RIGHT ? arrow : 0), pad + (below ? arrow : 0),
                pad + (start ? arrow : 0), pad + (above ? arrow : 0));
        bubble.addView(text);
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(b.transparentOverlay);
        popup.setTouchInterceptor((v, e) -> {
            dismiss();
            return true;
        });
        // Here animated only picks the dialog window animation for showing and hiding. The
        // library's animated(true) instead keeps the tooltip moving back and forth toward the
        // anchor.
        if (b.animated) popup.setAnimationStyle(android.R.style.Animation_Dialog);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
        View a = b.anchorView;
        if (below) {
            popup.showAsDropDown(a, (a.getWidth() - w) / 2, 0);
        } else if (above) {
            popup.showAsDropDown(a, (a.getWidth() - w) / 2, -a.getHeight() - h);
        } else if (start) {
            popup.showAsDropDown(a, -w, -(a.getHeight() + h) / 2);
        } else {
            popup.showAsDropDown(a, a.getWidth(), -(a.getHeight() + h) / 2);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private class Bubble extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int arrow;

        Bubble(Context context, int arrow) {
            super(context);
            this.arrow = arrow;
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int g = b.gravity;
            RectF r = new RectF(0, 0, getWidth(), getHeight());
            Path p = new Path();
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            if (g == Gravity.BOTTOM) {
                r.top += arrow;
                p.moveTo(cx - arrow, r.top); p.lineTo(cx, 0); p.lineTo(cx + arrow, r.top);
            } else if (g == Gravity.TOP) {
                r.bottom -= arrow;
                p.moveTo(cx - arrow, r.bottom); p.lineTo(cx, getHeight()); p.lineTo(cx + arrow, r.bottom);
            } else if (g == Gravity.START || g == Gravity.LEFT) {
                r.right -= arrow;
                p.moveTo(r.right, cy - arrow); p.lineTo(getWidth(), cy); p.lineTo(r.right, cy + arrow);
            } else {
                r.left += arrow;
                p.moveTo(r.left, cy - arrow); p.lineTo(0, cy); p.lineTo(r.left, cy + arrow);
            }
            float radius = 6 * getResources().getDisplayMetrics().density;
            paint.setColor(b.backgroundColor != null ? b.backgroundColor : b.arrowColor);
            canvas.drawRoundRect(r, radius, radius, paint);
            if (arrow > 0) {
                paint.setColor(b.arrowColor);
                canvas.drawPath(p, paint);
            }
            super.onDraw(canvas);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private TextView contentView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean showArrow = true;
        private boolean transparentOverlay = true;
        private int arrowColor = Color.DKGRAY;
        private Integer backgroundColor;
        private int textColor = Color.WHITE;
        private float maxWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(TextView contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(@StringRes int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /** The bubble takes the arrow's colour unless it is given its own. */
        public Builder arrowColor(int color) {
            this.arrowColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        /** Maximum width of the text in pixels. */
        public Builder maxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
