/*
 * Holds a saved filter as JSON text together with its module, company and user ids, and turns that
 * text back into an org.json object on demand. setFilter stores an object's text form. Both
 * getFilter variants strip every backslash, parse what is left, and return null on any failure.
 * The MainActivity variant also merges the activity's selected project into the "project" and
 * "project_names" lists of the parsed object.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.dashboard.MainActivity;

import java.io.Serializable;

import org.json.JSONObject;

public class FilterModel implements Serializable {
    private String filter_id="";
    private String module_id="";
    /**
     * setFilter writes "" for null, and "" does not parse, so both getFilter calls return null for
     * a cleared filter.
     */
    private String filter="";
    private String company_id="";
    private String user_id="";

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public JSONObject getFilter(MainActivity mContext) {

        String filters=filter.replace("\\","");
        try {
            String selected_project_id = "", selected_project_name = "";
            if (mContext.selectedProject != null) {
                selected_project_id = mContext.selectedProject.getId();
                selected_project_name = mContext.selectedProject.getProject_name();
            }
            JSONObject filter_ob=new JSONObject(filters);
            // The merge runs only when a project is selected with a non-empty id and the saved
            // filter already has a "project" key; otherwise the parsed object comes back
            // unchanged.
            if (!selected_project_id.isEmpty()&&filter_ob.has("project")){
                String filter_ids=filter_ob.getString("project");
                String filter_names="";
                if (filter_ob.has("project_names")){
                    filter_names=filter_ob.getString("project_names");
                }
                // Wrapping both sides in commas matches whole ids only. With "4,17" and selected
                // id "7", ",4,17," lacks ",7," so the list becomes "4,17,7"; with selected id "17"
                // nothing changes.
                if (!(","+filter_ids+",").contains(","+selected_project_id+",")){
                    if (!filter_ids.isEmpty()){
                        selected_project_id=filter_ids+","+selected_project_id;
                        selected_project_name=filter_names+","+selected_project_name;
                    }
                    filter_ob.put("project",selected_project_id);
                    filter_ob.put("project_names",selected_project_name);
                }
            }
            return filter_ob;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getFilter() {
        String filters=filter.replace("\\","");
        try {
            return new JSONObject(filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setFilter(JSONObject filter) {
        if (filter != null) {
            this.filter = filter.toString();
        } else {
            this.filter = "";
        }
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
