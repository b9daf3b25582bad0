/*
 * Hands a granted permission request back to the lead edit screen, which then starts its contact
 * pick; a denial is ignored and the screen stays as it was.
 */
package com.torvenor.directory;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ContactPermissionCallback implements PermissionListener {

    final EditLeadActivity activity;

    ContactPermissionCallback(EditLeadActivity activity) {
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
