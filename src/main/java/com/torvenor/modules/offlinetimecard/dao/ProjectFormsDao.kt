/*
 * Room access for cached project rows in tbl_project_forms. It can empty the table, bulk insert
 * rows with REPLACE on key conflicts, and read every row back unordered.
 */
package com.torvenor.modules.offlinetimecard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData

@Dao
interface ProjectFormsDao {

    @Query("DELETE FROM tbl_project_forms")
    fun clearTable()

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    fun insert(projectForms: List<ProjectFormsData>)


    @Query("SELECT * FROM tbl_project_forms")
    fun getAllProjectForms(): List<ProjectFormsData>

}
