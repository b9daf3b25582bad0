/*
 * Read-only holder for an employee list, together with the company date format, group details,
 * module status, service details, a success string and a weather zip, each exposed through a
 * getter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeData implements Serializable {
    String company_date_format = "";
    ArrayList<Employee> data = new ArrayList<>();
    ArrayList<GroupDetails> groupDetails = new ArrayList<>();
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    /**
     * Unlike the lists, which start empty, serviceDetails has no initializer, so
     * getServiceDetails() returns null unless the field was filled.
     */
    ServiceDetails serviceDetails;
    String success = "";
    String weather_zip = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public ArrayList<Employee> getData() {
        return data;
    }

    public ArrayList<GroupDetails> getGroupDetails() {
        return groupDetails;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public ServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public String getSuccess() {
        return success;
    }

    public String getWeather_zip() {
        return weather_zip;
    }
}
