/*
 * Carries one line item of a bill: ids tying it to the bill, cost code, account, tax and other
 * records, and amounts such as quantity, unit cost, markup and total. It also has three boolean
 * flags. Almost every value is a String that starts empty, including numbers and yes/no flags, so
 * readers must parse or compare text. Each accessor reads or replaces a single field and none
 * computes or checks anything, so related values stay in step only if whoever sets them keeps them
 * so.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members. Adding,
 * removing or retyping a field changes that id, and copies serialized before the change then fail
 * to deserialize.
 */
public class BillsItem implements Serializable {
    String account_id = "";
    String account_name = "";
    /**
     * apply_global_tax and the is_ fields hold flags as text rather than booleans, so any test of
     * them has to compare strings, not read a boolean.
     */
    String apply_global_tax = "";
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_contact_id = "";
    String assignee_name = "";
    String bill_id = "";
    String bill_item_no = "";
    String change_order_id = "";
    /**
     * check, enable and isNew are primitive booleans, so they start false and can never be null,
     * unlike the String fields around them.
     */
    boolean check;
    String company_bill_id = "";
    String company_id = "";
    String cost_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String custom_bill_id = "";
    String description = "";
    boolean enable;
    String feature_type = "";
    /**
     * hidden_markup is stored apart from markup; setting either one leaves the other unchanged.
     */
    String hidden_markup = "";
    String internal_notes = "";
    boolean isNew;
    String is_discount_item = "";
    String is_markup_percentage = "";
    String is_retainage_item = "";
    String item_category = "";
    String item_id = "";
    String item_type = "";
    String item_type_display_name = "";
    String item_type_key = "";
    String item_type_name = "";
    String markup = "";
    String order_date = "";
    String parent_item_id = "";
    String purchase_order_id = "";
    String quality = "";
    /**
     * quantity, unit_cost and total are separate strings, and no setter recomputes another. For
     * example, take an item with unit_cost "10" and total "10": after setQuantity("2"), getTotal()
     * still returns "10" until setTotal is called.
     */
    String quantity = "";
    /**
     * The reference_ fields are independent strings. Setting one leaves the others as they were,
     * so a partly updated item can hold ids from two different sources.
     */
    String reference_item_id = "";
    String reference_module_id = "";
    String reference_module_item_id = "";
    String reference_primary_id = "";
    /**
     * The sc_ amount, percentage and retainage values are each stored exactly as given; none is
     * derived from another or from total.
     */
    String sc_paid_bill_amt = "";
    String sc_paid_bill_percentage = "";
    String sc_retainage = "";
    String sub_contract_id = "";
    String subject = "";
    String tax_id = "";
    String total = "";
    /**
     * total_billed and the total_sc_ fields are held apart from total, and nothing here sums them
     * or compares them with it.
     */
    String total_billed = "";
    String total_sc_paid_bill_amt = "";
    String total_sc_paid_bill_percentage = "";
    String unit = "";
    String unit_cost = "";
    String vendor_company_name = "";

    /**
     * Every getter returns the field as stored, so a field set to null through its setter comes
     * back null rather than as the empty default.
     */
    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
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

    public String getAssigned_to_contact_id() {
        return assigned_to_contact_id;
    }

    public void setAssigned_to_contact_id(String assigned_to_contact_id) {
        this.assigned_to_contact_id = assigned_to_contact_id;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getBill_item_no() {
        return bill_item_no;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Sets only this item's flag and does not clear check on any other item, so keeping a single
     * item checked is up to the caller.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCompany_bill_id() {
        return company_bill_id;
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

    public String getCustom_bill_id() {
        return custom_bill_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getFeature_type() {
        return feature_type;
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
     * With a boolean field named isNew, the accessors are isNew() and setNew(boolean), so
     * bean-style introspection sees the property as new, not isNew.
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

    public void setIs_discount_item(String is_discount_item) {
        this.is_discount_item = is_discount_item;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    public String getIs_retainage_item() {
        return is_retainage_item;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public String getItem_type_key() {
        return item_type_key;
    }

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getParent_item_id() {
        return parent_item_id;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Returns the text as stored, so arithmetic needs a parse first, and text that is not numeric
     * makes a numeric parse throw.
     */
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

    public String getReference_module_id() {
        return reference_module_id;
    }

    public void setReference_module_id(String reference_module_id) {
        this.reference_module_id = reference_module_id;
    }

    public String getReference_module_item_id() {
        return reference_module_item_id;
    }

    public void setReference_module_item_id(String reference_module_item_id) {
        this.reference_module_item_id = reference_module_item_id;
    }

    public String getReference_primary_id() {
        return reference_primary_id;
    }

    public void setReference_primary_id(String reference_primary_id) {
        this.reference_primary_id = reference_primary_id;
    }

    public String getSc_paid_bill_amt() {
        return sc_paid_bill_amt;
    }

    public String getSc_paid_bill_percentage() {
        return sc_paid_bill_percentage;
    }

    public String getSc_retainage() {
        return sc_retainage;
    }

    public void setSc_retainage(String sc_retainage) {
        this.sc_retainage = sc_retainage;
    }

    public String getSub_contract_id() {
        return sub_contract_id;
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

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    /**
     * Returns the stored total even after quantity, unit_cost or markup have changed; see the
     * field note on quantity.
     */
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

    public String getVendor_company_name() {
        return vendor_company_name;
    }
}
