/*
 * Wraps a list of ContactData with message and success strings. data starts as an empty list, and
 * getData returns that list itself.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactResponce implements Serializable {
    ArrayList<ContactData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<ContactData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
