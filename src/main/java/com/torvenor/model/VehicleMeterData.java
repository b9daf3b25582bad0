/*
 * Holds the meter readings of one vehicle or piece of equipment. These are the last end mileage,
 * the last oil change and last scheduled maintenance by date and by hours, and odometer values for
 * maintenance, oil change and tire rotation.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * All fields are text that start empty and have getters only, so values reach them only through
 * same-package code or reflective filling such as deserialization.
 */
public class VehicleMeterData implements Serializable {
    String end_mileage = "";
    String equipment_id = "";
    String last_oil_changed_date = "";
    String last_oil_changed_hours = "";
    String last_schedule_maintenance_date = "";
    String last_schedule_maintenance_hours = "";
    String maintenance_odometer = "";
    String oil_change_odometer = "";
    String tire_rotation_odometer = "";
    String vehicle_id = "";

    public String getEnd_mileage() {
        return end_mileage;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public String getLast_oil_changed_date() {
        return last_oil_changed_date;
    }

    public String getLast_oil_changed_hours() {
        return last_oil_changed_hours;
    }

    public String getLast_schedule_maintenance_date() {
        return last_schedule_maintenance_date;
    }

    public String getLast_schedule_maintenance_hours() {
        return last_schedule_maintenance_hours;
    }

    public String getMaintenance_odometer() {
        return maintenance_odometer;
    }

    public String getOil_change_odometer() {
        return oil_change_odometer;
    }

    public String getTire_rotation_odometer() {
        return tire_rotation_odometer;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }
}
