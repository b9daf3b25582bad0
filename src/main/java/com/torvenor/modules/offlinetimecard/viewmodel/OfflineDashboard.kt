/*
 * Forwards the dashboard data to the callback unchanged, so a null input is delivered as null.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel

fun OfflineViewModel.deliverOfflineDashboard(onResult: (OfflineDashboardModel?) -> Unit, dashboardData: OfflineDashboardModel?) {
    onResult(dashboardData)
}
