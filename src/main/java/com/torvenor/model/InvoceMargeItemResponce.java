/*
 * Holds one reply used when building an invoice: three item lists, a list of estimate sections and
 * three text flags besides success. The list getters never return null, because an unset field
 * yields a new empty list, so callers can iterate without checks.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_project_budget_items for an invoice: budget, work order and change order items
 * and the estimate sections.
 */
public class InvoceMargeItemResponce implements Serializable {
    String success = "";
    String allow_overbilling = "";
    String billing_option = "";
    String group_co_count = "";
    /**
     * The four list fields start as null, unlike the string fields, and their setters can set them
     * back to null; the getters hide this from readers.
     */
    ArrayList<InvoiceItemData> data;
    ArrayList<InvoiceItemData> work_order_data;
    ArrayList<InvoiceItemData> change_order_data;
    ArrayList<SectionInvoiceData> estimate_section;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getAllow_overbilling() {
        return allow_overbilling;
    }

    public void setAllow_overbilling(String allow_overbilling) {
        this.allow_overbilling = allow_overbilling;
    }

    public String getBilling_option() {
        return billing_option;
    }

    public void setBilling_option(String billing_option) {
        this.billing_option = billing_option;
    }

    public String getGroup_co_count() {
        return group_co_count;
    }

    public void setGroup_co_count(String group_co_count) {
        this.group_co_count = group_co_count;
    }

    public ArrayList<InvoiceItemData> getData() {
        // The empty list returned for a null field is made fresh on each call and is not stored,
        // so items added to it are lost; to keep items, build a list and pass it to setData. Once
        // a list is set, that same object is returned, and edits to it show here.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<InvoiceItemData> data) {
        this.data = data;
    }

    public ArrayList<InvoiceItemData> getWork_order_data() {
        return work_order_data == null ? new ArrayList<>() : work_order_data;
    }

    public void setWork_order_data(ArrayList<InvoiceItemData> work_order_data) {
        this.work_order_data = work_order_data;
    }

    public ArrayList<InvoiceItemData> getChange_order_data() {
        return change_order_data == null ? new ArrayList<>() : change_order_data;
    }

    public void setChange_order_data(ArrayList<InvoiceItemData> change_order_data) {
        this.change_order_data = change_order_data;
    }

    public ArrayList<SectionInvoiceData> getEstimate_section() {
        return estimate_section == null ? new ArrayList<>() : estimate_section;
    }

    public void setEstimate_section(ArrayList<SectionInvoiceData> estimate_section) {
        this.estimate_section = estimate_section;
    }
}
