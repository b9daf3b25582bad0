// Stand-in for DateTimeUtils (com.github.thunder413.datetimeutils): the difference between two
// dates in a given unit.
package com.github.thunder413.datetimeutils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** date1 - date2 in whole units, truncated towards zero. */
    public static int getDateDiff(Date date1, Date date2, DateTimeUnits units) {
        long diff = date1.getTime() - date2.getTime();
        switch (units) {
            case DAYS:
                return (int) TimeUnit.MILLISECONDS.toDays(diff);
            case HOURS:
                return (int) TimeUnit.MILLISECONDS.toHours(diff);
            case MINUTES:
                return (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            case SECONDS:
                return (int) TimeUnit.MILLISECONDS.toSeconds(diff);
            default:
                return (int) diff;
        }
    }
}
