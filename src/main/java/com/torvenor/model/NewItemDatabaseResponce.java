/*
 * Wraps a success string, a message and one DatabaseItemComman item, with a getter and a setter
 * for each.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of adding an item database item: the stored item of any kind.
 */
public class NewItemDatabaseResponce implements Serializable {
    String success = "";
    String message = "";
    /**
     * Unlike the two strings above, this has no initializer, so it stays null until set or filled.
     */
    DatabaseItemComman data;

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

    public DatabaseItemComman getData() {
        return data;
    }

    public void setData(DatabaseItemComman data) {
        this.data = data;
    }
}
