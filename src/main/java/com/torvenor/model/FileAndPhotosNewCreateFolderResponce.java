/*
 * A message and a status with no setters, both starting empty.
 */
package com.torvenor.model;

import java.io.Serializable;

public class FileAndPhotosNewCreateFolderResponce implements Serializable {
    String message = "";
    String success = "";

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
