/*
 * Groups invoice items under a section id and name; with no setters, only code in this package or
 * reflection can fill the fields.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionInvoiceData implements Serializable {
    ArrayList<InvoiceItemData> items = new ArrayList<>();
    String section_id = "";
    String section_name = "";

    public ArrayList<InvoiceItemData> getItems() {
        return items;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getSection_name() {
        return section_name;
    }
}
