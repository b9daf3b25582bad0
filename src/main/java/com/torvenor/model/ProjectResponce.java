/*
 * Holds one reply that lists projects, together with a company date format, custom generic project
 * types, module statuses, two is_custom_ flags, a message and a success string. Its three lists
 * start empty, so looping over a getter's result raises no null error unless something assigns
 * null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectResponce implements Serializable {
    String company_date_format = "";
    ArrayList<Types> custom_generic_projects = new ArrayList<>();
    ArrayList<ProjectData> data = new ArrayList<>();
    String is_custom_opportunity_id = "";
    String is_custom_project_id = "";
    String message = "";
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    String success = "";

    public String getCompany_date_format() {
        return company_date_format;
    }

    public ArrayList<Types> getCustom_generic_projects() {
        return custom_generic_projects;
    }

    public ArrayList<ProjectData> getData() {
        return data;
    }

    public String getIs_custom_opportunity_id() {
        return is_custom_opportunity_id;
    }

    public String getIs_custom_project_id() {
        return is_custom_project_id;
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
