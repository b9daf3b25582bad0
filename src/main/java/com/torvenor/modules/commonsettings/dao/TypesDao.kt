/*
 * Room access to the Types table, used to bulk-insert rows, clear the table and read every row
 * back.
 */
package com.torvenor.modules.commonsettings.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.commonsettings.model.Types

@Keep
@Dao
interface TypesDao {

    /**
     * A row whose primary key already exists is overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(modules: List<Types>)

    @Query("DELETE FROM Types")
    fun clearTable()

    @Query("Select * from Types")
    fun getAllTypes(): List<Types>

}
