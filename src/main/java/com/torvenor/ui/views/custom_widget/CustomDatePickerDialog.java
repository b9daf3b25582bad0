/*
 * A DatePickerDialog that always uses the AlertDialogCustom style and passes the listener and
 * starting date through unchanged.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.DatePickerDialog;
import android.content.Context;

import com.torvenor.R;

public class CustomDatePickerDialog extends DatePickerDialog {
    public CustomDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, R.style.AlertDialogCustom, listener, year, month, dayOfMonth);
    }

}
