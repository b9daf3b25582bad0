/*
 * Carries a time card list together with the settings sent alongside it: the date format, the view
 * mode, the weekly total, the current card, several feature flags and the global project. Every
 * flag and total is a string, so callers compare text and must parse weekly_total_time before
 * doing arithmetic. The data list is guarded against null on read, but global_project is not.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_timecards: the cards and the time card settings that come with them.
 */
public class TimeCardResponce implements Serializable {
    /**
     * success is a string rather than a boolean, so a check compares its text; it is empty until
     * set.
     */
    String success = "";
    String message = "";
    String company_date_format = "";
    String timecard_view = "";
    /**
     * Weekly total as text; parse it before adding or comparing it as a number, since an empty
     * value will not parse.
     */
    String weekly_total_time = "";
    String current_timecard = "";
    /**
     * This flag and the ones below are text values, not booleans, and each starts as an empty
     * string.
     */
    String has_labor_tc_cost_codes = "";
    String has_project_based_cost_codes = "";
    String allow_timecard_tags = "";
    String is_crew_sheet_running = "";
    String verify_time_by_employee = "";
    String verify_time_by_supervisor = "";
    /**
     * Null until set, and getGlobal_project returns it unguarded, so callers must check for null.
     */
    GlobalProject global_project;
    /**
     * Null until set; read it through getData so callers never see the null.
     */
    ArrayList<TimeCardData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public String getTimecard_view() {
        return timecard_view;
    }

    public void setTimecard_view(String timecard_view) {
        this.timecard_view = timecard_view;
    }

    public String getWeekly_total_time() {
        return weekly_total_time;
    }

    public void setWeekly_total_time(String weekly_total_time) {
        this.weekly_total_time = weekly_total_time;
    }

    public String getCurrent_timecard() {
        return current_timecard;
    }

    public void setCurrent_timecard(String current_timecard) {
        this.current_timecard = current_timecard;
    }

    public String getHas_labor_tc_cost_codes() {
        return has_labor_tc_cost_codes;
    }

    public void setHas_labor_tc_cost_codes(String has_labor_tc_cost_codes) {
        this.has_labor_tc_cost_codes = has_labor_tc_cost_codes;
    }

    public String getHas_project_based_cost_codes() {
        return has_project_based_cost_codes;
    }

    public void setHas_project_based_cost_codes(String has_project_based_cost_codes) {
        this.has_project_based_cost_codes = has_project_based_cost_codes;
    }

    public String getAllow_timecard_tags() {
        return allow_timecard_tags;
    }

    public void setAllow_timecard_tags(String allow_timecard_tags) {
        this.allow_timecard_tags = allow_timecard_tags;
    }

    public String getIs_crew_sheet_running() {
        return is_crew_sheet_running;
    }

    public void setIs_crew_sheet_running(String is_crew_sheet_running) {
        this.is_crew_sheet_running = is_crew_sheet_running;
    }

    public String getVerify_time_by_employee() {
        return verify_time_by_employee;
    }

    public void setVerify_time_by_employee(String verify_time_by_employee) {
        this.verify_time_by_employee = verify_time_by_employee;
    }

    public String getVerify_time_by_supervisor() {
        return verify_time_by_supervisor;
    }

    public void setVerify_time_by_supervisor(String verify_time_by_supervisor) {
        this.verify_time_by_supervisor = verify_time_by_supervisor;
    }

    public GlobalProject getGlobal_project() {
        return global_project;
    }

    public void setGlobal_project(GlobalProject global_project) {
        this.global_project = global_project;
    }

    /**
     * When data is null, this returns a fresh empty list without storing it, so adding to that
     * list does not change this response; use setData instead.
     */
    public ArrayList<TimeCardData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Passing null is allowed; getData then reports an empty list again.
     */
    public void setData(ArrayList<TimeCardData> data) {
        this.data = data;
    }
}
