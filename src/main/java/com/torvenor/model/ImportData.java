/*
 * Holds one item's import values. Every field is mutable through its setter, text fields start
 * empty and the enable and isNew flags start false. Amounts such as quantity, unit_cost, markup
 * and hidden_cost are strings, so callers must parse and check them before any arithmetic. Nothing
 * here computes or validates values; each setter stores exactly what it receives, null included.
 */
package com.torvenor.model;

import java.io.Serializable;

public class ImportData implements Serializable {
    String apply_global_tax = "";
    String company_id = "";
    String cost_code = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String description = "";
    boolean enable;
    String hidden_cost = "";
    String hidden_markup = "";
    /**
     * id, item_id and reference_item_id are three separate strings; setting one never updates the
     * others.
     */
    String id = "";
    String internal_notes = "";
    boolean isNew;
    /**
     * is_favorite and apply_global_tax are text flags, unlike the boolean enable and isNew, so
     * they are compared as strings and read "" when unset.
     */
    String is_favorite = "";
    String item_id = "";
    String item_type = "";
    String item_type_display_name = "";
    /**
     * markup and hidden_markup are strings: "10" must be parsed to 10 before use, and "" must be
     * treated as missing, since Double.parseDouble("") throws NumberFormatException.
     */
    String markup = "";
    String name = "";
    String notes = "";
    /**
     * quantity and unit_cost are text too; a line total such as "3" times "12.50" gives 37.5 only
     * after both are parsed.
     */
    String quantity = "";
    String reference_item_id = "";
    String sku = "";
    String status_name = "";
    String subject = "";
    String supplier_company = "";
    /**
     * type and item_type are separate fields as well, with item_type_display_name held alongside
     * as its own text.
     */
    String type = "";
    String unit = "";
    String unit_cost = "";

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public String getCompany_id() {
        return company_id;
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

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getHidden_cost() {
        return hidden_cost;
    }

    public void setHidden_cost(String hidden_cost) {
        this.hidden_cost = hidden_cost;
    }

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * Named setNew so it pairs with isNew as the bean property "new"; the field name isNew is not
     * itself the property name.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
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

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSupplier_company() {
        return supplier_company;
    }

    public void setSupplier_company(String supplier_company) {
        this.supplier_company = supplier_company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
