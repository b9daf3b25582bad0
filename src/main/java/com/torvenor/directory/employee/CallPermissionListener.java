/*
 * Places a phone call once the permission is granted: the number given at construction becomes a
 * tel: URI on an ACTION_CALL intent, which is started through the activity's context.
 */
package com.torvenor.directory.employee;

import com.torvenor.ui.activity.directory.employee.EditEmployeeActivity;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class CallPermissionListener implements PermissionListener {
    final EditEmployeeActivity activity;
    final String phone;
    CallPermissionListener(EditEmployeeActivity activity, String s) {
        this.activity = activity;
        this.phone = s;
    }

    @Override
    public void onPermissionGranted() {
        Intent intent = new Intent(Intent.ACTION_CALL);

        // The tel: scheme marks the data as a number to dial.
        intent.setData(Uri.parse("tel:" + phone));
        activity.context.startActivity(intent);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
