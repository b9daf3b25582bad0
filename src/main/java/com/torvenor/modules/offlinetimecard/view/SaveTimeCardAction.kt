/*
 * Checks a new time card before it is added, stopping at the first failure with a toast. A project
 * must be chosen. A cost code is needed only when the user setting equals "1", ignoring case. Both
 * custom-field views must then pass before addNewTimeCard runs. Otherwise the "custom" tab is
 * selected and a required-data toast appears.
 */
package com.torvenor.modules.offlinetimecard.view

import com.torvenor.ContractorApplication
import com.torvenor.obj.userSettings
import com.torvenor.ui.base.AbsTimerBaseActivity

private class SaveTimeCardAction(
    private val activity: OfflineEmployeeTimeCardActivity
) : () -> Unit {
    override fun invoke() {
        if (AbsTimerBaseActivity.checkIsEmpty(activity.binding!!.tvProject)) {
            ContractorApplication.showToast(activity, "Please Select Project", false)
            return
        }
        // A setting such as "0" or empty skips all three cost-code checks.
        if (activity.userSettings().require_timecard_cost_code.equals("1", true)) {
            if (AbsTimerBaseActivity.checkIsEmpty(activity.binding!!.tvCostCode)) {
                ContractorApplication.showToast(activity, "Missing Cost Code", false)
                return
            }
            // Text equal to "Unassigned" or "Unassigne", ignoring case, counts as a missing cost
            // code, the same as empty.
            if (activity.binding!!.tvCostCode.text.toString()
                    .equals("Unassigned", true)
            ) {
                ContractorApplication.showToast(activity, "Missing Cost Code", false)
                return
            }
            if (activity.binding!!.tvCostCode.text.toString()
                    .equals("Unassigne", true)
            ) {
                ContractorApplication.showToast(activity, "Missing Cost Code", false)
                return
            }
        }
        // The && short-circuits: the second view's isValidData runs only if the clock-in view
        // passes.
        if (activity.binding!!.customFieldsViewClockedIn.isValidDataClockIn() && activity.binding!!.customFieldsView.isValidData()) {
            activity.addNewTimeCard()
            return
        }
        // A null tab from getTabAt throws on !! and is caught, so the toast below still appears.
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
    }
}
