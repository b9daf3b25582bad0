/*
 * Checks whether the form's clock-in, clock-out or common field lists contain a field labelled
 * Project(s) or Equipment(s), ignoring case, and for each kind found downloads that list from the
 * offline time card API and replaces its local Room table. Projects are handled before equipment,
 * one after the other. One try covers both phases, so an exception while fetching projects also
 * skips the equipment fetch.
 */
package com.torvenor.modules.customfield.viewmodel

import android.util.Log
import androidx.room.withTransaction
import com.torvenor.data.local.CFDatabase
import com.torvenor.modules.customfield.model.Data
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsRequest
import com.torvenor.modules.offlinetimecard.model.ProjectFormsRequest
import com.torvenor.retrofit.RetrofitInstance

suspend fun CustomFieldViewModel.doGetCustomForm(tickets: Data) {
    try {
        // Each list is null-safe: a null formData or list counts as not found, so no request is
        // made.
        if (tickets.formData?.clockin?.any { it.label.equals("Project", true) || it.label.equals("Projects", true) } == true ||
            tickets.formData?.clockout?.any { it.label.equals("Project", true) || it.label.equals("Projects", true) } == true ||
            tickets.formData?.common?.any { it.label.equals("Project", true) || it.label.equals("Projects", true) } == true
        ) {
            val response = RetrofitInstance.offlineTimeCardApi.getProjectForms(ProjectFormsRequest(100, 1, "project"))
            if (response.isSuccessful) {
                response.body()?.let { data ->
                        if (data.success && !data.data.isNullOrEmpty()) {
                            // Clearing and inserting share one transaction, so if the insert
                            // throws, the clear is rolled back and the old rows remain.
                            CFDatabase.getInstance(application).withTransaction {
                                projectFormsDao.clearTable()
                                projectFormsDao.insert(data.data!!)
                            }
                            Log.d(TAG, "projectFormsDao: done")
                        }
                }
            }
        }

        // This check runs even when the project phase found nothing or made no changes.
        if (tickets.formData?.clockin?.any { it.label.equals("Equipment", true) || it.label.equals("Equipments", true) } == true ||
            tickets.formData?.clockout?.any { it.label.equals("Equipment", true) || it.label.equals("Equipments", true) } == true ||
            tickets.formData?.common?.any { it.label.equals("Equipment", true) || it.label.equals("Equipments", true) } == true
        ) {
            val response = RetrofitInstance.offlineTimeCardApi.getEquipmentsForms(EquipmentsFormsRequest(0))
            if (response.isSuccessful) {
                response.body()?.let { data ->
                        if (data.success && !data.data.isNullOrEmpty()) {
                            CFDatabase.getInstance(application).withTransaction {
                                equipmentsFormsDao.clearTable()
                                equipmentsFormsDao.insert(data.data!!)
                            }
                            Log.d(TAG, "equipmentsFormsDao: done")
                        }
                }
            }
        }
    } catch (e: Exception) {
        // The error is only logged and the function returns normally, so callers cannot tell a
        // failure from having nothing to fetch.
        Log.e("TAG", "Error executing batch request: ${e.message}")
    }
}
