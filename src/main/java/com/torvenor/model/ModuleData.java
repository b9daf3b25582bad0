/*
 * Describes one module entry: its id, key, name, type, widget key and header, raw row data as a
 * Gson JsonArray, field definitions as a JsonObject, and a key list. Only the module id, key and
 * name have setters.
 */
package com.torvenor.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;

public class ModuleData implements Serializable {
    /**
     * data, fields and keys have no default, so their getters return null until filled; check for
     * null before iterating.
     */
    JsonArray data;
    JsonObject fields;
    String header = "";
    String[] keys;
    String module_id = "";
    String module_key = "";
    String module_name = "";
    String type = "";
    String widget_key = "";

    public JsonArray getData() {
        return data;
    }

    public JsonObject getFields() {
        return fields;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's keys.
     */
    public String[] getKeys() {
        return keys;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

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

    public String getType() {
        return type;
    }

    public String getWidget_key() {
        return widget_key;
    }
}
