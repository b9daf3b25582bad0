/*
 * Carries success, message and reference_item_id texts together with the stored item list.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of adding items to a service ticket: the stored items.
 */
public class ServiceTicketsAddItemResponce implements Serializable {
    String success = "";
    String message = "";
    String reference_item_id = "";
    /**
     * items has no initializer and may stay null.
     */
    ArrayList<ServiceTicketItemData> items;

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

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public ArrayList<ServiceTicketItemData> getItems() {
        // For a null list this returns a new empty list without storing it, so additions to that
        // list are dropped; setItems is the way to attach one.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<ServiceTicketItemData> items) {
        this.items = items;
    }
}
