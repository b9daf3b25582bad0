/*
 * Holds a success string and a nested Data object whose single list holds DailylogDeliveredItem
 * entries.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_daily_project_reference_detail: the equipment delivered to the project.
 */
public class DailylogProjectRefDetailModel implements Serializable {
    String success = "";
    /**
     * Has no initializer, so getData returns null until set. Callers must check it before reaching
     * the list inside.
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
        /**
         * Starts empty, and setEquipment_delivered_items replaces it by reference, null included.
         */
        ArrayList<DailylogDeliveredItem> equipment_delivered_items = new ArrayList<>();

        public ArrayList<DailylogDeliveredItem> getEquipment_delivered_items() {
            return equipment_delivered_items;
        }

        public void setEquipment_delivered_items(ArrayList<DailylogDeliveredItem> equipment_delivered_items) {
            this.equipment_delivered_items = equipment_delivered_items;
        }
    }
}
