/*
 * Holds a success flag and a total unread count, both as strings with setters.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Reply of get_company_unread_msg_count.
 */
public class MessageUnReadModel implements Serializable {
    String success = "";
    /**
     * The count is text, so parse it before any arithmetic; the empty default is not a number.
     */
    String total_unread_msg_count = "";

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTotal_unread_msg_count() {
        return total_unread_msg_count;
    }

    public void setTotal_unread_msg_count(String total_unread_msg_count) {
        this.total_unread_msg_count = total_unread_msg_count;
    }
}
