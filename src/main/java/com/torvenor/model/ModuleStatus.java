/*
 * Carries four string values for one module status entry, each starting as an empty string; the
 * class declares getters but no setters, so only same-package code or reflection can change them.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ModuleStatus implements Serializable {
    String item_id = "";
    String key = "";
    String name = "";
    String status_color = "";

    public String getItem_id() {
        return item_id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getStatus_color() {
        return status_color;
    }
}
