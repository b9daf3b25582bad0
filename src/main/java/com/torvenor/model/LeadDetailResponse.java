/*
 * Wraps one lead's record, stored as an Employee, with message and success text; data has no
 * default and stays null until filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class LeadDetailResponse implements Serializable {
    Employee data;
    String message = "";
    String success = "";

    public Employee getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
