/*
 * Holds a FilterModel, a GlobalProject and a status; only the status has a default, so both object
 * getters can return null.
 */
package com.torvenor.model;

import java.io.Serializable;

public class FilterResponse implements Serializable {
    FilterModel data;
    GlobalProject global_project;
    String success = "";

    public FilterModel getData() {
        return data;
    }

    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public String getSuccess() {
        return success;
    }
}
