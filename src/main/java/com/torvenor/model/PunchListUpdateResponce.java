/*
 * Carries a success string, a message and one PunchListData record.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of add_punchlist / get_punchlist_detail.
 */
public class PunchListUpdateResponce implements Serializable {
    String success = "";
    String message = "";
    PunchListData data;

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

    public PunchListData getData() {
        // data has no default, so this returns null until setData or other code supplies a record;
        // check it before reading its fields.
        return data;
    }

    public void setData(PunchListData data) {
        this.data = data;
    }
}
