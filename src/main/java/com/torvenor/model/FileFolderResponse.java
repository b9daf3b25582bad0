/*
 * Holds a list of FileModel and a list of FolderModel, both started empty and with no setters.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileFolderResponse implements Serializable {
    ArrayList<FileModel> data = new ArrayList<>();
    ArrayList<FolderModel> sub_folders = new ArrayList<>();

    /**
     * Returns the live list, so a caller that changes it changes this object.
     */
    public ArrayList<FileModel> getData() {
        return data;
    }

    public ArrayList<FolderModel> getSub_folders() {
        return sub_folders;
    }
}
