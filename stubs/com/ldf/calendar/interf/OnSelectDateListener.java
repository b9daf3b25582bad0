// Stand-in for SuperCalendar (com.ldf.calendar.interf.OnSelectDateListener): told of a tapped day
// of the page's month, or of a tap on a day of the month before (-1) or after (+1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
