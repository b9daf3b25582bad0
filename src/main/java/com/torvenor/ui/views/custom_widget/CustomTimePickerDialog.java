/*
 * Wraps the platform TimePickerDialog so callers get the app's dialog theme without passing a
 * theme id themselves.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.TimePickerDialog;
import android.content.Context;

import com.torvenor.R;

/**
 * Applies AlertDialogCustom, like CustomDatePickerDialog; hourOfDay is 0-23 whatever is24HourView
 * shows.
 */
public class CustomTimePickerDialog extends TimePickerDialog {
    public CustomTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        // The theme goes in the platform's theme slot; the listener, start time and 24-hour flag
        // pass through unchanged.
        super(context, R.style.AlertDialogCustom, listener, hourOfDay, minute, is24HourView);
    }
}
