/*
 * Carries a success string, a message, a reference item id and a list of ProjectEstimateItemsData,
 * all readable but not settable through this class.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderItemResponse implements Serializable {
    /**
     * data starts as an empty list, so getData returns a usable list unless other code stores
     * null.
     */
    ArrayList<ProjectEstimateItemsData> data = new ArrayList<>();
    String message = "";
    String reference_item_id = "";
    String success = "";

    public ArrayList<ProjectEstimateItemsData> getData() {
        return data;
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
