/*
 * Holds one role as string fields plus a map of AccessModules keyed by string. Getters exist only
 * for role_id, role_name and access_modules, so every other value can only be written through this
 * class. No method checks fields or links them to each other.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class RoleModel implements Serializable {
    String _deleted = "";
    /**
     * A LinkedHashMap keeps keys in insertion order, so iterating getAccess_modules visits modules
     * in the order they were put in. The field starts null and the getter returns the stored map
     * itself, so callers must check for null, and any change they make to the map changes this
     * role.
     */
    LinkedHashMap<String,AccessModules> access_modules;
    String admin_id = "";
    String allow_delete_items = "";
    String assigned_role = "";
    String company_id = "";
    String date_added = "";
    String date_modified = "";
    String demo_data = "";
    String demo_parent_role_id = "";
    String primary_role_access = "";
    String role_id = "";
    String role_name = "";
    String role_note = "";
    String role_parent_id = "";
    /**
     * status and _deleted are plain strings; nothing here restricts which values they take.
     */
    String status = "";
    String user_id = "";

    public void set_deleted(String _deleted) {
        this._deleted = _deleted;
    }

    public LinkedHashMap<String,AccessModules> getAccess_modules() {
        return access_modules;
    }

    public void setAccess_modules(LinkedHashMap<String,AccessModules> access_modules) {
        this.access_modules = access_modules;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setAllow_delete_items(String allow_delete_items) {
        this.allow_delete_items = allow_delete_items;
    }

    public void setAssigned_role(String assigned_role) {
        this.assigned_role = assigned_role;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public void setDemo_parent_role_id(String demo_parent_role_id) {
        this.demo_parent_role_id = demo_parent_role_id;
    }

    public void setPrimary_role_access(String primary_role_access) {
        this.primary_role_access = primary_role_access;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_note(String role_note) {
        this.role_note = role_note;
    }

    public void setRole_parent_id(String role_parent_id) {
        this.role_parent_id = role_parent_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
