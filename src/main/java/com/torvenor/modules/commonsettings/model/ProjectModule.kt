/*
 * Holds one company's settings for a set of project modules: each module is a nullable Int, and
 * the two dates are kept as raw strings. Gson maps the snake_case JSON keys onto the camelCase
 * properties through @SerializedName. pId has no annotation, so it reads and writes under its own
 * name "pId".
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor. Gson can
 * build the object through it, and any key missing from the JSON stays null rather than failing.
 * equals and hashCode compare all properties, pId included.
 */
data class ProjectModule(
    var pId: Long? = null,
    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("time_cards") var timeCards: Int? = null,
    @SerializedName("notes") var notes: Int? = null,
    @SerializedName("daily_logs") var dailyLogs: Int? = null,
    @SerializedName("todos") var todos: Int? = null,
    @SerializedName("estimates") var estimates: Int? = null,
    @SerializedName("service_tickets") var serviceTickets: Int? = null,
    @SerializedName("change_orders") var changeOrders: Int? = null,
    @SerializedName("work_orders") var workOrders: Int? = null,
    @SerializedName("punchlists") var punchlists: Int? = null,
    @SerializedName("safety_meetings") var safetyMeetings: Int? = null,
    @SerializedName("correspondences") var correspondences: Int? = null,
    @SerializedName("incidents") var incidents: Int? = null,
    @SerializedName("vehicle_logs") var vehicleLogs: Int? = null,
    @SerializedName("equipment_logs") var equipmentLogs: Int? = null,
    @SerializedName("inspections") var inspections: Int? = null,
    @SerializedName("expenses") var expenses: Int? = null,
    @SerializedName("bills") var bills: Int? = null,
    @SerializedName("purchase_orders") var purchaseOrders: Int? = null,
    @SerializedName("forms_checklist") var formsChecklist: Int? = null,
    @SerializedName("sub_contracts") var subContracts: Int? = null,
    @SerializedName("submittals") var submittals: Int? = null,
    @SerializedName("invoice_merge") var invoiceMerge: Int? = null,
    @SerializedName("corporate_calendar") var corporateCalendar: Int? = null,
    @SerializedName("date_added") var dateAdded: String? = null,
    @SerializedName("date_modified") var dateModified: String? = null,
    @SerializedName("crew_schedule") var crewSchedule: Int? = null,
    @SerializedName("project_permits") var projectPermits: Int? = null
)
