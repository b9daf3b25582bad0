/*
 * Holds a success string, a message and a list of SectionData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the estimate items of a template: its sections.
 */
public class EstimateTempleteResponce implements Serializable {
    String success = "";
    String message = "";
    ArrayList<SectionData> sections;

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
     * Returns a new empty list when sections is null, so loops need no check. That list is not
     * stored, so call setSections to keep sections on the object.
     */
    public ArrayList<SectionData> getSections() {
        return sections == null ? new ArrayList<>() : sections;
    }

    public void setSections(ArrayList<SectionData> sections) {
        this.sections = sections;
    }
}
