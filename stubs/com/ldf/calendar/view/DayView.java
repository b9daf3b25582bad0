// Stand-in for SuperCalendar (com.ldf.calendar.view.DayView): a day cell drawn from a layout. A
// subclass fills the layout's views for the current day in refreshContent() and makes fresh
// copies of itself in copy(); one copy draws all the cells of a page, one after the other.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.Day;

public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setDay(Day day) {
        this.day = day;
    }

    public Day getDay() {
        return day;
    }

    @Override
    public void refreshContent() {
        requestLayout();
    }

    /** Lays the cell out at the canvas's cell size and draws it there. */
    @Override
    public void drawDay(Canvas canvas, Day day) {
        setDay(day);
        refreshContent();
        int w = canvas.getClipBounds().width(), h = canvas.getClipBounds().height();
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(0, 0, w, h);
        draw(canvas);
    }
}
