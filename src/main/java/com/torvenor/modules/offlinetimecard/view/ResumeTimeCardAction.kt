/*
 * Exposes the activity's resume step as a no-argument function value.
 */
package com.torvenor.modules.offlinetimecard.view

private class ResumeTimeCardAction(
    private val activity: OfflineEmployeeTimeCardActivity
) : () -> Unit {
    override fun invoke() = activity.doResume()
}
