/*
 * Pairs two strings, custom and nextId, each with a plain getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class CustomIdModel implements Serializable {
    String custom = "";
    String nextId = "";

    public CustomIdModel() {
    }
    
    /**
     * Stores both arguments as given, null included. The no-argument constructor leaves both
     * empty.
     */
    public CustomIdModel(String custom, String nextId) {
        this.custom = custom;
        this.nextId = nextId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }
}
