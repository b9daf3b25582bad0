/*
 * Holds a document's name, date added and status as strings. It also implements four table
 * position handler interfaces, each answered with a fixed constant, so one object can go into any
 * list that works through those interfaces.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler;
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler;

import java.io.Serializable;

/**
 * A document written for a project or contact.
 */
public class DocumentData implements Serializable, NotesTablePositionHandler, VendorHistoryTablePositionHandler, EmployeeHistoryTablePositionHandler, CustomerHistoryTablePositionHandler {
    String date_added = "";
    String document_name = "";
    String status = "";

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDocument_name() {
        return document_name;
    }

    public void setDocument_name(String document_name) {
        this.document_name = document_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Each override names its constant through its own interface, so each returns that interface's
     * DOCUMENT_WRITER value. The four results are fixed and do not depend on the name, date or
     * status fields.
     */
    @Override
    public int getPosition() {
        return NotesTablePositionHandler.DOCUMENT_WRITER;
    }

    @Override
    public int getVendorHistoryPosition() {
        return VendorHistoryTablePositionHandler.DOCUMENT_WRITER;
    }

    @Override
    public int getEmployeeHistoryPosition() {
        return EmployeeHistoryTablePositionHandler.DOCUMENT_WRITER;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.DOCUMENT_WRITER;
    }
}
