/*
 * Holds one subcontract record as plain fields: nearly all are strings preset to "", and the lists
 * are preset to empty. Every field has a getter, but only some have setters. Java serialization
 * goes through the private writeObject and readObject hooks. These take the JsonObject form_array
 * out of the default field data and carry it as its JSON text after the other fields. The two
 * hooks must stay in step: whatever writeObject appends after defaultWriteObject, readObject must
 * read back in the same position. getModelType tags each instance with SC_DATA, so code holding
 * mixed ModelType objects can tell this kind apart.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenor.ui.activity.subconractor.SectionSCData;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every scalar value is stored as a String, amounts such as total and sc_billed_amount included,
 * so any arithmetic on them needs parsing by the caller first.
 */
public class SubContracteFragmentData implements Serializable, ModelType {
    /**
     * A new instance holds "" rather than null in each String field; a getter returns null only
     * after a setter or deserialization has put null there.
     */
    String agreement = "";
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String billed_to_status = "";
    String clarification_note = "";
    String company_bill_id = "";
    String company_sub_contract_id = "";
    String contractor_company_name = "";
    String contractor_contact_id = "";
    String contractor_email = "";
    String contractor_id = "";
    String contractor_name = "";
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    String custom_field_id = "";
    String date_added = "";
    String date_billed_to_status = "";
    String document_note = "";
    String email_subject = "";
    String emp_username = "";
    ArrayList<SectionSCData> estimate_section = new ArrayList<>();
    String exclusion_note = "";
    /**
     * The one field with no initializer, so getForm_array returns null until a form is set or read
     * back. It is kept out of the default serialized fields and travels as text through
     * writeObject and readObject instead.
     */
    JsonObject form_array;
    String inclusion_note = "";
    String ip_address = "";
    String is_deleted = "";
    String issued_by = "";
    String issued_by_username = "";
    ArrayList<ProjectEstimateItemsData> items = new ArrayList<>();
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String order_date = "";
    String prefix_company_sub_contract_id = "";
    String project_id = "";
    String project_name = "";
    String ref_bill_id = "";
    String response = "";
    String response_name = "";
    String sc_billed_amount = "";
    String sc_default_term_message = "";
    ArrayList<SCLinkBillModel> sc_linked_bills = new ArrayList<>();
    String sc_terms = "";
    String scope_or_work_note = "";
    String signature = "";
    String sub_contract_id = "";
    String subject = "";
    String term_type = "";
    String time_added = "";
    String time_billed_to_status = "";
    String total = "";
    String work_retain = "";

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this record; the same holds for every list getter below.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBilled_to_status() {
        return billed_to_status;
    }

    public String getClarification_note() {
        return clarification_note;
    }

    public void setClarification_note(String clarification_note) {
        this.clarification_note = clarification_note;
    }

    public String getCompany_bill_id() {
        return company_bill_id;
    }

    public void setCompany_bill_id(String company_bill_id) {
        this.company_bill_id = company_bill_id;
    }

    public String getCompany_sub_contract_id() {
        return company_sub_contract_id;
    }

    public String getContractor_company_name() {
        return contractor_company_name;
    }

    public String getContractor_contact_id() {
        return contractor_contact_id;
    }

    public void setContractor_contact_id(String contractor_contact_id) {
        this.contractor_contact_id = contractor_contact_id;
    }

    public String getContractor_email() {
        return contractor_email;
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

    public String getDate_billed_to_status() {
        return date_billed_to_status;
    }

    public String getDocument_note() {
        return document_note;
    }

    public void setDocument_note(String document_note) {
        this.document_note = document_note;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public String getEmp_username() {
        return emp_username;
    }

    /**
     * No setter exists for estimate_section, as with sc_linked_bills, so from outside the package
     * it changes through the returned list or when the whole object is deserialized.
     */
    public ArrayList<SectionSCData> getEstimate_section() {
        return estimate_section;
    }

    public String getExclusion_note() {
        return exclusion_note;
    }

    public void setExclusion_note(String exclusion_note) {
        this.exclusion_note = exclusion_note;
    }

    public JsonObject getForm_array() {
        return form_array;
    }

    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getInclusion_note() {
        return inclusion_note;
    }

    public void setInclusion_note(String inclusion_note) {
        this.inclusion_note = inclusion_note;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIssued_by() {
        return issued_by;
    }

    public void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }

    public String getIssued_by_username() {
        return issued_by_username;
    }

    public ArrayList<ProjectEstimateItemsData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProjectEstimateItemsData> items) {
        this.items = items;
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

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPrefix_company_sub_contract_id() {
        return prefix_company_sub_contract_id;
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

    public String getRef_bill_id() {
        return ref_bill_id;
    }

    public void setRef_bill_id(String ref_bill_id) {
        this.ref_bill_id = ref_bill_id;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse_name() {
        return response_name;
    }

    public String getSc_billed_amount() {
        return sc_billed_amount;
    }

    public String getSc_default_term_message() {
        return sc_default_term_message;
    }

    public void setSc_default_term_message(String sc_default_term_message) {
        this.sc_default_term_message = sc_default_term_message;
    }

    public ArrayList<SCLinkBillModel> getSc_linked_bills() {
        return sc_linked_bills;
    }

    public String getSc_terms() {
        return sc_terms;
    }

    public void setSc_terms(String sc_terms) {
        this.sc_terms = sc_terms;
    }

    public String getScope_or_work_note() {
        return scope_or_work_note;
    }

    public void setScope_or_work_note(String scope_or_work_note) {
        this.scope_or_work_note = scope_or_work_note;
    }

    public String getSignature() {
        return signature;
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

    public String getTerm_type() {
        return term_type;
    }

    public void setTerm_type(String term_type) {
        this.term_type = term_type;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getTime_billed_to_status() {
        return time_billed_to_status;
    }

    public String getTotal() {
        return total;
    }

    public String getWork_retain() {
        return work_retain;
    }

    /**
     * Keeps the JsonObject away from defaultWriteObject: the field is emptied, the ordinary fields
     * are written, and then the form follows as a single String object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject form = form_array;
        // Nulling the field makes defaultWriteObject record a null reference for form_array
        // instead of trying to write the JsonObject itself.
        form_array = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs even if defaultWriteObject throws, so the live object keeps its form whether or
            // not writing succeeded.
            form_array = form;
        }
        // Written after the default fields, which is where readObject expects it. A null form goes
        // out as a null reference, not as the text "null". A form holding a set to 1, for example,
        // is written as the string {"a":1}.
        out.writeObject(form == null ? null : form.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores every ordinary field first; form_array comes back null here because that is
        // what writeObject stored for it.
        in.defaultReadObject();
        String form = (String) in.readObject();
        // Rebuilds the object from its text, so {"a":1} parses back to a JsonObject with a = 1,
        // and a null string leaves form_array null. For streams written by writeObject above, the
        // text came from a JsonObject, so getAsJsonObject receives an object.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }

    /**
     * Returns the SC_DATA constant from ModelType, which distinguishes this record from other
     * ModelType kinds such as SubmittalDetail with SUBMITTAL_DATA.
     */
    @Override
    public int getModelType() {
        return SC_DATA;
    }
}
