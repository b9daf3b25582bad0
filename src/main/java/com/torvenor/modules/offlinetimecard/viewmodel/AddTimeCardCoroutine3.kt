/*
 * Invokes onComplete exactly once, synchronously, with no work around the call.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

fun runAddTimeCardCallback3(
    onComplete: () -> Unit
) {
    onComplete()
}
