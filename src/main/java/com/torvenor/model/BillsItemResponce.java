/*
 * Wraps one BillsData with message and success text, read through getters only; data has no
 * default and may be null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class BillsItemResponce implements Serializable {
    BillsData data;
    String message = "";
    String success = "";

    public BillsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
