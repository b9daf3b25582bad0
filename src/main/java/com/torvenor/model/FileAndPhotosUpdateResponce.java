/*
 * Holds one FilesAndPhotosData, a message, a status and a TagData list; the strings and tag list
 * start non-null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileAndPhotosUpdateResponce implements Serializable {
    FilesAndPhotosData data;
    String message = "";
    String success = "";
    ArrayList<TagData> tags = new ArrayList<>();

    /**
     * May return null, since data has no default value.
     */
    public FilesAndPhotosData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public ArrayList<TagData> getTags() {
        return tags;
    }
}
