/*
 * Holds two lists of Employee, employees and contractors, each starting empty; getters return the
 * stored list itself and setters replace it, null included.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The people a schedule task can be assigned to.
 */
public class Schedule_Colletions implements Serializable {
    /**
     * Both lists share one element type, so only the field an Employee sits in separates the
     * groups.
     */
    ArrayList<Employee> employees = new ArrayList<>();
    ArrayList<Employee> contractors = new ArrayList<>();

    public ArrayList<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(ArrayList<Employee> employees) {
        this.employees = employees;
    }

    public ArrayList<Employee> getContractors() {
        return contractors;
    }

    public void setContractors(ArrayList<Employee> contractors) {
        this.contractors = contractors;
    }
}
