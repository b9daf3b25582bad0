package com.torvenor.model;

import java.io.Serializable;

/**
 * A file being shared and whether it is uploaded yet.
 */
public class FileUpload implements Serializable {
    String fileUpload = "";
    boolean upload = false;

    public String getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(String fileUpload) {
        this.fileUpload = fileUpload;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
