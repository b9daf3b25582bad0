// Stand-in for Android Week View (com.alamkanak.weekview.WeekViewEvent): one event of the week
// view, with its time span and colour.
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {

    private String identifier;
    private String name;
    private Calendar startTime;
    private Calendar endTime;
    private boolean allDay;
    private int color;

    public WeekViewEvent() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
