/*
 * Room access for cached equipment rows in tbl_equipments_forms. It can empty the table, bulk
 * insert rows with REPLACE so an existing primary key is overwritten, and read every row back.
 */
package com.torvenor.modules.offlinetimecard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData

@Dao
interface EquipmentsFormsDao {

    @Query("DELETE FROM tbl_equipments_forms")
    fun clearTable()

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insert(projectForms: List<EquipmentsFormsData>)


    @Query("SELECT * FROM tbl_equipments_forms")
    fun getEquipmentsFormsListForms(): List<EquipmentsFormsData>

}
