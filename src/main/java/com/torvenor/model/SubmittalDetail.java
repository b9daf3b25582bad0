/*
 * Holds one submittal record as flat fields: strings preset to "", lists of items, notes, custom
 * fields and recipients preset to empty, and a JsonObject form that starts null. Related values
 * for one person or one state, such as an id, a display name and a company name, sit in separate
 * fields with no link between them, so each setter changes only its own field. Line items are
 * SubmittalItemDetail objects and recipients are SubmitalUserDetail objects, both reached through
 * live lists. getModelType tags instances with SUBMITTAL_DATA for code that handles mixed
 * ModelType objects.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Dates, times and flags such as is_deleted are all Strings; date_added and time_added, for
 * instance, are separate values that callers must combine themselves.
 */
public class SubmittalDetail implements Serializable, ModelType {
    String added_by = "";
    String approval_status = "";
    /**
     * The assignee is spread over assigned_contact_id, assigned_to and the assignee_ name and
     * company fields below, and none of them has a setter in this class.
     */
    String assigned_contact_id = "";
    String assigned_to = "";
    String assignee_company_name = "";
    String assignee_name = "";
    String assignee_name_only = "";
    String bluebeam_link = "";
    /**
     * setCo_ordinator updates only this field. co_ordinator_name, co_ordinator_name_only,
     * co_ordinator_company_name and co_ordinator_contact_id keep their old values, so a caller
     * that switches co_ordinator must refresh those too, or the names will disagree with it.
     */
    String co_ordinator = "";
    String co_ordinator_company_name = "";
    String co_ordinator_contact_id = "";
    String co_ordinator_name = "";
    String co_ordinator_name_only = "";
    /**
     * company_submittal_id, prefix_company_submittal_id and submittal_id are separate strings.
     * Setting one does not recompute the others, and prefix_company_submittal_id has no setter.
     */
    String company_submittal_id = "";
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String custom_submittal_id = "";
    String date_added = "";
    String date_approval = "";
    String date_received = "";
    String due_date = "";
    String email_subject = "";
    /**
     * The external approval group splits the approver into id, contact id, email and name, and
     * none of these has a setter in this class.
     */
    String external_approved_by = "";
    String external_approved_by_contact_id = "";
    String external_approved_by_email = "";
    String external_approved_by_name = "";
    /**
     * Starts null and, unlike every other field here, has no empty default, so callers of
     * getForm_array must handle null.
     */
    JsonObject form_array;
    String internal_approved_by = "";
    String internal_approved_by_email = "";
    String internal_approved_by_name = "";
    /**
     * internal_response and internal_response_comment have setters and stand apart from the
     * approval fields; setting a response does not touch internal_approved_by or approval_status.
     */
    String internal_response = "";
    String internal_response_comment = "";
    String ip_address = "";
    String is_deleted = "";
    /**
     * Each SubmittalItemDetail carries its own submittal_id and status strings, and nothing here
     * checks them against this record's values.
     */
    ArrayList<SubmittalItemDetail> items = new ArrayList<>();
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String online_offline_approval = "";
    String plan_sheet_number = "";
    String prefix_company_submittal_id = "";
    String project_id = "";
    String project_name = "";
    String sent_to = "";
    String sent_to_name = "";
    String specifications = "";
    /**
     * status, status_key and status_name are three independent fields, each with its own setter.
     * setStatus_key does not update status_name, so a caller changing state sets each one it
     * relies on.
     */
    String status = "";
    String status_key = "";
    String status_name = "";
    String submittal_date = "";
    String submittal_id = "";
    String submittal_response = "";
    String submitted_by = "";
    String submitted_by_contact_id = "";
    String submitted_by_name = "";
    String time_added = "";
    String time_approval = "";
    String title = "";
    /**
     * Recipient list with no setter in this class; changes go through the list that
     * getUser_details returns.
     */
    ArrayList<SubmitalUserDetail> user_details = new ArrayList<>();

    public String getAdded_by() {
        return added_by;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public String getAssigned_contact_id() {
        return assigned_contact_id;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getAssignee_company_name() {
        return assignee_company_name;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public String getAssignee_name_only() {
        return assignee_name_only;
    }

    public String getBluebeam_link() {
        return bluebeam_link;
    }

    public void setBluebeam_link(String bluebeam_link) {
        this.bluebeam_link = bluebeam_link;
    }

    public String getCo_ordinator() {
        return co_ordinator;
    }

    public void setCo_ordinator(String co_ordinator) {
        this.co_ordinator = co_ordinator;
    }

    public String getCo_ordinator_company_name() {
        return co_ordinator_company_name;
    }

    public String getCo_ordinator_contact_id() {
        return co_ordinator_contact_id;
    }

    public String getCo_ordinator_name() {
        return co_ordinator_name;
    }

    public String getCo_ordinator_name_only() {
        return co_ordinator_name_only;
    }

    public String getCompany_submittal_id() {
        return company_submittal_id;
    }

    public void setCompany_submittal_id(String company_submittal_id) {
        this.company_submittal_id = company_submittal_id;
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

    public void setCustom_submittal_id(String custom_submittal_id) {
        this.custom_submittal_id = custom_submittal_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDate_approval() {
        return date_approval;
    }

    public String getDate_received() {
        return date_received;
    }

    public void setDate_received(String date_received) {
        this.date_received = date_received;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getExternal_approved_by() {
        return external_approved_by;
    }

    public String getExternal_approved_by_contact_id() {
        return external_approved_by_contact_id;
    }

    public String getExternal_approved_by_email() {
        return external_approved_by_email;
    }

    public String getExternal_approved_by_name() {
        return external_approved_by_name;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getInternal_approved_by() {
        return internal_approved_by;
    }

    public String getInternal_approved_by_email() {
        return internal_approved_by_email;
    }

    public String getInternal_approved_by_name() {
        return internal_approved_by_name;
    }

    public String getInternal_response() {
        return internal_response;
    }

    public void setInternal_response(String internal_response) {
        this.internal_response = internal_response;
    }

    public String getInternal_response_comment() {
        return internal_response_comment;
    }

    public void setInternal_response_comment(String internal_response_comment) {
        this.internal_response_comment = internal_response_comment;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Returns the live list, as every list getter here does, so edits made through it change this
     * record.
     */
    public ArrayList<SubmittalItemDetail> getItems() {
        return items;
    }

    public void setItems(ArrayList<SubmittalItemDetail> items) {
        this.items = items;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getOnline_offline_approval() {
        return online_offline_approval;
    }

    public String getPlan_sheet_number() {
        return plan_sheet_number;
    }

    public void setPlan_sheet_number(String plan_sheet_number) {
        this.plan_sheet_number = plan_sheet_number;
    }

    public String getPrefix_company_submittal_id() {
        return prefix_company_submittal_id;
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

    public String getSent_to() {
        return sent_to;
    }

    public String getSent_to_name() {
        return sent_to_name;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_key() {
        return status_key;
    }

    public void setStatus_key(String status_key) {
        this.status_key = status_key;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getSubmittal_date() {
        return submittal_date;
    }

    public void setSubmittal_date(String submittal_date) {
        this.submittal_date = submittal_date;
    }

    public String getSubmittal_id() {
        return submittal_id;
    }

    public void setSubmittal_id(String submittal_id) {
        this.submittal_id = submittal_id;
    }

    public String getSubmittal_response() {
        return submittal_response;
    }

    public void setSubmittal_response(String submittal_response) {
        this.submittal_response = submittal_response;
    }

    public String getSubmitted_by() {
        return submitted_by;
    }

    public void setSubmitted_by(String submitted_by) {
        this.submitted_by = submitted_by;
    }

    public String getSubmitted_by_contact_id() {
        return submitted_by_contact_id;
    }

    public String getSubmitted_by_name() {
        return submitted_by_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTime_approval() {
        return time_approval;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SubmitalUserDetail> getUser_details() {
        return user_details;
    }

    /**
     * Returns SUBMITTAL_DATA from ModelType, the tag that sets this record apart from
     * SubContracteFragmentData with SC_DATA.
     */
    @Override
    public int getModelType() {
        return SUBMITTAL_DATA;
    }
}
