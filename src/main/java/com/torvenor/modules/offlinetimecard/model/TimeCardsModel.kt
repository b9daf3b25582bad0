/*
 * Data holder for a time card; syncStatus stores a raw Int from SyncStatus values, starting at 0.
 */
package com.torvenor.modules.offlinetimecard.model

data class TimeCardsModel(
    val uniqueId: String? = null,
    val project_name: String? = null,
    val start_date: String? = null,
    val start_time: String? = null,
    val error_message: String? = null,
    var syncStatus: Int = 0    // SyncStatus.PENDING.value
)
