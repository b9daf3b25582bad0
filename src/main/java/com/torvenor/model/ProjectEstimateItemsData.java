/*
 * Carries one estimate line item as a flat record of identifiers, names, quantities, money amounts
 * and flags, read through getters and changed in place through setters. Every text field starts as
 * an empty string and both boolean fields start false, so a new instance returns no null from any
 * getter until something stores null. Quantities and amounts are kept as text, so any code that
 * computes with them must parse the text and handle the empty default first. No field is
 * transient, so serializing an instance writes every field, the boolean flags included.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ProjectEstimateItemsData implements Serializable {
    String apply_global_tax = "";
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_contact_id = "";
    String assigned_to_name_only = "";
    String assignee_name = "";
    /**
     * bill_item_id, bill_paid and billed_quantity have getters but no setters, so code outside
     * this package can only read them.
     */
    String bill_item_id = "";
    String bill_paid = "";
    String billed_quantity = "";
    String budget_item_id = "";
    String budget_item_no = "";
    String change_order_id = "";
    /**
     * check is a real boolean, unlike the text flags, so it is false by default and can never be
     * empty.
     */
    boolean check;
    String co_company_order_id = "";
    String company_estimate_id = "";
    String company_id = "";
    String company_order_id = "";
    String contractor_name = "";
    String cost_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    /**
     * delivered_quantity, billed_quantity and quantity are all text, so comparing them needs
     * parsing each one; Double.parseDouble on the empty default throws NumberFormatException, so
     * test for empty first.
     */
    String delivered_quantity = "";
    String description = "";
    String est_item_section_id = "";
    String estimate_id = "";
    String estimate_item_id = "";
    String estimate_item_no = "";
    String hidden_markup = "";
    String internal_notes = "";
    /**
     * The field shares its name with the getter isNew(), while the setter is setNew; JavaBeans
     * introspection therefore sees a property called "new", not "isNew".
     */
    boolean isNew;
    /**
     * The is_ fields are text, not booleans, so a check must compare the stored string; the empty
     * default equals no non-empty value.
     */
    String is_discount_item = "";
    /**
     * is_makrup_percentage and is_markup_percentage are two separate fields, each with its own
     * getter and setter. Writing one leaves the other unchanged, so code that reads one must set
     * that same one.
     */
    String is_makrup_percentage = "";
    String is_markup_percentage = "";
    String item_assigned_to = "";
    String item_id = "";
    String item_on_database = "";
    /**
     * item_type, item_type_key and item_type_display_name each have a setter, but item_type_name
     * has only a getter. Changing the type through the setters leaves item_type_name at its old
     * value.
     */
    String item_type = "";
    String item_type_display_name = "";
    String item_type_key = "";
    String item_type_name = "";
    /**
     * markup, hidden_markup and no_mu_total are stored independently. Setting one recomputes
     * nothing, so a caller that changes markup must update no_mu_total and total itself.
     */
    String markup = "";
    String no_mu_total = "";
    /**
     * notes and internal_notes are separate fields. In this class notes has only a setter, while
     * internal_notes has both a getter and a setter.
     */
    String notes = "";
    String project_budget_item_id = "";
    String project_id = "";
    String purchase_order_id = "";
    String purchase_order_item_no = "";
    /**
     * quantity, unit_cost, total and totalcost are independent strings that no setter here links.
     * With quantity "2" and unit_cost "15.50", a caller that wants a line total must parse both,
     * multiply to get 31.0 and store the text through setTotal itself.
     */
    String quantity = "";
    String reference_item_id = "";
    String reference_module_item_id = "";
    /**
     * section_id and section_name are set separately and nothing ties them together. Moving an
     * item to another section means setting both, or the name and id will disagree.
     */
    String section_id = "";
    String section_name = "";
    String sku = "";
    String source_name = "";
    String sub_contract_id = "";
    String sub_contract_item_no = "";
    String subject = "";
    /**
     * tax_id has only a getter, while apply_global_tax can be changed through its setter.
     */
    String tax_id = "";
    String total = "";
    String total_billed = "";
    String total_sc_paid_bill_amt = "";
    String total_sc_paid_bill_percentage = "";
    String totalcost = "";
    String unit = "";
    String unit_cost = "";
    String variation_id = "";
    String variation_name = "";
    /**
     * which_modual has a setter, but change_order_id, purchase_order_id, sub_contract_id and
     * work_order_id have getters only.
     */
    String which_modual = "";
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

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getBill_item_id() {
        return bill_item_id;
    }

    public String getBill_paid() {
        return bill_paid;
    }

    public String getBilled_quantity() {
        return billed_quantity;
    }

    public String getBudget_item_id() {
        return budget_item_id;
    }

    public void setBudget_item_id(String budget_item_id) {
        this.budget_item_id = budget_item_id;
    }

    public String getBudget_item_no() {
        return budget_item_no;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCo_company_order_id() {
        return co_company_order_id;
    }

    public String getCompany_estimate_id() {
        return company_estimate_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_order_id() {
        return company_order_id;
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

    public String getDelivered_quantity() {
        return delivered_quantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEst_item_section_id() {
        return est_item_section_id;
    }

    public String getEstimate_id() {
        return estimate_id;
    }

    public String getEstimate_item_id() {
        return estimate_item_id;
    }

    public String getEstimate_item_no() {
        return estimate_item_no;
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

    /**
     * Returns false until setNew(true) is called, because boolean fields default to false.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_discount_item() {
        return is_discount_item;
    }

    public String getIs_makrup_percentage() {
        return is_makrup_percentage;
    }

    /**
     * Writes only the makrup-spelled field; getIs_markup_percentage keeps returning its own value.
     */
    public void setIs_makrup_percentage(String is_makrup_percentage) {
        this.is_makrup_percentage = is_makrup_percentage;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    /**
     * Writes only the markup-spelled field; getIs_makrup_percentage is unaffected.
     */
    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    public String getItem_assigned_to() {
        return item_assigned_to;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public String getItem_type_key() {
        return item_type_key;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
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

    public String getNo_mu_total() {
        return no_mu_total;
    }

    public void setNo_mu_total(String no_mu_total) {
        this.no_mu_total = no_mu_total;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProject_budget_item_id() {
        return project_budget_item_id;
    }

    public void setProject_budget_item_id(String project_budget_item_id) {
        this.project_budget_item_id = project_budget_item_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public String getPurchase_order_item_no() {
        return purchase_order_item_no;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public String getReference_module_item_id() {
        return reference_module_item_id;
    }

    public void setReference_module_item_id(String reference_module_item_id) {
        this.reference_module_item_id = reference_module_item_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSub_contract_id() {
        return sub_contract_id;
    }

    public String getSub_contract_item_no() {
        return sub_contract_item_no;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public String getTotal_sc_paid_bill_amt() {
        return total_sc_paid_bill_amt;
    }

    public String getTotal_sc_paid_bill_percentage() {
        return total_sc_paid_bill_percentage;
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

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getVariation_id() {
        return variation_id;
    }

    public String getVariation_name() {
        return variation_name;
    }

    public String getWhich_modual() {
        return which_modual;
    }

    public void setWhich_modual(String which_modual) {
        this.which_modual = which_modual;
    }

    public String getWork_order_id() {
        return work_order_id;
    }
}
