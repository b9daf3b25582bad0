/*
 * Describes one change order row by its ids, order date, billing status name and total, all held
 * as text that starts empty. Because it implements FinancialTablePositionHandler, code that works
 * with that interface can ask any row for its position without knowing the concrete class.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * A change order of a project.
 */
public class ProjectModuleChnageOrder implements Serializable, FinancialTablePositionHandler {
    String change_order_id = "";
    String company_order_id = "";
    String order_date = "";
    String billing_status_name = "";
    String total = "";

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getBilling_status_name() {
        return billing_status_name;
    }

    public void setBilling_status_name(String billing_status_name) {
        this.billing_status_name = billing_status_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.CHANGE_ORDER;
    }
}
