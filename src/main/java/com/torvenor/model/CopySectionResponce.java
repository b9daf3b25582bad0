/*
 * Holds a success string, a message string and one SectionData, all with getters and setters. data
 * starts null while the strings start empty, so getData can return null.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of copying an estimate section: the new section.
 */
public class CopySectionResponce implements Serializable {
    String success = "";
    String message = "";
    SectionData data;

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

    public SectionData getData() {
        return data;
    }

    public void setData(SectionData data) {
        this.data = data;
    }
}
