/*
 * Handles the save button for custom fields. Invalid data switches to the tab found by the
 * "custom" key and shows a required-data toast. Valid data calls updateTimeCardCustomFields(true).
 */
package com.torvenor.modules.offlinetimecard.view

import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.utility.common.OnSingleClickListener

class SaveClickListener(
    private val activity: OfflineEmployeeTimeCardActivity
) : OnSingleClickListener() {
    override fun onSingleClick(v: View?) {
        if (!activity.binding!!.customFieldsView.isValidData()) {
            // If getTabAt returns null, the !! throws and is caught here, so the toast below still
            // shows.
            try {
                activity.binding!!.inTab.bottomTabs.getTabAt(
                    activity.getTabIndex(
                        activity.binding!!.inTab.bottomTabs,
                        "custom"
                    )
                )!!.select()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ContractorApplication.showToast(activity, "Please Enter Required Data.", false)
            return
        }
        activity.updateTimeCardCustomFields(true)
    }
}
