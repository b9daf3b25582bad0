package com.torvenor.utility;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device can give a position at all: GPS or network location must be switched
 * on. Screens that track time-card locations ask this before requesting a position and otherwise
 * show the location settings request.
 */
public class LocationProvider {

    private static LocationProvider instance;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
        }
        return instance;
    }

    /**
     * True when the GPS or the network provider is enabled; false when both are off or there is no
     * location service.
     */
    public boolean checkGpsEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
