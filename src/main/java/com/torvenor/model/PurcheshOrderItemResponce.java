/*
 * Carries a success string, a message, a purchase order id and one PurchaseOrderData record, read
 * through getters only; getData returns null when no record is held.
 */
package com.torvenor.model;

import java.io.Serializable;

public class PurcheshOrderItemResponce implements Serializable {
    PurchaseOrderData data;
    String message = "";
    String purchase_order_id = "";
    String success = "";

    public PurchaseOrderData getData() {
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
