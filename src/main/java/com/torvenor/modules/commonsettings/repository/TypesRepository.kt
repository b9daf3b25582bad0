/*
 * Mirrors the module repository for types. getTypes answers from an in-memory list, then from the
 * Room table, and only then from the network, unless forceRefresh skips both local sources. A
 * successful response overwrites both the table and the in-memory copy. An offline device or an
 * HTTP failure yields an Error instead. clearCache forgets only the in-memory copy.
 */
package com.torvenor.modules.commonsettings.repository

import androidx.room.withTransaction
import com.torvenor.common.BaseRequest
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.modules.commonsettings.model.Types
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TypesRepository : BaseViewModel() {

    private val dao = database.typesDao()
    private val api = RetrofitInstance.commonSettingsApi

    private var cachedTypes: List<Types>? = null

    suspend fun getTypes(forceRefresh: Boolean = false): TypesResult = withContext(Dispatchers.IO) {
        if (!forceRefresh) {
            cachedTypes?.let {
                return@withContext TypesResult.Success(it)
            }
            val localData = dao.getAllTypes()
            if (localData.isNotEmpty()) {
                cachedTypes = localData
                return@withContext TypesResult.Success(localData)
            }
        }
        if (!isInternetAvailable(application)) {
            return@withContext TypesResult.Error("No internet connection")
        }

        val response = api.getTypes(BaseRequest().toQueryMap())
        if (response.isSuccessful) {
            // A missing body leaves the stored types untouched
            val body = response.body() ?: return@withContext TypesResult.Empty
            val types = body.data?.types.orEmpty()

            database.withTransaction {
                dao.clearTable()
                dao.insert(types)
            }

            cachedTypes = types

            // An empty list from the server still wipes the table and is reported as Empty. For
            // example, a 200 response with no types leaves zero rows stored.
            return@withContext if (types.isNotEmpty())
                TypesResult.Success(types)
            else
                TypesResult.Empty
        } else {
            // Only the status code is kept; the error body is never read.
            return@withContext TypesResult.Error("API Error: ${response.code()}")
        }
    }

    fun clearCache() {
        cachedTypes = null
    }
}
