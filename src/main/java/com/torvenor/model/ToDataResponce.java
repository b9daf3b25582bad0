/*
 * Wraps a to-do list reply: the items, the module statuses, the company date format and a success
 * string. Both lists start empty rather than null, and there are no setters.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ToDataResponce implements Serializable {
    String company_date_format = "";
    ArrayList<ToDoData> data = new ArrayList<>();
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    String success = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public ArrayList<ToDoData> getData() {
        return data;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public String getSuccess() {
        return success;
    }
}
