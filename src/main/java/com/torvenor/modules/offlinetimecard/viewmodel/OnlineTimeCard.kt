/*
 * Forwards the given, possibly null, request straight to the callback without changing it.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun OfflineViewModel.deliverOnlineTimeCard(onResult: (OfflineRequestsModel?) -> Unit, request: OfflineRequestsModel?) {
    onResult(request)
}
