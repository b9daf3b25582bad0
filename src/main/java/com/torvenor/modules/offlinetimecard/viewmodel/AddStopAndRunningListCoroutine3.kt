/*
 * Calls onComplete once, synchronously, with whether recordRunning holds at least one entry; an
 * empty list gives false.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun runAddStopAndRunningList3(
    onComplete: (hasRunning: Boolean) -> Unit,
    recordRunning: List<OfflineRequestsModel>
) {
    onComplete(recordRunning.isNotEmpty())
}
