/*
 * Holds one contact as twelve string fields, each starting empty. Most fields have both a getter
 * and a setter. company_name can only be set here, and notes and title can only be read, so code
 * that fills a contact cannot change notes or title through this class.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ContactData implements Serializable {
    /**
     * cell and phone are separate fields, and neither falls back to the other when it is empty.
     */
    String cell = "";
    String company_name = "";
    String contact_id = "";
    String display_name = "";
    String email = "";
    String first_name = "";
    String last_name = "";
    String notes = "";
    String phone = "";
    String title = "";
    String type = "";
    String user_id = "";

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    /**
     * There is no getCompany_name, so a value stored here cannot be read back through this class.
     */
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    /**
     * display_name is stored on its own. Nothing here builds it from first_name and last_name, so
     * setting those two does not change it.
     */
    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
