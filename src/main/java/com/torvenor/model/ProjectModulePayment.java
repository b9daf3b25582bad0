/*
 * Describes one payment row by its payment id, company invoice id, date, payment type name,
 * approval status key and amount, all held as text that starts empty. It answers both position
 * interfaces with their PAYMENTS constants, so one object can sit in either table.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * A payment of a project or customer.
 */
public class ProjectModulePayment implements Serializable, FinancialTablePositionHandler, CustomerHistoryTablePositionHandler {
    String payment_id = "";
    String company_invoice_id = "";
    String payment_date = "";
    String payment_type_name = "";
    String approval_status_key = "";
    /**
     * The money value is named amount here, while the change order, estimate, invoice and work
     * order rows use total. Code reading a value from each row type must call getAmount for
     * payments.
     */
    String amount = "";

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getCompany_invoice_id() {
        return company_invoice_id;
    }

    public void setCompany_invoice_id(String company_invoice_id) {
        this.company_invoice_id = company_invoice_id;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getPayment_type_name() {
        return payment_type_name;
    }

    public void setPayment_type_name(String payment_type_name) {
        this.payment_type_name = payment_type_name;
    }

    public String getApproval_status_key() {
        return approval_status_key;
    }

    public void setApproval_status_key(String approval_status_key) {
        this.approval_status_key = approval_status_key;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.PAYMENTS;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.PAYMENTS;
    }
}
