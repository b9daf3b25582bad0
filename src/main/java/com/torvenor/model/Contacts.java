/*
 * Holds one contact entry as sixteen string fields, each with a getter and none with a setter.
 * This class therefore offers no way to change a value once it is set.
 */
package com.torvenor.model;

import java.io.Serializable;

public class Contacts implements Serializable {
    String cell = "";
    String company_id = "";
    String company_name = "";
    String contact_id = "";
    /**
     * contact_name, display_name and fullname are three separate fields, and none is derived from
     * first_name or last_name here.
     */
    String contact_name = "";
    String dir_type = "";
    String directory_id = "";
    String display_name = "";
    String email = "";
    String first_name = "";
    String fullname = "";
    String last_name = "";
    String phone = "";
    String state = "";
    /**
     * type and type_id, like dir_type and directory_id, are stored side by side with no check that
     * they agree.
     */
    String type = "";
    String type_id = "";

    public String getCell() {
        return cell;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_id() {
        return contact_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getDir_type() {
        return dir_type;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }
}
