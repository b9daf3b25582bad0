/*
 * Holds one time card's fields as strings plus a list of TimeCardData.crewEmpLog entries, filled
 * either by setters or all at once by the static copyFrom factory. copyFrom reads each field from
 * the matching getter of a TimeCardData and writes it straight into a new object, so the result
 * mirrors the source at the moment of the call. action and the two clock-out coordinates can be
 * set but not read, while action_taken, project_name, timecard_id, type and crewEmpLog can only be
 * read.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveModelTimeCardData implements Serializable {
    String action = "";
    String action_taken = "";
    String clockout_latitude = "";
    String clockout_longitude = "";
    String company_id = "";
    String cost_code_id = "";
    /**
     * counter_seconds is kept as a string; any timing arithmetic must parse it first, and nothing
     * here checks that it is numeric.
     */
    String counter_seconds = "";
    ArrayList<TimeCardData.crewEmpLog> crewEmpLog = new ArrayList<>();
    String project_id = "";
    String project_name = "";
    String timecard_id = "";
    String timecard_status = "";
    String type = "";
    String user_id = "";

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction_taken() {
        return action_taken;
    }

    public void setClockout_latitude(String clockout_latitude) {
        this.clockout_latitude = clockout_latitude;
    }

    public void setClockout_longitude(String clockout_longitude) {
        this.clockout_longitude = clockout_longitude;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getCounter_seconds() {
        return counter_seconds;
    }

    public void setCounter_seconds(String counter_seconds) {
        this.counter_seconds = counter_seconds;
    }

    public ArrayList<TimeCardData.crewEmpLog> getCrewEmpLog() {
        return crewEmpLog;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getTimecard_id() {
        return timecard_id;
    }

    public String getTimecard_status() {
        return timecard_status;
    }

    public void setTimecard_status(String timecard_status) {
        this.timecard_status = timecard_status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The running-card fields of a time card, as kept in preferences and handed to the timer.
     */
    public static SaveModelTimeCardData copyFrom(TimeCardData data) {
        SaveModelTimeCardData model = new SaveModelTimeCardData();
        // A null source returns the blank model, with empty strings and an empty crew list,
        // instead of throwing.
        if (data == null) {
            return model;
        }
        // Fields are assigned directly rather than through setters, which also lets this fill
        // action_taken, project_name, timecard_id, type and crewEmpLog, none of which has a
        // setter.
        model.action = data.getAction();
        model.action_taken = data.getAction_taken();
        model.clockout_latitude = data.getClockout_latitude();
        model.clockout_longitude = data.getClockout_longitude();
        model.company_id = data.getCompany_id();
        model.cost_code_id = data.getCost_code_id();
        model.counter_seconds = data.getCounter_seconds();
        // crewEmpLog takes whatever list getCrewEmpLog returns with no copy made here, so if that
        // is the source's own list, both objects see later changes to it.
        model.crewEmpLog = data.getCrewEmpLog();
        model.project_id = data.getProject_id();
        model.project_name = data.getProject_name();
        model.timecard_id = data.getTimecard_id();
        model.timecard_status = data.getTimecard_status();
        model.type = data.getType();
        model.user_id = data.getUser_id();
        return model;
    }
}
