/*
 * Describes one folder in a listing as text fields that all default to empty, and as a
 * FileFolderType it can share a list with FileModel. Setters exist only for the folder id, module
 * id, next request type and project id, so a caller can adjust those before passing the folder on,
 * while the name, parents and counts stay as filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class FolderModel implements Serializable, FileFolderType {
    String folder_id = "";
    String folder_name = "";
    String module_id = "";
    String module_key = "";
    String module_name = "";
    String next_request_type = "";
    String parent_id_folder = "";
    String parent_id_module = "";
    String project_id = "";
    String project_name = "";
    /**
     * The three counts are kept as strings, so a caller needing numbers must parse them and handle
     * the empty default, which Integer.parseInt rejects with a NumberFormatException.
     */
    String total_file_count = "";
    String total_subfolder_count = "";
    String total_subfolder_file_count = "";

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getNext_request_type() {
        return next_request_type;
    }

    public void setNext_request_type(String next_request_type) {
        this.next_request_type = next_request_type;
    }

    public String getParent_id_folder() {
        return parent_id_folder;
    }

    public String getParent_id_module() {
        return parent_id_module;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getTotal_file_count() {
        return total_file_count;
    }

    public String getTotal_subfolder_count() {
        return total_subfolder_count;
    }

    public String getTotal_subfolder_file_count() {
        return total_subfolder_file_count;
    }
}
