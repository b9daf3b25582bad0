/*
 * Wraps a status string and a list of plain strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_company_files_extension_list.
 */
public class FileExtentionResponce implements Serializable {
    String success = "";
    ArrayList<String> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * A null list comes back as a new empty one, so a loop over it runs zero times; writes to that
     * empty list are not kept.
     */
    public ArrayList<String> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
