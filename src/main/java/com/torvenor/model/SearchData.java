/*
 * Serializable holder for one module's search results: a name and a key, the column names and
 * column keys, and the data rows as lists of strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchData implements Serializable {
    /**
     * The name and the key default to empty strings, not null.
     */
    String module_name = "";
    /**
     * Both column lists start null and stay null until set. The getters return the stored lists,
     * not copies.
     */
    ArrayList<String> module_columns_name, module_columns_key;
    /**
     * Each inner list holds one row of string values; nothing here checks row length against the
     * columns.
     */
    ArrayList<ArrayList<String>> module_data;
    String module_key = "";

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public ArrayList<String> getModule_columns_name() {
        return module_columns_name;
    }

    public void setModule_columns_name(ArrayList<String> module_columns_name) {
        this.module_columns_name = module_columns_name;
    }

    public ArrayList<String> getModule_columns_key() {
        return module_columns_key;
    }

    public void setModule_columns_key(ArrayList<String> module_columns_key) {
        this.module_columns_key = module_columns_key;
    }

    public ArrayList<ArrayList<String>> getModule_data() {
        return module_data;
    }

    public void setModule_data(ArrayList<ArrayList<String>> module_data) {
        this.module_data = module_data;
    }
}
