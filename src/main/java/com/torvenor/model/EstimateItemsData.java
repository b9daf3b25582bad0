/*
 * Holds one estimate line item: subject, description, quantity, unit, unit cost, markup settings,
 * totals, tax, cost code, assignee, section, variation and item type, almost all as strings. It
 * implements SectionOrItem and always reports ITEM, so code holding a SectionOrItem can branch on
 * getItemType() without instanceof. The boolean isNew is the one flag outside the string fields.
 * No method derives a total or a markup amount from the other fields, so total and totalcost keep
 * whatever was last set until a caller updates them.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.estimate.SectionOrItem;
import java.io.Serializable;

public class EstimateItemsData implements Serializable, SectionOrItem {
    String add_item_to_database = "";
    String apply_global_tax = "";
    /**
     * The five assignee fields (assigned_to, assigned_to_company_name, assigned_to_contact_id,
     * assigned_to_name_only and assignee_name) are stored independently. Setting the id does not
     * refresh any of the names.
     */
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_contact_id = "";
    String assigned_to_name_only = "";
    String assignee_name = "";
    String company_id = "";
    /**
     * cost_code, cost_code_id and cost_code_name are three independent strings, and whoever sets
     * them keeps them consistent.
     */
    String cost_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String description = "";
    String estimate_id = "";
    String estimate_item_no = "";
    /**
     * hidden_markup, markup, markup_amount and is_makrup_percentage are kept apart. markup_amount
     * has only a getter and is not recomputed when markup or is_makrup_percentage changes.
     */
    String hidden_markup = "";
    String internal_notes = "";
    /**
     * A primitive boolean with no initializer, so it is false in a new instance. setNew and isNew
     * are its only accessors.
     */
    boolean isNew;
    String is_makrup_percentage = "";
    /**
     * is_optional_item and apply_global_tax are strings, so compare their text rather than
     * treating them as booleans.
     */
    String is_optional_item = "";
    String item_id = "";
    String item_on_database = "";
    String item_type = "";
    String item_type_key = "";
    String item_type_name = "";
    String markup = "";
    String markup_amount = "";
    /**
     * quantity and unit_cost are strings, so multiplying them needs parsing first. The empty
     * default has to be handled before parsing.
     */
    String quantity = "";
    String reference_item_id = "";
    /**
     * Only the id is kept; no reference to a section object is held here.
     */
    String section_id = "";
    String subject = "";
    String tax_id = "";
    /**
     * total and totalcost are two separate strings with separate setters. Neither is derived from
     * the other, or from quantity and unit_cost, here.
     */
    String total = "";
    String totalcost = "";
    String type_key = "";
    String unit = "";
    String unit_cost = "";
    /**
     * variation_id and variation_name are set independently, so changing one does not update the
     * other.
     */
    String variation_id = "";
    String variation_name = "";

    public void setAdd_item_to_database(String add_item_to_database) {
        this.add_item_to_database = add_item_to_database;
    }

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

    public void setAssigned_to_company_name(String assigned_to_company_name) {
        this.assigned_to_company_name = assigned_to_company_name;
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

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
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

    public String getEstimate_item_no() {
        return estimate_item_no;
    }

    public void setEstimate_item_no(String estimate_item_no) {
        this.estimate_item_no = estimate_item_no;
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

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_makrup_percentage() {
        return is_makrup_percentage;
    }

    public void setIs_makrup_percentage(String is_makrup_percentage) {
        this.is_makrup_percentage = is_makrup_percentage;
    }

    public String getIs_optional_item() {
        return is_optional_item;
    }

    public void setIs_optional_item(String is_optional_item) {
        this.is_optional_item = is_optional_item;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_on_database() {
        return item_on_database;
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

    public String getMarkup_amount() {
        return markup_amount;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Stores the text as given, without validation and without recomputing any total.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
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

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getType_key() {
        return type_key;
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

    public void setVariation_id(String variation_id) {
        this.variation_id = variation_id;
    }

    public String getVariation_name() {
        return variation_name;
    }

    public void setVariation_name(String variation_name) {
        this.variation_name = variation_name;
    }

    /**
     * Returns the same ITEM constant for every instance whatever the field values, so even an
     * empty item reports as ITEM.
     */
    @Override
    public int getItemType() {
        return ITEM;
    }
}
