/*
 * Holds a success string, a message and a list of SectionInvoiceData sections.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the estimate items for an invoice import: its sections.
 */
public class EstimateInvoiceItemResponce implements Serializable {
    String success = "";
    String message = "";
    ArrayList<SectionInvoiceData> sections;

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

    /**
     * A null sections field yields a fresh empty list that is not stored. Callers can loop over
     * it, but sections added to it are not kept; setSections is the way to attach a list.
     */
    public ArrayList<SectionInvoiceData> getSections() {
        return sections == null ? new ArrayList<>() : sections;
    }

    public void setSections(ArrayList<SectionInvoiceData> sections) {
        this.sections = sections;
    }
}
