/*
 * Invokes onComplete once, at once, passing true if recordRunning is non-empty and false for an
 * empty list.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun runAddStopAndRunningList2(
    onComplete: (hasRunning: Boolean) -> Unit,
    recordRunning: List<OfflineRequestsModel>
) {
    onComplete(recordRunning.isNotEmpty())
}
