// Stand-in for TedPermission (com.gun0912.tedpermission): the see-through screen that shows the
// rationale, asks the system for the missing permissions and reports the answer.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST = 10;

    static TedPermission.Builder pending;

    private TedPermission.Builder request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (request == null || permissions == null) {
            finish();
            return;
        }
        // Every permission passed is requested, and the rationale is shown, even when all of them
        // are already granted; the library first drops the permissions already granted and answers
        // granted at once when none is left.
        if (request.rationaleMessage != null) {
            new AlertDialog.Builder(this)
                    .setTitle(request.rationaleTitle)
                    .setMessage(request.rationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(request.rationaleConfirmText != null ? request.rationaleConfirmText : "OK",
                            (d, w) -> requestPermissions(permissions, REQUEST))
                    .show();
        } else {
            requestPermissions(permissions, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) {
            if (request.listener != null) request.listener.onPermissionGranted();
            finish();
        } else if (request.deniedMessage != null) {
            new AlertDialog.Builder(this)
                    .setMessage(request.deniedMessage)
                    .setCancelable(false)
                    .setPositiveButton("Close", (d, w) -> answerDenied(denied))
                    .show();
        } else {
            answerDenied(denied);
        }
    }

    private void answerDenied(ArrayList<String> denied) {
        if (request.listener != null) request.listener.onPermissionDenied(denied);
        finish();
    }
}
