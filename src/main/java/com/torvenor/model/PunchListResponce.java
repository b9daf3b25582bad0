/*
 * Pairs a success string with a list of PunchListData records.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the punch list list.
 */
public class PunchListResponce implements Serializable {
    String success = "";
    ArrayList<PunchListData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<PunchListData> getData() {
        // Returns a new empty list when data is null; that list is not kept, so changes to it are
        // lost unless passed to setData.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<PunchListData> data) {
        this.data = data;
    }
}
