/*
 * Read-only wrapper for a list of ServiceTicketsData, a list of ModuleStatus and two text fields;
 * every field has a getter only and the lists start empty.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceTicketsResponce implements Serializable {
    ArrayList<ServiceTicketsData> data = new ArrayList<>();
    /**
     * is_custom_service_ticket is text, so any check on it compares strings.
     */
    String is_custom_service_ticket = "";
    ArrayList<ModuleStatus> module_status = new ArrayList<>();
    String success = "";

    public ArrayList<ServiceTicketsData> getData() {
        return data;
    }

    public String getIs_custom_service_ticket() {
        return is_custom_service_ticket;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public String getSuccess() {
        return success;
    }
}
