/*
 * Describes one file as string fields that all default to empty, and as a FileFolderType it can
 * sit in the same listing as FolderModel. Only isFileShare has a setter, so the share value is the
 * one field callers can change after the record is filled.
 */
package com.torvenor.model;

import java.io.Serializable;

public class FileModel implements Serializable, FileFolderType {
    String date_added = "";
    String date_added_files = "";
    String date_modified = "";
    String file_ext = "";
    String file_name = "";
    String file_path = "";
    String folder_id = "";
    String image_id = "";
    String isFileShare = "";
    String isImage = "";
    /**
     * A separate field from isImage; the two are read by different methods and nothing keeps them
     * in step.
     */
    String is_image = "";
    String large_file_path = "";
    String module_id = "";
    String module_key = "";
    String notes = "";
    String primary_id = "";
    String refrence_img_id = "";
    String tag_names = "";
    String thumb_file_path = "";

    public String getDate_added() {
        return date_added;
    }

    public String getDate_added_files() {
        return date_added_files;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public String getFile_ext() {
        return file_ext;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getIsFileShare() {
        return isFileShare;
    }

    /**
     * The only setter on this class; it overwrites the share value in place with whatever text is
     * given.
     */
    public void setIsFileShare(String isFileShare) {
        this.isFileShare = isFileShare;
    }

    public String getIsImage() {
        return isImage;
    }

    /**
     * Named without the get prefix, unlike the other accessors; it returns the is_image field, not
     * isImage.
     */
    public String is_image() {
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

    public String getNotes() {
        return notes;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public String getRefrence_img_id() {
        return refrence_img_id;
    }

    public String getTag_names() {
        return tag_names;
    }

    public String getThumb_file_path() {
        return thumb_file_path;
    }
}
