/*
 * Handles the result of a place-autocomplete details lookup for the calendar event screen. On
 * success it writes the place's formatted address into the location field and shows a progress
 * dialog. After 700 ms on the main thread it hides the keyboard, closes the dialog and dismisses
 * the suggestion drop-down. A failure changes nothing.
 */
package com.torvenor.calender;

import android.os.Handler;
import android.os.Looper;

import com.torvenor.activity.BaseActivity;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

class NewCalendarEvent$16 implements DetailsCallback {
    final NewCalendarEvent activity;

    NewCalendarEvent$16(NewCalendarEvent newCalendarEvent) {
        this.activity = newCalendarEvent;
    }

    @Override
    public void onSuccess(PlaceDetails placeDetails) {
        this.activity.binding.editLocation.setText(placeDetails.formatted_address);
        this.activity.startprogressdialog();
        // The Handler is bound to the main looper, so the delayed Runnable touches the views on
        // the UI thread even if onSuccess runs elsewhere.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseActivity.hideSoftKeyboardRunnable(activity);
                activity.stopprogressdialog();
                activity.binding.editLocation.dismissDropDown();
            }
        }, 700L);
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
