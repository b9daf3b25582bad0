/*
 * When the permission is granted, opens the profile image dialog through DialogHandler for the
 * EditVendorActivity imported from the ui activity package; a denial is ignored.
 */
package com.torvenor.directory.vendor;

import com.torvenor.ui.activity.directory.vendor.EditVendorActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ProfileImagePermissionListener implements PermissionListener {
    final EditVendorActivity activity;

    ProfileImagePermissionListener(EditVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        DialogHandler.profileImageSetDialog(activity);
    }

    @Override
    public void onPermissionDenied(List<String> arrayList) {

    }
}
