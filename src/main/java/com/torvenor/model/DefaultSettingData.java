/*
 * Holds calendar display settings as string fields plus one boolean. Every field has a plain
 * getter and setter. Each setter stores any text, null included, without checking it, so code
 * reading a module's setting must compare its text itself.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * The calendar filter settings: "1" for each module shown. selectAll is set by the screen.
 */
public class DefaultSettingData implements Serializable {
    /**
     * show_unassigned and hide_weekends are separate strings beside the module fields, and nothing
     * here links them to selectAll.
     */
    String show_unassigned = "";
    String hide_weekends = "";
    /**
     * Kept as one string. No parsing or splitting of it happens here.
     */
    String employee_filter = "";
    String todos = "";
    String projects = "";
    String inspections = "";
    String punchlists = "";
    String service_tickets = "";
    /**
     * sales_activity and my_sales_activity are independent, so changing one leaves the other as it
     * was.
     */
    String sales_activity = "";
    String my_sales_activity = "";
    String renewals = "";
    String safety_meetings = "";
    String work_orders = "";
    String schedule = "";
    String employee_activity = "";
    /**
     * crew_schedule and crew_schedule_all are independent fields, and setting one does not change
     * the other.
     */
    String crew_schedule = "";
    String crew_schedule_all = "";
    String bills = "";
    String compliance_notice = "";
    String estimates = "";
    String invoices = "";
    String permits = "";
    String purchase_orders = "";
    String rfi = "";
    String submittals = "";
    /**
     * Starts false and is not derived from the string fields. Setting every module field does not
     * set it, and setSelectAll(true) leaves each module field unchanged, so code that toggles all
     * modules must write each field itself.
     */
    boolean selectAll = false;

    public String getShow_unassigned() {
        return show_unassigned;
    }

    public void setShow_unassigned(String show_unassigned) {
        this.show_unassigned = show_unassigned;
    }

    public String getHide_weekends() {
        return hide_weekends;
    }

    public void setHide_weekends(String hide_weekends) {
        this.hide_weekends = hide_weekends;
    }

    public String getEmployee_filter() {
        return employee_filter;
    }

    public void setEmployee_filter(String employee_filter) {
        this.employee_filter = employee_filter;
    }

    public String getTodos() {
        return todos;
    }

    public void setTodos(String todos) {
        this.todos = todos;
    }

    public String getProjects() {
        return projects;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }

    public String getInspections() {
        return inspections;
    }

    public void setInspections(String inspections) {
        this.inspections = inspections;
    }

    public String getPunchlists() {
        return punchlists;
    }

    public void setPunchlists(String punchlists) {
        this.punchlists = punchlists;
    }

    public String getService_tickets() {
        return service_tickets;
    }

    public void setService_tickets(String service_tickets) {
        this.service_tickets = service_tickets;
    }

    public String getSales_activity() {
        return sales_activity;
    }

    public void setSales_activity(String sales_activity) {
        this.sales_activity = sales_activity;
    }

    public String getMy_sales_activity() {
        return my_sales_activity;
    }

    public void setMy_sales_activity(String my_sales_activity) {
        this.my_sales_activity = my_sales_activity;
    }

    public String getRenewals() {
        return renewals;
    }

    public void setRenewals(String renewals) {
        this.renewals = renewals;
    }

    public String getSafety_meetings() {
        return safety_meetings;
    }

    public void setSafety_meetings(String safety_meetings) {
        this.safety_meetings = safety_meetings;
    }

    public String getWork_orders() {
        return work_orders;
    }

    public void setWork_orders(String work_orders) {
        this.work_orders = work_orders;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getEmployee_activity() {
        return employee_activity;
    }

    public void setEmployee_activity(String employee_activity) {
        this.employee_activity = employee_activity;
    }

    public String getCrew_schedule() {
        return crew_schedule;
    }

    public void setCrew_schedule(String crew_schedule) {
        this.crew_schedule = crew_schedule;
    }

    public String getCrew_schedule_all() {
        return crew_schedule_all;
    }

    public void setCrew_schedule_all(String crew_schedule_all) {
        this.crew_schedule_all = crew_schedule_all;
    }

    public String getBills() {
        return bills;
    }

    public void setBills(String bills) {
        this.bills = bills;
    }

    public String getCompliance_notice() {
        return compliance_notice;
    }

    public void setCompliance_notice(String compliance_notice) {
        this.compliance_notice = compliance_notice;
    }

    public String getEstimates() {
        return estimates;
    }

    public void setEstimates(String estimates) {
        this.estimates = estimates;
    }

    public String getInvoices() {
        return invoices;
    }

    public void setInvoices(String invoices) {
        this.invoices = invoices;
    }

    public String getPermits() {
        return permits;
    }

    public void setPermits(String permits) {
        this.permits = permits;
    }

    public String getPurchase_orders() {
        return purchase_orders;
    }

    public void setPurchase_orders(String purchase_orders) {
        this.purchase_orders = purchase_orders;
    }

    public String getRfi() {
        return rfi;
    }

    public void setRfi(String rfi) {
        this.rfi = rfi;
    }

    public String getSubmittals() {
        return submittals;
    }

    public void setSubmittals(String submittals) {
        this.submittals = submittals;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Changes only this boolean. For example, after setSelectAll(true), getTodos still returns
     * whatever text was stored before.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
