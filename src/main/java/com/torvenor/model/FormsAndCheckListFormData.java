/*
 * Holds one form's data: ids, names, lock, status and favourite values, the editor_type and
 * require_signature strings, and two Gson JsonArray fields, form_json_android and form_data. All
 * members are plain getters and setters with no checks. Strings start as "", and the arrays start
 * as null. Unlike FormsAndCheckListData, it implements no ModelType and names its editor field
 * editor_type rather than checklist_editor_type.
 */
package com.torvenor.model;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class FormsAndCheckListFormData implements Serializable{

    /**
     * Package-private fields can be written directly by other classes in the same package,
     * bypassing the setters.
     */
    String form_id="";
    String form_name="";
    String notes="";
    String company_id="";
    String added_by="";
    String status_name="";
    String date_added="";
    String checklist_id="";
    String project_id="";
    String project_name="";
    String is_locked="";
    String signature="";
    String employee="";
    String is_favorite="";
    /**
     * Nothing in this class or in FormsAndCheckListData copies editor_type to or from
     * checklist_editor_type, so the value has to be moved explicitly when converting between them.
     */
    String editor_type="";
    String status="";
    String locked_username="";
    String locked_date="";
    /**
     * Only stored; the signature field is set on its own, and nothing here checks one against the
     * other.
     */
    String require_signature="";
    /**
     * Two accessor pairs touch this one field, getForm_json/setForm_json and
     * getForm_json_android/setForm_json_android, so a value set through either pair is returned by
     * both getters.
     */
    JsonArray form_json_android;
    /**
     * Null until set; the setter keeps the caller's array by reference, so later edits to it are
     * visible here.
     */
    JsonArray form_data;

    public String getRequire_signature() {
        return require_signature;
    }

    public void setRequire_signature(String require_signature) {
        this.require_signature = require_signature;
    }

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getLocked_username() {
        return locked_username;
    }

    public void setLocked_username(String locked_username) {
        this.locked_username = locked_username;
    }

    public String getLocked_date() {
        return locked_date;
    }

    public void setLocked_date(String locked_date) {
        this.locked_date = locked_date;
    }

    public String getForm_id() {
        return form_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    /**
     * Reads the same field as getForm_json_android; a null result means neither setter has been
     * called with an array.
     */
    public JsonArray getForm_json() {
        return form_json_android;
    }

    public void setForm_json(JsonArray form_json_android) {
        this.form_json_android = form_json_android;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getChecklist_id() {
        return checklist_id;
    }

    public void setChecklist_id(String checklist_id) {
        this.checklist_id = checklist_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }
    /**
     * Alias of getForm_json. Renaming the field means updating both pairs, or one of them stops
     * matching.
     */
    public JsonArray getForm_json_android() {
        return form_json_android;
    }

    public void setForm_json_android(JsonArray form_json_android) {
        this.form_json_android = form_json_android;
    }
    public JsonArray getForm_data() {
        return form_data;
    }

    public void setForm_data(JsonArray form_data) {
        this.form_data = form_data;
    }

    /**
     * is_locked is a string, so whatever value means locked is decided by the code that reads it.
     */
    public String getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(String is_locked) {
        this.is_locked = is_locked;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
