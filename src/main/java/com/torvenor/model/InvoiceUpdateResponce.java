/*
 * Carries the reply after an invoice update: the updated invoice, an online-payment flag, and
 * message and success text.
 */
package com.torvenor.model;

import java.io.Serializable;

public class InvoiceUpdateResponce implements Serializable {
    String allow_online_payment = "";
    /**
     * Has no default, so getData returns null when no invoice was filled in.
     */
    InvoiceData data;
    String message = "";
    String success = "";

    public String getAllow_online_payment() {
        return allow_online_payment;
    }

    public InvoiceData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
