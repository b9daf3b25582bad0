/*
 * Holds a success string, a message and one EquipmentData, each with a setter. data has no
 * initializer, so getData() returns null until set, while the two strings start empty.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of add_equipment_log / get_equipment_log_detail.
 */
public class EquipmentUpdateResponce implements Serializable {
    String success = "";
    String message = "";
    EquipmentData data;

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

    public EquipmentData getData() {
        return data;
    }

    public void setData(EquipmentData data) {
        this.data = data;
    }
}
