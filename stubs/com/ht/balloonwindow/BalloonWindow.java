// Stand-in for BalloonWindow (com.ht.balloonwindow): a popup balloon with a pointer, shown next to
// a target view, that closes when touched outside.
package com.ht.balloonwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BalloonWindow extends PopupWindow {

    public enum Position { above, below }

    private final Context context;
    private final View target;
    private final Position position;
    private final int offset;
    private int balloonColor = Color.DKGRAY;
    private int paddingTop, paddingBottom, paddingLeft, paddingRight;

    public BalloonWindow(Context context, View target, Position position) {
        this(context, target, position, 0);
    }

    public BalloonWindow(Context context, View target, Position position, int offset) {
        super(context);
        this.context = context;
        this.target = target;
        this.position = position;
        this.offset = offset;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setBalloonColor(Integer color) {
        if (color != null) balloonColor = color;
    }

    public int getBalloonColor() {
        return balloonColor;
    }

    public void setPaddingTop(int padding) {
        paddingTop = padding;
    }

    public void setPaddingBottom(int padding) {
        paddingBottom = padding;
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
    }

    public void setPaddingRight(int padding) {
        paddingRight = padding;
    }

    /** Shows content inside the balloon, pointing at the target. */
    public void show(View content) {
        int arrow = (int) (8 * context.getResources().getDisplayMetrics().density);
        Balloon balloon = new Balloon(context, arrow);
        balloon.setPadding(paddingLeft, paddingTop + (position == Position.below ? arrow : 0),
                paddingRight, paddingBottom + (position == Position.above ? arrow : 0));
        balloon.addView(content);
        setContentView(balloon);
        balloon.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (target.getWidth() - balloon.getMeasuredWidth()) / 2;
        if (position == Position.below) {
            showAsDropDown(target, x, offset);
        } else {
            showAsDropDown(target, x, -target.getHeight() - balloon.getMeasuredHeight() - offset);
        }
    }

    private class Balloon extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int arrow;

        Balloon(Context context, int arrow) {
            super(context);
            this.arrow = arrow;
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(balloonColor);
            float top = position == Position.below ? arrow : 0;
            float bottom = getHeight() - (position == Position.above ? arrow : 0);
            float radius = arrow;
            canvas.drawRoundRect(new RectF(0, top, getWidth(), bottom), radius, radius, paint);
            float cx = getWidth() / 2f;
            Path p = new Path();
            if (position == Position.below) {
                p.moveTo(cx - arrow, top);
                p.lineTo(cx, 0);
                p.lineTo(cx + arrow, top);
            } else {
                p.moveTo(cx - arrow, bottom);
                p.lineTo(cx, getHeight());
                p.lineTo(cx + arrow, bottom);
            }
            p.close();
            canvas.drawPath(p, paint);
            super.onDraw(canvas);
        }
    }
}
