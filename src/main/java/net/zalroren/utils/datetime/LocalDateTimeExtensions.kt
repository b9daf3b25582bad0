/*
 * Extensions converting LocalDateTime to java.util.Date through DateConvertUtils, in
 * nullable-receiver and non-null forms.
 */
package net.zalroren.utils.datetime

import java.time.LocalDateTime
import java.util.Date

fun LocalDateTime?.asNullableUtilDate(): Date? {
	return DateConvertUtils.asNullableUtilDate(this)
}

fun LocalDateTime.asUtilDate(): Date {
	return DateConvertUtils.asUtilDate(this)
}
