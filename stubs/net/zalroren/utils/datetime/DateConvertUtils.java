// Stand-in for the utils of the rich text editor (net.zalroren.utils.datetime.DateConvertUtils):
// conversions between java.util.Date and java.time, which the extension functions beside it call.
package net.zalroren.utils.datetime;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class DateConvertUtils {

    private DateConvertUtils() {
    }

    public static LocalDate asLocalDate(Date date, ZoneId zone) {
        return date.toInstant().atZone(zone).toLocalDate();
    }

    public static LocalDate asNullableLocalDate(Date date, ZoneId zone) {
        return date == null ? null : asLocalDate(date, zone);
    }

    public static LocalDateTime asLocalDateTime(Date date, ZoneId zone) {
        return date.toInstant().atZone(zone).toLocalDateTime();
    }

    public static LocalDateTime asNullableLocalDateTime(Date date, ZoneId zone) {
        return date == null ? null : asLocalDateTime(date, zone);
    }

    /** The start of the day in the default zone. */
    public static Date asUtilDate(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    public static Date asNullableUtilDate(LocalDate date) {
        return date == null ? null : asUtilDate(date);
    }

    public static Date asUtilDate(LocalDateTime dateTime) {
        return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date asNullableUtilDate(LocalDateTime dateTime) {
        return dateTime == null ? null : asUtilDate(dateTime);
    }
}
