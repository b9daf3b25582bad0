/*
 * Holds one entry of a choice list as a type id, a key and a display name, all strings that are
 * empty until set, each with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A primary industry of the onboarding form.
 */
public class TradeSubCont implements Serializable {
    String type_id = "";
    String key = "";
    String name = "";

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
