/*
 * Carries a success string, a message, a status, a completed date, a sort option and a
 * has-status-updated value, all strings readable through getters only.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ResponseData implements Serializable {
    /**
     * Each field starts as an empty string, so a getter returns "" until a value is stored.
     */
    String completed_date = "";
    String has_status_updated = "";
    String message = "";
    String sort_option = "";
    String status = "";
    String success = "";

    public String getCompleted_date() {
        return completed_date;
    }

    public String getHas_status_updated() {
        return has_status_updated;
    }

    public String getMessage() {
        return message;
    }

    public String getSort_option() {
        return sort_option;
    }

    public String getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }
}
