/*
 * Holds a reply of ChangeOrderData entries along with module status entries, success text and a
 * custom change-order flag kept as text.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_change_orders.
 */
public class ChangeOrderResponce implements Serializable {
    String success = "";
    String is_custom_change_order = "";
    ArrayList<ModuleStatus> module_status;
    ArrayList<ChangeOrderData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_custom_change_order() {
        return is_custom_change_order;
    }

    public void setIs_custom_change_order(String is_custom_change_order) {
        this.is_custom_change_order = is_custom_change_order;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        // Unlike getData, this returns the field directly, so it is null when no list was set and
        // callers must check before looping.
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    public ArrayList<ChangeOrderData> getData() {
        // A null data list yields a fresh empty list that is not stored, so additions to it never
        // reach this object.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ChangeOrderData> data) {
        this.data = data;
    }
}
