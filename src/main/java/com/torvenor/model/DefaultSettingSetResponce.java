package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of saving the calendar filter settings.
 */
public class DefaultSettingSetResponce implements Serializable {
    String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
