/*
 * Holds a reply listing BillsData entries together with success text, a custom bill id flag and a
 * company date format string, each read or replaced through accessors.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_bills.
 */
public class BillsResponce implements Serializable {
    String success = "";
    String is_custom_bill_id = "";
    /**
     * The format is kept as plain text; nothing here applies or checks it.
     */
    String company_date_format = "";
    ArrayList<BillsData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getIs_custom_bill_id() {
        return is_custom_bill_id;
    }

    public void setIs_custom_bill_id(String is_custom_bill_id) {
        this.is_custom_bill_id = is_custom_bill_id;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    public ArrayList<BillsData> getData() {
        // When data is null a fresh empty list is returned and not stored, so additions to it are
        // lost; setData attaches a list that stays.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<BillsData> data) {
        this.data = data;
    }
}
