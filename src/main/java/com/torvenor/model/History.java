/*
 * Holds one history row's values as Strings that each start empty. All of them are read through
 * getters, and notes is the only one with a setter, so it alone can change after the object is
 * filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class History implements Serializable {
    String action = "";
    String action_taken = "";
    /**
     * Coordinates are kept as text, so parse them (for example "12.5" with Double.parseDouble)
     * before any arithmetic, and expect "" when they were never filled.
     */
    String checkin_latitude = "";
    String checkin_longitude = "";
    /**
     * Dates and times are split into separate date and time strings, so a full moment needs both
     * parts joined by the caller.
     */
    String clock_in_date = "";
    String clock_in_time = "";
    String clock_out_date = "";
    String clock_out_time = "";
    String cost_code_csi_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String crew_emp = "";
    String detail = "";
    String detail_id = "";
    /**
     * These yes/no flags are Strings, not booleans, so callers compare their text; an unset flag
     * reads as "" rather than false.
     */
    String has_modified = "";
    String is_auto_break = "";
    String is_auto_clock_out = "";
    String modified_detail_id = "";
    String notes = "";
    String project_id = "";
    String project_name = "";
    String service_ticket = "";
    String service_ticket_id = "";
    String user_id = "";

    public String getAction() {
        return action;
    }

    public String getAction_taken() {
        return action_taken;
    }

    public String getCheckin_latitude() {
        return checkin_latitude;
    }

    public String getCheckin_longitude() {
        return checkin_longitude;
    }

    public String getClock_in_date() {
        return clock_in_date;
    }

    public String getClock_in_time() {
        return clock_in_time;
    }

    public String getClock_out_date() {
        return clock_out_date;
    }

    public String getClock_out_time() {
        return clock_out_time;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public String getCrew_emp() {
        return crew_emp;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getHas_modified() {
        return has_modified;
    }

    public String getIs_auto_break() {
        return is_auto_break;
    }

    public String getIs_auto_clock_out() {
        return is_auto_clock_out;
    }

    public String getModified_detail_id() {
        return modified_detail_id;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Sole mutator: the new text replaces the old one outright, and null is stored as given.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getService_ticket() {
        return service_ticket;
    }

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
