package com.torvenor.model;

import java.io.Serializable;

/**
 * A time off or reminder choice of the calendar event form.
 */
public class Time_off implements Serializable {
    String value = "";
    String label = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
