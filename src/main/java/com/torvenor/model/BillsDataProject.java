/*
 * Holds one bill as text fields and lets the same object appear in both the financial table and
 * the vendor history table by reporting a fixed slot for each. Every field starts as an empty
 * string and is read or replaced through plain accessors, with no checking or derived values.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * A bill of a project or vendor.
 */
public class BillsDataProject implements Serializable, FinancialTablePositionHandler, VendorHistoryTablePositionHandler {
    String bill_id = "";
    String company_bill_id = "";
    String order_date = "";
    String supplier_company_name = "";
    String project_name = "";
    /**
     * The amount is kept as text and nothing here parses it, so a caller that needs a number has
     * to convert it.
     */
    String total = "";

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getCompany_bill_id() {
        return company_bill_id;
    }

    public void setCompany_bill_id(String company_bill_id) {
        this.company_bill_id = company_bill_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getSupplier_company_name() {
        return supplier_company_name;
    }

    public void setSupplier_company_name(String supplier_company_name) {
        this.supplier_company_name = supplier_company_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int getPosition() {
        // Returns the same constant for every bill, whatever its fields hold, so all bills go to
        // one slot of the financial table.
        return FinancialTablePositionHandler.BILLS;
    }

    @Override
    public int getVendorHistoryPosition() {
        // Also fixed for every bill, and independent of getPosition, so changing one slot leaves
        // the other as it was.
        return VendorHistoryTablePositionHandler.BILL;
    }
}
