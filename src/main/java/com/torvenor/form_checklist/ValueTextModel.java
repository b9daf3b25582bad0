package com.torvenor.form_checklist;

public class ValueTextModel {
    /**
     * Starts every field as "" or false, so readers need no null checks.
     */
    String value, text, imageLink;
    boolean isSelected;

    public ValueTextModel() {
        value = "";
        text = "";
        imageLink = "";
        isSelected = false;

    }
}
