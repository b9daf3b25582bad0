/*
 * Calls onComplete once, at once, doing nothing else before or after.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

fun runAddTimeCardCallback2(
    onComplete: () -> Unit
) {
    onComplete()
}
