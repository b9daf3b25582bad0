/*
 * Forwards the given request to the callback directly; a null request arrives as null.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun OfflineViewModel.deliverLastRequest(onResult: (OfflineRequestsModel?) -> Unit, request: OfflineRequestsModel?) {
    onResult(request)
}
