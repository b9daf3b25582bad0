/*
 * Room access to the single stored UserData record, used to save it, clear it or read it.
 */
package com.torvenor.modules.commonsettings.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.commonsettings.model.UserData

@Keep
@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(modules: UserData)

    @Query("DELETE FROM UserData")
    fun clearTable()

    /**
     * Returns null when the table is empty; when it holds several rows, Room maps only the first.
     */
    @Query("Select * from UserData")
    fun getUser(): UserData?

}
