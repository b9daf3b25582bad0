/*
 * Calls onComplete once, synchronously, with true when recordRunning has any entries and false
 * when it is empty.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun runAddStopAndRunningList1(
    onComplete: (hasRunning: Boolean) -> Unit,
    recordRunning: List<OfflineRequestsModel>
) {
    onComplete(recordRunning.isNotEmpty())
}
