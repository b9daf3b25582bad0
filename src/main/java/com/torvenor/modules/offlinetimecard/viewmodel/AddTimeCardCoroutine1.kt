/*
 * Invokes onComplete once, synchronously, with no other work before or after it.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

fun runAddTimeCardCallback1(
    onComplete: () -> Unit
) {
    onComplete()
}
