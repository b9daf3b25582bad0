/*
 * Runs a caller's action only once location is ready for time-card screens. When both the GPS
 * setting and the user's tracking flag are on, it requires location permission and an enabled GPS
 * provider, then caches the last known coordinates in shared preferences before running the
 * action. onCreate must run first: it reads both flags, creates the fused location client and
 * registers the settings launcher. If GPS is off, a dialog sends the user to system location
 * settings and reappears on return until GPS is on.
 */
package com.torvenor.modules.offlinetimecard.view

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.torvenor.R
import com.torvenor.common.hasLocationPermission
import com.torvenor.model.TimeCardData
import com.torvenor.obj.loginUser
import com.torvenor.obj.userSettings
import com.torvenor.ui.base.AbsTimerBaseActivity
import com.torvenor.utility.PermissionHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

open class LocationActivity : AbsTimerBaseActivity() {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var enableGpsLauncher: ActivityResultLauncher<Intent>
    var isGPS = false
    var trackLocation = false
    var timeCardData : TimeCardData? = null

    /**
     * The JVM names keep these functions from clashing with the getTimeCardData and
     * setTimeCardData accessors that the timeCardData property already generates.
     */
    @JvmName("timeCardDataOrNull")
    fun getTimeCardData(): TimeCardData? = timeCardData

    @JvmName("putTimeCardData")
    fun setTimeCardData(data: TimeCardData?) {
        timeCardData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than "0" (compared ignoring case) turns this on, so "1" gives true and
        // only "0" gives false.
        isGPS = !userSettings().use_gps_for_time_card.equals("0", true)
        // Unlike isGPS, this needs exactly "1".
        trackLocation = loginUser().track_gps_location == "1"

        menuModule = application.getModule("time_cards")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The result code is ignored. Returning from settings with GPS still off shows the dialog
        // again. Once GPS is on nothing else happens here, so the pending action runs only when
        // checkGpsAndLocationPermission is called again.
        enableGpsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!isGPSEnabled()) {
                promptEnableGPS()
            }
        }
        initLocation()
    }

    /**
     * If either flag is off, the action runs at once and no location is fetched.
     */
    fun checkGpsAndLocationPermission(onNextAction: () -> Unit) {
        if (isGPS && trackLocation) {
            if (this.hasLocationPermission()) {
                if (isGPSEnabled()) {
                    // onNextAction runs once the cached coordinates are available or the fetch completes.
                    fetchCurrentLocationThen(onNextAction)
                } else {
                    promptEnableGPS()
                }
            } else {
                // After the grant, this path does the same GPS check as the branch above.
                TedPermission.with(context)
                    .setRationaleTitle("Location Access Permission")
                    .setRationaleConfirmText("Continue")
                    .setRationaleMessage(context.getString(R.string.txt_location_permition))
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            if (isGPSEnabled()) {
                                fetchCurrentLocationThen(onNextAction)

                            } else {
                                promptEnableGPS()
                            }
                        }

                        override fun onPermissionDenied(deniedPermissions: List<String>) {}
                    })
                    .setDeniedMessage(PermissionHelper.deniedMessage)
                    .setPermissions(*PermissionHelper.locationPermission)
                    .check()
            }
        } else {
            onNextAction()
        }
    }

    // Only fetches a location when none has been cached yet.
    private fun fetchCurrentLocation() {
        if (sharedPreferenceHelper.currentLatitude == 0.0 || sharedPreferenceHelper.currentLogitude == 0.0) {
            getCurrentLocation(onLocationFetched = { lat, lng ->
                sharedPreferenceHelper.currentLatitude = lat
                sharedPreferenceHelper.currentLogitude = lng
                Log.d("TAG", "addNewTimeCard lat: ${sharedPreferenceHelper.currentLatitude}")
                Log.d("TAG", "addNewTimeCard long: ${sharedPreferenceHelper.currentLogitude}")
            })
        }
    }

    private fun fetchCurrentLocationThen(onNextAction: () -> Unit) {
        // A coordinate of 0.0 counts as not cached. Latitude 0.0 with longitude 12.5 therefore
        // triggers a new fetch.
        if (sharedPreferenceHelper.currentLatitude != 0.0 && sharedPreferenceHelper.currentLogitude != 0.0) {
            onNextAction()
            return
        }
        // A null last location or a failed task leaves 0.0 in the cache, so the next call retries.
        // The action runs either way, possibly with 0.0 coordinates.
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val location = task.result
                sharedPreferenceHelper.currentLatitude = location?.latitude ?: 0.0
                sharedPreferenceHelper.currentLogitude = location?.longitude ?: 0.0
            }
            onNextAction()
        }
    }

    /**
     * A null location is reported as (0.0, 0.0), the same value the cache treats as missing.
     */
    private fun getCurrentLocation(onLocationFetched: (Double, Double) -> Unit) {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                onLocationFetched(location.latitude, location.longitude)
            } else {
                onLocationFetched(0.0, 0.0)
            }
        }.addOnFailureListener {
        }
    }

    private fun isGPSEnabled(): Boolean {
        // Only the GPS provider is checked, so network-based location alone does not count as
        // enabled.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun promptEnableGPS() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be cancelled, so the only way out is the Enable GPS button.
        builder.setMessage("To continue, GPS is required. Please enable GPS.")
            .setCancelable(false)
            .setPositiveButton("Enable GPS") { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                enableGpsLauncher.launch(intent)
            }

        val alert = builder.create()
        alert.show()
    }

    override fun onTimeCardUpdate(intent: Intent?) {

    }

    /**
     * This hook does nothing by default. It runs after the location client and launcher exist, so
     * overrides can call checkGpsAndLocationPermission.
     */
    open fun initLocation() {

    }

}
