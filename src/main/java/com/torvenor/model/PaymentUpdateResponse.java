/*
 * Carries one PaymentData item with a message and a success string, all read through getters; data
 * stays null unless filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class PaymentUpdateResponse implements Serializable {
    PaymentData data;
    String message = "";
    String success = "";

    public PaymentData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
