/*
 * Holds a list of FilesAndPhotosData, a sort-order string and a status string, all started
 * non-null and with no setters.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileAndPhotosResponce implements Serializable {
    ArrayList<FilesAndPhotosData> data = new ArrayList<>();
    String file_sortorder = "";
    String success = "";

    /**
     * Returns the live list itself, so caller changes alter this reply.
     */
    public ArrayList<FilesAndPhotosData> getData() {
        return data;
    }

    public String getFile_sortorder() {
        return file_sortorder;
    }

    public String getSuccess() {
        return success;
    }
}
