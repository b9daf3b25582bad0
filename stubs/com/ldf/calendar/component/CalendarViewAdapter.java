// Stand-in for SuperCalendar (com.ldf.calendar.component.CalendarViewAdapter): feeds month pages to
// a MonthPager. Three pages are reused as the user turns the months. It keeps the selected day
// (or, in multiple selection mode, the set of selected days) and the marked days.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private static final int PAGES = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final ArrayList<CalendarDate> selectedDates = new ArrayList<>();
    private final boolean multipleSelection;
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    private CalendarAttr.CalendarType calendarType;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType, CalendarAttr.WeekArrayType weekArrayType,
                               IDayRenderer dayRenderer, boolean multipleSelection) {
        this.calendarType = calendarType;
        this.multipleSelection = multipleSelection;
        Calendar.Selection selection = new Calendar.Selection() {
            @Override
            public boolean isSelected(CalendarDate date) {
                return multipleSelection ? selectedDates.contains(date) : date.equals(selectedDate);
            }

            @Override
            public void onDayTapped(Calendar page, CalendarDate date) {
                if (!multipleSelection) selectedDate = date;
                refreshPages();
            }
        };
        for (int i = 0; i < PAGES; i++) {
            calendars.add(new Calendar(context, onSelectDateListener, dayRenderer.copy(), weekArrayType, selection));
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar page = calendars.get(position % PAGES);
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        page.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        container.addView(page, 0);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // pages are reused: instantiateItem moves a page to its new month
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Makes date the selected day and redraws the pages. */
    public void notifyDataChanged(CalendarDate date) {
        if (!multipleSelection) selectedDate = date;
        refreshPages();
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        refreshPages();
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    /**
     * The listener is only stored and never called, and calendarType keeps its constructor value,
     * because this stub cannot switch between month and week view; SuperCalendar's adapter calls
     * this listener when it switches.
     */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        onCalendarTypeChangedListener = listener;
    }

    public ArrayList<CalendarDate> getSelectedDates() {
        return selectedDates;
    }

    public boolean isSelectedDate(CalendarDate date) {
        return selectedDates.contains(date);
    }

    public void saveSelectedDate(CalendarDate date) {
        if (!selectedDates.contains(date)) selectedDates.add(date);
        refreshPages();
    }

    public void removeDateSelection(CalendarDate date) {
        selectedDates.remove(date);
        refreshPages();
    }

    private void refreshPages() {
        for (Calendar page : calendars) page.update();
    }
}
