/*
 * Holds one service record: ids, names, a note, an open flag and two directory lists, one of
 * strings and one of Employee. Each accessor reads or writes a single field, and getters hand out
 * the stored lists without copying.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceData implements Serializable {
    /**
     * directories has only a getter while directories_modify can be replaced, and nothing keeps
     * the string list and the Employee list in step.
     */
    ArrayList<String> directories = new ArrayList<>();
    ArrayList<Employee> directories_modify = new ArrayList<>();
    String name = "";
    String note = "";
    /**
     * open is the only non-text field here; it defaults to false and setOpen changes it in place.
     */
    boolean open;
    /**
     * original_service_id, service_id and service_parent_id are independent strings, so setting
     * one never updates another.
     */
    String original_service_id = "";
    String service_id = "";
    String service_name = "";
    String service_parent_id = "";

    public ArrayList<String> getDirectories() {
        return directories;
    }

    public ArrayList<Employee> getDirectories_modify() {
        return directories_modify;
    }

    public void setDirectories_modify(ArrayList<Employee> directories_modify) {
        this.directories_modify = directories_modify;
    }

    public String getName() {
        return name;
    }

    /**
     * name and service_name are separate fields, so a setter on one leaves the other unchanged;
     * note has a getter only.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getOriginal_service_id() {
        return original_service_id;
    }

    public void setOriginal_service_id(String original_service_id) {
        this.original_service_id = original_service_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_parent_id() {
        return service_parent_id;
    }

    public void setService_parent_id(String service_parent_id) {
        this.service_parent_id = service_parent_id;
    }
}
