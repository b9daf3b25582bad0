// Stand-in for SuperCalendar (com.ldf.calendar.view.Calendar): one month page, a grid of six
// weeks drawn by the day renderer. A tap on a day of the month selects it; a tap on a day of
// the month before or after asks to turn the page.
package com.ldf.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

@SuppressLint("ViewConstructor")
public class Calendar extends View {

    public interface Selection {
        boolean isSelected(CalendarDate date);

        void onDayTapped(Calendar page, CalendarDate date);
    }

    private static final int ROWS = 6, COLUMNS = 7;

    private final IDayRenderer renderer;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private final OnSelectDateListener onSelectDateListener;
    private final Selection selection;
    private final Day[][] cells = new Day[ROWS][COLUMNS];
    private final GestureDetector gestures;
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, OnSelectDateListener listener, IDayRenderer renderer,
                    CalendarAttr.WeekArrayType weekArrayType, Selection selection) {
        super(context);
        this.onSelectDateListener = listener;
        this.renderer = renderer;
        this.weekArrayType = weekArrayType;
        this.selection = selection;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
        build();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seed) {
        seedDate = seed;
        build();
        invalidate();
    }

    public void update() {
        build();
        invalidate();
    }

    /**
     * Always builds a six-week month grid. SuperCalendar's Calendar can also fold to a single
     * week, but this stub has no week mode and never looks at CalendarAttr.CalendarType.
     */
    private void build() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int firstDay = weekArrayType == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < COLUMNS; col++) {
                CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                State state;
                int cmp = Integer.compare(date.getYear() * 12 + date.getMonth(), seedDate.getYear() * 12 + seedDate.getMonth());
                if (cmp < 0) state = State.PAST_MONTH;
                else if (cmp > 0) state = State.NEXT_MONTH;
                else state = selection.isSelected(date) ? State.SELECT : State.CURRENT_MONTH;
                cells[r][col] = new Day(state, date, r, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COLUMNS, h = getHeight() / (float) ROWS;
        if (w <= 0 || h <= 0) return;
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < COLUMNS; col++) {
                canvas.save();
                canvas.translate(col * w, r * h);
                canvas.clipRect(0, 0, (int) w, (int) h);
                renderer.drawDay(canvas, cells[r][col]);
                canvas.restore();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        int col = Math.min(COLUMNS - 1, (int) (x / (getWidth() / (float) COLUMNS)));
        int row = Math.min(ROWS - 1, (int) (y / (getHeight() / (float) ROWS)));
        if (col < 0 || row < 0) return;
        Day day = cells[row][col];
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
        selection.onDayTapped(this, day.getDate());
        onSelectDateListener.onSelectDate(day.getDate());
    }
}
