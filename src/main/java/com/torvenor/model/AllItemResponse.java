/*
 * Wraps one AllItem with success and message strings. Unlike the list reply, data starts null, and
 * getData returns null when nothing was set.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the item database details and saves.
 */
public class AllItemResponse implements Serializable {
    String success = "";
    String message = "";
    AllItem data;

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

    public AllItem getData() {
        return data;
    }

    public void setData(AllItem data) {
        this.data = data;
    }
}
