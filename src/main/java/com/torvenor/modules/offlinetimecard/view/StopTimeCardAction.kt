/*
 * Exposes the activity's stop step as a no-argument function value.
 */
package com.torvenor.modules.offlinetimecard.view

private class StopTimeCardAction(
    private val activity: OfflineEmployeeTimeCardActivity
) : () -> Unit {
    override fun invoke() = activity.onStopTimeCard()
}
