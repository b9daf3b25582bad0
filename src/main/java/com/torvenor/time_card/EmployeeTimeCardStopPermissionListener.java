/*
 * On permission grant, hands straight to the activity's onStopTimecard, with no GPS check or
 * confirmation here, unlike the pause and resume listeners; denial does nothing.
 */
package com.torvenor.time_card;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class EmployeeTimeCardStopPermissionListener implements PermissionListener {
    final EmployeeTimeCardActivity employeeTimeCardActivity;

    EmployeeTimeCardStopPermissionListener(EmployeeTimeCardActivity employeeTimeCardActivity) {
        this.employeeTimeCardActivity = employeeTimeCardActivity;
    }

    @Override
    public void onPermissionGranted() {
        employeeTimeCardActivity.onStopTimecard();
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
