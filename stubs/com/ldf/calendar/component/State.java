// Stand-in for SuperCalendar (com.ldf.calendar.component.State): what a day cell shows.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
