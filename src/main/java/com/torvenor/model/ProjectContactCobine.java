/*
 * Holds one id, name and type as plain strings. Each starts as "", so the getters return empty
 * text until set, and the setters store any value, null included.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ProjectContactCobine implements Serializable {
    String id = "";
    String name = "";
    String type = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
