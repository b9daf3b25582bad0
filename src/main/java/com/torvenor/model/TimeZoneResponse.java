/*
 * Wraps a success string and the time zone list. The list field stays null until set, but getData
 * never returns null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_timezone: the time zones to choose from.
 */
public class TimeZoneResponse implements Serializable {
    String success = "";
    ArrayList<TimeZoneModel> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * The empty list returned for a null field is not stored.
     */
    public ArrayList<TimeZoneModel> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<TimeZoneModel> data) {
        this.data = data;
    }
}
