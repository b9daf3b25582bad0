/*
 * Fills the clock-in custom fields from a pending offline request. The request's params become a
 * JsonObject of existing values, which is passed with the field layout to the activity. Params
 * whose keys start with "button" go through the activity's signature update step first.
 */
package com.torvenor.modules.offlinetimecard.view

import com.torvenor.common.parseRequestToParams
import com.torvenor.model.TimeCardData
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.google.gson.JsonObject

class LastRequestHandler(
    private val activity: OfflineEmployeeTimeCardActivity,
    private val customFields: TimeCardData.TimeCardCustomField
) : (OfflineRequestsModel?) -> Unit {
    override fun invoke(request: OfflineRequestsModel?) {
        val params = request?.request?.parseRequestToParams() ?: hashMapOf()
        // No pending request, or an empty one, falls back to the plain field layout without
        // prefilled data.
        if (params.isEmpty()) {
            activity.setClockInCustomFields(customFields.clockin, customFields.common)
            return
        }
        val existingData = JsonObject()

        // map is used only to visit each entry; its result list is discarded.
        params.map {
            if (it.key.startsWith("button")) {
                // Gets the whole params map plus the current entry, before that entry's value is
                // copied below.
                activity.getUpdateValueOfSignature(params, it)
            }
            // Each value is stored as its toString() text, so non-string values arrive as strings.
            existingData.addProperty(it.key, it.value.toString())
        }

        activity.setClockInCustomFields(customFields.clockin, customFields.common, existingData)
    }
}
