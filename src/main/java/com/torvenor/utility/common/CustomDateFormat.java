package com.torvenor.utility.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Pins Locale.US so digits and month/day names do not follow the device locale.
 */
public class CustomDateFormat extends SimpleDateFormat {
    public CustomDateFormat(String dateFormat) {
        super(dateFormat, Locale.US);
    }
}
