/*
 * Carries a success string, a company date format, a flag string for custom purchase order ids,
 * module status entries and a list of PurchaseOrderData records. Each field has a matching getter
 * and setter, and only the data list is guarded against null on read.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_purchase_orders.
 */
public class PurchaseOrderResponce implements Serializable {
    String success = "";
    String is_custom_purchase_order_id = "";
    String company_date_format = "";
    /**
     * module_status and data both start null, but only getData substitutes a list;
     * getModule_status can return null.
     */
    ArrayList<ModuleStatus> module_status;
    ArrayList<PurchaseOrderData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_custom_purchase_order_id() {
        return is_custom_purchase_order_id;
    }

    public void setIs_custom_purchase_order_id(String is_custom_purchase_order_id) {
        this.is_custom_purchase_order_id = is_custom_purchase_order_id;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    public ArrayList<PurchaseOrderData> getData() {
        // On null, returns a fresh empty list that is not stored back, so additions to it vanish;
        // use setData to keep a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<PurchaseOrderData> data) {
        this.data = data;
    }
}
