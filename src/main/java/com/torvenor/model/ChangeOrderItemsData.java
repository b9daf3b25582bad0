/*
 * Holds one change order line item as a serializable bean: ids, pricing figures, assignment,
 * section and contractor details are all kept as strings, plus two boolean flags, isCheck and
 * isNew. Each String field starts as "", so its getter returns "" until a setter stores something
 * else, and only getIs_discount_item turns a stored null back into "". Equality rests on the
 * reference item id: equals and hashCode use it when it is present and fall back to Object
 * identity otherwise. That decides how items behave in sets, map keys and list lookups such as
 * contains, indexOf or remove.
 */
package com.torvenor.model;

import com.torvenor.ui.base.BaseActivity;

import java.io.Serializable;

public class ChangeOrderItemsData implements Serializable {

    private final String assigned_to_company_name = "";
    /**
     * Package-private fields like these can be written directly by other classes in
     * com.torvenor.model, bypassing the setters; the private fields below can change only through
     * their setters.
     */
    String item_id = "";
    String change_order_id = "";
    String directory_id = "";
    String company_id = "";
    String equipment_id = "";
    String cost_code_id = "";
    String material_id = "";
    String tax_id = "";
    String subject = "";
    /**
     * Quantity, unit cost, markup and total are text, so any arithmetic on them needs the caller
     * to parse them first, and "" is what an unset amount looks like; nothing in this class keeps
     * total in step with quantity times unit cost.
     */
    String quantity = "";
    String unit = "";
    String unit_cost = "";
    String markup = "";
    String description = "";
    /**
     * Deletion is a text flag, not removal; the class does not filter on it, so a flagged item
     * still compares, hashes and serializes like any other.
     */
    String is_deleted = "";
    String date_added = "";
    String date_modified = "";
    String cost_code_name = "";
    String total = "";
    /**
     * Public and also reached through isCheck() and setCheck(); both paths read and write this
     * same field, which starts false.
     */
    public boolean isCheck = false;

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    private String internal_notes = "";

    public String getEst_item_section_id() {
        return est_item_section_id;
    }

    public void setEst_item_section_id(String est_item_section_id) {
        this.est_item_section_id = est_item_section_id;
    }

    /**
     * Kept apart from section_id and section_name below; the class never links or copies values
     * between them.
     */
    private String est_item_section_id = "";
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

    private String section_id = "";
    private String section_name = "";

    public String getEstimate_id() {
        return estimate_id;
    }

    public void setEstimate_id(String estimate_id) {
        this.estimate_id = estimate_id;
    }

    private String estimate_id = "";

    public String getItem_on_database() {
        return item_on_database;
    }

    public void setItem_on_database(String item_on_database) {
        this.item_on_database = item_on_database;
    }

    private String item_on_database = "";

    public String getAssigned_to_contact_id() {
        return assigned_to_contact_id;
    }

    public void setAssigned_to_contact_id(String assigned_to_contact_id) {
        this.assigned_to_contact_id = assigned_to_contact_id;
    }

    /**
     * One of several assignment fields, alongside assigned_to, assignee_name,
     * assigned_to_name_only and the contractor fields; each is set on its own and none is derived
     * from another.
     */
    String assigned_to_contact_id = "";

    public String getHidden_markup() {
        return hidden_markup;
    }

    public void setHidden_markup(String hidden_markup) {
        this.hidden_markup = hidden_markup;
    }

    String hidden_markup = "";

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLocalHandleType() {
        return localHandleType;
    }

    public void setLocalHandleType(String localHandleType) {
        this.localHandleType = localHandleType;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    // Always empty; the company name is not shown for change order items
    public String getAssigned_to_company_name() {
        // The literal is returned directly and there is no setter, so no stored or deserialized
        // state can alter this result.
        return "";
    }

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
    }

    String company_order_id = "";
    public String getReference_module_item_id() {
        return reference_module_item_id;
    }

    public void setReference_module_item_id(String reference_module_item_id) {
        this.reference_module_item_id = reference_module_item_id;
    }

    /**
     * Distinct from reference_item_id; only the latter feeds equals and hashCode, so matching
     * module ids alone never make two items equal.
     */
    private String reference_module_item_id = "";
    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    /**
     * The tax inputs tax_id, tax_rate and apply_global_tax are stored independently; no tax amount
     * is computed here.
     */
    String apply_global_tax = "";

    public String getItem_type_name() {
        return item_type_name;
    }

    public void setItem_type_name(String item_type_name) {
        this.item_type_name = item_type_name;
    }

    private String item_type_name = "";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String source = "";
    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    private String tax_rate = "";
    public String getItem_type_key() {
        return item_type_key;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
    }

    private String item_type_key = "";
    public String getCor_i_id() {
        return cor_i_id;
    }

    public void setCor_i_id(String cor_i_id) {
        this.cor_i_id = cor_i_id;
    }

    private String cor_i_id = "";

    public String getMarkup_amount() {
        return markup_amount;
    }

    public void setMarkup_amount(String markup_amount) {
        this.markup_amount = markup_amount;
    }

    private String markup_amount = "";
    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    private String order_item_no = "";

    public String getItem_type_display_name() {
        return item_type_display_name;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    private String item_type_display_name = "";

    public String getCor_change_order_id() {
        return cor_change_order_id;
    }

    public void setCor_change_order_id(String cor_change_order_id) {
        this.cor_change_order_id = cor_change_order_id;
    }

    private String cor_change_order_id = "";
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id = "";
    public String getParent_item_id() {
        return parent_item_id;
    }

    public void setParent_item_id(String parent_item_id) {
        this.parent_item_id = parent_item_id;
    }

    /**
     * Only stored; the class builds no parent-child structure from it.
     */
    private String parent_item_id = "";

    public String getCor_id() {
        return cor_id;
    }

    public void setCor_id(String cor_id) {
        this.cor_id = cor_id;
    }

    private String cor_id = "";

    public String getCor_item_id() {
        return cor_item_id;
    }

    public void setCor_item_id(String cor_item_id) {
        this.cor_item_id = cor_item_id;
    }

    private String cor_item_id = "";

    public String getIs_imported() {
        return is_imported;
    }

    public void setIs_imported(String is_imported) {
        this.is_imported = is_imported;
    }

    private String is_imported = "";

    public String getIs_discount_item() {
        // Unlike the other getters, this maps a stored null to "", so callers can call equals on
        // the result without a null check; e.g. after setIs_discount_item(null) this returns "",
        // while getIs_imported would return null after setIs_imported(null).
        return is_discount_item == null ? "" : is_discount_item;
    }

    public void setIs_discount_item(String is_discount_item) {
        this.is_discount_item = is_discount_item;
    }

    private String is_discount_item = "";
    public String getCost_code() {
        return cost_code;
    }

    public void setCost_code(String cost_code) {
        this.cost_code = cost_code;
    }

    private String cost_code = "";

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    /**
     * A separate text value from total; neither is derived from the other here.
     */
    String totalcost = "";

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    /**
     * Stored as text beside markup and markup_amount; the class does not interpret any of them, so
     * whether markup is read as a percentage or an amount is left to callers.
     */
    String is_markup_percentage = "";
    String contractor_id = "";
    String contractor_name = "";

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

    public String getContractor_contact_id() {
        return contractor_contact_id;
    }

    public void setContractor_contact_id(String contractor_contact_id) {
        this.contractor_contact_id = contractor_contact_id;
    }

    String contractor_contact_id = "";

    String assigned_to = "";
    String assignee_name = "";



    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    String item_type = "";
    private String localHandleType = "";
    private String assigned_to_name_only = "";

    /**
     * Has no initializer, so it holds the primitive default false until setNew(true) is called.
     */
    boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getReference_item_id() {
        return reference_item_id;
    }

    public void setReference_item_id(String reference_item_id) {
        this.reference_item_id = reference_item_id;
    }

    /**
     * Drives equals and hashCode below, so changing it while the item is in a HashSet or used as a
     * HashMap key leaves the entry under its old hash, and later lookups may miss it.
     */
    String reference_item_id = "";

    /**
     * item_id is separate from reference_item_id and plays no part in equality; two items with the
     * same item_id but empty reference ids are equal only if they are the same object.
     */
    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getCost_code_id() {
        return cost_code_id;
    }

    public void setCost_code_id(String cost_code_id) {
        this.cost_code_id = cost_code_id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCost_code_name() {
        return cost_code_name;
    }

    public void setCost_code_name(String cost_code_name) {
        this.cost_code_name = cost_code_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    // Items with reference ids on both sides are equal when those ids match
    @Override
    public boolean equals(Object obj) {
        // Expects a non-null ChangeOrderItemsData, since the argument is cast and read before any
        // check. Both reference ids must pass BaseActivity.checkIdIsEmpty as non-empty for the id
        // branch: e.g. two items with reference id "12" are equal even if subject, quantity and
        // every other field differ, but if either side's id is empty, only the same instance
        // counts as equal.
        return !BaseActivity.checkIdIsEmpty(getReference_item_id()) && !BaseActivity.checkIdIsEmpty(((ChangeOrderItemsData) obj).getReference_item_id())
                ? getReference_item_id().equals(((ChangeOrderItemsData) obj).getReference_item_id())
                : super.equals(obj);
    }

    // Items with a reference id hash by it, so equal items share a bucket
    @Override
    public int hashCode() {
        // Checks only this item's own id, which stays consistent with equals: id-based equality
        // needs both ids non-empty, and an item with an empty id is equal only to itself, where
        // Object's identity hash already agrees. E.g. two items with reference id "12" both hash
        // to "12".hashCode().
        return !BaseActivity.checkIdIsEmpty(getReference_item_id())
                ? getReference_item_id().hashCode()
                : super.hashCode();
    }
}
