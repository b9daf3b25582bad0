/*
 * Carries a list of lead activities with message and success text; the list starts empty and has
 * no setter, unlike LeadActivityResponse, which guards a null list in its getter.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadSalesActivityResponse implements Serializable {
    ArrayList<LeadsActivity> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<LeadsActivity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
