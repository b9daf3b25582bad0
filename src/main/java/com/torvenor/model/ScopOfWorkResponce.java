/*
 * Wraps a success text and a list of CheckList entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_company_scope_of_works.
 */
public class ScopOfWorkResponce implements Serializable {
    String success = "";
    ArrayList<CheckList> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<CheckList> getData() {
        // A null list is returned as a new empty list that is not stored, so items added to it are
        // lost; call setData to keep a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<CheckList> data) {
        this.data = data;
    }
}
