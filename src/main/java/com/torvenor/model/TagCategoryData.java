/*
 * Holds one tag category as five strings, each empty until set, with a getter and a setter for
 * every field. is_deleted and show_on_timecard are flags kept as text, so callers compare string
 * values rather than booleans.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TagCategoryData implements Serializable {
    String is_deleted = "";
    String name = "";
    String show_on_timecard = "";
    String status_name = "";
    /**
     * Identifier of the category, kept as a string and empty until set.
     */
    String tag_id = "";

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow_on_timecard() {
        return show_on_timecard;
    }

    public void setShow_on_timecard(String show_on_timecard) {
        this.show_on_timecard = show_on_timecard;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
