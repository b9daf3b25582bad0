/*
 * Runs after the permission for the employee Resume action is granted and asks the user to confirm
 * through an AlertDialog. The activity's isBaseOpen flag is set while the dialog is up and cleared
 * on No, Yes, cancel and dismiss; only Yes calls resumeTimeCard. Location is refreshed before the
 * question, whether or not the user confirms.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;

import com.torvenor.R;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class EmployeeTimeCardResumePermissionListener implements PermissionListener {
    final EmployeeTimeCardActivity employeeTimeCardActivity;

    EmployeeTimeCardResumePermissionListener(EmployeeTimeCardActivity employeeTimeCardActivity) {
        this.employeeTimeCardActivity = employeeTimeCardActivity;
    }

    @Override
    public void onPermissionGranted() {
        // A grant while isBaseOpen is true does nothing, not even the location refresh.
        if (!employeeTimeCardActivity.isBaseOpen) {
            employeeTimeCardActivity.isBaseOpen = true;
            employeeTimeCardActivity.updateLocation(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(employeeTimeCardActivity, R.style.MyAlertDialogStyle);
            builder.setTitle("Time Card");
            builder.setMessage("Are you sure you want to resume time card? ");
            builder.setNegativeButton("No", (dialog, which) -> employeeTimeCardActivity.isBaseOpen = false);
            builder.setPositiveButton("Yes", (dialog, which) -> {
                employeeTimeCardActivity.isBaseOpen = false;
                employeeTimeCardActivity.resumeTimeCard();
            });

            builder.setOnCancelListener(dialog -> employeeTimeCardActivity.isBaseOpen = false);
            builder.setOnDismissListener(dialog -> employeeTimeCardActivity.isBaseOpen = false);

            builder.show();
        }
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {

    }
}
