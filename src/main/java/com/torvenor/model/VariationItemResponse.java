/*
 * Wraps a success flag and a list of VariationItem entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_item_variations.
 */
public class VariationItemResponse implements Serializable {
    String success = "";
    ArrayList<VariationItem> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * data has no initializer and may stay null; the getter then returns a fresh empty list, so
     * loops need no null check, but items added to that list are not kept.
     */
    public ArrayList<VariationItem> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<VariationItem> data) {
        this.data = data;
    }
}
