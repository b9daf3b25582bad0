/*
 * Wraps a single inspection record with a success flag and a message. Unlike the two strings, data
 * stays null until it is filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class InspectionUpdateResponce implements Serializable {
    InspectionData data;
    String message = "";
    String success = "";

    public InspectionData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
