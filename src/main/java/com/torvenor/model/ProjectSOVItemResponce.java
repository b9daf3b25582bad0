/*
 * Carries a success string, a message and the list of item rows. Unlike the other lists in these
 * replies, data has no initializer, so the getter guards against null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of adding schedule of values items to a project.
 */
public class ProjectSOVItemResponce implements Serializable {
    String success = "";
    String message = "";
    ArrayList<ProjectEstimateItemsData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ProjectEstimateItemsData> getData() {
        // When data is null this returns a new empty list that is not stored, so items added to it
        // are lost. Call setData first if additions must be kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ProjectEstimateItemsData> data) {
        this.data = data;
    }
}
