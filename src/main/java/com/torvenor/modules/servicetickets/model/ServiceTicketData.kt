/*
 * Gson-mapped record for one service ticket, with each property bound to a snake_case JSON key.
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves its
 * property null.
 */
package com.torvenor.modules.servicetickets.model

import com.google.gson.annotations.SerializedName

class ServiceTicketData(
    @SerializedName("service_ticket_id")
    var serviceTicketId: Int? = null,

    @SerializedName("project_id")
    var projectId: String? = null,

    @SerializedName("service_technicians")
    var serviceTechnicians: String? = null,

    @SerializedName("project_name")
    var projectName: String? = null,

    @SerializedName("company_ticket_id")
    var companyTicketId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("original_service_date")
    var originalServiceDate: String? = null,
)
