/*
 * Returns the user record by checking three sources in order: an in-memory copy, the Room table,
 * then the network API. Without forceRefresh, the first source that holds a record wins. With
 * forceRefresh, both local sources are skipped, and a successful response replaces the stored row
 * and the memory copy. All of this runs on the IO dispatcher, and clearCache drops only the memory
 * copy, so the next call reads Room again.
 */
package com.torvenor.modules.commonsettings.repository

import androidx.room.withTransaction
import com.torvenor.common.BaseRequest
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.modules.commonsettings.model.UserData
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserRepository : BaseViewModel() {
    private var cachedUser: UserData? = null
    private val dao = database.userDao()
    private val api = RetrofitInstance.commonSettingsApi

    suspend fun getUser(forceRefresh: Boolean = false): UserResult = withContext(Dispatchers.IO) {
        if (!forceRefresh) {
            cachedUser?.let { return@withContext UserResult.Success(it) }
            dao.getUser()?.let {
                cachedUser = it
                return@withContext UserResult.Success(it)
            }
        }

        if (!isInternetAvailable(getApplication())) {
            return@withContext UserResult.Error("No internet connection")
        }

        val request = BaseRequest()
        val response = api.user(request.toQueryMap())

        if (response.isSuccessful) {
            response.body()?.data?.let {
                // Clearing and inserting run in one transaction, so readers never see the table
                // emptied without the new row.
                database.withTransaction {
                    dao.clearTable()
                    dao.insert(it)
                }
                cachedUser = it
                return@withContext UserResult.Success(it)
            }
            // A successful response with no body or no data leaves both the table and the memory
            // copy untouched.
            return@withContext UserResult.Empty
        } else {
            return@withContext UserResult.Error("API error: ${response.code()}")
        }
    }


    fun clearCache() {
        cachedUser = null
    }
}
