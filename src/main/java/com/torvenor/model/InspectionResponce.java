/*
 * Holds one reply carrying a list of inspection records, a list of per-module status entries, a
 * success flag, a message and a date-format string. The fields have no setters and are
 * package-private, so they can be filled only from within the package or by reflection. A freshly
 * built instance reads as empty strings and empty lists, not null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionResponce implements Serializable {
    String company_date_format = "";
    ArrayList<InspectionData> data = new ArrayList<>();
    String is_custom_inspection_id = "";
    String message = "";
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    String success = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public ArrayList<InspectionData> getData() {
        return data;
    }

    public String getIs_custom_inspection_id() {
        return is_custom_inspection_id;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public String getSuccess() {
        return success;
    }
}
