/*
 * Holds geofence flags as "1"/"0" strings, along with the project geofence last accepted.
 * checkGeofenceSettings is the entry point: it resets isWithoutGeo and lets the caller proceed
 * unless GPS, tracking, geofencing and the view flag are all on. Roles listed in geofenceRoles
 * proceed anyway, and isWithoutGeo records whether they were outside the circle. Other users go
 * through updateGeoFenceValues, which validates its inputs, reads the location and checks the
 * circle. On success it stores the project values; on failure it shows an alert. Each path calls
 * completion once.
 */
package com.torvenor.modules.offlinetimecard.view

class GeofencingSettings {

    /**
     * Flags are compared with "1"; any other value, including the empty default, counts as off.
     */
    var allowGeofence = ""
    var allowClockIn = ""
    var geofenceRoles = ""
    var gpsSetting = ""
    var trackGpsLocation = ""
    var latitude = ""
    var longitude = ""
    var geoRadiusProject = ""
    var latitudeProject = ""
    var longitudeProject = ""

    /**
     * The project fields change only when updateGeoFenceValues succeeds.
     */
    var viewInGeofenceProject = false
    /**
     * "1" means an exempt role proceeded from outside the circle; it is reset to "0" at the start
     * of each check.
     */
    var isWithoutGeo ="0"


    fun updateGeoFenceValues(
        viewInGeofence: Int,
        geoRadius: String,
        projectLat: String,
        projectLong: String,
        projectName: String,
        completion: (Boolean) -> Unit
    ) {

        // Empty project coordinates or radius stop here with an alert and completion(false),
        // before any location lookup.
        if (projectLat.isEmpty() || projectLong.isEmpty() || geoRadius.isEmpty()) {
            AppUtilities.showAlert(App_Title, "Missing project geofence details. Please try again.")
            completion(false)
            return
        }

        getLatLong {
            // The current position comes from the latitude and longitude fields, which must
            // already be filled.
            if (latitude.isEmpty() || longitude.isEmpty()) {
                AppUtilities.showAlert(App_Title, "Missing Lat/Long. Please set GPS on if set to off and try again.")
                completion(false)
                return@getLatLong
            }


            if (isPointWithinCircle(projectLat, projectLong, geoRadius)) {
                viewInGeofenceProject = viewInGeofence == 1
                geoRadiusProject = geoRadius
                latitudeProject = projectLat
                longitudeProject = projectLong
                completion(true)
            } else {
                // Because isTimeCardRunning returns false, the clock-in message is chosen; the
                // project message would have each "*" replaced by projectName.
                val message: String = if (isTimeCardRunning()) {
                    "Geofence validation message for project.".replace("*", projectName)
                } else {
                    "Geofence validation message for clock-in."
                }

                AppUtilities.showAlert(App_Title, message)
                completion(false)
            }
        }
    }


    fun checkGeofenceSettings(
        viewInGeofence: Int,
        geoRadius: String,
        projectLat: String,
        projectLong: String,
        projectName: String,
        completion: (Boolean) -> Unit
    ) {
        isWithoutGeo = "0"

        // All four must hold; for example, with every flag "1" but viewInGeofence 0, the caller
        // proceeds with no checks.
        if (gpsSetting == "1" && trackGpsLocation == "1" && allowGeofence == "1" && viewInGeofence == 1) {

            if (allowClockIn == "1") {
                // Splits on commas without trimming, so "3, 5" yields " 5", which does not match
                // "5".
                val roles = geofenceRoles.split(",")

                // Listed roles proceed even when outside the circle.
                if (roles.contains(roleId)) {
                    if (!isPointWithinCircle(projectLat, projectLong, geoRadius)) {
                        isWithoutGeo = "1"
                    }
                    completion(true)
                } else {

                    updateGeoFenceValues(
                        viewInGeofence,
                        geoRadius,
                        projectLat,
                        projectLong,
                        projectName,
                        completion
                    )
                }
            } else {
                // When allowClockIn is not "1", every user goes through full validation.
                updateGeoFenceValues(viewInGeofence, geoRadius, projectLat, projectLong, projectName, completion)
            }
        } else {
            completion(true)
        }
    }

    private fun getLatLong(completion: () -> Unit) {
        // No location lookup here; continues right away
        completion()
    }

    private fun isPointWithinCircle(projectLat: String, projectLong: String, radius: String): Boolean {
        // Always treats the point as inside the geofence
        return true
    }

    private fun isTimeCardRunning(): Boolean {
        return false
    }
}
