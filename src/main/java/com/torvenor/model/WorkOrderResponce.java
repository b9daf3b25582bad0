/*
 * Wraps a list of WorkOrderData with module status entries, a custom-work-order flag, a company
 * date format and success text.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_work_orders.
 */
public class WorkOrderResponce implements Serializable {
    String success = "";
    String is_custom_work_order = "";
    String company_date_format = "";
    ArrayList<ModuleStatus> module_status;
    ArrayList<WorkOrderData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_custom_work_order() {
        return is_custom_work_order;
    }

    public void setIs_custom_work_order(String is_custom_work_order) {
        this.is_custom_work_order = is_custom_work_order;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    /**
     * Unlike getData, this returns module_status as stored, so it is null when never set and
     * callers must check it.
     */
    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    /**
     * Returns a new empty list when data is null, so callers can iterate straight away; the two
     * list getters therefore behave differently when a list is missing.
     */
    public ArrayList<WorkOrderData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<WorkOrderData> data) {
        this.data = data;
    }
}
