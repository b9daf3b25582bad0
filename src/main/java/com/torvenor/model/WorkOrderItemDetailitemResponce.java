/*
 * Holds a list of WorkOrderItem with an all-approved flag, a reference item id, and message and
 * success text, all read through getters only.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkOrderItemDetailitemResponce implements Serializable {
    ArrayList<WorkOrderItem> data = new ArrayList<>();
    /**
     * is_all_approve is text, not a boolean, and starts empty.
     */
    String is_all_approve = "";
    String message = "";
    String reference_item_id = "";
    String success = "";

    public ArrayList<WorkOrderItem> getData() {
        return data;
    }

    public String getIs_all_approve() {
        return is_all_approve;
    }

    public String getMessage() {
        return message;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public String getSuccess() {
        return success;
    }
}
