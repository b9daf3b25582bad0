/*
 * Room access for queued time-card requests in tbl_timecard_request_offline, where each row
 * carries is_from_offline, is_offline_synced and a numeric sync_status. Queries fetch rows per
 * user at status 0 in id order, change sync_status by id or by uniqueId, and delete a user's rows
 * once they reach status 1 or 3. insertOrUpdateBasedOnIsFromOffline combines a count, an update
 * and an insert in one transaction. It rewrites the user's online row with the same uniqueId, or
 * adds a new row when no such row exists.
 */
package com.torvenor.modules.offlinetimecard.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel

@Dao
interface TimeCardRequestDao {
    /**
     * Room maps only the first matched row. With ORDER BY id, that is the user's online row with
     * the lowest id, or null when there is none.
     */
    @Query("SELECT * FROM tbl_timecard_request_offline WHERE user_id = :userId  AND is_from_offline = 0 ORDER BY id ")
    fun getAllOnlineRequest(userId: String): OfflineRequestsModel?

    @Query("SELECT COUNT(*) FROM tbl_timecard_request_offline WHERE user_id = :userId AND is_from_offline = 0 ORDER BY id DESC")
    fun getOnlineRequestCount(userId: String): Int

    /**
     * Uses Room's default ABORT strategy, so inserting a row whose primary key already exists
     * throws instead of replacing it.
     */
    @Insert
    fun insert(projectForms: OfflineRequestsModel)

    @Delete
    fun deleteRecord(projectForms: OfflineRequestsModel)

    // Delete all records with sync_status = 1
    @Query("DELETE FROM tbl_timecard_request_offline WHERE sync_status = 1")
    fun deleteSynced(): Int

    // Get all pending online records for a given user, oldest first
    @Query("SELECT * FROM tbl_timecard_request_offline WHERE user_id = :userId AND sync_status = 0 AND is_from_offline = 0 AND is_offline_synced = 0 ORDER BY id")
    fun getAllRequest(userId: String): List<OfflineRequestsModel>


    // Get all pending online records for a given user, newest first
    @Query("SELECT * FROM tbl_timecard_request_offline WHERE user_id = :userId AND sync_status = 0 AND is_from_offline = 0 AND is_offline_synced = 0 ORDER BY id DESC")
    fun getAllRequestDesc(userId: String): List<OfflineRequestsModel>


    /**
     * Not filtered by user: it returns the newest offline-created row at status 0 across all
     * users, ordered by request_time as stored.
     */
    @Query("SELECT * FROM tbl_timecard_request_offline WHERE sync_status = 0 AND is_from_offline = 1 ORDER BY request_time DESC LIMIT 1")
    fun getLastRequest(): OfflineRequestsModel?

    @Query("SELECT * FROM tbl_timecard_request_offline WHERE sync_status = 0  AND is_offline_synced = 1 ORDER BY id DESC LIMIT 1")
    fun getLastStartRequest(): OfflineRequestsModel?

    @Query("SELECT * FROM tbl_timecard_request_offline WHERE user_id = :userId  AND request_time = :uniqueId  AND is_offline_synced = 1 ORDER BY request_time DESC")
    fun getOnlineSyncedTimeCards(userId: String,uniqueId: String?): List<OfflineRequestsModel>

    /**
     * The parameter named uniqueId is compared with request_time, not the uniqueId column. A null
     * argument never matches, since = NULL is not true in SQL, so the count is 0.
     */
    @Query("SELECT COUNT(*) FROM tbl_timecard_request_offline WHERE user_id = :userId AND request_time = :uniqueId  AND is_offline_synced = 1 ")
    fun hasOnlineSyncedTimeCards(userId: String,uniqueId: String?): Int

    /**
     * Returns the number of rows changed, 0 when no row has this id.
     */
    @Query("UPDATE tbl_timecard_request_offline SET sync_status = :newStatus WHERE id = :id")
    fun updateSyncStatus(id: Int, newStatus: Int): Int

    /**
     * Matches on the id column and runs the same statement as updateSyncStatus.
     */
    @Query("UPDATE tbl_timecard_request_offline SET sync_status = :newStatus WHERE id = :id")
    fun updateSyncFailStatusByUid(id: Int, newStatus: Int): Int

    // Delete all records for a given user
    @Query("DELETE FROM tbl_timecard_request_offline WHERE user_id = :userId")
    fun deleteAllRequests(userId: String)

    // Delete synced offline records for a given user
    @Query("DELETE FROM tbl_timecard_request_offline WHERE user_id = :userId  AND is_offline_synced = 1 AND is_from_offline = 1 AND sync_status = 3")
    fun deleteAllSyncedRequest(userId: String)

    // Delete synced online records for a given user
    @Query("DELETE FROM tbl_timecard_request_offline WHERE user_id = :userId  AND is_offline_synced = 1 AND is_from_offline = 0 AND sync_status = 3")
    fun deleteOnlineSynced(userId: String)

    // Delete completed records for a given user
    @Query("DELETE FROM tbl_timecard_request_offline WHERE user_id = :userId AND sync_status = 1")
    fun deleteAllCompletedRequest(userId: String)

    // Get count of offline-created requests for a given user
    @Query("SELECT COUNT(*) FROM tbl_timecard_request_offline WHERE user_id = :userId AND is_from_offline = 1")
    fun getRequestCount(userId: String): Int

    /**
     * Returns the user's offline-created rows that are at status 3 and not offline-synced. No
     * grouping or ORDER BY is applied, so row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM tbl_timecard_request_offline WHERE user_id = :userId AND is_from_offline = 1 AND is_offline_synced = 0 AND sync_status = 3")
    fun getRecordsGroupedByAction(userId: String): List<OfflineRequestsModel>

    /**
     * A null uniqueId deletes nothing, because uniqueId = NULL never matches in SQL.
     */
    @Query("DELETE FROM tbl_timecard_request_offline WHERE uniqueId = :uniqueId" )
    fun deleteTimeCardByuId(uniqueId: String?)

    /**
     * Changes every row sharing the uniqueId, whether online or offline-created, and returns how
     * many rows were changed.
     */
    @Query("UPDATE tbl_timecard_request_offline SET sync_status = :newStatus, message_string = :messageString WHERE uniqueId  = :id")
    fun updateSyncStatusByUid(id: String?, newStatus: Int, messageString: String): Int

    /**
     * Only rows with is_from_offline = 0 are touched, so an offline-created row with the same
     * uniqueId keeps its values and is left out of the count. A 0 result is what makes
     * insertOrUpdateBasedOnIsFromOffline insert instead.
     */
    @Query(
        "UPDATE tbl_timecard_request_offline SET " +
                "request = :request, action = :action, user_id = :userId, company_id = :companyId, sync_status = :syncStatus " +
                "WHERE uniqueId = :uniqueId AND is_from_offline = 0"
    )
    fun updateIfIsFromOfflineZero(
        uniqueId: String?,
        request: String?,
        action: String?,
        userId: String?,
        companyId: String?,
        syncStatus: Int
    ): Int

    /**
     * Sets the given status on every row in the table for all users and returns the number of rows
     * changed.
     */
    @Query("UPDATE tbl_timecard_request_offline SET sync_status = :newStatus")
    fun resetAll(newStatus: Int): Int

    // Convenience function to handle the entire logic
    @Transaction
    fun insertOrUpdateBasedOnIsFromOffline(request: OfflineRequestsModel) {
        val userId = request.userId ?: ""
        val count = getOnlineRequestCount(userId)
        // Any online row for the user leads to an update, matched by uniqueId. If none of those
        // rows shares request.uniqueId, the request is inserted instead.
        if (count > 0) {
            // The row's flags, message and request_time stay as they were. Only request, action,
            // user, company and status are copied from the new model.
            val updated = updateIfIsFromOfflineZero(
                uniqueId = request.uniqueId,
                request = request.request,
                action = request.action,
                userId = request.userId,
                companyId = request.companyId,
                syncStatus = request.syncStatus
            )
            // Example: the user has online rows with uniqueIds A and B and the request carries C.
            // The count is 2, the update changes 0 rows, and C is inserted. With uniqueId A
            // instead, that row is rewritten in place and nothing is inserted.
            if (updated == 0) insert(request)
        } else {
            // With no online rows for this user the update is skipped and the request is inserted
            // directly.
            insert(request)
        }
    }
}
