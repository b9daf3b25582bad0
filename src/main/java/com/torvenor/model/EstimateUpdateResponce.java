/*
 * Holds one EstimateData and a GlobalProject, with message and success strings. data and
 * global_project have no initializer, so their getters return null until filled, while the strings
 * start empty.
 */
package com.torvenor.model;

import java.io.Serializable;

public class EstimateUpdateResponce implements Serializable {
    EstimateData data;
    GlobalProject global_project;
    String message = "";
    String success = "";

    public EstimateData getData() {
        return data;
    }

    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
