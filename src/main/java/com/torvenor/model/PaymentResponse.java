/*
 * Holds a success string, a list of ModuleStatus entries and a list of PaymentData entries, each
 * with a getter and a setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_payments.
 */
public class PaymentResponse implements Serializable {
    String success = "";
    /**
     * Has no initializer, so getModule_status returns null until the list is set or filled.
     */
    ArrayList<ModuleStatus> module_status;
    ArrayList<PaymentData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    public ArrayList<PaymentData> getData() {
        // A null list yields a new empty list that is not stored, so adding to the result when
        // data is null is lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<PaymentData> data) {
        this.data = data;
    }
}
