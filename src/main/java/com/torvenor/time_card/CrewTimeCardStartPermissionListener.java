/*
 * Handles the permission result for the crew time card Start action. When granted, GPS is checked
 * first: if it is off, only the activity's location-settings request is shown; if it is on,
 * location is refreshed before onActionStart runs.
 */
package com.torvenor.time_card;

import com.torvenor.Location.LocationProvider;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class CrewTimeCardStartPermissionListener implements PermissionListener {
    final CrewTimeCardActivity timeCardActivity;

    CrewTimeCardStartPermissionListener(CrewTimeCardActivity timeCardActivity) {
        this.timeCardActivity = timeCardActivity;
    }

    @Override
    public void onPermissionGranted() {

        if (!LocationProvider.getInstance().checkGpsEnable(timeCardActivity)) {
            timeCardActivity.displayLocationSettingsRequest(timeCardActivity, true, timeCardActivity.REQUEST_CHECK_SETTINGS);
        } else {
            timeCardActivity.updateLocation(true);
            timeCardActivity.onActionStart();
        }
    }

    /**
     * Denial takes no action.
     */
    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
