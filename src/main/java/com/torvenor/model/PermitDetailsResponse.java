/*
 * Carries one PermitData item with a message and a success string, all read-only; data stays null
 * unless filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class PermitDetailsResponse implements Serializable {
    PermitData data;
    String message = "";
    String success = "";

    public PermitData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
