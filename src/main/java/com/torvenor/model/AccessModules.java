/*
 * Holds one module's access rights for a role: the module's id, name and display name, read and
 * write permissions, and further per-module flags. These flags cover modifying time cards, viewing
 * all activities and prompting for a daily log. All values are strings that default to empty. Only
 * module_id, module_name and display_name can be read back through getters; the permission and
 * flag fields have setters only.
 */
package com.torvenor.model;

import java.io.Serializable;

public class AccessModules implements Serializable {
    String access_id = "";
    String access_to_all_data = "";
    String allow_modify_timecard = "";
    String allow_view_all_activities = "";
    /**
     * can_read and can_write are stored as text as received; nothing here turns them into
     * booleans.
     */
    String can_read = "";
    String can_write = "";
    String display_name = "";
    String module_id = "";
    String module_name = "";
    String prompt_generate_daily_log = "";
    String role_id = "";

    public void setAccess_id(String access_id) {
        this.access_id = access_id;
    }

    public void setAccess_to_all_data(String access_to_all_data) {
        this.access_to_all_data = access_to_all_data;
    }

    public void setAllow_modify_timecard(String allow_modify_timecard) {
        this.allow_modify_timecard = allow_modify_timecard;
    }

    public void setAllow_view_all_activities(String allow_view_all_activities) {
        this.allow_view_all_activities = allow_view_all_activities;
    }

    public void setCan_read(String can_read) {
        this.can_read = can_read;
    }

    public void setCan_write(String can_write) {
        this.can_write = can_write;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setPrompt_generate_daily_log(String prompt_generate_daily_log) {
        this.prompt_generate_daily_log = prompt_generate_daily_log;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }
}
