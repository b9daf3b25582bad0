/*
 * Extensions converting java.util.Date to LocalDate or LocalDateTime through DateConvertUtils,
 * each in a nullable-receiver form and a non-null form.
 */
package net.zalroren.utils.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The zone defaults to the system zone, so one Date can yield different days on differently
 * configured hosts.
 */
fun Date?.asNullableLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate? {
	return DateConvertUtils.asNullableLocalDate(this, zone)
}

fun Date.asLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate {
	return DateConvertUtils.asLocalDate(this, zone)
}


fun Date?.asNullableLocalDateTime(zone: ZoneId = ZoneId.systemDefault()): LocalDateTime? {
	return DateConvertUtils.asNullableLocalDateTime(this, zone)
}

fun Date.asLocalDateTime(zone: ZoneId = ZoneId.systemDefault()): LocalDateTime {
	return DateConvertUtils.asLocalDateTime(this, zone)
}
