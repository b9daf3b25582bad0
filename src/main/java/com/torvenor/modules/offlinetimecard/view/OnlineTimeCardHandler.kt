/*
 * Prefills clock-in custom fields from the online time card's request. Each param becomes a string
 * property in a JsonObject, and empty params give the plain layout. Unlike LastRequestHandler, it
 * applies no signature step to "button" keys.
 */
package com.torvenor.modules.offlinetimecard.view

import com.torvenor.common.parseRequestToParams
import com.torvenor.model.TimeCardData
import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel
import com.google.gson.JsonObject

class OnlineTimeCardHandler(
    private val activity: OfflineEmployeeTimeCardActivity,
    private val customFields: TimeCardData.TimeCardCustomField
) : (OfflineRequestsModel?) -> Unit {
    override fun invoke(request: OfflineRequestsModel?) {
        // A null request or null request body throws here instead of falling back.
        val params = request!!.request!!.parseRequestToParams()
        if (params.isEmpty()) {
            activity.setClockInCustomFields(customFields.clockin, customFields.common)
            return
        }
        val existingData = JsonObject()
        params.map {
            existingData.addProperty(it.key, it.value.toString())
        }

        activity.setClockInCustomFields(customFields.clockin, customFields.common, existingData)
    }
}
