/*
 * Holds one correspondence record. Most fields are strings, and the rest are lists of files,
 * custom fields, notes and user details plus a Gson JsonObject in form_array. It reports fixed
 * codes to two interfaces, whatever its fields hold: CORRESPONDENCE_DATA through getModelType and
 * NotesTablePositionHandler.CORRESPONDENCE through getPosition. Java serialization is customized.
 * writeObject keeps form_array out of the default field stream and appends its JSON text, and
 * readObject reads that text back in the same order and parses it. The form therefore comes back
 * after a round trip as an object with the same content.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class CorrespondenceData implements Serializable, ModelType, NotesTablePositionHandler {
    /**
     * Starts empty. getAws_files returns this list itself and setAws_files keeps the caller's
     * list, so after either call both sides share one list.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String change_order_id = "";
    String company_correspondence_id = "";
    String correspondence_date = "";
    String correspondence_id = "";
    String correspondence_time = "";
    String correspondence_type = "";
    /**
     * Custom field definitions. Like the other list fields it starts empty rather than null, and
     * its setter stores the given list as is. CustomField implements Serializable, as default
     * serialization of this list needs.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String days_delay = "";
    String email_subject = "";
    String employee = "";
    /**
     * The only field that is neither a string nor a list. It starts null, and writeObject and
     * readObject move it as JSON text instead of through the default field stream.
     */
    JsonObject form_array;
    String from_username = "";
    String info_request = "";
    String is_deleted = "";
    String issue_description = "";
    String notes = "";
    /**
     * Notes reuse CommonNotesModel.Data, so each entry carries its own file and image lists.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String notice_type = "";
    String plan_sheet_no = "";
    String prefix_company_correspondence_id = "";
    String prj_type = "";
    String project_id = "";
    String project_name = "";
    String reference_area_of_question = "";
    String resolution_date = "";
    String resolution_notes = "";
    String resolve_by_date = "";
    String response_needed_by = "";
    String response_received = "";
    /**
     * rfi_status and rfi_status_name have separate setters, so setting one does not update the
     * other.
     */
    String rfi_status = "";
    String rfi_status_name = "";
    String status_name = "";
    String time_added = "";
    String to_username = "";
    String type = "";
    String type_key = "";
    String type_name = "";
    /**
     * user_cc_details and user_details have getters but no setters, so callers change them by
     * editing the returned lists.
     */
    ArrayList<User_details> user_cc_details = new ArrayList<>();
    ArrayList<User_details> user_details = new ArrayList<>();
    String user_from = "";
    String user_to = "";
    String user_to_names = "";

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    public String getCompany_correspondence_id() {
        return company_correspondence_id;
    }

    public void setCompany_correspondence_id(String company_correspondence_id) {
        this.company_correspondence_id = company_correspondence_id;
    }

    /**
     * correspondence_date and correspondence_time are separate strings, and nothing here parses or
     * combines them.
     */
    public String getCorrespondence_date() {
        return correspondence_date;
    }

    public void setCorrespondence_date(String correspondence_date) {
        this.correspondence_date = correspondence_date;
    }

    public String getCorrespondence_id() {
        return correspondence_id;
    }

    public void setCorrespondence_id(String correspondence_id) {
        this.correspondence_id = correspondence_id;
    }

    public String getCorrespondence_time() {
        return correspondence_time;
    }

    public void setCorrespondence_time(String correspondence_time) {
        this.correspondence_time = correspondence_time;
    }

    public String getCorrespondence_type() {
        return correspondence_type;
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

    /**
     * days_delay is kept as text, and no arithmetic is done on it here.
     */
    public String getDays_delay() {
        return days_delay;
    }

    public void setDays_delay(String days_delay) {
        this.days_delay = days_delay;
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

    public String getFrom_username() {
        return from_username;
    }

    public String getInfo_request() {
        return info_request;
    }

    public void setInfo_request(String info_request) {
        this.info_request = info_request;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    /**
     * is_deleted is a string, not a boolean, and setIs_deleted stores it without checking its
     * value.
     */
    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIssue_description() {
        return issue_description;
    }

    public void setIssue_description(String issue_description) {
        this.issue_description = issue_description;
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

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getPlan_sheet_no() {
        return plan_sheet_no;
    }

    public void setPlan_sheet_no(String plan_sheet_no) {
        this.plan_sheet_no = plan_sheet_no;
    }

    /**
     * prefix_company_correspondence_id is read-only and separate from company_correspondence_id.
     * Nothing here builds one from the other.
     */
    public String getPrefix_company_correspondence_id() {
        return prefix_company_correspondence_id;
    }

    public String getPrj_type() {
        return prj_type;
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

    public String getReference_area_of_question() {
        return reference_area_of_question;
    }

    public void setReference_area_of_question(String reference_area_of_question) {
        this.reference_area_of_question = reference_area_of_question;
    }

    public String getResolution_date() {
        return resolution_date;
    }

    public String getResolution_notes() {
        return resolution_notes;
    }

    public void setResolution_notes(String resolution_notes) {
        this.resolution_notes = resolution_notes;
    }

    public String getResolve_by_date() {
        return resolve_by_date;
    }

    public void setResolve_by_date(String resolve_by_date) {
        this.resolve_by_date = resolve_by_date;
    }

    public String getResponse_needed_by() {
        return response_needed_by;
    }

    public void setResponse_needed_by(String response_needed_by) {
        this.response_needed_by = response_needed_by;
    }

    public String getResponse_received() {
        return response_received;
    }

    public void setResponse_received(String response_received) {
        this.response_received = response_received;
    }

    public String getRfi_status() {
        return rfi_status;
    }

    public void setRfi_status(String rfi_status) {
        this.rfi_status = rfi_status;
    }

    public String getRfi_status_name() {
        return rfi_status_name;
    }

    public void setRfi_status_name(String rfi_status_name) {
        this.rfi_status_name = rfi_status_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTo_username() {
        return to_username;
    }

    public String getType() {
        return type;
    }

    public String getType_key() {
        return type_key;
    }

    public String getType_name() {
        return type_name;
    }

    public ArrayList<User_details> getUser_cc_details() {
        return user_cc_details;
    }

    public ArrayList<User_details> getUser_details() {
        return user_details;
    }

    public String getUser_from() {
        return user_from;
    }

    public void setUser_from(String user_from) {
        this.user_from = user_from;
    }

    public String getUser_to() {
        return user_to;
    }

    public String getUser_to_names() {
        return user_to_names;
    }

    /**
     * ObjectOutputStream calls this in place of default serialization for this class. The stream
     * gets the default fields with form_array as null, then the form as one extra String object,
     * or null when there is no form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject form = form_array;
        // Nulling the field makes defaultWriteObject write null here instead of the JsonObject
        // itself.
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            // The form is restored in finally, so an IOException during writing still leaves the
            // live object with its form.
            form_array = form;
        }
        // Written after the default fields, so readObject must read in this same order. toString
        // gives the JSON text: a form holding a=1 is written as {"a":1}.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Counterpart of writeObject. It reads the default fields first, then the form slot.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast holds because writeObject writes either a String or null into this slot.
        String form = (String) in.readObject();
        // Null stays null. Otherwise the text is parsed back, so {"a":1} becomes a JsonObject with
        // a=1. Text written by writeObject comes from a JsonObject, so getAsJsonObject gets an
        // object to convert.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }

    /**
     * Returns the inherited CORRESPONDENCE_DATA constant for every instance. No field affects it.
     */
    @Override
    public int getModelType() {
        return CORRESPONDENCE_DATA;
    }

    /**
     * Returns NotesTablePositionHandler.CORRESPONDENCE for every instance, whatever the
     * correspondence type or status.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.CORRESPONDENCE;
    }

    /**
     * One user entry of user_details or user_cc_details: five strings with getters only, each
     * starting empty.
     */
    public static class User_details implements Serializable {
        String company_name = "";
        String display_name = "";
        String first_name = "";
        String last_name = "";
        String user_id = "";

        public String getCompany_name() {
            return company_name;
        }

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
