/*
 * Carries one daily log as a flat set of string fields, plus lists of files, custom fields,
 * delivered items, employees, equipment, materials and notes, a nested modules object and a raw
 * JSON form object. Fields such as any_accident, is_deleted and has_admin_role are strings, so any
 * check on them compares text. Only fifteen fields have setters, and the rest are read-only from
 * outside this package. getModelType gives every instance the same constant.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class DailyLogsData implements Serializable, ModelType {
    String accident_notes = "";
    String any_accident = "";
    String any_schedule_delay = "";
    String any_visitor_onsite = "";
    String any_weather_delay = "";
    String arrival_date = "";
    /**
     * Held apart from arrival_date, and nothing here converts one into the other. Each must be
     * filled on its own.
     */
    String arrival_date_in_PST = "";
    String arrival_time = "";
    /**
     * Starts empty. setAws_files replaces the whole list by reference, so later changes to the
     * passed list show through this object.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String can_update_project = "";
    String check_associated_file = "";
    /**
     * The decoded custom fields and the raw form_array object are separate, so setting one does
     * not update the other.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    ArrayList<DailylogDeliveredItem> delivered_items = new ArrayList<>();
    String departure_date = "";
    String departure_time = "";
    String email_subject = "";
    /**
     * Uses the nested Emp_details type below, whose name and id strings have no setters.
     */
    ArrayList<DailyLogsData.Emp_details> emp_details = new ArrayList<>();
    /**
     * emp_on_site and employee_on_site are two distinct fields with separate getters, and reading
     * one never returns the other's value.
     */
    String emp_on_site = "";
    String emp_work_notes = "";
    String employee = "";
    String employee_clock_in = "";
    String employee_on_site = "";
    String equipment_notes = "";
    /**
     * equipment_used and equipments hold different element types, EquipmentData and
     * EquipmentLogData. Neither list is derived from the other.
     */
    ArrayList<EquipmentData> equipment_used = new ArrayList<>();
    ArrayList<EquipmentLogData> equipments = new ArrayList<>();
    /**
     * Has no initializer, so it is null until set, whereas the string fields start empty.
     */
    JsonObject form_array;
    String has_admin_role = "";
    String is_deleted = "";
    String job_status = "";
    String job_status_name = "";
    String jobsite_condition = "";
    String jobsite_condition_name = "";
    String jobsite_inspection = "";
    String jobsite_notes = "";
    String log_id = "";
    /**
     * m_material_notes and material_notes are separate strings with no link between them.
     */
    String m_material_notes = "";
    String material_notes = "";
    ArrayList<MeterialData> materials = new ArrayList<>();
    /**
     * Has no initializer and no setter, so it is null until assigned. Callers must check it before
     * reaching its lists, even though those lists start empty inside a DailyLogmodules object.
     */
    DailyLogmodules modules;
    String notes = "";
    /**
     * setNotes_data swaps this list by reference. The notes and project_note strings stay
     * independent of it.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String project_id = "";
    String project_name = "";
    String project_note = "";
    String schedule_delay_notes = "";
    String sub_on_jobsite = "";
    String task_performed = "";
    String time_added = "";
    String visitors_notes = "";
    String weather_condition = "";
    String weather_condition_name = "";
    String weather_delay_notes = "";
    /**
     * weather_json is stored as raw text, and nothing here parses it into the other weather
     * fields.
     */
    String weather_json = "";
    String weather_notes = "";
    /**
     * weather_temp, weather_temp_c and weather_temp_f are stored independently, with no conversion
     * between them. For example, setWeather_temp leaves the _c and _f values as they were.
     */
    String weather_temp = "";
    String weather_temp_c = "";
    String weather_temp_f = "";

    public String getAccident_notes() {
        return accident_notes;
    }

    public String getAny_accident() {
        return any_accident;
    }

    public String getAny_schedule_delay() {
        return any_schedule_delay;
    }

    public String getAny_visitor_onsite() {
        return any_visitor_onsite;
    }

    public String getAny_weather_delay() {
        return any_weather_delay;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public String getArrival_date_in_PST() {
        return arrival_date_in_PST;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getCan_update_project() {
        return can_update_project;
    }

    public String getCheck_associated_file() {
        return check_associated_file;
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

    public ArrayList<DailylogDeliveredItem> getDelivered_items() {
        return delivered_items;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    /**
     * Returns the stored list itself, not a copy, so additions through it change this log.
     */
    public ArrayList<DailyLogsData.Emp_details> getEmp_details() {
        return emp_details;
    }

    public String getEmp_on_site() {
        return emp_on_site;
    }

    public String getEmp_work_notes() {
        return emp_work_notes;
    }

    public String getEmployee() {
        return employee;
    }

    public String getEmployee_clock_in() {
        return employee_clock_in;
    }

    public String getEmployee_on_site() {
        return employee_on_site;
    }

    public String getEquipment_notes() {
        return equipment_notes;
    }

    public ArrayList<EquipmentData> getEquipment_used() {
        return equipment_used;
    }

    public ArrayList<EquipmentLogData> getEquipments() {
        return equipments;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getHas_admin_role() {
        return has_admin_role;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    /**
     * Stores the text as given. Because is_deleted is a string, a writer must use the same text
     * that readers compare against.
     */
    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getJob_status_name() {
        return job_status_name;
    }

    public String getJobsite_condition() {
        return jobsite_condition;
    }

    public void setJobsite_condition(String jobsite_condition) {
        this.jobsite_condition = jobsite_condition;
    }

    public String getJobsite_condition_name() {
        return jobsite_condition_name;
    }

    public String getJobsite_inspection() {
        return jobsite_inspection;
    }

    public String getJobsite_notes() {
        return jobsite_notes;
    }

    public void setJobsite_notes(String jobsite_notes) {
        this.jobsite_notes = jobsite_notes;
    }

    public String getLog_id() {
        return log_id;
    }

    /**
     * Replaces the log id with no check, so null or empty text is stored as passed.
     */
    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getM_material_notes() {
        return m_material_notes;
    }

    public String getMaterial_notes() {
        return material_notes;
    }

    public ArrayList<MeterialData> getMaterials() {
        return materials;
    }

    public DailyLogmodules getModules() {
        return modules;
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

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getProject_note() {
        return project_note;
    }

    public String getSchedule_delay_notes() {
        return schedule_delay_notes;
    }

    public String getSub_on_jobsite() {
        return sub_on_jobsite;
    }

    public String getTask_performed() {
        return task_performed;
    }

    public void setTask_performed(String task_performed) {
        this.task_performed = task_performed;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getVisitors_notes() {
        return visitors_notes;
    }

    public String getWeather_condition() {
        return weather_condition;
    }

    public void setWeather_condition(String weather_condition) {
        this.weather_condition = weather_condition;
    }

    public String getWeather_condition_name() {
        return weather_condition_name;
    }

    public String getWeather_delay_notes() {
        return weather_delay_notes;
    }

    public String getWeather_json() {
        return weather_json;
    }

    public void setWeather_json(String weather_json) {
        this.weather_json = weather_json;
    }

    public String getWeather_notes() {
        return weather_notes;
    }

    public void setWeather_notes(String weather_notes) {
        this.weather_notes = weather_notes;
    }

    public String getWeather_temp() {
        return weather_temp;
    }

    public void setWeather_temp(String weather_temp) {
        this.weather_temp = weather_temp;
    }

    public String getWeather_temp_c() {
        return weather_temp_c;
    }

    public String getWeather_temp_f() {
        return weather_temp_f;
    }

    /**
     * Returns DAILY_LOGS_DATA, which this class inherits through ModelType because it declares no
     * such field itself. Every instance returns the same value, whatever its fields hold.
     */
    @Override
    public int getModelType() {
        return DAILY_LOGS_DATA;
    }

    /**
     * Static nested, so it can be built without a DailyLogsData instance. It holds one employee's
     * display, first and last name and user id, readable only through getters.
     */
    public static class Emp_details implements Serializable {
        String display_name = "";
        String first_name = "";
        String last_name = "";
        String user_id = "";

        public String getDisplay_name() {
            return display_name;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
