/*
 * Describes one vehicle by id with two name fields, name and vehicle_name, each with its own
 * getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;

public class VehiclesData implements Serializable {
    /**
     * The two name fields are independent; setting one does not change the other.
     */
    String name = "";
    String vehicle_id = "";
    String vehicle_name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }
}
