/*
 * Plain id and label pair with getters and setters. Both start as empty strings rather than null.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * An employee in the calendar event form.
 */
public class Employees implements Serializable {
    String id = "";
    String label = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
