/*
 * Pairs a list of ServiceData with a list of Employee, both starting empty and both replaceable
 * through setters.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The services of the company and the contacts offering them.
 */
public class ServiceDetails implements Serializable {
    /**
     * Java serialization matches fields by name, so renaming sevices would break reading streams
     * written earlier.
     */
    ArrayList<ServiceData> sevices = new ArrayList<>();
    ArrayList<Employee> directories = new ArrayList<>();

    public ArrayList<ServiceData> getSevices() {
        return sevices;
    }

    public void setSevices(ArrayList<ServiceData> sevices) {
        this.sevices = sevices;
    }

    public ArrayList<Employee> getDirectories() {
        return directories;
    }

    public void setDirectories(ArrayList<Employee> directories) {
        this.directories = directories;
    }
}
