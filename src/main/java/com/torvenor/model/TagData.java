/*
 * Holds a tag's name and identifier as strings, both empty until set, with a getter and setter for
 * each.
 */
package com.torvenor.model;

import java.io.Serializable;

public class TagData implements Serializable {
    String name = "";
    String tag_id = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
