/*
 * Holds one delivered purchase-order item as string fields that start empty rather than null and
 * are read through getters; being Serializable lets a screen pass it back as an intent extra.
 */
package com.torvenor.model;

import java.io.Serializable;

public class DeliveredItemModel implements Serializable {

    String item_id = "";
    String purchase_order_id = "";
    /**
     * Public so the picker can build a manual entry by setting only the subject; every other field
     * then stays an empty string.
     */
    public String subject = "";
    String quantity = "";
    String supplier_company_name = "";
    String prefix_company_purchase_order_id = "";

    public String getItem_id() {
        return item_id;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSupplier_company_name() {
        return supplier_company_name;
    }

    public String getPrefix_company_purchase_order_id() {
        return prefix_company_purchase_order_id;
    }
}
