/*
 * Serializable holder for one service ticket line item, with its pricing, tax, cost-code, assignee
 * and type fields kept as strings. Every string field starts empty rather than null, and isNew
 * starts false. Equality and hashing are keyed on the reference item id when one is present, so
 * separate copies of the same referenced item match in collections. Items without a reference id
 * fall back to identity.
 */
package com.torvenor.model;

import com.torvenor.ui.base.BaseActivity;

import java.io.Serializable;

public class ServiceTicketItemData implements Serializable {

    /**
     * Amounts such as total, unit_cost, quantity and tax_rate are text, so any arithmetic needs
     * parsing by the caller. An empty string is the default.
     */
    private String total = "";
    private String date_added = "";
    private String assigned_to = "";
    private String company_id = "";
    /**
     * markup, markup_amount, hidden_markup and is_markup_percentage are stored independently;
     * nothing here recomputes one from another.
     */
    private String markup = "";
    private String service_ticket_id = "";
    /**
     * reference_item_id drives equals and hashCode. Changing it while the item is in a HashSet or
     * is a HashMap key leaves the item in the wrong bucket.
     */
    private String reference_item_id = "";
    private String unit_cost = "";
    private String subject = "";
    private String item_type_display_name = "";
    private String cost_code_id = "";
    private String item_type_key = "";
    private String description = "";
    private String internal_notes = "";
    private String quantity = "";
    private String tax_id = "";
    private String user_id = "";
    private String item_type = "";
    private String date_modified = "";
    private String parent_item_id = "";
    private String cost_code_name = "";
    private String unit = "";
    private String is_deleted = "";
    /**
     * service_ticket_item_no is text, so ordering by it numerically needs parsing first.
     */
    private String service_ticket_item_no = "";
    private String assignee_name = "";
    private String item_type_name = "";
    private String item_id = "";
    private String cost_code = "";
    private String tax_rate = "";
    private String markup_amount = "";
    private String hidden_markup = "";
    /**
     * The assigned_to_* fields hold assignee details as separate strings. assigned_to and
     * assignee_name are not kept consistent with them here.
     */
    private String assigned_to_name_only = "";
    private String assigned_to_company_name = "";
    private String assigned_to_contact_id = "";
    /**
     * item_on_database is a flag kept as text, with an empty default.
     */
    private String item_on_database = "";
    /**
     * These three package-private fields get their defaults in the constructor, not at
     * declaration. The result matches the other fields: empty strings and false.
     */
    String is_markup_percentage;
    String totalcost;
    boolean isNew;

    public ServiceTicketItemData() {
        this.is_markup_percentage = "";
        this.totalcost = "";
        this.isNew = false;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    /**
     * Setters accept null. A null replaces the empty default and is then returned as null.
     */
    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public void setAssigned_to_company_name(String assigned_to_company_name) {
        this.assigned_to_company_name = assigned_to_company_name;
    }

    public String getAssigned_to_contact_id() {
        return assigned_to_contact_id;
    }

    public void setAssigned_to_contact_id(String assigned_to_contact_id) {
        this.assigned_to_contact_id = assigned_to_contact_id;
    }

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    public String getMarkup_amount() {
        return markup_amount;
    }

    public void setMarkup_amount(String markup_amount) {
        this.markup_amount = markup_amount;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * isNew is a plain flag and has no effect on equals or hashCode.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    /**
     * service_ticket_id links the item to its ticket as text; equality ignores it.
     */
    public void setService_ticket_id(String service_ticket_id) {
        this.service_ticket_id = service_ticket_id;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public String getItem_on_database() {
        return item_on_database;
    }

    public void setItem_on_database(String item_on_database) {
        this.item_on_database = item_on_database;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getItem_type_key() {
        return item_type_key;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getParent_item_id() {
        return parent_item_id;
    }

    public void setParent_item_id(String parent_item_id) {
        this.parent_item_id = parent_item_id;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getService_ticket_item_no() {
        return service_ticket_item_no;
    }

    public void setService_ticket_item_no(String service_ticket_item_no) {
        this.service_ticket_item_no = service_ticket_item_no;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getCost_code() {
        return cost_code;
    }

    public void setCost_code(String cost_code) {
        this.cost_code = cost_code;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    /**
     * When BaseActivity.checkIdIsEmpty reports this item's reference id as not empty, obj is cast
     * and compared by reference id alone. Items with the same id are then equal whatever their
     * other fields hold. Example: two items with reference id "12" but quantities "1" and "5" are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        // checkIdIsEmpty decides what counts as missing. An id it treats as empty never takes part
        // in key-based equality.
        if (!BaseActivity.checkIdIsEmpty(this.getReference_item_id())) {
            ServiceTicketItemData ticketItemData = (ServiceTicketItemData) obj;
            if (!BaseActivity.checkIdIsEmpty(ticketItemData.getReference_item_id())) {
                return this.getReference_item_id().equals(ticketItemData.getReference_item_id());
            }
        }
        // This is reached when either reference id is empty. Object.equals then returns true only
        // for the very same instance.
        return super.equals(obj);
    }

    /**
     * Kept in step with equals: equal non-empty reference ids give the same String hash. Items
     * without one use the identity hash, which matches the identity fallback in equals.
     */
    @Override
    public int hashCode() {
        if (!BaseActivity.checkIdIsEmpty(this.getReference_item_id())) {
            return this.getReference_item_id().hashCode();
        }
        return super.hashCode();
    }

}
