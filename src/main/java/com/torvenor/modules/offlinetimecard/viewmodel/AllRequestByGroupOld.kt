/*
 * Passes the given time-card list to the callback unchanged, within the same call.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.TimeCardsModel

fun OfflineViewModel.deliverAllRequestByGroupOld(onResult: (ArrayList<TimeCardsModel>) -> Unit, arrTimeCard: ArrayList<TimeCardsModel>) {
    onResult(arrTimeCard)
}
