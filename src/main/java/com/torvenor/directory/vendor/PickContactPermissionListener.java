/*
 * When the permission is granted, calls the activity's pickContact; a denial is ignored, so no
 * contact picker opens and the user sees nothing.
 */
package com.torvenor.directory.vendor;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class PickContactPermissionListener implements PermissionListener {
    final EditVendorActivity activity;

    PickContactPermissionListener(EditVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.pickContact();
    }

    @Override
    public void onPermissionDenied(List<String> arrayList) {

    }
}
