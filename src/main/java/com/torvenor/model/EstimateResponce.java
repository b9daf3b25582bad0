/*
 * Read-only holder for a list of EstimateData plus the company date format, a term message, the
 * is_custom_estimate flag, module status entries, a message and a success string. Both lists and
 * all strings have initializers, so the getters return empty values, not null, unless a field was
 * set to null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EstimateResponce implements Serializable {
    String company_date_format = "";
    ArrayList<EstimateData> data = new ArrayList<>();
    String estimate_term_message = "";
    String is_custom_estimate = "";
    String message = "";
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    String success = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public ArrayList<EstimateData> getData() {
        return data;
    }

    public String getEstimate_term_message() {
        return estimate_term_message;
    }

    public String getIs_custom_estimate() {
        return is_custom_estimate;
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
