/*
 * Once the requested permissions are granted, hides the soft keyboard on the lead edit screen and
 * then opens its profile image dialog; a denial is ignored, so nothing opens.
 */
package com.torvenor.directory;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.DialogHandler;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class StorageCameraPermissionCallback implements PermissionListener {

    final EditLeadActivity activity;

    StorageCameraPermissionCallback(EditLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The keyboard is hidden before the dialog is shown, in this order.
        BaseActivity.hideSoftKeyboardRunnable(activity);
        DialogHandler.profileImageSetDialog(activity);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }

}
