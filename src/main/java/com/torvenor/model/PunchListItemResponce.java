/*
 * Pairs a success string with a list of PunchListItem objects.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_punchlist_items.
 */
public class PunchListItemResponce implements Serializable {
    String success = "";
    ArrayList<PunchListItem> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<PunchListItem> getData() {
        // A null list yields a fresh empty ArrayList that is not stored, so items added to it are
        // lost; call setData to keep a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<PunchListItem> data) {
        this.data = data;
    }
}
