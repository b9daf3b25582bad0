/*
 * Calls onComplete once, synchronously, always passing false; no list is inspected.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

fun runAddStopAndRunningList4(
    onComplete: (hasRunning: Boolean) -> Unit
) {
    onComplete(false)
}
