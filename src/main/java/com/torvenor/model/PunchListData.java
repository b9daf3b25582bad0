/*
 * Holds one punch list as string fields plus its item list, custom-field entries and a Gson
 * JsonObject form. It also implements ModelType and NotesTablePositionHandler, so the object
 * answers fixed tag and position queries whatever its fields hold. No method computes anything:
 * getters hand back the stored references and the few setters replace them outright.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class PunchListData implements Serializable, ModelType, NotesTablePositionHandler {
    /**
     * Every String field starts as an empty string, so a getter returns "" rather than null unless
     * a setter or other code stores null.
     */
    String company_punchlist_id = "";
    String completed_items = "";
    /**
     * The list fields are created empty, so a new instance can be iterated without a null check;
     * setCustom_field_form_json_decode replaces the whole list rather than copying into it.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String email_subject = "";
    String employee = "";
    /**
     * Unlike the other fields, form_array has no default and stays null until setForm_array or
     * other code fills it, so callers of getForm_array must allow for null.
     */
    JsonObject form_array;
    String incomplete_items = "";
    String is_deleted = "";
    String item_completed = "";
    String item_count = "";
    String item_incompleted = "";
    /**
     * items has a getter but no setter; changing the list returned by getItems changes this
     * object's own list.
     */
    ArrayList<PunchListItem> items = new ArrayList<>();
    String project_id = "";
    String project_name = "";
    String punchlist_id = "";
    String punchlist_name = "";
    String time_added = "";
    String user_id = "";

    public String getCompany_punchlist_id() {
        return company_punchlist_id;
    }

    public String getCompleted_items() {
        return completed_items;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmployee() {
        return employee;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getIncomplete_items() {
        return incomplete_items;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getItem_completed() {
        return item_completed;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getItem_incompleted() {
        return item_incompleted;
    }

    public ArrayList<PunchListItem> getItems() {
        return items;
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

    public String getPunchlist_id() {
        return punchlist_id;
    }

    public void setPunchlist_id(String punchlist_id) {
        this.punchlist_id = punchlist_id;
    }

    public String getPunchlist_name() {
        return punchlist_name;
    }

    public void setPunchlist_name(String punchlist_name) {
        this.punchlist_name = punchlist_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public int getModelType() {
        // Returns the PUNCHLIST_DATA tag from ModelType for every instance, whatever the field
        // values.
        return PUNCHLIST_DATA;
    }

    @Override
    public int getPosition() {
        // Reports NotesTablePositionHandler.PUNCH_LIST as the position, a constant independent of
        // the object's fields.
        return NotesTablePositionHandler.PUNCH_LIST;
    }
}
