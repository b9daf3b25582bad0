/*
 * Wraps a success string, a text flag is_taxable_labor_items and a list of LaberData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_labors.
 */
public class laberResponce implements Serializable {
    String success = "";
    /**
     * A String, not a boolean: it starts as '' and any test on it has to compare text.
     */
    String is_taxable_labor_items = "";
    ArrayList<LaberData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_taxable_labor_items() {
        return is_taxable_labor_items;
    }

    public void setIs_taxable_labor_items(String is_taxable_labor_items) {
        this.is_taxable_labor_items = is_taxable_labor_items;
    }

    public ArrayList<LaberData> getData() {
        // Null is replaced by a new empty list on each call, so the result can be iterated without
        // a check; that substitute is not stored.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<LaberData> data) {
        this.data = data;
    }
}
