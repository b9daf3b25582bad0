/*
 * Wraps a list of AllItem entries with success and message strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the item database lists (get_materials, get_equipments, get_labors, ...).
 */
public class AllItemResponseList implements Serializable {
    String success = "";
    String message = "";
    ArrayList<AllItem> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<AllItem> getData() {
        // A null list, the field's default, is replaced by a new empty list on each call. That
        // list is not stored, so items added to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<AllItem> data) {
        this.data = data;
    }
}
