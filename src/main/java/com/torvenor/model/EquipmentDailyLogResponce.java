/*
 * Holds a success string and one Data object. Data splits the equipment entries of a daily log
 * into three lists of EquipmentLogData: plain equipment items, change order items and estimate
 * items. A reader calls getData() and then the getter for one list. Each list starts empty, so
 * iterating needs no null check as long as the setters are not given null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_equipment_timecards_detail: the equipment of a project for a daily log.
 */
public class EquipmentDailyLogResponce implements Serializable {
    String success = "";
    /**
     * Null until set, unlike the lists inside it, so check getData() before reaching them.
     */
    Data data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        ArrayList<EquipmentLogData> equipment_item = new ArrayList<>();
        ArrayList<EquipmentLogData> change_order_equipment_item = new ArrayList<>();
        ArrayList<EquipmentLogData> estimate_equipment_item = new ArrayList<>();

        public ArrayList<EquipmentLogData> getEquipment_item() {
            return equipment_item;
        }

        public void setEquipment_item(ArrayList<EquipmentLogData> equipment_item) {
            this.equipment_item = equipment_item;
        }

        public ArrayList<EquipmentLogData> getChange_order_equipment_item() {
            return change_order_equipment_item;
        }

        public void setChange_order_equipment_item(ArrayList<EquipmentLogData> change_order_equipment_item) {
            this.change_order_equipment_item = change_order_equipment_item;
        }

        public ArrayList<EquipmentLogData> getEstimate_equipment_item() {
            return estimate_equipment_item;
        }

        public void setEstimate_equipment_item(ArrayList<EquipmentLogData> estimate_equipment_item) {
            this.estimate_equipment_item = estimate_equipment_item;
        }
    }
}
