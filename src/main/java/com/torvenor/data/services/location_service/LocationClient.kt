package com.torvenor.data.services.location_service

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * A stream of device positions, one every interval milliseconds until the collector stops.
 */
interface LocationClient {
    fun getLocationUpdates(interval: Long): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
