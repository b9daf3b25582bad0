/*
 * Wraps a status string and a list of SearchData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of do_global_search.
 */
public class GlobleSearchResponse implements Serializable {
    String success = "";
    ArrayList<SearchData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Gives back a new empty list in place of null, so an absent list and zero search hits look
     * the same to callers.
     */
    public ArrayList<SearchData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<SearchData> data) {
        this.data = data;
    }
}
