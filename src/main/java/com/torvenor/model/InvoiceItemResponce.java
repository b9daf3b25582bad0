/*
 * Carries a reply with invoice item rows, two lists of estimate sections, and message, reference
 * item id and success strings. Each field starts as an empty list or an empty string and has no
 * setter, so only same-package code or reflection can fill it.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceItemResponce implements Serializable {
    ArrayList<InvoiceItemData> data = new ArrayList<>();
    ArrayList<SectionInvoiceData> estimate_section = new ArrayList<>();
    ArrayList<SectionInvoiceData> import_from_estimate_section = new ArrayList<>();
    String message = "";
    String reference_item_id = "";
    String success = "";

    public ArrayList<InvoiceItemData> getData() {
        return data;
    }

    public ArrayList<SectionInvoiceData> getEstimate_section() {
        return estimate_section;
    }

    public ArrayList<SectionInvoiceData> getImport_from_estimate_section() {
        return import_from_estimate_section;
    }

    public String getMessage() {
        return message;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public String getSuccess() {
        return success;
    }
}
