/*
 * Holds the title, body, notify date and notify time of one email as strings. It reports where it
 * belongs in three history tables by returning a fixed constant from each of the three handler
 * interfaces it implements.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;

import java.io.Serializable;

/**
 * An email sent to a contact, as listed in its history.
 */
public class EmailModel implements Serializable, EmployeeHistoryTablePositionHandler, CustomerHistoryTablePositionHandler, VendorHistoryTablePositionHandler {
    String msg_title = "";
    String msg_body = "";
    String notify_email_on_date = "";
    String notify_email_on_time = "";

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public String getNotify_email_on_date() {
        return notify_email_on_date;
    }

    public void setNotify_email_on_date(String notify_email_on_date) {
        this.notify_email_on_date = notify_email_on_date;
    }

    public String getNotify_email_on_time() {
        return notify_email_on_time;
    }

    public void setNotify_email_on_time(String notify_email_on_time) {
        this.notify_email_on_time = notify_email_on_time;
    }

    /**
     * Each position getter names its interface before EMAILS because all three interfaces supply a
     * constant with that name. An unqualified EMAILS would be ambiguous and would not compile. The
     * three values need not be equal, so each table gets its own position.
     */
    @Override
    public int getEmployeeHistoryPosition() {
        return EmployeeHistoryTablePositionHandler.EMAILS;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.EMAILS;
    }

    @Override
    public int getVendorHistoryPosition() {
        return VendorHistoryTablePositionHandler.EMAILS;
    }
}
