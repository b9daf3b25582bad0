/*
 * Holds one invoice record: parties, dates, terms, totals and retainage as text, plus lists of
 * items, payments, taxes, files, notes, custom fields and estimate sections, and a free-form Gson
 * JsonObject of form data. Most members are plain accessors that hand out the stored objects
 * themselves, so edits a caller makes to a returned list change this invoice. Java serialization
 * goes through writeObject and readObject, which carry form_array as JSON text after the default
 * fields, and the two must keep that order. getModelType tags the object as INVOICE_DATA for code
 * that switches on ModelType.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceData implements Serializable, ModelType {
    /**
     * Every String field starts as an empty string and every list as an empty list, so a freshly
     * built invoice reads no nulls. Amounts, dates and flags are all kept as unparsed text, and
     * callers must convert them.
     */
    String allow_online_payment = "";
    String allow_overbilling = "";
    String app_number = "";
    String approval_type = "";
    String approval_type_key = "";
    String approval_type_name = "";
    String authorized_by = "";
    String authorized_by_company_name = "";
    String authorized_by_name = "";
    String authorized_by_name_only = "";
    String authorized_type = "";
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String billed_to = "";
    String billed_to_company_name = "";
    String billed_to_contact = "";
    String billed_to_display_name = "";
    String billed_to_email = "";
    String billed_to_name = "";
    String billed_to_name_w_o_company = "";
    String billing_option = "";
    String company_invoice_id = "";
    String cust_type = "";
    /**
     * custom_field_form_json_decode and custom_field_id each have their own setter; setting one
     * does not change the other.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String customer_company = "";
    String customer_contact_id = "";
    String customer_email = "";
    String customer_id = "";
    String customer_name = "";
    String customer_name_only = "";
    String date_added = "";
    String description = "";
    String due_date = "";
    String email_subject = "";
    String employee = "";
    String end_date = "";
    ArrayList<SectionInvoiceData> estimate_section = new ArrayList<>();
    /**
     * The only field with no initial value: it stays null until setForm_array is called or a
     * stream holding form text is read. writeObject and readObject handle it by hand instead of
     * leaving it to default serialization.
     */
    JsonObject form_array;
    String group_co_count = "";
    String held_co_retainage = "";
    ArrayList<SectionInvoiceData> import_from_estimate_section = new ArrayList<>();
    String invoice_custom_terms = "";
    String invoice_date = "";
    String invoice_default_term_message = "";
    /**
     * The four invoice_due fields are separate strings with no link between them; nothing here
     * sums or checks them.
     */
    String invoice_due_1_30 = "";
    String invoice_due_31_60 = "";
    String invoice_due_61_90 = "";
    String invoice_due_90_or_more = "";
    String invoice_id = "";
    String invoice_retainage = "";
    String invoice_taxable_total = "";
    String invoice_terms = "";
    String is_deleted = "";
    String is_disabled_project = "";
    String is_new_tm_invoice = "";
    String is_reversible_tax = "";
    /**
     * items, payments and taxes have getters but no setters, so they can change only by editing
     * the returned list in place or by filling the fields from within the package.
     */
    ArrayList<InvoiceItemData> items = new ArrayList<>();
    String notes = "";
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String payment_amount = "";
    ArrayList<InvoicePayment> payments = new ArrayList<>();
    String prefix_company_invoice_id = "";
    String projectPrefix = "";
    String project_id = "";
    String project_name = "";
    String show_payment_link = "";
    String signature = "";
    String sov_retainage_amount = "";
    String start_date = "";
    String tax_id = "";
    String tax_name = "";
    String taxable_retainage = "";
    ArrayList<TaxRateData> taxes = new ArrayList<>();
    String term_key = "";
    String term_name = "";
    String time_added = "";
    String tm_tc_group_by = "";
    String total = "";
    String total_tax_rate = "";
    String wepay_payment_link = "";

    public String getAllow_online_payment() {
        return allow_online_payment;
    }

    public void setAllow_online_payment(String allow_online_payment) {
        this.allow_online_payment = allow_online_payment;
    }

    public String getAllow_overbilling() {
        return allow_overbilling;
    }

    public String getApp_number() {
        return app_number;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public String getApproval_type_key() {
        return approval_type_key;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public String getAuthorized_by() {
        return authorized_by;
    }

    public String getAuthorized_by_company_name() {
        return authorized_by_company_name;
    }

    public String getAuthorized_by_name() {
        return authorized_by_name;
    }

    public String getAuthorized_by_name_only() {
        return authorized_by_name_only;
    }

    public String getAuthorized_type() {
        return authorized_type;
    }

    /**
     * Returns the live list, not a copy. After setAws_files(null) this returns null, because
     * unlike the reply classes there is no empty-list fallback.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBilled_to() {
        return billed_to;
    }

    public String getBilled_to_company_name() {
        return billed_to_company_name;
    }

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public String getBilled_to_display_name() {
        return billed_to_display_name;
    }

    public String getBilled_to_email() {
        return billed_to_email;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public String getBilled_to_name_w_o_company() {
        return billed_to_name_w_o_company;
    }

    public String getBilling_option() {
        return billing_option;
    }

    public String getCompany_invoice_id() {
        return company_invoice_id;
    }

    public String getCust_type() {
        return cust_type;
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

    public String getCustomer_company() {
        return customer_company;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmployee() {
        return employee;
    }

    public String getEnd_date() {
        return end_date;
    }

    public ArrayList<SectionInvoiceData> getEstimate_section() {
        return estimate_section;
    }

    public void setEstimate_section(ArrayList<SectionInvoiceData> estimate_section) {
        this.estimate_section = estimate_section;
    }

    /**
     * May return null, so callers must check before reading members of the object.
     */
    public JsonObject getForm_array() {
        return form_array;
    }

    /**
     * The object is kept by reference, so later changes the caller makes to it show here and in
     * what writeObject writes.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getGroup_co_count() {
        return group_co_count;
    }

    public String getHeld_co_retainage() {
        return held_co_retainage;
    }

    public ArrayList<SectionInvoiceData> getImport_from_estimate_section() {
        return import_from_estimate_section;
    }

    public void setImport_from_estimate_section(ArrayList<SectionInvoiceData> import_from_estimate_section) {
        this.import_from_estimate_section = import_from_estimate_section;
    }

    public String getInvoice_custom_terms() {
        return invoice_custom_terms;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getInvoice_default_term_message() {
        return invoice_default_term_message;
    }

    public String getInvoice_due_1_30() {
        return invoice_due_1_30;
    }

    public String getInvoice_due_31_60() {
        return invoice_due_31_60;
    }

    public String getInvoice_due_61_90() {
        return invoice_due_61_90;
    }

    public String getInvoice_due_90_or_more() {
        return invoice_due_90_or_more;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getInvoice_retainage() {
        return invoice_retainage;
    }

    public String getInvoice_taxable_total() {
        return invoice_taxable_total;
    }

    public String getInvoice_terms() {
        return invoice_terms;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_disabled_project() {
        return is_disabled_project;
    }

    public String getIs_new_tm_invoice() {
        return is_new_tm_invoice;
    }

    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public ArrayList<InvoiceItemData> getItems() {
        return items;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public ArrayList<InvoicePayment> getPayments() {
        return payments;
    }

    public String getPrefix_company_invoice_id() {
        return prefix_company_invoice_id;
    }

    public String getProjectPrefix() {
        return projectPrefix;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getShow_payment_link() {
        return show_payment_link;
    }

    public String getSignature() {
        return signature;
    }

    public String getSov_retainage_amount() {
        return sov_retainage_amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getTax_name() {
        return tax_name;
    }

    public String getTaxable_retainage() {
        return taxable_retainage;
    }

    public ArrayList<TaxRateData> getTaxes() {
        return taxes;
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

    public String getTm_tc_group_by() {
        return tm_tc_group_by;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    public String getWepay_payment_link() {
        return wepay_payment_link;
    }

    public void setWepay_payment_link(String wepay_payment_link) {
        this.wepay_payment_link = wepay_payment_link;
    }

    /**
     * Writes the default fields with form_array cleared for the moment, then appends the form as
     * its JSON text, because Gson's JsonObject is not Serializable and would make
     * defaultWriteObject fail. For example, a form {"a":1} goes into the stream as the string
     * {"a":1} after the other fields, and a null form is written as a null object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject form = form_array;
        // Clearing the field keeps defaultWriteObject from touching the JsonObject, while the
        // local copy holds the form for the later write.
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            form_array = form;
        }
        // This is written after the default fields, so readObject must read it at the same point;
        // toString yields the compact JSON text.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Mirrors writeObject: the default fields first, then one String object holding the form text
     * or null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // If the next object in the stream is not a String, this cast throws ClassCastException.
        String form = (String) in.readObject();
        // A null text gives back a null form. Otherwise the text is parsed into a new JsonObject,
        // and getAsJsonObject accepts it because writeObject only ever writes an object's text.
        // The restored form has the same content but is a different instance from the one written.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }

    @Override
    public int getModelType() {
        return INVOICE_DATA;
    }
}
