/*
 * Click handler for the activity's dialog: with no loaded event it closes the screen, otherwise it
 * asks the activity to delete the event by its id.
 */
package com.torvenor.calender;

import android.content.DialogInterface;

class NewCalendarEvent$20 implements DialogInterface.OnClickListener {
    final NewCalendarEvent activity;

    NewCalendarEvent$20(NewCalendarEvent newCalendarEvent) {
        this.activity = newCalendarEvent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.calenderEvent == null) {
            this.activity.finish();
        } else {
            this.activity.deleteEvent(this.activity.calenderEvent.getId());
        }
    }
}
