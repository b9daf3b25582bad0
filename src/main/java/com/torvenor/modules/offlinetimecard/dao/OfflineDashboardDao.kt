/*
 * Room access for the cached dashboard in tbl_offline_dashboard. A read returns at most one row,
 * or null when the table is empty, and the query has no ORDER BY to choose among several rows.
 */
package com.torvenor.modules.offlinetimecard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel

@Dao
interface OfflineDashboardDao {

    @Query("DELETE FROM tbl_offline_dashboard")
    fun clearTable()

    @Query("SELECT * FROM tbl_offline_dashboard LIMIT 1")
    fun getOfflineDashboard(): OfflineDashboardModel?

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insert(projectForms: OfflineDashboardModel)

}
