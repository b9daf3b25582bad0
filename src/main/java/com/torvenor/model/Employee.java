/*
 * Holds one record as a long set of text fields, plus a few lists, boolean flags and nested
 * objects, with a getter and setter for almost every field. Most accessors just read or write
 * their own field. The exceptions are: the alias pair over customer_reversible_tax; the Added_by
 * pair over added_by_username; getDisplay_name, which falls back to unique_name; the null-guarded
 * list getters; and getForm_array, which turns whatever form_array holds into a JsonObject. equals
 * and hashCode use only user_id and a normalized contact_id. An instance therefore keeps working
 * as a set element or map key only while those two values stay unchanged.
 */
package com.torvenor.model;

import com.torvenor.ui.base.BaseActivity;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The class declares no serialVersionUID, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * not read back. Java serialization also requires that every non-transient field refer to a
 * serializable object at write time, and that includes whatever form_array and modules hold.
 * getModelType at the end returns the same constant for every instance, whatever the fields
 * contain.
 */
public class Employee implements Serializable, ModelType {
    /**
     * Typed as Object so it can hold either a JsonObject or a Map. Nothing converts the value when
     * it is stored; getForm_array works out how to read it on every call. Null, or any other type,
     * makes that getter return an empty JsonObject.
     */
    Object form_array;
    /**
     * Starts as null, unlike the String and list fields. getModules returns null until setModules
     * is called, so callers must check before dereferencing it.
     */
    ModuleForCustomer modules;
    /**
     * Public and boxed, with no getter or setter, so other code reads and writes it directly. It
     * starts as null and is not used by equals or hashCode, so two instances with different pId
     * values can still compare equal.
     */
    public Long pId;
    /**
     * Each String field in this block starts as the empty string, so a freshly constructed
     * instance returns "" rather than null from its getter. That default lasts only until
     * something writes the field: every plain setter stores its argument unchanged, null included.
     */
    String bounce_message = "";
    String billed_to_type = "";
    String email_bounce_status = "";
    String subscription_id = "";
    String lead_value = "";
    String subscription_status = "";
    String qb_date = "";
    String widget_updated = "";
    String import_id = "";
    String subscription_referrer = "";
    String referral_source = "";
    String sales_state = "";
    String quality = "";
    String subscription_response = "";
    String attendee_contact_id = "";
    String latitude = "";
    String qbc_id = "";
    String is_updated = "";
    /**
     * Fields whose names read like yes-or-no answers, such as this one, is_deleted and
     * is_supervisor, are kept as text like every other field. The class never parses them, so
     * callers must compare against the exact strings they expect and must allow for "".
     */
    String is_admin = "";
    /**
     * getAdded_by and setAdded_by do not touch this field; both use added_by_username. Only direct
     * field access reaches this value.
     */
    String added_by = "";
    String quickbook_user_id = "";
    String subscription_site = "";
    String update_release = "";
    String lead_project_type = "";
    String stage_name = "";
    String opportunity_name = "";
    String lead_project_name = "";
    String longitude = "";
    String signup_ip = "";
    String sales_zip = "";
    String sales_status = "";
    String chargebee_customer_id = "";
    String stage = "";
    String global_project = "";
    String sales_city = "";
    String street2 = "";
    String street1 = "";
    String parent_user_id = "";
    String role_parent_id = "";
    String internal_notes = "";
    String estimate_sales_date = "";
    String last_contacted = "";
    String added_name = "";
    String referral_source_name = "";
    String tags = "";
    String last_login_offset = "";
    String project_selection = "";
    String directory_company_name = "";
    String directory_name = "";
    String emp_on_site = "";
    String time_on_site = "";
    String total_hours_on_site = "";
    String time_added = "";
    /**
     * One of only two fields that equals and hashCode read. Changing it on an instance already
     * stored in a HashSet, or used as a HashMap key, changes its hash, and later lookups miss the
     * entry.
     */
    String user_id = "";
    /**
     * The second identity field. equals and hashCode treat "" and "0" here the same as null, so
     * those three values are interchangeable when instances are compared.
     */
    String contact_id = "";
    String type = "";
    String first_name = "";
    String orig_type = "";
    String last_name = "";
    String company_id = "";
    String assigned_projects = "";
    String assigned_to_type = "";
    String company = "";
    String email = "";
    String login_2fa = "";
    String username = "";
    String project_sortorder = "";
    String term_key = "";
    String app_access = "";
    String role_id = "";
    String ssn_id = "";
    String title = "";
    String phone = "";
    String fax = "";
    String cell = "";
    String address1 = "";
    String address2 = "";
    String access_code = "";
    String refered_by = "";
    String lead_best_time_to_contact = "";
    String access_users = "";
    /**
     * Read through getDisplay_name, which substitutes unique_name when this value counts as empty.
     * Direct field access from inside the package skips that substitution.
     */
    String display_name = "";
    String unique_name = "";
    /**
     * Backs two accessor pairs: getAdded_by_username/setAdded_by_username and
     * getAdded_by/setAdded_by. A write through either setter is seen by both getters.
     */
    String added_by_username = "";
    String emergency_name = "";
    String emergency_relationship = "";
    String emergency_relationship_key = "";
    String emergency_relationship_id = "";
    String emergency_phone = "";
    String phone_ext = "";
    String notes = "";
    String notes_copy = "";
    String image = "";
    String paid_amount = "";
    String signup_date = "";
    String renewal_date = "";
    String is_deleted = "";
    String date_added = "";
    String last_logged_in = "";
    String last_logged_in_time = "";
    String date_modified = "";
    String access_role = "";
    String type_name = "";
    String emp_name = "";
    String is_supervisor = "";
    String status_name = "";
    String company_name = "";
    String default_vehicle = "";
    String default_expense_account = "";
    String default_expense_account_name = "";
    String qb_account_type = "";
    String default_terms = "";
    String city = "";
    String tax_id = "";
    String state = "";
    String zip = "";
    String misc_service = "";
    String weather_zip = "";
    String show_in_crew_schedule = "";
    String tpar = "";
    /**
     * Primitive, so it starts as false and can never be null. Its accessors are isEmailCotact and
     * setEmailCotact, which keep the field's spelling.
     */
    boolean isEmailCotact = false;
    String email_signature = "";
    String notify_push = "";
    String notify_sms = "";
    String notify_email = "";
    String added_by_user = "";
    String sort_order = "";
    String phone_list_option = "";
    String company_admin = "";
    String vehicle_name = "";
    String dir_color = "";
    String hire_date = "";
    String release_date = "";
    String user_dob = "";
    String employee_id = "";
    String name = "";
    String customer_id = "";
    String customer_contact_id = "";
    String sales_rep_name = "";
    String appointment_fulldate = "";
    String appointment_time = "";
    String attendees = "";
    String scheduled_by_name = "";
    String appointment_date_only = "";
    String cust_type = "";
    String service_format_date = "";
    String job_status_name = "";
    String appointment_job_status = "";
    String service_tech_name = "";
    String service_date = "";
    String service_time = "";
    String job_status = "";
    String dir_type = "";
    String service_fee = "";
    String priority = "";
    String demo_data = "";
    String company_ticket_id = "";
    String check_out_date = "";
    String parent_ticket_id = "";
    String service_date_only = "";
    String service_duration = "";
    String check_in_date = "";
    String priority_name = "";
    String service_tech = "";
    String assigned_to = "";
    String service_fulldate = "";
    String show_on_calendar = "";
    String item_id = "";
    String name_on_check = "";
    String website = "";
    String url = "";
    String term_id = "";
    String assigned_to_name = "";
    String assignee_name = "";
    String assigned_project_names = "";
    String opening_balance = "";
    String account = "";
    String business_id = "";
    String emp_wage = "";
    String parent_type = "";
    String value = "";
    String billing_rate = "";
    String burden_rate = "";
    String label = "";
    /**
     * Primitive flags that start as false. Their accessors follow the JavaBeans boolean pattern,
     * isAdditional/setAdditional and isNew/setNew, so the setter names drop the is prefix the
     * fields carry.
     */
    boolean isAdditional = false;
    boolean isNew = false;
    String job_status_key = "";
    String cust_address1 = "";
    String cust_address2 = "";
    String db_counter_seconds = "";
    String project_name = "";
    String project_id = "";
    String cust_phone = "";
    String customer_city = "";
    String customer_first_name = "";
    String check_out_time = "";
    String custom_service_ticket_id = "";
    String cust_fax = "";
    String cust_zip = "";
    String address_from = "";
    String cust_title = "";
    String cust_email = "";
    String customer_email = "";
    String email_subject = "";
    String cust_street2 = "";
    String signature = "";
    String check_in_time = "";
    String description = "";
    String billed_to = "";
    String service_tech_names = "";
    String total = "";
    String cust_notes = "";
    String customer_last_name = "";
    String stcc_check_in_date = "";
    String stcc_check_out_date = "";
    String customer_company = "";
    String service_ticket_id = "";
    String service_techs = "";
    String billed_to_dir_type = "";
    String cust_street = "";
    String customer_state = "";
    String cust_cell = "";
    String cust_state = "";
    String check_status = "";
    String customer_zip = "";
    String cust_access_code = "";
    String counter_seconds = "";
    String billed_to_name = "";
    String location = "";
    String customer_name = "";
    String cust_company = "";
    String cust_city = "";
    String is_favorite = "";
    String rating = "";
    String term_name = "";
    String tags_name = "";
    String directory_id = "";
    String assigned_to_name_only = "";
    String assigned_to_company_name = "";
    String has_updated_dashboard_widgets = "";
    String redirect_to_timecard = "";
    String driving_license = "";
    String assignee_company = "";
    String billed_to_contact = "";
    String billed_to_display_name = "";
    String is_taxable_exempt = "";
    String language_name = "";
    String language = "";
    String enable_default_cost_code = "";
    String enable_associated_projects = "";
    String cost_code_id = "";
    String cost_code_name = "";
    String cost_code_csi_code = "";
    String cust_invoice_owed = "";
    String cust_invoice_payment_balance = "";
    String cust_invoice_payment_paid = "";
    String vendor_bill_owed = "";
    String vendor_bill_payment = "";
    String timezone_id = "";
    String timezone_full_text = "";
    String is_vendor_1099 = "";
    /**
     * The list fields start as empty ArrayLists. getGroup_ids, getCustom_field_form_json_decode
     * and getNotes_data return a new empty list when their field has been set to null. The other
     * list getters return the field as it is, null included.
     */
    ArrayList<String> group_ids = new ArrayList<>();
    /**
     * Kept apart from group_ids. Nothing in this class keeps the two lists the same length or in
     * matching order.
     */
    ArrayList<String> group_names = new ArrayList<>();
    /**
     * Both lists hold ContactData. setContacts and setAdditional_contacts replace the list
     * reference, so a caller still holding the list from an earlier getter call keeps editing a
     * list this instance no longer owns.
     */
    ArrayList<ContactData> contacts = new ArrayList<>();
    ArrayList<ContactData> additional_contacts = new ArrayList<>();
    String services = "";
    /**
     * insurance and licenses share the Insurance element type but are separate lists with their
     * own accessors. Items added to one never appear in the other.
     */
    ArrayList<Insurance> insurance = new ArrayList<>();
    ArrayList<Insurance> licenses = new ArrayList<>();
    ArrayList<LeadsActivity> activity = new ArrayList<>();
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    ArrayList<EmployeeCertificateData> certificates = new ArrayList<>();
    /**
     * Its getter guards against null, so the result can be iterated without a null check even
     * after the field is set to null.
     */
    ArrayList<CustomField> custom_field_form_json_decode = new ArrayList<>();
    /**
     * This field and the ones after it up to is_billable are private, so other classes reach them
     * only through their accessors. The package-private fields above can also be read or written
     * directly by any class in com.torvenor.model, which bypasses the getDisplay_name fallback and
     * the null-guarded list getters.
     */
    private ArrayList<CommonNotesModel.Data> notes_data = new ArrayList<>();
    private String custom_field_id = "";
    private String customer_tax_rate = "";
    private String customer_tax_name = "";
    private String customer_tax_id = "";
    private String customer_reversible_tax = "";
    private String is_billable = "";
    /**
     * Package-private like most fields above, even though it comes after the private block.
     */
    String lead_preferred_contact = "";

    /**
     * Shares its field with getIs_reversible; both names return the same stored value.
     */
    public String getCustomer_reversible_tax() {
        return customer_reversible_tax;
    }

    /**
     * Writes the same field as setIs_reversible, so whichever of the two setters ran last decides
     * what both getters return.
     */
    public void setCustomer_reversible_tax(String customer_reversible_tax) {
        this.customer_reversible_tax = customer_reversible_tax;
    }

    public String getIs_billable() {
        return is_billable;
    }

    public void setIs_billable(String is_billable) {
        this.is_billable = is_billable;
    }

    public String getLogin_2fa() {
        return login_2fa;
    }

    public void setLogin_2fa(String login_2fa) {
        this.login_2fa = login_2fa;
    }

    // Alias for customer_reversible_tax
    public String getIs_reversible() {
        // Example: after setCustomer_reversible_tax("1") this returns "1". After a later
        // setIs_reversible("0"), getCustomer_reversible_tax returns "0" as well.
        return customer_reversible_tax;
    }

    public void setIs_reversible(String is_reversible) {
        customer_reversible_tax = is_reversible;
    }

    public String getAssigned_to_type() {
        return assigned_to_type;
    }

    public void setAssigned_to_type(String assigned_to_type) {
        this.assigned_to_type = assigned_to_type;
    }

    /**
     * Rates, amounts and balances in this class are kept as strings and never parsed here. A value
     * of "" or a non-numeric string reaches the caller unchanged, so any arithmetic must parse it
     * and handle failure.
     */
    public String getCustomer_tax_rate() {
        return customer_tax_rate;
    }

    public void setCustomer_tax_rate(String customer_tax_rate) {
        this.customer_tax_rate = customer_tax_rate;
    }

    public String getCustomer_tax_name() {
        return customer_tax_name;
    }

    public void setCustomer_tax_name(String customer_tax_name) {
        this.customer_tax_name = customer_tax_name;
    }

    public String getCustomer_tax_id() {
        return customer_tax_id;
    }

    public void setCustomer_tax_id(String customer_tax_id) {
        this.customer_tax_id = customer_tax_id;
    }

    public String getIs_vendor_1099() {
        return is_vendor_1099;
    }

    public void setIs_vendor_1099(String is_vendor_1099) {
        this.is_vendor_1099 = is_vendor_1099;
    }

    public String getTimezone_id() {
        return timezone_id;
    }

    public void setTimezone_id(String timezone_id) {
        this.timezone_id = timezone_id;
    }

    public String getTimezone_full_text() {
        return timezone_full_text;
    }

    public void setTimezone_full_text(String timezone_full_text) {
        this.timezone_full_text = timezone_full_text;
    }

    public String getIs_taxable_exempt() {
        return is_taxable_exempt;
    }

    public void setIs_taxable_exempt(String is_taxable_exempt) {
        this.is_taxable_exempt = is_taxable_exempt;
    }

    public String getQb_account_type() {
        return qb_account_type;
    }

    public void setQb_account_type(String qb_account_type) {
        this.qb_account_type = qb_account_type;
    }

    public String getDefault_expense_account() {
        return default_expense_account;
    }

    public void setDefault_expense_account(String default_expense_account) {
        this.default_expense_account = default_expense_account;
    }

    public String getDefault_expense_account_name() {
        return default_expense_account_name;
    }

    public void setDefault_expense_account_name(String default_expense_account_name) {
        this.default_expense_account_name = default_expense_account_name;
    }

    public String getRole_parent_id() {
        return role_parent_id;
    }

    public void setRole_parent_id(String role_parent_id) {
        this.role_parent_id = role_parent_id;
    }

    public String getEnable_default_cost_code() {
        return enable_default_cost_code;
    }

    public void setEnable_default_cost_code(String enable_default_cost_code) {
        this.enable_default_cost_code = enable_default_cost_code;
    }

    public String getEnable_associated_projects() {
        return enable_associated_projects;
    }

    public void setEnable_associated_projects(String enable_associated_projects) {
        this.enable_associated_projects = enable_associated_projects;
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

    public String getCost_code_csi_code() {
        return cost_code_csi_code;
    }

    public void setCost_code_csi_code(String cost_code_csi_code) {
        this.cost_code_csi_code = cost_code_csi_code;
    }

    /**
     * Stores any object without checking its type. When the argument's static type is JsonObject,
     * the compiler picks the JsonObject overload further down instead. Both overloads store into
     * the same field, so the outcome is the same either way.
     */
    public void setForm_array(Object form_array) {
        this.form_array = form_array;
    }

    public String getProject_selection() {
        return project_selection;
    }

    public void setProject_selection(String project_selection) {
        this.project_selection = project_selection;
    }

    public String getCust_invoice_payment_paid() {
        return cust_invoice_payment_paid;
    }

    public void setCust_invoice_payment_paid(String cust_invoice_payment_paid) {
        this.cust_invoice_payment_paid = cust_invoice_payment_paid;
    }

    public String getVendor_bill_owed() {
        return vendor_bill_owed;
    }

    public void setVendor_bill_owed(String vendor_bill_owed) {
        this.vendor_bill_owed = vendor_bill_owed;
    }

    public String getVendor_bill_payment() {
        return vendor_bill_payment;
    }

    public void setVendor_bill_payment(String vendor_bill_payment) {
        this.vendor_bill_payment = vendor_bill_payment;
    }

    public String getCust_invoice_payment_balance() {
        return cust_invoice_payment_balance;
    }

    public void setCust_invoice_payment_balance(String cust_invoice_payment_balance) {
        this.cust_invoice_payment_balance = cust_invoice_payment_balance;
    }

    public String getCust_invoice_owed() {
        return cust_invoice_owed;
    }

    public void setCust_invoice_owed(String cust_invoice_owed) {
        this.cust_invoice_owed = cust_invoice_owed;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBounce_message() {
        return bounce_message;
    }

    public void setBounce_message(String bounce_message) {
        this.bounce_message = bounce_message;
    }

    public String getEmail_bounce_status() {
        return email_bounce_status;
    }

    public void setEmail_bounce_status(String email_bounce_status) {
        this.email_bounce_status = email_bounce_status;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getTpar() {
        return tpar;
    }

    public void setTpar(String tpar) {
        this.tpar = tpar;
    }

    public ModuleForCustomer getModules() {
        return modules;
    }

    public void setModules(ModuleForCustomer modules) {
        this.modules = modules;
    }

    public String getBilled_to_display_name() {
        return billed_to_display_name;
    }

    public void setBilled_to_display_name(String billed_to_display_name) {
        this.billed_to_display_name = billed_to_display_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBilled_to_contact() {
        return billed_to_contact;
    }

    public void setBilled_to_contact(String billed_to_contact) {
        this.billed_to_contact = billed_to_contact;
    }

    public String getDefault_terms() {
        return default_terms;
    }

    public void setDefault_terms(String default_terms) {
        this.default_terms = default_terms;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    // form_array may arrive as a JsonObject or as a map of string values
    public JsonObject getForm_array() {
        // Every failure path ends in a JsonObject rather than an exception or null, so callers
        // never need a null check. They also cannot tell a missing or malformed form_array from an
        // empty one.
        try {
            Object form_array = this.form_array;
            // This branch hands back the stored object itself, not a copy, so changes the caller
            // makes to it persist in this instance. The Map path below builds a new object on
            // every call, and edits to that object are lost.
            if (form_array instanceof JsonObject) {
                return (JsonObject) form_array;
            }
            // A null form_array passes this cast and then fails at keySet inside the inner try,
            // giving an empty object after a printed stack trace. Any other non-Map type, such as
            // a String, throws ClassCastException right here, and the outer catch returns an empty
            // object.
            Map map = (Map) form_array;
            JsonObject object = new JsonObject();
            try {
                // Keys are cast to String one entry at a time, and values that are not Strings are
                // stored as their text form. For example, a map iterated as a="1", b=2, c="3"
                // yields {"a":"1","b":"2","c":"3"}. A null value is stored as JSON null by
                // addProperty.
                for (String s : (Set<String>) map.keySet()) {
                    // The Set<String> cast is unchecked, so a non-String key fails only when the
                    // loop assigns it to s. That throws ClassCastException at that entry, and
                    // entries added before it stay in the object.
                    Object v = map.get(s);
                    object.addProperty(s, v == null ? null : String.valueOf(v));
                }
            } catch (Exception e) {
                // Swallows the failure and falls through to return the partly filled object. For
                // example, a map whose third key is an Integer yields a JsonObject holding only
                // the first two entries, in the map's iteration order.
                e.printStackTrace();
            }
            // Returned whether the loop finished or stopped early, so callers may get fewer keys
            // than the map holds.
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when form_array holds an object that is neither a JsonObject nor a Map. The
            // result is a fresh, empty object each time.
            return new JsonObject();
        }
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is JsonObject. A later
     * getForm_array then returns this same instance.
     */
    public void setForm_array(JsonObject form_array) {
        this.form_array = form_array;
    }

    public ArrayList<CustomField> getCustom_field_form_json_decode() {
        // The field is read once into a local. When it is null, a new empty list is returned but
        // not stored, so items a caller adds to it are dropped. Use
        // setCustom_field_form_json_decode to keep them.
        ArrayList<CustomField> custom_field_form_json_decode = this.custom_field_form_json_decode;
        return custom_field_form_json_decode == null ? new ArrayList<>() : custom_field_form_json_decode;
    }

    public void setCustom_field_form_json_decode(ArrayList<CustomField> custom_field_form_json_decode) {
        this.custom_field_form_json_decode = custom_field_form_json_decode;
    }

    public String getAssignee_name() {
        return assignee_name;
    }

    public void setAssignee_name(String assignee_name) {
        this.assignee_name = assignee_name;
    }

    public String getAssignee_company() {
        return assignee_company;
    }

    public void setAssignee_company(String assignee_company) {
        this.assignee_company = assignee_company;
    }

    public String getShow_in_crew_schedule() {
        return show_in_crew_schedule;
    }

    public void setShow_in_crew_schedule(String show_in_crew_schedule) {
        this.show_in_crew_schedule = show_in_crew_schedule;
    }

    public String getLast_logged_in_time() {
        return last_logged_in_time;
    }

    public void setLast_logged_in_time(String last_logged_in_time) {
        this.last_logged_in_time = last_logged_in_time;
    }

    public String getRedirect_to_timecard() {
        return redirect_to_timecard;
    }

    public void setRedirect_to_timecard(String redirect_to_timecard) {
        this.redirect_to_timecard = redirect_to_timecard;
    }

    public String getUnique_name() {
        return unique_name;
    }

    public void setUnique_name(String unique_name) {
        this.unique_name = unique_name;
    }

    public ArrayList<CommonNotesModel.Data> getNotes_data() {
        ArrayList<CommonNotesModel.Data> notes_data = this.notes_data;
        // Same guard as for the custom field list: when notes_data is null, each call returns a
        // different empty list and the field stays null.
        return notes_data == null ? new ArrayList<>() : notes_data;
    }

    public void setNotes_data(ArrayList<CommonNotesModel.Data> notes_data) {
        this.notes_data = notes_data;
    }

    public String getHas_updated_dashboard_widgets() {
        return has_updated_dashboard_widgets;
    }

    public void setHas_updated_dashboard_widgets(String has_updated_dashboard_widgets) {
        this.has_updated_dashboard_widgets = has_updated_dashboard_widgets;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    /**
     * Returns the field directly. Unlike getNotes_data it has no null guard, so after
     * setCertificates(null) this returns null.
     */
    public ArrayList<EmployeeCertificateData> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<EmployeeCertificateData> certificates) {
        this.certificates = certificates;
    }

    public String getAssigned_to_name_only() {
        return assigned_to_name_only;
    }

    public void setAssigned_to_name_only(String assigned_to_name_only) {
        this.assigned_to_name_only = assigned_to_name_only;
    }

    public String getAssigned_to_company_name() {
        return assigned_to_company_name;
    }

    public void setAssigned_to_company_name(String assigned_to_company_name) {
        this.assigned_to_company_name = assigned_to_company_name;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEmergency_relationship_key() {
        return emergency_relationship_key;
    }

    public void setEmergency_relationship_key(String emergency_relationship_key) {
        this.emergency_relationship_key = emergency_relationship_key;
    }

    public String getEmergency_relationship_id() {
        return emergency_relationship_id;
    }

    public void setEmergency_relationship_id(String emergency_relationship_id) {
        this.emergency_relationship_id = emergency_relationship_id;
    }

    public String getNotes_copy() {
        return notes_copy;
    }

    public void setNotes_copy(String notes_copy) {
        this.notes_copy = notes_copy;
    }

    public String getAttendee_contact_id() {
        return attendee_contact_id;
    }

    public void setAttendee_contact_id(String attendee_contact_id) {
        this.attendee_contact_id = attendee_contact_id;
    }

    public String getDirectory_company_name() {
        return directory_company_name;
    }

    public void setDirectory_company_name(String directory_company_name) {
        this.directory_company_name = directory_company_name;
    }

    public String getDirectory_name() {
        return directory_name;
    }

    public void setDirectory_name(String directory_name) {
        this.directory_name = directory_name;
    }

    public String getEmp_on_site() {
        return emp_on_site;
    }

    public void setEmp_on_site(String emp_on_site) {
        this.emp_on_site = emp_on_site;
    }

    public String getTime_on_site() {
        return time_on_site;
    }

    public void setTime_on_site(String time_on_site) {
        this.time_on_site = time_on_site;
    }

    public String getTotal_hours_on_site() {
        return total_hours_on_site;
    }

    public void setTotal_hours_on_site(String total_hours_on_site) {
        this.total_hours_on_site = total_hours_on_site;
    }

    public String getLast_contacted() {
        return last_contacted;
    }

    public void setLast_contacted(String last_contacted) {
        this.last_contacted = last_contacted;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhone_list_option() {
        return phone_list_option;
    }

    public void setPhone_list_option(String phone_list_option) {
        this.phone_list_option = phone_list_option;
    }

    public String getAssigned_project_names() {
        return assigned_project_names;
    }

    public void setAssigned_project_names(String assigned_project_names) {
        this.assigned_project_names = assigned_project_names;
    }

    public String getJob_status_key() {
        return job_status_key;
    }

    public void setJob_status_key(String job_status_key) {
        this.job_status_key = job_status_key;
    }

    public String getCust_address1() {
        return cust_address1;
    }

    public void setCust_address1(String cust_address1) {
        this.cust_address1 = cust_address1;
    }

    public String getCust_address2() {
        return cust_address2;
    }

    public void setCust_address2(String cust_address2) {
        this.cust_address2 = cust_address2;
    }

    /**
     * Counter values such as this one and counter_seconds are strings. Nothing here converts them
     * to numbers, so "" is a possible value for callers that parse them.
     */
    public String getDb_counter_seconds() {
        return db_counter_seconds;
    }

    public void setDb_counter_seconds(String db_counter_seconds) {
        this.db_counter_seconds = db_counter_seconds;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getCust_phone() {
        return cust_phone;
    }

    public void setCust_phone(String cust_phone) {
        this.cust_phone = cust_phone;
    }

    public String getCustomer_city() {
        return customer_city;
    }

    public void setCustomer_city(String customer_city) {
        this.customer_city = customer_city;
    }

    public String getCustomer_first_name() {
        return customer_first_name;
    }

    public void setCustomer_first_name(String customer_first_name) {
        this.customer_first_name = customer_first_name;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    public String getCustom_service_ticket_id() {
        return custom_service_ticket_id;
    }

    public void setCustom_service_ticket_id(String custom_service_ticket_id) {
        this.custom_service_ticket_id = custom_service_ticket_id;
    }

    public String getCust_fax() {
        return cust_fax;
    }

    public void setCust_fax(String cust_fax) {
        this.cust_fax = cust_fax;
    }

    public String getCust_zip() {
        return cust_zip;
    }

    public void setCust_zip(String cust_zip) {
        this.cust_zip = cust_zip;
    }

    public String getAddress_from() {
        return address_from;
    }

    public void setAddress_from(String address_from) {
        this.address_from = address_from;
    }

    public String getCust_title() {
        return cust_title;
    }

    public void setCust_title(String cust_title) {
        this.cust_title = cust_title;
    }

    public String getCust_email() {
        return cust_email;
    }

    public void setCust_email(String cust_email) {
        this.cust_email = cust_email;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getCust_street2() {
        return cust_street2;
    }

    public void setCust_street2(String cust_street2) {
        this.cust_street2 = cust_street2;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBilled_to() {
        return billed_to;
    }

    public void setBilled_to(String billed_to) {
        this.billed_to = billed_to;
    }

    public String getService_tech_names() {
        return service_tech_names;
    }

    public void setService_tech_names(String service_tech_names) {
        this.service_tech_names = service_tech_names;
    }

    public String getBilled_to_type() {
        return billed_to_type;
    }

    public void setBilled_to_type(String billed_to_type) {
        this.billed_to_type = billed_to_type;
    }

    /**
     * Returned exactly as set; the class does not compute this total from other fields or check
     * that it is numeric.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCust_notes() {
        return cust_notes;
    }

    public void setCust_notes(String cust_notes) {
        this.cust_notes = cust_notes;
    }

    public String getCustomer_last_name() {
        return customer_last_name;
    }

    public void setCustomer_last_name(String customer_last_name) {
        this.customer_last_name = customer_last_name;
    }

    public String getStcc_check_in_date() {
        return stcc_check_in_date;
    }

    public void setStcc_check_in_date(String stcc_check_in_date) {
        this.stcc_check_in_date = stcc_check_in_date;
    }

    public String getStcc_check_out_date() {
        return stcc_check_out_date;
    }

    public void setStcc_check_out_date(String stcc_check_out_date) {
        this.stcc_check_out_date = stcc_check_out_date;
    }

    public String getCustomer_company() {
        return customer_company;
    }

    public void setCustomer_company(String customer_company) {
        this.customer_company = customer_company;
    }

    public String getService_ticket_id() {
        return service_ticket_id;
    }

    public void setService_ticket_id(String service_ticket_id) {
        this.service_ticket_id = service_ticket_id;
    }

    public String getService_techs() {
        return service_techs;
    }

    public void setService_techs(String service_techs) {
        this.service_techs = service_techs;
    }

    public String getBilled_to_dir_type() {
        return billed_to_dir_type;
    }

    public void setBilled_to_dir_type(String billed_to_dir_type) {
        this.billed_to_dir_type = billed_to_dir_type;
    }

    public String getCust_street() {
        return cust_street;
    }

    public void setCust_street(String cust_street) {
        this.cust_street = cust_street;
    }

    public String getCustomer_state() {
        return customer_state;
    }

    public void setCustomer_state(String customer_state) {
        this.customer_state = customer_state;
    }

    public String getCust_cell() {
        return cust_cell;
    }

    public void setCust_cell(String cust_cell) {
        this.cust_cell = cust_cell;
    }

    public String getCust_state() {
        return cust_state;
    }

    public void setCust_state(String cust_state) {
        this.cust_state = cust_state;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCustomer_zip() {
        return customer_zip;
    }

    public void setCustomer_zip(String customer_zip) {
        this.customer_zip = customer_zip;
    }

    public String getCust_access_code() {
        return cust_access_code;
    }

    public void setCust_access_code(String cust_access_code) {
        this.cust_access_code = cust_access_code;
    }

    public String getCounter_seconds() {
        return counter_seconds;
    }

    public void setCounter_seconds(String counter_seconds) {
        this.counter_seconds = counter_seconds;
    }

    public String getBilled_to_name() {
        return billed_to_name;
    }

    public void setBilled_to_name(String billed_to_name) {
        this.billed_to_name = billed_to_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCust_company() {
        return cust_company;
    }

    public void setCust_company(String cust_company) {
        this.cust_company = cust_company;
    }

    public String getCust_city() {
        return cust_city;
    }

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public String getBurden_rate() {
        return burden_rate;
    }

    public void setBurden_rate(String burden_rate) {
        this.burden_rate = burden_rate;
    }

    public String getBilling_rate() {
        return billing_rate;
    }

    public void setBilling_rate(String billing_rate) {
        this.billing_rate = billing_rate;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public void setEmergency_name(String emergency_name) {
        this.emergency_name = emergency_name;
    }

    public String getEmergency_relationship() {
        return emergency_relationship;
    }

    public void setEmergency_relationship(String emergency_relationship) {
        this.emergency_relationship = emergency_relationship;
    }

    public String getEmergency_phone() {
        return emergency_phone;
    }

    public void setEmergency_phone(String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public String getPhone_ext() {
        return phone_ext;
    }

    public void setPhone_ext(String phone_ext) {
        this.phone_ext = phone_ext;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getAssigned_to_name() {
        return assigned_to_name;
    }

    public void setAssigned_to_name(String assigned_to_name) {
        this.assigned_to_name = assigned_to_name;
    }

    public ArrayList<ContactData> getAdditional_contacts() {
        return additional_contacts;
    }

    public void setAdditional_contacts(ArrayList<ContactData> additional_contacts) {
        this.additional_contacts = additional_contacts;
    }

    /**
     * assigned_to, assigned_to_name, assigned_to_name_only and assigned_to_company_name are
     * independent fields. Setting one never updates the others.
     */
    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this instance directly.
     */
    public ArrayList<LeadsActivity> getActivity() {
        return activity;
    }

    public void setActivity(ArrayList<LeadsActivity> activity) {
        this.activity = activity;
    }

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    /**
     * Replaces the list reference outright and accepts null, which getAws_files then returns
     * unchanged.
     */
    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getReferral_source_name() {
        return referral_source_name;
    }

    public void setReferral_source_name(String referral_source_name) {
        this.referral_source_name = referral_source_name;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public String getLead_value() {
        return lead_value;
    }

    public void setLead_value(String lead_value) {
        this.lead_value = lead_value;
    }

    public String getSubscription_status() {
        return subscription_status;
    }

    public void setSubscription_status(String subscription_status) {
        this.subscription_status = subscription_status;
    }

    public String getQb_date() {
        return qb_date;
    }

    public void setQb_date(String qb_date) {
        this.qb_date = qb_date;
    }

    public String getWidget_updated() {
        return widget_updated;
    }

    public void setWidget_updated(String widget_updated) {
        this.widget_updated = widget_updated;
    }

    public String getImport_id() {
        return import_id;
    }

    public void setImport_id(String import_id) {
        this.import_id = import_id;
    }

    public String getSubscription_referrer() {
        return subscription_referrer;
    }

    public void setSubscription_referrer(String subscription_referrer) {
        this.subscription_referrer = subscription_referrer;
    }

    public String getReferral_source() {
        return referral_source;
    }

    public void setReferral_source(String referral_source) {
        this.referral_source = referral_source;
    }

    public String getLead_preferred_contact() {
        return lead_preferred_contact;
    }

    public void setLead_preferred_contact(String lead_preferred_contact) {
        this.lead_preferred_contact = lead_preferred_contact;
    }

    public String getLead_best_time_to_contact() {
        return lead_best_time_to_contact;
    }

    public void setLead_best_time_to_contact(String lead_best_time_to_contact) {
        this.lead_best_time_to_contact = lead_best_time_to_contact;
    }

    public String getSales_state() {
        return sales_state;
    }

    public void setSales_state(String sales_state) {
        this.sales_state = sales_state;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getSubscription_response() {
        return subscription_response;
    }

    public void setSubscription_response(String subscription_response) {
        this.subscription_response = subscription_response;
    }

    /**
     * Coordinates are stored as text with no range or format check. Callers that need numbers must
     * parse them and handle "" as well as bad input.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getQbc_id() {
        return qbc_id;
    }

    public void setQbc_id(String qbc_id) {
        this.qbc_id = qbc_id;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getQuickbook_user_id() {
        return quickbook_user_id;
    }

    public void setQuickbook_user_id(String quickbook_user_id) {
        this.quickbook_user_id = quickbook_user_id;
    }

    public String getSubscription_site() {
        return subscription_site;
    }

    public void setSubscription_site(String subscription_site) {
        this.subscription_site = subscription_site;
    }

    public String getUpdate_release() {
        return update_release;
    }

    public void setUpdate_release(String update_release) {
        this.update_release = update_release;
    }

    public String getLead_project_type() {
        return lead_project_type;
    }

    public void setLead_project_type(String lead_project_type) {
        this.lead_project_type = lead_project_type;
    }

    public String getOpportunity_name() {
        return opportunity_name;
    }

    public void setOpportunity_name(String opportunity_name) {
        this.opportunity_name = opportunity_name;
    }

    public String getLead_project_name() {
        return lead_project_name;
    }

    public void setLead_project_name(String lead_project_name) {
        this.lead_project_name = lead_project_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSignup_ip() {
        return signup_ip;
    }

    public void setSignup_ip(String signup_ip) {
        this.signup_ip = signup_ip;
    }

    public String getSales_zip() {
        return sales_zip;
    }

    public void setSales_zip(String sales_zip) {
        this.sales_zip = sales_zip;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getChargebee_customer_id() {
        return chargebee_customer_id;
    }

    public void setChargebee_customer_id(String chargebee_customer_id) {
        this.chargebee_customer_id = chargebee_customer_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getGlobal_project() {
        return global_project;
    }

    public void setGlobal_project(String global_project) {
        this.global_project = global_project;
    }

    public String getSales_city() {
        return sales_city;
    }

    public void setSales_city(String sales_city) {
        this.sales_city = sales_city;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getParent_user_id() {
        return parent_user_id;
    }

    public void setParent_user_id(String parent_user_id) {
        this.parent_user_id = parent_user_id;
    }

    public String getInternal_notes() {
        return internal_notes;
    }

    public void setInternal_notes(String internal_notes) {
        this.internal_notes = internal_notes;
    }

    public String getEstimate_sales_date() {
        return estimate_sales_date;
    }

    public void setEstimate_sales_date(String estimate_sales_date) {
        this.estimate_sales_date = estimate_sales_date;
    }

    public String getAdded_name() {
        return added_name;
    }

    public void setAdded_name(String added_name) {
        this.added_name = added_name;
    }

    public String getLast_login_offset() {
        return last_login_offset;
    }

    public void setLast_login_offset(String last_login_offset) {
        this.last_login_offset = last_login_offset;
    }

    public String getAssigned_projects() {
        return assigned_projects;
    }

    public void setAssigned_projects(String assigned_projects) {
        this.assigned_projects = assigned_projects;
    }

    // Falls back to unique_name when no display name is set
    public String getDisplay_name() {
        // When BaseActivity.checkIsEmpty reports display_name as empty, unique_name is returned as
        // it is, with no check of its own, so the result can itself be empty or null. For example,
        // if display_name counts as empty and unique_name is "Crew A", the caller gets "Crew A".
        if (BaseActivity.checkIsEmpty(display_name)) {
            return unique_name;
        }
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        // Stores the raw value; the fallback is applied only on read. While display_name counts as
        // empty, a later setUnique_name still changes what getDisplay_name returns.
        this.display_name = display_name;
    }

    public String getOrig_type() {
        return orig_type;
    }

    public void setOrig_type(String orig_type) {
        this.orig_type = orig_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_contact_id() {
        return customer_contact_id;
    }

    public void setCustomer_contact_id(String customer_contact_id) {
        this.customer_contact_id = customer_contact_id;
    }

    /**
     * Plain read of the primitive flag; false until setAdditional(true) runs.
     */
    public boolean isAdditional() {
        return isAdditional;
    }

    public void setAdditional(boolean additional) {
        isAdditional = additional;
    }

    public String getParent_type() {
        return parent_type;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public String getContact_id() {
        return contact_id;
    }

    /**
     * Changing the contact id alters equality and hash code, unless the old and new values are
     * both among "", "0" and null. Re-insert the instance into any hash-based collection after
     * changing it.
     */
    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getService_duration() {
        return service_duration;
    }

    public void setService_duration(String service_duration) {
        this.service_duration = service_duration;
    }

    public String getProject_sortorder() {
        return project_sortorder;
    }

    public void setProject_sortorder(String project_sortorder) {
        this.project_sortorder = project_sortorder;
    }

    public String getSsn_id() {
        return ssn_id;
    }

    public void setSsn_id(String ssn_id) {
        this.ssn_id = ssn_id;
    }

    public String getTerm_key() {
        return term_key;
    }

    public void setTerm_key(String term_key) {
        this.term_key = term_key;
    }

    public String getName_on_check() {
        return name_on_check;
    }

    public void setName_on_check(String name_on_check) {
        this.name_on_check = name_on_check;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getOpening_balance() {
        return opening_balance;
    }

    public void setOpening_balance(String opening_balance) {
        this.opening_balance = opening_balance;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getTime_added() {
        return time_added;
    }

    public void setTime_added(String time_added) {
        this.time_added = time_added;
    }

    /**
     * Plain read of the primitive flag; false until setNew(true) runs.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getHire_date() {
        return hire_date;
    }

    public void setHire_date(String hire_date) {
        this.hire_date = hire_date;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getUser_dob() {
        return user_dob;
    }

    public void setUser_dob(String user_dob) {
        this.user_dob = user_dob;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getDir_color() {
        return dir_color;
    }

    public void setDir_color(String dir_color) {
        this.dir_color = dir_color;
    }

    public String getShow_on_calendar() {
        return show_on_calendar;
    }

    public void setShow_on_calendar(String show_on_calendar) {
        this.show_on_calendar = show_on_calendar;
    }

    public String getSales_rep_name() {
        return sales_rep_name;
    }

    public void setSales_rep_name(String sales_rep_name) {
        this.sales_rep_name = sales_rep_name;
    }

    public String getAppointment_fulldate() {
        return appointment_fulldate;
    }

    public void setAppointment_fulldate(String appointment_fulldate) {
        this.appointment_fulldate = appointment_fulldate;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getAttendees() {
        return attendees;
    }

    public void setAttendees(String attendees) {
        this.attendees = attendees;
    }

    public String getScheduled_by_name() {
        return scheduled_by_name;
    }

    public void setScheduled_by_name(String scheduled_by_name) {
        this.scheduled_by_name = scheduled_by_name;
    }

    public String getAppointment_date_only() {
        return appointment_date_only;
    }

    public void setAppointment_date_only(String appointment_date_only) {
        this.appointment_date_only = appointment_date_only;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getService_format_date() {
        return service_format_date;
    }

    public void setService_format_date(String service_format_date) {
        this.service_format_date = service_format_date;
    }

    public String getJob_status_name() {
        return job_status_name;
    }

    public void setJob_status_name(String job_status_name) {
        this.job_status_name = job_status_name;
    }

    public String getAppointment_job_status() {
        return appointment_job_status;
    }

    public void setAppointment_job_status(String appointment_job_status) {
        this.appointment_job_status = appointment_job_status;
    }

    public String getService_tech_name() {
        return service_tech_name;
    }

    public void setService_tech_name(String service_tech_name) {
        this.service_tech_name = service_tech_name;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getDir_type() {
        return dir_type;
    }

    public void setDir_type(String dir_type) {
        this.dir_type = dir_type;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getCompany_ticket_id() {
        return company_ticket_id;
    }

    public void setCompany_ticket_id(String company_ticket_id) {
        this.company_ticket_id = company_ticket_id;
    }

    public String getCheck_out_date() {
        return check_out_date;
    }

    public void setCheck_out_date(String check_out_date) {
        this.check_out_date = check_out_date;
    }

    public String getParent_ticket_id() {
        return parent_ticket_id;
    }

    public void setParent_ticket_id(String parent_ticket_id) {
        this.parent_ticket_id = parent_ticket_id;
    }

    public String getService_date_only() {
        return service_date_only;
    }

    public void setService_date_only(String service_date_only) {
        this.service_date_only = service_date_only;
    }

    public String getCheck_in_date() {
        return check_in_date;
    }

    public void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    public String getService_tech() {
        return service_tech;
    }

    public void setService_tech(String service_tech) {
        this.service_tech = service_tech;
    }

    public String getService_fulldate() {
        return service_fulldate;
    }

    public void setService_fulldate(String service_fulldate) {
        this.service_fulldate = service_fulldate;
    }

    public String getAdded_by_username() {
        return added_by_username;
    }

    public void setAdded_by_username(String added_by_username) {
        this.added_by_username = added_by_username;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public String getCompany_admin() {
        return company_admin;
    }

    public void setCompany_admin(String company_admin) {
        this.company_admin = company_admin;
    }

    public String getAdded_by_user() {
        return added_by_user;
    }

    public void setAdded_by_user(String added_by_user) {
        this.added_by_user = added_by_user;
    }

    public String getEmp_wage() {
        return emp_wage;
    }

    public void setEmp_wage(String emp_wage) {
        this.emp_wage = emp_wage;
    }

    public String getNotify_push() {
        return notify_push;
    }

    public void setNotify_push(String notify_push) {
        this.notify_push = notify_push;
    }

    public String getNotify_sms() {
        return notify_sms;
    }

    public void setNotify_sms(String notify_sms) {
        this.notify_sms = notify_sms;
    }

    public String getNotify_email() {
        return notify_email;
    }

    public void setNotify_email(String notify_email) {
        this.notify_email = notify_email;
    }

    public String getEmail_signature() {
        return email_signature;
    }

    public void setEmail_signature(String email_signature) {
        this.email_signature = email_signature;
    }

    public String getDefault_vehicle() {
        return default_vehicle;
    }

    public void setDefault_vehicle(String default_vehicle) {
        this.default_vehicle = default_vehicle;
    }

    /**
     * Part of the identity used by equals and hashCode, so its value decides whether two instances
     * count as the same record.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * First and last name are stored separately and never combined by this class. name, emp_name
     * and display_name are also unrelated fields.
     */
    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApp_access() {
        return app_access;
    }

    public void setApp_access(String app_access) {
        this.app_access = app_access;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAccess_code() {
        return access_code;
    }

    public void setAccess_code(String access_code) {
        this.access_code = access_code;
    }

    public String getRefered_by() {
        return refered_by;
    }

    public void setRefered_by(String refered_by) {
        this.refered_by = refered_by;
    }

    public String getAccess_users() {
        return access_users;
    }

    public void setAccess_users(String access_users) {
        this.access_users = access_users;
    }

    // Backed by added_by_username
    public String getAdded_by() {
        return added_by_username;
    }

    public void setAdded_by(String added_by) {
        // Overwrites added_by_username, replacing whatever setAdded_by_username stored earlier.
        // The added_by field keeps its own value.
        added_by_username = added_by;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getSignup_date() {
        return signup_date;
    }

    public void setSignup_date(String signup_date) {
        this.signup_date = signup_date;
    }

    public String getRenewal_date() {
        return renewal_date;
    }

    public void setRenewal_date(String renewal_date) {
        this.renewal_date = renewal_date;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Dates and times in this class are the strings that were set. No parsing or format check
     * happens here, so callers must accept whatever format arrived, or "".
     */
    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getLast_logged_in() {
        return last_logged_in;
    }

    public void setLast_logged_in(String last_logged_in) {
        this.last_logged_in = last_logged_in;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getAccess_role() {
        return access_role;
    }

    public void setAccess_role(String access_role) {
        this.access_role = access_role;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getIs_supervisor() {
        return is_supervisor;
    }

    public void setIs_supervisor(String is_supervisor) {
        this.is_supervisor = is_supervisor;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the field directly, without the null guard that getGroup_ids applies.
     */
    public ArrayList<String> getGroup_names() {
        return group_names;
    }

    public void setGroup_names(ArrayList<String> group_names) {
        this.group_names = group_names;
    }

    public ArrayList<String> getGroup_ids() {
        // Read once into a local. A null field yields a new empty list that is not stored back, so
        // additions to it are lost.
        ArrayList<String> group_ids = this.group_ids;
        return group_ids == null ? new ArrayList<>() : group_ids;
    }

    public void setGroup_ids(ArrayList<String> group_ids) {
        // Storing null is allowed. getGroup_ids then hands out a new empty list on each call,
        // while the field stays null.
        this.group_ids = group_ids;
    }

    /**
     * Returns the live list, so changes made through it are visible to every later getContacts
     * call on this instance.
     */
    public ArrayList<ContactData> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactData> contacts) {
        this.contacts = contacts;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    /**
     * Returns the list as stored, null included if setInsurance(null) was called.
     */
    public ArrayList<Insurance> getInsurance() {
        return insurance;
    }

    public void setInsurance(ArrayList<Insurance> insurance) {
        this.insurance = insurance;
    }

    public ArrayList<Insurance> getLicenses() {
        return licenses;
    }

    public void setLicenses(ArrayList<Insurance> licenses) {
        this.licenses = licenses;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getMisc_service() {
        return misc_service;
    }

    public void setMisc_service(String misc_service) {
        this.misc_service = misc_service;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Plain read of the primitive flag; starts false and is changed only by setEmailCotact.
     */
    public boolean isEmailCotact() {
        return isEmailCotact;
    }

    public void setEmailCotact(boolean emailCotact) {
        isEmailCotact = emailCotact;
    }

    public String getWeather_zip() {
        return weather_zip;
    }

    public void setWeather_zip(String weather_zip) {
        this.weather_zip = weather_zip;
    }

    // A contact id of "" or "0" counts as no contact
    @Override
    public boolean equals(Object o) {
        // Identity check first, then a strict class match through getClass. An instance of a
        // subclass therefore never equals a plain Employee, even with identical ids.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Both ids are read through getters, so a subclass that overrides getContact_id or
        // getUser_id changes what counts as equal.
        String lTestEmpId = this.getContact_id();
        String rTestEmpId = ((Employee)o).getContact_id();

        // Only "" and "0" are mapped to null; any other string, including " 0" or "00", is
        // compared as written. Example: contact ids "0" and "" both become null and match, while
        // "0" and "00" do not.
        lTestEmpId = "".equals(lTestEmpId) || "0".equals(lTestEmpId)?null:lTestEmpId;
        rTestEmpId = "".equals(rTestEmpId) || "0".equals(rTestEmpId)?null:rTestEmpId;

        // Both parts must match. Example: user_id "12" with contact id "0" equals user_id "12"
        // with contact id "", but not user_id "12" with contact id "5". All other fields, names
        // and pId included, are ignored, so records that differ only in those count as duplicates
        // in sets and in List.contains or remove.
        boolean is_equal = Objects.equals(this.getUser_id(), ((Employee)o).getUser_id()) && Objects.equals(lTestEmpId, rTestEmpId);
        return is_equal;
    }

    @Override
    public int hashCode() {
        // Applies the same rule as equals, mapping "" and "0" to null, so instances that compare
        // equal also hash the same. Example: user_id "12" with contact id "0" and user_id "12"
        // with contact id "" both hash as Objects.hash("12", null).
        String lTestEmpId = !("".equals(this.getContact_id()) || "0".equals(this.getContact_id()))?this.getContact_id():null;
        // Objects.hash accepts null entries, so a null user_id or contact id does not throw here.
        return Objects.hash(this.getUser_id(), lTestEmpId);
    }

    @Override
    public int getModelType() {
        // Returns the same fixed value for every instance, independent of any field, so all
        // Employee objects report one model type.
        return 25;
    }
}
