package com.torvenor.modules.offlinetimecard.model

/**
 * value is the Int stored in syncStatus fields; keep numbers stable once saved.
 */
enum class SyncStatus(val value: Int) {
    PENDING(0),    // Not synced yet
    SYNCING(1),    // Currently trying to sync
    SYNCED(2),     // Successfully synced
    FAILED(3)      // Sync failed
}
