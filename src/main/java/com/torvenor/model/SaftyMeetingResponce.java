/*
 * Carries a success string, a company date format and a list of SaftyMeetingData records, each
 * with a getter and setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the safety meeting list.
 */
public class SaftyMeetingResponce implements Serializable {
    String success = "";
    String company_date_format = "";
    ArrayList<SaftyMeetingData> data;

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

    public ArrayList<SaftyMeetingData> getData() {
        // When data is null this builds a new empty list on each call and does not store it, so
        // edits to the result are lost unless handed to setData.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<SaftyMeetingData> data) {
        this.data = data;
    }
}
