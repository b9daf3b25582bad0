/*
 * Holds one payment as strings plus a custom field list, a notes list and a Gson JsonObject form.
 * It reports the PAYMENT_DATA model type. Custom writeObject and readObject carry the JsonObject
 * through Java serialization as its JSON text. The rest of the fields go through default
 * serialization. The writer and reader must keep the same order: the default fields first, then
 * the one extra string.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PaymentData implements Serializable, ModelType {
    String amount = "";
    String approval_status = "";
    String approval_status_name = "";
    String company_invoice_id = "";
    /**
     * Starts as an empty list; the getter returns this same list, so callers that add to it change
     * this payment.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String customer_company = "";
    String customer_name = "";
    String customer_name_only = "";
    String date_added = "";
    String deposit_to = "";
    String email_subject = "";
    String employee = "";
    /**
     * Not initialized, so it is null until set or filled; writeObject and readObject handle it
     * separately from the default fields.
     */
    JsonObject form_array;
    String invoice_id = "";
    String invoice_total = "";
    String is_deleted = "";
    String is_wepay_payment = "";
    /**
     * Starts as an empty list, and the setter replaces the reference as given, so passing null
     * makes getNotes_data return null.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String payment_date = "";
    String payment_id = "";
    String payment_notes = "";
    String payment_type = "";
    String payment_type_name = "";
    String project_name = "";
    String reference_id = "";
    String time_added = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getApproval_status_name() {
        return approval_status_name;
    }

    public String getCompany_invoice_id() {
        return company_invoice_id;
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

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getDeposit_to() {
        return deposit_to;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmployee() {
        return employee;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getInvoice_total() {
        return invoice_total;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_wepay_payment() {
        return is_wepay_payment;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_notes() {
        return payment_notes;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_type_name() {
        return payment_type_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getTime_added() {
        return time_added;
    }

    /**
     * Writes the default fields without form_array, then appends the form's JSON text as one extra
     * object, or null if there is no form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Keeps a local reference so the field can be cleared for defaultWriteObject and put back
        // afterwards.
        JsonObject form = form_array;
        // Cleared so defaultWriteObject does not try to write the JsonObject itself through
        // default serialization.
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            form_array = form;
        }
        // Writes the form as a string after the default fields; for example a form {"a":1} is
        // written as the text {"a":1}, and a missing form as null.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Reads in the same order writeObject wrote: the default fields first, then the form string,
     * which it parses back into a JsonObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String form = (String) in.readObject();
        // A null string leaves form_array null; any other string must parse to a JSON object, or
        // getAsJsonObject throws and reading the payment fails.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }

    /**
     * Returns the fixed PAYMENT_DATA constant from ModelType for every instance.
     */
    @Override
    public int getModelType() {
        return PAYMENT_DATA;
    }
}
