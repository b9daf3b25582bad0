package com.torvenor.utility;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.torvenor.databinding.CustomDay2Binding;

import java.util.Calendar;

/**
 * A day cell of the month calendars (time cards, daily logs, crew schedule), drawn from the given
 * layout (custom_day2): the day number, grey for days of the previous or next month; a circle
 * behind the selected day and another behind today; and a marker dot on days the calendar has
 * marked (Utils.loadMarkData, keyed by the day's "yyyy-M-d").
 */
public class CustomDayView extends DayView {

    private final CustomDay2Binding binding;
    private final CalendarDate today;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        binding = CustomDay2Binding.bind(getChildAt(0));
        Calendar now = Calendar.getInstance();
        today = new CalendarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void refreshContent() {
        if (day != null) {
            CalendarDate date = day.getDate();
            State state = day.getState();
            binding.date.setText(String.valueOf(date.getDay()));
            boolean otherMonth = state == State.PAST_MONTH || state == State.NEXT_MONTH;
            binding.date.setTextColor(otherMonth ? Color.parseColor("#BDBDBD") : Color.parseColor("#212121"));
            binding.selectedBackground.setVisibility(state == State.SELECT ? View.VISIBLE : View.GONE);
            binding.todayBackground.setVisibility(date.equals(today) && state != State.SELECT ? View.VISIBLE : View.GONE);
            binding.maker.setVisibility(Utils.loadMarkData().containsKey(date.toString()) ? View.VISIBLE : View.GONE);
        }
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
