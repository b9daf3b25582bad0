/*
 * Returns user settings, which are made of four separate sections, by trying memory, then the Room
 * tables, then the network API. forceRefresh skips the two local sources. Sections read from Room
 * are merged into one model. A fetched model replaces the memory copy and the table of each
 * section it contains. Work runs on the IO dispatcher, and clearCache empties only memory.
 */
package com.torvenor.modules.commonsettings.repository

import androidx.room.withTransaction
import com.torvenor.common.BaseRequest
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.modules.commonsettings.model.SettingData
import com.torvenor.modules.commonsettings.model.UserSettingModel
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserSettingRepository : BaseViewModel() {
    private var cachedSettings: UserSettingModel? = null
    private val dao = database.userSettingsDao()
    private val api = RetrofitInstance.commonSettingsApi

    suspend fun getUserSettingModel(forceRefresh: Boolean = false): UserSettingResult = withContext(Dispatchers.IO) {
        if (!forceRefresh) {
            cachedSettings?.let { return@withContext UserSettingResult.Success(it) }

            val adminSettings = dao.getAdminSettings()
            val companySettings = dao.getCompanySettings()
            val appSettings = dao.getAppSettings()
            val projectModule = dao.getProjectModule()

            // One stored section is enough to count as a hit, and missing sections stay null. For
            // example, if only app settings are stored, the result is a Success with three null
            // sections and no API call.
            if (adminSettings != null || companySettings != null || appSettings != null || projectModule != null) {
                val roomBasedSettings = UserSettingModel(
                    data = SettingData(
                        adminSettings = adminSettings,
                        companySettings = companySettings,
                        appSettings = appSettings,
                        projectModule = projectModule
                    )
                )
                cachedSettings = roomBasedSettings
                return@withContext UserSettingResult.Success(roomBasedSettings)
            }
        }

        // Fetch from API
        if (!isInternetAvailable(getApplication())) {
            return@withContext UserSettingResult.Error("No internet connection")
        }

        val response = api.settings(BaseRequest().toQueryMap())

        if (response.isSuccessful) {
            val responseBody = response.body()
            // A successful response with no body yields Empty without touching memory or Room.
            if (responseBody == null) {
                return@withContext UserSettingResult.Empty
            }

            // Each section is replaced in its own transaction, and a section missing from the
            // response keeps its previously stored rows.
            responseBody.data?.adminSettings?.let {
                database.withTransaction {
                    dao.clearTableAdminSetting()
                    dao.insertAdminSettings(it)
                }
            }

            responseBody.data?.companySettings?.let {
                database.withTransaction {
                    dao.clearTableCompanySetting()
                    dao.insertCompanySettings(it)
                }
            }

            responseBody.data?.appSettings?.let {
                database.withTransaction {
                    dao.clearTableAppSetting()
                    dao.insertAppSettings(it)
                }
            }

            responseBody.data?.projectModule?.let {
                database.withTransaction {
                    dao.clearTableProjectModule()
                    dao.insertProjectModule(it)
                }
            }

            // The memory copy holds the full response, so it can differ from Room when sections
            // were absent. Until clearCache, later calls return the response's null sections
            // rather than the older rows kept in Room.
            cachedSettings = responseBody
            return@withContext UserSettingResult.Success(responseBody)
        } else {

            return@withContext UserSettingResult.Error("API Error: ${response.code()}")
        }
    }

    fun clearCache() {
        cachedSettings = null
    }
}
