/*
 * Holds the fields of one record keyed by employee, incident, custom-field and write-up ids:
 * dates, type codes and names as strings, lists of attendees, files, custom fields and notes, and
 * a raw JsonObject form. Strings and lists start empty rather than null, so a new instance can be
 * read without null checks, except for form_array. It also answers two interfaces with fixed
 * values, a model-type tag and an employee-history position, neither of which depends on the
 * fields.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class WritesUpsData implements Serializable, ModelType, EmployeeHistoryTablePositionHandler {
    ArrayList<SaftyMeetingData.Attendees_details> attendees_details = new ArrayList<>();
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String discipline_type = "";
    String discipline_type_name = "";
    String email_subject = "";
    String employee_fullname = "";
    String employee_id = "";
    /**
     * The only field left null by default; getForm_array returns null until setForm_array or
     * direct field access fills it, so callers must check it before reading members.
     */
    JsonObject form_array;
    String incident_id = "";
    String notes = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String occurrence_type = "";
    String occurrence_type_name = "";
    String signature = "";
    String time_added = "";
    String user_fullname = "";
    String writeup_date = "";
    String writeup_id = "";

    public ArrayList<SaftyMeetingData.Attendees_details> getAttendees_details() {
        // Returns the list itself, not a copy, so adding or removing entries through the result
        // changes this object; with no setter, the reference only changes through direct field
        // access.
        return attendees_details;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        // Replaces the reference with no null guard: after setAws_files(null), getAws_files
        // returns null instead of the empty list set at construction.
        this.aws_files = aws_files;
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

    public String getDiscipline_type() {
        return discipline_type;
    }

    public void setDiscipline_type(String discipline_type) {
        this.discipline_type = discipline_type;
    }

    public String getDiscipline_type_name() {
        return discipline_type_name;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmployee_fullname() {
        return employee_fullname;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getIncident_id() {
        return incident_id;
    }

    public void setIncident_id(String incident_id) {
        this.incident_id = incident_id;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getOccurrence_type() {
        return occurrence_type;
    }

    public void setOccurrence_type(String occurrence_type) {
        this.occurrence_type = occurrence_type;
    }

    public String getOccurrence_type_name() {
        return occurrence_type_name;
    }

    public String getSignature() {
        return signature;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getUser_fullname() {
        return user_fullname;
    }

    public String getWriteup_date() {
        return writeup_date;
    }

    public void setWriteup_date(String writeup_date) {
        this.writeup_date = writeup_date;
    }

    public String getWriteup_id() {
        return writeup_id;
    }

    public void setWriteup_id(String writeup_id) {
        this.writeup_id = writeup_id;
    }

    @Override
    public int getModelType() {
        // Returns the same WRITES_UPS_DATA tag for every instance, whatever its fields hold, so
        // anything that switches on getModelType treats all instances alike.
        return WRITES_UPS_DATA;
    }

    @Override
    public int getEmployeeHistoryPosition() {
        // Also fixed: every instance answers with the WRITE_UPS constant of
        // EmployeeHistoryTablePositionHandler.
        return EmployeeHistoryTablePositionHandler.WRITE_UPS;
    }
}
