/*
 * Carries one SubmittalDetail with the reply's message and success strings; data starts null, so
 * getData may return null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class SubmittalDetailResponce implements Serializable {
    SubmittalDetail data;
    String message = "";
    String success = "";

    public SubmittalDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
