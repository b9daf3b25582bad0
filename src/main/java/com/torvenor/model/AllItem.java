/*
 * Holds one item record as a flat set of text fields, two boolean flags and a list of attached
 * file data, with a getter and setter for each field. Instances are Serializable, so the whole
 * object, file list included, can be written out and restored as one unit. The class also
 * implements ModelType by reporting a fixed type number. Every String field starts as the empty
 * string, yet the setters accept null unchecked. Only the registration-expiry and hours getters
 * turn a stored null back into the empty string.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Both interfaces add obligations. Serializable requires every field's runtime value to be
 * serializable, which for aws_files means each AWS_FileData element as well; otherwise writing the
 * object fails with NotSerializableException. ModelType is met solely by getModelType at the end.
 */
public class AllItem implements Serializable, ModelType {
    /**
     * Fields have no access modifier, so any class in com.torvenor.model can read or assign them
     * directly and bypass the setters. Because of the empty-string defaults, a freshly built
     * instance returns "" rather than null from every String getter until a setter stores null.
     */
    String cost_code_csi_code="";
    String cost_code_name="";
    /**
     * Several ids have a parent counterpart (parent_other_item_id, parent_equipment_id,
     * parent_labor_id, parent_material_id). Each is a plain string, and nothing here keeps an id
     * and its parent linked or consistent.
     */
    String other_item_id="";
    String parent_other_item_id="";
    String note="";
    String import_id="";
    String company_id="";
    /**
     * Amounts such as markup, unit_cost, quantity, hidden_cost, hidden_markup, hours and total are
     * kept as text, and nothing here parses or validates them. Callers needing numbers must parse
     * them, and the empty default makes, for example, Double.parseDouble("") throw
     * NumberFormatException.
     */
    String markup="";
    String sku="";
    String date_modified="";
    String unit_cost="";
    /**
     * Like note and notes, equipment_id and equip_id are independent fields with separate
     * accessors. Setting one leaves the other unchanged, so code must read whichever one was
     * actually filled.
     */
    String equipment_id="";
    String cost_code_id="";
    String unit="";
    /**
     * is_favorite, is_deleted and demo_data are plain strings, not booleans like isNew and
     * isEnable. Any check on them is a text comparison, and an unset value is the empty string.
     */
    String is_favorite="";
    String is_deleted="";
    String equip_id="";
    String status_name="";
    /**
     * Dates and times in this class are unparsed strings, and no setter enforces a format. This
     * covers date_added, date_modified, order_date, purchase_date, the expiry dates and the
     * maintenance dates further down.
     */
    String date_added="";
    String parent_equipment_id="";
    String name="";
    String user_id="";
    String notes="";
    String demo_data="";
    String item_id="";
    /**
     * item_type and item_type_display_name are separate strings. Nothing here keeps them
     * consistent with each other or with id fields such as material_id or labor_id.
     */
    String item_type="";
    String item_primary_id="";
    String daily_log_id="";
    String quantity="";
    String material_id="";
    String hidden_cost="";
    String hidden_markup="";
    String internal_notes="";
    String hours="";
    /**
     * The only primitive fields. They default to false and, unlike the strings, cannot hold null,
     * so their accessors need no null handling.
     */
    boolean isNew=false;
    boolean isEnable=false;
    String labor_id="";
    String parent_labor_id="";
    String parent_material_id="";
    String item_type_display_name="";
    String description="";
    String total="";
    String sub_contract_id="";
    String subject="";
    String contractor_id="";
    String contractor_name="";
    String order_date="";
    String project_name="";
    String purchase_date = "";
    String plate_number = "";
    String registration_expire_on = "";
    String insurance_carrier = "";
    String inspection_expire_on = "";
    String policy_number = "";
    String policy_expire_on = "";
    String item_variations_name = "";
    String warranty_details = "";
    String supplier_id = "";
    String supplier_name = "";
    String supplier_company = "";
    String supplier_link = "";
    String last_meter_reading_date = "";
    String last_meter_reading = "";
    String last_tire_rotation_time = "";
    String oil_changed_time = "";
    String last_tire_rotation_date = "";
    String oil_changed_date = "";
    String operator_id="";
    String operator_name="";
    /**
     * Starts as an empty list rather than null, so a fresh instance can be iterated or appended to
     * at once. setAws_files can later replace it with null.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();

    /**
     * Plain getters like this one return the field unchanged, so a null stored through the setter
     * comes back as null.
     */
    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public void setCost_code_csi_code(String cost_code_csi_code) {
        this.cost_code_csi_code = cost_code_csi_code;
    }

    public String getLast_meter_reading_date() {
        return last_meter_reading_date;
    }

    public void setLast_meter_reading_date(String last_meter_reading_date) {
        this.last_meter_reading_date = last_meter_reading_date;
    }

    public String getLast_meter_reading() {
        return last_meter_reading;
    }

    public void setLast_meter_reading(String last_meter_reading) {
        this.last_meter_reading = last_meter_reading;
    }

    public String getLast_tire_rotation_time() {
        return last_tire_rotation_time;
    }

    public void setLast_tire_rotation_time(String last_tire_rotation_time) {
        this.last_tire_rotation_time = last_tire_rotation_time;
    }

    public String getOil_changed_time() {
        return oil_changed_time;
    }

    public void setOil_changed_time(String oil_changed_time) {
        this.oil_changed_time = oil_changed_time;
    }

    public String getLast_tire_rotation_date() {
        return last_tire_rotation_date;
    }

    public void setLast_tire_rotation_date(String last_tire_rotation_date) {
        this.last_tire_rotation_date = last_tire_rotation_date;
    }

    public String getOil_changed_date() {
        return oil_changed_date;
    }

    public void setOil_changed_date(String oil_changed_date) {
        this.oil_changed_date = oil_changed_date;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_company() {
        return supplier_company;
    }

    public void setSupplier_company(String supplier_company) {
        this.supplier_company = supplier_company;
    }

    public String getSupplier_link() {
        return supplier_link;
    }

    public void setSupplier_link(String supplier_link) {
        this.supplier_link = supplier_link;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here. Passing null makes getAws_files return null.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getWarranty_details() {
        return warranty_details;
    }

    public void setWarranty_details(String warranty_details) {
        this.warranty_details = warranty_details;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    /**
     * Unlike most getters, converts a stored null to "". After setRegistration_expire_on(null)
     * this returns "", whereas setPolicy_expire_on(null) followed by getPolicy_expire_on() returns
     * null.
     */
    public String getRegistration_expire_on() {
        return registration_expire_on==null?"":registration_expire_on;
    }

    /**
     * Stores the argument as given, null included. The null-to-empty mapping happens only on read,
     * so the field itself can still be null when accessed directly.
     */
    public void setRegistration_expire_on(String registration_expire_on) {
        this.registration_expire_on = registration_expire_on;
    }

    public String getInsurance_carrier() {
        return insurance_carrier;
    }

    public void setInsurance_carrier(String insurance_carrier) {
        this.insurance_carrier = insurance_carrier;
    }

    public String getInspection_expire_on() {
        return inspection_expire_on;
    }

    public void setInspection_expire_on(String inspection_expire_on) {
        this.inspection_expire_on = inspection_expire_on;
    }

    public String getPolicy_number() {
        return policy_number;
    }

    public void setPolicy_number(String policy_number) {
        this.policy_number = policy_number;
    }

    public String getPolicy_expire_on() {
        return policy_expire_on;
    }

    public void setPolicy_expire_on(String policy_expire_on) {
        this.policy_expire_on = policy_expire_on;
    }

    public String getItem_variations_name() {
        return item_variations_name;
    }

    public void setItem_variations_name(String item_variations_name) {
        this.item_variations_name = item_variations_name;
    }

    public String getLabor_id() {
        return labor_id;
    }

    public void setLabor_id(String labor_id) {
        this.labor_id = labor_id;
    }

    public String getParent_labor_id() {
        return parent_labor_id;
    }

    public void setParent_labor_id(String parent_labor_id) {
        this.parent_labor_id = parent_labor_id;
    }

    public String getParent_material_id() {
        return parent_material_id;
    }

    public void setParent_material_id(String parent_material_id) {
        this.parent_material_id = parent_material_id;
    }

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSub_contract_id() {
        return sub_contract_id;
    }

    public void setSub_contract_id(String sub_contract_id) {
        this.sub_contract_id = sub_contract_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    public String getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(String contractor_name) {
        this.contractor_name = contractor_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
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

    /**
     * Same null-to-empty conversion as getRegistration_expire_on, so getHours never returns null,
     * and an unset or nulled value reads as "".
     */
    public String getHours() {
        return hours==null?"":hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * Accessor names drop the field's is prefix. The field isEnable is read by isEnable() and
     * written by setEnable, and isNew by isNew() and setNew.
     */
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

    /**
     * Every instance reports the same fixed number regardless of item_type or any other field, so
     * the value cannot tell one AllItem apart from another.
     */
    @Override
    public int getModelType() {
        return 36;
    }
}
