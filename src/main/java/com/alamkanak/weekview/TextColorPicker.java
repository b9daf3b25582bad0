package com.alamkanak.weekview;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Picks each event's text color as a packed color int, not a resource id.
 */
public interface TextColorPicker {
    /**
     * Must return the text color to be associated with the event.
     *
     * @param event The event
     * @return The event's text color
     */
    @ColorInt
    int getTextColor(@NonNull WeekViewEvent event);
}
