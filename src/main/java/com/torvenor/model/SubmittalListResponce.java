/*
 * Holds the submittal list reply as three strings that start empty, a module status list and a
 * list of submittal details, each with a getter and a setter. Only the details list is guarded
 * against null on read. The module status list stays null until something sets it.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the submittal list.
 */
public class SubmittalListResponce implements Serializable {
    String success = "";
    String company_date_format = "";
    String is_custom_submittal = "";
    ArrayList<ModuleStatus> module_status;
    ArrayList<SubmittalDetail> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public String getIs_custom_submittal() {
        return is_custom_submittal;
    }

    public void setIs_custom_submittal(String is_custom_submittal) {
        this.is_custom_submittal = is_custom_submittal;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    /**
     * When data is null, this returns a new empty list without storing it, so items added to that
     * list are lost. Call setData to attach a list.
     */
    public ArrayList<SubmittalDetail> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<SubmittalDetail> data) {
        this.data = data;
    }
}
