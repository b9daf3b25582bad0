/*
 * Click handler for a DialogHandler dialog about copying time card history. The positive button
 * calls copyTimeCardHistory(true) on the employee activity, and the negative button does nothing.
 */
package com.torvenor.time_card;

import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import android.content.DialogInterface;

import com.torvenor.ui.popups.DialogHandler;

class EmployeeTimeCardCopyHistoryDialogListener implements DialogHandler.DialogClickListener {
    final EmployeeTimeCardActivity employeeTimeCardActivity;

    EmployeeTimeCardCopyHistoryDialogListener(EmployeeTimeCardActivity employeeTimeCardActivity) {
        this.employeeTimeCardActivity = employeeTimeCardActivity;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int item) {
        employeeTimeCardActivity.copyTimeCardHistory(true);
    }

    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int item) {

    }
}
