/*
 * Downloads cost codes from the remote API, replaces the local Room cost code table with them, and
 * returns them filtered by a project's cost code ids. doPutCostCodes switches to IO and calls
 * apiCall. A successful response with data goes to saveCostCodeLocal, which writes in its own
 * viewModelScope coroutine that doPutCostCodes does not wait for. getCostCode looks up the
 * project, lets fetchCCFromDatabase pick the query, maps the rows with toData and hands the list
 * to the callback on the main thread.
 */
package com.torvenor.modules.costcodes.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.torvenor.common.BaseViewModel
import com.torvenor.common.toData
import com.torvenor.model.CodeCostData
import com.torvenor.modules.costcodes.model.CostCodesModelData
import com.torvenor.modules.costcodes.model.CostCodesRequest
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CostCodeViewModel : BaseViewModel() {
    private val costCodeDao = getDatabase().costCodesDao()
    private val projectsDao = getDatabase().projectsDao()

    suspend fun doPutCostCodes() {
        withContext(Dispatchers.IO) {
            apiCall(
                {
                    RetrofitInstance.offlineTimeCardApi.getCostCodes(
                        CostCodesRequest(0, 1)
                    )
                },
                { response ->
                    if (response.success) {
                        // An unsuccessful response or null data leaves the stored cost codes as
                        // they were.
                        response.data?.let { data ->
                            saveCostCodeLocal(data)
                        }
                    }
                }, { error ->
                    Log.d(TAG, "doPutCostCodes: $error")
                })
        }
    }

    private fun saveCostCodeLocal(response: List<CostCodesModelData>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clearing and inserting in one transaction means readers never see the table empty in
            // between, and a failed insert rolls back the clear.
            getDatabase().withTransaction {
                costCodeDao.clearTable()
                costCodeDao.insert(response)
            }
            Log.d(TAG, "saveCostCodeLocal: done")
        }
    }

    fun getCostCode(
        projectId: String = "",
        costCodeOrder: String = "",
        onResult: (ArrayList<CodeCostData>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val arrayList = ArrayList<CodeCostData>()
            // If no project matches, or it lists no cost codes, costCode ends up null or empty and
            // the whole table is returned.
            val project = projectsDao.getProjectById(projectId)
            val costCode = project?.cost_codes?.let { ArrayList(it) }
            val costcodes = fetchCCFromDatabase(costCode, costCodeOrder)
            costcodes.map { it ->
                arrayList.add(it.toData())
            }

            // Deliver the result on the main thread
            withContext(Dispatchers.Main) {
                onResult(arrayList)
            }
        }
    }


    private suspend fun fetchCCFromDatabase(
        costCodes: ArrayList<Int>? = null,
        costCodeOrder: String
    ): List<CostCodesModelData> {
        return withContext(Dispatchers.IO) {
            // Any order other than "csi_name", including the default "", sorts by CSI id. For
            // example, "csi_name" with ids [3, 7] calls getCostCodesByName([3, 7]).
            if (costCodes == null || costCodes.isEmpty()) {
                if (costCodeOrder == "csi_name") {
                    costCodeDao.getAllCostCodesByCsiName()
                } else {
                    costCodeDao.getAllCostCodesByCsiId()
                }
            } else {
                if (costCodeOrder == "csi_name") {
                    costCodeDao.getCostCodesByName(costCodes)
                } else {
                    costCodeDao.getCostCodesByIds(costCodes)
                }
            }
        }
    }

}
