/*
 * Describes one project choice by its id and label, the customer's id, name and contact id, and an
 * address split into two lines plus city, state and zip. Every field is text that starts empty and
 * has a plain getter and setter, with no checks and no link between fields. Setting customer_id
 * therefore leaves customer_name unchanged.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A project in the calendar event form.
 */
public class Projects implements Serializable {
    /**
     * id and label are free text; nothing here checks that id is numeric or unique.
     */
    String id = "";
    String label = "";
    String customer_id = "";
    String customer_name = "";
    String customer_contact_id = "";
    /**
     * The address parts are separate fields. Code that shows a one-line address must join them
     * itself and skip empty parts, such as an empty address2.
     */
    String address1 = "";
    String address2 = "";
    String city = "";
    String state = "";
    String zip = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public void setCustomer_contact_id(String customer_contact_id) {
        this.customer_contact_id = customer_contact_id;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
