/*
 * Holds a record of clock-in and clock-out times, hours worked, cost code, project, crew and tags,
 * and injury details, all stored as text. Every field starts as an empty string and has a getter;
 * every field except detail_id also has a setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class Items implements Serializable {
    /**
     * any_injury and injury_note are separate strings and nothing here ties the note to the flag,
     * so either can be set without the other.
     */
    String any_injury = "";
    /**
     * clock_in_time and clock_out_time are plain strings with no format check here, and nothing
     * compares them with hours_worked.
     */
    String clock_in_time = "";
    String clock_out_time = "";
    String cost_code_csi_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String crew_emp = "";
    String detail_id = "";
    String emp_tags = "";
    /**
     * hours_worked is kept as text, so any sum or comparison must parse it first; the empty
     * default means unset, not zero.
     */
    String hours_worked = "";
    String injury_note = "";
    String project_id = "";
    String project_name = "";
    String tag_names = "";
    String user_id = "";

    public String getAny_injury() {
        return any_injury;
    }

    /**
     * Each setter stores the value as given, so passing null replaces the empty default and the
     * matching getter then returns null.
     */
    public void setAny_injury(String any_injury) {
        this.any_injury = any_injury;
    }

    public String getClock_in_time() {
        return clock_in_time;
    }

    public void setClock_in_time(String clock_in_time) {
        this.clock_in_time = clock_in_time;
    }

    public String getClock_out_time() {
        return clock_out_time;
    }

    public void setClock_out_time(String clock_out_time) {
        this.clock_out_time = clock_out_time;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public void setCost_code_csi_code(String cost_code_csi_code) {
        this.cost_code_csi_code = cost_code_csi_code;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getCrew_emp() {
        return crew_emp;
    }

    public void setCrew_emp(String crew_emp) {
        this.crew_emp = crew_emp;
    }

    /**
     * detail_id has no setter, so code outside this package cannot change it; only same-package
     * code or reflection can fill it.
     */
    public String getDetail_id() {
        return detail_id;
    }

    public String getEmp_tags() {
        return emp_tags;
    }

    public void setEmp_tags(String emp_tags) {
        this.emp_tags = emp_tags;
    }

    public String getHours_worked() {
        return hours_worked;
    }

    public void setHours_worked(String hours_worked) {
        this.hours_worked = hours_worked;
    }

    public String getInjury_note() {
        return injury_note;
    }

    public void setInjury_note(String injury_note) {
        this.injury_note = injury_note;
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

    public String getTag_names() {
        return tag_names;
    }

    public void setTag_names(String tag_names) {
        this.tag_names = tag_names;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
