/*
 * Holds one material or cost-item record as text fields that start as empty strings. Besides cost,
 * markup, flags and notes, it holds the item's links to daily logs and equipment. Two boolean
 * fields, isNew and isEnable, start false and carry per-instance state alongside the record data.
 * Every accessor stores or returns its value as is, with no validation or conversion, and no field
 * is derived from another. Because the class is Serializable, both the text fields and the two
 * booleans are written out with an instance.
 */
package com.torvenor.model;

import java.io.Serializable;

public class MeterialData implements Serializable {

	/**
	 * note, notes, internal_notes and description are four separate fields with their own
	 * accessors, and setting one never changes another.
	 */
	String note = "";
	String import_id = "";
	String markup = "";
	/**
	 * unit_cost, markup, hidden_cost and hidden_markup, together with quantity, are text, and no
	 * total is computed here. The empty default is not a number, so a caller multiplying quantity
	 * by unit_cost must parse the values and allow for empty ones.
	 */
	String unit_cost = "";
	String hidden_cost = "";
	String hidden_markup = "";
	String cost_code_name = "";
	String cost_code_id = "";
	String cost_code = "";
	String unit = "";
	/**
	 * is_deleted and is_favorite are flags held as strings; any truth test is a string comparison
	 * done by callers.
	 */
	String is_deleted = "";
	String is_favorite = "";
	String status_name = "";
	String user_id = "";
	String parent_material_id = "";
	String demo_data = "";
	String sku = "";
	String company_id = "";
	/**
	 * daily_log_id, item_id, item_primary_id, material_id and equipment_id are stored
	 * independently. Nothing here checks which of them apply to a given item_type.
	 */
	String daily_log_id = "";
	String date_modified = "";
	String date_added = "";
	String item_id = "";
	String name = "";
	String item_primary_id = "";
	String quantity = "";
	String material_id = "";
	String notes = "";
	String equipment_id = "";
	/**
	 * item_type and item_type_display_name must be kept in step by callers, because neither setter
	 * touches the other field.
	 */
	String item_type = "";
	String item_type_display_name = "";
	String description = "";
	String internal_notes = "";
	String supplier_company = "";
	/**
	 * Like the string fields, both booleans are package-private. They start false on every new
	 * instance.
	 */
	boolean isNew = false;
	boolean isEnable = false;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getItem_type_display_name() {
		return item_type_display_name;
	}

	public void setItem_type_display_name(String item_type_display_name) {
		this.item_type_display_name = item_type_display_name;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Returns false until setNew(true) has been called on this instance or the field has been
	 * assigned directly.
	 */
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean aNew) {
		isNew = aNew;
	}

	public boolean isEnable() {
		return isEnable;
	}

	/**
	 * Follows the same pattern as setNew: the flag changes only through this setter or by direct
	 * field access within the package.
	 */
	public void setEnable(boolean enable) {
		isEnable = enable;
	}

	public String getDaily_log_id() {
		return daily_log_id;
	}

	public void setDaily_log_id(String daily_log_id) {
		this.daily_log_id = daily_log_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_primary_id() {
		return item_primary_id;
	}

	public void setItem_primary_id(String item_primary_id) {
		this.item_primary_id = item_primary_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getEquipment_id() {
		return equipment_id;
	}

	public void setEquipment_id(String equipment_id) {
		this.equipment_id = equipment_id;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getImport_id() {
		return import_id;
	}

	public void setImport_id(String import_id) {
		this.import_id = import_id;
	}

	public String getMarkup() {
		return markup;
	}

	public void setMarkup(String markup) {
		this.markup = markup;
	}

	public String getCost_code_name() {
		return cost_code_name;
	}

	public void setCost_code_name(String cost_code_name) {
		this.cost_code_name = cost_code_name;
	}

	public String getCost_code_id() {
		return cost_code_id;
	}

	public void setCost_code_id(String cost_code_id) {
		this.cost_code_id = cost_code_id;
	}

	public String getCost_code() {
		return cost_code;
	}

	public void setCost_code(String cost_code) {
		this.cost_code = cost_code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getParent_material_id() {
		return parent_material_id;
	}

	public void setParent_material_id(String parent_material_id) {
		this.parent_material_id = parent_material_id;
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

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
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
