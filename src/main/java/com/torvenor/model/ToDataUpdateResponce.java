/*
 * Wraps one updated to-do with a message and a success string; data stays null until filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ToDataUpdateResponce implements Serializable {
    ToDoData data;
    String message = "";
    String success = "";

    public ToDoData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
