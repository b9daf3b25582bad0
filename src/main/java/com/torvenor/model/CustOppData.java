/*
 * Holds one opportunity row of four strings with getters and setters, and reports a fixed position
 * to code that uses CustomerHistoryTablePositionHandler. CustProjectData has the same four fields.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;

import java.io.Serializable;

/**
 * An opportunity in a customer's history.
 */
public class CustOppData implements Serializable, CustomerHistoryTablePositionHandler {
    String id = "";
    String project_id = "";
    String project_type_name = "";
    String project_status_name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_type_name() {
        return project_type_name;
    }

    public void setProject_type_name(String project_type_name) {
        this.project_type_name = project_type_name;
    }

    public String getProject_status_name() {
        return project_status_name;
    }

    public void setProject_status_name(String project_status_name) {
        this.project_status_name = project_status_name;
    }

    /**
     * Returns CustomerHistoryTablePositionHandler.Opportunity for every instance, whatever the
     * fields hold, so every opportunity lands in the same history position. CustProjectData
     * returns PROJECT from the same method instead.
     */
    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.Opportunity;
    }
}
