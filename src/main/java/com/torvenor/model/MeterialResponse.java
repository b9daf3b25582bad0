/*
 * Carries a list of material rows with a taxable-items flag and success text; the list starts
 * empty, and no field can be changed from outside the package.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MeterialResponse implements Serializable {
    ArrayList<MeterialData> data = new ArrayList<>();
    String is_taxable_material_items = "";
    String success = "";

    public ArrayList<MeterialData> getData() {
        return data;
    }

    public String getIs_taxable_material_items() {
        return is_taxable_material_items;
    }

    public String getSuccess() {
        return success;
    }
}
