/*
 * Exposes the activity's pause step as a no-argument function value.
 */
package com.torvenor.modules.offlinetimecard.view

private class PauseTimeCardAction(
    private val activity: OfflineEmployeeTimeCardActivity
) : () -> Unit {
    override fun invoke() = activity.doPause()
}
