// Stand-in for Android Week View (com.alamkanak.weekview.MonthLoader): asks the app for the events
// of a month (month 1-12) when the view reaches it.
package com.alamkanak.weekview;

import java.util.List;

public class MonthLoader {

    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    private MonthLoader() {
    }
}
