/*
 * Holds one project record as a flat set of fields, almost all text, with a getter for each field
 * and setters for only some. getModelType tags it as PROJECT_DATA. Nothing is computed here:
 * amounts, dates, flags and coordinates stay strings that callers must parse. Java serialization
 * goes through writeObject and readObject, which store form_array as JSON text because Gson's
 * JsonObject is not Serializable. The two methods must keep the same order of writes and reads.
 */
package com.torvenor.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ProjectData implements Serializable, ModelType {
    /**
     * Fields are package-private, so other classes in com.torvenor.model can write them directly
     * and skip the setters. Every String field starts as "", so a getter returns "" rather than
     * null until something assigns it. A setter given null does store null.
     */
    String access_code = "";
    String add_wo_total_to_revised_contract_amount = "";
    String added_by_name = "";
    /**
     * Address parts address1, address2, city, state and zip each have a setter and are stored
     * separately; no combined address is built here.
     */
    String address1 = "";
    String address2 = "";
    String allow_online_payment = "";
    String allow_overbilling = "";
    String approved_estimates = "";
    /**
     * Each person role (assignee, billed_to, estimator, project manager, safety contact, sales
     * rep, site manager) keeps its own id, name and contact strings. These are independent copies,
     * so changing a role's id through a setter does not update its name, phone or email fields.
     */
    String assigned_to = "";
    String assignee_company_name = "";
    String assignee_name = "";
    String assignee_name_only = "";
    String assignee_type = "";
    String associated_estimate_id = "";
    /**
     * Like the other lists here, aws_files starts empty rather than null, so callers can iterate
     * it without a null check unless setAws_files is later handed null.
     */
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String bid_due_date = "";
    String billed_amount = "";
    /**
     * Every field of the billed_to group has a setter, but setting billed_to alone leaves
     * billed_to_name and the rest of the group unchanged.
     */
    String billed_to = "";
    String billed_to_company_name = "";
    String billed_to_contact = "";
    String billed_to_name = "";
    String billed_to_name_only = "";
    String billing_option = "";
    /**
     * Money fields such as budget_amount, billed_amount and paid_amount are strings; this class
     * does no arithmetic or formatting on them. An unset one is "", and Double.parseDouble("")
     * throws NumberFormatException, so parse with a guard.
     */
    String budget_amount = "";
    String budget_is = "";
    String city = "";
    String completion_date = "";
    /**
     * contacts has a getter but no setter, so code outside this package can fill it only by
     * changing the list that getContacts returns.
     */
    ArrayList<Contacts> contacts = new ArrayList<>();
    String contract_amount_held = "";
    /**
     * cost_codes holds boxed Integer values, so an element can be null, and unboxing it into an
     * int throws NullPointerException.
     */
    ArrayList<Integer> cost_codes = new ArrayList<>();
    String create_file_folder = "";
    String cust_cell = "";
    String cust_email = "";
    String cust_phone = "";
    String cust_type = "";
    /**
     * These are two separate custom-field lists. Only the first has a setter, so replacing the
     * second needs package access.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    ArrayList<CustomField> custom_field_form_json_decode_opportunities = new ArrayList<>();
    String custom_field_id = "";
    ArrayList<ContactData> customer_additional_contacts = new ArrayList<>();
    String customer_company = "";
    String customer_contact_id = "";
    String customer_contract = "";
    String customer_id = "";
    String customer_name = "";
    String customer_name_only = "";
    String customer_tax_id = "";
    /**
     * Dates such as date_added, start_date and end_date are kept as strings. No format is enforced
     * here, so parsing and comparing them is up to callers.
     */
    String date_added = "";
    String date_modified = "";
    String default_tax_name = "";
    String default_tax_rate = "";
    String default_tax_rate_id = "";
    String description = "";
    /**
     * Flags such as enable_client_access and enable_procurement_tab are strings as well. This
     * class defines no true or false values for them, so their meaning lives entirely in the code
     * that reads them.
     */
    String enable_client_access = "";
    String enable_procurement_tab = "";
    String end_date = "";
    String est_sales_date = "";
    String estimator = "";
    /**
     * estimatorId and estimatorName sit beside estimator and estimator_name as separate fields.
     * The class never copies between them, so a reader must pick the one that was actually filled.
     */
    String estimatorId = "";
    String estimatorName = "";
    String estimator_cell = "";
    String estimator_company_name = "";
    String estimator_email = "";
    String estimator_name = "";
    String estimator_name_only = "";
    String estimator_phone = "";
    String estimator_title = "";
    String estimator_type = "";
    String estimator_type_name = "";
    /**
     * form_array has no initializer, so it is null until set, unlike the string fields.
     * writeObject takes it out of default serialization and stores its JSON text instead.
     */
    JsonObject form_array;
    String geo_radius = "";
    String id = "";
    String invoice_item_count = "";
    String is_assigned_project = "";
    String is_available = "";
    String is_deleted = "";
    String is_reversible = "";
    /**
     * Coordinates are strings, and converting "" to a number fails, so check for empty text before
     * parsing them.
     */
    String latitude = "";
    String longitude = "";
    /**
     * modules has no initializer and no setter, so getModules returns null unless code in this
     * package assigns it or deserialization restores it.
     */
    ModuleProject modules;
    String notes = "";
    /**
     * notes_data holds CommonNotesModel.Data entries and, unlike notes, can be replaced through
     * setNotes_data.
     */
    ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    String notice_to_proceed = "";
    String original_contract_amount = "";
    String original_retention = "";
    String outstanding_invoice_total = "";
    String paid_amount = "";
    String past_due_invoice_total = "";
    String permit_details = "";
    String prepared_by = "";
    String prj_record_type = "";
    /**
     * progress and wip_progress are strings with no range check; progress has a setter,
     * wip_progress does not.
     */
    String progress = "";
    String project_color = "";
    String project_id = "";
    String project_manager_cell = "";
    String project_manager_company_name = "";
    String project_manager_email = "";
    String project_manager_id = "";
    String project_manager_name = "";
    String project_manager_name_only = "";
    String project_manager_phone = "";
    String project_manager_title = "";
    String project_manager_type = "";
    String project_manager_type_name = "";
    String project_name = "";
    String project_status = "";
    String project_status_key = "";
    String project_status_name = "";
    String project_type = "";
    String project_type_key = "";
    String project_type_name = "";
    String referral_source = "";
    String referral_source_key = "";
    String referral_source_name = "";
    String retention = "";
    String revise_budget_amount = "";
    String revised_contract_amount = "";
    String safety_additional_contact_id = "";
    String safety_contact_cell = "";
    String safety_contact_company_name = "";
    String safety_contact_email = "";
    String safety_contact_id = "";
    String safety_contact_name = "";
    String safety_contact_name_only = "";
    String safety_contact_phone = "";
    String safety_contact_title = "";
    String safety_contact_type_name = "";
    String safety_manager_type = "";
    /**
     * salesRepId and salesRepName are likewise separate from sales_rep_name, and nothing here
     * keeps them in step.
     */
    String salesRepId = "";
    String salesRepName = "";
    String sales_rep_cell = "";
    String sales_rep_company_name = "";
    String sales_rep_email = "";
    String sales_rep_name = "";
    String sales_rep_name_only = "";
    String sales_rep_phone = "";
    String sales_rep_title = "";
    String sales_rep_type = "";
    String sales_rep_type_name = "";
    String score = "";
    String site_manager_cell = "";
    String site_manager_company_name = "";
    String site_manager_contact_id = "";
    String site_manager_email = "";
    String site_manager_id = "";
    String site_manager_name = "";
    String site_manager_name_only = "";
    String site_manager_phone = "";
    String site_manager_title = "";
    String site_manager_type = "";
    String site_manager_type_name = "";
    /**
     * sov_items is a single string, not a list, and has only a getter.
     */
    String sov_items = "";
    /**
     * stage has a setter, but stage_key and stage_name do not, and they are not updated when stage
     * changes.
     */
    String stage = "";
    String stage_key = "";
    String stage_name = "";
    String start_date = "";
    String state = "";
    String time_added = "";
    String unread_msg_tbl1 = "";
    String unread_msg_tbl2 = "";
    String upcoming_due_invoice_total = "";
    /**
     * Of the four view_in flags, view_in_schedule alone has no setter.
     */
    String view_in_calendar = "";
    String view_in_geofence = "";
    String view_in_schedule = "";
    String view_in_timecard = "";
    String warranty_start_date = "";
    String wip_notes = "";
    String wip_progress = "";
    String zip = "";

    /**
     * Getter-only fields such as access_code cannot be changed through this class's methods; a new
     * value must come from package-level assignment or from deserialization.
     */
    public String getAccess_code() {
        return access_code;
    }

    public String getAdd_wo_total_to_revised_contract_amount() {
        return add_wo_total_to_revised_contract_amount;
    }

    public String getAdded_by_name() {
        return added_by_name;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Setters like this one store the argument as given, with no trimming, validation or null
     * check.
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAllow_online_payment() {
        return allow_online_payment;
    }

    public void setAllow_online_payment(String allow_online_payment) {
        this.allow_online_payment = allow_online_payment;
    }

    public String getAllow_overbilling() {
        return allow_overbilling;
    }

    public void setAllow_overbilling(String allow_overbilling) {
        this.allow_overbilling = allow_overbilling;
    }

    public String getApproved_estimates() {
        return approved_estimates;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getAssignee_company_name() {
        return assignee_company_name;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public String getAssignee_name_only() {
        return assignee_name_only;
    }

    public String getAssignee_type() {
        return assignee_type;
    }

    public String getAssociated_estimate_id() {
        return associated_estimate_id;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing files through the result changes
     * this project's list and what is later serialized.
     */
    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Replaces the list reference. Passing null makes getAws_files return null and loses the
     * empty-list default the field starts with.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getBid_due_date() {
        return bid_due_date;
    }

    public void setBid_due_date(String bid_due_date) {
        this.bid_due_date = bid_due_date;
    }

    public String getBilled_amount() {
        return billed_amount;
    }

    public String getBilled_to() {
        return billed_to;
    }

    public void setBilled_to(String billed_to) {
        this.billed_to = billed_to;
    }

    public String getBilled_to_company_name() {
        return billed_to_company_name;
    }

    public void setBilled_to_company_name(String billed_to_company_name) {
        this.billed_to_company_name = billed_to_company_name;
    }

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public void setBilled_to_contact(String billed_to_contact) {
        this.billed_to_contact = billed_to_contact;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public void setBilled_to_name(String billed_to_name) {
        this.billed_to_name = billed_to_name;
    }

    public String getBilled_to_name_only() {
        return billed_to_name_only;
    }

    public void setBilled_to_name_only(String billed_to_name_only) {
        this.billed_to_name_only = billed_to_name_only;
    }

    public String getBilling_option() {
        return billing_option;
    }

    public void setBilling_option(String billing_option) {
        this.billing_option = billing_option;
    }

    public String getBudget_amount() {
        return budget_amount;
    }

    public void setBudget_amount(String budget_amount) {
        this.budget_amount = budget_amount;
    }

    public String getBudget_is() {
        return budget_is;
    }

    public void setBudget_is(String budget_is) {
        this.budget_is = budget_is;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public ArrayList<Contacts> getContacts() {
        return contacts;
    }

    public String getContract_amount_held() {
        return contract_amount_held;
    }

    /**
     * Returns the live list. Once setCost_codes swaps in a new list, earlier references no longer
     * track this project.
     */
    public ArrayList<Integer> getCost_codes() {
        return cost_codes;
    }

    public void setCost_codes(ArrayList<Integer> cost_codes) {
        this.cost_codes = cost_codes;
    }

    public String getCreate_file_folder() {
        return create_file_folder;
    }

    public String getCust_cell() {
        return cust_cell;
    }

    public String getCust_email() {
        return cust_email;
    }

    public String getCust_phone() {
        return cust_phone;
    }

    public String getCust_type() {
        return cust_type;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        return custom_field_form_json_decode;
    }

    /**
     * Replaces only the first custom-field list; custom_field_form_json_decode_opportunities keeps
     * its old contents.
     */
    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode_opportunities() {
        return custom_field_form_json_decode_opportunities;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    /**
     * Returns the live list. With no setter, this getter is the only way for code outside the
     * package to change its contents.
     */
    public ArrayList<ContactData> getCustomer_additional_contacts() {
        return customer_additional_contacts;
    }

    public String getCustomer_company() {
        return customer_company;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public String getCustomer_contract() {
        return customer_contract;
    }

    public void setCustomer_contract(String customer_contract) {
        this.customer_contract = customer_contract;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_name_only() {
        return customer_name_only;
    }

    public void setCustomer_name_only(String customer_name_only) {
        this.customer_name_only = customer_name_only;
    }

    public String getCustomer_tax_id() {
        return customer_tax_id;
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

    public String getDefault_tax_name() {
        return default_tax_name;
    }

    public String getDefault_tax_rate() {
        return default_tax_rate;
    }

    public String getDefault_tax_rate_id() {
        return default_tax_rate_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnable_client_access() {
        return enable_client_access;
    }

    public String getEnable_procurement_tab() {
        return enable_procurement_tab;
    }

    public void setEnable_procurement_tab(String enable_procurement_tab) {
        this.enable_procurement_tab = enable_procurement_tab;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getEst_sales_date() {
        return est_sales_date;
    }

    public void setEst_sales_date(String est_sales_date) {
        this.est_sales_date = est_sales_date;
    }

    public String getEstimator() {
        return estimator;
    }

    public String getEstimatorId() {
        return estimatorId;
    }

    public String getEstimatorName() {
        return estimatorName;
    }

    public String getEstimator_cell() {
        return estimator_cell;
    }

    public String getEstimator_company_name() {
        return estimator_company_name;
    }

    public String getEstimator_email() {
        return estimator_email;
    }

    public String getEstimator_name() {
        return estimator_name;
    }

    public String getEstimator_name_only() {
        return estimator_name_only;
    }

    public String getEstimator_phone() {
        return estimator_phone;
    }

    public String getEstimator_title() {
        return estimator_title;
    }

    public String getEstimator_type() {
        return estimator_type;
    }

    public String getEstimator_type_name() {
        return estimator_type_name;
    }

    /**
     * Returns the live JsonObject, possibly null. Edits to it are kept, and they appear in the
     * JSON text that writeObject stores.
     */
    public JsonObject getForm_array() {
        return form_array;
    }

    /**
     * Any JsonObject may be stored, including null. writeObject records null as a null string, and
     * readObject turns it back into null.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public String getGeo_radius() {
        return geo_radius;
    }

    public void setGeo_radius(String geo_radius) {
        this.geo_radius = geo_radius;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoice_item_count() {
        return invoice_item_count;
    }

    public String getIs_assigned_project() {
        return is_assigned_project;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getIs_reversible() {
        return is_reversible;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are set separately, so between the two calls the pair can be
     * mismatched.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public ModuleProject getModules() {
        return modules;
    }

    public String getNotes() {
        return notes;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        return notes_data;
    }

    /**
     * Replaces the notes list; a null argument makes getNotes_data return null.
     */
    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getNotice_to_proceed() {
        return notice_to_proceed;
    }

    public String getOriginal_contract_amount() {
        return original_contract_amount;
    }

    public String getOriginal_retention() {
        return original_retention;
    }

    public String getOutstanding_invoice_total() {
        return outstanding_invoice_total;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getPast_due_invoice_total() {
        return past_due_invoice_total;
    }

    public String getPermit_details() {
        return permit_details;
    }

    public String getPrepared_by() {
        return prepared_by;
    }

    public String getPrj_record_type() {
        return prj_record_type;
    }

    public void setPrj_record_type(String prj_record_type) {
        this.prj_record_type = prj_record_type;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProject_color() {
        return project_color;
    }

    public void setProject_color(String project_color) {
        this.project_color = project_color;
    }

    public String getProject_id() {
        return project_id;
    }

    /**
     * Sets project_id only. id, read by getId, is a separate field and keeps its own value.
     */
    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_manager_cell() {
        return project_manager_cell;
    }

    public String getProject_manager_company_name() {
        return project_manager_company_name;
    }

    public String getProject_manager_email() {
        return project_manager_email;
    }

    public String getProject_manager_id() {
        return project_manager_id;
    }

    public String getProject_manager_name() {
        return project_manager_name;
    }

    public String getProject_manager_name_only() {
        return project_manager_name_only;
    }

    public String getProject_manager_phone() {
        return project_manager_phone;
    }

    public String getProject_manager_title() {
        return project_manager_title;
    }

    public String getProject_manager_type() {
        return project_manager_type;
    }

    public String getProject_manager_type_name() {
        return project_manager_type_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_status() {
        return project_status;
    }

    public String getProject_status_key() {
        return project_status_key;
    }

    /**
     * project_status, project_status_key and project_status_name are three independent fields.
     * Only the key has a setter, so changing it leaves the other two as they were.
     */
    public void setProject_status_key(String project_status_key) {
        this.project_status_key = project_status_key;
    }

    public String getProject_status_name() {
        return project_status_name;
    }

    public String getProject_type() {
        return project_type;
    }

    public void setProject_type(String project_type) {
        this.project_type = project_type;
    }

    public String getProject_type_key() {
        return project_type_key;
    }

    public String getProject_type_name() {
        return project_type_name;
    }

    public String getReferral_source() {
        return referral_source;
    }

    public void setReferral_source(String referral_source) {
        this.referral_source = referral_source;
    }

    public String getReferral_source_key() {
        return referral_source_key;
    }

    public String getReferral_source_name() {
        return referral_source_name;
    }

    public String getRetention() {
        return retention;
    }

    public String getRevise_budget_amount() {
        return revise_budget_amount;
    }

    public String getRevised_contract_amount() {
        return revised_contract_amount;
    }

    public String getSafety_additional_contact_id() {
        return safety_additional_contact_id;
    }

    public String getSafety_contact_cell() {
        return safety_contact_cell;
    }

    public String getSafety_contact_company_name() {
        return safety_contact_company_name;
    }

    public String getSafety_contact_email() {
        return safety_contact_email;
    }

    public String getSafety_contact_id() {
        return safety_contact_id;
    }

    public String getSafety_contact_name() {
        return safety_contact_name;
    }

    public String getSafety_contact_name_only() {
        return safety_contact_name_only;
    }

    public String getSafety_contact_phone() {
        return safety_contact_phone;
    }

    public String getSafety_contact_title() {
        return safety_contact_title;
    }

    public String getSafety_contact_type_name() {
        return safety_contact_type_name;
    }

    public String getSafety_manager_type() {
        return safety_manager_type;
    }

    public String getSalesRepId() {
        return salesRepId;
    }

    public String getSalesRepName() {
        return salesRepName;
    }

    public String getSales_rep_cell() {
        return sales_rep_cell;
    }

    public String getSales_rep_company_name() {
        return sales_rep_company_name;
    }

    public String getSales_rep_email() {
        return sales_rep_email;
    }

    public String getSales_rep_name() {
        return sales_rep_name;
    }

    public String getSales_rep_name_only() {
        return sales_rep_name_only;
    }

    public String getSales_rep_phone() {
        return sales_rep_phone;
    }

    public String getSales_rep_title() {
        return sales_rep_title;
    }

    public String getSales_rep_type() {
        return sales_rep_type;
    }

    public String getSales_rep_type_name() {
        return sales_rep_type_name;
    }

    public String getScore() {
        return score;
    }

    /**
     * Stores score as text; nothing here limits its range or format.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getSite_manager_cell() {
        return site_manager_cell;
    }

    public String getSite_manager_company_name() {
        return site_manager_company_name;
    }

    public String getSite_manager_contact_id() {
        return site_manager_contact_id;
    }

    public String getSite_manager_email() {
        return site_manager_email;
    }

    public String getSite_manager_id() {
        return site_manager_id;
    }

    public String getSite_manager_name() {
        return site_manager_name;
    }

    public String getSite_manager_name_only() {
        return site_manager_name_only;
    }

    public String getSite_manager_phone() {
        return site_manager_phone;
    }

    public String getSite_manager_title() {
        return site_manager_title;
    }

    public String getSite_manager_type() {
        return site_manager_type;
    }

    public String getSite_manager_type_name() {
        return site_manager_type_name;
    }

    public String getSov_items() {
        return sov_items;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage_key() {
        return stage_key;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime_added() {
        return time_added;
    }

    public String getUnread_msg_tbl1() {
        return unread_msg_tbl1;
    }

    public void setUnread_msg_tbl1(String unread_msg_tbl1) {
        this.unread_msg_tbl1 = unread_msg_tbl1;
    }

    public String getUnread_msg_tbl2() {
        return unread_msg_tbl2;
    }

    public void setUnread_msg_tbl2(String unread_msg_tbl2) {
        this.unread_msg_tbl2 = unread_msg_tbl2;
    }

    public String getUpcoming_due_invoice_total() {
        return upcoming_due_invoice_total;
    }

    public String getView_in_calendar() {
        return view_in_calendar;
    }

    public void setView_in_calendar(String view_in_calendar) {
        this.view_in_calendar = view_in_calendar;
    }

    public String getView_in_geofence() {
        return view_in_geofence;
    }

    public void setView_in_geofence(String view_in_geofence) {
        this.view_in_geofence = view_in_geofence;
    }

    public String getView_in_schedule() {
        return view_in_schedule;
    }

    public String getView_in_timecard() {
        return view_in_timecard;
    }

    public void setView_in_timecard(String view_in_timecard) {
        this.view_in_timecard = view_in_timecard;
    }

    public String getWarranty_start_date() {
        return warranty_start_date;
    }

    public String getWip_notes() {
        return wip_notes;
    }

    public void setWip_notes(String wip_notes) {
        this.wip_notes = wip_notes;
    }

    public String getWip_progress() {
        return wip_progress;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Returns the PROJECT_DATA constant from ModelType, so code holding mixed ModelType objects
     * can recognise a project.
     */
    @Override
    public int getModelType() {
        return PROJECT_DATA;
    }

    /**
     * Called by Java serialization in place of the default write for this class. It clears
     * form_array, writes all other fields with defaultWriteObject, restores the field, then
     * appends the form as a String. For example, a form of {"a":1} goes out as the text {"a":1}
     * after the default fields, and a null form goes out as a null object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject form = form_array;
        // Clearing the field first keeps defaultWriteObject from reaching the JsonObject, which
        // would throw NotSerializableException.
        form_array = null;
        try {
            // Every other non-transient field is written here, so any non-null list element or
            // ModuleProject value must itself be serializable for this call to succeed.
            out.defaultWriteObject();
        } finally {
            // Done in finally so the object keeps its form even when the write throws; without it,
            // a failed save would leave form_array null in memory.
            form_array = form;
        }
        // Written after the default fields, so readObject must read it after defaultReadObject;
        // changing one order without the other breaks reading.
        out.writeObject(form == null ? null : form.toString());
    }

    /**
     * Mirrors writeObject: restores the default fields, then rebuilds form_array from the trailing
     * string.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run during deserialization, so a field absent from the stream
        // ends up null rather than "". form_array comes back null here because it was written as
        // null.
        in.defaultReadObject();
        // The cast expects the String written by writeObject; a stream holding a different object
        // at this point throws ClassCastException.
        String form = (String) in.readObject();
        // Parsing builds a new JsonObject equal to the one written. For example, the text {"a":1}
        // comes back as an object whose member a is 1, while a null string leaves form_array null.
        form_array = form == null ? null : new JsonParser().parse(form).getAsJsonObject();
    }
}
