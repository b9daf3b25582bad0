/*
 * Hands a list of time cards to a callback on the Main dispatcher and suspends until the callback
 * has returned.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.TimeCardsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.notifyTimeCardsResult(
    onResult:(arrOffline:ArrayList<TimeCardsModel>)->Unit,
    arrTimeCard:ArrayList<TimeCardsModel>
) {

    withContext(Dispatchers.Main) {
        onResult.invoke(arrTimeCard)
    }
}
