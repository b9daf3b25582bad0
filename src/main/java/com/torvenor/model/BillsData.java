/*
 * Holds one bill as the app receives and edits it: supplier, project and reference, dates, terms,
 * taxes, totals, payments, line items, attached files, notes and custom fields. Nearly every value
 * is a string that defaults to empty, including amounts, rates and flags, so callers parse them
 * wherever numbers or booleans are needed. The list fields start as empty lists and form_array
 * starts null. Through ModelType the object reports Bill_DATA, so code holding a ModelType can
 * tell a bill from other model types.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;

public class BillsData implements Serializable, ModelType {
    String allow_overbilling = "";
    /**
     * Files attached to the bill; setAws_files replaces the whole list rather than merging into
     * it.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String bill_id = "";
    String bill_payment = "";
    String company_bill_id = "";
    /**
     * Decoded custom field entries, stored apart from custom_field_id; setting one does not update
     * the other.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String due_date = "";
    String email_subject = "";
    String emp_username = "";
    /**
     * The only field with no default: getForm_array returns null until a JsonObject is set or
     * deserialized.
     */
    JsonObject form_array;
    String is_access = "";
    String is_billable = "";
    String is_deleted = "";
    String is_reversible_tax = "";
    String is_shared = "";
    /**
     * Line items of the bill. setItems stores the given list itself, so later changes to that list
     * show through getItems.
     */
    ArrayList<BillsItem> items = new ArrayList<>();
    String notes = "";
    /**
     * Structured notes entries, separate from the plain notes string above.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String order_date = "";
    String payment_amount = "";
    String payment_date = "";
    /**
     * Payments have a getter but no setter, so the list is replaced only through deserialization
     * or direct field access; callers can still add to the returned list.
     */
    ArrayList<InvoicePayment> payments = new ArrayList<>();
    String projectPrefix = "";
    String project_id = "";
    String project_name = "";
    String ref_po = "";
    String reference_po_name = "";
    String reference_primary_id = "";
    String sc_multi_bill = "";
    String show_client_access = "";
    String supplier_company_name = "";
    String supplier_contact_id = "";
    String supplier_id = "";
    String tax_id = "";
    String taxable_retainage = "";
    /**
     * taxes and total_tax_rate are kept independently; nothing here recomputes the rate from the
     * list.
     */
    ArrayList<TaxRateData> taxes = new ArrayList<>();
    String term_id = "";
    String term_key = "";
    String term_name = "";
    String time_added = "";
    String todo_id = "";
    /**
     * total is a string, for example "1250.50", so summing bills needs parsing. Its default is an
     * empty value rather than "0".
     */
    String total = "";
    String total_tax_rate = "";

    public String getAllow_overbilling() {
        return allow_overbilling;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBill_id() {
        return bill_id;
    }

    /**
     * bill_id and company_bill_id are separate values, each with its own setter.
     */
    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_payment() {
        return bill_payment;
    }

    public String getCompany_bill_id() {
        return company_bill_id;
    }

    public void setCompany_bill_id(String company_bill_id) {
        this.company_bill_id = company_bill_id;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmp_username() {
        return emp_username;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getIs_access() {
        return is_access;
    }

    public String getIs_billable() {
        return is_billable;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(String is_shared) {
        this.is_shared = is_shared;
    }

    public ArrayList<BillsItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<BillsItem> items) {
        this.items = items;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public ArrayList<InvoicePayment> getPayments() {
        return payments;
    }

    public String getProjectPrefix() {
        return projectPrefix;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getRef_po() {
        return ref_po;
    }

    public String getReference_po_name() {
        return reference_po_name;
    }

    public String getReference_primary_id() {
        return reference_primary_id;
    }

    public String getSc_multi_bill() {
        return sc_multi_bill;
    }

    public String getShow_client_access() {
        return show_client_access;
    }

    public String getSupplier_company_name() {
        return supplier_company_name;
    }

    public String getSupplier_contact_id() {
        return supplier_contact_id;
    }

    /**
     * Supplier id and contact id have separate setters; changing the supplier does not clear the
     * contact.
     */
    public void setSupplier_contact_id(String supplier_contact_id) {
        this.supplier_contact_id = supplier_contact_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getTaxable_retainage() {
        return taxable_retainage;
    }

    public ArrayList<TaxRateData> getTaxes() {
        return taxes;
    }

    /**
     * term_id has a setter but no getter, while term_key and term_name have getters but no
     * setters.
     */
    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTerm_key() {
        return term_key;
    }

    public String getTerm_name() {
        return term_name;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTodo_id() {
        return todo_id;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    /**
     * Implements ModelType by returning the Bill_DATA constant for every instance, whatever its
     * fields hold.
     */
    @Override
    public int getModelType() {
        return Bill_DATA;
    }
}
