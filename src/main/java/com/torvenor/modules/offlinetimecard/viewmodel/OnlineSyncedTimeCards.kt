/*
 * Queries the passed view model's DAO with its application's user id and the given time id, then
 * hands the resulting list to the callback.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

fun OfflineViewModel.deliverOnlineSyncedTimeCards(onResult: (List<OfflineRequestsModel>) -> Unit, viewModel: OfflineViewModel, timeId: String) {
    onResult(viewModel.timeCardRequestDao.getOnlineSyncedTimeCards(viewModel.application.user_id, timeId))
}
