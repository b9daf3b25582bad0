package com.torvenor.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.torvenor.utility.common.CustomDateFormat;

import java.util.Date;

/**
 * Keeps the calendar screens' title showing the month in view, e.g. "March 2024".
 */
public class CalendarToolbarHandler {

    private final Context context;
    private final TextView monthText;
    private long time = System.currentTimeMillis();

    public CalendarToolbarHandler(Context context, TextView monthText) {
        this.context = context;
        this.monthText = monthText;
    }

    /**
     * Shows the month of the given time.
     */
    public void setTime(long timeMillis) {
        time = timeMillis;
        if (monthText != null) {
            monthText.setText(new CustomDateFormat("MMMM yyyy").format(new Date(time)));
        }
    }

    /**
     * The month view became the main view: the title shows its month again.
     */
    public void setCurrentMainView() {
        setTime(time);
    }
}
