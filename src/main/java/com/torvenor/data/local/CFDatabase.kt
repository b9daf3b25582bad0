/*
 * Declares the app's single Room database: the entity classes that become its tables, the DAOs
 * through which all reads and writes go, and a lazily built process-wide instance. Callers use
 * getInstance to reach the database and then one of its DAO getters. The DAOs share one SQLite
 * file, so they all see the same tables. Shared column conversions come from one converter class.
 */
package com.torvenor.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.torvenor.model.Employee
import com.torvenor.model.Language
import com.torvenor.modules.commonsettings.dao.ModulesDao
import com.torvenor.modules.commonsettings.dao.TypesDao
import com.torvenor.modules.commonsettings.dao.UserDao
import com.torvenor.modules.commonsettings.dao.UserSettingsDao
import com.torvenor.modules.commonsettings.model.AdminSettings
import com.torvenor.modules.commonsettings.model.AppSettings
import com.torvenor.modules.commonsettings.model.CompanySettings
import com.torvenor.modules.commonsettings.model.Modules
import com.torvenor.modules.commonsettings.model.ProjectModule
import com.torvenor.modules.commonsettings.model.Types
import com.torvenor.modules.commonsettings.model.UserData
import com.torvenor.modules.costcodes.dao.CostCodesDao
import com.torvenor.modules.costcodes.model.CostCodesModelData
import com.torvenor.modules.customfield.dao.CustomFieldDao
import com.torvenor.modules.customfield.model.CustomFieldsData
import com.torvenor.modules.offlinetimecard.dao.DirectoryFormsDao
import com.torvenor.modules.offlinetimecard.dao.EquipmentsFormsDao
import com.torvenor.modules.offlinetimecard.dao.OfflineDashboardDao
import com.torvenor.modules.offlinetimecard.dao.ProjectFormsDao
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsData
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData
import com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData
import com.torvenor.modules.projects.dao.ProjectsDao
import com.torvenor.modules.projects.model.Converters
import com.torvenor.modules.projects.model.CustomGenericProjects
import com.torvenor.modules.projects.model.Projects
import com.torvenor.modules.servicetickets.dao.ServiceTicketsDao
import com.torvenor.modules.servicetickets.model.ServiceTicketData
import com.torvenor.modules.tagcategories.dao.TagCategoriesDao
import com.torvenor.modules.tagcategories.model.TagCategoriesData

/**
 * The schema is identified by this version number. Changing an entity without raising it makes
 * Room reject the stored schema at open. With exportSchema false, Room writes no schema JSON for
 * later migration checks.
 */
@Database(
    entities = [
        Projects::class,
        Language::class,
        Modules::class,
        UserData::class,
        AdminSettings::class,
        CompanySettings::class,
        AppSettings::class,
        ProjectModule::class,
        Types::class,
        CostCodesModelData::class,
        TagCategoriesData::class,
        ProjectFormsData::class,
        CustomGenericProjects::class,
        DirectoryFormsData::class,
        EquipmentsFormsData::class,
        OfflineDashboardModel::class,
        OfflineRequestsModel::class,
        Employee::class,
        CustomFieldsData::class,
        ServiceTicketData::class,
    ],
    version = 2,
    exportSchema = false
)
/**
 * Registered at database level, so every entity and DAO here can use these converters for column
 * types SQLite cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class CFDatabase : RoomDatabase() {

    /**
     * Room generates each DAO implementation at build time and hands out instances tied to this
     * database.
     */
    abstract fun projectsDao(): ProjectsDao
    abstract fun languageDao(): LanguageDao
    abstract fun modulesDao(): ModulesDao
    abstract fun userDao(): UserDao
    abstract fun userSettingsDao(): UserSettingsDao
    abstract fun typesDao(): TypesDao
    abstract fun costCodesDao(): CostCodesDao
    abstract fun tagCategoriesDao(): TagCategoriesDao
    abstract fun projectFormsDao(): ProjectFormsDao
    abstract fun directoryFormsDao(): DirectoryFormsDao
    abstract fun equipmentsFormsDao(): EquipmentsFormsDao
    abstract fun offlineDashboardDao(): OfflineDashboardDao
    abstract fun timeCardRequestDao(): TimeCardRequestDao
    abstract fun customFieldDao(): CustomFieldDao
    abstract fun serviceTicketsDao(): ServiceTicketsDao

    companion object {
        /**
         * Volatile makes a value written by one thread visible to other threads' unsynchronized
         * read on the fast path.
         */
        @Volatile
        private var INSTANCE: CFDatabase? = null

        /**
         * Uses double-checked locking. The first read skips the lock once an instance exists. Only
         * threads that see null enter the synchronized block.
         */
        fun getInstance(context: Context): CFDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-checks inside the lock because another thread may have built the instance
                // while this one waited. The non-local return exits getInstance with that
                // instance, so no second database is built.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    CFDatabase::class.java,
                    "cf_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                // Stored before the lock is released, so later callers take the fast path.
                INSTANCE = instance
                instance
            }
        }
    }
}
