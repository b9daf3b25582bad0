/*
 * Room access to the single stored custom field record.
 */
package com.torvenor.modules.customfield.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torvenor.modules.customfield.model.CustomFieldsData

@Dao
interface CustomFieldDao {
    /**
     * Rows with a matching rId are overwritten, so saves that keep the default pId of 0 reuse the
     * same row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun insert(customFieldsData: CustomFieldsData)


    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM roomCusstomField ")
    fun getCustomField(): CustomFieldsData?

}
