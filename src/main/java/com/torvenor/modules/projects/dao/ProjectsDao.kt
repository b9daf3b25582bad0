package com.torvenor.modules.projects.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.projects.model.CustomGenericProjects
import com.torvenor.modules.projects.model.Projects

/**
 * Projects and custom generic project types kept for offline time cards.
 */
@Dao
interface ProjectsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProjects(serviceTickets: List<Projects>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGenericProjects(serviceTickets: List<CustomGenericProjects>)

    @Query("DELETE FROM tbl_projects")
    fun clearTable()

    @Query("DELETE FROM tbl_custom_generic_projects")
    fun clearTableGenProjects()

    @Query("SELECT * FROM tbl_projects ORDER BY dateAdded DESC")
    fun getProjects(): List<Projects>

    @Query("SELECT * FROM tbl_custom_generic_projects")
    fun getGenericProjects(): List<CustomGenericProjects>

    @Query("SELECT COUNT(*) FROM tbl_projects")
    fun getProjectsCount(): Int

    @Query("SELECT COUNT(*) FROM tbl_custom_generic_projects")
    fun getGenericProjectsCount(): Int

    /**
     * Matches the id column, not projectId; null when no row matches.
     */
    @Query("SELECT * FROM tbl_projects WHERE id = :projectId LIMIT 1")
    fun getProjectById(projectId: String): Projects?

    /**
     * Matches the `key` column; null when no row matches.
     */
    @Query("SELECT * FROM tbl_custom_generic_projects WHERE `key` = :projectId LIMIT 1")
    fun getGenericById(projectId: String): CustomGenericProjects?
}
