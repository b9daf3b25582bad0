/*
 * Wraps one VehicleLogsData record with success and message text, in the same shape as
 * VhicleLogsDataResponce.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of saving a vehicle log.
 */
public class VhicleLogsUpdateResponce implements Serializable {
    String success = "";
    String message = "";
    /**
     * No default is given, so getData returns null until data is set.
     */
    VehicleLogsData data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VehicleLogsData getData() {
        return data;
    }

    public void setData(VehicleLogsData data) {
        this.data = data;
    }
}
