/*
 * Holds a company's application settings as a flat, serializable set of text values, with one
 * getter and one setter per field and no logic tying fields to each other. Every field is a String
 * and nearly all start as the empty string, so a fresh instance reads as blank until its setters
 * are called; four fields start with non-empty values instead. Setters store their argument as
 * given, null included, and most getters hand the stored field straight back. Two getters differ:
 * getCurrency substitutes and saves "$" when the field is null or empty, and
 * getIs_all_item_taxable always returns "1". The getDATE_FORMAT and setDATE_FORMAT pair shares the
 * date_format field with getDate_format and setDate_format.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * None of the fields is transient, so default Java serialization writes all of them. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming a member changes it; bytes written before such a change then fail to read
 * back with InvalidClassException.
 */
public class Settings implements Serializable {

	/**
	 * Fields carry no access modifier, so any class in com.torvenor.model can read and write them
	 * directly and skip the accessors, including the currency fallback and the fixed taxable value
	 * returned by the getters further down.
	 */
	String app_setting_id = "";
	String company_id = "";
	String image_resolution = "";
	/**
	 * The estimate_ fields from here through estimate_slogan have invoice_ counterparts below with
	 * the same suffixes, except estimate_selected_label, which has none. The two sets are stored
	 * separately, so setting an estimate value leaves the matching invoice value unchanged.
	 */
	String estimate_msg = "";
	String estimate_signture = "";
	String estimate_company_name = "";
	String estimate_phone = "";
	String estimate_selected_label ="";
	String estimate_first_name = "";
	String estimate_last_name = "";
	String estimate_email = "";
	String estimate_website = "";
	String estimate_slogan = "";
	String invoice_msg = "";
	String invoice_signture = "";
	String invoice_company_name = "";
	String invoice_phone = "";
	String invoice_first_name = "";
	String invoice_last_name = "";
	String invoice_email = "";
	String invoice_website = "";
	String invoice_slogan = "";
	/**
	 * Starts empty, so the first getCurrency call on a fresh object replaces it with "$". Code in
	 * the package that reads the field directly before that call still sees the empty string.
	 */
	String currency = "";
	String quickbook_sync = "";
	String quickbook_desktop_sync = "";
	/**
	 * Backs two accessor pairs, getDate_format/setDate_format and getDATE_FORMAT/setDATE_FORMAT,
	 * so a write through either pair is seen by both getters.
	 */
	String date_format = "";
	/**
	 * The decimal and thousand separators are set independently; nothing here keeps them non-empty
	 * or different from each other, so code that formats numbers with them has to handle blank or
	 * equal values itself.
	 */
	String decimal_separator = "";
	String thousand_separator = "";
	String purchase_licences = "";
	String use_gps_for_time_card = "";
	String gps_crew_card_location = "";
	String allow_search_phone_contact = "";
	String is_deleted = "";
	String date_added = "";
	String date_modified = "";
	/**
	 * One of four fields with a non-empty initializer. A fresh object returns this pattern from
	 * getPhone_format rather than an empty string, and setPhone_format can replace it with any
	 * value, null or empty included.
	 */
	String phone_format = "(999) 999 9999";
	/**
	 * Like phone_format, starts with a non-empty pattern, so getDirectory_ssn_number_format
	 * returns it until a setter overwrites it.
	 */
	String directory_ssn_number_format = "999-99-9999";
	String retain_original_image = "";
	String save_image_to_device = "";
	String is_custom_estimate_id = "";
	String is_custom_submittal_id = "";
	String is_custom_change_orders_id = "";
	String is_custom_bill_id = "";
	String is_custom_work_orders_id = "";

	String invoice_term_message = "";
	String sub_contract_term_message = "";
	String default_term = "";
	String is_custom_compliance_notice_id = "";
	String is_custom_invoice_id = "";
	/**
	 * The capital first letter is why setSyncPreference can assign it without "this": its
	 * parameter differs by case, so the two names are distinct identifiers.
	 */
	String SyncPreference = "";
	String require_injury = "";
	String show_injury = "";
	/**
	 * This field and show_crew_sheet_injury start as "1", while show_injury and the require_
	 * injury fields start empty, so on a fresh object these two read differently from their
	 * neighbours.
	 */
	String show_crew_card_injury = "1";
	String show_crew_sheet_injury = "1";

	/**
	 * Names and ids for the bill, expense and paid-through accounts sit in separate fields with
	 * separate setters. Nothing links a name to its id, so updating one leaves the other at its
	 * old value until it is set too.
	 */
	String BillAccount_name = "";
	String ExpenseAccount_name = "";
	String invoice_term = "";
	String wo_term_message = "";
	String ExpenseAccount_id = "";
	/**
	 * Written by setIs_all_item_taxable but never read by getIs_all_item_taxable, which returns
	 * "1" regardless. Inside the package the field can still be read directly and may then differ
	 * from what the getter reports.
	 */
	String is_all_item_taxable = "";
	String is_taxable_equipment_items = "";
	String is_taxable_labor_items = "";
	String is_taxable_subcontractor_items = "";
	String is_taxable_material_items = "";
	String is_taxable_other_items = "";
	String is_custom_service_tickets_id = "";
	String estimate_term_message = "";
	String ExpensePaidThrough_name = "";
	String estimate_term = "";
	String ExpensePaidThrough_id = "";
	String is_custom_rfi_id = "";
	String BillAccount_id = "";
	String verify_time_by_employee = "";
	/**
	 * Held as text like every other value here; this class does no parsing or range checks, so
	 * turning it into a number, and handling an empty or malformed value, falls to the caller.
	 */
	String default_tax_rate= "";
	String verify_time_by_supervisor = "";
	String qb_country = "";
	String unit_progressive_billing = "";
	String temperature_scale = "";
	/**
	 * Break start and end are set separately, and nothing here checks their order or format; the
	 * same holds for the first and last hour pair declared further down.
	 */
	String formated_schedule_break_start = "";
	String formated_schedule_break_end = "";
	String has_project_based_cost_codes = "";
	String has_labor_tc_cost_codes = "";
	String allow_service_ticket_in_timecard = "";
	String allow_timecard_tags = "";
	String require_crew_card_injury = "";
	String require_crew_sheet_injury = "";
	String show_service_ticket_timer_section = "";
	String save_a_copy_of_sent_pdf = "";
	String crew_schedule_weekend_schedule = "";
	/**
	 * Held as one String. If it names several roles, splitting them apart happens outside this
	 * class, which only stores and returns the text; geofence_roles below is handled the same way.
	 */
	String do_not_track_gps_roles="";
	String track_gps_for_time_cards = "";
	/**
	 * The two payment flags are independent fields, and no code here stops both from being set at
	 * once or requires one when the other is cleared.
	 */
	String wepay_activated = "";
	String stripe_activated = "";
	String wepay_require_plan_id ="";
	String default_item_view="";
	String taxable_retainage = "";
	/**
	 * Six markup percentages, one per item category plus an undefined bucket, each stored as text
	 * with no parsing or bounds; a value such as "15" stays the string "15" until a caller
	 * converts it.
	 */
	String default_material_markup_percent = "";
	String default_equipment_markup_percent = "";
	String default_labor_markup_percent = "";
	String default_sub_contractor_markup_percent = "";
	String default_other_item_markup_percent = "";
	String default_undefined_markup_percent = "";
	/**
	 * Three separate labour markup switches; this class enforces no rule between them, so any
	 * combination, all three on included, can be stored.
	 */
	String enable_labor_markup_wage_rate = "";
	String enable_labor_markup_billing_rate = "";
	String enable_labor_markup_burden_rate = "";
	String tax_format = "";
	String is_company_type_popup = "";
	String is_cidb_auto_save = "";
	String formated_schedule_first_hour = "";
	String formated_schedule_last_hour = "";
	String allow_client_financing = "";
	String inv_total_balance_due = "";
	String require_timecard_cost_code= "";


	/**
	 * These three fields, like apply_offline_timecard_break and timecard_sort_cost_codes_order
	 * declared further down, take part in serialization like the rest regardless of where they
	 * appear in the class body.
	 */
	String allow_geofence = "";
	String allow_clock_in = "";
	String geofence_roles = "";


	/**
	 * Returns a field that is declared after this method. Java allows that for instance fields,
	 * and the field's initializer still runs with all the others while an instance is built, so a
	 * fresh object returns the empty string here.
	 */
	public String getApply_offline_timecard_break() {
		return apply_offline_timecard_break;
	}

	public void setApply_offline_timecard_break(String apply_offline_timecard_break) {
		this.apply_offline_timecard_break = apply_offline_timecard_break;
	}

	/**
	 * Declared after its accessors; placement has no effect on behaviour, since instance
	 * initializers run in textual order before any method can be called on the new object.
	 */
	String apply_offline_timecard_break = "";

	public String getTimecard_sort_cost_codes_order() {
		return timecard_sort_cost_codes_order;
	}

	public void setTimecard_sort_cost_codes_order(String timecard_sort_cost_codes_order) {
		this.timecard_sort_cost_codes_order = timecard_sort_cost_codes_order;
	}

	String timecard_sort_cost_codes_order = "";

	public String getAllow_geofence() {
		return allow_geofence;
	}

	public void setAllow_geofence(String allow_geofence) {
		this.allow_geofence = allow_geofence;
	}

	public String getAllow_clock_in() {
		return allow_clock_in;
	}

	public void setAllow_clock_in(String allow_clock_in) {
		this.allow_clock_in = allow_clock_in;
	}

	public String getGeofence_roles() {
		return geofence_roles;
	}

	public void setGeofence_roles(String geofence_roles) {
		this.geofence_roles = geofence_roles;
	}

	/**
	 * Returns the stored text as is, so any amount held here is whatever string was last set, with
	 * no rounding or numeric check.
	 */
	public String getInv_total_balance_due() {
		return inv_total_balance_due;
	}

	public void setInv_total_balance_due(String inv_total_balance_due) {
		this.inv_total_balance_due = inv_total_balance_due;
	}

	public String getFormated_schedule_first_hour() {
		return formated_schedule_first_hour;
	}

	public void setFormated_schedule_first_hour(String formated_schedule_first_hour) {
		this.formated_schedule_first_hour = formated_schedule_first_hour;
	}

	public String getFormated_schedule_last_hour() {
		return formated_schedule_last_hour;
	}

	public void setFormated_schedule_last_hour(String formated_schedule_last_hour) {
		this.formated_schedule_last_hour = formated_schedule_last_hour;
	}

	public String getIs_cidb_auto_save() {
		return is_cidb_auto_save;
	}

	public void setIs_cidb_auto_save(String is_cidb_auto_save) {
		this.is_cidb_auto_save = is_cidb_auto_save;
	}

	public String getIs_company_type_popup() {
		return is_company_type_popup;
	}

	public void setIs_company_type_popup(String is_company_type_popup) {
		this.is_company_type_popup = is_company_type_popup;
	}

	public String getSave_image_to_device() {
		return save_image_to_device;
	}

	public void setSave_image_to_device(String save_image_to_device) {
		this.save_image_to_device = save_image_to_device;
	}

	/**
	 * Like the other format fields, returns whatever was set, empty on a fresh object, so callers
	 * need their own fallback when no tax format has been stored.
	 */
	public String getTax_format() {
		return tax_format;
	}

	public void setTax_format(String tax_format) {
		this.tax_format = tax_format;
	}

	public String getStripe_activated() {
		return stripe_activated;
	}

	public void setStripe_activated(String stripe_activated) {
		this.stripe_activated = stripe_activated;
	}

	public String getEnable_labor_markup_wage_rate() {
		return enable_labor_markup_wage_rate;
	}

	public void setEnable_labor_markup_wage_rate(String enable_labor_markup_wage_rate) {
		this.enable_labor_markup_wage_rate = enable_labor_markup_wage_rate;
	}

	public String getEnable_labor_markup_billing_rate() {
		return enable_labor_markup_billing_rate;
	}

	public void setEnable_labor_markup_billing_rate(String enable_labor_markup_billing_rate) {
		this.enable_labor_markup_billing_rate = enable_labor_markup_billing_rate;
	}

	public String getEnable_labor_markup_burden_rate() {
		return enable_labor_markup_burden_rate;
	}

	public void setEnable_labor_markup_burden_rate(String enable_labor_markup_burden_rate) {
		this.enable_labor_markup_burden_rate = enable_labor_markup_burden_rate;
	}

	public String getDefault_material_markup_percent() {
		return default_material_markup_percent;
	}

	public void setDefault_material_markup_percent(String default_material_markup_percent) {
		this.default_material_markup_percent = default_material_markup_percent;
	}

	public String getDefault_equipment_markup_percent() {
		return default_equipment_markup_percent;
	}

	public void setDefault_equipment_markup_percent(String default_equipment_markup_percent) {
		this.default_equipment_markup_percent = default_equipment_markup_percent;
	}

	public String getDefault_labor_markup_percent() {
		return default_labor_markup_percent;
	}

	public void setDefault_labor_markup_percent(String default_labor_markup_percent) {
		this.default_labor_markup_percent = default_labor_markup_percent;
	}

	public String getDefault_sub_contractor_markup_percent() {
		return default_sub_contractor_markup_percent;
	}

	public void setDefault_sub_contractor_markup_percent(String default_sub_contractor_markup_percent) {
		this.default_sub_contractor_markup_percent = default_sub_contractor_markup_percent;
	}

	public String getDefault_other_item_markup_percent() {
		return default_other_item_markup_percent;
	}

	public void setDefault_other_item_markup_percent(String default_other_item_markup_percent) {
		this.default_other_item_markup_percent = default_other_item_markup_percent;
	}

	public String getDefault_undefined_markup_percent() {
		return default_undefined_markup_percent;
	}

	public void setDefault_undefined_markup_percent(String default_undefined_markup_percent) {
		this.default_undefined_markup_percent = default_undefined_markup_percent;
	}

	public String getTaxable_retainage() {
		return taxable_retainage;
	}

	public void setTaxable_retainage(String taxable_retainage) {
		this.taxable_retainage = taxable_retainage;
	}

	public String getDefault_item_view() {
		return default_item_view;
	}

	public void setDefault_item_view(String default_item_view) {
		this.default_item_view = default_item_view;
	}

	/**
	 * Returns the tax rate as text; an unset rate comes back as the empty string rather than "0",
	 * and a caller converting it must handle that case.
	 */
	public String getDefault_tax_rate() {
		return default_tax_rate;
	}

	public void setDefault_tax_rate(String default_tax_rate) {
		this.default_tax_rate = default_tax_rate;
	}

	public String getDirectory_ssn_number_format() {
		return directory_ssn_number_format;
	}

	public void setDirectory_ssn_number_format(String directory_ssn_number_format) {
		this.directory_ssn_number_format = directory_ssn_number_format;
	}

	public String getWepay_require_plan_id() {
		return wepay_require_plan_id;
	}

	public void setWepay_require_plan_id(String wepay_require_plan_id) {
		this.wepay_require_plan_id = wepay_require_plan_id;
	}

	public String getWepay_activated() {
		return wepay_activated;
	}

	public void setWepay_activated(String wepay_activated) {
		this.wepay_activated = wepay_activated;
	}

	public String getTrack_gps_for_time_cards() {
		return track_gps_for_time_cards;
	}

	public void setTrack_gps_for_time_cards(String track_gps_for_time_cards) {
		this.track_gps_for_time_cards = track_gps_for_time_cards;
	}

	public String getDo_not_track_gps_roles() {
		return do_not_track_gps_roles;
	}

	public void setDo_not_track_gps_roles(String do_not_track_gps_roles) {
		this.do_not_track_gps_roles = do_not_track_gps_roles;
	}

	public String getCrew_schedule_weekend_schedule() {
		return crew_schedule_weekend_schedule;
	}

	public void setCrew_schedule_weekend_schedule(String crew_schedule_weekend_schedule) {
		this.crew_schedule_weekend_schedule = crew_schedule_weekend_schedule;
	}

	public String getRequire_crew_card_injury() {
		return require_crew_card_injury;
	}

	public void setRequire_crew_card_injury(String require_crew_card_injury) {
		this.require_crew_card_injury = require_crew_card_injury;
	}

	public String getRequire_crew_sheet_injury() {
		return require_crew_sheet_injury;
	}

	public void setRequire_crew_sheet_injury(String require_crew_sheet_injury) {
		this.require_crew_sheet_injury = require_crew_sheet_injury;
	}

	public String getAllow_timecard_tags() {
		return allow_timecard_tags;
	}

	public void setAllow_timecard_tags(String allow_timecard_tags) {
		this.allow_timecard_tags = allow_timecard_tags;
	}

	public String getSave_a_copy_of_sent_pdf() {
		return save_a_copy_of_sent_pdf;
	}

	public void setSave_a_copy_of_sent_pdf(String save_a_copy_of_sent_pdf) {
		this.save_a_copy_of_sent_pdf = save_a_copy_of_sent_pdf;
	}

	public String getShow_injury() {
		return show_injury;
	}

	public void setShow_injury(String show_injury) {
		this.show_injury = show_injury;
	}

	public String getShow_crew_card_injury() {
		return show_crew_card_injury;
	}

	public void setShow_crew_card_injury(String show_crew_card_injury) {
		this.show_crew_card_injury = show_crew_card_injury;
	}

	public String getShow_crew_sheet_injury() {
		return show_crew_sheet_injury;
	}

	public void setShow_crew_sheet_injury(String show_crew_sheet_injury) {
		this.show_crew_sheet_injury = show_crew_sheet_injury;
	}

	public String getAllow_service_ticket_in_timecard() {
		return allow_service_ticket_in_timecard;
	}

	public void setAllow_service_ticket_in_timecard(String allow_service_ticket_in_timecard) {
		this.allow_service_ticket_in_timecard = allow_service_ticket_in_timecard;
	}

	public String getShow_service_ticket_timer_section() {
		return show_service_ticket_timer_section;
	}

	public void setShow_service_ticket_timer_section(String show_service_ticket_timer_section) {
		this.show_service_ticket_timer_section = show_service_ticket_timer_section;
	}

	public String getHas_project_based_cost_codes() {
		return has_project_based_cost_codes;
	}

	public void setHas_project_based_cost_codes(String has_project_based_cost_codes) {
		this.has_project_based_cost_codes = has_project_based_cost_codes;
	}

	public String getHas_labor_tc_cost_codes() {
		return has_labor_tc_cost_codes;
	}

	public void setHas_labor_tc_cost_codes(String has_labor_tc_cost_codes) {
		this.has_labor_tc_cost_codes = has_labor_tc_cost_codes;
	}

	public String getFormated_schedule_break_start() {
		return formated_schedule_break_start;
	}

	public void setFormated_schedule_break_start(String formated_schedule_break_start) {
		this.formated_schedule_break_start = formated_schedule_break_start;
	}

	public String getFormated_schedule_break_end() {
		return formated_schedule_break_end;
	}

	public void setFormated_schedule_break_end(String formated_schedule_break_end) {
		this.formated_schedule_break_end = formated_schedule_break_end;
	}

	public String getTemperature_scale() {
		return temperature_scale;
	}

	public void setTemperature_scale(String temperature_scale) {
		this.temperature_scale = temperature_scale;
	}

	public String getQuickbook_desktop_sync() {
		return quickbook_desktop_sync;
	}

	public void setQuickbook_desktop_sync(String quickbook_desktop_sync) {
		this.quickbook_desktop_sync = quickbook_desktop_sync;
	}

	public String getUnit_progressive_billing() {
		return unit_progressive_billing;
	}

	public void setUnit_progressive_billing(String unit_progressive_billing) {
		this.unit_progressive_billing = unit_progressive_billing;
	}

	public String getGps_crew_card_location() {
		return gps_crew_card_location;
	}

	public void setGps_crew_card_location(String gps_crew_card_location) {
		this.gps_crew_card_location = gps_crew_card_location;
	}

	public String getEstimate_selected_label() {
		return estimate_selected_label;
	}

	public void setEstimate_selected_label(String estimate_selected_label) {
		this.estimate_selected_label = estimate_selected_label;
	}

	public String getQb_country() {
		return qb_country;
	}

	public void setQb_country(String qb_country) {
		this.qb_country = qb_country;
	}

	/**
	 * Returns the literal "1" without reading is_all_item_taxable. After
	 * setIs_all_item_taxable("0") this still returns "1". The per-category is_taxable_ getters
	 * below are unaffected and return their own stored values.
	 */
	public String getIs_all_item_taxable() {
		return "1";
	}

	/**
	 * Stores into the field, which only direct access within the package reads; the getter above
	 * does not consult it.
	 */
	public void setIs_all_item_taxable(String is_all_item_taxable) {
		this.is_all_item_taxable = is_all_item_taxable;
	}

	public String getIs_taxable_equipment_items() {
		return is_taxable_equipment_items;
	}

	public void setIs_taxable_equipment_items(String is_taxable_equipment_items) {
		this.is_taxable_equipment_items = is_taxable_equipment_items;
	}

	public String getIs_taxable_labor_items() {
		return is_taxable_labor_items;
	}

	public void setIs_taxable_labor_items(String is_taxable_labor_items) {
		this.is_taxable_labor_items = is_taxable_labor_items;
	}

	public String getIs_taxable_subcontractor_items() {
		return is_taxable_subcontractor_items;
	}

	public void setIs_taxable_subcontractor_items(String is_taxable_subcontractor_items) {
		this.is_taxable_subcontractor_items = is_taxable_subcontractor_items;
	}

	public String getIs_taxable_material_items() {
		return is_taxable_material_items;
	}

	public void setIs_taxable_material_items(String is_taxable_material_items) {
		this.is_taxable_material_items = is_taxable_material_items;
	}

	public String getIs_taxable_other_items() {
		return is_taxable_other_items;
	}

	public void setIs_taxable_other_items(String is_taxable_other_items) {
		this.is_taxable_other_items = is_taxable_other_items;
	}

	public String getVerify_time_by_supervisor() {
		return verify_time_by_supervisor;
	}

	public void setVerify_time_by_supervisor(String verify_time_by_supervisor) {
		this.verify_time_by_supervisor = verify_time_by_supervisor;
	}

	public String getVerify_time_by_employee() {
		return verify_time_by_employee;
	}

	public void setVerify_time_by_employee(String verify_time_by_employee) {
		this.verify_time_by_employee = verify_time_by_employee;
	}

	public String getIs_custom_estimate_id() {
		return is_custom_estimate_id;
	}

	public void setIs_custom_estimate_id(String is_custom_estimate_id) {
		this.is_custom_estimate_id = is_custom_estimate_id;
	}

	public String getIs_custom_submittal_id() {
		return is_custom_submittal_id;
	}

	public void setIs_custom_submittal_id(String is_custom_submittal_id) {
		this.is_custom_submittal_id = is_custom_submittal_id;
	}

	public String getIs_custom_change_orders_id() {
		return is_custom_change_orders_id;
	}

	public void setIs_custom_change_orders_id(String is_custom_change_orders_id) {
		this.is_custom_change_orders_id = is_custom_change_orders_id;
	}

	public String getIs_custom_bill_id() {
		return is_custom_bill_id;
	}

	public void setIs_custom_bill_id(String is_custom_bill_id) {
		this.is_custom_bill_id = is_custom_bill_id;
	}

	public String getIs_custom_work_orders_id() {
		return is_custom_work_orders_id;
	}

	public void setIs_custom_work_orders_id(String is_custom_work_orders_id) {
		this.is_custom_work_orders_id = is_custom_work_orders_id;
	}

	public String getInvoice_term_message() {
		return invoice_term_message;
	}

	public void setInvoice_term_message(String invoice_term_message) {
		this.invoice_term_message = invoice_term_message;
	}

	public String getSub_contract_term_message() {
		return sub_contract_term_message;
	}

	public void setSub_contract_term_message(String sub_contract_term_message) {
		this.sub_contract_term_message = sub_contract_term_message;
	}

	public String getDefault_term() {
		return default_term;
	}

	public void setDefault_term(String default_term) {
		this.default_term = default_term;
	}

	public String getIs_custom_compliance_notice_id() {
		return is_custom_compliance_notice_id;
	}

	public void setIs_custom_compliance_notice_id(String is_custom_compliance_notice_id) {
		this.is_custom_compliance_notice_id = is_custom_compliance_notice_id;
	}

	public String getIs_custom_invoice_id() {
		return is_custom_invoice_id;
	}

	public void setIs_custom_invoice_id(String is_custom_invoice_id) {
		this.is_custom_invoice_id = is_custom_invoice_id;
	}

	public String getSyncPreference() {
		return SyncPreference;
	}

	/**
	 * The parameter name differs from the field only in the case of its first letter, so the bare
	 * assignment targets the field. Giving the parameter the field's exact name would make this
	 * line assign the parameter to itself and leave the field unchanged.
	 */
	public void setSyncPreference(String syncPreference) {
		SyncPreference = syncPreference;
	}

	public String getRequire_injury() {
		return require_injury;
	}

	public void setRequire_injury(String require_injury) {
		this.require_injury = require_injury;
	}

	public String getBillAccount_name() {
		return BillAccount_name;
	}

	/**
	 * Same case-based naming as setSyncPreference: billAccount_name is the parameter and
	 * BillAccount_name the field; the other account setters below follow this pattern.
	 */
	public void setBillAccount_name(String billAccount_name) {
		BillAccount_name = billAccount_name;
	}

	public String getExpenseAccount_name() {
		return ExpenseAccount_name;
	}

	public void setExpenseAccount_name(String expenseAccount_name) {
		ExpenseAccount_name = expenseAccount_name;
	}

	public String getInvoice_term() {
		return invoice_term;
	}

	public void setInvoice_term(String invoice_term) {
		this.invoice_term = invoice_term;
	}

	public String getWo_term_message() {
		return wo_term_message;
	}

	public void setWo_term_message(String wo_term_message) {
		this.wo_term_message = wo_term_message;
	}

	public String getExpenseAccount_id() {
		return ExpenseAccount_id;
	}

	public void setExpenseAccount_id(String expenseAccount_id) {
		ExpenseAccount_id = expenseAccount_id;
	}

	public String getIs_custom_service_tickets_id() {
		return is_custom_service_tickets_id;
	}

	public void setIs_custom_service_tickets_id(String is_custom_service_tickets_id) {
		this.is_custom_service_tickets_id = is_custom_service_tickets_id;
	}

	public String getEstimate_term_message() {
		return estimate_term_message;
	}

	public void setEstimate_term_message(String estimate_term_message) {
		this.estimate_term_message = estimate_term_message;
	}

	public String getExpensePaidThrough_name() {
		return ExpensePaidThrough_name;
	}

	public void setExpensePaidThrough_name(String expensePaidThrough_name) {
		ExpensePaidThrough_name = expensePaidThrough_name;
	}

	public String getEstimate_term() {
		return estimate_term;
	}

	public void setEstimate_term(String estimate_term) {
		this.estimate_term = estimate_term;
	}

	public String getExpensePaidThrough_id() {
		return ExpensePaidThrough_id;
	}

	public void setExpensePaidThrough_id(String expensePaidThrough_id) {
		ExpensePaidThrough_id = expensePaidThrough_id;
	}

	public String getIs_custom_rfi_id() {
		return is_custom_rfi_id;
	}

	public void setIs_custom_rfi_id(String is_custom_rfi_id) {
		this.is_custom_rfi_id = is_custom_rfi_id;
	}

	public String getBillAccount_id() {
		return BillAccount_id;
	}

	public void setBillAccount_id(String billAccount_id) {
		BillAccount_id = billAccount_id;
	}

	public String getQuickbook_sync() {
		return quickbook_sync;
	}

	public void setQuickbook_sync(String quickbook_sync) {
		this.quickbook_sync = quickbook_sync;
	}

	public String getDate_format() {
		return date_format;
	}

	public void setDate_format(String date_format) {
		this.date_format = date_format;
	}

	public String getRetain_original_image() {
		return retain_original_image;
	}

	public void setRetain_original_image(String retain_original_image) {
		this.retain_original_image = retain_original_image;
	}

	/**
	 * On a fresh object returns the non-empty default pattern; once set to null or empty, that
	 * value is returned as is, since no fallback is applied here.
	 */
	public String getPhone_format() {
		return phone_format;
	}

	public void setPhone_format(String phone_format) {
		this.phone_format = phone_format;
	}

	/**
	 * The id fields are plain text with no format check, so comparing them needs equals, not ==.
	 */
	public String getApp_setting_id() {
		return app_setting_id;
	}

	public void setApp_setting_id(String app_setting_id) {
		this.app_setting_id = app_setting_id;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getImage_resolution() {
		return image_resolution;
	}

	public void setImage_resolution(String image_resolution) {
		this.image_resolution = image_resolution;
	}

	public String getEstimate_msg() {
		return estimate_msg;
	}

	public void setEstimate_msg(String estimate_msg) {
		this.estimate_msg = estimate_msg;
	}

	public String getEstimate_signture() {
		return estimate_signture;
	}

	public void setEstimate_signture(String estimate_signture) {
		this.estimate_signture = estimate_signture;
	}

	public String getEstimate_company_name() {
		return estimate_company_name;
	}

	public void setEstimate_company_name(String estimate_company_name) {
		this.estimate_company_name = estimate_company_name;
	}

	public String getEstimate_phone() {
		return estimate_phone;
	}

	public void setEstimate_phone(String estimate_phone) {
		this.estimate_phone = estimate_phone;
	}

	public String getEstimate_first_name() {
		return estimate_first_name;
	}

	public void setEstimate_first_name(String estimate_first_name) {
		this.estimate_first_name = estimate_first_name;
	}

	public String getEstimate_last_name() {
		return estimate_last_name;
	}

	public void setEstimate_last_name(String estimate_last_name) {
		this.estimate_last_name = estimate_last_name;
	}

	public String getEstimate_email() {
		return estimate_email;
	}

	public void setEstimate_email(String estimate_email) {
		this.estimate_email = estimate_email;
	}

	public String getEstimate_website() {
		return estimate_website;
	}

	public void setEstimate_website(String estimate_website) {
		this.estimate_website = estimate_website;
	}

	public String getEstimate_slogan() {
		return estimate_slogan;
	}

	public void setEstimate_slogan(String estimate_slogan) {
		this.estimate_slogan = estimate_slogan;
	}

	public String getInvoice_msg() {
		return invoice_msg;
	}

	public void setInvoice_msg(String invoice_msg) {
		this.invoice_msg = invoice_msg;
	}

	public String getInvoice_signture() {
		return invoice_signture;
	}

	public void setInvoice_signture(String invoice_signture) {
		this.invoice_signture = invoice_signture;
	}

	public String getInvoice_company_name() {
		return invoice_company_name;
	}

	public void setInvoice_company_name(String invoice_company_name) {
		this.invoice_company_name = invoice_company_name;
	}

	public String getInvoice_phone() {
		return invoice_phone;
	}

	public void setInvoice_phone(String invoice_phone) {
		this.invoice_phone = invoice_phone;
	}

	public String getInvoice_first_name() {
		return invoice_first_name;
	}

	public void setInvoice_first_name(String invoice_first_name) {
		this.invoice_first_name = invoice_first_name;
	}

	public String getInvoice_last_name() {
		return invoice_last_name;
	}

	public void setInvoice_last_name(String invoice_last_name) {
		this.invoice_last_name = invoice_last_name;
	}

	public String getInvoice_email() {
		return invoice_email;
	}

	public void setInvoice_email(String invoice_email) {
		this.invoice_email = invoice_email;
	}

	public String getInvoice_website() {
		return invoice_website;
	}

	public void setInvoice_website(String invoice_website) {
		this.invoice_website = invoice_website;
	}

	public String getInvoice_slogan() {
		return invoice_slogan;
	}

	public void setInvoice_slogan(String invoice_slogan) {
		this.invoice_slogan = invoice_slogan;
	}

	/**
	 * Reads and may rewrite the field, so the call has a side effect. After setCurrency(null) the
	 * first getCurrency returns "$" and the field now holds "$", so later direct reads and
	 * serialization see "$" too.
	 */
	public String getCurrency() {
		// The null test comes first so that isEmpty is never called on null. isEmpty looks only at
		// length, so a value of one space is returned unchanged rather than replaced.
		if (currency == null || currency.isEmpty()) {
			currency = "$";
		}
		return currency;
	}

	/**
	 * Accepts null or empty and stores it as given; the "$" substitution happens only on the next
	 * getCurrency call, not here.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Reads the same date_format field as getDate_format, so both always return the same value.
	 */
	public String getDATE_FORMAT() {
		return date_format;
	}

	/**
	 * Writes the same field as setDate_format, and the last call wins:
	 * setDate_format("dd/MM/yyyy") followed by setDATE_FORMAT("MM/dd/yyyy") leaves both getters
	 * returning "MM/dd/yyyy".
	 */
	public void setDATE_FORMAT(String dATE_FORMAT) {
		date_format = dATE_FORMAT;
	}

	public String getDecimal_separator() {
		return decimal_separator;
	}

	public void setDecimal_separator(String decimal_separator) {
		this.decimal_separator = decimal_separator;
	}

	public String getThousand_separator() {
		return thousand_separator;
	}

	public void setThousand_separator(String thousand_separator) {
		this.thousand_separator = thousand_separator;
	}

	public String getPurchase_licences() {
		return purchase_licences;
	}

	public void setPurchase_licences(String purchase_licences) {
		this.purchase_licences = purchase_licences;
	}

	public String getUse_gps_for_time_card() {
		return use_gps_for_time_card;
	}

	public void setUse_gps_for_time_card(String use_gps_for_time_card) {
		this.use_gps_for_time_card = use_gps_for_time_card;
	}

	public String getAllow_search_phone_contact() {
		return allow_search_phone_contact;
	}

	public void setAllow_search_phone_contact(String allow_search_phone_contact) {
		this.allow_search_phone_contact = allow_search_phone_contact;
	}

	/**
	 * The deletion marker is only stored and returned; no accessor in this class checks it before
	 * reading or writing any other field.
	 */
	public String getIs_deleted() {
		return is_deleted;
	}

	public void setIs_deleted(String is_deleted) {
		this.is_deleted = is_deleted;
	}

	/**
	 * The added and modified dates are plain strings changed only by their own setters; calling
	 * any other setter does not update date_modified.
	 */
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

	/**
	 * Returns the stored flag unchanged; a fresh object reports the empty string, not a definite
	 * on or off value.
	 */
	public String getAllow_client_financing() {
		return allow_client_financing;
	}

	public void setAllow_client_financing(String allow_client_financing) {
		this.allow_client_financing = allow_client_financing;
	}

	/**
	 * Like the other timecard flags, this is stored and returned without checks; whether a cost
	 * code is enforced depends on how callers read this text.
	 */
	public String getRequire_timecard_cost_code() {
		return require_timecard_cost_code;
	}

	public void setRequire_timecard_cost_code(String require_timecard_cost_code) {
		this.require_timecard_cost_code = require_timecard_cost_code;
	}
}
