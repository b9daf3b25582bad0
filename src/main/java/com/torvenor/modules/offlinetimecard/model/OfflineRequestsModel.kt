/*
 * Room entity for table offline_save_requests that queues one stored request with its action, user
 * and company ids, a sync status and a message.
 */
package com.torvenor.modules.offlinetimecard.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_save_requests")
class OfflineRequestsModel (
    @PrimaryKey(autoGenerate = true)
    var pId: Long? = null,
    var uniqueId: String,
    var request: String? = null,
    var action: String? = null,
    var userId: String? = null,
    var companyId: String? = null,
    var syncStatus: Int = 0,
    var isFromOffline: Boolean = true,
    var message: String? = null) {

    /**
     * Builds a new queued entry: pId stays null so Room generates it, and syncStatus starts at 0,
     * the SyncStatus.PENDING value.
     */
    constructor(query: String, action: String, user_id: String, uuid: String, company_id: String) : this(
        request = query,
        action = action,
        userId = user_id,
        uniqueId = uuid,
        companyId = company_id,
        syncStatus = 0,
        isFromOffline = true
    )
}
