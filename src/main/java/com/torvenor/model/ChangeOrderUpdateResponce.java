/*
 * Holds the reply to a change order update: one ChangeOrderData plus message and success strings,
 * all read through getters with no setters.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ChangeOrderUpdateResponce implements Serializable {
    ChangeOrderData data;
    String message = "";
    String success = "";

    public ChangeOrderData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
