/*
 * Describes one work order row by its ids, order date, the work_order text and total, all held as
 * text that starts empty. As a FinancialTablePositionHandler it reports WORK_ORDER from
 * getPosition for every instance.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * A work order of a project.
 */
public class ProjectModuleWorkOrder implements Serializable, FinancialTablePositionHandler {
    String work_order_id = "";
    String company_order_id = "";
    String order_date = "";
    /**
     * work_order is stored apart from work_order_id, so setting one leaves the other unchanged.
     */
    String work_order = "";
    String total = "";

    public String getWork_order_id() {
        return work_order_id;
    }

    public void setWork_order_id(String work_order_id) {
        this.work_order_id = work_order_id;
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

    public String getWork_order() {
        return work_order;
    }

    public void setWork_order(String work_order) {
        this.work_order = work_order;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.WORK_ORDER;
    }
}
