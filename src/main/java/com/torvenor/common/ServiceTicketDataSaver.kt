/*
 * Writes a service ticket's display name, as built by BaseActivity.getSTTimeCardName, and the
 * whole ticket as Gson JSON into shared preferences under fixed keys.
 */
package com.torvenor.common

import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.model.ServiceTicketsData
import com.torvenor.ui.base.BaseActivity
import com.google.gson.Gson

/**
 * Stores the selected service ticket for the offline time card.
 */
internal class ServiceTicketDataSaver(
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : (ServiceTicketsData) -> Unit {
    override fun invoke(data: ServiceTicketsData) {
        sharedPreferenceHelper.putString(
            "service_ticket_text",
            BaseActivity.getSTTimeCardName(data)
        )
        // A new Gson instance serializes the ticket on each call.
        sharedPreferenceHelper.putString(
            "service_tickets_data",
            Gson().toJson(data)
        )
    }
}
