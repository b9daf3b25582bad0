/*
 * Holds a success string, a company date format string, a list of ModuleStatus entries and a list
 * of NotesData entries, each with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the note list.
 */
public class NotesResponce implements Serializable {
    String success = "";
    String company_date_format = "";
    /**
     * Has no initializer, so getModule_status returns null until set or filled.
     */
    ArrayList<ModuleStatus> module_status;
    ArrayList<NotesData> data;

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

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    public ArrayList<NotesData> getData() {
        // A null list yields a new empty list that is not stored, so adding to the result when
        // data is null changes nothing here.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<NotesData> data) {
        this.data = data;
    }
}
