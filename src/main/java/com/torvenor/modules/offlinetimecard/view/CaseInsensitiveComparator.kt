/*
 * Compares two strings ignoring case; a null argument throws instead.
 */
package com.torvenor.modules.offlinetimecard.view

private val CaseInsensitiveComparator: (String?, String?) -> Int =
    { first, second -> first!!.compareTo(second!!, true) }
