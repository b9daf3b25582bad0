/*
 * Carries one ticket's fields as strings. Each has a plain getter and setter that stores its
 * argument unchanged, with no validation or parsing.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A previous service ticket of the same customer.
 */
public class CustomerTicketHistory implements Serializable {
    /**
     * service_ticket_id and company_ticket_id are kept apart, and nothing here links or checks one
     * against the other.
     */
    String service_ticket_id = "";
    String company_ticket_id = "";
    String title = "";
    String notes = "";
    /**
     * Kept as text, and no date parsing happens here. Sorting by this field compares strings
     * unless the caller parses them first.
     */
    String service_format_date = "";
    /**
     * service_tech_name and service_techs are independent, so setting one leaves the other
     * unchanged.
     */
    String service_tech_name = "";
    String service_techs = "";
    /**
     * A string, not a boolean, so any check on it compares text.
     */
    String job_on_time = "";

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    public void setService_ticket_id(String service_ticket_id) {
        this.service_ticket_id = service_ticket_id;
    }

    public String getCompany_ticket_id() {
        return company_ticket_id;
    }

    public void setCompany_ticket_id(String company_ticket_id) {
        this.company_ticket_id = company_ticket_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getService_format_date() {
        return service_format_date;
    }

    public void setService_format_date(String service_format_date) {
        this.service_format_date = service_format_date;
    }

    public String getService_tech_name() {
        return service_tech_name;
    }

    public void setService_tech_name(String service_tech_name) {
        this.service_tech_name = service_tech_name;
    }

    public String getService_techs() {
        return service_techs;
    }

    public void setService_techs(String service_techs) {
        this.service_techs = service_techs;
    }

    public String getJob_on_time() {
        return job_on_time;
    }

    public void setJob_on_time(String job_on_time) {
        this.job_on_time = job_on_time;
    }
}
