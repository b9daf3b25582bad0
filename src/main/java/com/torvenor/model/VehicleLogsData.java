/*
 * Holds one vehicle log entry: who added it, the trip's start location and destination, mileage,
 * fuel, hours, tolls, maintenance notes, attached files, custom form fields and notes. Most values
 * are text that default to empty strings. The list fields start as empty ArrayLists, while the
 * form data stays null until set. The class also implements ModelType and reports VEHICLE_DATA, so
 * it can be handled through that interface alongside other model types.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements ModelType, whose getModelType lets code that holds only that interface identify this
 * record as vehicle data.
 */
public class VehicleLogsData implements Serializable, ModelType {
    /**
     * Several fields have getters but no setters, among them this one, date_added, email_subject,
     * fullname, notes, project_name, time_added and vehicle_name. Only same-package code or
     * reflective filling changes them.
     */
    String added_by_username = "";
    /**
     * Mileage, fuel, hours and toll values are stored as text, not numbers; an empty value is not
     * a number, so code that parses them has to allow for it.
     */
    String avg_mileage = "";
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String destination = "";
    String directory_id = "";
    String email_subject = "";
    String end_mileage = "";
    /**
     * Unlike the other fields, form_array has no initializer and stays null until set, so
     * getForm_array can return null.
     */
    JsonObject form_array;
    String fuel_added = "";
    String fullname = "";
    String hours_used = "";
    String is_deleted = "";
    String log_date = "";
    String log_id = "";
    String need_maintenance_note = "";
    String notes = "";
    /**
     * Each entry is a CommonNotesModel.Data; the list starts empty, not null, and stays that way
     * until a setter replaces it.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String oil_changed_note = "";
    String project_id = "";
    String project_name = "";
    String purpose = "";
    String start_location = "";
    String start_mileage = "";
    String time_added = "";
    String tire_rotation_note = "";
    String tolls = "";
    String vehicle_id = "";
    String vehicle_name = "";

    public String getAdded_by_username() {
        return added_by_username;
    }

    public String getAvg_mileage() {
        return avg_mileage;
    }

    public void setAvg_mileage(String avg_mileage) {
        this.avg_mileage = avg_mileage;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object; passing null makes getAws_files return null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    /**
     * As with setAws_files, the reference is kept as given, and null here replaces the empty
     * default list.
     */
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

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEnd_mileage() {
        return end_mileage;
    }

    public void setEnd_mileage(String end_mileage) {
        this.end_mileage = end_mileage;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getFuel_added() {
        return fuel_added;
    }

    public void setFuel_added(String fuel_added) {
        this.fuel_added = fuel_added;
    }

    public String getFullname() {
        return fullname;
    }

    public String getHours_used() {
        return hours_used;
    }

    public void setHours_used(String hours_used) {
        this.hours_used = hours_used;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLog_date() {
        return log_date;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getNeed_maintenance_note() {
        return need_maintenance_note;
    }

    public void setNeed_maintenance_note(String need_maintenance_note) {
        this.need_maintenance_note = need_maintenance_note;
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

    public String getOil_changed_note() {
        return oil_changed_note;
    }

    public void setOil_changed_note(String oil_changed_note) {
        this.oil_changed_note = oil_changed_note;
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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getStart_location() {
        return start_location;
    }

    public void setStart_location(String start_location) {
        this.start_location = start_location;
    }

    public String getStart_mileage() {
        return start_mileage;
    }

    public void setStart_mileage(String start_mileage) {
        this.start_mileage = start_mileage;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTire_rotation_note() {
        return tire_rotation_note;
    }

    public void setTire_rotation_note(String tire_rotation_note) {
        this.tire_rotation_note = tire_rotation_note;
    }

    public String getTolls() {
        return tolls;
    }

    public void setTolls(String tolls) {
        this.tolls = tolls;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    @Override
    public int getModelType() {
        // VEHICLE_DATA is not declared in this class and Object has no such member, so it comes
        // from ModelType.
        return VEHICLE_DATA;
    }
}
