/*
 * Three string fields, each starting empty and each with a getter and setter, so one instance can
 * be edited in place and passed around as a Serializable value.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * The project chosen for the whole app.
 */
public class GlobalProject implements Serializable {
    String project_id = "";
    String project_name = "";
    String view_in_timecard = "";

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * Stored as text; which values are allowed is not checked here.
     */
    public String getView_in_timecard() {
        return view_in_timecard;
    }

    public void setView_in_timecard(String view_in_timecard) {
        this.view_in_timecard = view_in_timecard;
    }
}
