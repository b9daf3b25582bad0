/*
 * Carries a success string, a message, a bill id, a purchase order id and one PurchaseOrderData
 * record, read through getters only.
 */
package com.torvenor.model;

import java.io.Serializable;

public class PurchaseOrderItemResponce implements Serializable {
    String bill_id = "";
    PurchaseOrderData data;
    String message = "";
    String purchase_order_id = "";
    String success = "";

    public String getBill_id() {
        return bill_id;
    }

    public PurchaseOrderData getData() {
        // Returns null when no record is held, since data has no default.
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public String getSuccess() {
        return success;
    }
}
