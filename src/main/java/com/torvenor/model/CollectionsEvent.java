/*
 * Serializable holder for six lists of calendar-related records, each exposed by a plain getter
 * and setter; none of the lists is filled in by this class.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectionsEvent implements Serializable {
    /**
     * Lists start as null, so callers must null-check each getter's result until the matching
     * setter has run.
     */
    private ArrayList<Projects> projects = null;
    private ArrayList<Time_off> time_off = null;
    private ArrayList<Time_off> reminder_time = null;
    private ArrayList<Event_types> event_types = null;
    private ArrayList<Employees> employees = null;
    private ArrayList<Calendar_email> calendar_email = null;

    public ArrayList<Projects> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<Projects> projects) {
        this.projects = projects;
    }

    public ArrayList<Time_off> getTime_off() {
        return time_off;
    }

    public void setTime_off(ArrayList<Time_off> time_off) {
        this.time_off = time_off;
    }

    /**
     * Reads the reminder_time field; reminders share the Time_off element type with the time_off
     * list but are stored separately.
     */
    public ArrayList<Time_off> getReminder() {
        return reminder_time;
    }

    public void setReminder(ArrayList<Time_off> reminder) {
        this.reminder_time = reminder;
    }

    public ArrayList<Event_types> getEvent_types() {
        return event_types;
    }

    public void setEvent_types(ArrayList<Event_types> event_types) {
        this.event_types = event_types;
    }

    public ArrayList<Employees> getEmployees() {
        return employees;
    }

    public void setEmployees(ArrayList<Employees> employees) {
        this.employees = employees;
    }

    public ArrayList<Calendar_email> getCalendar_email() {
        return calendar_email;
    }

    public void setCalendar_email(ArrayList<Calendar_email> calendar_email) {
        this.calendar_email = calendar_email;
    }

    /**
     * Wraps a single string value with a getter only, so code here never changes it from its ""
     * default.
     */
    public static class Calendar_email implements Serializable {
        private String value = "";

        public String getValue() {
            return value;
        }
    }
}
