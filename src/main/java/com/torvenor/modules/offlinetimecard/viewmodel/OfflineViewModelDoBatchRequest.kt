/*
 * Runs an offline sync as five upload steps in a fixed order: projects, service tickets, cost
 * codes, tag categories, then custom fields. Each step is awaited before the next one starts.
 * After each step a notification reports progress out of 6. When all steps finish, the current
 * time is stored under last_data_synced and onSyncDone runs. A non-cancellation exception is
 * logged and shown as a failure notification instead.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import androidx.appcompat.app.AppCompatActivity
import com.torvenor.common.Log
import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.modules.costcodes.viewmodel.CostCodeViewModel
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel
import com.torvenor.modules.projects.viewmodel.ProjectsViewModel
import com.torvenor.modules.servicetickets.viewmodel.ServiceTicketViewModel
import com.torvenor.modules.tagcategories.viewmodel.TagCategoriesViewModel
import com.torvenor.utility.NotificationUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.doBatchRequest(
    activity: AppCompatActivity,
    sharedPreferenceHelper: SharedPreferenceHelper,
    onSyncDone:()->Unit,
    viewModel: OfflineViewModel,
    projectsViewModel: ProjectsViewModel,
    serviceTicketViewModel: ServiceTicketViewModel,
    costCodeViewModel: CostCodeViewModel,
    tagCategoriesViewModel: TagCategoriesViewModel,
    customFieldViewModel: CustomFieldViewModel
) {
    // If any step throws, every later step and the timestamp write are skipped.
    try {
        NotificationUtils.showSyncNotification(activity, "Initializing Sync...", 0, 6)
        
        // Use async + await to wait for each operation to complete before proceeding
        async { runDoBatchProjects(projectsViewModel) }.await()
        NotificationUtils.updateSyncProgress(activity, "Syncing...(1/6)", 1, 6)
        // There is an 800 ms pause after each of the five steps, so a full run adds at least 4
        // seconds of waiting.
        delay(800)
        
        async { runDoBatchServiceTickets(serviceTicketViewModel) }.await()
        NotificationUtils.updateSyncProgress(activity, "Syncing...(2/6)", 2, 6)
        delay(800)
        
        async { costCodeViewModel.doPutCostCodes() }.await()
        NotificationUtils.updateSyncProgress(activity, "Syncing...(3/6)", 3, 6)
        delay(800)

        async { tagCategoriesViewModel.doPutTagCategories() }.await()
        NotificationUtils.updateSyncProgress(activity, "Syncing...(4/6)", 4, 6)
        delay(800)

        async { customFieldViewModel.doPutCustomField(activity) }.await()
        NotificationUtils.updateSyncProgress(activity, "Syncing...(5/6)", 5, 6)
        delay(800)

        // This is written only after all five steps return, so a failed sync leaves the previous
        // timestamp in place.
        sharedPreferenceHelper.putLong(
            "last_data_synced",
            System.currentTimeMillis()
        )
        onSyncDone()
    } catch (e: Exception) {
        // Cancellation is rethrown so that it still propagates through the enclosing scope instead
        // of being reported as a sync failure.
        if (e is CancellationException) throw e
        Log.e(viewModel.TAG, "Error in batch request: ${e.message}")
        NotificationUtils.showSyncFailedNotification(activity, "Sync failed: ${e.message}")
        // This is called on failure too, so the caller learns the sync has ended either way.
        onSyncDone()
    }
}
