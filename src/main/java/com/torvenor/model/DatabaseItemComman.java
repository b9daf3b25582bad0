/*
 * Holds one shared record shape for several kinds of database item: fields for equipment
 * (insurance, plate, oil and tire service, meter reading), material, labor, contractor and other
 * items, plus common cost, type, status and bookkeeping fields. Every value is a private String
 * that starts as "", and every accessor reads or replaces one field with no check. Nothing ties a
 * field to a kind of item, so any combination may be filled. Fields are declared in two groups,
 * one near the top and one after the accessors; Java runs all field initializers before any
 * constructor body, so the placement has no effect on defaults.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever a field is added, removed
 * or retyped, and previously serialized copies then fail to load; since every field is a String,
 * no nested type needs to be Serializable.
 */
public class DatabaseItemComman implements Serializable {
    private String insurance_carrier = "";
    private String policy_number = "";
    private String oil_changed_date = "";
    private String plate_number = "";

    /**
     * cost_code is separate from cost_code_id and cost_code_name; setting one leaves the other two
     * unchanged, so a caller changing the cost code must update whichever of the three it relies
     * on.
     */
    public String getCost_code() {
        return cost_code;
    }

    public void setCost_code(String cost_code) {
        this.cost_code = cost_code;
    }
    /**
     * Expiry, purchase and service dates are stored as text in whatever form they are given; no
     * format is enforced, so sorting them as strings matches date order only if every value shares
     * one zero-padded, year-first layout.
     */
    private String policy_expire_on = "";
    private String parent_equipment_id = "";
    private String inspection_expire_on = "";
    private String purchase_date = "";
    /**
     * Times are kept apart from their dates (oil_changed_time from oil_changed_date,
     * last_tire_rotation_time from last_tire_rotation_date); nothing here combines a pair into one
     * moment.
     */
    private String oil_changed_time = "";
    private String last_tire_rotation_time = "";
    /**
     * equipment_id and equip_id are two distinct fields with no link; writing one does not update
     * the other.
     */
    private String equipment_id= "";
    private String last_meter_reading_date = "";
    private String equip_id= "";
    private String registration_expire_on = "";
    private String last_tire_rotation_date = "";

    /**
     * hidden_cost is text like every value here; a caller doing arithmetic must parse it, and
     * Double.parseDouble on the "" default throws NumberFormatException, so check for empty first.
     */
    public String getHidden_cost() {
        return hidden_cost;
    }

    public void setHidden_cost(String hidden_cost) {
        this.hidden_cost = hidden_cost;
    }

    /**
     * The meter reading is text, so comparing two readings as strings is lexical: "900" sorts
     * after "1000" because '9' comes after '1'. Parse the readings before comparing them.
     */
    private String last_meter_reading = "";
    private String warranty_details = "";




    public String getInsurance_carrier() {
        return insurance_carrier;
    }

    public void setInsurance_carrier(String insurance_carrier) {
        this.insurance_carrier = insurance_carrier;
    }

    public String getPolicy_number() {
        return policy_number;
    }

    public void setPolicy_number(String policy_number) {
        this.policy_number = policy_number;
    }

    public String getOil_changed_date() {
        return oil_changed_date;
    }

    public void setOil_changed_date(String oil_changed_date) {
        this.oil_changed_date = oil_changed_date;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getPolicy_expire_on() {
        return policy_expire_on;
    }

    public void setPolicy_expire_on(String policy_expire_on) {
        this.policy_expire_on = policy_expire_on;
    }

    /**
     * parent_equipment_id refers to another item only by value; nothing here checks that such an
     * item exists or that the id differs from this item's own equipment_id.
     */
    public String getParent_equipment_id() {
        return parent_equipment_id;
    }

    public void setParent_equipment_id(String parent_equipment_id) {
        this.parent_equipment_id = parent_equipment_id;
    }

    public String getInspection_expire_on() {
        return inspection_expire_on;
    }

    public void setInspection_expire_on(String inspection_expire_on) {
        this.inspection_expire_on = inspection_expire_on;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getOil_changed_time() {
        return oil_changed_time;
    }

    public void setOil_changed_time(String oil_changed_time) {
        this.oil_changed_time = oil_changed_time;
    }

    public String getLast_tire_rotation_time() {
        return last_tire_rotation_time;
    }

    public void setLast_tire_rotation_time(String last_tire_rotation_time) {
        this.last_tire_rotation_time = last_tire_rotation_time;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getLast_meter_reading_date() {
        return last_meter_reading_date;
    }

    public void setLast_meter_reading_date(String last_meter_reading_date) {
        this.last_meter_reading_date = last_meter_reading_date;
    }

    public String getEquip_id() {
        return equip_id;
    }

    public void setEquip_id(String equip_id) {
        this.equip_id = equip_id;
    }

    public String getRegistration_expire_on() {
        return registration_expire_on;
    }

    public void setRegistration_expire_on(String registration_expire_on) {
        this.registration_expire_on = registration_expire_on;
    }

    public String getLast_tire_rotation_date() {
        return last_tire_rotation_date;
    }

    public void setLast_tire_rotation_date(String last_tire_rotation_date) {
        this.last_tire_rotation_date = last_tire_rotation_date;
    }

    public String getLast_meter_reading() {
        return last_meter_reading;
    }

    public void setLast_meter_reading(String last_meter_reading) {
        this.last_meter_reading = last_meter_reading;
    }

    public String getWarranty_details() {
        return warranty_details;
    }

    public void setWarranty_details(String warranty_details) {
        this.warranty_details = warranty_details;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getParent_material_id() {
        return parent_material_id;
    }

    public void setParent_material_id(String parent_material_id) {
        this.parent_material_id = parent_material_id;
    }

    public String getLabor_id() {
        return labor_id;
    }

    public void setLabor_id(String labor_id) {
        this.labor_id = labor_id;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    public String getParent_contractor_id() {
        return parent_contractor_id;
    }

    public void setParent_contractor_id(String parent_contractor_id) {
        this.parent_contractor_id = parent_contractor_id;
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

    /**
     * No total is computed from markup and unit_cost here; a caller combining them must parse both
     * first, e.g. "10" and "20" become the numbers 10 and 20 only after parsing.
     */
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

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOther_item_id() {
        return other_item_id;
    }

    public void setOther_item_id(String other_item_id) {
        this.other_item_id = other_item_id;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * is_deleted is only a stored flag; nothing here hides or skips an item whose flag is set, so
     * readers must check it themselves.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getParent_other_item_id() {
        return parent_other_item_id;
    }

    public void setParent_other_item_id(String parent_other_item_id) {
        this.parent_other_item_id = parent_other_item_id;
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

    private String hidden_cost = "";

    private String cost_code = "";

    private String material_id = "";
    private String parent_material_id = "";

    private String labor_id = "";
    private String contractor_id = "";
    private String parent_contractor_id = "";
    private String import_id = "";
    private String company_id = "";
    private String markup = "";
    private String date_modified= "";
    private String unit_cost = "";
    private String cost_code_name = "";
    /**
     * type is free text kept alongside type_id; the two are stored separately and not checked
     * against each other.
     */
    private String type = "";
    private String other_item_id = "";
    private String cost_code_id = "";
    private String type_id = "";


    private String unit = "";
    private String is_deleted = "";

    private String parent_other_item_id = "";
    private String status_name = "";
    private String date_added = "";
    private String name = "";
    private String user_id = "";
    private String notes = "";
    private String demo_data= "";
    private String internal_notes = "";




}
