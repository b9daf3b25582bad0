/*
 * Holds a reply as a status string, a message, a date-format string, a sync string and a list of
 * ExpenseData. Each string starts empty, and getData never returns null, so callers can read any
 * field without null checks unless a setter stores null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_project_expense: the expenses and the company date format.
 */
public class ExpenseResponce implements Serializable {
    String success = "";
    String message = "";
    String company_date_format = "";
    String quickbook_sync = "";
    ArrayList<ExpenseData> data;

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

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public String getQuickbook_sync() {
        return quickbook_sync;
    }

    public void setQuickbook_sync(String quickbook_sync) {
        this.quickbook_sync = quickbook_sync;
    }

    /**
     * When data is null this hands back a new empty list each call, so items added to that result
     * are not kept; only a list given to setData is shared with the caller.
     */
    public ArrayList<ExpenseData> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<ExpenseData> data) {
        this.data = data;
    }
}
