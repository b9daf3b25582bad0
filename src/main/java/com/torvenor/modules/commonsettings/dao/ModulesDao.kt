/*
 * Room access to the Modules table, used to bulk-insert rows, clear the table and read every row
 * back.
 */
package com.torvenor.modules.commonsettings.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.commonsettings.model.Modules

@Keep
@Dao
interface ModulesDao {

    /**
     * A row whose primary key already exists is overwritten instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(modules: List<Modules>)

    @Query("DELETE FROM Modules")
    fun clearTable()

    @Query("Select * from Modules")
    fun getAllModules(): List<Modules>

}
