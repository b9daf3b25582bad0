/*
 * Describes one daily log row by its id, arrival date and the name in generated_by, all held as
 * text that starts empty. As a NotesTablePositionHandler it reports DAILY_LOGS from getPosition,
 * whatever the field values.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;

import java.io.Serializable;

/**
 * A daily log of a project.
 */
public class ProjectModuleDailyLog implements Serializable, NotesTablePositionHandler {
    String log_id = "";
    String arrival_date = "";
    String generated_by = "";

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public String getGenerated_by() {
        return generated_by;
    }

    public void setGenerated_by(String generated_by) {
        this.generated_by = generated_by;
    }

    @Override
    public int getPosition() {
        return NotesTablePositionHandler.DAILY_LOGS;
    }
}
