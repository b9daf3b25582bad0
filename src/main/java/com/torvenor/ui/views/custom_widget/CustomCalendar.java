package com.torvenor.ui.views.custom_widget;

import android.content.Context;

import com.torvenor.obj.UserDataManagerKt;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendars pinned to Locale.US, like CustomDateFormat, so week fields and month names never follow
 * the device locale. getInstance(context) also puts the calendar in the signed-in user's time zone
 * (timezone_utc_tz_id of the login user, e.g. "America/Chicago"); without a user or zone it falls
 * back to the device zone.
 */
public class CustomCalendar {

    private CustomCalendar() {
    }

    public static Calendar getInstance() {
        return Calendar.getInstance(Locale.US);
    }

    public static Calendar getInstance(TimeZone zone) {
        return Calendar.getInstance(zone, Locale.US);
    }

    public static Calendar getInstance(Context context) {
        return Calendar.getInstance(userTimeZone(context), Locale.US);
    }

    /**
     * The login user's zone, or the device zone when none is set or the user is not loaded.
     */
    static TimeZone userTimeZone(Context context) {
        try {
            String zoneId = UserDataManagerKt.loginUser(context).getTimezone_utc_tz_id();
            if (zoneId != null && !zoneId.isEmpty()) {
                return TimeZone.getTimeZone(zoneId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeZone.getDefault();
    }
}
