/*
 * Wraps a success string, a company date format string and a list of FormsAndCheckListData.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the form and checklist list.
 */
public class formsAndCheckListResponse implements Serializable {
    String success = "";
    /**
     * Starts as an empty string, so a caller gets '' rather than null if it is never filled and
     * should check for emptiness before using it as a format.
     */
    String company_date_format = "";
    ArrayList<FormsAndCheckListData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public ArrayList<FormsAndCheckListData> getData() {
        // Substitutes a new, unstored empty list for null, so the result can always be iterated,
        // but anything added to that substitute is lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<FormsAndCheckListData> data) {
        this.data = data;
    }
}
