package com.torvenor.ui.activity.month_calendar;

/**
 * One event shown on a day of the month view. data is the app's record behind it (a CalenderEvent),
 * which the screens read back when a day is tapped.
 */
public class Event {
    public Object data;

    public Event(Object data) {
        this.data = data;
    }
}
