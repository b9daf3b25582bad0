package com.torvenor.utility

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.torvenor.common.hasLocationPermission

/**
 * Asks the device for one fresh position and keeps the last one in currentLatitude and
 * currentLogitude (0.0 until a fix arrives). The optional callback runs once on the main thread:
 * when the fix arrives, or after 10 seconds without one, or at once when location permission is
 * missing or every provider is off; callers read the coordinates then and treat 0.0 as "no fix".
 */
object LocationHelper {

    private const val FIX_TIMEOUT_MS = 10_000L

    var currentLatitude: Double = 0.0
    var currentLogitude: Double = 0.0

    @SuppressLint("MissingPermission")
    fun requestLocationUpdate(context: Context, onUpdated: Runnable?) {
        val handler = Handler(Looper.getMainLooper())
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val providers = locationManager?.getProviders(true).orEmpty()
        if (locationManager == null || !context.hasLocationPermission() || providers.isEmpty()) {
            onUpdated?.let { handler.post(it) }
            return
        }
        // The last known position answers at once; the fresh fix replaces it when it comes.
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }?.let { store(it) }

        var done = false
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                store(location)
                finish()
            }

            fun finish() {
                if (done) return
                done = true
                locationManager.removeUpdates(this)
                onUpdated?.run()
            }
        }
        providers.forEach {
            locationManager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper())
        }
        handler.postDelayed({ listener.finish() }, FIX_TIMEOUT_MS)
    }

    private fun store(location: Location) {
        currentLatitude = location.latitude
        currentLogitude = location.longitude
    }
}
