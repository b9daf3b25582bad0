/*
 * Holds a title, a body, a date and a time as separate strings, each starting empty and each with
 * a getter and a setter; date and time are kept apart, so callers join them themselves.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A notification of the notification list.
 */
public class NotificationModel implements Serializable, ModelType {
    String msg_title = "";
    String msg_body = "";
    String n_date = "";
    String n_time = "";

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public String getN_date() {
        return n_date;
    }

    public void setN_date(String n_date) {
        this.n_date = n_date;
    }

    public String getN_time() {
        return n_time;
    }

    public void setN_time(String n_time) {
        this.n_time = n_time;
    }

    /**
     * Returns the fixed NOTIFICATION_DATA constant from ModelType, so code handling several
     * ModelType kinds can tell a notification apart by this int.
     */
    @Override
    public int getModelType() {
        return NOTIFICATION_DATA;
    }
}
