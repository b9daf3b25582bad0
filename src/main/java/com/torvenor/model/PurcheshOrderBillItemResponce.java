/*
 * Carries a success string, a message and a list of BillsItem entries, each field with a getter
 * and setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the purchase order or sub-contract items offered to a bill.
 */
public class PurcheshOrderBillItemResponce implements Serializable {
    String success = "";
    String message = "";
    ArrayList<BillsItem> data;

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

    public ArrayList<BillsItem> getData() {
        // A null list gives a new, unsaved empty list, so callers can iterate without a null check
        // but must call setData to store changes.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<BillsItem> data) {
        this.data = data;
    }
}
