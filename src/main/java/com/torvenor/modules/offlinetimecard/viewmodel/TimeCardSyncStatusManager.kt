/*
 * Broadcasts time-card sync events through two hot flows: per-record status changes keyed by
 * unique ID, and a bare completion signal.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Singleton manager for emitting TimeCard sync status updates
 */
object TimeCardSyncStatusManager {
    /**
     * With no replay or buffer, emit suspends until collectors receive it; events sent before
     * anyone collects are dropped.
     */
    private val _syncStatusFlow = MutableSharedFlow<Pair<String, Int>>()
    val syncStatusFlow: SharedFlow<Pair<String, Int>> = _syncStatusFlow.asSharedFlow()

    private val _syncCompleteFlow = MutableSharedFlow<Unit>()
    val syncCompleteFlow: SharedFlow<Unit> = _syncCompleteFlow.asSharedFlow()

    suspend fun emitSyncStatus(uniqueId: String, newStatus: Int) {
        _syncStatusFlow.emit(Pair(uniqueId, newStatus))
    }

    suspend fun emitSyncComplete() {
        _syncCompleteFlow.emit(Unit)
    }
}
