/*
 * Orders schedule events by when they start, using the date format held by the owning activity's
 * application. When both events have a start time, it compares full date-times in milliseconds;
 * otherwise it compares the start dates alone. Any failure while comparing makes the pair compare
 * as equal.
 */
package com.torvenor.model;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.ConstantData;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Objects;

public class ScheduleEventComparator extends CalenderEvent implements Serializable, ModelType, Comparable {
    /**
     * compareTo reads the date format through this on every call, so it must be set before
     * sorting; if it is null, every comparison returns 0.
     */
    BaseActivity baseActivity;

    public ScheduleEventComparator(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public int compareTo(Object obj) {
        try {
            ScheduleEventComparator otherDate = (ScheduleEventComparator) obj;
            DateFormat formatter = new CustomDateFormat(baseActivity.application.getDateFormat());
            // Both start times must be non-empty to use date plus time. Example: one event at
            // "10:00" and one with no time fall through to a date-only comparison.
            if (!getStart_time_only().isEmpty() && !otherDate.getStart_time_only().isEmpty()) {
                return Long.compare(ConstantData.getDateTimeToMillis(baseActivity.application.getDateFormat(), getStart_date_only() + " " + getStart_time_only()), ConstantData.getDateTimeToMillis(baseActivity.application.getDateFormat(), otherDate.getStart_date_only() + " " + otherDate.getStart_time_only()));
            } else {
                try {
                    // A parse failure here becomes an IllegalArgumentException, and the outer
                    // catch then handles it.
                    return Objects.requireNonNull(formatter.parse(getStart_date_only())).compareTo(formatter.parse(otherDate.getStart_date_only()));

                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        } catch (Exception exception) {
            // A failed cast, a null activity or an unparseable value all end here, so the method
            // returns 0 for that pair.
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getModelType() {
        return 28;
    }
}
