/*
 * Holds success and message strings, both empty by default, and one FormsAndCheckListData that
 * stays null until set.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of add_checklist_form.
 */
public class formsAndCheckUpdateResponse implements Serializable {
    String success = "";
    String message = "";
    FormsAndCheckListData data;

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

    public FormsAndCheckListData getData() {
        // No empty fallback here, so callers must null-check the result before reading from it.
        return data;
    }

    public void setData(FormsAndCheckListData data) {
        this.data = data;
    }
}
