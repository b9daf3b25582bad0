/*
 * Holds one work order record as a serializable bean whose String fields start as empty strings
 * and whose list fields start as empty ArrayLists, so a freshly built instance returns "" or an
 * empty list from nearly every getter rather than null. Almost every method is a plain getter or
 * setter over one field, and the field declarations are scattered through the class, which Java
 * allows regardless of position. The one piece of logic is form_array: it is stored as a plain
 * Object through two setter overloads and read back as a JsonObject by getForm_array. That getter
 * passes a stored JsonObject through unchanged and rebuilds a stored Map into a new JsonObject
 * with Gson. Two list getters put an empty list in place of null, and getModelType reports a fixed
 * value for the ModelType interface.
 */
package com.torvenor.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implementing Serializable adds no methods, and whether an instance actually serializes depends
 * on the runtime types held in form_array and in the list elements. ModelType is satisfied only by
 * getModelType at the end of the class.
 */
public class WorkOrderData implements Serializable, ModelType {
    /**
     * Unlike most fields, this one has no initializer, so it is null until a setter runs. It is
     * package-private, so other classes in com.torvenor.model can read the raw Object directly and
     * skip the conversion that getForm_array performs.
     */
    Object form_array;
    /**
     * These package-private strings start as "", so getNotes, getSignature and getWo_terms return
     * "" rather than null until a setter stores something else.
     */
    String signature = "", notes = "", wo_terms = "";
    /**
     * The getters for these three lists return the stored reference itself, so callers that add to
     * the returned list change this object's state. Calling a setter with null makes the getter
     * return null, because these getters have no null fallback.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<WorkOrderItem> items = new ArrayList<>();
    ArrayList<TaxRateData> taxes = new ArrayList<>();
    /**
     * Each name on this line gets its own "" initializer, and each has a getter further down. None
     * of them is derived from another, so setting billed_to_first_name does not update
     * billed_to_name.
     */
    String billed_to_name = "", billed_to = "",billed_to_contact="",billed_to_first_name="",billed_to_last_name="",billed_to_company_name="",custom_field_id="",is_reversible_tax="";
    private String billing_status = "";


    /**
     * Read through getCustom_field_form_json_decode, which replaces a null value with an empty
     * list.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    /**
     * This overload runs whenever the argument's static type is not JsonObject, for example a Map,
     * a String or null. A String is stored as is, and getForm_array later fails the Map cast on it
     * and returns an empty JsonObject through its outer catch.
     */
    public void setForm_array(Object form_array) {
        this.form_array = form_array;
    }

    public String getBilling_status() {
        return billing_status;
    }

    public void setBilling_status(String billing_status) {
        this.billing_status = billing_status;
    }

    public ArrayList<TaxRateData> getTaxes() {
        return taxes;
    }

    public void setTaxes(ArrayList<TaxRateData> taxes) {
        this.taxes = taxes;
    }

    public String getProjectPrefix() {
        return projectPrefix;
    }

    public void setProjectPrefix(String projectPrefix) {
        this.projectPrefix = projectPrefix;
    }

    public ArrayList<Employee> getAssigned_to_arr() {
        return assigned_to_arr;
    }

    public void setAssigned_to_arr(ArrayList<Employee> assigned_to_arr) {
        this.assigned_to_arr = assigned_to_arr;
    }

    public String getPrefix_company_work_order_id() {
        return prefix_company_work_order_id;
    }

    public void setPrefix_company_work_order_id(String prefix_company_work_order_id) {
        this.prefix_company_work_order_id = prefix_company_work_order_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getWork_order_status_key() {
        return work_order_status_key;
    }

    public void setWork_order_status_key(String work_order_status_key) {
        this.work_order_status_key = work_order_status_key;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getIs_reversible_tax() {
        return is_reversible_tax;
    }

    public void setIs_reversible_tax(String is_reversible_tax) {
        this.is_reversible_tax = is_reversible_tax;
    }

    // form_array may hold a JsonObject or a map of string values; the map is converted
    public JsonObject getForm_array() {
        try {
            // The stored JsonObject is returned by reference, so changes a caller makes to it
            // persist in this object. A Map, by contrast, yields a newly built JsonObject on every
            // call, and edits to that copy are not written back.
            if (form_array instanceof JsonObject) {
                return (JsonObject) form_array;
            } else {
                // Unchecked cast. Values of any type are accepted and converted to JSON in the
                // loop, so numbers, booleans and nested values keep their shape.
                Map<String, ?> map11 = (Map<String, ?>) form_array;
                // The result starts empty and only gains entries, so a map with no keys produces
                // {}.
                JsonObject jsonObject =  new JsonObject();
                // This inner catch keeps the keys added before a failure. A null form_array
                // fails on keySet() here, and the method returns an empty JsonObject.
                try {
                    // The enhanced for loop casts each key to String at run time. In a map whose
                    // keys are, say, "a", 5 and "b", the cast on 5 throws and lands in the inner
                    // catch. The result then keeps whatever keys were already added, which depends
                    // on the map's iteration order.
                    for (String key : map11.keySet()) {
                        // A new Gson instance is created for each key. Gson's toJsonTree turns a
                        // null value into JsonNull, so an entry like "a" mapped to null still
                        // appears in the result with a JSON null and has("a") returns true.
                        jsonObject.add(key, new Gson().toJsonTree(map11.get(key)));
                    }
                } catch (Exception e) {
                    // The failure is only printed to standard error, and the partly filled object
                    // is returned as a normal result.
                    e.printStackTrace();
                }
                return jsonObject;
            }
        } catch (Exception e) {
            // This catch handles a form_array that is neither a JsonObject nor a Map, where the
            // cast throws ClassCastException. The getter therefore never throws to its caller, and
            // an empty JsonObject cannot be told apart from a failed conversion.
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Overload resolution picks this setter when the argument's static type is JsonObject. Both
     * setters write the same Object field, so the choice between them only affects which one
     * compiles, not the state that is stored.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }


    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        // The fresh empty list is returned but not stored in the field. While the field is null,
        // anything a caller adds to the returned list is lost, and each call hands back a
        // different empty list.
        return custom_field_form_json_decode == null ? new ArrayList<>() : custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getSov_count() {
        return sov_count;
    }

    public void setSov_count(String sov_count) {
        this.sov_count = sov_count;
    }

    /**
     * Separate from the plain notes string declared near the top of the class, and handled by a
     * getter that treats null the same way getCustom_field_form_json_decode does.
     */
    private ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        // As with the custom field list, a null field yields a new unsaved list, while a non-null
        // field is returned by reference and can be changed by the caller.
        return notes_data == null ? new ArrayList<>() : notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    private String assignee_company_name = "";
    private String assignee_name_only = "";
    private String approved_by_name_only = "";
    private String approved_by_company_name = "";

    public String getAssignee_company_name() {
        return assignee_company_name;
    }

    public void setAssignee_company_name(String assignee_company_name) {
        this.assignee_company_name = assignee_company_name;
    }

    public String getAssignee_name_only() {
        return assignee_name_only;
    }

    public void setAssignee_name_only(String assignee_name_only) {
        this.assignee_name_only = assignee_name_only;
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

    public String getBilled_to_first_name() {
        return billed_to_first_name;
    }

    public void setBilled_to_first_name(String billed_to_first_name) {
        this.billed_to_first_name = billed_to_first_name;
    }
    public String getBilled_to_dir_type() {
        return billed_to_dir_type;
    }

    public void setBilled_to_dir_type(String billed_to_dir_type) {
        this.billed_to_dir_type = billed_to_dir_type;
    }

    public String getBilled_to_last_name() {
        return billed_to_last_name;
    }

    public void setBilled_to_last_name(String billed_to_last_name) {
        this.billed_to_last_name = billed_to_last_name;
    }

    public String getBilled_to_company_name() {
        return billed_to_company_name;
    }

    public void setBilled_to_company_name(String billed_to_company_name) {
        this.billed_to_company_name = billed_to_company_name;
    }

    public String getWo_default_terms() {
        return wo_default_terms;
    }

    public void setWo_default_terms(String wo_default_terms) {
        this.wo_default_terms = wo_default_terms;
    }

    public String getResponse_name() {
        return response_name;
    }

    public void setResponse_name(String response_name) {
        this.response_name = response_name;
    }

    public String getBilled_to_email() {
        return billed_to_email;
    }

    public void setBilled_to_email(String billed_to_email) {
        this.billed_to_email = billed_to_email;
    }

    public String getBilled_to_status() {
        return billed_to_status;
    }

    public void setBilled_to_status(String billed_to_status) {
        this.billed_to_status = billed_to_status;
    }

    public String getDate_billed_to_status() {
        return date_billed_to_status;
    }

    public void setDate_billed_to_status(String date_billed_to_status) {
        this.date_billed_to_status = date_billed_to_status;
    }

    public String getTime_billed_to_status() {
        return time_billed_to_status;
    }

    public void setTime_billed_to_status(String time_billed_to_status) {
        this.time_billed_to_status = time_billed_to_status;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getReference_module_item_id() {
        return reference_module_item_id;
    }

    public void setReference_module_item_id(String reference_module_item_id) {
        this.reference_module_item_id = reference_module_item_id;
    }

    public String getTerm_type() {
        return term_type;
    }

    public void setTerm_type(String term_type) {
        this.term_type = term_type;
    }

    public String getWo_term_message() {
        return wo_term_message;
    }

    public void setWo_term_message(String wo_term_message) {
        this.wo_term_message = wo_term_message;
    }

    public String getWo_terms() {
        return wo_terms;
    }

    public void setWo_terms(String wo_terms) {
        this.wo_terms = wo_terms;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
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

    public String getWork_order_status_name() {
        return work_order_status_name;
    }

    public void setWork_order_status_name(String work_order_status_name) {
        this.work_order_status_name = work_order_status_name;
    }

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

    public String getAssignee_dir_type() {
        return assignee_dir_type;
    }

    public void setAssignee_dir_type(String assignee_dir_type) {
        this.assignee_dir_type = assignee_dir_type;
    }

    public String getApproved_by_dir_type() {
        return approved_by_dir_type;
    }

    public void setApproved_by_dir_type(String approved_by_dir_type) {
        this.approved_by_dir_type = approved_by_dir_type;
    }

    public String getApproved_by_contact_id() {
        return approved_by_contact_id;
    }

    public void setApproved_by_contact_id(String approved_by_contact_id) {
        this.approved_by_contact_id = approved_by_contact_id;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    /**
     * These three status strings are set independently, and nothing here keeps work_order_status,
     * its key and its name consistent with one another.
     */
    private String work_order_status = "", work_order_status_key = "", work_order_status_name = "";

    public String getWork_order_status() {
        return work_order_status;
    }

    public void setWork_order_status(String work_order_status) {
        this.work_order_status = work_order_status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Declared after its getter and setter, which is legal because field initializers run before
     * any method can be called on the instance.
     */
    private String total = "";

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getApproved_by_name() {
        return approved_by_name;
    }

    public void setApproved_by_name(String approved_by_name) {
        this.approved_by_name = approved_by_name;
    }

    /**
     * Declaring several fields in one statement gives each one its own "" initializer, so none of
     * these starts as null.
     */
    private String company_id = "", approved_by_name = "", assigned_to = "", billed_to_email = "", assignee_name = "", term_type = "", assignee_dir_type = "";

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModify_by() {
        return modify_by;
    }

    public void setModify_by(String modify_by) {
        this.modify_by = modify_by;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getWork_order() {
        return work_order;
    }

    public void setWork_order(String work_order) {
        this.work_order = work_order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String project_name = "", location = "", modify_by = "", subject = "", work_order = "", wo_term_message = "", type = "", approved_by_dir_type = "";

    public String getWork_order_id() {
        return work_order_id;
    }

    public void setWork_order_id(String work_order_id) {
        this.work_order_id = work_order_id;
    }

    private String work_order_id = "", email_subject = "", customer_contract = "", customer_email = "";

    public String getCustomer_contract() {
        return customer_contract;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_contract(String customer_contract) {
        this.customer_contract = customer_contract;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getDrawing() {
        return drawing;
    }

    public void setDrawing(String drawing) {
        this.drawing = drawing;
    }

    private String drawing = "";

    public String getIssued_by() {
        return issued_by;
    }

    public void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }

    public String getIssued_by_type() {
        return issued_by_type;
    }

    public void setIssued_by_type(String issued_by_type) {
        this.issued_by_type = issued_by_type;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String issued_by = "", issued_by_type = "", response = "", date_added = "", description = "", user_id = "";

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

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getCompany_order_id() {
        return company_order_id;
    }

    public void setCompany_order_id(String company_order_id) {
        this.company_order_id = company_order_id;
    }

    public String getIssued_by_name() {
        return issued_by_name;
    }

    public void setIssued_by_name(String issued_by_name) {
        this.issued_by_name = issued_by_name;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getModify_date() {
        return modify_date;
    }

    public void setModify_date(String modify_date) {
        this.modify_date = modify_date;
    }

    public String getParent_order_id() {
        return parent_order_id;
    }

    public void setParent_order_id(String parent_order_id) {
        this.parent_order_id = parent_order_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getModify_by_user() {
        return modify_by_user;
    }

    public void setModify_by_user(String modify_by_user) {
        this.modify_by_user = modify_by_user;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * All of these initializers are constants, so the order in which Java runs field initializers
     * does not affect the resulting defaults.
     */
    private String order_date = "", demo_data = "", modify_time = "", company_order_id = "", issued_by_name = "";
    private String invoice_id= "", reference_module_item_id = "", date_modified = "";

    private String modify_date = "", parent_order_id = "", is_deleted = "", approved_by = "";
    private String approved_by_contact_id = "", modify_by_user = "";
    private String project_id = "";

    /**
     * Callers receive the live list, so adding or removing items through the returned reference
     * changes this work order directly without going through setItems.
     */
    public ArrayList<WorkOrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<WorkOrderItem> items) {
        this.items = items;
    }

    /**
     * Like getItems, this returns the stored list itself, and the setter below stores the caller's
     * list without copying it.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    private String billed_to_status="";
    private String date_billed_to_status="";
    private String time_billed_to_status="";
    private String ip_address="";
    private String response_name="";
    private String wo_default_terms="";
    private String prefix_company_work_order_id="";
    private String sov_count="";
    private String end_date="";
    private String projectPrefix="";
    private String billed_to_dir_type="";
    private String tax_rate="";
    private String tax_id="";
    /**
     * The only list of Employee in the class, exposed through getAssigned_to_arr and
     * setAssigned_to_arr. It is separate from the assigned_to string, and the two are not kept in
     * sync.
     */
    private ArrayList<Employee> assigned_to_arr = new ArrayList<>();

    @Override
    public int getModelType() {
        // A constant that does not depend on any field, so every instance reports the same model
        // type no matter what data it holds.
        return 4;
    }
}
