/*
 * Describes one estimate row by its ids, date, approval type key and name, and total, all held as
 * text that starts empty. It implements two position interfaces, so one object can answer both
 * FinancialTablePositionHandler callers through getPosition and
 * CustomerHistoryTablePositionHandler callers through getHistoryPosition.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * An estimate of a project or customer.
 */
public class ProjectModuleEstimate implements Serializable, FinancialTablePositionHandler, CustomerHistoryTablePositionHandler {
    String estimate_id = "";
    String company_estimate_id = "";
    String estimate_date = "";
    /**
     * approval_type_key and approval_type_name are set separately. Changing one leaves the other
     * as it was, so a caller updating the approval must set both.
     */
    String approval_type_key = "";
    String approval_type_name = "";
    String total = "";

    public String getEstimate_id() {
        return estimate_id;
    }

    public void setEstimate_id(String estimate_id) {
        this.estimate_id = estimate_id;
    }

    public String getCompany_estimate_id() {
        return company_estimate_id;
    }

    public void setCompany_estimate_id(String company_estimate_id) {
        this.company_estimate_id = company_estimate_id;
    }

    public String getEstimate_date() {
        return estimate_date;
    }

    public void setEstimate_date(String estimate_date) {
        this.estimate_date = estimate_date;
    }

    public String getApproval_type_key() {
        return approval_type_key;
    }

    public void setApproval_type_key(String approval_type_key) {
        this.approval_type_key = approval_type_key;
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
        return FinancialTablePositionHandler.ESTIMATE;
    }

    @Override
    public int getHistoryPosition() {
        return CustomerHistoryTablePositionHandler.ESTIMATE;
    }
}
