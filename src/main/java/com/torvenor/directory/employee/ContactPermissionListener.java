/*
 * Calls the activity's pickContact once the requested permission is granted; a denial runs
 * nothing, so the picker is reached only through a grant.
 */
package com.torvenor.directory.employee;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ContactPermissionListener implements PermissionListener {
    final EditEmployeeActivity activity;
    ContactPermissionListener(EditEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.pickContact();
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
