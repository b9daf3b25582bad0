/*
 * Forwards the nullable request to the callback unchanged, so a null argument reaches it as null.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun OfflineViewModel.deliverLastStartRequest(onResult: (OfflineRequestsModel?) -> Unit, request: OfflineRequestsModel?) {
    onResult(request)
}
