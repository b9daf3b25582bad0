/*
 * Describes one custom form field: text attributes such as label, name, type and value, two lists
 * of chosen strings, and a list of Values options. Fields start empty rather than null. Among the
 * outer fields only selectedDropDown has a setter, and the rest are read-only here.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomField implements Serializable {
    String className = "";
    String label = "";
    String multiple = "";
    String name = "";
    String other = "";
    String placeholder = "";
    String required = "";
    /**
     * selectedDropDown and selectedValue are separate lists, so changing one does not change the
     * other. Nothing here checks either list against values.
     */
    ArrayList<String> selectedDropDown = new ArrayList<>();
    ArrayList<String> selectedValue = new ArrayList<>();
    String type = "";
    String value = "";
    /**
     * getValues returns this list itself, so adding or editing Values through it changes the
     * field.
     */
    ArrayList<Values> values = new ArrayList<>();

    public String getClassName() {
        return className;
    }

    public String getLabel() {
        return label;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getName() {
        return name;
    }

    public String getOther() {
        return other;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getRequired() {
        return required;
    }

    public ArrayList<String> getSelectedDropDown() {
        return selectedDropDown;
    }

    public void setSelectedDropDown(ArrayList<String> selectedDropDown) {
        this.selectedDropDown = selectedDropDown;
    }

    public ArrayList<String> getSelectedValue() {
        return selectedValue;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<Values> getValues() {
        return values;
    }

    /**
     * One option of the field. label and value have setters and selected does not, and selected is
     * a string, not a boolean.
     */
    public static class Values implements Serializable {
        String label = "";
        String selected = "";
        String value = "";

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSelected() {
            return selected;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
