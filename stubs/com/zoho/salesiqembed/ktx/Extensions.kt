// Stand-in for the Kotlin helpers of Zoho SalesIQ (com.zoho.salesiqembed.ktx): null-or-empty checks.
package com.zoho.salesiqembed.ktx

fun String?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()

fun <T> Collection<T>?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
