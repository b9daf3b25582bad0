/*
 * Lays out a fixed run of week rows from a Sunday anchor, indexes events by day string, and binds
 * each row's seven cells from that index. The constructor fixes firstWeekStart, and weekStart(row)
 * derives every row's Sunday from it, so list positions and dates stay in step. setYearlyEvents or
 * setYearlyEventHashMap rebuild eventsByDay through addEvent, and bindDay and onDayClicked read it
 * back with the same dayKey format. Scrolling feeds showMonth, which records monthInView and
 * yearInView for the dimming in bindDay and reports the month to host. removeEventHandler nulls
 * host, so later taps and scrolls reach no screen.
 */
package com.torvenor.ui.activity.month_calendar.month;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvenor.databinding.FullMonthByWeekBinding;
import com.torvenor.model.CalenderEvent;
import com.torvenor.ui.activity.month_calendar.Event;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.ui.fragment.ScheduleFragment;
import com.torvenor.utility.common.CustomDateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The month view of the calendar, schedule and crew schedule screens: a scrolling list of weeks
 * (Sunday to Saturday) covering two years around the starting month. Each day shows its number and
 * a dot in the colour of its first event ("+n" when there are more); days outside the month in view
 * are dimmed and today is bold. An event is placed on every day from its start_date to its
 * end_date (yyyy-MM-dd), at most 62 days. Tapping a day hands that day's events to the screen's
 * onClickDay; scrolling to another month updates the screen's title (refreshActionbarTitle) and,
 * on the calendar screen, reports the year in view (visibleYear).
 */
public class MonthByWeekFragment extends Fragment {

    /**
     * Row 53 is the week holding the 1st of the starting month. With 106 rows, the list runs 53
     * weeks before it and 52 after it.
     */
    private static final int WEEKS_BEFORE = 53;
    private static final int WEEKS_TOTAL = 106;
    /**
     * Longest start-to-end gap in days that is still spread out. addEvent marks days+1 cells, so a
     * 62-day gap covers 63 days, and a longer gap shows on its start day only.
     */
    private static final int MAX_EVENT_DAYS = 62;
    /**
     * A nominal 24-hour day. addEvent rounds by half a day, so the 23- or 25-hour days around a
     * daylight-saving change still count as one.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final long initialTime;
    private Fragment host;
    private FullMonthByWeekBinding binding;
    /**
     * Sunday at midnight of row 0. It is not changed after construction, because weekStart clones
     * it.
     */
    private final Calendar firstWeekStart;
    /**
     * Keyed by yyyy-MM-dd from dayKey. Each list holds one Event per event covering that day, in
     * the order addEvent ran, and the first one decides the dot colour.
     */
    private final Map<String, ArrayList<Event>> eventsByDay = new HashMap<>();
    /**
     * -1 until the first showMonth, so that call never returns early and counts as a year change.
     */
    private int monthInView = -1;
    private int yearInView = -1;
    private WeekAdapter adapter;

    public MonthByWeekFragment(long initialTime, Fragment host) {
        this.initialTime = initialTime;
        this.host = host;
        Calendar start = Calendar.getInstance(Locale.US);
        start.setTimeInMillis(initialTime);
        start.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(start);
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK counts from SUNDAY = 1, so a
        // 1st on a Wednesday (4) moves back 3 days, and a 1st on a Sunday stays put.
        start.add(Calendar.DAY_OF_MONTH, -(start.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // Then 53 whole weeks earlier, so this week becomes row WEEKS_BEFORE.
        start.add(Calendar.WEEK_OF_YEAR, -WEEKS_BEFORE);
        this.firstWeekStart = start;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FullMonthByWeekBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.dayNames.wkLabel.setVisibility(View.GONE);
        adapter = new WeekAdapter();
        binding.list.setAdapter(adapter);
        // Puts the anchor week, the one holding the 1st of the starting month, at the top.
        binding.list.setSelection(WEEKS_BEFORE);
        binding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The month in view is the one of the week two rows below the top.
                int row = Math.min(firstVisibleItem + 2, WEEKS_TOTAL - 1);
                Calendar day = weekStart(row);
                // The row's Saturday decides the month. With anchor row 53 at the top, row 55's
                // Saturday falls between the 15th and the 21st of the starting month.
                day.add(Calendar.DAY_OF_MONTH, 6);
                showMonth(day);
            }
        });
        Calendar initial = Calendar.getInstance(Locale.US);
        initial.setTimeInMillis(initialTime);
        // Shows the starting month at once. A later onScroll for the same month then returns early
        // in showMonth.
        showMonth(initial);
    }

    /**
     * Shows the given events instead of the ones shown so far.
     */
    public void setYearlyEvents(ArrayList<CalenderEvent> events) {
        // Replaces rather than merges: events from any earlier call disappear.
        eventsByDay.clear();
        if (events != null) {
            for (CalenderEvent event : events) {
                addEvent(event);
            }
        }
        // Before onViewCreated there is no adapter. The map is kept and read when rows are first
        // bound.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The events of several years, keyed by year.
     */
    public void setYearlyEventHashMap(HashMap<Integer, ArrayList<CalenderEvent>> eventsByYear) {
        ArrayList<CalenderEvent> all = new ArrayList<>();
        if (eventsByYear != null) {
            // Year keys are ignored and null lists are skipped. The lists are flattened in HashMap
            // order, which decides which event comes first on a shared day and so the dot colour.
            for (ArrayList<CalenderEvent> list : eventsByYear.values()) {
                if (list != null) {
                    all.addAll(list);
                }
            }
        }
        setYearlyEvents(all);
    }

    /**
     * Stops telling the screen about taps and scrolling, e.g. when it is replaced.
     */
    public void removeEventHandler() {
        // With host null, every instanceof check in showMonth and onDayClicked fails.
        host = null;
    }

    private void addEvent(CalenderEvent event) {
        Date start = parseDay(event.getStart_date());
        // An event with no readable start_date is dropped entirely.
        if (start == null) {
            return;
        }
        Date end = parseDay(event.getEnd_date());
        // Whole days from start to end, rounded. A start on the 1st and an end on the 3rd gives 2,
        // and the loop marks the 1st, 2nd and 3rd. A missing end, or one before start, gives 0, a
        // single day.
        long days = end == null || end.before(start) ? 0 : (end.getTime() - start.getTime() + DAY_MILLIS / 2) / DAY_MILLIS;
        if (days > MAX_EVENT_DAYS) {
            days = 0;
        }
        Calendar day = Calendar.getInstance(Locale.US);
        day.setTime(start);
        // The loop is inclusive, so it marks days+1 cells. Each cell gets its own Event wrapping
        // the same CalenderEvent.
        for (int i = 0; i <= days; i++) {
            String key = dayKey(day);
            ArrayList<Event> list = eventsByDay.get(key);
            if (list == null) {
                list = new ArrayList<>();
                eventsByDay.put(key, list);
            }
            list.add(new Event(event));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Date parseDay(String value) {
        // Only the first 10 characters are read, so a value with a time after the date still
        // parses. Anything shorter counts as no date.
        if (value == null || value.length() < 10) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String dayKey(Calendar day) {
        // Uses the same pattern as parseDay, so keys written by addEvent match the ones looked up
        // for a cell's Calendar.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /**
     * Zeroes the time, so day arithmetic and getTimeInMillis work from midnight.
     */
    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private Calendar weekStart(int row) {
        // Cloned so firstWeekStart is never changed. Each row adds 7 days.
        Calendar week = (Calendar) firstWeekStart.clone();
        week.add(Calendar.WEEK_OF_YEAR, row);
        return week;
    }

    private void showMonth(Calendar day) {
        int month = day.get(Calendar.MONTH);
        int year = day.get(Calendar.YEAR);
        // Scrolling calls this on every move. Returning while the month is unchanged avoids
        // redrawing and repeated host callbacks.
        if (month == monthInView && year == yearInView) {
            return;
        }
        // Read before the fields change. On the first call yearInView is -1, so a Calendarfragment
        // host gets visibleYear once at start.
        boolean yearChanged = year != yearInView;
        monthInView = month;
        yearInView = year;
        // Midnight on the 1st of the month in view. Its millis are what the hosts receive.
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(first);
        if (binding != null) {
            binding.monthName.setText(new CustomDateFormat("MMMM yyyy").format(first.getTime()));
        }
        if (adapter != null) {
            // Rebinds the visible rows so the dimming in bindDay follows the new month.
            adapter.notifyDataSetChanged();
        }
        if (host instanceof Calendarfragment) {
            ((Calendarfragment) host).refreshActionbarTitle(first.getTimeInMillis());
            if (yearChanged) {
                ((Calendarfragment) host).visibleYear(year);
            }
        } else if (host instanceof ScheduleFragment) {
            ((ScheduleFragment) host).refreshActionbarTitle(first.getTimeInMillis());
        } else if (host instanceof CrewScheduleFragment) {
            ((CrewScheduleFragment) host).refreshActionbarTitle(first.getTimeInMillis());
        }
    }

    private void onDayClicked(Calendar day) {
        ArrayList<Event> events = eventsByDay.get(dayKey(day));
        // A copy, so the host can change the list without touching eventsByDay. A day with no
        // events yields an empty list, not null.
        ArrayList<Event> copy = events == null ? new ArrayList<>() : new ArrayList<>(events);
        Time time = new Time();
        // day comes from weekStart at midnight, so time and millis both mark the start of the
        // tapped day.
        time.set(day.getTimeInMillis());
        long millis = day.getTimeInMillis();
        if (host instanceof Calendarfragment) {
            ((Calendarfragment) host).onClickDay(copy, time, millis);
        } else if (host instanceof ScheduleFragment) {
            ((ScheduleFragment) host).onClickDay(copy, time, millis);
        } else if (host instanceof CrewScheduleFragment) {
            ((CrewScheduleFragment) host).onClickDay(copy, time, millis);
        }
    }

    private static int parseColor(String color, int fallback) {
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            // A leading # is added when absent, so FF8800 becomes #FF8800. Values that parseColor
            // rejects fall back.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            return fallback;
        }
    }

    private class WeekAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return WEEKS_TOTAL;
        }

        @Override
        public Object getItem(int position) {
            return weekStart(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows are not selectable list items. Taps go to each day cell's own listener, set in
            // bindDay.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a LinearLayout built by newRow, whose seven
            // cells bindDay expects.
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent);
            Calendar day = weekStart(position);
            // Read once per row, so all seven cells compare against the same moment.
            Calendar today = Calendar.getInstance(Locale.US);
            for (int i = 0; i < 7; i++) {
                // Each cell gets its own clone, because its click listener keeps the Calendar
                // while day keeps advancing in this loop.
                bindDay((LinearLayout) row.getChildAt(i), (Calendar) day.clone(), today);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return row;
        }

        private LinearLayout newRow(ViewGroup parent) {
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Rows are a fixed 56dp high. The seven cells share the width equally through width 0
            // and weight 1.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(56 * density)));
            for (int i = 0; i < 7; i++) {
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(0, Math.round(6 * density), 0, 0);
                TextView number = new TextView(parent.getContext());
                number.setGravity(Gravity.CENTER);
                TextView marker = new TextView(parent.getContext());
                marker.setGravity(Gravity.CENTER);
                marker.setTextSize(10);
                // Child order matters: bindDay reads index 0 as the number and index 1 as the
                // marker.
                cell.addView(number);
                cell.addView(marker);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            return row;
        }

        private void bindDay(LinearLayout cell, Calendar day, Calendar today) {
            TextView number = (TextView) cell.getChildAt(0);
            TextView marker = (TextView) cell.getChildAt(1);
            number.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            boolean inMonth = day.get(Calendar.MONTH) == monthInView && day.get(Calendar.YEAR) == yearInView;
            number.setAlpha(inMonth ? 1f : 0.4f);
            // Year plus day of year identifies the date without comparing times of day.
            boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            number.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);

            List<Event> events = eventsByDay.get(dayKey(day));
            if (events == null || events.isEmpty()) {
                marker.setText("");
            } else {
                // The cast holds because addEvent only stores Events wrapping a CalenderEvent.
                // With three events, the marker shows the dot followed by +2.
                CalenderEvent first = (CalenderEvent) events.get(0).data;
                // A missing or unparsable getEmpColor gives gray.
                marker.setTextColor(parseColor(first.getEmpColor(), Color.GRAY));
                marker.setText(events.size() == 1 ? "\u25CF" : "\u25CF+" + (events.size() - 1));
            }
            cell.setOnClickListener(v -> onDayClicked(day));
        }
    }
}
