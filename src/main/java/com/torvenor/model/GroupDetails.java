/*
 * Describes one group as text fields that default to empty, an Employee list that starts empty and
 * an open flag that defaults to false. Every field has both a getter and a setter, so any part can
 * be changed in place.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupDetails implements Serializable {
    String description = "";
    String emp_id = "";
    ArrayList<Employee> employees = new ArrayList<>();
    String group_id = "";
    String group_name = "";
    String leader_id = "";
    /**
     * The only boolean here; it is not tied to any string field and changes only through setOpen.
     */
    boolean open;
    String user_id = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    /**
     * Returns the live list, and since setEmployees can store null, this can then return null.
     */
    public ArrayList<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(ArrayList<Employee> employees) {
        this.employees = employees;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLeader_id() {
        return leader_id;
    }

    public void setLeader_id(String leader_id) {
        this.leader_id = leader_id;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
