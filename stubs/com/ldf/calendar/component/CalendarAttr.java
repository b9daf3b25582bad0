// Stand-in for SuperCalendar (com.ldf.calendar.component.CalendarAttr): how a calendar page is laid out.
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum CalendarType { WEEK, MONTH }

    /** The first day of each week row. */
    public enum WeekArrayType { Sunday, Monday }
}
