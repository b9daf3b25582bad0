package com.torvenor.utility;

import android.view.View;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

/**
 * Permission callback for the file buttons of a form: once storage and camera access is granted,
 * onPermissionSuccess runs; a denial leaves the screen unchanged. The callback is made without a
 * view, so onPermissionSuccess gets null; callers keep the button they need themselves.
 */
public abstract class RingToneStoragePermissionCallback implements PermissionListener {

    public abstract void onPermissionSuccess(View view);

    @Override
    public void onPermissionGranted() {
        onPermissionSuccess(null);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }
}
