/*
 * Holds one inspection record: text fields for the inspection, its permit, assignment and sharing,
 * plus lists of files, checklist items, custom fields and notes, and a free-form Gson JsonObject
 * form. It tags itself with INSPECTION_DATA as a ModelType and reports the INSPECTIONS slot to the
 * notes table through getPosition. Text fields and lists start empty, and form_array stays null
 * until set. Getters hand out the live lists, so changes made through them alter this object.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class InspectionData implements Serializable, ModelType, NotesTablePositionHandler {
    /**
     * The four assigned_to strings are separate values; only assigned_to has a setter, so the name
     * variants keep their earlier text after it changes.
     */
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_name = "";
    String assigned_to_name_only = "";
    /**
     * List setters store the caller's list itself rather than a copy, so later changes to that
     * list show through here.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * checklist has only a getter, so items are added or removed through the list it returns.
     */
    ArrayList<CheckList> checklist = new ArrayList<>();
    String company_inspection_id = "";
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String email_subject = "";
    /**
     * Holds whatever JsonObject setForm_array receives, null included, with no parsing done here.
     */
    JsonObject form_array;
    String generated_by = "";
    String inspected_by = "";
    String inspection_agency = "";
    /**
     * inspection_date and inspection_time are kept apart as text, each with its own setter, so a
     * full moment needs both.
     */
    String inspection_date = "";
    String inspection_id = "";
    /**
     * inspection_status and inspection_status_name are separate strings; setInspection_status
     * leaves the name untouched, so the two can differ after a local edit.
     */
    String inspection_status = "";
    String inspection_status_name = "";
    String inspection_time = "";
    String inspection_type = "";
    /**
     * is_access, is_shared and show_client_access are flags held as text, so callers compare
     * strings and get "" when unset.
     */
    String is_access = "";
    String is_shared = "";
    String notes = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String permit_expire_date = "";
    /**
     * permit_id, permit_number and permit_type_name are independent; setPermit_id changes only the
     * id, and the other two have getters only.
     */
    String permit_id = "";
    String permit_number = "";
    String permit_type_name = "";
    String project_id = "";
    String project_name = "";
    String show_client_access = "";
    String time_added = "";
    String todo_id = "";

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public String getAssigned_to_name() {
        return assigned_to_name;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public ArrayList<CheckList> getChecklist() {
        return checklist;
    }

    public String getCompany_inspection_id() {
        return company_inspection_id;
    }

    public void setCompany_inspection_id(String company_inspection_id) {
        this.company_inspection_id = company_inspection_id;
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

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getGenerated_by() {
        return generated_by;
    }

    public String getInspected_by() {
        return inspected_by;
    }

    public void setInspected_by(String inspected_by) {
        this.inspected_by = inspected_by;
    }

    public String getInspection_agency() {
        return inspection_agency;
    }

    public void setInspection_agency(String inspection_agency) {
        this.inspection_agency = inspection_agency;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getInspection_status() {
        return inspection_status;
    }

    public void setInspection_status(String inspection_status) {
        this.inspection_status = inspection_status;
    }

    public String getInspection_status_name() {
        return inspection_status_name;
    }

    public String getInspection_time() {
        return inspection_time;
    }

    public void setInspection_time(String inspection_time) {
        this.inspection_time = inspection_time;
    }

    public String getInspection_type() {
        return inspection_type;
    }

    public void setInspection_type(String inspection_type) {
        this.inspection_type = inspection_type;
    }

    public String getIs_access() {
        return is_access;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPermit_expire_date() {
        return permit_expire_date;
    }

    public void setPermit_expire_date(String permit_expire_date) {
        this.permit_expire_date = permit_expire_date;
    }

    public String getPermit_id() {
        return permit_id;
    }

    public void setPermit_id(String permit_id) {
        this.permit_id = permit_id;
    }

    public String getPermit_number() {
        return permit_number;
    }

    public String getPermit_type_name() {
        return permit_type_name;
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

    public String getShow_client_access() {
        return show_client_access;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTodo_id() {
        return todo_id;
    }

    /**
     * Kind tag from ModelType letting code that holds ModelType items branch to inspection
     * handling.
     */
    @Override
    public int getModelType() {
        return INSPECTION_DATA;
    }

    /**
     * Slot in the notes table for this record, taken from NotesTablePositionHandler.INSPECTIONS.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.INSPECTIONS;
    }
}
