/*
 * Holds the list of invoice terms and the default term as text.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply listing the invoice terms and the default one.
 */
public class InvoicTeamResponce implements Serializable {
    String success = "";
    String default_term = "";
    ArrayList<InvoiceTeamData> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getDefault_term() {
        return default_term;
    }

    public void setDefault_term(String default_term) {
        this.default_term = default_term;
    }

    public ArrayList<InvoiceTeamData> getData() {
        // While data is null this returns a new empty list that is not stored, so items added to
        // it are lost; a list that has been set is returned as is.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<InvoiceTeamData> data) {
        this.data = data;
    }
}
