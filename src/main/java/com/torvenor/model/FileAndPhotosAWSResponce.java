/*
 * Wraps a status string and a list of AWS_FileData entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_record_aws_files: the files of one record.
 */
public class FileAndPhotosAWSResponce implements Serializable {
    String success = "";
    ArrayList<AWS_FileData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Yields a new empty list when none was set, so an absent list reads as zero files rather than
     * null.
     */
    public ArrayList<AWS_FileData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<AWS_FileData> data) {
        this.data = data;
    }
}
