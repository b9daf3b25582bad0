/*
 * Turns fused-provider location callbacks into a cold Flow of Location values. Each collection
 * first checks permission and provider state. It then registers a callback that forwards the
 * newest fix of each batch, and unregisters that callback when the collector cancels.
 */
package com.torvenor.data.services.location_service

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.torvenor.common.hasLocationPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class DefaultLocationClient(
    private val context: Context,
    private val client: FusedLocationProviderClient
) : LocationClient {
    override fun getLocationUpdates(interval: Long): Flow<Location> {

        return callbackFlow {

            // Throwing inside callbackFlow fails the flow, so the collector receives this
            // exception and no updates are registered.
            if(!context.hasLocationPermission())
            {
                throw LocationClient.LocationException("Missing location permission")
            }

            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider being on is enough; the flow fails only when both GPS and network
            // location are off.
            if (!isGpsEnabled && !isNetworkEnabled)
            {
                throw LocationClient.LocationException("GPS is disabled")
            }


            // Derives the request timing from interval. For example, 10000 ms asks for fixes about
            // every 10 s, accepts them as often as every 5000 ms, and lets the provider batch
            // delivery up to 20000 ms late.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval).setMinUpdateIntervalMillis(interval/2).setMaxUpdateDelayMillis(interval*2).build()

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    // A batched result can hold several fixes. Only the newest is emitted and the
                    // earlier ones are dropped; an empty result emits nothing.
                    result.locations.lastOrNull()?.let { location ->
                        launch { send(location) }
                    }
                }
            }

            client.requestLocationUpdates(
                request,
                locationCallback,
                Looper.getMainLooper()
            )

            // Keeps the flow active until the collector cancels, then unregisters the callback so
            // the provider stops delivering updates.
            awaitClose {
                client.removeLocationUpdates(locationCallback)
            }
        }

    }

}
