// Stand-in for Android Week View (com.alamkanak.weekview.DateTimeInterpreter): the texts of the day
// headers and of the hour column.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour, int minutes);
}
