/*
 * Holds the invoice list reply together with its default message, custom-invoice flag, total
 * balance due and per-module status, each readable and writable through its own accessor.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_invoices.
 */
public class InvoiceResponce implements Serializable {
    String success = "";
    String default_invoice_message = "";
    String is_custom_invoice = "";
    String inv_total_balance_due = "";
    /**
     * Unlike the strings, module_status has no default and no null guard, so getModule_status
     * returns null until it is set.
     */
    ArrayList<ModuleStatus> module_status;
    ArrayList<InvoiceData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getDefault_invoice_message() {
        return default_invoice_message;
    }

    public void setDefault_invoice_message(String default_invoice_message) {
        this.default_invoice_message = default_invoice_message;
    }

    public String getIs_custom_invoice() {
        return is_custom_invoice;
    }

    public void setIs_custom_invoice(String is_custom_invoice) {
        this.is_custom_invoice = is_custom_invoice;
    }

    public String getInv_total_balance_due() {
        return inv_total_balance_due;
    }

    public void setInv_total_balance_due(String inv_total_balance_due) {
        this.inv_total_balance_due = inv_total_balance_due;
    }

    public ArrayList<ModuleStatus> getModule_status() {
        return module_status;
    }

    public void setModule_status(ArrayList<ModuleStatus> module_status) {
        this.module_status = module_status;
    }

    /**
     * Returns a fresh empty list when data is null; that list is not stored, so items added to it
     * are lost and the next call yields another new list.
     */
    public ArrayList<InvoiceData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<InvoiceData> data) {
        this.data = data;
    }
}
