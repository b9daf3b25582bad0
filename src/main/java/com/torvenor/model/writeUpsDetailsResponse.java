/*
 * Wraps a success string, a message and one WritesUpsData record.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of get_employee_writeup_detail.
 */
public class writeUpsDetailsResponse implements Serializable {
    String success = "";
    String message = "";
    WritesUpsData data;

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

    public WritesUpsData getData() {
        // Returns the record unguarded, so it is null until set; callers should check it before
        // reading its fields, even though those fields default to empty values.
        return data;
    }

    public void setData(WritesUpsData data) {
        this.data = data;
    }
}
