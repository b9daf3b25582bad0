/*
 * Describes one invoice row by its ids, invoice and due dates, approval type name and total, all
 * held as text that starts empty. Like the estimate row, it answers both position interfaces:
 * getPosition for the financial table and getHistoryPosition for the customer history table.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * An invoice of a project or customer.
 */
public class ProjectModuleInvoice implements Serializable, FinancialTablePositionHandler, CustomerHistoryTablePositionHandler {
    String invoice_id = "";
    String company_invoice_id = "";
    /**
     * invoice_date and due_date are plain text and nothing here checks their order. Comparing them
     * needs parsing in whatever format the source uses.
     */
    String invoice_date = "";
    String due_date = "";
    String approval_type_name = "";
    String total = "";

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getCompany_invoice_id() {
        return company_invoice_id;
    }

    public void setCompany_invoice_id(String company_invoice_id) {
        this.company_invoice_id = company_invoice_id;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public void setApproval_type_name(String approval_type_name) {
        this.approval_type_name = approval_type_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.INVOICE;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.INVOICE;
    }
}
