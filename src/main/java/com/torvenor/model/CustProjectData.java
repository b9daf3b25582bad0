/*
 * Holds one project row of four strings with getters and setters. It reports a fixed position to
 * three history table interfaces: customer, vendor and employee. One object can therefore appear
 * in each of those histories, with each history reading its own method.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;

import java.io.Serializable;

/**
 * A project in a contact's history.
 */
public class CustProjectData implements Serializable, CustomerHistoryTablePositionHandler, VendorHistoryTablePositionHandler, EmployeeHistoryTablePositionHandler {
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
     * Returns CustomerHistoryTablePositionHandler.PROJECT for every instance. CustOppData returns
     * Opportunity from the same method.
     */
    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.PROJECT;
    }

    /**
     * Each of the three methods reads its own interface's PROJECT constant. Because the constants
     * are separate, changing one does not move the others.
     */
    @Override
    public int getVendorHistoryPosition() {
        return VendorHistoryTablePositionHandler.PROJECT;
    }

    @Override
    public int getEmployeeHistoryPosition() {
        return EmployeeHistoryTablePositionHandler.PROJECT;
    }
}
