/*
 * Holds one purchase order as a large set of mostly string fields with plain getters and setters,
 * plus lists of line items, files, custom fields, taxes, notes, supplier details and bill history.
 * No method derives one field from another. The only logic is in getForm_array, which turns the
 * stored form data into a Gson JsonObject whether it already holds one or holds a map, and in four
 * getters that swap a null list or string for an empty one. Lists go in and come out by reference,
 * so callers share state with the object. Three overridden methods return fixed integers that are
 * the same for every instance.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler;
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Java serialization writes every non-transient field, including the lists and form_array, so it
 * succeeds only if every object held there is serializable too. The serial version id is computed
 * by the runtime from the class structure, so adding, removing or retyping a field changes it.
 */
public class PurchaseOrderData implements Serializable, ModelType, FinancialTablePositionHandler, VendorHistoryTablePositionHandler {
    /**
     * Starts as an empty list, but setItems can store null and getItems returns the field without
     * the null guard that getTaxes has, so callers can see null after a null set.
     */
    ArrayList<ProjectEstimateItemsData> items = new ArrayList<>();
    /**
     * getAws_files hands out this same list, so a caller that adds to it changes this order, and
     * setAws_files keeps the caller's list rather than a copy.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * Declared as Object because it can hold either the JsonObject stored by setForm_array or a
     * Map assigned directly through this package-private field; getForm_array normalises both
     * forms.
     */
    Object form_array;
    /**
     * The only field typed as a boolean; fields such as is_deleted and is_multiple_suppliers are
     * kept as strings, and this class never interprets them.
     */
    boolean enable = false;
    /**
     * getCustom_field_form_json_decode replaces a null here with a new empty list on each call,
     * without storing it.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    ArrayList<TaxRateData> taxes = new ArrayList<>();
    /**
     * Shared by reference through getBill_history and setBill_history, with no null guard.
     */
    ArrayList<BillsData> bill_history = new ArrayList<>();
    /**
     * total, total_billed, tax_rate and total_tax_rate are held as text and start empty. Nothing
     * here parses them, so a caller converting one to a number must handle the empty default; for
     * example, Double.parseDouble("") throws NumberFormatException.
     */
    private String total = "";
    private String total_billed = "";
    private String bill_status = "";
    private String order_from_username = "";
    private String company_id = "";
    private String time_added = "";
    private String project_name = "";
    private String subject = "";
    private String supplier_email = "";
    /**
     * purchase_order_id, company_purchase_order_id, prefix_company_purchase_order_id and
     * custom_purchase_order_id are separate fields. None is built from another here, so each must
     * be set on its own.
     */
    private String purchase_order_id = "";
    private String term_id = "";
    private String term_key = "";
    private String purchase_order = "";
    private String ip_address = "";
    private String time_supplier_status = "";
    private String supp_name = "";
    private String date_supplier_status = "";
    private String supplier_status = "";
    private String ref_bill_id = "";
    private String project_budget_item_id = "";
    private String term_name = "";
    private String total_tax_rate = "";
    private String tax_rate = "";
    private String email_subject = "";
    private String date_added = "";
    private String ship_via = "";
    private String tax_id = "";
    private String user_id = "";
    private String order_from = "";
    private String order_date = "";
    private String demo_data = "";
    private String signature = "";
    private String supplier_id = "";
    private String date_modified = "";
    private String supplier_contact_id = "";
    private String supplier_name = "";
    private String emp_username = "";
    private String supplier_company_name = "";
    private String company_purchase_order_id = "";
    /**
     * Stored as text, so a check on it must compare strings; the class applies no meaning to its
     * value.
     */
    private String is_deleted = "";
    private String approved_by = "";
    private String approved_username = "";
    private String fob_point = "";
    private String project_id = "";
    private String ship_to = "";
    private String billing_status_name = "";
    private String billing_status = "";
    private String notes = "";
    /**
     * Independent of parent_purchase_order_id below; setting one leaves the other unchanged.
     */
    private String arent_purchase_order_id = "";
    private String projectPrefix = "";
    private String prefix_company_purchase_order_id = "";
    private String po_order_date = "";
    private String delivery_date = "";
    private String reference_id = "";
    private String ship_to_contact = "";
    private String ship_to_contact_name = "";
    private String is_multiple_suppliers = "";
    private String po_suppliers = "";
    private String multiple_supplier_names = "";
    private String multiple_supplier_company_names = "";
    /**
     * Has no initializer, so unlike its neighbours it is null, not empty, until set.
     */
    private String ship_to_name;
    /**
     * getNotes_data returns a fresh empty list when this is null, so items added to that returned
     * list are lost.
     */
    private ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    /**
     * Returned and replaced by reference, with no null guard in its getter.
     */
    private ArrayList<Employee> multiple_supplier_details = new ArrayList<>();
    private String custom_field_id = "";
    private String is_reversible_tax = "";
    private String billing_status_key = "";
    /**
     * The fields from qbc_id through apply_global_tax have no initializer, so their getters return
     * null until a setter runs, and callers must not assume the empty-string default that most
     * other fields have.
     */
    private String qbc_id;
    private String qb_date;
    private String is_updated;
    private String quickbook_purchaseorder_id;
    private String custom_purchase_order_id;
    private String parent_purchase_order_id;
    private String apply_global_tax;
    /**
     * Its accessors come right after the constructor instead of alongside the other fields'
     * accessors.
     */
    private String ref_co_id = "";
    private String multiple_ref_bill_ids = "";

    /**
     * Holds no logic; every starting value comes from the field initializers.
     */
    public PurchaseOrderData() {
    }

    public String getRef_co_id() {
        return ref_co_id;
    }

    public void setRef_co_id(String ref_co_id) {
        this.ref_co_id = ref_co_id;
    }

    /**
     * Package-private and declared in the middle of the class. Their accessors drop the po_
     * prefix, so getAddress1 through getZip read and write these fields.
     */
    String po_address1 = "";
    String po_address2 = "";
    String po_city = "";
    String po_state = "";
    String po_zip = "";

    /**
     * Returns po_address1; no field named address1 exists.
     */
    public String getAddress1() {
        return po_address1;
    }

    public void setAddress1(String po_address1) {
        this.po_address1 = po_address1;
    }

    public String getAddress2() {
        return po_address2;
    }

    public void setAddress2(String po_address2) {
        this.po_address2 = po_address2;
    }

    public String getCity() {
        return po_city;
    }

    public void setCity(String po_city) {
        this.po_city = po_city;
    }

    public String getState() {
        return po_state;
    }

    public void setState(String po_state) {
        this.po_state = po_state;
    }

    public String getZip() {
        return po_zip;
    }

    public void setZip(String po_zip) {
        this.po_zip = po_zip;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    public String getMultiple_ref_bill_ids() {
        return multiple_ref_bill_ids;
    }

    public void setMultiple_ref_bill_ids(String multiple_ref_bill_ids) {
        this.multiple_ref_bill_ids = multiple_ref_bill_ids;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getBilling_status_key() {
        return billing_status_key;
    }

    public void setBilling_status_key(String billing_status_key) {
        this.billing_status_key = billing_status_key;
    }

    /**
     * Returns the live list, which may be null after setBill_history(null).
     */
    public ArrayList<BillsData> getBill_history() {
        return bill_history;
    }

    public void setBill_history(ArrayList<BillsData> bill_history) {
        this.bill_history = bill_history;
    }

    public ArrayList<Employee> getMultiple_supplier_details() {
        return multiple_supplier_details;
    }

    public void setMultiple_supplier_details(ArrayList<Employee> multiple_supplier_details) {
        this.multiple_supplier_details = multiple_supplier_details;
    }

    public String getPo_suppliers() {
        return po_suppliers;
    }

    public void setPo_suppliers(String po_suppliers) {
        this.po_suppliers = po_suppliers;
    }

    public String getMultiple_supplier_names() {
        return multiple_supplier_names;
    }

    public void setMultiple_supplier_names(String multiple_supplier_names) {
        this.multiple_supplier_names = multiple_supplier_names;
    }

    public String getMultiple_supplier_company_names() {
        return multiple_supplier_company_names;
    }

    public void setMultiple_supplier_company_names(String multiple_supplier_company_names) {
        this.multiple_supplier_company_names = multiple_supplier_company_names;
    }

    public String getIs_multiple_suppliers() {
        return is_multiple_suppliers;
    }

    public void setIs_multiple_suppliers(String is_multiple_suppliers) {
        this.is_multiple_suppliers = is_multiple_suppliers;
    }

    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public void setIs_reversible_tax(String is_reversible_tax) {
        this.is_reversible_tax = is_reversible_tax;
    }

    /**
     * On null, a new empty list is returned and not stored, so getTaxes().add(x) on an unset field
     * leaves taxes null. The stored list is returned itself when present.
     */
    public ArrayList<TaxRateData> getTaxes() {
        return taxes == null ? new ArrayList<>() : taxes;
    }

    public void setTaxes(ArrayList<TaxRateData> taxes) {
        this.taxes = taxes;
    }

    public String getShip_to_contact() {
        return ship_to_contact;
    }

    public void setShip_to_contact(String ship_to_contact) {
        this.ship_to_contact = ship_to_contact;
    }

    public String getShip_to_contact_name() {
        return ship_to_contact_name;
    }

    public void setShip_to_contact_name(String ship_to_contact_name) {
        this.ship_to_contact_name = ship_to_contact_name;
    }

    /**
     * Returns "" in place of null, so callers can compare it without a null check.
     */
    public String getCustom_field_id() {
        return custom_field_id == null ? "" : custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    /**
     * Always returns a JsonObject and never null. Exceptions are printed to the error stream and
     * turned into an empty or partly filled object instead of reaching the caller.
     */
    public JsonObject getForm_array() {
        try {
            // In this branch the stored instance itself is returned, so changes the caller makes
            // to it persist in this object.
            if (form_array instanceof JsonObject)
                return (JsonObject) form_array;
            else {
                // The cast checks only that the value is a Map, not its entry types. A value of
                // any other type throws ClassCastException, which is caught by the outer handler
                // and yields an empty object. A null field passes the cast and then fails at
                // map.keySet(), where the inner handler catches it.
                Map<String, String> map = (Map<String, String>) form_array;
                // Built anew on each call and never saved back into form_array, so edits to the
                // returned object are lost and two calls give distinct objects.
                JsonObject jsonObject = new JsonObject();
                try {
                    for (String key : map.keySet()) {
                        // Each value, whether text, a number or a nested map, is converted to its
                        // JSON form. A null value is added as JSON null.
                        jsonObject.add(key, new Gson().toJsonTree(map.get(key)));
                    }
                } catch (Exception e) {
                    // Entries converted before the failure stay in jsonObject. For example, if the
                    // third of five keys fails, the object returned at the next step holds the
                    // first two.
                    e.printStackTrace();
                }
                // Also reached when form_array is null, giving an empty object.
                return jsonObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures outside the conversion loop, mainly a form_array that is neither a
            // JsonObject nor a Map.
            return new JsonObject();
        }
    }

    /**
     * Accepts only a JsonObject, so after this call getForm_array takes the direct branch and
     * returns this same instance.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    /**
     * Like getTaxes, this substitutes an unstored empty list when the field is null.
     */
    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode == null ? new ArrayList<>() : custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Same null substitution as getTaxes; the empty list is new on each call.
     */
    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data == null ? new ArrayList<>() : notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPo_order_date() {
        return po_order_date;
    }

    public void setPo_order_date(String po_order_date) {
        this.po_order_date = po_order_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    /**
     * May return null, since ship_to_name has no initializer.
     */
    public String getShip_to_name() {
        return ship_to_name;
    }

    public void setShip_to_name(String ship_to_name) {
        this.ship_to_name = ship_to_name;
    }

    public String getProjectPrefix() {
        return projectPrefix;
    }

    public void setProjectPrefix(String projectPrefix) {
        this.projectPrefix = projectPrefix;
    }

    public String getPrefix_company_purchase_order_id() {
        return prefix_company_purchase_order_id;
    }

    public void setPrefix_company_purchase_order_id(String prefix_company_purchase_order_id) {
        this.prefix_company_purchase_order_id = prefix_company_purchase_order_id;
    }

    public String getSupplier_email() {
        return supplier_email;
    }

    public void setSupplier_email(String supplier_email) {
        this.supplier_email = supplier_email;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getTime_supplier_status() {
        return time_supplier_status;
    }

    public void setTime_supplier_status(String time_supplier_status) {
        this.time_supplier_status = time_supplier_status;
    }

    public String getDate_supplier_status() {
        return date_supplier_status;
    }

    public void setDate_supplier_status(String date_supplier_status) {
        this.date_supplier_status = date_supplier_status;
    }

    public String getSupp_name() {
        return supp_name;
    }

    public void setSupp_name(String supp_name) {
        this.supp_name = supp_name;
    }

    public String getSupplier_status() {
        return supplier_status;
    }

    public void setSupplier_status(String supplier_status) {
        this.supplier_status = supplier_status;
    }

    public String getRef_bill_id() {
        return ref_bill_id;
    }

    public void setRef_bill_id(String ref_bill_id) {
        this.ref_bill_id = ref_bill_id;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public void setTotal_billed(String total_billed) {
        this.total_billed = total_billed;
    }

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    /**
     * Reads arent_purchase_order_id, not parent_purchase_order_id.
     */
    public String getArent_purchase_order_id() {
        return arent_purchase_order_id;
    }

    public void setArent_purchase_order_id(String arent_purchase_order_id) {
        this.arent_purchase_order_id = arent_purchase_order_id;
    }

    /**
     * Null until set, because the field has no initializer.
     */
    public String getQuickbook_purchaseorder_id() {
        return quickbook_purchaseorder_id;
    }

    public void setQuickbook_purchaseorder_id(String quickbook_purchaseorder_id) {
        this.quickbook_purchaseorder_id = quickbook_purchaseorder_id;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getQb_date() {
        return qb_date;
    }

    public void setQb_date(String qb_date) {
        this.qb_date = qb_date;
    }

    public String getQbc_id() {
        return qbc_id;
    }

    public void setQbc_id(String qbc_id) {
        this.qbc_id = qbc_id;
    }

    public String getCustom_purchase_order_id() {
        return custom_purchase_order_id;
    }

    public void setCustom_purchase_order_id(String custom_purchase_order_id) {
        this.custom_purchase_order_id = custom_purchase_order_id;
    }

    /**
     * Returns the stored list itself, with no null check.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getProject_budget_item_id() {
        return project_budget_item_id;
    }

    public void setProject_budget_item_id(String project_budget_item_id) {
        this.project_budget_item_id = project_budget_item_id;
    }

    public String getSupplier_contact_id() {
        return supplier_contact_id;
    }

    public void setSupplier_contact_id(String supplier_contact_id) {
        this.supplier_contact_id = supplier_contact_id;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getBilling_status_name() {
        return billing_status_name;
    }

    public void setBilling_status_name(String billing_status_name) {
        this.billing_status_name = billing_status_name;
    }

    public String getBilling_status() {
        return billing_status;
    }

    public void setBilling_status(String billing_status) {
        this.billing_status = billing_status;
    }

    /**
     * Returns the stored list without a null guard, so it can be null after setItems(null).
     */
    public ArrayList<ProjectEstimateItemsData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProjectEstimateItemsData> items) {
        this.items = items;
    }

    /**
     * Returns the raw text, "" by default; no formatting or summing of items or taxes happens
     * here.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrder_from_username() {
        return order_from_username;
    }

    public void setOrder_from_username(String order_from_username) {
        this.order_from_username = order_from_username;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getTime_added() {
        return time_added;
    }

    public void setTime_added(String time_added) {
        this.time_added = time_added;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(String purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTerm_key() {
        return term_key;
    }

    public void setTerm_key(String term_key) {
        this.term_key = term_key;
    }

    public String getPurchase_order() {
        return purchase_order;
    }

    public void setPurchase_order(String purchase_order) {
        this.purchase_order = purchase_order;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    public void setTotal_tax_rate(String total_tax_rate) {
        this.total_tax_rate = total_tax_rate;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getShip_via() {
        return ship_via;
    }

    public void setShip_via(String ship_via) {
        this.ship_via = ship_via;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getEmp_username() {
        return emp_username;
    }

    public void setEmp_username(String emp_username) {
        this.emp_username = emp_username;
    }

    public String getSupplier_company_name() {
        return supplier_company_name;
    }

    public void setSupplier_company_name(String supplier_company_name) {
        this.supplier_company_name = supplier_company_name;
    }

    public String getCompany_purchase_order_id() {
        return company_purchase_order_id;
    }

    public void setCompany_purchase_order_id(String company_purchase_order_id) {
        this.company_purchase_order_id = company_purchase_order_id;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getApproved_username() {
        return approved_username;
    }

    public void setApproved_username(String approved_username) {
        this.approved_username = approved_username;
    }

    public String getFob_point() {
        return fob_point;
    }

    public void setFob_point(String fob_point) {
        this.fob_point = fob_point;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getShip_to() {
        return ship_to;
    }

    public void setShip_to(String ship_to) {
        this.ship_to = ship_to;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    /**
     * Separate from getArent_purchase_order_id and null until set.
     */
    public String getParent_purchase_order_id() {
        return parent_purchase_order_id;
    }

    public void setParent_purchase_order_id(String parent_purchase_order_id) {
        this.parent_purchase_order_id = parent_purchase_order_id;
    }

    @Override
    public int getModelType() {
        // A constant that does not depend on any field, so it is the same for every instance.
        return 12;
    }

    @Override
    public int getPosition() {
        // Fixed and not computed from items, bill history or any other state.
        return 6;
    }

    @Override
    public int getVendorHistoryPosition() {
        // Fixed for every instance, whatever the order's suppliers or bills.
        return 2;
    }
}
