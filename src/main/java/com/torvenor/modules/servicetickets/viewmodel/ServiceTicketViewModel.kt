/*
 * Keeps a local Room copy of service tickets in step with the server and serves it back to
 * callers. doPutServiceTickets fetches tickets only when online and passes a successful response's
 * data to saveServiceTicketsToLocal, which replaces the table contents. The save runs in its own
 * coroutine, so doPutServiceTickets can return before the table is updated. getServiceTicket reads
 * that table, by project or in full, and hands converted rows to a callback.
 */
package com.torvenor.modules.servicetickets.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.torvenor.common.BaseViewModel
import com.torvenor.common.isInternetAvailable
import com.torvenor.common.toData
import com.torvenor.model.ServiceTicketsData
import com.torvenor.modules.servicetickets.dao.ServiceTicketsDao
import com.torvenor.modules.servicetickets.model.ServiceTicketData
import com.torvenor.modules.servicetickets.model.ServiceTicketsModel
import com.torvenor.modules.servicetickets.model.ServiceTicketsRequest
import com.torvenor.retrofit.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceTicketViewModel:BaseViewModel() {
    private val serviceTicketsDao: ServiceTicketsDao = getDatabase().serviceTicketsDao()

    suspend fun doPutServiceTickets() {
        withContext(Dispatchers.IO) {
            // When offline nothing is requested and the stored tickets stay as they are.
            if (isInternetAvailable(getApplication())) {
                val serviceTicketsRequest = ServiceTicketsRequest(1, 1, 1)
                apiCall(
                    {
                        RetrofitInstance.offlineTimeCardApi.getServiceTickets(serviceTicketsRequest)
                    }, onSuccess = { resp: ServiceTicketsModel ->
                        if (resp.success) {
                            resp.data?.let { saveServiceTicketsToLocal(it) }
                        }
                    }, onError = { _ ->
                    }
                )

            }
        }
    }

    private fun saveServiceTicketsToLocal(serviceTickets: ArrayList<ServiceTicketData>? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null list skips the save, so existing rows are kept.
            serviceTickets?.let {

                // Replace the locally stored tickets with the fetched ones
                getDatabase().withTransaction {
                    // Clearing and inserting in one transaction means readers never see the empty
                    // table in between, and a failed insert rolls back the clear.
                    serviceTicketsDao.clearTable()
                    serviceTicketsDao.insert(it)
                }

                Log.d(TAG, "saveServiceTicketsToLocal: done")

            }
        }
    }

    fun getServiceTicket(projectId: Int? = null, onResult: (ArrayList<ServiceTicketsData>) -> Unit) {
        viewModelScope.launch {
            val servicetickets = ArrayList<ServiceTicketsData>()
            fetchStFromDatabase(projectId).map { ServiceTicketData ->
                servicetickets.add(ServiceTicketData.toData())
            }
            // viewModelScope runs on the main thread, so onResult is called there after the IO
            // read finishes.
            onResult(servicetickets)
        }
    }

    private suspend fun fetchStFromDatabase(projectId: Int? = null): List<ServiceTicketData> {
        return withContext(Dispatchers.IO) {
            // Null, zero and negative ids all take the else branch, so projectId 0 returns every
            // ticket.
            if (projectId != null && projectId > 0) {
                serviceTicketsDao.getServiceTicketsByProject(projectId)
            } else {
                serviceTicketsDao.getAllServiceTickets()
            }
        }
    }
}
