/*
 * Holds one updated daily log with success and message strings. data has no initializer, so
 * getData returns null until it is assigned.
 */
package com.torvenor.model;

import java.io.Serializable;

public class DailyLogsUpdateResponse implements Serializable {
    DailyLogsData data;
    String message = "";
    String success = "";

    public DailyLogsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
