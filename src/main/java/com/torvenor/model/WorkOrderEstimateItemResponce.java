/*
 * Wraps a success flag and a list of WorkOrderItem entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the estimate items for a work order.
 */
public class WorkOrderEstimateItemResponce implements Serializable {
    String success = "";
    ArrayList<WorkOrderItem> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Falls back to a new empty list when data is null; that list is not stored, so adding to it
     * changes nothing here.
     */
    public ArrayList<WorkOrderItem> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<WorkOrderItem> data) {
        this.data = data;
    }
}
