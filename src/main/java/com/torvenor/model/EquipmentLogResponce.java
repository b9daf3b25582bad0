/*
 * Read-only holder for a list of EquipmentLogData with two taxable flags, one for equipment items
 * and one for other items, plus message and success strings. The list starts empty and the flags
 * start as empty strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EquipmentLogResponce implements Serializable {
    ArrayList<EquipmentLogData> data = new ArrayList<>();
    String is_taxable_equipment_items = "";
    String is_taxable_other_items = "";
    String message = "";
    String success = "";

    public ArrayList<EquipmentLogData> getData() {
        return data;
    }

    public String getIs_taxable_equipment_items() {
        return is_taxable_equipment_items;
    }

    public String getIs_taxable_other_items() {
        return is_taxable_other_items;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
