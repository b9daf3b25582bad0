/*
 * Wraps a success flag and a list of VehicleMeterData readings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_vehicle_odometers / get_equipment_odometers.
 */
public class VehicleMeterResponce implements Serializable {
    String success = "";
    ArrayList<VehicleMeterData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * When data was never set or was set to null, this returns a new empty list, so changes to
     * that result are lost.
     */
    public ArrayList<VehicleMeterData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<VehicleMeterData> data) {
        this.data = data;
    }
}
