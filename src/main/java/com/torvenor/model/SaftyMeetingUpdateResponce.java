/*
 * Carries a success string, a message and one SaftyMeetingData record, read through getters only;
 * getData returns null when no record is held.
 */
package com.torvenor.model;

import java.io.Serializable;

public class SaftyMeetingUpdateResponce implements Serializable {
    SaftyMeetingData data;
    String message = "";
    String success = "";

    public SaftyMeetingData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
