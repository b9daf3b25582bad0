/*
 * Carries one NotesData item with a message and a success string, all read-only through getters;
 * data has no initializer, so it stays null unless filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class NotesUpdateResponce implements Serializable {
    NotesData data;
    String message = "";
    String success = "";

    public NotesData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
