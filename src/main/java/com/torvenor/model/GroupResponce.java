/*
 * Wraps a status string and a list of GroupsData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_groups.
 */
public class GroupResponce implements Serializable {
    String success = "";
    ArrayList<GroupsData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns a new empty list when data is null, so callers can loop over it directly and see
     * zero groups.
     */
    public ArrayList<GroupsData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<GroupsData> data) {
        this.data = data;
    }
}
