/*
 * Serves the module list from three sources checked in order: an in-memory list, then the local
 * Room table, then the network. getModules wraps every outcome in a ModulesResult. A successful
 * fetch replaces the table in one transaction and refreshes the in-memory copy. clearCache drops
 * only the in-memory copy, so the next call still reads the table before going online.
 */
package com.torvenor.modules.commonsettings.repository

import androidx.room.withTransaction
import com.torvenor.common.BaseRequest
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.modules.commonsettings.model.Modules
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ModulesRepository : BaseViewModel() {
    private val dao = database.modulesDao()
    private val api = RetrofitInstance.commonSettingsApi

    /**
     * Null means nothing is loaded yet. Once set, even to an empty list, it is returned as it is
     * without querying the database.
     */
    private var cachedModules: List<Modules>? = null
    suspend fun getModules(forceRefresh: Boolean = false): ModulesResult = withContext(Dispatchers.IO) {
        if (!forceRefresh) {
            cachedModules?.let {
                return@withContext ModulesResult.Success(it)
            }
            val localData = dao.getAllModules()
            if (localData.isNotEmpty()) {
                cachedModules = localData
                return@withContext ModulesResult.Success(localData)
            }
        }
        if (!isInternetAvailable(application)) {
            return@withContext ModulesResult.Error("No internet connection")
        }

        val response = api.modules(BaseRequest().toQueryMap())
        if (response.isSuccessful) {
            // A missing body leaves the stored modules untouched
            val body = response.body() ?: return@withContext ModulesResult.Empty
            val modules = body.data?.modules.orEmpty()

            // Clearing and inserting inside one transaction means readers never see the table half
            // replaced, and a failed insert rolls back the clear.
            database.withTransaction {
                dao.clearTable()
                dao.insert(modules)
            }

            cachedModules = modules

            return@withContext if (modules.isNotEmpty())
                ModulesResult.Success(modules)
            else
                ModulesResult.Empty
        } else {
            return@withContext ModulesResult.Error("API Error: ${response.code()}")
        }
    }

    fun clearCache() {
        cachedModules = null
    }
}
