/*
 * Carries one calendar entry as text fields: assignees, customer and project details,
 * sales-estimate details, display text, and start and end values stored both whole and split into
 * date and time parts. Nearly every value, including dates, durations and yes/no flags, is a
 * String that starts empty; the single boolean, noEvent, starts false. Each accessor reads or
 * replaces one field and derives nothing, so related fields agree only if callers set them
 * together. getModelType reports a fixed CALENDER_DATA type through the ModelType interface.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the set of fields changes the derived id and stops
 * copies serialized earlier from being read back.
 */
public class CalenderEvent implements Serializable, ModelType {
    /**
     * assigned_to, assignee_name and assignee_names are independent strings. setAssignee_name does
     * not touch assigned_to or the plural list.
     */
    String assigned_to = "";
    String assignee_initial = "";
    String assignee_name = "";
    String assignee_names = "";
    String assignee_title = "";
    /**
     * The cust_ and customer_ fields are not linked in code; updating cust_status, for instance,
     * leaves customer_id and customer_name as they were.
     */
    String cust_contact = "";
    String cust_email = "";
    String cust_status = "";
    String customer_contact_id = "";
    String customer_id = "";
    String customer_name = "";
    String date_added = "";
    /**
     * days_span is stored as given and is not computed from start_date or end_date here.
     */
    String days_span = "";
    String description = "";
    /**
     * dispay_text, text and title are separate fields; setText changes neither dispay_text nor
     * title.
     */
    String dispay_text = "";
    String duration = "";
    String empColor = "";
    String emp_act_status = "";
    String emp_act_status_name = "";
    /**
     * end_date is stored whole and also as end_date_only and end_time_only, and setEnd_date does
     * not split it. After setEnd_date alone, getEnd_date_only and getEnd_time_only still return
     * their previous values.
     */
    String end_date = "";
    String end_date_only = "";
    String end_time_only = "";
    String est_sales_company_name = "";
    /**
     * The est_sales_ fields are plain strings; est_sales_lead_value is text, so any sum over
     * events has to parse it first.
     */
    String est_sales_date = "";
    String est_sales_lead_assign_to = "";
    String est_sales_lead_value = "";
    String est_sales_name = "";
    String est_sales_opportunity_name = "";
    String est_sales_title = "";
    String event_id = "";
    /**
     * event_length and event_length_date are separate strings, and neither is computed from the
     * start or end fields.
     */
    String event_length = "";
    String event_length_date = "";
    String event_pid = "";
    String formatted_end_date = "";
    /**
     * full_day is a text flag, not a boolean, so checks on it compare strings.
     */
    String full_day = "";
    /**
     * id and event_id are separate fields; setId changes only id.
     */
    String id = "";
    /**
     * isHeader is a String even though its name reads like a boolean. With getIsHeader and
     * setIsHeader, bean-style introspection sees the property as isHeader, not header.
     */
    String isHeader = "";
    String is_time_off_requests = "";
    String location = "";
    String meeting_type = "";
    String module_id = "";
    /**
     * noEvent is the only primitive flag here, so it defaults to false and cannot be null.
     */
    boolean noEvent;
    String note = "";
    /**
     * org_start_date_only is independent of start_date_only; setting either one leaves the other
     * unchanged.
     */
    String org_start_date_only = "";
    String primary_id = "";
    /**
     * The prj_ address parts are kept separately, and nothing here joins them into one line.
     */
    String prj_address1 = "";
    String prj_address2 = "";
    String prj_city = "";
    String prj_state = "";
    String prj_zip = "";
    String progress = "";
    String project_id = "";
    String project_name = "";
    String provider = "";
    /**
     * rec_type can be replaced through setRec_type, while rec_pattern is only read back; changing
     * one does not touch the other.
     */
    String rec_pattern = "";
    String rec_type = "";
    String reminder_time = "";
    /**
     * start_date follows the same rule as end_date: setStart_date does not update start_date_only
     * or start_time_only.
     */
    String start_date = "";
    String start_date_only = "";
    String start_time_only = "";
    String sub_type = "";
    String text = "";
    String time_off = "";
    String title = "";
    /**
     * setType changes only this field, and getModelType keeps returning CALENDER_DATA whatever
     * type holds.
     */
    String type = "";
    String wbs = "";

    /**
     * Getters return the field as stored, so a field set to null through its setter comes back
     * null rather than as the empty default.
     */
    public String getAssigned_to() {
        return assigned_to;
    }

    public String getAssignee_initial() {
        return assignee_initial;
    }

    public void setAssignee_initial(String assignee_initial) {
        this.assignee_initial = assignee_initial;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getAssignee_names() {
        return assignee_names;
    }

    public String getAssignee_title() {
        return assignee_title;
    }

    public String getCust_contact() {
        return cust_contact;
    }

    public void setCust_contact(String cust_contact) {
        this.cust_contact = cust_contact;
    }

    public String getCust_email() {
        return cust_email;
    }

    public void setCust_email(String cust_email) {
        this.cust_email = cust_email;
    }

    public String getCust_status() {
        return cust_status;
    }

    public void setCust_status(String cust_status) {
        this.cust_status = cust_status;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDays_span() {
        return days_span;
    }

    public String getDescription() {
        return description;
    }

    public String getDispay_text() {
        return dispay_text;
    }

    public void setDispay_text(String dispay_text) {
        this.dispay_text = dispay_text;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEmpColor() {
        return empColor;
    }

    public void setEmpColor(String empColor) {
        this.empColor = empColor;
    }

    public String getEmp_act_status() {
        return emp_act_status;
    }

    public void setEmp_act_status(String emp_act_status) {
        this.emp_act_status = emp_act_status;
    }

    public String getEmp_act_status_name() {
        return emp_act_status_name;
    }

    public void setEmp_act_status_name(String emp_act_status_name) {
        this.emp_act_status_name = emp_act_status_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEnd_date_only() {
        return end_date_only;
    }

    public void setEnd_date_only(String end_date_only) {
        this.end_date_only = end_date_only;
    }

    public String getEnd_time_only() {
        return end_time_only;
    }

    public void setEnd_time_only(String end_time_only) {
        this.end_time_only = end_time_only;
    }

    public void setEst_sales_company_name(String est_sales_company_name) {
        this.est_sales_company_name = est_sales_company_name;
    }

    public String getEst_sales_date() {
        return est_sales_date;
    }

    public void setEst_sales_date(String est_sales_date) {
        this.est_sales_date = est_sales_date;
    }

    public String getEst_sales_lead_assign_to() {
        return est_sales_lead_assign_to;
    }

    public void setEst_sales_lead_assign_to(String est_sales_lead_assign_to) {
        this.est_sales_lead_assign_to = est_sales_lead_assign_to;
    }

    public String getEst_sales_lead_value() {
        return est_sales_lead_value;
    }

    public void setEst_sales_lead_value(String est_sales_lead_value) {
        this.est_sales_lead_value = est_sales_lead_value;
    }

    public void setEst_sales_name(String est_sales_name) {
        this.est_sales_name = est_sales_name;
    }

    public String getEst_sales_opportunity_name() {
        return est_sales_opportunity_name;
    }

    public void setEst_sales_opportunity_name(String est_sales_opportunity_name) {
        this.est_sales_opportunity_name = est_sales_opportunity_name;
    }

    public String getEst_sales_title() {
        return est_sales_title;
    }

    public void setEst_sales_title(String est_sales_title) {
        this.est_sales_title = est_sales_title;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_length() {
        return event_length;
    }

    public void setEvent_length(String event_length) {
        this.event_length = event_length;
    }

    public String getEvent_length_date() {
        return event_length_date;
    }

    public void setEvent_length_date(String event_length_date) {
        this.event_length_date = event_length_date;
    }

    public String getEvent_pid() {
        return event_pid;
    }

    public void setFormatted_end_date(String formatted_end_date) {
        this.formatted_end_date = formatted_end_date;
    }

    public String getFull_day() {
        return full_day;
    }

    public void setFull_day(String full_day) {
        this.full_day = full_day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(String isHeader) {
        this.isHeader = isHeader;
    }

    public String getIs_time_off_requests() {
        return is_time_off_requests;
    }

    public void setIs_time_off_requests(String is_time_off_requests) {
        this.is_time_off_requests = is_time_off_requests;
    }

    public String getLocation() {
        return location;
    }

    public String getMeeting_type() {
        return meeting_type;
    }

    public String getModule_id() {
        return module_id;
    }

    public boolean isNoEvent() {
        return noEvent;
    }

    public void setNoEvent(boolean noEvent) {
        this.noEvent = noEvent;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrg_start_date_only() {
        return org_start_date_only;
    }

    public void setOrg_start_date_only(String org_start_date_only) {
        this.org_start_date_only = org_start_date_only;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public String getPrj_address1() {
        return prj_address1;
    }

    public void setPrj_address1(String prj_address1) {
        this.prj_address1 = prj_address1;
    }

    public String getPrj_address2() {
        return prj_address2;
    }

    public void setPrj_address2(String prj_address2) {
        this.prj_address2 = prj_address2;
    }

    public String getPrj_city() {
        return prj_city;
    }

    public void setPrj_city(String prj_city) {
        this.prj_city = prj_city;
    }

    public String getPrj_state() {
        return prj_state;
    }

    public void setPrj_state(String prj_state) {
        this.prj_state = prj_state;
    }

    public String getPrj_zip() {
        return prj_zip;
    }

    public void setPrj_zip(String prj_zip) {
        this.prj_zip = prj_zip;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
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

    public String getProvider() {
        return provider;
    }

    public String getRec_pattern() {
        return rec_pattern;
    }

    public String getRec_type() {
        return rec_type;
    }

    public void setRec_type(String rec_type) {
        this.rec_type = rec_type;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date_only() {
        return start_date_only;
    }

    public void setStart_date_only(String start_date_only) {
        this.start_date_only = start_date_only;
    }

    public String getStart_time_only() {
        return start_time_only;
    }

    public void setStart_time_only(String start_time_only) {
        this.start_time_only = start_time_only;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime_off() {
        return time_off;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWbs() {
        return wbs;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    @Override
    public int getModelType() {
        // CALENDER_DATA comes from ModelType, the only implemented interface that can declare it.
        // Every event therefore reports the same model type, whatever its fields hold.
        return CALENDER_DATA;
    }
}
