package com.torvenor.modules.offlinetimecard.view

import androidx.appcompat.app.AlertDialog
import com.torvenor.ContractorApplication

/**
 * Alerts shown on the activity in front, for code that holds no context of its own.
 */
object AppUtilities {

    /**
     * Shows an alert with an OK button on the current activity; without one nothing is shown.
     */
    fun showAlert(title: String, message: String) {
        val activity = ContractorApplication.getInstance().currentActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
