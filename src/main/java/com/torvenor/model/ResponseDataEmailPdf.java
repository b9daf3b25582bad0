/*
 * Carries a success string, a message and a sent_by_customer value, each starting empty and
 * readable through getters only.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ResponseDataEmailPdf implements Serializable {
    String message = "";
    String sent_by_customer = "";
    String success = "";

    public String getMessage() {
        return message;
    }

    public String getSent_by_customer() {
        return sent_by_customer;
    }

    public String getSuccess() {
        return success;
    }
}
