/*
 * Describes one stored file and its metadata: names, paths for the original, large and thumbnail
 * copies, tags, notes, a sharing flag and an attached ImageSelect. Every string field starts as an
 * empty string, so a value never assigned reads back as "" rather than null. The one exception is
 * imageSelect, which starts as null. Flags and ids are kept as text, not as numbers or booleans.
 */
package com.torvenor.model;

import java.io.Serializable;

public class AWS_FileData implements Serializable {
    String date_added = "";
    String date_added_files = "";
    String date_modified = "";
    String file_ext = "";
    String file_name = "";
    String file_path = "";
    String file_save_when_send_email = "";
    String file_tags = "";
    /**
     * The only non-string field and the only one with no default; Java serialization of this
     * object fails if it holds an ImageSelect that is not serializable.
     */
    ImageSelect imageSelect;
    String image_id = "";
    String is_file_shared = "";
    String large_file_path = "";
    String notes = "";
    String primary_id = "";
    String refrence_img_id = "";
    String tags_name = "";
    String thumb_file_path = "";
    String title = "";

    public String getDate_added() {
        return date_added;
    }

    public String getDate_added_files() {
        return date_added_files;
    }

    public void setDate_added_files(String date_added_files) {
        this.date_added_files = date_added_files;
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

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_save_when_send_email() {
        return file_save_when_send_email;
    }

    public String getFile_tags() {
        return file_tags;
    }

    public void setFile_tags(String file_tags) {
        this.file_tags = file_tags;
    }

    public ImageSelect getImageSelect() {
        return imageSelect;
    }

    public void setImageSelect(ImageSelect imageSelect) {
        this.imageSelect = imageSelect;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getIs_file_shared() {
        return is_file_shared;
    }

    public void setIs_file_shared(String is_file_shared) {
        this.is_file_shared = is_file_shared;
    }

    public String getLarge_file_path() {
        return large_file_path;
    }

    public void setLarge_file_path(String large_file_path) {
        this.large_file_path = large_file_path;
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

    /**
     * Getter-only, like date_added, date_modified, file_ext, primary_id, thumb_file_path and
     * file_save_when_send_email. With no setter, these values change from outside only through
     * package-level field access or a reflective deserializer.
     */
    public String getRefrence_img_id() {
        return refrence_img_id;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public String getThumb_file_path() {
        return thumb_file_path;
    }

    /**
     * title has a setter but no getter, so it can be filled in through this class but not read
     * back through it.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
