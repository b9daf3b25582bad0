package com.torvenor.utility.common;

import android.content.Context;

import com.torvenor.ui.views.custom_widget.CustomCalendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Pins Locale.US so digits and month/day names do not follow the device locale.
 */
public class CustomDateFormat extends SimpleDateFormat {
    public CustomDateFormat(String dateFormat) {
        super(dateFormat, Locale.US);
    }

    /**
     * Also formats in the signed-in user's time zone, the zone of CustomCalendar.getInstance(context).
     */
    public CustomDateFormat(String dateFormat, Context context) {
        super(dateFormat, Locale.US);
        setTimeZone(CustomCalendar.getInstance(context).getTimeZone());
    }
}
