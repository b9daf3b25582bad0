/*
 * Holds one incident record: text fields for dates, people, treatment and reporting details, plus
 * lists of files, contacts, custom fields, notes and events, and a free-form JSON form. Java
 * serialization is customised so the Gson JsonObject in form_array travels as JSON text.
 * writeObject hides the object during the default write and then appends its string, and
 * readObject reads the default fields first and then parses that string back. The object tags
 * itself with INCIDENT_DATA as a ModelType and with the INCIDENT slot as an employee history
 * entry, and its getters return the live lists, so changes made through them alter this object.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class IncidentsData implements Serializable, ModelType, EmployeeHistoryTablePositionHandler {
    String accepted_treatment = "";
    String accepted_treatment_note = "";
    String any_injuries = "";
    /**
     * Default serialization writes these lists with their elements, so AWS_FileData, Contacts,
     * CustomField, CommonNotesModel.Data and OshaEventData objects must be serializable for
     * writeObject to complete; list setters store the caller's list itself, so later changes to it
     * show up here.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String company_incident_id = "";
    ArrayList<Contacts> contacts = new ArrayList<>();
    String correction_steps = "";
    String cost_code_csi_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    /**
     * Decoded custom field entries are held separately from custom_field_id; setting one does not
     * update the other.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String description = "";
    String discipline_type = "";
    String email_subject = "";
    String emp_involved = "";
    String employee_fullname = "";
    String employee_id = "";
    String employee_involved = "";
    /**
     * Gson's JsonObject is not Serializable, which is why writeObject and readObject below carry
     * this field as a string; it stays null until set.
     */
    JsonObject form_array;
    String fullname = "";
    String incident_date = "";
    String incident_id = "";
    String incident_time = "";
    String incident_type_name = "";
    String injury_notes = "";
    String notes = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String notified_date = "";
    String notified_time = "";
    String occurrence_type = "";
    String occurrence_type_name = "";
    ArrayList<OshaEventData> osha_events = new ArrayList<>();
    String osha_notes = "";
    String osha_violence = "";
    String project_id = "";
    String project_name = "";
    String returned_to_work = "";
    String returned_to_work_note = "";
    String signature = "";
    String time_added = "";
    String transported_to_hospital = "";
    String transported_to_hospital_note = "";
    /**
     * txn_type, type, type_key and type_name are four independent strings; setType changes only
     * type.
     */
    String txn_type = "";
    String type = "";
    String type_key = "";
    String type_name = "";

    public String getAccepted_treatment() {
        return accepted_treatment;
    }

    public void setAccepted_treatment(String accepted_treatment) {
        this.accepted_treatment = accepted_treatment;
    }

    public String getAccepted_treatment_note() {
        return accepted_treatment_note;
    }

    public void setAccepted_treatment_note(String accepted_treatment_note) {
        this.accepted_treatment_note = accepted_treatment_note;
    }

    public String getAny_injuries() {
        return any_injuries;
    }

    public void setAny_injuries(String any_injuries) {
        this.any_injuries = any_injuries;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getCompany_incident_id() {
        return company_incident_id;
    }

    public void setCompany_incident_id(String company_incident_id) {
        this.company_incident_id = company_incident_id;
    }

    /**
     * There is no setter for contacts, so edits go through the live list this returns.
     */
    public ArrayList<Contacts> getContacts() {
        return contacts;
    }

    public String getCorrection_steps() {
        return correction_steps;
    }

    public void setCorrection_steps(String correction_steps) {
        this.correction_steps = correction_steps;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscipline_type() {
        return discipline_type;
    }

    public void setDiscipline_type(String discipline_type) {
        this.discipline_type = discipline_type;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmp_involved() {
        return emp_involved;
    }

    public String getEmployee_fullname() {
        return employee_fullname;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getEmployee_involved() {
        return employee_involved;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getFullname() {
        return fullname;
    }

    public String getIncident_date() {
        return incident_date;
    }

    public void setIncident_date(String incident_date) {
        this.incident_date = incident_date;
    }

    public String getIncident_id() {
        return incident_id;
    }

    public void setIncident_id(String incident_id) {
        this.incident_id = incident_id;
    }

    public String getIncident_time() {
        return incident_time;
    }

    public void setIncident_time(String incident_time) {
        this.incident_time = incident_time;
    }

    public String getIncident_type_name() {
        return incident_type_name;
    }

    public String getInjury_notes() {
        return injury_notes;
    }

    public void setInjury_notes(String injury_notes) {
        this.injury_notes = injury_notes;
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

    public String getNotified_date() {
        return notified_date;
    }

    public void setNotified_date(String notified_date) {
        this.notified_date = notified_date;
    }

    public String getNotified_time() {
        return notified_time;
    }

    public void setNotified_time(String notified_time) {
        this.notified_time = notified_time;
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

    public ArrayList<OshaEventData> getOsha_events() {
        return osha_events;
    }

    public String getOsha_notes() {
        return osha_notes;
    }

    public void setOsha_notes(String osha_notes) {
        this.osha_notes = osha_notes;
    }

    public String getOsha_violence() {
        return osha_violence;
    }

    public void setOsha_violence(String osha_violence) {
        this.osha_violence = osha_violence;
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

    public String getReturned_to_work() {
        return returned_to_work;
    }

    public void setReturned_to_work(String returned_to_work) {
        this.returned_to_work = returned_to_work;
    }

    public String getReturned_to_work_note() {
        return returned_to_work_note;
    }

    public void setReturned_to_work_note(String returned_to_work_note) {
        this.returned_to_work_note = returned_to_work_note;
    }

    public String getSignature() {
        return signature;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTransported_to_hospital() {
        return transported_to_hospital;
    }

    public void setTransported_to_hospital(String transported_to_hospital) {
        this.transported_to_hospital = transported_to_hospital;
    }

    public String getTransported_to_hospital_note() {
        return transported_to_hospital_note;
    }

    public void setTransported_to_hospital_note(String transported_to_hospital_note) {
        this.transported_to_hospital_note = transported_to_hospital_note;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_key() {
        return type_key;
    }

    public String getType_name() {
        return type_name;
    }

    /**
     * Custom hook called by ObjectOutputStream; the stream layout is the default fields followed
     * by one extra object holding form_array as JSON text, or null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Saves the live object and clears the field so defaultWriteObject never meets the
        // non-serializable JsonObject.
        JsonObject form = form_array;
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs in finally so the field is put back even if defaultWriteObject throws, leaving
            // this object unchanged after a failed write.
            form_array = form;
        }
        // Written after the default fields, so readObject must read it in that same position; for
        // example a form holding key a with value 1 goes out as the text {"a":1}.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Mirror of writeObject: it must consume the extra string right after defaultReadObject or the
     * stream falls out of step.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String form = (String) in.readObject();
        // A null string restores a null form; otherwise the text is parsed into a new JsonObject,
        // and text that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }

    /**
     * Kind tag from ModelType so code holding ModelType items can pick incident handling.
     */
    @Override
    public int getModelType() {
        return INCIDENT_DATA;
    }

    /**
     * Tells the employee history table which slot this entry belongs to, using the INCIDENT
     * constant of EmployeeHistoryTablePositionHandler.
     */
    @Override
    public int getEmployeeHistoryPosition() {
        return EmployeeHistoryTablePositionHandler.INCIDENT;
    }
}
