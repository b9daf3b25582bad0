/*
 * Read-only reply holding a message, a success string and one IncidentsData, which stays null
 * unless filled in.
 */
package com.torvenor.model;

import java.io.Serializable;

public class IncidentsUpdateResponce implements Serializable {
    IncidentsData data;
    String message = "";
    String success = "";

    public IncidentsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
