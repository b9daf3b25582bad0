/*
 * Shows a sync-complete notification, then dismisses it after a short suspended pause.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import androidx.appcompat.app.AppCompatActivity
import com.torvenor.utility.NotificationUtils
import kotlinx.coroutines.delay

suspend fun runAddDirectorySync(
    activity: AppCompatActivity
) {
    NotificationUtils.showSyncCompleteNotification(activity, "Sync completed")
    // Suspends rather than blocks, keeping the notification visible for 800 ms.
    delay(800)
    NotificationUtils.dismissSyncNotification(activity)
}
