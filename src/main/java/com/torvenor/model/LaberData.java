/*
 * Holds one labor item record as text fields that start as empty strings: identifiers, cost code,
 * unit pricing, status flags and notes. Each field has a matching getter and setter that store and
 * return the value unchanged, with no validation, conversion or cross-field rules. Keeping related
 * fields in step, such as cost_code, cost_code_id and cost_code_name, is up to the code that fills
 * the object. Because the class is Serializable, an instance can be written out with all its
 * fields.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * Fields are package-private, so other classes in com.torvenor.model can read or write them
 * without the accessors.
 */
public class LaberData implements Serializable {
	String import_id = "";
	String company_id = "";
	/**
	 * markup, unit_cost, hidden_cost and hidden_markup are plain text, and no price is computed
	 * from them in this class. An empty default is not a number, so callers that parse these
	 * values must allow for it.
	 */
	String markup = "";
	String date_modified = "";
	String sku = "";
	String unit_cost = "";
	String hidden_cost = "";
	String hidden_markup = "";
	String cost_code_name = "";
	String cost_code_id = "";
	String cost_code = "";
	String labor_id = "";
	String unit = "";
	/**
	 * is_deleted and is_favorite are flags held as strings, so any truth test is a string
	 * comparison made by callers; the empty string is the unset default.
	 */
	String is_deleted = "";
	String is_favorite = "";
	String status_name = "";
	String date_added = "";
	/**
	 * parent_labor_id only stores a reference as text; nothing here links it to labor_id or checks
	 * it against labor_id.
	 */
	String parent_labor_id = "";
	String name = "";
	String user_id = "";
	String notes = "";
	String internal_notes = "";
	String supplier_company = "";
	String demo_data = "";

	public String getSupplier_company() {
		return supplier_company;
	}

	/**
	 * Stores the argument as given, null included, which replaces the empty-string default; every
	 * setter in this class behaves the same way.
	 */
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

	public String getImport_id() {
		return import_id;
	}

	public void setImport_id(String import_id) {
		this.import_id = import_id;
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

	public String getDate_modified() {
		return date_modified;
	}

	public void setDate_modified(String date_modified) {
		this.date_modified = date_modified;
	}

	public String getUnit_cost() {
		return unit_cost;
	}

	public void setUnit_cost(String unit_cost) {
		this.unit_cost = unit_cost;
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

	public String getLabor_id() {
		return labor_id;
	}

	public void setLabor_id(String labor_id) {
		this.labor_id = labor_id;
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

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getDate_added() {
		return date_added;
	}

	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}

	public String getParent_labor_id() {
		return parent_labor_id;
	}

	public void setParent_labor_id(String parent_labor_id) {
		this.parent_labor_id = parent_labor_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
