/*
 * Carries one record's values, mostly as text, through getters and setters that read and write
 * fields without checks or conversion. Every field except the two booleans is a String, so
 * numbers, flags and dates pass through as text and callers must parse them. Some fields start as
 * an empty string and others as null, which decides what a getter returns before its setter runs.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Since no field is marked transient, every field here, the two booleans included, is kept when an
 * instance is serialized.
 */
public class EquipmentLogData implements Serializable
{
    /**
     * Fields have package access, so code in com.torvenor.model can write them directly and bypass
     * the setters. On these lines only note starts as ""; the rest start as null.
     */
    String equipment_id, name, note="", status_name, is_deleted, markup,cost_code_id,cost_code_name,
            date_added, date_modified, company_id,is_favorite;
    /**
     * equip_id and equipment_id, like notes and note, are separate fields; setting one leaves the
     * other unchanged.
     */
    String other_item_id, parent_other_item_id, equip_id, parent_equipment_id, user_id, notes, demo_data, unit_cost, unit;
    /**
     * quantity and material_id start as "", so their getters return "" rather than null until a
     * setter stores something else, null included.
     */
    String daily_log_id,quantity="",material_id="",item_id,item_primary_id,item_type,import_id;
    /**
     * By JavaBeans naming, isNew()/setNew and isEnable()/setEnable expose these flags as
     * properties named new and enable; both default to false.
     */
    boolean isNew=false,isEnable=false;
    /**
     * These four start as "" while sku starts as null.
     */
    String hidden_cost="",hidden_markup="",sku,internal_notes="";
    String supplier_company="";
    /**
     * These five have public getters but no setters in this class, so outside callers cannot
     * change them; values reach them through same-package field writes or deserialization.
     */
    String operator_id, operator_name, is_markup_percentage, subject, cost_code;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public String getSubject() {
        return subject;
    }

    public String getCost_code() {
        return cost_code;
    }

    public String getSupplier_company() {
        return supplier_company;
    }

    public void setSupplier_company(String supplier_company) {
        this.supplier_company = supplier_company;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    public String getHidden_cost() {
        return hidden_cost;
    }

    public void setHidden_cost(String hidden_cost) {
        this.hidden_cost = hidden_cost;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    /**
     * Though declared among the methods, it is initialised to "" along with the other fields
     * before any constructor body runs.
     */
    String hours="";

    public String getOther_item_id() {
        return other_item_id;
    }

    public void setOther_item_id(String other_item_id) {
        this.other_item_id = other_item_id;
    }

    public String getParent_other_item_id() {
        return parent_other_item_id;
    }

    public void setParent_other_item_id(String parent_other_item_id) {
        this.parent_other_item_id = parent_other_item_id;
    }

    public String getHours() {
        // Null is mapped to "", so callers can skip a null check: after setHours(null) this
        // returns "", while after setHours("2.5") it returns "2.5" unchanged.
        if(hours==null){
            return "";
        }else {
            return hours;
        }
    }

    /**
     * Stores the value as given, null included; only getHours replaces null, and only when
     * reading.
     */
    public void setHours(String hours) {
        this.hours = hours;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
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

    public String getItem_primary_id() {
        return item_primary_id;
    }

    public void setItem_primary_id(String item_primary_id) {
        this.item_primary_id = item_primary_id;
    }

    public String getDaily_log_id() {
        return daily_log_id;
    }

    public void setDaily_log_id(String daily_log_id) {
        this.daily_log_id = daily_log_id;
    }

    /**
     * Returns the text unchanged, so a caller converting it to a number must handle "" and null.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getImport_id() {
        return import_id;
    }

    public void setImport_id(String import_id) {
        this.import_id = import_id;
    }

    /**
     * Markup is plain text; whether it is a percentage is held separately in is_markup_percentage.
     */
    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getEquip_id() {
        return equip_id;
    }

    public void setEquip_id(String equip_id) {
        this.equip_id = equip_id;
    }

    public String getParent_equipment_id() {
        return parent_equipment_id;
    }

    public void setParent_equipment_id(String parent_equipment_id) {
        this.parent_equipment_id = parent_equipment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    /**
     * unit_cost starts as null while quantity starts as "", so code combining the two must handle
     * both empty forms.
     */
    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * is_deleted is text that nothing here interprets; callers compare its contents themselves.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
