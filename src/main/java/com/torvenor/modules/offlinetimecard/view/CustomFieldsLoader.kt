/*
 * Parses custom-field JSON and picks how the activity shows its clock-in fields. With the
 * foreground timer running, it prefers the online time card and falls back to the last stored
 * request; both handlers prefill the fields from the request's params. With no timer it shows the
 * plain layout. The save button is wired only when parsing gives a result, and loading is hidden
 * on every path.
 */
package com.torvenor.modules.offlinetimecard.view

import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.model.TimeCardData
import com.google.gson.Gson

private class CustomFieldsLoader(
    private val jsonOutput: String,
    private val activity: OfflineEmployeeTimeCardActivity
) : () -> Unit {
    override fun invoke() {
        val gson = Gson()

        val customFields = gson.fromJson(jsonOutput, TimeCardData.TimeCardCustomField::class.java)
        // A second parse gives the activity its own object for clock-out, distinct from
        // customFields, so later changes to one don't touch the other.
        activity.customFieldsOfflineClockOut =
            gson.fromJson(jsonOutput, TimeCardData.TimeCardCustomField::class.java)

        // A null parse result, such as from empty input, falls through to the default field
        // layout.
        if (customFields != null) {
            if (ForegroundTimeCardService.isTimerRunning) {
                // An online time card wins over the last request; only one of the two is fetched.
                if (activity.viewModel.hasOnlineTimeCard()) {
                    activity.viewModel.getOnlineTimeCard(OnlineTimeCardHandler(activity, customFields))
                } else {
                    activity.viewModel.getLastRequest(LastRequestHandler(activity, customFields))
                }
            } else {
                activity.setClockInCustomFields(customFields.clockin, customFields.common)
            }
            activity.binding!!.saveBtn.setOnClickListener(SaveClickListener(activity))
        } else {
            activity.setClockInCustomFields()
        }
        activity.hideLoading()
    }
}
