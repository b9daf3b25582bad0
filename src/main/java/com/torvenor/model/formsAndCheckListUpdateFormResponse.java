/*
 * Read-only holder: data, message and success have getters but no setters, so they are filled only
 * through field access, with data null and both strings empty until then.
 */
package com.torvenor.model;

import java.io.Serializable;

public class formsAndCheckListUpdateFormResponse implements Serializable {
    FormsAndCheckListFormData data;
    String message = "";
    String success = "";

    public FormsAndCheckListFormData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
