/*
 * Wraps a success string and a list of FormsAndCheckListFormData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the company forms list, for the forms picker.
 */
public class formsAndCheckListFormResponse implements Serializable {
    String success = "";
    ArrayList<FormsAndCheckListFormData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<FormsAndCheckListFormData> getData() {
        // Null is never returned: a fresh empty ArrayList is built instead and not stored, so
        // adding to it leaves this object unchanged; a non-null list is returned itself.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<FormsAndCheckListFormData> data) {
        this.data = data;
    }
}
