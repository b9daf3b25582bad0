/*
 * Wraps one updated ServiceTicketsData with message and success texts; data has no initializer, so
 * getData can return null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ServiceTicketsUpdateResponce implements Serializable {
    ServiceTicketsData data;
    String message = "";
    String success = "";

    public ServiceTicketsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
