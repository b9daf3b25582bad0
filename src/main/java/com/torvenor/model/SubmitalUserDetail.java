/*
 * Holds five string fields for one recipient, each defaulting to "" and each with a plain getter
 * and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A person a submittal is sent to.
 */
public class SubmitalUserDetail implements Serializable {
    String user_id = "";
    String contact_id = "";
    String display_name = "";
    String company_name = "";
    /**
     * Kept as a String rather than a boolean, so callers compare its text. user_id and contact_id
     * are separate fields, and setting one leaves the other untouched.
     */
    String is_send_to_contact = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getIs_send_to_contact() {
        return is_send_to_contact;
    }

    public void setIs_send_to_contact(String is_send_to_contact) {
        this.is_send_to_contact = is_send_to_contact;
    }
}
