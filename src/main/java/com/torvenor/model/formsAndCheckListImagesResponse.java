/*
 * Wraps a success string and a list of AWS_FileData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_checklist_images.
 */
public class formsAndCheckListImagesResponse implements Serializable {
    String success = "";
    ArrayList<AWS_FileData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<AWS_FileData> getData() {
        // A null list comes back as a new empty list on each call, never stored; otherwise the
        // stored list itself is returned.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<AWS_FileData> data) {
        this.data = data;
    }
}
