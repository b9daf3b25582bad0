/*
 * Holds a success string and a list of DeliveredItemModel entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_po_items_delivered.
 */
public class DeliveredItemModelResponse implements Serializable {
    String success = "";
    ArrayList<DeliveredItemModel> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<DeliveredItemModel> getData() {
        // Gives a new empty list when data is null so callers can loop without a null check. That
        // list is not kept, so items added to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<DeliveredItemModel> data) {
        this.data = data;
    }
}
