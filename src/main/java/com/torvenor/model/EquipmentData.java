/*
 * Holds one equipment log entry: the equipment, project and operator it refers to, hour meter
 * readings, maintenance and inspection fields, notes, attached files and custom field values, plus
 * a raw Gson JsonObject for the custom form. Nearly every value is a string, numbers included, so
 * callers parse them before doing arithmetic. Fields are package-private, and several have only
 * getters, so those change only through direct access from the same package. getModelType tags
 * every instance as EQUIPMENT_DATA through ModelType.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class EquipmentData implements Serializable, ModelType {
    /**
     * Starts empty rather than null. setAws_files replaces the held reference, so a list obtained
     * earlier from getAws_files is no longer the one this object holds.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * begin_hours, end_hours and hours_used are kept apart from the e_ prefixed trio below. No
     * code here derives one value from another or keeps the two sets in step, so a caller that
     * changes one must update any other it relies on.
     */
    String begin_hours = "";
    /**
     * Custom field definitions, held separately from form_array, which stores the form as one raw
     * JsonObject.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String display_name = "";
    String e_begin_hours = "";
    String e_end_hours = "";
    String e_hours_used = "";
    String email_subject = "";
    String end_hours = "";
    String equipment_id = "";
    String equipment_name = "";
    /**
     * Has no initializer, so it is null until set, unlike the string fields. Test getForm_array()
     * for null before reading members from it.
     */
    JsonObject form_array;
    String fuel_added = "";
    String fullname = "";
    /**
     * Oil change and scheduled maintenance are each kept as an hours reading plus a date string.
     * These are four independent fields that no code here cross-checks.
     */
    String hours_oil_changed = "";
    String hours_schedule_maintenance = "";
    String hours_used = "";
    /**
     * is_deleted, lube_inspected and water_inspected are strings, not booleans, so compare their
     * text rather than testing them as true or false.
     */
    String is_deleted = "";
    String log_id = "";
    String lube_inspected = "";
    String notes = "";
    /**
     * A list of CommonNotesModel.Data entries, held apart from the single notes string above. The
     * two are not merged here.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String oil_changed_date = "";
    String operator_id = "";
    String operator_name = "";
    String prepared_by = "";
    String project_id = "";
    String project_name = "";
    String schedule_maintenance_date = "";
    String time_added = "";
    String used_date = "";
    String water_inspected = "";

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBegin_hours() {
        return begin_hours;
    }

    public void setBegin_hours(String begin_hours) {
        this.begin_hours = begin_hours;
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

    public String getDisplay_name() {
        return display_name;
    }

    public String getE_begin_hours() {
        return e_begin_hours;
    }

    public void setE_begin_hours(String e_begin_hours) {
        this.e_begin_hours = e_begin_hours;
    }

    public String getE_end_hours() {
        return e_end_hours;
    }

    public void setE_end_hours(String e_end_hours) {
        this.e_end_hours = e_end_hours;
    }

    public String getE_hours_used() {
        return e_hours_used;
    }

    public void setE_hours_used(String e_hours_used) {
        this.e_hours_used = e_hours_used;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEnd_hours() {
        return end_hours;
    }

    public void setEnd_hours(String end_hours) {
        this.end_hours = end_hours;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    /**
     * Stores the reference as given rather than a copy, so later edits the caller makes to the
     * same JsonObject show through here.
     */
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

    public String getHours_oil_changed() {
        return hours_oil_changed;
    }

    public void setHours_oil_changed(String hours_oil_changed) {
        this.hours_oil_changed = hours_oil_changed;
    }

    public String getHours_schedule_maintenance() {
        return hours_schedule_maintenance;
    }

    public void setHours_schedule_maintenance(String hours_schedule_maintenance) {
        this.hours_schedule_maintenance = hours_schedule_maintenance;
    }

    public String getHours_used() {
        return hours_used;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getLube_inspected() {
        return lube_inspected;
    }

    public void setLube_inspected(String lube_inspected) {
        this.lube_inspected = lube_inspected;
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

    public String getOil_changed_date() {
        return oil_changed_date;
    }

    public void setOil_changed_date(String oil_changed_date) {
        this.oil_changed_date = oil_changed_date;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPrepared_by() {
        return prepared_by;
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

    public String getSchedule_maintenance_date() {
        return schedule_maintenance_date;
    }

    public void setSchedule_maintenance_date(String schedule_maintenance_date) {
        this.schedule_maintenance_date = schedule_maintenance_date;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getUsed_date() {
        return used_date;
    }

    public void setUsed_date(String used_date) {
        this.used_date = used_date;
    }

    public String getWater_inspected() {
        return water_inspected;
    }

    public void setWater_inspected(String water_inspected) {
        this.water_inspected = water_inspected;
    }

    /**
     * Returns the same EQUIPMENT_DATA constant for every instance, whatever its fields hold.
     */
    @Override
    public int getModelType() {
        return EQUIPMENT_DATA;
    }
}
