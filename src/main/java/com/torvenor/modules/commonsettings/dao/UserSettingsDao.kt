/*
 * Room access to four separate settings tables: company, admin, app and project module. Each table
 * has its own insert, clear and read method. The inserts and reads are suspend functions meant for
 * coroutines. The clear methods are plain functions and block whichever thread calls them.
 */
package com.torvenor.modules.commonsettings.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.commonsettings.model.AdminSettings
import com.torvenor.modules.commonsettings.model.AppSettings
import com.torvenor.modules.commonsettings.model.CompanySettings
import com.torvenor.modules.commonsettings.model.ProjectModule

@Keep
@Dao
interface UserSettingsDao {

    /**
     * Each insert replaces any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompanySettings(data: CompanySettings)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdminSettings(data: AdminSettings)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppSettings(data: AppSettings)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProjectModule(data: ProjectModule)

    @Query("DELETE FROM ProjectModule")
    fun clearTableProjectModule()

    @Query("DELETE FROM AppSettings")
    fun clearTableAppSetting()

    @Query("DELETE FROM CompanySettings")
    fun clearTableCompanySetting()

    @Query("DELETE FROM AdminSettings")
    fun clearTableAdminSetting()

    /**
     * Each getter returns null when its table is empty; when a table holds several rows, only the
     * first is returned.
     */
    @Query("Select * from CompanySettings")
    suspend fun getCompanySettings(): CompanySettings?

    @Query("Select * from AdminSettings")
    suspend fun getAdminSettings(): AdminSettings?

    @Query("Select * from AppSettings")
    suspend fun getAppSettings(): AppSettings?

    @Query("Select * from ProjectModule")
    suspend fun getProjectModule(): ProjectModule?

}
