/*
 * Holds success text and a list of ChangeOrderItemsData entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the estimate items for a change order.
 */
public class ChangeOrderEstimateItemResponce implements Serializable {
    String success = "";
    ArrayList<ChangeOrderItemsData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<ChangeOrderItemsData> getData() {
        // A null list yields a new empty list that is not stored, so callers can loop without a
        // null check, but changes to that list are discarded.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ChangeOrderItemsData> data) {
        this.data = data;
    }
}
