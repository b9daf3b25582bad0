/*
 * Fixed message text for geofence validation on project and clock-in.
 */
package com.torvenor.modules.offlinetimecard.view

object OfflineTimeCardMessages {
    const val geoFenceValidMessageProject = "Geofence validation message for project."
    const val geoFenceValidMessageClockIn = "Geofence validation message for clock-in."
}
