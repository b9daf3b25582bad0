/*
 * Holds one line item of a work order: description, quantity, unit and unit cost, totals, markup
 * and tax settings, cost code, assignee and contractor details. It also links to estimate,
 * reference and database items. Nearly every value is text defaulting to an empty string; the
 * exception is isNew, a boolean defaulting to false. Getters and setters read and write the fields
 * directly, with no checks or computed values.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Access is uneven: code_id and company_id have setters but no getters, while many others, such as
 * contractor_id, estimate_id and tax_rate, have getters but no setters.
 */
public class WorkOrderItem implements Serializable {
    /**
     * Values such as apply_global_tax, hidden_markup and is_markup_percentage are kept as raw
     * text; nothing here checks them or converts them to other types.
     */
    String apply_global_tax = "";
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_contact_id = "";
    String assigned_to_name_only = "";
    String assignee_name = "";
    String code_id = "";
    String company_id = "";
    String contractor_contact_id = "";
    String contractor_id = "";
    String contractor_name = "";
    String cost_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String description = "";
    String estimate_id = "";
    String hidden_markup = "";
    String internal_notes = "";
    /**
     * isNew is the only non-String field and does not follow the snake_case naming of the rest.
     * Its isNew and setNew accessors follow the JavaBeans pattern for a boolean property.
     */
    boolean isNew;
    String is_markup_percentage = "";
    String item_id = "";
    String item_on_database = "";
    String item_type = "";
    String item_type_key = "";
    String item_type_name = "";
    String markup = "";
    String order_item_no = "";
    /**
     * Quantity, unit_cost, markup, tax_rate, total and totalcost are all strings. total and
     * totalcost are stored as set, not computed from quantity and unit cost, so changing quantity
     * or unit_cost leaves them as they were.
     */
    String quantity = "";
    String reference_item_id = "";
    String reference_module_item_id = "";
    String status = "";
    String subject = "";
    String submittal_status_key = "";
    String tax_id = "";
    String tax_rate = "";
    String total = "";
    String totalcost = "";
    String unit = "";
    String unit_cost = "";
    String work_order_id = "";

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public String getAssigned_to_contact_id() {
        return assigned_to_contact_id;
    }

    public void setAssigned_to_contact_id(String assigned_to_contact_id) {
        this.assigned_to_contact_id = assigned_to_contact_id;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    /**
     * code_id is stored, but no getter in this class reads it back.
     */
    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getContractor_contact_id() {
        return contractor_contact_id;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public String getContractor_name() {
        return contractor_name;
    }

    public String getCost_code() {
        return cost_code;
    }

    public void setCost_code(String cost_code) {
        this.cost_code = cost_code;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEstimate_id() {
        return estimate_id;
    }

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Assigns the flag directly; it stays false unless this setter or reflective filling changes
     * it.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_on_database() {
        return item_on_database;
    }

    public void setItem_on_database(String item_on_database) {
        this.item_on_database = item_on_database;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_type_key() {
        return item_type_key;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Takes any text; an empty string is not a number, so code that parses quantity has to allow
     * for it.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    /**
     * reference_item_id can be set here, while reference_module_item_id has only a getter.
     */
    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public String getReference_module_item_id() {
        return reference_module_item_id;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubmittal_status_key() {
        return submittal_status_key;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Sets total without touching totalcost; the two are separate fields.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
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

    /**
     * Stores the text as given, without parsing, so an empty or non-numeric value is accepted.
     */
    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getWork_order_id() {
        return work_order_id;
    }
}
