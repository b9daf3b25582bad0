/*
 * Holds a success string, a message and a list of OverTimeHourModel rows, each with a getter and a
 * setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_timecard_report_data: the overtime rows.
 */
public class OverTimeModelResponse implements Serializable {
    String success = "";
    String message = "";
    /**
     * Has no initializer, so it stays null until set or filled; getData covers that case.
     */
    ArrayList<OverTimeHourModel> data;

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

    public ArrayList<OverTimeHourModel> getData() {
        // Falls back to a new empty list that is not stored, so iterating is always possible but
        // adding to it when data is null has no lasting effect.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<OverTimeHourModel> data) {
        this.data = data;
    }
}
