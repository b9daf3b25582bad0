/*
 * Holds a reply made of success and message text plus a list of InvoicePayment entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply listing the payments of a bill.
 */
public class BillsPaymentResponse implements Serializable {
    String success = "";
    String message = "";
    ArrayList<InvoicePayment> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<InvoicePayment> getData() {
        // A null list comes back as a new empty list on each call, which spares loops a null
        // check, but items added to that list are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<InvoicePayment> data) {
        this.data = data;
    }
}
