/*
 * Runs after a custom-field request returns. When the response succeeded and carries data, it
 * builds a CustomFieldsData from the response's JSON form data, the module id and two time-card
 * flags read from user settings. It then has the view model save that record and passes the same
 * data to doGetCustomForm.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.ContractorApplication
import com.torvenor.modules.customfield.model.CustomFieldModel
import com.torvenor.modules.customfield.model.CustomFieldsData
import com.torvenor.obj.userSettings

class DoPutCustomFieldSuccessHandler(
    private val model: CustomFieldViewModel,
    private val moduleId: Int
): (CustomFieldModel) -> Unit {

    override fun invoke(response: CustomFieldModel) {
        // A failed response, or one with null data, is ignored without saving or notifying
        // anything.
        if (response.success) {
            response.data?.let { data ->
                val slug = moduleId
                val formsJson = data.jsonFormData
                val application: ContractorApplication = model.getApplication()
                val formsRoomModel = CustomFieldsData(
                    allowTimeCardTags = application.userSettings().allow_timecard_tags, allowServiceTicketInTimeCard = application.userSettings().allow_service_ticket_in_timecard, moduleId = slug, customFields = formsJson
                )
                model.saveCustomFields(formsRoomModel)
                model.doGetCustomForm(data)
            }
        }
    }
}
