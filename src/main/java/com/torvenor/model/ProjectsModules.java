/*
 * Holds one value per project module, such as bills, daily logs or work orders, each read through
 * its own getter. The class has no setters, so code outside this package can only read values that
 * something else filled in. Every field is text that starts empty except time_cards, a boolean
 * that starts false.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ProjectsModules implements Serializable {
    /**
     * Each module value is kept exactly as stored and nothing here interprets it, so the meaning
     * of any value, the empty default included, is up to the caller.
     */
    String bills = "";
    String change_orders = "";
    String corporate_calendar = "";
    String correspondences = "";
    String daily_logs = "";
    String equipment_logs = "";
    String estimates = "";
    String forms_checklist = "";
    String incidents = "";
    String inspections = "";
    String invoice_merge = "";
    String notes = "";
    String project_permits = "";
    String punchlists = "";
    String purchase_orders = "";
    String safety_meetings = "";
    String service_tickets = "";
    String sub_contracts = "";
    String submittals = "";
    /**
     * time_cards is the only boolean here, so callers test it directly, while every other module
     * value has to be compared as text.
     */
    boolean time_cards;
    String todos = "";
    String vehicle_logs = "";
    String work_orders = "";

    public String getBills() {
        return bills;
    }

    public String getChange_orders() {
        return change_orders;
    }

    public String getCorporate_calendar() {
        return corporate_calendar;
    }

    public String getCorrespondences() {
        return correspondences;
    }

    public String getDaily_logs() {
        return daily_logs;
    }

    public String getEquipment_logs() {
        return equipment_logs;
    }

    public String getEstimates() {
        return estimates;
    }

    public String getForms_checklist() {
        return forms_checklist;
    }

    public String getIncidents() {
        return incidents;
    }

    public String getInspections() {
        return inspections;
    }

    public String getInvoice_merge() {
        return invoice_merge;
    }

    public String getNotes() {
        return notes;
    }

    public String getProject_permits() {
        return project_permits;
    }

    public String getPunchlists() {
        return punchlists;
    }

    public String getPurchase_orders() {
        return purchase_orders;
    }

    public String getSafety_meetings() {
        return safety_meetings;
    }

    public String getService_tickets() {
        return service_tickets;
    }

    public String getSub_contracts() {
        return sub_contracts;
    }

    public String getSubmittals() {
        return submittals;
    }

    /**
     * Returns false when nothing has set time_cards, since boolean fields default to false.
     */
    public boolean getTime_cards() {
        return time_cards;
    }

    public String getTodos() {
        return todos;
    }

    public String getVehicle_logs() {
        return vehicle_logs;
    }

    public String getWork_orders() {
        return work_orders;
    }
}
