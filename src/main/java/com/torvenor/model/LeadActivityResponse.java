/*
 * Holds a success flag, a message and a list of lead activities, with a getter and setter for
 * each.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_lead_activity.
 */
public class LeadActivityResponse implements Serializable {
    String success = "";
    String message = "";
    ArrayList<LeadsActivity> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gives a fresh empty list when data is null without storing it, so callers can loop over the
     * result safely, but any changes made to that list are lost.
     */
    public ArrayList<LeadsActivity> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<LeadsActivity> data) {
        this.data = data;
    }
}
