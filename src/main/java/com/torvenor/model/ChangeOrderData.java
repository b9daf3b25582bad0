/*
 * Holds one change order as a serializable record of string fields, several lists of related
 * records, and a form_array value that may be a JsonObject or a map. String fields start as "",
 * except two totals that start as "0", and every list field starts empty. The getters for items,
 * taxes, estimate sections and decoded custom fields return a new empty list when their field is
 * null. getForm_array turns whatever form_array holds into a JsonObject, and Java serialization
 * goes through writeObject and readObject, which carry a JsonObject in form_array as its JSON text
 * and parse it back on reading.
 */
package com.torvenor.model;

import com.torvenor.ui.activity.subconractor.SectionCOData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fields without a modifier are package-private, so classes in com.torvenor.model can read and
 * write them directly, bypassing the getters and their null guards.
 */
public class ChangeOrderData implements Serializable, ModelType
{


    /**
     * A setter given null stores null, and among the string getters only getProjectPrefix turns
     * that back into "", so the others can return null after such a call.
     */
    String tax_id = "";
    String tax_name = "";
    String tax_rate = "";
    String employee = "";
    String customer_name = "";
    String customer_id = "";
    String customer_contact_id = "";
    String customer_name_only = "";
    String company_name = "";
    String billed_to_company_name = "";
    String billed_to_name_w_o_company = "";
    String email_subject = "";
    String project_id = "";
    /**
     * Flags such as count_in_contract_amount, is_template and is_deleted are kept as strings, not
     * booleans, and this class never interprets their values.
     */
    String count_in_contract_amount = "";
    String is_template = "";
    String project_name = "";
    String change_order_id = "";
    String company_id = "";
    String user_id = "";
    String owner_co = "";
    String estimate_id = "";
    String company_estimate_id = "";
    /**
     * company_order_id and prefix_company_order_id are stored separately; nothing here derives one
     * from the other, so each has to be set on its own.
     */
    String company_order_id = "";
    String prefix_company_order_id = "";
    String subject = "";
    String requested_by = "";
    String approved_by = "";
    /**
     * time_delay, time_delay_name and day_delay are three independent strings, and the class keeps
     * no rule tying them together.
     */
    String time_delay = "";
    String time_delay_name = "";
    String day_delay = "";
    String customer_email = "";
    String billed_to_email = "";
    String notes = "";
    String is_deleted = "";
    String order_date = "";
    String date_added = "";
    String date_modified = "";
    /**
     * Totals and amounts are kept as text, and this class never parses, sums or rounds them.
     */
    String total = "";
    String current_co_items_total = "";
    String time_added = "";
    String requested_type = "";
    String requested_by_name_only = "";
    String requested_by_company_name = "";
    String requested_name = "";
    String approved_type = "";
    String approved_name = "";
    String billed_to_name = "";
    String billed_to = "";
    String billed_to_contact = "";
    String total_billed = "";
    String bill_paid = "";
    String billing_status_key = "";
    String date_billed_to_status = "";
    String billed_to_status = "";
    String ip_address = "";
    String time_billed_to_status = "";
    String approved_by_name_only = "";
    String approved_by_company_name = "";
    /**
     * reference_purchase_order_id and ref_po_id, declared with the private fields further down,
     * are independent fields with their own accessors, so setting one leaves the other unchanged.
     */
    String reference_purchase_order_id = "";
    String type = "";
    /**
     * getAws_files returns this list as-is, so callers that add to the returned list change this
     * record, and after setAws_files(null) the getter returns null.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    /**
     * Like aws_files, getSub_contractor hands this list out with no null guard and no copy.
     */
    ArrayList<String> sub_contractor = new ArrayList<>();
    /**
     * getItems returns this list itself when present; when it is null the getter returns a new
     * empty list, and anything added to that list is not kept here.
     */
    ArrayList<ChangeOrderItemsData> items = new ArrayList<>();
    String signature = "";
    String billing_status_name = "";
    String billing_status = "";
    String projectPrefix = "";
    String apply_global_tax = "";
    /**
     * These two start as "0" instead of "", so until they are set a numeric parse of either yields
     * zero.
     */
    String co_taxable_total = "0";
    String total_tax_rate = "0";
    /**
     * getSub_contractor_list returns this field without a null guard, unlike getItems and
     * getTaxes.
     */
    ArrayList<Sub_contractor_list> sub_contractor_list = new ArrayList<>();
    ArrayList<TaxRateData> taxes = new ArrayList<>();
    /**
     * Primitive, so it is false until setEnable changes it and can never be null.
     */
    boolean enable = false;
    String custom_field_id = "";
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    /**
     * Reached only through getEstimate_section and setEstimate_section, whose names differ from
     * the field's.
     */
    ArrayList<SectionCOData> import_from_estimate_section = new ArrayList<>();

    String is_reversible_tax = "";
    String extraData = "";

    public String getReference_purchase_order_id() {
        return reference_purchase_order_id;
    }

    public void setReference_purchase_order_id(String reference_purchase_order_id) {
        this.reference_purchase_order_id = reference_purchase_order_id;
    }

    public String getCurrent_co_items_total() {
        return current_co_items_total;
    }

    public void setCurrent_co_items_total(String current_co_items_total) {
        this.current_co_items_total = current_co_items_total;
    }

    /**
     * The fallback list for a null field is created on each call and never stored, so changes made
     * to it are lost.
     */
    public ArrayList<SectionCOData> getEstimate_section() {
        return import_from_estimate_section == null ? new ArrayList<>() : import_from_estimate_section;
    }

    /**
     * ref_po_id is one of the private fields declared further down; Java allows a field to be used
     * before its declaration.
     */
    public String getRef_po_id() {
        return ref_po_id;
    }

    public void setRef_po_id(String ref_po_id) {
        this.ref_po_id = ref_po_id;
    }

    public void setEstimate_section(ArrayList<SectionCOData> estimate_section) {
        this.import_from_estimate_section = estimate_section;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public void setCustomer_contact_id(String customer_contact_id) {
        this.customer_contact_id = customer_contact_id;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getIs_template() {
        return is_template;
    }

    public void setIs_template(String is_template) {
        this.is_template = is_template;
    }

    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public void setIs_reversible_tax(String is_reversible_tax) {
        this.is_reversible_tax = is_reversible_tax;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    /**
     * Returns a JsonObject for any form_array content: the stored JsonObject itself when it
     * already is one, a newly built object when it is a map, and an empty object when the cast
     * throws.
     */
    public JsonObject getForm_array() {
        try {
            // This branch hands back the stored instance, not a copy, so a caller's edits to the
            // result change this record's form data; after readObject the field holds such an
            // instance.
            if (form_array instanceof JsonObject) {
                return (JsonObject) form_array;
            }
            // A form_array that is neither a JsonObject nor a Map, such as a String, makes this
            // cast throw ClassCastException, which the outer catch turns into an empty result.
            Map<String, String> map = (Map<String, String>) form_array;
            JsonObject json = new JsonObject();
            // Each value, whether text, a number or a nested map, is converted to its JSON form.
            // A null field gives back an empty object.
            try {
                // If one value fails to convert, the loop stops and the keys added before it stay
                // in the returned object; a failure on the third key visited out of five returns
                // an object with two entries.
                for (String key : map.keySet()) {
                    // toJsonTree chooses its conversion from each value's runtime class, so the
                    // Map<String, String> type in the cast does not limit what the values actually
                    // are.
                    json.add(key, new Gson().toJsonTree(map.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the outer catch, giving callers an empty object instead of an exception.
        return new JsonObject();
    }

    /**
     * Only a JsonObject can be set here even though the field is declared Object; other contents
     * can only arrive without this setter, for instance through package access or deserialization.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    /**
     * Declared Object rather than JsonObject so it can hold a JsonObject, a map, or, while
     * writeObject is running, a String[].
     */
    Object form_array;

    /**
     * ObjectOutputStream calls this instead of plain field-by-field writing; it writes every
     * non-transient field through defaultWriteObject, with form_array temporarily replaced.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Object saved = form_array;
        // Only a JsonObject is swapped; a map or null is written as it stands, so a map stored
        // here must itself be serializable or writing fails with NotSerializableException.
        if (saved instanceof JsonObject) {
            // The JSON text goes into a one-element array: a JsonObject holding a:1 is written as
            // String[]{"{\"a\":1}"}, which readObject recognises by its type.
            form_array = new String[]{saved.toString()};
        }
        try {
            out.defaultWriteObject();
        } finally {
            // The finally block puts the original object back even if writing throws, so this
            // record does not keep the String[] after the call.
            form_array = saved;
        }
    }

    /**
     * Runs when ObjectInputStream rebuilds this record; defaultReadObject has to come first
     * because it is what fills form_array and the other fields from the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A String[] is the form writeObject gives a JsonObject; element 0 holds its JSON text,
        // and parsing yields a new JsonObject with the same content, while any other type read
        // from the stream is left unchanged.
        if (form_array instanceof String[]) {
            form_array = new Gson().fromJson(((String[]) form_array)[0], JsonObject.class);
        }
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        // Same null fallback as getItems; the empty list returned for null is not kept.
        return custom_field_form_json_decode == null ? new ArrayList<>() : custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public ArrayList<ChangeOrderItemsData> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(ArrayList<ChangeOrderItemsData> items) {
        this.items = items;
    }

    public String getBilled_to_email() {
        return billed_to_email;
    }

    public void setBilled_to_email(String billed_to_email) {
        this.billed_to_email = billed_to_email;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getApproved_by_name_only() {
        return approved_by_name_only;
    }

    public void setApproved_by_name_only(String approved_by_name_only) {
        this.approved_by_name_only = approved_by_name_only;
    }

    public String getApproved_by_company_name() {
        return approved_by_company_name;
    }

    public void setApproved_by_company_name(String approved_by_company_name) {
        this.approved_by_company_name = approved_by_company_name;
    }

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public void setBilled_to_contact(String billed_to_contact) {
        this.billed_to_contact = billed_to_contact;
    }

    public String getCompany_estimate_id() {
        return company_estimate_id;
    }

    public void setCompany_estimate_id(String company_estimate_id) {
        this.company_estimate_id = company_estimate_id;
    }

    public String getRequested_by_name_only() {
        return requested_by_name_only;
    }

    public void setRequested_by_name_only(String requested_by_name_only) {
        this.requested_by_name_only = requested_by_name_only;
    }

    public String getRequested_by_company_name() {
        return requested_by_company_name;
    }

    public void setRequested_by_company_name(String requested_by_company_name) {
        this.requested_by_company_name = requested_by_company_name;
    }

    public String getPrefix_company_order_id() {
        return prefix_company_order_id;
    }

    public void setPrefix_company_order_id(String prefix_company_order_id) {
        this.prefix_company_order_id = prefix_company_order_id;
    }

    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public void setCustomer_name_only(String customer_name_only) {
        this.customer_name_only = customer_name_only;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBilled_to_company_name() {
        return billed_to_company_name;
    }

    public void setBilled_to_company_name(String billed_to_company_name) {
        this.billed_to_company_name = billed_to_company_name;
    }

    public String getBilled_to_name_w_o_company() {
        return billed_to_name_w_o_company;
    }

    public void setBilled_to_name_w_o_company(String billed_to_name_w_o_company) {
        this.billed_to_name_w_o_company = billed_to_name_w_o_company;
    }


    public String getCo_taxable_total() {
        return co_taxable_total;
    }

    public void setCo_taxable_total(String co_taxable_total) {
        this.co_taxable_total = co_taxable_total;
    }

    public String getTotal_tax_rate() {
        return total_tax_rate;
    }

    public void setTotal_tax_rate(String total_tax_rate) {
        this.total_tax_rate = total_tax_rate;
    }

    public String getTime_delay_name() {
        return time_delay_name;
    }

    public void setTime_delay_name(String time_delay_name) {
        this.time_delay_name = time_delay_name;
    }

    public ArrayList<TaxRateData> getTaxes() {
        // When taxes is null, each call creates a separate empty list, so two calls do not return
        // the same object.
        return taxes == null ? new ArrayList<>() : taxes;
    }

    public void setTaxes(ArrayList<TaxRateData> taxes) {
        this.taxes = taxes;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public String getProjectPrefix() {
        // The only string getter here that maps null to "", so its result can be concatenated or
        // compared without a null check.
        return projectPrefix == null ? "" : projectPrefix;
    }

    public void setProjectPrefix(String projectPrefix) {
        this.projectPrefix = projectPrefix;
    }

    public String getCount_in_contract_amount() {
        return count_in_contract_amount;
    }

    public void setCount_in_contract_amount(String count_in_contract_amount) {
        this.count_in_contract_amount = count_in_contract_amount;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getDate_billed_to_status() {
        return date_billed_to_status;
    }

    public void setDate_billed_to_status(String date_billed_to_status) {
        this.date_billed_to_status = date_billed_to_status;
    }

    public String getBilled_to_status() {
        return billed_to_status;
    }

    public void setBilled_to_status(String billed_to_status) {
        this.billed_to_status = billed_to_status;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getTime_billed_to_status() {
        return time_billed_to_status;
    }

    public void setTime_billed_to_status(String time_billed_to_status) {
        this.time_billed_to_status = time_billed_to_status;
    }

    /**
     * A second group of string fields that are private, unlike those above, so same-package code
     * has to use the accessors for these; each also starts as "".
     */
    private String is_locked = "";
    /**
     * requeseted_name is a field of its own, separate from requested_name; the two have different
     * accessors, and nothing here copies one into the other.
     */
    private String requeseted_name = "";
    private String c_rfi_id = "";
    private String kanban_date_modified = "";
    private String billed_to_dir_type = "";
    private String demo_data = "";
    private String parent_change_order_id = "";
    private String custom_change_order_id = "";
    private String locked_by = "";
    private String rfi_id = "";
    /**
     * Read and written by getRef_po_id and setRef_po_id, which sit next to getEstimate_section
     * higher up.
     */
    private String ref_po_id = "";

    public String getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(String is_locked) {
        this.is_locked = is_locked;
    }

    public String getRequeseted_name() {
        return requeseted_name;
    }

    public void setRequeseted_name(String requeseted_name) {
        this.requeseted_name = requeseted_name;
    }

    public String getC_rfi_id() {
        return c_rfi_id;
    }

    public void setC_rfi_id(String c_rfi_id) {
        this.c_rfi_id = c_rfi_id;
    }

    public String getKanban_date_modified() {
        return kanban_date_modified;
    }

    public void setKanban_date_modified(String kanban_date_modified) {
        this.kanban_date_modified = kanban_date_modified;
    }

    public String getBilled_to_dir_type() {
        return billed_to_dir_type;
    }

    public void setBilled_to_dir_type(String billed_to_dir_type) {
        this.billed_to_dir_type = billed_to_dir_type;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getParent_change_order_id() {
        return parent_change_order_id;
    }

    public void setParent_change_order_id(String parent_change_order_id) {
        this.parent_change_order_id = parent_change_order_id;
    }

    public String getCustom_change_order_id() {
        return custom_change_order_id;
    }

    public void setCustom_change_order_id(String custom_change_order_id) {
        this.custom_change_order_id = custom_change_order_id;
    }

    public String getLocked_by() {
        return locked_by;
    }

    public void setLocked_by(String locked_by) {
        this.locked_by = locked_by;
    }

    public String getRfi_id() {
        return rfi_id;
    }

    public void setRfi_id(String rfi_id) {
        this.rfi_id = rfi_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner_co() {
        return owner_co;
    }

    public void setOwner_co(String owner_co) {
        this.owner_co = owner_co;
    }

    public String getTotal_billed() {
        return total_billed;
    }

    public void setTotal_billed(String total_billed) {
        this.total_billed = total_billed;
    }

    public String getBill_paid() {
        return bill_paid;
    }

    public void setBill_paid(String bill_paid) {
        this.bill_paid = bill_paid;
    }

    public String getBilling_status_key() {
        return billing_status_key;
    }

    public void setBilling_status_key(String billing_status_key) {
        this.billing_status_key = billing_status_key;
    }

    public String getApply_global_tax() {
        return apply_global_tax;
    }

    public void setApply_global_tax(String apply_global_tax) {
        this.apply_global_tax = apply_global_tax;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public void setBilled_to_name(String billed_to_name) {
        this.billed_to_name = billed_to_name;
    }

    public String getBilled_to() {
        return billed_to;
    }

    public void setBilled_to(String billed_to) {
        this.billed_to = billed_to;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getTime_added() {
        return time_added;
    }

    public void setTime_added(String time_added) {
        this.time_added = time_added;
    }

    public ArrayList<Sub_contractor_list> getSub_contractor_list() {
        return sub_contractor_list;
    }

    public void setSub_contractor_list(ArrayList<Sub_contractor_list> sub_contractor_list) {
        this.sub_contractor_list = sub_contractor_list;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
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

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getChange_order_id() {
        return change_order_id;
    }

    public void setChange_order_id(String change_order_id) {
        this.change_order_id = change_order_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEstimate_id() {
        return estimate_id;
    }

    public void setEstimate_id(String estimate_id) {
        this.estimate_id = estimate_id;
    }

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRequested_by() {
        return requested_by;
    }

    public void setRequested_by(String requested_by) {
        this.requested_by = requested_by;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getTime_delay() {
        return time_delay;
    }

    public void setTime_delay(String time_delay) {
        this.time_delay = time_delay;
    }

    public String getDay_delay() {
        return day_delay;
    }

    public void setDay_delay(String day_delay) {
        this.day_delay = day_delay;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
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

    public ArrayList<String> getSub_contractor() {
        return sub_contractor;
    }

    public void setSub_contractor(ArrayList<String> sub_contractor) {
        this.sub_contractor = sub_contractor;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRequested_type() {
        return requested_type;
    }

    public void setRequested_type(String requested_type) {
        this.requested_type = requested_type;
    }

    public String getRequested_name() {
        return requested_name;
    }

    public void setRequested_name(String requested_name) {
        this.requested_name = requested_name;
    }

    public String getApproved_type() {
        return approved_type;
    }

    public void setApproved_type(String approved_type) {
        this.approved_type = approved_type;
    }

    public String getApproved_name() {
        return approved_name;
    }

    public void setApproved_name(String approved_name) {
        this.approved_name = approved_name;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the ChangeOrderData that
     * created it and has to be made through an outer instance; serializing one also serializes
     * that enclosing record. Its fields have no initializers, so, unlike the outer class's
     * strings, they are null until set.
     */
    public class Sub_contractor_list implements Serializable {
        private String first_name;
        private String dir_type;
        private String type_name;
        private String last_name;
        private String user_id;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getDir_type() {
            return dir_type;
        }

        public void setDir_type(String dir_type) {
            this.dir_type = dir_type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Returns the constant 2 for every change order, whatever its fields hold.
     */
    @Override
    public int getModelType() {
        return 2;
    }


}
