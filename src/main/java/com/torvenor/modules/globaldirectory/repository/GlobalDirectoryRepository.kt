/*
 * Pages through the global directory over the network, keeping one shared offset and end flag in a
 * singleton so each call can continue where the previous page stopped. A call with loadMore false
 * restarts from offset zero, while loadMore true fetches from the stored offset. Each successful
 * response advances the offset by the rows received and sets the end flag when a page is shorter
 * than the page size. Results reach the caller only through the onResult callback.
 */
package com.torvenor.modules.globaldirectory.repository

import android.util.Log

import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.modules.commonsettings.remote.CommonSettingsApi
import com.torvenor.modules.globaldirectory.model.GlobalDirectoryRequest
import com.torvenor.retrofit.RetrofitInstance

object GlobalDirectoryRepository : BaseViewModel() {
    private const val LIMIT = 30
    private var isEndReached = false
    private var  start = 0
    private val api: CommonSettingsApi = RetrofitInstance.commonSettingsApi

    fun isEndReached(): Boolean {
        return isEndReached
    }

    fun setEndReached(value: Boolean) {
        this.isEndReached = value
    }

    fun getGlobalDirectory(
        loadMore: Boolean = false,
        param : GlobalDirectoryRequest,
        onResult: (GlobalDirectoryResult) -> Unit
    ) {
        // This check runs before the loadMore reset, so once the end is flagged even a fresh load
        // returns Nothing until clearCache or setEndReached(false) clears it.
        if (isEndReached) {
            Log.d(TAG, "getGlobalDirectory: End of data reached, no more to load. $loadMore")
            onResult(GlobalDirectoryResult.Nothing("End of data reached, no more to load."))
            return
        }
        if (!application.isInternetAvailable()) {
            onResult(GlobalDirectoryResult.Error("No internet connection"))
            return
        }
        if (!loadMore) {
            start = 0
            isEndReached = false
        }
        param.limit = LIMIT
        param.start = start
        apiCall(
            { api.getGetGlobalDirectory(param) },
            {
                if (it.success) {
                    Log.d(TAG, "getGlobalDirectory API call successful: $start")
                    val data = it.data
                    // A page shorter than the limit means there is nothing more to load
                    if (data.isEmpty() || data.size < LIMIT) {
                        setEndReached(true)
                    }
                    // Example: pages of 30 and then 12 rows move start from 0 to 30 and then to
                    // 42, and the 12-row page also sets the end flag.
                    start += data.size
                    onResult(GlobalDirectoryResult.Success(it))
                } else {
                    onResult(GlobalDirectoryResult.Error(it.message))
                }
            },
            {
                Log.d(TAG, "getGlobalDirectory API error: $it")
                onResult(GlobalDirectoryResult.Error(it))
            }
        )
    }

    /**
     * Returns paging to its first-page state so the next call fetches from offset zero again.
     */
    fun clearCache() {
        start = 0
        isEndReached = false
    }
}
