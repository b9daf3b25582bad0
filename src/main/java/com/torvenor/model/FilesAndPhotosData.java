/*
 * Holds one file or photo entry as string fields that all default to empty, plus a boolean check
 * flag. It implements ModelType and reports FILES_DATA from getModelType, so code that mixes
 * several ModelType kinds in one list can tell this kind apart by that value. Setters exist only
 * for the check flag, the two date fields, file name, share value, module key, notes, and project
 * id and name; every other field stays as filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class FilesAndPhotosData implements Serializable, ModelType {
    /**
     * Defaults to false and is the only non-string field; setCheck changes it in place, so every
     * holder of the same instance sees the new value.
     */
    boolean check;
    String company_id = "";
    String date_added = "";
    String date_added_files = "";
    String date_modified = "";
    String employee_name = "";
    String file_ext = "";
    String file_name = "";
    String file_path = "";
    String file_tags = "";
    String file_type = "";
    String folder_id = "";
    String image_id = "";
    String is_file_shared = "";
    String is_image = "";
    String large_file_path = "";
    String module_id = "";
    String module_key = "";
    String notes = "";
    String primary_id = "";
    String project_id = "";
    String project_name = "";
    String static_folder = "";
    String tag_names = "";
    String thumb_file_path = "";
    String time_added = "";
    String title = "";
    String user_id = "";

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDate_added_files() {
        return date_added_files;
    }

    /**
     * This setter and setDate_modified store the text as given; no date format is checked.
     */
    public void setDate_added_files(String date_added_files) {
        this.date_added_files = date_added_files;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_tags() {
        return file_tags;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getIs_file_shared() {
        return is_file_shared;
    }

    /**
     * Takes the share value as text; nothing limits which strings are accepted.
     */
    public void setIs_file_shared(String is_file_shared) {
        this.is_file_shared = is_file_shared;
    }

    public String getIs_image() {
        return is_image;
    }

    public String getLarge_file_path() {
        return large_file_path;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getModule_key() {
        return module_key;
    }

    /**
     * Overwrites the module key only; module_id is a separate field with no setter and is left
     * unchanged.
     */
    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPrimary_id() {
        return primary_id;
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

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getStatic_folder() {
        return static_folder;
    }

    public String getTag_names() {
        return tag_names;
    }

    public String getThumb_file_path() {
        return thumb_file_path;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns the FILES_DATA constant from ModelType, the same for every instance whatever its
     * fields hold.
     */
    @Override
    public int getModelType() {
        return FILES_DATA;
    }
}
