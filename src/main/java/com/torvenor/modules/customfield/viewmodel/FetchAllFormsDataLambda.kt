/*
 * Loads the form lists that the clock-in custom field's labels call for, converts them, and stores
 * them on the application object and in ConstantData, then signals completion. Three label checks
 * run in order, for projects, equipment and directory entries. Each matching branch starts a fetch
 * in the caller's scope and awaits it at once, so fetches run one after another. The directory
 * branch also reads service details and the user's groups from JSON rows. An exception skips every
 * later step, and onResult is still called on the main thread.
 */
package com.torvenor.modules.customfield.viewmodel

import android.util.Log
import com.torvenor.common.hasLabel
import com.torvenor.common.toData
import com.torvenor.model.Employee
import com.torvenor.model.EquipmentLogData
import com.torvenor.model.ProjectData
import com.torvenor.model.ServiceDetails
import com.torvenor.model.TimeCardData
import com.torvenor.utility.ConstantData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class FetchAllFormsDataLambda(
    private val customField: TimeCardData.TimeCardCustomField,
    private val viewModel: CustomFieldViewModel,
    private val onResult: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Singular and plural spellings are checked separately, and either one triggers the
            // project load.
            if (customField.hasLabel(customField.clockin, listOf("Project")) ||
                customField.hasLabel(customField.clockin, listOf("Projects"))
            ) {
                // Awaiting straight after async makes this method wait for the fetch before it
                // moves to the next branch.
                val formsList = scope.async { FetchAllFormsProjectDeferred(viewModel)(this) }.await()
                val projectDataList = ArrayList<ProjectData>()
                for (data in formsList) {
                    projectDataList.add(data.toData())
                }
                viewModel.application.setProjectAllListAdvanced(projectDataList)
            }

            if (customField.hasLabel(customField.clockin, listOf("Equipment")) ||
                customField.hasLabel(customField.clockin, listOf("Equipments"))
            ) {
                val formsList = scope.async { FetchAllFormsEquipmentDeferred(viewModel)(this) }.await()
                val equipmentsList = ArrayList<EquipmentLogData>()
                for (data in formsList) {
                    equipmentsList.add(data.toData())
                }
                viewModel.application.equipmentLogListForms = equipmentsList
            }

            if (customField.hasLabel(
                    customField.clockin,
                    listOf("Employee", "Contractor", "Customer &amp; Lead", "Misc Contact", "Customer")
                ) ||
                customField.hasLabel(customField.clockin, listOf("Customer"), true)
            ) {
                // Only the ArrayList part of this cast is checked at run time. A different list
                // type throws, is logged below, and skips the service-details and groups fetch.
                val directoryList = scope.async { FetchAllFormsDirectoryDeferred(viewModel)(this) }.await() as ArrayList<Employee>
                // Both stores hold the same list object, so a change made through one shows
                // through the other.
                ConstantData.directoryAllListwithLeads = directoryList
                viewModel.application.directoryListForms = directoryList

                // Directory extras: service details and the user's groups, stored as JSON
                val formsList = scope.async { FetchAllFormsStAndGroupForms(viewModel)(this) }.await()
                // Rows of any other list_type are ignored, and a later row of the same type
                // overwrites an earlier one.
                for (directory in formsList) {
                    when (directory.list_type) {
                        "directorySD" -> {
                            val serviceDetails: ServiceDetails =
                                Gson().fromJson(directory.directory, ServiceDetails::class.java)
                            ConstantData.serviceDetails = serviceDetails
                        }
                        "directoryMG" -> {
                            // The target type comes from the declared type of
                            // ConstantData.myGroup. A null parse result throws and is handled by
                            // the catch below.
                            ConstantData.myGroup = Gson().fromJsonTyped(directory.directory)
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                onResult()
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error fetching forms data: ${e.message}")
            withContext(Dispatchers.Main) {
                onResult()
            }
        }
    }
}

// Parses JSON into the type expected at the call site; a null result is rejected.
private inline fun <reified T : Any> Gson.fromJsonTyped(json: String?): T =
    fromJson<T>(json, object : TypeToken<T>() {}.type) ?: throw NullPointerException("fromJson(...)")
