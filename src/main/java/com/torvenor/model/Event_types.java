/*
 * Plain id and value pair with getters and setters, both starting as empty strings.
 */
package com.torvenor.model;

import java.io.Serializable;

public class Event_types implements Serializable {
    String id = "";
    String value = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
