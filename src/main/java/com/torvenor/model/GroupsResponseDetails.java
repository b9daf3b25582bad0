/*
 * Mutable holder pairing a single Groups record with success and message strings; the strings
 * start empty while data stays null until set.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of the item group detail and save.
 */
public class GroupsResponseDetails implements Serializable {
    String success = "";
    String message = "";
    Groups data;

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
     * Can return null, since data has no initial value, so check it before dereferencing.
     */
    public Groups getData() {
        return data;
    }

    public void setData(Groups data) {
        this.data = data;
    }
}
