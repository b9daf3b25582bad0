/*
 * Opens the profile image dialog on the customer edit screen when the permission is granted, and
 * ignores a denial.
 */
package com.torvenor.directory.customer;

import com.torvenor.ui.activity.directory.customer.EditCustomerActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ProfileImagePermissionListener implements PermissionListener {
    final EditCustomerActivity activity;

    ProfileImagePermissionListener(EditCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The dialog opens only on grant, using the activity stored at construction.
        DialogHandler.profileImageSetDialog(activity);
    }

    /**
     * A denial leaves the screen unchanged and shows nothing from here.
     */
    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }
}
