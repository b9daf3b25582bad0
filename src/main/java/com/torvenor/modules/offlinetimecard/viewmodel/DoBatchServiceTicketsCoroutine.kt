/*
 * Runs serviceTicketViewModel.doPutServiceTickets in the caller's coroutine, adding no work; any
 * exception it throws reaches the caller.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.servicetickets.viewmodel.ServiceTicketViewModel

suspend fun runDoBatchServiceTickets(
    serviceTicketViewModel: ServiceTicketViewModel
) {
    serviceTicketViewModel.doPutServiceTickets()
}
