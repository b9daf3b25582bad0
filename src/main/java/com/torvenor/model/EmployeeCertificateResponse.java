/*
 * Read-only holder for a list of employee certificate entries, with a message and a success
 * string. The list starts empty, and with no setters, changes go through the package-private
 * fields.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeCertificateResponse implements Serializable {
    ArrayList<EmployeeCertificateData> data = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<EmployeeCertificateData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
