/*
 * Wraps the daily logs list together with success, message, the company date format and a
 * dailylog_view string. Each field has a getter and a setter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_daily_logs.
 */
public class DailyLogsResponse implements Serializable {
    String success = "";
    String message = "";
    String company_date_format = "";
    String dailylog_view = "";
    /**
     * Only data lacks an initializer, so it stays null until set, while the strings start empty.
     */
    ArrayList<DailyLogsData> data;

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

    public String getDailylog_view() {
        return dailylog_view;
    }

    public void setDailylog_view(String dailylog_view) {
        this.dailylog_view = dailylog_view;
    }

    public ArrayList<DailyLogsData> getData() {
        // Returns a new empty list when data is null, so loops need no null check. That list is
        // not stored, so items added to it are lost, and the next call returns another new list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<DailyLogsData> data) {
        this.data = data;
    }
}
