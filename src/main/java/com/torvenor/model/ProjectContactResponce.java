/*
 * Carries a success string, a message and one ProjectContactData, each with a getter and a setter.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of get_project_contacts.
 */
public class ProjectContactResponce implements Serializable {
    String success = "";
    String message = "";
    /**
     * data has no initializer, so getData returns null until setData or deserialization fills it;
     * check it before use.
     */
    ProjectContactData data;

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

    public ProjectContactData getData() {
        return data;
    }

    public void setData(ProjectContactData data) {
        this.data = data;
    }
}
