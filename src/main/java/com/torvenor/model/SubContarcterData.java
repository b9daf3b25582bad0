/*
 * Holds one sub-contract or sub-contractor item record as a flat set of string fields, each with a
 * getter and a setter and each starting as an empty string. Both kinds of record share this one
 * class, so any field a given source does not fill stays at its empty default. The two interface
 * methods return fixed constants, placing every instance in the same financial-table and
 * vendor-history position whatever its fields hold.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;

import java.io.Serializable;

/**
 * A sub-contract as listed for a project or vendor, and a sub-contractor item of the item database.
 */
public class SubContarcterData implements Serializable, FinancialTablePositionHandler, VendorHistoryTablePositionHandler {
    /**
     * sub_contract_id has no link to the other ids, and changing it does not touch any other
     * field.
     */
    String sub_contract_id = "";
    String subject = "";
    /**
     * contractor_name and contractor_id are stored independently, so changing one through its
     * setter does not update the other.
     */
    String contractor_name = "";
    /**
     * order_date is text with no date parsing or format check.
     */
    String order_date = "";
    /**
     * total, unit_cost, hidden_cost, markup and hidden_markup are stored as text with no numeric
     * checking; code that computes with them must parse first and handle the empty default, on
     * which Double.parseDouble throws NumberFormatException.
     */
    String total = "";
    String project_name = "";
    String contractor_id = "";
    String company_id = "";
    /**
     * name, subject and contractor_name are three distinct text fields, and setting one leaves the
     * others unchanged.
     */
    String name = "";
    String status_name = "";
    String unit = "";
    String unit_cost = "";
    /**
     * hidden_cost and hidden_markup are kept beside unit_cost and markup as separate values, and
     * no relation between them is enforced here.
     */
    String hidden_cost = "";
    String markup = "";
    String hidden_markup = "";
    /**
     * notes and internal_notes are separate fields with their own setters.
     */
    String notes = "";
    String internal_notes = "";
    /**
     * cost_code_id, cost_code_name and cost_code are three independent strings, so updating one
     * never refreshes the other two.
     */
    String cost_code_id = "";
    String cost_code_name = "";
    String cost_code = "";
    String sku = "";
    /**
     * is_favorite is text rather than a boolean, so a test on it is a string comparison and the
     * empty default matches no non-empty value.
     */
    String is_favorite = "";
    /**
     * supplier_company is stored apart from company_id and contractor_name, with no link between
     * them.
     */
    String supplier_company = "";

    public String getSub_contract_id() {
        return sub_contract_id;
    }

    /**
     * Every setter stores the value as given, null included, so the empty default holds only until
     * a caller passes null.
     */
    public void setSub_contract_id(String sub_contract_id) {
        this.sub_contract_id = sub_contract_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(String contractor_name) {
        this.contractor_name = contractor_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getHidden_cost() {
        return hidden_cost;
    }

    public void setHidden_cost(String hidden_cost) {
        this.hidden_cost = hidden_cost;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getCost_code() {
        return cost_code;
    }

    public void setCost_code(String cost_code) {
        this.cost_code = cost_code;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getSupplier_company() {
        return supplier_company;
    }

    public void setSupplier_company(String supplier_company) {
        this.supplier_company = supplier_company;
    }

    /**
     * Returns one constant for all instances, so every sub-contract takes the same financial-table
     * position.
     */
    @Override
    public int getPosition() {
        return FinancialTablePositionHandler.SUB_CONTRCTS;
    }

    /**
     * Returns one constant for all instances, so every record lands in the same vendor-history
     * position.
     */
    @Override
    public int getVendorHistoryPosition() {
        return VendorHistoryTablePositionHandler.SUB_CONTRACT;
    }
}
