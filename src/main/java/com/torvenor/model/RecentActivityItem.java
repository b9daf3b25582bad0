/*
 * Holds one recent activity row as a module key and name, four corner texts and a status color,
 * each a string with getter and setter. It implements ModelType, so it reports a fixed tag that
 * does not depend on any field.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A row of the recent activity list.
 */
public class RecentActivityItem implements Serializable, ModelType {
    /**
     * All fields start as empty strings, so an unset corner text reads as "" rather than null.
     */
    String module_key = "";
    String module_name = "";
    String top_left_text = "";
    String top_right_text = "";
    String bottom_left_text = "";
    String bottom_right_text = "";
    /**
     * status_color is kept as plain text; nothing here checks or parses its format.
     */
    String status_color = "";

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getTop_left_text() {
        return top_left_text;
    }

    public void setTop_left_text(String top_left_text) {
        this.top_left_text = top_left_text;
    }

    public String getTop_right_text() {
        return top_right_text;
    }

    public void setTop_right_text(String top_right_text) {
        this.top_right_text = top_right_text;
    }

    public String getBottom_left_text() {
        return bottom_left_text;
    }

    public void setBottom_left_text(String bottom_left_text) {
        this.bottom_left_text = bottom_left_text;
    }

    public String getBottom_right_text() {
        return bottom_right_text;
    }

    public void setBottom_right_text(String bottom_right_text) {
        this.bottom_right_text = bottom_right_text;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    @Override
    public int getModelType() {
        // Returns RECENT_ACTIVITY_DATA for every instance, regardless of field contents.
        return RECENT_ACTIVITY_DATA;
    }
}
