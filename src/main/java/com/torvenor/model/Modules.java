/*
 * Holds the settings of one module as twenty-nine string fields, each starting empty, read through
 * getters. Only seven of them (can_read, can_write, header, module_checked, module_key,
 * module_name and plural_name) have setters, so those are the only values outside code can change
 * through the class's own API after the object is filled. Package-private fields can still be
 * written directly by classes in the same package or by reflection.
 */
package com.torvenor.model;

import java.io.Serializable;

public class Modules implements Serializable {
    /**
     * Every field is a String, including the ones that read like yes/no permissions, so callers
     * compare text rather than booleans; each starts as an empty string so a fresh instance
     * returns "" rather than null.
     */
    String access_to_all_data = "";
    String allow_modify_timecard = "";
    String allow_view_all_activities = "";
    String can_change_sort_order = "";
    /**
     * can_read and can_write are among the few fields with setters, so their values can be
     * replaced after the object is filled, and anything reading them later sees the new text.
     */
    String can_read = "";
    String can_write = "";
    String fields_name = "";
    String has_company_access = "";
    String has_student_permission = "";
    String header = "";
    String hide_tab_in_directory_popup = "";
    String icon = "";
    /**
     * module_checked has a setter, so it can be flipped on a held instance without rebuilding the
     * object.
     */
    String module_checked = "";
    String module_id = "";
    /**
     * module_key and module_name both have setters, while name, original_module_name and the other
     * name-like fields have only getters, so changing module_name leaves those untouched.
     */
    String module_key = "";
    String module_name = "";
    String name = "";
    String original_module_name = "";
    String plural_name = "";
    String prompt_generate_daily_log = "";
    String video_link = "";
    String view_st_billing_tab = "";
    String view_st_custom_tab = "";
    String view_st_history_tab = "";
    String vimeo_url = "";
    String visible_app = "";
    String web_page = "";
    String widget_id = "";
    String widget_key = "";

    public String getAccess_to_all_data() {
        return access_to_all_data;
    }

    public String getAllow_modify_timecard() {
        return allow_modify_timecard;
    }

    public String getAllow_view_all_activities() {
        return allow_view_all_activities;
    }

    public String getCan_change_sort_order() {
        return can_change_sort_order;
    }

    public String getCan_read() {
        return can_read;
    }

    /**
     * Replaces the stored text as given, with no check; passing null makes getCan_read return null
     * instead of the empty default.
     */
    public void setCan_read(String can_read) {
        this.can_read = can_read;
    }

    public String getCan_write() {
        return can_write;
    }

    public void setCan_write(String can_write) {
        this.can_write = can_write;
    }

    public String getFields_name() {
        return fields_name;
    }

    public String getHas_company_access() {
        return has_company_access;
    }

    public String getHas_student_permission() {
        return has_student_permission;
    }

    public String getHeader() {
        return header;
    }

    /**
     * header can be overwritten here; the remaining display strings such as icon and web_page have
     * no setters.
     */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getHide_tab_in_directory_popup() {
        return hide_tab_in_directory_popup;
    }

    public String getIcon() {
        return icon;
    }

    public String getModule_checked() {
        return module_checked;
    }

    public void setModule_checked(String module_checked) {
        this.module_checked = module_checked;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_module_name() {
        return original_module_name;
    }

    public String getPlural_name() {
        return plural_name;
    }

    /**
     * plural_name has a setter but name does not, so the two can drift apart if only this one is
     * changed.
     */
    public void setPlural_name(String plural_name) {
        this.plural_name = plural_name;
    }

    public String getPrompt_generate_daily_log() {
        return prompt_generate_daily_log;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getView_st_billing_tab() {
        return view_st_billing_tab;
    }

    public String getView_st_custom_tab() {
        return view_st_custom_tab;
    }

    public String getView_st_history_tab() {
        return view_st_history_tab;
    }

    public String getVimeo_url() {
        return vimeo_url;
    }

    public String getVisible_app() {
        return visible_app;
    }

    public String getWeb_page() {
        return web_page;
    }

    public String getWidget_id() {
        return widget_id;
    }

    public String getWidget_key() {
        return widget_key;
    }
}
