/*
 * Permission callback that runs once access is granted. It resets the shared image selection list,
 * hides the keyboard and starts the capture screen for a result with request code 800. A denial
 * does nothing.
 */
package com.torvenor.projects;

import android.content.Intent;

import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.utility.ConstantData;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

class ImageCapturePermissionListener implements PermissionListener {
    final ProjectPreviewActivity activity;

    ImageCapturePermissionListener(ProjectPreviewActivity projectPreviewActivity) {
        activity = projectPreviewActivity;
    }

    @Override
    public void onPermissionGranted() {

        // Each capture starts from an empty static list, so selections left in it from earlier are
        // dropped before the capture screen opens.
        ConstantData.imageSelectsArrayList = new ArrayList<>();
        BaseActivity.hideSoftKeyboard(activity);
        Intent imageCapture = new Intent(activity, ImageCaptureActivity.class);
        imageCapture.putExtra("from", "CompanyChat");
        activity.startActivityForResult(imageCapture, 800);

    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
