/*
 * Holds a subcontractor list together with success and is_taxable_subcontractor_items, both kept
 * as strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_sub_contractors.
 */
public class SubContracterResponce implements Serializable {
    String success = "";
    String is_taxable_subcontractor_items = "";
    ArrayList<SubContarcterData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_taxable_subcontractor_items() {
        return is_taxable_subcontractor_items;
    }

    public void setIs_taxable_subcontractor_items(String is_taxable_subcontractor_items) {
        this.is_taxable_subcontractor_items = is_taxable_subcontractor_items;
    }

    public ArrayList<SubContarcterData> getData() {
        // A null list is replaced by a new empty list on each call, and that list is not stored,
        // so elements added to it are lost; use setData to attach a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<SubContarcterData> data) {
        this.data = data;
    }
}
