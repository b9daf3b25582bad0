/*
 * Wraps one WorkOrderData with message and success text; data has no default, so getData can
 * return null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class WorkOrderItemDetailResponce implements Serializable {
    WorkOrderData data;
    String message = "";
    String success = "";

    public WorkOrderData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
