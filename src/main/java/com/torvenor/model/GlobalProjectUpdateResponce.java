/*
 * Holds a status, a message and a GlobalProject; both strings start empty.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of update_global_project.
 */
public class GlobalProjectUpdateResponce implements Serializable {
    String success = "";
    String message = "";
    GlobalProject global_project;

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

    /**
     * Returns null when no project was set, so check it before reading its id or name.
     */
    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public void setGlobal_project(GlobalProject global_project) {
        this.global_project = global_project;
    }
}
