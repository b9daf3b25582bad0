/*
 * Calls onComplete once, right away, adding no other work before or after.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

fun runAddTimeCardCallback4(
    onComplete: () -> Unit
) {
    onComplete()
}
