/*
 * Holds one invoice line item: its references to budget, estimate, change order, work order and
 * timecard records, its cost, markup and billing figures, and its display names. Every value
 * except two booleans is unparsed text that starts as an empty string. Each setter stores its
 * argument as given, with no checks, rounding or updates to other fields. Several fields with
 * similar names are fully independent, so code that edits one figure must also set any related
 * figure itself.
 */
package com.torvenor.model;

import java.io.Serializable;

public class InvoiceItemData implements Serializable {
    /**
     * A getter returns null only after null was passed to the matching setter, since no field is
     * ever set to null here.
     */
    String allow_overbilling = "";
    String apply_global_tax = "";
    /**
     * assigned_to, assigned_to_contact_id and assignee_name have setters, but
     * assigned_to_company_name and assigned_to_name_only have only getters, so after a caller
     * changes the assignee, those two names keep their old values.
     */
    String assigned_to = "";
    String assigned_to_company_name = "";
    String assigned_to_contact_id = "";
    String assigned_to_name_only = "";
    String assignee_name = "";
    String billing_markup = "";
    String billing_option = "";
    String billing_rate = "";
    String billing_status_name = "";
    /**
     * Fields that have a getter but no setter, such as budget_item_id, budget_item_no,
     * estimate_id, invoice_item_no and the retainage and discount flags, can be filled only from
     * within the package or by reflection. An item built elsewhere keeps the empty string in each
     * of them.
     */
    String budget_item_id = "";
    String budget_item_no = "";
    /**
     * burden_rate has a getter but no setter, while burden_markup has both, so a caller can change
     * the markup but not the rate.
     */
    String burden_markup = "";
    String burden_rate = "";
    /**
     * change_order_id and company_order_id have setters, while co_company_order_id and
     * work_order_id have only getters.
     */
    String change_order_id = "";
    String co_company_order_id = "";
    String company_estimate_id = "";
    String company_id = "";
    String company_order_id = "";
    String cost_code = "";
    String cost_code_id = "";
    /**
     * cost_code, cost_code_id, cost_code_name and csi_code are four independent strings with their
     * own setters; none is filled from another.
     */
    String cost_code_name = "";
    String csi_code = "";
    /**
     * description, notes, internal_notes, subject and orig_subject are separate free-text fields;
     * setSubject does not update orig_subject.
     */
    String description = "";
    String e_hours_used = "";
    /**
     * Kept apart from e_hours_used and from total_mins; setting one of the three does not update
     * the others, so a caller changing hours must set each one it relies on.
     */
    String e_hours_used_total_minutes = "";
    /**
     * edited and isNew are the only booleans and start false; every flag named is_ is instead a
     * String compared as text.
     */
    boolean edited;
    String emp_wage = "";
    String estimate_id = "";
    String estimate_item_no = "";
    String held_retainage_item = "";
    String hidden_markup = "";
    String internal_notes = "";
    /**
     * invoiceEstimentId is the only camel-case field and is distinct from estimate_id and
     * company_estimate_id; its setter does not touch them.
     */
    String invoiceEstimentId = "";
    /**
     * Read-only from outside the package. The item holds no reference to an InvoiceData object,
     * only this text id.
     */
    String invoice_id = "";
    String invoice_item_no = "";
    /**
     * isNew() and setNew() follow the JavaBeans boolean pattern, so bean introspection sees a
     * property named new.
     */
    boolean isNew;
    String is_discount_item = "";
    String is_markup_percentage = "";
    String is_progressive_bill_item = "";
    String is_retainage_item = "";
    String is_tm_item = "";
    /**
     * item_id has a getter but no setter, so code outside the package cannot assign it, and an
     * item built here keeps the empty string.
     */
    String item_id = "";
    /**
     * A flag kept as text next to the boolean isNew; this class does not keep the two in step.
     */
    String item_on_database = "";
    /**
     * item_type, item_type_key, item_type_name and item_type_display_name are set one by one, and
     * none is derived from another.
     */
    String item_type = "";
    String item_type_display_name = "";
    String item_type_key = "";
    String item_type_name = "";
    /**
     * markup, hidden_markup, billing_markup, burden_markup and wage_markup are separate strings.
     * is_markup_percentage is stored beside them as text and is not applied to any of them here.
     */
    String markup = "";
    /**
     * Held as a single string; any ids inside it are neither split nor checked here.
     */
    String multiple_ref_bill_ids = "";
    String notes = "";
    String orig_subject = "";
    String original_item_total = "";
    /**
     * paid_bill_copy is a separate field with its own accessors. Nothing here copies paid_bill
     * into it, so the caller must keep the two in step.
     */
    String paid_bill = "";
    String paid_bill_copy = "";
    String paid_unit = "";
    String primary_field = "";
    /**
     * progressive_bill_percentage and progressive_bill_total can only be read from outside the
     * package, and neither is derived from the other or from total.
     */
    String progressive_bill_percentage = "";
    String progressive_bill_total = "";
    String project_budget_item_id = "";
    /**
     * qty and quantity are two separate fields: setQty writes qty, while getQuantity and
     * setQuantity use quantity, so a value set through setQty is not seen by getQuantity.
     */
    String qty = "";
    String quantity = "";
    /**
     * The four reference_ fields are independent ids, each with its own setter. Setting one does
     * not clear or check the others, so a caller changing an item's reference must reset all four.
     */
    String reference_item_id = "";
    String reference_module_id = "";
    String reference_module_item_id = "";
    String reference_primary_id = "";
    /**
     * section_id and section_name are set separately; changing the id does not look up or clear
     * the name.
     */
    String section_id = "";
    String section_name = "";
    String subject = "";
    /**
     * apply_global_tax can be set but tax_id cannot, so changing the first leaves the stored
     * tax_id as it was.
     */
    String tax_id = "";
    String tc_employee_name = "";
    /**
     * Stored as one string; any structure inside it is not parsed here.
     */
    String timecard_details = "";
    /**
     * timecard_user_rate sits beside billing_rate, user_billing_rate, user_burden_rate and
     * user_emp_wage_rate. Each is set on its own, and no rate is copied into another.
     */
    String timecard_user_id = "";
    String timecard_user_rate = "";
    /**
     * total, total_bill, total_billed, total_paid_bill, totalcost and original_item_total are six
     * independent strings, and none is computed here from quantity, unit cost or markup. Changing
     * an input figure leaves every total as it was until its own setter is called.
     */
    String total = "";
    String total_bill = "";
    String total_billed = "";
    String total_mins = "";
    String total_paid_bill = "";
    String totalcost = "";
    String unit = "";
    String unit_cost = "";
    String user_billing_rate = "";
    String user_burden_rate = "";
    String user_emp_wage_rate = "";
    String variation_id = "";
    String variation_name = "";
    String vendor_company_name = "";
    String wage_markup = "";
    String work_order_id = "";

    public String getAllow_overbilling() {
        return allow_overbilling;
    }

    public void setAllow_overbilling(String allow_overbilling) {
        this.allow_overbilling = allow_overbilling;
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

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getBilling_markup() {
        return billing_markup;
    }

    public void setBilling_markup(String billing_markup) {
        this.billing_markup = billing_markup;
    }

    public String getBilling_option() {
        return billing_option;
    }

    public void setBilling_option(String billing_option) {
        this.billing_option = billing_option;
    }

    public String getBilling_rate() {
        return billing_rate;
    }

    public void setBilling_rate(String billing_rate) {
        this.billing_rate = billing_rate;
    }

    public String getBilling_status_name() {
        return billing_status_name;
    }

    public String getBudget_item_id() {
        return budget_item_id;
    }

    public String getBudget_item_no() {
        return budget_item_no;
    }

    public String getBurden_markup() {
        return burden_markup;
    }

    public void setBurden_markup(String burden_markup) {
        this.burden_markup = burden_markup;
    }

    public String getBurden_rate() {
        return burden_rate;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    public String getCo_company_order_id() {
        return co_company_order_id;
    }

    public String getCompany_estimate_id() {
        return company_estimate_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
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

    public String getCsi_code() {
        return csi_code;
    }

    public void setCsi_code(String csi_code) {
        this.csi_code = csi_code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getE_hours_used() {
        return e_hours_used;
    }

    public void setE_hours_used(String e_hours_used) {
        this.e_hours_used = e_hours_used;
    }

    public String getE_hours_used_total_minutes() {
        return e_hours_used_total_minutes;
    }

    public void setE_hours_used_total_minutes(String e_hours_used_total_minutes) {
        this.e_hours_used_total_minutes = e_hours_used_total_minutes;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getEmp_wage() {
        return emp_wage;
    }

    public String getEstimate_id() {
        return estimate_id;
    }

    public String getEstimate_item_no() {
        return estimate_item_no;
    }

    public String getHeld_retainage_item() {
        return held_retainage_item;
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

    public void setInvoiceEstimentId(String invoiceEstimentId) {
        this.invoiceEstimentId = invoiceEstimentId;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getInvoice_item_no() {
        return invoice_item_no;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Changes only this flag; it does not clear item_on_database or any id field.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getIs_discount_item() {
        return is_discount_item;
    }

    public String getIs_markup_percentage() {
        return is_markup_percentage;
    }

    public void setIs_markup_percentage(String is_markup_percentage) {
        this.is_markup_percentage = is_markup_percentage;
    }

    public String getIs_progressive_bill_item() {
        return is_progressive_bill_item;
    }

    public String getIs_retainage_item() {
        return is_retainage_item;
    }

    public String getIs_tm_item() {
        return is_tm_item;
    }

    public void setIs_tm_item(String is_tm_item) {
        this.is_tm_item = is_tm_item;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_on_database() {
        return item_on_database;
    }

    public void setItem_on_database(String item_on_database) {
        this.item_on_database = item_on_database;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_type_display_name(String item_type_display_name) {
        this.item_type_display_name = item_type_display_name;
    }

    public void setItem_type_key(String item_type_key) {
        this.item_type_key = item_type_key;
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

    public void setMultiple_ref_bill_ids(String multiple_ref_bill_ids) {
        this.multiple_ref_bill_ids = multiple_ref_bill_ids;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrig_subject(String orig_subject) {
        this.orig_subject = orig_subject;
    }

    public String getOriginal_item_total() {
        return original_item_total;
    }

    public void setOriginal_item_total(String original_item_total) {
        this.original_item_total = original_item_total;
    }

    public String getPaid_bill() {
        return paid_bill;
    }

    public void setPaid_bill(String paid_bill) {
        this.paid_bill = paid_bill;
    }

    public String getPaid_bill_copy() {
        return paid_bill_copy;
    }

    public void setPaid_bill_copy(String paid_bill_copy) {
        this.paid_bill_copy = paid_bill_copy;
    }

    public String getPaid_unit() {
        return paid_unit;
    }

    public void setPaid_unit(String paid_unit) {
        this.paid_unit = paid_unit;
    }

    public String getPrimary_field() {
        return primary_field;
    }

    public void setPrimary_field(String primary_field) {
        this.primary_field = primary_field;
    }

    public String getProgressive_bill_percentage() {
        return progressive_bill_percentage;
    }

    public String getProgressive_bill_total() {
        return progressive_bill_total;
    }

    public String getProject_budget_item_id() {
        return project_budget_item_id;
    }

    public void setProject_budget_item_id(String project_budget_item_id) {
        this.project_budget_item_id = project_budget_item_id;
    }

    public void setQty(String qty) {
        this.qty = qty;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getTc_employee_name() {
        return tc_employee_name;
    }

    public void setTc_employee_name(String tc_employee_name) {
        this.tc_employee_name = tc_employee_name;
    }

    public String getTimecard_details() {
        return timecard_details;
    }

    public void setTimecard_details(String timecard_details) {
        this.timecard_details = timecard_details;
    }

    public String getTimecard_user_id() {
        return timecard_user_id;
    }

    public void setTimecard_user_id(String timecard_user_id) {
        this.timecard_user_id = timecard_user_id;
    }

    public String getTimecard_user_rate() {
        return timecard_user_rate;
    }

    public void setTimecard_user_rate(String timecard_user_rate) {
        this.timecard_user_rate = timecard_user_rate;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores the text as given: passing null makes getTotal return null, and a non-numeric string
     * is accepted.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_bill() {
        return total_bill;
    }

    public void setTotal_bill(String total_bill) {
        this.total_bill = total_bill;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public void setTotal_billed(String total_billed) {
        this.total_billed = total_billed;
    }

    public String getTotal_mins() {
        return total_mins;
    }

    public void setTotal_mins(String total_mins) {
        this.total_mins = total_mins;
    }

    public String getTotal_paid_bill() {
        return total_paid_bill;
    }

    public void setTotal_paid_bill(String total_paid_bill) {
        this.total_paid_bill = total_paid_bill;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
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

    public String getUser_billing_rate() {
        return user_billing_rate;
    }

    public void setUser_billing_rate(String user_billing_rate) {
        this.user_billing_rate = user_billing_rate;
    }

    public String getUser_burden_rate() {
        return user_burden_rate;
    }

    public void setUser_burden_rate(String user_burden_rate) {
        this.user_burden_rate = user_burden_rate;
    }

    public String getUser_emp_wage_rate() {
        return user_emp_wage_rate;
    }

    public void setUser_emp_wage_rate(String user_emp_wage_rate) {
        this.user_emp_wage_rate = user_emp_wage_rate;
    }

    public String getVariation_id() {
        return variation_id;
    }

    public String getVariation_name() {
        return variation_name;
    }

    public String getVendor_company_name() {
        return vendor_company_name;
    }

    public void setVendor_company_name(String vendor_company_name) {
        this.vendor_company_name = vendor_company_name;
    }

    public String getWage_markup() {
        return wage_markup;
    }

    public void setWage_markup(String wage_markup) {
        this.wage_markup = wage_markup;
    }

    public String getWork_order_id() {
        return work_order_id;
    }
}
