/*
 * Refreshes and reads the locally stored tag categories. doPutTagCategories requests the list for
 * the time_cards module and, when the response's success flag is set and tags is present, hands
 * the rows to saveTagCategoriesLocal. That method replaces the table in a transaction. getTags
 * reads every stored row on the IO dispatcher, converts each row with toData, and delivers the
 * list through a callback.
 */
package com.torvenor.modules.tagcategories.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction

import com.torvenor.common.BaseViewModel
import com.torvenor.common.toData
import com.torvenor.model.TagCategoryData
import com.torvenor.modules.tagcategories.dao.TagCategoriesDao
import com.torvenor.modules.tagcategories.model.TagCategoriesData
import com.torvenor.modules.tagcategories.model.TagCategoriesRequest
import com.torvenor.retrofit.RetrofitInstance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TagCategoriesViewModel : BaseViewModel() {
    private val tagCategoriesDao: TagCategoriesDao = getDatabase().tagCategoriesDao()
    /**
     * The save runs in a separately launched coroutine, so this can return before the rows are
     * written.
     */
    suspend fun doPutTagCategories() {
        withContext(Dispatchers.IO) {
            val module = application.getModule("time_cards")
            apiCall({
                RetrofitInstance.offlineTimeCardApi.getTagCategories(
                    TagCategoriesRequest(
                        module.module_id.toInt(),
                        is_deleted = 0,
                        module = "timecards",
                    )
                )
            }, onSuccess = {
                if (it.success) {
                    it.data?.tags?.let { tags -> saveTagCategoriesLocal(tags) }
                }
            }, onError = {

            })
        }
    }

    /**
     * An empty list still clears the table and leaves it empty.
     */
    fun saveTagCategoriesLocal(data: List<TagCategoriesData>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The transaction makes clear and insert atomic, so if the insert fails the old rows
            // are kept. Clearing first drops categories the server no longer returns, which
            // REPLACE alone would keep.
            getDatabase().withTransaction {
                tagCategoriesDao.clearTable()
                tagCategoriesDao.insert(data)
            }
            Log.d(TAG, "saveTagCategoriesLocal: done")
        }
    }

    fun getTags(onResult: (ArrayList<TagCategoryData>) -> Unit) {
        viewModelScope.launch {
            val list = ArrayList<TagCategoryData>()
            // The query has no ORDER BY, so the list order is whatever SQLite returns.
            fetchTagsFromDatabase().map { list.add(it.toData()) }
            // This runs on viewModelScope's default Main dispatcher and is skipped if the scope is
            // cancelled first.
            onResult(list)
        }
    }

    /**
     * getAllTagCategories is not a suspend function, and Room rejects such queries on the main
     * thread by default.
     */
    private suspend fun fetchTagsFromDatabase(): List<TagCategoriesData> {
        return withContext(Dispatchers.IO) {
            tagCategoriesDao.getAllTagCategories()
        }
    }
}
