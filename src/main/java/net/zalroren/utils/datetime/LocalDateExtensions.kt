/*
 * Extensions converting LocalDate to java.util.Date through DateConvertUtils, in nullable-receiver
 * and non-null forms.
 */
package net.zalroren.utils.datetime

import java.time.LocalDate
import java.util.Date

fun LocalDate?.asNullableUtilDate(): Date? {
	return DateConvertUtils.asNullableUtilDate(this)
}

fun LocalDate.asUtilDate(): Date {
	return DateConvertUtils.asUtilDate(this)
}
