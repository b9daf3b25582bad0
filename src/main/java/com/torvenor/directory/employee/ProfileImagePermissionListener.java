/*
 * Once the requested permission is granted, calls hideSoftKeyboardRunnable for the activity and
 * then DialogHandler.profileImageSetDialog; a denial runs neither call.
 */
package com.torvenor.directory.employee;

import com.torvenor.activity.BaseActivity;
import com.torvenor.common.DialogHandler;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class ProfileImagePermissionListener implements PermissionListener {
    final EditEmployeeActivity activity;
    ProfileImagePermissionListener(EditEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        BaseActivity.hideSoftKeyboardRunnable(activity);
        DialogHandler.profileImageSetDialog(activity);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
