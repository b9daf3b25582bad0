// Stand-in for Android Week View (com.alamkanak.weekview.WeekView): a scrollable grid of hours
// (rows) by days (columns) with the events of the loaded months drawn as coloured blocks. It
// scrolls up and down through the hours and sideways through the days, zooms the hour height with
// a pinch, and reports taps and long presses on events and on empty time.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeekView extends View {

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    public interface EmptyViewLongPressListener {
        void onEmptyViewLongPress(Calendar time);
    }

    public interface AddEventClickListener {
        void onAddEventClicked(Calendar startTime, Calendar endTime);
    }

    public interface DropListener {
        void onDrop(View view, Calendar date);
    }

    private final Paint linePaint = new Paint();
    private final Paint headerPaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, List<WeekViewEvent>> months = new HashMap<>();
    private final List<Object[]> drawnEvents = new ArrayList<>(); // {event, rect}
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    private Calendar firstVisibleDay = today();
    private int numberOfVisibleDays = 3;
    private int columnGap;
    private int hourHeight = 100, minHourHeight = 40, maxHourHeight = 250;
    private float scrollY;
    private float scrollX; // pixels into the first visible day column
    private DateTimeInterpreter interpreter;
    private TextColorPicker textColorPicker;
    private MonthLoader.MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EmptyViewClickListener emptyViewClickListener;
    private EmptyViewLongPressListener emptyViewLongPressListener;
    private AddEventClickListener addEventClickListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        columnGap = (int) (2 * density);
        linePaint.setColor(Color.LTGRAY);
        headerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextSize(12 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Unlike the library's WeekView, this stub has no fling, no snap to the nearest day
            // and no lock of a gesture to one direction: each scroll moves the hours and the days
            // together, and a swipe stops wherever the finger stops.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollY = clampScrollY(scrollY + dy);
                scrollX += dx;
                float dayWidth = dayWidth();
                while (scrollX >= dayWidth && dayWidth > 0) {
                    scrollX -= dayWidth;
                    firstVisibleDay.add(Calendar.DAY_OF_MONTH, 1);
                }
                while (scrollX < 0 && dayWidth > 0) {
                    scrollX += dayWidth;
                    firstVisibleDay.add(Calendar.DAY_OF_MONTH, -1);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Object[] hit = eventAt(e.getX(), e.getY());
                if (hit != null) {
                    if (eventClickListener != null) eventClickListener.onEventClick((WeekViewEvent) hit[0], (RectF) hit[1]);
                    return true;
                }
                Calendar time = timeAt(e.getX(), e.getY());
                if (time != null) {
                    if (emptyViewClickListener != null) emptyViewClickListener.onEmptyViewClicked((Calendar) time.clone());
                    if (addEventClickListener != null) {
                        Calendar end = (Calendar) time.clone();
                        end.add(Calendar.HOUR_OF_DAY, 1);
                        addEventClickListener.onAddEventClicked((Calendar) time.clone(), end);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Object[] hit = eventAt(e.getX(), e.getY());
                if (hit != null) {
                    if (eventLongPressListener != null) eventLongPressListener.onEventLongPress((WeekViewEvent) hit[0], (RectF) hit[1]);
                    return;
                }
                Calendar time = timeAt(e.getX(), e.getY());
                if (time != null && emptyViewLongPressListener != null) emptyViewLongPressListener.onEmptyViewLongPress(time);
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setHourHeight(Math.round(hourHeight * detector.getScaleFactor()));
                return true;
            }
        });
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private float headerHeight() {
        return textPaint.getTextSize() * 2.5f;
    }

    private float timeColumnWidth() {
        return textPaint.measureText("00 PM") + textPaint.getTextSize();
    }

    private float dayWidth() {
        return (getWidth() - timeColumnWidth()) / Math.max(1, numberOfVisibleDays);
    }

    private float clampScrollY(float y) {
        float max = Math.max(0, hourHeight * 24 - (getHeight() - headerHeight()));
        return Math.max(0, Math.min(max, y));
    }

    public void setNumberOfVisibleDays(int days) {
        numberOfVisibleDays = Math.max(1, days);
        invalidate();
    }

    public int getNumberOfVisibleDays() {
        return numberOfVisibleDays;
    }

    public void setColumnGap(int gap) {
        columnGap = gap;
        invalidate();
    }

    /** Text size of the headers and hours, in pixels. */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /** Text size of the events, in pixels. */
    public void setEventTextSize(int size) {
        eventTextPaint.setTextSize(size);
        invalidate();
    }

    public void setHourHeight(int height) {
        hourHeight = Math.max(minHourHeight, Math.min(maxHourHeight, height));
        scrollY = clampScrollY(scrollY);
        invalidate();
    }

    public void setMinHourHeight(int height) {
        minHourHeight = height;
    }

    public void setMaxHourHeight(int height) {
        maxHourHeight = height;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        this.interpreter = interpreter;
        invalidate();
    }

    public void setTextColorPicker(TextColorPicker picker) {
        textColorPicker = picker;
        invalidate();
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        monthChangeListener = listener;
        months.clear();
        invalidate();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        eventLongPressListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        emptyViewClickListener = listener;
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        emptyViewLongPressListener = listener;
    }

    public void setAddEventClickListener(AddEventClickListener listener) {
        addEventClickListener = listener;
    }

    /** Shows date as the first visible day; the events are loaded again. */
    public void goToDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        firstVisibleDay = c;
        scrollX = 0;
        months.clear();
        invalidate();
    }

    public void goToHour(double hour) {
        scrollY = clampScrollY((float) (hour * hourHeight));
        invalidate();
    }

    public Calendar getFirstVisibleDay() {
        return (Calendar) firstVisibleDay.clone();
    }

    /** Drops the loaded events, so the months are asked for again. */
    public void notifyDatasetChanged() {
        months.clear();
        invalidate();
    }

    /**
     * The library loads the month before, the month of and the month after the first visible day
     * together; this stub asks only for the months of the columns it draws, each month once until
     * the cache is cleared.
     */
    private List<WeekViewEvent> eventsOf(int year, int month) {
        int key = year * 12 + month;
        List<WeekViewEvent> list = months.get(key);
        if (list == null) {
            list = new ArrayList<>();
            if (monthChangeListener != null) {
                List<? extends WeekViewEvent> loaded = monthChangeListener.onMonthChange(year, month);
                if (loaded != null) list.addAll(loaded);
            }
            months.put(key, list);
        }
        return list;
    }

    private String dateText(Calendar day) {
        if (interpreter != null) return interpreter.interpretDate(day);
        return new SimpleDateFormat("EEE M/d", Locale.getDefault()).format(day.getTime());
    }

    private String timeText(int hour) {
        if (interpreter != null) return interpreter.interpretTime(hour, 0);
        return String.format(Locale.getDefault(), "%02d:00", hour);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawnEvents.clear();
        float header = headerHeight(), timeWidth = timeColumnWidth(), dayWidth = dayWidth();
        scrollY = clampScrollY(scrollY);
        // hour lines and labels
        for (int h = 0; h < 24; h++) {
            float y = header + h * hourHeight - scrollY;
            if (y < header - hourHeight || y > getHeight()) continue;
            canvas.drawLine(timeWidth, y, getWidth(), y, linePaint);
            if (y >= header) canvas.drawText(timeText(h), 4, y + textPaint.getTextSize(), textPaint);
        }
        // day columns with their events
        for (int i = -1; i <= numberOfVisibleDays; i++) {
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            float left = timeWidth + i * dayWidth - scrollX;
            canvas.drawLine(left, header, left, getHeight(), linePaint);
            canvas.save();
            canvas.clipRect(Math.max(left, timeWidth), header, left + dayWidth, getHeight());
            for (WeekViewEvent e : eventsOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1)) {
                if (e.getStartTime() == null || e.getEndTime() == null) continue;
                // The library sets overlapping events side by side within a day column. Here each
                // event takes the whole column width, so overlapping events are drawn over one
                // another, and eventAt gives the one drawn last.
                RectF r = eventRect(e, day, left, dayWidth, header);
                if (r == null) continue;
                eventPaint.setColor(e.getColor() == 0 ? Color.parseColor("#59DBE0") : e.getColor());
                canvas.drawRect(r, eventPaint);
                eventTextPaint.setColor(textColorPicker != null ? textColorPicker.getTextColor(e) : Color.WHITE);
                String name = e.getName() == null ? "" : e.getName();
                // The library draws an event's name and its location over several lines; this stub
                // draws one line of the name only, cut short with an ellipsis.
                CharSequence shown = TextUtils.ellipsize(name, eventTextPaint, Math.max(0, r.width() - 8), TextUtils.TruncateAt.END);
                canvas.drawText(shown, 0, shown.length(), r.left + 4, r.top + eventTextPaint.getTextSize(), eventTextPaint);
                drawnEvents.add(new Object[]{e, r});
            }
            canvas.restore();
        }
        // header with the dates
        canvas.drawRect(0, 0, getWidth(), header, headerPaint);
        for (int i = -1; i <= numberOfVisibleDays; i++) {
            Calendar day = (Calendar) firstVisibleDay.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            float left = timeWidth + i * dayWidth - scrollX;
            if (left + dayWidth < timeWidth) continue;
            canvas.drawText(dateText(day), left + 4, header * 0.6f, textPaint);
        }
    }

    private RectF eventRect(WeekViewEvent e, Calendar day, float left, float dayWidth, float header) {
        Calendar dayEnd = (Calendar) day.clone();
        dayEnd.add(Calendar.DAY_OF_MONTH, 1);
        long start = e.getStartTime().getTimeInMillis(), end = e.getEndTime().getTimeInMillis();
        if (end <= day.getTimeInMillis() || start >= dayEnd.getTimeInMillis()) return null;
        float top, bottom;
        if (e.isAllDay()) {
            top = header;
            bottom = header + textPaint.getTextSize() * 1.6f;
        } else {
            long from = Math.max(start, day.getTimeInMillis()), to = Math.min(end, dayEnd.getTimeInMillis());
            top = header + (from - day.getTimeInMillis()) / 3600000f * hourHeight - scrollY;
            bottom = header + (to - day.getTimeInMillis()) / 3600000f * hourHeight - scrollY;
        }
        return new RectF(left + columnGap / 2f, top, left + dayWidth - columnGap / 2f, Math.max(bottom, top + eventTextPaint.getTextSize()));
    }

    private Object[] eventAt(float x, float y) {
        for (int i = drawnEvents.size() - 1; i >= 0; i--) {
            if (((RectF) drawnEvents.get(i)[1]).contains(x, y)) return drawnEvents.get(i);
        }
        return null;
    }

    /** The time under a point of the grid, to the quarter hour. */
    private Calendar timeAt(float x, float y) {
        float header = headerHeight(), timeWidth = timeColumnWidth(), dayWidth = dayWidth();
        if (x < timeWidth || y < header || dayWidth <= 0) return null;
        int dayIndex = (int) Math.floor((x - timeWidth + scrollX) / dayWidth);
        float hours = (y - header + scrollY) / hourHeight;
        Calendar c = (Calendar) firstVisibleDay.clone();
        c.add(Calendar.DAY_OF_MONTH, dayIndex);
        int minutes = (int) (hours * 60) / 15 * 15;
        c.add(Calendar.MINUTE, minutes);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = scaler.onTouchEvent(event);
        boolean handled = gestures.onTouchEvent(event);
        return scaled || handled || super.onTouchEvent(event);
    }
}
