/*
 * Carries a send reply with success and message text, a short link and the last contacted date;
 * all four default to empty strings and have only getters.
 */
package com.torvenor.model;

import java.io.Serializable;

public class MessageModel implements Serializable {
    String last_contacted_date = "";
    String message = "";
    String short_link = "";
    String success = "";

    public String getLast_contacted_date() {
        return last_contacted_date;
    }

    public String getMessage() {
        return message;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getSuccess() {
        return success;
    }
}
