// Stand-in for DateTimeUtils (com.github.thunder413.datetimeutils): the units a date difference is
// measured in.
package com.github.thunder413.datetimeutils;

public enum DateTimeUnits {
    DAYS, HOURS, MINUTES, SECONDS, MILLISECONDS
}
