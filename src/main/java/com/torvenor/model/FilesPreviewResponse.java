/*
 * Holds a status, a message, a short-link string and a list of AWS_FileData. The strings start
 * empty and the list getter never yields null, so a reply carrying only some of these can be read
 * without null checks.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply carrying the files of a record, or the short link of a shared file.
 */
public class FilesPreviewResponse implements Serializable {
    String success = "";
    String message = "";
    String short_link = "";
    ArrayList<AWS_FileData> aws_files;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShort_link() {
        return short_link;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    /**
     * Returns a new empty list when aws_files is null, so a reply with no file list reports zero
     * files; additions to that list are not stored.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files == null ? new ArrayList<>() : aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }
}
