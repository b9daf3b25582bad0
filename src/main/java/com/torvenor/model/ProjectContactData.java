/*
 * Bundles a customer's id, name and type with two contact lists, contacts and customer_contacts,
 * which hold different element types. All strings default to "" and both lists start empty.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The contacts of a project and of its customer.
 */
public class ProjectContactData implements Serializable {
    String customer_id = "";
    String customer_name = "";
    String type = "";
    /**
     * The getters return these lists themselves, not copies, so edits made through them change
     * this object. A setter given null makes its getter return null from then on.
     */
    ArrayList<Contacts> contacts = new ArrayList<>();
    ArrayList<ContactData> customer_contacts = new ArrayList<>();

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Contacts> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contacts> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<ContactData> getCustomer_contacts() {
        return customer_contacts;
    }

    public void setCustomer_contacts(ArrayList<ContactData> customer_contacts) {
        this.customer_contacts = customer_contacts;
    }
}
